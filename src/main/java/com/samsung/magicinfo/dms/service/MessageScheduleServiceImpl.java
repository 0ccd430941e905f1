/*
 * Spring service behind the message-schedule operations: paged listing, detail lookup, create,
 * edit, copy, soft and permanent delete, and re-deploying a message to device groups. Every public
 * method returns a ResponseBody whose status is "Success" or "Fail"; handled exceptions are logged
 * and turned into a Fail with the exception message rather than rethrown. A schedule is stored as
 * one MessageEntity row per entry, all sharing one message id and told apart by idx. Rows are
 * written through MessageInfo or a "PREMIUM" MessageInterface and then pushed to devices.
 * Group-to-device fan-out always reads device ids per group through DeviceInfo, and devices of
 * groups that lose a message are sent a fixed id at version 1. The fields hold only shared
 * singletons and a DAO, so no request state survives between calls.
 */
package com.samsung.magicinfo.dms.service;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.dms.model.MessageResource;
import com.samsung.magicinfo.dms.model.MessageScheduleFilter;
import com.samsung.magicinfo.dms.model.MessageScheduleResource;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.MessageSourceManager;
import com.samsung.magicinfo.framework.common.MessageSourceManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.scheduler.dao.MessageInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.CommonMessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionMessageAdmin;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.MessageInterface;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.TimeUtil;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("MessageScheduleService")
@Transactional
public class MessageScheduleServiceImpl implements MessageScheduleService {

