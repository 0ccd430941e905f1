/*
 * Caches the key of the first SLM license record in a static field for user KPI logging, next to a
 * fixed log format version. The key is loaded when Spring initializes the bean. If that load left
 * the key unset, getLicenseKey repeats the lookup on each call until a record is found.
 */
package com.samsung.magicinfo.framework.common;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseEntity;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;

import java.util.List;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class LincenseConstants4UserKpi {

	private static Logger logger = LoggingManagerV2.getLogger(LincenseConstants4UserKpi.class);
	private static String licenseKey = "";
	private static String userKpiLogFormatVersion = "v1.0";
	
	@PostConstruct
	public void setLicenseKey() {

		SlmLicenseManager slm = SlmLicenseManagerImpl.getInstance();

		// This local shadows the static field. The static field is written only when the list
		// holds at least one record, and a failure only logs and leaves it as it was.
		String licenseKey = "";
		try {
			List<SlmLicenseEntity> licenses = slm.getAllSlmLicense();
			if (!licenses.isEmpty()) {
				SlmLicenseEntity li = licenses.get(0);
				licenseKey = li.getLicense_key();
				
				LincenseConstants4UserKpi.licenseKey = licenseKey;
			}
		} catch (Exception e) {
			logger.error("Get LicneseKey Fail 4 User KPI Logging: " + e.toString());
		}
	}

	public static String getLicenseKey() {
		// A key that is already set is returned at once. Otherwise the lookup runs again, so a
		// static caller still gets the key even if the startup load failed.
		if(StringUtils.isEmpty(licenseKey) == false) {
			return licenseKey;
		}
		
		SlmLicenseManager slm = SlmLicenseManagerImpl.getInstance();

		try {
			List<SlmLicenseEntity> licenses = slm.getAllSlmLicense();
			if (!licenses.isEmpty()) {
				SlmLicenseEntity li = licenses.get(0);
				licenseKey = li.getLicense_key();
			}
		} catch (Exception e) {
			logger.error("Get LicneseKey Fail 4 User KPI Logging: " + e.toString());
		}
		
		return licenseKey;
	}

	public static String getUserKpiLogFormatVersion() {
		return userKpiLogFormatVersion;
	}
	
	
}
