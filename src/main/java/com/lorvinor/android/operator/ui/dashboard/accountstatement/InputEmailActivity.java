/*
 * Collects an email address for account statements and saves it through the network layer. The
 * address passed in the launching intent prefills the field and picks the button label. A text
 * watcher checks each edit against the platform email pattern and enables the button only on a
 * match. A click sends the text with this activity as the listener and shows a blocker. The two
 * preference callbacks then hide the blocker and either return RESULT_OK and finish, or show a
 * snackbar and keep the screen open.
 */
package com.lorvinor.android.operator.ui.dashboard.accountstatement;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.listeners.OperatorPreferenceListener;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.ui.LoggedInActivity;

public class InputEmailActivity extends LoggedInActivity implements OperatorPreferenceListener{
	EditText mSaveUpdateEmailIdET;
	TextView mETLabel;
	Button mSaveUpdateEmailId;
	Toolbar mToolBar;
	TextView mEmailErrorMsgTV;
	private static final String TAG = DLogger.makeLogTag("InputEmailActivity");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_email);
		// Views must be bound before the toolbar and the localised labels below touch them.
		initViews();

		if (mToolBar != null)
			setSupportActionBar(mToolBar);
		Intent intent = getIntent();
		String emailId = intent.getStringExtra("intent_extra_email_address");

		setTitle(mLocalisation.getString("input_email_activity_title", R.string.input_email_activity_title));
		mETLabel.setText(mLocalisation.getString("enter_email_text", R.string.enter_email_text));
		mEmailErrorMsgTV.setText(mLocalisation.getString("email_incorrect_error_msg", R.string.email_incorrect_error_msg));
		mSaveUpdateEmailIdET.setHint(mLocalisation.getString("email_id_hint_text", R.string.email_id_hint_text));

		// With no address in the intent the button reads as save, otherwise as update; e.g. a null
		// or "" extra selects the save label.
		if (TextUtils.isEmpty(emailId)) {
			mSaveUpdateEmailId.setText(mLocalisation.getString("save_email_id_btn_txt", R.string.save_email_id_btn_txt));
		} else {
			mSaveUpdateEmailId.setText(mLocalisation.getString("update_email_id_btn_txt", R.string.update_email_id_btn_txt));
		}

		// The watcher is attached before the field is prefilled, so it also runs for the initial
		// text: a valid passed-in address enables the button at once, while an empty field leaves
		// it disabled.
		mSaveUpdateEmailIdET.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String emailTextString = s.toString();
				DLogger.i(TAG,"emailTextString: "+emailTextString);
				// Matching the whole text against Patterns.EMAIL_ADDRESS is the only gate on the
				// button, so the click handler never sees text that failed this check.
				if (Patterns.EMAIL_ADDRESS.matcher(emailTextString).matches()) {
					mSaveUpdateEmailId.setTextColor(ContextCompat.getColor(InputEmailActivity.this, R.color.ola_yellow));
					mSaveUpdateEmailId.setEnabled(true);
				} else {
					mSaveUpdateEmailId.setTextColor(ContextCompat.getColor(InputEmailActivity.this, R.color.ola_grey_dialog_accent));
					mSaveUpdateEmailId.setEnabled(false);
				}
			}
		});
		mSaveUpdateEmailIdET.setText(emailId);
		mSaveUpdateEmailId.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String emailId = mSaveUpdateEmailIdET.getText().toString();
				// The result comes back asynchronously to onOperatorPreferenceSuccess or
				// onOperatorPreferenceFailed on this activity.
				NetworkContractImpl.getInstance().updateOperatorEmailPreference(null, emailId, InputEmailActivity.this);
				tryShowUIBlocker(true);
			}
		});
	}

	private void initViews() {
		mToolBar = findViewById(R.id.toolbar);
		mSaveUpdateEmailIdET = findViewById(R.id.et_enter_email);
		mETLabel = findViewById(R.id.tv_enter_email);
		mSaveUpdateEmailId = findViewById(R.id.btn_get_statement);
		mEmailErrorMsgTV = findViewById(R.id.tv_email_error_msg);
	}

	@Override
	public void onOperatorPreferenceSuccess() {
		// On success the caller gets RESULT_OK so it can continue with the statement, and this
		// screen closes.
		AnalyticsManager.getInstance().logEvent("Added email id for account statement");
		tryHideUIBlocker();
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onOperatorPreferenceFailed() {
		// On failure the screen stays open with the typed address intact, so the user can press
		// the button again.
		tryHideUIBlocker();
		Snackbar.make(findViewById(android.R.id.content), mLocalisation.getString("no_connection_to_ola", R.string.no_connection_to_ola), Snackbar.LENGTH_LONG).show();
	}
}
