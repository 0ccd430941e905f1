/*
 * Declares the two insight lookups the controller uses. Both take the caller's insight token, a
 * language code and whether the request came over HTTPS.
 */
package com.samsung.magicinfo.restapi.analysis.service;

import com.samsung.magicinfo.restapi.analysis.model.V2InsightStatisticsDurationResultResource;

import java.util.Map;

public interface V2InsightService {
    V2InsightStatisticsDurationResultResource getStatisticsDuration(String insightToken, String language, boolean isHttps) throws Exception;
    Map<String, Object> getInsightInformation(String insightToken, String language, boolean isHttps, String contentId) throws Exception;
}
