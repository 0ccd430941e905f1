/*
 * Translates the request objects of the open API device interface into MyBatis query parameters
 * and runs device-list and remote-job-log queries through DeviceOpenDAOMapper. Each device-list
 * method builds two fresh maps and hands both to the mapper: the user-driven filters from
 * prepareParams and the fixed keys from buildConstatnsMap. prepareParams turns the group selection
 * and the player type into query keys. It lets sort keys through only when they pass the whitelist
 * checks, and it adds paging keys only when a count is not being built. The job-log methods pass
 * device id and paging straight through, or build their own map in getJobList.
 */
package com.samsung.magicinfo.openapi.custom.domain.device.dao;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DaoTools;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.log.entity.RemoteJobLogEntity;
import com.samsung.magicinfo.openapi.custom.openEntity.device.Coordinates;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceCondition;
import com.samsung.magicinfo.openapi.custom.openEntity.device.JobCondition;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;

public class DeviceOpenDAO extends SqlSessionBaseDao<DeviceOpenDAOMapper> {
	Logger	logger	= LoggingManagerV2.getLogger(DeviceOpenDAO.class);

	/**
	 * Passes the coordinates from the condition along with the requested device type; forCount is
	 * false, so sort and paging keys are included when present.
	 */
	public List<Device> getDeviceList(DeviceCondition condition, String deviceType) throws SQLException {
		List<Device> result = null;
		Map<String, Object> constants = buildConstatnsMap();
		Map<String, Object> params = prepareParams(condition, condition.getCoordinates(), deviceType, false);
		result = getMapper().getDeviceList(params, constants);
		
		return result;
	}

	public List<Device> getDeviceListWithFullGroupName(DeviceCondition condition, String deviceType) throws SQLException {
		List<Device> result = null;
		Map<String, Object> constants = buildConstatnsMap();
		Map<String, Object> params = prepareParams(condition, condition.getCoordinates(), deviceType, false);
		result = getMapper().getDeviceListWithFullGroupName(params, constants);

		return result;
	}

	/**
	 * Unlike getCntDeviceList, this count uses forCount false, so it keeps the coordinates and
	 * type filter and may also carry sort and paging keys.
	 */
	public int getDeviceListCnt(DeviceCondition condition, String deviceType) throws SQLException {
		Map<String, Object> constants = buildConstatnsMap();
		Map<String, Object> params = prepareParams(condition, condition.getCoordinates(), deviceType, false);
		return getMapper().getDeviceListCnt(params, constants);
	}

	public List<Device> getDeviceListWithDeviceType(DeviceCondition condition, String deviceType) throws SQLException {
		List<Device> result = null;
		Map<String, Object> constants = buildConstatnsMap();
		Map<String, Object> params = prepareParams(condition, condition.getCoordinates(), deviceType, false);
		result = getMapper().getDeviceListWithDeviceType(params, constants);

		return result;
	}

	public List<Device> getLiteDeviceList(DeviceCondition condition) throws SQLException {
		List<Device> result = null;
		Map<String, Object> constants = buildConstatnsMap();

		Map<String, Object> params = prepareParams(condition, condition.getCoordinates(), null, false);
		
		result = getMapper().getLiteDeviceList(params, constants);

		return result;
	}

	/**
	 * Passes null coordinates and no device type, so only the condition's own filters reach the
	 * query.
	 */
	public List<Device> getVwlConsoleDeviceList(DeviceCondition condition) throws SQLException {
		List<Device> result = null;
		Map<String, Object> constants = buildConstatnsMap();

		Map<String, Object> params = prepareParams(condition, null, null, false);
		result = getMapper().getVwlConsoleDeviceList(params, constants);

		return result;
	}

	/**
	 * forCount is true, so no sort or paging keys are added, and coordinates and device type are
	 * null.
	 */
	public int getCntDeviceList(DeviceCondition condition) throws SQLException {
		int result = 0;
		Map<String, Object> constants = buildConstatnsMap();
		Map<String, Object> params = prepareParams(condition, null, null, true);
		
		result = getMapper().getCntDeviceList(params, constants);
		
		return result;
	}

