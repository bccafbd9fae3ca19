/*
 * Holds the shared string keys, tags, status labels and integer codes that the app's screens,
 * intents, notifications, deep links and request headers refer to by name instead of repeating
 * literals. Every field of an interface is implicitly public, static and final, and each
 * initializer here is a compile-time constant, so its value is copied into every class that reads
 * it; changing a value means recompiling those classes too. Strings compare as exact,
 * case-sensitive text, so two constants with the same text cannot be told apart once compared.
 */
package com.lorvinor.android.operator.constants;

/**
 * There are no methods: a class can implement this interface to use the names unqualified, or
 * refer to them as Constants.NAME to the same effect.
 */
public interface Constants {
    // Time
    long DEFAULT_MIN_SHIFT_TIME = 3600000;
    String CALENDAR_TITLE = "calendar_title";

    String DEFAULT_LOCALE_ENGLISH_US = "en-us";

    String DASHBOARD_TAG = "dashboard";
    String EARNINGS_URL_TAG = "earnings";
    String SHIFT_PERFORMANCE_DATA = "shift_performance_data";
    String SELECTED_NAV_POSITION = "selected_nav_position";
    // Calendar modes
    String CALENDAR_MODE_SHIFT = "calendar_mode_shift";
    /**
     * The text is "calendar_mode_no_cache", not a form of the constant's name, so a mode stored
     * under CALENDAR_MODE matches this constant only if it carries exactly that text.
     */
    String CALENDAR_MODE_CACHE_REQUIRED = "calendar_mode_no_cache";
    String CALENDAR_MODE = "calendar_mode";

    // Categories Of Products
    String CAR_TYPE_MICRO = "micro";
    String CAR_TYPE_MINI = "mini";
    String CAR_TYPE_COMPACT = "compact";
    String CAR_TYPE_SEDAN = "sedan";
    String CAR_TYPE_PRIME = "prime";
    String CAR_TYPE_LUX = "lux";
    String CAR_TYPE_SUV = "suv";
    /**
     * Stored as the short "exec", so an incoming "executive" would not equal it.
     */
    String CAR_TYPE_EXECUTIVE = "exec";
    String CAR_TYPE_PRIME_PLAY = "prime_play";
    String CAR_TYPE_KP = "kp";
    String CAR_TYPE_KP_COOL_CAB = "cool_cab";
    String CAR_TYPE_ECONOMY_SUV = "economy_suv";
    /**
     * The value drops the "mini" part of the name and is just "economy_sedan"; the same holds for
     * the other compound car types below.
     */
    String CAR_TYPE_MINI_ECONOMY_SEDAN = "economy_sedan";
    String CAR_TYPE_PRIME_LUXURY_SEDAN = "luxury_sedan";
    String CAR_TYPE_MICRO_TFS_HATCHBACK = "tfs_hatchback";
    String CAR_TYPE_MINI_TFS_SEDAN = "tfs_sedan";
    String CATEGORY_AUTO = "auto";

