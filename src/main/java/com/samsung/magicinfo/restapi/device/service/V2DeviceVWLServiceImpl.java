/*
 * Serves the video wall layout operations of the device REST API: uploading, renaming, deleting
 * and streaming layout files, cancelling a video wall group, checking whether devices may move
 * into a group, sending signage commands, and describing the child panels of a signage device.
 * File-based operations keep their files under the configured VWT_HOME folder, one subfolder per
 * layout id, and keep the layout records in step through VwlLayoutManager. Group and device
 * operations read and write through the DeviceInfo, DeviceGroupInfo and DeviceDisplayConf
 * singletons and push changes to devices through a service dispatcher or layout deployment. Most
 * public methods check the caller's authority on the target device or group before doing anything
 * else. The private helpers strip path parts from names, combine two layout checks and turn input
 * source codes into labels.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayout;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayoutMonitor;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.DOMVwtParserImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwlLayoutManager;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwlLayoutManagerImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwtXmlParser;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwtXmlParserInfo;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleAdminDao;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.protocol.file.FileUploadCommonHelper;
import com.samsung.magicinfo.protocol.servicemanager.ServiceDispatcher;
import com.samsung.magicinfo.protocol.servicemanager.WSRMServiceDispatcher;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.device.model.V2DeletedDevice;
import com.samsung.magicinfo.restapi.device.model.V2DeviceChildVwlLayoutItem;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReplaceResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSignageSlaveResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceVwlLayoutResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;

import java.io.File;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.json.JSONObject;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * The class-level transaction covers every public method of the bean. Methods that return a
 * ResponseBody catch all exceptions and report them as a "Fail" status with the exception message.
 * The others let exceptions propagate to the caller.
 */
@Service("V2DeviceVWLService")
@Transactional
public class V2DeviceVWLServiceImpl implements V2DeviceVWLService {
    
    /**
     * Also used by vwtManagement to log the exception it turns into an "error" return value.
     */
    protected Logger logger = LoggingManagerV2.getLogger( V2DeviceVWLServiceImpl.class );
    
