/*
 * Declares three external-link operations: adding one from a name and URL, deleting one by name,
 * and listing them, each declaring throws Exception.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.magicinfo.framework.setup.entity.ExternalLinkEntity;

import java.util.List;

public interface V2ExternalLinkService {

		public ExternalLinkEntity addExternalLink(String name, String url) throws Exception;
		public void deleteExternalLink(String name) throws Exception;
		public List<ExternalLinkEntity> getExternalLinks() throws Exception;
}
