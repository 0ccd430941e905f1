package com.samsung.magicinfo.framework.device.deviceInfo.manager;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.MemcacheFailoverUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceDao;
import com.samsung.magicinfo.framework.monitoring.entity.ConnectionInfoEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.statistics.dao.DeviceConnHistoryDao;
import com.samsung.magicinfo.framework.statistics.entity.DeviceConnHistoryEntity;

import java.sql.Timestamp;
import java.util.List;

import net.spy.memcached.CASResponse;
import net.spy.memcached.CASValue;

import org.apache.logging.log4j.Logger;

/**
 * This class is implementation class of DeviceConnHistoryInfo interface.
 *
 */
public class DeviceConnHistoryInfoImpl implements DeviceConnHistoryInfo {

    /**
     * Cache key prefix; the device id is appended, so each device has its own cache entry.
     */
    private static final String CONNECTIONINFO_REPOSITORY_LOOKUP_ID = "CONNECTIONINFO_MEMORY_MAP";
    Logger logger = LoggingManagerV2.getLogger(DeviceConnHistoryInfoImpl.class);

	/* Private Variables */
	private DeviceConnHistoryDao dao = null;

	/* Static Variables */
	private static DeviceConnHistoryInfo instance = null;

	/* Static Methods */
	public static synchronized DeviceConnHistoryInfo getInstance() {
		// Lazy creation inside a synchronized method, so concurrent first calls still share one
		// instance.
		if (instance == null)
            instance = new DeviceConnHistoryInfoImpl();
		return instance;
	}

	/* Constructors */
	private DeviceConnHistoryInfoImpl() {
		// The field is always null at this point, so a new DAO is created for every instance.
		if (dao == null) dao = new DeviceConnHistoryDao();
	}

	/* Public Methods */
	/**
	 * This method adds connected time.
	 * 
	 * @param deviceId
	 *            the {@link String} object is a device id to check connection history
	 * @param connectedTime
	 *            the {@link Timestamp} time when user want to add connection history.
	 * @return the {@link boolean} value of successful or not
	 */
	@Override
	public boolean addConnectedTime(String deviceId, Timestamp connectedTime, String bootReason, Timestamp bootTime) {

		boolean applied = false;
		// Looks for the latest open connection record; null means a new record can be written
		// right away.
		Long index = getIndexOfLastConnectedHistory(deviceId, true);

		if (index == null) {
			// No previous connection history: add a new record
			dao.addConnectedTime(deviceId, connectedTime, bootReason, bootTime);
			applied = true;
		} else {
			// When there is an unclosed record, check connection state
			logger.trace("Last connection History is already exist so connection history writing has been ignored");
			
			// Get last record and check if disconnection was not recorded properly
			try {
				DeviceConnHistoryEntity existingRecord = getDeviceConnHistoryByIndex(index);
				
				// An empty disconnected time counts the same as null: the previous session was
				// never closed.
				if (existingRecord != null &&
						(existingRecord.getDisconnected_time_string() == null ||
						 existingRecord.getDisconnected_time_string().isEmpty())) {
					// There is an open record (without disconnection time) - check device is connected or not
					MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
					// A device still online means this is a repeat boot report, so no new record
					// is written and false is returned.
					boolean isConnected = motMgr.isConnected(deviceId);
					
					if (isConnected) {
						// Device is still connected - treat as a refresh
						logger.info("[DeviceConnHistory] Refresh boot detected (device is connected), skipping - deviceId: " + deviceId);
						return applied; // Skip writing history
					}

					// Device is disconnected and there is an open record
					// This is an abnormal disconnection case
					
					// Try to get last_connection_time from DB first
					Timestamp disconnectTime = connectedTime; // default
					
					// A failed lookup is only logged; the open record is still closed with the new
					// connection time.
					try {
						DeviceDao deviceDao = new DeviceDao();
						Timestamp lastConnTimeFromDb = deviceDao.getDeviceLastConnectionTime(deviceId);
						
						// Only a positive epoch value replaces the default, so 0 or earlier times
						// fall back to connectedTime.
						if (lastConnTimeFromDb != null && lastConnTimeFromDb.getTime() > 0) {
							disconnectTime = lastConnTimeFromDb;
							logger.debug("[DeviceConnHistory] Got last_connection_time from DB: " + disconnectTime +
									" for deviceId: " + deviceId);
						}
					} catch (Exception e) {
						logger.error("[DeviceConnHistory] Error getting last_connection_time from DB " + deviceId, e);
					}
					
					// Closes the stale record before the new one is added, leaving at most one
					// open record per device.
					dao.setDisconnectedTime(index.intValue(), disconnectTime, "Unknown Disconnect", null);
					logger.info("[DeviceConnHistory] Closed open record for abnormal disconnection - deviceId: " + 
							deviceId + ", index: " + index + ", disconnectTime: " + disconnectTime);
				}
			} catch (Exception e) {
				// Any failure while closing the old record is logged, and the new connection is
				// still recorded below.
				logger.error("[DeviceConnHistory] Error processing connection history - deviceId: " + deviceId, e);
			}
			dao.addConnectedTime(deviceId, connectedTime, bootReason, bootTime);
			applied = true;
		}
		return applied;
	}

