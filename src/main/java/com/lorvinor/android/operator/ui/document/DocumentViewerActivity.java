/*
 * Shows a swipeable pager of documents whose URLs arrive in the launching intent, with one page
 * fragment per URL. Image pages (PNG, JPG, JPEG) load straight into a zoomable view through Glide.
 * Every other type is downloaded once into the app's file cache and then offered for opening in an
 * external app. Downloads run on RxJava threads, and their outcomes reach pages through a static
 * map from URL to a weakly held DownloadListener, while a queue of in-flight URLs keeps each URL
 * to one request. Static fields (URL list, context, timings, analytics parameters) are shared by
 * the activity and its static nested fragment and adapter, so onCreate fills them before any page
 * is built.
 */
package com.lorvinor.android.operator.ui.document;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.core.utils.NetworkUtils;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.databinding.FragmentDocumentViewerBinding;
import com.lorvinor.android.operator.databinding.LayoutDocumentItemBinding;
import com.lorvinor.android.operator.model.profile.Document;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.network.utils.OlaGlideModule;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.LoggedInActivity;
import com.lorvinor.android.operator.utils.FileUtils;
import com.lorvinor.android.operator.utils.OCUtils;
import com.lorvinor.android.operator.utils.TextFormatUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Hosts the pager, owns the in-flight download queue and the download subscriptions, relays
 * download outcomes to pages, and listens to its own pager for page changes to update the counter
 * and send analytics.
 */
public class DocumentViewerActivity extends LoggedInActivity implements ViewPager.OnPageChangeListener {

    public static final String TAG = DLogger.makeLogTag("DocumentViewerActivity");

    /**
     * Intent int extra giving the index of the page to show first; defaults to 0.
     */
    public static final String KEY_DOC_ID = "docID";

    public static final String KEY_DOC_TYPE = "docType";

    /**
     * Parcelable list of Document objects, used only to match the selected page's URL to a
     * document name for analytics.
     */
    public static final String KEY_DOCUMENT_LIST = "profile_document_list";

    /**
     * String list of document URLs; each entry becomes one page, and an absent or empty list ends
     * the activity at once.
     */
    public static final String KEY_DOC_URL_LIST = "docURLList";

    /**
     * Status codes passed to deliverDownloadResponseCallback, each mapped to one DownloadListener
     * method.
     */
    public static final int STATUS_DOWNLOAD_SUCCESS = 0;

    public static final int STATUS_DOWNLOAD_FAILED = 1;

    public static final int STATUS_DOWNLOAD_IN_PROGRESS = 2;

    /**
     * Argument key under which each page fragment receives its index into mDocumentURLList.
     */
    private static final String PAGE_ID = "page_id";

    /**
     * Listeners keyed by raw document URL and held weakly, so a destroyed page is not kept alive.
     * A later registration for the same URL replaces the earlier one. Every access locks the map,
     * because download outcomes are reported from background threads.
     */
    private static HashMap<String, WeakReference<DownloadListener>> mMapListeners =
            new HashMap<>();

    /**
     * Static so static helpers such as getValidDocumentUrlFromList can build authenticated URLs;
     * onDestroy clears it only while it still points at that instance.
     */
    private static Context mContext;

    private static String mDocumentFileType;

    /**
     * URLs whose download is running; a concurrent queue because entries are removed on RxJava
     * threads while contains and add run on the caller's thread.
     */
    private ConcurrentLinkedQueue<String> mRequestQueue = new ConcurrentLinkedQueue<>();

    private ImageFragmentPagerAdapter imageFragmentPagerAdapter;

    /**
     * Static so the static adapter and page fragments can read the page count and URLs.
     */
    private static ArrayList<String> mDocumentURLList = null;

    private static String documentType;

    /**
     * Analytics parameters shared across instances: the network type is set in onCreate, and the
     * load time and document type are added on the first image load.
     */
    private static Map<String, String> analyticParams = new HashMap<>();

    private ArrayList<Document> mDocumentArrayList = null;

    private String mProfileType = null;

    /**
     * Pager width in pixels, captured once after the first layout pass.
     */
    private int viewSize;

    /**
     * Set in onCreate; the first ready image subtracts it to get the screen load time in
     * milliseconds.
     */
    private static long activityStartTime;

