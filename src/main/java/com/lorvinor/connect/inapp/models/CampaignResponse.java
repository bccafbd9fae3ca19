package com.lorvinor.connect.inapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the in-app rules request.
 */
public class CampaignResponse {

    @SerializedName("request_id")
    private String requestId;
    @SerializedName("campaigns")
    private List<Campaign> campaigns;

    public String getRequestId() {
        return requestId;
    }

    public List<Campaign> getCampaigns() {
        return campaigns;
    }
}
