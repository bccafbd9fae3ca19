package com.lorvinor.connect.inapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What a template shows of a stored campaign. Read with Gson from the JSON that ConnectInApp wrote
 * from a Campaign, which extends this class.
 */
public class CampaignDetail {

    @SerializedName("campaign_id")
    private String campaignId;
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
    public String msgTitle;
    @SerializedName("msg_desc")
    public String msgDesc;
    @SerializedName("cache_inbox")
    public String cacheInbox;
    @SerializedName("channel")
    public String channel;
    @SerializedName("valid_from")
    public String validFrom;
    @SerializedName("valid_to")
    public String validTo;

    public String getCampaignId() {
        return campaignId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<Button> getButtons() {
        return buttons;
    }
}
