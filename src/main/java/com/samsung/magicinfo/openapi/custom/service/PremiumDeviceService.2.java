package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.MDCTimeStrUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemInfoConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemInfoConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemInfoConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManagerImpl;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Fault;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.custom.domain.device.DeviceIF;
import com.samsung.magicinfo.openapi.custom.domain.device.DeviceImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceCondition;
import com.samsung.magicinfo.openapi.custom.service.builder.DeviceVncViewerJnlpStringBuilder;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.openapi.interfaces.OpenApiException;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.logging.log4j.Logger;
import org.apache.xml.security.utils.Base64;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service("openApiPremiumDeviceService")
@Scope(value = "prototype")
public class PremiumDeviceService {

    /**
     * Logger.
     */
    static Logger logger = LoggingManagerV2.getLogger(DeviceService.class);

    /**
     * tokenRegistry.
     */
    private TokenRegistry tokenRegistry = TokenRegistry.getTokenRegistry();

    /**
     * Service method for device information inquiry.
     * 
     * @param cond
     *            DeviceCondition
     * @param deviceType
     *            player Type of two kinds are available : ALL | SMART_DEVICE [This parameter is used in authoring.]
     * @return ResultList
     * @throws OpenApiException
     *             OpenApiException implement
     */
    @PreAuthorize("hasAnyRole('Device Read Authority', 'Content Schedule Add Authority', "
            + "'Content Schedule Write Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
    public ResultList getDeviceListWithFullGroupName(DeviceCondition cond, String deviceType) throws OpenApiException {
        List<Device> deviceList = new ArrayList<Device>();
        ResultList resultList = new ResultList();
        DeviceIF devIF = DeviceImpl.getInstance();

        MonitoringManagerImpl.getInstance();

        // "ALL" is mapped to an empty type so the lower layer applies no type filter; any other
        // value, including null-safe mismatches, is passed through. A null deviceType throws
        // NullPointerException here, before the try, so it does not become D999.
        if (deviceType.equalsIgnoreCase("ALL")) {
            deviceType = "";
        }

        try {
            deviceList = devIF.getDeviceListWithFullGroupName(cond, deviceType);
            if (deviceList != null) {
                for (Device device : deviceList) {
                    // Each device's group name is replaced by its full ancestor path, e.g. groups
                    // [Root, Seoul, Lobby] give "Root > Seoul > Lobby". A null group_id would
                    // throw on intValue and surface as D999.
                    List<DeviceGroup> groupList = DeviceUtils.getParentGroupNamePathByGroupId(device.getGroup_id().intValue());
                    if (groupList != null) {
                        StringBuffer str = new StringBuffer();
                        for (int i = 0; i < groupList.size(); i++) {
                            if (i > 0)
                                str.append(" > ");
                            str.append(groupList.get(i).getGroup_name());

                        }

                        device.setGroup_id(device.getGroup_id());
                        device.setGroup_name(str.toString());
                    }
                }
            }

            // The total count is queried separately from the page, so it reflects all matches for
            // the condition, not deviceList.size().
            int totalCount = devIF.getPagedDeviceListCnt(cond, deviceType);
            resultList.setTotalCount(totalCount);
            resultList.setResultList(deviceList);

            return resultList;
        } catch (Exception ex) {
            logger.error(ex);
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }
    }

    /**
     * Service method for acquiring the content currently playing on a device.
     * 
     * @param deviceId
     *            Target device ID
     * @return CurrentPlayingEntity
     * @throws OpenApiServiceException
     *             OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public CurrentPlayingEntity getDevicePlayingContent(String deviceId) throws OpenApiServiceException {
        MonitoringManager motMgr = null;
        CurrentPlayingEntity playingEntity = null;
        try {
            motMgr = MonitoringManagerImpl.getInstance();
            playingEntity = motMgr.getPlayingContent(deviceId);
        } catch (Exception e) {
            logger.error(e);
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        if (playingEntity == null) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D006[0], OpenApiExceptionCode.D006[1] + "(Currnet Playing Info)");
        }
        return playingEntity;
    }

    /**
     * Service method for acquiring the contents currently playing on several devices.
     * 
     * @param deviceIds
     *            deviceIds Target device ID (separate by ',')
     * @return ResultList
     * @throws OpenApiServiceException
     *             OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public ResultList getDevicePlayingContents(String deviceIds) throws OpenApiServiceException {
        ResultList resultList = new ResultList();
        // Ids are split on "," with no trimming, so "a, b" asks for "a" and " b". Devices with no
        // playing content are left out rather than failing the whole call, so the result can be
        // shorter than the input or empty.
        String[] arrDeviceId = deviceIds.split(",");

        MonitoringManager motMgr = null;
        List<Map> list = new ArrayList<Map>();
        CurrentPlayingEntity playingEntity = null;
        try {
            motMgr = MonitoringManagerImpl.getInstance();
            if (arrDeviceId != null && arrDeviceId.length > 0) {
                for (String deviceId : arrDeviceId) {
                    playingEntity = motMgr.getPlayingContent(deviceId);
                    if (playingEntity != null) {
                        // Each entry is a one-key map from device id to its playing entity, so a
                        // duplicated id in the input yields two separate entries.
                        Map map = new HashMap();
                        map.put(deviceId, playingEntity);
                        list.add(map);
                    }
                }
            }

        } catch (Exception e) {
            logger.error(e);
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        if (list == null) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D006[0], OpenApiExceptionCode.D006[1] + "(Currnet Playing Info)");
        }

        resultList.setTotalCount(list.size());
        resultList.setResultList(list);

        return resultList;
    }

    /**
     * Service method for acquiring device system info conf information.
     * 
     * @param deviceId
     *            deviceId
     * @return DeviceSystemInfoConf
     * @throws OpenApiServiceException
     *             OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public DeviceSystemInfoConf getDeviceSystemInfo(String deviceId) throws OpenApiServiceException {
        DeviceSystemInfoConfManager systemInfoDao = null;
        DeviceSystemInfoConf info = null;
        try {
            systemInfoDao = DeviceSystemInfoConfManagerImpl.getInstance();
            info = systemInfoDao.getDeviceSystemInfoConf(deviceId);
        } catch (Exception e) {
            logger.error(e);
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        if (info == null) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);
        }
        return info;
    }

    /**
     * Service method for requesting the system info from a connected device and waiting for the result.
     * 
     * @param deviceId
     *            deviceId
     * @param reqTimeOut
     *            number of one-second waits for the result
     * @return DeviceSystemInfoConf
     * @throws OpenApiServiceException
     *             OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public DeviceSystemInfoConf getDeviceSystemInfoByRealTime(String deviceId, int reqTimeOut) throws OpenApiServiceException {
        DeviceSystemInfoConf info = null;

        DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
        DeviceInfo deviceDao = null;
        Device device = null;
        try {
            deviceDao = DeviceInfoImpl.getInstance();
            device = deviceDao.getDeviceMinInfo(deviceId);
        } catch (Exception e) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        if (device == null) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D010[0], OpenApiExceptionCode.D010[1] + "(Check Device)");
        }

        // The device must exist and be connected before a request is sent; otherwise the poll
        // below would only run to its timeout.
        boolean isConn = true;
        try {
            isConn = getDeviceConnection(deviceId);
        } catch (Exception e1) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        if (!isConn) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D015[0], OpenApiExceptionCode.D015[1]);
        }

        try {
            // The same token is used for the request and for reading the result set, so the result
            // is matched to this request.
            confMgr.reqGetSystemInfoFromDevice(deviceId, this.getToken());
        } catch (Exception e1) {
            logger.error(e1);
            throw new OpenApiServiceException(OpenApiExceptionCode.D010[0], OpenApiExceptionCode.D010[1]);
        }
        int i = 0;
        // Polls once per second up to reqTimeOut times, so the wait is about reqTimeOut seconds,
        // e.g. 5 gives at most 5 sleeps. With reqTimeOut of 0 or less no poll is made and info
        // stays null.
        while (i < reqTimeOut) {
            info = confMgr.getSystemInfoResultSet(deviceId, this.getToken(), "GET_DEVICE_SYSTEM_INFO_CONF");
            if (info != null) {
                break;
            }
            try {
                Thread.sleep(1000);
                i++;
            } catch (InterruptedException e) {
                logger.error(e);
                throw new OpenApiServiceException(OpenApiExceptionCode.D011[0], OpenApiExceptionCode.D011[1]);
            }
        }

        // Reaching here with null info means every poll came back empty, which is reported as
        // D016. With reqTimeOut of 0 or less the condition also holds, so D016 is thrown.
        if (info == null && i >= reqTimeOut) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D016[0], OpenApiExceptionCode.D016[1]);
        }

        return info;
    }

    /**
     * Service method for acquiring device system setup conf information.
     * 
     * @param deviceId
     *            deviceId
     * @return DeviceSystemSetupConf
     * @throws OpenApiServiceException
     *             OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public DeviceSystemSetupConf getDeviceSystemSetupInfo(String deviceId) throws OpenApiServiceException {
        DeviceSystemSetupConfManager systemSetupDao = null;
        DeviceSystemSetupConf info = null;
        try {
            systemSetupDao = DeviceSystemSetupConfManagerImpl.getInstance();
            info = systemSetupDao.getDeviceSystemSetupConf(deviceId);
        } catch (Exception e) {
            logger.error(e);
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        if (info == null) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);
        }
        return info;
    }

    /**
     * Service method for acquiring device time information.
     * 
     * @param deviceId
     *            deviceId
     * @return DeviceTimeConf
     * @throws OpenApiServiceException
     *             OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public DeviceTimeConf getDeviceTimeInfo(String deviceId) throws OpenApiServiceException {
        DeviceTimeConf info = null;

        DeviceInfo mgr = DeviceInfoImpl.getInstance();
        String deviceModelCode = "";
        try {
            deviceModelCode = mgr.getDeviceModelCodeByDeviceId(deviceId);
        } catch (Exception e) {
            logger.error(e);
            throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);
        }

        try {
            // The model code decides which time table is read; "NEW" models also need the timer
            // count, while other models use the old layout.
            String modelKind = MDCTimeStrUtils.getModelKind(deviceModelCode);
            int timerCnt = MDCTimeStrUtils.getTimerCnt(deviceModelCode);

            DeviceTimeConfManager dao = DeviceTimeConfManagerImpl.getInstance();

            if (modelKind.equalsIgnoreCase("NEW")) {
                info = dao.getDeviceNewTimeConf(deviceId, timerCnt);
            } else {
                info = dao.getDeviceOldTimeConf(deviceId);
            }

        } catch (Exception e) {
            logger.error(e);
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        if (info == null) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D006[0], OpenApiExceptionCode.D006[1] + "(Time Info)");
        }
        return info;
    }

    /**
     * Service method for requesting the time info from a connected device and waiting for the result.
     * 
     * @param deviceId
     *            deviceId
     * @param reqTimeOut
     *            number of one-second waits for the result
     * @return DeviceTimeConf
     * @throws OpenApiServiceException
     *             OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public DeviceTimeConf getDeviceTimeInfoByRealTime(String deviceId, int reqTimeOut) throws OpenApiServiceException {
        DeviceTimeConf info = null;

        DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
        DeviceInfo deviceDao = null;
        Device device = null;
        try {
            deviceDao = DeviceInfoImpl.getInstance();
            device = deviceDao.getDeviceMinInfo(deviceId);
        } catch (Exception e) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        if (device == null) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D010[0], OpenApiExceptionCode.D010[1] + "(Check Device)");
        }

        // The device must exist and be connected before a request is sent; otherwise the poll
        // below would only run to its timeout.
        boolean isConn = true;
        try {
            isConn = getDeviceConnection(deviceId);
        } catch (Exception e1) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        if (!isConn) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D015[0], OpenApiExceptionCode.D015[1]);
        }

        try {
            // The same token is used for the request and for reading the result set, so the result
            // is matched to this request.
            confMgr.reqGetTimeFromDevice(deviceId, this.getToken());
        } catch (Exception e1) {
            logger.error(e1);
            throw new OpenApiServiceException(OpenApiExceptionCode.D010[0], OpenApiExceptionCode.D010[1]);
        }
        int i = 0;
        // Polls once per second up to reqTimeOut times, so the wait is about reqTimeOut seconds.
        // With reqTimeOut of 0 or less no poll is made and info stays null.
        while (i < reqTimeOut) {
            info = confMgr.getTimeResultSet(deviceId, this.getToken(), "GET_DEVICE_TIME_CONF");
            if (info != null) {
                break;
            }
            try {
                Thread.sleep(1000);
                i++;
            } catch (InterruptedException e) {
                logger.error(e);
                throw new OpenApiServiceException(OpenApiExceptionCode.D011[0], OpenApiExceptionCode.D011[1]);
            }
        }

        // Reaching here with null info means every poll came back empty, reported as D016; this
        // also applies when reqTimeOut is 0 or less.
        if (info == null && i >= reqTimeOut) {
            throw new OpenApiServiceException(OpenApiExceptionCode.D016[0], OpenApiExceptionCode.D016[1]);
        }

        return info;
    }

    /**
     * Returns servlet url for getDeviceVnc.
     * 
     * @param deviceId
     *            deviceId
     * @return Servlet url string
     * @throws OpenApiServiceException
     *             OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public String getDeviceVncInfo(String deviceId, String tunnelingIP, String serverUrl) throws OpenApiServiceException {
        DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
        SlmLicenseManager slmLicenseMgr = SlmLicenseManagerImpl.getInstance();

        String jnlpPasswordParam = "";
        String jnlpFileName = "";
        String realPath = "";

        // The issued token is Base64-encoded so it can sit as one segment of the download URL
        // path; the same segment appears both in the jnlp codebase path and in the returned URL.
        String urlToken = Base64.encode(tokenRegistry.issueToken(SecurityUtils.getUserContainer()).getBytes());
        String serverUrlPath = serverUrl + "/MagicInfo/uploader/" + urlToken + "/jnlp/";

        try {
            String miHome = slmLicenseMgr.getRegistryValue("path");
            if (miHome != null && !miHome.equals("")) {
                realPath = miHome + File.separator + "server" + File.separator + "uploader" + File.separator + "jnlp" + File.separator;
            }
        } catch (Exception e) {
        } // exception 처리 없음

        // An empty realPath means the registry lookup failed, threw, or returned null or empty; a
        // fixed fallback directory is used so the jnlp can still be written, and the fallback is
        // logged.
        if (realPath.equals("")) {
            realPath = "C:/MagicInfo-i Premium/server/uploader/jnlp/";
            logger.error("RegisteryValue(path) is invalid. new path=" + realPath);
        }

        try {
            // 사용할 vnc정보 받아오기
            Device device = deviceMgr.getDevice(deviceId);

            // device에 vnc패스워드 정보가 있고, 빈스트링이 아니면 패스워드 정보를 jnlp파일에 넣어준다.
            if (device.getVnc_password() != null && !device.getVnc_password().equals("")) {
                // The password goes into a single-quoted attribute, so it is escaped; an unescaped
                // quote in the stored password would end the attribute and break the jnlp XML.
                jnlpPasswordParam = "       <param name='PASSWORD' value='" + escapeXml(device.getVnc_password()) + "'>\n";
            }

            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar cal = Calendar.getInstance();

            // The file name carries only second precision, so two requests within the same second
            // map to the same file and the later write replaces the earlier content.
            jnlpFileName = "openApiVncViewer_" + formatter.format(cal.getTime()) + ".jnlp";

            // jnlpFile이 없다면 새로 생성한다.
            SecurityUtils.getSafeFile(realPath).mkdirs();
            File jnlpFile = SecurityUtils.getSafeFile(realPath + jnlpFileName);
            // createNewFile leaves an existing file in place and returns false; the FileWriter
            // below truncates it anyway, so an existing file of the same name is overwritten.
            jnlpFile.createNewFile();

            // jnlpFile Write
            String browserHeight = CommonConfig.get("VNC_VIEWER_HEIGHT");
            String browserWidth = CommonConfig.get("VNC_VIEWER_WIDTH");
            // Missing config keys fall back to an 800 by 1500 viewer; a configured empty string is
            // kept as is, since only null triggers the default.
            if (browserHeight == null) {
                browserHeight = "800"; // 디폴트값
            }
            if (browserWidth == null) {
                browserWidth = "1500";
            }

            DeviceVncViewerJnlpStringBuilder vncViewerJnlpBuilder = new DeviceVncViewerJnlpStringBuilder().addServerUrlPath(escapeXml(serverUrlPath))
                    .addJnlpFilename(jnlpFileName).addBrowserWidth(escapeXml(browserWidth)).addBrowserHeight(escapeXml(browserHeight))
                    .addDeviceId(escapeXml(deviceId)).addTunnelingIp(escapeXml(tunnelingIP)).addJnlpPasswordParam(jnlpPasswordParam);

            // The PrintWriter is closed first, which flushes the content into the FileWriter; if
            // build() or write throws, neither writer is closed here and the catch below reports
            // D999.
            FileWriter writer = new FileWriter(jnlpFile);
            PrintWriter fout = new PrintWriter(writer);
            fout.write(vncViewerJnlpBuilder.build());
            fout.close();
            writer.close();
        } catch (Exception e) {
            logger.error(e);
            throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
        }

        return serverUrlPath + jnlpFileName;
    }

    /**
     * Service method for acquiring fault information. Notice that this method will be available only in authoring.
     * 
     * @param faultId
     *            fault identifier
     * @return Fault
     * @throws OpenApiServiceException
     *             OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public Fault getFaultInfo(Long faultId) throws OpenApiServiceException {
        Fault fault = null;
        try {
            DeviceIF mgr = DeviceImpl.getInstance();
            fault = mgr.getDeviceFaultInfo(faultId);
            // The fault id from the request is copied onto the result, so the returned Fault
            // always carries the id that was asked for. A null result is returned as null, not
            // turned into an error.
            if (fault != null) {
                fault.setFault_id(faultId);
            }

            return fault;
        } catch (SQLException ex) {
            logger.error(ex);
            throw new OpenApiServiceException(OpenApiExceptionCode.D006[0], OpenApiExceptionCode.D006[1] + "(Fault Info)");
        }
    }

    /**
     * Service method for acquiring fault list information. Notice that this method will be available only in authoring.
     * 
     * @param startPos
     *            start position
     * @param pageSize
     *            page size
     * @param sortName
     *            sort column
     * @param sortDir
     *            sort direction
     * @param searchText
     *            search text
     * @return ResultList
     * @throws OpenApiServiceException OpenApiServiceException implement
     */
    @PreAuthorize("hasRole('Device Read Authority')")
    public ResultList getFaultList(int startPos, int pageSize, String sortName, String sortDir, String searchText) throws OpenApiServiceException {
        // The fault list is the date-filtered variant with no date given, so sorting, paging and
        // search rules are those of getFaultListByEventDate.
        return getFaultListByEventDate(startPos, pageSize, sortName, sortDir, searchText, null);
    }

    /**
     * Encodes a value for use as XML text or attribute content in the jnlp file.
     */
    private static String escapeXml(String value) {
        // Null is passed through so optional fields can stay null for the builder.
        if (value == null) {
            return null;
        }
        // Ampersand must be replaced first; doing it later would turn the "&" of entities already
        // produced, e.g. "&lt;", into "&amp;lt;". Both quote kinds are escaped so the value is
        // safe inside single- or double-quoted attributes, e.g. "a'b" becomes "a&apos;b".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

}
