/*
 * Lists the logged-in sessions other than this device and lets the user log out of them. Each
 * onResume asks the shared auth manager for the session list and shows a UI blocker. Replies come
 * back through the AuthCallback methods, which branch on the api tag: the list tag fills the
 * adapter or shows an empty message, and either logout tag closes the screen. Tapping the
 * adapter's last item sends a selective logout built from the fingerprints of all active sessions.
 * A successful token upsert from the GCM registration callback sends the same logout.
 */
package com.lorvinor.android.operator.ui.qrcode;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.lorvinor.android.auth.callback.AuthCallback;
import com.lorvinor.android.auth.model.AuthError;
import com.lorvinor.android.auth.model.AuthToken;
import com.lorvinor.android.auth.model.response.SessionListResponse;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.gcm.GCMRegistrationService;
import com.lorvinor.android.operator.listeners.RecyclerViewItemClickListener;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.ui.LoggedInActivity;
import com.lorvinor.android.operator.ui.qrcode.adapter.LoggedSessionsAdapter;
import com.lorvinor.android.operator.utils.OCUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoggedSessionsActivity extends LoggedInActivity
        implements AuthCallback, RecyclerViewItemClickListener,
        GCMRegistrationService.PapiGCMCallback {

    private Toolbar mToolBar;
    private RecyclerView mLoggedSessionsRV;
    /**
     * The title switches between the list heading and the no-logged-in-computers message,
     * depending on whether any sessions came back.
     */
    private TextView mLoggedSessionsTitleTV;
    private LoggedSessionsAdapter mLoggedSessionsAdapter;
    /**
     * This card holds the list and is hidden when the filtered session list is empty.
     */
    private View mSessionListCardView;

    // Lifecycle Methods.
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logged_sessions);
        initViews();
        if (mToolBar != null) {
            mToolBar.setTitle(mLocalisation.getString("partner_web_login",
                    R.string.partner_web_login));
            setSupportActionBar(mToolBar);
        }

        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so
        // swapping items does not trigger a re-measure of the view.
        mLoggedSessionsRV.setHasFixedSize(true);

        // Vertical scrolling is switched off in the layout manager, so the RecyclerView does not
        // scroll its rows itself.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mLoggedSessionsRV.setLayoutManager(mLayoutManager);

        // The adapter gets this activity, which implements RecyclerViewItemClickListener.
        mLoggedSessionsAdapter = new LoggedSessionsAdapter(this);

        mLoggedSessionsRV.setAdapter(mLoggedSessionsAdapter);
    }

    private void initViews() {

        mToolBar = findViewById(R.id.toolbar);
        mLoggedSessionsRV = findViewById(R.id.rv_logged_sessions);
        mLoggedSessionsTitleTV = findViewById(R.id.tv_logged_devices_title);
        mSessionListCardView = findViewById(R.id.card_view_session_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is sent on every resume, so coming back to this screen refreshes the list;
        // the reply is matched in onSuccess by its api tag.
        NetworkContractImpl.getInstance().getAuthManager().getSessionList();
        // The blocker stays up until onSuccess for a list or logout tag, or onFailure, hides it.
        setProgressVisible(true);
    }

    // Session list item click: the last item logs out all web sessions.
    @Override
    public void onRVItemClick(final View view, final int pos, final Object data) {
        // Only the last position acts, and every other position does nothing. For example, with 4
        // items only pos 3 sends the logout.
        if (pos == (mLoggedSessionsAdapter.getItemCount() - 1)) {
            Map<String, String> eventMap = new HashMap<>();
            eventMap.put("Other login event types", "Clicked on logout from all computers");
            AnalyticsManager.getInstance().logEvent("Other Logins", eventMap);
            // The logout uses the manager's full getActiveSessionsList rather than the adapter's
            // items, reduced to a list of fingerprints by OCUtils.getWebFingerPrintList.
            List<SessionListResponse.SessionModel.Sessions> mLoggedInSessionItemList = NetworkContractImpl.getInstance().getAuthManager().getActiveSessionsList();
            NetworkContractImpl.getInstance().getAuthManager().logoutSelectiveSessions(OCUtils.getWebFingerPrintList(mLoggedInSessionItemList));
            setProgressVisible(true);
        }
    }

    // Auth Callbacks.

    @Override
    public void onSuccess(final AuthToken authToken, final String apiTag) {
        // Tags not named here go to LoggedInActivity. A null apiTag would throw
        // NullPointerException, because a switch on a String calls hashCode on it.
        switch (apiTag) {
            case "get_session_list_api_tag":
                setProgressVisible(false);
                // The shown list is the manager's sessions without the current device, filtered
                // again through OCUtils.getWebSessionList.
                List<SessionListResponse.SessionModel.Sessions> sessionItems =
                        OCUtils.getWebSessionList(NetworkContractImpl.getInstance()
                                .getAuthManager().getActiveSessionsListExcludingCurrentDevice());
                // An empty result hides the card and puts the empty-state message in the title
                // instead of a list.
                if (sessionItems.size() > 0) {
                    mSessionListCardView.setVisibility(View.VISIBLE);
                    mLoggedSessionsAdapter.swapItems(sessionItems);
                    mLoggedSessionsTitleTV.setText(mLocalisation.getString("logged_devices_label_text", R.string.logged_devices_label_text));
                } else {
                    mSessionListCardView.setVisibility(View.GONE);
                    mLoggedSessionsTitleTV.setText(mLocalisation.getString("no_logged_in_computers", R.string.no_logged_in_computers));
                }
                break;

            // Both logout tags end the screen, because the sessions it listed have been asked to
            // log out.
            case "logout_selective_sessions_api_tag":
            case "logout_other_sessions_api_tag":
                setProgressVisible(false);
                finish();
                break;
            default:
                super.onSuccess(authToken, apiTag);
                break;
        }
    }

    @Override
    public void onFailure(final AuthError authError, final String apiTag) {
        // The blocker is hidden first, for every error code.
        setProgressVisible(false);
        // The three response errors show a short snackbar; FORCE_LOGOUT is passed to
        // LoggedInActivity; any other code only hides the blocker.
        switch (authError.getErrorCode()) {
            case AuthError.EMPTY_RESPONSE:
            case AuthError.FAILURE_RESPONSE:
            case AuthError.PARSING_FAILED:
                Snackbar.make(findViewById(android.R.id.content), mLocalisation.getString("error_msg",
                        R.string.error_msg), BaseTransientBottomBar.LENGTH_SHORT).setActionTextColor(
                        ContextCompat.getColor(this, R.color.ola_yellow)).show();
                break;
            case AuthError.FORCE_LOGOUT:
                DLogger.i(TAG,
                        "In LoggedSessionsActivity -> FORCE_LOGOUT - starting LandingActivity");
                super.onFailure(authError, apiTag);
            default:
                break;
        }
    }

    /**
     * This sends the same fingerprint-based logout as the last-item click, but without the
     * analytics event or the blocker.
     */
    @Override
    public void onTokenUpsertSuccess() {
        // Token upserted; log out the active web sessions.
        List<SessionListResponse.SessionModel.Sessions> mLoggedInSessionItemList = NetworkContractImpl.getInstance().getAuthManager().getActiveSessionsList();
        NetworkContractImpl.getInstance().getAuthManager().logoutSelectiveSessions(OCUtils.getWebFingerPrintList(mLoggedInSessionItemList));
    }

    @Override
    public void onTokenUpsertFailure() {
        showToastAtBottom(mLocalisation.getString("logout_error_msg", R.string.logout_error_msg));
    }

    private void showToastAtBottom(final String text) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        // The toast sits at the bottom centre with no offset.
        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }


    /**
     * true shows the blocker through tryShowUIBlocker(false), and false hides it through
     * tryHideUIBlocker.
     */
    public void setProgressVisible(final boolean visible) {
        if (visible) {
            tryShowUIBlocker(false);
        } else {
            tryHideUIBlocker();
        }
    }
}
