/*
 * Stores and reads alarm rules, their per-model apply settings, rule-to-version maps and rule
 * reservations through a MyBatis mapper. Write methods that take an SqlSession let several
 * statements share one transaction: addAlarmRuleAndMap, setAlarmRuleAndMap, delAlarmRule and
 * setProcessRuleLastVersion open a session with false, run their steps in a fixed order, and
 * commit only when the steps they check report affected rows, rolling back otherwise.
 * Single-statement writes either call getMapper() directly or open a session with true, delegate
 * to the session overload and close it. List methods copy filters from the caller's condition map
 * into a fresh parameter map, admitting sort keys only after isSortable passes and putting a caret
 * before each underscore in the search text.
 */
package com.samsung.magicinfo.framework.device.alarmRule.dao;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.device.alarmRule.entity.AlarmRule;
import com.samsung.magicinfo.framework.device.alarmRule.entity.AlarmRuleReservation;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/**
 * getMapper and openNewSession are inherited from SqlSessionBaseDao; every query here goes through
 * AlarmRuleDaoMapper.
 */
public class AlarmRuleDao extends
		SqlSessionBaseDao<AlarmRuleDaoMapper> {

	Logger logger = LoggingManagerV2.getLogger(AlarmRuleDao.class);

	/**
	 * Opens its own session with true, delegates to the session overload and closes the session in
	 * finally; no commit or rollback is called here. The null check in finally covers
	 * openNewSession throwing before session is assigned.
	 */
	public AlarmRule addAlarmRule(AlarmRule alarmRule) throws SQLException {
		SqlSession session = null;
		try {
			session = openNewSession(true);
			return addAlarmRule(alarmRule, session);
		} catch (SQLException se) {
			throw se;
		} finally {
			if (session != null)
				session.close();
		}
	}

	/**
	 * 알람룰을 추가한다.
	 * @param alarmRule
	 * @return
	 * @throws SQLException
	 */
	public AlarmRule addAlarmRule(AlarmRule alarmRule, SqlSession session)
			throws SQLException {
		// The id comes from the sequence before the insert and is set on the caller's object. It
		// therefore stays on that object even when the insert affects no rows and null is
		// returned. On success the same instance is returned, not a new one.
		long ruleId = SequenceDB.getNextValue("MI_DMS_INFO_RULE");
		alarmRule.setRule_id(ruleId);
		return getMapper(session).addAlarmRule(alarmRule) > 0 ? alarmRule
				: null;
	}

	/**
	 * Inserts the rule, registers its model apply row with isLastVersion false, and for
	 * auto-update rules with versions runs setRuleAutoUpdateN and maps each version, all in one
	 * session. A step reporting no rows rolls back everything, including the rule insert, and
	 * returns false. A SQLException is rolled back and rethrown.
	 */
	public boolean addAlarmRuleAndMap(AlarmRule alarmRule, String[] versions)
			throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			AlarmRule retRule = addAlarmRule(alarmRule, session);
			if(retRule == null) {
				session.rollback();
				return false;
			}
			
			// retRule is the same object that was passed in, so its rule_id is the sequence value
			// assigned in addAlarmRule.
			if (!setDeviceModelApplyRule(retRule.getRule_id(),
					retRule.getDevice_model_name(), false, retRule.getIs_auto_update(), session)) {
				session.rollback();
				return false;
			}
			
			
			// Versions are mapped only when auto update is on and at least one version is given.
			// With versions null or empty, the rule is committed with just its info and apply
			// rows.
			if(retRule.getIs_auto_update() && versions != null && versions.length > 0) {

				// Runs inside the same transaction before the version loop, so it is undone
				// together with the rest if any version insert fails.
				setRuleAutoUpdateN(retRule.getDevice_model_name(), retRule.getRule_id(), session);
				for (String vers : versions) {
					// Each version's existing map row for this model is deleted before the insert,
					// so after commit the version maps to this rule only. The delete and the
					// insert both use the trimmed version.
					getMapper(session).deleteMapRuleVersion(vers.trim(), retRule.getDevice_model_name());
					
					// A zero-row insert for any version rolls back the maps already written for
					// earlier versions as well. For example, a failure on the third of three
					// versions also undoes the first two.
					if (!addRuleVersionMap(retRule.getRule_id(), vers.trim(), retRule.getDevice_model_name(), session)) {
						session.rollback();
						return false;
					}
				}
				
			}

			// Reached only after every checked step affected rows, so the rule, its apply row and
			// its version maps become visible together.
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		} finally {
			session.close();
		}
	}

	/**
	 * 알람룰 예약을 추가한다.
	 * @param ruleReservationInfo
	 * @return
	 * @throws SQLException
	 */
	public Long addReservationInfo(AlarmRuleReservation ruleReservationInfo)
			throws SQLException {
		Long retValue;
		// The reservation id comes from its own sequence and is set on the object before the
		// insert. The result is that id on success or -1L when no row was inserted, so callers
		// test for -1 rather than null.
		retValue = Long.valueOf(SequenceDB
				.getNextValue("MI_DMS_INFO_RESERVATION_RULE"));
		ruleReservationInfo.setRule_rsv_id(retValue);
		return getMapper().addReservationInfo(ruleReservationInfo) > 0 ? retValue
				: -1L;
	}

	/**
	 * True when the mapper reports at least one inserted row; zero rows gives false rather than an
	 * exception.
	 */
	public boolean addRsvInfoToDevice(AlarmRuleReservation ruleReservationInfo)
			throws SQLException {
		return getMapper().addRsvInfoToDevice(ruleReservationInfo) > 0;
	}

	/**
	 * Stand-alone form that opens a session with true and closes it; no commit is called here.
	 */
	public boolean addRuleVersionMap(Long ruleId, String version,
			String deviceModelName) throws SQLException {
		SqlSession session = null;
		try {
			session = openNewSession(true);
			return addRuleVersionMap(ruleId, version, deviceModelName, session);
		} catch (SQLException se) {
			throw se;
		} finally {
			if (session != null)
				session.close();
		}
	}

	/**
	 * Shared by the stand-alone wrapper and by addAlarmRuleAndMap, so the insert can join that
	 * method's transaction.
	 */
	public boolean addRuleVersionMap(Long ruleId, String version,
			String deviceModelName, SqlSession session) throws SQLException {
		return getMapper(session).addRuleVersionMap(ruleId, version,
				deviceModelName) > 0;
	}

	/**
	 * 알람룰 삭제
	 * @param ruleId
	 * @return
	 * @throws SQLException
	 */
	public boolean delAlarmRule(Long ruleId) throws SQLException {
		// The map rows are deleted before the rule row, and only the count from the last delete
		// decides the outcome. A rule with no map rows still deletes. An unknown rule id returns
		// false and rolls back the map deletes with it.
		SqlSession session = openNewSession(false);
		try {
			getMapper(session).delAlarmRuleMapRule(ruleId);
			getMapper(session).delAlarmRuleMapDevice(ruleId);
			if (getMapper(session).delAlarmRuleInfoRule(ruleId) > 0) {
				session.commit();
				return true;
			} else {
				session.rollback();
				return false;
			}
		} catch (SQLException e) {
			session.rollback();
			throw e;
		} finally {
			session.close();
		}
	}

	public boolean deleteReservationInfo(Long ruleRsvId) throws SQLException {
		return getMapper().deleteReservationInfo(ruleRsvId) > 0;
	}

	public AlarmRule getAlarmRule(Long ruleId) throws SQLException {
		return getMapper().getAlarmRule(ruleId);
	}

	/**
	 * 알람룰 내보내기
	 * @param condition
	 * @return
	 * @throws SQLException
	 */
	@SuppressWarnings("rawtypes")
	public List<AlarmRule> getAlarmRuleListToExport(Map condition)
			throws SQLException {
		// Builds a new parameter map instead of passing the caller's map through. condition must
		// hold a SelectCondition under "condition"; if it is missing, the call fails at
		// sc.getSort_name() with a NullPointerException. "rule_type" is copied as "ruleType" even
		// when it is null.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ruleType", condition.get("rule_type"));
		SelectCondition sc = (SelectCondition)condition.get("condition");
		String sort_name = sc.getSort_name();
		String order_dir = sc.getOrder_dir();
		// Both sort values must be non-empty and pass isSortable before they are added,
		// uppercased. For example, "device_name" with "asc" gives sort "DEVICE_NAME" and dir
		// "ASC", while "name x" with "asc" leaves both keys out.
		if ((sort_name != null) && (!sort_name.equals(""))
				&& (order_dir != null) && (!order_dir.equals(""))
				&& isSortable(sort_name, order_dir)) {
			map.put("sort", sort_name.toUpperCase());
			map.put("dir", order_dir.toUpperCase());
		}
		map.put("videoWallDevice", "VideoWall Console");
		if ((sc.getSrc_name() != null) && (!sc.getSrc_name().equals(""))) {
			// replaceAll reads "_" as a literal underscore and puts a caret before each one;
			// uppercasing follows. For example, "tv_a" becomes "TV^_A". An empty or null search
			// adds no srcName key.
			String escapedSearch = sc.getSrc_name().replaceAll("_", "^_");
			map.put("srcName", escapedSearch.toUpperCase());
		}
		return getMapper().getAlarmRuleListToExport(map);
	}

	/**
	 * 알람룰정보 조회
	 * @param rule_id
	 * @return
	 * @throws SQLException
	 */
	public List<AlarmRule> getAlarmRuleModel(Long rule_id) throws SQLException {
		return getMapper().getAlarmRuleModel(rule_id);
	}

	@SuppressWarnings("rawtypes")
	public List<AlarmRule> getLiteAlarmRuleListToExport(Map condition)
			throws SQLException {
		// Builds the same filter map as getAlarmRuleListToExport, but runs the lite export
		// statement.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ruleType", condition.get("rule_type"));
		SelectCondition sc = (SelectCondition)condition.get("condition");
		String sort_name = sc.getSort_name();
		String order_dir = sc.getOrder_dir();
		if ((sort_name != null) && (!sort_name.equals(""))
				&& (order_dir != null) && (!order_dir.equals(""))
				&& isSortable(sort_name, order_dir)) {
			map.put("sort", sort_name.toUpperCase());
			map.put("dir", order_dir.toUpperCase());
		}
		map.put("videoWallDevice", "VideoWall Console");
		if ((sc.getSrc_name() != null) && (!sc.getSrc_name().equals(""))) {
			String escapedSearch = sc.getSrc_name().replaceAll("_", "^_");
			map.put("srcName", escapedSearch.toUpperCase());
		}
		return getMapper().getLiteAlarmRuleListToExport(map);
	}

	/**
	 *리스트 예약관련
	 * @param condition
	 * @return
	 * @throws SQLException
	 */
	@SuppressWarnings("rawtypes")
	public List<AlarmRuleReservation> getLiteReservationListToExport(
			Map condition) throws SQLException {
		// The reservation variants put the status labels "Waiting" and "Finished" into the map
		// where the rule variants put videoWallDevice.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ruleType", condition.get("rule_type"));
		SelectCondition sc = (SelectCondition)condition.get("condition");
		String sort_name = sc.getSort_name();
		String order_dir = sc.getOrder_dir();
		if ((sort_name != null) && (!sort_name.equals(""))
				&& (order_dir != null) && (!order_dir.equals(""))
				&& isSortable(sort_name, order_dir)) {
			map.put("sort", sort_name.toUpperCase());
			map.put("dir", order_dir.toUpperCase());
		}
		map.put("ConstWAITING", "Waiting");
		map.put("ConstFINISHED", "Finished");
		if ((sc.getSrc_name() != null) && (!sc.getSrc_name().equals(""))) {
			String escapedSearch = sc.getSrc_name().replaceAll("_", "^_");
			map.put("srcName", escapedSearch.toUpperCase());
		}
		return getMapper().getLiteReservationListToExport(map);
	}

	/**
	 * Same filter map as the rule export, plus paging keys; the list and the count are built from
	 * that same map.
	 */
	@SuppressWarnings("rawtypes")
	public PagedListInfo getLiteRuleList(int startRow, int pageSize,
			Map condition) throws SQLException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ruleType", condition.get("rule_type"));
		SelectCondition sc = (SelectCondition)condition.get("condition");
		String sort_name = sc.getSort_name();
		String order_dir = sc.getOrder_dir();
		if ((sort_name != null) && (!sort_name.equals(""))
				&& (order_dir != null) && (!order_dir.equals(""))
				&& isSortable(sort_name, order_dir)) {
			map.put("sort", sort_name.toUpperCase());
			map.put("dir", order_dir.toUpperCase());
		}
		map.put("videoWallDevice", "VideoWall Console");
		if ((sc.getSrc_name() != null) && (!sc.getSrc_name().equals(""))) {
			String escapedSearch = sc.getSrc_name().replaceAll("_", "^_");
			map.put("srcName", escapedSearch.toUpperCase());
		}
		// startRow is 1-based and startPos 0-based. For example, startRow 21 with pageSize 10
		// gives startPos 20 and pageSize 10, and startRow 1 gives startPos 0.
		map.put("startPos", startRow - 1);
		map.put("pageSize", pageSize);
		PagedListInfo pList = new PagedListInfo(getMapper()
				.getLiteRuleList(map), getMapper().getLiteRuleCount(map));
		return pList;
	}

	/**
	 *리스트 예약관련
	 * @param startRow
	 * @param pageSize
	 * @param condition
	 * @return
	 * @throws SQLException
	 */
	@SuppressWarnings("rawtypes")
	public PagedListInfo getLiteRuleReservationList(int startRow, int pageSize,
			Map condition) throws SQLException {
		// Paged form of the reservation list. It uses the same status labels and paging arithmetic
		// as getLiteRuleList, with both queries reading one map.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ruleType", condition.get("rule_type"));
		SelectCondition sc = (SelectCondition)condition.get("condition");
		String sort_name = sc.getSort_name();
		String order_dir = sc.getOrder_dir();
		if ((sort_name != null) && (!sort_name.equals(""))
				&& (order_dir != null) && (!order_dir.equals(""))
				&& isSortable(sort_name, order_dir)) {
			map.put("sort", sort_name.toUpperCase());
			map.put("dir", order_dir.toUpperCase());
		}
		map.put("ConstWAITING", "Waiting");
		map.put("ConstFINISHED", "Finished");
		if ((sc.getSrc_name() != null) && (!sc.getSrc_name().equals(""))) {
			String escapedSearch = sc.getSrc_name().replaceAll("_", "^_");
			map.put("srcName", escapedSearch.toUpperCase());
		}
		map.put("startPos", startRow - 1);
		map.put("pageSize", pageSize);
		PagedListInfo pList = new PagedListInfo(getMapper()
				.getLiteRuleReservationList(map),
				getMapper().getLiteRuleReservationCount(map));
		return pList;
	}

	/**
	 * Each of these two methods passes a fixed code string to its own mapper statement. They
	 * differ only in the statement called and the code passed.
	 */
	public List getMemoryCreateAlarmRule() throws SQLException {
		return getMapper().getMemoryCreateAlarmRule("00");
	}

	public List getMemoryProcessAlarmRule() throws SQLException {
		return getMapper().getMemoryProcessAlarmRule("01");
	}

	/**
	 * 알람룰 예약ID 가져옴
	 * @param RuleReservationid
	 * @param DeviceId
	 * @return
	 * @throws SQLException
	 */
	public String getReservationIdByRSVId(Long RuleReservationid,
			String DeviceId) throws SQLException {
		return getMapper().getReservationIdByRSVId(RuleReservationid, DeviceId);
	}

	/**
	 * 알람룰 예약 상세정보
	 * @param ruleRsvId
	 * @return
	 * @throws SQLException
	 */
	public AlarmRuleReservation getReservationInfo(Long ruleRsvId)
			throws SQLException {
		return getMapper().getReservationInfo(ruleRsvId);
	}

	/**
	 * 예약 룰 리스트Export
	 * @param condition
	 * @return
	 * @throws SQLException
	 */
	@SuppressWarnings("rawtypes")
	public List<AlarmRuleReservation> getReservationListToExport(Map condition)
			throws SQLException {
		// Unpaged export of reservations, built with the same sort, label and search rules as
		// getRuleReservationList.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ruleType", condition.get("rule_type"));
		SelectCondition sc = (SelectCondition)condition.get("condition");
		String sort_name = sc.getSort_name();
		String order_dir = sc.getOrder_dir();
		if ((sort_name != null) && (!sort_name.equals(""))
				&& (order_dir != null) && (!order_dir.equals(""))
				&& isSortable(sort_name, order_dir)) {
			map.put("sort", sort_name.toUpperCase());
			map.put("dir", order_dir.toUpperCase());
		}
		map.put("ConstWAITING", "Waiting");
		map.put("ConstFINISHED", "Finished");
		if ((sc.getSrc_name() != null) && (!sc.getSrc_name().equals(""))) {
			String escapedSearch = sc.getSrc_name().replaceAll("_", "^_");
			map.put("srcName", escapedSearch.toUpperCase());
		}
		return getMapper().getReservationListToExport(map);
	}

	/**
	 *  예약 그룹 가져옴
	 * @param ruleRsvId
	 * @return
	 * @throws SQLException
	 */
	public List<Map<String, String>> getRsvGroupName(Long ruleRsvId)
			throws SQLException {
		return getMapper().getRsvGroupName(ruleRsvId);
	}

	public List<AlarmRuleReservation> getRsvMapListByRuleRsvId(Long rule_rsv_id)
			throws SQLException {
		return getMapper().getRsvMapListByRuleRsvId(rule_rsv_id);
	}

	@SuppressWarnings("rawtypes")
	public PagedListInfo getRuleList(int startRow, int pageSize, Map condition)
			throws SQLException {
		// Paged rule list using the full statements. The filters are the same as getLiteRuleList;
		// only the mapper calls differ.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ruleType", condition.get("rule_type"));
		SelectCondition sc = (SelectCondition)condition.get("condition");
		String sort_name = sc.getSort_name();
		String order_dir = sc.getOrder_dir();
		if ((sort_name != null) && (!sort_name.equals(""))
				&& (order_dir != null) && (!order_dir.equals(""))
				&& isSortable(sort_name, order_dir)) {
			map.put("sort", sort_name.toUpperCase());
			map.put("dir", order_dir.toUpperCase());
		}
		map.put("videoWallDevice", "VideoWall Console");
		if ((sc.getSrc_name() != null) && (!sc.getSrc_name().equals(""))) {
			String escapedSearch = sc.getSrc_name().replaceAll("_", "^_");
			map.put("srcName", escapedSearch.toUpperCase());
		}
		map.put("startPos", startRow - 1);
		map.put("pageSize", pageSize);
		PagedListInfo pList = new PagedListInfo(getMapper()
				.getRuleList(map), getMapper().getRuleCount(map));
		return pList;
	}

	/**
	 *  알람룰 예약 정보
	 * @param startRow
	 * @param pageSize
	 * @param condition
	 * @return
	 * @throws SQLException
	 */
	@SuppressWarnings("rawtypes")
	public PagedListInfo getRuleReservationList(int startRow, int pageSize,
			Map condition) throws SQLException {
		// Paged reservation list using the full statements. The filters and paging are the same as
		// getLiteRuleReservationList.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ruleType", condition.get("rule_type"));
		SelectCondition sc = (SelectCondition)condition.get("condition");
		String sort_name = sc.getSort_name();
		String order_dir = sc.getOrder_dir();
		if ((sort_name != null) && (!sort_name.equals(""))
				&& (order_dir != null) && (!order_dir.equals(""))
				&& isSortable(sort_name, order_dir)) {
			map.put("sort", sort_name.toUpperCase());
			map.put("dir", order_dir.toUpperCase());
		}
		map.put("ConstWAITING", "Waiting");
		map.put("ConstFINISHED", "Finished");
		if ((sc.getSrc_name() != null) && (!sc.getSrc_name().equals(""))) {
			String escapedSearch = sc.getSrc_name().replaceAll("_", "^_");
			map.put("srcName", escapedSearch.toUpperCase());
		}
		map.put("startPos", startRow - 1);
		map.put("pageSize", pageSize);
		PagedListInfo pList = new PagedListInfo(getMapper()
				.getRuleReservationList(map),
				getMapper().getRuleReservationCount(map));
		return pList;
	}

	public List<Map<String, String>> getRuleVerListById(String rule_id)
			throws SQLException {
		// rule_id must be a decimal number. Long.parseLong throws NumberFormatException for null
		// or non-numeric text before any query runs.
		return getMapper().getRuleVerListById(Long.parseLong(rule_id));
	}

	/**
	 * 알람룰 수정
	 * @param rule_info
	 * @return
	 * @throws SQLException
	 */
	public boolean setAlarmRule(AlarmRule rule_info) throws SQLException {
		// Opens its own session with true and delegates; no commit is called here.
		SqlSession session = null;
		try {
			session = openNewSession(true);
			return setAlarmRule(rule_info, session);
		} catch (SQLException se) {
			throw se;
		} finally {
			if (session != null)
				session.close();
		}
	}

	/**
	 * Private session form, so setAlarmRuleAndMap can run the rule update inside its own
	 * transaction.
	 */
	private boolean setAlarmRule(AlarmRule rule_info, SqlSession session)
			throws SQLException {
		return getMapper(session).setAlarmRule(rule_info) > 0;
	}

	/**
	 * Updates the rule, then its model apply row, then for auto-update rules runs
	 * setRuleAutoUpdateN, then rewrites the map for each applied version, all in one session. A
	 * failed rule update or a failed version insert rolls back everything and returns false. A
	 * SQLException is rolled back and rethrown.
	 */
	public boolean setAlarmRuleAndMap(AlarmRule alarmRule) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			if (!setAlarmRule(alarmRule, session)) {
				session.rollback();
				return false;
			}
			
			// The result is not checked, so an apply-row update that touches no rows does not stop
			// the transaction.
			setModelApplyRuleUpdate(alarmRule, session);
			// Checks for null first, so a null flag counts as false and skips setRuleAutoUpdateN.
			if(alarmRule.getIs_auto_update()!= null && alarmRule.getIs_auto_update()) {
				setRuleAutoUpdateN(alarmRule.getDevice_model_name(), alarmRule.getRule_id(), session);
			}
			
			String[] arrVersion = alarmRule.getApplied_ver();
			// A null applied_ver array skips the map rewrite, and the commit then covers only the
			// updates.
			if (arrVersion != null){
				for (int i = 0; i < arrVersion.length; i++) {
					// For each trimmed version, the existing map row for this model is deleted
					// before the new one is inserted. The delete and the insert run in the same
					// session.
					getMapper(session).setAlarmRuleAndMapDelete2(arrVersion[i].trim(), alarmRule.getDevice_model_name());
					
					Map<String,Object> param = new HashMap<String,Object>();
					param.put("ruleId", alarmRule.getRule_id());
					param.put("version", arrVersion[i].trim());
					param.put("deviceModelName", alarmRule.getDevice_model_name());
					
					// A zero-row insert rolls back the rule update and every version already
					// rewritten in this call.
					if (getMapper(session).setAlarmRuleAndMapInsert(param) <= 0) {
						session.rollback();
						return false;
					}
				}
			}
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		} finally {
			session.close();
		}
	}

	/**
	 * device_model_apply_rule에 적용
	 * @param ruleId
	 * @param deviceModelName
	 * @param isLastVersion
	 * @param isAutoUpdate
	 * @return
	 * @throws SQLException
	 */
	public boolean setDeviceModelApplyRule(Long ruleId, String deviceModelName,
			Boolean isLastVersion, Boolean isAutoUpdate) throws SQLException {
		// Opens its own session with true and delegates; no commit is called here.
		SqlSession session = null;
		try {
			session = openNewSession(true);
			return setDeviceModelApplyRule(ruleId, deviceModelName,
					isLastVersion, isAutoUpdate, session);
		} catch (SQLException se) {
			throw se;
		} finally {
			if (session != null)
				session.close();
		}
	}

	/**
	 * Session form used by addAlarmRuleAndMap with isLastVersion false. The result is true when at
	 * least one row is affected.
	 */
	public boolean setDeviceModelApplyRule(Long ruleId, String deviceModelName,
			Boolean isLastVersion, Boolean isAutoUpdate, SqlSession session)
			throws SQLException {
		return getMapper(session).setDeviceModelApplyRule(ruleId,
				deviceModelName, isLastVersion, isAutoUpdate) > 0;
	}

	/**
	 * device_model_rule_match에 입력
	 * @param ruleId
	 * @param deviceModelName
	 * @return
	 * @throws SQLException
	 */
	public boolean setDeviceModelRuleMatch(Long ruleId, String deviceModelName)
			throws SQLException {
		// The update's count is ignored, so the result depends only on the insert. Both calls use
		// getMapper() without a caller-supplied session.
		getMapper().setDeviceModelRuleMatchUpdate(ruleId, deviceModelName);
		return getMapper().setDeviceModelRuleMatchInsert(ruleId,
				deviceModelName) > 0;
	}

	public boolean setDownloadStatus(Long ruleRsvId, String deviceId,
			String status) throws SQLException {
		return getMapper().setDownloadStatus(ruleRsvId, deviceId, status) > 0;
	}

	/**
	 * Private session form used by setAlarmRuleAndMap; its boolean result is not read there.
	 */
	private boolean setModelApplyRuleUpdate(AlarmRule alarmRule,
			SqlSession session) throws SQLException {
		return getMapper(session).setModelApplyRuleUpdate(alarmRule) > 0;
	}

	public boolean setProcessRuleLastVersion(String modelName, Long ruleId)
			throws SQLException {
		// Runs the pre-query for the model and then sets the rule, in one session. It commits only
		// when the second statement affects rows. A SQLException is rolled back and not rethrown,
		// so both a database error and a zero-row update return false.
		SqlSession session = openNewSession(false);
		try {
			getMapper(session).setProcessRuleLastVersionPreQuery(modelName);
			if (getMapper(session)
					.setProcessRuleLastVersion(modelName, ruleId) > 0) {
				session.commit();
				return true;
			} else {
				session.rollback();
				return false;
			}
		} catch (SQLException e) {
			session.rollback();
		} finally {
			session.close();
		}
		return false;
	}

	/**
	 *작업 날짜 현재로 변경
	 * @param ruleRsvId
	 * @return
	 * @throws SQLException
	 */
	public boolean setReservationDateToNow(Long ruleRsvId) throws SQLException {
		// True when at least one reservation row was changed.
		return getMapper().setReservationDateToNow(ruleRsvId) > 0;
	}

	/**
	 * 알람룰 예약 정보 수정
	 * @param ruleRsvInfo
	 * @return
	 * @throws SQLException
	 */
	public boolean setReservationInfo(AlarmRuleReservation ruleRsvInfo)
			throws SQLException {
		return getMapper().setReservationInfo(ruleRsvInfo) > 0;
	}

	/**
	 * Opens its own session with true, runs the statement and closes the session; no result is
	 * returned.
	 */
	public void setRuleAutoUpdateN(String deviceModelName, Long rule_id)
			throws SQLException {
		SqlSession session = null;
		try {
			session = openNewSession(true);
			setRuleAutoUpdateN(deviceModelName, rule_id, session);
		} catch (SQLException se) {
			throw se;
		} finally {
			if (session != null)
				session.close();
		}

	}

	/**
	 * Session form used by addAlarmRuleAndMap and setAlarmRuleAndMap, so the statement runs in
	 * their transaction.
	 */
	public void setRuleAutoUpdateN(String deviceModelName, Long rule_id,
			SqlSession session) throws SQLException {
		getMapper(session).setRuleAutoUpdateN(deviceModelName, rule_id);
	}

	/**
	 * The name must start with a letter or underscore and continue with letters, digits,
	 * underscores or dots, and the direction must be ASC or DESC in any case. For example, "a.b_1"
	 * with "Desc" passes, while "1a" or "name desc" fails.
	 */
	private static boolean isSortable(String sortName, String orderDir) {
		return sortName.matches("[A-Za-z_][A-Za-z0-9_.]*")
				&& (orderDir.equalsIgnoreCase("ASC") || orderDir.equalsIgnoreCase("DESC"));
	}
}
