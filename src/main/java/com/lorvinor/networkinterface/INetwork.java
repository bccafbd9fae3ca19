/*
 * Declares the network operations a client can request. Asynchronous requests deliver their result
 * to a NetworkCallbackObject held by weak reference, and synchronous requests return a
 * ReturnObject. Each request kind has an overload with an extra zipData flag. The interface also
 * offers a cancelRequest by tag, push-status reporting, and an in-app image fetch whose result
 * reaches a weakly held DataRequester.
 */
package com.lorvinor.networkinterface;

import com.lorvinor.networkinterface.model.PushStatusModel;

import java.lang.ref.WeakReference;

public interface INetwork {

    void createServerRequest(WeakReference<NetworkCallbackObject> weakCallbackObject, String method, int requestType,
                             String uri, byte[] body, String tag);

    void createServerRequest(WeakReference<NetworkCallbackObject> weakCallbackObject, String method, int requestType,
                             String uri, byte[] body, String tag, boolean zipData);

    ReturnObject createSYNCServerRequest(String method, int requestType, String uri, byte[] body, String tag);

    ReturnObject createSYNCServerRequest(String method, int requestType, String uri, byte[] body, String tag,
                                         boolean zipData);

    void cancelRequest(String tag);

    void notifyPushStatus(PushStatusModel pushStatusModel);

    void getInAppImage(WeakReference<DataRequester> weakDataResponse, int width, int height, String imageUrl, String tag);

}
