/*
 * Sends one shift schedule to the server as a queued background job, choosing between an update
 * call and an add call, and reports the result on the default EventBus as a
 * ScheduleResponseReadyEvent tagged "edit" or "add". onRun builds the request from the shift and
 * subscribes on the io scheduler, and onSuccess or onError runs later on the main thread.
 * sendSchedule stores the analytics names and the launch mode in fields before subscribing, and
 * the callbacks read those fields, so they must be set first. Each instance handles a single send.
 */
package com.lorvinor.android.operator.ui.duty.job;

import android.content.Context;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.eventbus.ScheduleResponseReadyEvent;
import com.lorvinor.android.operator.model.duty.schedule.request.ScheduleRequest;
import com.lorvinor.android.operator.model.duty.schedule.response.ScheduleResponse;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.network.services.AuthorisedOlaPapiService;
import com.lorvinor.android.operator.ui.duty.ShiftEvent;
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

public class ScheduleJob extends Job {
    public static final String TAG = DLogger.makeLogTag("ScheduleJob");

    public static final int PRIORITY = 1;

    private Context mContext;
    private ShiftEvent mShift;
    private long mNetworkStart;
    /**
     * Set by sendSchedule to "Update Schedule Call" or "Add Schedule Call"; names the timing event
     * that is logged on success.
     */
    private String mAnalyticsKeyName;
    /**
     * Set by sendSchedule to the click event name for the chosen path; both the success and the
     * failure logging use it.
     */
    private String mAnalyticsEventKey;
    private Map<String, String> mAnalyticsMap;
    private Map<String, String> mAnalyticsParams = new HashMap<>();
    /**
     * Holds "edit" or "add" and is passed in every event this job posts, including those with a
     * null response, so subscribers can tell which action produced it.
     */
    private String launchMode;

    public ScheduleJob(Context context, ShiftEvent shift, Map<String, String> analyticsMap) {
        // requireNetwork keeps the job queued until connectivity is reported.
        super(new Params(PRIORITY).requireNetwork());
        this.mContext = context;
        this.mShift = shift;
        this.mAnalyticsMap = analyticsMap;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        sendSchedule();
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false drops the job if onRun throws; server and connection errors arrive
        // asynchronously in onError instead and are never retried.
        return false;
    }

    private void sendSchedule() {
        AuthorisedOlaPapiService authorisedOlaPapiService = NetworkFactory.getInstance().getAuthorisedOlaPapiService(mContext);
        // Taken before the request is built, so the logged response time covers both building the
        // request and the round trip.
        mNetworkStart = System.currentTimeMillis();
        ScheduleRequest request = mShift.createRequest();
        // isUpdate decides the endpoint and every analytics label; for example, an update sets
        // launchMode to "edit" and logs "Shift Schedule Edit Click".
        if (request.isUpdate()) {
            mAnalyticsKeyName = "Update Schedule Call";
            mAnalyticsEventKey = "Shift Schedule Edit Click";
            launchMode = "edit";

            authorisedOlaPapiService.updateShiftSchedule(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSuccess, onError, onCompleted);
        } else {
            mAnalyticsKeyName = "Add Schedule Call";
            mAnalyticsEventKey = "Shift Timeline Add Schedule Click";
            launchMode = "add";

            authorisedOlaPapiService.addShiftSchedule(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSuccess, onError, onCompleted);
        }
    }

    private Action1<ScheduleResponse> onSuccess = new Action1<ScheduleResponse>() {
        @Override
        public void call(final ScheduleResponse response) {
            // A null response returns before any logging or event, so subscribers get nothing for
            // it.
            if (response == null) {
                mAnalyticsParams.put("Screen Load Time", null);
                return;
            }
            mAnalyticsParams.put("Network Response Time", String.valueOf(System.currentTimeMillis() - mNetworkStart));
            AnalyticsManager.getInstance().logEvent(mAnalyticsKeyName, mAnalyticsParams);

            mAnalyticsMap.put("Status", "Success");
            AnalyticsManager.getInstance().logEvent(mAnalyticsEventKey, mAnalyticsMap);
            DLogger.i(TAG, "Analytics Map: " + mAnalyticsMap.toString());
            // Clears the caller-supplied map after it has been logged.
            mAnalyticsMap.clear();

            EventBus.getDefault().post(new ScheduleResponseReadyEvent(response, launchMode));

        }
    };

    private Action1<Throwable> onError = new Action1<Throwable>() {
        @Override public void call(Throwable throwable) {
            // An HTTP error's body is parsed into the event; any other failure (timeout, lost
            // connection) posts a null response, as an unreadable body does.
            if (throwable instanceof HttpException) {

                // A 401 is also passed to the shared network contract before the body is parsed.
                if (((HttpException) throwable).code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    NetworkContractImpl.getInstance().logError(throwable);
                }

                try {
                    String errorBody = ((HttpException) throwable).response().errorBody().string();

                    DLogger.i(TAG, errorBody);

                    Gson gson = new Gson();
                    ScheduleResponse scheduleResponse = GsonInstrumentation.fromJson(gson, errorBody, ScheduleResponse.class);

                    mAnalyticsMap.put("Status", "Failure");
                    // If Gson returns null for an empty body, reading status throws and the catch
                    // posts a null response with the same launch mode.
                    mAnalyticsMap.put("Reason", scheduleResponse.status);
                    AnalyticsManager.getInstance().logEvent(mAnalyticsEventKey, mAnalyticsMap);
                    DLogger.i(TAG, "Analytics Map: " + mAnalyticsMap.toString());
                    mAnalyticsMap.clear();

                    EventBus.getDefault().post(new ScheduleResponseReadyEvent(scheduleResponse, launchMode));

                } catch (Exception e) {
                    DLogger.i(TAG, e.getMessage());
                    EventBus.getDefault().post(new ScheduleResponseReadyEvent(null, launchMode));
                }
            } else {
                EventBus.getDefault().post(new ScheduleResponseReadyEvent(null, launchMode));
            }
        }
    };

    private Action0 onCompleted = new Action0() {
        @Override public void call() {

        }
    };
}
