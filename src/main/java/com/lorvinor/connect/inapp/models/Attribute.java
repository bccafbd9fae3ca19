/*
 * Holds one matching rule, made of an operator, a key and a list of allowed values, and tests a
 * single string against it.
 */
package com.lorvinor.connect.inapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Attribute {

    @SerializedName("operator")
    private String operator = new String();
    @SerializedName("key")
    private String key = new String();
    private ArrayList<String> value = new ArrayList<>();

    /**
     * Only "eq" and "neq" can match, and any other operator yields false. For example, values [A,
     * B] with "neq" and input C give true.
     */
    public boolean operate(String bookingValue) {
        switch (getOperator()) {
            case "eq":
                return getValue().contains(bookingValue);
            case "neq":
                return !getValue().contains(bookingValue);

            default:
                return false;
        }
    }

    public String getKey() {
        return key;
    }

    public String getOperator() {
        return operator;
    }

    public ArrayList<String> getValue() {
        return value;
    }
}