	/**
	 * 
	 * @param condition
	 * @param coordinates
	 * @param deviceType
	 *            특정 단말만 한정할 때 사용.
	 * @param forCount
	 *            getCnt를 할 때는 orderBy, start, pageSize 생략.
	 * @throws SQLException
	 */
	private Map<String, Object> prepareParams(DeviceCondition condition, Coordinates coordinates, String deviceType,
												boolean forCount) throws SQLException {
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("listMode", condition.getListMode());
		// A null or non-positive duringDate falls back to 7: null or 0 gives 7, while 30 stays 30.
		params.put("duringDate", condition.getDuringDate() != null && condition.getDuringDate().longValue() > 0L ? condition.getDuringDate().longValue() : 7L);

		// Each underscore, a single-character wildcard in SQL LIKE, gets a ^ prefix, and the text
		// is upper-cased and wrapped in % signs, so "ab_c" becomes "%AB^_C%". An empty or null
		// search adds no key.
		if (condition.getSearchText() != null && !condition.getSearchText().equals("")) {
			params.put("searchText", "%" + condition.getSearchText().replaceAll("_", "^_").toUpperCase() + "%");
		}

		if (condition.getDeviceId() != null && !condition.getDeviceId().equals("")) {
			params.put("deviceId", condition.getDeviceId());
		}

		params.put("statusViewMode", condition.getStatusViewMode());

		// A null or zero groupId selects every group, and in that case only excludedGroup is set.
		if (condition.getGroupId() != null && condition.getGroupId().intValue() != 0) {
			String isRoot = condition.getIsRoot();
			List<Long> inGroups = new ArrayList<Long>();

			// When isRoot is "true" in any case, the ids returned by getChildGroupList are used in
			// place of the given group itself. If that list is empty, inGroups is stored as an
			// empty list.
			if (isRoot != null && isRoot.equalsIgnoreCase("TRUE")) {
				DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
				List<DeviceGroup> childGroups = groupDao.getChildGroupList(condition.getGroupId().intValue(), true);

				for (DeviceGroup child : childGroups) {
					inGroups.add(child.getGroup_id());
				}
			} else {
				inGroups.add(condition.getGroupId());
			}

			params.put("inGroups", inGroups);

		} else {
			// ALL이므로 EXCLUDED 그룹만 빼면 됨.
			params.put("excludedGroup", 999999);
		}

		// S2~S10 플레이어 타입은 SPLAYER 타입과 타입 버전으로 변환.
		if (deviceType != null && deviceType.equals("S2PLAYER")) {
			// Each S-type name is collapsed to "SPLAYER" plus a deviceTypeVersion; for example,
			// "S3PLAYER" becomes SPLAYER with TYPE_VERSION_3_0, and plain "SPLAYER" gets
			// TYPE_VERSION_1_0. Any other name, such as one not listed here, passes through
			// unchanged with no version key.
			deviceType = "SPLAYER";
			Float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_2_0;
			params.put("deviceTypeVersion", deviceTypeVersion);

		} else if (deviceType != null && deviceType.equals("SPLAYER")) {
			deviceType = "SPLAYER";
			Float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
			params.put("deviceTypeVersion", deviceTypeVersion);

		} else if (deviceType != null && deviceType.equals("S3PLAYER")) {
			deviceType = "SPLAYER";
			Float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_3_0;
			params.put("deviceTypeVersion", deviceTypeVersion);

		} else if (deviceType != null && deviceType.equals("S4PLAYER")) {
			deviceType = "SPLAYER";
			Float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_4_0;
			params.put("deviceTypeVersion", deviceTypeVersion);

		} else if (deviceType != null && deviceType.equals("S5PLAYER")) {
			deviceType = "SPLAYER";
			Float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_5_0;
			params.put("deviceTypeVersion", deviceTypeVersion);

		} else if (deviceType != null && deviceType.equals("S6PLAYER")) {
			deviceType = "SPLAYER";
			Float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_6_0;
			params.put("deviceTypeVersion", deviceTypeVersion);

		} else if (deviceType != null && deviceType.equals("S7PLAYER")) {
			deviceType = "SPLAYER";
			Float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_7_0;
			params.put("deviceTypeVersion", deviceTypeVersion);

		} else if (deviceType != null && deviceType.equals("S9PLAYER")) {
			deviceType = "SPLAYER";
			Float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_9_0;
			params.put("deviceTypeVersion", deviceTypeVersion);

		} else if (deviceType != null && deviceType.equals("S10PLAYER")) {
			deviceType = "SPLAYER";
			Float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_10_0;
			params.put("deviceTypeVersion", deviceTypeVersion);

		}
		
		// An empty type string adds no deviceType key, just like null.
		if (deviceType != null && deviceType.length() > 0) {
			params.put("deviceType", deviceType);
		}

		// The coordinates key is always present, holding null when the caller passed none.
		params.put("coordinates", coordinates);

		String sort = condition.getSortName();
		String dir = condition.getSortDir();

		// Sort keys are set only when both values are non-empty and pass isSortColumn and
		// isSortDirection. They are upper-cased, so "name"/"desc" becomes "NAME"/"DESC". A failing
		// pair is dropped silently.
		if (forCount == false && sort != null && !sort.equals("") && dir != null && !dir.equals("")
				&& isSortColumn(sort) && isSortDirection(dir)) {
			params.put("sort", sort.toUpperCase());
			params.put("dir", dir.toUpperCase());
		}
		
		// startPos is one-based, and a positive value is shifted to a zero-based offset: startPos
		// 11 with pageSize 10 stores 10 and 10. A value of zero or below adds no paging keys at
		// all.
		if (forCount == false && condition.getStartPos() > 0) {
			params.put("startPos", condition.getStartPos() - 1);
			params.put("pageSize", condition.getPageSize());
		}
		
		return params;
	}

