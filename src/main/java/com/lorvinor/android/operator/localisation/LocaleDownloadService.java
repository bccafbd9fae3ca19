/*
 * Downloads a locale's translation JSON through the unauthorised API service and writes it to the
 * private file translations. It then records the locale and its version hash from the app config
 * in shared preferences, and can load the strings into Localisation's maps at once.
 * Localisation.downloadLocaleFile starts it, and it reports the outcome as a broadcast with action
 * NOTIFICATION carrying RESULT. After a successful save it sends any stored device token to the
 * server again. The request is asynchronous: onHandleIntent subscribes and returns, and the
 * callbacks run later on the main thread.
 */
package com.lorvinor.android.operator.localisation;

import android.app.Activity;
import android.content.Intent;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.gcm.OlaService;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.network.services.UnAuthorisedHttpsOlaPapiService;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;

import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocaleDownloadService extends OlaService {
    public static final String TAG = DLogger.makeLogTag(LocaleDownloadService.class);

    /**
     * Broadcast action for listeners to register for; the intent carries FILEPATH, which is always
     * empty here, and RESULT as an Activity result code.
     */
    public static final String NOTIFICATION = "service receiver";
    public static final String FILEPATH = "filepath";
    public static final String RESULT = "result";
    public static final String PARAM_LOCALE = "locale";
    /**
     * Extra key for whether the downloaded strings are applied in memory right away.
     */
    public static final String PARAM_FORCE_LOAD = "force-load";

    /**
     * Shared by both subscriber callbacks; it becomes RESULT_OK only after the file is written and
     * the preferences are saved.
     */
    private int result = Activity.RESULT_CANCELED;

    public LocaleDownloadService() {
        super("LocaleDownloadService");
    }

    // will be called asynchronously by Android
    @Override
    protected void onHandleIntent(Intent intent) {
        String locale = intent.getStringExtra(PARAM_LOCALE);
        // Defaults to true, so callers that omit the flag get the new strings loaded into memory
        // straight away.
        final boolean forceLoad = intent.getBooleanExtra(PARAM_FORCE_LOAD, true);

        try {
            UnAuthorisedHttpsOlaPapiService unAuthorisedOlaPapiService = NetworkFactory.getInstance().getUnAuthorisedOlaPapiService(LocaleDownloadService.this);
            // Without a service instance nothing is downloaded and no broadcast is sent.
            if (unAuthorisedOlaPapiService == null) {
                return;
            }
            // The request runs on the io scheduler and its callbacks on the main thread;
            // onHandleIntent returns as soon as the subscription is made.
            unAuthorisedOlaPapiService.getLocalizationFile(locale).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new Subscriber<Response<ResponseBody>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    DLogger.i(TAG, e.toString());
                    result = Activity.RESULT_CANCELED;
                    publishResults("", result);
                    NetworkContractImpl.getInstance().logError(e);
                    result = Activity.RESULT_CANCELED;
                }

                @Override
                public void onNext(Response<ResponseBody> response) {
                    try {
                        // The body is read whole as a string; an IOException from here on skips
                        // the rest of the save and leaves result at its earlier value, but a
                        // broadcast still follows.
                        String translationsJson = response.body().string();
                        DLogger.i(TAG, translationsJson);

                        // MODE_PRIVATE replaces any earlier file, and
                        // Localisation.readTranslationFile reads this same file name.
                        FileOutputStream stream = openFileOutput("translations", MODE_PRIVATE);
                        stream.write(translationsJson.getBytes());
                        stream.close();

                        // The locale's version hash is taken from the app config's localisation
                        // map and stored next to the locale as the current hash.
                        String version = OCApplication.getAppConfig().localisationConfig.get(locale);
                        PartnerSharedPreference.getInstance(LocaleDownloadService.this).setCurrentLocale(locale);
                        PartnerSharedPreference.getInstance(LocaleDownloadService.this).setCurrentLocaleHash(version);
                        // With forceLoad false, the file and preferences are updated but the
                        // in-memory maps keep the old strings until a later load.
                        if (forceLoad) {
                            Localisation.getInstance().loadTranslationsToMap(translationsJson);
                        }

                        result = Activity.RESULT_OK;

                        // Any stored token is sent with no old token and a retry count reset to
                        // zero.
                        String deviceToken = PartnerSharedPreference.getInstance(OCApplication.getAppContext()).getToken();
                        if (deviceToken != null) {
                            NetworkContractImpl.setRetryCount(0);
                            NetworkContractImpl.getInstance().sendTokenToServer(OCApplication.getAppContext(), null, deviceToken,
                                    null,
                                    null);
                        }
                    } catch (IOException e) {
                        DLogger.i(TAG, e.toString());
                    }
                    // Runs after both a successful save and an IOException, so each response is
                    // followed by one broadcast.
                    publishResults("", result);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while setting up the request are only logged, and no broadcast is
            // sent for them.
            DLogger.i(TAG, e.toString());
            result = Activity.RESULT_CANCELED;
        }
    }

    /**
     * Sends a plain broadcast with action NOTIFICATION, putting outputPath and result into the
     * FILEPATH and RESULT extras.
     */
    private void publishResults(String outputPath, int result) {
        Intent intent = new Intent(NOTIFICATION);
        intent.putExtra(FILEPATH, outputPath);
        intent.putExtra(RESULT, result);
        sendBroadcast(intent);
    }

}
