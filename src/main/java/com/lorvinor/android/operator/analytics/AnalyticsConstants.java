/*
 * Declares String constants, grouped by comments into screen identifiers, event names, attribute
 * keys and fixed attribute values, with no methods and no state. As interface fields each is
 * implicitly public, static and final, and each is a compile-time constant, so the Java compiler
 * copies the literal into every class that reads it; a changed value reaches a caller only after
 * that caller is recompiled. Equal string literals are interned to one String object, so constants
 * here with the same text cannot be told apart once read. Matching against any of them with equals
 * is case-sensitive and counts every space.
 */
package com.lorvinor.android.operator.analytics;

/**
 *  Analytics constants
 */
public interface AnalyticsConstants {

    // Screens Name
    String SCREEN_ID = "ScreenID";
    /**
     * Holds the same text as EVENT_LOGIN in the custom events group, so a value taken from either
     * compares equal to the other.
     */
    String FABRIC_SCREEN_ID_LOGIN = "Login";
    String FABRIC_SCREEN_ID_REGISTER = "Register";
    String FABRIC_SCREEN_ID_TNC_FRAGMENT = "tnc";
    String FABRIC_SCREEN_ID_DASHBOARD = "Dashboard";
    String FABRIC_SCREEN_ID_EARNINGS = "Earnings";
    String FABRIC_SCREEN_ID_INCENTIVE = "Incentive";
    String FABRIC_SCREEN_ID_MESSAGE = "Messages";
    String FABRIC_SCREEN_ID_PROFILE = "Profile";
    String FABRIC_SCREEN_ID_PERFORMANCE = "Performance";
    String FABRIC_SCREEN_ID_PERFORMANCE_DETAILS = "PerformanceDetails";
    String FABRIC_SCREEN_ID_TRACK = "Track";
    String FABRIC_SCREEN_ID_SUPPORT = "Support";
    String FABRIC_SCREEN_ID_SETTINGS = "Settings";
    String FABRIC_SCREEN_ID_ABOUT_US = "About";
    String FABRIC_SCREEN_ID_NOTIFICATION = "Notification";
    String FABRIC_SCREEN_ID_SELECTOR = "Selector";
    String FABRIC_SCREEN_ID_DOCUMENT = "Document";
    /**
     * Unlike most screen identifiers above, this one and the camera entries below contain spaces,
     * which are part of the value and must match exactly wherever the identifier is compared.
     */
    String FABRIC_SCREEN_ID_APP_LANG_PICKER = "App Language Picker";
    String FABRIC_SCREEN_ID_CAMERA_CAPTURE="Camera Capture Image";
    String FABRIC_SCREEN_ID_CAMERA_PREVIEW="Camera Image Preview";
    String FABRIC_SCREEN_ID_CAMERA_PREVIEW_ACCEPTED="Camera Image Accepted";
    String FABRIC_SCREEN_ID_CAMERA_PREVIEW_REJECTED="Camera Image Rejected";
    /**
     * Shares its text with EVENT_FLEET_PAGE_SHOWN in the operator profile group, so the screen
     * identifier and that event name are the same String.
     */
    String FABRIC_SCREEN_ID_FLEET = "Fleet";
    String FABRIC_SCREEN_ID_QR_CODE = "QRCode";
    String FABRIC_SCREEN_ID_SHIFT = "Shift";
    String FABRIC_SCREEN_ID_SEARCH = "Search";

    // Custom Events
    String EVENT_INBOX_OPENED = "Inbox";
    String DRIVER_APP_SMS = "Driver App Sms";


    String EVENT_LOGIN = "Login";
    /**
     * The two OTP events differ in wording, not in any prefix or flag, so telling them apart needs
     * a full string comparison.
     */
    String EVENT_LOGIN_AUTO_OTP ="Receive OTP";
    String EVENT_LOGIN_MANUAL_OTP="User Enter OTP";

    String EVENT_PHONE_CALL_METRIC = "Phone Call Metric";