    /**
     * Type codes are not contiguous: after 7 the next value is 20, and 8 to 19 are unassigned
     * here, so code mapping a type must switch on each constant rather than test a range such as 1
     * to 47.
     */
    int NOTIFICATION_TYPE_DDD = 1;
    int NOTIFICATION_TYPE_DRIVER_OFF_DUTY = 2;
    int NOTIFICATION_TYPE_DRIVER_ON_DUTY = 3;
    int NOTIFICATION_TYPE_DRIVER_LOGGED_OUT = 4;
    int NOTIFICATION_TYPE_DRIVER_LOGGED_IN = 5;
    int NOTIFICATION_TYPE_PAYMENT_RECEIVED = 6;
    int NOTIFICATION_TYPE_ZENDESK_ACK = 7;
    int NOTIFICATION_TYPE_DRIVER_IDLE_SINCE = 24;
    int NOTIFICATION_TYPE_DRIVER_OFF_ROAD = 23;
    int NOTIFICATION_TYPE_SHIFT_DRIVER_OFF_ROAD = 20;
    int NOTIFICATION_TYPE_SHIFT_CAR_OFF_ROAD = 21;
    int NOTIFICATION_TYPE_SHIFT_ALERT = 22;
    int NOTIFICATION_TYPE_INCENTIVE = 25;
    int NOTIFICATION_TYPE_DRIVER_CANCELLATION = 26;
    int NOTIFICATION_TYPE_DRIVER_PERF_DOWNGRADED = 27;
    int NOTIFICATION_TYPE_SRT_ACK = 28;
    int NOTIFICATION_TYPE_DRIVER_PROFILE_UPDATE = 29;
    int NOTIFICATION_TYPE_CAR_PROFILE_UPDATE = 30;
    int NOTIFICATION_TYPE_OPERATOR_PROFILE_UPDATE = 31;
    int NOTIFICATION_TYPE_SUPPORT_TICKET_UPDATE = 32;
    int NOTIFICATION_TYPE_DRIVER_PERFORMANCE_UPGRADE = 33;
    int NOTIFICATION_TYPE_CONFIG_TYPE = 34;
    int NOTIFICATION_TYPE_EXCEL_SHEET_GENERATION_UPDATE_SUCCESS = 35;
    int NOTIFICATION_TYPE_EXCEL_SHEET_GENERATION_UPDATE_FAILED = 36;

    /**
     * The Suvidha codes come in blocks of four, car 37 to 40 and driver 41 to 44, each in the
     * order pending, approved, rejected, resubmit, the same four states as the STATUS_ strings
     * below.
     */
    int NOTIFICATION_TYPE_SUVIDHA_CAR_APPLICATION_STATUS_UPDATE_PENDING = 37;
    int NOTIFICATION_TYPE_SUVIDHA_CAR_APPLICATION_STATUS_UPDATE_APPROVED = 38;
    int NOTIFICATION_TYPE_SUVIDHA_CAR_APPLICATION_STATUS_UPDATE_REJECTED = 39;
    int NOTIFICATION_TYPE_SUVIDHA_CAR_APPLICATION_STATUS_UPDATE_RESUBMIT = 40;

    int NOTIFICATION_TYPE_SUVIDHA_DRIVER_APPLICATION_STATUS_UPDATE_PENDING = 41;
    int NOTIFICATION_TYPE_SUVIDHA_DRIVER_APPLICATION_STATUS_UPDATE_APPROVED = 42;
    int NOTIFICATION_TYPE_SUVIDHA_DRIVER_APPLICATION_STATUS_UPDATE_REJECTED = 43;
    int NOTIFICATION_TYPE_SUVIDHA_DRIVER_APPLICATION_STATUS_UPDATE_RESUBMIT = 44;

    int NOTIFICATION_TYPE_GO_HOME_SWITCHED_ON_OFF = 45;
    int NOTIFICATION_TYPE_RIDE_RECOMPLETION = 46;
    int NOTIFICATION_TYPE_RICH_ELEMENT = 47;

    // Notification Id & Tables
    int TABLE_NOTIFICATION = 1;


    /**
     * Generic Intent Extras.
     */
    String EXTRA_FROM_LIVE_TRACKING = "live_tracking";
    /**
     * These keys only name entries in an Intent's extras; sender and receiver must use the same
     * constant, because a mismatched key shows up as a missing extra rather than an error.
     */
    String EXTRA_POST_BODY = "extra_post_body";
    String EXTRA_ENDPOINT = "extra_endpoint";
    String EXTRA_BASE_URL = "extra_base_url";
    String KEY_SHIFT = "shift";
    String EXTRA_APP_LANG_CHANGE_REQUESTED = "extra_app_lang_change_requested";
    String EXTRA_PROFILE_JSON = "extra_profile_json";
    String EXTRA_IMAGE_URI = "image_uri";
    String INTENT_SELECTED_APP_LANGUAGE = "intent_selected_app_language";
    String LAUNCH_FROM_FAB_BUTTON = "launch_from_fab_button";
    String EXTRA_FLEET_OBJECT = "intent_extra_fleet_object";
    String EXTRA_FLEET_ADDITION_SUCCESS = "fleet_addition_success";


