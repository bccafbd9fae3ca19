/*
 * Binds a list of OperatorNotification records to a RecyclerView and picks one of three row
 * layouts from each record's type: a generic row, a payment row or a rich-media row. swapItems
 * refills the backing list but does not notify the view, so the caller must refresh it afterwards.
 * onBindViewHolder fills in text and times and loads images through Glide or ImageUtils. For rich
 * rows it also parses the JSON extras to choose the preview and what a tap on the media opens.
 * Every row's tap is passed to the listener given at construction. getItemViewType returns the
 * record's type, so view types and notification types are the same numbers.
 */
package com.lorvinor.android.operator.ui.messages.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.constants.Constants;
import com.lorvinor.android.operator.db.InboxDataBaseManager;
import com.lorvinor.android.operator.db.OperatorNotification;
import com.lorvinor.android.operator.listeners.RecyclerViewItemClickListener;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.model.gcm.GCMNotificationModel;
import com.lorvinor.android.operator.ui.messages.activity.RichNotiViewerActivity;
import com.lorvinor.android.operator.utils.DateUtils;
import com.lorvinor.android.operator.utils.ImageUtils;
import com.lorvinor.android.operator.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once and then only cleared and refilled, never reassigned, so getItems always hands
     * out this same live list.
     */
    private List<OperatorNotification> mItems = new ArrayList<>();

    private RecyclerViewItemClickListener mRecyclerViewItemClickListener;

    /**
     * Used for Glide and ImageUtils loads, for starting the external viewer and
     * RichNotiViewerActivity, and for toasts.
     */
    private Context mContext;

    public MessageAdapter(Context context, RecyclerViewItemClickListener recyclerViewItemClickListener) {
        mRecyclerViewItemClickListener = recyclerViewItemClickListener;
        mContext = context;
    }

    /**
     * Copies the entries into the existing list instead of keeping the caller's list; a null
     * argument leaves the adapter empty. No notify call is made here.
     */
    public void swapItems(List<OperatorNotification> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
    }

    /**
     * Returns null for a position outside the list; for example, position 5 with 5 items gives
     * null.
     */
    public OperatorNotification getItemAtPos(int position) {
        return mItems != null && position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    /**
     * viewType is the record's notification type from getItemViewType. The four driver duty and
     * login types share the generic layout, the rich-element and payment-received types each get
     * their own layout, and every other type also falls back to the generic layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (Constants.NOTIFICATION_TYPE_DRIVER_OFF_DUTY == viewType || Constants.NOTIFICATION_TYPE_DRIVER_ON_DUTY == viewType || Constants.NOTIFICATION_TYPE_DRIVER_LOGGED_OUT == viewType || Constants.NOTIFICATION_TYPE_DRIVER_LOGGED_IN == viewType) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification_driver_logged, parent, false);
            return new DriverGenericNotifItemViewHolder(v);
        } else {
            if (Constants.NOTIFICATION_TYPE_RICH_ELEMENT == viewType) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_rich_notification, parent, false);
                return new RichNotifItemViewHolder(v);
            } else if (Constants.NOTIFICATION_TYPE_PAYMENT_RECEIVED == viewType) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification_payment, parent, false);
                return new PaymentReceivedNotifItemViewHolder(v);
            } else {
                // Incentive, promotion, support-ticket and the other remaining types land here and
                // are told apart later, in onBindViewHolder.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification_driver_logged, parent, false);
                return new DriverGenericNotifItemViewHolder(v);
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The position comes from RecyclerView and is expected to be within the current list size.
        final OperatorNotification item = mItems.get(position);
        if (holder instanceof DriverGenericNotifItemViewHolder) {
            DriverGenericNotifItemViewHolder driverGenericNotifItemViewHolder = (DriverGenericNotifItemViewHolder) holder;
            // The support-ticket branch below hides this view, so it is made visible again first;
            // otherwise a recycled holder could stay hidden for every later item.
            driverGenericNotifItemViewHolder.driverIcon.setVisibility(View.VISIBLE);
            setNotiIconAndColor(driverGenericNotifItemViewHolder.icon, item);
            driverGenericNotifItemViewHolder.title.setText(item.getTitle());
            // Because getItemViewType returns the record's type, this is the notification type
            // itself.
            int itemType = getItemViewType(position);
            if (Constants.NOTIFICATION_TYPE_DRIVER_LOGGED_IN == itemType
                    || Constants.NOTIFICATION_TYPE_DRIVER_LOGGED_OUT == itemType
                    || Constants.NOTIFICATION_TYPE_DRIVER_OFF_DUTY == itemType
                    || Constants.NOTIFICATION_TYPE_DRIVER_ON_DUTY == itemType) {
                // For login, logout and duty rows, the body shows the licence number instead of
                // the message text.
                driverGenericNotifItemViewHolder.message.setText(item.getLicenseNumber());
            } else {
                driverGenericNotifItemViewHolder.message.setText(TextFormatUtils.getFormattedNotificationMessageBody(item.getMessage(), itemType));
            }
            if (Constants.NOTIFICATION_TYPE_INCENTIVE == itemType) {
                // Incentive rows only drop the avatar background here and start no image load.
                driverGenericNotifItemViewHolder.driverIcon.setBackground(null);
            } else if (Constants.NOTIFICATION_TYPE_SHIFT_CAR_OFF_ROAD == itemType
                    || Constants.NOTIFICATION_TYPE_SUVIDHA_CAR_APPLICATION_STATUS_UPDATE_PENDING == itemType
                    || Constants.NOTIFICATION_TYPE_SUVIDHA_CAR_APPLICATION_STATUS_UPDATE_APPROVED == itemType
                    || Constants.NOTIFICATION_TYPE_SUVIDHA_CAR_APPLICATION_STATUS_UPDATE_REJECTED == itemType
                    || Constants.NOTIFICATION_TYPE_SUVIDHA_CAR_APPLICATION_STATUS_UPDATE_RESUBMIT == itemType) {
                // A load still pending for the recycled row would replace the fixed drawable.
                Glide.clear(driverGenericNotifItemViewHolder.driverIcon);
                driverGenericNotifItemViewHolder.driverIcon.setImageResource(R.drawable.mini);
            } else if (Constants.NOTIFICATION_TYPE_PROMOTION == itemType) {
                // Promotion rows pass their own drawable in the slot that the two-argument
                // overload fills with the profile image.
                setBitmapFromPath(driverGenericNotifItemViewHolder.driverIcon, item.getImageUrl(), R.drawable.ola);
            } else if (Constants.NOTIFICATION_TYPE_SUPPORT_TICKET_UPDATE == itemType) {
                // Support-ticket rows show no avatar at all.
                driverGenericNotifItemViewHolder.driverIcon.setVisibility(View.GONE);
            } else {
                setBitmapFromPath(driverGenericNotifItemViewHolder.driverIcon, item.getImageUrl());
            }
            // The timestamp is treated as seconds. The 1000L literal makes the product a long, so
            // 1,000 s becomes 1,000,000 ms without int overflow.
            driverGenericNotifItemViewHolder.date.setText(DateUtils.getFormattedDate(DateUtils.toDate(item.getTimestamp() * 1000L)));
            // The pattern asks for a 12-hour time with an AM/PM marker, so a time of 14:05 comes
            // out as "02:05 PM".
            driverGenericNotifItemViewHolder.time.setText(DateUtils.format(DateUtils.toDate(item.getTimestamp() * 1000L), "hh:mm a"));
        } else if (holder instanceof PaymentReceivedNotifItemViewHolder) {
            PaymentReceivedNotifItemViewHolder paymentReceivedNotifItemViewHolder = (PaymentReceivedNotifItemViewHolder) holder;
            setNotiIconAndColor(paymentReceivedNotifItemViewHolder.icon, item);
            paymentReceivedNotifItemViewHolder.title.setText(item.getTitle());
            // The payment body goes through the same type-aware formatter as the generic rows.
            String msg = TextFormatUtils.getFormattedNotificationMessageBody(item.getMessage(), getItemViewType(position));
            paymentReceivedNotifItemViewHolder.message.setText(msg);
            paymentReceivedNotifItemViewHolder.date.setText(DateUtils.getFormattedDate(DateUtils.toDate(item.getTimestamp() * 1000L)));
            paymentReceivedNotifItemViewHolder.time.setText(DateUtils.format(DateUtils.toDate(item.getTimestamp() * 1000L), "hh:mm a"));
        } else if (holder instanceof RichNotifItemViewHolder) {
            final RichNotifItemViewHolder richNotifItemViewHolder = (RichNotifItemViewHolder) holder;
            final ImageView imageViewTarget = richNotifItemViewHolder.media;

            // The extras hold a JSON push payload. Its optional rich-notification block decides
            // how the media area behaves.
            String payLoad = item.getExtraparams();

            Gson gson = new Gson();

            // A new Gson instance is built and the JSON is parsed again on every bind of a rich
            // row.
            GCMNotificationModel model = gson.fromJson(payLoad, GCMNotificationModel.class);
            richNotifItemViewHolder.title.setText(item.getTitle());
            richNotifItemViewHolder.message.setText(item.getMessage());

            richNotifItemViewHolder.date.setText(DateUtils.getFormattedDate(DateUtils.toDate(item.getTimestamp() * 1000L)));
            richNotifItemViewHolder.time.setText(DateUtils.format(DateUtils.toDate(item.getTimestamp() * 1000L), "hh:mm a"));

            //Reset all views to default state
            Glide.clear(imageViewTarget);
            imageViewTarget.setBackground(null);
            // Without this reset, a recycled holder would keep the previous item's click
            // target, play icon or retry button. Media types other than video, image and gif,
            // and a payload without a rich-notification block, end up with no click action.
            richNotifItemViewHolder.mRichContentFl.setOnClickListener(null);
            richNotifItemViewHolder.play.setVisibility(View.GONE);
            richNotifItemViewHolder.refreshButton.setVisibility(View.GONE);
            richNotifItemViewHolder.progressBar.setVisibility(View.GONE);

            // Media is only bound when the payload carries a rich-notification block.
            if (model.richNotification != null) {

                // The preview image comes from the push section of the block, while the tap target
                // and media type come from the inbox section.
                if (model.richNotification.inbox != null) {
                    final String imageUrl = model.richNotification.pushNotification.imageUrl;
                    final String mediaUrl = model.richNotification.inbox.mediaUrl;
                    final String mediaType = model.richNotification.inbox.mediaType;

                    // The retry button reruns the same preview load, which hides the button again
                    // and shows the spinner until the new result arrives.
                    richNotifItemViewHolder.refreshButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadRichNotifPreViewImage(imageUrl, imageViewTarget, mediaType, richNotifItemViewHolder);
                        }
                    });

                    // Video opens the media URL in any app that handles ACTION_VIEW, not in the
                    // in-app viewer.
                    if ("video".equals(mediaType)) {

                        richNotifItemViewHolder.mRichContentFl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent viewIntent =
                                        new Intent("android.intent.action.VIEW",
                                                Uri.parse(mediaUrl));
                                // Checking for a handler first avoids a failed launch when no app
                                // can open the URL; in that case the user sees a localised toast
                                // and nothing is recorded.
                                if (viewIntent.resolveActivity(mContext.getPackageManager()) != null) {
                                    mContext.startActivity(viewIntent);
                                    // The metric is recorded only after an app has actually been
                                    // launched.
                                    InboxDataBaseManager.getInstance().updateRichNotifMetricStatus(item.getMessageId());
                                } else {
                                    Toast.makeText(mContext, Localisation.getInstance().getString("no_external_app_found", R.string.no_external_app_found), Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                        loadRichNotifPreViewImage(imageUrl, imageViewTarget, mediaType, richNotifItemViewHolder);

                    } else if ("image".equals(mediaType)) {
                        // Image and gif media open in RichNotiViewerActivity. The row looks the
                        // same for both, apart from the play overlay that the loader adds for gif.
                        loadRichNotifPreViewImage(imageUrl, imageViewTarget, mediaType, richNotifItemViewHolder);
                        richNotifItemViewHolder.mRichContentFl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startFullScreenRichNotification(item.getMessageId(), mediaUrl, imageUrl, mediaType);
                            }
                        });
                    } else if ("gif".equals(mediaType)) {
                        loadRichNotifPreViewImage(imageUrl, imageViewTarget, mediaType, richNotifItemViewHolder);

                        richNotifItemViewHolder.mRichContentFl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startFullScreenRichNotification(item.getMessageId(), mediaUrl, imageUrl, mediaType);
                            }
                        });
                    }
                }
            }
        }

        // Set on every bind so that the click uses the item bound now. getAdapterPosition is read
        // at click time and can be RecyclerView.NO_POSITION (-1) while an update is pending.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecyclerViewItemClickListener != null) {
                    mRecyclerViewItemClickListener.onRVItemClick(holder.itemView, holder.getAdapterPosition(), item);
                }
            }
        });
    }

    /**
     * Shows the spinner and hides the retry button, then loads the preview with Glide. On failure
     * the spinner is hidden and retry is shown. On success the spinner is hidden and the play
     * overlay is shown for every type except "image", which means for video and gif. Both
     * callbacks return false, so Glide still puts the loaded or error drawable into the target
     * itself.
     */
    private void loadRichNotifPreViewImage(String imageUrl, ImageView target,
                                           final String mediaType,
                                           final RichNotifItemViewHolder richNotifItemViewHolder) {
        richNotifItemViewHolder.progressBar.setVisibility(View.VISIBLE);
        richNotifItemViewHolder.refreshButton.setVisibility(View.GONE);
        Glide.with(mContext)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.ic_error_state)
                .fitCenter()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model,
                                               Target<GlideDrawable> target, boolean isFirstResource) {
                        richNotifItemViewHolder.progressBar.setVisibility(View.GONE);
                        richNotifItemViewHolder.refreshButton.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        richNotifItemViewHolder.progressBar.setVisibility(View.GONE);
                        if (!"image".equals(mediaType)) {
                            richNotifItemViewHolder.play.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                }).into(target);
    }

    /**
     * Only the two URLs and the media type go to the viewer. The message id is used here to record
     * the metric after the launch.
     */
    private void startFullScreenRichNotification(String messageId, String mediaUrl, String imageUrl, String mediaType) {
        Intent richNotiViewerActivityIntent = new Intent(mContext, RichNotiViewerActivity.class);
        richNotiViewerActivityIntent.putExtra("rich_image_url", imageUrl);
        richNotiViewerActivityIntent.putExtra("rich_media_url", mediaUrl);
        richNotiViewerActivityIntent.putExtra("rich_media_type", mediaType);
        mContext.startActivity(richNotiViewerActivityIntent);
        InboxDataBaseManager.getInstance().updateRichNotifMetricStatus(messageId);
    }

    /**
     * Returns the record's own type, so the comparisons in onCreateViewHolder and onBindViewHolder
     * test notification type constants directly.
     */
    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Uses the profile drawable in both image slots.
     */
    private void setBitmapFromPath(ImageView imageView, String imagePath) {
        ImageUtils.loadCircularImage(mContext, imagePath, R.drawable.img_profile_driver,
                R.drawable.img_profile_driver, imageView, true);
    }

    private void setBitmapFromPath(ImageView imageView, String imagePath, int placeHolder) {
        ImageUtils.loadCircularImage(mContext, imagePath, R.drawable.img_profile_driver,
                placeHolder, imageView, true);
    }

    /**
     * The small type icon comes from a per-type drawable lookup and is used on the generic and
     * payment rows.
     */
    private void setNotiIconAndColor(ImageView notiIconImageView, OperatorNotification item) {
        notiIconImageView.setImageResource(ImageUtils.getIconForType(item.getType()));
    }

    /**
     * Returns the adapter's live list, not a copy, so any change made through it skips swapItems
     * and every notification.
     */
    public List<OperatorNotification> getItems() {
        return mItems;
    }

    /**
     * Holder for the generic layout. It is also used for every type that has no layout of its own.
     */
    public static class DriverGenericNotifItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ImageView driverIcon;
        TextView title;
        TextView message;
        TextView date;
        TextView time;

        public DriverGenericNotifItemViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_type);
            driverIcon = itemView.findViewById(R.id.iv_avatar);
            title = itemView.findViewById(R.id.tv_title);
            message = itemView.findViewById(R.id.tv_body);
            date = itemView.findViewById(R.id.tv_date);
            time = itemView.findViewById(R.id.tv_time);
        }
    }

    public static class PaymentReceivedNotifItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView message;
        TextView date;
        TextView time;

        public PaymentReceivedNotifItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_type);
            title = itemView.findViewById(R.id.tv_title);
            // The payment layout puts its body in tv_details rather than tv_body.
            message = itemView.findViewById(R.id.tv_details);
            date = itemView.findViewById(R.id.tv_date);
            time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Holder for the rich layout. The media preview reuses the iv_avatar id, and mRichContentFl is
     * the tap area for opening the media.
     */
    public static class RichNotifItemViewHolder extends RecyclerView.ViewHolder {
        ImageView media;
        TextView title;
        TextView message;
        TextView date;
        TextView time;
        ProgressBar progressBar;
        ImageView play;
        ImageView refreshButton;
        FrameLayout mRichContentFl;

        public RichNotifItemViewHolder(View itemView) {
            super(itemView);

            media = itemView.findViewById(R.id.iv_avatar);
            title = itemView.findViewById(R.id.tv_title);
            message = itemView.findViewById(R.id.tv_body);
            date = itemView.findViewById(R.id.tv_date);
            time = itemView.findViewById(R.id.tv_time);
            progressBar = itemView.findViewById(R.id.progress_bar);
            play = itemView.findViewById(R.id.iv_play);
            refreshButton = itemView.findViewById(R.id.refresh_button);
            mRichContentFl = itemView.findViewById(R.id.rich_content_fl);
        }
    }
}
