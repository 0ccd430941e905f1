/*
 * Serves the schedule-group REST operations for three separate group trees: content (program)
 * schedules, message schedules and event schedules. Most public methods turn a scheduleType string
 * into a group table name or a matching DAO, run a RestAPIAuthorityCheckUtil check on the group
 * ids involved, and then read or change the tree. Creation, rename, deletion and moves go through
 * LeftMenuGroupTreeDao with that table name. Reads turn entities into V2ScheduleGroupResource
 * through two private overloads, and the ProgramGroup overload takes its totals from
 * getScheduleCount. The three batch methods check every selected id first and only then update the
 * ids one by one, returning success and fail lists. The methods never write to the instance
 * fields, so nothing carries over from one call to the next.
 */
package com.samsung.magicinfo.restapi.schedule.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.scheduler.dao.EventScheduleGroupDao;
import com.samsung.magicinfo.framework.scheduler.dao.EventScheduleInfoDao;
import com.samsung.magicinfo.framework.scheduler.dao.MessageGroupDao;
import com.samsung.magicinfo.framework.scheduler.dao.ProgramGroupDao;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleAdminDao;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManager;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.ProgramGroupImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.ProgramGroupInterface;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupDeletion;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupRename;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.common.model.V2ParentsScheduleGroup;
import com.samsung.magicinfo.restapi.common.model.V2SearchScheduleGroup;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleGroupCreation;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleGroupResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleUpdateProgGroupResource;
import com.samsung.magicinfo.restapi.schedule.model.V2UpdateMessageScheduleResource;
import com.samsung.magicinfo.restapi.schedule.utils.V2ContentScheduleValidator;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil.AuthorityCheckType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ScheduleGroupService")
@Transactional
public class V2ScheduleGroupServiceImpl implements V2ScheduleGroupService {
  /**
   * Used by the three batch update methods, which log each per-id exception here before recording
   * it in the fail list.
   */
  protected Logger logger = LoggingManagerV2.getLogger(V2ScheduleGroupServiceImpl.class);
  protected String table = "MI_CDS_INFO_PROGRAM_GROUP";
  protected String menu = "Schedule";