    /**
     * Support Constants
     */
    String SUPPORT_PAGE_OS_NAME = "os_name";
    String SUPPORT_PAGE_OS_VERSION = "os_version";
    String SUPPORT_PAGE_MODEL = "model";
    String SUPPORT_PAGE_CITY = "city";
    String SUPPORT_PAGE_BRAND = "brand";
    String SUPPORT_PAGE_MANUFACTURER = "manufacturer";
    /**
     * Same text as APP_VERSION below, so either constant produces the key "app_version".
     */
    String SUPPORT_PAGE_APP_VERSION = "app_version";
    String SUPPORT_PAGE_SOURCE = "source";
    String MINS = "Mins";
    String KMS = "Kms";

    /**
     * Car Status Constants
     */

    String STATUS_ON_ROAD = "on road";

    String STATUS_OFF_ROAD = "off road";
    String STATUS_IN_BOOKING = "in booking";
    String STATUS_LOGGED_OUT = "logged out";
    String STATUS_ON_DUTY = "on duty";
    /**
     * Two spellings exist for each duty state, "on duty" with a space and "on-duty" with a hyphen;
     * an exact comparison against one never matches the other, so text that may come in either
     * form must be checked against both.
     */
    String STATUS_ON_DUTY_UNFORMATTED = "on-duty";
    String STATUS_OFF_DUTY = "off duty";
    String STATUS_OFF_DUTY_UNFORMATTED = "off-duty";
    String STATUS_DEVICE_OFF = "device off";
    String STATUS_IDLE = "idle";
    String STATUS_WAITING = "waiting";
    String STATUS_PENDING = "pending";
    String STATUS_APPROVED = "approved";
    String STATUS_REJECTED = "rejected";
    String STATUS_RESUBMIT = "resubmit";
    String STATUS_BLACKLISTED = "blacklisted";
    String STATUS_FAILED = "failed";

    /**
     * Performance
     */
    String PERFORMANCE_TYPE_LOGIN_HOURS = "perf_type_login_hours";
    String PERFORMANCE_TYPE_BOOKINGS_COMPLETED = "perf_type_bookings_completed";
    String PERFORMANCE_TYPE_CANCELLED_CUSTOMER = "perf_type_cancelled_customer";
    String PERFORMANCE_TYPE_CANCELLED_DRIVER = "perf_type_cancelled_driver";

    // Notification Delivery Status Constants
    String GCM_DELIVERY_STATUS_DELIVERED = "Delivered";
    /**
     * Delivery statuses are capitalized, unlike the lowercase status labels above, and
     * Media_Viewed keeps its underscore, so they must be compared or emitted in exactly this case.
     */
    String GCM_DELIVERY_STATUS_READ = "Read";
    String GCM_DELIVERY_STATUS_MEDIA_VIEWED = "Media_Viewed";

    String NPS_URL_TAG = "nps";
    /**
     * Uppercase, so "success" or "Success" would not equal it under equals.
     */
    String SUCCESS = "SUCCESS";
    String FAILURE = "FAILURE";
    String DEFAULT_TAB = "tab_to_open";
    String INCENTIVE_URL_TAG = "incentive";
    String SUPPORT_URL_TAG = "support";
    String TPG_TIMESTAMP = "timestamp";
    /**
     * Written as a Unicode escape so the source stays ASCII; the resulting string is a single
     * char.
     */
    String RUPEE = "\u20b9";
    String TRACK_URL_TAG = "track";
    String SUVIDHA_URL_TAG = "suvidha";
    String SUVIDHA_ADD_CAR_INTENT = "suvidha_add_car-intent";
    String SUVIDHA_ADD_DRIVER_INTENT = "suvidha_add_driver-intent";
    /**
     * The package name under which Android's system WebView is installed.
     */
    String WEBVIEW_PACKAGE_NAME = "com.google.android.webview";
    String QUALITY_URL_TAG = "quality";
    String FLAVOR_PREPROD = "preprod";
    String FLAVOR_PRODUCTION = "production";
    String FLAVOR_STAGING = "staging";

