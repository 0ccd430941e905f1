package com.samsung.magicinfo.rms.service;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.MDCTimeStrUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeHolidayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManagerImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ContentList;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.rms.model.DeviceDisplayConfResource;
import com.samsung.magicinfo.rms.model.DeviceFilter;
import com.samsung.magicinfo.rms.model.DeviceMonitoringResource;
import com.samsung.magicinfo.rms.model.DeviceSecurityConfResource;
import com.samsung.magicinfo.rms.model.DeviceTimeHolidayResource;
import com.samsung.magicinfo.rms.model.DeviceTimeconfResource;
import com.samsung.magicinfo.rms.model.GeneralInfoResource;
import com.samsung.magicinfo.rms.util.DeviceModelConverter;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.collections.map.CaseInsensitiveMap;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("DeviceService")
@Transactional
public class DeviceServiceImpl implements DeviceService {
    
    protected Logger logger = LoggingManagerV2.getLogger(DeviceServiceImpl.class);
    
    DeviceInfo deviceDao = DeviceInfoImpl.getInstance();

    MonitoringManager monMgr = MonitoringManagerImpl.getInstance();

    DeviceTimeConfManager deviceConf = DeviceTimeConfManagerImpl.getInstance("PREMIUM");

    ContentInfo contentDao = ContentInfoImpl.getInstance();
    
