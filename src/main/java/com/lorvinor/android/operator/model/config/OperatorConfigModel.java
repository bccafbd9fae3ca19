/*
 * Holds the operator configuration Gson builds from a JSON reply: a status, a timestamp and a
 * "data" object mapped to OlaOperatorConfig. OlaOperatorConfig carries timeouts, calendar window
 * settings, web view endpoints, display messages and other lookup maps. The nested static classes
 * give the shapes of values inside those fields and maps. getMinShiftInterval supplies a default
 * when the reply omits the interval, and getDefaultDisplayMessage builds a fixed message map. The
 * toString methods chain through the nested objects to dump the config as text.
 */
package com.lorvinor.android.operator.model.config;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.lorvinor.android.operator.ui.landing.login.countrysupport.Country;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The type Operator config.
 */
public class OperatorConfigModel {

	/**
	 * Copied from the reply as-is; the outer toString prints it first.
	 */
	@SerializedName("status")
	public String status;

	/**
	 * A primitive long, so a reply without "timeStamp" leaves it at 0.
	 */
	@SerializedName("timeStamp")
	public long timeStamp;

	/**
	 * The outer toString calls this object's toString directly.
	 */
	@SerializedName("data")
	public OlaOperatorConfig olaOperatorConfig;

	/**
	 * LinkedHashMap keeps "folders" entries in the order Gson read them from the JSON.
	 */
	public static class Messages {
		@SerializedName("folders")
		public LinkedHashMap<String, List<Integer>> folders;

		@Override
		public String toString() {
			// Concatenation with "" turns a null map into the text "null" instead of throwing.
			return "" + folders;
		}
	}

	/**
	 * An inner class, not static, filled by Gson from the outer reply's "data" key.
	 */
	public class OlaOperatorConfig {

		@SerializedName("supportedCountries")
		public HashMap<String, Country> countryConfig;

		/**
		 * Boxed, so it stays null when the reply has no "httpTimeout".
		 */
		@SerializedName("httpTimeout")
		public Integer                                           httpTimeout;

		@SerializedName("tokenType")
		public AuthTokenType 													tokenType;

		/**
		 * CalendarDateCache reads a field of this name from the app config as the number of days
		 * the default window reaches back.
		 */
		@SerializedName("calendarDaysWindow")
		public int                                               calendarDaysWindow;

		/**
		 * Holds seconds: CalendarDateCache converts it with TimeUnit.SECONDS.toMillis before
		 * making a Date.
		 */
		@SerializedName("calendarStartDay")
		public long 											 calendarStartDay;

		/**
		 * Boxed so an absent value stays null; read it through getMinShiftInterval, which
		 * substitutes a default.
		 */
		@SerializedName("minShiftInterval")
		public Long                                             minShiftInterval;

		@SerializedName("lowestVersionSupported")
		public int                                               lowestVersionSupported;

		@SerializedName("accountStatementAvailableScheduleTypes")
		public HashMap<String, AccountStatementDisplayText>      accountStatementAvailableScheduleTypes;

		@SerializedName("localisationConfig")
		public HashMap<String, String>                           localisationConfig;

		/**
		 * Gson matches the JSON key exactly as written here, so the key string and the server's
		 * spelling must stay the same.
		 */
		@SerializedName("maxAllowedShifDays")
		public Integer                                           maxAllowedShifDays;

		/**
		 * The SerializedName value, not the field name, decides which key Gson reads, so
		 * "foxtrotEnable" fills enableFoxtrot.
		 */
		@SerializedName("foxtrotEnable")
		public boolean                                           enableFoxtrot;

		@SerializedName("foxtrotBatchSize")
		public int                                               foxtrotEventsBatchSize;

		@SerializedName("smsPattern")
		public String                                            smsPattern;

		@SerializedName("forceUpgradeMessage")
		public String                                            forceUpgradeMessage;

		/**
		 * Same shape as the map getDefaultDisplayMessage builds: each value holds its text under
		 * "msg".
		 */
		@SerializedName("displayMessages")
		public Map<String, ErrorMessage>                         displayMessages;

		@SerializedName("webviewConfig")
		public WebViewConfig                                     webviewConfig;

		@SerializedName("messages")
		public Messages                                          messages;

		@SerializedName("fleetStatus")
		public HashMap<String, Integer>                          fleetStatus;

		@SerializedName("privacyPolicyUrl")
		public String                                            privacyPolicyUrl;

		@SerializedName("qrCodeAFErrorMessage")
		public String                                            qrCodeAFErrorMessage;

		@SerializedName("termsConditionsUrl")
		public String                                            termsConditionsUrl;