    String EVENT_DOWNLOAD_APP_ITEM_CLICK = "Download Partner App Clicked";
    String EVENT_SHARE_APP_ITEM_CLICK = "Share Partner App Clicked";
    String EVENT_DOWNLOAD_PARTNER_APP_SUCCESS = "Download Partner App - Success";
    String EVENT_DOWNLOAD_PARTNER_APP_FAILED = "Download Partner App - Failure";
    String KEY_DOWNLOAD_PARTNER_APP_FAILED_REASON = "Download Partner App - Failure - Reason";
    String GET_DRIVER_APP_BUTTON_CLICK = "Clicked on GET DRIVER APP";
    String EVENT_JSON_STRING_PARSE_FAILED = "Auth Config JSON Parse Fail";

    /**
     * The Add Email and Edit events in this block carry a ' - Suvidha' suffix as part of their
     * text, while the Add Fleet events between them do not, so the suffix cannot be assumed for
     * the whole group.
     */
    String EVENT_ADD_EMAIL = "Add Email - Suvidha";
    String EVENT_ADD_FLEET_CAR = "Add Fleet - Car" ;
    String EVENT_ADD_FLEET_DRIVER = "Add Fleet - Driver";
    String EVENT_ADD_FLEET_PAN_VALID = "Add Fleet - PAN valid";
    String EVENT_ADD_FLEET_PAN_INVALID = "Add Fleet - PAN invalid";
    String EVENT_EDIT_ADDRESS = "Edit Address - Suvidha";
    String EVENT_EDIT_EMAIL = "Edit Email - Suvidha";
    String EVENT_EDIT_PHONE = "Edit Phone - Suvidha";
    String EVENT_EDIT_LICENSE = "Edit License - Suvidha";
    String EVENT_EDIT_ACCOUNT = "Edit Account - Suvidha";
    String EVENT_EDIT_DOCUMENTS = "Edit Documents - Suvidha";

    // Operator profile Events
    String EVENT_FLEET_PAGE_SHOWN = "Fleet";
    String EVENT_CAR_PROFILE_SCREEN_SHOWN = "Fleet - Car Detail";
    String EVENT_DRIVER_PROFILE_SCREEN_SHOWN = "Fleet - Driver Detail";
    String EVENT_TRACK_ACTIVE_CAB_SEARCHED = "Fleet - Search";
    String EVENT_PAYMENT_DETAILS_SHOWN = "Account Summary";
    /**
     * Shares its text with FABRIC_SCREEN_ID_DOCUMENT, in the same way that EVENT_TRACK_CLICKED in
     * the tracking group shares 'Track' with FABRIC_SCREEN_ID_TRACK.
     */
    String EVENT_DOCUMENT_SHOWN = "Document";
    String EVENT_CAR_DOCUMENTS_SCREEN_SHOWN = "Car documents List";
    String EVENT_DRIVER_DOCUMENTS_SCREEN_SHOWN = "Driver documents List";
    String EVENT_OPERATOR_PROFILE_SHOWN = "Operator Profile";
    String EVENT_OPERATOR_DOCUMENTS_SCREEN_SHOWN = "Document List";

    // Tracking
    String EVENT_TRACK_CLICKED = "Track";
    String EVENT_TRACK_DRAWER_CAB_SHOWN = "Tracking - Active Cars";
    String EVENT_TRACK_CAB_DETAILS_SHOWN = "Tracking - Select Car [ Map ]";
    String EVENT_TRACK_LIVE_MAP = "Tracking - Active Cars - Live Map";
    String EVENT_TRACK_DASHBOARD_CAB_SHOWN = "Tracking - Active Cars";
    String EVENT_TRACK_ACTIVE_CALL_INITIATED = "Tracking - Phone to Driver [ Active ]";
    String EVENT_TRACK_INACTIVE_CAB_SEARCHED = "Tracking - Search Car or Driver - Detail";
    String EVENT_TRACK_INACTIVE_CALL_INITIATED = "Tracking - Phone to Driver [ Inactive ]";

