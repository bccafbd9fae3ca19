package com.lorvinor.android.operator.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.constants.Constants;

public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * @return the icon of a notification type (Constants.NOTIFICATION_TYPE_*)
     */
    public static int getIconForType(int type) {
        switch (type) {
            case Constants.NOTIFICATION_TYPE_DDD:
                return R.drawable.ic_notification_driver_denied_duty;
            case Constants.NOTIFICATION_TYPE_DRIVER_OFF_DUTY:
                return R.drawable.ic_notification_driver_off_duty;
            case Constants.NOTIFICATION_TYPE_DRIVER_ON_DUTY:
                return R.drawable.ic_notification_driver_on_duty;
            case Constants.NOTIFICATION_TYPE_DRIVER_LOGGED_OUT:
                return R.drawable.ic_notification_driver_logged_out;
            case Constants.NOTIFICATION_TYPE_DRIVER_LOGGED_IN:
                return R.drawable.ic_notification_driver_logged_in;
            case Constants.NOTIFICATION_TYPE_PAYMENT_RECEIVED:
                return R.drawable.ic_notification_payment_recieved;
            case Constants.NOTIFICATION_TYPE_ZENDESK_ACK:
            case Constants.NOTIFICATION_TYPE_SUPPORT_TICKET_UPDATE:
                return R.drawable.ic_notification_ticket;
            case Constants.NOTIFICATION_TYPE_SHIFT_DRIVER_OFF_ROAD:
            case Constants.NOTIFICATION_TYPE_SHIFT_CAR_OFF_ROAD:
            case Constants.NOTIFICATION_TYPE_DRIVER_OFF_ROAD:
                return R.drawable.ic_notification_offroaded;
            case Constants.NOTIFICATION_TYPE_SHIFT_ALERT:
                return R.drawable.ic_notification_shift_not_started;
            case Constants.NOTIFICATION_TYPE_DRIVER_IDLE_SINCE:
                return R.drawable.ic_notification_idle_time;
            case Constants.NOTIFICATION_TYPE_INCENTIVE:
                return R.drawable.ic_notification_incentive;
            case Constants.NOTIFICATION_TYPE_DRIVER_CANCELLATION:
                return R.drawable.ic_notification_penalty;
            case Constants.NOTIFICATION_TYPE_DRIVER_PERF_DOWNGRADED:
                return R.drawable.ic_notification_performance_down;
            case Constants.NOTIFICATION_TYPE_SRT_ACK:
                return R.drawable.ic_notification_safety_complaint;
            case Constants.NOTIFICATION_TYPE_DRIVER_PERFORMANCE_UPGRADE:
                return R.drawable.performance_upgrade;
            case Constants.NOTIFICATION_TYPE_SUVIDHA_CAR_APPLICATION_STATUS_UPDATE_PENDING:
            case Constants.NOTIFICATION_TYPE_SUVIDHA_DRIVER_APPLICATION_STATUS_UPDATE_PENDING:
                return R.drawable.pending;
            case Constants.NOTIFICATION_TYPE_SUVIDHA_CAR_APPLICATION_STATUS_UPDATE_APPROVED:
            case Constants.NOTIFICATION_TYPE_SUVIDHA_DRIVER_APPLICATION_STATUS_UPDATE_APPROVED:
                return R.drawable.approved;
            case Constants.NOTIFICATION_TYPE_SUVIDHA_CAR_APPLICATION_STATUS_UPDATE_REJECTED:
            case Constants.NOTIFICATION_TYPE_SUVIDHA_DRIVER_APPLICATION_STATUS_UPDATE_REJECTED:
                return R.drawable.failure;
            case Constants.NOTIFICATION_TYPE_SUVIDHA_CAR_APPLICATION_STATUS_UPDATE_RESUBMIT:
            case Constants.NOTIFICATION_TYPE_SUVIDHA_DRIVER_APPLICATION_STATUS_UPDATE_RESUBMIT:
                return R.drawable.resumbit;
            case Constants.NOTIFICATION_TYPE_GO_HOME_SWITCHED_ON_OFF:
                return R.drawable.go_home;
            case Constants.NOTIFICATION_TYPE_RIDE_RECOMPLETION:
                return R.drawable.recompleted_accounting;
            case Constants.NOTIFICATION_TYPE_PROMOTION:
                return R.drawable.ic_notification_promo;
            default:
                return R.drawable.ola;
        }
    }

    /**
     * @param categoryAliasName a car category (Constants.CAR_TYPE_*, Constants.CATEGORY_AUTO),
     *                          any case
     * @return its icon; unknown or null categories get the generic car category icon
     */
    public static int getIconForCarCategory(String categoryAliasName) {
        if (categoryAliasName == null) {
            return R.drawable.ic_car_category;
        }
        switch (categoryAliasName.toLowerCase()) {
            case Constants.CAR_TYPE_MICRO:
            case Constants.CAR_TYPE_MICRO_TFS_HATCHBACK:
                return R.drawable.micro;
            case Constants.CAR_TYPE_MINI:
            case Constants.CAR_TYPE_COMPACT:
            case Constants.CAR_TYPE_MINI_ECONOMY_SEDAN:
            case Constants.CAR_TYPE_MINI_TFS_SEDAN:
                return R.drawable.mini;
            case Constants.CAR_TYPE_SEDAN:
            case Constants.CAR_TYPE_PRIME:
            case Constants.CAR_TYPE_PRIME_LUXURY_SEDAN:
                return R.drawable.prime;
            case Constants.CAR_TYPE_PRIME_PLAY:
                return R.drawable.prime_play;
            case Constants.CAR_TYPE_LUX:
                return R.drawable.lux;
            case Constants.CAR_TYPE_SUV:
            case Constants.CAR_TYPE_ECONOMY_SUV:
                return R.drawable.suv;
            case Constants.CAR_TYPE_EXECUTIVE:
                return R.drawable.exec;
            case Constants.CAR_TYPE_KP:
            case Constants.CAR_TYPE_KP_COOL_CAB:
                return R.drawable.kaali_peeli;
            case Constants.CATEGORY_AUTO:
                return R.drawable.auto;
            default:
                return R.drawable.ic_car_category;
        }
    }

    /**
     * @return the density bucket of this device's screen: "ldpi", "mdpi", "hdpi", "xhdpi",
     * "xxhdpi" or "xxxhdpi"
     */
    public static String getScreenDensity() {
        int dpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        if (dpi <= DisplayMetrics.DENSITY_LOW) {
            return "ldpi";
        } else if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }

    /**
     * Loads the image at url into imageView, cut to a circle.
     *
     * @param placeholder shown while loading
     * @param error       shown when the url is empty or the load fails
     * @param centerCrop  crop the image to fill the view before rounding it
     */
    public static void loadCircularImage(Context context, String url, int placeholder, int error,
                                         final ImageView imageView, boolean centerCrop) {
        BitmapRequestBuilder<String, Bitmap> request = Glide.with(context).load(url).asBitmap()
                .placeholder(placeholder).error(error);
        if (centerCrop) {
            request = request.centerCrop();
        }
        request.into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circular = RoundedBitmapDrawableFactory.create(
                        imageView.getContext().getResources(), resource);
                circular.setCircular(true);
                imageView.setImageDrawable(circular);
            }
        });
    }
}