		@Override
		public String toString() {
			// Builds a multi-line dump. displayMessages is turned back into JSON with a new Gson,
			// and the interval goes through getMinShiftInterval, so a missing one prints as
			// 3600000. countryConfig, tokenType, accountStatementAvailableScheduleTypes,
			// qrCodeAFErrorMessage and termsConditionsUrl are not printed.
			return "httpTimeout = " + httpTimeout +
					"\nCalendarDaysWindow = " + calendarDaysWindow +
					"\nCalendarStartDay = " + calendarStartDay +
					"\nenableFoxtrot = " + enableFoxtrot +
					"\nfoxtrotBatchSize = " + foxtrotEventsBatchSize +
					"\nlowestVersionSupported = " + lowestVersionSupported +
					"\nsmsPattern = " + smsPattern +
					"\nforceUpgradeMessage = " + forceUpgradeMessage +
					"\ndisplayMessages = " + GsonInstrumentation.toJson(new Gson(), displayMessages) +
					"\nmaxAllowedShifDays = " + maxAllowedShifDays +
					"\nminShiftInterval = " + getMinShiftInterval() +
					"\nwebviewConfig = " + webviewConfig +
					"\nmessages = " +messages +
					"\nfleetStatus = " +fleetStatus +
					"\nlocalisationConfig = " +localisationConfig+
					"\nprivacyPolicyUrl = " +privacyPolicyUrl;
		}

		public long getMinShiftInterval() {
			// Falls back to TimeUnit.HOURS.toMillis(1) = 3,600,000 ms when the reply had no value.
			return minShiftInterval != null ? minShiftInterval : TimeUnit.HOURS.toMillis(1);
		}
	}

	@Override
	public String toString() {
		// Expects olaOperatorConfig to be set; its multi-line text follows the status and
		// timestamp lines.
		return "status = " + status +
				"\ntimestamp = " + timeStamp + "\n" + olaOperatorConfig.toString();
	}

	/**
	 * The type Web view config.
	 */
	public static  class WebViewConfig {
	    /**
	     * Each field is one web view section, holding a WebViewParam with a base url and a map of
	     * named routes.
	     */
	    @SerializedName("track")
        public WebViewParam 	track;

	    @SerializedName("earnings")
        public WebViewParam     earnings;

		@SerializedName("incentive")
		public WebViewParam   incentive;

		@SerializedName("support")
		public WebViewParam   support;

		@SerializedName("quality")
		public WebViewParam   quality;

	    @SerializedName("suvidha")
        public WebViewParam     suvidha;

	    @SerializedName("nps")
        public WebViewParam     nps;

        /**
         * This key holds a whole WebViewParam object, not a bare URL string.
         */
        @SerializedName("dashboardUrl")
        public WebViewParam dashboardUrl;

	    @Override public String toString() {
		    // Lists the sections one per line; dashboardUrl is left out of this text.
		    return "track " + track +
				    "\nearnings " + earnings +
				    "\nincentive " + incentive +
				    "\nsupport " + support +
				    "\nquality " + quality +
				    "\nsuvidha " + suvidha +
				    "\nnps " + nps;
	    }
    }

    public static class AccountStatementDisplayText {
		/**
		 * One of these is the value type of accountStatementAvailableScheduleTypes, looked up by
		 * its string key.
		 */
		@SerializedName("displayText")
		public String displayText;

		@SerializedName("successMessage")
		public String successMessage;
	}

    public static class WebViewParam {
        @SerializedName("url")
        public String url;

        /**
         * Maps route names to strings; it stays null when the reply omits "routes".
         */
        @SerializedName("routes")
        public Map<String, String> routes;

        @Override
        public String toString() {
            // Puts the url in single quotes and prints routes through the map's own toString.
            return "WebViewParam{" +
                    "url='" + url + '\'' +
                    ", routes=" + routes +
                    '}';
        }
    }

    public static class ErrorMessage {
		/**
		 * The single user-facing text of one displayMessages entry.
		 */
		@SerializedName("msg")
		public String msg;
	}

    public static class AuthTokenType {

        /**
         * Arrays of strings from the "app" and "web" keys; each is null when its key is missing.
         */
        @SerializedName("app")
        public String[] appTokens;

        @SerializedName("web")
        public String[] webTokens;
    }

	/**
	 * Builds the map from an inline JSON literal holding five numeric code keys and a "fallBack"
	 * entry, each with a "msg" text.
	 */
	public static Map<String, ErrorMessage> getDefaultDisplayMessage() {
		// The anonymous TypeToken subclass keeps the full Map<String, ErrorMessage> type at
		// runtime, so Gson builds ErrorMessage values rather than untyped maps.
		Type type = new TypeToken<Map<String, ErrorMessage>>() {
		}.getType();
		// The parser ignores the spaces and newlines in this literal; only the keys and msg texts
		// matter.
		String defaultMessage = "{\n" +
				"     \"2504\": {\n" +
				"       \"msg\": \"You have exceeded OTP request limit. Please try later\"\n" +
				"     },\n" +
				"     \"2506\": {\n" +
				"       \"msg\": \"OTP validation limit exhausted\"\n" +
				"     },\n" +
				"     \"2507\": {\n" +
				"       \"msg\": \"SMS code is incorrect, please try again\"\n" +
				"     },\n" +
				"     \"2508\": {\n" +
				"       \"msg\": \"Your OTP has expired\"\n" +
				"     },\n" +
				"     \"3210\": {\n" +
				"       \"msg\": \"User is invalid\"\n" +
				"     },\n" +
				"     \"fallBack\": {\n" +
				"       \"msg\": \"Some error occurred. Please try again later\"\n" +
				"     }\n" +
				"   }\n";
		// The JSON is parsed on every call, so each caller gets a separate map.
		return GsonInstrumentation.fromJson(new Gson(), defaultMessage, type);
	}
}
