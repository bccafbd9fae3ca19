/*
 * Stores outgoing requests in a local database and sends them in batches, either straight through
 * INetwork or through WorkManager jobs run by BatcherWorkerService. A request built with Builder
 * ends in addRequest, which posts REQUEST_PERSIST. BaseHandler then calls processRequestFromQueue
 * on its own thread, which stores the row and, for immediate requests, sends the matching rows at
 * once. Lifecycle hooks post flush messages: coming to the foreground retries FAILED ids, and
 * going to the background schedules every pending batch. Results come back through onResponse and
 * end in onSuccess, which deletes the rows, or onFailure, which marks them FAILED. init must run
 * before any other call, because it creates the handler, the database helper and the WorkManager.
 */
package com.lorvinor.batcher;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.lorvinor.batcher.database.BatcherDatabaseHelper;
import com.lorvinor.batcher.models.BatchRequestObject;
import com.lorvinor.batcher.models.BatchedObject;
import com.lorvinor.customer.app.OLog;
import com.lorvinor.networkinterface.INetwork;
import com.lorvinor.networkinterface.NetworkCallbackObject;
import com.lorvinor.networkinterface.ReturnObject;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * This enum class is used to maintain the DB related to batch requests.
 * It also delegates request to {@link INetwork} for network call.
 */
public enum Batcher {
        /**
         * The single enum constant acts as the process-wide instance; its fields stay null until
         * init sets them.
         */
        INSTANCE;

        /**
         * Key for the request id in a worker's input data; BatcherWorkerService reads it back with
         * the same key.
         */
        public static final String REQUEST_ID = "request_id";
        public static final String KEY_METHOD = "method";
        public static final String KEY_IS_COMPRESSED = "is_compressed";
        public static final String KEY_URL = "url";
        public static final String KEY_DATA = "data";

        private static Batcher sInstance = null;

        private Context context;
        private INetwork mNetworkInterface;
        private BaseHandler mBaseHandler;
        BatcherDatabaseHelper dbHelper;
        /**
         * Starts as an empty map and stays that way until setMandatoryParams replaces it.
         */
        Map<String, String> mMandatoryParams = new HashMap<>();

        private WorkManager workManager;
        private Constraints constraints;

        @SuppressWarnings("unused")
        public void init(Context appContext, INetwork iNetwork) {
                mNetworkInterface = iNetwork;
                dbHelper = new BatcherDatabaseHelper(appContext);
                dbHelper.openDB();
                workManager = WorkManager.getInstance(appContext);
                // A background-priority thread whose looper drives BaseHandler, so database work
                // posted through the handler runs off the caller's thread.
                HandlerThread handlerThread = new HandlerThread(BaseHandler.class.getName(), Process.THREAD_PRIORITY_BACKGROUND);
                handlerThread.start();
                // The handler is created last, so isReady, which checks it, turns true only after
                // the database and WorkManager are set up.
                mBaseHandler = new BaseHandler(handlerThread.getLooper(), this);
        }

        /**
         * Flushes failed requests that are pending to the server.
         */
        @SuppressWarnings("unused")
        public void appComingForeground(){
            Message message = mBaseHandler.obtainMessage(BaseHandler.FLUSH_INCOMPLETE_REQUESTS);
            // A delay of 0 queues the flush just like sendMessage does.
            mBaseHandler.sendMessageDelayed(message,0);
        }

        /**
         * Flushes all stored requests to the server.
         */
        @SuppressWarnings("unused")
        public void appGoingBackground() {
            Message message = mBaseHandler.obtainMessage(BaseHandler.FLUSH_ALL_REQUESTS);
            mBaseHandler.sendMessage(message);
        }

