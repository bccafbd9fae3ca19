/*
 * Shows the documents of a profile as a list, and from that list opens a document viewer or an
 * edit web page. onCreate reads everything from the launching intent: the document list, the
 * profile type, the editable flag and the edit route. It then flattens every non-empty document
 * URL into mImageUrls and builds the list before the toolbar. Finally it logs the network type and
 * load time to analytics. A row tap comes back through onItemClick, which finds where that row's
 * first non-empty URL sits in mImageUrls. It then hands the whole URL list and that index to
 * DocumentViewerActivity. When editable, the edit label opens a web view at the given route.
 */
package com.lorvinor.android.operator.ui.document;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.core.utils.NetworkUtils;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.databinding.ActivityDocumentsBinding;
import com.lorvinor.android.operator.model.profile.Document;
import com.lorvinor.android.operator.service.profile.ProfileController;
import com.lorvinor.android.operator.ui.LoggedInActivity;
import com.lorvinor.android.operator.ui.document.adapter.DocumentsAdapter;
import com.lorvinor.android.operator.ui.webview.OperatorAppWebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Contains documents for profile section that is cab,driver or operator
 */

public class DocumentsActivity extends LoggedInActivity implements DocumentsAdapter.OnItemClickListener {

    private DocumentsAdapter mAdapter;
    private ArrayList<Document> mDocumentList;
    /**
     * Holds every non-empty URL of every document, first in list order and then in each document's
     * URL order. The viewer gets this flat list plus an index into it.
     */
    private ArrayList<String> mImageUrls;

    TextView mTvNoDocumentsFound, mTvDocumentEditable;
    RecyclerView mRecyclerView;
    Toolbar mToolbar;
    CoordinatorLayout mLayout;
    /**
     * Comes from the "document_is_editable" extra, defaulting to false. initToolbar shows the edit
     * label only when this is true.
     */
    private boolean mIsEditable;
    /**
     * Sent unchanged as the "extra_endpoint" of the edit web view. It stays null if the intent has
     * no such extra.
     */
    private String mRoute;
    /**
     * Never null after onCreate, because a missing or empty extra becomes "". This matters because
     * a switch on a null String throws NullPointerException.
     */
    private String mProfileType;
    private ActivityDocumentsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate, so the logged load time includes inflation, list setup and
        // toolbar setup.
        long startTime = System.currentTimeMillis();
        Map<String, String> logParams = new HashMap<>();
        logParams.put("Network Type", NetworkUtils.getConnectivityType(this));

        super.onCreate(savedInstanceState);
        binding = ActivityDocumentsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final Intent intent = getIntent();
        // This is null when the extra is missing. prepareImageUrls and the adapter both accept a
        // null list.
        mDocumentList = intent.getParcelableArrayListExtra(ProfileController.ATTR_TYPE_DOCUMENTS);
        mProfileType = intent.getStringExtra("profile_type");
        if (TextUtils.isEmpty(mProfileType)) {
            mProfileType = "";
        }
        mIsEditable = intent.getBooleanExtra("document_is_editable", false);
        mRoute = intent.getStringExtra("document_edit_route");
        // Must run before any tap, because onItemClick and getActualPosition index into this list.
        // For example, documents A with [a1, a2] and B with [b1] give [a1, a2, b1].
        mImageUrls = prepareImageUrls(mDocumentList);
        initRecyclerListView();
        // The toolbar views are bound in initRecyclerListView, so it has to run first
        initToolbar();
        final long endTime = System.currentTimeMillis();
        final long screenLoadTime = endTime - startTime;
        logParams.put("Screen Load Time", String.valueOf(screenLoadTime));
        String eventName;

