/*
 * Turns an event name and a string map into a typed Data record, saves it as a JSON row in a local
 * table, and posts all stored rows in one request once enough have built up. EVENT_BATCH_SIZE and
 * the processing flag are static, so all instances share one batch cycle. At the threshold, a
 * background thread inserts the current event, reads every row back through loadEventsFromDB and
 * passes them to publishData. A successful post deletes the sent rows and reloads the threshold; a
 * failed post keeps the rows and doubles the threshold.
 */
package com.lorvinor.android.operator.analytics.agents;

import android.text.TextUtils;

import com.newrelic.com.google.gson.Gson;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.db.FoxtrotMetrics;
import com.lorvinor.android.operator.db.FoxtrotMetricsDao;
import com.lorvinor.android.operator.db.OperatorDBSessionManager;
import com.lorvinor.android.operator.model.analytics.Data;
import com.lorvinor.android.operator.model.analytics.FoxtrotEventModel;
import com.lorvinor.android.operator.model.analytics.FoxtrotPostResponseModel;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FoxtrotAgent extends AnalyticsAgent {


    private static final String TAG = DLogger.makeLogTag("FoxtrotAgent");
    /**
     * Read at class load from the app config, or 20 when there is no config; publishData reloads
     * it after a success and doubles it after a failure.
     */
    private static int EVENT_BATCH_SIZE = OCApplication.getAppConfig() != null ? OCApplication.getAppConfig().foxtrotEventsBatchSize : 20;
    /**
     * True from the start of a post thread until publishData's success or error callback runs;
     * while it is true, new events are only stored.
     */
    private static boolean processing = false;
    protected CompositeSubscription mCompositeSubscription;
    private FoxtrotMetricsDao foxtrotMetricsDao;

    public FoxtrotAgent() {
        mCompositeSubscription = new CompositeSubscription();
        // The DAO is taken at construction, so the database session must be ready before an agent
        // is created.
        foxtrotMetricsDao = OperatorDBSessionManager.getInstance().getDaoSession().getFoxtrotMetricsDao();
    }


    public void logEvent(String eventName) {
        // The two-argument form rejects a null map, so this call stores nothing.
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Map<String, String> eventValues) {

        Map<String, String> tempMetrics = new HashMap<>();

        // An event with an empty name or a null map, or sent while no user is logged in, is
        // dropped before anything is built or stored.
        if (TextUtils.isEmpty(eventName)) {
            tempMetrics.put("Discard reason", "Empty " + eventName);
            return;
        }
        if (eventValues == null) {
            tempMetrics.put("Discard reason", "Empty metrics");
            return;
        }

        if (!NetworkContractImpl.getInstance().getAuthManager().isLoggedIn()) {
            return;
        }

        FoxtrotEventModel foxtrotEventModel = new FoxtrotEventModel();

        foxtrotEventModel.setEventName(eventName);

        Data data = new Data();
        // Copy values to data object
        for (Map.Entry<String, String> entry : eventValues.entrySet()) {
            String value = entry.getValue();
            if (TextUtils.isEmpty(value)) {
                tempMetrics.put("Discard reason", "Empty " + entry.getKey());
                return;
            }
            eventValues.put(entry.getKey(), value);

            if ("Network Type".equals(entry.getKey())) {
                data.setNetworkType(entry.getValue());
            } else if ("Network Response Time".equals(entry.getKey())) {
                // Numeric fields are parsed from their strings: "250" becomes 250, while a value
                // such as "fast" throws NumberFormatException out of logEvent, and nothing is
                // stored.
                data.setNetworkResponseTime(Integer.parseInt(entry.getValue()));
            } else if (entry.getKey().equals("Screen Load Time")) {
                data.setScreenLoadTime(Integer.parseInt(entry.getValue()));
            } else if (entry.getKey().equals("When")) {
                data.setWhen(entry.getValue());
            } else if (entry.getKey().equals("Diff")) {
                data.setDiff(entry.getValue());
            } else if (entry.getKey().equals("Pull")) {
                data.setPull(entry.getValue());
            } else if (entry.getKey().equals("Source")) {
                data.setSource(entry.getValue());
            } else if (entry.getKey().equals("Status")) {
                data.setStatus(entry.getValue());
            } else if (entry.getKey().equals("Reason")) {
                data.setReason(entry.getValue());
            } else if (entry.getKey().equals("Car State")) {
                data.setCarState(entry.getValue());
            } else if (entry.getKey().equals("Driver State")) {
                data.setDriverState(entry.getValue());
            }else if (entry.getKey().equals("Proxy Driver State")) {
                data.setProxyDriverState(entry.getValue());
            }
            else if (entry.getKey().equals("Interval")) {
                data.setInterval(Float.parseFloat(entry.getValue()));
            } else if (entry.getKey().equals("Number of Days")) {
                data.setNumberOfDays(Integer.parseInt(entry.getValue()));
            } else if (entry.getKey().equals("driverMobile")) {
                data.setDriverMobile(entry.getValue());
            } else if (entry.getKey().equals("driverName")) {
                data.setDriverName(entry.getValue());
            } else if (entry.getKey().equals("operatorMobile")) {
                data.setOperatorMobile(entry.getValue());
            }
        }

        // Stamp the event with the current time
        data.setTimestamp(String.valueOf(System.currentTimeMillis()));

        foxtrotEventModel.setData(data);


        // The count comes from loading every row. With a batch size of 20, an event that arrives
        // while 19 rows are stored meets the threshold, and the post carries 20 events once this
        // one is inserted.
        if (foxtrotMetricsDao.loadAll().size() >= EVENT_BATCH_SIZE - 1) {
            if (!processing) {
                // The flag is set on the calling thread before the worker starts, so events that
                // arrive meanwhile take the store-only branch instead of starting a second post.
                processing = true;

                Thread queryAndPost = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // This event is written to the table first, so it travels in this request
                        // and stays stored until a successful post removes it.
                        FoxtrotMetrics foxtrotMetric = new FoxtrotMetrics();
                        foxtrotMetric.setData(new Gson().toJson(foxtrotEventModel.getData()));
                        foxtrotMetric.setEventName(foxtrotEventModel.getEventName());
                        // The timestamp was set as the decimal string of epoch milliseconds, so it
                        // parses back to the same long for the row.
                        foxtrotMetric.setTimestamp(Long.parseLong(foxtrotEventModel.getData().getTimestamp()));
                        foxtrotMetricsDao.insertOrReplace(foxtrotMetric);
                        // Every stored row is read, so rows saved while an earlier post was in
                        // flight go along too, and the request can hold more than EVENT_BATCH_SIZE
                        // events.
                        List<FoxtrotEventModel> eventsList = loadEventsFromDB();
                        publishData(eventsList);
                    }
                });
                queryAndPost.start();

            } else {
                //writeToDb
                FoxtrotMetrics foxtrotMetric = new FoxtrotMetrics();
                // A post is already running, so the event is only stored and waits for a later
                // batch.
                foxtrotMetric.setData(new Gson().toJson(foxtrotEventModel.getData()));
                foxtrotMetric.setEventName(foxtrotEventModel.getEventName());
                foxtrotMetric.setTimestamp(Long.parseLong(foxtrotEventModel.getData().getTimestamp()));
                long rowId = foxtrotMetricsDao.insertOrReplace(foxtrotMetric);
                DLogger.d(TAG,
                    " New Foxtrot metric is added. RowID = " + rowId);

            }


        } else {
            //writeToDb
            FoxtrotMetrics foxtrotMetric = new FoxtrotMetrics();
            // Below the threshold the event is just stored; insertOrReplace returns the row id
            // that is logged.
            foxtrotMetric.setData(new Gson().toJson(foxtrotEventModel.getData()));
            foxtrotMetric.setEventName(foxtrotEventModel.getEventName());
            foxtrotMetric.setTimestamp(Long.parseLong(foxtrotEventModel.getData().getTimestamp()));
            long rowId = foxtrotMetricsDao.insertOrReplace(foxtrotMetric);
            DLogger.d(TAG,
                " New Foxtrot metric is added. RowID = " + rowId);

        }


    }

    /**
     * Rebuilds each stored row into a FoxtrotEventModel by parsing its JSON back into Data, which
     * keeps the original timestamp; the batch size serves only as initial capacity.
     */
    private List<FoxtrotEventModel> loadEventsFromDB() {

        List<FoxtrotEventModel> eventsList = new ArrayList<>(EVENT_BATCH_SIZE);


        List<FoxtrotMetrics> foxtrotMetricsList = OperatorDBSessionManager.getInstance().getDaoSession()
            .getFoxtrotMetricsDao().loadAll();
        for (FoxtrotMetrics foxtrotMetrics : foxtrotMetricsList) {
            FoxtrotEventModel foxtrotEventModel = new FoxtrotEventModel();
            foxtrotEventModel.setEventName(foxtrotMetrics.getEventName());
            Data data = new Gson().fromJson(foxtrotMetrics.getData(), Data.class);
            foxtrotEventModel.setData(data);
            eventsList.add(foxtrotEventModel);
        }

        return eventsList;
    }

    void publishData(List<FoxtrotEventModel> eventData) {

        Subscription subscription;
        // The request runs on the io scheduler, and both callbacks run on the Android main thread,
        // where the table is changed and the shared state reset.
        subscription = NetworkFactory.getInstance().getAuthorisedOlaPapiService(OCApplication.getAppContext())
            .sendFoxtrotEvents(eventData)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<FoxtrotPostResponseModel>() {
                @Override
                public void call(FoxtrotPostResponseModel response) {
                    // Deletes as many stored rows as were posted in this request.
                    List<FoxtrotMetrics> listMetrics =
                        foxtrotMetricsDao.queryBuilder().limit(eventData.size()).build().list();
                    foxtrotMetricsDao.deleteInTx(listMetrics);
                    // After a success the threshold goes back to the configured value, which
                    // undoes any doubling from earlier failures, and clearing processing lets the
                    // next event at the threshold start a new post.
                    EVENT_BATCH_SIZE = OCApplication.getAppConfig() != null ? OCApplication.getAppConfig().foxtrotEventsBatchSize : 20;
                    processing = false;
                    int failureCount = 0;
                    if (response.data != null) {
                        failureCount = response.data.failureCount;

                    }
                    if (failureCount != 0) {
                        Map<String, String> metrics = new HashMap<>();
                        metrics.put("Failure count", String.valueOf(failureCount));


                    }

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    DLogger.d(TAG, throwable.getMessage());
                    // On failure the stored rows stay and the threshold doubles, so 20 becomes 40
                    // and the next post waits until 39 rows are stored; processing is cleared so
                    // that post can start.
                    EVENT_BATCH_SIZE = EVENT_BATCH_SIZE * 2;
                    NetworkContractImpl.getInstance().logError(throwable);
                    processing = false;
                }
            }, new Action0() {
                @Override
                public void call() {

                }
            });

        mCompositeSubscription.add(subscription);
    }

}
