/*
 * Postal address that Gson fills from JSON and that toString formats into multi-line display text.
 * A part is added only when it is non-null and non-empty, and most parts lose a trailing comma
 * before the parts are joined with commas and line breaks. The id takes no part in the text, and
 * the editable, in-progress and route flags come from Common.
 */
package com.lorvinor.android.operator.model.profile;

import com.google.gson.annotations.SerializedName;

public class AddressModel extends Common {

    @SerializedName("streetAddress")
    String streetAddress;

    @SerializedName("city")
    String city;

    @SerializedName("subArea")
    String subArea;

    @SerializedName("area")
    String area;

    @SerializedName("id")
    String id;

    @SerializedName("state")
    String state;

    @SerializedName("country")
    String country;

    @SerializedName("postalCode")
    String postalCode;

    /**
     * Trims whitespace, then drops at most one final comma, so " Elm St,, " becomes "Elm St,". The
     * caller must pass a non-null string, since trim is called on it directly.
     */
    private String stripTrailingComma(String sourceString) {
        String resultString = sourceString.trim();

        if (!resultString.isEmpty() && resultString.charAt(resultString.length() - 1) == ',') {
            resultString = resultString.substring(0, resultString.length() - 1);
        }
        return resultString;
    }

    @Override
    public String toString() {
        // Example: street "12 Elm St,", area "Eastside", city "Rivertown", postal code "40001",
        // state "North," and country "Land" give "12 Elm St, Eastside,
        // Rivertown-40001\nNorth\nLand".
        StringBuilder builder = new StringBuilder();

        builder.append(streetAddress != null && !streetAddress.isEmpty() ? stripTrailingComma(streetAddress) + ", " : "");
        builder.append(area != null && !area.isEmpty() ? stripTrailingComma(area) + ", " : "");
        // A sub-area ends its line, so the city starts on the next one.
        builder.append(subArea != null && !subArea.isEmpty() ? stripTrailingComma(subArea) + ", \n" : "");
        builder.append(city != null && !city.isEmpty() ? stripTrailingComma(city) : "");
        // The postal code is not stripped and attaches to the city with a hyphen. The newline
        // after it appears when a postal code or a city is present.
        builder.append(postalCode != null && !postalCode.isEmpty() ? "-" + postalCode + "\n" : (city != null && !city.isEmpty() ? "\n" : ""));
        builder.append(state != null && !state.isEmpty() ? stripTrailingComma(state) + "\n" : "");
        // The country is neither stripped nor followed by a line break, so when present it always
        // ends the text.
        builder.append(country != null && !country.isEmpty() ? country : "");

        return builder.toString();
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getId() {
        return id;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getState() {
        return state;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getSubArea() {
        return subArea;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public void setSubArea(String subArea) {
        this.subArea = subArea;
    }
}
