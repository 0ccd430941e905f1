/*
 * Looks up and creates playlist groups for the logged-in user, copying each Group entity into a
 * PlaylistGroupResource inside a ResponseBody. Each method turns a SQLException into a body with
 * status "Fail" and the exception's message. Other exceptions propagate to the caller, including
 * the AccessDeniedException raised where no user is logged in. Listing reads go through
 * playlistGroupDao. Creation takes depth and root from the parent through the tree DAOs, checks
 * the name, inserts, and then reads the new row back.
 */
package com.samsung.magicinfo.cms.service;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.cms.model.PlaylistGroupResource;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.entity.PlaylistLog;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistLogInterface;
import com.samsung.magicinfo.framework.user.entity.User;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("PlaylistGroupService")
@Transactional
public class PlaylistGroupServiceImpl implements PlaylistGroupService {

	protected final Log logger = LogFactory.getLog(getClass());
	
	/**
	 * Captured once when the bean is built, not per request. The methods below look up the
	 * logged-in user on each call through SecurityUtils.getLoginUser.
	 */
	UserContainer userContainer = SecurityUtils.getUserContainer();
	
	/**
	 * Collaborators are created with the bean and shared by every call. The group methods read
	 * through playlistGroupDao and create nodes through treeDao and contentTreeDao.
	 */
	PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
	ContentInfo cInfo = ContentInfoImpl.getInstance();
	PlaylistLog pLog = new PlaylistLog();
	PlaylistLogInterface logInfo = DAOFactory.getPlaylistLogInfoImpl("PREMIUM");
	PlaylistDao pDao = new PlaylistDao();
	ContentDao contentTreeDao = new ContentDao();
	LeftMenuGroupTreeDao treeDao = new LeftMenuGroupTreeDao();
	PlaylistInfo playlistGroupDao = PlaylistInfoImpl.getInstance();
	