  /**
   * Creates a child group under group.getP_group_id() in the tree that scheduleType selects. The
   * depth is read from the parent's row in that table and the root group id from ContentDao;
   * setGroupTreeCreate then inserts the row as the login user. A positive returned id means
   * success. Any other value gives a Fail status instead of an exception, so callers must inspect
   * getStatus().
   */
  @Override
  @PreAuthorize("hasAnyAuthority('Content Schedule Add Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
  public V2ScheduleGroupCreation createGroup(String scheduleType, ProgramGroup group) throws Exception {
    V2ScheduleGroupCreation groupCreation = new V2ScheduleGroupCreation();
    LeftMenuGroupTreeDao treeDao = new LeftMenuGroupTreeDao();
    ScheduleInfoDAO scheduleInfoDAO = new ScheduleInfoDAO();
    ContentDao content_tree_dao = new ContentDao();
    String table = "MI_CDS_INFO_PROGRAM_GROUP";
    String menu = "Schedule";

    // The check and the table both follow scheduleType. Any other value leaves the
    // content-schedule table in place and runs the content-schedule authority check.
    if ("CONTENT_SCHEDULE".equalsIgnoreCase(scheduleType)) {
      RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.CONTENT_SCHEDULE, group.getP_group_id());
      table = "MI_CDS_INFO_PROGRAM_GROUP";
    } else if ("MESSAGE_SCHEDULE".equalsIgnoreCase(scheduleType)) {
      RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.MESSAGE_SCHEDULE, group.getP_group_id());
      table = "MI_CDS_INFO_MESSAGE_GROUP";
    } else if ("EVENT_SCHEDULE".equalsIgnoreCase(scheduleType)) {
      RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.EVENT_SCHEDULE, group.getP_group_id());
      table = "MI_EVENT_INFO_SCHEDULE_GROUP";
    } else {
      RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.CONTENT_SCHEDULE, group.getP_group_id());
    }

    // The parent id becomes a string because LeftMenuGroupTreeDao takes group ids as strings.
    // getP_group_id() must be non-null, since toString is called on it and the authority check
    // above has already used it.
    String parentGroupId = group.getP_group_id().toString();
    String newName = group.getGroup_name();
    // get_GroupDepth receives the parent id and the selected table, and its result is sent
    // unchanged, as a decimal string, as the new group's depth. For example, a returned 2 is sent
    // as "2".
    long depth = treeDao.get_GroupDepth(parentGroupId, table);
    Long root_group_id = content_tree_dao.getRoot_GroupId(parentGroupId);

    User user = SecurityUtils.getLoginUser();
    String userId = null;

    // The login user supplies the creator id for the tree insert. A missing user ends the request
    // with BAD_REQUEST_USER_NOT_EXIST, but only after the depth and root lookups have run; no row
    // is inserted in that case.
    if (user != null) {
      userId = user.getUser_id();
    } else {
      throw new RestServiceException(RestExceptionCode.BAD_REQUEST_USER_NOT_EXIST);
    }

    long groupId = treeDao.setGroupTreeCreate(menu, table, parentGroupId, newName, depth + "", root_group_id, userId);

    if (groupId > 0) {
      groupCreation.setGroupId(groupId);
      groupCreation.setGroupName(newName);
      groupCreation.setParentGroupId(group.getP_group_id());
      groupCreation.setStatus("Success");
    } else {
      groupCreation.setStatus("Fail");
      groupCreation.setReason("Unable to create content-schedule group.");
    }

    return groupCreation;
  }

  /**
   * Lists the top-level groups the caller can see in one tree. Here scheduleType takes the
   * _ORGANIZATION forms, not the plain forms that createGroup uses, and any other value yields an
   * empty list. The organization name is resolved before the branch but is used only when the
   * user's root group id is not 0.
   */
  @Override
  @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
  public List<V2ScheduleGroupResource> getGroups(String scheduleType) throws Exception {
    List<ProgramGroup> lists = null;
    UserContainer userContainer = SecurityUtils.getUserContainer();
    User user = userContainer.getUser();

    String organization = "";
    if (userContainer.getUser().getIs_mu().equalsIgnoreCase("Y")) {
      // multi-organization user: use the organization currently managed
      UserInfo userInfo = UserInfoImpl.getInstance();
      long mngOrgId = userInfo.getCurMngOrgId(userContainer.getUser().getUser_id());
      organization = userInfo.getOrganGroupName(mngOrgId);
    } else {
      organization = SecurityUtils.getLoginUserOrganization();
    }
    List<V2ScheduleGroupResource> result = new ArrayList<V2ScheduleGroupResource>();

    if ("CONTENT_SCHEDULE_ORGANIZATION".equalsIgnoreCase(scheduleType)) {
      lists = new ArrayList<ProgramGroup>();
      ProgramGroupInfo groupDao = ProgramGroupInfoImpl.getInstance();

      // A root group id of 0 gives the user every direct child of group 0. Other users get only
      // the root group of their organization, looked up by name. If no organization name was
      // found, the list stays empty.
      if (user.getRoot_group_id().longValue() == Long.valueOf("0").longValue()) {
        lists = groupDao.getChildGroupList(0, false);
      } else if (organization != null) {
        lists = groupDao.getRootGroupById("PREMIUM", "SCHGRP", organization);
      }

      // Each entity goes through the ProgramGroup overload, which runs several count queries per
      // group, so every entry in a long list adds several queries.
      for (ProgramGroup entity : lists) {
        result.add(getScheduleGroupResource(entity, scheduleType));
      }

    } else if ("MESSAGE_SCHEDULE_ORGANIZATION".equalsIgnoreCase(scheduleType)) {
      List<MessageGroup> lists2 = new ArrayList<MessageGroup>();
      MessageGroupDao groupDao = new MessageGroupDao();

      // The same root-id rule applies to the message tree. MessageGroupDao's lookup by
      // organization takes only the name, while the program lookups also pass a product type and a
      // group type.
      if (user.getRoot_group_id().longValue() == Long.valueOf("0").longValue()){
        lists2 = groupDao.getChildGroupList(0, false);
      } else if (organization != null) {
        lists2 = groupDao.getRootGroupById(organization);
      }
      for (MessageGroup entity : lists2) {
        result.add(getScheduleGroupResource(entity, scheduleType));
      }
    } else if ("EVENT_SCHEDULE_ORGANIZATION".equalsIgnoreCase(scheduleType)) {
      lists = new ArrayList<ProgramGroup>();
      ProgramGroupInfo groupDao = ProgramGroupInfoImpl.getInstance();

      // The event tree uses its own lookups with the SCHEVT type and starts from group 0 for
      // top-level users. The resulting ProgramGroup rows go through the same overload as content
      // groups, which chooses the event counts from scheduleType.
      if (user.getRoot_group_id().longValue() == Long.valueOf("0").longValue()) {
        lists = groupDao.getEventGroupById("PREMIUM", "SCHEVT", 0L);
      } else if (organization != null) {
        lists = groupDao.getEventRootGroupById("PREMIUM", "SCHEVT", organization);
      }

      for (ProgramGroup entity : lists) {
        result.add(getScheduleGroupResource(entity, scheduleType));
      }
    }

    return result;
  }

  /**
   * Returns the first group below the caller's organization group in the content-schedule tree.
   * For the ROOT organization it walks two levels: it takes the first child of group 0, then that
   * group's first child, and prefixes the name with the upper group's name. Both lookups must
   * return at least one row, or get(0) throws IndexOutOfBoundsException. The user's organization
   * must be non-null, because equals is called on it.
   */
  @Override
  @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
  public V2ScheduleGroupResource getContentScheduleDefaultGroup() throws Exception {
    V2ScheduleGroupResource resource = new V2ScheduleGroupResource();
    String userOrganization = SecurityUtils.getUserContainer().getUser().getOrganization();
    ProgramGroupInterface programGroupDao = ProgramGroupImpl.getInstance();
    List<ProgramGroup> prgoramGroupList = null;

    if (userOrganization.equals("ROOT")) {
      prgoramGroupList = programGroupDao.getChildGroupList(0, false);
      Long groupId = prgoramGroupList.get(0).getGroup_id();
      String organizationName = prgoramGroupList.get(0).getGroup_name();
      prgoramGroupList  = programGroupDao.getChildGroupList(CommonUtils.safeLongToInt(groupId.longValue()), false);
      resource.setGroupId(prgoramGroupList.get(0).getGroup_id());
      // Example: if the first child of 0 is named "Sales" and its first child is named "Group1",
      // the resulting name is "Sales - Group1".
      resource.setGroupName(organizationName + " - " +prgoramGroupList.get(0).getGroup_name());
      resource.setParentGroupId(prgoramGroupList.get(0).getP_group_id());
      resource.setGroupDepth(prgoramGroupList.get(0).getGroup_depth());
    } else {
      // Other organizations are resolved to their group id by name, and that group's first child
      // is returned without a name prefix.
      int groupId = programGroupDao.getProgramGroupForOrg(userOrganization);
      prgoramGroupList = programGroupDao.getChildGroupList(groupId, false);
      resource.setGroupId(prgoramGroupList.get(0).getGroup_id());
      resource.setGroupName(prgoramGroupList.get(0).getGroup_name());
      resource.setParentGroupId(prgoramGroupList.get(0).getP_group_id());
      resource.setGroupDepth(prgoramGroupList.get(0).getGroup_depth());
    }

    return resource;
  }

  /**
   * Message-tree counterpart of getContentScheduleDefaultGroup. It uses the same two-level walk
   * for ROOT and the same "upper - lower" name format, and it likewise needs non-empty child
   * lists.
   */
  @Override
  @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
  public V2ScheduleGroupResource getMessageScheduleDefaultGroup() throws Exception {
    V2ScheduleGroupResource resource = new V2ScheduleGroupResource();
    String userOrganization = SecurityUtils.getUserContainer().getUser().getOrganization();
    MessageGroupInfo messageGroupInfo = MessageGroupInfoImpl.getInstance();
    List<MessageGroup> messageGroupList = null;

    if (userOrganization.equals("ROOT")) {
      messageGroupList = messageGroupInfo.getChildGroupList(0, false);
      Long groupId = messageGroupList.get(0).getGroup_id();
      String organizationName = messageGroupList.get(0).getGroup_name();
      messageGroupList  = messageGroupInfo.getChildGroupList(CommonUtils.safeLongToInt(groupId.longValue()), false);
      resource.setGroupId(messageGroupList.get(0).getGroup_id());
      resource.setGroupName(organizationName + " - " + messageGroupList.get(0).getGroup_name());
      resource.setParentGroupId(messageGroupList.get(0).getP_group_id());
      resource.setGroupDepth(messageGroupList.get(0).getGroup_depth());
    } else {
      int groupId = messageGroupInfo.getMessageGroupForOrg(userOrganization);
      messageGroupList = messageGroupInfo.getChildGroupList(groupId, false);
      resource.setGroupId(messageGroupList.get(0).getGroup_id());
      resource.setGroupName(messageGroupList.get(0).getGroup_name());
      resource.setParentGroupId(messageGroupList.get(0).getP_group_id());
      resource.setGroupDepth(messageGroupList.get(0).getGroup_depth());
    }

    return resource;
  }

  /**
   * Event-tree counterpart of the same lookup. The event group DAO also returns ProgramGroup rows,
   * and its getProgramGroupForOrg maps the organization name to the group id in the event tree.
   */
  @Override
  @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
  public V2ScheduleGroupResource getEventScheduleDefaultGroup() throws Exception {
    V2ScheduleGroupResource resource = new V2ScheduleGroupResource();
    String userOrganization = SecurityUtils.getUserContainer().getUser().getOrganization();
    EventScheduleGroupInfo eventScheduleGroupInfo = EventScheduleGroupInfoImpl.getInstance();
    List<ProgramGroup> eventScheduleGroupList = null;

    if (userOrganization.equals("ROOT")) {
      eventScheduleGroupList = eventScheduleGroupInfo.getChildGroupList(0, false);
      Long groupId = eventScheduleGroupList.get(0).getGroup_id();
      String organizationName = eventScheduleGroupList.get(0).getGroup_name();
      eventScheduleGroupList  = eventScheduleGroupInfo.getChildGroupList(CommonUtils.safeLongToInt(groupId.longValue()), false);
      resource.setGroupId(eventScheduleGroupList.get(0).getGroup_id());
      resource.setGroupName(organizationName + " - " + eventScheduleGroupList.get(0).getGroup_name());
      resource.setParentGroupId(eventScheduleGroupList.get(0).getP_group_id());
      resource.setGroupDepth(eventScheduleGroupList.get(0).getGroup_depth());
    } else {
      int groupId = eventScheduleGroupInfo.getProgramGroupForOrg(userOrganization);
      eventScheduleGroupList = eventScheduleGroupInfo.getChildGroupList(groupId, false);
      resource.setGroupId(eventScheduleGroupList.get(0).getGroup_id());
      resource.setGroupName(eventScheduleGroupList.get(0).getGroup_name());
      resource.setParentGroupId(eventScheduleGroupList.get(0).getP_group_id());
      resource.setGroupDepth(eventScheduleGroupList.get(0).getGroup_depth());
    }

    return resource;
  }

  /**
   * Returns one group together with its counts. Here scheduleType takes the _GROUP forms. An
   * unmatched value skips both the authority check and the lookup and returns an empty resource.
   */
  @Override
  @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
  public V2ScheduleGroupResource getGroupDetails(String scheduleType, String groupId) throws Exception {
    ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
    MessageGroupInfo messageGroupInfo = MessageGroupInfoImpl.getInstance();
    EventScheduleGroupInfo eventScheduleGroupInfo = EventScheduleGroupInfoImpl.getInstance();

    V2ScheduleGroupResource result = new V2ScheduleGroupResource();

    // groupId is parsed before any branch, so a non-numeric value throws NumberFormatException
    // even when scheduleType matches nothing. The authority checks parse it again as a long.
    int id = Integer.parseInt(groupId);

    // The authority check runs before the group is read, so if it throws, no group data is loaded
    // or returned.
    if ("CONTENT_SCHEDULE_GROUP".equalsIgnoreCase(scheduleType)) {
      RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT_SCHEDULE, Long.parseLong(groupId));
      ProgramGroup programGroup = programGroupInfo.getGroup(id);
      result = getScheduleGroupResource(programGroup, scheduleType);
    } else if ("MESSAGE_SCHEDULE_GROUP".equalsIgnoreCase(scheduleType)) {
      RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.MESSAGE_SCHEDULE, Long.parseLong(groupId));
      MessageGroup messageGroup = messageGroupInfo.getGroup(id);
      result = getScheduleGroupResource(messageGroup, scheduleType);
    } else if ("EVENT_SCHEDULE_GROUP".equalsIgnoreCase(scheduleType)) {
      RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.EVENT_SCHEDULE, Long.parseLong(groupId));
      ProgramGroup programGroup = eventScheduleGroupInfo.getGroup(id);
      result = getScheduleGroupResource(programGroup, scheduleType);
    }

    return result;
  }

  /**
   * Lists the groups that getChildGroupList(id, false) returns for one group. Content and event
   * children share programGroups and the ProgramGroup overload, while message children use the
   * MessageGroup overload. A null list from a DAO is treated as empty.
   */
  @Override
  @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
  public List<V2ScheduleGroupResource> getChildGroups(String scheduleType, String groupId) throws Exception {
    ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
    MessageGroupInfo messageGroupInfo = MessageGroupInfoImpl.getInstance();
    EventScheduleGroupInfo eventScheduleGroupInfo = EventScheduleGroupInfoImpl.getInstance();
    List<V2ScheduleGroupResource> result = new ArrayList<V2ScheduleGroupResource>();
    List<ProgramGroup> programGroups = new ArrayList<ProgramGroup>();
    List<MessageGroup> messageGroups = new ArrayList<MessageGroup>();

    int id = Integer.parseInt(groupId);

    if ("CONTENT_SCHEDULE_GROUP".equalsIgnoreCase(scheduleType)) {
      RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT_SCHEDULE, Long.parseLong(groupId));
      programGroups = programGroupInfo.getChildGroupList(id, false);
    } else if ("MESSAGE_SCHEDULE_GROUP".equalsIgnoreCase(scheduleType)) {
      RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.MESSAGE_SCHEDULE, Long.parseLong(groupId));
      messageGroups = messageGroupInfo.getChildGroupList(id, false);
    } else if ("EVENT_SCHEDULE_GROUP".equalsIgnoreCase(scheduleType)) {
      RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.EVENT_SCHEDULE, Long.parseLong(groupId));
      programGroups = eventScheduleGroupInfo.getChildGroupList(id, false);
    }

    // Conversion branches on the same scheduleType a second time, so the list filled above and the
    // overload used here must stay paired: programGroups for content and event, messageGroups for
    // message.
    if ("CONTENT_SCHEDULE_GROUP".equalsIgnoreCase(scheduleType) || "EVENT_SCHEDULE_GROUP".equalsIgnoreCase(scheduleType)) {
      if (programGroups != null) {
        for (ProgramGroup entity : programGroups) {
          result.add(getScheduleGroupResource(entity, scheduleType));
        }
      }
    } else if ("MESSAGE_SCHEDULE_GROUP".equalsIgnoreCase(scheduleType)) {
      if (messageGroups != null) {
        for (MessageGroup entity : messageGroups) {
          result.add(getScheduleGroupResource(entity, scheduleType));
        }
      }
    }

    return result;
  }

  /**
   * Renames one group. The group is loaded first only to learn its parent id. A top-level group
   * (parent 0 or less) is refused with a Fail status, and so is any unmatched scheduleType,
   * because parentGroupId then keeps its initial 0. The rename is written through
   * LeftMenuGroupTreeDao as the login user.
   */
  @Override
  @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
  public V2CommonGroupRename renameGroup(String scheduleType, String groupId, V2CommonGroupRename body) throws Exception {
    V2CommonGroupRename groupRename = new V2CommonGroupRename();
    String table = "MI_CDS_INFO_PROGRAM_GROUP";
    String menu = "Schedule";
    Long parentGroupId = 0L;

    if ("CONTENT_SCHEDULE".equalsIgnoreCase(scheduleType)) {
      RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.CONTENT_SCHEDULE, Long.parseLong(groupId));
      table = "MI_CDS_INFO_PROGRAM_GROUP";
      ProgramGroupDao programGroupDao = new ProgramGroupDao();
      ProgramGroup programGroup = programGroupDao.getGroup(Integer.parseInt(groupId));
      parentGroupId = programGroup.getP_group_id();
    } else if ("MESSAGE_SCHEDULE".equalsIgnoreCase(scheduleType)) {
      RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.MESSAGE_SCHEDULE, Long.parseLong(groupId));
      table = "MI_CDS_INFO_MESSAGE_GROUP";
      MessageGroupDao messageGroupDao = new MessageGroupDao();
      MessageGroup messageGroup = messageGroupDao.getGroup(Integer.parseInt(groupId));
      parentGroupId = messageGroup.getP_group_id();
    } else if ("EVENT_SCHEDULE".equalsIgnoreCase(scheduleType)) {
      RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.EVENT_SCHEDULE, Long.parseLong(groupId));
      table = "MI_EVENT_INFO_SCHEDULE_GROUP";
      EventScheduleGroupDao eventScheduleGroupDao = new EventScheduleGroupDao();
      ProgramGroup programGroup = eventScheduleGroupDao.getGroup(Integer.parseInt(groupId));
      parentGroupId = programGroup.getP_group_id();
    }

    LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();
    User user = SecurityUtils.getLoginUser();
    String userId = null;
    if (user != null) {
      userId = user.getUser_id();
    } else {
      throw new RestServiceException(RestExceptionCode.BAD_REQUEST_USER_NOT_EXIST);
    }

    // The login-user check above runs first, so a missing user throws even when the rename would
    // be refused here. On success, the requested name from the body is echoed back.
    if (parentGroupId > 0) {
      tree_dao.setGroupTreeRename(menu, table, groupId, body.getNewGroupName(), userId);
    } else {
      groupRename.setStatus("Fail");
      groupRename.setReason("Cannot rename a selected group.");
      return groupRename;
    }

    groupRename.setNewGroupName(body.getNewGroupName());
    groupRename.setStatus("Success");

    return groupRename;
  }

  /**
   * Deletes one group, passing the caller's organization and user id to the tree DAO. Like
   * renameGroup, it loads the group to find its parent. It refuses top-level groups and unmatched
   * scheduleType values with a Fail status before touching the tree.
   */
  @Override
  @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
  public V2CommonGroupDeletion deleteGroup(String scheduleType, String groupId) throws Exception {
    V2CommonGroupDeletion groupDeletion = new V2CommonGroupDeletion();
    UserContainer userContainer = SecurityUtils.getUserContainer();
    User user = userContainer.getUser();
    String userOrg = userContainer.getUser().getOrganization();
    String userId = user.getUser_id();
    String table = "MI_CDS_INFO_PROGRAM_GROUP";
    String menu = "Schedule";
    Long parentGroupId = 0L;

    if ("CONTENT_SCHEDULE".equalsIgnoreCase(scheduleType)) {
      RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.CONTENT_SCHEDULE, Long.parseLong(groupId));
      table = "MI_CDS_INFO_PROGRAM_GROUP";
      ProgramGroupDao programGroupDao = new ProgramGroupDao();
      ProgramGroup programGroup = programGroupDao.getGroup(Integer.parseInt(groupId));
      parentGroupId = programGroup.getP_group_id();
    } else if ("MESSAGE_SCHEDULE".equalsIgnoreCase(scheduleType)) {
      RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.MESSAGE_SCHEDULE, Long.parseLong(groupId));
      table = "MI_CDS_INFO_MESSAGE_GROUP";
      MessageGroupDao messageGroupDao = new MessageGroupDao();
      MessageGroup messageGroup = messageGroupDao.getGroup(Integer.parseInt(groupId));
      parentGroupId = messageGroup.getP_group_id();
    } else if ("EVENT_SCHEDULE".equalsIgnoreCase(scheduleType)) {
      RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.EVENT_SCHEDULE, Long.parseLong(groupId));
      table = "MI_EVENT_INFO_SCHEDULE_GROUP";
      EventScheduleGroupDao eventScheduleGroupDao = new EventScheduleGroupDao();
      ProgramGroup programGroup = eventScheduleGroupDao.getGroup(Integer.parseInt(groupId));
      parentGroupId = programGroup.getP_group_id();
    }

    if (parentGroupId <= 0) {
      groupDeletion.setStatus("Fail");
      groupDeletion.setReason("Cannot delete a selected group.");
      return groupDeletion;
    }

    LeftMenuGroupTreeDao treeDao = new LeftMenuGroupTreeDao();
    // The boolean result alone decides between Success, which echoes the group id back, and Fail,
    // which carries a reason.
    boolean result = treeDao.setGroupTreeRemove(menu, table, userOrg, groupId, userId, null, null);

    if (result) {
      groupDeletion.setGroupId(Long.valueOf(groupId));
      groupDeletion.setStatus("Success");
    } else {
      groupDeletion.setReason("Cannot delete a selected group.");
      groupDeletion.setStatus("Fail");
    }

    return groupDeletion;
  }

  /**
   * Builds a resource for a content or event group. The total from getScheduleCount goes into
   * resourceCountIncludeSubGroup. A second count, computed here from this group's id and chosen by
   * scheduleType, goes into resourceCount.
   */
  private V2ScheduleGroupResource getScheduleGroupResource(ProgramGroup entity, String scheduleType) throws Exception {
    ProgramGroupInfo groupDao = ProgramGroupInfoImpl.getInstance();
    ScheduleAdminDao scheduleAdminDao = new ScheduleAdminDao();
    EventScheduleInfoDao eventScheduleInfoDao = new EventScheduleInfoDao();
    V2ScheduleGroupResource scheduleGroupResource = new V2ScheduleGroupResource();
    scheduleGroupResource.setResponseDataType(scheduleType);
    scheduleGroupResource.setGroupId(entity.getGroup_id());
    scheduleGroupResource.setParentGroupId(entity.getP_group_id());
    scheduleGroupResource.setGroupDepth(entity.getGroup_depth());
    scheduleGroupResource.setGroupName(entity.getGroup_name());
    scheduleGroupResource.setDescription(entity.getDescription());
    int count = getScheduleCount(entity, scheduleType);

    int countSubGroup = 0;

    // Content types count the program ids that getAllProgramIdsForGroup returns for this group,
    // passing the id of the group's organization group as a string. Every other type that reaches
    // this overload is an event type, and it counts through getEventScheduleListCount for this
    // group id.
    if ("CONTENT_SCHEDULE_ORGANIZATION".equalsIgnoreCase(scheduleType)
        || "CONTENT_SCHEDULE_GROUP".equalsIgnoreCase(scheduleType)) {
      int pGroupId = groupDao.getProgramOrgGroupId(entity.getGroup_id().intValue());
      countSubGroup = scheduleAdminDao.getAllProgramIdsForGroup(entity.getGroup_id().toString(), Integer.toString(pGroupId))
          .size();
    } else {
      countSubGroup = eventScheduleInfoDao.getEventScheduleListCount(entity.getGroup_id());
    }

    scheduleGroupResource.setResourceCountIncludeSubGroup(count);
    scheduleGroupResource.setResourceCount(countSubGroup);

    return scheduleGroupResource;
  }

  /**
   * A message group gets one count: the size of the list that getChildMessageCount returns with
   * its flag set to true. That count fills both count fields, so the two are always equal for
   * message groups.
   */
  private V2ScheduleGroupResource getScheduleGroupResource(MessageGroup entity, String scheduleType) throws Exception {
    MessageGroupDao messageGroupDao = new MessageGroupDao();
    int count = messageGroupDao.getChildMessageCount(entity.getGroup_id().intValue(), true).size();
    V2ScheduleGroupResource scheduleGroupResource = new V2ScheduleGroupResource();
    scheduleGroupResource.setResponseDataType(scheduleType);
    scheduleGroupResource.setGroupId(entity.getGroup_id());
    scheduleGroupResource.setParentGroupId(entity.getP_group_id());
    scheduleGroupResource.setGroupDepth(entity.getGroup_depth());
    scheduleGroupResource.setGroupName(entity.getGroup_name());
    scheduleGroupResource.setDescription(entity.getDescription());
    scheduleGroupResource.setResourceCount(count);
    scheduleGroupResource.setResourceCountIncludeSubGroup(count);

    return scheduleGroupResource;
  }

  /**
   * Searches for groups matching searchText within the caller's organization, in the tree that
   * scheduleType selects (plain forms, with content as the default). For each match that is not
   * top-level, it adds the chain of parent groups from getParentsGroupList.
   */
  @Override
  @PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
  public List<V2SearchScheduleGroup> getScheduleGroupBySearchText(String searchText, String scheduleType) throws Exception {
    UserContainer userContainer = SecurityUtils.getUserContainer();
    User user = userContainer.getUser();
    ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
    List<V2SearchScheduleGroup> groupList = new ArrayList<V2SearchScheduleGroup>();
    String organizationName = user.getOrganization();
    String table = "MI_CDS_INFO_PROGRAM_GROUP";
    if ("CONTENT_SCHEDULE".equalsIgnoreCase(scheduleType)) {
      // This writes a local variable, so each search call uses its own table. An unknown
      // scheduleType keeps the content-schedule table.
      table = "MI_CDS_INFO_PROGRAM_GROUP";
    } else if ("MESSAGE_SCHEDULE".equalsIgnoreCase(scheduleType)) {
      table = "MI_CDS_INFO_MESSAGE_GROUP";
    } else if ("EVENT_SCHEDULE".equalsIgnoreCase(scheduleType)) {
      table = "MI_EVENT_INFO_SCHEDULE_GROUP";
    }

    // Each [, ] and % gets a ^ prefix before the text reaches the DAO. For example, "50%[a]"
    // becomes "50%^[a]", then "50%^[a^]", then "50^%^[a^]". The [ pattern needs its backslash
    // escape in the regex, while a lone ] is matched literally.
    searchText = StrUtils.nvl(searchText);
    searchText = searchText.replaceAll("\\[", "^[");
    searchText = searchText.replaceAll("]", "^]");
    searchText = searchText.replaceAll("%", "^%");
    List<ProgramGroup> group = scheduleInfo.getScheduleGroupBySearchText(searchText, organizationName, table);

    if (group != null) {
      for (int i = 0; i < group.size(); i++) {
        V2SearchScheduleGroup resource = new V2SearchScheduleGroup();
        // Only groups with a positive parent id get parentsGroupIds; for top-level matches the
        // field stays unset.
        if (group.get(i).getP_group_id() > 0) {
          List<V2ParentsScheduleGroup> lists = new ArrayList<V2ParentsScheduleGroup>();
          long pearentGroupId = group.get(i).getP_group_id();
          // getParentsGroupList takes an int, so the parent id is narrowed here. This relies on
          // group ids staying within int range.
          int pGroupId = (int) pearentGroupId;
          lists = scheduleInfo.getParentsGroupList(pGroupId, table);
          resource.setParentsGroupIds(lists);
        }
        resource.setDescription(group.get(i).getDescription());
        resource.setGroupDepth(group.get(i).getGroup_depth());
        resource.setGroupId(group.get(i).getGroup_id());
        resource.setGroupName(group.get(i).getGroup_name());
        resource.setParentGroupId(group.get(i).getP_group_id());
        groupList.add(resource);
      }
    }
    return groupList;
  }

  /**
   * Moves a group under destinationGroupId within one tree. Both ids must pass the post-authority
   * check and belong to the same organization, or BAD_REQUEST_HAVE_TO_MOVE_SAME_ORGANIZATION is
   * thrown. The new depth comes from the destination's row. A false result from setGroupTreeMove
   * is reported as an invalid groupId exception, not as a Fail status.
   */
  @Override
  @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
  public V2CommonGroupResource moveGroup(Long groupId, Long destinationGroupId, String scheduleType) throws Exception {
    V2CommonGroupResource group = new V2CommonGroupResource();
    String table = "";
    String menu = "";
    String parentGroupId = String.valueOf(destinationGroupId);

    if ("CONTENT_SCHEDULE".equalsIgnoreCase(scheduleType)) {
      RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.CONTENT_SCHEDULE, groupId);
      RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.CONTENT_SCHEDULE, destinationGroupId);
      table = "MI_CDS_INFO_PROGRAM_GROUP";
      ProgramGroupDao programGroupDao = new ProgramGroupDao();
      int pGroupId = programGroupDao.getProgramOrgGroupId(groupId.intValue());
      int parentsGroupId = programGroupDao.getProgramOrgGroupId(destinationGroupId.intValue());
      // Content and event trees compare organization group ids as ints. For example, group 12
      // under organization group 3 may move under group 40 only if getProgramOrgGroupId(40) also
      // returns 3.
      if (pGroupId != parentsGroupId) {
        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_HAVE_TO_MOVE_SAME_ORGANIZATION);
      }
    } else if ("MESSAGE_SCHEDULE".equalsIgnoreCase(scheduleType)) {
      RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.MESSAGE_SCHEDULE, groupId);
      RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.MESSAGE_SCHEDULE, destinationGroupId);
      table = "MI_CDS_INFO_MESSAGE_GROUP";
      MessageGroupDao messageGroupDao = new MessageGroupDao();
      String strPgroupId = messageGroupDao.getProgramOrgNameByGroupId(groupId);
      String strParentGroupId = messageGroupDao.getProgramOrgNameByGroupId(destinationGroupId);
      // The message tree compares organization names instead of ids. strParentGroupId must be
      // non-null, because equals is called on it.
      if (!strParentGroupId.equals(String.valueOf(strPgroupId))) {
        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_HAVE_TO_MOVE_SAME_ORGANIZATION);
      }
    } else if ("EVENT_SCHEDULE".equalsIgnoreCase(scheduleType)) {
      RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.EVENT_SCHEDULE, groupId);
      RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.EVENT_SCHEDULE, destinationGroupId);
      table = "MI_EVENT_INFO_SCHEDULE_GROUP";
      EventScheduleGroupDao eventScheduleGroupDao = new EventScheduleGroupDao();
      int pGroupId = eventScheduleGroupDao.getProgramOrgGroupId(groupId.intValue());
      int parentsGroupId = eventScheduleGroupDao.getProgramOrgGroupId(destinationGroupId.intValue());
      if (pGroupId != parentsGroupId) {
        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_HAVE_TO_MOVE_SAME_ORGANIZATION);
      }
    }

    LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();

    if ("#".equals(parentGroupId)) {
      throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "destinationGroupId");
    }

    // The depth is read from the destination's row before the move and is returned with the ids on
    // success.
    long depth = tree_dao.get_GroupDepth(parentGroupId, table);
    String strGroupId = String.valueOf(groupId);
    boolean result =  tree_dao.setGroupTreeMove(menu, table, strGroupId, depth + "", parentGroupId);

    if (result) {
      group.setGroupId(groupId);
      group.setParentGroupId(Long.parseLong(parentGroupId));
      group.setGroupDepth(depth);
    } else {
      throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "groupId");
    }
    return group;
  }

  /**
   * Totals the schedules across the groups returned by the child lookups below. Both lookups run
   * before the branch, whatever scheduleType is. Message types and unknown types fall through both
   * branches and return 0.
   */
  private int getScheduleCount(ProgramGroup entity, String scheduleType) throws SQLException {
    ScheduleAdminDao scheduleAdminDao = new ScheduleAdminDao();
    EventScheduleInfoDao eventScheduleInfoDao = new EventScheduleInfoDao();
    UserContainer userContainer = SecurityUtils.getUserContainer();
    ProgramGroupInfo groupDao = ProgramGroupInfoImpl.getInstance();
    User user = userContainer.getUser();
    String description = entity.getDescription();
    int count = 0;
    List list = null;
    // Only the event branch reads eventScheduleIdList, and only for organization-level groups;
    // only the content branch reads contentScheduleIdList.
    List<Long> eventScheduleIdList = eventScheduleInfoDao.getChildGroupIdList(entity.getGroup_id().intValue(), false);
    List<ProgramGroup> contentScheduleIdList = groupDao.getChildGroupList(entity.getGroup_id().intValue(), true);

    // Content types add up the program ids that getAllProgramIdsForGroup returns for each group in
    // contentScheduleIdList, using the user's organization. A null list counts as 0. Example:
    // lists of sizes 2, 0 and 5 give 7.
    if ("CONTENT_SCHEDULE_ORGANIZATION".equalsIgnoreCase(scheduleType)
        || "CONTENT_SCHEDULE_GROUP".equalsIgnoreCase(scheduleType)) {
      for (ProgramGroup programGroup : contentScheduleIdList) {
        list = scheduleAdminDao.getAllProgramIdsForGroup(programGroup.getGroup_id().toString(), user.getOrganization());
        if (list != null) {
          count += list.size();
        }
      }
    } else if ("EVENT_SCHEDULE_ORGANIZATION".equalsIgnoreCase(scheduleType)
        || "EVENT_SCHEDULE_GROUP".equalsIgnoreCase(scheduleType)) {
      // An event group whose description equals "Organization" in any case sums the event counts
      // of the ids in eventScheduleIdList. Any other event group counts only its own id. A null
      // description takes the second path, since equalsIgnoreCase(null) returns false.
      if ("Organization".equalsIgnoreCase(description)) {
        for (Long childGroupId: eventScheduleIdList) {
          count += eventScheduleInfoDao.getEventScheduleListCount(childGroupId);
        }
      } else {
        count = eventScheduleInfoDao.getEventScheduleListCount(entity.getGroup_id());
      }
    }
    return count;
  }

  /**
   * Moves content schedules (program ids) into groupId in two phases. Phase one checks every id
   * with the schedule-editor validator and the authority check; at the first failure the checks
   * stop and throwAuthException is called before any update. Phase two updates the ids one by one.
   * A failure for one id is caught, logged and put in the fail list with its message, and the loop
   * goes on to the next id.
   */
  @Override
  @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
  public V2CommonResultResource<V2ScheduleUpdateProgGroupResource, V2ScheduleUpdateProgGroupResource> updateProgGroup(V2CommonIds resource, String groupId, HttpServletRequest request) throws Exception {
  boolean flag = false;
  List<String> programIds = resource.getIds();
  for (int i = 0; i < programIds.size(); i++) {
    if (!V2ContentScheduleValidator.isValidActionAsScheduleEditor(programIds.get(i), AuthorityCheckType.CONTENT_SCHEDULE)) {
      flag = true;
      break;
    }
    try {
      RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT_SCHEDULE, programIds.get(i));
    } catch (Exception e) {
      flag = true;
      break;
    }
  }
  if (flag) {
    RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CONTENT_SCHEDULE);
  }

  // The target group is checked only when groupId is non-empty after nvl.
  if (!StrUtils.nvl(groupId).equals("")) {
    RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT_SCHEDULE, Long.parseLong(groupId));
  }

  boolean bRegLicLfd = false;
	boolean bool_reg_lic_soc = false;
	boolean bool_reg_lic_android =false;
	boolean bool_reg_lic_sinage =false;
	boolean bool_reg_lic_lite =false;
	boolean SlmLicenseCheck =false;
		
  // Each license flag is read from CommonConfig and stays false when the key is absent.
  // Boolean.parseBoolean returns true only for "true" in any case, so values such as "yes" or "1"
  // count as false.
  if(CommonConfig.get("BOOL_REG_LIC_LFD") != null) {
      bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
  }

  if(CommonConfig.get("BOOL_REG_LIC_SOC") != null) {
      bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
  }   

  if(CommonConfig.get("BOOL_REG_LIC_ANDROID")!= null) {
      bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
  }  	
  if(CommonConfig.get("BOOL_REG_LIC_SIGNAGE")!=null) {
      bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
  }		
  if(CommonConfig.get("BOOL_REG_LIC_LITE")!= null) {
      bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
  }
  // SlmLicenseCheck becomes true when at least one of the five flags is true. When none is true,
  // both ability flags below are false, and every id lands in the fail list with
  // FORBIDDEN_PERMISSION_NOT_HAVE.
  if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
     bRegLicLfd = true;
     SlmLicenseCheck =true;
  }
  
  V2CommonResultResource<V2ScheduleUpdateProgGroupResource, V2ScheduleUpdateProgGroupResource> resourceList =
  new V2CommonResultResource<V2ScheduleUpdateProgGroupResource, V2ScheduleUpdateProgGroupResource>();
  List<V2ScheduleUpdateProgGroupResource> successResourceList = new ArrayList<V2ScheduleUpdateProgGroupResource>();
  List<V2ScheduleUpdateProgGroupResource> failResourceList = new ArrayList<V2ScheduleUpdateProgGroupResource>();

  AbilityUtils ability = new AbilityUtils();
  // scheduleWrite holds the "Content Schedule Add" ability and scheduleManage holds the "Content
  // Schedule Write" ability, each gated by the license check. scheduleManage allows any program,
  // while scheduleWrite also needs checkProgramPermission to pass for this user and program.
  boolean scheduleWrite = ability.checkAuthority("Content Schedule Add")&&(SlmLicenseCheck);
  boolean scheduleManage = ability.checkAuthority("Content Schedule Write")&&(SlmLicenseCheck);

  ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
  String productType = "PREMIUM";
  ScheduleInterface infoDao = DAOFactory.getScheduleInfoImpl(productType);

  UserContainer userContainer = SecurityUtils.getUserContainer();
  String user_Id = userContainer.getUser().getUser_id();

  boolean updated = false;
  for (int i=0; i<programIds.size(); i++) {
    V2ScheduleUpdateProgGroupResource result = new V2ScheduleUpdateProgGroupResource();
    result.setProgramId(programIds.get(i));
    result.setGroupId(groupId);
    result.setUserId(user_Id);
    result.setPermission(false);
      try {
        // Permission is set to true before the update. A fail entry with permission true therefore
        // means the caller was allowed, but updateProgramGroup returned false or threw. The
        // caller's remote address goes to the DAO with each update.
        if (scheduleManage || (scheduleWrite && scheduleMgr.checkProgramPermission(user_Id, programIds.get(i)))) {
          result.setPermission(true);
          updated = infoDao.updateProgramGroup(groupId, programIds.get(i), user_Id, request.getRemoteAddr());
          if (!updated) {
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
          } else {
            successResourceList.add(result);
          }
        } else {
          throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE, "add & write");
        }
      } catch(Exception e) {
        // Catching here keeps one failing id from stopping the rest. The recorded reason is the
        // exception's message, which may be null.
        logger.error(e);
        result.setReason(e.getMessage());
        failResourceList.add(result);
      }
    }
    resourceList.setSuccessList(successResourceList);
    resourceList.setFailList(failResourceList);
    return resourceList;
  }

  /**
   * Moves message schedules into newMesgGroup. Unlike updateProgGroup, the target group gets its
   * post-authority check first, and there is no license or ability gate: every id that passes the
   * pre-checks goes to updateMessageGroup.
   */
  @Override
  @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
  public V2CommonResultResource<V2UpdateMessageScheduleResource, V2UpdateMessageScheduleResource> updateMesgGroup(V2CommonIds resource, String newMesgGroup) throws Exception {
  if(!StrUtils.nvl(newMesgGroup).equals("")) {
      RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.MESSAGE_SCHEDULE, Long.parseLong(newMesgGroup));
    }
  // Uses the same all-or-nothing pre-check as the content batch: one invalid or unauthorized id
  // stops the checks, and throwAuthException is called before any update.
  boolean flag = false;
  List<String> selectedMesgIds = resource.getIds();
  for (int i = 0; i < selectedMesgIds.size(); i++) {
    if (!V2ContentScheduleValidator.isValidActionAsScheduleEditor(selectedMesgIds.get(i), AuthorityCheckType.MESSAGE_SCHEDULE)) {
      flag = true;
      break;
    }
    try {
      RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.MESSAGE_SCHEDULE, selectedMesgIds.get(i));
    } catch (Exception e) {
      flag = true;
      break;
    }
  }
  if (flag) {
    RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.MESSAGE_SCHEDULE);
  }
  V2CommonResultResource<V2UpdateMessageScheduleResource, V2UpdateMessageScheduleResource> resourceList =
      new V2CommonResultResource<V2UpdateMessageScheduleResource, V2UpdateMessageScheduleResource>();
  List<V2UpdateMessageScheduleResource> successResourceList = new ArrayList<V2UpdateMessageScheduleResource>();
  List<V2UpdateMessageScheduleResource> failResourceList = new ArrayList<V2UpdateMessageScheduleResource>();

  MessageInfo msgInfo = MessageInfoImpl.getInstance();

  // The success entry is built inside the try. On failure, a fresh entry carries only the id and
  // the message, so fail entries have no newMesgGroup.
  for (int i = 0; i < selectedMesgIds.size(); i++) {
    try {
      V2UpdateMessageScheduleResource result = new V2UpdateMessageScheduleResource();
    boolean updated = msgInfo.updateMessageGroup(newMesgGroup, selectedMesgIds.get(i));
    if (!updated) {
      throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
    } else {
      result.setSelectedMesgId(selectedMesgIds.get(i));
      result.setNewMesgGroup(newMesgGroup);
      successResourceList.add(result);
    }
    } catch (Exception e) {
      logger.error(e);
      V2UpdateMessageScheduleResource obj = new V2UpdateMessageScheduleResource();
      obj.setSelectedMesgId(selectedMesgIds.get(i));
      obj.setReason(e.getMessage());
      failResourceList.add(obj);
    }
  }

    resourceList.setSuccessList(successResourceList);
    resourceList.setFailList(failResourceList);
    return resourceList;
  }

	/**
	 * Moves event schedules into newGroupId. It follows updateProgGroup step for step, but checks
	 * the target group first and updates through EventScheduleInfo without the remote address. The
	 * steps are the per-id pre-checks, the license flags, the ability flags and the per-id
	 * updates.
	 */
	@Override
  @PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
  public V2CommonResultResource<V2ScheduleUpdateProgGroupResource, V2ScheduleUpdateProgGroupResource> updateEventScheduleGroup(V2CommonIds resource, String newGroupId) throws Exception {
  if (!StrUtils.nvl(newGroupId).equals("")) {
      RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.EVENT_SCHEDULE, Long.parseLong(newGroupId));
    }
  boolean flag = false;
  List<String> programIds = resource.getIds();
  for (int i = 0; i < programIds.size(); i++) {
    if (!V2ContentScheduleValidator.isValidActionAsScheduleEditor(programIds.get(i), AuthorityCheckType.EVENT_SCHEDULE)) {
      flag = true;
      break;
    }
    try {
      RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.EVENT_SCHEDULE, programIds.get(i));
    } catch (Exception e) {
      flag = true;
      break;
    }
  }
  if (flag) {
    RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.EVENT_SCHEDULE);
  }

  // Uses the same license evaluation as updateProgGroup: any one of the five flags enables
  // SlmLicenseCheck, and without it no id can be updated.
  boolean bRegLicLfd = false;
	boolean bool_reg_lic_soc = false;
	boolean bool_reg_lic_android =false;
	boolean bool_reg_lic_sinage =false;
	boolean bool_reg_lic_lite =false;
	boolean SlmLicenseCheck =false;
		
  if(CommonConfig.get("BOOL_REG_LIC_LFD") != null) {
      bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
  }

  if(CommonConfig.get("BOOL_REG_LIC_SOC") != null) {
      bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
  }   

  if(CommonConfig.get("BOOL_REG_LIC_ANDROID")!= null) {
      bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
  }  	
  if(CommonConfig.get("BOOL_REG_LIC_SIGNAGE")!=null) {
      bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
  }		
  if(CommonConfig.get("BOOL_REG_LIC_LITE")!= null) {
      bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
  }
  if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
     bRegLicLfd = true;
     SlmLicenseCheck =true;
  }
  V2CommonResultResource<V2ScheduleUpdateProgGroupResource, V2ScheduleUpdateProgGroupResource> resourceList =
  new V2CommonResultResource<V2ScheduleUpdateProgGroupResource, V2ScheduleUpdateProgGroupResource>();
  List<V2ScheduleUpdateProgGroupResource> successResourceList = new ArrayList<V2ScheduleUpdateProgGroupResource>();
  List<V2ScheduleUpdateProgGroupResource> failResourceList = new ArrayList<V2ScheduleUpdateProgGroupResource>();

  AbilityUtils ability = new AbilityUtils();
  boolean scheduleWrite = ability.checkAuthority("Content Schedule Add")&&(SlmLicenseCheck);
  boolean scheduleManage = ability.checkAuthority("Content Schedule Write")&&(SlmLicenseCheck);

  ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
  String productType = "PREMIUM";
    EventScheduleInfo info = EventScheduleInfoImpl.getInstance();

  UserContainer userContainer = SecurityUtils.getUserContainer();
  String user_Id = userContainer.getUser().getUser_id();

  boolean updated = false;
  for (int i=0; i<programIds.size(); i++) {
    V2ScheduleUpdateProgGroupResource result = new V2ScheduleUpdateProgGroupResource();
    result.setProgramId(programIds.get(i));
    result.setGroupId(newGroupId);
    result.setUserId(user_Id);
    result.setPermission(false);
    try {
      // checkProgramPermission is reached only when scheduleManage is false, so holders of the
      // Write ability skip the per-program lookup.
      if(scheduleManage || (scheduleWrite && scheduleMgr.checkProgramPermission(user_Id, programIds.get(i)))) {
        result.setPermission(true);
        updated = info.updateProgramGroup(newGroupId, programIds.get(i), user_Id);
        if (!updated) {
          throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
          } else {
            successResourceList.add(result);
          }
        } else {
          throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE, "add & write");
        }
      } catch(Exception e) {
        logger.error(e);
        result.setReason(e.getMessage());
        failResourceList.add(result);
      }
    }
    resourceList.setSuccessList(successResourceList);
    resourceList.setFailList(failResourceList);
    return resourceList;
  }
  
  /**
   * Joins the elements' string forms with commas. For example, [1, 2, 3] gives "1,2,3", a
   * one-element list gives that element alone, and an empty list gives "". A null element is
   * appended as "null", and the list itself must be non-null.
   */
  public String convertString(List list) {
  String result = "";
	if (!list.isEmpty()) {
	  if (list.size() > 0) {
	    StringBuffer strBuf = new StringBuffer();
			for (int i =0; i< list.size(); i++) {
			  strBuf.append(list.get(i));
			  if (i< list.size()-1) {
			    strBuf.append(",");
			  }
	        }
	        result = strBuf.toString();
	    }
	}
	return result;
  }
}