        /**
         * Process request that are to be batched and send to server
         *
         * @param destination  Destination
         * @param method       Method Type
         * @param data         Network Body
         * @param isImmediate  Whether the request is sent right away
         * @param isCompressed Whether the body is compressed
         */
        private void addRequest(String destination, String method, String data, boolean isImmediate, boolean isCompressed) {
            // The request is stored on the handler thread instead of here, so callers on any
            // thread never touch the database directly.
            BatchRequestObject requestObject = new BatchRequestObject(destination, method, data, isImmediate, isCompressed);
            Message message = mBaseHandler.obtainMessage(BaseHandler.REQUEST_PERSIST, requestObject);
            mBaseHandler.sendMessage(message);
        }

        /**
         * Used to process and add requests to DB
         * @param object Details of network you want to process
         */
        public void processRequestFromQueue(BatchRequestObject object) {
            // The row is inserted before the immediate path runs, so that path's database query
            // can see the new request.
            dbHelper.insertIntoRequestTable(object);
            if (object.isImmediate()) processImmediateRequest();
        }

        /**
         * Sends all stored requests to the server,
         * using the long window when isSplTime is set.
         */
        public void flushAllRequests(boolean isSplTime) {
            // Each id from batchPendingRequests becomes a WorkManager job (highPriority false).
            // isSplTime true picks WINDOW_LONG (120, 180); false picks WINDOW_SHORT (0, 60).
            for (String requestId : dbHelper.batchPendingRequests()) sendBatchedObjectToServer(requestId, false, isSplTime? ExecutionWindow.WINDOW_LONG: ExecutionWindow.WINDOW_SHORT);
        }

        /**
         * Fetches that are new and immediate types
         * maps Requestid to destinations
         *
         */
        private void processImmediateRequest() {
            HashMap<String, String> map = dbHelper.getImmediateRequestMap();
            // Passing true sends each batch straight through INetwork instead of scheduling a
            // WorkManager job.
            processURLToIDMap(map, true);
        }

        /**
         * Fetches requests that are failed and sends them again.
         */
        public void processPendingRequests() {
            // Only FAILED ids are retried here, each as a WorkManager job with WINDOW_LONG.
            for (String requestId : dbHelper.getRequestIds(Status.FAILED)) sendBatchedObjectToServer(requestId, false, ExecutionWindow.WINDOW_LONG);
        }

        /**
         * Processes URLToIDMap and sends to NetworkQueue
         *
         * @param urlToIDMap
         */
        private void processURLToIDMap(HashMap<String, String> urlToIDMap, boolean isImmediateRequest) {
            for (Map.Entry<String, String> entry : urlToIDMap.entrySet()) {
                // Each map entry gets a new random UUID, which is stored against the entry's value
                // before sending. This lets the later read by request id find those rows.
                String requestId = UUID.randomUUID().toString();
                dbHelper.setRequestIdAndStatus(entry.getValue(), requestId);
                sendBatchedObjectToServer(requestId, isImmediateRequest, ExecutionWindow.WINDOW_SHORT);
            }
        }
        /**
         * Sends batched request object to Network Queue class
         *
         * @param requestId
         */
        private void sendBatchedObjectToServer(String requestId, boolean highPriority, ExecutionWindow executionWindow) {
            // The high-priority path reads the batch and hands it to INetwork with
            // mCallbackObject; if no rows are stored for the id (null), nothing is sent.
            if(highPriority){
                BatchedObject batchedObject = dbHelper.readRequestsForRequestID(requestId);
                if(batchedObject != null)
                    createRequest(batchedObject.getMethod(), batchedObject.getUrlId(), batchedObject.getUrl(), batchedObject.getData(), requestId, batchedObject.isCompressed());
            } else {
                // The worker receives only the request id and reads the batch itself when it runs.
                Data workerData = new Data.Builder().putString(REQUEST_ID, requestId).build();
                Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
                //TODO: set window based on executionWindow
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(BatcherWorkerService.class)
                        .setConstraints(constraints)
                        .setInputData(workerData)
                        .addTag(requestId)
                        .build();
                // Unique work is named by the request id, and KEEP means that if work with that
                // name is still pending, a second enqueue for the same id is ignored.
                workManager.enqueueUniqueWork(requestId, ExistingWorkPolicy.KEEP, request);
            }
        }

