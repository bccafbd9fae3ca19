/*
 * Model for one country entry of the app config, filled from JSON by Gson using the SerializedName
 * keys. getDefaultCountry builds a fallback entry from the DEFAULT constants, and
 * NumberVerificationFragment uses it when the config has no entry for a code.
 */
package com.lorvinor.android.operator.ui.landing.login.countrysupport;

import com.google.gson.annotations.SerializedName;

public class Country {

    @SerializedName("name")
    public String countryName;

    @SerializedName("flagUrl")
    public String countryIcon;

    /**
     * Filled from the JSON id and used as the picker sort key; lower values come first.
     */
    @SerializedName("id")
    public Integer priority;

    @SerializedName("dialingCode")
    public String dialingCode;

    @SerializedName("validation")
    public Validation validation;

    @SerializedName("currency")
    public String currency;

    public static Country getDefaultCountry() {
        Country defaultCountry = new Country();
        defaultCountry.countryIcon = DEFAULT.ICON;
        defaultCountry.priority = 1;
        defaultCountry.dialingCode = DEFAULT.DIALLING_CODE;
        defaultCountry.countryName = DEFAULT.NAME;
        defaultCountry.currency = DEFAULT.CURRENCY;
        defaultCountry.validation = new Validation();
        defaultCountry.validation.maxAllowedDigits = DEFAULT.MAX_ALLOWED_PHONE_DIGITS;
        defaultCountry.validation.minAllowedDigits = DEFAULT.MIN_ALLOWED_PHONE_DIGITS;
        defaultCountry.validation.allowedStartDigits = DEFAULT.START_DIGIT_REGEX;
        return defaultCountry;
    }

    /**
     * These constants also serve as per-field fallbacks when a config entry or its validation
     * leaves a value empty.
     */
    public interface DEFAULT {
        String NAME = "India";
        String CODE = "IN";
        String ICON = "";
        String DIALLING_CODE = "+91";
        int MAX_ALLOWED_PHONE_DIGITS = 10;
        int MIN_ALLOWED_PHONE_DIGITS = 10;
        String START_DIGIT_REGEX = "[7-9]";
        String CURRENCY = "₹";
    }

    public static class Validation {
        @SerializedName("maxDigits")
        public Integer maxAllowedDigits;

        @SerializedName("minDigits")
        public Integer minAllowedDigits;

        @SerializedName("startDigit")
        public String allowedStartDigits;
    }

}
