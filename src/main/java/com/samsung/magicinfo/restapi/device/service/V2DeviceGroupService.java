/*
 * Declares the REST layer's device group operations: reading group details, lists and trees;
 * creating, renaming, moving and deleting groups; and moving devices between groups. It also
 * covers group-level backup, layout, tag and analystic settings. Results come back either wrapped
 * in a generic ResponseBody or as typed V2 resources. The bulk results use
 * V2CommonBulkResultResource, which carries separate success and fail lists.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;
import com.samsung.magicinfo.restapi.device.model.V2DeviceAvailableMenuResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceBackupModeResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceBackupPlayInfoReq;
import com.samsung.magicinfo.restapi.device.model.V2DeviceBackupPlayInfoRes;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupChildResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupCreation;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupDeletion;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupMovement;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupRename;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupSearch;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGroupTreeResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSetSboxLayoutResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTag;
import com.samsung.magicinfo.restapi.device.model.V2DeviceVwlPreviewResorce;
import com.samsung.magicinfo.restapi.device.model.V2VwlLayoutManagerResource;
import com.samsung.magicinfo.restapi.setting.model.V2TagResource;
import com.samsung.magicinfo.rms.model.DeviceGroupResource;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface V2DeviceGroupService {
	// 그룹 상세 정보 조회.
	public ResponseBody listGroupInfo(Long groupId) throws Exception;

	// 그룹 목록 조회
	public ResponseBody getDeviceGroupList(V2ListQueryFilter params) throws Exception;

	/**
	 * Takes the group id as a String and returns the child entries directly, whereas listGroupInfo
	 * takes a Long and wraps its result in a ResponseBody.
	 */
	public List<V2DeviceGroupChildResource> listGroups(String groupId) throws Exception;

	/**
	 * The only method in this interface that declares no checked exception.
	 */
	public ResponseBody listGroupsInfo(String[] groupIds);

	public V2DeviceGroupCreation createGroup(DeviceGroupResource group) throws Exception;

	public V2DeviceGroupDeletion deleteGroup(DeviceGroupResource group) throws Exception;

	public V2DeviceGroupRename renameGroup(String groupId, V2DeviceGroupRename newGroup) throws Exception;

	public List<V2DeviceGroupTreeResource> getDeviceGroupsWithChildren(V2DeviceGroupSearch search,
			HttpServletRequest request) throws Exception;

	public V2CommonGroupResource moveGroup(Long _groupId, Long _fromId, Long _toId) throws Exception;

	/**
	 *
	 * DEVICE 그룹 간 이동
	 *
	 * @param deviceIds
	 * @param groupId
	 */
	public V2CommonBulkResultResource<V2DeviceGroupMovement, String> moveDevices(List<String> deviceIds, String groupId)
			throws Exception;

	/**
	 * The group ids arrive as one String here, and backupClear also receives the servlet request.
	 */
	public V2CommonBulkResultResource<V2DeviceTag, String> backupTagChecking(String groupIds) throws Exception;

	public V2CommonBulkResultResource<String, String> backupClear(String groupIds, HttpServletRequest request)
			throws Exception;

	/**
	 *
	 * DEVICE의 GROUP_ID 값으로 SBOX, SBOX_LAYOUT의 접속 관계 확인
	 *
	 * @param groupId
	 */
	public V2DeviceSetSboxLayoutResource connectionCheckByGroupId(Long groupId) throws Exception;

	public V2VwlLayoutManagerResource vwlLayoutManager(Long groupId) throws Exception;

	public V2DeviceBackupModeResource backupModeSelect(String groupId, V2CommonIds reqFactoryresetCMD)
			throws Exception;

	/**
	 * Takes a primitive long group id, so unlike the Long-taking methods a null id cannot be
	 * passed.
	 */
	public V2DeviceBackupPlayInfoRes saveBackupPlayConfiguration(long groupId, V2DeviceBackupPlayInfoReq resource)
			throws Exception;

	public V2DeviceAvailableMenuResource availableMenu(String groupId) throws Exception;

	public V2DeviceVwlPreviewResorce vwlPreview(String groupId) throws Exception;

	public String cancelVwl(String groupId) throws Exception;

	/**
	 * Takes its ids wrapped in V2CommonGroupIds and declares SQLException rather than the plain
	 * Exception used elsewhere.
	 */
	public java.util.List<V2TagResource> getDeviceTagsByGroupIds(V2CommonGroupIds param) throws SQLException;

	/**
	 * analysticEnable and analysticCancel both take a Long group id and return group ids as
	 * V2CommonGroupIds.
	 */
	public V2CommonGroupIds analysticEnable(Long groupId) throws Exception;

	public V2CommonGroupIds analysticCancel(Long groupId) throws Exception;

	/**
	 * Returns a boxed Boolean, so a null result is possible alongside true and false.
	 */
	public java.lang.Boolean checkAllDevicesTagged(Long parentGroupId) throws Exception;

}
