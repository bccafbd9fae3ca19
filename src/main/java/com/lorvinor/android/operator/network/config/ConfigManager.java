/*
 * Fetches the operator configuration for the app's version code on an IO thread and handles the
 * result on the main thread. A success stores the config in OCApplication and saves it as JSON in
 * PartnerSharedPreference. It then either notifies the listener or, when there is none, starts the
 * locale file download itself. Errors reach the listener when one is alive and are always logged
 * through NetworkContractImpl.
 */
package com.lorvinor.android.operator.network.config;

import com.google.gson.Gson;
import com.lorvinor.android.core.utils.CommonUtils;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.model.config.OperatorConfigModel;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.network.services.UnAuthorisedHttpsOlaPapiService;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;

import java.lang.ref.WeakReference;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfigManager {

    private final String TAG = DLogger.makeLogTag("ConfigManager");

    /**
     * Held weakly so the manager does not keep the listener alive; a cleared reference counts the
     * same as no listener.
     */
    private WeakReference<ConfigManagerListener> mConfigManagerListener;

    public void getAppConfig() {
        UnAuthorisedHttpsOlaPapiService unAuthOlaPapiService = NetworkFactory.getInstance()
                .getUnAuthorisedOlaPapiService(OCApplication.getAppContext());
        // With no service the method returns without calling the listener, so neither callback
        // fires.
        if (unAuthOlaPapiService == null) return;
        // subscribeOn puts the request on the IO scheduler, and observeOn delivers every callback
        // below on the main thread.
        unAuthOlaPapiService.getConfig(CommonUtils.getAppVersionCode(OCApplication.getAppContext()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<OperatorConfigModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isListenerActive())
                            mConfigManagerListener.get().onConfigError();
                        NetworkContractImpl.getInstance().logError(e);
                    }

                    @Override
                    public void onNext(OperatorConfigModel operatorConfigModel) {
                        // The config is set before it is saved and before the listener is called,
                        // so onConfigSuccess already sees the new values.
                        OCApplication.setConfig(operatorConfigModel.olaOperatorConfig);
                        setConfigJson(operatorConfigModel);
                        if (isListenerActive()) {
                            mConfigManagerListener.get().onConfigSuccess();
                        } else {
                            Localisation.getInstance()
                                    .downloadLocaleFile(
                                            PartnerSharedPreference.getInstance(OCApplication.getAppContext()).getCurrentLocale(),
                                            false);
                        }
                    }
                });
    }

    /**
     * Only the olaOperatorConfig part is serialised; any failure is logged and swallowed, so the
     * stored JSON keeps its previous value.
     */
    private void setConfigJson(OperatorConfigModel operatorConfigModel) {
        try {
            Gson gson = new Gson();
            String configJson = gson.toJson(operatorConfigModel.olaOperatorConfig);
            DLogger.i(TAG, "configJson:\n" + configJson);
            PartnerSharedPreference.getInstance(OCApplication.getAppContext()).setConfigJson(configJson);
        } catch (Exception ex) {
            DLogger.e(TAG, ex.getMessage());
        }
    }

    private boolean isListenerActive() {
        return mConfigManagerListener != null && mConfigManagerListener.get() != null;
    }

    /**
     * Replaces any earlier listener; it is checked when the response arrives, so it may also be
     * set after getAppConfig starts.
     */
    public void addListener(WeakReference<ConfigManagerListener> configManagerListener) {
        mConfigManagerListener = configManagerListener;
    }

    public interface ConfigManagerListener {
        void onConfigSuccess();

        void onConfigError();
    }
}
