/*
 * Supplies fixed city names as two string arrays: allCityList has 43 names, and topCityList
 * repeats its first eight in the same order.
 */
package com.lorvinor.android.operator.moker;

/**
 * Just some simple mocks.
 *
 */
public class RegisterScreenSimpleMocks {

    public static final String[] allCityList = new String[]{"Patna", "Casablanaca", "Prague", "Paris",
            "Vienna", "Budapest", "Bruges", "London", "Amsterdam", "Rome", "Barcelona", "Venice", "Zagreb",
            "Istanbul", "Karachi", "Tehran", "Munich", "Berlin", "Vilnius", "Sarajevo", "Athens", "Bucharest",
            "Warsaw", "Kiev", "Sofia", "Bratislava", "Belgrade", "Ljubljana", "Krakow", "Mascow", "Tallin",
            "Berat", "Tokyo", "Jeju", "Srinagar", "Ikudi", "Jamaica", "Dublin", "Ghent", "Milan", "Oslo",
            "Lyon", "Reykjavik"};

    /**
     * Separate literal: editing allCityList does not update this list.
     */
    public static final String[] topCityList = new String[]{"Patna", "Casablanaca", "Prague", "Paris",
            "Vienna", "Budapest", "Bruges", "London"};


}
