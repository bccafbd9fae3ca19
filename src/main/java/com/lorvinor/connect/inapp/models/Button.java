package com.lorvinor.connect.inapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * A campaign button: its text and the uri handed to InAppActions (or SilentInAppListener) on click.
 */
public class Button {

    @SerializedName("title")
    private String title;
    @SerializedName("cta_url")
    private String ctaUrl;

    public String getTitle() {
        return title;
    }

    public String getCtaUrl() {
        return ctaUrl;
    }
}
