/*
 * Notification entry for a driver's login or duty change. The constructor maps a type code to a
 * drawable, passes it with the title, status and timestamp to NotificationModel, and keeps the car
 * registration number and driver icon path.
 */
package com.lorvinor.android.operator.model.notification;

import com.lorvinor.android.operator.R;

public class DriverStatusNotificationModel extends NotificationModel {
    public static final int NOTI_LOGGED_IN = 0;
    public static final int NOTI_LOGGED_OUT = 1;
    public static final int NOTI_ON_DUTY = 2;
    public static final int NOTI_OFF_DUTY = 3;
    private String mCarRegNo;
    private String mDriverIconPath;
    /**
     * Static, so one value is shared by every instance; only setStatusNotiType changes it, and the
     * constructor does not.
     */
    private static int mStatusNotiType;

    /**
     * Any code outside 0 to 3 falls through the switch and yields -1, which the constructor then
     * passes on as the icon.
     */
    private static int getNotificationIcon(int notificationType) {
        switch (notificationType) {
        case NOTI_LOGGED_IN:
            return R.drawable.ic_notification_driver_logged_in;
        case NOTI_LOGGED_OUT:
            return R.drawable.ic_notification_driver_logged_out;
        case NOTI_ON_DUTY:
            return R.drawable.ic_notification_driver_on_duty;
        case NOTI_OFF_DUTY:
            return R.drawable.ic_notification_driver_off_duty;
        }
        return -1;
    }

    /**
     * Login and on-duty codes share one hex colour, logout and off-duty codes share another, and
     * any other code gives an empty string.
     */
    private static String getNotificationIconColor(int notificationType) {
        switch (notificationType) {
        case NOTI_LOGGED_IN:
        case NOTI_ON_DUTY:
            return "#7cb342";
        case NOTI_LOGGED_OUT:
        case NOTI_OFF_DUTY:
            return "#e53935";
        }
        return "";
    }

    public static int getStatusNotiType() {
        return mStatusNotiType;
    }

    public static void setStatusNotiType(int statusNotiType) {
        DriverStatusNotificationModel.mStatusNotiType = statusNotiType;
    }

    public DriverStatusNotificationModel(int notificationType, String title, String carRegNo, String driverIcon,
            String status, String timeStamp) {
        // For example, NOTI_OFF_DUTY (3) selects ic_notification_driver_off_duty before the
        // superclass stores it.
        super(getNotificationIcon(notificationType), title, status, timeStamp);
        this.mCarRegNo = carRegNo;
        this.mDriverIconPath = driverIcon;
    }

    public void setCarRegNo(String carRegNo) {
        this.mCarRegNo = carRegNo;
    }

    public void setDriverIconPath(String driverIcon) {
        this.mDriverIconPath = driverIcon;
    }

    public String getCarRegNo() {
        return mCarRegNo;
    }

    public String getDriverIconPath() {
        return mDriverIconPath;
    }
}
