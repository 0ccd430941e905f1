/*
 * Holds a logger and shared string constants, such as the Y/N flags and map key names; the class
 * declares no methods of its own, so it only supplies these values.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.logger.LoggingManagerV2;

import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Deprecated
@Service
("V2UserLdapSyncAjaxService")
@Transactional
public class V2UserLdapSyncListAjaxServiceImpl implements V2UserLdapSyncListAjaxService {

	/** Logger */
	protected Logger logger = LoggingManagerV2.getLogger(V2UserLdapSyncListAjaxServiceImpl.class);

	// /Administrator Constants
	public static final String ROOT = "ROOT";
	// Group names compared as text, paired with ROOT above for the administrator group and the
	// root group.
	public static final String ADMINISTRATORS = "Administrators";

	public static final String YES = "Y";
	public static final String NO = "N";

	// Key names, apparently for a dashboard result map: the user dashboard, organization, in/out
	// and unapproved counts, and the organization list.
	public static final String USER_DASHBOARD = "userInfoDashboard";
	public static final String ORGANIZATION = "organization";
	public static final String TOTAL_IN_COUNT = "totalInCount";
	public static final String TOTAL_OUT_COUNT = "totalOutCount";
	public static final String UNAPPROVED_COUNT = "unapprovedCount";
	public static final String ORGANIZATION_LIST = "organizationList";
}
