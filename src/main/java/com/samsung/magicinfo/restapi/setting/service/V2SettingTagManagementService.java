/*
 * Declares the tag management operations behind the settings REST API: a filtered, paged tag
 * listing; create, read, update and delete of tags by id; and condition CRUD within one tag. It
 * also declares lookups of the thumbnails, contents and content groups tied to a tag and a chosen
 * set of condition ids. Every method declares throws Exception, so callers must handle checked
 * failures.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.setup.entity.TagConditionEntity;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteResult;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.setting.model.V2SettingTagListFilter;
import com.samsung.magicinfo.restapi.setting.model.V2SettingTagThumbAndMapping;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

public interface V2SettingTagManagementService {
	V2PageResource<TagEntity> getTagListWithFilter(V2SettingTagListFilter filterData) throws Exception;
	TagEntity addTagInfo(TagEntity tEntity) throws Exception;
	TagEntity getTagInfo(String tagId) throws Exception;
	TagEntity editTagInfo(String tagId, @Valid TagEntity tEntity) throws Exception;
	V2CommonDeleteResult deleteTagInfo(List<String> tagIds) throws Exception;
	List<TagConditionEntity> getCondition(String tagId) throws Exception;
	TagConditionEntity addCondition(String tagId, String condition) throws Exception;
	List<TagConditionEntity> updateConditionList(String tagId, List<TagConditionEntity> tagConditionEntityList) throws Exception;
	void deleteCondition(String tagId, String conditionId) throws Exception;

	V2SettingTagThumbAndMapping getThumbAndMappingInfoWithTagAndConditions(String tagId, V2CommonIds conditionIds) throws Exception;
	List<Content> getMappedContentListWithTagAndConditions(String tagId, V2CommonIds conditionIds, String key, String value) throws Exception;

	/**
	 * Returns untyped maps, so callers read its entries by key rather than through a model class.
	 */
	ArrayList<Map<String,Object>> getTagMapingInfo(String tagId) throws Exception;
	List<Group> getTagOrganInfo() throws Exception;
}
