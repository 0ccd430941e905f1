/*
 * Serves device groups to REST callers: fetching one group or several by id, listing the groups
 * below a node as tree entries, creating and deleting groups, and paging through a filtered list.
 * Creation and removal go through the shared LeftMenuGroupTreeDao on table MI_DMS_INFO_GROUP under
 * menu "PremiumDevice". Reads use DeviceGroupDao or the DeviceGroupInfo singleton and copy entity
 * fields into DeviceGroupResource objects. Methods that need the current user take it from the
 * SecurityUtils user container, and every public method is guarded by a PreAuthorize authority
 * check. Most methods return a ResponseBody with status "Success" or "Fail", logging any exception
 * and copying its message; the DeviceGroup overloads of create and delete return an HttpStatus
 * instead.
 */
package com.samsung.magicinfo.rms.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGroupDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.rms.model.DeviceGroupFilter;
import com.samsung.magicinfo.rms.model.DeviceGroupResource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpStatus;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("DeviceGroupService")
@Transactional
public class DeviceGroupServiceImpl implements DeviceGroupService {
	
	protected Logger logger = LoggingManagerV2.getLogger(DeviceGroupServiceImpl.class);
	/**
	 * Shared by both create and both delete overloads, which use it to read the parent's depth and
	 * to insert into or remove from the group tree.
	 */
	LeftMenuGroupTreeDao treeDao = new LeftMenuGroupTreeDao();
	/**
	 * Used only by createGroup(DeviceGroupResource) to re-read the new row; the other methods that
	 * need a DeviceGroupDao build their own local instance.
	 */
	DeviceGroupDao deviceGroupDao = new DeviceGroupDao();
	ContentDao contentTreeDao = new ContentDao();
	public static final String LEFT_MENU = "leftmenu";
	/**
	 * Compared numerically after Long.valueOf in listGroups, where group id 0 is the top of the
	 * tree and a parent id of 0 marks a top-level group.
	 */
	public static final String ROOT_GROUP_ID = "0";
	public static final String TRUE = "true";
	public static final String DEFAULT = "default";
	public static final String ORGANIZATION = "ORGANIZATION";
	public static final String DEVICE = "DEVICE";
	/**
	 * DISABLE and the keys after it name the entries of the maps that listGroups builds for each
	 * node; LinkedHashMap keeps them in the order they are put.
	 */
	public static final String DISABLE = "disabled";
	public static final String TYPE = "type";
	public static final String GROUP_ID = "groupId";
	public static final String PARENT_GROUP_ID = "pGroupId";
	public static final String VIDEO_WALL_MODE = "videoWallMode";
	public static final String TAG_STATUS = "tagStatus";
	public static final String DEVICE_COUNT = "deviceCount";
	public static final String GROUP_NAME = "groupName";
	public static final String CHILDREN_STATUS = "childrenStatus";
	public static final String ANALYSIS_STATUS = "analysisStatus";

	StringBuffer strResult = new StringBuffer("");

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public ResponseBody listGroupInfo(Long groupId) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
    	DeviceGroupResource deviceGroupResource = new DeviceGroupResource();
    	DeviceGroupDao deviceGroupDao = new DeviceGroupDao();
    	