        /**
         * Method used for internal reference
         * Adds data to Batcher
         *
         * @param method      Method Type
         * @param destination Destination
         * @param data        Network Body
         */
        public void addToBatch(String method, String destination, String data, boolean isImmediate, boolean isCompressed) {
            addRequest(destination, method, data, isImmediate, isCompressed);
        }

        public void onResponse(String requestId, boolean isSuccess) {
            // The result is posted to the handler, so onSuccess and onFailure update the database
            // on the handler thread, whichever thread the network reports from.
            Message message = mBaseHandler.obtainMessage(isSuccess ? BaseHandler.ON_RESPONSE_SUCCESS : BaseHandler.ON_RESPONSE_FAILURE);
            message.obj = requestId;
            mBaseHandler.sendMessage(message);
        }

        private void createRequest(String method, int urlId, String destination, byte[] data, String requestId, boolean isCompressed) {
            // mCallbackObject is a field of this instance, so it stays reachable even though
            // INetwork gets only a weak reference to it.
            createRequest(method, urlId, destination, data, requestId, isCompressed, new WeakReference<>(mCallbackObject));
        }

        public void createRequest(String method, int urlId, String destination, byte[] data, String requestId, boolean isCompressed, WeakReference<NetworkCallbackObject> weakCallback) {
            mNetworkInterface.createServerRequest(weakCallback, method, urlId, destination, data, requestId, isCompressed);
        }

        public void cancelRequest(String requestId) {
            mNetworkInterface.cancelRequest(requestId);
        }
        /**
         * Synchronous variant: the caller gets the ReturnObject directly, and no callback or
         * status update happens here.
         */
        public ReturnObject createSYNCRequest(String method, int urlId, String destination, byte[] data, String requestId, boolean isCompressed) {
            return mNetworkInterface.createSYNCServerRequest(method, urlId, destination, data, requestId, isCompressed);
        }
        /**
         * Deletes batchable data
         *
         * @param destinationList List of destinations to be cleared
         */
        @SuppressWarnings("unused")
        public void clear(ArrayList<String> destinationList) {
            // Work is cancelled for every id tied to the given destinations, skipping null ids.
            // The finally block deletes the rows for each destination even if a cancel throws
            // IllegalArgumentException.
            try {
                for (String requestId : dbHelper.getRequestIds(destinationList)) {
                    if(requestId != null) {
                        workManager.cancelUniqueWork(requestId);
                    }
                }

            } catch (IllegalArgumentException e) {
                OLog.w(e, "batcher cancel error");
            } finally {
                for (String batchableUrl : destinationList)
                    dbHelper.deleteRequestForUrl(batchableUrl);
            }
        }

        /**
         * Deletes all table data
         */
        @SuppressWarnings("unused")
        public void clearAll() {
            try {
                // Only work for ids in SENDING status is cancelled; after that, flushAll clears
                // the tables, even when a cancel throws.
                for(String requestId : dbHelper.getRequestIds(Status.SENDING)) workManager.cancelUniqueWork(requestId);
            } catch (IllegalArgumentException e) {
                OLog.w(e, "batcher cancel all error");
            } finally {
                dbHelper.flushAll();
            }
        }

        public void resetAll(){
            dbHelper.resetAll();
        }

        public void onSuccess(String requestId){
            // A successful response deletes the rows for that id, so they are never sent again.
            dbHelper.deleteRequest(requestId);
        }

        public void onFailure(String requestId){
            // Marking the rows FAILED makes processPendingRequests pick them up on the next
            // appComingForeground.
            dbHelper.setStatusForRequestId(requestId, Status.FAILED);
        }

        @SuppressWarnings("unused")
        public void onAppUpgrade(){
            Message message = mBaseHandler.obtainMessage(BaseHandler.ON_APP_UPGRADE);
            mBaseHandler.sendMessage(message);
        }

