/*
 * Serves the REST v2 device-warning calls: reading, paging, creating, updating and deleting
 * warning rules with their threshold elements and device-group mappings, and paging or exporting
 * device error and warning records. Rule data goes through the DeviceWarningRuleInfo singleton and
 * fault data through the AlarmManager singleton. Each public method builds a SelectCondition or an
 * entity, calls one of them, and turns the returned entities into V2 resources through the
 * converters at the end. Create and update both go through saveWarningRule, which checks every
 * threshold's element id against the known element list before anything is written. Paged reads
 * take the signed-in user's id, role and root group from SecurityUtils and put them into the query
 * condition.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManager;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManagerImpl;
import com.samsung.magicinfo.framework.device.warningRule.entity.DeviceThreshold;
import com.samsung.magicinfo.framework.device.warningRule.entity.DeviceWarningRule;
import com.samsung.magicinfo.framework.device.warningRule.manager.DeviceWarningRuleInfo;
import com.samsung.magicinfo.framework.device.warningRule.manager.DeviceWarningRuleInfoImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;
import com.samsung.magicinfo.framework.monitoring.entity.DeviceErrorWarningEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ErrorWarning;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.device.model.V2ClientFaultResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceErrorWarning;
import com.samsung.magicinfo.restapi.device.model.V2DeviceErrorWarningResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGetWarningResources;
import com.samsung.magicinfo.restapi.device.model.V2DeviceThreshold;
import com.samsung.magicinfo.restapi.device.model.V2DeviceWarningGroupConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceWarningRule;
import com.samsung.magicinfo.restapi.device.model.V2DeviceWarningRuleElement;
import com.samsung.magicinfo.restapi.device.model.V2DeviceWarningRuleElementResoruce;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;

/**
 * Warning rules (thresholds that raise device warnings, and the device groups they apply to) and
 * the device error/warning lists for the REST v2 API.
 */
@Service("V2DeviceWarningService")
@Transactional
public class V2DeviceWarningServiceImpl implements V2DeviceWarningService {

	protected Logger logger = LoggingManagerV2.getLogger(V2DeviceWarningServiceImpl.class);

