package com.lorvinor.android.operator.network;

import com.lorvinor.networkinterface.DataRequester;
import com.lorvinor.networkinterface.INetwork;
import com.lorvinor.networkinterface.NetworkCallbackObject;
import com.lorvinor.networkinterface.ReturnObject;
import com.lorvinor.networkinterface.model.PushStatusModel;

import java.lang.ref.WeakReference;

/**
 * Adapts INetwork onto DataManager. Every operation delegates, so threading and failure rules are
 * those of DataManager.
 */
public class NetworkClient implements INetwork {

    private static NetworkClient sInstance;
    private DataManager mDataManager;

    public NetworkClient(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    /**
     * The DataManager from the first call is kept and later arguments are ignored. The constructor
     * is public, so instances outside this singleton can still exist.
     */
    public static synchronized NetworkClient getInstance(DataManager mDataManager) {
        if (sInstance == null) {
            synchronized (NetworkClient.class) {
                if (sInstance == null) {
                    sInstance = new NetworkClient(mDataManager);
                }
            }
        }
        return sInstance;
    }

    /**
     * Creates an asynchronous server request. The result is delivered to the callback object.
     *
     * @param callbackObject    - Request callback object, which will be used to notify caller.
     * @param requestType       - GET/POST/PUT type of request to make.
     * @param userId            - User id
     * @param URL               - Request URL which needs to be hit.
     * @param contentData       - Content data sent along with request
     * @param requestIdentifier - Key to uniquely index the request.
     */
    @Override
    public void createServerRequest(WeakReference<NetworkCallbackObject> callbackObject, String requestType, int userId, String URL,
                                    byte[] contentData, String requestIdentifier) {
        // Defaults the soft-timeout flag to false.
        createServerRequest(callbackObject, requestType, userId, URL, contentData, requestIdentifier, false);
    }

    /**
     * Creates an asynchronous server request. The result is delivered to the callback object.
     *
     * @param callbackObject         - Request callback object, which will be used to notify caller.
     * @param requestType            - GET/POST/PUT type of request to make.
     * @param userId                 - User id
     * @param URL                    - Request URL which needs to be hit.
     * @param contentData            - Content data sent along with request
     * @param requestIdentifier      - Key to uniquely index the request.
     * @param isSoftTimeoutRequested - Soft timeout flag.
     */
    @Override
    public void createServerRequest(WeakReference<NetworkCallbackObject> callbackObject, String requestType, int userId, String URL,
                                    byte[] contentData, String requestIdentifier, boolean isSoftTimeoutRequested) {
        // The callback runs on the Android main thread. If the authorised service cannot be built,
        // the callback is never invoked.
        mDataManager.sendBatchedRequest(callbackObject, requestType, userId, URL, contentData,
                requestIdentifier, isSoftTimeoutRequested);
    }

    /**
     * Creates a synchronous server request.
     *
     * @param requestType       - GET/POST/PUT type of request to make.
     * @param userId            - User id
     * @param URL               - Request URL which needs to be hit.
     * @param contentData       - Content data sent along with request
     * @param requestIdentifier - Key to uniquely index the request.
     */
    @Override
    public ReturnObject createSYNCServerRequest(String requestType, int userId, String URL,
                                                byte[] contentData, String requestIdentifier) {
        // Defaults the soft-timeout flag to false; the call blocks the caller.
        return createSYNCServerRequest(requestType, userId, URL, contentData, requestIdentifier, false);
    }

    /**
     * Creates a synchronous server request.
     *
     * @param requestType            - GET/POST/PUT type of request to make.
     * @param userId                 - User id
     * @param URL                    - Request URL which needs to be hit.
     * @param contentData            - Content data sent along with request
     * @param requestIdentifier      - Key to uniquely index the request.
     * @param isSoftTimeoutRequested - Soft timeout flag.
     */
    @Override
    public ReturnObject createSYNCServerRequest(String requestType, int userId, String URL,
                                                byte[] contentData, String requestIdentifier, boolean isSoftTimeoutRequested) {
        // The result is false if the service is unavailable, the request throws, or the response
        // is not successful.
        return mDataManager.sendBatchedRequest(requestType, userId, URL, contentData,
                requestIdentifier, isSoftTimeoutRequested);
    }

    /**
     * Method to get in app image data
     *
     * @param requester             - Data requester interface to send response back to the calling interface
     * @param requestType           - Request type
     * @param userId                - User id
     * @param networkRequestContent - Request content
     * @param key                   - Key to index image
     */
    @Override
    public void getInAppImage(WeakReference<DataRequester> requester, int requestType, int userId, String networkRequestContent, String key) {
        // requestType and userId are not forwarded; networkRequestContent becomes the request
        // target of the plain-HTTP service.
        mDataManager.getInAppImage(requester, networkRequestContent, key);
    }

    /**
     * Method to notify the push status
     *
     * @param pushStatusModel - Model
     */
    @Override
    public void notifyPushStatus(PushStatusModel pushStatusModel) {

    }

    /**
     * Method to cancel a in flight request
     *
     * @param uniqueKey - Key used to uniquely identify the request.
     */
    @Override
    public void cancelRequest(String uniqueKey) {
        mDataManager.cancelPendingRequests(uniqueKey);
    }
}