    //dashboards
    String EVENT_DASHBOARD_TOTAL_EARNINGS = "Dashboard Earnings - Summary ";
    /**
     * Like EVENT_DASHBOARD_TOTAL_EARNINGS above, this value ends in a space that belongs to the
     * string, so a name that is trimmed or retyped without it will not be equal to the constant.
     */
    String EVENT_DASHBOARD_TOTAL_EARNINGS_CUSTOM_DATE = "Date Selector ";
    String EVENT_DASHBOARD_ACTIVE_INACTIVE_CAR_DISPLAYED = "Dashboard Active/Inactive";
    String EVENT_DASHBOARD_APP_LOADED_TIME = "Dashboard Load";
    String EVENT_APP_LAUNCH_TIME = "App Launch";


    //equipment

    String EVENT_CAMERA_RESOLUTION="Camera Resolution";
    /**
     * EVENT_CAMERA_DEVICE_MODEL and EVENT_CAMERA_APP_VERSION hold the same text as
     * KEY_DEVICE_MODEL and KEY_APP_VERSION in the attribute keys group, so either constant yields
     * the same attribute string.
     */
    String EVENT_CAMERA_DEVICE_MODEL="Device Model";
    String EVENT_CAMERA_FLASH_STATUS="Flash Status";
    String EVENT_CAMERA_APP_VERSION="App Version";
    String EVENT_CAMERA_OPERATOR_CODE="Operator Code";
    String EVENT_CAMERA_IMAGE_ORIGINAL_SIZE="Image Original Size";
    String EVENT_CAMERA_IMAGE_COMPRESSED_SIZE="Image Compressed Size";
    String EVENT_CAMERA_SUVIDHA_FLOW_TRIGGER ="Suvidha Flow Triggered";


//****** Scheduled email statement **************
    String SCHEDULE_EMAIL_STATEMENT_TYPE = "Schedule email statement on type";
    String SCHEDULE_EMAIL_STATEMENT_OFF = "Schedule email statement on";
    String SCHEDULE_EMAIL_STATEMENT_ON = "Schedule email statement on";


    // Fields

    String VALUE_SUCCESS = "Success";
    /**
     * 'Success' and 'Failure' are capitalised, so comparing them by equals against 'success' or
     * 'failure' gives false.
     */
    String VALUE_FAILURE = "Failure";


    // performance

    String EVENT_DRIVER_PERFORMANCE_CLICKED = "Click on Driver Performance";
    String EVENT_CAR_PERFORMANCE_CLICKED = "Clicked on Car Performance";
    String EVENT_PERFORMANCE_SUMMARY = "Performance - Summary";
    String EVENT_DRIVER_PERFORMANCE_SHOWN = "Driver Performance - Details";
    String EVENT_CAR_PERFORMANCE_SHOWN = "Car Performance - Details";

    //cashcollected
    String CASH_COLLECTED_CLICK_PERFORMANCE = "Click on Cash Collected - Performance";

    String KEY_SCREEN_LOAD_TIME = "Screen Load Time";

    //Account

    String EVENT_SURVEY_SKIPPED_BACK_BUTTON = "Survey Skipped - Back Button";
    String EVENT_ACCOUNT_STATEMENT = "Account Statement";
    /**
     * Same text as KEY_DASHBOARD_NO_OF_DAYS in the earning dashboard group; because both are
     * constant expressions with equal values, the two cannot both serve as case labels in one
     * switch on a String, which would be a duplicate label.
     */
    String EVENT_ACCOUNT_STATEMENT_NO_OF_DAYS = "Number of days";
    String EVENT_ACCOUNT_STATEMENT_DAYS_EXCEEDED = "Account Statement - Exceeded 7 days";
    String EVENT_ADD_EMAIL_ACCOUNT_STATEMENT = "Added email id for account statement";
    String EVENT_GET_ACCOUNT_STATEMENT_CLICKED = "Get Account Statement";

