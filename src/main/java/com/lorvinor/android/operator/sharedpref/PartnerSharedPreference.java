package com.lorvinor.android.operator.sharedpref;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvinor.android.core.sharedprefs.ObscuredSharedPreference;
import com.lorvinor.android.core.utils.CommonUtils;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.model.dashboard.DynamicAccountInfoModel;
import com.lorvinor.android.operator.model.fleet.FleetModel;
import com.lorvinor.android.operator.model.main.AuthenticatedConfigModel;

import java.lang.reflect.Type;
import java.util.UUID;

public class PartnerSharedPreference {

    private static final String TAG = DLogger.makeLogTag(PartnerSharedPreference.class);

    private static volatile PartnerSharedPreference pInstance = null;
    private ObscuredSharedPreference mObSharedPreference;
    private Context mContext;

    private final String preferenceFileName = "partnerSharedPreference";
    private final String OPERATOR_LOGIN_NUMBER = "operator_login_number";
    private final String OPERATOR_NAME = "operator_name";
    private final String OPERATING_CITY = "operating_city";
    private final String OPERATOR_COUNTRY = "operating_country";
    private final String OPERATING_CITIES = "operating_cities";
    private final String OPERATOR_PRIMARY_EMAIL_ID = "operator_primary_email_id";
    //keys for settings
    private final String SETTING_LOGOUT = "setting_logout";
    private final String SETTING_DOFD = "setting_dofd";
    private final String SETTING_INCENTIVE = "setting_incentive";
    private final String SETTING_DDD = "setting_ddd";
    private final String ACCOUNT_DETAILS_VERIFIED = "account_details_verified";
    private final String LOGGED_IN_STATUS = "logged_in_status";

    //GCM related keys
    private static final String GCM_TOKEN = "gcm_token";
    private static final String TOKEN_SENT_TO_SERVER = "gcm_token_sent";

    //key to indicate whether data has to be pushed to foxtrot server or not
    private final String PUSH_TO_FOXTROT = "push_to_foxtrot";

    //Key to store randomly generated operator app UUID, used to uniquely identify device
    private final String APP_UUID = "operator_app_uuid";
    //Device IMEI
    private final String DEVICE_IMEI = "operator_app_imei";
    //About- TnC URL
    private final String ABOUT_TNC_URL = "about_tnc_url";
    //Key to store if shift tutorial to be shown or not
    private final String SHIFT_TUTORIAL_COUNT = "shift_tutorial_count";
    //Key to store fleet model in shared preference for showing shift fleet info
    private final String SHIFT_FLEET_MODEL = "shift_fleet_model";
    //Key to inform reference of track tool tip has been shown or not
    private final String TRACK_TOOLTIP = "track_tooltip";
    //Key to inform if activity notification is showing
    private final String ACTIVITY_NOTIF_SHOWING = "activity_notif_showing";
    private final String FORCE_LOGOUT_INITIATED = "force_logout_initiated";
    private final String APP_VERSION_CODE = "app_version_code";
    /**
     * Shared pref key to mark if any new refresh api call has been initiated or not
     */
    private final String REFRESH_API_CALL_STATUS = "refresh_api_call_status";

    private final String ACCOUNT_STATEMENT_FIRST_TIME = "account_stmt_first_time";

    /**
     * Shared pref key to mark if the user's pan entry is valid or not
     */
    private final String IS_PAN_VALID = "is_pan_valid";

    private final String ACCOUNTING_DASHBOARD_SKELETON = "accounting_dashboard_skeleton";

    /**
     * Shared pref key to store the Drawer menu info (payload)
     */
    private final String LOCALISED_NAV_DRAWER_DATA = "localised_nav_drawer_data";
    /** Shared pref key to store the AuthenticatedConfigJSON (configs like from cities etc..)
     *
     */
    private final String CONFIG_JSON = "config_json";
    private final String CURRENT_LOCALE = "current_locale";
    private final String CURRENT_LOCALE_HASH = "current_locale_hash";

    private final Object prefsLock;

