/*
 * Pairs a campaign id with its rules string, both set once in the constructor and only read
 * afterwards.
 */
package com.lorvinor.connect.inapp.models;

public class IdRulesObject {
    private String campaign_id;
    private String rules;

    public IdRulesObject(String campaign_id, String rules){
        this.campaign_id = campaign_id;
        this.rules = rules;
    }

    public String getCampaign_id(){
        return campaign_id;
    }

    public String getRules(){
        return rules;
    }

}