    String EVENT_CAR_PERFORMANCE = "Car performance";
    String EVENT_DRIVER_PERFORMANCE = "Driver Performance";
    /**
     * These keys hold short labels such as 'Error Code' and 'Api Url' rather than text derived
     * from the constant names, so renaming a constant leaves the emitted string unchanged, and
     * changing a value changes what every caller sends.
     */
    String KEY_API_ERROR_CODE="Error Code";
    String KEY_API_ERROR_RESPONSE="Error Response";
    String KEY_API_ERROR_API_URL="Api Url";
    String EVENT_API_ERROR="API Failure";
    /**
     * 'Result' is a generic label; nothing in its text ties it to the API failure constants
     * declared just above.
     */
    String API_RESULT = "Result";
    String KEY_NETWORK_TYPE = "Network Type";
    String KEY_OPERATOR_CITY = "Operator City";
    String KEY_OPERATOR_COUNTRY_CODE = "Operator Country";

    // Settings screen
    String CLICKED_ON_CHANGE_LANGUAGE ="Clicked on Change language";
    String CLICKED_ON_SETTINGS_MENU= "Clicked on Settings in menu";
    String CLICKED_ON_LOGOUT = "Clicked on Logout";

    //Fleet Screen

    String EVENT_ACTIVE_CARS_CLICKED = "Active cars clicked";
    String EVENT_INACTIVE_CARS_CLICKED = "Inactive cars clicked";
    String DRIVER_DETAILS_CLICKED = "Clicked on driver details";
    String ADD_FLEET_CLICKED = "Clicked On Add Fleet";
    String CHANGED_FILTER_SELECTION_FLEET = "Changed filter selection";
    String CLICK_ON_DRIVER_TILE = "Clicked on driver tile";
    String CLICK_ON_DOCUMENT_EDIT = "Clicked on documents edit";
    String EVENT_FLEET_SCREEN_OPENED = "Clicked on Fleet in menu";
    /**
     * FLEET_ADD, FLEET_CAR and FLEET_DRIVER each have a companion constant whose text differs only
     * by a trailing ' Event', so the plain and event forms are distinct values.
     */
    String FLEET_ADD = "Fleet Add";
    String FLEET_ADD_CAR = "Clicked on Add Car";
    String FLEET_ADD_DRIVER = "Clicked on Add Driver";
    String FLEET_ADD_EVENT = "Fleet Add Event";
    String FLEET_CAR = "Fleet Car";
    String FLEET_CAR_EVENT = "Fleet Car Event";
    String FLEET_DRIVER = "Fleet Driver";
    String FLEET_DRIVER_EVENT = "Fleet Driver Event";
    String FLEET_FILTER_SELECTION = "Fleet Filter Selection";



    //MESSAGE EVENT
    String MESSAGE_CLICKED_IN_MENU = "Clicked on Messages in menu";


    /**
     * The on and off constants in each pair differ only in the word after 'Turned toggle', so each
     * state of a toggle is its own distinct value.
     */
    String DRIVER_ON_OFF_DUTY_ON = "Turned toggle on - Driver on duty/off duty";
    String DRIVER_ON_OFF_DUTY_OFF = "Turned toggle off - Driver on duty/off duty";
    String DRIVER_LOGIN_LOGOUT_ON = "Turned toggle on - Driver login/logout duty";
    String DRIVER_LOGIN_LOGOUT_OFF = "Turned toggle off - Driver login/logout duty";
    String DRIVER_CANCELLED_BOOKING_ON = "Turned toggle on - Driver cancelled booking";
    String DRIVER_CANCELLED_BOOKING_OFF = "Turned toggle off - Driver cancelled booking";