    private static final String KEY_FLASH_MODE = "key_flash_mode";
    private static final String KEY_DOWNLOAD_FILE_URI = "key_download_file_uri";
    private static final String KEY_DOWNLOAD_FILE_ID = "key_download_file_id";
    private static final String KEY_IDENTITY_CARD_KEY = "key_id_card_key";

    private PartnerSharedPreference(Context context) {
        mContext = context.getApplicationContext();
        mObSharedPreference = ObscuredSharedPreference.getPrefs(mContext, preferenceFileName, Context.MODE_PRIVATE);
        prefsLock = new Object();
    }

    /**
     * Only the first caller's context is used; later calls ignore the argument and return the same
     * instance. The constructor keeps the application context, so the singleton does not hold on
     * to an Activity.
     */
    public static PartnerSharedPreference getInstance(Context context) {
        if (pInstance == null) {
            synchronized (PartnerSharedPreference.class) {
                if (pInstance == null) {
                    pInstance = new PartnerSharedPreference(context);
                }
            }
        }
        return pInstance;
    }

    /**
     * This will save the Config JSON in Shared Preferences
     * @param jsonString
     */
    public void setConfigJson(String jsonString) {
        // Holds prefsLock, the lock shared by every synchronized accessor in this class, so these
        // guarded calls never interleave with one another. Unguarded accessors do not take it.
        synchronized (prefsLock) {
            mObSharedPreference.edit().putString(CONFIG_JSON, jsonString).apply();
        }
    }

    /**
     * Retrieve config json from preferences
     * @return
     */
    public String getConfigJson() {
        // Returns null until setConfigJson has stored a value.
        return mObSharedPreference.getString(CONFIG_JSON, null);
    }
    /**
     * set if application has to start listening to driver logout
     *
     * @param driverLogout
     */
    public void setSettingReceivePushForDriverLogout(boolean driverLogout) {
        synchronized (prefsLock) {
            mObSharedPreference.edit().putBoolean(SETTING_LOGOUT, driverLogout).apply();
        }
    }

    /**
     * get if application has to start listening to driver logout
     */
    public boolean getSettingReceivePushForDriverLogout() {
        synchronized (prefsLock) {
            // Like the other settings flags, this defaults to false until a value is stored.
            return mObSharedPreference.getBoolean(SETTING_LOGOUT, false);
        }
    }

    /**
     * set if application has to start listening to DOFD
     *
     * @param dofd
     */
    public void setSettingReceivePushForDOFD(boolean dofd) {
        synchronized (prefsLock) {
            mObSharedPreference.edit().putBoolean(SETTING_DOFD, dofd).apply();
        }
    }

    /**
     * get if application has to start listening to DOFD
     */
    public boolean getSettingReceivePushForDOFD() {
        synchronized (prefsLock) {
            return mObSharedPreference.getBoolean(SETTING_DOFD, false);
        }
    }

    /**
     * set if application has to start listening to incentive
     *
     * @param incentive
     */
    public void setSettingReceivePushForIncentive(boolean incentive) {
        synchronized (prefsLock) {
            mObSharedPreference.edit().putBoolean(SETTING_INCENTIVE, incentive).apply();
        }
    }

    /**
     * get if application has to start listening to incentive
     */
    public boolean getSettingReceivePushForIncentive() {
        synchronized (prefsLock) {
            return mObSharedPreference.getBoolean(SETTING_INCENTIVE, false);
        }
    }

    /**
     * set if application has to start listening to DDD
     *
     * @param ddd
     */
    public void setSettingReceivePushForDdd(boolean ddd) {
        synchronized (prefsLock) {
            mObSharedPreference.edit().putBoolean(SETTING_DDD, ddd).apply();
        }
    }

    /**
     * get if application has to start listening to DDD
     */
    public boolean getSettingReceivePushForDdd() {
        synchronized (prefsLock) {
            return mObSharedPreference.getBoolean(SETTING_DDD, false);
        }
    }

    /**
     * get the info if the account details are verified
     */
    public boolean isAccountDetailVerified() {
        // Defaults to false until a status is stored; clear() also sets it back to false.
        return mObSharedPreference.getBoolean(ACCOUNT_DETAILS_VERIFIED, false);
    }