    /**
     * HTTP header names are case-insensitive, so servers read these keys regardless of case; only
     * the header values' case can matter.
     */
    String X_LOCALE = "X-Locale";
    /**
     * Unlike its neighbours it has no X- prefix and shares its text with SUPPORT_PAGE_APP_VERSION.
     */
    String APP_VERSION = "app_version";
    String X_DEVICE_ANDROID_API_VERSION = "X-Device-Android-Api-Version";
    String X_DEVICE_APP_VERSION = "X-Device-App-Version";

    /**
     * The three kinds a drawer entry can be: a separator, a native screen or a web app page.
     */
    String NAV_DRAWER_SEPARATOR_ITEM = "separator";
    String NAV_DRAWER_NATIVE_ITEM = "native";
    String NAV_DRAWER_WEBAPP_ITEM = "webapp";
    String SCREEN_FLEET_CAR = "carFleetScreen";
    String SCREEN_FLEET_DRIVER = "driverFleetScreen";

    /**
     * The two request codes differ, so a result or permission callback switching on the code can
     * tell the camera request from the storage request.
     */
    int CAMERA_REQUEST_FROM_QR_READER = 9000;
    int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 9001;

    // Source to emit the events
    String SOURCE_DRAWER = "DRAWER";
    String SOURCE_DASHBOARD = "DASHBOARD";
    /**
     * Prefixed with the app's package name, the Android convention that keeps a broadcast action
     * from colliding with one from another app.
     */
    String ACTION_CAMERA_ERROR = "com.lorvinor.android.operator.CAMERA_ERROR";
    String EXTRA_CAR_DISPLAY_STATUS = "display_status";
    String EXTRA_CREATED_DATE = "created_date";
    String EXTRA_UPDATED_DATE = "updated_date";
    String EXTRA_CAR_STATE = "car_state";
    String EXTRA_TITLE = "intent_extra_title";
    String EXTRA_RIDE_CARD = "extra_ride_card";

    // Launch Modes
    String LAUNCH_MODE = "launch_mode";
    /**
     * Values that LAUNCH_MODE can hold; a screen reading it should expect one of these three.
     */
    String LAUNCH_MODE_VIEW = "view";
    String LAUNCH_MODE_EDIT = "edit";
    String LAUNCH_MODE_ADD = "add";

    // Phone Country Code
    String INDIA_COUNTRY_CODE_WITH_TRAILING_SPACE = "+91 ";