    String INCENTIVE_EVENT = "Incentive";
    /**
     * The incentive constants share no common prefix in their text; only the constant names group
     * them.
     */
    String INCENTIVE_CLICKED_MENU = "Clicked on incentives in menu";
    String INCENTIVE_CLICKED_CAR = "Clicked on car card";
    String INCENTIVE_UPDATES_ON = "Turned toggle on - Incentives updates on";
    String INCENTIVE_UPDATES_OFF = "Turned toggle off - Incentives updates off";
    String PAN_UNAVAILABLE = "PAN unavailable";


    // Login screen
    String PARTNER_WEB_LOGIN_ATTEMPTS = "Partner Web login attempted";
    String OTHER_LOGIN_CLICKED = "Clicked on other logins";
    String LOGOUT_FROM_CURRENT_DEVICE = "Clicked on logout from current device";
    String LOGOUT_FROM_ALL_DEVICES = "Clicked on logout from all devices";

    String EVENT_SURVEY_LAUNCHED = "Survey Launched";
    String EVENT_SURVEY_FAILED= "Survey Failed";
    String EVENT_SURVEY_COMPLETED = "Survey Completed";
    String OTHER_LOGINS = "Other Logins";
    /**
     * OTHER_LOGINS, LOGOUT, INBOX and SETTINGS are short labels, while the *_EVENT_TYPE constants
     * below are separate phrases, so neither form can be built from the other by string
     * concatenation of these values.
     */
    String LOGOUT = "Logout";
    String INBOX = "Inbox";
    String INBOX_FROM_NOTIFICATION_PANEL = "Opening messages from notification center";
    String OTHER_LOGINS_EVENT_TYPE = "Other login event types";
    String MESSAGE_EVENT_TYPE = "Inbox event type";
    String DRIVER_PERFORMANCE_EVENT_TYPE = "Driver Performance Event Type";
    String LOGOUT_EVENT_TYPE = "Logout event type";
    String SETTINGS_EVENT_TYPE = "Settings event types";
    String INCENTIVE_EVENT_TYPE = "Incentive event type";
    String CAR_PERFORMANCE_EVENT_TYPE = "Car performance event type";

    String SETTINGS = "Settings";
    String LOGOUT_FROM_ALL_SESSIONS = "Clicked on logout from all sessions";
    String EVENT_LOGOUT_INITIATED = "Logout - Initiated";
    String EVENT_LOGOUT_SINGLE_SESSION_SUCCESS = "Logout All Sessions - Success";
    String EVENT_LOGOUT_ALL_SESSIONS_SUCCESS = "Logout All Sessions - Success";
    String EVENT_LOGOUT_SELECTED_SESSION_SUCCESS = "Logout Selected Sessions - Success";
    String EVENT_LOGOUT_OPTED = "Logout - opted";
    String LOGOUT_FROM_ALL_COMPUTERS = "Clicked on logout from all computers";
    String LOGGEDOUT_FROM_ALL_COMPUTERS = "Clicked on logout from all computers";
    String SUPPORT_CLICK_IN_MENU = "Clicked on support in menu";
    String EVENT_DRIVER_PERFORMANCE_SCREEN_CALL="Driver Performance Screen Call";
    String EVENT_INCENTIVE_SCREEN_CALL="Incentive Screen Call";
    String EVENT_DRIVER_QUALITY_DASHBOARD_SCREEN_CALL="Driver Quality Dashboard Screen Call";
    String EVENT_DRIVER_TRAINING_SCREEN_CALL="Driver Training Screen Call";

    // Language Keys
    String SUCCESSFULLY_CHANGED_LANGUAGE = "Successfully changed language";

    // permission request event
    String EVENT_PERMISSION_REQUEST = "permission request event";
    /**
     * Same text as String.valueOf(false) and Boolean.toString(false), and VALUE_TRUE matches the
     * true forms, so booleans converted with those methods compare equal to these constants and
     * Boolean.parseBoolean reads them back.
     */
    String VALUE_FALSE = "false";
    String VALUE_TRUE = "true";
    String EVENT_FOXTROT_METRICS_PUSH_FAILURE = "Foxtrot metrics push failure";
    String EVENT_FOXTROT_METRIC_DISCARDED = "Foxtrot metric discard";