    /**
     * set the status of account details verification
     *
     * @param value
     */
    public void setAccountDetailVerifiedStatus(boolean value) {
        mObSharedPreference.edit().putBoolean(ACCOUNT_DETAILS_VERIFIED, value).apply();
    }

    /**
     * Used for storing the token received from GCM server.
     *
     * @param token token received from the gcm server.
     */
    public void setToken(String token) {
        mObSharedPreference.edit().putString(GCM_TOKEN, token).apply();
    }

    /**
     * Used to get the cached token from the application. If #setToken method is not called, this will return null
     *
     * @return token previously received from the gcm server
     */
    public String getToken() {
        // Returns null until a token is stored, and again after clear().
        return mObSharedPreference.getString(GCM_TOKEN, null);
    }

    /**
     * Used for storing the status of token sent to the operator server
     *
     * @param status Status of the token sent to the operator server
     */
    public void setTokenSent(boolean status) {
        mObSharedPreference.edit().putBoolean(TOKEN_SENT_TO_SERVER, status).apply();
    }

    /**
     * Used for capturing the status of the token sent to the operator server or not
     *
     * @return true if token successfully sent to the operator server, otherwise false
     */
    public boolean isGcmTokenSent() {
        // Defaults to false, and clear() resets it to false whenever the token is cleared.
        return mObSharedPreference.getBoolean(TOKEN_SENT_TO_SERVER, false);
    }

    /**
     * Saves whether the activity notification is showing.
     * @param activityNotifShowing Pass to indicate whether activity notification is showing
     */
    public void setActivityNotifShowing(boolean activityNotifShowing) {
        mObSharedPreference.edit().putBoolean(ACTIVITY_NOTIF_SHOWING, activityNotifShowing).apply();
    }

    /**
     * The previously set activity notification available.
     */
    public boolean getActivityNotifShowing () {
        return mObSharedPreference.getBoolean(ACTIVITY_NOTIF_SHOWING, false);
    }

    /**
     * Sets if user PAN is valid or not
     * @param isValid Pass as a boolean to indicate the current state of user entered PAN
     */
    public void setIsPanValid(boolean isValid) {
        mObSharedPreference.edit().putBoolean(IS_PAN_VALID, isValid).apply();
    }

    /**
     * Retrieves if the PAN is valid or not
     * @return current state of PAN
     */
    public boolean getIsPanValid() {
        // Defaults to false until a value is stored; clear() also resets it to false.
        return mObSharedPreference.getBoolean(IS_PAN_VALID, false);
    }

    public void setApplicationVersionCode(int versionCode) {
        mObSharedPreference.edit().putInt(APP_VERSION_CODE, versionCode).apply();
    }

    public int getApplicationVersionCode() {
        // When nothing has been stored yet, this returns the installed app's version code. A
        // first-run comparison against the current version therefore sees no change.
        return mObSharedPreference.getInt(APP_VERSION_CODE, CommonUtils.getAppVersionCode(OCApplication.getAppContext()));
    }

    /**
     * Sets a boolean flag into shared pref indicating if data needs to be pushed to foxtrot
     * or not.
     * @param pushToFoxtrot true = data can be pushed to foxtrot, otherwise false
     */
    public void setPushToFoxtrot(boolean pushToFoxtrot) {
        mObSharedPreference.edit().putBoolean(PUSH_TO_FOXTROT, pushToFoxtrot).apply();
    }

    /**
     * Used to retrieve the boolean flag indicating if data needs to be pushed to foxtrot of not.
     * <b>Note:</b>If key is not set, default value is returned as true
     * @return true = data can be pushed to foxtrot, otherwise false
     */
    public boolean getPushToFoxtrot() {
        // This defaults to true, so data is pushed until the flag is explicitly turned off.
        return mObSharedPreference.getBoolean(PUSH_TO_FOXTROT, true);
    }

    /**
     * Used to set unique operator app UUID
     * @param random random UUID generated
     */
    private void setAppUuid(String random) {
        mObSharedPreference.edit().putString(APP_UUID, random).apply();
    }

