/*
 * Serves read-only views of the message schedule group tree: root groups for the current user, one
 * group by id, and the children of a group. Each call fetches through its own new MessageGroupDao.
 * Each group entity is copied into a ScheduleGroupResource with id, parent id, depth, name and
 * description, then wrapped in a ResponseBody with API version 1.0 and a Success status. DAO
 * failures are logged and returned as a Fail body carrying the exception message. Every method
 * needs one of the three content schedule authorities.
 */
package com.samsung.magicinfo.dms.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.dms.model.ScheduleGroupResource;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.scheduler.dao.MessageGroupDao;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.framework.user.entity.User;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The implemented class for message schedule group API
 */
@Service("MessageScheduleGroupService")
@Transactional
public class MessageScheduleGroupServiceImpl implements MessageScheduleGroupService {
	protected Logger logger = LoggingManagerV2.getLogger(MessageScheduleGroupServiceImpl.class);
	/**
	 * Tree DAO, table name and menu label for the message group tree. The methods here build their
	 * own MessageGroupDao per call instead of using these.
	 */
	LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();
	String table = "MI_CDS_INFO_MESSAGE_GROUP";
	String menu = "Schedule";

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', " +
			" 'Content Schedule Manage Authority')")
	public ResponseBody getRootGroups() {

		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		UserContainer userContainer = SecurityUtils.getUserContainer();
		User user = userContainer.getUser();
		MessageGroupDao messageGroupDao = new MessageGroupDao();
		List<MessageGroup> lists = new ArrayList<>();
		String organization = SecurityUtils.getLoginUserOrganization();
		List<ScheduleGroupResource> result = new ArrayList<>();
		try {


			// Root group id 0 lists the children of group 0. Otherwise the organization's root
			// groups are fetched by organization alone. With no organization the list stays empty
			// and Success is still returned.
			if (user.getRoot_group_id() == Long.valueOf("0"))
				lists = messageGroupDao.getChildGroupList(0, false);
			else if (organization != null)
				lists = messageGroupDao.getRootGroupById(organization);

			// Resources keep the DAO's order and become the items payload.
			for (MessageGroup entity : lists) {
				ScheduleGroupResource scheduleGroupResource = new ScheduleGroupResource();
				scheduleGroupResource.setGroupId(entity.getGroup_id());
				scheduleGroupResource.setParentGroupId(entity.getP_group_id());
				scheduleGroupResource.setGroupDepth(entity.getGroup_depth());
				scheduleGroupResource.setGroupName(entity.getGroup_name());
				scheduleGroupResource.setDescription(entity.getDescription());
				result.add(scheduleGroupResource);
			}
			responseBody.setItems(result);
			responseBody.setStatus("Success");

			return responseBody;
		} catch (SQLException e) {
			// Only SQLException is handled; the message alone is logged, without the stack trace.
			logger.error(e.getMessage().toString());

			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', " +
			" 'Content Schedule Manage Authority')")
	public ResponseBody listGroupInfo(Long groupId) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		ScheduleGroupResource scheduleGroupResource = new ScheduleGroupResource();
		MessageGroupDao messageGroupDao = new MessageGroupDao();
		try {
			// The id is narrowed to int for the DAO. A null id or a null group throws on this or
			// the next lines and falls into the catch-all below.
			MessageGroup messageGroup = messageGroupDao.getGroup((int) groupId.longValue());

			scheduleGroupResource.setGroupId(messageGroup.getGroup_id());
			scheduleGroupResource.setParentGroupId(messageGroup.getP_group_id());
			scheduleGroupResource.setGroupDepth(messageGroup.getGroup_depth());
			scheduleGroupResource.setGroupName(messageGroup.getGroup_name());
			scheduleGroupResource.setDescription(messageGroup.getDescription());
			responseBody.setItems(scheduleGroupResource);
			responseBody.setStatus("Success");
			return responseBody;
		} catch (Exception e) {
			logger.error(e.getMessage().toString());

			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', " +
			" 'Content Schedule Manage Authority')")
	public ResponseBody getChildGroups(String groupId) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		MessageGroupDao messageGroupDao = new MessageGroupDao();
		List<MessageGroup> lists = new ArrayList<>();
		List<ScheduleGroupResource> result = new ArrayList<>();
		try {
			// Integer.valueOf parses the text and the result is unboxed to int. Non-numeric text
			// throws NumberFormatException, which escapes the SQLException handler.
			int id = Integer.valueOf(groupId);
			// false is passed as the second flag, matching the call getRootGroups makes for group
			// 0.
			lists = messageGroupDao.getChildGroupList(id, false);
			for (MessageGroup entity : lists) {
				ScheduleGroupResource scheduleGroupResource = new ScheduleGroupResource();
				scheduleGroupResource.setGroupId(entity.getGroup_id());
				scheduleGroupResource.setParentGroupId(entity.getP_group_id());
				scheduleGroupResource.setGroupDepth(entity.getGroup_depth());
				scheduleGroupResource.setGroupName(entity.getGroup_name());
				scheduleGroupResource.setDescription(entity.getDescription());
				result.add(scheduleGroupResource);
			}
			responseBody.setItems(result);
			responseBody.setStatus("Success");
			return responseBody;
		} catch (SQLException e) {
			logger.error(e.getMessage().toString());

			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}
	}

}