	/**
	 * This method adds disconnected time if it is possible
	 * 
	 * @param device_id
	 *            the {@link String} object is a device id to check connection history
	 * @return the {@link boolean} value of successful or not
	 */
	@Override
	public boolean addDisconnectedTime(String device_id, Timestamp connectedTime, String shutdownReason, Timestamp shutdownTime, boolean isAbnormal) {

		boolean applied = false;
		// Searches with false, unlike the connect path, to find the record this disconnection
		// closes.
		Long index = getIndexOfLastConnectedHistory(device_id, false);

		if (index != null) {
			DeviceConnHistoryEntity entity = getDeviceConnHistoryByIndex(index);
			// A record that already has a shutdown reason is left as is, so repeated disconnect
			// events do not overwrite it; applied is still true.
			if (entity.getShutdown_reason() == null) {
			    dao.setDisconnectedTime(index.intValue(), connectedTime, shutdownReason, shutdownTime);
			}
			
			applied = true;
		} else logger.trace("Last connection History is not exist so disconnection history writing has been ignored");

		try {
			CASResponse casResponse = null;
			int retryCnt = 0;

			// Optimistic update: read with a CAS token, modify, write back, retrying while the
			// helper reports a non-OK response.
			do {
				CASValue<Object> casObject = CacheFactory.getCache().gets(CONNECTIONINFO_REPOSITORY_LOOKUP_ID
						+ device_id, null);

				// A missing cache entry returns false even if the history record above was already
				// updated.
				if (casObject == null) {
					logger.error("casObject is not exist, deviceId : " + device_id);
					return false;
				}

				ConnectionInfoEntity connInfo = (ConnectionInfoEntity) casObject.getValue();

				if (connInfo == null)	{
					logger.error("connInfo is not exist, deviceId : " + device_id);
					return false;
				}
				
				// With no valid last connection time the disconnect is always handled as normal,
				// whatever the caller passed.
				if(connInfo.getLastConnectionTime() <= 0) {
					logger.debug("[Disconnection checker] connInfo.getLastConnectionTime() : " + new Timestamp(connInfo.getLastConnectionTime()));
					isAbnormal = false;
				}

				connInfo.setIs_abnormal_shutdown(isAbnormal);

				if(!isAbnormal)	{
					logger.debug("[Disconnection checker] ----- This is normal case -----");
					logger.debug("[Disconnection checker] deviceId " + device_id);
					logger.debug("[Disconnection checker] connInfo.getLastConnectionTime() " + new Timestamp(connInfo.getLastConnectionTime()));
					logger.debug("[Disconnection checker] connectedTime " + connectedTime);

					// Normal shutdown time is only updated when a history record was found and
					// processed.
					if(applied)	connInfo.setLast_normal_shutdown_time(connectedTime);
				}
				else {
					// Abnormal shutdown time is only set when it still holds 0 or 1 ms, so the
					// first abnormal time since reset is kept.
					if(connInfo.getLast_abnormal_shutdown_time().getTime() == new Timestamp(1).getTime() ||
							connInfo.getLast_abnormal_shutdown_time().getTime() == new Timestamp(0).getTime())
						connInfo.setLast_abnormal_shutdown_time(connectedTime);
					
					logger.debug("[Disconnection checker] ----- This is abnormal case -----");
					logger.debug("[Disconnection checker] deviceId " + device_id);
					logger.debug("[Disconnection checker] connInfo.getLastConnectionTime() " + new Timestamp(connInfo.getLastConnectionTime()));
					logger.debug("[Disconnection checker] connectedTime " + connectedTime);
				}

				logger.debug("[Disconnection checker]");
				logger.debug("[Disconnection checker] here is out of comparison");
				logger.debug("[Disconnection checker] isAbnormal " + isAbnormal);

				casResponse = CacheFactory.getCache().cas(CONNECTIONINFO_REPOSITORY_LOOKUP_ID
						+ device_id, casObject.getCas(), connInfo);
			}
			while (MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++) == false);
		}
		catch(Exception e) {
			// Cache errors are only logged; the result still reflects the history update.
			logger.error("", e);
		}
		return applied;
	}

	/**
	 * This method allows you to check if the last connection history has already been stored. <br>
	 * Results can be confirmed within the connection and disconnection.
	 * 
	 * @param device_id
	 *            the {@link String} object is a device id to check connection history
	 * @param isConnected
	 *            the {@link Boolean} check whether you want to obtain conducted or disconnected
	 * @return the {@link Long} value of last connected information index
	 */
	@Override
	public Long getIndexOfLastConnectedHistory(String device_id, Boolean isConnected) {
		return dao.getIndexOfLastConncetedHistory(device_id, isConnected);
	}

	/**
	 * This method gets specific history from history information
	 * 
	 * @param index
	 *            the {@link Long} object is a index to search <br>
	 *            index value can be obtained through getIndexOfLastConnectedHistory.
	 * @return the {@link DeviceConnHistoryEntity} object of device connected history information
	 */
	@Override
	public DeviceConnHistoryEntity getDeviceConnHistoryByIndex(Long index) {
		return dao.getDeviceConnHistoryByIndex(index);
	}

	/**
	 * This method is for obtaining a period of connectivity information
	 * 
	 * @param start_date
	 *            {@link String} object is fetching start date
	 * @param end_date
	 *            {@link String} object is fetching end date
	 * @return the {@link DeviceConnHistoryEntity} list of connection history
	 */
	@Override
	public List<DeviceConnHistoryEntity> getPeriodDeviceConnHistoryData(String start_date, String end_date, String[] deviceIdListbyGroupIds, long limit) {
		List<DeviceConnHistoryEntity> list = dao.getPeriodDeviceConnHistoryData(start_date, end_date, deviceIdListbyGroupIds, limit);
		
		for(DeviceConnHistoryEntity mylist : list) {
			// A zero duration is shown as "-"; a null duration string would throw here.
			if(mylist.getDuration_string().equals("00:00:00"))
				mylist.setDuration_string("-");
		}
		
		return list;
	}

	/**
	 * This method is for obtaining a period of all devices' connectivity information
	 * 
	 * @param start_date
	 *            {@link String} object is fetching start date
	 * @param end_date
	 *            {@link String} object is fetching end date
	 * @return the {@link DeviceConnHistoryEntity} list of connection history
	 */
	@Override
	public List<DeviceConnHistoryEntity> getPeriodDeviceConnHistoryDataAllDevices(String start_date, String end_date) {
		List<DeviceConnHistoryEntity> list = dao.getPeriodDeviceConnHistoryDataAllDevices(start_date, end_date);
		
		for(DeviceConnHistoryEntity mylist : list) {
			// Same display rule as the filtered query: a zero duration becomes "-".
			if(mylist.getDuration_string().equals("00:00:00"))
				mylist.setDuration_string("-");
		}
		
		return list;
	}
}