	/**
	 * Returns the top-level groups from the logged-in user's group list, as a possibly empty list
	 * with status Success.
	 */
	@PreAuthorize(value = "hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	@Override
	public ResponseBody listDefaultGroup() throws Exception {
		ResponseBody responsebody = new ResponseBody();
		try {
			User user = SecurityUtils.getLoginUser();
			String userId = null;
			if(user != null){
				userId = user.getUser_id();
			}
			else{
				// AccessDeniedException is a runtime exception, so the SQLException handler does
				// not catch it, and it is thrown before any DAO call.
				throw new AccessDeniedException("no userId");
			}
			
			List<Group> lists = null;
			List<PlaylistGroupResource> groupList = new ArrayList<PlaylistGroupResource>();
			
			lists = playlistGroupDao.getGroupList(userId);
			
			if(lists != null){
				for(int i=0; i<lists.size(); i++){
					Group tmp = lists.get(i);
					// A parent id of 0 or less marks a root: a group with parent 0 is kept, and
					// one with parent 5 is skipped.
					if(tmp.getP_group_id() <= 0){
						PlaylistGroupResource groupResource = new PlaylistGroupResource();
						groupResource.setCreateDate(tmp.getCreate_date());
						groupResource.setCreatorId(tmp.getCreator_id());
						groupResource.setGroupId(tmp.getGroup_id());
						groupResource.setGroupDepth(tmp.getGroup_depth());
						groupResource.setGroupName(tmp.getGroup_name());
						groupResource.setIndex(tmp.getIndex());
						groupResource.setOrganizationId(tmp.getOrganization_id());
						groupResource.setParentGroupId(tmp.getP_group_id());	
						groupList.add(groupResource);
					}
				}
			}
			
			responsebody.setItems(groupList);
			responsebody.setStatus("Success");			
		
		}catch(SQLException e){
			logger.error("", e);
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}
		return responsebody;
	}
	
	@PreAuthorize(value = "hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	@Override
	public ResponseBody getGroup(String groupId) throws Exception {
		ResponseBody responsebody = new ResponseBody();
		// Parsed outside the try, so a null or non-numeric id throws NumberFormatException to the
		// caller instead of producing a Fail body.
		long id = Long.valueOf(groupId);
		Group group =null;
		try {
			group = playlistGroupDao.getGroupInfo(id);
			if(group == null){
				// A missing group yields code RES905[0] and message RES905[2] with status Fail,
				// and returns early without items.
				responsebody.setErrorCode(ExceptionCode.RES905[0]);
				responsebody.setErrorMessage(ExceptionCode.RES905[2]);
				responsebody.setStatus("Fail");
				return responsebody;
			}
			PlaylistGroupResource groupResource = new PlaylistGroupResource();
			groupResource.setCreateDate(group.getCreate_date());
			groupResource.setCreatorId(group.getCreator_id());
			groupResource.setGroupId(group.getGroup_id());
			groupResource.setGroupDepth(group.getGroup_depth());
			groupResource.setGroupName(group.getGroup_name());
			groupResource.setIndex(group.getIndex());
			groupResource.setOrganizationId(group.getOrganization_id());
			groupResource.setParentGroupId(group.getP_group_id());
			responsebody.setItems(groupResource);
			responsebody.setStatus("Success");
		
		} catch (SQLException e) {
			logger.error("", e);
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}
		return responsebody;
	}

	@PreAuthorize(value = "hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	@Override
	public ResponseBody listChildGroup(String groupId) throws Exception {
		ResponseBody responsebody = new ResponseBody();
		List<Group> lists = null;
		try {
			List<PlaylistGroupResource> groupList = new ArrayList<PlaylistGroupResource>();
	
			User user = SecurityUtils.getLoginUser();
			String userId = null;
			if(user != null){
				userId = user.getUser_id();
			}
			else{
				throw new AccessDeniedException("no userId");
			}
			
			// A null, empty or "0" id skips the query, so lists stays null and the answer is
			// Success with an empty list. A non-numeric id throws NumberFormatException out of the
			// method.
			if(groupId != null && !groupId.equals("0")&& !groupId.equals("")){
				lists = playlistGroupDao.getChildGroupList(Long.valueOf(groupId), false, userId);
			}

			if(lists != null){
				for(int i =0; i<lists.size(); i++){
					Group tmp = lists.get(i);
					PlaylistGroupResource groupResource = new PlaylistGroupResource();
					groupResource.setCreateDate(tmp.getCreate_date());
					groupResource.setCreatorId(tmp.getCreator_id());
					groupResource.setGroupId(tmp.getGroup_id());
					groupResource.setGroupDepth(tmp.getGroup_depth());
					groupResource.setGroupName(tmp.getGroup_name());
					groupResource.setIndex(tmp.getIndex());
					groupResource.setOrganizationId(tmp.getOrganization_id());
					groupResource.setParentGroupId(tmp.getP_group_id());	
					groupList.add(groupResource);
				}
			}
			responsebody.setItems(groupList);
			responsebody.setStatus("Success");
			
		}catch (SQLException e) {
			logger.error("", e);
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}
		return responsebody;
	}

	@PreAuthorize(value = "hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	@Override
	public ResponseBody createGroup(Group group) throws Exception {
		ResponseBody responsebody = new ResponseBody();
		String table = "MI_CMS_INFO_PLAYLIST_GROUP";
		String menu = "MyPlaylist";
		
		try {
			// The parent id is required: a null one throws NullPointerException before any
			// database work, outside the SQLException handler.
			String parentGroupId = group.getP_group_id().toString();
			String newName = group.getGroup_name();
			
			// Depth and root are read from the parent before the insert and passed on to
			// setGroupTreeCreate, with depth as a string.
			long depth = treeDao.get_GroupDepth(parentGroupId, table);
			Long root_group_id = null;
			root_group_id = contentTreeDao.getRoot_GroupId(parentGroupId);
			
			User user = SecurityUtils.getLoginUser();
			String userId = null;
			if(user != null){
				userId = user.getUser_id();
			}
			else{
				throw new AccessDeniedException("no userId");
			}
			
			// The parent id is narrowed with Integer.parseInt, so an id beyond the int range
			// throws NumberFormatException here.
			boolean check = treeDao.checkNodeName(newName,"",
					Integer.parseInt(parentGroupId), table, "ContentPlaylist", userId);
			
			// A true result is treated as a name clash: status Fail with RES904, and nothing is
			// inserted.
			if(check){
				responsebody.setErrorCode(ExceptionCode.RES904[0]);
				responsebody.setErrorMessage(ExceptionCode.RES904[2]);
				responsebody.setStatus("Fail");
				return responsebody;
			}
			
			// The insert returns the new id. The row is read back so the response carries values
			// set by the database, such as creation date and index.
			long groupId = treeDao.setGroupTreeCreate(menu, table, parentGroupId, newName,depth+"", root_group_id, userId);
			group = playlistGroupDao.getGroupInfo(groupId);	
			PlaylistGroupResource groupResource = new PlaylistGroupResource();
			groupResource.setCreateDate(group.getCreate_date());
			groupResource.setCreatorId(group.getCreator_id());
			groupResource.setGroupId(group.getGroup_id());
			groupResource.setGroupDepth(group.getGroup_depth());
			groupResource.setGroupName(group.getGroup_name());
			groupResource.setIndex(group.getIndex());
			groupResource.setOrganizationId(group.getOrganization_id());
			groupResource.setParentGroupId(group.getP_group_id());
			responsebody.setItems(groupResource);
			responsebody.setStatus("Success");	
		}  catch (SQLException e) {
			logger.error("", e);
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}
		return responsebody;
	}
	
}
