/*
 * Keeps one process-wide manager that requests survey data through a SurveyApiContract, caches
 * valid responses by survey tag, starts the survey screen and relays events to weakly held
 * SurveyCallback listeners. fetchSurvey calls the API only when nothing is cached under the given
 * name, and mFetchSurveyCall stores a valid result and tells every live listener.
 * confirmSurveyLaunchPreference then either starts SurveyRendererActivity with a filled-in URL or
 * only signals onSurveyReady. onSurveyShown drops the cache entry for the tag last launched. The
 * public notify methods and the finish listener let other code push outcomes, close and reload
 * requests through this same object.
 */
package com.lorvinor.npslibrary.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lorvinor.npslibrary.callback.SurveyCallback;
import com.lorvinor.npslibrary.callback.SurveyFinishListener;
import com.lorvinor.npslibrary.callback.SurveyInteractionCallback;
import com.lorvinor.npslibrary.contract.SurveyApiContract;
import com.lorvinor.npslibrary.contract.SurveyManagerContract;
import com.lorvinor.npslibrary.logger.DLogger;
import com.lorvinor.npslibrary.model.SurveyError;
import com.lorvinor.npslibrary.model.response.SurveyQuestionsResponse;
import com.lorvinor.npslibrary.ui.SurveyRendererActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SurveyManager implements SurveyManagerContract {

    private static final String TAG = DLogger.makeLogTag("SurveyManager");
    /**
     * Set once by getInstance with double-checked locking, and volatile so other threads see a
     * fully built instance.
     */
    private static volatile SurveyManager kSurveyManagerInstance = null;

    public static final String API_TAG_GET_SURVEY_INFO = "survey_info_api_tag";
    /**
     * Application context, so the long-lived singleton does not hold on to an Activity.
     */
    private Context mContext;
    private SurveyApiContract mSurveyApiContract;
    /**
     * Guarded by synchronizing on the list itself. Entries whose callback has been collected stay
     * in the list and are skipped when notifying.
     */
    private final ArrayList<WeakReference<SurveyCallback>> mSurveyListeners;
    /**
     * Only one finish listener at a time, replaced by setSurveyFinishListener; while it is null,
     * closeSurvey and reloadSurveyPage do nothing.
     */
    private SurveyFinishListener mSurveyFinishListener;

    /**
     * Keyed by the tag taken from each valid response, and looked up by the screen name given to
     * fetchSurvey and getSurveyDataForScreen.
     */
    private Map<String, SurveyQuestionsResponse.SurveyData> mSurveyDataForScreenMap;
    /**
     * Tag of the survey most recently launched, or empty before any launch or when that survey had
     * no tag.
     */
    private String currentTag = "";

    private SurveyManager(Context context, SurveyApiContract cabsClientApiContract) {
        mSurveyDataForScreenMap = new HashMap<>();
        mSurveyListeners = new ArrayList<>(5);
        mContext = context.getApplicationContext();
        mSurveyApiContract = cabsClientApiContract;
    }

    /**
     * Only the first call's context and contract are used; once the instance exists, later
     * arguments are ignored.
     */
    public static SurveyManager getInstance(Context context, SurveyApiContract cabsClientApiContract) {
        if (kSurveyManagerInstance == null) {
            synchronized (SurveyManager.class) {
                if (kSurveyManagerInstance == null) {
                    kSurveyManagerInstance = new SurveyManager(context, cabsClientApiContract);
                }
            }
        }
        return kSurveyManagerInstance;
    }

    private void launchSurvey(SurveyQuestionsResponse.SurveyData surveyData, String surveyUrl, String languageCode) {
        // Returns without launching or notifying anyone when there is no data or no URL.
        if (surveyData == null || TextUtils.isEmpty(surveyUrl)) {
            return;
        }

        // Reads questionType.id directly, so surveyData must carry a non-null questionType.
        int surveyTypeId = surveyData.questionType.id;
        currentTag = !TextUtils.isEmpty(surveyData.tag) ? surveyData.tag : "";
        // Falls back to en-us when languageCode is null or empty. For example, template
        // ?t={{type}}&l={{lang}}&g={{tag}} with type id 3, no language and tag home becomes
        // ?t=3&l=en-us&g=home, and every occurrence of each placeholder is replaced.
        String language = TextUtils.isEmpty(languageCode) ? "en-us" : languageCode;
        // Fill the placeholders of the survey URL template
        String surveyActionUrl = surveyUrl.replace("{{type}}", String.valueOf(surveyTypeId))
                .replace("{{lang}}", language)
                .replace("{{tag}}", currentTag);

        Intent launcherActivityIntent = new Intent(mContext, SurveyRendererActivity.class);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an Activity.
        launcherActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launcherActivityIntent.putExtra("intent_extra_survey_url", surveyActionUrl);
        mContext.startActivity(launcherActivityIntent);
    }

    public void onSurveyShown() {
        // Removes the cache entry for the last launched tag, so the next fetchSurvey for that tag
        // calls the API again. Before any launch this removes the empty-string key.
        mSurveyDataForScreenMap.remove(currentTag);
    }

    public void reloadSurveyPage() {
        if (mSurveyFinishListener != null) {
            mSurveyFinishListener.onPageReload();
        }
    }

    public void closeSurvey() {
        if (mSurveyFinishListener != null) {
            mSurveyFinishListener.onClose();
        }
    }

    @Override
    public void addChangeListener(WeakReference<SurveyCallback> callbackReference) {
        synchronized (mSurveyListeners) {
            // WeakReference does not override equals, so contains compares reference objects. Two
            // different references to the same callback are both added, and that callback is then
            // notified twice.
            if (!mSurveyListeners.contains(callbackReference)) {
                mSurveyListeners.add(callbackReference);
            }
        }
    }

    @Override
    public void removeChangeListener(WeakReference<SurveyCallback> callbackReference) {
        synchronized (mSurveyListeners) {
            // Must be given the same WeakReference object that was added; a new reference to the
            // same callback removes nothing.
            mSurveyListeners.remove(callbackReference);
        }
    }

    @Override
    public void getSurveyInfo(String screenName) {
        // The result always comes back through the shared mFetchSurveyCall, which reports
        // API_TAG_GET_SURVEY_INFO to listeners rather than this screen name.
        mSurveyApiContract.getSurveyInfo(mFetchSurveyCall, screenName, API_TAG_GET_SURVEY_INFO);
    }

    /**
     * Copies the list under the lock, so notifications run outside it and listeners may add or
     * remove themselves while being notified without a ConcurrentModificationException.
     */
    private WeakReference<SurveyCallback>[] fetchSubscribedListeners() {
        synchronized (mSurveyListeners) {
            @SuppressWarnings("unchecked")
            WeakReference<SurveyCallback>[] listeners = new WeakReference[mSurveyListeners.size()];
            mSurveyListeners.toArray(listeners);
            return listeners;
        }
    }

    /**
     * Callers pass API_TAG_GET_SURVEY_INFO as screenName, so listeners receive that constant as
     * the tag.
     */
    private void notifySuccess(SurveyQuestionsResponse.SurveyData surveyData, String screenName) {
        for (WeakReference<SurveyCallback> listener : fetchSubscribedListeners()) {
            if (listener != null && listener.get() != null) {
                DLogger.v(TAG, "Notify to " + listener.get());
                listener.get().onSurveyAPISuccess(surveyData, screenName);
            }
        }
    }

    private void notifyFailure(SurveyError surveyError, String screenName) {
        for (WeakReference<SurveyCallback> listener : fetchSubscribedListeners()) {
            if (listener != null && listener.get() != null) {
                DLogger.v(TAG, "Notify to " + listener.get());
                listener.get().onSurveyAPIFailure(surveyError, screenName);
            }
        }
    }

    /**
     * Public relay that passes an error code and message to every listener that is still
     * reachable.
     */
    public void notifyErrorReceived(int errorCode, String errorMessage) {
        for (WeakReference<SurveyCallback> listener : fetchSubscribedListeners()) {
            if (listener != null && listener.get() != null) {
                DLogger.v(TAG, "Notify to " + listener.get());
                listener.get().onErrorReceived(errorCode, errorMessage);
            }
        }
    }

    public void notifySurveySkippedEvent() {
        for (WeakReference<SurveyCallback> listener : fetchSubscribedListeners()) {
            if (listener != null && listener.get() != null) {
                DLogger.v(TAG, "Notify to " + listener.get());
                listener.get().onSurveySkipped();
            }
        }
    }

    public void notifySurveyCompletedEvent() {
        for (WeakReference<SurveyCallback> listener : fetchSubscribedListeners()) {
            if (listener != null && listener.get() != null) {
                DLogger.v(TAG, "Notify to " + listener.get());
                listener.get().onSurveyCompleted();
            }
        }
    }

    public void notifySurveyFailureEvent() {
        for (WeakReference<SurveyCallback> listener : fetchSubscribedListeners()) {
            if (listener != null && listener.get() != null) {
                DLogger.v(TAG, "Notify to " + listener.get());
                listener.get().onSurveyFailed();
            }
        }
    }

    /**
     * Used when the survey is not launched by default, leaving listeners to decide when to show
     * it.
     */
    private void notifySurveyReadyEvent(SurveyQuestionsResponse.SurveyData surveyData) {
        for (WeakReference<SurveyCallback> listener : fetchSubscribedListeners()) {
            if (listener != null && listener.get() != null) {
                DLogger.v(TAG, "Notify to " + listener.get());
                listener.get().onSurveyReady(surveyData);
            }
        }
    }

    public void fetchSurvey(String screenName) {
        // Example: if a valid response stored data under tag home, fetchSurvey("home") does
        // nothing. After onSurveyShown removes home, the same call starts a new API request.
        boolean isSurveyAvailable = isSurveyAvailableForScreen(screenName);
        if (!isSurveyAvailable) {
            getSurveyInfo(screenName);
        }
    }

    public boolean isSurveyAvailableForScreen(String screenName) {
        // True only when a non-null entry is cached. A null name finds nothing, because a null or
        // empty tag is never stored.
        return null != getSurveyDataForScreen(screenName);
    }

    public SurveyQuestionsResponse.SurveyData getSurveyDataForScreen(String screenName) {
        return mSurveyDataForScreenMap.get(screenName);
    }

    public void confirmSurveyLaunchPreference(SurveyQuestionsResponse.SurveyData surveyData, String surveyUrl, String languageCode, boolean isDefault) {
        // When true, launches the activity at once; when false, only fires onSurveyReady. Neither
        // path reads or changes the cache.
        if (isDefault) {
            launchSurvey(surveyData, surveyUrl, languageCode);
        } else {
            notifySurveyReadyEvent(surveyData);
        }
    }

    public void setSurveyFinishListener(SurveyFinishListener listener) {
        mSurveyFinishListener = listener;
    }

    /**
     * One instance serves every getSurveyInfo call and knows only the response, not which screen
     * was requested.
     */
    private SurveyInteractionCallback<SurveyQuestionsResponse> mFetchSurveyCall = new SurveyInteractionCallback<SurveyQuestionsResponse>() {
        @Override
        public void onFailure(int errorCode, String errorMessage) {
            SurveyError surveyError = new SurveyError(errorCode, errorMessage);
            notifyFailure(surveyError, API_TAG_GET_SURVEY_INFO);
        }

        @Override
        public void onSuccess(SurveyQuestionsResponse response) {
            // Dereferences response without a null check, so the API contract must pass a non-null
            // response.
            if (response.isValid()) {
                SurveyQuestionsResponse.SurveyData surveyDataObject = response.data;
                // Data with an empty tag is not cached, but listeners still hear of success.
                // Because of this, fetchSurvey calls the API again for that screen every time.
                if (!TextUtils.isEmpty(surveyDataObject.tag)) {
                    mSurveyDataForScreenMap.put(surveyDataObject.tag, surveyDataObject);
                }
                notifySuccess(response.data, API_TAG_GET_SURVEY_INFO);
            } else {
                // An invalid response reaches listeners the same way as an API failure, but with
                // code SURVEY_EMPTY_RESPONSE.
                SurveyError surveyError = new SurveyError(SurveyError.SURVEY_EMPTY_RESPONSE, "empty response");
                notifyFailure(surveyError, API_TAG_GET_SURVEY_INFO);
            }
        }
    };

    /**
     * Static and independent of the singleton. Returns false for an empty name or null context
     * without a lookup; otherwise asks PackageManager with no flags and treats
     * NameNotFoundException as not installed.
     */
    public static boolean isPackageInstalled(Context mContext, String packageName) {

        if (TextUtils.isEmpty(packageName) || mContext == null) {
            return false;
        }

        PackageManager packageManager = mContext.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