    // Camera And Permissions
    String VALUE_GRANTED = "granted";
    /**
     * VALUE_GRANTED and VALUE_DENIED are lowercase, like VALUE_TRUE and VALUE_FALSE, whereas
     * VALUE_SUCCESS and VALUE_FAILURE are capitalised, so each pair must be compared in its own
     * exact case.
     */
    String VALUE_DENIED = "denied";

    //Schedule call
    String EVENT_ADD_SCHEDULE_CALL = "Add Schedule Call";
    String EVENT_UPDATE_SCHEDULE_CALL = "Update Schedule Call";
    String EVENT_DELETE_SCHEDULE_CALL = "Delete Schedule Call";

    /**
     * These three keys are camelCase with no spaces, unlike most keys in this interface, so
     * consumers must use this exact spelling rather than the spaced style used elsewhere.
     */
    String KEY_DRIVER_MOBILE_NUMBER="driverMobile";
    String  KEY_OPERATOR_MOBILE_NUMBER="operatorMobile";
    String KEY_DRIVER_NAME = "driverName";
    String EVENT_REQUEST_NOW_CLICKED = "Request Now item clicked";
    String EVENT_DATEPICKER_ITEM_CLICKED ="Datepicker item clicked";
    String EVENT_DATEPICKER_CLICKED = "Datepicker clicked";
    String DRIVER_PERFORMANCE_DATEPICKER_CLICKED = "Changed datepicker selection";

    String KEY_TIME_FOR_SMS="Time for SMS";

    /**
     * The value ends with a hyphen followed by a space, and both characters are part of the
     * string.
     */
    String EVENT_ACCOUNTING_DASHBOARD_ITEM_CLICK = "Accounting Dashboard item - ";

    //selector page
    String FILTER_SELECTION_CHANGED ="Changed type filter selection";

    //earning dashboard
    String KEY_DASHBOARD_NO_OF_DAYS = "Number of days";
    String EVENT_DASHBOARD_CLICKED = "Dashboard clicked";

    // Event attribute keys
    String KEY_APP_LOCALE = "App Locale";
    String KEY_APP_VERSION = "App Version";
    String KEY_DEVICE_ANDROID_VERSION = "Android Version";
    String KEY_DEVICE_MODEL = "Device Model";
    String KEY_DOCUMENT_TYPE = "Document type";
    /**
     * 'Timestamp' names the attribute only; the constant carries no format or unit, so nothing
     * here fixes what is stored under it.
     */
    String KEY_EVENT_TIMESTAMP = "Timestamp";
    String KEY_DISCARD_REASON = "Discard reason";
    String KEY_FAILURE_COUNT = "Failure count";
    String KEY_NETWORK_RESPONSE_TIME = "Network Response Time";
    /**
     * 'visited' is lowercase, unlike the other attribute keys in this group, so a capitalised
     * lookup will not match it.
     */
    String KEY_SCREEN_VISITED = "visited";

    //SHIFT MANAGEMENT
    String EVENT_SHIFT_TIMELINE_SCHEDULE_CLICK = "Shift Timeline Schedule Click";
    String EVENT_SHIFT_TIMELINE_ADD_SCHEDULE_CLICK = "Shift Timeline Add Schedule Click";
    String EVENT_SHIFT_SCHEDULE_DELETE_CLICK = "Shift Schedule Delete Click";
    String EVENT_SHIFT_SCHEDULE_EDIT_CLICK = "Shift Schedule Edit Click";
    String EVENT_SHIFT_TIMELINE_REFRESH = "Shift Timeline Refresh";
    String EVENT_SHIFT_FLEET_CALL = "Shift Fleet Call";