	/**
	 * Accepts one or more letters, digits, underscores or dots, so "d.device_name" passes, while
	 * "name desc" fails because of the space.
	 */
	private static boolean isSortColumn(String sort) {
		return sort != null && sort.matches("[A-Za-z0-9_.]+");
	}

	/**
	 * Only ASC or DESC, in any letter case, are accepted.
	 */
	private static boolean isSortDirection(String dir) {
		return dir != null && (dir.equalsIgnoreCase("ASC") || dir.equalsIgnoreCase("DESC"));
	}

	/**
	 * Builds a new map on each call, holding fixed names and type versions that the SQL reads
	 * under "constants". TYPE_SOC2 and TYPE_SOC use the same "S2PLAYER" and "SPLAYER" strings that
	 * prepareParams matches on.
	 */
	private Map<String, Object> buildConstatnsMap() {
		Map<String, Object> constants = new HashMap<String, Object>();
		
		constants.put("DEVICE_LIST_BY_FAULT_STATE",	"DEVICE_LIST_BY_FAULT_STATE");
		constants.put("DEVICE_LIST_BY_ALARM_STATE",	"DEVICE_LIST_BY_ALARM_STATE");
		constants.put("AS_APPLICATION_END",			"02");
		constants.put("DEVICE_STATUS_VIEW_CONNECTION", "device_status_view_connection");
		constants.put("DEVICE_STATUS_VIEW_DISCONNECTION", "device_status_view_disconnection");
		constants.put("TYPE_VERSION_1_0",			CommonDataConstants.TYPE_VERSION_1_0);
		constants.put("TYPE_SOC2",					"S2PLAYER");
		constants.put("TYPE_SOC",					"SPLAYER");
		constants.put("TYPE_VERSION_2_0",			CommonDataConstants.TYPE_VERSION_2_0);
		
		return constants;
	}

	/**
	 * The offset comes from DaoTools.offsetStartPost, while the lite variant below subtracts 1
	 * directly.
	 */
	public List<RemoteJobLogEntity> getReadyJobList(String device_id, int startPos, int pageSize) throws SQLException {
		return getMapper().getReadyJobList(device_id, DaoTools.offsetStartPost(startPos), pageSize);
	}

	public List<RemoteJobLogEntity> getLiteReadyJobList(String device_id, int startPos, int pageSize) throws SQLException {
		// Treats startPos as one-based, so startPos 1 is sent as offset 0.
		return getMapper().getLiteReadyJobList(device_id, startPos - 1, pageSize);
	}

	public List<RemoteJobLogEntity> getJobList(JobCondition condition) throws SQLException {
		List<RemoteJobLogEntity> result = null;
		Map<String, Object> params = new HashMap<String, Object>();
		
		// Empty strings are turned into null, so the query sees an absent filter rather than an
		// empty one.
		params.put("deviceId", StringUtils.isNotEmpty(condition.getDeviceId())? condition.getDeviceId() : null);
		params.put("jobName", StringUtils.isNotEmpty(condition.getJobName())? condition.getJobName() : null);
		params.put("jobType", StringUtils.isNotEmpty(condition.getJobType())? condition.getJobType() : null);
		
		// Any non-empty result other than "true" in any case maps to false, and an empty or null
		// result adds no key.
		if(StringUtils.isNotEmpty(condition.getResult())) {
			params.put("result", condition.getResult().equalsIgnoreCase("true")? true : false);
		}
		// These sort keys are named sortName and sortDir, not sort and dir as in prepareParams,
		// and they pass the same whitelist checks.
		if (StringUtils.isNotEmpty(condition.getSortName()) && StringUtils.isNotEmpty(condition.getSortDir())
				&& isSortColumn(condition.getSortName()) && isSortDirection(condition.getSortDir())) {
			params.put("sortName", condition.getSortName().toUpperCase());
			params.put("sortDir", condition.getSortDir().toUpperCase());
		}
		
		// Paging is always set here: startPos is shifted from one-based with no positivity test,
		// so startPos 1 becomes 0.
		params.put("pageSize", condition.getPageSize());
		params.put("startPos", (condition.getStartPos() - 1));
		result = getMapper().getJobList(params);
		
		return result;
	}
	
	/**
	 * 이 메소드는 동작하지 않으며 항상 예외를 던진다.
	 * (첫 번째 반환 컬럼을 Integer 로 변환하려고 하여 DB_Framework 에서 오류가 난다)
	 * @param condition
	 * @throws SQLException
	 */
	@Deprecated
	public int getCntJobList(JobCondition condition) throws SQLException {
		throw new RuntimeException("Error found during DB_Framework project. This function does not work. " 
										+ "It tries to convert first return column to integer.");
	}

}
