/*
 * Manages external links scoped to the logged-in user's organization, delegating storage to the
 * ExternalLinkInfo singleton. Adding validates and sanitizes input, rejects a name already used in
 * that organization and returns an entity built from the inputs; deleting requires the link to
 * exist; listing returns links only when the organization's server settings enable them. The
 * organization id is looked up afresh on each call, so nothing is kept between calls.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.externallink.manager.ExternalLinkInfo;
import com.samsung.magicinfo.framework.externallink.manager.ExternalLinkInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.ExternalLinkEntity;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ExternalLinkService")
@Transactional
public class V2ExternalLinkServiceImpl implements V2ExternalLinkService {
	
	public V2ExternalLinkServiceImpl() {}

	@Override
	public ExternalLinkEntity addExternalLink(String name, String url) throws Exception {
		// Blank checks come first, so when both are blank the URL error is reported.
		if (StringUtils.isBlank(url)) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_URL);
		}
		if (StringUtils.isBlank(name)) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_NAME);
		}
		
		// The sanitized name is what the duplicate check, the insert and the returned entity all
		// use.
		name = StrUtils.sanitizeInput(name);
		
		if (!StrUtils.isValidUrl(url)) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_URL);
		}
		
		Long organizationId = SecurityUtils.getLoginUserOrganizationId();
		
		ExternalLinkInfo externalLinkInfo = ExternalLinkInfoImpl.getInstance();
		if (externalLinkInfo.isExistLinkNameByOrgId(name, organizationId)) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_EXTERNAL_LINK_ID_DUPLICATED);
		}

		//Add Link
		boolean addLink = externalLinkInfo.addLink(name, url, organizationId);
		// A failed insert yields null, not an exception, so callers must check the result.
		if(addLink) {
			ExternalLinkEntity link = new ExternalLinkEntity();
			link.setLinkId(name);
			link.setLinkUrl(url);
			link.setOrganizationId(organizationId);
			
			return link;
		} else {
			return null;
		}
	}

	@Override
	public void deleteExternalLink(String name) throws Exception {
		// A blank name is ignored without error.
		if (StringUtils.isNotBlank(name)) {
			Long organizationId = SecurityUtils.getLoginUserOrganizationId();
			ExternalLinkInfo externalLinkInfo = ExternalLinkInfoImpl.getInstance();
			Map<String, String> existLink = externalLinkInfo.getExistingLinkByName(name, organizationId);

			// A null or an empty lookup result both count as not found.
			if (existLink == null || existLink.size() == 0) {
				throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_EXTERNAL_LINK);
			}
			
			externalLinkInfo.deleteLink(name, organizationId);
		}
	}

	@Override
	public List<ExternalLinkEntity> getExternalLinks() throws Exception {
		Long organizationId = SecurityUtils.getLoginUserOrganizationId();
		ExternalLinkInfo externalLinkInfo = ExternalLinkInfoImpl.getInstance();
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();

		Map infoMap = serverSetupDao.getServerInfoByOrgId(organizationId);
		List<ExternalLinkEntity> resultList = new ArrayList<>();
		List<Map> linkList = new ArrayList<>();
		// Links appear only when EXT_LINK_ENABLE equals "true" ignoring case; missing settings or
		// a missing flag give an empty list.
		if (infoMap != null && infoMap.get("EXT_LINK_ENABLE") != null) {
			String externalLinkEnable = infoMap.get("EXT_LINK_ENABLE").toString();
			if (externalLinkEnable.equalsIgnoreCase("true")) {
				linkList = externalLinkInfo.retSecurityFilter(organizationId);
				// Each row needs non-null ORGANIZATION_ID, LINK_ID and LINK_URL and a numeric
				// organization id, since all are read via toString and Long.valueOf.
				linkList.forEach(item -> resultList.add(new ExternalLinkEntity(
						Long.valueOf(item.get("ORGANIZATION_ID").toString()),
						item.get("LINK_ID").toString(),
						item.get("LINK_URL").toString())));
			}
		}
		
		return resultList;
	}
}
