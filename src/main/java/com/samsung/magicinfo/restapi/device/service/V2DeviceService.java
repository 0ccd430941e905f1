/*
 * Declares the device operations the REST layer hands off to. These cover paged device, expiry and
 * notice lists, single-device reads, and commands to devices, LED cabinets and external power
 * units. They also cover preset (preconfig) management, file upload and download, and exports
 * returned as ModelAndView. Callers pass plain ids, filter objects or the servlet request and
 * response, and get back page, bulk-result or V2DeviceReqServiceResource types. Several calls are
 * paired by type: one returns a V2DeviceReqServiceResource and a companion takes a
 * V2DeviceReqServiceConf, as with requestDeviceConversion and getDeviceConversionResult, or
 * reqGetCommonAllStatus and getCommonGetResult. Most methods declare Exception; the narrower or
 * absent throws clauses are noted where they occur.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.exception.ParsingException;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonStatusResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonUpdateResult;
import com.samsung.magicinfo.restapi.device.model.V2DeletedDevice;
import com.samsung.magicinfo.restapi.device.model.V2DeviceCabinetScanInfo;
import com.samsung.magicinfo.restapi.device.model.V2DeviceCabinetSendCmdWrapper;
import com.samsung.magicinfo.restapi.device.model.V2DeviceConversion;
import com.samsung.magicinfo.restapi.device.model.V2DeviceDeleteResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceExpireResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceExternalPowerResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFilter;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFlipConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFlipResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceLedCabinetResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceLedCabinetWithGroupResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceLicenseConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceListResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceLogFileResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceLogProcess;
import com.samsung.magicinfo.restapi.device.model.V2DeviceNoticeListResource;
import com.samsung.magicinfo.restapi.device.model.V2DevicePreconfigData;
import com.samsung.magicinfo.restapi.device.model.V2DevicePreconfigResource;
import com.samsung.magicinfo.restapi.device.model.V2DevicePresetCopyParam;
import com.samsung.magicinfo.restapi.device.model.V2DevicePresetDeleteResource;
import com.samsung.magicinfo.restapi.device.model.V2DevicePresetDeployStatusResource;
import com.samsung.magicinfo.restapi.device.model.V2DevicePresetFilter;
import com.samsung.magicinfo.restapi.device.model.V2DevicePresetResource;
import com.samsung.magicinfo.restapi.device.model.V2DevicePresetResultResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSaveChannelConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceScheduleInfo;
import com.samsung.magicinfo.restapi.device.model.V2DeviceServerStatus;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSetSboxLayoutResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceStatusResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSystemUsageResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTag;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTagAssignment;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTagResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceVncConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceWarningRule;
import com.samsung.magicinfo.restapi.device.model.V2FlipResource;
import com.samsung.magicinfo.restapi.device.model.V2RemoteControlIds;
import com.samsung.magicinfo.restapi.device.model.V2ServerConfig;
import com.samsung.magicinfo.restapi.device.model.V2UpcommingExpirySchedule;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistResourceResponse;
import com.samsung.magicinfo.restapi.setting.model.V2SettingLogFileResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.rms.model.DeviceFilter;
import com.samsung.magicinfo.rms.model.DeviceLedCabinetResource;
import com.samsung.magicinfo.rms.model.GeneralInfoResource;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;

public interface V2DeviceService {
    /**
     * Returns one page of device list entries chosen by the filter. The servlet request and
     * response are passed through as well, unlike getUnapprovedDeviceList, which takes only the
     * filter.
     */
    V2PageResource<V2DeviceListResource> getAllDeviceList(V2DeviceFilter filter , HttpServletRequest request, HttpServletResponse response) throws Exception;

    V2DeviceResource getDevice(String deviceId , HttpServletRequest request) throws Exception;

    /**
     * Pages by explicit page, pageSize and keyword arguments instead of a filter object, yet
     * returns the same V2PageResource wrapper as the filter-based lists.
     */
    V2PageResource<V2DeviceScheduleInfo> getDevicesScheduleInfo(int page, int pageSize, String keyword)throws Exception;

    List<V2DeviceTag> getTagList(String apiVersion, String keyword)throws Exception;

    /**
     * The result is a bulk result whose type arguments are V2DeviceTagResource and String.
     */
    V2CommonBulkResultResource<V2DeviceTagResource , String> assignTag(V2DeviceTagAssignment v2DeviceTagAssignment)throws Exception;

    V2PageResource<V2DeviceListResource> getUnapprovedDeviceList(V2DeviceFilter filter) throws Exception;
    /**
     * This method and updateCabinetInfo declare no checked exception and return the generic
     * ResponseBody, unlike the V2-typed cabinet methods further down. Failures therefore have to
     * travel inside the body or as unchecked exceptions.
     */
    ResponseBody getCabinetList(String deviceId, DeviceFilter devicefilter);
    ResponseBody updateCabinetInfo(String deviceId, DeviceLedCabinetResource deviceLedCabinetResource);
    /**
     * Identifies the device by serial and takes a server URL. getRCServerVnc returns the same
     * GeneralInfoResource type, but wrapped in a bulk result for a V2RemoteControlIds argument.
     */
    GeneralInfoResource getRmServerVnc(String serial, String serverUrl, HttpServletRequest request) throws Exception;

    /**
     * The upload takes (alias, description, file) and returns a Long. publishCustomizeFile takes
     * (description, alias), the reverse order, and both are Strings, so swapped arguments compile
     * silently.
     */
    Long uploadCustomizeFile(String alias, String description, MultipartFile file) throws Exception;
    void publishCustomizeFile(String description, String alias) throws Exception;
    String saveRmRuleFile(MultipartFile file) throws Exception;

    /**
     * The three expiry checks share one paging shape: page, pageSize, sortField, sortOrder and
     * keyword. They differ only in the resource each page holds. The matching expiry export
     * methods take the same sort and keyword arguments plus a fileType.
     */
    V2PageResource<V2PlaylistResourceResponse> checkUpcomingExpiryDateOnPlaylist(int page, int pageSize, String sortField,
                                                                                 String sortOrder, String keyword) throws Exception;
    V2PageResource<V2DeviceExpireResource> checkUpcomingExpiryDateDevice(int page, int pageSize, String sortField, String sortOrder, String keyword) throws Exception;
    V2PageResource<V2UpcommingExpirySchedule> checkUpcomingExpiryDateOnSchedule(int page, int pageSize, String sortField, String sortOrder, String keyword) throws Exception;

    /**
     * networkMode, isConnected and getDeviceInfo all take a V2CommonIds and return a
     * V2CommonUpdateResult.
     */
    V2CommonUpdateResult networkMode(V2CommonIds param) throws Exception;

    V2DeviceSystemUsageResource deviceUsage(final String deviceId, HttpServletRequest request, HttpServletResponse response) throws Exception;

    /**
     * Takes a single device id but returns a V2CommonIds.
     */
    V2CommonIds deploySchedule(final String deviceId) throws  Exception;

    V2CommonUpdateResult isConnected(V2CommonIds param) throws Exception;

    V2DeviceSetSboxLayoutResource setSboxLayout(final String deviceId) throws Exception;

    /**
     * Returns void, so whatever the VNC call produces reaches the client only through the
     * HttpServletResponse or a thrown exception.
     */
    void deviceVnc(final String deviceId,V2DeviceVncConf param,  HttpServletRequest request, HttpServletResponse response) throws Exception;

    /**
     * reqCabinetMdc returns a V2DeviceReqServiceResource. The next two calls return bulk results
     * and select by a single cabinetId or powerId String.
     */
    V2DeviceReqServiceResource<String, String>  reqCabinetMdc(String deviceId, V2CommonIds param) throws Exception;
     V2CommonBulkResultResource<V2DeviceLedCabinetResource, String> getCabinetInfo(final String deviceId, String cabinetId) throws Exception;
    V2CommonBulkResultResource<V2DeviceExternalPowerResource ,String> getExternalPowerInfo(final String deviceId, String powerId) throws Exception;

    V2CommonUpdateResult saveExpiration(V2DeviceLicenseConf param) throws Exception;

    V2CommonBulkResultResource<String, String> saveChannel(V2DeviceSaveChannelConf param, HttpServletRequest request) throws Exception;

    V2CommonStatusResource logProcess(final String deviceId, V2DeviceLogProcess param, HttpServletRequest request) throws Exception;

    /**
     * Both the device id and the mode are free-form Strings; the result type is V2DeletedDevice.
     */
    V2DeletedDevice clearCollected( String deviceId,  String mode) throws Exception;

    List<V2DeviceLogFileResource> getLogCollected(final String deviceId) throws Exception;
    V2DeviceWarningRule getWarningRuleInfo(final String deviceId) throws Exception;

    V2CommonUpdateResult getDeviceInfo(V2CommonIds param) throws Exception;

     /**
      * Returns a V2DeviceReqServiceResource; getDeviceConversionResult takes a
      * V2DeviceReqServiceConf and returns one V2CommonStatusResource per entry in its list.
      */
     V2DeviceReqServiceResource<String, String>  requestDeviceConversion(V2DeviceConversion param) throws Exception;
     List<V2CommonStatusResource> getDeviceConversionResult(V2DeviceReqServiceConf param) throws Exception;
     /**
      * Takes a list of device ids, one commands String, userCode and userPw. It returns the raw
      * V2DeviceReqServiceResource type without type arguments, so callers read its contents
      * unchecked.
      */
     V2DeviceReqServiceResource quickControl(List<String> deviceIds, final String commands, String userCode, String userPw) throws Exception;

    ResponseBody getContentsDownloadStatus(final String deviceId, String token) throws Exception;

    /**
     * Deletes by a list of ids and receives the request and response along with them.
     */
    V2DeviceDeleteResource deleteDevice(List<String> deviceIds, HttpServletRequest request, HttpServletResponse response) throws Exception;

     /**
      * The four notice checks share one signature: paging, a fromDate/toDate range given as
      * Strings, a device id and the response. They differ only in name and in what the
      * implementation selects.
      */
     V2PageResource<V2DeviceNoticeListResource> checkContent(int page, int pageSize, String fromDate, String toDate, String deviceId, HttpServletResponse response) throws Exception;
     V2PageResource<V2DeviceNoticeListResource> checkSchedule(int page, int pageSize, String fromDate, String toDate, String deviceId, HttpServletResponse response) throws Exception;
     V2PageResource<V2DeviceNoticeListResource> checkStorage(int page, int pageSize, String fromDate, String toDate, String deviceId, HttpServletResponse response) throws Exception;
     V2PageResource<V2DeviceNoticeListResource> checkTimezone(int page, int pageSize, String fromDate, String toDate, String deviceId, HttpServletResponse response) throws Exception;


    V2PageResource<V2DevicePreconfigResource> getPresetList(V2DevicePresetFilter filter) throws Exception;
    V2DevicePresetResource preconfigitems(final String  configId) throws Exception;
    /**
     * cabinetId is a boxed Long, so callers may pass null.
     */
    V2PageResource<V2DeviceLedCabinetWithGroupResource> getDeviceLedCabinets(final String deviceId, Long  cabinetId) throws Exception;

    V2DeviceExternalPowerResource getDeviceExternalPower(final String serial) throws Exception;
    V2DeviceReqServiceResource<String, String>  reqExternalPowerMdc(String deviceId) throws Exception;

    /**
     * cmd is a Long here but a String in updateDeviceCaninetInfo, so the two cabinet calls do not
     * share a command type.
     */
    List<V2DeviceLedCabinetResource> getDeviceLedCabinetsDetails(final String deviceId, List<String> cabinetIds, Long cmd) throws Exception;

    List<V2DeviceLedCabinetResource> updateDeviceCaninetInfo(final String deviceId, List<String> cabinetIds, V2DeviceLedCabinetResource v2DeviceLedCabinetResource, String cmd) throws Exception;

    /**
     * This method and sendCommandOnCabinets return void, so the caller learns of failure only
     * through an exception.
     */
    void scanDeviceCabinets(final String deviceId, List<V2DeviceCabinetScanInfo> v2DeviceCabinetScanInfos) throws Exception;
    void sendCommandOnCabinets(final String deviceId, V2DeviceCabinetSendCmdWrapper v2DeviceCabinetSendCmdWrapper) throws Exception;

    /**
     * The command and its JSON payload are both passed as plain Strings.
     */
    void sendCommandToSbox(final String deviceId, String command, String json) throws Exception;

    V2DeviceStatusResource getDeviceListByUserId() throws Exception;
    V2DevicePresetResource savePreconfig(@Valid V2DevicePreconfigData v2DevicePreconfigData) throws Exception;

    V2DevicePresetResource editPreconfig(@Valid V2DevicePreconfigData v2DevicePreconfigData, String preconfigId) throws Exception;

    /**
     * Declares only SQLException, unlike the other preset calls, which declare Exception.
     */
    V2DevicePresetDeleteResource<String, String> deletePreconfig(@Valid V2CommonIds v2CommonIds) throws SQLException;
    V2DevicePresetResource copyPreconfig(String preconfigId,  @Valid V2DevicePresetCopyParam params) throws Exception;


    /**
     * Each export returns a ModelAndView and receives the response and a target fileName. The four
     * exports from here through expiryDateDeviceExport declare no checked exception, whereas
     * deviceExport and ledCabinetsExport declare Exception.
     */
    ModelAndView noticeExport(String contentType, String status, String fromTime, String toTime, String reportType, HttpServletResponse response, String fileName);

    ModelAndView expiryDatePlaylistExport(String sortField, String sortOrder, String keyword, String fileType, HttpServletResponse response, String fileName);

    ModelAndView expiryDateExport(String sortField, String sortOrder, String keyword, String fileType, HttpServletResponse response, String fileName);
    ModelAndView expiryDateDeviceExport(String sortField, String sortOrder, String keyword, String fileType, HttpServletResponse response, String fileName);

    /**
     * exportValues is a single String, not a list, chosen alongside the filter and fileType.
     */
    ModelAndView deviceExport(V2DeviceFilter devicesfilter, String fileType, String exportValues, HttpServletResponse response, String fileName) throws Exception;
    void customizeDownload(String deviceId, HttpServletRequest request,HttpServletResponse response ) throws Exception;
    ModelAndView ledCabinetsExport(String deviceId, HttpServletResponse response, String fileName) throws Exception;

    /**
     * getFlipInfo and reqGetCommonCurrentStatus return bulk results. reqSetCommonToDevice and
     * reqGetCommonAllStatus return a V2DeviceReqServiceResource.
     */
    V2CommonBulkResultResource<V2DeviceFlipResource, String>  getFlipInfo(V2CommonIds param) throws Exception;

    V2DeviceReqServiceResource<String, String> reqSetCommonToDevice(final V2DeviceFlipConf v2DeviceFlipConf) throws Exception;
    V2CommonBulkResultResource<String, String> reqGetCommonCurrentStatus(V2CommonIds param) throws Exception;
    V2DeviceReqServiceResource<String, String> reqGetCommonAllStatus(V2CommonIds param) throws Exception;

    /**
     * Declares no checked exception.
     */
    List<V2DevicePresetDeployStatusResource> preconfigDeployStatus(final String presetId);

    String sendPostboot(final String deviceId) throws Exception;
    /**
     * deviceId is an int here, while every other device id in this interface is a String.
     */
    V2DevicePresetResultResource getDevicePreconfigResult(final String preconfigId, int deviceId) throws Exception;

    void logDownload(String deviceId, String fileName, String fileType, HttpServletRequest request,HttpServletResponse response ) throws Exception;
    /**
     * serverSettings, getSessionExpiry, remoteLoggerSettings and fetchRemoteLogScriptsList declare
     * only ConfigException.
     */
    V2ServerConfig serverSettings() throws ConfigException;
    V2DeviceServerStatus checkServerStatus( String serial) throws Exception;

	/**
	 * Takes a V2DeviceReqServiceConf and returns a V2DeviceReqServiceResource typed with
	 * V2FlipResource.
	 */
	V2DeviceReqServiceResource<V2FlipResource, String>  getCommonGetResult(V2DeviceReqServiceConf param) throws Exception;

    V2CommonBulkResultResource<GeneralInfoResource, String> getRCServerVnc(V2RemoteControlIds param, String mode, String id, HttpServletRequest request) throws Exception;

    /**
     * mode and commandType are free-form Strings applied to every id in param.
     */
    V2DeviceReqServiceResource<String, String> processCommand(V2CommonIds param, String mode, String commandType) throws Exception;

    Integer getSessionExpiry() throws ConfigException;

    String remoteLoggerSettings() throws ConfigException;

    List<V2SettingLogFileResource> fetchRemoteLogScriptsList() throws ConfigException;

    /**
     * Declares ParsingException in addition to ConfigException, the only method here that does.
     */
    String parseLogScriptFile(String filename) throws ParsingException, ConfigException;
}