    /**
     * Used to return the UUID generated. If {@link #setAppUuid(String)} not called, it will
     * generate a random UUID and return
     * @return operator app UUID - not null
     */
    public String getAppUuid() {
        // An empty stored value is treated the same as a missing one. A fresh random UUID is
        // generated and persisted, so later calls return the same string.
        String uuid = mObSharedPreference.getString(APP_UUID, null);
        if(TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            setAppUuid(uuid);
        }
        return uuid;
    }

    public void setOperatorLoginNumber(String number) {
        mObSharedPreference.edit().putString(OPERATOR_LOGIN_NUMBER , number).apply();
    }

    /**
     * Used for getting the current logged in operator number
     * @return String  operator login number, Null if operator not logged into the application
     */
    public String getOperatorLoginNumber() {
        // Returns null before login and after clear(), which stores null here.
        return  mObSharedPreference.getString(OPERATOR_LOGIN_NUMBER, null);
    }

    public void setOperatorName(String operatorName) {
        mObSharedPreference.edit().putString(OPERATOR_NAME , operatorName).apply();
    }

    /**
     * Used for getting the primary email ID of the operator
     *
     * @return String  operator primary email_id, empty if not set
     */
    public String getOperatorPrimaryEmailID() {
        return mObSharedPreference.getString(OPERATOR_PRIMARY_EMAIL_ID, "");
    }

    /**
     * Used to set the Operator Primary EmailID, ignored if null
     *
     * @param emailID Email ID
     */
    public void setOperatorPrimaryEmailID(String emailID) {
        // Null is ignored, so this setter cannot clear the stored email; clear() does not reset it
        // either.
        if(emailID != null)
            mObSharedPreference.edit().putString(OPERATOR_PRIMARY_EMAIL_ID, emailID).apply();
    }

    /**
     * Used to return the current logged into operator's name.
     * @return String - null if operator not logged in
     */
    public String getOperatorName() {
        // clear() stores "" rather than null, so after logout this returns "" and not null.
        return mObSharedPreference.getString(OPERATOR_NAME, null);
    }

    public void setTnCUrl(String url) {
        mObSharedPreference.edit().putString(ABOUT_TNC_URL,url).apply();
    }

    public String getTnCUrl() {
        return mObSharedPreference.getString(ABOUT_TNC_URL, null);
    }

    /**
     * To set the flag indicating if force logout has been initiated or not
     * @param forceLogout
     */
    public void setForceLogoutInitiated(boolean forceLogout) {
        mObSharedPreference.edit().putBoolean(FORCE_LOGOUT_INITIATED,forceLogout).apply();
    }

    /**
     * Retrieves the flag indicating if force logout has been initiated
     * @return true if force logout initiated, otherwise return false.
     */
    public boolean isForceLogoutInitiated () {
        // Defaults to false until the flag is set.
        return mObSharedPreference.getBoolean(FORCE_LOGOUT_INITIATED, false);
    }

    /**
     * Used for resetting the stored operator data to defaults.
     */
    public void clear() {
        setAccountDetailVerifiedStatus(false);
        setSettingReceivePushForDOFD(false);
        setSettingReceivePushForDriverLogout(false);
        setSettingReceivePushForIncentive(false);
        setSettingReceivePushForDdd(false);
        setToken(null);
        setTokenSent(false);
        setOperatorLoginNumber(null);
        // This stores an empty string rather than "[]", so after a clear getOperatingCityList
        // returns "" instead of its usual empty JSON array.
        setOperatingCitiesList("");
        setOperatingCity("");
        setOperatorName("");
        setIsPanValid(false);
        setIdentityCardKey("");
        //clear the first time check so that account statement popup
        //will be shown during first time of login
        setAccountStatementUsedFirstTime(true);
        clearDrawerMenuInfoFromCache();
        clearLocaleInfo();
        //remove the cached accounting dashboard skeleton on logout
        removeAccountingDashboardSkeleton();
        setFlashMode("");
        //set the default country on logout
        setOperatingCountry("IN");
    }

    private void clearLocaleInfo() {
        //clear the locale info on logout
        setCurrentLocale("en-us");
        setCurrentLocaleHash("");
    }