    private List<Map<String, Object>> getNowPlayingContentList(String deviceId) {
        List<Map<String, Object>> nowPlayingContentList = new ArrayList<>();
        List<DeviceMonitoring> rtnList = new ArrayList<>();
        List<DeviceMonitoring> srcList = null;
        try {
            srcList = deviceDao.getMonitoringInfoListByDeviceId(deviceId);
        } catch (SQLException e1) {
            logger.error("", e1);
        }
        List<ContentList> playingContentList = null;

        CurrentPlayingEntity playingEntity = monMgr.getPlayingContent(deviceId);
        boolean isConnected = monMgr.isConnected(deviceId);
        if (isConnected && playingEntity != null) {
            if ((playingEntity.getActiveType() != null)
                    && (playingEntity.getActiveType().equalsIgnoreCase("event"))) {
                playingContentList = playingEntity.getEventScheduleContentLists();
            } else {
                playingContentList = playingEntity.getContentLists();
            }
        } // End of if (isConnected)

        for (int i = 0; (srcList != null) && (i < srcList.size()); i++) {
            DeviceMonitoring monitoring = srcList.get(i);
            boolean check = false;
            for (int j = 0; (playingContentList != null) && (j < playingContentList.size()); j++) {
                ContentList playingContent = playingContentList.get(j);
                // A monitoring row is matched to playing content by frame index, comparing the
                // number's string form with the content's frame index string. Only the first
                // matching content per frame is applied; the check flag together with the break
                // after it means any later content for the same frame is never looked at.
                if (monitoring.getFrame_index().toString().equals(playingContent.getFrameIndex())) {
                    if (check) {
                        break;
                    }
                    check = true; 
                    Content content = null;
                    try {
                        // A failed thumbnail lookup is only logged and leaves content null, so
                        // this frame keeps its stored monitoring values instead of aborting the
                        // whole list.
                        content = contentDao.getThumbInfoOfActiveVersion(playingContent.getContentId());
                    } catch (SQLException e) {
                        logger.error("", e);
                    }
                    // The monitoring object from srcList is changed in place, so the rows returned
                    // by the DAO now carry the playing content's details.
                    if (content != null) {
                        monitoring.setContent_id(playingContent.getContentId());
                        monitoring.setContent_name(StrUtils.nvl(content.getContent_name()));
                        monitoring.setMedia_type(StrUtils.nvl(content.getMedia_type()));
                        monitoring.setVersion_id(content.getVersion_id());
                        monitoring.setCreate_date(content.getCreate_date());
                        monitoring.setThumb_file_id(content.getThumb_file_id());
                        monitoring.setThumb_file_name(content.getThumb_file_name());
                        monitoring.setFrame_name(playingContent.getFrameName());
                    }
                    break;
                }
            }

            rtnList.add(monitoring);
        }

        // Sort the contents of frames.
        Comparator<DeviceMonitoring> frameNameComparator = new Comparator<DeviceMonitoring>() {
            @Override
            public int compare(DeviceMonitoring d1, DeviceMonitoring d2) {
                // Rows with a null frame name compare equal to every other row. This does not give
                // a consistent ordering, so where those rows end up after sorting is not defined.
                if ((d1.getFrame_name() != null) && (d2.getFrame_name() != null)) {
                    return d1.getFrame_name().compareTo(d2.getFrame_name());
                } else {
                    return 0;
                }
            }
        };
        Collections.sort(rtnList, frameNameComparator);

        // Remove duplicated contents.
        Map frame = new HashMap<>();
        // Only a connected device with a known playing entity yields entries; otherwise the result
        // is an empty list, even though monitoring rows were still read and sorted above.
        if (isConnected && playingEntity != null) {
            for (DeviceMonitoring tempMonitoring : rtnList) {
                // Entries are deduplicated by content name, not by content id. After sorting by
                // frame name, the first frame showing a given name wins, and rows without a
                // content name are dropped.
                if ((tempMonitoring.getContent_name() != null)
                        && (!frame.containsKey(tempMonitoring.getContent_name()))) {
                    frame.put(tempMonitoring.getContent_name(), tempMonitoring.getContent_name());
                    Map<String, Object> playingContentSchedule = new LinkedHashMap<>();
                    playingContentSchedule.put("playingSchFrameName", tempMonitoring.getFrame_name());
                    playingContentSchedule.put("playingSchContentName", tempMonitoring.getContent_name());
                    playingContentSchedule.put("playingSchContentId", tempMonitoring.getContent_id());
                    playingContentSchedule.put("playingSchMediaType", tempMonitoring.getMedia_type());
                    playingContentSchedule.put("playingSchCreateDate", tempMonitoring.getCreate_date());
                    nowPlayingContentList.add(playingContentSchedule);
                }
            }
        }
        return nowPlayingContentList;
    }
    
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public ResponseBody getCurrentStatusTime(String deviceId, String requestId) {
        ResponseBody responseBody = new ResponseBody();
        responseBody.setApiVersion("1.0");
        GeneralInfoResource data = new GeneralInfoResource();
        DeviceTimeConf info = null;
        try {
            DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
            Map<String, String> resultMap = null;
            // If no device is found, device is null and the next line throws NullPointerException,
            // which is answered with the RES905 error below. For that reason this lookup runs
            // before the requestId branch.
            Device device = deviceDao.getDeviceMinInfo(deviceId);
            String deviceModelCode = device.getDevice_model_code();
            String modelKind = MDCTimeStrUtils.getModelKind(deviceModelCode);
            int timerCnt = MDCTimeStrUtils.getTimerCnt(deviceModelCode);

            // Two-step protocol. A call without requestId sends a new time request to the device
            // and returns only a fresh UUID as requestId. The caller must call again with that id
            // to read the result, which comes back null until the device has answered.
            if (requestId == null) {
                String sessionId = UUID.randomUUID().toString();
                confMgr.reqGetTimeFromDevice(deviceId, sessionId);
                data.setRequestId(sessionId);
                responseBody.setItems(data);
                responseBody.setStatus("Success");
                return responseBody;
            }

            info = confMgr.getTimeResultSet(deviceId, requestId, "GET_DEVICE_TIME_CONF");

            if (info != null) {
                // Only NEW model kinds use the values returned by the device, after filling their
                // clock and timer fields. Any other kind throws away the device's answer and reads
                // the stored old-style time config instead.
                if ("NEW".equalsIgnoreCase(modelKind)) {
                    info.fillTimeClock();
                    info.fillTimerValues();
                } else {
                    info = deviceConf.getDeviceOldTimeConf(deviceId);
                }

                responseBody.setStatus("Success");
                DeviceTimeconfResource timeConfCamel = DeviceModelConverter.convertTimeinfoToCamelStyle(info); 
                timeConfCamel.setDeviceId(deviceId);
                timeConfCamel.setTimerCount(timerCnt);
                // Holiday entries always come from the stored config, never from the device reply.
                // Month and day are left-padded with zeros to two characters, so for example 3
                // becomes 03. Every entry gets sequence 0.
                List<DeviceTimeHolidayConf> tmpHolidayList = deviceConf.getDeviceTimeHolidayConf(deviceId);
                if (tmpHolidayList != null && tmpHolidayList.size() > 0) {
                    for (int i = 0; i < tmpHolidayList.size(); i++) {
                        DeviceTimeHolidayConf tmp = tmpHolidayList.get(i);
                        DeviceTimeHolidayResource holiday = new DeviceTimeHolidayResource();
                        holiday.setDeviceId(tmp.getDevice_id());
                        holiday.setMonth1(StrUtils.getLeftFilledString(tmp.getMonth1(), "0", 2));
                        holiday.setMonth2(StrUtils.getLeftFilledString(tmp.getMonth2(), "0", 2));
                        holiday.setDay1(StrUtils.getLeftFilledString(tmp.getDay1(), "0", 2));
                        holiday.setDay2(StrUtils.getLeftFilledString(tmp.getDay2(), "0", 2));
                        holiday.setHolidaySeq(0);
                        timeConfCamel.addDeviceTimeHolidayResource(holiday);
                    }
                }

                // The code and text lists are paired by position, so both must keep the same
                // number of entries in the same order; an extra code with no text makes textArr[i]
                // throw ArrayIndexOutOfBoundsException, and the catch below reports it only as a
                // failed request. Code 31 appears twice, both times as DVI_VIDEO, so the list
                // holds 27 entries for 26 distinct codes.
                String inputSourceCode = "20:30:24:12:4:8:32:96:80:31:33:35:49:51:34:36:50:52:37:38:48:64:31:13:14:85:97";
                String inputSourceText = "PC:BNC:DVI:AV:S-Video:Component:MagicInfo:MagicInfo-Lite/S:Plug In Module:DVI_VIDEO:HDMI1:HDMI2:HDMI3:HDMI4:HDMI1_PC:HDMI2_PC:HDMI3_PC:HDMI4_PC:Display_Port:Display_Port2:ATV:DTV:DVI_VIDEO:AV2:Ext:HDBaseT:WiDi";
                String[] codeArr = inputSourceCode.split(":");
                String[] textArr = inputSourceText.split(":");
                List<HashMap<String, Object>> inputSourceList = new ArrayList<>();
                for (int i = 0; i < codeArr.length; i++) {
                    HashMap<String, Object> inputSource = new HashMap<>();
                    inputSource.put("code", codeArr[i]);
                    inputSource.put("text", textArr[i]);
                    inputSourceList.add(inputSource);
                }
                timeConfCamel.setInputSourceList(inputSourceList);

                responseBody.setItems(timeConfCamel);
            } else {
                responseBody.setErrorMessage(ExceptionCode.SVC823[2]);
                responseBody.setStatus("Fail");
            }
        } catch (NullPointerException e) {
            logger.error("", e);
            responseBody.setStatus("Fail");
            responseBody.setErrorCode(ExceptionCode.RES905[0]);
            responseBody.setErrorMessage(ExceptionCode.RES905[2]);
            return responseBody;
        } catch (Exception e) {
            logger.error("", e);
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());
        }
        return responseBody;
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public ResponseBody getCurrentStatusDisplay(String deviceId, String requestId) {
        ResponseBody responseBody = new ResponseBody();
        GeneralInfoResource data = new GeneralInfoResource();
        DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
        DeviceDisplayConf info = null;
        // Display status uses the same two-step request pattern as the time status, asking for the
        // ALL_MDC set of values.
        if (requestId == null) {
            String sessionId = UUID.randomUUID().toString();
            try {
                confMgr.reqGetDisplayFromDevice(deviceId, sessionId, "ALL_MDC");
                data.setRequestId(sessionId);
                responseBody.setStatus("Success");
                responseBody.setItems(data);
            } catch (Exception e) {
                logger.error("", e);
                responseBody.setStatus("Fail");
                responseBody.setErrorMessage(e.getMessage());
            }
        } else {
            info = confMgr.getDisplayResultSet(deviceId, requestId, "GET_DEVICE_DISPLAY_CONF", "ALL_MDC");

            // A null result means the device has not answered this requestId yet, or the id is
            // unknown; this is reported as RES910.
            if (info == null) {
                responseBody.setStatus("Fail");
                responseBody.setErrorCode(ExceptionCode.RES910[0]);
                responseBody.setErrorMessage(ExceptionCode.RES910[2]);
            } else {
                DeviceDisplayConfManager displayDao = DeviceDisplayConfManagerImpl.getInstance("PREMIUM");
                try {
                    // The device reply only signals that data is ready; the values returned to the
                    // caller are read from the stored display config for this device.
                    DeviceDisplayConf deviceDisplayConf = displayDao.getDeviceDisplayConf(deviceId);
                    DeviceDisplayConfResource displayInfoCamel = DeviceModelConverter.convertDisplayInfoToCamelStyle(deviceDisplayConf);
                    displayInfoCamel.setDeviceId(deviceId);
                    // Same positional pairing as the time status list: both strings must hold the
                    // same count of colon-separated entries, or the loop below fails with an index
                    // error that is not caught here.
                    String inputSourceCode = "20:30:24:12:4:8:32:96:80:31:33:35:49:51:34:36:50:52:37:38:48:64:31:13:14:85:97";
                    String inputSourceText = "PC:BNC:DVI:AV:S-Video:Component:MagicInfo:MagicInfo-Lite/S:Plug In Module:DVI_VIDEO:HDMI1:HDMI2:HDMI3:HDMI4:HDMI1_PC:HDMI2_PC:HDMI3_PC:HDMI4_PC:Display_Port:Display_Port2:ATV:DTV:DVI_VIDEO:AV2:Ext:HDBaseT:WiDi";
                    String[] codeArr = inputSourceCode.split(":");
                    String[] textArr = inputSourceText.split(":");
                    List<HashMap<String, Object>> inputSourceList = new ArrayList<>();
                    for (int i = 0; i < codeArr.length; i++) {
                        HashMap<String, Object> inputSource = new HashMap<>();
                        inputSource.put("code", codeArr[i]);
                        inputSource.put("text", textArr[i]);
                        inputSourceList.add(inputSource);
                    }
                    displayInfoCamel.setInputSourceList(inputSourceList);
                    // The PC mode flag is worked out from the basic source after conversion, so it
                    // follows the stored source value.
                    boolean isPcMode = DeviceUtils.checkPcMode(displayInfoCamel.getBasicSource());
                    displayInfoCamel.setPcMode(isPcMode);
                    responseBody.setStatus("Success");
                    responseBody.setItems(displayInfoCamel); 
                } catch (SQLException e) {
                    logger.error("", e);
                    responseBody.setStatus("Fail");
                    responseBody.setErrorMessage(e.getMessage());
                    return responseBody;
                }
            }
        }
        return responseBody;
    }
    
    
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public ResponseBody getCurrentStatusSecurity(String deviceId, String requestId) {
        ResponseBody responseBody = new ResponseBody();
        GeneralInfoResource data = new GeneralInfoResource();
        DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
        DeviceSecurityConf info = null;
        // Security status uses the same request-then-poll pattern as display status; the returned
        // values also come from the stored config, not directly from the reply.
        if (requestId == null) {
            String sessionId = UUID.randomUUID().toString();
            try {
                confMgr.reqGetSecurityFromDevice(deviceId, sessionId, "ALL_MDC");
                data.setRequestId(sessionId);
                responseBody.setStatus("Success");
                responseBody.setItems(data);
            } catch (Exception e) {
                logger.error("", e);
                responseBody.setStatus("Fail");
                responseBody.setErrorMessage(e.getMessage());
            }
        } else {
            info = confMgr.getSecurityResultSet(deviceId, requestId, "GET_DEVICE_SECURITY_CONF", "ALL_MDC");

            if (info == null) {
                responseBody.setStatus("Fail");
                responseBody.setErrorCode(ExceptionCode.RES910[0]);
                responseBody.setErrorMessage(ExceptionCode.RES910[2]);
            } else {
                DeviceSecurityConfManager securityDao = DeviceSecurityConfManagerImpl.getInstance("PREMIUM");
                try {
                    DeviceSecurityConf deviceSecurityConf = securityDao.getDeviceSecurityConf(deviceId);
                    DeviceSecurityConfResource securityInfoCamel = DeviceModelConverter.convertSecurityInfoToCamelStyle(deviceSecurityConf);
                    securityInfoCamel.setDeviceId(deviceId);
                    responseBody.setStatus("Success");
                    responseBody.setItems(securityInfoCamel); 
                } catch (SQLException e) {
                    logger.error("", e);
                    responseBody.setStatus("Fail");
                    responseBody.setErrorMessage(e.getMessage());
                    return responseBody;
                }
            }
        }
        return responseBody;
    }
    
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public ResponseBody getUnapprovedDeviceList(DeviceFilter params) {
        ResponseBody responseBody = new ResponseBody();
        SecurityUtils.getUserContainer();
        String result = null;

        String sort = "create_date";
        String dir = "asc";
        int startIndex = 1;
        int results = 100;
        String device_type = null;

        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();

        List<DeviceMonitoringResource> unapprovedList = new ArrayList<>();
        try {
            ListManager listMgr = new ListManager(deviceDao, "list");
            listMgr.addSearchInfo("sort", sort);
            listMgr.addSearchInfo("dir", dir);

            listMgr.addSearchInfo("device_type", params.getDeviceType());
            
            // The keyword is upper-cased, and [, ] and % are prefixed with ^ so they match
            // literally in a LIKE search that uses ^ as its escape character. For example "a%[b]"
            // becomes "A^%^[B^]".
            String searchText = (params.getCommonSearchKeyword() != null ? params.getCommonSearchKeyword().toUpperCase(): "");
            searchText = searchText.replaceAll("\\[", "^[");
            searchText = searchText.replaceAll("]", "^]");
            searchText = searchText.replaceAll("%", "^%");
            
            listMgr.addSearchInfo("src_name", searchText);
            // A very large list size fetches all unapproved devices in one call; paging happens in
            // memory below.
            listMgr.setLstSize(1000000);
            listMgr.setSection("getNonApprovedDevice");
            // The remaining license count for each player type is passed to the query alongside
            // the search filters.
            listMgr.addSearchInfo("license_count", DeviceUtils.getRemainedLicenseCount("iPLAYER"));
            listMgr.addSearchInfo("sPlayer_license_count", DeviceUtils.getRemainedLicenseCount("SPLAYER"));
            listMgr.addSearchInfo("signage_license_count", DeviceUtils.getRemainedLicenseCount("SIGNAGE3"));
            listMgr.addSearchInfo("android_license_count", DeviceUtils.getRemainedLicenseCount("APLAYER"));
            listMgr.addSearchInfo("wplayer_license_count", DeviceUtils.getRemainedLicenseCount("WPLAYER"));
            listMgr.addSearchInfo("lite_license_count", DeviceUtils.getRemainedLicenseCount("LPLAYER"));
            listMgr.addSearchInfo("rms_license_count", DeviceUtils.getRemainedLicenseCount("RMS"));
            
            PageManager pageMgr = null;
            List<CaseInsensitiveMap> deviceList = listMgr.dbexecute();
            pageMgr = listMgr.getPageManager();

            String sort_name = "create_date";
            String order_dir = "desc";

            // The window is fixed, not taken from the request: with startIndex 1 and results 100,
            // rows 0 to 99 are returned, or fewer when there are fewer rows in total. The
            // request's start index and page size are echoed back only.
            int endIndex = (startIndex + results);
            if (endIndex > pageMgr.getTotalRowCount())
                endIndex = pageMgr.getTotalRowCount();

            boolean isFirst = true;
            for (int i = startIndex - 1; i < endIndex; i++) {
                DeviceMonitoringResource tempResource = new DeviceMonitoringResource();
                Map hash = deviceList.get(i);
                tempResource.setDeviceId(hash.get("device_id").toString());
                tempResource.setDeviceType(hash.get("device_type").toString());
                // device_id, device_type, device_type_version and device_model_name must be
                // present, since a null value throws here and fails the whole list. ip_address and
                // device_name are instead replaced by empty text when null.
                tempResource.setDeviceTypeVersion(Float.parseFloat(hash.get("device_type_version").toString()));
                tempResource.setDeviceModelName(hash.get("device_model_name").toString());
                tempResource.setIpAddress(StrUtils.nvl((String)hash.get("ip_address")));
                tempResource.setCreateDate((Timestamp)hash.get("create_date"));
                String supportFlag = (String)hash.get("support_flag");
                boolean supportUhd = false;
                // UHD support is read from the fourth character of support_flag; a missing or
                // shorter flag counts as not supported.
                if ( supportFlag!= null && supportFlag.length() >= 4 && supportFlag.charAt(3) == '1') {
                    supportUhd = true;
                }
                tempResource.setSupportUhd(supportUhd);

                String deviceName = StrUtils.nvl((String)hash.get("device_name"));
                // Names of 17 characters or more are cut to their first 16 characters.
                if(deviceName.length() < 17)
                {
                    tempResource.setDeviceName(deviceName);
                }
                else
                {
                    tempResource.setDeviceName(deviceName.substring(0,16));
                }
                // The insert position equals the loop index, so it only works while the loop
                // starts at index 0 and fills the list in order. A start index above 1 would throw
                // IndexOutOfBoundsException.
                unapprovedList.add(i, tempResource);
            }
            
            responseBody.setStatus("Success");
            responseBody.setStartIndex(params.getStart_index());
            responseBody.setPageSize(params.getPage_size());
            responseBody.setItems(unapprovedList);
        } catch (Exception e) {
            logger.error("", e);
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());
        }

        return responseBody;
    }

}