        public BatchedObject readRequestsForRequestID(String requestId){
            // Reads directly from the helper instead of through the handler; BatcherWorkerService
            // calls this from its pool thread.
            return dbHelper.readRequestsForRequestID(requestId);
        }
        /////////////////////////////
        // Helper methods to add requests
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Collects one request's fields; nothing is queued until batch() is called.
         */
        public static final class Builder {
            private Map<String, String> mapData;
            private String data;
            private String method;
            private String url;
            private boolean immediate = false;
            private boolean gzip = false;

            public Builder mapData(Map<String, String> mapData) {
                Preconditions.checkNotNull(mapData, "%s cannot be null", "mapData");
                this.mapData = mapData;
                return this;
            }

            public Builder data(String data) {
                Preconditions.checkNotNull(data, "%s cannot be null", "data");
                this.data = data;
                return this;
            }

            public Builder method(Method method) {
                Preconditions.checkNotNull(method, "%s cannot be null", "method");
                // Stores the verb string from Method.toString, for example "POST".
                this.method = method.toString();
                return this;
            }

            public Builder url(String url) {
                Preconditions.checkNotNull(url, "%s cannot be null", "url");
                this.url = url;
                return this;
            }

            /**
             * mapData and data cannot both be set. If neither is set, data stays null and is
             * queued that way. A URL that fails to parse is reported and the request is dropped.
             * mapData is turned into a JSON string first, for example {a=1} becomes {"a":"1"}.
             */
            public void batch() {
                if (mapData != null && data != null) {
                    throw new IllegalArgumentException("Cannot hava both mapData and data");
                }
                try {
                    new URL(url);
                    if (mapData != null) {
                        this.data = new JSONObject(mapData).toString();
                    }
                    Batcher.INSTANCE.addToBatch(method, url, data, immediate, gzip);
                } catch (MalformedURLException e) {
                    OLog.report(e, "Invalid URL", (Object) null);
                }
            }

            public Builder gzip() {
                this.gzip = true;
                return this;
            }

            public Builder immediate() {
                this.immediate = true;
                return this;
            }
        }
    ///////////////////////////////////////
    public enum Method {
        /**
         * toString returns the verb string that the Builder stores.
         */
        POST("POST"), GET("GET"), PUT("PUT");
        private String mMethod;
        Method(String method) {
            this.mMethod = method;
        }

        @Override
        public String toString() {
            return mMethod;
        }
    }

    public enum Status {
        /**
         * getStatus exposes the int code that goes with each status.
         */
        NEW(0), SENDING(1), SENT(2), FAILED(3);
        private int mStatus;

        Status(int status) {
            this.mStatus = status;
        }

        public int getStatus() {
            return this.mStatus;
        }
    }

    public enum ExecutionWindow {
        /**
         * Each window keeps a start and an end delay; flushAllRequests and the retry paths choose
         * one of them.
         */
        WINDOW_SHORT(0, 60), WINDOW_LONG(120, 180);
        private int startDelay;
        private int endDelay;

        ExecutionWindow(int startDelay, int endDelay) {
            this.startDelay = startDelay;
            this.endDelay = endDelay;
        }

        public int getEndDelay() {
            return endDelay;
        }

        public int getStartDelay() {
            return startDelay;
        }
    }
    /**
     * Turns network results for directly sent immediate batches into onResponse calls, which then
     * go through the handler.
     */
    NetworkCallbackObject mCallbackObject = new NetworkCallbackObject() {
        @Override
        public void onSuccess(Object object, String requestId) {
            onResponse(requestId, true);
        }

        @Override
        public void onFailure(Throwable t, String requestId) {
            onResponse(requestId, false);
        }
    };

    /**
     * Sets the common mandatory params.
     * @param mandatoryParams
     */
    public void setMandatoryParams(Map<String, String> mandatoryParams) {
        // The map reference is stored as given; later changes by the caller show through
        // getMandatoryParams.
        mMandatoryParams = mandatoryParams;
    }

    public Map<String, String> getMandatoryParams() {
        return mMandatoryParams;
    }

    public boolean isReady() {
        // Both fields are set only by init, so this is false until init has run.
        return mNetworkInterface != null && mBaseHandler != null;
    }
}
