/*
 * Query-string prefixes for language and country code in web view URLs: the SINGLE forms begin a
 * query with "?", the MULTIPLE forms extend one with "&".
 */
package com.lorvinor.android.operator.ui.webview;

public interface WebviewRoutes {
    String LANG_QUERY_PARAM = "lang";
    String COUNTRY_QUERY_PARAM = "countryCode";

    String LOCALE_QUERY_PARAM_SINGLE = "?" + LANG_QUERY_PARAM + "=";
    String LOCALE_QUERY_PARAM_MULTIPLE = "&" + LANG_QUERY_PARAM + "=";

    String COUNTRY_QUERY_PARAM_SINGLE = "?" + COUNTRY_QUERY_PARAM + "=";
    String COUNTRY_QUERY_PARAM_MULTIPLE = "&" + COUNTRY_QUERY_PARAM + "=";
}
