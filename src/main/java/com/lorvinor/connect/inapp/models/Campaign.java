package com.lorvinor.connect.inapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A campaign as the rules request returns it. ConnectInApp stores it whole as JSON in the detail
 * table, where it is read back as a CampaignDetail, so the two share their JSON names.
 */
public class Campaign {

    @SerializedName("campaign_id")
    private String campaignId;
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

    // What the template shows, read through CampaignDetail.
    @SerializedName("template_id")
    private String templateId;
    @SerializedName("request_id")
    private String requestId;
    @SerializedName("request_type")
    private String requestType;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("buttons")
    private List<Button> buttons;
    @SerializedName("msg_title")
    private String msgTitle;
    @SerializedName("msg_desc")
    private String msgDesc;
    @SerializedName("cache_inbox")
    private String cacheInbox;
    @SerializedName("channel")
    private String channel;
    @SerializedName("valid_from")
    private String validFrom;
    @SerializedName("valid_to")
    private String validTo;

    public String getCampaignId() {
        return campaignId;
    }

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