    // Fleet Feature Flags
    String FEATURE_FLAG_FLEET_ADDITION = "addFleet";
    /*
     * Camera related
     */
    String INTENT_EXTRA_FLASH_STATUS = "camera_flash_status";
    String INTENT_EXTRA_CAMERA_RESOLUTION = "camera_resolution";
    String INTENT_EXTRA_ORIG_IMAGE_FILESIZE = "original_file_size";
    String INTENT_EXTRA_COMPRESSED_IMAGE_FILESIZE = "compressed_file_size";
    String INTENT_EXTRA_SUVIDHA_FLOW = "suvidha_flow";
    String EXTRA_LDATE = "ldate";
    /**
     * Driver Performance
     */
    String EXTRA_CRN = "crn";
    /**
     * The text is "extra_drawer_item_code", so it is this text, not the constant's name, that the
     * receiver must look up.
     */
    String EXTRA_WEBAPP_SYSTEM_CODE = "extra_drawer_item_code";
    /**
     * Drawer items id
     */
    String DRAWER_ITEM_PROFILE = "profile";
    String DRAWER_ITEM_FLEET = "fleet";
    String DRAWER_ITEM_TRACK = "track";
    String DRAWER_ITEM_SHIFTS = "shifts";
    String DRAWER_ITEM_INCENTIVE = "incentive";
    String DRAWER_ITEM_SUPPORT = "support";
    String DRAWER_ITEM_ABOUT = "about";
    String DRAWER_ITEM_SETTINGS = "settings";
    /**
     * Same text as DASHBOARD_TAG; likewise "track", "incentive" and "support" equal the matching
     * URL tags, so a lookup keyed only by text cannot tell a drawer id from a URL tag.
     */
    String DRAWER_ITEM_DASHBOARD = "dashboard";
    String DRAWER_ITEM_QR_CODE = "qrcode";
    String DRAWER_ITEM_MESSAGES = "messages";
    /**
     * Notification Constants
     */
    String RICH_IMAGE_URL = "rich_image_url";
    String RICH_MEDIA_URL = "rich_media_url";
    String RICH_MEDIA_TYPE = "rich_media_type";
    String RICH_NOTIF_MESSAGE_ID = "rich_notif_message_id";
    String RICH_NOTIF_CTA = "rich_notif_cta";
    /**
     * The three values a rich media type can be checked against; any other value matches none of
     * them.
     */
    String RICH_MEDIA_TYPE_GIF = "gif";
    String RICH_MEDIA_TYPE_IMAGE = "image";
    String RICH_MEDIA_TYPE_VIDEO = "video";
    String DRAWER_ITEM_SHARE_PARTNER_APP = "share_app";
    /**
     * Deep-link codes are short and some are prefixes of others, such as "dp" and "dpf", so they
     * must be matched with equals; a startsWith("dp") test would also accept "dpf".
     */
    String DP_INTENT_NOTIFICATIONS = "nf";
    String DP_INTENT_DASHBOARD = "db";
    String DP_INTENT_PAYMENT = "ef";
    String DP_INTENT_SHIFT_ALERT = "sf";
    String DP_INTENT_INCENTIVE_NOTIFICATION = "if";
    String DP_INTENT_DRIVER_QUALITY = "dqf";
    String DP_INTENT_SUPPORT_TICKET = "sp";
    String DP_INTENT_DRIVER_PERFORMANCE = "dpf";
    String DP_INTENT_DRIVER_TIMELINE = "tf";
    String DP_INTENT_GENERIC_WEBVIEW = "wv";
    String DP_INTENT_DRIVER_PROFILE_UPDATE = "dp";
    String DP_INTENT_CAR_PROFILE_UPDATE = "cp";
    String DP_INTENT_OPERATOR_PROFILE_UPDATE = "op";
    String DP_INTENT_DRIVER_TERMINATION = "fdf";
    String DP_INTENT_CAR_TERMINATION = "fcf";
    String EXTRA_FLEET_DATA = "intent_extra_fleet_data";
    /**
     * Operator Notification Id
     */
    int OPERATOR_APP_NOTIFICATION_ID = 100;

    /**
     * The two ids differ, so posting both through NotificationManager keeps the rich notification
     * from replacing the plain one.
     */
    int OPERATOR_APP_RICH_NOTIFICATION_ID = 101;
    /**
     * The channel id is what Android keys a channel by, while the name is only the label shown to
     * the user; changing the id would register a separate channel.
     */
    String OPERATOR_NOTIFICATION_CHANNEL = "defaultChannelId";
    String OPERATOR_NOTIFICATION_CHANNEL_NAME = "Operator Notifications";

    /**
     * This is a notification type, not a notification id: it shares the number 100 with
     * OPERATOR_APP_NOTIFICATION_ID but lies outside the 1 to 47 run of the other types.
     */
    int NOTIFICATION_TYPE_PROMOTION = 100;
    /**
     * Notification Constants
     */
    String INTENT_EXTRA_NOTIFICATION_MESSAGE_ID = "intent_extra_notification_message_id";
    String INTENT_EXTRA_NOTIFICATION_CTA_VALUE = "intent_extra_notification_cta";

    int DEFAULT_MAX_ALLOWED_SHIFT_DAYS = 90;

    String DRAWER_ITEM_DOWNLOAD_PARTNER_APP = "download_app";

    String INTENT_EXTRA_PENALTY_REASON = "intent_extra_penalty_reason";
    String INTENT_EXTRA_EMAIL_ADDRESS = "intent_extra_email_address";

}
