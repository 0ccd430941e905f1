/*
 * Declares insight-index operations: adding, filtered paged listing, fetching one by name,
 * editing, setting activation, deleting and listing groups. Every method declares throws
 * Exception.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.setting.model.V2InsightIndexActivateResource;
import com.samsung.magicinfo.restapi.setting.model.V2InsightIndexGroupResource;
import com.samsung.magicinfo.restapi.setting.model.V2InsightIndexListFilter;
import com.samsung.magicinfo.restapi.setting.model.V2InsightIndexWithValuesResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.util.List;

public interface V2InsightIndexService {

	/**
	 * Add, get and edit all exchange the same V2InsightIndexWithValuesResource, which the paged
	 * listing also wraps.
	 */
	public V2InsightIndexWithValuesResource addInsightIndex(V2InsightIndexWithValuesResource resource) throws Exception;

	public V2PageResource<V2InsightIndexWithValuesResource> getInsightIndexListWithFilter(V2InsightIndexListFilter filter) throws Exception;

	public V2InsightIndexWithValuesResource getInsightIndex(String indexName) throws Exception;

	public V2InsightIndexWithValuesResource editInsightIndex(V2InsightIndexWithValuesResource resource) throws Exception;

	/**
	 * Activation and deletion both return a V2CommonResultResource of String to String; deletion
	 * takes a V2CommonIds rather than a single index name.
	 */
	public V2CommonResultResource<String, String> setActivated(V2InsightIndexActivateResource resource) throws Exception;

	public V2CommonResultResource<String, String> deleteInsightIndex(V2CommonIds resource) throws Exception;

	public List<V2InsightIndexGroupResource> getGroups() throws Exception;
}
