/*
 * Sends HTTP requests through Retrofit service interfaces obtained from NetworkFactory and hands
 * the results back in one of two ways. The asynchronous path runs the call on the RxJava io
 * scheduler and delivers a JSONObject or a Throwable to a weakly referenced callback on the
 * Android main thread. The synchronous path runs the call on the calling thread and returns only a
 * success flag in a ReturnObject. The GET, POST and PUT branches differ only in which service
 * method they call and whether they attach a JSON body decoded from UTF-8 bytes.
 */
package com.lorvinor.android.operator.network;

import android.content.Context;
import android.graphics.Bitmap;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.network.services.AuthorisedOlaPapiService;
import com.lorvinor.android.operator.network.services.UnAuthorisedHttpOlaPapiService;
import com.lorvinor.connect.inapp.InAppImageResponse;
import com.lorvinor.customer.app.OLog;
import com.lorvinor.networkinterface.DataRequester;
import com.lorvinor.networkinterface.NetworkCallbackObject;
import com.lorvinor.networkinterface.ReturnObject;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * {@link DataManager} is used to perform the communication over network using Retrofit and Rx
 */
public class DataManager {

    /**
     * Process-wide instance, created by the first getInstance call and kept for the life of the
     * process.
     */
    private static DataManager sInstance;
    private String TAG = DLogger.makeLogTag("DataManager");
    /**
     * Request bytes are always decoded as UTF-8 before being sent as the JSON body.
     */
    private final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    private Context mContext;


    private DataManager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Only the Context passed on the first call is stored, and later calls get the existing
     * instance whatever context they pass.
     */
    public static DataManager getInstance(Context context) {
        if (sInstance == null) {
            OLog.v("Creating data manager instance");
            sInstance = new DataManager(context);
        }
        return sInstance;
    }

