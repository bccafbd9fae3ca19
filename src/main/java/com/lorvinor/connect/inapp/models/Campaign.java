package com.lorvinor.connect.inapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A campaign as the rules request returns it: its detail and the rules that show it. ConnectInApp
 * stores it whole as JSON in the detail table, where it is read back as a CampaignDetail.
 */
public class Campaign extends CampaignDetail {

    @SerializedName("campaign_name")
    private String campaignName;
    @SerializedName("priority")
    private String priority;
    @SerializedName("max_no_shows")
    private String maxNoShows;
    @SerializedName("triggers")
    private List<Trigger> triggers;
    @SerializedName("validity")
    private List<Validity> validity;

    public String getCampaignName() {
        return campaignName;
    }

    public String getPriority() {
        return priority;
    }

    public String getMaxNoShows() {
        return maxNoShows;
    }

    public List<Trigger> getTriggers() {
        return triggers;
    }

    public List<Validity> getValidity() {
        return validity;
    }
}
