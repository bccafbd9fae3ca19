/*
 * Adapter that shows each Document as a row with its name, an availability line and a preview
 * image, and reports row taps to the listener as a list position. Binding takes the document's
 * first non-empty URL and turns it into an authenticated URL through TextFormatUtils. It then
 * shows one of three things: a PDF icon, a Glide-loaded image, or the not-available drawable. The
 * constructor keeps a reference to the given list, so the list and the adapter share it.
 */
package com.lorvinor.android.operator.ui.document.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.model.profile.Document;
import com.lorvinor.android.operator.utils.FileUtils;
import com.lorvinor.android.operator.utils.TextFormatUtils;

import java.util.List;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.DocumentsViewHolder> {

    private List<Document> mDocsList;
    private OnItemClickListener mListener;
    private Context mContext;
    /**
     * Fetched once, when the adapter is built, and used for both availability labels.
     */
    private Localisation localisation = Localisation.getInstance();

    public DocumentsAdapter(List<Document> docsList, Context context, OnItemClickListener listener) {
        mDocsList = docsList;
        mContext = context;
        mListener = listener;
    }

    @Override
    public DocumentsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_document, viewGroup, false);
        return new DocumentsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DocumentsViewHolder documentsCollectionViewHolder, int position) {
        // With a null list getItemCount returns 0, so in practice this method is not called then.
        if (mDocsList != null) {
            final Document document = mDocsList.get(position);
            documentsCollectionViewHolder.mTitle.setText(document.getName());
            // Binds the current position on every bind. A recycled holder therefore reports the
            // row it now shows, not the one it was created for.
            documentsCollectionViewHolder.setItemClickListener(position, mListener);
            String url = getNonEmptyUrl(document.getUrls());
            // url is null when the document has no non-empty URL. The row is marked available only
            // if this call returns a non-empty string.
            String documentUrl = TextFormatUtils.getAuthenticatedUrlForDocument(mContext, url);
            //Urls can be null in case cab or driver document is not available

            if (!TextUtils.isEmpty(documentUrl)) {
                documentsCollectionViewHolder.mAvailText.setText(localisation.getString("doc_copy_avail", R.string.doc_copy_avail));
                documentsCollectionViewHolder.mAvailText.setTextColor(ContextCompat.getColor(mContext, R.color.avail_text_color));
                // Chooses by the file type of the authenticated URL. Any "pdf" case counts, and
                // anything else is treated as an image.
                if ("PDF".equalsIgnoreCase(FileUtils.getType(documentUrl))) {
                    // Cancels any Glide request still bound to this recycled view, so an earlier
                    // image cannot replace the PDF icon when it finishes.
                    Glide.clear(documentsCollectionViewHolder.mDocImageView);
                    documentsCollectionViewHolder.mDocImageView.setImageResource(R.drawable.ic_document_pdf);
                } else {
                    // Shows the not-available drawable while loading and on failure. The image is
                    // center-cropped and loaded in two stages, first a half-size thumbnail and
                    // then the full image.
                    Glide.with(mContext).load(documentUrl)
                            .crossFade().thumbnail(0.5f)
                            .centerCrop().placeholder(R.drawable.ic_document_not_available)
                            .error(R.drawable.ic_document_not_available)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(documentsCollectionViewHolder.mDocImageView);
                }
            } else {
                documentsCollectionViewHolder.mAvailText.setText(localisation.getString("doc_copy_not_avail", R.string.doc_copy_not_avail));
                documentsCollectionViewHolder.mAvailText.setTextColor(ContextCompat.getColor(mContext,R.color.not_avail_text_color));
                // Loads the drawable through Glide instead of setting it directly, so it replaces
                // any pending request on this recycled view.
                Glide.with(mContext).load(R.drawable.ic_document_not_available)
                        .crossFade().thumbnail(0.5f)
                        .centerCrop().placeholder(R.drawable.ic_document_not_available)
                        .error(R.drawable.ic_document_not_available)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(documentsCollectionViewHolder.mDocImageView);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so no rows are bound.
        return (mDocsList != null ? mDocsList.size() : 0);
    }

    class DocumentsViewHolder extends RecyclerView.ViewHolder {
        View mView;
        TextView mTitle;
        ImageView mDocImageView;
        TextView mAvailText;

        public DocumentsViewHolder(View v) {
            super(v);
            mView = v;
            mTitle = v.findViewById(R.id.title);
            mAvailText = v.findViewById(R.id.text_avail);
            mDocImageView = v.findViewById(R.id.img_doc);
        }

        /**
         * Installs a new click listener each time, replacing the one from the previous bind.
         */
        public void setItemClickListener(final int position, final OnItemClickListener onItemClickListener) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Click Listener On Item Selected
                    onItemClickListener.onItemClick(position);
                }
            });

        }
    }
    /*
        Gets the first non empty url for requested document.
     */
    private String getNonEmptyUrl(String[] docUrls) {
        // Unlike the copy in DocumentsActivity, this version accepts a null or empty array and
        // returns null for it. Adapter rows may have no URLs at all.
        if (docUrls != null && docUrls.length > 0) {
            for (String url : docUrls) {
                if (!TextUtils.isEmpty(url)) {
                    return url;
                }
            }
        }
        return null;
    }

    /**
     * Implemented by DocumentsActivity and receives the adapter position captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
