package com.lorvinor.android.operator.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.constants.Constants;
import com.lorvinor.android.operator.ui.landing.login.countrysupport.CountryHelper;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class TextFormatUtils {

    /**
     * ".##" prints at most two decimals and drops a leading zero: 0.5 becomes ".5" and 2.0 becomes
     * "2".
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
    static {
        // HALF_UP instead of the default HALF_EVEN, so 0.125 becomes 0.13, not 0.12.
        TextFormatUtils.DECIMAL_FORMAT.setRoundingMode(RoundingMode.HALF_UP);
    }

    public static final int SCREEN_LIVE_CARS = 0;
    public static final int SCREEN_INACTIVE_CARS = 1;
    public static final int SCREEN_INACTIVE_DRIVERS = 2;
    public static final int SCREEN_TRACK_UPDATE_TIME = 3;

    /**
     * Formats the amount in Indian rupees.
     *
     * @param amount amount from the API.
     */
    public static String formatWithRupee(Double amount) {
        Double amountToRender = amount;

        // treat a missing amount as zero
        if(null == amountToRender || amountToRender == 0.0) {
            // Unboxed, -0.0 == 0.0 is true, so negative zero is normalised as well and never
            // prints with a minus sign.
            amountToRender = 0.0;
        }

        DecimalFormat rupeeFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        DecimalFormatSymbols symbols = rupeeFormat.getDecimalFormatSymbols();
        // en-IN supplies the grouping and decimals; the symbol is forced to ₹.
        symbols.setCurrencySymbol("\u20b9");
        rupeeFormat.setDecimalFormatSymbols(symbols);
        return rupeeFormat.format(amountToRender);
    }

    public static String getReadableFormatForStatus(String status) {
        // Empty means "off duty". Known spellings are normalised to the spaced form; unknown
        // statuses are returned unchanged, in their original case.
        if(TextUtils.isEmpty(status)) {
            status = "off duty";
        } else {
            String statusValue = status.toLowerCase(Locale.getDefault());
            switch (statusValue){
                case "on-duty" :
                case "on duty" :
                    status = "on duty";
                    break;
                case "off-duty" :
                case "off duty" :
                    status = "off duty";
                    break;
            }
        }
        return status;
    }

    public static int getBackgroundForStatus(String status) {
        // Matches in lower case; empty or unknown statuses get red.
        int icon = R.drawable.shape_round_edge_red;
        if(TextUtils.isEmpty(status)) {
            icon = R.drawable.shape_round_edge_red;
        } else {
            String iconValue = status.toLowerCase(Locale.getDefault());
            switch (iconValue){
                case "pending":
                case "resubmit":
                case "idle":
                    icon = R.drawable.shape_round_edge_orange;
                    break;
                case "on duty":
                case "on road":
                case "on-duty":
                case "in booking":
                case "waiting":
                case "approved":
                    icon = R.drawable.shape_round_edge_green;
                    break;
                case "blacklisted":
                    icon = R.drawable.shape_round_edge_black;
                    break;
                default:
                    icon = R.drawable.shape_round_edge_red;
                    break;
            }
        }
        return icon;
    }

    public static String getFormattedDate(String date, String currentFormat, String toFormat) {
        // An invalid pattern throws here, outside the try. An unparseable date, including null, is
        // returned unchanged. Both formats use the default locale and time zone.
        SimpleDateFormat sdf1 = new SimpleDateFormat(currentFormat);
        SimpleDateFormat sdf2 = new SimpleDateFormat(toFormat);
        try {
            Date d = sdf1.parse(date);
            date = sdf2.format(d);
        }
        catch(Exception e){
            // unparseable date, return it unchanged
        }
        return date;
    }

    public static Double getRoundedValue(Double... values) {
        // Each value is rounded before summing, and the sum is rounded again: 0.125 + 0.125 gives
        // 0.26, not 0.25. Nulls are skipped; no values gives 0.0.
        Double value = 0.00d;
        if(values != null && values.length > 0) {
            for (Double val :values) {
                if(val != null) {
                    value += Double.valueOf(DECIMAL_FORMAT.format(val));
                }
            }
        }
        return Double.valueOf(DECIMAL_FORMAT.format(value));
    }

    public static Double getRoundedValue(Double val) {
        // val must be non-null, or format throws.
        return Double.valueOf(DECIMAL_FORMAT.format(val));
    }

    public static String toCamelCase(String name) {
        try {
            if(!TextUtils.isEmpty(name)) {
                // Words are capitalised and joined without spaces: "john  SMITH" becomes
                // "JohnSmith".
                String split[] = name.split("\\s+");
                StringBuilder builder = new StringBuilder();
                for (String str : split) {
                    builder.append(toProperCase(str));
                }
                name = builder.toString();
            }
        } catch (Exception e) {
            // failed, return the default string
            return name;
        }

        return name;
    }

    static String toProperCase(String str) {
        if(!TextUtils.isEmpty(str)) {
            // Convert first letter to upper case and rest to lower case
            str = str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
        }

        return str;
    }

    /**
     * Function generates an authenticated URL with the server for external documents from the partner
     * If @param url starts with HTTP/HTTPs, @param url is returned right away
     *
     * @param context context used to read the base URL
     * @param url document URL or path
     * @return the document URL, or an empty string for a null context or empty url
     */
    public static String getAuthenticatedUrlForDocument(Context context, String url) {

        StringBuilder uriBuilder = new StringBuilder();
        if (null != context && !TextUtils.isEmpty(url)) {

            // Also true for "https", and for any string starting with those letters.
            if (!url.startsWith("http")) {
                // url does not start with http/https
                // construct a URL with the currrent base URL
                uriBuilder.append(context.getString(R.string.papi_base_url)).append("partner/av2").append(url);
            } else {
                // url starts with HTTP/HTTPs
                // use the same URL and return
                uriBuilder.append(url);
            }

        }

        return uriBuilder.toString();
    }

    /**
     * Function checks whether the @param url has the same protocol and host name as the base URL.
     *
     * @param context context used to read the base URL
     * @param url URL to check
     * @return true if protocol and host match the base URL
     */
    public static boolean isValidOlaUrl(Context context, String url) {

        if (null != context && !TextUtils.isEmpty(url)) {

            try {

                URL olaUrl = new URL(url);

                URL baseUrl =  new URL((context.getString(R.string.papi_base_url)));

                // check whether the protocols and the host names are the same
                String olaUrlProtocol = olaUrl.getProtocol();
                String baseUrlProtocol = baseUrl.getProtocol();
                String olaUrlHostName = olaUrl.getHost();
                String baseUrlHostName = baseUrl.getHost();

                // Port and path are not compared. TextUtils.equals handles null hosts.
                return TextUtils.equals(olaUrlProtocol, baseUrlProtocol) && TextUtils.equals(olaUrlHostName, baseUrlHostName);
            } catch (MalformedURLException e) {
                // failed to parse the URL
                e.printStackTrace();
            }
        }

        // failed to validate the URL sent as part of @param url
        return false;
    }

    /**
     * URL Encoding a literal string in UTF-8 format.
     *
     * @param input string to encode
     * @return the encoded string
     */
    public static String urlEncodeUTF8(String input) {
        try {
            // Form encoding turns a space into "+". Null input throws.
            return URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not reached in practice.
            throw new UnsupportedOperationException(e);
        }
    }

    /**
     * URL Encoding a set of parameters in UTF-8 format.
     *
     * @param map parameters to encode
     * @return the encoded parameters joined with "&"
     */
    public static String urlEncodeUTF8(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        // Pairs follow map iteration order; an empty map gives "". {a:"1 2"} gives "a=1+2".
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(String.format("%s=%s",
                    urlEncodeUTF8(entry.getKey()),
                    urlEncodeUTF8(entry.getValue())
            ));
        }
        return sb.toString();
    }

    /**
     * Returns a UTF-8 encoded HTTP Parameter.
     * @param httpParams parameters to encode
     * @return the encoded parameters
     */
    public static String getEncodedHttpParams(Map<String, String>  httpParams) {
        return urlEncodeUTF8(httpParams);
    }

    public static String getFormattedNotificationMessageBody(String notificationMessageBody, int notificationType) {
        // Only the payment-received and ride-recompletion types get the currency placeholder
        // replaced; for those the body must be non-null.
        if(notificationType == Constants.NOTIFICATION_TYPE_PAYMENT_RECEIVED || notificationType == Constants.NOTIFICATION_TYPE_RIDE_RECOMPLETION) {
            notificationMessageBody = notificationMessageBody.replace("{{currencySymbol}}",CountryHelper.getCountryCurrency());
        }
        return notificationMessageBody;
    }
}
