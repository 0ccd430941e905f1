/*
 * Handles a keepalive report from a display device and answers it with a NOTIFY reply whose RESULT
 * is SUCCESS, or FAIL when processing throws. For approved devices sending the CURRENT_SCHEDULE
 * event, process reads the reported values from the result set and merges them into the cached
 * CurrentPlayingEntity. That covers input source, program, content lists, disk info, player mode,
 * event and message schedules. It then compares the device's state with the server's cached
 * ScheduleInfoEntity and redeploys program, message or event schedules that differ, throttled by a
 * configured retry count and wait time. Content reports are ';'-separated entries of ':'-separated
 * fields, parsed the same way by setContentInfo, compareContentId and getCurrentContentId.
 */
package com.samsung.magicinfo.framework.monitoring.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceCode;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceConnHistoryInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceConnHistoryInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfo;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ContentList;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ScheduleInfoEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleUtility;
import com.samsung.magicinfo.protocol.constants.CommonConstants;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLDriver;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLDriverUtil;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;
import com.samsung.magicinfo.restapi.device.utils.RESTDeviceUtils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;

/**
 * Keepalive handler run through ServiceOpActivity.process. The rs field and the static
 * configuration are shared by all calls on an instance.
 */
public class MonitoringServiceActivity extends ServiceOpActivity {

	private Logger logger = LoggingManagerV2.getLogger(MonitoringServiceActivity.class);
	/**
	 * Content ids that setContentInfo and setEventInfo handle without a content lookup, so their
	 * entries carry no name or thumbnail.
	 */
	private static List<String> DEFAULT_CONTENT_ID_LIST = new ArrayList<String>();

	/**
	 * Returns the live static list rather than a copy, so a caller that modifies it changes what
	 * this class matches.
	 */
	public static List<String> getDefaultContentIdList() {
		return DEFAULT_CONTENT_ID_LIST;
	}

	static {
		// Filled once at class load with three fixed ids.
		DEFAULT_CONTENT_ID_LIST.add("00000000-0000-0000-0000-000000000000");
		DEFAULT_CONTENT_ID_LIST.add("C0C336FC-0EAA-416C-AC92-697C4A103EDF");
		DEFAULT_CONTENT_ID_LIST.add("DEFAULT_CONTENT_ID");
	};

	/**
	 * Type codes passed to compareContentId and compareDeviceAndCache to choose which cached
	 * fields are compared.
	 */
	private static final long PROGRAM = 1;
	private static final long MESSAGE = 2;
	private static final long EVENT = 3;
	/**
	 * Matched exactly against the device's DOWNLOAD_PROGRESS value, including the space before the
	 * percent sign.
	 */
	final String PROGRESS_100_PERCENT = "100 %";
	/**
	 * Number of repeat deploys of the same target that compareDeviceAndCache allows before it
	 * starts waiting deployScheduleCheckTime between attempts.
	 */
	private static int deployScheduleRetryCount;
	/**
	 * Held in milliseconds, converted from minutes when the class loads.
	 */
	private static int deployScheduleCheckTime;
	/**
	 * Passed unchanged to every deploy call for program, message and event schedules.
	 */
	private static String schedulerType;
	/**
	 * Used only to format last-deploy times in log messages.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Set at the start of each process call and read again in its catch block to rebuild a FAIL
	 * reply for the same device.
	 */
	private ResultSet rs;

	static {
		try {
			// A missing or non-numeric setting makes Integer.valueOf throw, and the count falls
			// back to 5.
			deployScheduleRetryCount = Integer.valueOf(CommonConfig
					.get("keepalive.deploy_schedule.retry_count"));
		} catch (Exception e) {
			deployScheduleRetryCount = 5;
		}
		try {
			// The configured minutes are multiplied into milliseconds; for example, 3 becomes
			// 180000. The fallback of 10 minutes is 600000.
			deployScheduleCheckTime = Integer.valueOf(CommonConfig
					.get("keepalive.deploy_schedule.checkTime"))
					* 60 * 1000;
		} catch (Exception e) {
			deployScheduleCheckTime = 10 * 60 * 1000;
		}
		try {
			// Falls back to an empty string only when the config lookup throws.
			schedulerType = CommonConfig
					.get("keepalive.quartz.scheduler.type");
		} catch (Exception e) {
			schedulerType = "";
		}
	}

