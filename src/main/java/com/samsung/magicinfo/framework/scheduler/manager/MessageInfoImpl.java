/*
 * Service layer for scheduled text messages. It normalises message entities before passing them to
 * MessageInfoDAO, and turns message changes into device deployments. A deployment may first write
 * a message file, with one of two file managers chosen by device type and version. It then inserts
 * one DEPLOY_MESSAGE_SCHEDULE reservation per target device and asks the monitoring manager to
 * reload that device's schedule. When a message is deleted, unmapped from a group or moved to an
 * incompatible group, the affected devices receive the default message instead. The class is a
 * lazily created singleton, and each method that touches the database builds a fresh DAO, so no
 * database state is kept between calls.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.scheduler.dao.MessageInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.DeviceGroup;
import com.samsung.magicinfo.framework.scheduler.entity.MessageAdminEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionMessageAdmin;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;
import com.samsung.magicinfo.protocol.reservation.ReservationManager;
import com.samsung.magicinfo.protocol.reservation.ReservationManagerImpl;
import com.samsung.magicinfo.protocol.reservation.ScheduleReservation;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;

public class MessageInfoImpl implements MessageInfo {
	
	private Logger logger = LoggingManagerV2
			.getLogger(this.getClass());
	/**
	 * Volatile so that double-checked locking in getInstance publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile MessageInfo msgInfo = null;
	/**
	 * Id and version sent to devices that must fall back to the default message;
	 * updateMessageGroup uses these fields, while the other methods spell out the same literal
	 * values.
	 */
	private static String DEFAULT_MESSAGE_ID = "00000000-0000-0000-0000-000000000000";
	private static Long DEFAULT_MESSAGE_VERSION = 1L;

	private MessageInfoImpl() {
	}

	/**
	 * The first null check avoids locking once the instance exists; the second, inside the lock,
	 * stops two threads that both saw null from each constructing an instance.
	 */
	public static MessageInfo getInstance() {
		if (msgInfo == null) {
			synchronized (MessageInfoImpl.class) {
				if (msgInfo == null) {
					msgInfo = new MessageInfoImpl();
				}
			}
		}
		return msgInfo;
	}

	/**
	 * Returns the DAO's answer unchanged; getIncompatibleMessageList treats a false result from
	 * the same DAO check as meaning the message does not fit the new group.
	 */
	@Override
	public boolean checkMesgGroupChange(String strMsgIds, String strNewGroup)
			throws SQLException, ActionNotSupportedException, ConfigException

	{
		boolean rt = false;

		MessageInfoDAO dao = new MessageInfoDAO();
		rt = dao.checkMesgGroupChange(strMsgIds, strNewGroup);

		return rt;
	}

	@Override
	public boolean addMessage(MessageEntity message) throws Exception {
		// The comma-separated group ids are turned into DeviceGroup entities that the DAO stores
		// with the message.
		String strDeviceGroups = message.getDevice_groups_ids();

		List lsGroups = new ArrayList();
		// Null, empty or "0" leaves the group list empty. The null test runs last, which still
		// works because equals is called on the literals, and they return false for null.
		if (!"".equals(strDeviceGroups) && !"0".equals(strDeviceGroups)
				&& strDeviceGroups != null) {
			String[] vals = strDeviceGroups.split(",");
			int len = vals.length;
			// Empty tokens are skipped, so "3,,7" yields groups 3 and 7. A non-numeric token makes
			// Long.valueOf throw NumberFormatException before anything reaches the DAO.
			for (int i = 0; i < len; i++) {
				if (!"".equals(vals[i]) && vals[i] != null) {
					DeviceGroup grp = new DeviceGroup();
					grp.setDevice_group_id(Long.valueOf(vals[i]));
					lsGroups.add(grp);
					grp = null;
				}

			}
		}

		message.setDevice_groups(lsGroups);
		// A message written through this path is always stored as not deleted.
		message.setIs_deleted("N");

		String text = message.getMessage_text();
		// String.replace is literal, not a regex: it removes each two-character backslash-plus
		// sequence, then puts a backslash before each double quote, so say "hi" becomes say
		// \"hi\". The message text must be non-null.
		text = text.replace("\\+", "");
		text = text.replace("\"", "\\\"");
		message.setMessage_text(text);

		boolean rt = false;
		MessageInfoDAO dao = new MessageInfoDAO();
		rt = dao.addMessage(message);

		return rt;
	}

	@Override
	public boolean deleteMessage(String messageId) throws SQLException {
		MessageInfoDAO dao = new MessageInfoDAO();

		return dao.deleteMessage(messageId);
	}

	@Override
	public Map getDeviceGroupIdsAndName(String messageId) throws SQLException {
		MessageInfoDAO dao = new MessageInfoDAO();

		return dao.getDeviceGroupIdsAndName(messageId);
	}

	@Override
	public List<MessageEntity> getMessageList(String message_id)
			throws SQLException, ConfigException {
		MessageInfoDAO dao = new MessageInfoDAO();
		return dao.getMessageList(message_id);
	}

	@Override
	public MessageEntity getMessage(String messageId, int idx)
			throws SQLException, ConfigException {
		MessageInfoDAO dao = new MessageInfoDAO();

		return dao.getMessage(messageId, idx);
	}
	
	@Override
	public boolean setMessage(MessageEntity message) throws Exception {
		// Same group parsing, not-deleted flag and text escaping as addMessage; only the final DAO
		// call differs.
		String strDeviceGroups = message.getDevice_groups_ids();

		List lsGroups = new ArrayList();
		if (!"".equals(strDeviceGroups) && !"0".equals(strDeviceGroups)
				&& strDeviceGroups != null) {
			String[] vals = strDeviceGroups.split(",");
			int len = vals.length;
			for (int i = 0; i < len; i++) {
				if (!"".equals(vals[i]) && vals[i] != null) {
					DeviceGroup grp = new DeviceGroup();
					grp.setDevice_group_id(Long.valueOf(vals[i]));
					lsGroups.add(grp);
					grp = null;
				}
			}
		}
		message.setDevice_groups(lsGroups);
		message.setIs_deleted("N");

		String text = message.getMessage_text();
		text = text.replace("\\+", "");
		text = text.replace("\"", "\\\"");
		message.setMessage_text(text);

		boolean rt = false;
		MessageInfoDAO dao = new MessageInfoDAO();
		rt = dao.setMessage(message);
		return rt;
	}

	@Override
	public boolean updateMessageView(MessageEntity message) {
		MessageInfoDAO dao = new MessageInfoDAO();

		return dao.updateMessageView(message);
	}

	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize,
			Map condition, String section) throws Exception {
		// Only the section "MESSAGE_LIST" produces a page; a null or any other section returns
		// null.
		if (section != null) {
			if (section.equals("MESSAGE_LIST")) {
				MessageInfoDAO dao = new MessageInfoDAO();
				return dao.getMessageList(condition, startPos, pageSize);
			}
		}

		return null;
	}

	@Override
	public List<MessageAdminEntity> getMessageList(
			SelectConditionMessageAdmin condition) throws ConfigException,
			SQLException {
		MessageInfoDAO dao = new MessageInfoDAO();

		return dao.getMessageList(condition);
	}

	@Override
	public List getMappedMessageIdByGroupId(String group_id)
			throws ConfigException, SQLException {
		MessageInfoDAO dao = new MessageInfoDAO();

		return dao.getMappedMessageIdByGroupId(group_id);
	}

	/**
	 * Pushes one stored message to every device mapped to it. The device type and version looked
	 * up for the message decide which file is written, and a deleted message sends the default
	 * message instead of its own.
	 */
	@Override
	public void deployMessage(MessageEntity message) throws Exception {
		MessageInfoDAO dao = new MessageInfoDAO();

		MessageFileManager2_0 fileMgr2_0 = new MessageFileManager2_0();
		MessageFileManager3_0 fileMgr3_0 = new MessageFileManager3_0();

		String deviceType = dao.getDeviceTypeByMessageId(message
				.getMessage_id());
		Float deviceTypeVersion = dao.getDeviceTypeVersionByMessageId(message
				.getMessage_id());

		MonitoringManager monMgr = MonitoringManagerImpl.getInstance();

		// SPLAYER below 2.0 and any LPLAYER get a file built from the whole entity. All other
		// types go through the deleted check, and then through the file manager that works from
		// the message id alone.
		if (("SPLAYER".equalsIgnoreCase(deviceType) && deviceTypeVersion < 2.0)
				|| deviceType.equalsIgnoreCase("LPLAYER")) {
			fileMgr2_0.createMessageFile(message);
		} else {
			if (message.getIs_deleted() != null
					&& message.getIs_deleted().equalsIgnoreCase("Y")) {
				// deleted message: devices fall back to the default message
				List<Device> devicList = dao.getDevcieByMessageId(message
						.getMessage_id());
				// One reservation object is reused for every device; its device id, params and
				// model name are overwritten before each insert.
				ScheduleReservation schduleReservation = new ScheduleReservation();
				schduleReservation.setSubscriber(message.getUser_id());

				ReservationManager reserveManager = ReservationManagerImpl
						.getInstance();

				HashMap params = null;

				schduleReservation.setService_id("DEPLOY_MESSAGE_SCHEDULE");

				for (int i = 0; i < devicList.size(); i++) {
					schduleReservation.setDevice_id(devicList.get(i)
							.getDevice_id());

					params = new HashMap();
					// Deleted messages are replaced on each device by the default message id with
					// version 1.
					params.put("message_id", "00000000-0000-0000-0000-000000000000");
					params.put("message_version", 1l);
					params.put("device", devicList.get(i));
					schduleReservation.setService_params(params);
					schduleReservation.setDevice_model_name(devicList.get(i)
							.getDevice_model_name());
					reserveManager.insert(schduleReservation);
					monMgr.scheduleReload(
						devicList.get(i).getDevice_id(), 1);
				}
				// Returning here keeps the second loop from also scheduling the deleted message's
				// own id and version.
				return ;
			} else {
				fileMgr3_0.createMessageFile(message.getMessage_id());
			}
		}

		List<Device> devicList = dao.getDevcieByMessageId(message
				.getMessage_id());
		// Reached for old-player files and for non-deleted newer messages. As in the deleted
		// branch, a single reservation is refilled per device, here with the message's own id and
		// version.
		ScheduleReservation schduleReservation = new ScheduleReservation();
		schduleReservation.setSubscriber(message.getUser_id());

		ReservationManager reserveManager = ReservationManagerImpl
				.getInstance();

		HashMap params = null;

		schduleReservation.setService_id("DEPLOY_MESSAGE_SCHEDULE");

		for (int i = 0; i < devicList.size(); i++) {
			schduleReservation.setDevice_id(devicList.get(i).getDevice_id());

			params = new HashMap();
			params.put("message_id", message.getMessage_id());
			params.put("message_version", message.getVersion());
			params.put("device", devicList.get(i));
			schduleReservation.setService_params(params);
			schduleReservation.setDevice_model_name(devicList.get(i)
					.getDevice_model_name());
			reserveManager.insert(schduleReservation);
			// The reload is requested after the reservation is inserted, once per device.
			monMgr.scheduleReload(devicList.get(i).getDevice_id(),1);
			
		}

	}

	/**
	 * Compares the groups currently mapped to a message with the new comma-separated list. Each
	 * group that is no longer listed is mapped to the default message, and its devices are sent
	 * the default message.
	 */
	@Override
	public boolean checkDeviceMapping(String message_id, String device_group_ids) throws Exception {

		// A null list is treated as empty, so every previously mapped group counts as removed.
		if (device_group_ids == null) {
			device_group_ids = "";
		}

		String[] dGroupIdsArray = device_group_ids.split(",");

		MessageInfoDAO dao = new MessageInfoDAO();
		List prev_dev_map_list = dao.getDeviceMessageMapList(message_id);

		if ((prev_dev_map_list != null) && (prev_dev_map_list.size() > 0)) {
			for (int i = 0; i < prev_dev_map_list.size(); i++) {
				Map dev_map = (Map) prev_dev_map_list.get(i);
				boolean match = false;
				// The stored id is turned into text so it can be matched against the split tokens
				// by exact string equality. With previous groups 3 and 5 and a new list "3,7",
				// only group 5 is unmatched.
				String prev_dev_id = "" + dev_map.get("device_group_id");

				if (!device_group_ids.equals("")) {
					for (int count = 0; count < dGroupIdsArray.length; count++) {
						if (dGroupIdsArray[count].equals(prev_dev_id)) {
							match = true;
						}
					}
				}

				if (match == false) {

					// Lookup or mapping failures are only logged, so the loop goes on with the
					// next group. The finally block still deploys the default message to that
					// group's devices.
					try {
						List list = dao
								.getDeviceMessageMapList("00000000-0000-0000-0000-000000000000");
						boolean isDuplicate = false;
						for (int j = 0; j < list.size(); j++) {
							Map temp = (Map) list.get(j);
							if (temp.get("device_group_id").equals(
									(Long) dev_map.get("device_group_id"))) {
								isDuplicate = true;
								break;
							}
						}

						// The group is mapped to the default message only if the default message's
						// current map list does not already contain it, which avoids a duplicate
						// mapping row.
						if (isDuplicate == false) {
							dao.mapDeviceGroupWithDefaultMessage(
									(Long) dev_map.get("device_group_id"),
									"00000000-0000-0000-0000-000000000000");
						}
					} catch (Exception e) {
						logger.error("", e);
					}

					finally {
						DeviceGroupInfo groupInfo = DeviceGroupInfoImpl
								.getInstance();
						// Only direct children are taken (recursive false). Passing an empty
						// message id makes deployMessage substitute the default id with version 1.
						List<String> device_list = groupInfo
								.getChildDeviceIdList(Integer.parseInt(""
										+ dev_map.get("device_group_id")), false);

						if ((device_list != null) && (device_list.size() > 0)) {
							for (int j = 0; j < device_list.size(); j++) {
								deployMessage(device_list.get(j), "", 1L);
							}
						}
					}
				}
			}
		}
		
		// Returns true whenever no exception escapes, including when nothing was previously
		// mapped.
		return true;
	}

	@Override
	public void deployMessage(String deviceId, String messageId, long version)
			throws Exception {
		// Delegates with an empty scheduler type.
		deployMessage(deviceId, messageId, version, "");
	}

	@Override
	public void deployMessage(String deviceId, String messageId, long version, String schedulerType)
			throws Exception {
		// An empty id means "send the default message" and forces version 1. A non-empty id keeps
		// the caller's version.
		if (messageId.equals("")) {
			messageId = "00000000-0000-0000-0000-000000000000";
			version = 1;
		}

		DeviceInfo devInfo = DeviceInfoImpl.getInstance();
		// The device id must resolve to a device, because its model name is read when the
		// reservation is built.
		Device device = devInfo.getDeviceMinInfo(deviceId);

		ScheduleReservation schduleReservation = new ScheduleReservation();
		schduleReservation.setService_id("DEPLOY_MESSAGE_SCHEDULE");
		schduleReservation.setDevice_id(deviceId);

		HashMap params = new HashMap();
		params.put("message_id", messageId);
		params.put("message_version", version);
		params.put("device", device);
		schduleReservation.setService_params(params);
		schduleReservation.setDevice_model_name(device.getDevice_model_name());
		schduleReservation.setScheduler_type(schedulerType);

		ReservationManager reserveManager = ReservationManagerImpl
				.getInstance();
		reserveManager.insert(schduleReservation);
		MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
		// Unlike the entity-based overload, this path writes no message file; it only schedules
		// and reloads.
		monMgr.scheduleReload(deviceId,1);
	}

	@Override
	public boolean setDeleteMessage(String strMesgId) throws Exception {
		boolean rt = false;
		MessageInfoDAO dao = new MessageInfoDAO();

		rt = dao.setDeleteMessage(strMesgId);
		// Redeployment runs only if the delete flag was written. Each re-read message goes through
		// deployMessage, whose deleted branch sends the default message when the entity is flagged
		// deleted.
		if (rt) {
			List<MessageEntity> messages = dao
					.getMessageListByMessageIds(strMesgId);

			if (messages != null) {
				for (int i = 0; i < messages.size(); i++) {
					deployMessage(messages.get(i));
				}
			}
		}
		return rt;
	}

	@Override
	public boolean unmappMessageId(long groupId) throws SQLException {
		boolean rt = false;
		MessageInfoDAO dao = new MessageInfoDAO();

		rt = dao.unmappMessageId(groupId);

		return rt;
	}

	@Override
	public boolean updateMessageGroup(String strGroupId, String strMessageId)
			throws Exception {
		MessageInfoDAO dao = new MessageInfoDAO();

		// Incompatible messages and their devices are collected before the group update is
		// written. Only if the update succeeds are those devices switched to the default message.
		HashMap<String, Object> incompatibleMessageList = getIncompatibleMessageList(
				strGroupId, strMessageId);
		boolean result = dao.updateMessageGroup(strGroupId, strMessageId);

		if (result) {
			for (String messageId : incompatibleMessageList.keySet()) {
				List<Device> deviceList = (List<Device>) incompatibleMessageList
						.get(messageId);

				for (Device device : deviceList) {
					deployMessage(device.getDevice_id(), DEFAULT_MESSAGE_ID,
							DEFAULT_MESSAGE_VERSION);
				}
			}
		}

		return result;
	}

	/**
	 * Builds a map from each incompatible message id to its devices; values are List<Device>
	 * stored as Object. Empty ids in the comma list are skipped, and a null or empty list gives an
	 * empty map.
	 */
	private HashMap<String, Object> getIncompatibleMessageList(
			String strGroupId, String strMessageIds) throws SQLException {
		MessageInfoDAO dao = new MessageInfoDAO();

		HashMap<String, Object> incompatibleMessageList = new HashMap<String, Object>();

		if (StringUtils.isNotEmpty(strMessageIds)) {
			String[] ids = strMessageIds.split(",");

			for (int i = 0, len = ids.length; i < len; i++) {
				String messageId = ids[i];
				if (StringUtils.isNotEmpty(messageId)) {
					boolean compatible = dao.checkMesgGroupChange(messageId,
							strGroupId);
					if (compatible == false) {
						List<Device> deviceList = dao
								.getDevcieByMessageId(messageId);
						// Messages with no mapped devices are left out, since there is nothing to
						// redeploy.
						if (deviceList != null && deviceList.size() > 0) {
							incompatibleMessageList.put(messageId, deviceList);
						}
					}
				}
			}
		}
		return incompatibleMessageList;
	}

	@Override
	public boolean isMessageNameUnique(String message_name, String message_id,
			int messGrpId) throws SQLException {
		MessageInfoDAO dao = new MessageInfoDAO();

		return dao.isMessageNameUnique(message_name, message_id, messGrpId);
	}

	@Override
	public boolean recoverSchedule(String strMessageId, String messageGrpId)
			throws SQLException {

		MessageInfoDAO dao = new MessageInfoDAO();

		return dao.recoverSchedule(strMessageId, messageGrpId);
	}

	@Override
	public List<Long> getDeviceMessageMapList(String message_id)
			throws SQLException {
		MessageInfoDAO dao = new MessageInfoDAO();

		return dao.getDeviceMessageMapList(message_id);
	}

	@Override
	public boolean mapDeviceGroupWithDefaultMessage(Long dev_grp_id,
			String message_id) throws SQLException {
		MessageInfoDAO dao = new MessageInfoDAO();

		return dao.mapDeviceGroupWithDefaultMessage(dev_grp_id, message_id);
	}

	@Override
	public List<String> getChildDeviceIdList(int group_id, boolean recursive)
			throws SQLException {
		DeviceGroupInfo groupInfo = DeviceGroupInfoImpl.getInstance();
		List<String> device_list = groupInfo.getChildDeviceIdList(group_id,
				recursive);

		return device_list;
	}

	@Override
	public String getIsInstantByMessageId(String message_id)
			throws SQLException {
		MessageInfoDAO dao = new MessageInfoDAO();

		return dao.getIsInstantByMessageId(message_id);
	}

	@Override
	public String getDeviceTypeByMessageId(String message_id)
			throws SQLException {
		MessageInfoDAO dao = new MessageInfoDAO();
		return dao.getDeviceTypeByMessageId(message_id);
	}
	
	@Override
	public Float getDeviceTypeVersionByMessageId(String message_id)
			throws SQLException {
		MessageInfoDAO dao = new MessageInfoDAO();
		return dao.getDeviceTypeVersionByMessageId(message_id);
	}

	@Override
	public boolean updateDeviceGroup(String strGroupId, String strProgId, String userId)
			throws SQLException, ConfigException {
		MessageInfoDAO dao = new MessageInfoDAO();

		return dao.updateDeviceGroup(strGroupId, strProgId, userId);
	}

	@Override
	public String getMessageIdx(String message_id) throws SQLException {
		MessageInfoDAO dao = new MessageInfoDAO();
		
		return dao.getMessageIdx(message_id);
	}

	@Override
	public boolean deleteMessageWithIdx(String message_id, int idx)
			throws SQLException {
		MessageInfoDAO dao = new MessageInfoDAO();
		
		return dao.deleteMessageWithIdx(message_id, idx);
	}

	/**
	 * Same group parsing, not-deleted flag and text escaping as addMessage, ending in the indexed
	 * DAO update.
	 */
	@Override
	public boolean setMessageWithIdx(MessageEntity message) throws Exception {
		String strDeviceGroups = message.getDevice_groups_ids();

		List lsGroups = new ArrayList();
		if (!"".equals(strDeviceGroups) && !"0".equals(strDeviceGroups)
				&& strDeviceGroups != null) {
			String[] vals = strDeviceGroups.split(",");
			int len = vals.length;
			for (int i = 0; i < len; i++) {
				if (!"".equals(vals[i]) && vals[i] != null) {
					DeviceGroup grp = new DeviceGroup();
					grp.setDevice_group_id(Long.valueOf(vals[i]));
					lsGroups.add(grp);
					grp = null;
				}
			}
		}
		message.setDevice_groups(lsGroups);
		message.setIs_deleted("N");

		String text = message.getMessage_text();
		text = text.replace("\\+", "");
		text = text.replace("\"", "\\\"");
		message.setMessage_text(text);

		boolean rt = false;
		MessageInfoDAO dao = new MessageInfoDAO();
		rt = dao.setMessageWithIdx(message);
		return rt;
	}

	@Override
	public long getAllScheduleCount() throws SQLException {
		MessageInfoDAO dao = new MessageInfoDAO();
		return dao.getAllScheduleCount();
	}

	@Override
	public long getAllScheduleCount(String orgName) throws SQLException {
		long cnt = 0;
		MessageInfoDAO dao = new MessageInfoDAO();
		MessageGroupInfo messageGroupInfo = MessageGroupInfoImpl.getInstance();
		String programOrganName;

		// Counts schedule group rows whose message group belongs to the given organisation, with
		// one organisation lookup per row.
		List<Map<String, Long>> groupIdList = dao.getAllScheduleGroupId();
		if (groupIdList != null) {
			for (Map<String, Long> groupId : groupIdList) {
				programOrganName = messageGroupInfo
						.getOrgNameByGroupId(groupId.get("group_id").longValue());
				// The match ignores case. Rows whose organisation name is null are not counted,
				// and repeated group ids are counted once per row.
				if (programOrganName != null
						&& programOrganName.equalsIgnoreCase(orgName)) {
					++cnt;
				}

			}
		}

		return cnt;
	}

	@Override
	public List<Map<String, String>> getDeletedMessageIdList()
			throws SQLException {
		MessageInfoDAO dao = new MessageInfoDAO();

		return dao.getDeletedMessageIdList();
	}

	@Override
	public boolean updateMessageModifiedDate(String messageId)
			throws SQLException {
		MessageInfoDAO dao = new MessageInfoDAO();

		return dao.updateMessageModifiedDate(messageId);
	}

	@Override
	public boolean chkOrganizationByMessageId(String organization,
			String messageId) throws Exception {
		String messageOrganization = "";
		MessageInfoDAO dao = new MessageInfoDAO();

		// First compares the organisation against the root of the message's group; the group id is
		// narrowed to int for that lookup.
		long group_id = dao.getGroupIdByMessageId(messageId);
		messageOrganization = dao.getMessageGroupRoot((int) group_id);
		if (organization.equals(messageOrganization)) {
			return true;
		}

		// If the group root does not match, the organisation recorded for the message itself is
		// checked. Both comparisons are case-sensitive.
		messageOrganization = dao.getOrganiationByMessageId(messageId);
		if (organization.equals(messageOrganization)) {
			return true;
		}
		return false;
	}

	@Override
	public String getCreatorIdByMessageId(String messageId)
			throws SQLException {
	
		MessageInfoDAO dao = new MessageInfoDAO();
		return dao.getCreatorIdByMessageId(messageId);
	}

}