    /**
     * Breaks up the video wall group and then deploys the group's default program again. The group
     * must first pass the authority check. The teardown itself is done by cancelVwllayoutGroup.
     * Any failure along the way, including a groupId that does not parse as a long, ends in a
     * "Fail" body rather than an exception.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Write Authority')")
    public ResponseBody cancelVwlgroup(String groupId, HttpServletRequest request) throws SQLException{   
        ResponseBody responseBody = new ResponseBody<>();
        try {
            // Parsing groupId here means a non-numeric id fails before any device is touched.
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.parseLong(groupId));
            
            LinkedHashMap<String, Object> resultMap = new LinkedHashMap<>();
            
            SecurityUtils.getLocale();
            
            // Clears the layout from every child device and the group before the default program
            // is restored below. This order matters, because the deployment that follows acts on a
            // group that is no longer a video wall.
            cancelVwllayoutGroup(request, groupId);
            Long longGroupId = Long.parseLong(groupId);
            if (longGroupId != null) {
                DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
                // The group's own default program id is read back and written again through
                // ScheduleInfo. The group then falls back to that program once the layout is
                // removed.
                String defaultProgramId = deviceGroupDao.getDefaultProgramId(longGroupId);
                
                ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
                schInfo.setDefaultProgramId(longGroupId, defaultProgramId);
                
                ScheduleInfoDAO dao = new ScheduleInfoDAO();
                ScheduleAdminDao adminDao = new ScheduleAdminDao();
                List<ProgramEntity> listPrograms = new ArrayList<ProgramEntity>();
                // The loaded program is tagged with this single group id, so deployDefaultPrograms
                // sends it only to this group.
                ProgramEntity program = dao.getProgram(defaultProgramId);
                program.setDevice_group_ids(groupId.toString());
                listPrograms.add(program);
                
                if(listPrograms != null && listPrograms.size() > 0){
                    adminDao.deployDefaultPrograms(listPrograms);
                }
                
            }
            
            resultMap.put("status", "success");
            
            responseBody.setItems(new JSONObject(resultMap).toString());
            responseBody.setStatus("Success");
            
        } catch(Exception e) {
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());
        }
        
        return responseBody;
    }
    
    /**
     * Takes a multipart upload in the part "vwlLayoutFile" and saves it to a temporary location.
     * It parses it into a new layout, which yields a layout id. The file is then moved from
     * VWT_HOME/temp into VWT_HOME/<layout id>. The status is "success" even when the temporary
     * save reports false, because the parse and move steps are simply skipped in that case.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Write Authority')")
    public ResponseBody uploadVwl(HttpServletRequest request) throws SQLException{
        ResponseBody responseBody = new ResponseBody<>();
        LinkedHashMap<String, Object> resultMap = new LinkedHashMap<>();
        try {
            
            String tempFilePath = "VWT TEMP";
            // The cast fails for non-multipart requests, and that failure ends in a "Fail"
            // response through the catch below.
            MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest)request;
            MultipartFile vwtFile = multipartRequest.getFile("vwlLayoutFile");
            // Only the last path segment of the client's file name is kept. For example,
            // "dir/sub\\wall.vwl" becomes "wall.vwl", so the name cannot point outside the target
            // folders.
            String fileName = getBaseFileName(vwtFile.getOriginalFilename());
            // After stripping, a name that is empty, "." or ".." would name a folder rather than a
            // file, so it is rejected with the part name as the bad parameter.
            if (StringUtils.isBlank(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "vwlLayoutFile");
            }
            boolean isTempFileSuccess = FileUploadCommonHelper.saveFileToDisk_UTF8(fileName, vwtFile, tempFilePath); //1. Save file to directory
            
            if (isTempFileSuccess) {
                VwtXmlParserInfo domVwtXmlParser = new DOMVwtParserImpl();
                VwtXmlParser vwtXmlParser = new VwtXmlParser(domVwtXmlParser);
                // The parser reads the saved file by name for the logged-in user and returns the
                // id of the layout it creates. That id names the final folder built below.
                String vwtId = vwtXmlParser.getTempVwtParsing(fileName, SecurityUtils.getLoginUserId());
                // The final location is VWT_HOME/<vwtId>/<fileName>. Forward slashes in the
                // configured path are converted to the platform separator before joining.
                String realFilePath = CommonConfig.get("VWT_HOME").replace('/', File.separatorChar) + File.separator + vwtId + File.separator + fileName;
                String realFolderPath = CommonConfig.get("VWT_HOME").replace('/', File.separatorChar) + File.separator + vwtId;
                File realFile = SecurityUtils.getSafeFile(realFilePath);
                File realFolder = SecurityUtils.getSafeFile(realFolderPath);
                // The parsed file is expected under VWT_HOME/temp, and these paths locate it so
                // that the file and then its folder can be moved into place.
                String filePath = CommonConfig.get("VWT_HOME").replace('/', File.separatorChar) + File.separator + "temp" + File.separator + fileName;
                String folderPath = CommonConfig.get("VWT_HOME").replace('/', File.separatorChar) + File.separator + "temp" + File.separator;
                File tempFile = SecurityUtils.getSafeFile(filePath);
                File tempFolder = SecurityUtils.getSafeFile(folderPath);
                // The file is moved first and the temp folder second. Each delete afterwards only
                // removes whatever a rename left behind.
                tempFile.renameTo(realFile);
                tempFolder.renameTo(realFolder);
                tempFile.delete();
                tempFolder.delete();
            }
            
            resultMap.put("status", "success");

            responseBody.setItems(new JSONObject(resultMap).toString());
            responseBody.setStatus("Success");
            
        } catch(Exception e) {
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());
        }
        
        return responseBody;
    }
    
    /**
     * Renames a layout's file on disk inside VWT_HOME/<vwlLayoutId> and then records the new name
     * for the layout. The stored old name is used to find the current file. All failures, such as
     * an unknown id, become a "Fail" body.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Write Authority')")
    public ResponseBody renameVwl(String vwlLayoutId, String vwlLayoutName, HttpServletRequest request) throws SQLException{   
        ResponseBody responseBody = new ResponseBody<>();
        LinkedHashMap<String, Object> resultMap = new LinkedHashMap<>();
        
        try {
            VwlLayoutManager vwlLayoutInfo = VwlLayoutManagerImpl.getInstance();

            vwlLayoutId = StrUtils.nvl(vwlLayoutId).equals("") ? "" : vwlLayoutId;
            // The new name is reduced to its last path segment, so a name such as "../x" becomes
            // "x" and stays inside the layout folder.
            String reName = StrUtils.nvl(vwlLayoutName).equals("") ? "" : getBaseFileName(vwlLayoutName);

            VwlLayout vwlLayout = vwlLayoutInfo.getVwlLayoutInfo(vwlLayoutId);
            String old_vwllayout_name = vwlLayout.getVwt_file_name();
            String file_folder = CommonConfig.get("VWT_HOME").replace('/', File.separatorChar) + File.separator + vwlLayoutId + File.separator;
            // Makes sure the name ends with a VWL extension, compared without regard to case. For
            // example, "wall" becomes "wall.VWL", "wall.vwl" is kept, and "wall.txt" becomes
            // "wall.txt.VWL". An empty name becomes ".VWL".
            int  index = reName.lastIndexOf(".");
            if(index == -1){
                reName += ".VWL";
            }else{
                String  extension = reName.substring(index+1);
                if(!(extension.equalsIgnoreCase("VWL"))){
                    reName += ".VWL";
                }
            }

            String old_file_path = file_folder + old_vwllayout_name;
            String new_file_path = file_folder + reName;
            File oldFile = SecurityUtils.getSafeFile(old_file_path);
            File newFile = SecurityUtils.getSafeFile(new_file_path);
            
            // The file on disk is renamed before the record, so the record only changes after the
            // disk step has run.
            oldFile.renameTo(newFile); //vwl file name change
            vwlLayoutInfo.renameVwlLayoutFile(vwlLayoutId, reName);

            resultMap.put("status", "success");
            
            responseBody.setItems(new JSONObject(resultMap).toString());
            responseBody.setStatus("Success");
            
        } catch(Exception e) {
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());
        }
        
        return responseBody;
    }
    
    /**
     * Deletes one or more layouts, given as a comma-separated id list, together with their files.
     * Unlike the methods above, nothing here is caught. A false result from the manager becomes an
     * exception saying the layout is mapped to a group and cannot be deleted.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Write Authority')")
    public ResponseBody deleteVwl(String vwlLayoutIds, HttpServletRequest request) throws SQLException, Exception {   
        ResponseBody responseBody = new ResponseBody<>();        
        SecurityUtils.getLocale();
        LinkedHashMap<String, Object> resultMap = new LinkedHashMap<>();
        
        VwlLayoutManager vwlLayoutInfo = VwlLayoutManagerImpl.getInstance();
        vwlLayoutIds = StrUtils.nvl(vwlLayoutIds).equals("") ? "" : vwlLayoutIds;
        // An empty or null input becomes a one-element array holding "", which is passed on as is.
        boolean delResult = vwlLayoutInfo.deleteVwlLayoutInfoWithFile(vwlLayoutIds.split(","));
        
        if(delResult){
           resultMap.put("status", "success");
           
           responseBody.setItems(new JSONObject(resultMap).toString());
           responseBody.setStatus("Success");
        }else{
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_VWL_MAPPED_GROUP_NOT_DELETE);
        }
        
        return responseBody;
    }
    
    /**
     * Decides whether devices may be moved into a group. It first checks that each device fits the
     * group's type, and then reports whether the group is a video wall and, if so, whether it
     * already holds the given model. A type mismatch is returned as a "failure" resource naming
     * the first device that failed, not as an exception.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public V2DeviceReplaceResource checkReplaceDevice(String faultId, String asState, String groupId,
            String modelName, List<String> deviceIds, List<String> selDeviceIds) throws SQLException, Exception {
        
        groupId = StrUtils.nvl(groupId).equals("") ? "" : groupId;
        modelName = StrUtils.nvl(modelName).equals("") ? "" : modelName;
        
        // Callers with device approval permission skip the per-device and per-group authority
        // checks entirely. Everyone else must be allowed on each listed device and on the group,
        // which must then parse as a long.
        if(!SecurityUtils.checkDeviceApprovalPermission()) {
            if(deviceIds != null && !deviceIds.isEmpty()) {
                for (String deviceId : deviceIds) {
                    RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
                }
            }
            
            if(selDeviceIds != null && !selDeviceIds.isEmpty()) {
                for (String selDeviceId : selDeviceIds) {
                    RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, selDeviceId);
                }
            }
            
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.parseLong(groupId));
        }
        
        V2DeviceReplaceResource resource = new V2DeviceReplaceResource();
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        
        //단말 타입과 그룹 타입이 다른 경우 체크
        List<String> chkInfo = new ArrayList<>();
        boolean checkMinusPriority = true;
        
        // deviceIds takes priority when it is non-empty. Otherwise selDeviceIds is used if it is
        // non-null, and otherwise the list stays empty. With an empty list the loop does not run
        // and the check counts as passed.
        if(deviceIds != null && !deviceIds.isEmpty()){
            chkInfo = deviceIds;
        } else if(selDeviceIds != null){
            chkInfo = selDeviceIds;
        }
        
        long start = System.currentTimeMillis();
        String failDeviceId = null;
        
        // Stops at the first device whose priority check fails. For example, with devices [a, b,
        // c] where b fails, failDeviceId is b and c is never checked.
        for (int i = 0; i < chkInfo.size(); i++) {
            checkMinusPriority = DeviceUtils.checkMinusPriority(groupId, chkInfo.get(i));
            
            if(checkMinusPriority == false){
                failDeviceId = chkInfo.get(i);
                break;
            }
        }
        
        long end = System.currentTimeMillis();
        NumberFormat formatter = new DecimalFormat("#0.00000");
        // Logs the duration of the loop in seconds with five decimals. For example, 1234 ms is
        // logged as "1.23400 seconds".
        logger.info("Execution time is " + formatter.format((end - start) / 1000d) + " seconds");

        if(checkMinusPriority == false) {
            RestExceptionCode reason = RestExceptionCode.BAD_REQUEST_DEVICE_TYPE_GROUP_TYPE_DIFFERENT;
            
            resource.setReason(reason.getMessage());
            resource.setReasonCode(reason.getCode());
            resource.setGroupId(groupId);
            resource.setDeviceId(failDeviceId);
            resource.setResult("failure");
            
            return resource;
        }
        
        // The blank-groupId check sits inside this branch, so it only applies once isVwlGroup has
        // already been asked about the raw value.
        if(groupDao.isVwlGroup(groupId)) {
            resource.setIsVwlGroup(true);
            
            if(StringUtils.isBlank(groupId)) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "groupId");
            }
            
            boolean bFound = false;
            long gId = Long.parseLong(groupId);
            List<Map> modelList = groupDao.getDeviceModelName(gId);
            
            // Model names must match exactly, case included, against the "device_model_name" entry
            // of each row. The group's id and name are filled in only when a match is found.
            for(int i=0; i<modelList.size(); i++){
                String deviceModelName = modelList.get(i).get("device_model_name").toString();
                if(deviceModelName.equals(modelName)){
                    bFound = true;
                    break;
                }
            }
            
            if(bFound){
                String groupName = groupDao.getGroupNameByGroupId(gId);
                resource.setGroupId(groupId);
                resource.setGroupName(groupName);
                resource.setHasModel(true);
            }else{
                resource.setHasModel(false);
            }
            
            resource.setResult("success");
        }else{
            // A non-video-wall group always succeeds. groupId must parse as a long here as well.
            long gId = Long.parseLong(groupId);
            String groupName = groupDao.getGroupNameByGroupId(gId);
            
            resource.setIsVwlGroup(false);
            resource.setGroupId(groupId);
            resource.setGroupName(groupName);
            resource.setResult("success");
        }
        
        return resource;
    }
    
    /**
     * Writes the first layout of a comma-separated id list straight to the response as
     * pretty-printed XML. The XML holds the grid counts, the layout id and one element per
     * monitor. It returns null after writing, or "error" if anything inside the try block fails.
     * Failures while looking up the layout or its monitors happen before the try and propagate to
     * the caller.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Write Authority')")
    public String vwtManagement(String vwlLayoutId, HttpServletResponse response) throws Exception {
        
        String request_id = StrUtils.nvl(vwlLayoutId).equals("") ? "" : vwlLayoutId;
        // Only element 0 is used. An empty input splits to [""], so that is the id looked up.
        String[] vwllayout_id = request_id.split(",");
        
        VwtXmlParserInfo domVwtXmlParser = new DOMVwtParserImpl();
        VwtXmlParser vwtXmlParser = new VwtXmlParser(domVwtXmlParser);
        
        VwlLayoutManager VWTInfo = VwlLayoutManagerImpl.getInstance();
        VwlLayout vwlLayout = VWTInfo.getVwlLayoutInfo(vwllayout_id[0]);
        String fileName = vwlLayout.getVwt_file_name();
        Boolean is_Linear = vwlLayout.getIs_linear();
        // The monitor list comes from parsing the layout's stored file, not from the layout record
        // itself.
        List<VwlLayoutMonitor> vwlLayoutMonitors = vwtXmlParser.getVwtMonitorInfo(vwllayout_id[0],fileName);

        try {
            if(vwlLayoutMonitors == null || vwlLayoutMonitors.size() == 0){
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "vwlLayoutMonitor list");
            }
            
            response.setContentType("text/xml;charset=UTF-8");
            // The second setHeader replaces the first Cache-Control value, and addHeader then
            // appends another value. The response ends up with two Cache-Control values.
            response.setHeader("Cache-Control", "no-cache");
            response.setHeader("Pragma", "no-cache");
            response.setHeader("Cache-Control", "no-store, no-cache, must-revalidate");
            response.addHeader("Cache-Control", "post-check=0, pre-check=0");
            response.setDateHeader("Expires", 0);
            response.setStatus(HttpServletResponse.SC_OK);
            
            // The XML is built in memory and only written to this writer at the end. A failure
            // while building leaves the body empty, and the method returns "error".
            PrintWriter writer = response.getWriter();
            Element company = new Element("root");
            Document document = new Document(company);
            
            String linear_text;
            
            if (is_Linear) {
                linear_text = "TRUE"; 
            } else {
                linear_text = "FALSE";
            }
            
            int width = 0;
            int height = 0;
            
            // Element names are part of the output format read by the client, so they must stay as
            // spelled.
            company.addContent(new Element("lienar").setText(linear_text));
            company.addContent(new Element("x_count").setText(String.valueOf(vwlLayout.getX_count())));
            company.addContent(new Element("y_count").setText(String.valueOf(vwlLayout.getY_count())));
            company.addContent(new Element("vwt_id").setText(vwllayout_id[0]));
            
            for (int i = 0; i < vwlLayoutMonitors.size(); i++) {
                Element monitor = new Element("monitor");
                monitor.addContent(new Element("width").addContent(String.valueOf(vwlLayoutMonitors.get(i).getPanel_width())));
                monitor.addContent(new Element("height").addContent(String.valueOf(vwlLayoutMonitors.get(i).getPanel_height())));
                monitor.addContent(new Element("position_x").addContent((String.valueOf(vwlLayoutMonitors.get(i).getPosition_x()))));
                monitor.addContent(new Element("position_y").addContent((String.valueOf(vwlLayoutMonitors.get(i).getPosition_y()))));
                monitor.addContent(new Element("bezel_leftright").addContent(String.valueOf(vwlLayoutMonitors.get(i).getBezel_leftright())));
                monitor.addContent(new Element("bezel_topbottom").addContent(String.valueOf(vwlLayoutMonitors.get(i).getBezel_topbottom())));
                monitor.addContent(new Element("map_id").addContent(String.valueOf(vwlLayoutMonitors.get(i).getMap_id())));
                monitor.addContent(new Element("fileName").addContent(fileName));
                
                // width and height end up as the largest right and bottom edges of all panels. For
                // example, panels at x=0 and x=1920, each 1920 wide, give width 3840.
                if(width <= Integer.valueOf(vwlLayoutMonitors.get(i).getPosition_x()+Integer.valueOf(vwlLayoutMonitors.get(i).getPanel_width()))) {
                    width = Integer.valueOf(vwlLayoutMonitors.get(i).getPosition_x()).intValue()+Integer.valueOf(vwlLayoutMonitors.get(i).getPanel_width()).intValue();
                }
                
                if(height <= Integer.valueOf(vwlLayoutMonitors.get(i).getPosition_y()).intValue()+Integer.valueOf(vwlLayoutMonitors.get(i).getPanel_height()).intValue()) {
                    height = Integer.valueOf(vwlLayoutMonitors.get(i).getPosition_y()).intValue()+Integer.valueOf(vwlLayoutMonitors.get(i).getPanel_height()).intValue();
                }
                
                document.getRootElement().addContent(monitor);
            }
            
            // Non-linear layouts report the bounding size computed above. Linear layouts report
            // the size of the first monitor only, and index 0 exists because an empty list was
            // rejected earlier.
            if(!is_Linear){
                company.addContent(new Element("document_width").setText(String.valueOf(width)));
                company.addContent(new Element("document_height").setText(String.valueOf(height)));
            } else { //Linear
                company.addContent(new Element("document_width").setText(String.valueOf(vwlLayoutMonitors.get(0).getPanel_width())));
                company.addContent(new Element("document_height").setText(String.valueOf(vwlLayoutMonitors.get(0).getPanel_height())));
            }
            
            XMLOutputter xmlOutputer = new XMLOutputter();
            xmlOutputer.setFormat(Format.getPrettyFormat());
            xmlOutputer.output(document, writer);
            
        } catch (Exception e) {
            logger.error("", e);
            return "error";
        } 
        
        return null; 
    }
    
    /**
     * Sends a signage command to one device through the "SET_SIGNAGE_CMD" service. Only four
     * command strings pass the check. A null type is not rejected; it is dispatched with no
     * "signage_cmd" entry. Any other string returns a "failure" resource without dispatching.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Write Authority')")
    public V2DeletedDevice signageDisplaySetting(String deviceId, String signageType) throws Exception {
        
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
        
        V2DeletedDevice resource = new V2DeletedDevice();
        
        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        // The device is loaded before the type check, so an invalid type still costs this lookup.
        Device device = deviceDao.getDeviceMinInfo(deviceId);      
        
        if(signageType != null && (signageType.equals("SIGNAGE_ID_SHOW") 
                                 || signageType.equals("SIGNAGE_ID_HIDE") 
                                 || signageType.equals("SIGNAGE_ID_AUTOSET") 
                                 || signageType.equals("SCAN_CHILD_INFO")) == false) {
            logger.error("REQ Set AuthorCmd : Invalid signage type=" + signageType);
            resource.setDeviceId(deviceId);
            
            resource.setReason(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID.generateFormattedMessages("signageType"));
            resource.setReasonCode(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID.getCode());
            resource.setResult("failure");
            
            return resource;
        }

        // The dispatcher receives the full Device object under "device". The command goes in under
        // "signage_cmd" only when it is non-empty.
        HashMap params = new HashMap();
        params.put("device" , device);
        
        if(signageType != null && signageType.equals("") == false){
            params.put("signage_cmd", signageType);
        }
        
        ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
        dispatcher.startService("SET_SIGNAGE_CMD", params);
        
        resource.setDeviceId(deviceId);
        resource.setResult("sucess");
        
        return resource;
    }
    
    /**
     * Builds a picture of a signage device's child panels in a fixed grid. The first child's
     * rotation sets the panel size and bezels, and its layout setting sets the grid counts. Each
     * child's position setting is then turned into pixel offsets. When the device has no children,
     * only a fail entry is set.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Write Authority')")
    public V2DeviceVwlLayoutResource showSignageLayout(String deviceId) throws Exception {
        
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
        
        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        DeviceDisplayConfManager displayConfDao = DeviceDisplayConfManagerImpl.getInstance();
        V2DeviceVwlLayoutResource resource = new V2DeviceVwlLayoutResource();
        
        Device parentDevice = deviceDao.getDevice(deviceId);
        long childCnt = parentDevice.getChild_cnt();
        
        // The children are listed from the parent's child count. The loop below reads childCnt
        // entries from this list by index.
        List<String> childDeviceIDList = DeviceUtils.getChildDeviceIdList(deviceId, childCnt);
        if(childDeviceIDList != null && childDeviceIDList.size() > 0) {
            DeviceDisplayConf childDevice = displayConfDao.getDeviceDisplayConf(childDeviceIDList.get(0));
            Device childDeviceInfo = deviceDao.getDevice(childDeviceIDList.get(0));
            
            int width = 498;
            int height = 896;
            int bezel_leftright = 12;
            int bezel_topbottom = 10;

            // Rotation 0 swaps the panel to 896x498 with bezels of 10 left/right and 12
            // top/bottom. Any other rotation keeps 498x896 with bezels 12 and 10.
            if(childDeviceInfo.getScreen_rotation() == 0) {
                width = 896;
                height = 498;
                bezel_leftright = 10;
                bezel_topbottom = 12;
            }
            
            // One grid step covers a panel plus a bezel on both sides. For rotation 0 that is
            // 896+2*10=916 wide and 498+2*12=522 high.
            int mon_width = width+(bezel_leftright*2);
            int mon_height = height+(bezel_topbottom*2);
            String vwlLayout = childDevice.getVwl_layout();
            
            int x_count = 0;
            int y_count = 0;
            
            // The layout text has the form "<x>x<y>", optionally followed by ";" and more. For
            // example, "3x2;..." gives x_count 3 and y_count 2. Text without an "x" leaves both
            // counts at 0.
            if(vwlLayout != null && vwlLayout.indexOf("x") >= 0) {
                if(vwlLayout.indexOf(";") >= 0) {
                    vwlLayout = vwlLayout.split(";")[0];
                }
                
                x_count = Integer.valueOf(vwlLayout.split("x")[0]);
                y_count = Integer.valueOf(vwlLayout.split("x")[1]);
            }
            
            // Always true here, so every child position below is computed on the grid.
            boolean isLinear = true;
            
            resource.setLinear(isLinear);
            resource.setxCount((long) x_count);
            resource.setyCount((long) y_count);
            
            List<V2DeviceChildVwlLayoutItem> childLayoutList = new ArrayList<>();
            
            for (int i = 0; i < childCnt; i++) {
                V2DeviceChildVwlLayoutItem childResource = new V2DeviceChildVwlLayoutItem();
                
                childDevice = displayConfDao.getDeviceDisplayConf(childDeviceIDList.get(i));
                
                String xyPosition = childDevice.getVwl_position();
                int position_x = 0;
                int position_y = 0;
                // The map id is the part of the child's device id after the first underscore. For
                // example, "ABC_2" gives "2".
                String mapId = childDevice.getDevice_id().split("_")[1];
                
                if(isLinear == true) {
                    // Positions are 1-based "<column>.<row>" values. For example, "2.1" with
                    // rotation 0 gives x=(2-1)*916=916 and y=0. A "default" position, in any case,
                    // stays at 0,0.
                    if("default".equalsIgnoreCase(xyPosition) == false) {
                        position_x = (Integer.valueOf(xyPosition.split("\\.")[0])-1)*mon_width;
                        position_y = (Integer.valueOf(xyPosition.split("\\.")[1])-1)*mon_height;
                    }
                }
                
                childResource.setWidth((long) width);
                childResource.setHeight((long) height);
                childResource.setPositionX(position_x);
                childResource.setPositionY(position_y);
                childResource.setBezelLeftright(bezel_leftright);
                childResource.setBezelTopbottom(bezel_topbottom);
                childResource.setMapId(mapId);
                
                childLayoutList.add(childResource);
            }
            
            // The document size reported is the single panel size, not the size of the whole grid.
            resource.setDocumentWidth((long) width);
            resource.setDocumentHeight((long) height);
            resource.setChildLayoutList(childLayoutList);
        }else {
            V2CommonDeleteFail fail = new V2CommonDeleteFail();
            fail.setId(deviceId);
            fail.setReason(RestExceptionCode.DATA_NOT_FOUND_FORMAT.generateFormattedMessages("child device"));
            fail.setReasonCode(RestExceptionCode.DATA_NOT_FOUND_FORMAT.getCode());
            resource.setFailReson(fail);
        }
        
        return resource;
    }
    
    @Override    
    public List<V2DeviceSignageSlaveResource> signageSlaveInfo(String deviceId) throws Exception {
        
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
        List<V2DeviceSignageSlaveResource> resources = new ArrayList<>();
        
        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();        
        Device device = deviceDao.getMonitoringViewDevice(deviceId);
        
        List<String> deviceIdList = DeviceUtils.getChildDeviceIdList(deviceId, device.getChild_cnt());
        long child_cnt = deviceIdList.size();
        
        DeviceDisplayConfManager displayConfDao = DeviceDisplayConfManagerImpl.getInstance(); 
        // The result is lowered to false below when a child reports a DEFAULT position or layout,
        // but it is not placed in any resource.
        boolean canDrawVWLLayout = canDrawVWLLayout(deviceId, device.getChild_cnt());
        MonitoringManager mgr = MonitoringManagerImpl.getInstance();
        
        Device childDevice = null;
        String childDeviceId = null;
        
        // These variables live outside the loop, so a child whose id has no "_" reuses the ids set
        // for the previous child.
        String parnetId = null;
        String childId = null;
        String panelStatus = null;
        String lastScannedTime = null;
        DeviceDisplayConf displayConf = null;
        
        if(deviceIdList != null && child_cnt > 0) {
            for (int i = 0; i < child_cnt; i++) {
                V2DeviceSignageSlaveResource resource = new V2DeviceSignageSlaveResource();
                childDeviceId = deviceIdList.get(i);
                childDevice = deviceDao.getDevice(childDeviceId);
                
                if(childDevice != null){
                    displayConf = displayConfDao.getDeviceDisplayConf(childDeviceId);
                    
                    if(childDevice.getDevice_id() != null && childDevice.getDevice_id().indexOf("_") > -1) {
                        parnetId = childDevice.getDevice_id().split("_")[0];   
                        childId = childDevice.getDevice_id().split("_")[1];
                    }
                    
                    // The comparison is exact and case-sensitive, unlike the "default" check in
                    // showSignageLayout.
                    if(displayConf.getVwl_position().equals("DEFAULT") || displayConf.getVwl_layout().equals("DEFAULT")) {
                        canDrawVWLLayout = false;
                    }
                    
                    boolean isConnectedChild = mgr.isConnected(childDeviceId);
                    
                    // Connected children report "BUTTON_OFF" when the panel status field is 1 and
                    // "TEXT_ON_P" otherwise. Disconnected children report "-".
                    if(isConnectedChild) {
                        if(displayConf.getBasic_panel_status() == 1) {
                            panelStatus = "BUTTON_OFF";
                        }else {
                            panelStatus = "TEXT_ON_P";
                        }
                    }else {
                        panelStatus = "-";
                    }
                    
                    // A null time and a time equal to the epoch, Timestamp(0), both count as never
                    // scanned, and a message key is returned instead of a time.
                    if(childDevice.getLast_connection_time() != null && childDevice.getLast_connection_time().getTime() != new Timestamp(0).getTime()){
                        lastScannedTime =  childDevice.getLast_connection_time() + "";
                    }else {
                        lastScannedTime =  "MIS_SID_NOT_SCANNED_YET";    
                    }
                    
                    resource.setChildId(childId);
                    resource.setConnected(isConnectedChild);
                    resource.setPanelStatus(panelStatus);
                    resource.setInputSource(getInputSource(displayConf.getBasic_source()));
                    resource.setLastScannedTime(lastScannedTime);
                    
                    resources.add(resource);
                }
            }
        }
        
        return resources;
    }
    
    /**
     * Tears down a video wall group. For each child device it clears the vwt id and deletes its
     * vwt info. It then cancels the group, deploys the shared EMPTY_LAYOUT.VWL file to every
     * device with "REMOVE_LAYOUT", and refreshes the group cache. It returns true whenever it
     * completes; any failure is thrown. groupId must fit in an int, because it is parsed with
     * Integer.parseInt.
     */
    public boolean cancelVwllayoutGroup(HttpServletRequest request, String groupId) throws Exception, SQLException {   
        DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
        DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
        List<String> deviceIdList = deviceGroupInfo.getChildDeviceIdList(Integer.parseInt(groupId), false);
        deviceGroupInfo.getVwlLayoutIdByGroupId(groupId);
        int loopSize = deviceIdList.size();
        String deviceIdListStr = "";
        
        for(int i=0; i<loopSize; i++){
            if(i==0){
                deviceIdListStr = deviceIdList.get(i);
            }else{
                deviceIdListStr +=  ","+deviceIdList.get(i);
            }
        }
        
        // The device records are cleared before the group is cancelled, so no child still points
        // to the layout once the group stops being a video wall.
        for(int i=0; i<loopSize; i++){
            Device device = deviceInfo.getDevice(deviceIdList.get(i));
            device.setVwt_id("");
            deviceInfo.setDevice(device);
            deviceInfo.deleteVwtInfo(deviceIdList.get(i));
        }
        
        deviceGroupInfo.cancelVwlGroup(groupId);
        VwlLayoutManager VwlLayoutManager = VwlLayoutManagerImpl.getInstance();
        String file_path = CommonConfig.get("VWT_HOME").replace('/', File.separatorChar) + File.separator + "EMPTY_LAYOUT.VWL";
        
        // The empty layout is sent only after the database changes. Each device gets the same file
        // path and the priority value "0".
        for(String deviceId : deviceIdList) {
            VwlLayoutManager.deployVwlLayout(deviceId,"REMOVE_LAYOUT","0",file_path);
        }
        
        DeviceGroupInfo groupInfo = DeviceGroupInfoImpl.getInstance();
        // The group cache is refreshed last, so it reflects the cancelled group and the cleared
        // devices.
        groupInfo.updateCacheDeviceGroup();
        
        return true;
    }
    
