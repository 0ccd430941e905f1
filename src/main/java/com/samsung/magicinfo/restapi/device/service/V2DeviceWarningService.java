/*
 * Declares the REST service contract for device warning rules and device error/warning records. It
 * covers paged rule listing, rule element create/update/delete, group settings, error/warning
 * lists, detail and history pages, and an export. Paged queries take a start index, a page size
 * and a sort column/order, and return a V2PageResource.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.device.model.V2ClientFaultResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceErrorWarning;
import com.samsung.magicinfo.restapi.device.model.V2DeviceErrorWarningResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGetWarningResources;
import com.samsung.magicinfo.restapi.device.model.V2DeviceWarningGroupConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceWarningRule;
import com.samsung.magicinfo.restapi.device.model.V2DeviceWarningRuleElement;
import com.samsung.magicinfo.restapi.device.model.V2DeviceWarningRuleElementResoruce;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

public interface V2DeviceWarningService {
    V2DeviceGetWarningResources getWarningRuleElement(String warningGroupId) throws Exception;

    /**
     * Declares only SQLException, which is narrower than the Exception that most other methods
     * here throw, and it returns the shared ResponseBody type instead of a resource model.
     */
    ResponseBody warningRule(String deviceId, String log) throws SQLException;

    V2PageResource<V2DeviceWarningRule> getWarningRules(int startIndex, int pageSize, String searchText, String sortColumn, String sortOrder) throws Exception;

    V2DeviceWarningRuleElementResoruce createWarningRuleElement(V2DeviceWarningRuleElement ruleElement) throws Exception;

    V2DeviceWarningRuleElementResoruce updateWarningRuleElement(String warningRuleId, V2DeviceWarningRuleElement ruleElement) throws Exception;

    /**
     * Returns a bulk result typed with String entries for successes and V2CommonDeleteFail entries
     * for failures, the same shape that waringGroupUpdate returns.
     */
    V2CommonBulkResultResource<String, V2CommonDeleteFail> deleteWarningRuleElement(V2CommonIds notices) throws Exception;

    String updateDevGroup(String deviceId, String warningemailCc, String groupId) throws Exception;

    /**
     * Takes the warning types as a List<String>, whereas errorWarningDetailHistory takes its
     * warningTypes filter as a single String.
     */
    V2PageResource<V2DeviceErrorWarningResource> errorWarningList(int startIndex, int pageSize, String deviceId, String sortColumn, String sortOrder, String startDate,
            String endDate, List<String> warningTypes) throws Exception;

    V2DeviceWarningRule getWarningRuleElements() throws Exception;

    /**
     * Takes the HttpServletResponse alongside the filters, returns a ModelAndView rather than a
     * data resource, and is the only method here that declares no checked exception.
     */
    ModelAndView errorWarningExport(String deviceId, String startDate, HttpServletResponse response, String endDate, String warningType);

    /**
     * currentTime is a boxed Long, unlike the int paging arguments, so the declared type permits a
     * null value.
     */
    V2PageResource<V2DeviceErrorWarning> errorWarningDetail(String deviceId, int startIndex, int pageSize, String sortColumn, String sortOrder, Long currentTime)
            throws Exception;

    V2PageResource<V2ClientFaultResource> errorWarningDetailHistory(String deviceId, String warningTypes, String startDate, String endDate, int startIndex, int pageSize, String sortColumn, String sortOrder) throws Exception;

    V2CommonBulkResultResource<String, V2CommonDeleteFail> waringGroupUpdate(V2DeviceWarningGroupConf deviceWarningGroup) throws Exception;
}
