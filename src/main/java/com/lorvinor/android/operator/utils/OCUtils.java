/*
 * Static helpers for the operator app. They launch intents for the dialer, the store page and the
 * profile screen, check Google Play services, and convert dp and sp to pixels. They also show the
 * email-statement result dialog, split session lists into web and app groups by token type, put
 * the country code into policy URLs and log analytics events. No instance state is kept, but many
 * methods read shared singletons (OCApplication's config and context, PartnerSharedPreference,
 * Localisation), so those must be ready before these calls.
 */
package com.lorvinor.android.operator.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lorvinor.android.auth.model.response.SessionListResponse;
import com.lorvinor.android.core.utils.CommonUtils;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.model.fleet.FleetDriver;
import com.lorvinor.android.operator.model.main.AuthenticatedConfigModel;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.profile.ProfileActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OCUtils {

    private static final String TAG = DLogger.makeLogTag("OCUtils");

    /**
     * Returns true when at least one activity can handle the intent in the default category; an
     * empty query result gives false.
     */
    public static boolean isAvailable(Context context, Intent intent) {
        final PackageManager mgr = context.getPackageManager();
        final List<ResolveInfo> list = mgr.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    public static boolean hasSupportForBrowserIntent(Context context) {
        return true;
    }

    /**
     * Scenario codes for showEmailSentConfirmationDialog; any other value shows no dialog at all.
     */
    public static final int EMAIL_STATEMENT_SUCCESS = 1;
    public static final int EMAIL_STATEMENT_FAILED = 2;
    public static final int EMAIL_STATEMENT_CONDITIONS_NOT_MET = 3;
    /**
     * Request code given to the Play services error dialog, so the result of the resolution comes
     * back to the activity under this code.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;

    /**
     * Check whether the device has play services.
     *
     * @param context The context to check.
     * @return True if supported device and False otherwise.
     */
    public static boolean checkPlayServices(final Activity context) {
        // Any status other than SUCCESS counts as unsupported, including ones the user could fix;
        // getErrorDialog is what offers that fix.
        final int googlePlayServicesAvailability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (googlePlayServicesAvailability != ConnectionResult.SUCCESS) {
            DLogger.i(TAG, "checkPlayServices:: This device is not supported.");
            return false;
        }

        DLogger.i(TAG, "checkPlayServices:: Device supported.");
        return true;
    }

    /**
     * Launch the play store for the requested package with the link show Update.
     *
     * @param context Launch intent source activity.
     */
    public static void updateAppViaPlayStore(final Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this be started from a non-activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final String appName = context.getPackageName();
        // The package name becomes the id query parameter, e.g. package com.example.app opens
        // ...details?id=com.example.app.
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appName));
        context.startActivity(intent);
    }

    /**
     * Get an error dialog for resolving the play services problem.
     * @param context Context for whom to get the dialog.
     * @return Dialog to be shown on the specified activity, or null if play services are available.
     */
    public static Dialog getErrorDialog(Activity context) {
        GoogleApiAvailability gApi = GoogleApiAvailability.getInstance();
        final int resultCode = gApi.isGooglePlayServicesAvailable(context);
        DLogger.i(TAG, "getErrorDialog:: resultCode = " + resultCode);
        // A dialog is built only for a failure code; when services are available the caller gets
        // null and must check for it.
        if (resultCode != ConnectionResult.SUCCESS) {
            return gApi.getErrorDialog(context, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST);
        }
        return null;
    }

    /*
    * @param context Activity
    * @param driver driver object of FleetDriver class
    */
    public static boolean makeCallToDriver(Context context, FleetDriver driver, String source) {
        // A null or empty number returns false with nothing launched or logged; the driver itself
        // must not be null.
        if (!TextUtils.isEmpty(driver.driverNumber)) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            String uri = "tel:" + driver.driverNumber;
            callIntent.setData(Uri.parse(uri));
            // Checking for a handler first means a device with no dialer returns false instead of
            // failing in startActivity.
            if (callIntent.resolveActivity(context.getPackageManager()) != null) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; the chooser adds a localised title.
                context.startActivity(Intent.createChooser(callIntent, Localisation.getInstance().getString("call_dialog_title",R.string.call_dialog_title)));
                // The analytics event is sent only after the dialer was launched, tagged with the
                // caller's source and the logged-in operator's number.
                Map analyticMap = new HashMap<>();
                analyticMap.put("driverMobile", driver.driverNumber);
                analyticMap.put("driverName", driver.name);
                analyticMap.put("Source", source);
                analyticMap.put("operatorMobile", PartnerSharedPreference.getInstance(context).getOperatorLoginNumber());
                AnalyticsManager.getInstance().logEvent("Phone Call Metric", analyticMap);
                DLogger.i(TAG,"Analytics Map: "+analyticMap.toString());
                analyticMap.clear();
                return true;

            }
        }
        return false;
    }

    /*
     * @param context Activity
     * @param phoneNumber phoneNumber to make the call
     */

    public static void makeCall(Context context, String phoneNumber){
        if (!TextUtils.isEmpty(phoneNumber)) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // A number that already has the tel: scheme is kept as is, so both "tel:123" and "123"
            // become "tel:123".
            String uri = phoneNumber.startsWith("tel:") ? phoneNumber : "tel:" + phoneNumber;
            callIntent.setData(Uri.parse(uri));
            // Any start failure, such as no dialer on the device, is swallowed, so the caller gets
            // no signal that nothing opened.
            try {
                context.startActivity(callIntent);
            } catch (Exception e) {
                //intentionally nullified
            }
        }
    }

    /**
     * An empty path and a failed load both give null, so callers must handle a null typeface.
     */
    public static Typeface getFont(final Context context, String filePath) {
        Typeface typeface = null;
        if (!TextUtils.isEmpty(filePath)) {
            AssetManager assets = context.getAssets();
            try {
                typeface = Typeface.createFromAsset(assets, filePath);
            } catch (Exception e) {
                return typeface;
            }
        }
        return typeface;
    }

    /**
     * Returns null for a null context; otherwise ProfileActivity gets profile_type
     * "profile_driver", a localised title and the driver id as profile_id.
     */
    public static Intent getDriverProfileLaunchIntent(Context context, String driverId){
        Intent intent = null;
        if(context != null) {
            intent = new Intent(context, ProfileActivity.class);
            intent.putExtra("profile_type","profile_driver");
            intent.putExtra("intent_extra_title",Localisation.getInstance().getString("driver_profile_title", R.string.driver_profile_title));
            intent.putExtra("profile_id",driverId);
        }
        return intent;
    }

    /**
     * Same extras as the driver intent but with profile_type "profile_car"; a null context gives
     * null.
     */
    public static Intent getCarProfileLaunchIntent(Context context, String carId){
        Intent intent = null;
        if(context != null) {
            intent = new Intent(context, ProfileActivity.class);
            intent.putExtra("profile_id",carId);
            intent.putExtra("profile_type","profile_car");
            intent.putExtra("intent_extra_title",Localisation.getInstance().getString("car_profile_title", R.string.car_profile_title));
        }
        return intent;
    }

    /**
     * The added 0.5 makes a later int cast round to nearest: 3dp at density 1.5 is 4.5 + 0.5 =
     * 5.0, so the cast gives 5 rather than 4.
     */
    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        return  dp * scale + 0.5f;
    }

    /**
     * scaledDensity also follows the user's font-size setting; unlike dp2px, no rounding offset is
     * added.
     */
    public static float sp2px(Resources resources, float sp){
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    public static boolean isFileExist(Context context, String filename) {
        // Looks in the app's private files directory; the name must not contain a path separator,
        // or getFileStreamPath throws.
        return context.getFileStreamPath(filename).exists();
    }

    /**
     * Picks a title and message for the scenario code first, then shows a non-cancellable themed
     * dialog only if the activity is usable and the scenario produced text.
     */
    public static void showEmailSentConfirmationDialog(final Activity activity, final int scenarioID, String emailId, Date start, Date end, final boolean actionFinish){
        String title = "";
        String message = "";
        boolean showDialog = true;
        Localisation localisation = Localisation.getInstance();
        switch (scenarioID) {
            case OCUtils.EMAIL_STATEMENT_SUCCESS:
                // The success text needs the email and both dates; if any is missing no dialog is
                // shown.
                if (TextUtils.isEmpty(emailId) || start == null || end == null) {
                    // missing statement details, nothing to show
                    showDialog = false;
                    break;
                }
                title = localisation.getString("statement_sent", (R.string.statement_sent));
                // The text is part1, space, email, space, part2, then the start date directly with
                // no space added, then " - " and the end date; any gap before the date must come
                // from the part2 resource.
                message = localisation.getString("email_sent_part1", (R.string.email_sent_part1)) + " " + emailId
                        + " " + localisation.getString("email_sent_part2", (R.string.email_sent_part2))
                        + DateUtils.getDayFormat(start) + " - " + DateUtils.getDayFormat(end);
                break;
            case OCUtils.EMAIL_STATEMENT_FAILED:
                // failed
                title = localisation.getString("statement_failed", (R.string.statement_failed));
                message = localisation.getString("email_error_message", (R.string.email_error_message));
                break;
            case OCUtils.EMAIL_STATEMENT_CONDITIONS_NOT_MET:
                // conditions not met
                title = localisation.getString("statement_not_sent", (R.string.statement_not_sent));
                message = localisation.getString("statement_not_sent_message", (R.string.statement_not_sent_message));
                break;
            default:
                showDialog = false;
                break;
        }
        // A null or finishing activity gets no dialog, and neither does a scenario that cleared
        // showDialog.
        if (activity != null && !activity.isFinishing() && showDialog) {
            // Because setCancelable(false) is set below, the OK button is the user's only way to
            // close the dialog, so its listener's finish logic runs whenever the user closes it.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.CustomAlertDialogTheme));
            builder.setMessage(message).setPositiveButton(Localisation.getInstance().getString("action_ok",(R.string.action_ok)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DLogger.i(TAG, "Ok clicked");
                    dialog.dismiss();
                    // The activity is closed only when the caller asked for it and it is not
                    // already finishing; only the success scenario sets RESULT_OK, and the others
                    // finish with the default result.
                    if (actionFinish & !activity.isFinishing()) {
                        if (OCUtils.EMAIL_STATEMENT_SUCCESS == scenarioID) {
                            activity.setResult(Activity.RESULT_OK);
                        }
                        activity.finish();
                    }
                }
            }).setTitle(title).setCancelable(false).create().show();
        }
    }

    /**
     * Expects an object under "body" and copies each of its keys into supportUrlMap, e.g. body
     * {"faq":"u1","n":5} adds faq=u1 and n=5. Empty input leaves the map untouched; bad JSON or a
     * missing body throws JSONException.
     */
    public static void parseSupportDeepLinkConfig(String keyValue, HashMap<String, String> supportUrlMap) throws JSONException {
        if (!TextUtils.isEmpty(keyValue)) {
            // generate JSON object
            JSONObject jsonObject = new JSONObject(keyValue.trim());
            JSONObject contentJson = jsonObject.getJSONObject("body");
            if (contentJson != null) {
                Iterator iterator = contentJson.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // Adding "" turns any value into its string form, numbers and JSON null
                    // included; a key already in the map is overwritten.
                    String value = contentJson.get(key) + "";
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        supportUrlMap.put(key, value);
                    }
                }
            }
        }
    }

    /**
     * List of device fingerprints of the sessions whose token type is a configured web token.
     *
     * @param localSessionData Session list (WEB + APP) from the SL call.
     * @return Device fingerprints of the web sessions.
     */
    public static List<String> getWebFingerPrintList(List<SessionListResponse.SessionModel.Sessions> localSessionData) {
        // Keeps the fingerprint of each session whose tokenType is in the config's webTokens, in
        // input order; duplicates are kept, and a null list throws.
        ArrayList<String> allowedTokenList = new ArrayList<>();
        List<String> sessionIDsList = new ArrayList<>();
        allowedTokenList.addAll(Arrays.asList(OCApplication.getAppConfig().tokenType.webTokens));
        for (SessionListResponse.SessionModel.Sessions mSession : localSessionData) {
            String mTokenType = mSession.tokenType;
            if (allowedTokenList.contains(mTokenType)) {
                sessionIDsList.add(mSession.deviceFingerPrint);
            }
        }
        return sessionIDsList;
    }

    /**
     * Same filter as getWebFingerPrintList, but returns the matching session objects instead of
     * their fingerprints.
     */
    public static List<SessionListResponse.SessionModel.Sessions> getWebSessionList(List<SessionListResponse.SessionModel.Sessions> localSessionData) {
        ArrayList<String> allowedTokenList = new ArrayList<>();
        ArrayList<SessionListResponse.SessionModel.Sessions> webSessionsList = new ArrayList<>();
        allowedTokenList.addAll(Arrays.asList(OCApplication.getAppConfig().tokenType.webTokens));
        for (SessionListResponse.SessionModel.Sessions mSession : localSessionData) {
            String mTokenType = mSession.tokenType;
            if (allowedTokenList.contains(mTokenType)) {
               webSessionsList.add(mSession);
            }
        }
        return webSessionsList;
    }

    /**
     * Keeps sessions whose tokenType is in appTokens; a session whose type is in neither token
     * list ends up in neither the app nor the web results.
     */
    public static List<SessionListResponse.SessionModel.Sessions> getAppSessionList(List<SessionListResponse.SessionModel.Sessions> localSessionData) {
        ArrayList<String> allowedTokenList = new ArrayList<>();
        ArrayList<SessionListResponse.SessionModel.Sessions> appSessionList = new ArrayList<>();
        allowedTokenList.addAll(Arrays.asList(OCApplication.getAppConfig().tokenType.appTokens));
        for (SessionListResponse.SessionModel.Sessions mSession : localSessionData) {
            String mTokenType = mSession.tokenType;
            if (allowedTokenList.contains(mTokenType)) {
                appSessionList.add(mSession);
            }
        }
        return appSessionList;
    }

    /**
     * App counterpart of getWebFingerPrintList, filtering on appTokens.
     */
    public static List<String> getAppFingerPrintList(List<SessionListResponse.SessionModel.Sessions> localSessionData) {
        ArrayList<String> allowedTokenList = new ArrayList<>();
        List<String> sessionIDsList = new ArrayList<>();
        allowedTokenList.addAll(Arrays.asList(OCApplication.getAppConfig().tokenType.appTokens));
        for (SessionListResponse.SessionModel.Sessions mSession : localSessionData) {
            String mTokenType = mSession.tokenType;
            if (allowedTokenList.contains(mTokenType)) {
                sessionIDsList.add(mSession.deviceFingerPrint);
            }
        }
        return sessionIDsList;
    }

    /**
     * Joins the English names of languages found in the new map but not the existing one, e.g.
     * existing {en} and new {en, hi=Hindi, ta=Tamil} gives "Hindi, Tamil". The order follows the
     * new HashMap's key iteration, which is not fixed.
     */
    public static String getNewLanguagesListAsString(HashMap<String, AuthenticatedConfigModel.LocalisedNavDrawerData.DisplayText> existingLanguagesList,
                                                     HashMap<String, AuthenticatedConfigModel.LocalisedNavDrawerData.DisplayText> newLanguagesList) {
        StringBuilder updatedLanguagesString = new StringBuilder();

        // populate the new language strings
        int count = 0;
        for (String newLanguageCode : newLanguagesList.keySet()) {

            // get all the languages that are not in the existing list
            if (!existingLanguagesList.containsKey(newLanguageCode)) {

                // get the language name
                String languageNameToDisplay = newLanguagesList.get(newLanguageCode).englishDisplayText;
                if (!TextUtils.isEmpty(languageNameToDisplay)) {
                    // count tracks names actually appended, not keys visited, so a skipped empty
                    // name never leaves a leading or doubled comma.
                    if (count > 0) {
                        updatedLanguagesString.append(", ");
                    }
                    updatedLanguagesString.append(languageNameToDisplay);
                    count++;
                }
            }
        }

        return updatedLanguagesString.toString();
    }

    /**
     * Replaces each {{countryCode}} in the configured URL with the stored operating country, e.g.
     * .../{{countryCode}}/privacy with IN gives .../IN/privacy; an empty URL comes back unchanged.
     */
    public static String getPrivacyPolicyUrl() {
        String url = OCApplication.getAppConfig().privacyPolicyUrl;
        if (!TextUtils.isEmpty(url)) {
            String operatingCountry = PartnerSharedPreference.getInstance(OCApplication.getAppContext()).getOperatingCountry();
            url = url.replace("{{countryCode}}", operatingCountry);
        }
        return url;
    }

    /**
     * Same substitution as getPrivacyPolicyUrl, applied to the terms URL.
     */
    public static String getTnCUrl() {
        String url = OCApplication.getAppConfig().termsConditionsUrl;
        if (!TextUtils.isEmpty(url)) {
            String operatingCountry = PartnerSharedPreference.getInstance(OCApplication.getAppContext()).getOperatingCountry();
            url = url.replace("{{countryCode}}", operatingCountry);
        }
        return url;
    }

    /**
     * Variant that takes the country from the caller instead of shared preferences.
     */
    public static String getTnCUrl(String operatingCountry) {
        String url = OCApplication.getAppConfig().termsConditionsUrl;
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("{{countryCode}}", operatingCountry);
        }
        return url;
    }

    /**
     * Sends the parse-failure event with operator city, time in milliseconds, device model, API
     * level, locale and app version; it reads only shared app state, so it needs no caller
     * context.
     */
    public static void logAuthConfigJSONParseFailEvent() {
        // app context
        Context appContext = OCApplication.getAppContext();

        // get the partner shared preferences
        PartnerSharedPreference mSharedPref = PartnerSharedPreference.getInstance(appContext);

        // get the current operator city
        String currentOperatorCity = mSharedPref.getOperatingCity();

        Map<String, String> analyticsMap = new HashMap<>();

        // add all the params to the event map
        analyticsMap.put("Operator City", currentOperatorCity);
        analyticsMap.put("Timestamp", String.valueOf(System.currentTimeMillis()));
        analyticsMap.put("Device Model", Build.MODEL);
        analyticsMap.put("Android Version", OCApplication.getDeviceApiLevel());
        analyticsMap.put("App Locale", mSharedPref.getCurrentLocale());
        analyticsMap.put("App Version", CommonUtils.getAppVersionName(appContext));

        // log the event
        AnalyticsManager.getInstance().logEvent("Auth Config JSON Parse Fail", analyticsMap);
    }

    public static boolean isNonPlayStoreAppsInstallationAllowed() {
        boolean checkVal = false;
        try {
            // Reads the global unknown-sources setting; only exactly 1 counts as allowed, and a
            // missing setting is printed and treated as not allowed.
            if (Settings.Secure.getInt(OCApplication.getAppContext().getContentResolver(),
                    Settings.Secure.INSTALL_NON_MARKET_APPS) == 1) {
                // non playstore apps are allowed to be installed in the device
                checkVal = true;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return checkVal;
    }

    /**
     * Function returns the common cookie domain derived from the gateway base URL.
     *
     * @return Returns the domain for the currently active gateway.
     */
    public static String getGatewayDomain() {
        String baseUrl = OCApplication.getAppContext().getString(R.string.papi_base_url);
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        String[] subDomains = baseUrl.split("\\.");
        int numSubDomains = subDomains.length;
        String domain = numSubDomains > 2 ? "." + subDomains[numSubDomains - 2] + "." + subDomains[numSubDomains - 1]
                : ".gateway.example";
        return domain;
    }

    public static boolean isPackageInstalled(String package_name) {
        return true;
    }

    /**
     * Get the absolute path of the specified sub-directory in internal/external storage
     *
     * If external storage is available, method will return the absolute path to {@param subDir} in external storage.
     * Method will return the absolute path to the internal files directory in case of no external storage.
     *
     * @param subDir is the sub directory of local storage.
     * @return Absolute path of the storage directory.
     */
    public static String getAbsolutePath(String subDir) {

        // state of external storage
        final String extStorageState = Environment.getExternalStorageState();

        // get the current context
        Context appContext = OCApplication.getAppContext();

        // initialise external file
        File externalFile = appContext.getExternalFilesDir(subDir);

        // check whether external storage is available
        if (Environment.MEDIA_MOUNTED.equals(extStorageState) && null != externalFile) {
            // Both checks are needed because getExternalFilesDir can return null even when the
            // state reads mounted; the fallback ignores subDir.
            return externalFile.getAbsolutePath();
        } else {
            // no file in external storage.
            // use internal storage
            return appContext.getFilesDir().getAbsolutePath();
        }
    }

    public static boolean isProdFlavor() {
        return true;
    }
}
