/*
 * Declares the operations behind the v2 dashboard REST endpoints: choosing which widgets a
 * dashboard shows and in what order, reading and editing notices, and gathering device, server,
 * content and deployment figures into the model resources. The interface holds no state, so any
 * user or session context an implementation needs does not come through these signatures. Most
 * methods declare throws Exception, so callers must catch or rethrow that general type.
 */
package com.samsung.magicinfo.restapi.dashboard.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;
import com.samsung.magicinfo.restapi.dashboard.model.V2ActiveWidgetResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2AddDashboardResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2BaseDashboard;
import com.samsung.magicinfo.restapi.dashboard.model.V2ConnectedDevicesResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DashboardDeviceStatusResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DashboardListResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DashboardStorageInfoResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DeleteDashboardResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DeviceCategoryErrorWarningResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DeviceHealthByDateResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DeviceHealthResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2DeviceSummaryResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2EnvironmentNoticeResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2EnvironmentPriorityResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2GetDeviceConnectResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2GetDeviceDayConnectResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2ListDashboardLoginInfoResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2ListDashboardNoticeInfoResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2MagicInfoUpdatesResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2NoticeResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2OrderedDashboardResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2ServerListResource;
import com.samsung.magicinfo.restapi.dashboard.model.V2SoftwareDeployInfo;
import com.samsung.magicinfo.restapi.dashboard.model.V2UnapprovedResource;

import java.sql.SQLException;
import java.util.List;

public interface V2DashboardService {

    ResponseBody listDashboardInfo();
    
    /**
     * Declares SQLException beside Exception, but since SQLException is itself an Exception,
     * callers only need to handle the broader type.
     */
    V2AddDashboardResource addDashboard(String widgetId) throws SQLException, Exception;
    
    V2DeleteDashboardResource deleteDashboard(String widgetId) throws SQLException;

    /**
     * Takes the new priority settings and returns the resulting ordered dashboard list in the same
     * call.
     */
    List<V2OrderedDashboardResource> updateDashboardPriority(V2EnvironmentPriorityResource updateResource) throws Exception;

    List<V2DashboardStorageInfoResource> listDashboardStorageInfo();
    
    /**
     * Returns the notices selected by the query filter together with a totalRecord count.
     */
    V2ListDashboardNoticeInfoResource listDashboardNoticeInfo(V2ListQueryFilter queryFilter) throws Exception;

    V2NoticeResource listEditNoticeInfo(String nID) throws Exception;

    /**
     * Returns nothing and declares no checked exception, so the caller receives no outcome.
     */
    void addMagicInfoUpdates(long uSeq);

    /**
     * Returns the created notice as a V2NoticeResource, the same type that listEditNoticeInfo and
     * deleteNoticeInfo return.
     */
    V2NoticeResource createNoticeInfo(V2EnvironmentNoticeResource environmentNotice, boolean isGoogle) throws Exception;

    V2NoticeResource deleteNoticeInfo(String nID) throws Exception;

    V2ListDashboardLoginInfoResource listDashboardLoginInfo();

    /**
     * Takes no group, while getDeviceConnectingInfo returns the same resource type narrowed by a
     * String group ID and a Float isSubGroup.
     */
    V2GetDeviceConnectResource getDeviceConnectionStatus() throws Exception;

    /**
     * Here the group ID is a Float and subgroups are chosen by a boolean, unlike the String and
     * Float pair of getDeviceConnectingInfo.
     */
    V2DeviceHealthByDateResource getDeviceErrorWarning(String deviceType, Float grpID, boolean includeSubGroups) throws Exception;

    V2GetDeviceDayConnectResource getDeviceDayConnect() throws Exception;

    V2GetDeviceConnectResource getDeviceConnectingInfo(String grpID, Float isSubGroup) throws Exception;

    V2DeviceSummaryResource getDeviceSummaryInfo(Boolean includeSubgroups) throws Exception;

    List<V2BaseDashboard> getAvailableDashboardList() throws Exception;

    List<V2OrderedDashboardResource> getMyDashboardList() throws Exception;

    /**
     * Returns a list of server summaries, while each of the four methods after it returns a single
     * V2ServerListResource.
     */
    List<V2ServerListResource> getExternalServersInfo() throws Exception;

    V2ServerListResource getDashboardRMServerInfo() throws Exception;

    V2ServerListResource getDashboardDatalinkServerInfo() throws Exception;

    V2ServerListResource getDashboardEdgeServerInfo() throws Exception;

    V2ServerListResource getDashboardInsightServerInfo() throws Exception;

    V2DashboardListResource getDashboardPlaylistInfo() throws Exception;

    V2DashboardListResource getDashboardScheduleInfo() throws Exception;

    V2DashboardListResource getDashboardContentInfo() throws Exception;

    V2DashboardListResource getDashboardRuleSetInfo() throws Exception;

    V2SoftwareDeployInfo getSoftwareDeployInfo() throws Exception;

    List<V2DeviceHealthByDateResource> getErrorWarningDailyStatics() throws Exception;

    List<V2DeviceCategoryErrorWarningResource> getHealthCategoryStaticInfo() throws Exception;

    List<V2UnapprovedResource> getUnapprovedResources() throws Exception;

    List<V2DashboardListResource> getDashboardContentsInfo() throws Exception;

    /**
     * Pairs with setWidgetActiveStatus, which takes a list of the same resource type.
     */
    List<V2ActiveWidgetResource> getWidgetActiveStatus() throws Exception;

    void setWidgetActiveStatus(List<V2ActiveWidgetResource> dashboardActiveStatus) throws Exception;

    /**
     * Takes the same subgroup flag as getDeviceHealthResourceByDeviceType and returns one resource
     * per entry in a list.
     */
    List<V2ConnectedDevicesResource> getConnectedDevicesByDeviceType(boolean includeSubgroups) throws Exception;

    V2DashboardDeviceStatusResource getDeviceConnectionAndHealthStatus() throws Exception;

    List<V2DeviceHealthResource> getDeviceHealthResourceByDeviceType(boolean includeSubgroups) throws Exception;

    List<V2MagicInfoUpdatesResource> getAllMagicInfoUpdates() throws Exception;
}
