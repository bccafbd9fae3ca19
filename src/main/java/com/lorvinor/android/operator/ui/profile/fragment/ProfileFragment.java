package com.lorvinor.android.operator.ui.profile.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lorvinor.android.auth.AuthManager;
import com.lorvinor.android.auth.callback.AuthCallback;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.auth.model.AuthError;
import com.lorvinor.android.auth.model.AuthToken;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.databinding.ProfileFooterBinding;
import com.lorvinor.android.operator.databinding.ProfileHeaderBinding;
import com.lorvinor.android.operator.model.profile.AccountDetails;
import com.lorvinor.android.operator.model.profile.Attribute;
import com.lorvinor.android.operator.model.profile.Document;
import com.lorvinor.android.operator.model.profile.Documents;
import com.lorvinor.android.operator.model.profile.Profile;
import com.lorvinor.android.operator.model.profile.ProfileTextItem;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.service.profile.ProfileController;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.document.DocumentsActivity;
import com.lorvinor.android.operator.ui.profile.ProfileActivity;
import com.lorvinor.android.operator.ui.webview.OperatorAppWebViewActivity;
import com.lorvinor.android.operator.utils.ImageUtils;
import com.lorvinor.android.operator.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile of the operator, a car or a driver: a header (picture, name, a driver's rating) over
 * the attributes ProfileController builds, in sections. Launchable rows open the documents or the
 * payment details; the operator's footer row logs out after a confirmation.
 */
public class ProfileFragment extends BaseFragment implements ProfileController.ProfileCompleteListener,
        AdapterView.OnItemClickListener, AuthCallback {

    private static final String TAG = DLogger.makeLogTag("ProfileFragment");

    private static final int VIEW_TYPE_SECTION = 0;
    private static final int VIEW_TYPE_ATTR = 1;
    private static final int VIEW_TYPE_LAUNCHABLE_ATTR = 2;

    ListView attrList;

    String mLogoutCfmMsg;
    String mLogoutCfmYes;
    String mLogoutCfmNo;
    String mLogoutCfmTitle;

    private String mProfileType;
    private String mProfileId;
    private Profile mProfile;
    private long mCallId;
    private final ProfileController mProfileController = new ProfileController();
    private ProfileHeaderBinding mHeaderBinding;

    public static ProfileFragment newInstance(String profileType, String profileId) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString(ProfileController.PROFILE_TYPE, profileType);
        args.putString(ProfileController.PROFILE_ID, profileId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProfileType = getArguments().getString(ProfileController.PROFILE_TYPE);
            mProfileId = getArguments().getString(ProfileController.PROFILE_ID);
        }
        // The drawer opens the operator's own profile without a type.
        if (TextUtils.isEmpty(mProfileType)) {
            mProfileType = ProfileController.PROFILE_TYPE_OPERATOR;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        mUnbinder = new ProfileFragment_ViewBinding(this, view);
        mHeaderBinding = ProfileHeaderBinding.inflate(inflater, attrList, false);
        attrList.addHeaderView(mHeaderBinding.getRoot(), null, false);
        attrList.addFooterView(ProfileFooterBinding.inflate(inflater, attrList, false).getRoot(), null, false);
        attrList.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProfileController.registerProfileCompleteListener(this);
        load();
    }

    private void load() {
        if (!checkNetwork()) {
            tryShowError();
            return;
        }
        tryHideError();
        tryShowProgress();
        // Only the answer to the latest request is shown.
        mCallId = System.currentTimeMillis();
        mProfileController.buildProfile(getContext(), mCallId, mProfileType, mProfileId);
    }

    @Override
    protected void onErrorRefresh() {
        super.onErrorRefresh();
        load();
    }

    @Override
    public void onProfileSuccess(Profile profile, long networkTime, long callId) {
        if (callId != mCallId || !isAdded() || attrList == null) {
            return;
        }
        tryHideProgress();
        mProfile = profile;
        showHeader(profile);
        attrList.setAdapter(new AttributeAdapter(profile.getAttributes()));
        if (getActivity() instanceof ProfileActivity) {
            ((ProfileActivity) getActivity()).setStatusToolbar(profile.getDisplayState());
        }
        mAnalyticsParams.put("Network Response Time", String.valueOf(networkTime));
        mAnalyticsParams.put("Screen Load Time", String.valueOf(System.currentTimeMillis() - mFragmentStartTime));
        AnalyticsManager.getInstance().logEvent(getProfileName() + " Profile", mAnalyticsParams);
    }

    @Override
    public void onProfileFailure() {
        if (isAdded()) {
            tryShowError();
        }
    }

    private void showHeader(final Profile profile) {
        mHeaderBinding.tvProfileName.setText(profile.getName());
        switch (mProfileType) {
            case ProfileController.PROFILE_TYPE_DRIVER:
                ProfileTextItem image = profile.getImageUrl();
                String url = TextFormatUtils.getAuthenticatedUrlForDocument(getActivity(), image != null ? image.value : null);
                ImageUtils.loadCircularImage(getActivity(), url, R.drawable.img_profile_driver,
                        R.drawable.img_profile_driver, mHeaderBinding.ivImage, true);
                mHeaderBinding.driverRatingBar.getRoot().setVisibility(View.VISIBLE);
                mHeaderBinding.driverRatingBar.tvRating.setText(TextUtils.isEmpty(profile.getRating())
                        ? mLocalisation.getString("no_rating", R.string.no_rating) : profile.getRating());
                if (image != null && Boolean.TRUE.equals(image.isEditable)) {
                    mHeaderBinding.ivEditPhoto.setVisibility(View.VISIBLE);
                    mHeaderBinding.ivEditPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startEditWebView(profile.getImageUrl().route);
                        }
                    });
                }
                break;
            case ProfileController.PROFILE_TYPE_CAR:
                mHeaderBinding.ivImage.setImageResource(ImageUtils.getIconForCarCategory(profile.getCarCategoryAliasName()));
                break;
            default:
                mHeaderBinding.ivImage.setImageResource(R.drawable.img_profile_operator);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof Attribute) || mProfile == null) {
            return;
        }
        switch (((Attribute) item).getType()) {
            case ProfileController.ATTR_TYPE_DOCUMENTS:
                openDocuments();
                break;
            case ProfileController.ATTR_TYPE_ACCOUNT_DETAILS:
                showAccountDetails(((Attribute) item).getValue());
                break;
            case ProfileController.ATTR_TYPE_LOGOUT:
                confirmLogout();
                break;
            default:
                break;
        }
    }

    private void openDocuments() {
        Documents documents = mProfile.getDocuments();
        Intent intent = new Intent(getActivity(), DocumentsActivity.class);
        intent.putParcelableArrayListExtra(ProfileController.ATTR_TYPE_DOCUMENTS,
                documents != null ? documents.documents : new ArrayList<Document>());
        intent.putExtra(ProfileController.PROFILE_TYPE, mProfileType);
        intent.putExtra(ProfileController.DOCUMENT_IS_EDITABLE, documents != null && Boolean.TRUE.equals(documents.isEditable));
        intent.putExtra(ProfileController.DOCUMENT_EDIT_ROUTE, documents != null ? documents.route : null);
        startActivity(intent);
    }

    /**
     * The payment details in a dialog: one line per detail, its key and its value.
     */
    private void showAccountDetails(String title) {
        StringBuilder message = new StringBuilder();
        if (mProfile.getAccountDetails() != null) {
            for (AccountDetails details : mProfile.getAccountDetails()) {
                if (details == null) {
                    continue;
                }
                if (message.length() > 0) {
                    message.append('\n');
                }
                message.append(TextUtils.isEmpty(details.getDisplayKey()) ? details.getType() : details.getDisplayKey())
                        .append(": ").append(details.getValue());
            }
        }
        showInfoDialog(title, message.toString());
    }

    private void confirmLogout() {
        showDialog(new AlertDialog.Builder(getActivity())
                .setTitle(mLogoutCfmTitle)
                .setMessage(mLogoutCfmMsg)
                .setPositiveButton(mLogoutCfmYes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                })
                .setNegativeButton(mLogoutCfmNo, null)
                .create());
    }

    private void logout() {
        if (!checkNetwork()) {
            showSnackbar(getView(), mLocalisation.getString("no_internet_connection_suggestion", R.string.no_internet_connection_suggestion));
            return;
        }
        AnalyticsManager.getInstance().logEvent("Logout");
        tryShowProgress();
        NetworkContractImpl.getInstance().getAuthManager().logout();
    }

    @Override
    public void onSuccess(AuthToken token, String message) {
        if (AuthManager.API_TAG_LOGOUT.equals(message) && isActivityNotFinishing()) {
            tryHideProgress();
            Toast.makeText(getActivity(), mLocalisation.getString("logout_toast_msg", R.string.logout_toast_msg), Toast.LENGTH_SHORT).show();
            // Clears what is stored of the session and takes the app back to the landing screen.
            NetworkContractImpl.getInstance().forceLogout(getActivity());
        }
    }

    @Override
    public void onFailure(AuthError error, String message) {
        if (AuthManager.API_TAG_LOGOUT.equals(message) && isAdded()) {
            DLogger.i(TAG, "Logout failed: " + error.getErrorCode());
            tryHideProgress();
            showSnackbar(getView(), mLocalisation.getString("logout_error_msg", R.string.logout_error_msg));
        }
    }

    private void startEditWebView(String route) {
        Intent intent = new Intent(getActivity(), OperatorAppWebViewActivity.class);
        intent.putExtra("extra_base_url", OCApplication.getWebViewUrl("suvidha"));
        intent.putExtra("extra_endpoint", route);
        intent.putExtra("extra_drawer_item_code", "suvidha");
        startActivity(intent);
    }

    private String getProfileName() {
        switch (mProfileType) {
            case ProfileController.PROFILE_TYPE_CAR:
                return ProfileController.PROFILE_NAME_CAR;
            case ProfileController.PROFILE_TYPE_DRIVER:
                return ProfileController.PROFILE_NAME_DRIVER;
            default:
                return ProfileController.PROFILE_NAME_OPERATOR;
        }
    }

    /**
     * @return the icon of an attribute type (ProfileController.ATTR_TYPE_*), 0 for none
     */
    private static int getIconForAttrType(String type) {
        switch (type) {
            case ProfileController.ATTR_TYPE_PHONE:
                return R.drawable.ic_communication_phone;
            case ProfileController.ATTR_TYPE_EMAIL:
                return R.drawable.ic_communication_email;
            case ProfileController.ATTR_TYPE_LICENCE:
                return R.drawable.ic_licence_number;
            case ProfileController.ATTR_TYPE_CAR_REG_NUM:
                return R.drawable.ic_car_number;
            case ProfileController.ATTR_TYPE_CAR_CATEGORY:
                return R.drawable.ic_car_category;
            case ProfileController.ATTR_TYPE_CAR_COLOR:
                return R.drawable.ic_car_color;
            case ProfileController.ATTR_TYPE_CITY:
                return R.drawable.ic_location_city;
            case ProfileController.ATTR_TYPE_ADDRESS:
                return R.drawable.ic_location_address;
            case ProfileController.ATTR_TYPE_ACCOUNT_DETAILS:
                return R.drawable.ic_payment_details;
            case ProfileController.ATTR_TYPE_DOCUMENTS:
                return R.drawable.ic_documents;
            case ProfileController.ATTR_TYPE_LOGOUT:
                return R.drawable.logout;
            default:
                return 0;
        }
    }

    @Override
    public void onDestroyView() {
        mProfileController.unRegisterProfileCompleteListener();
        super.onDestroyView();
    }

    @Override
    protected String getScreenId() {
        return "Profile";
    }

    @Override
    protected String getScreenName() {
        return getProfileName() + " Profile";
    }

    /**
     * Rows of the attribute list: section headers, plain attributes and launchable attributes.
     */
    private class AttributeAdapter extends BaseAdapter {

        private final List<Attribute> mAttributes;

        AttributeAdapter(List<Attribute> attributes) {
            mAttributes = attributes;
        }

        @Override
        public int getCount() {
            return mAttributes.size();
        }

        @Override
        public Attribute getItem(int position) {
            return mAttributes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            Attribute attribute = getItem(position);
            if ("section".equals(attribute.getType())) {
                return VIEW_TYPE_SECTION;
            }
            return attribute.isNormal() ? VIEW_TYPE_ATTR : VIEW_TYPE_LAUNCHABLE_ATTR;
        }

        @Override
        public boolean isEnabled(int position) {
            return getItemViewType(position) == VIEW_TYPE_LAUNCHABLE_ATTR;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            if (viewType == VIEW_TYPE_SECTION) {
                return convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.section_header_profile, parent, false);
            }
            AttributeHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(viewType == VIEW_TYPE_ATTR
                        ? R.layout.list_item_profile_attr : R.layout.list_item_profile_launchable_attr, parent, false);
                holder = new AttributeHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AttributeHolder) convertView.getTag();
            }
            Attribute attribute = getItem(position);
            if (holder.attrName != null) {
                holder.attrName.setText(attribute.getValue());
            }
            if (holder.attrTypeImage != null) {
                holder.attrTypeImage.setImageResource(getIconForAttrType(attribute.getType()));
            }
            if (viewType == VIEW_TYPE_LAUNCHABLE_ATTR) {
                bindLaunchable(holder, attribute);
            }
            return convertView;
        }

        /**
         * Documents show whether they are being verified or can be edited; payment details show
         * whether one of them is not verified yet.
         */
        private void bindLaunchable(AttributeHolder holder, Attribute attribute) {
            Documents documents = mProfile.getDocuments();
            boolean isDocuments = ProfileController.ATTR_TYPE_DOCUMENTS.equals(attribute.getType()) && documents != null;
            boolean inProgress = isDocuments && Boolean.TRUE.equals(documents.inProgress);
            boolean editable = isDocuments && !inProgress && Boolean.TRUE.equals(documents.isEditable);
            boolean notVerified = false;
            if (ProfileController.ATTR_TYPE_ACCOUNT_DETAILS.equals(attribute.getType()) && mProfile.getAccountDetails() != null) {
                for (AccountDetails details : mProfile.getAccountDetails()) {
                    notVerified |= details != null && !details.isVerified();
                }
            }
            if (holder.ivInProgress != null) {
                holder.ivInProgress.setVisibility(inProgress ? View.VISIBLE : View.GONE);
            }
            if (holder.tvEdit != null) {
                holder.tvEdit.setVisibility(editable ? View.VISIBLE : View.GONE);
                holder.tvEdit.setText(mLocalisation.getString("edit_profile_string", R.string.edit_profile_string));
            }
            if (holder.verificationNoti != null) {
                holder.verificationNoti.setVisibility(notVerified ? View.VISIBLE : View.GONE);
            }
            if (holder.caret != null) {
                holder.caret.setVisibility(ProfileController.ATTR_TYPE_LOGOUT.equals(attribute.getType()) ? View.GONE : View.VISIBLE);
            }
        }
    }

    static class AttributeHolder {
        ImageView attrTypeImage;
        TextView attrName;
        ImageView verificationNoti;
        ImageView caret;
        ImageView ivInProgress;
        TextView tvEdit;

        AttributeHolder(View view) {
            new ProfileFragment$AttributeHolder_ViewBinding(this, view);
        }
    }
}
