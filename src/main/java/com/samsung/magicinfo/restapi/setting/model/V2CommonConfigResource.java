/*
 * Groups three settings sections, general, privacy policy and insight server, into one object so
 * they travel together as a single configuration payload. Each setter stores the given section
 * object by reference, so later changes to that object show through this resource, and a section
 * that is never set stays null.
 */
package com.samsung.magicinfo.restapi.setting.model;

import com.samsung.magicinfo.restapi.setting.model.config.V2GeneralSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2InsightServerSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2PrivacyPolicySettings;

public class V2CommonConfigResource {

    private V2GeneralSettings general;
    private V2PrivacyPolicySettings privacyPolicy;
    private V2InsightServerSettings insightServer;


    public V2GeneralSettings getGeneral() {
        return general;
    }
    public void setGeneral(V2GeneralSettings general) {
        this.general = general;
    }
    public V2PrivacyPolicySettings getPrivacyPolicy() {
        return privacyPolicy;
    }
    public void setPrivacyPolicy(V2PrivacyPolicySettings privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }
    public V2InsightServerSettings getInsightServer() {
        return insightServer;
    }
    public void setInsightServer(V2InsightServerSettings insightServer) {
        this.insightServer = insightServer;
    }


}