    /**
     * Cleared after the first image loads. Since it is static and nothing here sets it back, the
     * load-time event goes out once per process, not once per activity instance.
     */
    private static boolean isImageLoadedFirstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate, so the reported load time includes inflation and setup.
        activityStartTime = System.currentTimeMillis();
        String connectionType = NetworkUtils.getConnectivityType(DocumentViewerActivity.this);
        analyticParams.put("Network Type", connectionType);
        super.onCreate(savedInstanceState);
        binding = FragmentDocumentViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must be set before initDocumentViewer, whose onPageSelected(0) call reaches
        // getValidDocumentUrlFromList, which reads mContext.
        mContext = this;
        initViews();
        ViewTreeObserver observer = mViewPager.getViewTreeObserver();
        // One-shot listener: it removes itself on the first layout, when the pager has a measured
        // width, so the width is read only once.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewSize = mViewPager.getMeasuredWidth();
            }
        });
        // Registers the app's Glide module components on the shared Glide instance before any page
        // starts an image load.
        final OlaGlideModule glideModule = new OlaGlideModule();
        glideModule.registerComponents(OCApplication.getAppContext(),
                Glide.get(OCApplication.getAppContext()));
        initToolbar();
        // Runs after initViews and initToolbar, since it uses mViewPager and tvImageStatus.
        initDocumentViewer();
    }

    private FragmentDocumentViewerBinding binding;

    TextView tvImageStatus;

    Toolbar mToolbar;

    ViewPager mViewPager;

    private void initViews() {
        tvImageStatus = binding.tvImageStatus;
        mToolbar = binding.toolbar;
        mViewPager = binding.pager;
        binding.ivCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeViewer();
            }
        });
    }

    public void closeViewer() {
        handleBack();
    }

    private int mCurrentPage;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The counter is 1-based. With 3 URLs, position 0 is formatted as 1 of 3 through the
        // image_status string.
        tvImageStatus.setText(String.format(mLocalisation
                .getString("image_status", R.string.image_status), position + 1, mDocumentURLList.size()));
        if (mDocumentArrayList != null && mDocumentURLList != null) {
            for (Document document : mDocumentArrayList) {
                // Matches on the authenticated URL form, so an event fires only for documents
                // whose urls array holds that exact string. A URL listed by several documents
                // sends one event per match.
                if (Arrays.asList(document.getUrls()).contains(getValidDocumentUrlFromList(position))) {
                    sendMediaInteractionToFabricAnswers(document.getName(),
                            FileUtils.getType(getValidDocumentUrlFromList(position)));
                }
            }
        } else {
            DLogger.i(TAG, "doc/url list is null: " + mDocumentArrayList
                    + " urls: " + mDocumentURLList);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Static so page fragments can call it. It returns an empty string when the list is absent.
     * The position must lie within the list, or get throws IndexOutOfBoundsException.
     */
    private static String getValidDocumentUrlFromList(int position) {
        String documentURL = "";
        if (mDocumentURLList != null) {
            String url = mDocumentURLList.get(position);
            documentURL = TextFormatUtils.getAuthenticatedUrlForDocument(mContext, url);
            DLogger.i(TAG, "Got complete Url: " + documentURL);
        }
        return documentURL;
    }

    /**
     * Builds the analytics interaction name. For example, profile_driver with docName Driver
     * License gives Driver License, because the name already contains driver. With docName RC it
     * gives Driver RC. mProfileType must be non-null here, since a switch on a null String throws
     * NullPointerException.
     */
    private void sendMediaInteractionToFabricAnswers(String docName, String fileType) {
        // fileType comes from FileUtils.getType. PNG, JPG and JPEG are reported under the single
        // label Image, PDF stays PDF, and any other type is passed through.
        switch (fileType) {
            case "PNG":
            case "JPG":
            case "JPEG":
                mDocumentFileType = "Image";
                break;
            case "PDF":
                mDocumentFileType = "PDF";
                break;
            default:
                mDocumentFileType = fileType;
                break;
        }
        String profileType;
        switch (mProfileType) {
            case "profile_driver":
                profileType = "Driver";
                break;
            case "profile_owner":
                profileType = "Operator";
                break;
            case "profile_car":
                profileType = "Car";
                break;
            default:
                profileType = mProfileType;
                break;
        }
        String interactionName;
        // The check is case-insensitive. A null docName always takes the else branch and produces
        // profileType followed by the text null.
        if (docName != null && docName.toLowerCase().contains(profileType.toLowerCase())) {
            interactionName = docName; //no need to add profile name at starting
        } else {
            interactionName = profileType + " " + docName;
        }
        DLogger.i(TAG, "Profile Type: " + profileType + " Doc Name: " + docName +
                " File Type: " + mDocumentFileType + "\nInteraction Name: " + interactionName);
        sendInteractionEventToFabricAnswers("Media Interaction", interactionName, mDocumentFileType);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Reads all intent extras into fields before the adapter is created, because the adapter and
     * pages read those fields.
     */
    private void initDocumentViewer() {
        Intent intent = getIntent();
        mCurrentPage = intent.getIntExtra(KEY_DOC_ID, 0);
        documentType = intent.getStringExtra(KEY_DOC_TYPE);
        mDocumentURLList = intent.getStringArrayListExtra(KEY_DOC_URL_LIST);
        mDocumentArrayList = intent.getParcelableArrayListExtra(KEY_DOCUMENT_LIST);
        mProfileType = intent.getStringExtra("profile_type");
        // With no URLs there are no pages. Finishing and returning before setAdapter keeps
        // getCount from dereferencing a null list.
        if (mDocumentURLList == null || mDocumentURLList.isEmpty()) {
            finish();
            return;
        }
        imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(imageFragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        // Gap of 40 pixels between neighbouring pages.
        mViewPager.setPageMargin(40);
        // Reports page 0 directly, so the counter text and analytics are set before any swipe
        // happens.
        onPageSelected(0);
        int totalSize = mDocumentURLList.size();
        // A single document hides the counter. With more than one, the pager jumps to the
        // requested page and the counter is rewritten for it; for example, mCurrentPage 2 of 5
        // shows 3 of 5.
        if (totalSize > 1) {
            mViewPager.setCurrentItem(mCurrentPage);
            tvImageStatus.setText(String.format(mLocalisation
                    .getString("image_status", R.string.image_status), mCurrentPage + 1, totalSize));
        } else {
            tvImageStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the listener under the map lock, then calls it outside the lock. Nothing happens if no
     * listener is registered, the page has been collected, or the status is unknown. The call runs
     * on the reporting thread, so listeners move to the UI thread themselves.
     */
    private void deliverDownloadResponseCallback(String docUrl, int status) {
        WeakReference<DownloadListener> listenerWeakReference;
        synchronized (mMapListeners) {
            listenerWeakReference = mMapListeners.get(docUrl);
        }
        if (listenerWeakReference != null) {
            DownloadListener downloadListener = listenerWeakReference.get();
            if (downloadListener != null) {
                switch (status) {
                    case STATUS_DOWNLOAD_SUCCESS:
                        downloadListener.onDownloadCompleted(docUrl);
                        break;
                    case STATUS_DOWNLOAD_FAILED:
                        downloadListener.onDownloadFailed(docUrl);
                        break;
                    case STATUS_DOWNLOAD_IN_PROGRESS:
                        downloadListener.onDownloadProgress(docUrl);
                        break;
                }
            }
        }
    }

    private File getFileFromCache(String fileName) {
        return FileUtils.getFileFromCache(this, fileName);
    }

    /**
     * Logs and swallows IOException. The download callback then still reports success, and
     * onDownloadCompleted re-checks the cache to choose its text.
     */
    private void saveFileInCache(String fileName, byte[] data) {
        try {
            FileUtils.saveFileInCache(this, fileName, data);
        } catch (IOException e) {
            DLogger.i(TAG, "Error in storing doc file");
            e.printStackTrace();
        }
    }

    /**
     * Fetches the URL through the authorised service and stores the body in the cache under a file
     * name guessed from the URL. It reports progress, then success or failure, to the page
     * registered for that URL.
     */
    private void downloadAndSaveDocument(final String docUrl) {
        final String fileName = FileUtils.guessFileNameFromUrl(docUrl);
        if (mRequestQueue.contains(docUrl)) {
            DLogger.d(TAG, "fetchDocument Request is already in progress : " + fileName);
            deliverDownloadResponseCallback(docUrl, STATUS_DOWNLOAD_IN_PROGRESS);
            return;
        }
        DLogger.d(TAG, "fetchDocument New request found : " + docUrl);
        // The URL stays in the queue while its download runs, so later calls for the same URL
        // only report progress and start no second request.
        mRequestQueue.add(docUrl);
        // Reports progress at once, so the page shows its loading text before the network answers.
        deliverDownloadResponseCallback(docUrl, STATUS_DOWNLOAD_IN_PROGRESS);

        // The request runs on the io scheduler and the result is handled on a new thread, so the
        // file write and the callbacks stay off the main thread.
        Subscription subscription = NetworkFactory.getInstance()
                .getAuthorisedOlaPapiService(this)
                .download(docUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Action1<Response<ResponseBody>>() {
                    @Override
                    public void call(Response<ResponseBody> response) {
                        DLogger.d(TAG, "fetchDocument found response body. Loading Document:" + fileName);
                        try {
                            // A null response or a null body counts as failure.
                            if (response != null && response.body() != null) {
                                // bytes() reads the whole body into memory before the write. An
                                // IOException while reading goes to the catch block below.
                                saveFileInCache(fileName, response.body().bytes());
                                // The URL leaves the queue before the callback, so a listener that
                                // asks again starts a fresh download.
                                mRequestQueue.remove(docUrl);
                                deliverDownloadResponseCallback(docUrl, STATUS_DOWNLOAD_SUCCESS);
                            } else {
                                mRequestQueue.remove(docUrl);
                                deliverDownloadResponseCallback(docUrl, STATUS_DOWNLOAD_FAILED);
                            }
                        } catch (IOException e) {
                            DLogger.d(TAG, "fetchDocument error in downloading Document");
                            mRequestQueue.remove(docUrl);
                            deliverDownloadResponseCallback(docUrl, STATUS_DOWNLOAD_FAILED);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Stream errors also clear the queue entry, so a later call can retry. The
                        // error is then logged.
                        mRequestQueue.remove(docUrl);
                        deliverDownloadResponseCallback(docUrl, STATUS_DOWNLOAD_FAILED);
                        NetworkContractImpl.getInstance().logError(throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                    }
                });
        // Kept in the composite subscription inherited from the base activity.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Opens only an already cached file. It returns silently when the activity is finishing, the
     * URL is empty, or nothing has been downloaded yet.
     */
    private void openDocumentViaExternalApplication(String docUrl) {
        if (isFinishing() || TextUtils.isEmpty(docUrl) || !FileUtils.downloadedFileExists(
                this, docUrl)) {
            return;
        }
        File file = getFileFromCache(FileUtils.guessFileNameFromUrl(docUrl));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority has to match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        Uri documentUri = FileProvider.getUriForFile(
                this,
                "com.lorvinor.android.operator.fileprovider",
                file
        );
        // Derives the MIME type from the URL's extension. An unknown type falls back to a
        // wildcard, so any viewer may offer to open the file.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                FileUtils.getFileExtension(docUrl));
        intent.setDataAndType(documentUri, TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts the viewer only if some app can handle the intent; otherwise it shows a localised
        // toast.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this, mLocalisation.getString("no_external_app_found", R.string.no_external_app_found), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A cached file produces only a progress report here. Otherwise a download starts, or joins
     * the one already running.
     */
    private void fetchDocument(final String docUrl) {
        DLogger.d(TAG, "Loading Document..");
        if (FileUtils.downloadedFileExists(this, docUrl)) {
            deliverDownloadResponseCallback(docUrl, STATUS_DOWNLOAD_IN_PROGRESS);
        } else {
            downloadAndSaveDocument(docUrl);
        }
    }

    /**
     * One pager page, bound to the URL at its argument position. Image types are shown inline;
     * other types register for download events on their own URL.
     */
    public static class SwipeFragment extends BaseFragment implements DownloadListener {

        private LayoutDocumentItemBinding binding;

        ZoomableImageView mImageView;

        TextView mDocStatusTV;

        private String mDocumentUrl;

        ImageView mEmptyStateImageView;

        LinearLayout mEmptyStateContainer;

        /**
         * Each callback ignores URLs other than this page's and skips the update when the activity
         * is gone or finishing. It then posts to the UI thread, because callbacks arrive on
         * background threads.
         */
        @Override
        public void onDownloadProgress(String docUrl) {
            if (docUrl == null || mDocumentUrl == null || !mDocumentUrl.equals(docUrl)) {
                return;
            }
            if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof DocumentViewerActivity) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mEmptyStateContainer != null) {
                            mEmptyStateContainer.setVisibility(View.VISIBLE);
                        }
                        if (mDocStatusTV != null) {
                            mDocStatusTV.setText(
                                    mLocalisation.getString("doc_image_open_loading", R.string.doc_image_open_loading));
                        }
                    }
                });
            }
        }

        @Override
        public void onDownloadFailed(String docUrl) {
            if (docUrl == null || mDocumentUrl == null || !mDocumentUrl.equals(docUrl)) {
                return;
            }
            if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof DocumentViewerActivity) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mEmptyStateContainer != null) {
                            mEmptyStateContainer.setVisibility(View.VISIBLE);
                        }
                        if (mDocStatusTV != null) {
                            mDocStatusTV.setText(
                                    mLocalisation.getString("doc_image_open_failed", R.string.doc_image_open_failed));
                        }
                    }
                });
            }
        }

        @Override
        public void onDownloadCompleted(final String docUrl) {
            DLogger.d(TAG, "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<onDownloadEvent : " + mDocumentUrl);
            // Unlike the other two callbacks, this one also requires the fragment's view to exist.
            if (getView() == null || docUrl == null || mDocumentUrl == null || !mDocumentUrl.equals(docUrl)) {
                return;
            }
            if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof DocumentViewerActivity) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mEmptyStateContainer != null) {
                            mEmptyStateContainer.setVisibility(View.VISIBLE);
                        }
                        // Re-checks the cache because success is reported even when saving the
                        // file failed, and a missing file gets the cannot-be-displayed text.
                        if (FileUtils.downloadedFileExists(getActivity(), docUrl)) {
                            mDocStatusTV.setText(
                                    mLocalisation.getString("open_file_via_ext_app", R.string.open_file_via_ext_app));
                        } else {
                            mDocStatusTV.setText(
                                    mLocalisation.getString("document_can_not_be_displayed", R.string.document_can_not_be_displayed));
                        }
                    }
                });
            }
        }

        @Override
        protected String getScreenId() {
            return "Document";
        }

        @Override
        protected String getScreenName() {
            return "Document Viewer";
        }

        /**
         * Decodes the URL as a bitmap through Glide with full disk caching and sets it on
         * imageView when ready. Failures update the status text instead.
         */
        private void imageLoad(final Context context, final String docUrl, final ImageView imageView) {
            DLogger.d(TAG, "Loading Image View..");
            Glide.with(context).load(docUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    DLogger.d(TAG, " Image loading started");
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (e != null) {
                        NetworkContractImpl.getInstance().logError(e);
                    }
                    if (mDocStatusTV != null) {
                        mDocStatusTV.setText(mLocalisation.getString("doc_image_open_failed", R.string.doc_image_open_failed));
                    }
                }

                @Override
                public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (imageView != null) {
                        imageView.setImageBitmap(resource);
                    }
                    // Only the first image ready in the process records a load time. For example,
                    // with onCreate at 1000 ms and the image ready at 2350 ms, Screen Load Time is
                    // sent as 1350.
                    if (isImageLoadedFirstTime) {
                        isImageLoadedFirstTime = false;
                        String loadingTime = String.valueOf((System.currentTimeMillis() - activityStartTime));
                        analyticParams.put("Screen Load Time", loadingTime);
                        analyticParams.put("Document type", documentType);
                        AnalyticsManager.getInstance().logEvent("Document", analyticParams);
                    }
                }
            });
        }

        /**
         * A tap on the status text opens the cached file externally only for PDF or UNKNOWN types;
         * image types do nothing. Clicks on other views go to the base class, and any exception is
         * logged.
         */
        public void onDocStatusClicked(View view) {
			if(!isAdded()) {
				return;
            }
            try {
                if (view.getId() == R.id.tv_doc_status) {
                    String fileType = FileUtils.getType(mDocumentUrl);
                    if (TextUtils.equals(fileType, "UNKNOWN") || TextUtils.equals(fileType, "PDF")) {
                        ((DocumentViewerActivity) getActivity()).openDocumentViaExternalApplication(mDocumentUrl);
                    }
                } else {
                    super.onClick(view);
                }
            } catch (Exception e) {
                DLogger.e(TAG, "Error in opening document: " + e.getMessage());
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = LayoutDocumentItemBinding.inflate(inflater, container, false);
            View view = binding.getRoot();
            // The page index comes from the arguments set in newInstance.
            final int position = getArguments().getInt(PAGE_ID);
            initViews();
            // Stores the authenticated form of the URL. Download callbacks compare against this
            // form, and loadDocument registers under it.
            mDocumentUrl = getValidDocumentUrlFromList(position);
            Typeface currentTypeface = OCUtils.getFont(getActivity(), "fonts/Roboto-Regular.ttf");
            mDocStatusTV.setTypeface(currentTypeface, Typeface.NORMAL);
            // The URL's type picks between an inline image load and the
            // download-and-open-externally path, each with its own empty-state icon.
            switch (FileUtils.getType(mDocumentUrl)) {
                case "JPEG":
                case "JPG":
                case "PNG":
                    mEmptyStateImageView.setImageResource(R.drawable.ic_default_image_docs);
                    mImageView.setVisibility(View.VISIBLE);
                    imageLoad(getActivity(), mDocumentUrl, mImageView);
                    break;
                default:
                    mImageView.setVisibility(View.GONE);
                    mEmptyStateImageView.setImageResource(R.drawable.ic_picture_as_pdf);
                    loadDocument(mDocumentUrl);
            }
            return view;
        }

        private void initViews() {
            mImageView = binding.ivDocImage;
            mDocStatusTV = binding.tvDocStatus;
            mEmptyStateImageView = binding.ivEmptyState;
            mEmptyStateContainer = binding.llEmptyState;
            mDocStatusTV.setOnClickListener(this::onDocStatusClicked);
        }

        /**
         * An empty URL shows failure, and a cached file shows the open prompt. Otherwise the page
         * registers itself first and then asks the activity to fetch, so the immediate progress
         * report reaches this page.
         */
        private void loadDocument(String docUrl) {
            DLogger.d(TAG, "Loading Document..");
			if(!isAdded()) {
				return;
            }
            if (TextUtils.isEmpty(docUrl)) {
                mDocStatusTV.setText(mLocalisation.getString("doc_image_open_failed", R.string.doc_image_open_failed));
            } else if (FileUtils.downloadedFileExists(getActivity(), docUrl)) {
                mDocStatusTV.setText(mLocalisation.getString("open_file_via_ext_app", R.string.open_file_via_ext_app));
            } else {
                WeakReference<DownloadListener> weakReference = new WeakReference<DownloadListener>(this);
                synchronized (mMapListeners) {
                    mMapListeners.put(docUrl, weakReference);
                }
                ((DocumentViewerActivity) getActivity()).fetchDocument(docUrl);
            }
        }

        /**
         * The position travels in the arguments Bundle, so a fragment recreated by the framework
         * still knows its page.
         */
        static SwipeFragment newInstance(int pageId) {
            SwipeFragment swipeFragmentPage = new SwipeFragment();
            Bundle arguments = new Bundle();
            arguments.putInt(PAGE_ID, pageId);
            swipeFragmentPage.setArguments(arguments);
            return swipeFragmentPage;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static context only if it is still this instance, so a newer viewer's context
        // is not wiped.
        if (mContext == this) {
            mContext = null;
        }
    }

    @Override
    protected void handleBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then sets the slide-down transition for the exit.
        finish();
        overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
    }

    /**
     * One SwipeFragment per URL; the count reads the static URL list, which initDocumentViewer has
     * made non-empty before the adapter exists.
     */
    public static class ImageFragmentPagerAdapter extends FragmentPagerAdapter {

        public ImageFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mDocumentURLList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return SwipeFragment.newInstance(position);
        }
    }

    /**
     * Receives download outcomes for one URL. Calls may come on any thread, so implementations
     * post UI work themselves.
     */
    public interface DownloadListener {

        void onDownloadProgress(String docUrl);

        void onDownloadFailed(String docUrl);

        void onDownloadCompleted(String docUrl);
    }
}
