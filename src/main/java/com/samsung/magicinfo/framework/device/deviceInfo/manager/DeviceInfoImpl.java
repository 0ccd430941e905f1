/*
 * Gives the rest of the program its device data operations by implementing DeviceInfo over a
 * single DeviceDao, and most methods pass their arguments straight to the dao method of the same
 * or a similar name and return its result. A shared instance, created lazily with a null session,
 * serves getInstance(). getInstance(SqlSession) builds a fresh object whose dao is bound to the
 * caller's session. A smaller set of methods add logic of their own: creating a missing device
 * model before saving operation info, choosing a paged query by section name, pushing device
 * counts up through parent groups, and splitting a user's group list into fixed-size slices.
 * Others fall back to defaults when a lookup fails, fill in a device's organization the first time
 * it is checked, or spread a DeviceControl across the configuration managers for each area.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.BackupPlayEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceCode;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceControl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceLogCollectEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceLoopOutEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMemo;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceModel;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSboxResource;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTag;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DisasterAlertStatusEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.RmMonitoring;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SimpleDisasterAlertStatusEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceGeneralConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceGeneralConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayoutMonitor;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;
import com.samsung.magicinfo.framework.monitoring.service.MonitoringServiceActivity;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;
import com.samsung.magicinfo.framework.setup.entity.ServerDeviceReportEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.rms.model.DeviceFilter;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/**
 * Holds no cached device data of its own. Every result comes from the dao field or, for
 * configuration writes and organization lookups, from the shared instances of other managers, so
 * all state lives behind those objects.
 */
public class DeviceInfoImpl implements DeviceInfo {

    /**
     * Receives the exceptions this class catches and does not rethrow, such as a failed model
     * insert, a failed expiry-date query or a getter that throws in checkEmptyEntity, so those
     * failures show up only in the log.
     */
    Logger logger = LoggingManagerV2.getLogger(DeviceInfoImpl.class);

    /**
     * Shared object returned by the no-argument getInstance(). It stays null until the first such
     * call and is not replaced afterwards; objects from getInstance(SqlSession) are never stored
     * here.
     */
    private static DeviceInfoImpl instance;
    /**
     * Selects the query path for the guarded methods. The constructor sets it to 0. Methods that
     * test it call the dao when it is 0 and otherwise return a fallback of null, 0, an empty
     * string or false, depending on the return type.
     */
    private int daoType = 0;
    /**
     * Data-access object used by nearly every method. It is created once in the constructor with
     * the session given to getInstance, so all calls through one object share that session.
     */
    private DeviceDao dao = null;