    //Shift Management
    String KEY_SHIFT_MANAGEMENT_STATUS = "Status";
    /**
     * These keys are single words such as 'Status', 'Reason', 'Source', 'When' and 'Type', so
     * their text does not say which feature they belong to; only the constant names carry the
     * shift management grouping.
     */
    String KEY_SHIFT_MANAGEMENT_REASON = "Reason";
    String KEY_SHIFT_MANAGEMENT_TIMELINE_REFRESH_ERROR = "Timeline Refresh Error";
    String KEY_SHIFT_MANAGEMENT_SOURCE = "Source";
    /**
     * 'Slot' and 'Fab' are the two values named for KEY_SHIFT_MANAGEMENT_SOURCE; the 'Schedule'
     * and 'Performance' source-type values further down are declared separately.
     */
    String VALUE_SHIFT_MANAGEMENT_SOURCE_SLOT = "Slot";
    String VALUE_SHIFT_MANAGEMENT_SOURCE_FAB_BUTTON = "Fab";
    String KEY_SHIFT_MANAGEMENT_WHEN = "When";
    /**
     * Past, Today and Future are named for KEY_SHIFT_MANAGEMENT_WHEN, but as plain Strings nothing
     * in the interface limits that key to these three values.
     */
    String VALUE_SHIFT_MANAGEMENT_TIME_FRAME_WHEN_PAST = "Past";
    String VALUE_SHIFT_MANAGEMENT_TIME_FRAME_WHEN_TODAY = "Today";
    String VALUE_SHIFT_MANAGEMENT_TIME_FRAME_WHEN_FUTURE = "Future";
    String KEY_SHIFT_MANAGEMENT_DAYS_OF_WEEK = "Days of Week";
    String KEY_SHIFT_MANAGEMENT_NUMBER_OF_DAYS = "Number of Days";
    String KEY_SHIFT_MANAGEMENT_TIME_FRAME_DIFF = "Diff";
    String KEY_SHIFT_MANAGEMENT_INTERVAL = "Interval";
    String KEY_SHIFT_MANAGEMENT_CAR_STATE = "Car State";
    String KEY_SHIFT_MANAGEMENT_DRIVER_STATE = "Driver State";
    String KEY_SHIFT_MANAGEMENT_PROXY_DRIVER_STATE = "Proxy Driver State";
    String KEY_SHIFT_MANAGEMENT_IS_PULL = "Pull";
    String KEY_SHIFT_MANAGEMENT_SCHEDULE_PERFORMANCE_TYPE = "Type";
    String VALUE_SHIFT_MANAGEMENT_SOURCE_TYPE_SCHEDULE = "Schedule";
    String VALUE_SHIFT_MANAGEMENT_SOURCE_TYPE_PERFORMANCE = "Performance";
    String VALUE_SHIFT_MANAGEMENT_SCHEDULE_PERFORMANCE_TYPE_VIRTUAL = "Virtual";
    String VALUE_SHIFT_MANAGEMENT_SCHEDULE_PERFORMANCE_TYPE_ACTUAL = "Actual";
    /**
     * 'Off-road' and 'On-road' keep the hyphen inside the value, and no type links them to the
     * car, driver or proxy driver state keys above.
     */
    String VALUE_SHIFT_MANAGEMENT_OFF_ROAD = "Off-road";
    String VALUE_SHIFT_MANAGEMENT_ON_ROAD = "On-road";

    // Content view types
    String FABRIC_CONTENT_VIEW_TYPE_SCREEN_INTERACTION = "Screen Interaction";
    /**
     * Being plain String constants rather than an enum, these two and the media ids below give no
     * compile-time check that a value comes from this set.
     */
    String FABRIC_CONTENT_VIEW_TYPE_MEDIA_INTERACTION = "Media Interaction";

    // Media content types
    String FABRIC_MEDIA_ID_PDF = "PDF";
    String FABRIC_MEDIA_ID_IMG = "Image";
    String FABRIC_MEDIA_ID_LINK = "Link";
}