	/**
	 * Each service instance creates its own DAO. It is used only by the two list methods, for the
	 * page query and the matching count query.
	 */
	MessageInfoDAO dao = new MessageInfoDAO();
	/**
	 * Shared singleton used for device-group lookups by message id, both delete flavours, the
	 * name-uniqueness check, row inserts in create, and per-device deployment.
	 */
	MessageInfo messageInfo = MessageInfoImpl.getInstance();
	MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();
	/**
	 * "PREMIUM" implementation used by getMessageInfo and deployMessageSchedule; create, edit and
	 * copy fetch their own instance from DAOFactory instead.
	 */
	MessageInterface mInterface = DAOFactory.getMessageInfoImpl("PREMIUM");
	/**
	 * Used only by deleteMessageSchedule; permanentlyDeleteMessageSchedule and
	 * deployMessageSchedule declare a local of the same name that shadows it.
	 */
	DeviceInfo dInfo = DeviceInfoImpl.getInstance();

	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * Lists one page of messages limited to the caller's organization, which is set as the root
	 * group. Each row is mapped to a resource and enriched with device group names, then a
	 * separate count query with the same condition fills totalCount.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody listAllMessageSchedule(int startIndex, int pageSize) {
		ResponseBody responsebody = new ResponseBody();
		SelectConditionMessageAdmin condition = new SelectConditionMessageAdmin();
		try {
			// A missing user container or user throws NullPointerException here, which is not
			// caught because only SQLException is handled below.
			condition.setUserRootGroup(SecurityUtils.getUserContainer().getUser().getOrganization());
			List<Map> messageList = dao.getMessageListByCondition(condition, startIndex, pageSize);
			List<MessageScheduleResource> resourceList = new ArrayList<MessageScheduleResource>();
			// A null list from the DAO still produces a Success with empty items, and the count
			// query still runs.
			if (messageList != null) {
				for (int i = 0; i < messageList.size(); i++) {
					Map message = messageList.get(i);
					MessageScheduleResource resource = new MessageScheduleResource();
					// Every column read with toString() must be non-null in each row; a null one
					// throws NullPointerException, which escapes the SQLException handler.
					String messageId = message.get("message_id").toString();
					resource.setMessageId(messageId);
					resource.setMessageName(message.get("message_name").toString());
					resource.setDeviceType(message.get("device_type").toString());
					resource.setDeviceTypeVersion(message.get("device_type_version").toString());
					// get device_group_id
					resource.setDeviceGroupIds(message.get("device_group_id").toString());
					resource.setMessageGroupId(message.get("message_group_id").toString());
					resource.setCreatorId(message.get("user_id").toString());
					resource.setMessageGroupName(message.get("group_name").toString());

					// Parsing and reformatting with the same pattern normalises the text: parse
					// ignores trailing characters, so a value such as "hh:mm:ss.0" comes back as
					// "hh:mm:ss" without the fraction.
					String modifyDate = message.get("modify_date").toString();
					SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					try {
						Date date = sd.parse(modifyDate);
						modifyDate = DateUtils.date2String(date, "yyyy-MM-dd HH:mm:ss");
					} catch (ParseException e) {
						logger.error(e.getMessage().toString());
						responsebody.setStatus("Fail");
						responsebody.setErrorMessage(e.getMessage());
						return responsebody;
					}
					resource.setModifiedDate(modifyDate);

					// get device group names
					String devGrpNames = null;
					// One extra lookup per row; a null or empty map leaves the group names null
					// rather than empty.
					Map<String, String> m = messageInfo.getDeviceGroupIdsAndName(messageId);
					if (m != null) {
						if (m.size() > 0) {
							devGrpNames = m.get("group_names");
						}
					}
					resource.setDeviceGroupNames(devGrpNames);

					resourceList.add(resource);
				}

			}
			// totalCount is converted through its string form, so a count beyond int range throws
			// NumberFormatException, which this handler does not catch.
			Long totalCount = dao.getMessageListCntByCondition(condition, startIndex, pageSize);
			responsebody.setTotalCount(Integer.parseInt(totalCount.toString()));
			responsebody.setItems(resourceList);
			responsebody.setStatus("Success");
		} catch (SQLException e) {
			logger.error(e.getMessage().toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return responsebody;
		}
		return responsebody;
	}

	/**
	 * Same row mapping as listAllMessageSchedule, but the condition is built from the caller's
	 * filter (sort, search text, paging, group, status, device type), and dates are converted with
	 * TimeUtil.getGMTTime instead of being reformatted.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody listMessage(MessageScheduleFilter filter) {
		ResponseBody responsebody = new ResponseBody();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		try {
			SelectConditionMessageAdmin originFilter = new SelectConditionMessageAdmin();

			originFilter.setSort_name(filter.getSortColumn());
			originFilter.setOrder_dir(filter.getSortOrder());
			originFilter.setNameLike(filter.getSearchText());
			originFilter.setStart_index(filter.getStartIndex());
			originFilter.setPage_size(filter.getPageSize());

			// groupType is set only for a non-empty group id, while groupId itself is copied
			// unconditionally a few lines below, including null or "".
			if(filter.getGroupId() != null && !"".equals(filter.getGroupId())) {
				originFilter.setGroupType(filter.getGroupId());
			}

			originFilter.setMessage_id(filter.getMessageId());
			originFilter.setGroupId(filter.getGroupId());
			originFilter.setGroupName(filter.getGroupName());
			originFilter.setStatus(filter.getStatus());
			originFilter.setDevice_type(filter.getDeviceType());
			originFilter.setDevice_type_version(filter.getDeviceTypeVersion());

			String strRootGroup = null;
			strRootGroup = userContainer.getUser().getOrganization();
			originFilter.setUserRootGroup(strRootGroup);

			// Paging is read back from the condition, so the page and the count always use the
			// same start index and page size.
			List<Map> messageList = dao.getMessageListByCondition(originFilter, originFilter.getStart_index(),
					originFilter.getPage_size());

			List<MessageScheduleResource> resourceList = new ArrayList<MessageScheduleResource>();
			if (messageList != null) {
				for (int i = 0; i < messageList.size(); i++) {
					Map message = messageList.get(i);
					MessageScheduleResource resource = new MessageScheduleResource();
					String messageId = message.get("message_id").toString();
					resource.setMessageId(messageId);
					resource.setMessageName(message.get("message_name").toString());
					resource.setDeviceType(message.get("device_type").toString());
					resource.setDeviceTypeVersion(message.get("device_type_version").toString());
					// get device_group_id
					resource.setDeviceGroupIds(message.get("device_group_id").toString());
					resource.setMessageGroupId(message.get("message_group_id").toString());
					resource.setCreatorId(message.get("user_id").toString());
					resource.setMessageGroupName(message.get("group_name").toString());

					String modifyDate = message.get("modify_date").toString();
					SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					try {
						// validates the date format before conversion
						sd.parse(modifyDate);
						// Timestamp.valueOf needs "yyyy-mm-dd hh:mm:ss[.f]"; text that passed the
						// parse but has extra characters throws IllegalArgumentException, which is
						// not caught here.
						modifyDate = TimeUtil.getGMTTime(Timestamp.valueOf(modifyDate));
					} catch (ParseException e) {
						logger.error(e.getMessage().toString());
						responsebody.setStatus("Fail");
						responsebody.setErrorMessage(e.getMessage());
						return responsebody;
					}
					resource.setModifiedDate(modifyDate);

					// get device group names
					String devGrpNames = null;
					Map<String, String> m = messageInfo.getDeviceGroupIdsAndName(messageId);
					if (m != null) {
						if (m.size() > 0) {
							devGrpNames = m.get("group_names");
						}
					}
					resource.setDeviceGroupNames(devGrpNames);

					resourceList.add(resource);
				}

			}
			Long totalCount = dao.getMessageListCntByCondition(originFilter, originFilter.getStart_index(),
					originFilter.getPage_size());
			responsebody.setTotalCount(Integer.parseInt(totalCount.toString()));
			responsebody.setItems(resourceList);
			responsebody.setStatus("Success");
		} catch (SQLException e) {
			logger.error(e.getMessage().toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return responsebody;
		}
		return responsebody;
	}

	/**
	 * Soft-deletes each comma-separated message id and, for every device in the groups that
	 * message was mapped to, deploys the fixed id at version 1.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody deleteMessageSchedule(String scheduleIds) {
		ResponseBody responsebody = new ResponseBody();
		try {
			// "a,b" yields two ids, handled in order. The ids are not trimmed, so "a, b" passes "
			// b" with its leading space.
			String[] msgIdsArr = scheduleIds.split(",");
			boolean deleted = false;
			if (msgIdsArr == null || msgIdsArr.length == 0) {
				responsebody.setStatus("Fail");
				return responsebody;
			}
			for (String strMesgId : msgIdsArr) {

				Map<String, String> m = null;
				String devGrpIds = null;

				// The group mapping is read before setDeleteMessage runs, so the device fan-out
				// below does not depend on what the delete does to that mapping.
				m = messageInfo.getDeviceGroupIdsAndName(strMesgId);
				if (m != null) {
					if (m.size() > 0) {
						devGrpIds = m.get("device_group_ids");
					}
				}
				// deleted is overwritten on every pass, so it ends up holding only the result for
				// the last id.
				deleted = messageInfo.setDeleteMessage(strMesgId);

				// A message with no mapped groups is still deleted but triggers no deployment.
				if (devGrpIds == null || devGrpIds.length() <= 0) {
					continue;
				}

				String[] devGrpIdArr = devGrpIds.split(",");
				for (String devGrpId : devGrpIdArr) {
					if (devGrpId == null || devGrpId.length() == 0)
						continue;

					// A non-numeric group id throws NumberFormatException; it is caught below as a
					// Fail, but messages already deleted and devices already deployed in earlier
					// passes stay that way.
					List<Map<String, String>> devList = dInfo.getDeviceIdListByGroup(Integer.parseInt(devGrpId));
					if (devList != null) {
						for (Map<String, String> dMap : devList) {
							if (dMap == null)
								continue;

							String deviceId = dMap.get("device_id");

							logger.info("Deploy default message to device " + deviceId);
							// Every device of the group receives the fixed id with version 1, the
							// call the log line above names as the default message.
							messageInfo.deployMessage(deviceId, "00000000-0000-0000-0000-000000000000", (long) 1);
						}
					}
				}
			}
			// With "a,b", where a deletes and b does not, the response is Fail even though a was
			// deleted.
			if (deleted) {
				responsebody.setStatus("Success");
			} else {
				responsebody.setStatus("Fail");
			}
		} catch (Exception e) {
			logger.error(e.getMessage().toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return responsebody;
		}
		return responsebody;
	}

	/**
	 * Same flow as deleteMessageSchedule, but it calls deleteMessage instead of setDeleteMessage
	 * and fetches its own MessageInfo and DeviceInfo singletons for the deployments.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody permanentlyDeleteMessageSchedule(String scheduleIds) {
		ResponseBody responsebody = new ResponseBody();
		try {
			String[] msgIdsArr = scheduleIds.split(",");
			boolean deleted = false;
			// Unlike the soft delete, this branch sets Fail but does not return, so execution
			// continues into the loop.
			if (msgIdsArr == null || msgIdsArr.length == 0) {
				responsebody.setStatus("Fail");
			}
			for (String strMesgId : msgIdsArr) {

				Map<String, String> m = null;
				String devGrpIds = null;

				m = messageInfo.getDeviceGroupIdsAndName(strMesgId);
				if (m != null) {
					if (m.size() > 0) {
						devGrpIds = m.get("device_group_ids");
					}
				}
				// As in the soft delete, only the last id's result decides the final status.
				deleted = messageInfo.deleteMessage(strMesgId);

				if (devGrpIds == null || devGrpIds.length() <= 0) {
					continue;
				}

				// These locals shadow the class fields for the rest of this pass.
				MessageInfo mInfo = MessageInfoImpl.getInstance();
				DeviceInfo dInfo = DeviceInfoImpl.getInstance();

				String[] devGrpIdArr = devGrpIds.split(",");
				for (String devGrpId : devGrpIdArr) {
					if (devGrpId == null || devGrpId.length() == 0)
						continue;

					List<Map<String, String>> devList = dInfo.getDeviceIdListByGroup(Integer.parseInt(devGrpId));
					if (devList != null) {
						for (Map<String, String> dMap : devList) {
							if (dMap == null)
								continue;

							String deviceId = dMap.get("device_id");

							logger.info("Deploy default message to device " + deviceId);
							mInfo.deployMessage(deviceId, "00000000-0000-0000-0000-000000000000", (long) 1);
						}
					}
				}
			}
			if (deleted) {
				responsebody.setStatus("Success");
			} else {
				responsebody.setStatus("Fail");
			}
		} catch (Exception e) {
			logger.error(e.getMessage().toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return responsebody;
		}
		return responsebody;
	}

	/**
	 * Returns one message with its header fields taken from the first stored entry, the list of
	 * all entries converted to MessageResource, and a single display status.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody getMessageInfo(String messageId) throws ConfigException, SQLException {
		ResponseBody responsebody = new ResponseBody();

		try {
			List<MessageEntity> messageList = mInterface.getMessageList(messageId);
			MessageScheduleResource msResource = new MessageScheduleResource();
			// A null or empty list still returns Success, with an empty MessageScheduleResource as
			// the item.
			if (messageList != null) {
				if (messageList.size() > 0) {
					MessageEntity tmpMessageEntity = messageList.get(0);

					Map<String, String> m = null;
					String devGrpNames = null;
					String devGrpIds = null;
					// Group ids are copied only when group names are non-empty, so a mapping that
					// has ids but no names is reported as "noUsed" below.
					m = messageInfo.getDeviceGroupIdsAndName(messageId);
					if (m != null) {
						if (m.size() > 0) {
							devGrpNames = m.get("group_names");
							devGrpIds = m.get("device_group_ids");
						}
					}
					if (devGrpNames != null && devGrpNames.length() > 0) {
						msResource.setDeviceGroupNames(devGrpNames);
						msResource.setDeviceGroupIds(devGrpIds);
					} else {
						msResource.setDeviceGroupNames("");
					}
					msResource.setCreatorId(tmpMessageEntity.getUser_id());
					msResource.setDeviceType(tmpMessageEntity.getDevice_type());
					msResource.setDeviceTypeVersion(tmpMessageEntity.getDevice_type_version().toString());
					msResource.setIsInstant(tmpMessageEntity.getIs_instant());
					msResource.setMessageGroupId(tmpMessageEntity.getMessage_group_id() + "");
					msResource.setMessageGroupName(tmpMessageEntity.getMessage_group_name());
					msResource.setMessageId(messageId);
					msResource.setMessageName(tmpMessageEntity.getMessage_name());
					msResource.setModifiedDate(TimeUtil.getGMTTime(tmpMessageEntity.getModify_date()));

					// The clock is read once, so every entry is compared against the same instant.
					long currTime = System.currentTimeMillis();
					Timestamp current_time = new Timestamp(currTime);

					List<MessageResource> resourceList = new ArrayList<MessageResource>();

					// messageStatus lives on the shared msResource, so each entry overwrites it
					// and the last entry's status is the one returned.
					for (MessageEntity messageEntity : messageList) {
						MessageResource resource = new MessageResource();
						resource = this.convertEntityToResource(messageEntity);

						Long duration = messageEntity.getDuration();
						// equals(1.0F) matches only an exact 1.0 version. A null duration would
						// throw NullPointerException on unboxing in the arithmetic below.
						if (messageEntity.getDevice_type().equals("LPLAYER")
								|| (messageEntity.getDevice_type().equals("SPLAYER")
										&& messageEntity.getDevice_type_version().equals(1.0F))) {
							// these players have no schedule period; the status follows the modify date
							Timestamp startTime = messageEntity.getModify_date();
							if (msResource.getDeviceGroupIds() == null || msResource.getDeviceGroupIds().equals("")) {
								msResource.setMessageStatus("noUsed");
							} else {
								// Example: modified 10 seconds ago with duration 30 gives 10000 +
								// 0 > 30000 is false, then now - 10000 + 30000 > now is true, so
								// the status is "displaying"; with duration 5 it is "completed".
								if (startTime.getTime() > currTime) {
									msResource.setMessageStatus("reservation");
								} else if (startTime.getTime() + duration * 1000 > currTime) {
									msResource.setMessageStatus("displaying");
								} else {
									msResource.setMessageStatus("completed");
								}
							}
							// Keeps only the date part of the modified date, the text before its
							// first space.
							resource.setStartDate(msResource.getModifiedDate().split(" ", 2)[0]);
						} else {
							// Timestamp.valueOf needs start_time as "hh:mm:ss[.f]" and both dates
							// as "yyyy-mm-dd"; any other form throws IllegalArgumentException,
							// which neither handler catches.
							String start_time = messageEntity.getStart_date() + " " + messageEntity.getStart_time();
							String end_time = messageEntity.getEnd_date();
							end_time += " 00:00:00";
							Timestamp startTime = Timestamp.valueOf(start_time);
							Timestamp endTime = Timestamp.valueOf(end_time);
							// The end is midnight at the start of end_date plus duration seconds;
							// for example, duration 60 ends the window at 00:01:00 on that day.
							long endTimeTemp = endTime.getTime() + (duration * 1000);
							endTime = new Timestamp(endTimeTemp);

							if (msResource.getDeviceGroupIds() == null || msResource.getDeviceGroupIds().equals("")) {
								msResource.setMessageStatus("noUsed");
							} else {
								// after and before are strict: at exactly the start instant or
								// exactly the end instant no branch matches, and the status keeps
								// its previous value, which is null for the first entry.
								if (current_time.after(startTime) && current_time.before(endTime)) {
									msResource.setMessageStatus("displaying");
								} else {
									if (startTime.getTime() > currTime) {
										msResource.setMessageStatus("reservation");
									} else if (endTime.getTime() < currTime) {
										msResource.setMessageStatus("completed");
									}
								}
							}

						}
						resourceList.add(resource);
					}
					msResource.setMessageList(resourceList);

				}
			}
			responsebody.setItems(msResource);
			responsebody.setStatus("Success");
		} catch (ConfigException e) {
			logger.error(e.getMessage().toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return responsebody;
		} catch (SQLException e) {
			logger.error(e.getMessage().toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return responsebody;
		}
		return responsebody;
	}

	/**
	 * Create a new Message Schedule
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody createMessageSchedule(MessageScheduleResource params) throws ConfigException, SQLException {
		// Creates a new message under a fresh id: it checks the name within the message group,
		// then stores and deploys one row per entry in order. Dates are filled per device type.
		ResponseBody responsebody = new ResponseBody();
		try {
			// Rows are inserted through messageInfo but deployed through this separate PREMIUM
			// instance.
			MessageInterface msInfo = DAOFactory.getMessageInfoImpl("PREMIUM");
			UserContainer userContainer = SecurityUtils.getUserContainer();
			// The uniqueness check below receives this freshly generated id, so the name is
			// compared against the messages already stored in the group.
			String messageId = UUID.randomUUID().toString();
			String messageName = params.getMessageName();
			String deviceType = params.getDeviceType();
			String deviceTypeVersion = params.getDeviceTypeVersion();
			String deviceGroupIds = params.getDeviceGroupIds();
			String messageGroupId = params.getMessageGroupId();
			String isInstant = params.getIsInstant();
			List<MessageResource> messageList = params.getMessageList();
			// "admin" is used only when there is no user container; otherwise the logged-in user
			// id is recorded.
			String userId = "admin";

			if (userContainer != null)
				userId = SecurityUtils.getLoginUserId();

			// duplicate name check
			boolean ret = messageInfo.isMessageNameUnique(messageName, messageId, Integer.parseInt(messageGroupId));
			// messageGroupId is parsed before this check, so a non-numeric group throws
			// NumberFormatException, which escapes the SQLException handler. A duplicate name
			// fails with the code and message at indexes 0 and 2 of RES904.
			if (ret == false) {
				responsebody.setErrorCode(ExceptionCode.RES904[0]);
				responsebody.setErrorMessage(ExceptionCode.RES904[2]);
				responsebody.setStatus("Fail");
				return responsebody;
			}

			// A null entry list skips storage entirely, yet the response is still Success with the
			// new id.
			if (messageList != null) {
				for (int i = 0; i < messageList.size(); i++) {
					MessageResource tmpMessage = messageList.get(i);
					MessageEntity message = new MessageEntity();

					// Defaults are applied first, so any field not set below keeps its default
					// value. idx records the entry's position in the request list.
					message.setToDefaultMessageEntity();
					message.setIdx(i);
					java.util.Date today = new java.util.Date();
					message.setCreate_date(new Timestamp(today.getTime()));
					message.setMessage_id(messageId);
					message.setMessage_name(messageName);
					message.setDevice_type(deviceType);
					// Float.valueOf accepts both "1" and "1.0", but the SPLAYER branch below
					// compares the raw string with "1", so "1.0" falls through to the general
					// branch.
					message.setDevice_type_version(Float.valueOf(deviceTypeVersion));
					message.setDevice_groups_ids(deviceGroupIds);
					message.setMessage_group_id(Long.parseLong(messageGroupId));
					message.setUser_id(userId);
					message.setIs_instant(isInstant);
					message.setMessage_text(tmpMessage.getMessageText());
					message.setFont(tmpMessage.getFont());
					message.setSize(tmpMessage.getSize());
					message.setColor(tmpMessage.getColor());
					message.setBg_color(tmpMessage.getBgColor());
					message.setBold(tmpMessage.getBold());
					message.setItalic(tmpMessage.getItalic());
					message.setUnderline(tmpMessage.getUnderline());
					message.setRepeat_type(tmpMessage.getRepeatType());
					message.setWeekdays(tmpMessage.getWeekdays());
					message.setMonthdays(tmpMessage.getMonthdays());
					message.setPosition(tmpMessage.getPosition());
					message.setDirection(tmpMessage.getDirection());
					message.setSpeed(tmpMessage.getSpeed());
					message.setDuration(tmpMessage.getDuration());
					// LPLAYER entries get empty dates and the current timestamp as their start
					// time.
					if (deviceType.equals("LPLAYER")) {
						message.setStart_date("");
						message.setEnd_date("");
						message.setStart_time(new Timestamp(System.currentTimeMillis()).toString());
					} else if (deviceType.equals("SPLAYER") && deviceTypeVersion.equals("1")) {
						// Only "false" or "N" keep the caller's start date and time. start_date
						// itself is not set in this case, so it keeps the default from
						// setToDefaultMessageEntity, and the end date becomes a far-future date.
						if (isInstant != null && !isInstant.equals("") && (isInstant.equals("false") || isInstant.equals("N"))) {
							message.setEnd_date("2999-12-31");
							message.setStart_time(tmpMessage.getStartDate() + " " + tmpMessage.getStartTime());
						} else {
							// Any other isInstant, including null or "", starts the message now,
							// with today's date and the current time.
							Date now = new Date();
							SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
							SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
							message.setStart_date(date.format(now));
							message.setEnd_date("2999-12-31");
							message.setStart_time(date.format(now) + " " + time.format(now));
						}
					} else {
						// Other device types keep the caller's start and end dates, and start_time
						// combines the start date and start time with a space.
						message.setStart_date(tmpMessage.getStartDate());
						message.setEnd_date(tmpMessage.getEndDate());
						message.setStart_time(tmpMessage.getStartDate() + " " + tmpMessage.getStartTime());
					}

					// A failed insert stops the loop with Fail; rows already inserted and deployed
					// for earlier entries are not undone here.
					try {
						messageInfo.addMessage(message);
					} catch (Exception e) {
						logger.error(e.getMessage().toString());
						responsebody.setStatus("Fail");
						responsebody.setErrorMessage(e.getMessage());
						return responsebody;
					}

					// Each entry is deployed right after its own insert, so a deploy failure
					// leaves that entry's row stored.
					try {
						msInfo.deployMessage(message);
					} catch (Exception e) {
						logger.error(e.getMessage().toString());
						responsebody.setStatus("Fail");
						responsebody.setErrorMessage(e.getMessage());
						return responsebody;
					}
				}
			}
			// The generated id is returned so the caller can address the new message.
			responsebody.setStatus("Success");
			responsebody.setItems(messageId);
		} catch (SQLException e) {
			logger.error(e.getMessage().toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return responsebody;
		}
		return responsebody;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody editMessageSchedule(String messageId, MessageScheduleResource params)
			throws ConfigException, SQLException {
		// Edits a message by deleting its stored entries, raising the version and writing every
		// request entry again under that version. Older SPLAYER and LPLAYER entries are then
		// deployed one by one, and other types are deployed as the whole stored message.
		ResponseBody responsebody = new ResponseBody();
		boolean resultDao = false;

		String messageName = params.getMessageName();
		String deviceType = params.getDeviceType();
		String deviceTypeVersion = params.getDeviceTypeVersion();
		String deviceGroupIds = params.getDeviceGroupIds();
		String messageGroupId = params.getMessageGroupId();
		String isInstant = params.getIsInstant();
		List<MessageResource> messageList = params.getMessageList();

		MessageInterface msInfo = DAOFactory.getMessageInfoImpl("PREMIUM");
		// This read sits outside the try, so its exceptions propagate to the caller instead of
		// becoming a Fail.
		CommonMessageEntity message = msInfo.getMessage(messageId);

		try {
			// An unknown id skips everything and still reports Success, returning the params
			// unchanged.
			if (message != null) {
				// - Device Group Update
				// Need to Check device Model Mapping
				msInfo.checkDeviceMapping(messageId, deviceGroupIds);
				// - Device Group Update End

				// - Basic Message Update
				msInfo.deleteMessage(message.getMessage_id()); // delete the prior version message

				// The bumped version is copied into every new entry below, and it is carried by
				// the stored message that is deployed for newer player types.
				message.setVersion(message.getVersion() + 1); // update to new version

				message.setUser_id(SecurityUtils.getLoginUserId()); // get the login user ID

				java.util.Date today = new java.util.Date();
				message.setModify_date(new Timestamp(today.getTime())); // update the modify date

				// A null entry list leaves the message with its old entries deleted and none
				// re-added, yet the result is Success.
				if(messageList != null) {
					for(int i = 0; i < messageList.size(); i++) {
						MessageResource tmpMessage = messageList.get(i);
						MessageEntity me = new MessageEntity();

						me.setVersion(message.getVersion());
						me.setMessage_id(messageId);
						me.setDevice_type(deviceType);
						me.setDevice_type_version(Float.valueOf(deviceTypeVersion));
						me.setDevice_groups_ids(deviceGroupIds);
						me.setMessage_group_id(Long.valueOf(messageGroupId));
						me.setMessage_name(messageName);
						me.setIdx(i);
						me.setMessage_text(tmpMessage.getMessageText());
						me.setFont(tmpMessage.getFont());
						me.setSize(tmpMessage.getSize());
						me.setColor(tmpMessage.getColor());
						me.setBg_color(tmpMessage.getBgColor());
						me.setBold(tmpMessage.getBold());
						me.setItalic(tmpMessage.getItalic());
						me.setUnderline(tmpMessage.getUnderline());
						me.setDirection(tmpMessage.getDirection());
						me.setSpeed(tmpMessage.getSpeed());
						me.setPosition(tmpMessage.getPosition());
						me.setStart_date(tmpMessage.getStartDate());
						me.setEnd_date(tmpMessage.getEndDate());
						me.setRepeat_type(tmpMessage.getRepeatType());
						me.setWeekdays(tmpMessage.getWeekdays());
						me.setMonthdays(tmpMessage.getMonthdays());
						me.setDuration(tmpMessage.getDuration());
						me.setUser_id(message.getUser_id());
						// is_instant is always "Y" on edit, whatever the request's isInstant
						// holds; isInstant only steers the SPLAYER date branch below.
						me.setIs_instant("Y");

						// we have no value below colomn in current admin
						me.setLed_meta_type("");
						me.setLed_left("0");
						me.setLed_top("0");
						me.setLed_width("0");
						me.setLed_height("0");
						me.setLed_play_style("0");
						me.setLed_speed("0");
						me.setLed_color("0");

						// Same date rules as create, except that in the other branches the start
						// and end dates were already copied from the request above.
						if (deviceType.equals("LPLAYER")) {
							me.setStart_date("");
							me.setEnd_date("");
							me.setStart_time(new Timestamp(System.currentTimeMillis()).toString());
						} else if (deviceType.equals("SPLAYER") && deviceTypeVersion.equals("1")) {
							if (isInstant != null && !isInstant.equals("") && (isInstant.equals("false") || isInstant.equals("N"))) {
								me.setEnd_date("2999-12-31");
								me.setStart_time(tmpMessage.getStartDate() + " " + tmpMessage.getStartTime());
							} else {
								Date now = new Date();
								SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
								SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
								me.setStart_date(date.format(now));
								me.setEnd_date("2999-12-31");
								me.setStart_time(date.format(now) + " " + time.format(now));
							}
						} else {
							// Only start_time is rebuilt here; start_date and end_date keep the
							// request values set earlier.
							me.setStart_time(tmpMessage.getStartDate() + " " + tmpMessage.getStartTime());
						}
						resultDao = msInfo.setMessage(me);

						// Older SPLAYER and LPLAYER entries are deployed before setMessage's
						// result is checked, so an entry whose write failed has still been
						// deployed.
						if ((me.getDevice_type().equalsIgnoreCase("SPLAYER") && me.getDevice_type_version() < 2.0)
								|| me.getDevice_type().equalsIgnoreCase("LPLAYER")) {

							msInfo.deployMessage(me);
						}

						// A failed write stops the loop with Fail, after the old entries were
						// deleted and earlier entries rewritten.
						if (resultDao == false) {
							responsebody.setStatus("Fail");
							return responsebody;
						}

						// The SPLAYER test reads the stored message's type and version, while the
						// LPLAYER test reads the new entry's, so the two records decide together
						// which deploy path runs.
						if ((message.getDevice_type().equalsIgnoreCase("SPLAYER") && (message.getDevice_type_version() < 2.0)) || me.getDevice_type().equalsIgnoreCase("LPLAYER")) {
							continue;
						}

						// For other device types the whole stored message is deployed once per
						// entry, carrying the new version and modify date.
						msInfo.deployMessage(message);
					}
				}
			}
			responsebody.setStatus("Success");
			responsebody.setItems(params);
		} catch (Exception e) {
			logger.error(e.getMessage().toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return responsebody;
		}
		return responsebody;
	}

	/**
	 * Deploy Message Schedule to Device Group
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody deployMessageSchedule(String messageId, MessageScheduleResource params)
			throws ConfigException, SQLException {
		// Replaces a message's device-group mapping, then deploys the message to devices of newly
		// added groups and the fixed id at version 1 to devices of groups that were removed.
		// Groups present both before and after are left untouched.
		ResponseBody responsebody = new ResponseBody();
		List oldGroupId = null;
		boolean deleted = false;
		UserContainer userContainer = SecurityUtils.getUserContainer();
		try {
			String strGroupId = params.getDeviceGroupIds();
			// Each map's "device_group_id" is cast to Long, so any other numeric type there throws
			// ClassCastException, which is caught below as a Fail.
			oldGroupId = messageInfo.getDeviceMessageMapList(messageId);
			// Example: old groups [3, 5] and new "5,7" send the message to group 7's devices and
			// the fixed id to group 3's, while group 5 is left as it is. A null group string
			// throws NullPointerException here, which also ends as a Fail.
			String[] strGroupIdArr = strGroupId.split(","); // new device group ids

			List<Long> oldGroupIdList = new ArrayList<Long>();

			if (oldGroupId != null) {
				if (oldGroupId.size() > 0) {
					for (int j = 0; j < oldGroupId.size(); j++) {
						Map dev_map = (Map) oldGroupId.get(j);
						oldGroupIdList.add((Long) dev_map.get("device_group_id"));
					}
				}
			}

			// The mapping is updated before any deployment, and its result alone decides the final
			// status, whatever the deployments do.
			deleted = messageInfo.updateDeviceGroup(strGroupId, messageId, userContainer.getUser().getUser_id());

			// The stored version is fetched so devices receive the message at its current version.
			CommonMessageEntity message = mInterface.getMessage(messageId);
			DeviceInfo dInfo = DeviceInfoImpl.getInstance();
			// Splitting "" yields one empty element, so this guard skips the new-group loop. In
			// that case every old group is then treated as removed.
			if (!"".equals(strGroupId)) {
				for (String newGroupId : strGroupIdArr) {
					Long longNewGroupId = Long.parseLong(newGroupId);

					// Already-mapped groups are skipped so their devices are not sent the message
					// again.
					if (oldGroupIdList.contains(longNewGroupId)) {
						continue;
					}

					List<Map<String, String>> devList = dInfo.getDeviceIdListByGroup(longNewGroupId.intValue());
					if (devList != null) {
						for (Map<String, String> dMap : devList) {
							if (dMap == null)
								continue;

							String deviceId = dMap.get("device_id");
							logger.info("Deploy new message to device " + deviceId);

							messageInfo.deployMessage(deviceId, messageId, message.getVersion());
						}
					}
				}
			}

			// deploy the default message to devices of the previously mapped groups that are no longer mapped
			for (Long longOldGroupId : oldGroupIdList) {
				// The comparison is between strings, so a new id written as " 3" or "03" does not
				// match old group 3, and that group's devices receive the fixed id as well.
				if (Arrays.asList(strGroupIdArr).contains(String.valueOf(longOldGroupId))) {
					continue;
				}
				List<Map<String, String>> devList = dInfo.getDeviceIdListByGroup(longOldGroupId.intValue());
				if (devList != null) {
					for (Map<String, String> dMap : devList) {
						if (dMap == null)
							continue;
						String deviceId = dMap.get("device_id");

						logger.info("Deploy default message to device " + deviceId);

						messageInfo.deployMessage(deviceId, "00000000-0000-0000-0000-000000000000", (long) 1);
					}
				}
			}

			if (deleted) {
				responsebody.setItems(messageId);
				responsebody.setStatus("Success");
			} else {
				responsebody.setStatus("Fail");
			}
		} catch (Exception e) {
			logger.error(e.getMessage().toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return responsebody;
		}
		return responsebody;
	}

	/**
	 * Copies display, schedule and audit fields from an entity into a new resource.
	 */
	public MessageResource convertEntityToResource(MessageEntity entity) {
		MessageResource resource = new MessageResource();
		// Defaults are applied first, so resource fields with no counterpart copied here keep
		// their default values.
		resource.setToDefaultMessageEntity();
		resource.setBgColor(entity.getBg_color());
		resource.setBgImage(entity.getBg_image());
		resource.setBgTransparency(entity.getBg_transparency());
		resource.setBold(entity.getBold());
		resource.setColor(entity.getColor());
		resource.setCreateDate(entity.getCreate_date());
		resource.setDirection(entity.getDirection());
		resource.setDuration(entity.getDuration());
		resource.setEndDate(entity.getEnd_date());
		resource.setFont(entity.getFont());
		resource.setIdx(entity.getIdx());
		resource.setItalic(entity.getItalic());
		resource.setMessageId(entity.getMessage_id());
		resource.setMessageText(entity.getMessage_text());
		// The modify date is passed through TimeUtil.getGMTTime instead of being copied as-is,
		// matching the header date in getMessageInfo.
		resource.setModifiedDate(TimeUtil.getGMTTime(entity.getModify_date()));
		resource.setMonthdays(entity.getMonthdays());
		resource.setPosition(entity.getPosition());
		resource.setRepeatType(entity.getRepeat_type());
		resource.setSize(entity.getSize());
		resource.setSpeed(entity.getSpeed());
		resource.setStartDate(entity.getStart_date());
		resource.setStartTime(entity.getStart_time());
		resource.setUnderline(entity.getUnderline());
		resource.setUserId(entity.getUser_id());
		resource.setVersion(entity.getVersion());
		resource.setWeekdays(entity.getWeekdays());
		return resource;
	}

	/**
	 * Message Copy API
	 */

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody copyMessageSchedule(String messageId, MessageScheduleResource params)
			throws ConfigException, SQLException {
		// Copies every entry of an existing message under a new id, with the group, name and
		// device groups taken from the request and the logged-in user as owner. Each copy is
		// stored and deployed as it is made.
		ResponseBody responsebody = new ResponseBody();
		String newMessageId = UUID.randomUUID().toString();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		Map<String, String> mGroupInfo = new LinkedHashMap<String, String>();
		MessageInfo messageDao = MessageInfoImpl.getInstance();
		MessageInterface msInfo = DAOFactory.getMessageInfoImpl("PREMIUM");
		boolean resultDao = false;

		try {
			// Entries are read through MessageInfo and written through the PREMIUM
			// MessageInterface.
			List messageList = messageDao.getMessageList(messageId);

			if (messageList != null) {
				for (int i = 0; i < messageList.size(); i++) {

					MessageEntity message = (MessageEntity) messageList.get(i);
					// me and message are the same object, so the setters below change the loaded
					// entity in place; the device type and version setters write back the values
					// already there.
					MessageEntity me = message;
					me.setMessage_id(newMessageId);
					me.setDevice_type(message.getDevice_type());
					me.setDevice_type_version(message.getDevice_type_version());
					// The copy's groups come only from the request; nothing is taken over from the
					// source message's mapping.
					me.setDevice_groups_ids(params.getDeviceGroupIds());
					me.setMessage_group_id(Long.valueOf(params.getMessageGroupId()));
					me.setMessage_name(params.getMessageName());
					me.setUser_id(SecurityUtils.getLoginUserId()); // get the login user ID

					if (message.getDevice_type().equals("LPLAYER")) {
						me.setStart_date("");
						me.setEnd_date("");
						me.setStart_time(new Timestamp(System.currentTimeMillis()).toString());
					} else if (message.getDevice_type().equals("SPLAYER")
							&& message.getDevice_type_version() < 2.0F) {
						Date now = new Date();
						SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
						SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
						me.setStart_date(date.format(now));
						me.setEnd_date("2999-12-31");
						me.setStart_time(date.format(now) + " " + time.format(now));
					} else {
						// start_time is rebuilt by joining the loaded start date and start time
						// with a space, then passed to addMessage.
						me.setStart_time(me.getStart_date() + " " + me.getStart_time());
					}
					// A false result stops the copy with Fail; entries copied and deployed before
					// it remain.
					resultDao = msInfo.addMessage(me);

					if (resultDao == false) {
						responsebody.setStatus("Fail");
						return responsebody;
					}

					msInfo.deployMessage(me);
				}
			} else {
				responsebody.setStatus("Fail");
				return responsebody;
			}

			// The new id is not placed in the response items, unlike createMessageSchedule.
			responsebody.setStatus("Success");

		} catch (Exception e) {
			logger.error(e.getMessage().toString());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return responsebody;
		}
		return responsebody;
	}
}
