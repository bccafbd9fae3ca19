/*
 * Sends each event straight to the pushToQubole endpoint, one request per call, with no local
 * storage or batching; the response body is ignored and errors are only logged.
 */
package com.lorvinor.android.operator.analytics.agents;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.model.analytics.QuboleEventModel;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.services.AuthorisedOlaPapiService;

import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuboleAgent extends AnalyticsAgent {

    private final String TAG = DLogger.makeLogTag("QuboleAgent");
    private AuthorisedOlaPapiService mService;

    public QuboleAgent() {
        NetworkFactory networkFactory = NetworkFactory.getInstance();
        // The authorised service is looked up once here and reused for every event.
        mService = networkFactory.getAuthorisedOlaPapiService(
            OCApplication.getAppContext()
        );
    }

    @Override
    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Map<String, String> eventValue) {

        QuboleEventModel quboleEventModel = new QuboleEventModel();

        quboleEventModel.eventName = eventName;
        // A null map leaves eventValue at the model's default rather than setting an empty map.
        if (eventValue != null) {
            quboleEventModel.eventValue = eventValue;
        }
        // The identifier is always this literal string and never a value taken from the event.
        quboleEventModel.identifier = "operatorId";

        // Each call subscribes on a new thread and observes on the main thread, and the returned
        // subscription is not stored.
        mService
            .pushToQubole(quboleEventModel)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<ResponseBody>() {

                @Override
                public void onCompleted() { }

                @Override
                public void onError(Throwable throwable) {

                    DLogger.d(TAG, throwable.getMessage());
                }

                @Override
                public void onNext(ResponseBody responseBody) { }
            })
        ;

    }
}