        // Maps "profile_car" and "profile_driver" to their own event names. Any other type,
        // including "", logs "Document List".
        switch (mProfileType) {
            case "profile_car":
                eventName = "Car documents List";
                break;
            case "profile_driver":
                eventName = "Driver documents List";
                break;
            default:
                eventName = "Document List";
                break;
        }
        AnalyticsManager.getInstance().logEvent(eventName, logParams);
    }

    /**
     * Skips null URL arrays and empty strings, and always returns a list, never null. For example,
     * A with [a1, "", a2] and B with null URLs give [a1, a2], and a null list gives [].
     */
    private ArrayList<String> prepareImageUrls(ArrayList<Document> documentList) {
        ArrayList<String> imageUrls = new ArrayList<>();
        if (documentList != null) {
            for (Document document : documentList) {
                if (document.getUrls() != null) {
                    for (String docUrl : document.getUrls()) {
                        if (!TextUtils.isEmpty(docUrl)) {
                            imageUrls.add(docUrl);
                        }
                    }
                }
            }
        }
        return imageUrls;
    }

    private void initRecyclerListView() {
        String emptyText;

        // The activity is passed both as the Context and as the click listener, so row taps come
        // back to onItemClick.
        mAdapter = new DocumentsAdapter(mDocumentList, DocumentsActivity.this, this);

        mTvNoDocumentsFound = binding.layoutDocumentContent.tvNoDocumentsFound;
        mRecyclerView = binding.layoutDocumentContent.recyclerView;
        mToolbar = binding.toolbar;
        mTvDocumentEditable = binding.tvDocumentEditable;
        mLayout = binding.mainContent;

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // Only a non-null empty list shows the no-documents text. A null list takes the else
        // branch and leaves an empty, visible RecyclerView.
        if ((mDocumentList != null && mDocumentList.isEmpty())) {
            mRecyclerView.setVisibility(View.GONE);
            mTvNoDocumentsFound.setVisibility(View.VISIBLE);
            emptyText = mLocalisation.getString("no_documents_found", R.string.no_documents_found);
            mTvNoDocumentsFound.setText(emptyText);
        } else {
            mTvNoDocumentsFound.setVisibility(View.GONE);
        }
    }

    private void initToolbar() {
        /*
            Customising Toolbar according to the profile type.
         */
        String toolbarTitle;
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // "profile_owner" and every unmatched type share the operator documents title.
            switch (mProfileType) {
                case "profile_owner":
                    toolbarTitle = mLocalisation.getString("operator_documents_title", R.string.operator_documents_title);
                    break;
                case "profile_car":
                    toolbarTitle = mLocalisation.getString("car_documents_title", R.string.car_documents_title);
                    break;
                case "profile_driver":
                    toolbarTitle = mLocalisation.getString("driver_documents_title", R.string.driver_documents_title);
                    break;
                default:
                    toolbarTitle = mLocalisation.getString("operator_documents_title", R.string.operator_documents_title);
                    break;
            }
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(toolbarTitle);
                // The edit label stays hidden unless the screen is editable and an ActionBar
                // exists after setSupportActionBar.
                if (mIsEditable && mTvDocumentEditable != null) {
                    mTvDocumentEditable.setVisibility(View.VISIBLE);
                    mTvDocumentEditable.setText(mLocalisation.getString("edit_profile_string", R.string.edit_profile_string));
                    mTvDocumentEditable.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DLogger.i(TAG, "EDIT Button clicked");
                            AnalyticsManager.getInstance().logEvent("Edit Documents - Suvidha");
                            // Adds a per-type event on top of the general edit event above. Types
                            // other than driver and car log only the general one.
                            switch (mProfileType) {
                                case "profile_driver": {
                                    HashMap<String, String> eventParams = new HashMap<>();
                                    eventParams.put("Fleet Driver Event", "Clicked on documents edit");
                                    AnalyticsManager.getInstance().logEvent("Fleet Driver", eventParams);
                                    break;
                                }
                                case "profile_car": {
                                    HashMap<String, String> eventParams = new HashMap<>();
                                    eventParams.put("Fleet Car Event", "Clicked on documents edit");
                                    AnalyticsManager.getInstance().logEvent("Fleet Car", eventParams);
                                    break;
                                }
                                default:
                                    break;
                            }
                            startEditWebViewActivity();
                        }
                    });
                }
            }
        }
    }

    private void startEditWebViewActivity() {
        DLogger.d(TAG, "mRoute: " + mRoute);
        Intent intent = new Intent(this, OperatorAppWebViewActivity.class);
        // The base URL and drawer item code are always "suvidha". Only the endpoint varies, and it
        // comes from mRoute.
        intent.putExtra("extra_base_url", OCApplication.getWebViewUrl("suvidha"));
        intent.putExtra("extra_drawer_item_code", "suvidha");
        intent.putExtra("extra_endpoint", mRoute);
        startActivity(intent);
    }


    /**
     * Three checks run in order: no URL for any document, no URL array for this row, and no usable
     * URL found for this row. Each one shows a snackbar and does not open the viewer.
     */
    @Override
    public void onItemClick(int position) {

        /*
            If there are no image urls, show a snackbar that documents are not available
         */

        if (mImageUrls == null || mImageUrls.isEmpty()) {
            String message = mLocalisation.getString("documents_not_available", R.string.documents_not_available);
            Snackbar.make(mLayout, message, Snackbar.LENGTH_LONG).show();
            return;
        }
        // A non-empty array whose entries are all empty passes this check. getActualPosition then
        // returns -1 for it, which is handled below.
        if (mDocumentList.get(position).getUrls() == null || mDocumentList.get(position).getUrls().length <= 0) {
            String message = mLocalisation.getString("particular_document_not_available", R.string.particular_document_not_available);
            Snackbar.make(mLayout, message, Snackbar.LENGTH_LONG).show();
        } else {
            // Continuing the example, tapping B returns 2, the index of b1. indexOf gives the
            // first occurrence, so a URL that two documents share maps to the earlier position.
            int imgPosition = getActualPosition(mImageUrls, mDocumentList, position);
            if (imgPosition == -1) {
                String message = mLocalisation.getString("particular_document_not_available", R.string.particular_document_not_available);
                Snackbar.make(mLayout, message, Snackbar.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(this, DocumentViewerActivity.class);
                intent.putStringArrayListExtra("docURLList", mImageUrls);
                intent.putExtra("docID", imgPosition);
                intent.putExtra("docType", mDocumentList.get(position).getType());
                // The viewer receives the full document list and profile type as well as the URLs,
                // not just the tapped document.
                intent.putParcelableArrayListExtra("profile_document_list", mDocumentList);
                intent.putExtra("profile_type", mProfileType);
                startActivity(intent);
            }
        }
    }

    /*
        Returns position of the clicked document in mImageUrls for intent
     */

    private int getActualPosition(ArrayList<String> imageUrls, ArrayList<Document> documentList, int position) {
        // Returns -1 when the position is out of range or the row has no URLs. It also returns -1
        // when every URL of the row is empty, or when that URL is not in imageUrls.
        if (imageUrls != null && documentList != null && documentList.size() > position && documentList.get(position).getUrls() != null && documentList.get(position).getUrls().length > 0) {
            String documentUrl = getNonEmptyUrl(documentList.get(position).getUrls());
            if (documentUrl != null) {
                return imageUrls.indexOf(documentUrl);
            }
        }
        return -1;
    }

    /*
        Gets the first non empty url for requested document.
     */
    private String getNonEmptyUrl(String[] docUrls) {
        // Callers check docUrls for null and length first. This loop would throw on a null array.
        for (String url : docUrls) {
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Ignores titles set through the activity. The toolbar text comes from ActionBar.setTitle in
     * initToolbar, which does not go through this method.
     */
    @Override
    public void setTitle(CharSequence title) {
        //Empty Title
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen; it starts no other navigation.
        finish();
    }

}
