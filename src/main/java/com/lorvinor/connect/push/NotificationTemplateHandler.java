/*
 * Checks an incoming push payload against the keys its template requires, and reports the first
 * gap. Each TEMPLATE constant pairs a template id with a mandatory key list and an optional key
 * list. validate resolves the id to a mandatory list through getTemplateMandatoryParams, then
 * checks each key in order. On the first empty key it calls tagFailure, which sends an
 * invalid-delivery status through the ConnectPush singleton and returns false. Only the mandatory
 * lists take part in validation.
 */
package com.lorvinor.connect.push;

import android.text.TextUtils;

import com.lorvinor.customer.app.OLog;
import com.lorvinor.networkinterface.model.PushStatusModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Class responsible for validating mandatory parameters using Templates
 */
public class NotificationTemplateHandler {

    /**
     * Utils.handleMessage passes the value stored under this key as validate's version. Every
     * template except TEMPLATE_1 also lists this key as mandatory.
     */
    public static final String TEMPLATE_VERSION = "tver"; // (Template Version)
    public static final String TITLE = "tl"; // (Title)
    public static final String MESSAGE = "msg"; // (Message)
    /**
     * RxID is mandatory in every template. tagFailure also reads it to attach rx_id to the failure
     * report.
     */
    public static final String RxID = "rId"; // (Receiver ID)

    public static final String DEEP_LINK = "dl";
    public static final String SOUND = "sound";
    public static final String LIGHT_INDICATOR = "lt";
    public static final String AUTO_CANCEL = "ac";
    public static final String DISPLAY_TEXT1 = "tx1";
    public static final String DISPLAY_TEXT2 = "tx2";
    public static final String DISPLAY_TEXT3 = "tx3";
    public static final String DISPLAY_TEXT4 = "tx4";
    public static final String DISPLAY_TEXT5 = "tx5";
    /**
     * "stx1" and "stx2" appear only in TEMPLATE_10, where stx1 is mandatory and stx2 is optional.
     */
    public static final String DISPLAY_TEXT7 = "stx1";
    public static final String DISPLAY_TEXT8 = "stx2";
    public static final String CONTENT_URL = "curl";
    public static final String SUB_CONTENT_URL = "siurl";
    public static final String HEADER_URL = "hurl";
    public static final String ACTION_TEXT1 = "actt1";
    public static final String ACTION_TEXT2 = "actt2";
    public static final String ACTION_DATA1 = "actd1";
    public static final String ACTION_DATA2 = "actd2";
    public static final String ACTION_LABEL1 = "actl1";
    public static final String ACTION_LABEL2 = "actl2";
    public static final String CHANNEL_ID = "cId";
    /**
     * Utils posts every version 1 and version 2 notification under this id. Posting again with the
     * same id replaces the notification already shown.
     */
    public static final int DEFAULT_NOTIF_ID = 1;

    public static final String IMAGE = "im";
    public static final String VIDEO = "vi";
    public static final String ACTION_DATA_FORMAT = "actd";
    public static final String ACTION_LABEL_FORMAT = "actl";
    public static final String ACTION_TEXT_FORMAT = "actt";
    public static final String NOTIF_SOUND = "n_s";
    public static final String PRIORITY = "p";
    public static final String TTL = "ttl";
    public static final String TARGET = "tgt";
    public static final String VERSION = "ver";
    public static final String ETA = "eta";
    public static final String EXPANDED_TEXT = "extxt";
    /**
     * The key is "message", not "msg". TEMPLATE_9 requires this key and does not require MESSAGE.
     */
    public static final String MESSAGE_TYPE = "message";
    public static final String BOOKING_ID = "bId";
    public static final String TRIP_STATE = "state";


    /*
     Notification Actions
     */
    public static final String ACTION_NAVIGATE = "map";
    public static final String ACTION_SOS = "sos";
    public static final String ACTION_CALL = "call";
    public static final String ACTION_SHARE = "share";
    public static final String ACTION_RATE = "rate";


