/*
 * Pairs a config map key (country code) with its Country entry.
 */
package com.lorvinor.android.operator.ui.landing.login.countrysupport;

public class CountryDialog {

    public String code;
    public Country country;

    public CountryDialog(String code, Country selectedCountry) {
        this.code = code;
        this.country = selectedCountry;
    }
}