	/**
	 * Both managers are process-wide singletons fetched when the bean is built; the service keeps
	 * no other state, so calls share only what these managers hold.
	 */
	DeviceWarningRuleInfo ruleInfo = DeviceWarningRuleInfoImpl.getInstance();
	AlarmManager alarmManager = AlarmManagerImpl.getInstance();

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2DeviceGetWarningResources getWarningRuleElement(String warningRuleId) throws Exception {
		// A non-numeric id becomes BAD_REQUEST_PARAMETER_INVALID here, before any lookup.
		Long ruleId = toRuleId(warningRuleId);
		// A missing rule gives DATA_NOT_FOUND rather than an empty resource.
		if (ruleInfo.getWarningRuleInfo(ruleId) == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "warning-rule");
		}
		V2DeviceGetWarningResources resources = new V2DeviceGetWarningResources();
		resources.setWarningRule(toV2Rule(ruleInfo.getWarningRule(ruleId)));
		// getWarningRuleElementList takes no rule id, so this list is the same for every rule; the
		// rule's own thresholds come through toV2Rule on the line above.
		resources.setElementList(toV2Thresholds(ruleInfo.getWarningRuleElementList()));
		return resources;
	}

	/**
	 * The warning rule that applies to the device, for the device log named in the request.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public ResponseBody warningRule(String deviceId, String log) throws SQLException {
		logger.info("[REST_v2.0][DEVICE WARNING SERVICE][warningRule] " + deviceId + " " + log);
		ResponseBody responseBody = new ResponseBody();
		// The log argument only reaches the log line; the lookup uses the device id alone.
		DeviceWarningRule rule = ruleInfo.getWarningRuleByDeviceId(deviceId);
		responseBody.setStatus("Success");
		// A device with no rule still gets status Success, with null items.
		responseBody.setItems(rule == null ? null : toV2Rule(rule));
		return responseBody;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2PageResource<V2DeviceWarningRule> getWarningRules(int startIndex, int pageSize, String searchText, String sortColumn, String sortOrder) throws Exception {
		SelectCondition condition = new SelectCondition();
		condition.setStart_index(startIndex);
		condition.setPage_size(pageSize);
		condition.setSrc_name(StrUtils.nvl(searchText));
		// Blank sort column and order fall back to create_date and desc; for example, a null
		// sortColumn with sortOrder "asc" sorts by create_date asc.
		condition.setSort_name(StrUtils.nvl(sortColumn).equals("") ? "create_date" : sortColumn);
		condition.setOrder_dir(StrUtils.nvl(sortOrder).equals("") ? "desc" : sortOrder);
		User user = SecurityUtils.getUserContainer().getUser();
		condition.setUser_id(user.getUser_id());
		condition.setRole_name(user.getRole_name());
		condition.setOrg_id(user.getRoot_group_id());

		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("condition", condition);
		// startIndex and pageSize go both into the condition and straight to getPagedList.
		PagedListInfo pagedList = ruleInfo.getPagedList(startIndex, pageSize, paramMap, user.getUser_id());
		List<DeviceWarningRule> rules = pagedList.getPagedResultList();

		List<V2DeviceWarningRule> list = new ArrayList<V2DeviceWarningRule>();
		for (DeviceWarningRule rule : rules) {
			list.add(toV2Rule(rule));
		}
		V2PageResource<V2DeviceWarningRule> result = V2PageResource.createPageResource(list, pagedList, startIndex, pageSize);
		result.setRecordsReturned(list.size());
		// recordsFiltered is the query's total row count, while recordsReturned is only the size
		// of this page.
		result.setRecordsFiltered(pagedList.getTotalRowCount());
		// The sort echoed back is the defaulted one, so a request with no sort reports create_date
		// and desc.
		result.setSortColumn(condition.getSort_name());
		result.setSortOrder(condition.getOrder_dir());
		return result;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2DeviceWarningRuleElementResoruce createWarningRuleElement(V2DeviceWarningRuleElement ruleElement) throws Exception {
		// The new id is drawn from the MI_DMS_INFO_WARNING_RULE sequence before any validation, so
		// a request that saveWarningRule rejects still uses up a sequence value.
		return saveWarningRule(Long.valueOf(SequenceDB.getNextValue("MI_DMS_INFO_WARNING_RULE")), ruleElement);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2DeviceWarningRuleElementResoruce updateWarningRuleElement(String warningRuleId, V2DeviceWarningRuleElement ruleElement) throws Exception {
		Long ruleId = toRuleId(warningRuleId);
		if (ruleInfo.getWarningRuleInfo(ruleId) == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "warning-rule");
		}
		// Update writes under the existing id through the same addDeviceWarningRuleInfo call that
		// create uses.
		return saveWarningRule(ruleId, ruleElement);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2CommonBulkResultResource<String, V2CommonDeleteFail> deleteWarningRuleElement(V2CommonIds ruleIds) throws Exception {
		V2CommonBulkResultResource<String, V2CommonDeleteFail> result = new V2CommonBulkResultResource<String, V2CommonDeleteFail>();
		List<String> successList = new ArrayList<String>();
		List<V2CommonDeleteFail> failList = new ArrayList<V2CommonDeleteFail>();
		// Each id is handled on its own: a failure is added to failList and the loop moves on, so
		// one request can partly succeed.
		for (String id : ruleIds.getIds()) {
			try {
				Long ruleId = toRuleId(id);
				// The group mappings and thresholds go with the rule.
				ruleInfo.deleteGroupMapByRuleId(ruleId);
				// Thresholds are removed before the rule row itself.
				ruleInfo.deleteWarningRuleElementByRuleId(ruleId);
				// deleteWarningRuleInfo gets the raw string id in an array; a false result is
				// turned into a fail entry with the warning-rule delete code.
				if (!ruleInfo.deleteWarningRuleInfo(new String[] {id})) {
					throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_WARNING_RULE_DELETE_FAIL);
				}
				successList.add(id);
			} catch (RestServiceException e) {
				failList.add(deleteFail(id, e.getErrorMessage(), e.getErrorCode()));
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE WARNING SERVICE][deleteWarningRuleElement] " + id, e);
				failList.add(deleteFail(id, RestExceptionCode.INTERNAL_SERVER_ERROR_WARNING_RULE_DELETE_FAIL.getMessage(),
						RestExceptionCode.INTERNAL_SERVER_ERROR_WARNING_RULE_DELETE_FAIL.getCode()));
			}
		}
		result.setSuccessList(successList);
		result.setFailList(failList);
		return result;
	}

	/**
	 * Not called by any controller, and nothing tells what it is to do.
	 */
	@Override
	public String updateDevGroup(String deviceId, String warningemailCc, String groupId) throws Exception {
		// Always throws UnsupportedOperationException, whatever the arguments.
		throw new UnsupportedOperationException("updateDevGroup");
	}

	/**
	 * One page of the devices that have errors (ERROR), warnings (WARNING) or only resolved ones
	 * (RESOLVED), with the latest fault of each.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2PageResource<V2DeviceErrorWarningResource> errorWarningList(int startIndex, int pageSize, String type, String searchText, String sortColumn,
			String sortOrder, String warningType, List<String> warningTypes) throws Exception {
		// The sort here defaults to client_time desc, set in makeErrorWarningCondition.
		SelectCondition condition = makeErrorWarningCondition(type, searchText, sortColumn, sortOrder);
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("condition", condition);
		// The export below passes the same list name, getDeviceErrorWarningList, so both read the
		// same rows for a given type and search text.
		PagedListInfo pagedList = alarmManager.getPagedList(startIndex, pageSize, paramMap, "getDeviceErrorWarningList");
		List<DeviceErrorWarningEntity> entities = pagedList.getPagedResultList();

		List<V2DeviceErrorWarningResource> list = new ArrayList<V2DeviceErrorWarningResource>();
		for (DeviceErrorWarningEntity entity : entities) {
			V2DeviceErrorWarningResource resource = new V2DeviceErrorWarningResource();
			resource.setDeviceId(entity.getDevice_id());
			resource.setDeviceName(entity.getDevice_name());
			resource.setLevel(entity.getLevel());
			resource.setInProgressCount(entity.getIn_progress_count());
			resource.setResolvedCount(entity.getResolved_count());
			// A device whose entity has no fault gets a null fault instead of an error.
			resource.setFault(toV2Fault(entity.getFault()));
			list.add(resource);
		}
		V2PageResource<V2DeviceErrorWarningResource> result = V2PageResource.createPageResource(list, pagedList, startIndex, pageSize);
		result.setRecordsReturned(list.size());
		result.setRecordsFiltered(pagedList.getTotalRowCount());
		return result;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2DeviceWarningRule getWarningRuleElements() throws Exception {
		List<DeviceThreshold> elements = ruleInfo.getWarningRuleElementList();
		// A null or empty element list gives DATA_NOT_FOUND rather than a rule with no thresholds.
		if (elements == null || elements.isEmpty()) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "list of the warning-rule element");
		}
		// Only the threshold list is set on the returned rule; its id, name and other fields stay
		// unset.
		V2DeviceWarningRule rule = new V2DeviceWarningRule();
		rule.setThresholdList(toV2Thresholds(elements));
		return rule;
	}

	/**
	 * Exports the device error/warning list as an Excel file written to the response.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public ModelAndView errorWarningExport(String warningType, String type, HttpServletResponse response, String localeData, String searchText) {
		// Locale order is the request's localeData, then the user's stored locale, then "en"; a
		// blank localeData and a blank user locale give en.
		if (StrUtils.nvl(localeData).equals("")) {
			String userLocale = SecurityUtils.getUserContainer().getUser().getLocale();
			localeData = StrUtils.nvl(userLocale).equals("") ? "en" : userLocale;
		}
		Locale locale = new Locale(localeData);
		// A new message source is built on each call and reads the resource/messages bundle for
		// the two translated headers.
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");

		// The file name carries the current Timestamp text, so each export is named by the time it
		// was made.
		String fileName = "DeviceErrorWarningList_" + new Timestamp(System.currentTimeMillis()).toString() + ".xls";
		// Each columnNames entry is a key put into every row map below, and fieldNames holds the
		// header label at the same position; changing one array means changing the other to match.
		String[] columnNames = {"device_name", "device_id", "code", "level", "client_time"};
		String[] fieldNames = {rms.getMessage("TABLE_DEVICE_NAME_P", null, locale), rms.getMessage("TABLE_MAC_ADDR_P", null, locale), "Code", "Level", "Time"};

		Map<String, Object> dataMap = new HashMap<String, Object>();
		try {
			// No sort is passed, so rows come in the default client_time desc order.
			SelectCondition condition = makeErrorWarningCondition(type, searchText, null, null);
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("condition", condition);
			// Reads from index 1 with a page size of 1000000, taking up to that many rows as a
			// single page.
			List<DeviceErrorWarningEntity> entities = alarmManager.getPagedList(1, 1000000, paramMap, "getDeviceErrorWarningList").getPagedResultList();
			Object[] dataList = new Object[entities.size()];
			for (int i = 0; i < entities.size(); i++) {
				DeviceErrorWarningEntity entity = entities.get(i);
				Map<String, Object> row = new HashMap<String, Object>();
				row.put("device_name", entity.getDevice_name());
				row.put("device_id", entity.getDevice_id());
				row.put("level", entity.getLevel());
				// Rows of a device with no fault lack the code and client_time keys.
				if (entity.getFault() != null) {
					row.put("code", entity.getFault().getCode());
					row.put("client_time", entity.getFault().getClientTime());
				}
				dataList[i] = row;
			}
			dataMap.put("fileName", fileName);
			dataMap.put("sheetName", "DeviceErrorWarningList");
			dataMap.put("columnNames", columnNames);
			dataMap.put("fieldNames", fieldNames);
			dataMap.put("dataList", dataList);
		} catch (Exception e) {
			logger.error("[REST_v2.0][DEVICE WARNING SERVICE][errorWarningExport]", e);
		}

		new DeviceStatisticsDownloadService().downloadExcelFile(dataMap, response);
		// The response is written by downloadExcelFile, so no view is returned.
		return null;
	}

	/**
	 * One page of the errors or warnings of a device, each with its latest fault.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2PageResource<V2DeviceErrorWarning> errorWarningDetail(String deviceId, int startIndex, int pageSize, String warningType, String type, Long postTime)
			throws Exception {
		// The caller's access to this device is checked before anything is read.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		// Search text is null, so the name filter is blank; the device id is added to the shared
		// base fields.
		SelectCondition condition = makeErrorWarningCondition(type, null, null, null);
		condition.setDevice_id(deviceId);
		// postTime is in epoch milliseconds; null, zero or a negative value leaves the condition
		// without a post time.
		if (postTime != null && postTime > 0) {
			condition.setPost_time(new Timestamp(postTime));
		}
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("condition", condition);
		PagedListInfo pagedList = alarmManager.getPagedList(startIndex, pageSize, paramMap, "getErrorWarningList");
		List<ErrorWarning> entities = pagedList.getPagedResultList();

		List<V2DeviceErrorWarning> list = new ArrayList<V2DeviceErrorWarning>();
		for (ErrorWarning ew : entities) {
			V2DeviceErrorWarning resource = new V2DeviceErrorWarning(ew.getDevice_id(), ew.getFirst_fault_id(), ew.getLast_fault_id(), ew.getLevel());
			resource.setRecovered(ew.getRecovered());
			resource.setRecoveredTime(ew.getRecovered_time());
			resource.setCode(ew.getCode());
			resource.setLastFault(toV2Fault(ew.getLast_fault()));
			// First and last reported times arrive as strings; values not in JDBC timestamp form
			// come out null rather than failing.
			resource.setFirstReported(toTimestamp(ew.getFirst_reported()));
			resource.setLastReported(toTimestamp(ew.getLast_reported()));
			list.add(resource);
		}
		V2PageResource<V2DeviceErrorWarning> result = V2PageResource.createPageResource(list, pagedList, startIndex, pageSize);
		result.setRecordsReturned(list.size());
		result.setRecordsFiltered(pagedList.getTotalRowCount());
		return result;
	}

	/**
	 * One page of the faults a device reported under one error code, between two fault ids.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2PageResource<V2ClientFaultResource> errorWarningDetailHistory(String deviceId, String errorCode, String startId, String endId, int startIndex,
			int pageSize, String warningType, String type) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		// This condition is built by hand, without the role, organization or sort fields that
		// makeErrorWarningCondition sets; only device, code, type and user id go in.
		SelectCondition condition = new SelectCondition();
		condition.setDevice_id(deviceId);
		condition.setCode(errorCode);
		condition.setType(type);
		condition.setUser_id(SecurityUtils.getUserContainer().getUser().getUser_id());
		// A blank id leaves that bound unset; a non-numeric one throws NumberFormatException from
		// Long.valueOf, not a RestServiceException.
		if (StrUtils.isNotEmpty(startId)) {
			condition.setStart_id(Long.valueOf(startId));
		}
		if (StrUtils.isNotEmpty(endId)) {
			condition.setEnd_id(Long.valueOf(endId));
		}
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("condition", condition);
		PagedListInfo pagedList = alarmManager.getPagedList(startIndex, pageSize, paramMap, "getClientFaultHistoryList");
		List<ClientFaultEntity> faults = pagedList.getPagedResultList();

		List<V2ClientFaultResource> list = new ArrayList<V2ClientFaultResource>();
		for (ClientFaultEntity fault : faults) {
			list.add(toV2Fault(fault));
		}
		V2PageResource<V2ClientFaultResource> result = V2PageResource.createPageResource(list, pagedList, startIndex, pageSize);
		result.setRecordsReturned(list.size());
		result.setRecordsFiltered(pagedList.getTotalRowCount());
		return result;
	}

	/**
	 * Puts the given device groups under the warning rule; a group leaves any rule it was under
	 * before.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2CommonBulkResultResource<String, V2CommonDeleteFail> waringGroupUpdate(V2DeviceWarningGroupConf deviceWarningGroup) throws Exception {
		Long ruleId = deviceWarningGroup.getRuleId();
		// A null ruleId and an unknown one both give the same BAD_REQUEST error for ruleId.
		if (ruleId == null || ruleInfo.getWarningRuleInfo(ruleId) == null) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "ruleId");
		}
		if (deviceWarningGroup.getGroupIds() == null) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "groupIds");
		}

		V2CommonBulkResultResource<String, V2CommonDeleteFail> result = new V2CommonBulkResultResource<String, V2CommonDeleteFail>();
		List<String> successList = new ArrayList<String>();
		List<V2CommonDeleteFail> failList = new ArrayList<V2CommonDeleteFail>();
		// All current mappings of the rule are removed first; a false result counts as an error
		// only if the rule still has groups, so a rule that had no groups, where nothing is
		// deleted, passes.
		if (!ruleInfo.deleteGroupMapByRuleId(ruleId) && !ruleInfo.getGroupIdListByRuleId(ruleId).isEmpty()) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_DELETE_FAIL, "group mapped with ruleId");
		}
		// Each group is handled on its own: a failure is logged and added to failList with the
		// delete-fail code, and the other groups continue.
		for (Long groupId : deviceWarningGroup.getGroupIds()) {
			try {
				// Access is checked per group, so a group the caller may not reach fails alone.
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, groupId);
				// Dropping the group's existing mapping before adding the new one leaves the group
				// mapped to this rule alone.
				ruleInfo.deleteGroupMapByGroupId(new Long[] {groupId});
				ruleInfo.addMapGroupWarningRule(ruleId, groupId);
				successList.add(String.valueOf(groupId));
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE WARNING SERVICE][waringGroupUpdate] " + groupId, e);
				failList.add(deleteFail(String.valueOf(groupId), RestExceptionCode.INTERNAL_SERVER_ERROR_DELETE_FAIL.generateFormattedMessages("group"),
						RestExceptionCode.INTERNAL_SERVER_ERROR_DELETE_FAIL.getCode()));
			}
		}
		result.setSuccessList(successList);
		result.setFailList(failList);
		return result;
	}

	/**
	 * Validates the thresholds, writes the rule with addDeviceWarningRuleInfo, replaces its group
	 * mappings when ids are given, and builds the response from the request plus the stored group
	 * ids.
	 */
	private V2DeviceWarningRuleElementResoruce saveWarningRule(Long ruleId, V2DeviceWarningRuleElement element) throws Exception {
		// The element ids the catalogue knows; each threshold in the request must use one of them.
		List<String> knownElements = new ArrayList<String>();
		for (DeviceThreshold known : ruleInfo.getWarningRuleElementList()) {
			knownElements.add(known.getElement_id());
		}

		DeviceWarningRule rule = new DeviceWarningRule();
		rule.setRule_id(ruleId);
		rule.setRule_name(element.getRuleName());
		rule.setDevice_type(element.getDeviceType());
		rule.setRule_description(element.getRuleDescription());
		// When the request has no organization, the caller's root group is used.
		rule.setOrganization_id(element.getOrganizationId() != null ? element.getOrganizationId()
				: SecurityUtils.getUserContainer().getUser().getRoot_group_id());
		List<DeviceThreshold> thresholds = new ArrayList<DeviceThreshold>();
		// A null threshold list saves the rule with an empty list.
		if (element.getThresholdList() != null) {
			for (V2DeviceThreshold v2 : element.getThresholdList()) {
				// Blank and unknown element ids both give BAD_REQUEST for elementId, and because
				// this check runs before any write, one bad threshold means nothing is saved.
				if (StrUtils.nvl(v2.getElementId()).equals("")) {
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "elementId");
				}
				if (!knownElements.contains(v2.getElementId())) {
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "elementId");
				}
				DeviceThreshold threshold = new DeviceThreshold();
				threshold.setRule_id(ruleId);
				threshold.setElement_id(v2.getElementId());
				threshold.setElement_value(v2.getElementValue());
				threshold.setElement_type(v2.getElementType());
				threshold.setCondition(v2.getCondition());
				threshold.setMax_value(v2.getMaxValue());
				thresholds.add(threshold);
			}
		}
		rule.setThresholdList(thresholds);
		// A false result from the write becomes an SQL-error response, and group mappings are then
		// left as they were.
		if (!ruleInfo.addDeviceWarningRuleInfo(rule)) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}

		// Mappings change only when deviceGroupIds is present: null keeps the current ones, while
		// an empty list removes them all.
		if (element.getDeviceGroupIds() != null) {
			ruleInfo.deleteGroupMapByRuleId(ruleId);
			for (Long groupId : element.getDeviceGroupIds()) {
				// As in waringGroupUpdate, each group first leaves any other rule, so it ends up
				// mapped to this rule alone.
				ruleInfo.deleteGroupMapByGroupId(new Long[] {groupId});
				ruleInfo.addMapGroupWarningRule(ruleId, groupId);
			}
		}

		V2DeviceWarningRuleElementResoruce resource = new V2DeviceWarningRuleElementResoruce();
		resource.setRuleId(ruleId);
		resource.setRuleName(element.getRuleName());
		resource.setDeviceType(element.getDeviceType());
		resource.setRuleDescription(element.getRuleDescription());
		resource.setOrganizationId(rule.getOrganization_id());
		// Thresholds come from the entities built above rather than being reread, while group ids
		// are reread so they reflect the mappings just written.
		resource.setThresholdList(toV2Thresholds(thresholds));
		resource.setDeviceGroupIds(ruleInfo.getGroupIdListByRuleId(ruleId));
		return resource;
	}

	/**
	 * Common base for the error and warning queries: type, search text with null as blank, sort
	 * defaulting to client_time desc, and the caller's user id, role and root group.
	 */
	private SelectCondition makeErrorWarningCondition(String type, String searchText, String sortColumn, String sortOrder) {
		User user = SecurityUtils.getUserContainer().getUser();
		SelectCondition condition = new SelectCondition();
		condition.setType(type);
		condition.setSrc_name(StrUtils.nvl(searchText));
		condition.setSort_name(StrUtils.nvl(sortColumn).equals("") ? "client_time" : sortColumn);
		condition.setOrder_dir(StrUtils.nvl(sortOrder).equals("") ? "desc" : sortOrder);
		condition.setUser_id(user.getUser_id());
		condition.setRole_name(user.getRole_name());
		condition.setOrg_id(user.getRoot_group_id());
		return condition;
	}

	/**
	 * Any unparsable id, null included, becomes BAD_REQUEST for ruleId; for example "12" gives 12,
	 * while "abc" or "" throws.
	 */
	private Long toRuleId(String ruleId) throws RestServiceException {
		try {
			return Long.valueOf(ruleId);
		} catch (NumberFormatException e) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "ruleId");
		}
	}

	/**
	 * Builds one fail-list entry; used both for rule deletions and for group mappings.
	 */
	private V2CommonDeleteFail deleteFail(String id, String reason, String reasonCode) {
		V2CommonDeleteFail fail = new V2CommonDeleteFail();
		fail.setId(id);
		fail.setReason(reason);
		fail.setReasonCode(reasonCode);
		return fail;
	}

	/**
	 * Keeps no state; a null threshold list stays null rather than becoming empty, and group names
	 * and ids are copied as given.
	 */
	static V2DeviceWarningRule toV2Rule(DeviceWarningRule rule) {
		V2DeviceWarningRule v2 = new V2DeviceWarningRule();
		v2.setRuleId(rule.getRule_id());
		v2.setRuleName(rule.getRule_name());
		v2.setDeviceType(rule.getDevice_type());
		v2.setOrganizationId(rule.getOrganization_id());
		v2.setOrganizationName(rule.getOrganization_name());
		v2.setRuleDescription(rule.getRule_description());
		v2.setCreateDate(rule.getCreate_date());
		v2.setThresholdList(rule.getThresholdList() == null ? null : toV2Thresholds(rule.getThresholdList()));
		v2.setDeviceGroupList(rule.getDevice_group_list());
		v2.setDeviceGroupIds(rule.getDevice_group_ids());
		return v2;
	}

	/**
	 * Copies each threshold field by field, keeping list order; the list must not be null, and an
	 * empty one gives an empty result.
	 */
	static List<V2DeviceThreshold> toV2Thresholds(List<DeviceThreshold> thresholds) {
		List<V2DeviceThreshold> list = new ArrayList<V2DeviceThreshold>();
		for (DeviceThreshold threshold : thresholds) {
			V2DeviceThreshold v2 = new V2DeviceThreshold();
			v2.setRuleId(threshold.getRule_id());
			v2.setElementId(threshold.getElement_id());
			v2.setElementValue(threshold.getElement_value());
			v2.setElementType(threshold.getElement_type());
			v2.setCondition(threshold.getCondition());
			v2.setMaxValue(threshold.getMax_value());
			list.add(v2);
		}
		return list;
	}

	/**
	 * Null in gives null out, so callers can pass a missing fault straight through.
	 */
	private V2ClientFaultResource toV2Fault(ClientFaultEntity fault) {
		if (fault == null) {
			return null;
		}
		V2ClientFaultResource v2 = new V2ClientFaultResource();
		v2.setId(fault.getId());
		v2.setDeviceId(fault.getDeviceId());
		v2.setCategory(fault.getCategory());
		v2.setCode(fault.getCode());
		v2.setLevel(fault.getLevel());
		// clientTime is parsed from text by toTimestamp, while serverTime is copied as is.
		v2.setClientTime(toTimestamp(fault.getClientTime()));
		v2.setBodyFormat(fault.getBodyFormat());
		v2.setServerTime(fault.getServerTime());
		v2.setErrorScript(fault.getErrorScript());
		v2.setRecovered(fault.getRecovered());
		return v2;
	}

	// Times are stored as text in the JDBC form ("yyyy-mm-dd hh:mm:ss[.f]"); anything else is
	// left out.
	private Timestamp toTimestamp(String time) {
		// Null and empty strings give null before parsing is tried.
		if (StrUtils.nvl(time).equals("")) {
			return null;
		}
		try {
			// A date with no time part, or any free text, throws IllegalArgumentException here and
			// comes out null.
			return Timestamp.valueOf(time);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