    /**
     * The getters return the stored arrays themselves, not copies. Changing an element through a
     * getter would change that template for every later validation.
     */
    enum TEMPLATE {
        /**
         * TEMPLATE_1 is the only template that does not require TEMPLATE_VERSION. An empty or
         * unknown version falls back to it.
         */
        TEMPLATE_1("t1", new String[]{TITLE, MESSAGE, RxID}, new String[]{}),
        TEMPLATE_2("t2", new String[]{TEMPLATE_VERSION, TITLE, MESSAGE, RxID, BOOKING_ID, HEADER_URL, EXPANDED_TEXT}, new String[]{DEEP_LINK, SOUND, LIGHT_INDICATOR, AUTO_CANCEL, ACTION_TEXT1, ACTION_TEXT2, ACTION_LABEL1, ACTION_LABEL2, ACTION_DATA1, ACTION_DATA2}),
        TEMPLATE_3("t3", new String[]{TEMPLATE_VERSION, TITLE, MESSAGE, RxID, BOOKING_ID, CONTENT_URL, DISPLAY_TEXT1, DISPLAY_TEXT2, DISPLAY_TEXT3}, new String[]{DEEP_LINK, SOUND, LIGHT_INDICATOR, AUTO_CANCEL, EXPANDED_TEXT}),
        TEMPLATE_4("t4", new String[]{TEMPLATE_VERSION, TITLE, MESSAGE, RxID, BOOKING_ID, CONTENT_URL, DISPLAY_TEXT1, DISPLAY_TEXT2, DISPLAY_TEXT3, DISPLAY_TEXT4, DISPLAY_TEXT5}, new String[]{DEEP_LINK, SOUND, LIGHT_INDICATOR, AUTO_CANCEL, EXPANDED_TEXT}),
        TEMPLATE_5("t5", new String[]{TEMPLATE_VERSION, TITLE, MESSAGE, RxID, BOOKING_ID, HEADER_URL, CONTENT_URL}, new String[]{EXPANDED_TEXT, DEEP_LINK, SOUND, LIGHT_INDICATOR, AUTO_CANCEL}),
        TEMPLATE_6("t6", new String[]{TEMPLATE_VERSION, TITLE, MESSAGE, RxID, BOOKING_ID, ETA, CONTENT_URL, DISPLAY_TEXT1, DISPLAY_TEXT2, DISPLAY_TEXT3}, new String[]{DEEP_LINK, SOUND, LIGHT_INDICATOR, AUTO_CANCEL, EXPANDED_TEXT}),
        /**
         * TEMPLATE_7 through TEMPLATE_9 require neither a title nor a message, only identifying
         * keys.
         */
        TEMPLATE_7("t7", new String[]{TEMPLATE_VERSION, RxID}, new String[]{}),
        TEMPLATE_8("t8", new String[]{TEMPLATE_VERSION, RxID, BOOKING_ID, TRIP_STATE}, new String[]{}),
        TEMPLATE_9("t9", new String[]{TEMPLATE_VERSION, RxID, MESSAGE_TYPE}, new String[]{}),
        TEMPLATE_10("t10", new String[]{TEMPLATE_VERSION, TITLE, MESSAGE, RxID, BOOKING_ID, CONTENT_URL, DISPLAY_TEXT1, DISPLAY_TEXT2, DISPLAY_TEXT3, DISPLAY_TEXT4, DISPLAY_TEXT5, DISPLAY_TEXT7, SUB_CONTENT_URL}, new String[]{DEEP_LINK, SOUND, LIGHT_INDICATOR, AUTO_CANCEL, EXPANDED_TEXT, DISPLAY_TEXT8});

        private String mTemplateId;
        private String[] mMandatoryParams;
        private String[] mOptionalParams;

        TEMPLATE(String id, String[] mandatoryParams, String[] optionalParams) {
            this.mTemplateId = id;
            this.mMandatoryParams = mandatoryParams;
            this.mOptionalParams = optionalParams;
        }

        public String[] getMandatoryParams() {
            return this.mMandatoryParams;
        }

        public String[] getOptionalParams() {
            return this.mOptionalParams;
        }

        /**
         * getTemplateMandatoryParams does not call this; its switch repeats each id as a literal.
         * A new constant or a changed id also needs a matching case there.
         */
        public String getTemplateId() {
            return this.mTemplateId;
        }
    }

