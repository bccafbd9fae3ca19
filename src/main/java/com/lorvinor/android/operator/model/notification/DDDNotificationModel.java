/*
 * Notification entry that always uses the ic_notification_driver_denied_duty drawable as its icon.
 * It adds a car registration number, a driver icon path and a CRN detail string to the title,
 * status and timestamp that NotificationModel keeps.
 */
package com.lorvinor.android.operator.model.notification;

import com.lorvinor.android.operator.R;

public class DDDNotificationModel extends NotificationModel {
    private String mCarRegNo;
    private String mDriverIconPath;
    private String mCRNDetail;
    /**
     * Static, so every instance shares this one icon resource, and nothing in the class changes
     * it.
     */
    private static int DDD_ICON = R.drawable.ic_notification_driver_denied_duty;

    /**
     * The parameter order differs from the superclass call: title comes first here, crnDetail sits
     * before carRegNo, and status and timeStamp come last.
     */
    public DDDNotificationModel(String title, String crnDetail, String carRegNo, String driverIcon, String status,
            String timeStamp) {
        super(DDD_ICON, title, status, timeStamp);
        this.mDriverIconPath = driverIcon;
        this.mCRNDetail = crnDetail;
        this.mCarRegNo = carRegNo;
    }

    public void setCarRegNo(String carRegNo) {
        this.mCarRegNo = carRegNo;
    }

    public void setDriverIconPath(String driverIcon) {
        this.mDriverIconPath = driverIcon;
    }

    public void setCRNDetail(String CRNDetail) {
        this.mCRNDetail = CRNDetail;
    }

    public String getCarRegNo() {
        return mCarRegNo;
    }

    public String getDriverIconPath() {
        return mDriverIconPath;
    }

    public String getCRNDetail() {
        return mCRNDetail;
    }
}
