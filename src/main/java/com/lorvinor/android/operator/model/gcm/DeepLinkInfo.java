/*
 * Read-only carrier for deep link details, created only through the nested Builder because the
 * constructor is private. Callers set raw values on the Builder in any order, then build()
 * normalises them: an empty or unknown landing page becomes DEFAULT_LANDING_PAGE, an empty or
 * unknown system becomes an empty string, and a null Uri becomes Uri.EMPTY. Every other value is
 * copied across unchecked, and the getters expose the result.
 */
package com.lorvinor.android.operator.model.gcm;

import android.net.Uri;
import android.text.TextUtils;

public class DeepLinkInfo {

    /*** Landing pages for Deep Link */
    public static final String DEFAULT_LANDING_PAGE = "nf";
    /**
     * Built from DEFAULT_LANDING_PAGE, so changing that constant also changes the landing_page
     * query value here.
     */
    public static final String DEFAULT_DEEPLINK = "olaoperator://app/launch?landing_page=" + DEFAULT_LANDING_PAGE;

    /*** DL Intent extra keys */
    public static final String DL_KEY_LANDING_PAGE = "landing_page";
    public static final String DL_KEY_LICENSE_NUMBER = "licenseNumber";
    public static final String DL_KEY_MESSAGE_ID = "messageId";
    public static final String DL_KEY_DEEPLINK_CONFIG = "deepLinkConfig";
    public static final String DL_KEY_SUGAR_ID = "sugar_id";
    public static final String DL_KEY_TIMESTAMP = "timestamp";
    public static final String DL_KEY_DEEPLINK_CONFIG_METHOD = "method";
    public static final String DL_KEY_DEEPLINK_CONFIG_URL = "url";
    public static final String DL_KEY_DEEPLINK_CONFIG_BODY = "body";
    public static final String DL_KEY_DEEPLINK_CONFIG_SYSTEM = "system";

    /*** Deeplink */
    private Uri mData;
    private String mLandingPage;
    /**
     * Stays false unless the Builder's deepLinked(true) was called before build().
     */
    private boolean mIsDeeplinked = false;
    private String mSugarId;
    private String mMessageId;
    private long mTimeStamp;
    private String mLicenseNumber;
    private String mDeepLinkConfig;
    private String mUrl;
    private String mSystem;

    /**
     * Private so every instance passes through Builder.build() and its normalisation.
     */
    private DeepLinkInfo() {
    }

    public Uri getData() {
        return mData;
    }

    public String getDeepLinkConfig() {
        return mDeepLinkConfig;
    }

    public String getLandingPage() {
        return mLandingPage;
    }

    public String getLicenseNumber() {
        return mLicenseNumber;
    }

    public String getSugarId() {
        return mSugarId;
    }

    public String getSystem() {
        return mSystem;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isDeeplinked() {
        return mIsDeeplinked;
    }

    public static class Builder {

        private Uri data;
        private String deepLinkConfig;
        private boolean deeplinked = false;
        private String landingPage;
        private String licenseNumber;
        private String messageId;
        private String sugarId;
        private long timeStamp;
        private String url;
        private String system;

        /**
         * Parses a decimal string. Null or empty leaves the previous value, which is 0 for a fresh
         * Builder. "1500" yields 1500, while a non-numeric string such as "12a" makes Long.valueOf
         * throw NumberFormatException to the caller.
         */
        public Builder timestamp(String timeStamp) {
            if (!TextUtils.isEmpty(timeStamp))
                this.timeStamp = Long.valueOf(timeStamp);

            return this;
        }

        /**
         * The normalised values are written back into the Builder's own fields, so a later build()
         * reuses them. isEmpty is checked first, so the string switches below never receive null,
         * which would throw. Example: landingPage "xy" is not in the list and becomes "nf"; system
         * "Track" fails the case-sensitive match and becomes ""; a null data becomes Uri.EMPTY, so
         * getData() on the result is never null.
         */
        public DeepLinkInfo build() {
            if (TextUtils.isEmpty(landingPage) || !isValidLandingPage(landingPage)) {
                landingPage = DEFAULT_LANDING_PAGE;
            }
            if (TextUtils.isEmpty(system) || !isValidSystem(system)) {
                system = "";
            }
            if (null == data) {
                data = Uri.EMPTY;
            }

            DeepLinkInfo deepLinkInfo = new DeepLinkInfo();

            deepLinkInfo.mLandingPage = landingPage;
            deepLinkInfo.mIsDeeplinked = deeplinked;
            deepLinkInfo.mSugarId = sugarId;
            deepLinkInfo.mMessageId = messageId;
            deepLinkInfo.mTimeStamp = timeStamp;
            deepLinkInfo.mData = data;
            deepLinkInfo.mLicenseNumber = licenseNumber;
            deepLinkInfo.mDeepLinkConfig = deepLinkConfig;
            deepLinkInfo.mUrl = url;
            deepLinkInfo.mSystem = system;

            return deepLinkInfo;
        }

        /**
         * Exact, case-sensitive match against the fixed set of accepted landing page codes. A new
         * page must be added as a case here, or build() will replace it with the default.
         */
        private boolean isValidLandingPage(String landingPage) {
            switch (landingPage) {
                case "db":
                case "dp":
                case "if":
                case "nf":
                case "cp":
                case "op":
                case "sf":
                case "wv":
                case "tf":
                case "sp":
                case "ef":
                case "dpf":
                case "dqf":
                case "fdf":
                case "fcf":
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Same exact, case-sensitive check for the system value. Anything not listed is blanked to
         * "" by build().
         */
        private boolean isValidSystem(String system) {
            switch (system) {
                case "track":
                case "earnings":
                case "support":
                case "quality":
                case "incentive":
                case "nps":
                case "suvidha":
                    return true;
                default:
                    return false;
            }
        }

        public Builder data(Uri data) {
            this.data = data;
            return this;
        }

        public Builder deepLinkConfig(String deepLinkConfig) {
            this.deepLinkConfig = deepLinkConfig;
            return this;
        }

        public Builder deepLinked(boolean deeplinked) {
            this.deeplinked = deeplinked;
            return this;
        }

        public Builder landingPage(String landingPage) {
            this.landingPage = landingPage;
            return this;
        }

        public Builder licenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
            return this;
        }

        public Builder messageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder sugarID(String sugarID) {
            this.sugarId = sugarID;
            return this;
        }

        public Builder system(String system) {
            this.system = system;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }
    }

}