	/**
	 * Expects the device report under the "resultset" key and returns the response built by the
	 * RMQL driver. Any exception leads to a FAIL reply. If building that reply also fails, the
	 * second exception is wrapped in a ServiceException.
	 */
	@Override
	public Object process(HashMap params) throws ServiceException {

		try {

			// When the key is absent, rs becomes null. The next line then throws, and the catch
			// block's own rs lookup fails as well, so a ServiceException results.
			rs = (ResultSet) params.get("resultset");
			
			String deviceId = rs.getAttribute("DEVICE_ID");
			String eventPath = rs.getAttribute("MO_EVENT");
			String eventID = rs.getAttribute("EVENT_ID");

			// Each of the three attributes is required. A missing one throws into the outer catch,
			// which still tries to send a FAIL reply.
			if (deviceId == null) {
				throw new ServiceException("No device_sn found");
			}
			if (eventPath == null) {
				throw new ServiceException("No mo_event found");
			}
			if (eventID == null) {
				throw new ServiceException("No event_id found");
			}

			DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
			MonitoringManager mgr = MonitoringManagerImpl.getInstance();

			Device device = null;
			boolean supportSchedule = true;

			// If getDevice returns null, the type lookup throws. The exception is logged and
			// rethrown, which leads to the FAIL reply. supportSchedule later decides whether the
			// redeploy checks in step 9 run at all.
			try {
				device = deviceDao.getDevice(deviceId);
				supportSchedule = DeviceUtils.isSupportPlayingSchedule(device.getDevice_type(), device.getDevice_type_version());
				logger.info("[MagicInfo_Keepalive]["+deviceId+"] Recv Keepalive.");
			} catch (Exception e) {
				logger.info(e.toString());
				throw e;
			}

			// Devices that are unapproved or fail the last-connection check are only logged. They
			// still receive a SUCCESS reply.
			if (device.getIs_approved() && mgr.checkKeepAliveLastConnection(deviceId)) {

				// Revalidates a device code that is marked invalid, but only when the device's
				// hash algorithm and type support the newer protocol.
				DeviceCode deviceCode = deviceDao.getDeviceCode(deviceId);
				if (deviceCode != null) {
					String hashAlgo = deviceCode.getHash_algo();
					if (!deviceCode.checkIs_valid() && RESTDeviceUtils.isSupportNewProtocol(hashAlgo, device.getDevice_type(), device.getDevice_type_version())) {
						deviceDao.validateDeviceCode(deviceId);
					}
				}

				// Only the CURRENT_SCHEDULE event changes cached state. Other event paths go
				// straight to the SUCCESS reply.
				if (eventPath != null
						&& eventPath
								.equals(".MO.MONITORING_INFO.CURRENT_SCHEDULE")) {

					CurrentPlayingEntity curEntity = null;
					DeviceConnHistoryInfo deviceConnHistoryInfo = DeviceConnHistoryInfoImpl
							.getInstance();

					// Records a connection-history entry on every such keepalive before the device
					// is marked connected now.
					deviceConnHistoryInfo.addConnectedTime(deviceId, new java.sql.Timestamp(System.currentTimeMillis()),
							"Reconnected after Unknown Disconnect", null);
					mgr.setConnectionNow(device);
					// Every step below mutates this one entity, which is saved back through
					// setPlayingContent at the end of this branch. That save happens on both the
					// standby path and the normal path.
					curEntity = mgr.getPlayingContent(deviceId);
					if (curEntity == null) {
						curEntity = new CurrentPlayingEntity();
					}
					// Stays -1 when the device sends no input source or an empty one.
					int inputSource = -1;
					if (rs
							.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.INPUT_SOURCE") != null
							&& !rs
									.getString(
											".MO.MONITORING_INFO.CURRENT_SCHEDULE.INPUT_SOURCE")
									.equals("")) {
						inputSource = rs
								.getInt(".MO.MONITORING_INFO.CURRENT_SCHEDULE.INPUT_SOURCE");
					}
					curEntity.setInputSource(inputSource);

					// The display configuration's basic source is written only when the reported
					// input differs from the cached previous one. For example, 33 followed by 33
					// writes nothing, while 33 followed by 1000 writes once.
					if (inputSource != curEntity.getInputSourceBefore()) {
						curEntity.setInputSourceBefore(inputSource);
						DeviceDisplayConf info = new DeviceDisplayConf();
						info.setBasic_source((long) inputSource);
						info.setDevice_id(deviceId);
						DeviceDisplayConfManager displayDao = DeviceDisplayConfManagerImpl
								.getInstance();
						displayDao.setDeviceDisplayConf(info);
					}

					// 1000: network standby input source
					if (inputSource == CommonConstants.NETWORK_STANDBY_MODE) {
						// In standby the schedule steps are all skipped. Only the input source and
						// connection updates above take effect.
						logger.info("[MagicInfo_Keepalive]["+deviceId+"][Network Standby mode] Skipping deploying schedule .. " + deviceId);
					} else {
						
						ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();					

						// 1. Check program status
						String programId = null;
						String programName = "";
						long programVersion = 0;
						// Captured before setVersion overwrites it, so step 3 can detect a program
						// version change.
						long preProgramVersion = curEntity.getVersion(); // previous program version
						if (rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.CONTENT.PROGRAM_ID") != null) {
							programId = rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.CONTENT.PROGRAM_ID");
						}

						// An absent version or the literal "FAIL" leaves programVersion at 0, and
						// that value is still stored.
						if (rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.CONTENT.VERSION") != null
								&& !rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.CONTENT.VERSION").equals("FAIL")) {
							programVersion = rs.getLong(".MO.MONITORING_INFO.CURRENT_SCHEDULE.CONTENT.VERSION");
						}						
						curEntity.setVersion(programVersion);

						try {
							// A failed name lookup leaves programName as an empty string.
							programName = schInfo.getProgramName(programId);
						} catch (Exception e) {
							logger.info("[MagicInfo_Keepalive]["+deviceId+"] Get Program Name Exception " + e.toString());
						}
						// The cached id and name are kept unless the reported id is non-empty and
						// differs, or the looked-up name is non-empty and differs. In either case
						// both are overwritten, even with a null id or an empty name. Example:
						// cached P1/A with report P1 and name B replaces both; an empty id with an
						// empty name changes nothing.
						if (!(StringUtils.isNotEmpty(programId) && !StringUtils.equals(curEntity.getProgramId(), programId)) && 
							!(StringUtils.isNotEmpty(programName) && !StringUtils.equals(curEntity.getProgramName(), programName))) {
							// same with saved data. Do nothing.
						} else {
							// if status changed, set new one
							curEntity.setProgramId(programId);
							curEntity.setProgramName(programName);
						}

						// 2. check eventschedule status
						String contentStr = null;
						boolean supportEventSchedule = true;
						// An empty or absent active type clears it and turns off both the event
						// schedule update in step 6 and the event redeploy in step 9-3.
						if (rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.ACTIVE_TYPE") != null
								&& !rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.ACTIVE_TYPE").equals("")) {
							curEntity.setActiveType(rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.ACTIVE_TYPE"));
						} else {
							curEntity.setActiveType(null);
							supportEventSchedule = false;
						}

						if (rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.CONTENT.CONTENT_ID") != null) {
							contentStr = rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.CONTENT.CONTENT_ID");
						}
						// 3. Check program contentIds
						if (!compareContentId(contentStr, curEntity, PROGRAM) || preProgramVersion != programVersion) {
							logger.info("[MagicInfo_Keepalive]["+deviceId+"] not compare! LFD : " + contentStr);
							List<ContentList> contentList = setContentInfo(programId, contentStr, curEntity);						
							curEntity.setContentChannel(curEntity.getContentChannel());
							curEntity.setContentLists(contentList);
						}
						
						
						String currentContentId = null;
						if (!StringUtils.isEmpty(contentStr)) {
							// The id from the first usable entry becomes the current content id
							// passed to setKeepAliveInfo.
							currentContentId = getCurrentContentId(contentStr);
						}
						
						// 4. Set keepalive info
						try {
							// A missing or non-numeric repository value is logged and stays null,
							// and the keepalive info is still written with null.
							Long diskSpaceRepository = null;
							try {
								diskSpaceRepository = Long
										.parseLong(rs
												.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.DISK_SPACE_REPOSITORY"));
							} catch (Exception e) {
								logger.error("[MagicInfo_Keepalive]["+deviceId+"] invalid DISK_SPACE_REPOSITORY : "
										+ rs.getString(".MO.MONITOR_OPERATION.BOOTSTRAP.DISK_SPACE_REPOSITORY"));
							}

							String directChannel = null;
							if (rs.getString(".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL") != null) {
								directChannel = rs
										.getString(".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL");
							}

							logger.info("[MagicInfo_Keepalive]["+deviceId+"] Disk space repository : "
									+ diskSpaceRepository + ", direct channel : "
									+ directChannel);
							
							String diskSpaceUsage = rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_USAGE");;
							String diskSpaceAvailable = rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_AVAILABLE");;
							
							if( diskSpaceUsage == null) {
								logger.debug("[MagicInfo_Keepalive]["+deviceId+"] : No Disk Space Usage");
							}
							if(diskSpaceAvailable == null) {
								logger.debug("[MagicInfo_Keepalive]["+deviceId+"] : No Disk Space Available");
							}
							

							// A failed keepalive write is logged and processing continues. The
							// outer catch covers failures while reading the values.
							try {

								deviceDao.setKeepAliveInfo(deviceId, diskSpaceRepository,
										directChannel, currentContentId, diskSpaceUsage, diskSpaceAvailable);
							} catch (Exception e) {
								logger.error("[MagicInfo_Keepalive]["+deviceId+"] Set Keepalive error "+ e.toString());
							}

						} catch (Exception e) {
							logger.fatal("[MagicInfo_Keepalive]["+deviceId+"] Last access time has not been updated - " + e.toString());
						}

						
						// 5. Set playermode, panel status, direct channel
						if (rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.CONTENT.PLAYER_MODE") != null
								&& !rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.CONTENT.PLAYER_MODE").equals("")) {
							curEntity.setPlayerMode(rs
									.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.CONTENT.PLAYER_MODE"));
						}

						if (rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.PANEL_STATUS") != null
								&& !rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.PANEL_STATUS").equals("")) {
							curEntity.setPanelStatus(rs
									.getInt(".MO.MONITORING_INFO.CURRENT_SCHEDULE.PANEL_STATUS"));
						}

						if (rs.getString(".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL") != null
								&& !rs.getString(".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL").equals("")) {
							curEntity.setDirectChannel(rs.getString(".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL"));
						}

						// Stamped on every non-standby keepalive, whether or not anything else
						// changed.
						curEntity.setKeepaliveTime(new java.sql.Timestamp(System
								.currentTimeMillis()));

						if (supportEventSchedule) {
							// 6. Check Event Schedule Information
							EventScheduleInfo esInfo = EventScheduleInfoImpl.getInstance();

							String eventScheduleId = null;
							if (rs
									.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.EVENT.SCHEDULE_ID") != null) {
								eventScheduleId = rs
										.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.EVENT.SCHEDULE_ID");
							}

							// The event schedule name is looked up only when the reported id is
							// non-empty and differs from the cached one. A failed lookup stores an
							// empty name.
							if (StringUtils.isNotEmpty(eventScheduleId) && !StringUtils.equals(eventScheduleId, curEntity.getEventScheduleId())) {
								curEntity.setEventScheduleId(eventScheduleId);
								String eventScheduleName = null;
								try {
									eventScheduleName = esInfo.getEventScheduleName(eventScheduleId);
								} catch (Exception e) {
									logger.info(e.toString());
									eventScheduleName = "";
								}
								curEntity.setEventScheduleName(eventScheduleName);
							}

							// As with the program version, an absent value or "FAIL" keeps the
							// cached event version.
							if (rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.EVENT.VERSION") != null
									&& !rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.EVENT.VERSION").equals("FAIL")) {
								curEntity.setEventScheduleVersion(rs.getLong(".MO.MONITORING_INFO.CURRENT_SCHEDULE.EVENT.VERSION"));
							}

							String contentStr_ = rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.EVENT.CONTENT_ID");
							// Uses the same subset test as step 3 against the cached event content
							// list, but without a version check.
							if (!compareContentId(contentStr_, curEntity, EVENT)) {
								List<ContentList> contentList_ = setEventInfo(eventScheduleId, contentStr_,
										curEntity);
								curEntity.setEventScheduleContentLists(contentList_);
							}
						}

						
						// 7. Set Diag info ( for Think Worx )
						try {
							// NOC diagnostics run only for devices whose group supports NOC. Any
							// failure is logged and skipped, including a group id that
							// Long.valueOf cannot parse.
							if (DeviceUtils.isSupportNOC()) {
								DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
								String groupId = deviceDao.getDeviceGroupIdByDeviceId(deviceId);
								boolean nocGroup = nocDao.isNocSupportGroup(Long.valueOf(groupId));
								if (nocGroup) {
									DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
									nocService.thingworxUpdateDiagnosticsRealTime(curEntity, deviceId);

								}
							}
						} catch (Exception e) {
							logger.error("[MagicInfo_Keepalive]["+deviceId+"] NOC diagnostic error Exception " + e.toString());
						}

						// 8. message schedule information
						String messageId = rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.MESSAGE.MESSAGE_ID");
						long messageVersion = rs
								.getLong(".MO.MONITORING_INFO.CURRENT_SCHEDULE.MESSAGE.VERSION");
						String messageScheduleName = "";

						try {
							// An empty message id is replaced by the placeholder id. The name
							// lookup below is skipped for the placeholder, so its name stays
							// empty.
							if (!StringUtils.isNotEmpty(messageId)) {
								messageId = "00000000-0000-0000-0000-000000000000";
							}
							// Name and version are updated only when the message id changes. A new
							// version under the same id leaves the cached version as it was.
							if (!StringUtils.equals(curEntity.getMessageScheduleId(), messageId)) {
								curEntity.setMessageScheduleId(messageId);

								MessageInfo msgInfo = MessageInfoImpl
										.getInstance();

								if (!messageId
										.equals("00000000-0000-0000-0000-000000000000")) {

									messageScheduleName = "";
									MessageEntity messageEntity = msgInfo
											.getMessage(messageId, 0);

									if (messageEntity != null)
										messageScheduleName = messageEntity
												.getMessage_name();

								}

								curEntity.setMessageScheduleName(messageScheduleName);
								curEntity.setMessageScheduleVersion(messageVersion);
							}
						} catch (Exception e) {
							logger.error("[MagicInfo_Keepalive]["+deviceId+"] Error while updating current message info in cache "
									+ messageId
									+ ", "
									+ messageVersion
									+ ", "
									+ messageScheduleName);
						}
						
						// 9. check redeployment
						ScheduleInfoEntity schEntity = mgr.getScheduleStatus(deviceId);
						
						if( schEntity == null ) {
							logger.info("[MagicInfo_Keepalive]["+deviceId+"] SchEntity is null");
							schEntity = new ScheduleInfoEntity();							
						}
						DeviceInfo devInfo = DeviceInfoImpl.getInstance();
						boolean isInvaledMO = false;
						boolean needReloadCache = false;
						String scheduleDownloadProgress = rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.CONTENT.DOWNLOAD_PROGRESS");
						
						if(supportSchedule){
							// 9-1. check deploying program schedule
							if(!StringUtils.isEmpty(scheduleDownloadProgress) && PROGRESS_100_PERCENT.equals(scheduleDownloadProgress)){
								devInfo.updateIfIncompleteStatus(deviceId);
							}
							
							// A false result means the device should get the program assigned to
							// it. That program's version comes from the program entity, or from
							// the database when no entity is found. No deploy happens when the
							// device has no assigned program id.
							if (compareDeviceAndCache(deviceId, curEntity, schEntity,PROGRAM) == false) {
								String pId = devInfo.getProgramIdByDeviceId(deviceId);
								if(!StringUtils.isEmpty(pId)  ){
									//get program version---------------------------------------------
									long version = 0;
									ProgramEntity pEntity = schInfo.getProgramWithGroupIdAndNameByProgramId(pId);
									
									if (pEntity != null) { 
										version = pEntity.getVersion();
									} else {
										version = devInfo.getVersionByProgramId(pId);// if not found, get it in DB
									}
																		
									logger.warn("[MagicInfo_Keepalive]["+deviceId+"] Different Content Schedule Version or ProgramId. Deploy Content Schedule programId : "
											+ pId
											+ " version : "
											+ version);
									
									// These player fields and the deploy time are what
									// compareDeviceAndCache checks on later keepalives to count
									// and throttle repeated deploys of the same target.
									curEntity.setPlayerProgramId(schEntity.getScheduleId());
									curEntity.setPlayerVersion(schEntity.getScheduleVersion());
									curEntity.setProgramLastDeployTime(new java.sql.Timestamp(System.currentTimeMillis()));
									
									ScheduleUtility.deploySchedule(deviceId, pId, version, schEntity.getScheduleVersion(), schedulerType);
								}
							}
							
							// 9-2. check deploying message schedule
							if (!compareDeviceAndCache(deviceId, curEntity, schEntity, MESSAGE)) {
								MessageInfo msgInfo = MessageInfoImpl
										.getInstance();
								boolean isDeployed = true;
								String gId = "";

								try {
									gId = deviceDao
											.getDeviceGroupIdByDeviceId(deviceId);

									if (!StringUtils.isEmpty(gId)) {
										MessageInfo minfo = MessageInfoImpl
												.getInstance();
										List mlist = minfo
												.getMappedMessageIdByGroupId(gId);
										if (mlist != null && mlist.size() > 0) {

											for (int i = 0; i < mlist.size(); i++) {
												Map temp = (Map) mlist.get(i);
												if (temp.get("message_id")
														.equals(
																"00000000-0000-0000-0000-000000000000")) {
													isDeployed = false;
													needReloadCache = true;
													break;
												}
											}

										} else {
											isDeployed = false;
										}
									} else {
										isDeployed = false;
									}

								} catch (Exception ex) {
									logger.error("[MagicInfo_Keepalive]["+deviceId+"] No gId by deviceId", ex);
									isDeployed = false;
								}

								// The deploy sends the id and version from the server's cached
								// schedule state, not from the group mapping read above.
								if (isDeployed) {
									try {
										curEntity
												.setPlayerMessageScheduleId(schEntity.getMessageId());
										curEntity
												.setPlayerMessgaeVersion(schEntity.getMessageVersion());
										curEntity
												.setMessageLastDeployTime(new java.sql.Timestamp(
														System.currentTimeMillis()));
										logger.warn("[MagicInfo_Keepalive]["+deviceId+"] Different Message Version or MessageId. Message Schedule is Deployed messageId : "
												+ schEntity.getMessageId());
										msgInfo
												.deployMessage(deviceId,
														schEntity
																.getMessageId(),
														schEntity
																.getMessageVersion(), schedulerType);
									} catch (Exception e) {
										logger.warn("[MagicInfo_Keepalive]["+deviceId+"] fail to deploy message schedule messageId : "
												+ schEntity.getMessageId());
									}
								} else {
									logger.info("[MagicInfo_Keepalive]["+deviceId+"] Deploy Msg: Not Deployed");
								}
							}
							// 9-3. deploy / redploy event schedule
							
							if (supportEventSchedule && !compareDeviceAndCache(deviceId, curEntity, schEntity, EVENT)) {

								EventScheduleInfo esInfo = EventScheduleInfoImpl.getInstance();
								String esId = "";
								// Stays 1 when no event schedule is mapped to the device.
								long esVersion = 1;

								// A failed lookup sets isInvaledMO, which blocks the deploy in the
								// branch below and leads only to logging.
								try {
									esId = esInfo.getEventScheduleIdByDeviceId(deviceId);

									if (!StringUtils.isEmpty(esId)) {
										esVersion = esInfo.getVersionByEventScheduleId(esId);
									}
								} catch (Exception e) {
									logger.fatal("[MagicInfo_Keepalive]["+deviceId+"] Exception - get mapped eventschedule-device info");
									isInvaledMO = true;
								}

								// A null cached id requests a cache reload. A different mapped id,
								// or a changed version on a non-placeholder id, leads to a deploy
								// unless an input is invalid. Otherwise the cache is reloaded.
								// Example: cached E1 v3 with mapped E1 v4 deploys E1 v4, while
								// mapped E1 v3 reloads the cache.
								if (curEntity.getEventScheduleId() == null) {
									needReloadCache = true;
								} else if (!esId.equals(curEntity.getEventScheduleId()) || (!curEntity.getEventScheduleId().equals("00000000-0000-0000-0000-000000000000") && esVersion != curEntity.getEventScheduleVersion())) {
									if (isInvaledMO || curEntity.getEventScheduleId().equals("") || esId == null || esId.equals("") || curEntity.getEventScheduleId() == null
											|| curEntity.getEventScheduleId().equals("")) {
										logger.fatal("[MagicInfo_Keepalive]["+deviceId+"] EVENT_SCHEDULE DEPLOY - INVALID KEEP ALIVE - PID " + deviceId + isInvaledMO + curEntity.getEventScheduleId());
										logger.warn("[MagicInfo_Keepalive]["+deviceId+"] - esId " + esId);
										logger.warn("[MagicInfo_Keepalive]["+deviceId+"] - curEntity.getEventScheduleId() " + curEntity.getEventScheduleId());
										logger.warn("[MagicInfo_Keepalive]["+deviceId+"] - esVersion " + esVersion);
										logger.warn("[MagicInfo_Keepalive]["+deviceId+"] - curEntity.getEventScheduleVersion() " + curEntity.getEventScheduleVersion());
									} else {
										curEntity.setPlayerEventScheduleId(schEntity.getEventId());
										curEntity.setPlayerEventVersion(schEntity.getEventVersion());
										curEntity.setEventLastDeployTime(new java.sql.Timestamp(System.currentTimeMillis()));
										logger.warn("[MagicInfo_Keepalive]["+deviceId+"] Different Event Schedule Version or eventId. eventId : " + esId + " version : " + esVersion);
										deployEventSchedule(deviceId, esId, esVersion);
									}
								} else {
									needReloadCache = true; // reload cache
								}
							}
							
							// A cache reload is asked for when a placeholder message mapping or an
							// event-id check found the cache out of line with the mappings.
							if(needReloadCache) {
								logger.warn("[MagicInfo_Keepalive]["+deviceId+"] needReloadCache!");
								MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
								monMgr.scheduleReload(deviceId, 1);
							}
						} 
					}

					// Stores the merged entity for the next keepalive; the dedupe and throttle
					// checks above depend on it.
					mgr.setPlayingContent(deviceId, curEntity);
				}
			} else {
				logger.info("[MagicInfo_Keepalive]["+deviceId+"] skip.. ");
			}

			// Reached by every path that did not throw, including skipped devices.
			RMQL rmql = RMQLInstanceCreator.getInstance(device, "NOTIFY", null);
			rmql.addParam("RESULT", "SUCCESS");
			RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
			return driver.createAppBOForResponse(rmql);

		} catch (Exception e) {
			logger.info("[MagicInfo_Keepalive][Mon] Exception");
			logger.error("", e);
			try {
				// Rebuilds the device from the rs field. If this fails too, the second exception
				// is wrapped and thrown.
				String deviceId = rs.getAttribute("DEVICE_ID");
				DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
				Device device = deviceDao.getDevice(deviceId);
				RMQL rmql = RMQLInstanceCreator.getInstance(device, "NOTIFY", null);
				rmql.addParam("RESULT", "FAIL");
				RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
				return driver.createAppBOForResponse(rmql);
			} catch (Exception ee) {
				throw new ServiceException(ee);
			}
		}
	}

	/**
	 * Deploy errors are logged and swallowed, so process still stores the entity and replies
	 * SUCCESS.
	 */
	private void deployEventSchedule(String deviceId, String esId, long esVersion) {
		try {
			
			EventScheduleInfo esInfo = EventScheduleInfoImpl.getInstance();
			
			esInfo.deployEventSchedule(deviceId, esId, esVersion, schedulerType);

			
		} catch (Exception e) {
			logger.error("", e);
		}
	}

	/**
	 * Builds a ContentList per non-empty ';' entry. Entries with exactly four fields supply the
	 * channel, frame index and content id from fields 0, 2 and 3; others use fields 1 and 2.
	 * Example: "1:x:0:C1;1:x:1:C2" gives frames "0" and "1" with C1 and C2, and channel "1". Any
	 * exception returns null, such as an entry with fewer than three fields or a non-numeric frame
	 * index.
	 */
	private List<ContentList> setContentInfo(String programId, String contentStr, CurrentPlayingEntity playingEntity) {

		ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();

		ContentInfo conInfo = ContentInfoImpl.getInstance();
		List<FrameEntity> frameList = null;
		String contentChannel = null;
		List<ContentList> contentList = new ArrayList<ContentList>();

		try {

			// Frame names and the main-frame flag come from the program's frames, matched by
			// integer frame index.
			frameList = schInfo.getFramesInfo(programId, 0);

			if (contentStr != null && !contentStr.equals("")) {

				String[] contents = contentStr.split(";");

				for (int i = 0; i < contents.length; i++) {
					if (contents[i] != null && !contents[i].equals("")) {

						ContentList content = new ContentList();
						String contentId = null;
						String frameIndex = null;
						// An entry with five or more fields falls to the three-field branch, where
						// the limit keeps the tail together. For "a:b:c:d:e" the frame is "b" and
						// the content id is "c:d:e".
						if (contents[i].split(":").length == 4) {
							String[] contentIdArr = contents[i].split(":", 4);
							contentChannel = contentIdArr[0];
							frameIndex = contentIdArr[2];
							contentId = contentIdArr[3];
						} else {
							String[] contentIdArr = contents[i].split(":", 3);
							frameIndex = contentIdArr[1];
							contentId = contentIdArr[2];
						}

						// Default ids get frame data but no content lookup, so name and thumbnail
						// stay unset.
						if (DEFAULT_CONTENT_ID_LIST.contains(contentId)) {
							
							content.setFrameIndex(frameIndex);
							content.setContentId(contentId);
							
							if (frameList != null) {
								for (int j = 0; j < frameList.size(); j++) {
									if (frameList.get(j).getFrame_index() == Integer
											.parseInt(frameIndex)) {

										content.setFrameName(frameList.get(j)
												.getFrame_name());
										if (frameList.get(j).getIs_main_frame()
												.equals("Y")) {
											content.setMainFrame(true);
										} else {
											content.setMainFrame(false);
										}
										break;
									}
								}
							}

						} else {

							// Only content with an active version contributes a name and
							// thumbnail. A null result leaves those fields unset.
							Content contentInfo = conInfo
									.getThumbInfoOfActiveVersion(contentId);

							content.setFrameIndex(frameIndex);
							content.setContentId(contentId);

							if (contentInfo != null) {
								content.setContentName(contentInfo
										.getContent_name());
								content.setThumbnailFileId(contentInfo
										.getThumb_file_id());
								content.setThumbnailFileName(contentInfo
										.getThumb_file_name());
							}

							if (frameList != null) {
								for (int j = 0; j < frameList.size(); j++) {
									if (frameList.get(j).getFrame_index() == Integer
											.parseInt(frameIndex)) {

										content.setFrameName(frameList.get(j)
												.getFrame_name());
										if (frameList.get(j).getIs_main_frame()
												.equals("Y")) {
											content.setMainFrame(true);
										} else {
											content.setMainFrame(false);
										}
										break;
									}
								}
							}
						}
						contentList.add(content);
					}
				}
				// Takes the channel of the last four-field entry. It becomes null when every entry
				// has three fields, and it is not touched when the report is empty.
				playingEntity.setContentChannel(contentChannel);
			}
		} catch (Exception e) {
			contentList = null;
		}

		return contentList;
	}

	/**
	 * Event entries are always read in the four-field form, with the frame index in field 2 and
	 * the content id in field 3. An entry with fewer fields throws, and the method returns null.
	 */
	private List<ContentList> setEventInfo(String scheduleId,
			String contentStr, CurrentPlayingEntity playingEntity) {

		ContentInfo conInfo = ContentInfoImpl.getInstance();
		List<ContentList> contentList = new ArrayList<ContentList>();

		try {
			if (!StringUtils.isEmpty(contentStr)) {
				String[] contents = contentStr.split(";");

				for (int i = 0; i < contents.length; i++) {
					if (contents[i] != null && !contents[i].equals("")) {

						ContentList content = new ContentList();
						String[] contentIdArr = contents[i].split(":", 4);
						String contentId = contentIdArr[3];
						String frameIndex = contentIdArr[2];

						// A default id adds a ContentList with no id or frame index set.
						if (!DEFAULT_CONTENT_ID_LIST.contains(contentId)) {

							Content contentInfo = conInfo.getThumbInfoOfActiveVersion(contentId);
							content.setFrameIndex(frameIndex);
							content.setContentId(contentId);

							if (contentInfo != null) {

								content.setContentName(contentInfo.getContent_name());
								content.setThumbnailFileId(contentInfo.getThumb_file_id());
								content.setThumbnailFileName(contentInfo.getThumb_file_name());
							}
						}
						contentList.add(content);
					}
				}
			}
		} catch (Exception e) {
			contentList = null;
		}
		return contentList;
	}

	/**
	 * Returns true only when every non-empty reported entry's (content id, frame index) pair is in
	 * the cached list for the given type. Extra cached entries do not matter. Example: cached
	 * [(0,C1),(1,C2)] with report "1:x:0:C1" gives true. An empty report, a null cached list, or
	 * type MESSAGE, which selects no list, gives false.
	 */
	private boolean compareContentId(String contentStr,
			CurrentPlayingEntity playingEntity, long type) {

		List<ContentList> contentList = null;
		if (type == PROGRAM)
			contentList = playingEntity.getContentLists();
		else if (type == EVENT)
			contentList = playingEntity.getEventScheduleContentLists();

		if (StringUtils.isEmpty(contentStr) || playingEntity == null
				|| contentList == null) {

			return false;
		} else {

			String[] contents = contentStr.split(";");

			for (int i = 0; i < contents.length; i++) {

				if (!StringUtils.isEmpty(contents[i])) {
					String contentId = null;
					String frameIndex = null;
					if (!StringUtils.isEmpty(contents[i])
							&& contents[i].split(":").length == 4) {
						String[] contentIdArr = contents[i].split(":", 4);
						frameIndex = contentIdArr[2];
						contentId = contentIdArr[3];
					} else {
						String[] contentIdArr = contents[i].split(":", 3);
						frameIndex = contentIdArr[1];
						contentId = contentIdArr[2];
					}

					if (!containsContent(contentList, contentId, frameIndex)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Linear scan that skips null elements and entries missing an id or frame index.
	 */
	private boolean containsContent(List<ContentList> contentlist,
			String contentId, String frameIndex) {
		Iterator<ContentList> it = contentlist.iterator();
		while (it.hasNext()) {
			ContentList o = it.next();
			if (o != null && o.getContentId() != null
					&& o.getContentId().equals(contentId)
					&& o.getFrameIndex() != null
					&& o.getFrameIndex().equals(frameIndex)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true when no deploy is needed and false when one should happen. A match between the
	 * device's reported ids and versions and the server cache means true. A miss against a new
	 * target means false. Repeated misses against a target already deployed are counted, and each
	 * count returns false until the count passes deployScheduleRetryCount. After that the method
	 * returns true until the check time has elapsed since the last deploy. Any exception returns
	 * false.
	 */
	private boolean compareDeviceAndCache(String deviceId, CurrentPlayingEntity currentEntity, ScheduleInfoEntity schEntity, long type) {

		if ((currentEntity != null) && (schEntity != null)) {
			try {
				if (type == PROGRAM) {
					if (currentEntity.getProgramId().equals(schEntity.getScheduleId())
							&& currentEntity.getVersion() == schEntity.getScheduleVersion()) {
						// If equals with memory cache schedule data
						return true;
					} else {
						logger.info("[MagicInfo_Keepalive]["+deviceId+"] Program MEM SchContent "
								+ schEntity.getScheduleId() + " "
								+ schEntity.getScheduleVersion());
						logger.info("[MagicInfo_Keepalive]["+deviceId+"] Program LFD SchContent "
								+ currentEntity.getProgramId() + " "
								+ currentEntity.getVersion());
						logger.info("[MagicInfo_Keepalive]["+deviceId+"] before keepalive Program LFD SchContent "
								+ currentEntity.getPlayerProgramId() + " "
								+ currentEntity.getPlayerVersion());
						// An empty cache id with version -1 skips the repeat-count logic and
						// reaches the final return false, so the schedule is deployed.
						if("".equals(schEntity.getScheduleId()) && schEntity.getScheduleVersion()==-1){
							logger.info("[MagicInfo_Keepalive]["+deviceId+"] deploy schedule for cache memory");
						}else{
							// The player fields equal the cache only after an earlier deploy of
							// this exact target, so a mismatch here means a new target and falls
							// through to false.
							if (currentEntity.getPlayerProgramId().equals(schEntity.getScheduleId())
									&& currentEntity.getPlayerVersion() == schEntity.getScheduleVersion()) {
								// If deploy multiple times to the same player
								if (currentEntity.getProgramCount() > this.deployScheduleRetryCount) {
									//if duration "deployScheduleCheckTime(default 10 minutes)" is over after last deployment, deploy schedule
									if (currentEntity.getProgramLastDeployTime()
											.getTime()
											+ this.deployScheduleCheckTime > System
											.currentTimeMillis()) {
										logger.warn("[MagicInfo_Keepalive]["+deviceId+"] skip deploySchedule before deployed time : "
												+ dateFormat
														.format(currentEntity.getProgramLastDeployTime())
												+ " programId : "
												+ schEntity.getScheduleId()
												+ " version : "
												+ + schEntity.getScheduleVersion());
										return true;
									} else {
										// Resetting to 0 starts a new round of counted redeploys.
										// With a retry count of 5, keepalives raise the count from
										// 0 to 6, each one redeploying, before the wait applies
										// again.
										currentEntity.setProgramCount(0);
										return false;
									}
								} else {
									// Each counted attempt returns false, and process updates the
									// program deploy time as it deploys.
									currentEntity.setProgramCount(currentEntity
											.getProgramCount() + 1);
									logger.warn("[MagicInfo_Keepalive]["+deviceId+"] deployed program count : "
											+ currentEntity.getProgramCount()
											+ " programId : "
											+ currentEntity.getProgramId()
											+ " version : "
											+ currentEntity.getVersion());
									return false;
								}

							}
							
						}
					}

				} else if (type == MESSAGE) {
					// Message schedules are compared by id only; a version difference alone does
					// not trigger a redeploy.
					if (currentEntity.getMessageScheduleId().equals(
							schEntity.getMessageId())) {
						// If equals with memory cache message schedule data
						return true;
					} else {
						logger.info("[MagicInfo_Keepalive]["+deviceId+"] Message MEM SchContent "
								+ schEntity.getMessageId()
								+ " "
								+ schEntity.getMessageVersion());
						logger.info("[MagicInfo_Keepalive]["+deviceId+"] Message LFD SchContent "
								+ currentEntity.getMessageScheduleId() + " "
								+ currentEntity.getMessageScheduleVersion());
						logger.info("[MagicInfo_Keepalive]["+deviceId+"] before keepalive Message LFD Schedule "
								+ currentEntity.getPlayerMessageScheduleId()
								+ " "
								+ currentEntity.getPlayerMessgaeVersion());

						if (currentEntity.getPlayerMessageScheduleId().equals(
								schEntity.getMessageId())
								&& currentEntity.getPlayerMessgaeVersion() == schEntity
										.getMessageVersion()) {
							// If deploy multiple times to the same player
							if (currentEntity.getMessageCount() > this.deployScheduleRetryCount) {
								// if duration "deployScheduleCheckTime(default
								// 10 minutes)" is over after last deployment,
								// deploy schedule
								if (currentEntity.getMessageLastDeployTime()
										.getTime()
										+ this.deployScheduleCheckTime > System
										.currentTimeMillis()) {
									logger.warn("[MagicInfo_Keepalive]["+deviceId+"] skip deployMessage before deployed time : "
											+ dateFormat
													.format(currentEntity
															.getMessageLastDeployTime())
											+ " messageId : "
											+ schEntity.getMessageId()
											+ " version : "
											+ schEntity.getMessageVersion());
									return true;
								} else {
									currentEntity.setMessageCount(0);
									return false;
								}
							} else {
								currentEntity
										.setMessageCount(currentEntity
												.getMessageCount() + 1);
								logger.warn("[MagicInfo_Keepalive]["+deviceId+"] deployed message count : "
										+ currentEntity.getMessageCount()
										+ " messageId : "
										+ currentEntity
												.getMessageScheduleId()
										+ " version : "
										+ currentEntity
												.getMessageScheduleVersion());
								return false;
							}
						}
					}
				} else if (type == EVENT) {

					// A matching placeholder event id counts as up to date whatever the versions.
					if (currentEntity.getEventScheduleId().equals(
							schEntity.getEventId()) && schEntity.getEventId().equals("00000000-0000-0000-0000-000000000000")) {
						// If empty schedule
						return true;
					}
					
					if (currentEntity.getEventScheduleId().equals(
							schEntity.getEventId()) && currentEntity.getEventScheduleVersion() == schEntity.getEventVersion()) {
						// If equals with memory cache event schedule data
						return true;
					} else {
						logger.info("[MagicInfo_Keepalive]["+deviceId+"] Event MEM SchContent "
								+ schEntity.getEventId() + " "
								+ schEntity.getEventVersion());
						logger.info("[MagicInfo_Keepalive]["+deviceId+"] Event LFD SchContent "
								+ currentEntity.getEventScheduleId() + " "
								+ currentEntity.getEventScheduleVersion());
						logger.info("[MagicInfo_Keepalive]["+deviceId+"] before keepalive Event LFD SchContent "
								+ currentEntity.getPlayerEventScheduleId()
								+ " " + currentEntity.getPlayerEventVersion());
						if (currentEntity.getPlayerEventScheduleId().equals(
								schEntity.getEventId())
								&& currentEntity.getPlayerEventVersion() == schEntity
										.getEventVersion()) {
							// If deploy multiple times to the same player
							if (currentEntity.getEventCount() > this.deployScheduleRetryCount) {
								// if duration "deployScheduleCheckTime(default
								// 10 minutes)" is over after last deployment,
								// deploy schedule
								if (currentEntity.getEventLastDeployTime()
										.getTime()
										+ this.deployScheduleCheckTime > System
										.currentTimeMillis()) {
									logger.warn("[MagicInfo_Keepalive]["+deviceId+"] skip deployMessage before deployed time : "
											+ dateFormat
													.format(currentEntity
															.getEventLastDeployTime())
											+ " eventId : "
											+ schEntity.getEventId()
											+ " version : "
											+ schEntity.getEventVersion());
									return true;
								} else {
									currentEntity.setEventCount(0);
									return false;
								}
							} else {
								currentEntity.setEventCount(currentEntity
										.getEventCount() + 1);
								logger.warn("[MagicInfo_Keepalive]["+deviceId+"] deployed event count : "
										+ currentEntity.getEventCount()
										+ " eventId : "
										+ currentEntity.getEventScheduleId()
										+ " version : "
										+ currentEntity
												.getEventScheduleVersion());
								return false;
							}
						}
						return false;
					}
				} else {
					return false;
				}
			} catch (Exception e) {
				logger.error("[MagicInfo_MonitoringServiceActivity] fail compareDeployProgram e : " + e.getClass());
				// Logs only the exception class and the line number of the first stack frame, not
				// the message.
				if(e.getStackTrace() != null && e.getStackTrace().length > 0){
					logger.error("[MagicInfo_MonitoringServiceActivity] Line number  : " + e.getStackTrace()[0].getLineNumber());
				} else {
					logger.error("[MagicInfo_MonitoringServiceActivity] stack trace is empty : ");
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Returns the content id of the first non-empty entry that has enough fields, using the same
	 * four-versus-three field rule as setContentInfo. The length checks make short entries get
	 * skipped rather than throw. Example: "x:y;a:b:c:d" skips "x:y" and returns "d". Returns null
	 * when no entry qualifies.
	 */
	private String getCurrentContentId(String contentStr) {

		String contentId = null;

		String[] contents = contentStr.split(";");
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] != null && !contents[i].equals("")) {				

				if (contents[i].split(":").length == 4) {
					String[] contentIdArr = contents[i].split(":", 4);
					if (contentIdArr.length > 3) {
						contentId = contentIdArr[3];
					}
				} else {
					String[] contentIdArr = contents[i].split(":", 3);
					if (contentIdArr.length > 2) {
						contentId = contentIdArr[2];
					}
				}
			}
			if (contentId != null)
				break;
		}

		return contentId;
	}
}
