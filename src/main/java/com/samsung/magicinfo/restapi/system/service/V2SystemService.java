/*
 * Declares the service behind the REST API's system information endpoints. It covers menus,
 * version and configuration reads, database scheme checking and resolution, and login page
 * settings. Every method except getTimeOfMagicInfoServer declares throws Exception, so callers
 * must handle checked failures.
 */
package com.samsung.magicinfo.restapi.system.service;

import com.samsung.magicinfo.restapi.system.model.V2ContentDownloadThrottling;
import com.samsung.magicinfo.restapi.system.model.V2DbSchemeResource;
import com.samsung.magicinfo.restapi.system.model.V2InsightSystemInfoResource;
import com.samsung.magicinfo.restapi.system.model.V2L1MenuResource;
import com.samsung.magicinfo.restapi.system.model.V2LoginConfigResource;
import com.samsung.magicinfo.restapi.system.model.V2MagicInfoConfigResource;
import com.samsung.magicinfo.restapi.system.model.V2MagicInfoVersionResource;
import com.samsung.magicinfo.restapi.system.model.V2RuleManagerSystemInfoResource;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * When the implementation is called through a Spring interface-based proxy, this annotation makes
 * each method declared here run in a transaction.
 */
@Transactional
public interface V2SystemService {

    List<V2L1MenuResource> getMenus(Boolean isLicenseSupported) throws Exception;

    V2L1MenuResource getMenu(String menuItem, Boolean isLicenseSupported) throws Exception;

    V2InsightSystemInfoResource getInsightSystemInfo(String insightFeatureName, String licenseCode) throws Exception;

    V2RuleManagerSystemInfoResource getRuleManagerSystemInfo() throws Exception;

    V2MagicInfoVersionResource getMagicInfoVersion() throws Exception;

    String getTimeOfMagicInfoServer();

    V2MagicInfoConfigResource getConfig(String[] configName) throws Exception;

    V2ContentDownloadThrottling getDownloadThrottlingStatus() throws Exception;

    List<V2DbSchemeResource> getResultOfCheckingDbSchemeAndItemsFromJson() throws Exception;

    List<V2DbSchemeResource> checkDbSchemeAndItemsFromJson() throws Exception;

    V2DbSchemeResource resolveDbSchemeIssue(int dbSchemeItemNo) throws Exception;

    V2LoginConfigResource getLoginConfig() throws Exception;

    V2LoginConfigResource saveLoginPageImage(MultipartFile multipartFile, HttpServletRequest servletRequest) throws Exception;

}