    /**
     * Store the device imei - used as a fallback for request header
     * @param imei
     */
    public void setDeviceIMEI(String imei) {
        mObSharedPreference.edit().putString(DEVICE_IMEI, imei).apply();
    }

    /** Retrieve the cached value of device imei - used as a fallback for request header
     * @return IMEI of the Device - could be null
     */
    public String getDeviceIMEI() {
        // Falls back to an empty string, not null, when the key is absent.
        return mObSharedPreference.getString(DEVICE_IMEI, "");
    }


    /**
     * Set the operating City List of the operator
     * @param cityList
     */
    public void setOperatingCitiesList(String cityList) {
        mObSharedPreference.edit().putString(OPERATING_CITIES, cityList).apply();
    }

    /**
     * Get the operating City List of the current logged in operator
     * @return City List json in string format
     */
    public String getOperatingCityList() {
        // The default "[]" lets a JSON array parser read a missing list as empty.
        return mObSharedPreference.getString(OPERATING_CITIES, "[]");
    }

    /**
     * Set the operating Country code of the operator
     * @param countryCode
     */
    public void setOperatingCountry(String countryCode) {
        mObSharedPreference.edit().putString(OPERATOR_COUNTRY, countryCode).apply();
    }

    /**
     * Get the operating Country code of the current logged in operator
     * @return country code
     */
    public String getOperatingCountry() {
        // The default country code is the same one clear() restores.
        return mObSharedPreference.getString(OPERATOR_COUNTRY, "IN");
    }

    /**
     * Set the operating City
     * @param cityName
     */
    public void setOperatingCity(String cityName) {
        mObSharedPreference.edit().putString(OPERATING_CITY, cityName).apply();
    }

    /**
     * Get the operating City
     * @return cityName
     */
    public String getOperatingCity() {
        // Returns an empty string both when the key was never set and after clear().
        return mObSharedPreference.getString(OPERATING_CITY, "");
    }

    /**
     * Used to update the number of times the shift tutorial has been shown to the user.
     */
    public void updateShiftTutorial() {
        int tutorialCount = mObSharedPreference.getInt(SHIFT_TUTORIAL_COUNT, 0);
        // The first call reads the missing key as 0 and stores -1, so showShiftTutorial then
        // returns false. Each further call keeps counting down, so the tutorial never shows again
        // unless the key is reset.
        mObSharedPreference.edit().putInt(SHIFT_TUTORIAL_COUNT, tutorialCount-1).apply();
    }

    /**
     * Used to return the number of times the shift tutorial has been shown to the user.
     * @return true if user has opened shift screen for less then 1 times, otherwise false.
     */
    public boolean showShiftTutorial() {
        // An absent key defaults to 1, so the tutorial shows until updateShiftTutorial has run
        // once. For example, absent gives 1 and true; after one update the stored value is -1 and
        // the result is false.
        int tutorialCount = mObSharedPreference.getInt(SHIFT_TUTORIAL_COUNT, 1);
        return tutorialCount >= 1;
    }

    /**
     * Used to update the current selected fleet to shared preference for showing fleet info
     * when shift screen re launched/rotated.
     * @param fleetModel Fleet model details.
     */
    public void setShiftFleet(FleetModel fleetModel) {
        // A null model stores null under the key, and getShiftFleet then returns null.
        if(fleetModel != null) {
            Gson gson = new Gson();
            mObSharedPreference.edit().putString(SHIFT_FLEET_MODEL,
                    gson.toJson(fleetModel)).apply();
        } else {
            mObSharedPreference.edit().putString(SHIFT_FLEET_MODEL, null).apply();
        }
    }

    public void setCurrentLocale(String locale) {
        mObSharedPreference.edit().putString(CURRENT_LOCALE, locale).apply();
    }

    public String getCurrentLocale() {
        // The default is the same locale that clearLocaleInfo restores.
        return mObSharedPreference.getString(CURRENT_LOCALE, "en-us");
    }