    /**
     * Returns the text after the last '/' or '\\', whichever comes later, or the whole name if
     * neither appears. For example, "a/b\\c.vwl" gives "c.vwl" and "x/" gives "". Null stays null.
     */
    private String getBaseFileName(String name) {
        if (name == null) {
            return null;
        }
        int index = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return index >= 0 ? name.substring(index + 1) : name;
    }
    
    /**
     * True only when the children share one layout and their positions differ from one another, as
     * judged by the two display-conf checks.
     */
    private boolean canDrawVWLLayout(String deviceId, Long child_cnt) throws SQLException {        
        DeviceDisplayConfManager deviceDisplayConfDao = DeviceDisplayConfManagerImpl.getInstance();
        boolean layout_result = deviceDisplayConfDao.checkSameVWLLayout(deviceId);
        boolean position_result = deviceDisplayConfDao.checkDifferentVWLPosition(deviceId, child_cnt);
        
        if(layout_result && position_result){
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * Maps a numeric source code to a label through the table below. For example, 33 gives
     * "HDMI1". Codes not in the table, and a null source (which becomes the text "null"), give an
     * empty string.
     */
    private String getInputSource(Long source) {
        String resultStr = "";
        String input_src = String.valueOf(source);
        
        switch (input_src){
            case "20" : resultStr += "PC"; break;
            case "30" : resultStr += "BNC"; break;
            case "24" : resultStr += "DVI"; break;
            // These two entries return Spring message tags as literal text. They are not resolved
            // here.
            case "12" : resultStr += "<spring:message code='TEXT_AV_P'/>"; break;
            case "4" : resultStr += "S-Video"; break;
            case "8" : resultStr += "<spring:message code='TEXT_COMPONENT_P'/>"; break;
            case "32" : resultStr += "MagicInfo"; break;
            case "96" : resultStr += "MagicInfo-Lite/S"; break;
            case "80" : resultStr += "Plug In Module"; break;
            case "33": resultStr += "HDMI1"; break;
            case "35": resultStr += "HDMI2"; break;
            case "49": resultStr += "HDMI3"; break;
            case "51": resultStr += "HDMI4"; break;
            case "34": resultStr += "HDMI1_PC"; break;
            case "36": resultStr += "HDMI2_PC"; break;
            case "50": resultStr += "HDMI3_PC"; break;
            case "52": resultStr += "HDMI4_PC"; break;
            case "37": resultStr += "Display Port"; break;
            case "38": resultStr += "Display Port2"; break;
            case "48": resultStr += "ATV"; break;
            case "64": resultStr += "DTV"; break;
            case "31": resultStr += "DVI_VIDEO"; break;
            case "13": resultStr += "AV2"; break;
            case "14": resultStr += "Ext"; break;
            case "85": resultStr += "HDBaseT"; break;
            case "97" : resultStr += "WiFi"; break;
        }
        
        return resultStr;
    }
}