    public void sendBatchedRequest(WeakReference<NetworkCallbackObject> callbackObjectWeakReference,
                                   String requestType,
                                   final int userId,
                                   String url, byte[] requestContent,
                                   final String requestId,
                                   boolean isSoftTimeout) {
        final AuthorisedOlaPapiService mAuthorisedOlaPapiService = NetworkFactory.getInstance().getAuthorisedOlaPapiService(mContext);
        // The callback is read from the weak reference once, before sending, and the subscriber
        // keeps that strong reference from then on; if the reference was already cleared, the
        // response is dropped without notice.
        final NetworkCallbackObject callbackObject = callbackObjectWeakReference.get();
        // When the service could not be built, the method returns without calling the callback, so
        // the caller gets neither onSuccess nor onFailure.
        if (mAuthorisedOlaPapiService == null) {
            return;
        }
        DLogger.d(TAG, "sendBatchedRequest: url: " + url);
        DLogger.d(TAG, "sendBatchedRequest: requestId: " + requestId);
        Subscriber<ResponseBody> apiSubscriber = new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (callbackObject != null)
                    callbackObject.onFailure(e, requestId);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (callbackObject != null) {
                    JSONObject json;
                    try {
                        // A body that is not valid JSON, or that cannot be read, still counts as
                        // success: onSuccess receives an empty JSONObject instead of onFailure
                        // being called.
                        json = new JSONObject(responseBody.string());
                    } catch (Exception ex) {
                        json = new JSONObject();
                    }
                    callbackObject.onSuccess(json, requestId);
                }
            }
        };
        // requestType is compared case-insensitively, so "GET" and "get" match the same branch;
        // any other value sends nothing and never calls the callback.
        switch (requestType.toLowerCase()) {
            case "get":
                // subscribeOn makes the HTTP call run on the io scheduler, and observeOn delivers
                // onNext and onError on the main thread, so the callback can touch UI state.
                mAuthorisedOlaPapiService.makeAPICall(url)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(apiSubscriber);
                break;

            case "post":
                // requestContent must not be null for POST and PUT, because building the String
                // from it would throw before any request is made.
                String postBody = new String(requestContent, UTF8_CHARSET);
                DLogger.d(TAG, "sendBatchedRequest: jsonObject: " + postBody);
                mAuthorisedOlaPapiService.makeAPICall(url, RequestBody.create(MediaType.parse("application/json"), postBody))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(apiSubscriber);
                break;

            case "put":
                String putBody = new String(requestContent, UTF8_CHARSET);
                DLogger.d(TAG, "sendBatchedRequest: jsonObject: " + putBody);
                mAuthorisedOlaPapiService.makePutAPICall(url, RequestBody.create(MediaType.parse("application/json"), putBody))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(apiSubscriber);
                break;
        }
    }

    /**
     * execute() blocks the calling thread until the response arrives, so this method must not be
     * called from the Android main thread.
     */
    public ReturnObject sendBatchedRequest(String requestType, final int userId, String url, byte[] requestContent, final
    String requestId, boolean isSoftTimeout) {
        final AuthorisedOlaPapiService mAuthorisedOlaPapiService = NetworkFactory.getInstance().getAuthorisedOlaPapiService(mContext);
        // A missing service is reported the same way as a failed request: a ReturnObject with the
        // request id and false.
        if (mAuthorisedOlaPapiService == null) {
            return new ReturnObject(requestId, false);
        }
        DLogger.d(TAG, "sendBatchedRequest: url: " + url);
        DLogger.d(TAG, "sendBatchedRequest: requestId: " + requestId);
        try {
            // An unrecognised request type sends nothing and returns false.
            switch (requestType.toLowerCase()) {
                case "get":
                    Call<ResponseBody> getCall = mAuthorisedOlaPapiService.makeAPICallSYNC(url);
                    Response<ResponseBody> getResponse = getCall.execute();
                    // Retrofit leaves body() null on a non-2xx response, so string() throws there
                    // and the catch turns it into a false result; the body text is only logged,
                    // never returned.
                    DLogger.d(TAG, "response: " + getResponse.body().string());
                    break;

                case "post":
                    String postBody = new String(requestContent, UTF8_CHARSET);
                    DLogger.d(TAG, "sendBatchedRequest: jsonObject: " + postBody);
                    Call<ResponseBody> postCall = mAuthorisedOlaPapiService.makeAPICallSYNC(url, RequestBody.create(MediaType.parse("application/json"), postBody));
                    Response<ResponseBody> postResponse = postCall.execute();
                    DLogger.d(TAG, "response: " + postResponse.body().string());
                    break;

                case "put":
                    String putBody = new String(requestContent, UTF8_CHARSET);
                    DLogger.d(TAG, "sendBatchedRequest: jsonObject: " + putBody);
                    Call<ResponseBody> putCall = mAuthorisedOlaPapiService.makePutAPICallSYNC(url, RequestBody.create(MediaType.parse("application/json"), putBody));
                    Response<ResponseBody> putResponse = putCall.execute();
                    DLogger.d(TAG, "response: " + putResponse.body().string());

                    break;

                default:
                    return new ReturnObject(requestId, false);
            }
        } catch (Exception e) {
            return new ReturnObject(requestId, false);
        }
        // Reached only after one of the three branches has executed and read its body without an
        // exception.
        return new ReturnObject(requestId, true);
    }

    public void cancelPendingRequests(String requestId) {
    }

    /**
     * Fetch In App Image
     *
     * @param dataRequesterWeakReference
     * @param requestContent
     */
    public void getInAppImage(WeakReference<DataRequester> dataRequesterWeakReference, String requestContent, String key) {
        // Image requests go through the unauthorised service variant, so the authorised
        // interceptor is not attached to them.
        final UnAuthorisedHttpOlaPapiService mUnAuthorisedHttpOlaPapiService = NetworkFactory.getInstance().getUnAuthorisedHttpOlaPapiService(mContext);
        final DataRequester requester = dataRequesterWeakReference.get();
        if (mUnAuthorisedHttpOlaPapiService == null) {
            return;
        }
        // requestContent is passed to makeAPICall as the request target, and key is only carried
        // through to the response object.
        mUnAuthorisedHttpOlaPapiService.makeAPICall(requestContent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (requester != null)
                            requester.onFailure(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (requester != null) {
                            // The body's byte stream is decoded into a Bitmap on the main thread
                            // because of observeOn, and the result is paired with key so the
                            // requester can tell which image arrived.
                            Bitmap bitmap = BitmapFactoryInstrumentation.decodeStream(responseBody.byteStream());
                            InAppImageResponse response = new InAppImageResponse(bitmap, key);
                            requester.onSuccess(response);
                        }
                    }
                });
    }
}
