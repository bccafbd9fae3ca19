/*
 * A WorkManager worker that sends one stored batch, named by the request id in its input data.
 * doWork hands the send to BatcherWorkerThread and returns success at once, so the network outcome
 * reaches the batcher only through Batcher.onResponse. Before each send, a 30-second timeout
 * runnable is posted on the main looper and recorded in mJobDataMap under mLock. Whichever comes
 * first, the response callback or the timeout, removes that entry, and a response also cancels the
 * pending timeout.
 */
package com.lorvinor.batcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lorvinor.batcher.models.BatchedObject;
import com.lorvinor.customer.app.OLog;
import com.lorvinor.networkinterface.NetworkCallbackObject;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class BatcherWorkerService extends Worker {

    /**
     * Name given to the DebugRunnable that wraps each send.
     */
    private static final String TAG = "BatcherWorkerService";
    /**
     * Delay in milliseconds before an unanswered request is cancelled and reported as failed.
     */
    public static final int TIME_OUT_MILLIS = 30000;
    /**
     * WorkManager constructs workers on a background thread that has no looper, so the timeout
     * runnables run on the main looper.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by request id. Besides the timeout runnable, each entry holds the callback strongly,
     * because INetwork receives only a weak reference to it. This keeps the callback alive until a
     * response or a timeout removes the entry.
     */
    private final Map<String, JobData> mJobDataMap = new HashMap<>();
    /**
     * Guards every change to mJobDataMap, since callbacks and the timeout can run on different
     * threads.
     */
    private final Object mLock = new Object();

    public BatcherWorkerService(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        // The id set by Batcher.sendBatchedObjectToServer under REQUEST_ID.
        String requestId = getInputData().getString(Batcher.REQUEST_ID);
        BatcherWorkerThread.INSTANCE.post(TAG, new Runnable() {
            @Override
            public void run() {
                // If no rows are stored for this id, nothing is sent and no timeout is posted.
                BatchedObject batchedObject = Batcher.INSTANCE.readRequestsForRequestID(requestId);
                if(batchedObject != null){
                    NetworkCallbackObject callbackObject = new NetworkCallbackObject() {
                        @Override
                        public void onSuccess(Object object, String requestId) {
                            Batcher.INSTANCE.onResponse(requestId, true);
                            // The check outside the lock is only a shortcut; the check inside the
                            // lock decides, because the timeout may have removed the entry in
                            // between.
                            if (mJobDataMap.containsKey(requestId)) {
                                synchronized (mLock) {
                                    if (mJobDataMap.containsKey(requestId)) {
                                        // Cancels the pending timeout, so it cannot report a
                                        // failure after this success.
                                        mHandler.removeCallbacks(mJobDataMap.get(requestId).runnable);
                                        mJobDataMap.remove(requestId);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, String requestId) {
                            Batcher.INSTANCE.onResponse(requestId, false);
                            if (mJobDataMap.containsKey(requestId)) {
                                synchronized (mLock) {
                                    if (mJobDataMap.containsKey(requestId)) {
                                        // A failure still cancels the timeout, so
                                        // onResponse(false) is reported only once.
                                        mHandler.removeCallbacks(mJobDataMap.get(requestId).runnable);
                                        mJobDataMap.remove(requestId);
                                    }
                                }
                            }
                        }
                    };
                    String method = batchedObject.getMethod();
                    String destination = batchedObject.getUrl();
                    int urlId = batchedObject.getUrlId();
                    boolean isCompressed = batchedObject.isCompressed();
                    byte[] data = batchedObject.getData();
                    try {
                        // Validates the destination before anything is scheduled, so a bad URL
                        // leaves no timeout or map entry behind.
                        new URL(destination);
                        // Times out the request if no response arrives in time
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // On timeout, the in-flight request is cancelled and reported as
                                // failed, which marks its rows FAILED, and its entry is dropped.
                                Batcher.INSTANCE.cancelRequest(requestId);
                                Batcher.INSTANCE.onResponse(requestId, false);
                                if (mJobDataMap.containsKey(requestId)) {
                                    synchronized (mLock) {
                                        if (mJobDataMap.containsKey(requestId)) {
                                            mJobDataMap.remove(requestId);
                                        }
                                    }
                                }
                            }
                        };
                        mHandler.postDelayed(runnable, TIME_OUT_MILLIS);
                        // The entry is stored before createRequest, so a callback that fires right
                        // away can find it and remove the timeout.
                        synchronized (mLock) {
                            mJobDataMap.put(requestId, new JobData(runnable, callbackObject));
                        }
                        Batcher.INSTANCE.createRequest(method, urlId, destination, data, requestId, isCompressed, new WeakReference<>(callbackObject));
                    } catch (MalformedURLException e) {
                        OLog.report(e, "Invalid URL", (Object) null);
                        // An unparseable URL is reported and then treated as a success, so its
                        // rows are deleted instead of retried.
                        callbackObject.onSuccess(null, requestId);
                    }
                }
            }
        });
        // Runs before the posted send finishes, whatever its outcome.
        return ListenableWorker.Result.success();
    }
    /**
     * Pairs a request's timeout runnable with its callback for the time the request is in flight.
     */
    private static class JobData {
        private final Runnable runnable;
        private final NetworkCallbackObject networkCallback;


        JobData(Runnable runnable, NetworkCallbackObject networkCallback) {
            this.runnable = runnable;
            this.networkCallback = networkCallback;
        }
    }
}
