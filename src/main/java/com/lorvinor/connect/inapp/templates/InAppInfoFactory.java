package com.lorvinor.connect.inapp.templates;

import com.lorvinor.connect.inapp.interfaces.InAppNotificationListener;
import com.lorvinor.connect.inapp.models.CampaignDetail;
import com.lorvinor.networkinterface.INetwork;

/**
 * Picks the InAppInfo subclass for a campaign from its template_id.
 */
public class InAppInfoFactory {

    /**
     * @return the template for t1 to t5, or null for a missing or unknown template id, and then
     * nothing is shown.
     */
    public static InAppInfo createTemplateInfo(CampaignDetail campaignDetail, INetwork networkInterface,
                                               InAppNotificationListener listener) {
        String templateId = campaignDetail.getTemplateId();
        if (null == templateId) {
            return null;
        }
        switch (templateId) {
            case "t1":
                return new InAppTemplate1Info(campaignDetail, networkInterface, listener);
            case "t2":
                return new InAppTemplate2Info(campaignDetail, networkInterface, listener);
            case "t3":
                return new InAppTemplate3Info(campaignDetail, networkInterface, listener);
            case "t4":
                return new InAppTemplate4Info(campaignDetail, networkInterface, listener);
            case "t5":
                return new InAppTemplate5Info(campaignDetail, networkInterface, listener);
            default:
                return null;
        }
    }
}
