/*
 * Runs batcher work on one looper thread by turning each message code into a Batcher call. Callers
 * on any thread post messages through Batcher, and the handler runs the matching calls one at a
 * time, in the order they were queued. For REQUEST_PERSIST, msg.obj carries a BatchRequestObject.
 * For the two response codes, it carries the request id as a String. The other codes carry no
 * payload.
 */
package com.lorvinor.batcher;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvinor.batcher.models.BatchRequestObject;

public class BaseHandler extends Handler {

    /**
     * Message codes that handleMessage switches on, so each value must stay distinct; a code with
     * no case here is silently ignored.
     */
    public static final int REQUEST_PERSIST = 0x01;
    public static final int FLUSH_INCOMPLETE_REQUESTS = 0x02;
    public static final int FLUSH_ALL_REQUESTS = 0x03;
    public static final int ON_RESPONSE_SUCCESS = 0x04;
    public static final int ON_RESPONSE_FAILURE = 0x05;
    public static final int ON_APP_UPGRADE = 0x06;
    private Batcher mBatcher;

    public BaseHandler(Looper looper, Batcher batcher){
        super(looper);
        mBatcher = batcher;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what){
            case REQUEST_PERSIST:
                // The cast depends on the sender putting a BatchRequestObject in obj, as
                // Batcher.addRequest does.
                BatchRequestObject object = (BatchRequestObject) msg.obj;
                mBatcher.processRequestFromQueue(object);
                break;
            case FLUSH_INCOMPLETE_REQUESTS:
                mBatcher.processPendingRequests();
                break;
            case FLUSH_ALL_REQUESTS:
                mBatcher.flushAllRequests(false);
                break;
            case ON_RESPONSE_SUCCESS:
                String requestSuccessId = (String) msg.obj;
                mBatcher.onSuccess(requestSuccessId);
                break;
            case ON_RESPONSE_FAILURE:
                String requestFailureId = (String) msg.obj;
                mBatcher.onFailure(requestFailureId);
                break;
            // Stored state is reset first, then every pending batch is flushed with isSplTime
            // true, which selects WINDOW_LONG instead of WINDOW_SHORT.
            case ON_APP_UPGRADE:
                mBatcher.resetAll();
                mBatcher.flushAllRequests(true);
                break;
        }
    }
}
