/*
 * Deletes one shift schedule on the server as a queued background job and reports the outcome on
 * the default EventBus as a ScheduleDeleteReadyEvent. The queue calls onRun, which only starts an
 * RxJava call on the io scheduler. The result arrives later on the main thread in onSuccess or
 * onError, which log analytics and post the event. The network start time and both analytics maps
 * are instance state shared between starting the call and those callbacks, so one instance serves
 * a single delete.
 */
package com.lorvinor.android.operator.ui.duty.job;

import android.content.Context;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.eventbus.ScheduleDeleteReadyEvent;
import com.lorvinor.android.operator.model.BaseResponseModel;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.network.services.AuthorisedOlaPapiService;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ScheduleDeleteJob extends Job{
    private static final String TAG = DLogger.makeLogTag("ScheduleDeleteJob");

    public static final int PRIORITY = 2;

    private Context mContext;
    private Integer mScheduleId;
    private long mNetworkStart;
    /**
     * Map supplied by the caller and filled with a Status, plus a Reason on an HTTP failure,
     * before it is logged; it is then cleared, so the caller's own map ends up empty.
     */
    private Map<String, String> mAnalyticsMap;
    private Map<String, String> mAnalyticsParams = new HashMap<>();

    public ScheduleDeleteJob(Context context, Integer scheduleId, Map<String, String> analyticsMap) {
        // requireNetwork holds the job in the queue until the device reports connectivity.
        super(new Params(PRIORITY).requireNetwork());
        this.mContext = context;
        this.mScheduleId = scheduleId;
        this.mAnalyticsMap = analyticsMap;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        deleteSchedule();
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false drops the job with no retry if onRun throws; server and connection
        // failures never come this way, since they reach onError after onRun has already returned.
        return false;
    }

    private void deleteSchedule() {
        AuthorisedOlaPapiService authorisedOlaPapiService = NetworkFactory.getInstance().getAuthorisedOlaPapiService(mContext);
        // Taken just before subscribing so onSuccess can report the elapsed time; for example, a
        // start of 1000 ms and a response at 1350 ms logs "350".
        mNetworkStart = System.currentTimeMillis();
        authorisedOlaPapiService.deleteShiftSchedule(mScheduleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError, onCompleted);

    }

    private Action1<BaseResponseModel> onSuccess = new Action1<BaseResponseModel>() {
        @Override
        public void call(final BaseResponseModel model) {
            // A null body ends the callback before any logging or posting, so subscribers receive
            // no event in this case.
            if (model == null) {
                mAnalyticsParams.put("Screen Load Time", null);
                return;
            }
            mAnalyticsParams.put("Network Response Time", String.valueOf(System.currentTimeMillis() - mNetworkStart));
            AnalyticsManager.getInstance().logEvent("Delete Schedule Call", mAnalyticsParams);
            mAnalyticsParams.clear();

            mAnalyticsMap.put("Status", "Success");
            AnalyticsManager.getInstance().logEvent("Shift Schedule Delete Click", mAnalyticsMap);
            mAnalyticsMap.clear();

            EventBus.getDefault().post(new ScheduleDeleteReadyEvent(model));
        }
    };

    private Action1<Throwable> onError = new Action1<Throwable>() {
        @Override public void call(Throwable throwable) {
            // An HTTP error's body is parsed for the reason; any other failure (timeout, lost
            // connection) posts the same empty event as an unreadable body.
            if (throwable instanceof HttpException) {

                // A 401 is also handed to the shared network contract before the body is read, and
                // the event is still posted below.
                if (((HttpException) throwable).code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    NetworkContractImpl.getInstance().logError(throwable);
                }

                try {
                    // If the body is empty, Gson yields null, reading status then throws, and the
                    // catch below posts the empty event instead.
                    String errorBody = ((HttpException) throwable).response().errorBody().string();

                    DLogger.i(TAG, errorBody);

                    Gson gson = new Gson();
                    BaseResponseModel baseResponseModel = GsonInstrumentation.fromJson(gson, errorBody, BaseResponseModel.class);

                    mAnalyticsMap.put("Status", "Failure");
                    mAnalyticsMap.put("Reason", baseResponseModel.status);
                    AnalyticsManager.getInstance().logEvent("Shift Schedule Delete Click", mAnalyticsMap);
                    mAnalyticsMap.clear();

                    EventBus.getDefault().post(new ScheduleDeleteReadyEvent(baseResponseModel));

                } catch (Exception e) {
                    DLogger.i(TAG, e.getMessage());
                    EventBus.getDefault().post(new ScheduleDeleteReadyEvent());
                }
            } else {
                EventBus.getDefault().post(new ScheduleDeleteReadyEvent());
            }
        }
    };

    private Action0 onCompleted = new Action0() {
        @Override public void call() {

        }
    };
}
