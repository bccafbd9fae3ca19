/*
 * Static helpers over the app config's country map and the operating country stored in
 * PartnerSharedPreference. getCountryList turns the map into picker entries sorted by priority.
 * getCountryCurrency and getCountryDialingCode look up the stored country and fall back to
 * Country.DEFAULT values when the config, the entry or the field is missing or empty. The
 * code-keyed name and dialing lookups handle only "IN" and throw IllegalArgumentException for any
 * other code.
 */
package com.lorvinor.android.operator.ui.landing.login.countrysupport;

import android.text.TextUtils;

import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class CountryHelper {

    public static ArrayList<CountryDialog> getCountryList() {
        ArrayList<CountryDialog> countries = new ArrayList<>();
        HashMap<String, Country> supportedCountryList = OCApplication.getAppConfig().countryConfig;
        // Map iteration order is not defined, so the sort below fixes the order. Collections.sort
        // is stable, so entries with equal priority keep their iteration order.
        for (String key : supportedCountryList.keySet()) {
            CountryDialog dialog = new CountryDialog(key, supportedCountryList.get(key));
            countries.add(dialog);
        }
        Collections.sort(countries, new CountrySorter());
        return countries;
    }

    private static Country createCountry(String code) {
        return OCApplication.getAppConfig().countryConfig.get(code);
    }

    public static String getCountryName(String code) {
        // toUpperCase makes "in" and "IN" equal; a null code throws NullPointerException.
        switch (code.toUpperCase()) {
            case "IN":
                return "India";
            default:
                throw new IllegalArgumentException("Country name not available for country code " +
                        code.toUpperCase());
        }
    }

    public static String getDialingCode(String code) {
        switch (code.toUpperCase()) {
            case "IN":
                return "+91";
            default:
                throw new IllegalArgumentException("Dialing code not available for country code " +
                        code.toUpperCase());
        }
    }

    public static int getFlagIcon(String code) {
        switch (code.toUpperCase()) {
            case "IN":
                return R.drawable.india;
            default:
                return R.drawable.india;
        }
    }

    private static Country getCountry() {
        String code = PartnerSharedPreference.getInstance(OCApplication.getAppContext())
                .getOperatingCountry();
        // Returns null if the config, its country map or the entry for the stored code is missing;
        // the public getters turn that null into defaults.
        if (OCApplication.getAppConfig() != null) {
            HashMap<String, Country> countryConfig = OCApplication.getAppConfig().countryConfig;
            if (countryConfig != null) {
                return countryConfig.get(code);
            }
        }
        return null;
    }

    public static String getCountryCurrency() {
        Country country = getCountry();
        if (country == null || TextUtils.isEmpty(country.currency)) {
            return Country.DEFAULT.CURRENCY;
        }
        return country.currency;
    }

    public static String getCountryDialingCode() {
        Country country = getCountry();
        if (country == null || TextUtils.isEmpty(country.dialingCode)) {
            return Country.DEFAULT.DIALLING_CODE;
        }
        return country.dialingCode;
    }

    public static String getFormattedIconUrl(String iconUrl) {
        if (TextUtils.isEmpty(iconUrl)) {
            return "";
        }
        // Replaces each "{{SD}}" placeholder with the string ImageUtils.getScreenDensity returns,
        // so one URL template serves every screen density.
        return iconUrl.replace("{{SD}}", ImageUtils.getScreenDensity());
    }

    private static class CountrySorter implements Comparator<CountryDialog> {

        @Override
        public int compare(CountryDialog lhs, CountryDialog rhs) {
            // A null priority counts as 0, so such entries sort before any entry with a positive
            // priority.
            int cPriorityLeft = (lhs.country.priority != null) ? lhs.country.priority : 0;
            int cPriorityRight = (rhs.country.priority != null) ? rhs.country.priority : 0;
            return Integer.compare(cPriorityLeft, cPriorityRight);
        }
    }
}