    /**
     * Return mandatory parameters based on Template. If template is unknown returns the parameters of
     * {@link TEMPLATE#TEMPLATE_1}
     *
     * @return mandatory parameters based on Template
     */
    private static String[] getTemplateMandatoryParams(String templateVer) {
        String[] templateParams;
        // TextUtils.isEmpty is true for both null and "", so a payload without the key takes the
        // TEMPLATE_1 rules.
        if (TextUtils.isEmpty(templateVer)) {
            templateParams = TEMPLATE.TEMPLATE_1.getMandatoryParams();
        } else {
            // String matching in the switch is exact and case-sensitive. For example, "T2" or
            // "t11" reaches default, so only tl, msg and rId are required.
            switch (templateVer) {
                case "t2":
                    templateParams = TEMPLATE.TEMPLATE_2.getMandatoryParams();
                    break;
                case "t3":
                    templateParams = TEMPLATE.TEMPLATE_3.getMandatoryParams();
                    break;
                case "t4":
                    templateParams = TEMPLATE.TEMPLATE_4.getMandatoryParams();
                    break;
                case "t5":
                    templateParams = TEMPLATE.TEMPLATE_5.getMandatoryParams();
                    break;
                case "t6":
                    templateParams = TEMPLATE.TEMPLATE_6.getMandatoryParams();
                    break;
                case "t7":
                    templateParams = TEMPLATE.TEMPLATE_7.getMandatoryParams();
                    break;
                case "t8":
                    templateParams = TEMPLATE.TEMPLATE_8.getMandatoryParams();
                    break;
                case "t9":
                    templateParams = TEMPLATE.TEMPLATE_9.getMandatoryParams();
                    break;
                case "t10":
                    templateParams = TEMPLATE.TEMPLATE_10.getMandatoryParams();
                    break;

                default:
                    templateParams = TEMPLATE.TEMPLATE_1.getMandatoryParams();
            }
        }
        return templateParams;
    }

    /**
     * Checks that all mandatory fields should be present to validate.
     *
     * @return true - if all fields present
     * false - if any field is absent
     */
    public static boolean validate(String version, Map<String, String> data) {
        // result stays false unless the loop checks every mandatory key without returning early.
        boolean result = false;

        // The data map must be non-null, because each mandatory key is read from it with get.
        String[] templateMandatoryParams = getTemplateMandatoryParams(version);
        if (templateMandatoryParams != null) {
            // Keys are checked in array order and only the first missing one is reported. For
            // example, with t8, a present tver and an empty rId, the reason is "rId empty" and
            // state is never checked.
            for (final String param : templateMandatoryParams) {
                // An absent key (get returns null) and an empty string fail the same way.
                if (TextUtils.isEmpty(data.get(param))) {
                    // The raw version string is passed on, so template_id may be null or an
                    // unknown id even when TEMPLATE_1 rules were applied.
                    tagFailure(version, data, param);
                    OLog.d("Connect GCM validate: " + param + " empty.");
                    return result;
                }
            }

            //if loop ended without returning then all fields are valid
            result = true;
        }
        return result;
    }

    private static void tagFailure(String template, Map<String, String> data, String param) {
        HashMap<String, String> statusInfo = new HashMap<>();
        statusInfo.put("valid", String.valueOf(false));
        statusInfo.put("reason", param + " empty");
        statusInfo.put("template_id", template);
        // rx_id is added only when the payload carries a non-empty receiver id, so the report can
        // still go out without one.
        String rxId = data.get(RxID);
        if (com.lorvinor.connect.utils.Utils.notEmpty(rxId)) {
            statusInfo.put("rx_id", rxId);
        }
        // The whole payload is attached as its Map.toString form.
        if (!data.isEmpty()) {
            statusInfo.put("data", data.toString());
        }
        // The status is NOTIFICATION_DELIVERED, the same status Utils.tagDelivered uses. The
        // "valid" entry set to false is what marks this report as a failure.
        PushStatusModel pushStatusModel = new PushStatusModel.Builder()
                .statusInfo(statusInfo).status(PushStatusModel.PushStatusEnum.NOTIFICATION_DELIVERED)
                .build();

        // Reporting goes through the ConnectPush singleton, so validate depends on
        // ConnectPush.getInstance() being available whenever a key is missing.
        ConnectPush.getInstance().notifyPushStatus(pushStatusModel);
    }
}