		try {
	    	DeviceGroup deviceGroup = deviceGroupDao.getGroup((int) (long) groupId);
	    	deviceGroupResource.setGroupId(deviceGroup.getGroup_id());
	    	deviceGroupResource.setParentGroupId(deviceGroup.getP_group_id());
	    	deviceGroupResource.setGroupDepth(deviceGroup.getGroup_depth());
	    	deviceGroupResource.setGroupName(deviceGroup.getGroup_name());
	    	deviceGroupResource.setDescription(deviceGroup.getDescription());
	    	deviceGroupResource.setIsRoot(deviceGroup.getIs_root());
	    	deviceGroupResource.setCreatorId(deviceGroup.getCreator_id());
	    	deviceGroupResource.setCreateDate(deviceGroup.getCreate_date());
	    	deviceGroupResource.setMinPriority(deviceGroup.getMin_priority());
	    	deviceGroupResource.setAnalysisStatus(deviceGroup.getAnalysis_status());

			responseBody.setItems(deviceGroupResource);
			responseBody.setStatus("Success");

		} catch (Exception e) {
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}
    	return responseBody;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority', 'Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody listGroups(String groupId) {
		ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("1.0");
        
		UserContainer userContainer = SecurityUtils.getUserContainer();
		User user = userContainer.getUser();
    	ArrayList<LinkedHashMap<String, Object>> groupList = new ArrayList<>();
    	DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
    	DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
    	DeviceGroupDao deviceGroupDao = new DeviceGroupDao();
		List<DeviceGroup> list = new ArrayList<>();
    	
    	try {
            // Whether group-level permissions apply to this user, per DeviceUtils; when true, the
            // loop prunes groups and counts devices through the permission-aware DAO call.
            Boolean permissions_func = DeviceUtils.isDeviceGroupAuth(user);
			// These locals fix the options for every call. Target is leftmenu, so each disable
			// rule below that needs a non-leftmenu target is skipped. videoWallMode and syncMode
			// stay null, so their blocks never run. onlyExactDeviceType is false and the requested
			// priority is 0.
			long id = 0L;
			String target = LEFT_MENU;
			String type = "PREMIUM";
			String p_group_id = null;
			String organization = null;
			String videoWallMode = null;
			String syncMode = null;
			boolean onlyExactDeviceType = false;
			long priority = 0L;
			
			// An empty group id requests the root of the tree
			if (groupId != null && groupId.equals("")) {
				p_group_id = "#";

				// Users rooted at group 0 start from there, others from their organization group
				if (user.getRoot_group_id() == Long.valueOf(ROOT_GROUP_ID)) {
					groupId = ROOT_GROUP_ID;
				} else {
					organization = user.getOrganization();
				}
	        }
	        
	        // Organization root group
			if (organization != null) {
				// Converts the long id to Integer through its decimal text, so an id beyond int
				// range throws NumberFormatException and ends in "Fail".
				id = groupDao.getOrganGroupIdByName(organization);
				DeviceGroup deviceGroup = groupDao.getGroup(Integer.valueOf(String.valueOf(id)));
				list.add(deviceGroup);
				
			// Child groups of the requested group
			} else {
				id = Long.valueOf(groupId);
				list = groupDao.getGroupById(type, DEVICE, id, false);
			}
			
			// The bound re-reads list.size() on each pass, so any groups that
			// DeviceUtils.getDeviceGroupList adds to list are visited as well.
			for (int i = 0; i < list.size(); i++) {
				long pGroupId = list.get(i).getP_group_id();
				// Without permission on this group, replace it by the permitted groups below it
				
				if (permissions_func && pGroupId != Long.valueOf(ROOT_GROUP_ID)) {
					if (groupDao
							.checkChildPermissions2(user.getUser_id(), list.get(i).getGroup_id()) == Long.valueOf(ROOT_GROUP_ID)) {
						DeviceUtils.getDeviceGroupList(list, user.getUser_id(), list.get(i).getGroup_id(), pGroupId);
						// Removing slot i and stepping i back makes the next pass examine the
						// element that shifted into slot i, so no group is skipped.
						list.remove(i);
						i--;
						continue;
					}
				}
				
				{
					// p_group_id lives outside the loop, so a group whose parent is 0 keeps the
					// earlier value: "#" for a top-level request, otherwise null or the parent id
					// set while handling a previous group.
					if (pGroupId > Long.valueOf(ROOT_GROUP_ID)) {
						p_group_id = String.valueOf(pGroupId);
					}
					LinkedHashMap<String, Object> group = new LinkedHashMap<String, Object>();
					LinkedHashMap<String, Object> state = new LinkedHashMap<String, Object>();
					long minPriority = list.get(i).getMin_priority();
					String groupType = list.get(i).getGroup_type();
					String deviceType;

					// Root node
					if ("#".equals(p_group_id)) {
						deviceType = DeviceGroupServiceImpl.ORGANIZATION;
						
						if (videoWallMode != null && !videoWallMode.equals("") && videoWallMode.equals(TRUE)) {
							state.put(DISABLE, true);
						}
						
						if (syncMode != null && !syncMode.equals("") && syncMode.equals(TRUE)) {
							state.put(DISABLE, true);
						}
					} else {
						deviceType = DeviceUtils.getDeviceType(minPriority, groupType);
					}
					group.put(TYPE, deviceType);

					// A minimum priority of -1 skips all the priority rules below.
					if (minPriority != -1L ) {
						
						// Only groups of the exact device type are selectable
						if (onlyExactDeviceType) {
							// S players are compatible with each other
							if ((deviceType.equals("SPLAYER") ||
								deviceType.equals("S2PLAYER") ||
								deviceType.equals("S3PLAYER") ||
								deviceType.equals("S4PLAYER"))) {
								// S player groups stay enabled only for a requested priority of 5,
								// 10 or 20; any other priority disables them outside the left
								// menu.
								if(priority != 5L && priority != 10L 
										&& priority != 20L 
										&& (target == null || !LEFT_MENU.equals(target))) {
									state.put(DISABLE, true);
								}
							} else {
								// Disabled when deviceType and priority are different
								if (priority != minPriority && (target == null || !LEFT_MENU.equals(target))) {
									state.put(DISABLE, true);
								}
							}
						} else {
							// Selectable only for groups whose minimum priority is not lower than the requested one
							if (priority > minPriority && (target == null || !LEFT_MENU.equals(target))) {
								// For example, priority 10 against minPriority 5 sets disabled,
								// while priority 5 against minPriority 10 leaves it unset.
								state.put(DISABLE, true);
							}
						}
					}

					group.put(GROUP_ID, list.get(i).getGroup_id());	//get group id
					group.put(PARENT_GROUP_ID, p_group_id);	//get parent group id
					
					if (videoWallMode != null && !videoWallMode.equals("") && videoWallMode.equals(TRUE)) {
						// In video wall mode, groups with a non-empty vwt id are flagged and
						// enabled, and groups without one are disabled unless the target is the
						// left menu.
						if (list.get(i).getVwt_id() != null && !list.get(i).getVwt_id().equals("")) {
							// if it is not leftmenu, enable selection
							if (target == null || !LEFT_MENU.equals(target)) {
								state.put(DISABLE, false);
							}
							group.put(VIDEO_WALL_MODE, true);
						} else {
							// if it is not leftmenu, disable selection
							if (target == null || !LEFT_MENU.equals(target)) {
								state.put(DISABLE, true);
							}
						}
					}

					if (syncMode != null && !syncMode.equals("") && syncMode.equals(TRUE)) {
						// In sync mode each group carries its tag status, and untagged groups are
						// disabled outside the left menu.
						boolean tagStatus = DeviceUtils.getDeviceTagStatus(list.get(i).getGroup_id());
						if (tagStatus) {
							group.put(TAG_STATUS, true);
						} else {
							if (target == null || !LEFT_MENU.equals(target)) {
								state.put(DISABLE, true);
							}
							group.put(TAG_STATUS, false);
						}
					}
		           
		            List<String> deviceList = null;
					long count = 0L;
					// Groups directly under the root are counted from child device id lists,
					// filtered by the user's group permissions when those apply. Deeper groups
					// count the devices listed for their own id, and the count stays 0 when the
					// DAO returns null.
					if (pGroupId == 0L) {
						// With group permissions only the devices of permitted groups are counted
						if (permissions_func) {
							deviceList = deviceGroupDao.getChildDeviceIdListByGroupPermission(list.get(i).getGroup_id().intValue(),
									true,
									user.getUser_id());
						} else {
							deviceList = groupDao.getChildDeviceIdList(list.get(i).getGroup_id().intValue(), true);
						}
						
						count = deviceList.size();
					} else {
						List tempList = deviceDao.getDeviceListByGroupId(list.get(i).getGroup_id());
						if (tempList != null) {
							count = tempList.size();
						}
					}

					group.put(DEVICE_COUNT, count);
					group.put(GROUP_NAME, list.get(i).getGroup_name());
					group.put(CHILDREN_STATUS, true);
					group.put(ANALYSIS_STATUS, list.get(i).getAnalysis_status());
					// Nodes are appended in list order, after any permission substitutions.
					groupList.add(group);
				}
			}
			
			responseBody.setItems(groupList);
			responseBody.setStatus("Success");
    		
		} catch (Exception e) {
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}
    	return responseBody;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public HttpStatus createGroup(DeviceGroup deviceGroup) {
		UserContainer userContainer = SecurityUtils.getUserContainer();
		User user = userContainer.getUser();
    	int groupId = 0;
    	Long root_group_id = -1L;
    	String pGroupId = deviceGroup.getP_group_id().toString();
    	String newName = deviceGroup.getGroup_name();
    	String table = "MI_DMS_INFO_GROUP";
    	String menu = "PremiumDevice";

    	try {
    		// The parent's depth, read from the tree table, goes to the insert as text, together
    		// with root group id -1 and the creating user's id.
    		long depth = treeDao.get_GroupDepth(pGroupId, table);
    		groupId =  treeDao.setGroupTreeCreate(menu, table, pGroupId, newName, depth + "", root_group_id, user.getUser_id());
    	} catch(Exception e) {
    		logger.error("", e);
    	}
    	
    	if (groupId != 0) {
    		deviceGroup.setGroup_id((long)groupId);
        	return HttpStatus.CREATED;
    	} else {
    		return HttpStatus.INTERNAL_SERVER_ERROR;
    	}
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody createGroup(DeviceGroupResource deviceGroupResource) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
    	int groupId = 0;
    	
    	try {
    		UserContainer userContainer = SecurityUtils.getUserContainer();
    		User user = userContainer.getUser();
        	Long root_group_id = -1L;
        	String pGroupId = deviceGroupResource.getParentGroupId().toString();
        	String newName = deviceGroupResource.getGroupName();
        	String table = "MI_DMS_INFO_GROUP";
        	String menu = "PremiumDevice";

    		long depth = treeDao.get_GroupDepth(pGroupId, table);
    		groupId =  treeDao.setGroupTreeCreate(menu, table, pGroupId, newName, depth + "", root_group_id, user.getUser_id());
        	
        	if (groupId != 0) {
	    		DeviceGroup newDeviceGroup = deviceGroupDao.getGroup((int) (long) groupId);
	    		deviceGroupResource.setGroupId(newDeviceGroup.getGroup_id());
				deviceGroupResource.setParentGroupId(newDeviceGroup.getP_group_id());
				deviceGroupResource.setGroupDepth(newDeviceGroup.getGroup_depth());
				deviceGroupResource.setGroupName(newDeviceGroup.getGroup_name());
				deviceGroupResource.setDescription(newDeviceGroup.getDescription());
				deviceGroupResource.setIsRoot(newDeviceGroup.getIs_root());
				deviceGroupResource.setCreatorId(newDeviceGroup.getCreator_id());
				deviceGroupResource.setCreateDate(newDeviceGroup.getCreate_date());
				deviceGroupResource.setMinPriority(newDeviceGroup.getMin_priority());
				deviceGroupResource.setAnalysisStatus(newDeviceGroup.getAnalysis_status());
				
				responseBody.setItems(deviceGroupResource);
				responseBody.setStatus("Success");
        	} else {
        		responseBody.setErrorMessage("Failed to create group.");
        		responseBody.setStatus("Fail");
        	}
    	} catch(Exception e) {
    		logger.error("", e);
    		responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
    	}
    	
    	return responseBody;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Delete Authority')")
	public HttpStatus deleteGroup(DeviceGroup deviceGroup) {
		UserContainer userContainer = SecurityUtils.getUserContainer();
		User user = userContainer.getUser();
		DeviceGroupDao deviceGroupDao = new DeviceGroupDao();
		boolean result = false;
		String groupName = "";
		String groupId = String.valueOf(deviceGroup.getGroup_id());
		String userOrg = userContainer.getUser().getOrganization();
		String userId = user.getUser_id();
    	String table = "MI_DMS_INFO_GROUP";
    	String menu = "PremiumDevice";

    	try {
			groupName = deviceGroupDao.getGroupNameByGroupId(deviceGroup.getGroup_id());
			deviceGroup.setGroup_name(groupName);
			result = treeDao.setGroupTreeRemove(menu, table, userOrg, groupId, userId, null, null);
    	} catch(Exception e) {
    		logger.error("", e);
    	}
    	
    	if(result) {
        	return HttpStatus.OK;
    	} else {
    		return HttpStatus.INTERNAL_SERVER_ERROR;
    	}
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Device Delete Authority')")
	public ResponseBody deleteGroup(DeviceGroupResource deviceGroupResource) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		
		try {
    		UserContainer userContainer = SecurityUtils.getUserContainer();
    		User user = userContainer.getUser();
        	boolean result = false;
    		String groupName = "";
    		String groupId = String.valueOf(deviceGroupResource.getGroupId());
    		String userOrg = userContainer.getUser().getOrganization();
    		String userId = user.getUser_id();
        	String table = "MI_DMS_INFO_GROUP";
        	String menu = "PremiumDevice";
        	
        	result = treeDao.setGroupTreeRemove(menu, table, userOrg, groupId, userId, null, null);
        	
        	if(result) {
        		DeviceGroupDao deviceGroupDao = new DeviceGroupDao();
    			groupName = deviceGroupDao.getGroupNameByGroupId(deviceGroupResource.getGroupId());
    			deviceGroupResource.setGroupName(groupName);

        		responseBody.setItems(deviceGroupResource);
			responseBody.setStatus("Success");
        	} else {
        		responseBody.setErrorMessage("Failed to delete group.");
        		responseBody.setStatus("Fail");
        	}
			
		} catch (Exception e) {
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}
		
		return responseBody;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public ResponseBody listGroupsInfo(String groupIds) {
		ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("1.0");

    	DeviceGroupDao deviceGroupDao = new DeviceGroupDao();
    	
		try {
			List<DeviceGroupResource> groupList = new ArrayList<DeviceGroupResource>();
			
			if (groupIds != null && groupIds.length() > 0) {
				String groupArr[] = groupIds.split(",");
				for (int i = 0; i < groupArr.length; i++) {
			    	DeviceGroup deviceGroup = deviceGroupDao.getGroup(Integer.valueOf(groupArr[i]));
			    	DeviceGroupResource deviceGroupResource = new DeviceGroupResource();
			    	if (deviceGroup == null) {
			    		deviceGroupResource.setGroupId(Long.valueOf(groupArr[i]));
			    		deviceGroupResource.setDescription("Does not exist.");	// message about no group
			    		groupList.add(deviceGroupResource);
			    	} else {
				    	deviceGroupResource.setGroupId(deviceGroup.getGroup_id());
				    	deviceGroupResource.setParentGroupId(deviceGroup.getP_group_id());
				    	deviceGroupResource.setGroupDepth(deviceGroup.getGroup_depth());
				    	deviceGroupResource.setGroupName(deviceGroup.getGroup_name());
				    	deviceGroupResource.setDescription(deviceGroup.getDescription());
				    	deviceGroupResource.setIsRoot(deviceGroup.getIs_root());
				    	deviceGroupResource.setCreatorId(deviceGroup.getCreator_id());
				    	deviceGroupResource.setCreateDate(deviceGroup.getCreate_date());
				    	deviceGroupResource.setMinPriority(deviceGroup.getMin_priority());
				    	deviceGroupResource.setAnalysisStatus(deviceGroup.getAnalysis_status());
				    	
				    	groupList.add(deviceGroupResource);
			    	}
		    	}
			}
			
			responseBody.setItems(groupList);
			responseBody.setStatus("Success");

		} catch (Exception e) {
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}
    	return responseBody;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public ResponseBody getDeviceGroupList(DeviceGroupFilter params) throws SQLException {
		ResponseBody responseBody = new ResponseBody();
		DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		User user = userContainer.getUser();
		String groupId = "";
		
		logger.info("[REST][DEVICE GROUP][filterDeviceGropuList] organization = " + userContainer.getUser().getOrganization());
		// Decrements the caller's start index before querying, so 1 becomes 0. The params object
		// itself changes: the count query uses the shifted values, and the response echoes the
		// shifted index rather than the one sent.
		params.setStartIndex(params.getStartIndex() - 1);
		List<DeviceGroup> deviceGroupList = deviceGroupDao.getGroupList(params);
		List<DeviceGroupResource> deviceGroupResources = new ArrayList<DeviceGroupResource>();
		
		for (DeviceGroup deviceGroup : deviceGroupList) {
			DeviceGroupResource deviceGroupResource = new DeviceGroupResource();
			deviceGroupResource.setGroupId(deviceGroup.getGroup_id());
			deviceGroupResource.setDescription(deviceGroup.getDescription());
			deviceGroupResource.setParentGroupId(deviceGroup.getP_group_id());
			deviceGroupResource.setGroupName(deviceGroup.getGroup_name());
			deviceGroupResource.setAnalysisStatus(deviceGroup.getAnalysis_status());
			deviceGroupResource.setCreateDate(deviceGroup.getCreate_date());
			deviceGroupResource.setCreatorId(deviceGroup.getCreator_id());
			deviceGroupResource.setGroupDepth(deviceGroup.getGroup_depth());
			deviceGroupResource.setIsRoot(deviceGroup.getIs_root());
			deviceGroupResource.setMinPriority(deviceGroup.getMin_priority());
			deviceGroupResources.add(deviceGroupResource);
		}
		
		responseBody.setItems(deviceGroupResources);
		responseBody.setStatus("Success");
		
		int totalCount = 0;
		totalCount = deviceGroupDao.getGroupListCnt(params);
		
		responseBody.setStartIndex(params.getStartIndex());
		responseBody.setPageSize(params.getPageSize());
		responseBody.setTotalCount(totalCount);
		
		return responseBody;
	}
}
