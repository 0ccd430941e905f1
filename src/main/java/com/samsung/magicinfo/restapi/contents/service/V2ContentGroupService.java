package com.samsung.magicinfo.restapi.contents.service;

import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupDeletion;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupRename;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2SearchGroup;
import com.samsung.magicinfo.restapi.contents.model.V2ContentGroupResource;
import com.samsung.magicinfo.restapi.contents.model.V2SharedGroupResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.util.List;

import javax.validation.Valid;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ContentGroupService")
@Transactional
public interface V2ContentGroupService {

	/**
	 * 유저ID로 그룹목록 조회
	 * @param userId
	 */
	public V2PageResource<V2ContentGroupResource> getGroups(String userId) throws Exception;
	
	/**
	 * 특정 그룹 상세보기
	 * @param userId
	 * @param groupId
	 */
	public V2ContentGroupResource getGroup(String userId, String groupId) throws Exception;
	
	/**
	 * 하위 그룹 목록 조회
	 * @param userId
	 * @param groupId
	 */
	public List<V2ContentGroupResource> getSubgroups(String userId, String groupId) throws Exception;
	
	/**
	 * 그룹생성
	 * @param group
	 * @param userId
	 */
	public V2ContentGroupResource createGroup(Group group, String userId) throws Exception;
		
	/**
	 * 그룹 삭제
	 * @param userId
	 * @param groupId
	 * @param deleteOption
	 */
	public V2CommonGroupDeletion deleteGroup(String userId, String groupId, String deleteOption) throws Exception;
	
	/**
	 * 그룹명 변경
	 * @param userId
	 * @param group
	 */
	public V2CommonGroupRename renameGroup(String userId, V2ContentGroupResource group) throws Exception;
	
	/**
	 * 그룹 이동
	 * @param groupId
	 * @param parentGroupId
	 * @param group
	 */
	public V2ContentGroupResource moveGroup(Long groupId, Long parentGroupId, V2ContentGroupResource group) throws Exception;
	
	/**
	 * 키워드 검색
	 * @param userId
	 * @param searchText
	 */
	public List<V2SearchGroup> getContentGroupBySearchText(String userId, String searchText) throws Exception;
	
	/**
	 * 유저 그룹 목록 조회
	 * @param userId
	 * @param groupId
	 */
	public List<V2ContentGroupResource> userGroupList(String userId, Long groupId) throws Exception;
	
	/**
	 * 콘텐츠 그룹이 공유될 조직 리스트
	 * @param userId
	 */
	public List<V2ContentGroupResource> orgUserList(String userId) throws Exception;
	
	/**
	 * 그룹에 공유된 조직리스트
	 * @param userId
	 */
	public V2SharedGroupResource sharedGroupOrgList(String userId) throws Exception;
	/**
	 * 콘텐츠 그룹 조직 공유 API
	 * @param userId
	 * @param ids
	 */
	public V2SharedGroupResource editSharedGroup(String userId, @Valid V2CommonIds ids) throws Exception;

	/**
	 * 그룹조회
	 * @param groupId
	 * @param userId
	 * @param sortColumn
	 * @param searchText
	 * @param ascending
	 * @param includeSubgroups
	 * @param organizationId
	 */
	public V2PageResource<V2ContentGroupResource> getGroups(String groupId, String userId, String sortColumn, String searchText, boolean ascending, boolean includeSubgroups,
			String organizationId) throws Exception;
}