    /**
     * save Locale hash info
     * @param localeHash
     */
    public void setCurrentLocaleHash(String localeHash) {
        mObSharedPreference.edit().putString(CURRENT_LOCALE_HASH, localeHash).apply();
    }

    /**
     * retrieve locale hash info
     * @return locale hash
     */
    public String getCurrentLocaleHash() {
        // Returns null only if the key was never written; after clear() it returns "".
        return mObSharedPreference.getString(CURRENT_LOCALE_HASH, null);
    }
    /**
     * Used to return the selected shift fleet model if current instance does not exist.
     * @return FleetModel, if {@code #setShiftFleet(FleetModel)} not used, this will return null.
     */
    public FleetModel getShiftFleet() {
        String json = mObSharedPreference.getString(SHIFT_FLEET_MODEL, null);
        // Both null and an empty string mean no fleet is saved.
        if(!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, FleetModel.class);
        } else {
            return null;
        }
    }

    /**
     * Flag to set if track tool tip is shown
     *
     * @param trackToolTip
     */
    public void setTrackToolTipUIShowStatus(boolean trackToolTip) {
        synchronized (prefsLock) {
            mObSharedPreference.edit().putBoolean(TRACK_TOOLTIP, trackToolTip).apply();
        }
    }

    /**
     * get the status of tool tip ui
     */
    public boolean getTrackToolTipUIShowStatus() {
        synchronized (prefsLock) {
            // This defaults to true until a status is stored.
            return mObSharedPreference.getBoolean(TRACK_TOOLTIP, true);
        }
    }


    /**
     * Set Current state of the refresh api call
     * @param status - true if refresh call initiated or false to say completed
     */

    public void setRefreshApiCallStatus(boolean status){
        synchronized (prefsLock) {
            mObSharedPreference.edit().putBoolean(REFRESH_API_CALL_STATUS, status).apply();
        }
    }

    /**
     * get state of refresh api call
     */

    public boolean isRefreshApiCallInitiated(){
        synchronized (prefsLock) {
            // Defaults to false, meaning no refresh is in progress.
            return mObSharedPreference.getBoolean(REFRESH_API_CALL_STATUS, false);
        }
    }

    /**
     * Used to retrieve the account statement dialog shown status
     *
     * @return true - indicates that the account statement dialog not seen yet
     * false - dialog already shown. No need to show again
     */
    public boolean isAccountStatementUsedFirstTime() {
        synchronized (prefsLock) {
            // This defaults to true, meaning the dialog counts as not yet shown on a fresh install
            // or after clear().
            return mObSharedPreference.getBoolean(ACCOUNT_STATEMENT_FIRST_TIME, true);
        }
    }

    /**
     * Used to set the account statement dialog shown status
     *
     * @param usedFirstTime
     */
    public void setAccountStatementUsedFirstTime(boolean usedFirstTime) {
        synchronized (prefsLock) {
            mObSharedPreference.edit().putBoolean(ACCOUNT_STATEMENT_FIRST_TIME, usedFirstTime).apply();
        }
    }

    /**
     * clear cached json meant for forming the drawer menu
     */
    private void clearDrawerMenuInfoFromCache() {
        // This writes "" instead of removing the key, so after a clear
        // getCachedLocalisedNavDrawerJSON returns "" rather than null. Callers should treat both
        // as absent.
        mObSharedPreference.edit().putString(LOCALISED_NAV_DRAWER_DATA, "").apply();
    }

    /**
     * cache the localised Drawer menu payload
     * @param data payload to cache
     */
    public void cacheLocalisedNavDrawerData(final AuthenticatedConfigModel.LocalisedNavDrawerData data) {
        synchronized (prefsLock) {
            // A null payload is ignored, which leaves any previously cached drawer data in place.
            if(data != null) {
                Gson gson = new Gson();
                mObSharedPreference.edit().putString(LOCALISED_NAV_DRAWER_DATA, gson.toJson(data)).apply();
            }
        }
    }

    /**
     * retrieve cached Navigation drawer json
     * @return json or null
     */
    public String getCachedLocalisedNavDrawerJSON() {
        return mObSharedPreference.getString(LOCALISED_NAV_DRAWER_DATA, null);
    }

    /**
     * Cache the Dyn Acc skeleton
     * @param dynamicAccountInfoModel
     */
    public void saveAccountingDashboardSkeleton(DynamicAccountInfoModel dynamicAccountInfoModel) {
        if (dynamicAccountInfoModel != null) {
            Gson gson = new Gson();
            Type dynAccSkeletonType = new TypeToken<DynamicAccountInfoModel>(){}.getType();
            // The TypeToken fixes the serialized type to DynamicAccountInfoModel, matching the
            // type used when reading the skeleton back.
            mObSharedPreference.edit().putString(ACCOUNTING_DASHBOARD_SKELETON, gson.toJson(dynamicAccountInfoModel, dynAccSkeletonType)).apply();
        }
    }

    /**
     * Removed the cached accounting dashboard skeleton
     */
    private void removeAccountingDashboardSkeleton() {
        // This writes "" instead of removing the key; getAccountingDashboardSkeleton treats "" as
        // absent and returns null.
        mObSharedPreference.edit().putString(ACCOUNTING_DASHBOARD_SKELETON, "").apply();
    }

    /**
     * Get the cached AccountingDashboard
     * @return AccountingDashboard
     */
    public DynamicAccountInfoModel getAccountingDashboardSkeleton() {
        Gson gson = new Gson();
        // An empty string marks "no skeleton", both when the key is absent and after
        // removeAccountingDashboardSkeleton.
        String dynamicAccountingSkeletonInfo = mObSharedPreference.getString(ACCOUNTING_DASHBOARD_SKELETON, "");
        DynamicAccountInfoModel dynamicAccountInfoModel = null;
        if (TextUtils.isEmpty(dynamicAccountingSkeletonInfo)) return dynamicAccountInfoModel;
        // Any parse failure is swallowed and the method returns null, so callers must handle null
        // for both missing and unreadable data.
        try {
            Type dynAccSkeletonType = new TypeToken<DynamicAccountInfoModel>(){}.getType();
            dynamicAccountInfoModel = gson.fromJson(dynamicAccountingSkeletonInfo, dynAccSkeletonType);
        } catch (Exception ignored) {
        }
        return dynamicAccountInfoModel;
    }

    /**
     * Saves the current Flash mode
     * @param currentFlashMode
     */
    public void setFlashMode(String currentFlashMode) {
        mObSharedPreference.edit().putString(KEY_FLASH_MODE, currentFlashMode).apply();

    }

    public String getFlashMode() {
        // Returns an empty string both when never set and after clear().
        return mObSharedPreference.getString(KEY_FLASH_MODE, "");

    }

    /**
     * Returns uri of the downloaded file
     * @return uri of the downloaded file
     */
    public String getDownloadedFileUri() {
        return mObSharedPreference.getString(KEY_DOWNLOAD_FILE_URI, "");
    }
    /**
     * Returns download ID of the downloaded file
     * @return download ID of the downloaded file
     */
    public long getDownloadedFileID() {
        // 0 is returned when no download ID has been stored.
        return mObSharedPreference.getLong(KEY_DOWNLOAD_FILE_ID, 0L);
    }

    /**
     * Saves the uri of the downloaded file
     * @param uri of the downloaded file
     */
    public void setDownloadedFileUri(Uri uri) {
        // The uri must not be null; uri.toString() is called directly.
        mObSharedPreference.edit().putString(KEY_DOWNLOAD_FILE_URI, uri.toString()).apply();
    }

    /**
     * Saves the ID of the downloaded file
     * @param mDownloadedFileID of the downloaded file
     */
    public void setDownloadedFileID(long mDownloadedFileID) {
        mObSharedPreference.edit().putLong(KEY_DOWNLOAD_FILE_ID, mDownloadedFileID).apply();
    }

    public void setIdentityCardKey(String keyFile) {
        mObSharedPreference.edit().putString(KEY_IDENTITY_CARD_KEY,keyFile).apply();
    }

    public String getIdentityCardKey() {
        // Returns an empty string both when never set and after clear().
        return mObSharedPreference.getString(KEY_IDENTITY_CARD_KEY,"");
    }
}
