package com.lorvinor.android.operator.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.lorvinor.android.auth.callback.AuthCallback;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.core.utils.NetworkUtils;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.npslibrary.callback.SurveyCallback;
import com.lorvinor.npslibrary.helper.SurveyManager;
import com.lorvinor.npslibrary.model.SurveyError;
import com.lorvinor.npslibrary.model.response.SurveyQuestionsResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import butterknife.Unbinder;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's fragments: localised strings, the fragment's Rx subscriptions (cleared with
 * its view), the shared progress and error views that BaseFragment_ViewBinding binds, analytics
 * timing, auth callbacks for fragments that implement AuthCallback, and the NPS survey hooks (off
 * unless a fragment opts in), as LoggedInActivity has them for activities.
 */
public abstract class BaseFragment extends Fragment implements SurveyCallback {

    private static final String TAG = DLogger.makeLogTag("BaseFragment");

    protected Localisation mLocalisation = Localisation.getInstance();
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    protected Map<String, String> mAnalyticsParams = new HashMap<>();
    protected long mFragmentStartTime;
    protected String mNetworkType;

    View mProgressBar;
    View mErrorFL;
    View mRefreshIV;
    TextView mErrorTV;

    /**
     * A subclass's own *_ViewBinding, set where it inflates its view; unbound with the view.
     */
    protected Unbinder mUnbinder;

    private BaseFragment_ViewBinding mViewBinding;
    private WeakReference<AuthCallback> mAuthCallback;
    private SurveyManager mSurveyManager;
    private WeakReference<SurveyCallback> mSurveyCallback;

    /**
     * A failed request shows the error view and goes to the network contract's error handling.
     */
    protected Action1<Throwable> mNetworkError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            tryShowError();
            NetworkContractImpl.getInstance().logError(throwable);
        }
    };

    protected Action0 mOnComplete = new Action0() {
        @Override
        public void call() {
            tryHideProgress();
        }
    };

    protected abstract String getScreenId();

    protected abstract String getScreenName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentStartTime = System.currentTimeMillis();
        mNetworkType = NetworkUtils.getConnectivityType(OCApplication.getAppContext());
        AnalyticsManager.getInstance().startInteraction(getScreenId());
        initAndFetchSurvey();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewBinding = new BaseFragment_ViewBinding(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.getInstance().tagScreen(getScreenName());
        if (this instanceof AuthCallback) {
            mAuthCallback = new WeakReference<AuthCallback>((AuthCallback) this);
            NetworkContractImpl.getInstance().getAuthManager().addChangeListener(mAuthCallback);
        }
        if (shouldCheckForSurvey()) {
            if (mSurveyManager == null) {
                initAndFetchSurvey();
            }
            mSurveyManager.addChangeListener(mSurveyCallback);
            if (mSurveyManager.isSurveyAvailableForScreen(getSurveyTag())) {
                NetworkContractImpl.getInstance().launchSurveyWithData(mSurveyManager.getSurveyDataForScreen(getSurveyTag()),
                        isSurveyToBeLaunchedByDefault());
            }
        }
    }

    @Override
    public void onPause() {
        if (mAuthCallback != null) {
            NetworkContractImpl.getInstance().getAuthManager().removeChangeListener(mAuthCallback);
        }
        if (mSurveyManager != null) {
            mSurveyManager.removeChangeListener(mSurveyCallback);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        mCompositeSubscription.clear();
        if (mViewBinding != null) {
            mViewBinding.unbind();
            mViewBinding = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    private void initAndFetchSurvey() {
        if (shouldCheckForSurvey()) {
            mSurveyManager = NetworkContractImpl.getInstance().getSurveyManager();
            mSurveyCallback = new WeakReference<SurveyCallback>(this);
            mSurveyManager.fetchSurvey(getSurveyTag());
        }
    }

    /**
     * The shared error view's refresh button retries; other clicks are the subclasses'.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.error_refresh_button || view.getId() == R.id.refresh_button) {
            onErrorRefresh();
        }
    }

    /**
     * Retry after an error; the subclasses that show the error view reload here.
     */
    protected void onErrorRefresh() {
        tryHideError();
    }

    protected boolean checkNetwork() {
        return NetworkUtils.isNetworkConnected(OCApplication.getAppContext());
    }

    protected void showDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing() && isActivityNotFinishing()) {
            dialog.show();
        }
    }

    /**
     * An information dialog with a title, a message and an OK button that closes it.
     */
    protected void showInfoDialog(String title, String message) {
        if (isActivityNotFinishing()) {
            showDialog(new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
                    .setPositiveButton(android.R.string.ok, null).create());
        }
    }

    protected void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void showSnackbar(View view, String message) {
        if (view != null && isAdded()) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
    }

    protected void showShortToastAtBottom(String message) {
        if (isAdded()) {
            Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.show();
        }
    }

    protected boolean isActivityNotFinishing() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    protected void tryShowProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    protected void tryHideProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the error view in place of the progress, with the no-connection text when offline.
     */
    protected void tryShowError() {
        tryHideProgress();
        if (mErrorFL != null) {
            mErrorFL.setVisibility(View.VISIBLE);
        }
        if (mErrorTV != null) {
            mErrorTV.setText(checkNetwork()
                    ? mLocalisation.getString("error_msg", R.string.error_msg)
                    : mLocalisation.getString("no_internet_connection_suggestion", R.string.no_internet_connection_suggestion));
        }
    }

    protected void tryHideError() {
        if (mErrorFL != null) {
            mErrorFL.setVisibility(View.GONE);
        }
    }

    /* Survey ***************************************************************************************/

    @Override
    public void onSurveyAPISuccess(SurveyQuestionsResponse.SurveyData surveyData, String tag) {
        DLogger.i(TAG, "Survey API success");
        // An untagged survey applies to any screen; a tagged one only to the screen with that tag.
        if (TextUtils.isEmpty(surveyData.tag) || TextUtils.equals(surveyData.tag, getSurveyTag())) {
            NetworkContractImpl.getInstance().launchSurveyWithData(surveyData, isSurveyToBeLaunchedByDefault());
        }
    }

    @Override
    public void onSurveyAPIFailure(SurveyError surveyError, String tag) {
        DLogger.i(TAG, "Survey API failed");
    }

    @Override
    public void onErrorReceived(int errorCode, String errorMessage) {
        NetworkContractImpl.getInstance().getAuthManager().parseNetworkError(errorCode, errorMessage);
    }

    @Override
    public void onSurveyCompleted() {
        AnalyticsManager.getInstance().logEvent("Survey Completed");
    }

    @Override
    public void onSurveyFailed() {
        AnalyticsManager.getInstance().logEvent("Survey Failed");
    }

    @Override
    public void onSurveySkipped() {
        AnalyticsManager.getInstance().logEvent("Survey Skipped - Back Button");
    }

    @Override
    public void onSurveyReady(SurveyQuestionsResponse.SurveyData surveyInfo) {
    }

    @Override
    public String getSurveyTag() {
        return null;
    }

    @Override
    public boolean shouldCheckForSurvey() {
        return false;
    }

    @Override
    public boolean isSurveyToBeLaunchedByDefault() {
        return false;
    }
}