    /**
     * Synchronized so that two threads making the first call at the same time cannot each build an
     * object. Later calls return the same object, whose dao was given a null session.
     */
    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfoImpl(null);
        }
        return instance;
    }

    /**
     * Builds a new object on every call instead of reusing the shared one, so the dao inside uses
     * exactly the session passed in. Callers that want several calls to go through one session
     * must keep and reuse the returned object.
     */
    public static DeviceInfo getInstance(SqlSession session) {
        return new DeviceInfoImpl(session);
    }

    /**
     * Private, so objects come only from the two getInstance methods. The field initializer leaves
     * dao null, so the guard passes for each new object and the dao is built with the given
     * session.
     */
    private DeviceInfoImpl(SqlSession session) {
        if (dao == null) {
            daoType = 0;
            dao = new DeviceDao(session);
        }
    }

    @Override
    public boolean addDevice(Device device) throws SQLException {
        return dao.addDevice(device);
    }

    @Override
    public boolean addChildDevice(Device device) throws SQLException {
        return dao.addChildDevice(device);
    }

    @Override
    public boolean addChildDevice(List<Device> devices) throws SQLException {
        return dao.addChildDevice(devices);
    }

    @Override
    public boolean addDeviceModel(DeviceModel deviceModel) throws SQLException, ConfigException {
        return dao.addDeviceModel(deviceModel);
    }

    @Override
    public boolean addDeviceOperationInfo(Device device) throws SQLException {
        // Makes sure a model row exists for the device's model name before the operation info is
        // stored. A null or empty model name skips the lookup entirely, and a name that
        // getDeviceModel already finds causes no insert.
        if (device.getDevice_model_name() != null && !device.getDevice_model_name().equals("")) {
            DeviceModel deviceModel = dao.getDeviceModel(device.getDevice_model_name());
            if (deviceModel == null) {
                deviceModel = new DeviceModel();
                // A missing model is built from the device alone. Creator and vendor get fixed
                // values, the model type is set to the same text as the model name, and the model
                // code is copied from the device. For example, a device reporting name X and code
                // C yields a model with name X, type X and code C.
                deviceModel.setCreator_id("admin");
                deviceModel.setVendor("SEC");
                deviceModel.setDevice_model_name(device.getDevice_model_name());
                deviceModel.setDevice_model_type(device.getDevice_model_name());
                deviceModel.setDevice_model_code(device.getDevice_model_code());
                // An insert failure is logged and swallowed, so the operation info below is still
                // written even when the model row could not be created.
                try {
                    dao.addDeviceModel(deviceModel);
                } catch (Exception e) {
                    logger.error("", e);
                }
            }
        }

        // Runs whether a model was found, created or failed to insert. Only this call's boolean
        // reaches the caller, so a model insert failure never changes the return value.
        return dao.addDeviceOperationInfo(device);
    }

    @Override
    public boolean setUnapprovedGroupCode(String deviceId, Long unapprovedGroupCode) throws SQLException {
        return dao.setUnapprovedGroupCode(deviceId, unapprovedGroupCode);
    }

    @Override
    public boolean deleteDevice(String deviceId) throws SQLException {
        // The device code is removed only when the device delete reports true. On false the code
        // stays and false is returned. An exception from the code delete propagates after the
        // device delete has already run.
        boolean result = dao.deleteDevice(deviceId);
        if(result) {
            dao.deleteDeviceCode(deviceId);
        }
        return result;
    }

    @Override
    public boolean addVwtInfo(VwlLayoutMonitor vwlLayoutMonitor, String deviceId) throws SQLException {
        return dao.addVwtInfo(vwlLayoutMonitor, deviceId);
    }

    @Override
    public boolean deleteDeviceGroupMapping(String deviceId, int group_id) throws SQLException {
        return dao.deleteDeviceGroupMapping(deviceId, group_id);
    }

    @Override
    public boolean deleteDeviceModel(String device_model_name) throws SQLException {
        return dao.deleteDeviceModel(device_model_name);
    }

    @Override
    public boolean deleteDeviceModels(String[] device_model_names) throws SQLException, ConfigException {
        return dao.deleteDeviceModels(device_model_names);
    }

    @Override
    public boolean deleteDevices(String[] deviceSN) throws SQLException {
        // Unlike deleteDevice, the batch delete does not also remove device code rows in this
        // class.
        return dao.deleteDevices(deviceSN);
    }

    @Override
    public int getCntEqualDevName(String deviceName, Long orgGroupId) throws SQLException {
        return dao.getCntEqualDevName(deviceName, orgGroupId);
    }

    @Override
    public int getCntModelByModelCode(String modelCode) throws Exception {
        return dao.getCntModelByModelCode(modelCode);
    }

    @Override
    public Device getDevice(String deviceId) throws SQLException {
        return dao.getDevice(deviceId);
    }

    @Override
    public Device getDeviceFromDB(String deviceId) throws SQLException {
        return dao.getDeviceFromDB(deviceId);
    }

    @Override
    public Device getDeviceWithGroupId(String deviceId) throws SQLException {
        return dao.getDeviceWithGroupId(deviceId);
    }

    /**
     * Gives the same result as getDeviceWithGroupId, since both call the same dao method with the
     * same argument.
     */
    @Override
    public Device getMonitoringViewDevice(String deviceId) throws SQLException {
        return dao.getDeviceWithGroupId(deviceId);
    }

    @Override
    public Map getDeviceAndModel(String deviceId) throws SQLException {
        return dao.getDeviceAndModel(deviceId);
    }

    @Override
    public DeviceGeneralConf getDeviceGeneralConf(String deviceId) throws SQLException {
        return dao.getDeviceGeneralConf(deviceId);
    }

    @Override
    public DeviceGeneralConf getDeviceGeneralConf(String deviceId, boolean refresh) throws SQLException {
        // The refresh flag is passed through unchanged. The one-argument form calls the dao's own
        // one-argument overload, so the default behaviour is the dao's.
        return dao.getDeviceGeneralConf(deviceId, refresh);
    }

    @Override
    public DeviceGeneralConf getDeviceTypeInfo(String deviceId) throws SQLException {
        return dao.getDeviceTypeInfo(deviceId);
    }

    @Override
    public List<DeviceGeneralConf> getListDeviceGeneralConf(List<String> deviceIds) throws SQLException {
        return dao.getListDeviceGeneralConf(deviceIds);
    }

    @Override
    public List<Device> getDeviceList() throws SQLException {
        return dao.getDeviceList();
    }

    @Override
    public List<String> getChildDeviceIdList(String deviceId) throws SQLException {
        return dao.getChildDeviceIdList(deviceId);
    }

    /**
     * startPos and pageSize are passed through unchanged by this and the other paged list methods.
     * This class checks no ranges, so their meaning and bounds are those of the dao.
     */
    @Override
    public PagedListInfo getDeviceList(int startPos, int pageSize) throws SQLException, ConfigException {
        return dao.getDeviceList(startPos, pageSize);
    }

    @Override
    public PagedListInfo getDeviceList(int startPos, int pageSize, String modelName, String modelCode, String deviceId) throws SQLException, ConfigException {
        return dao.getDeviceList(startPos, pageSize, modelName, modelCode, deviceId);
    }

    @Override
    public PagedListInfo getDeviceListByGroup(int startPos, int pageSize, String modelName, Long groupId, String deviceId) throws SQLException, ConfigException {
        return dao.getDeviceListByGroup(startPos, pageSize, modelName, groupId, deviceId);
    }

    @Override
    public List<Device> getDeviceListByGroupId(Long groupId) throws SQLException {
        // Falls back to null rather than an empty list when daoType is not 0, so callers that
        // iterate the result must check for null.
        if (daoType == 0) {
            return dao.getDeviceListByGroupId(groupId);
        }
        return null;
    }

    @Override
    public List<DeviceTag> getDeviceAndTagListByGroupId(Long groupId) throws SQLException {
        return dao.getDeviceAndTagListByGroupId(groupId);
    }

    @Override
    public Long getDeviceUnapprovedGroupCode(String deviceId) throws SQLException {
        return dao.getDeviceUnapprovedGroupCode(deviceId);
    }

    @Override
    public List<DeviceTag> getDeviceAndTagListByGroupIds(Long[] groupIds) throws SQLException {
        return dao.getDeviceAndTagListByGroupIds(groupIds);
    }

    @Override
    public List<DeviceTag> getDeviceAndTagListByDeviceIds(String[] deviceIds) throws SQLException {
        // Sets the tag-kind flag to false. The two-argument overload lets the caller choose it,
        // and a null Boolean reaches the dao unchanged.
        return dao.getDeviceAndTagListByDeviceIds(deviceIds, false);
    }

    @Override
    public List<DeviceTag> getDeviceAndTagListByDeviceIds(String[] deviceIds, Boolean isVarTag) throws SQLException {
        return dao.getDeviceAndTagListByDeviceIds(deviceIds, isVarTag);
    }

    @Override
    public List<Device> getDeviceListByModelName(String ModelName) throws SQLException {
        return dao.getDeviceListByModelName(ModelName);
    }

    @Override
    public List<Device> getDeviceListByModelNameAndType(String ModelName, String DeviceType, String organization) throws SQLException {
        return dao.getDeviceListByModelNameAndType(ModelName, DeviceType, organization);
    }

	@Override
    public List<Device> getDeviceListByModelNameAndGroup(String ModelName, int GroupID)	throws SQLException {
        return dao.getDeviceListByModelNameAndGroup(ModelName, GroupID);
    }

	@Override
	public Device getDeviceMinInfo(String deviceId) throws SQLException {
		Device result = null;
		result = dao.getDeviceMinInfo(deviceId);
		return result;
	}
	
    @Override
    public DeviceModel getDeviceModel(String device_model_name) throws SQLException {
        return dao.getDeviceModel(device_model_name);
    }

    @Override
    public PagedListInfo getDeviceModelList(int startPos, int pageSize, String device_model_code) throws SQLException, ConfigException {
        return dao.getDeviceModelList(startPos, pageSize, device_model_code);
    }

    @Override
    public List<DeviceModel> getDeviceModelList(String device_model_code) throws SQLException {
        return dao.getDeviceModelList(device_model_code);
    }

    @Override
    public List<Map<String, String>> getConnectedDeviceModelNameList() throws SQLException {
        return dao.getConnectedDeviceModelNameList();
    }

    @Override
    public List<Map<String, String>> getConnectedDeviceModelNameListTypeS(String deviceType, String organization) throws SQLException {
        return dao.getConnectedDeviceModelNameListTypeS(deviceType, organization);
    }

    @Override
    public List<Map<String, String>> getDeviceModelNameList() throws SQLException {
        return dao.getDeviceModelNameList();
    }

    @Override
    public String getDeviceNameById(String deviceId) throws SQLException {
        return dao.getDeviceNameById(deviceId);
    }

    @Override
    public Device getDeviceOperationInfo(String deviceId) throws SQLException {
        return dao.getDeviceOperationInfo(deviceId);
    }

    @Override
    public List<Device> getDMInfo(String device_id) throws SQLException {
        return dao.getDMInfo(device_id);
    }

    @Override
    public String getModelNameByDeviceId(String deviceId) throws SQLException {
        return dao.getModelNameByDeviceId(deviceId);
    }

    @Override
    public List<DeviceModel> getModelNameListByDeviceId(String deviceId) throws SQLException {
        return dao.getModelNameListByDeviceId(deviceId);
    }

    @Override
    public List<DeviceMonitoring> getMonitoringInfoListByDeviceId(String deviceId) throws SQLException {
        return dao.getMonitoringInfoListByDeviceId(deviceId);
    }

    @Override
    public boolean getDeviceApprovalStatusByDeviceId(String deviceId) throws SQLException {
        return dao.getDeviceApprovalStatusByDeviceId(deviceId);
    }

    @Override
    public List<DeviceMonitoring> getMonitoringInfoByDeviceIdList(String[] deviceId) throws SQLException {
        return dao.getMonitoringInfoByDeviceIdList(deviceId);
    }

    @Override
    public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws SQLException, ConfigException {
        // Picks one query by the exact, case-sensitive section name. An unknown name or a daoType
        // other than 0 leaves the result null. A null section throws NullPointerException at the
        // first comparison.
        PagedListInfo pagedListInfo = null;

        if (daoType == 0) {
            if (section.equals("getApprovedDeviceList")) {
                pagedListInfo = dao.getApprovedDeviceList(startPos, pageSize, condition);
            } else if (section.equals("getNonApprovedDeviceList")) {
                pagedListInfo = dao.getNonApprovedDeviceList(startPos, pageSize, condition);
            } else if (section.equals("getApprovedDeviceListWithFilter")) {
                pagedListInfo = dao.getApprovedDeviceListWithFilter(startPos, pageSize, condition);
            } else if (section.equals("getNonApprovedPremiumOnlyDeviceListLimit")) {
                pagedListInfo = dao.getNonApprovedPremiumOnlyDeviceListLimit(startPos, pageSize, condition);
            } else if (section.equals("getNonApprovedPremiumOnlyDeviceListLimitOpenAPI")) {
                pagedListInfo = dao.getNonApprovedPremiumOnlyDeviceListLimitOpenAPI(startPos, pageSize, condition);
            } else if (section.equals("getNonApprovedDeviceListLimit")) {
                pagedListInfo = dao.getNonApprovedDeviceListLimit(startPos, pageSize, condition);
            } else if (section.equals("getDeviceMonitoringList")) {
                pagedListInfo = dao.getDeviceMonitoringList(startPos, pageSize, condition );
            } else if (section.equals("selBindingDeviceList")) {
                // This section has no single paged dao call, so the total count and the requested
                // page are fetched by two separate queries. The page rows and the full count are
                // then combined into one PagedListInfo.
                int totCount = dao.getBindingDeviceListCnt(condition);
                List resList = dao.getBindingDeviceListPage(condition, startPos, pageSize);
                pagedListInfo = new PagedListInfo(resList, totCount);
            } else if (section.equals("getNonApprovedDevice")) {
                // Uses the same dao query as the getNonApprovedDeviceList section, so both section
                // names return identical pages for the same arguments.
                pagedListInfo = dao.getNonApprovedDeviceList(startPos, pageSize, condition);
            } else if (section.equals("getCheckDeviceListTimezone")) {
                // The device_type condition is a comma-separated value, turned into text with
                // toString and split into a filter array. For example "A,B" becomes ["A", "B"],
                // and a value without commas becomes a one-element array. A missing or null entry
                // passes a null filter to the dao. The five check sections that follow prepare
                // their filter the same way.
                String[] deviceTypeFilter = null;
				if (condition.get("device_type") != null) {
					deviceTypeFilter = condition.get("device_type").toString().split(",");
				}
				pagedListInfo = dao.getCheckDeviceListTimezone(startPos, pageSize, condition, deviceTypeFilter);
            } else if (section.equals("getCheckDeviceListStorage")) {
                String[] deviceTypeFilter = null;
				if (condition.get("device_type") != null) {
					deviceTypeFilter = condition.get("device_type").toString().split(",");
				}
				pagedListInfo = dao.getCheckDeviceListStorage(startPos, pageSize, condition, deviceTypeFilter);
            } else if (section.equals("getCheckDeviceListSchedule")) {
                String[] deviceTypeFilter = null;
				if (condition.get("device_type") != null) {
					deviceTypeFilter = condition.get("device_type").toString().split(",");
				}
				pagedListInfo = dao.getCheckDeviceListSchedule(startPos, pageSize, condition, deviceTypeFilter);
            } else if (section.equals("getCheckDeviceListScheduleFail")) {
                String[] deviceTypeFilter = null;
				if (condition.get("device_type") != null) {
					deviceTypeFilter = condition.get("device_type").toString().split(",");
				}
				pagedListInfo = dao.getCheckDeviceListScheduleFail(startPos, pageSize, condition, deviceTypeFilter);
            } else if (section.equals("getCheckDeviceListContent")) {
                String[] deviceTypeFilter = null;
				if (condition.get("device_type") != null) {
					deviceTypeFilter = condition.get("device_type").toString().split(",");
				}
				pagedListInfo = dao.getCheckDeviceListContent(startPos, pageSize, condition, deviceTypeFilter);
            } else if (section.equals("getCheckDeviceListReservationScheduleFail")) {
                String[] deviceTypeFilter = null;
				if (condition.get("device_type") != null) {
					deviceTypeFilter = condition.get("device_type").toString().split(",");
				}
				pagedListInfo = dao.getCheckDeviceListReservationScheduleFail(startPos, pageSize, condition, deviceTypeFilter);
            } else if (section.equals("getCheckUpcomingExpiryDate")) {
                // Any exception from this query, checked or not, is logged and swallowed, leaving
                // the result null instead of failing the call. The device variant in the next
                // section does the same.
                try{
                	pagedListInfo = dao.getCheckUpcomingExpiryDate(startPos, pageSize, condition);
                }catch( Exception e ){
                	logger.error("",e);
                }
            } else if (section.equals("getCheckUpcomingExpiryDateDevice")) {
                try{
                	pagedListInfo = dao.getCheckUpcomingExpiryDateDevice(startPos, pageSize, condition);
                }catch( Exception e ){
                	logger.error("",e);
                }
            } else if (section.equals("checkUpcomingExpiryDatePlaylist")) {
             	// Unlike the two expiry-date sections above, this call is not wrapped, so its
             	// exceptions reach the caller.
             	pagedListInfo = dao.getCheckUpcomingExpiryDatePlaylist(startPos, pageSize, condition);
            }  
        }
        // Null when no section matched, when daoType is not 0, or when an expiry-date query
        // failed. The return value alone does not tell these cases apart.
        return pagedListInfo;
    }

    @Override
    public List<Map<String, String>> getRuleVersionList() throws SQLException {
        return dao.getRuleVersionList();
    }

    @Override
    public List<Map<String, String>> getAppVersionList() throws SQLException {
        return dao.getAppVersionList();
    }

    @Override
    public List<Map<String, String>> getAppVersionListByDeviceType(String device_type) throws SQLException {
        return dao.getAppVersionListByDeviceType(device_type);
    }

    @Override
    public List<Map<String, String>> getAppVersionListBy(Map map) throws SQLException {
        return dao.getAppVersionListBy(map);
    }

    @Override
    public List<String> getDeviceModelNameListBy(Map map) throws SQLException {
        // Reduces each row map to its DEVICE_MODEL_NAME value and keeps the dao's row order. An
        // empty row list gives an empty list, a row without that key adds a null entry, and a
        // non-String value fails the cast.
        List<Map<String, String>> list = dao.getDeviceModelNameListBy(map);
        List<String> deviceModelNameList = new ArrayList<String>();
        for (Map resultMap : list) {
            deviceModelNameList.add((String) resultMap.get("DEVICE_MODEL_NAME"));
        }
        return deviceModelNameList;
    }

    @Override
    public boolean moveDevice(String deviceId, int new_parent_group_id) throws SQLException {
        return dao.moveDevice(deviceId, new_parent_group_id);
    }

    @Override
    public boolean setDevice(Device device) throws SQLException {
    	return dao.setDevice(device, true);
    }
    
    @Override
	public boolean setDeviceForApproval(Map map) throws SQLException, ConfigException {
		return dao.setDeviceForApproval(map);
	}

    /**
     * Adds count to the group and, only if that add reports true, repeats the same step for every
     * parent listed for the group, so one call can update a whole chain of ancestors. For example,
     * adding 3 to group 12 whose parent is 4 adds 3 to group 12, then recurses on group 4 and its
     * parents. The walk stops at a group whose add returns false or whose parent list is null or
     * empty.
     */
    @Override
    public void deviceTotalCount(long groupId, int count) throws SQLException {
        if (addDeviceTotalCount(groupId, count)) {
            List<Map> pgroupIdLists = dao.getPgorupIdLIsts(groupId);
            if (pgroupIdLists != null) {
                for (int i = 0; i < pgroupIdLists.size(); i++) {
                    // P_GROUP_ID must come back as a Long for this cast, and a null value fails
                    // when it is unboxed to long.
                    long pGroupId = (Long) pgroupIdLists.get(i).get("P_GROUP_ID");
                    deviceTotalCount(pGroupId, count);
                }
            }
        }
    }

    /**
     * Changes only the given group. Unlike deviceTotalCount, it does not walk up to the parent
     * groups.
     */
    @Override
    public void removeDeviceTotalCount(long groupId, int count) throws SQLException {
        dao.removeDeviceTotalCount(groupId, count);
    }

    @Override
    public long getDeviceTotalCount(long groupId) throws SQLException {
        return dao.getDeviceTotalCount(groupId);
    }

    @Override
    public boolean addDeviceTotalCount(long groupId, int count) throws SQLException {
        return dao.addDeviceTotalCount(groupId, count);
    }

    @Override
    public int setDeviceGroupId(Map map) throws SQLException {
        return dao.setDeviceGroupId(map);
    }

    @Override
    public boolean setDeviceModel(DeviceModel deviceModel) throws SQLException {
        return dao.setDeviceModel(deviceModel);
    }

    @Override
    public boolean setDeviceNameAndLocation(String device_id, String device_name, String location, String map_location, String deviceModelName) throws SQLException {
        return dao.setDeviceNameAndLocation(device_id, device_name, location, map_location, deviceModelName);
    }

    @Override
    public boolean setDeviceOperationInfo(Device device) throws SQLException {
        if (device.getDevice_model_name() != null && !device.getDevice_model_name().equals("")) {
            String modelName = null;
            // A LITE_ prefix is removed before the model lookup, so "LITE_XYZ" is checked and
            // created as model "XYZ". The device object keeps its original name and is saved with
            // it below. addDeviceOperationInfo does no such stripping.
            if (device.getDevice_model_name().startsWith("LITE_")) {
                modelName = device.getDevice_model_name().substring("LITE_".length());
            } else {
                modelName = device.getDevice_model_name();
            }

            DeviceModel deviceModel = dao.getDeviceModel(modelName);
            if (deviceModel == null) {
                deviceModel = new DeviceModel();
                // Creates the missing model with the same fixed creator and vendor as
                // addDeviceOperationInfo, using the stripped name as both model name and model
                // type.
                deviceModel.setCreator_id("admin");
                deviceModel.setVendor("SEC");
                deviceModel.setDevice_model_name(modelName);
                deviceModel.setDevice_model_type(modelName);
                deviceModel.setDevice_model_code(device.getDevice_model_code());
                try {
                    // The model is inserted through the shared getInstance() object rather than
                    // this object's dao. The insert therefore goes through the dao built with a
                    // null session, even when this object was created for a specific session.
                    DeviceInfo premiumDao = DeviceInfoImpl.getInstance();
                    premiumDao.addDeviceModel(deviceModel);
                } catch (Exception e) {
                	// A failure to add the model is only logged, and the operation info below is
                	// still saved.
                	logger.error("",e);
                }
            }
        }

        return dao.setDeviceOperationInfo(device);
    }

    @Override
    public boolean updateDiskspaceChannel(String deviceId, long disk_space, String channel) throws SQLException {
        return dao.updateDiskspaceChannel(deviceId, disk_space, channel);
    }

    @Override
    public boolean setDevicePostBootstrap(Device device) throws SQLException, ConfigException {
    	return dao.setDevicePostBootstrap(device, true);
    }

    @Override
    public int setIsApproved(Map map) throws SQLException {
        return dao.setIsApproved(map);
    }

    @Override
    public int setNameDeviceAndModel(Map map) throws SQLException, ConfigException {
        return dao.setNameDeviceAndModel(map);
    }

    @Override
    public boolean setLastConnectionTime(String deviceId) throws SQLException, ConfigException {
        return dao.setLastConnectionTime(deviceId);
    }

    @Override
    public List<Map<String, String>> getFirmwareVersionList() throws SQLException {
        return dao.getFirmwareVersionList();
    }

    @Override
    public List<Map<String, String>> getOSImageVersionList() throws SQLException {
        return dao.getOSImageVersionList();
    }

    @Override
    public List getDeviceResolutionList(String deviceType) throws SQLException {
        return dao.getDeviceResolutionList(deviceType);
    }

    @Override
    public List getBindingDeviceList(Map map) throws SQLException {
        return dao.getBindingDeviceList(map);
    }

    @Override
    public List getBindingDeviceListPage(Map map, int startPos, int pageSize) throws SQLException {
        return dao.getBindingDeviceListPage(map, startPos, pageSize);
    }

    @Override
    public int getBindingDeviceListCnt(Map map) throws SQLException {
        return dao.getBindingDeviceListCnt(map);
    }

    @Override
    public int getAllDeviceCount(String deviceType) throws SQLException {
        return dao.getAllDeviceCount(deviceType);
    }

    @Override
    public int getAllDeviceCountByOrganization(String deviceType, String organization) throws SQLException {
        // ROOT in any letter case is answered with the unfiltered count across all organizations.
        // Any other value, including null, goes to the per-organization query.
        if ("ROOT".equalsIgnoreCase(organization)) {
            return dao.getAllDeviceCount(deviceType);
        }

        return dao.getAllDeviceCountByOrganization(deviceType, organization);
    }

    @Override
    public int getApprovalDeviceCount(String deviceType) throws SQLException {
        return dao.getApprovalDeviceCount(deviceType);
    }

    @Override
    public int getNonApprovalDeviceCount(String deviceType) throws SQLException {
        return dao.getNonApprovalDeviceCount(deviceType);
    }

    /**
     * Returns 0 without querying when daoType is not 0. The extra-display count below follows the
     * same rule.
     */
    @Override
    public int getApprovalPremiumDeviceCount() throws SQLException {
        if (daoType == 0) {
            return dao.getApprovalPremiumDeviceCount();
        }
        return 0;
    }

    @Override
    public int getApprovalExtraDisplayDeviceCount() throws SQLException {
        if (daoType == 0) {
            return dao.getApprovalExtraDisplayDeviceCount();
        }
        return 0;
    }

    @Override
    public List<DeviceModel> getModelNameListByModelCode(String device_model_code) throws SQLException {
        return dao.getModelNameListByModelCode(device_model_code);
    }

    @Override
    public int setApprovalWithSeq(Map map) throws SQLException, ConfigException {
        return dao.setApprovalWithSeq(map);
    }

    @Override
    public boolean addDeviceBindingInfo(Device device) throws SQLException {
        return dao.addDeviceBindingInfo(device);
    }

    @Override
    public boolean deleteDeviceBindingInfo(String deviceId) throws SQLException {
        return dao.deleteDeviceBindingInfo(deviceId);
    }

    @Override
    public List<DeviceMonitoring> getDeviceMonitoringFilterList(SelectCondition condition) throws SQLException, ConfigException {
        return dao.getDeviceMonitoringFilterList(condition);
    }

    @Override
    public List<DeviceGeneralConf> getApprovedDeviceFilterList(SelectCondition condition) throws SQLException, ConfigException {
        return dao.getApprovedDeviceFilterList(condition);
    }

    @Override
    public boolean setShutDownConnectionTime(String deviceId) throws SQLException {
        // Starts from 10, the value in minutes that the log messages name, so the dao still gets a
        // usable interval when the lookup fails.
        Long monInterval = 10L;

        // Only an SQLException from the interval lookup is caught and replaced by the default. Any
        // other exception propagates to the caller.
        try {
            monInterval = dao.getDeviceMonitoringInterval(deviceId);
        } catch (SQLException e) {
            logger.error("Cannot get Mointoring Interval from DB (Device ID : " + deviceId + ")");
            logger.error("Default value 10(min) is passed to dao.setShutDownConnectionTime() to calc last connection time");
        }

        // A stored interval that is null also gets the default, so the dao always receives a
        // non-null value. For example, a device with no interval set yields 10, and one with 5
        // stored yields 5.
        if (monInterval == null) {
            monInterval = 10L;
        }

        return dao.setShutDownConnectionTime(deviceId, monInterval);
    }

    @Override
    public String getDeviceModelCodeByDeviceId(String deviceId) throws SQLException {
        return dao.getDeviceModelCodeByDeviceId(deviceId);
    }

    @Override
    public String getDeviceGroupIdByDeviceId(String deviceId) throws SQLException {
        return dao.getDeviceGroupIdByDeviceId(deviceId);
    }

    @Override
    public boolean deleteDeviceBindingInfo() throws SQLException {
        return dao.deleteDeviceBindingInfo();
    }

    @Override
    public List getDeviceIdGroupIdByDeviceName(String deviceName) throws SQLException {
        return dao.getDeviceIdGroupIdByDeviceName(deviceName);
    }

    @Override
    public int getCntApprovedDeviceList(Map condition) throws SQLException {
        int result = 0;
        result = dao.getCntApprovedDeviceList(condition);
        return result;
    }

    @Override
    public List<Map<String, String>> getDeviceModelTypeList() throws SQLException {
        return dao.getDeviceModelTypeList();
    }

    @Override
    public String getProgramIdByDeviceId(String deviceId) throws SQLException {
        return dao.getProgramIdByDeviceId(deviceId);
    }

    /**
     * Falls back to an empty string rather than null when daoType is not 0; getVwtFileName falls
     * back to null instead.
     */
    @Override
    public String getEventScheduleIdByDeviceId(String deviceId) throws SQLException {
        if (daoType == 0) {
            return dao.getEventScheduleIdByDeviceId(deviceId);
        }
        return "";
    }

    @Override
    public String getScheduleIdByProgramId(String programId) throws SQLException {
        return dao.getScheduleIdByProgramId(programId);
    }

    @Override
    public long getVersionByProgramId(String programId) throws SQLException {
        return dao.getVersionByProgramId(programId);
    }

    @Override
    public String getApprovalByDeviceId(String deviceId) throws SQLException {
        return dao.getApprovalByDeviceId(deviceId);
    }

    @Override
    public List getDeviceIdByDesc(String deviceType) throws SQLException {
        return dao.getDeviceIdByDesc(deviceType);
    }

    @Override
    public List getDeviceIdByAsc(String deviceType) throws SQLException {
        return dao.getDeviceIdByAsc(deviceType);
    }

    @Override
    public List getApprovalDeviceIdByAsc(String deviceType) throws SQLException {
        return dao.getApprovalDeviceIdByAsc(deviceType);
    }

    @Override
    public List getApprovalDeviceIdByDeviceTypeListAsc(List<String> deviceType) throws SQLException {
        return dao.getApprovalDeviceIdByDeviceTypeListAsc(deviceType);
    }

    @Override
    public List getApprovalDeviceIdByDeviceTypeListInOrgAssignedLicenseAsc(List<String> deviceType) throws SQLException {
        return dao.getApprovalDeviceIdByDeviceTypeListInOrgAssignedLicenseAsc(deviceType);
    }

    /**
     * Returns false without touching the dao when daoType is not 0, so a false result can mean
     * either that no query ran or that the dao answered false.
     */
    @Override
    public boolean isVwlConsole(String deviceId) throws SQLException {
        if (daoType == 0) {
            return dao.isVwlConsole(deviceId);
        }
        return false;
    }

    @Override
    public int getCntDeviceByDeviceType(String deviceType) throws SQLException {
        if (daoType == 0) {
            return dao.getCntDeviceByDeviceType(deviceType);
        }
        return 0;
    }

    /**
     * Like isVwlConsole, a false result can mean either that no refresh was attempted because
     * daoType is not 0 or that the dao itself returned false.
     */
    @Override
    public boolean refreshDeviceGroupType(int groupId) throws SQLException {
        if (daoType == 0) {
            return dao.refreshDeviceGroupType(groupId);
        }
        return false;
    }

    @Override
    public List<Map<String, String>> getDeviceIdListByGroup(int GroupID) throws SQLException {
        return dao.getDeviceIdListByGroup(GroupID);
    }

	@Override
	public List<Map<String, String>> getNotChildDeviceIdListByGroup(int GroupID) throws SQLException {
		return dao.getNotChildDeviceIdListByGroup(GroupID);
	}
	
    @Override
    public String getDeviceModelNameByDeviceId(String deviceId) throws SQLException {
        return dao.getDeviceModelNameByDeviceId(deviceId);
    }

    @Override
    public String getIsRedundancy(int GroupID) throws SQLException {
        if (daoType == 0) {
            return dao.getIsRedundancy(GroupID);
        }
        return "";
    }

    @Override
    public boolean addRedundancyStatus(String deviceId, boolean redundancyStatus) throws SQLException {
        return dao.addRedundancyStatus(deviceId, redundancyStatus);
    }

    @Override
    public boolean isRedundancyDevice(String deviceId) throws SQLException {
        return dao.isRedundancyDevice(deviceId);
    }

    @Override
    public List<DeviceMonitoring> getExpiredDeviceList(int day) throws SQLException {
        return dao.getExpiredDeviceList(day);
    }

    @Override
    public String getVwtIdByDeviceId(String deviceID) throws SQLException {
        return dao.getVwtIdByDeviceId(deviceID);
    }

    /**
     * Returns null without querying when daoType is not 0, so callers must handle a null file
     * name.
     */
    @Override
    public String getVwtFileName(String vwt_id) throws SQLException {
        if (daoType == 0) {
            return dao.getVwtFileName(vwt_id);
        }
        return null;
    }

    @Override
    public boolean addDeviceTypeVersion(String deviceId, Float deviceTypeVersion) throws SQLException {
        return dao.addDeviceTypeVersion(deviceId, deviceTypeVersion);
    }

    @Override
    public boolean addDeviceInfoAtApprove(Device device) throws SQLException {
        return dao.addDeviceInfoAtApprove(device);
    }

    @Override
    public Long getMinimalPriorityByGroupId(long groupId) throws SQLException {
        return dao.getMinimalPriorityByGroupId(groupId);
    }

    @Override
    public boolean deleteVwtInfo(String deviceId) throws SQLException {
        return dao.deleteVwtInfo(deviceId);
    }

    @Override
    public Long getDeviceGroupPriority(long groupId) throws SQLException {
        return dao.getDeviceGroupPriority(groupId);
    }

    @Override
    public String getDeviceWaitingMo(String deviceId) throws SQLException {
        return dao.getDeviceWaitingMo(deviceId);
    }

    @Override
    public boolean deleteWaitingMo(String deviceId) throws SQLException {
        return dao.deleteWaitingMo(deviceId);
    }

    @Override
    public int setDeviceWaitingMo(String deviceId, String serviceName, String infoValue) throws SQLException {
        return dao.setDeviceWaitingMo(deviceId, serviceName, infoValue);
    }

    @Override
    public boolean addDeviceWaitingMo(String deviceId) throws SQLException {
        return dao.addDeviceWaitingMo(deviceId);
    }

    @Override
    public String getDayLightSavingManual(String deviceId) throws SQLException {
        return dao.getDayLightSavingManual(deviceId);
    }

    @Override
    public boolean getExistCenterstage() throws SQLException {
        return dao.getExistCenterstage();
    }

    @Override
    public int insertDisasterAlertStatus(DisasterAlertStatusEntity DisasterAlertStatus) throws SQLException {
        return dao.insertDisasterAlertStatus(DisasterAlertStatus);
    }
    
    @Override
    public List<DisasterAlertStatusEntity> selectDisasterAlertStatus(String alert_id) throws SQLException {
        return dao.selectDisasterAlertStatus(alert_id);
    }

    @Override
    public List<DisasterAlertStatusEntity> selectDisasterAlertStatusDisconnected(String device_id) throws Exception {
        return dao.selectDisasterAlertStatusDisconnected(device_id);
    }

    @Override
    public List<DisasterAlertStatusEntity> selectDisasterAlertStatusByDeviceId(String device_id) throws Exception {
        return dao.selectDisasterAlertStatusByDeviceId(device_id);
    }

    @Override
    public List<SimpleDisasterAlertStatusEntity> selectSimpleDisasterAlertStatus(String alert_id) throws Exception {
        return dao.selectSimpleDisasterAlertStatus(alert_id);
    }

    @Override
    public List<SimpleDisasterAlertStatusEntity> getDisconnectedDisasterAlertByDeviceIdAndAlertId(String device_id, String alert_id) throws Exception {
        return dao.getDisconnectedDisasterAlertByDeviceIdAndAlertId(device_id, alert_id);
    }

    @Override
    public int updateDisasterAlertStatus(DisasterAlertStatusEntity DisasterAlertStatus) throws SQLException {
        return dao.updateDisasterAlertStatus(DisasterAlertStatus);
    }

    @Override
    public void deleteDisasterAlertStatus(String alert_id) throws SQLException {
        dao.deleteDisasterAlertStatus(alert_id);
    }

    @Override
	public void deleteDisconnectedDisasterAlertStatus(String device_id, String alert_id) throws SQLException {
        dao.deleteDisconnectedDisasterAlertStatus(device_id, alert_id);
    }

    @Override
    public int insertExtDeviceInfo(DeviceLoopOutEntity deviceLoopOutInfo) throws Exception {
        return dao.insertExtDeviceInfo(deviceLoopOutInfo);
    }
    
    @Override
    public List<DeviceLoopOutEntity> selectExtDeviceInfo(String device_id, String type) throws Exception {
        return dao.selectExtDeviceInfo(device_id, type);
    }

    @Override
	public int updateExtDeviceInfo(DeviceLoopOutEntity deviceLoopOutInfo) throws Exception {
        return dao.updateExtDeviceInfo(deviceLoopOutInfo);
    }
    
    @Override
	public void deleteExtDeviceInfo(String device_id) throws Exception {
        dao.deleteExtDeviceInfo(device_id);
    }

    @Override
	public Map getSoftwareUpdate(String device_id) throws Exception {
    	return dao.getSoftwareUpdate(device_id);
    }

    @Override
    public boolean setKeepAliveInfo(String deviceId, Long disk_space, String channel, String curr_content_id) throws SQLException {
        return dao.setKeepAliveInfo(deviceId, disk_space, channel, curr_content_id);
    }

    @Override
    public boolean setKeepAliveInfo(String deviceId, Long disk_space, String channel, String curr_content_id, String diskSpaceUsage, String diskSpaceAvailable) throws SQLException {
        return dao.setKeepAliveInfo(deviceId, disk_space, channel, curr_content_id, diskSpaceUsage, diskSpaceAvailable);
    }

	/**
	 * Fetches the device groups the user may see under groupId, then runs the timezone check in
	 * slices of at most 70 groups and appends each slice's result in order. For example, 150
	 * groups run three queries, over groups 0-69, 70-139 and 140-149. An empty group list runs no
	 * query and returns an empty list.
	 */
	@Override
	public List<DeviceGeneralConf> getCheckDeviceListTimezone(Long groupId, String userId, boolean isDeviceGroupAuth) throws SQLException {

		List<DeviceGroup> groupList = dao.getGroupIdsByOrgManagerUserId(userId, groupId);
		List<DeviceGeneralConf> deviceListTimezone = new ArrayList<>();
		// The slice size caps how many groups go into one dao call. The schedule and content
		// checks use the same size, while the storage check and the count methods use 699.
		int batchSize = 70;
    	for (int i = 0; i < groupList.size(); i += batchSize){
    		// Math.min keeps the last slice inside the list when the group count is not a multiple
    		// of the slice size. Rows from separate slices are simply concatenated, with no
    		// removal of duplicates here.
    		deviceListTimezone.addAll(dao.getListTimezoneNotSet(
    				groupList.subList(i, Math.min(i + batchSize, groupList.size())),
    				userId,
    				isDeviceGroupAuth));
    	}

		return deviceListTimezone;
	}

	/**
	 * Uses the same lookup and the same 70-group slicing as getCheckDeviceListTimezone, but each
	 * slice is sent to getListScheduleNotPublish.
	 */
	@Override
	public List<DeviceGeneralConf> getCheckDeviceListSchedule(Long groupId, String userId, boolean isDeviceGroupAuth) throws SQLException{

		List<DeviceGroup> groupList = dao.getGroupIdsByOrgManagerUserId(userId, groupId);
		List<DeviceGeneralConf> deviceListTimezone = new ArrayList<>();
		int batchSize = 70;
    	for (int i = 0; i < groupList.size(); i += batchSize){
    		deviceListTimezone.addAll(dao.getListScheduleNotPublish(
    				groupList.subList(i, Math.min(i + batchSize, groupList.size())),
    				userId,
    				isDeviceGroupAuth));
    	}

		return deviceListTimezone;
	}

	@Override
	public int getCheckDeviceListCntSchedule(String[] deviceTypeFilter, String search, List<DeviceGroup> groupList,
			boolean isDeviceGroupAuth, String userId) throws SQLException {
		// Takes the group list from the caller instead of looking it up, and passes it to the dao
		// in one call with no slicing. The fail, reservation and content methods below that take a
		// group list work the same way.
		return dao.getCheckDeviceListCntSchedule(deviceTypeFilter, search, groupList, isDeviceGroupAuth, userId);
	}

	@Override
	public List<DeviceGeneralConf> getCheckDeviceListScheduleFail(String[] deviceTypeFilter, String search, List<DeviceGroup> groupList,
			boolean isDeviceGroupAuth, String userId) throws SQLException {
		return dao.getCheckDeviceListScheduleFail(deviceTypeFilter, search, groupList, isDeviceGroupAuth, userId);
	}

	@Override
	public int getCheckDeviceListCntScheduleFail(String[] deviceTypeFilter, String search, List<DeviceGroup> groupList,
			boolean isDeviceGroupAuth, String userId) throws SQLException {
		return dao.getCheckDeviceListCntScheduleFail(deviceTypeFilter, search, groupList, isDeviceGroupAuth, userId);
	}
	
	@Override
	public List<Map<String, Object>> getCheckDeviceListReservationScheduleFail(String[] deviceTypeFilter, String search, List<DeviceGroup> groupList,
			boolean isDeviceGroupAuth, String userId) throws SQLException {
		return dao.getCheckDeviceListReservationScheduleFail(deviceTypeFilter, search, groupList, isDeviceGroupAuth, userId);
	}

	@Override
	public int getCheckDeviceListCntReservationScheduleFail(String[] deviceTypeFilter, String search, List<DeviceGroup> groupList,
			boolean isDeviceGroupAuth, String userId) throws SQLException {
		return dao.getCheckDeviceListCntReservationScheduleFail(deviceTypeFilter, search, groupList, isDeviceGroupAuth, userId);
	}
	
	/**
	 * Uses the same lookup and 70-group slicing as getCheckDeviceListTimezone, with each slice
	 * sent to getListContentError.
	 */
	@Override
	public List<DeviceGeneralConf> getCheckDeviceListContent(Long groupId, String userId, boolean isDeviceGroupAuth)
			throws SQLException {

		List<DeviceGroup> groupList = dao.getGroupIdsByOrgManagerUserId(userId, groupId);
		List<DeviceGeneralConf> deviceListTimezone = new ArrayList<>();
		int batchSize = 70;
    	for (int i = 0; i < groupList.size(); i += batchSize){
    		deviceListTimezone.addAll(dao.getListContentError(
    				groupList.subList(i, Math.min(i + batchSize, groupList.size())),
    				userId,
    				isDeviceGroupAuth));
    	}

		return deviceListTimezone;
}

	@Override
	public int getCheckDeviceListCntContent(String[] deviceTypeFilter, String search, List<DeviceGroup> groupList,
			boolean isDeviceGroupAuth, String userId) throws SQLException {
		return dao.getCheckDeviceListCntContent(deviceTypeFilter, search, groupList, isDeviceGroupAuth, userId);
	}
	
	@Override
	public List<ScheduleAdminEntity> getCheckUpcomingExpiryDate(int addDay, Long deviceOrgId) throws SQLException {
		// List form of the expiry check, with the day offset and organization id passed unchanged.
		// The paged form is reached through getPagedList with the section
		// getCheckUpcomingExpiryDate.
		return dao.getCheckUpcomingExpiryDateList(addDay, deviceOrgId);
	}

	@Override
	public List<Playlist> getCheckUpcomingExpiryDatePlaylistList(int addDay, String orgId) throws SQLException {
		// The organization is a String here, while getCheckUpcomingExpiryDate takes a Long. Both
		// pass the day offset through unchanged.
		return dao.getCheckUpcomingExpiryDatePlaylistList(addDay, orgId);
	}

	@Override
	public int getCheckUpcomingExpiryDateCnt() throws SQLException{
		return dao.getCheckUpcomingExpiryDateCnt();
	}

	@Override
	public int getCheckUpcomingExpiryDatePlaylistCnt() throws SQLException{
		return dao.getCheckUpcomingExpiryDatePlaylistCnt();
	}
	
    /**
     * Uses the same lookup as getCheckDeviceListTimezone but slices of 699 groups. For example,
     * 1500 groups run three queries, over 699, 699 and 102 groups.
     */
    @Override
	public List<DeviceGeneralConf> getCheckDeviceListStorage(Long groupId, String userId, boolean isDeviceGroupAuth) throws SQLException {

		List<DeviceGroup> groupList = dao.getGroupIdsByOrgManagerUserId(userId, groupId);
		List<DeviceGeneralConf> deviceListTimezone = new ArrayList<>();
		int batchSize = 699;
    	for (int i = 0; i < groupList.size(); i += batchSize){
    		deviceListTimezone.addAll(dao.getListInsufficientCapacity(
    				groupList.subList(i, Math.min(i + batchSize, groupList.size())),
    				userId,
    				isDeviceGroupAuth));
    	}

		return deviceListTimezone;
	}

    @Override
	public boolean deleteChildDevice(String parentDeviceId) throws SQLException {
		return dao.deleteChildDevice(parentDeviceId);
	}

	@Override    
	public boolean addDeviceGroupMapping(int parentGroupId, String deviceId) throws SQLException {
		return dao.addDeviceGroupMapping(parentGroupId, deviceId);
	}

	@Override
	public boolean addDeviceGroupMapping(int parentGroupId, List<String> deviceIdList) throws SQLException {
		return dao.addDeviceGroupMapping(parentGroupId, deviceIdList);
	}

    @Override
	public boolean setConnectChildCnt(String deviceId, Long connChildCnt) throws Exception  {
		return dao.setConnectChildCnt(deviceId, connChildCnt);
    }

    @Override
    public DeviceMemo getDeviceMemo(String deviceId) throws SQLException {
        return dao.getDeviceMemo(deviceId);
    }
    
    @Override
    public DeviceCode getDeviceCode(String deviceId) throws SQLException {
        return dao.getDeviceCode(deviceId);
    }

    @Override
    public boolean checkDeviceCode(String deviceId) throws SQLException {
         return dao.checkDeviceCode(deviceId);
    }

    @Override
    public void addDeviceCode(String code, String deviceId) throws SQLException {
         // Takes the code first and the device id second, the reverse of the argument order used
         // by most methods here.
         dao.addDeviceCode(code, deviceId);
    }
    
    @Override
    public void setHashAlgo(String deviceId, String hashAlgo) throws SQLException {
         dao.setHashAlgo(deviceId, hashAlgo);
    }

    @Override
    public void deleteDeviceCode(String deviceId) throws SQLException {
         dao.deleteDeviceCode(deviceId);
    }

    @Override
    public void invalidateDeviceCode(String deviceId) throws SQLException {
        dao.invalidateDeviceCode(deviceId);
    }

    @Override
    public void validateDeviceCode(String deviceId) throws SQLException {
        dao.validateDeviceCode(deviceId);
    }

	@Override
	public boolean setDeviceMemo(String cmd, DeviceMemo memo) throws SQLException {
		return dao.setDeviceMemo(cmd, memo);
	}
	
    @Override
    public List<ServerDeviceReportEntity> getServerDeviceReport() throws SQLException {
        return dao.getServerDeviceReport();
    }
	@Override
	public List<ServerDeviceReportEntity> getDeviceModelCount() throws SQLException {
		return dao.getDeviceModelCount();
	}

	@Override
	public List<ServerDeviceReportEntity> getDeviceFirmwareCount() throws SQLException {
		return dao.getDeviceFirmwareCount();
	}
    
    @Override
	public boolean setDeviceAmsCam(boolean isWebCam, String deviceId) throws SQLException {
		return dao.setDeviceAmsCam(isWebCam, deviceId);
	}

	@Override
	public boolean addBackupPlayer(BackupPlayEntity backup) throws SQLException {
		return dao.addBackupPlayer(backup);
	}

	@Override
	public boolean addBackupTargetPlayer(BackupPlayEntity backup) throws SQLException {
		return dao.addBackupTargetPlayer(backup);
	}

	@Override
	public boolean deleteBackupPlayer(int group_id) throws SQLException {
		return dao.deleteBackupPlayer(group_id);
	}

	@Override
	public boolean deleteBackupTargetPlayer(int group_id) throws SQLException {
		return dao.deleteBackupTargetPlayer(group_id);
	}

   @Override
    public boolean setBackupBusyLevel(int busy_level, String backupDeviceId) throws SQLException {
		return dao.setBackupBusyLevel(busy_level, backupDeviceId);
	}
    
    @Override
	public boolean setWaitingMoCount(int waitingMoCount, String backupDeviceId) throws SQLException {
		return dao.setWaitingMoCount(waitingMoCount, backupDeviceId);
	}    
	@Override
    public boolean setBackupDevice(String backupDeviceId, String deviceId) throws SQLException {
		return dao.setBackupDevice(backupDeviceId, deviceId);
	}

	@Override
	public List<BackupPlayEntity> getBackupPlayers(Long groupId) throws SQLException {
		return dao.getBackupPlayers(groupId);
	}

	@Override
	public List<BackupPlayEntity> getBackupPlayerByWaitingMoCount(Long groupId) throws SQLException {
		return dao.getBackupPlayerByWaitingMoCount(groupId);
	}
	
	@Override
	public BackupPlayEntity getBackupPlayerByDeviceId(String deviceId) throws SQLException {
		return dao.getBackupPlayerByDeviceId(deviceId);
	}

	@Override
	public List<BackupPlayEntity> getBackupTargetPlayers(Long groupId) throws SQLException {
		return dao.getBackupTargetPlayers(groupId);
	}

	@Override
	public DeviceMonitoring getProgramInfoByDeviceGroupId(Long groupId) throws SQLException {
		return dao.getProgramInfoByDeviceGroupId(groupId);
	}

	@Override
	public List<Map> getDeviceAndGroupInfoByGroupId(Long groupId) throws SQLException {
		return dao.getDeviceAndGroupInfoByGroupId(groupId);
	}

	@Override
	public int cntSyncPlayDevice(String deviceId) throws SQLException {
		return dao.cntSyncPlayDevice(deviceId);
	}

    @Override
    public boolean updateLastModifiedTime(String deviceId) throws SQLException
    {
        return dao.updateLastModifiedTime(deviceId);
    }

    @Override
    public boolean updateLogFileName(String deviceId, String categoryScript, String fileName) throws SQLException
    {
        return dao.updateLogFileName(deviceId, categoryScript, fileName);
    }

    @Override
    public Timestamp getStatisticsFileRequestTime(String deviceId) throws SQLException
    {
        return dao.getStatisticsFileRequestTime(deviceId);
    }

    @Override
    public List<DeviceLogCollectEntity> getDeviceLogProcessInfo(String deviceId) throws SQLException
    {
        return dao.getDeviceLogProcessInfo(deviceId);
    }
    
    @Override
    public int addDeviceLogProcessInfo(String deviceId, String type, String categoryScript, String status, Timestamp startTime, int duration, int packetSize, String token, int smartDiagnosticVersion) throws SQLException
    {
        return dao.addDeviceLogProcessInfo(deviceId, type, categoryScript, status, startTime, duration, packetSize, token, smartDiagnosticVersion);
    }

    @Override
    public boolean updateDeviceLogProcessStatus(String deviceId, String type, String categoryScript, String status)
            throws SQLException {
        return dao.updateDeviceLogProcessStatus(deviceId, type, categoryScript, status);
    }

    @Override
    public boolean deleteDeviceLogProcessInfoByDeviceId(String deviceId, String categoryScript) throws SQLException
    {
        return dao.deleteDeviceLogProcessInfoByDeviceId(deviceId, categoryScript);
    }

    @Override
    public int getLogProcessingDeviceCnt() throws SQLException
    {
        return dao.getLogProcessingDeviceCnt();
    }

    @Override
    public boolean updateDeviceLogInfo(String deviceId, String type, String categoryScript, String status, Timestamp startTime, int duration, int packetSize, String token, String encryptionKey) throws SQLException
    {
        return dao.updateDeviceLogInfo(deviceId, type, categoryScript, status, startTime, duration, packetSize, token, encryptionKey);
    }

	@Override
	public List<DeviceLogCollectEntity> getAllDeviceLogProcess() throws SQLException {
		return dao.getAllDeviceLogProcess();
	}

	@Override
	public List<Device> getNewAndModifiedDeviceList(String startDate, String endDate) throws SQLException {
		return dao.getNewAndModifiedDeviceList(startDate, endDate);
	}

	@Override
	public int getDeviceCountBygroupId(long groupId) throws SQLException {
		return dao.getDeviceCountBygroupId(groupId);
	}

	@Override
    public boolean addStatRequestTimeInsertCurrent(String deviceId) throws SQLException
    {
        return dao.addStatRequestTimeInsertCurrent(deviceId);
    }

	@Override
    public boolean isRequestTimeExist(String deviceId) throws SQLException{
        return dao.isRequestTimeExist(deviceId);
    }

	@Override
	public boolean getIsOverWriteDeviceName(String deviceId) throws SQLException
    {
		boolean rtn = false;

		// Any exception from the lookup, an SQLException included, is swallowed without logging
		// and returned as false. A database error therefore looks the same as a dao result of
		// false.
		try {
			rtn = dao.getIsOverWriteDeviceName(deviceId);
		} catch(Exception e) {
			rtn =false;
		}

        return rtn;
    }

    /**
     * Calls by reflection every public method of the object's class whose name starts with get,
     * except getClass and the two multi-time-zone getters, and throws the returned values away.
     * Returns true if any call throws and false if all succeed. A get method that needs arguments
     * also throws, because it is invoked with none. A null object throws at getClass, so it is
     * reported as true.
     */
    @Override
	public boolean checkEmptyEntity(Object o) {
    	boolean rtn = false;
    	try {
            // The loop stops at the first failure. getMethods returns methods in no fixed order,
            // so which getters ran before that failure is not fixed.
            for (Method f : o.getClass().getMethods()) {
            	if ( f.getName().startsWith("get") ) {
	            	if ( !(f.getName().equals("getMulti_time_zone_index") ||
	            		f.getName().equals("getMulti_day_light_saving")||
            			f.getName().equals("getClass"))
	            		) {
	            		f.invoke(o);
	            	}
            	}
            }
    	} catch(Exception e) {
    		logger.error("",e);
    		rtn = true;
    	}
    	return rtn;
    }

	@Override
	public List<Device> getDeviceListByOrgName(String orgName) throws SQLException {
		return dao.getDeviceListByOrgName(orgName);
	}

    @Override
	public int getDeviceCountForLicense(List<Map<String, Object>> map) throws SQLException
    {
        return dao.getDeviceCountForLicense(map);
    }

	@Override
	public List<Map> getDeviceListFromDeviceId(List deviceIds) throws SQLException {
		return dao.getDeviceListFromDeviceId(deviceIds);
	}

	@Override
	public List<Map<String, String>> getFirstChildrenIDsOfSignageGroup(int groupId) throws SQLException {
		return dao.getFirstChildrenIDsOfSignageGroup(groupId);
	}

	@Override
	public int getProgramDeviceTypeByGroupId(long groupId) throws SQLException {
		return dao.getProgramDeviceTypeByGroupId(groupId);
	}
	
	@Override
	public int checkFirstReceiveProgress(String deviceId) throws SQLException {
		return dao.checkFirstReceiveProgress(deviceId);
	}

	@Override
	public int getContentDownloadMode(String deviceId) throws SQLException {
		// A device with no stored mode comes back null from the dao and is reported as 0, so the
		// int return never fails on unboxing.
		Integer ret = dao.getContentDownloadMode(deviceId);
		if ( ret == null ) {
			ret = new Integer(0);
		}
		return ret;
	}

	@Override
	public List<DeviceTag> getTagFromDeviceId(String deviceId) throws SQLException {
		return dao.getTagFromDeviceId(deviceId, false);
	}

	@Override
	public List<DeviceTag> getTagFromDeviceId(String deviceId, Boolean isVarTag) throws SQLException {
		return dao.getTagFromDeviceId(deviceId, isVarTag);
	}

	@Override
    public int getAllDeviceCountByDeviceTypeList(List<String> deviceTypeList) throws SQLException
    {
        return dao.getAllDeviceCountByDeviceTypeList(deviceTypeList);
    }

	@Override
	public void setDeviceChildCount(String deviceId, Long childCount) {
		dao.setDeviceChildCount(deviceId, childCount);
	}

	/**
	 * Reads the organization stored for the device. When none is stored, it derives the
	 * organization from the device's group and writes it back before comparing. The check passes
	 * only when the user's organization string equals the stored one exactly, including letter
	 * case.
	 */
	@Override
	public boolean chkOrganizationByDeviceId(String organizationFromUser, String id)  throws Exception {
		Map organization = null;
		
		// The group lookup and write below run only on the first check for a device that has no
		// organization stored. Later calls read the stored value directly.
		String deviceOrganization = dao.getOrganiationByDeviceId(id);
		if ( deviceOrganization == null ) {

			// A device with no group id here makes intValue() throw NullPointerException. The
			// organization map must contain GROUP_NAME, or toString() throws the same way.
			Long deviceGroupId = dao.getDeviceGroupId(id);

			DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
			organization = deviceGroupDao.getDeviceOrganizationByGroupId(deviceGroupId.intValue());

			String orgName = organization.get("GROUP_NAME").toString();
			// The map keys device_id, group_id and organization are the names the dao's update
			// receives. The group id is stored as the Long read above.
			Map deviceGroup = new HashMap();
			deviceGroup.put("device_id", id);
			deviceGroup.put("group_id", deviceGroupId);
			deviceGroup.put("organization", orgName);
			
			dao.setOrganizationByDeviceId(deviceGroup);
			
			// Reads the value back after writing it, so the comparison below uses what the
			// database now holds rather than the name just computed. If the write did not take
			// effect, the value can still be null and the check returns false.
			deviceOrganization = dao.getOrganiationByDeviceId(id);
		}

		// organizationFromUser must not be null, since equals is called on it. A null device
		// organization simply makes the method return false.
		if( organizationFromUser.equals(deviceOrganization) ) {
			return true;
		}
		return false;
	}

	@Override
	public boolean updateDeviceMapLocation(String location, String deviceIdList[]) throws SQLException {
        return dao.updateDeviceMapLocation(location, deviceIdList);		
	}

	@Override
	public boolean updateDeviceMapLocationByLocation(String location, String locationList[]) throws SQLException {
        return dao.updateDeviceMapLocationByLocation(location, locationList);		
	}

    @Override
	public List<Device> getDeviceMinList(String deviceIdList[]) throws SQLException {
    	return dao.getDeviceMinList(deviceIdList);
    }

    @Override
	public boolean addSboxVwtInfo(String deviceId, String sboxVwtId, String sboxVwtFileName) throws SQLException {
    	return dao.addSboxVwtInfo(deviceId, sboxVwtId, sboxVwtFileName);
    }

	@Override
	public boolean deleteSboxVwtInfo(String deviceId)throws SQLException {
		return dao.deleteSboxVwtInfo(deviceId);
	}

	@Override
	public int setKeepaliveChangedStatus(Boolean keepaliveStatus, String deviceId) throws SQLException {
		return dao.setKeepaliveChangedStatus(keepaliveStatus, deviceId);
	}

	@Override
	public int initKeepaliveChangedStatus() throws SQLException {
		return dao.initKeepaliveChangedStatus();
	}

	@Override
	public List<String> getDisconnectedDeviceIdList() throws SQLException {
		return dao.getDisconnectedDeviceIdList();
	}

	@Override
	public boolean setRecommendPlayByDeviceId(String deviceId, boolean value) throws SQLException {
		return dao.setRecommendPlayByDeviceId(deviceId, value);
	}

	@Override
	public boolean getRecommendPlayByDeviceId(String deviceId) throws SQLException {
		return dao.getRecommendPlayByDeviceId(deviceId);
	}

	@Override
	public int getCntRecommendPlayDevice() throws SQLException {
		return dao.getCntRecommendPlayDevice();
	}

	@Override
	public int getCntDeviceMonitoringList(DeviceFilter condition) throws SQLException {
		return dao.getCntDeviceMonitoringList(condition);
	}
	
	/**
	 * Sums the dao counts over slices of at most 699 groups from the user's visible groups. For
	 * example, 1000 groups give two calls, over 699 and 301 groups, and their counts are added. No
	 * groups means no call and a count of 0. The timezone, capacity and schedule counts that
	 * follow use the same pattern.
	 */
	@Override
	public int getCountDeviceAll(final String userId, Long groupId, boolean isDeviceGroupAuth) throws SQLException {

		List<DeviceGroup> groupList = dao.getGroupIdsByOrgManagerUserId(userId, groupId);
		int batchSize = 699;
		int count = 0;
    	for (int i = 0; i < groupList.size(); i += batchSize){
    		count += dao.getCountDeviceAll(
    			groupList.subList(i, Math.min(i + batchSize, groupList.size())),
    			userId, isDeviceGroupAuth);
    	}

		return count;
	}

	@Override
	public int getCountTimezoneNotSet(final String userId, Long groupId, boolean isDeviceGroupAuth) throws SQLException {
		List<DeviceGroup> groupList = dao.getGroupIdsByOrgManagerUserId(userId, groupId);
		int batchSize = 699;
		int count = 0;
    	for (int i = 0; i < groupList.size(); i += batchSize){
    		count += dao.getCountTimezoneNotSet(
    			groupList.subList(i, Math.min(i + batchSize, groupList.size())),
    			userId, isDeviceGroupAuth);
    	}

		return count;
	}

	@Override
	public int getCountInsufficientCapacity(final String userId, Long groupId, boolean isDeviceGroupAuth) throws SQLException {
		List<DeviceGroup> groupList = dao.getGroupIdsByOrgManagerUserId(userId, groupId);
		int batchSize = 699;
		int count = 0;
    	for (int i = 0; i < groupList.size(); i += batchSize){
    		count += dao.getCountInsufficientCapacity(
    			groupList.subList(i, Math.min(i + batchSize, groupList.size())),
    			userId, isDeviceGroupAuth);
    	}

		return count;
	}

	@Override
	public int getCountScheduleNotPublish(final String userId, Long groupId, boolean isDeviceGroupAuth) throws SQLException {
		List<DeviceGroup> groupList = dao.getGroupIdsByOrgManagerUserId(userId, groupId);
		int batchSize = 699;
		int count = 0;
    	for (int i = 0; i < groupList.size(); i += batchSize){
    		count += dao.getCountScheduleNotPublish(
    			groupList.subList(i, Math.min(i + batchSize, groupList.size())),
    			userId, isDeviceGroupAuth);
    	}

		return count;
	}

	@Override
	public int getCountContentError(final String userId, Long groupId, boolean isDeviceGroupAuth) throws SQLException
	{
		// Unlike the other count methods, passes the whole group list to the dao in a single call
		// without slicing.
		List<DeviceGroup> groupList = dao.getGroupIdsByOrgManagerUserId(userId, groupId);
		return dao.getCountContentError(groupList, userId, isDeviceGroupAuth);
	}

	@Override
	public List<RmMonitoring> getRmMonitoringList(String[] deviceIdList, Timestamp errorStandardTime) throws SQLException {
		return dao.getRmMonitoringList(deviceIdList, errorStandardTime);
	}

	@Override
	public List<ClientFaultEntity> getErrorList(String[] deviceIdList, String type, Timestamp errorPeriod, Integer status) throws SQLException
    {
        // The type, period and status are passed through unchanged, and a null status Integer
        // reaches the dao as null.
        return dao.getErrorList(deviceIdList, type, errorPeriod, status);
    }

	@Override
	public boolean deleteDeviceData(String deviceId) throws SQLException {
		// Unlike deleteDevice, this does not remove the device code afterwards.
		return dao.deleteDeviceData(deviceId);
	}

	@Override
	public List<Map<String, Float>> getMaxDeviceTypeVersion() throws SQLException {
		return dao.getMaxDeviceTypeVersion();
	}

	@Override
	public Boolean setDeviceControl(DeviceControl device) throws SQLException {

        // Writes each configuration area of the DeviceControl that is not null through that area's
        // shared manager, in the order general, system setup, display, security. An area left null
        // is skipped, and its stored values are not touched by this call.
        try {
            boolean changed = false;

            if (device.getGeneral() != null) {
                DeviceGeneralConfManager deviceGeneralConfDao = DeviceGeneralConfManagerImpl.getInstance();
                deviceGeneralConfDao.setDeviceGeneralConf(device.getGeneral());
                changed = true;
            }

            if (device.getSetup() != null) {
                DeviceSystemSetupConfManager systemSetupDao = DeviceSystemSetupConfManagerImpl.getInstance();
                systemSetupDao.setDeviceSystemSetupConf(device.getSetup());
                changed = true;
            }

            if (device.getDisplay() != null) {
                DeviceDisplayConfManager displayDao = DeviceDisplayConfManagerImpl.getInstance();
                // Display settings are written twice from the same object, once as the base
                // display configuration and once as the extended one, so both writes take the same
                // DeviceDisplayConf.
                displayDao.setDeviceDisplayConf(device.getDisplay());
                displayDao.setDeviceDisplayExtConf(device.getDisplay());
                changed = true;
            }

            // The security manager is fetched even when the DeviceControl has no security area,
            // but only a non-null security area is written.
            DeviceSecurityConfManager securityDao = DeviceSecurityConfManagerImpl.getInstance();
            DeviceSecurityConf security = new DeviceSecurityConf();

            if (device.getSecurity() != null) {
                security = device.getSecurity();
                securityDao.setDeviceSecurityConf(security);
                changed = true;
            }

            // Returns true whenever no exception was thrown, including when every area was null
            // and nothing was written.
            return true;
        } catch (Exception e) {
            logger.error("[DeviceConfManagerImpl : saveDeviceControl]"+e);
            return false;
        }

	}
	@Override
	public List<String> getPlayingDefaultContentDeviceIdList(String orgName) throws SQLException{

		// Passes the organization name and the default content id list from
		// MonitoringServiceActivity to the dao lookup by current content ids, and returns the
		// device ids it finds.
		return dao.getDeviceIdListByCurrentContentIds(orgName, MonitoringServiceActivity.getDefaultContentIdList());
	}

	@Override
	public String getCurrentContentIdByDeviceId(String deviceId) throws SQLException{
		return dao.getCurrentContentIdByDeviceId(deviceId);
	}

	@Override
	public boolean isDoneAtLast(String deviceId) throws SQLException{
		return dao.isDoneAtLast(deviceId);
	}

	@Override
    public List<Map<String, Object>> getAllNotDonePlayingDefaultContentHistory() throws SQLException {
        return dao.getAllNotDonePlayingDefaultContentHistory();
    }

	@Override
    public List<Map<String, Object>> getPlayingDefaultContentHistoryList(String orgName) throws SQLException {
        return dao.getPlayingDefaultContentHistoryList(orgName);
    }

	@Override
    public boolean addPlayingDefaultContentHistory(String deviceId, String orgName) throws SQLException {
        return dao.addPlayingDefaultContentHistory(deviceId, orgName);
    }

    @Override
    public int setPlayingDefaultContentDone(String deviceId) throws SQLException {
        return dao.setPlayingDefaultContentDone(deviceId);
    }

    @Override
    public boolean deletePlayingDefaultContentHistoryByDeviceId(String deviceId) throws SQLException {
        return dao.deletePlayingDefaultContentHistoryByDeviceId(deviceId);
    }

    @Override
    public boolean deletePlayingDefaultContentHistoryByOrganizationName(String orgName) throws SQLException {
        return dao.deletePlayingDefaultContentHistoryByOrganizationName(orgName);
    }

	@Override
	public List<String> getDeviceNameList(String organizationName) throws SQLException {
		return dao.getDeviceNameList(organizationName);
	}

	@Override
	public List<Device> getDevicesByGroupIds(List<Long> groupIds) throws SQLException {
		return dao.getDevicesByGroupIds(groupIds);
	}

	@Override
	public List<Device> getDevicesByProgramId(String programId) throws SQLException {
		return dao.getDevicesByProgramId(programId);
	}

	@Override
	public List<Map> getDeviceCountByDeviceType() throws SQLException {
		return dao.getDeviceCountByDeviceType();
	}

	@Override
	public List<DeviceSboxResource> getDeviceSbox() throws SQLException {
		return dao.getDeviceSbox();
	}

	@Override
	public void updateIfIncompleteStatus(String deviceId) throws SQLException {
		dao.updateIfIncompleteStatus(deviceId);
	}

	@Override
	public boolean updateDeviceLogCollection(String selectedDevice)throws SQLException {
		return dao.updateDeviceLogCollection(selectedDevice);
	}

	@Override
	public boolean updateAllDeviceLogCollection(Boolean status) throws SQLException {
		return dao.updateAllDeviceLogCollection(status);
	}

	@Override
	public List<String> getLoggingEnabledDeviceIds() throws SQLException {
		return dao.getLoggingEnabledDeviceIds();
	}
}
