/*
 * Pushes device, LED cabinet, diagnostic, configuration and server records from the local database
 * and monitoring cache to a remote REST module. The module's base URL comes from the
 * thingworx.update.url setting, and each outcome is stored as a NocHistory row through nocDao. The
 * sending methods share one pattern: re-read the URL, set JSON on the shared static headers, build
 * a body, send it with a new short-timeout RestTemplate, turn the reply into a status string with
 * HandleResponse, and write history. Several update methods react to a THING_NOT_EXIST reply by
 * calling thingworxCreateDevice and re-sending once, so device creation can run nested inside an
 * update. The header object and the requestEntity field are shared by all callers of the singleton
 * and are replaced on every send.
 */
package com.samsung.magicinfo.framework.device.noc.manager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.FileUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.noc.entity.DeviceBasic;
import com.samsung.magicinfo.framework.device.noc.entity.DeviceDiagnostic;
import com.samsung.magicinfo.framework.device.noc.entity.DeviceFault;
import com.samsung.magicinfo.framework.device.noc.entity.DeviceGeneral;
import com.samsung.magicinfo.framework.device.noc.entity.NocHistory;
import com.samsung.magicinfo.framework.device.noc.entity.Response;
import com.samsung.magicinfo.framework.monitoring.entity.ContentList;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.File;
import java.net.URI;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

public class DeviceNocManagerImpl implements DeviceNocManager {
    
    Logger logger = LoggingManagerV2.getLogger(DeviceNocManagerImpl.class);
    
    /**
     * Lazily created singleton returned by getInstance; the DAO fields and the configuration read
     * in the constructor live as long as this one object.
     */
    private static DeviceNocManagerImpl instance = null;
    /**
     * Filled once by the constructor. Every sending method reads the setting again into a local
     * variable of the same name, which hides this field, so the value actually used is the one
     * read at call time.
     */
    private static String thingworxServerUrl = null;
    /**
     * Read only once, at construction. thingworxSetServerInfo and thingworxDeleteServer return
     * false while it is null. It is also the history device id in thingworxUpdateOrganization and
     * the serverIp entry of the batch diagnostics payload.
     */
    private static String serverIp = null;
    
    //rest header.
    static HttpHeaders requestHeaders = new HttpHeaders();
    /**
     * Starts as an entity with only the shared static headers and no body: the cast to
     * MultiValueMap selects HttpEntity's headers constructor instead of treating the headers as a
     * body. Each send replaces this field, and nested calls such as thingworxCreateDevice replace
     * it as well. That is why the retry after a THING_NOT_EXIST reply builds a new HttpEntity
     * instead of reusing this field.
     */
    HttpEntity<?> requestEntity = new HttpEntity<Object>((MultiValueMap<String, String>) requestHeaders);
    
    /**
     * Data access objects fetched once per singleton. nocDao reads device rows and writes history,
     * deviceDao lists group members and resets keepalive flags, deviceGroupDao resolves
     * organisations, and monMgr holds the cached playing content per device.
     */
    DeviceNocInfo  nocDao = DeviceNocInfoImpl.getInstance();
    DeviceInfo  deviceDao = DeviceInfoImpl.getInstance();
    DeviceGroupInfo  deviceGroupDao = DeviceGroupInfoImpl.getInstance();
    MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
    
    //ThingWorx FUNCTION
    public static final String THINGWORX_CREATE_DEVICE  = "THINGWORX_CREATE_DEVICE";
    /**
     * These action names, together with THINGWORX_CREATE_DEVICE above, are passed as the second
     * NocHistory argument by the method of matching purpose, so history rows can be told apart by
     * operation.
     */
    public static final String THINGWORX_CREATE_CABINET = "THINGWORX_CREATE_CABINET";
    public static final String THINGWORX_UPDATE_DIAGNOSTICS = "THINGWORX_UPDATE_DIAGNOSTICS";
    public static final String THINGWORX_DELETE_DEVICE  = "THINGWORX_DELETE_DEVICE";
    public static final String THINGWORX_UPDATE_SECURITY  = "THINGWORX_UPDATE_SECURITY";
    public static final String THINGWORX_UPDATE_DISPLAYCONTROL  = "THINGWORX_UPDATE_DISPLAYCONTROL";
    public static final String THINGWORX_UPDATE_TIME  = "THINGWORX_UPDATE_TIME";
    public static final String THINGWORX_UPDATE_CABINET  = "THINGWORX_UPDATE_CABINET";
    public static final String THINGWORX_DELETE_CABINET = "THINGWORX_DELETE_CABINET";
    public static final String THINGWORX_UPDATE_FAULT = "THINGWORX_UPDATE_FAULT";
    public static final String THINGWORX_UPDATE_ALARM = "THINGWORX_UPDATE_ALARM";
    public static final String THINGWORX_UPDATE_SCREENCAPTURE = "THINGWORX_UPDATE_SCREENCAPTURE";
    public static final String THINGWORX_UPDATE_SETUP = "THINGWORX_UPDATE_SETUP";
    public static final String THINGWORX_CREATE_SERVER = "THINGWORX_CREATE_SERVER";
    public static final String THINGWORX_DELETE_SERVER = "THINGWORX_DELETE_SERVER";
    public static final String THINGWORX_UPDATE_DEVICE_GROUP = "THINGWORX_UPDATE_DEVICE_GROUP";
    public static final String THINGWORX_UPDATE_ORGANIZATION = "THINGWORX_UPDATE_ORGANIZATION";
    
    /**
     * Builds the instance on the first call and hands back the same object afterwards, so the
     * constructor's configuration reads happen only once per process.
     */
    public static DeviceNocManagerImpl getInstance() {
        if (instance == null) {
            instance = new DeviceNocManagerImpl();
        }
        return instance;
    }
    
    /**
     * A ConfigException here is only logged. It leaves thingworxServerUrl and serverIp null, and
     * the server-level methods check serverIp and return false while it is null.
     */
    private DeviceNocManagerImpl() {
        try {
            thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            serverIp =  CommonConfig.get("magicinfo.server.ip");
        } catch (ConfigException e) {
            logger.error("", e);
        }
    }
    
    /**
     * Loads a DeviceGeneral row for every id, posts the whole list to /create, and on success
     * registers cabinets for any LEDBOX devices. Exactly one history row is written, keyed by the
     * first id in the list. It returns true only when the reply maps to SUCCESS. A null or empty
     * list logs an error and returns false without writing history.
     */
    @Override
    public Boolean thingworxCreateDevice(List<String> deviceList) throws SQLException{
        NocHistory noclog = new NocHistory("", THINGWORX_CREATE_DEVICE);
        Boolean result = true;
        
        try{
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            String thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            
            // A missing URL setting ends the call before any history or network work, and the same
            // early return is used throughout this class.
            if(thingworxServerUrl == null){
                return false;
            }else{
                if(deviceList != null && deviceList.size() > 0){
                    // The ids go to the DAO as an array, one row per device, for example ["A","B"]
                    // gives two DeviceGeneral entries that become the JSON array body.
                    String[] deviceIds = deviceList.toArray(new String[deviceList.size()]);
                    List<DeviceGeneral> deviceInfos = nocDao.getDeviceInfoListByDeviceId(deviceIds);
                    RestTemplate restTemplate = getRestTemplate();
                    
                    requestEntity = new HttpEntity<Object>(deviceInfos, requestHeaders);
                    ResponseEntity<Response> responsebody =
                    restTemplate.exchange(thingworxServerUrl+"/create", HttpMethod.POST, requestEntity, Response.class);
                    
                    // HandleResponse maps the HTTP reply to "SUCCESS", an error message from the
                    // body, or a FAIL_CONNECT_MW text; only the first counts as success, compared
                    // without regard to case.
                    String response = HandleResponse(responsebody);
                    if(response != null && response.equalsIgnoreCase("SUCCESS")){
                        noclog.setDescription(deviceList.toString());
                        result = true;
                        
                        // Only devices whose type is LEDBOX, in any letter case, get a cabinet
                        // entry holding their id and DeviceUtils.countLedCabinet. For example,
                        // with ["A","B"] where only B is LEDBOX and has four cabinets, one map
                        // {deviceId:B, cabinetCnt:4} is sent.
                        if(deviceInfos != null && deviceInfos.size() > 0){
                            boolean includeLed = false;
                            List<Map> list = new ArrayList<Map>();
                            for(int c=0; c<deviceInfos.size(); c++){
                                DeviceGeneral device = deviceInfos.get(c);
                                if(device.getDevice_type().equalsIgnoreCase("LEDBOX")){
                                    Map cabinet = new HashMap();
                                    cabinet.put("deviceId", device.getDevice_id());
                                    cabinet.put("cabinetCnt", DeviceUtils.countLedCabinet(device.getDevice_id()));
                                    list.add(cabinet);
                                    includeLed = true;
                                }
                            }
                            // Cabinets are registered only after the devices exist remotely, and
                            // that call's own outcome is stored in a separate history row and does
                            // not change this method's result.
                            if(includeLed){
                                thingworxCreateCabinets(list);
                            }
                        }
                    }else{
                        // On failure the same entity is posted a second time; the reply to that
                        // second post is not inspected, so result stays false and the history text
                        // records the first error together with the id list.
                        noclog.setDescription(response+"("+deviceList.toString()+")"+", try again.");
                        result = false;
                            
                        restTemplate.exchange(thingworxServerUrl+"/create", HttpMethod.POST, requestEntity, Response.class);
                    }
                    // The history row names only the first device; the full list is kept in the
                    // description.
                    noclog.setDevice_id(deviceList.get(0));
                    noclog.setStatus(result);
                    nocDao.addNocEventHistory(noclog);
                    
                    return result;
                    
                }else{
                    // Reached for a null or empty list; no request and no history row.
                    logger.error("[DeviceNocService][createMultiDevices] No device for creating.");
                }
                return false;
            }
        }catch(Exception e){
            // If deviceList itself was null, get(0) throws inside this block and the inner catch
            // drops it, so no history row is written and false is returned.
            try{
                noclog.setDevice_id(deviceList.get(0));
                noclog.setStatus(false);
                noclog.setDescription(e.getMessage());
                nocDao.addNocEventHistory(noclog);
            }catch(Exception ex){}
            
            return false;
        }
    }
    
    
    /**
     * Posts a list of maps, each with deviceId and cabinetCnt, to /create/cabinet and writes one
     * history row named after the first map's deviceId. It returns true whenever the send
     * completes without an exception, even when the reply is not SUCCESS; that outcome appears
     * only in the history status and description.
     */
    @Override
    public Boolean thingworxCreateCabinets(List<Map> cabinetInfoList) throws SQLException{
        NocHistory noclog = new NocHistory("", THINGWORX_CREATE_CABINET);
        String deviceId = "";
        
        try{
            String thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            
            if(thingworxServerUrl == null){
                return false;
            }else{
                requestHeaders.setContentType(MediaType.APPLICATION_JSON);
                if(cabinetInfoList != null && cabinetInfoList.size() > 0){
                    // The first map must contain a deviceId entry; without it toString throws and
                    // the catch records a failed history row with an empty device id.
                    deviceId = cabinetInfoList.get(0).get("deviceId").toString();
                    
                    RestTemplate restTemplate = getRestTemplate();
                    
                    requestEntity = new HttpEntity<Object>(cabinetInfoList, requestHeaders);
                    ResponseEntity<Response> responsebody =
                    restTemplate.exchange(thingworxServerUrl+"/create/cabinet", HttpMethod.POST, requestEntity, Response.class);
                    
                    String response = HandleResponse(responsebody);
                    if(response != null && response.equalsIgnoreCase("SUCCESS")){
                        noclog.setStatus(true);
                    }else{
                        noclog.setDescription(response);
                        noclog.setStatus(false);
                    }
                    
                    noclog.setDevice_id(deviceId);
                    nocDao.addNocEventHistory(noclog);
                    
                }else{
                    logger.error("[DeviceNocService][createMultiDevices] No cabinet to be created.");
                    return false;
                } 
            }
        }catch(Exception e){
            try{
                noclog.setDevice_id(deviceId);
                noclog.setStatus(false);
                noclog.setDescription(e.getMessage());
                nocDao.addNocEventHistory(noclog);
            }catch(Exception ex){}
            
            return false;
        }
       
       return true;
    }
    
    
    /**
     * Tells the module to remove a device's cabinets: the device id travels as a query parameter
     * on /delete/cabinets and the body is the current cabinet count from
     * DeviceUtils.countLedCabinet. A null id returns false without a request or history. A
     * completed send returns true whatever the reply; the reply only sets the history status.
     */
    @Override
    public Boolean thingworxDeleteCabinets(String deviceId) throws SQLException{
        NocHistory noclog = new NocHistory(deviceId, THINGWORX_DELETE_CABINET);
        
        try{
            String thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            
            if(thingworxServerUrl == null){
                return false;
            }
            
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            if(deviceId != null){
                String cabinetCnt = DeviceUtils.countLedCabinet(deviceId);
                    
                RestTemplate restTemplate = getRestTemplate();
                    
                requestEntity = new HttpEntity<Object>(cabinetCnt, requestHeaders);
                // UriComponentsBuilder encodes the id into the query string, giving for example
                // <url>/delete/cabinets?deviceId=D1; fromHttpUrl requires the configured URL to be
                // an http or https URL, and otherwise throws into the catch.
                URI targetUrl = UriComponentsBuilder.fromHttpUrl((thingworxServerUrl+"/delete/cabinets"))
                        .queryParam("deviceId", deviceId).build().toUri();
                    
                ResponseEntity<Response> responsebody = 
                restTemplate.exchange(targetUrl, HttpMethod.POST, requestEntity, Response.class);
                    
                String response = HandleResponse(responsebody);
                if(response != null && response.equalsIgnoreCase("SUCCESS")){
                    noclog.setStatus(true);
                }else{
                    noclog.setDescription(response);
                    noclog.setStatus(false);
                }
                    
                noclog.setDevice_id(deviceId);
                nocDao.addNocEventHistory(noclog);    
                    
            }else{
                return false;
            }   
        }catch(Exception e){
            try{
                noclog.setDevice_id(deviceId);
                noclog.setStatus(false);
                noclog.setDescription(e.getMessage());
                nocDao.addNocEventHistory(noclog);
            }catch(Exception ex){}
            
            return false;
        }
       
       return true;
    }
    
    
    /**
     * Sends one device's current input source, content lists and keepalive time to
     * /update/diagnostics as a one-element list. Every path returns false, including a SUCCESS
     * reply, so callers cannot use the return value to tell success from failure. A null
     * playingEntity sends nothing.
     */
    @Override
    public Boolean thingworxUpdateDiagnosticsRealTime(CurrentPlayingEntity playingEntity, String deviceId) throws SQLException{
        NocHistory noclog = new NocHistory(deviceId, THINGWORX_UPDATE_DIAGNOSTICS);
        
        try{
            String thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            if(thingworxServerUrl == null){
                return false;
            }else{
                if(playingEntity != null){
                    List list = new ArrayList();
                    DeviceDiagnostic diagnostic = new DeviceDiagnostic();
                    diagnostic.setDeviceId(deviceId);
                    // The numeric input source is turned into its text form by
                    // DeviceUtils.getInputSource before sending.
                    diagnostic.setInputSource(DeviceUtils.getInputSource(String.valueOf(playingEntity.getInputSource())));
                    diagnostic.setContentLists(playingEntity.getContentLists());
                    diagnostic.setKeepaliveTime(playingEntity.getKeepaliveTime());
                    list.add(diagnostic);
                        
                    RestTemplate restTemplate = getRestTemplate();
                    requestHeaders.setContentType(MediaType.APPLICATION_JSON);
                    requestEntity = new HttpEntity<Object>(list, requestHeaders);
                    ResponseEntity<Response> responsebody =
                    restTemplate.exchange(thingworxServerUrl+"/update/diagnostics", HttpMethod.POST, requestEntity, Response.class);
                        
                    String response = HandleResponse(responsebody);
                    if(response != null){   
                        if(response.equalsIgnoreCase("SUCCESS")){
                            noclog.setStatus(true);
                        }else if(response.equalsIgnoreCase("THING_NOT_EXIST")){
                            noclog.setStatus(false);
                            noclog.setDescription(response+", Start to create thing automatically.");
                                
                            List<String> items = Arrays.asList(deviceId.split(","));
                            boolean create = thingworxCreateDevice(items);
                            if(create){
                                restTemplate.exchange(thingworxServerUrl+"/update/diagnostics", HttpMethod.POST, new HttpEntity<Object>(list, requestHeaders), Response.class);
                            }
                        }
                    }
                    
                }
            }
        
        }catch(Exception e){
            // Only the exception path writes a history row here, using the device id given to the
            // constructor.
            try{
                noclog.setDescription(e.getMessage());
                nocDao.addNocEventHistory(noclog);
            }catch(Exception ex){}
        }
        
        return false;
    }
    
    

    /**
     * Deletes remote device records by sending the comma-separated ids as the deviceIds query
     * parameter on /delete, with headers only and no body. The history row is keyed by the whole
     * id string. It returns true whenever the request completes, with the reply recorded only in
     * the history status.
     */
    @Override
    public Boolean thingworxDeleteDevice(String deviceIds) throws SQLException{
        NocHistory noclog = new NocHistory(deviceIds, THINGWORX_DELETE_DEVICE);
        
        try{
            String thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            
            if(thingworxServerUrl == null){
                return false;
            }
                
            URI targetUrl = UriComponentsBuilder.fromHttpUrl((thingworxServerUrl+"/delete"))
                    .queryParam("deviceIds", deviceIds ).build().toUri();
            RestTemplate restTemplate = getRestTemplate();
            // The MultiValueMap cast makes this a headers-only entity, the same as the initial
            // field value, so the POST carries no body and the ids travel only in the URL.
            requestEntity = new HttpEntity<Object>((MultiValueMap<String, String>) requestHeaders);
            ResponseEntity<Response> responsebody = 
            restTemplate.exchange(targetUrl, HttpMethod.POST, requestEntity, Response.class);
            
            String response = HandleResponse(responsebody);
            if(response != null && response.equalsIgnoreCase("SUCCESS")){
                noclog.setStatus(true);
            }else{
                noclog.setDescription(response);
                noclog.setStatus(false);
            }
            
            nocDao.addNocEventHistory(noclog);
        
            return true;
        }catch(Exception e){
            try{
                noclog.setStatus(false);
                noclog.setDescription(e.getMessage());
                nocDao.addNocEventHistory(noclog);
            }catch(Exception ex){}
            
            return false;
        }
    }
    

    /**
     * Posts a device's display settings to /update/display. SUCCESS writes a successful history
     * row. THING_NOT_EXIST writes a failed row, creates the device and re-sends once. Any other
     * reply writes no history. Apart from a null URL, a null display and exceptions, it returns
     * true, including when the reply was an error.
     */
    @Override
    public Boolean thingworxUpdateDisplayControl(DeviceDisplayConf display) throws SQLException{
        NocHistory noclog = new NocHistory(display.getDevice_id(), THINGWORX_UPDATE_DISPLAYCONTROL);
        
        try{
            String thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            
            if(thingworxServerUrl == null){
                return false;
            }else{
                requestHeaders.setContentType(MediaType.APPLICATION_JSON);
                DeviceDisplayConfManagerImpl.getInstance("PREMIUM");
                
                if(display != null){
                    RestTemplate restTemplate = getRestTemplate();
                    
                    requestEntity = new HttpEntity<Object>(display, requestHeaders);
                    ResponseEntity<Response> responsebody =
                            restTemplate.exchange(thingworxServerUrl+"/update/display", HttpMethod.POST, requestEntity, Response.class);
                    
                    String response = HandleResponse(responsebody);
                    if(response != null){   
                        if(response.equalsIgnoreCase("SUCCESS")){
                            noclog.setStatus(true);
                            nocDao.addNocEventHistory(noclog);
                        }else if(response.equalsIgnoreCase("THING_NOT_EXIST")){
                            noclog.setStatus(false);
                            noclog.setDescription(response+", Start to create thing automatically.");
                            nocDao.addNocEventHistory(noclog);
                            
                            // The device id is split on commas so that an id list such as "D1,D2"
                            // creates every listed device; a single id becomes a one-element list.
                            List<String> items = Arrays.asList(display.getDevice_id().split(","));
                            boolean create = thingworxCreateDevice(items);
                            if(create){
                                // A new HttpEntity is built because thingworxCreateDevice has just
                                // replaced the shared requestEntity field with its own device
                                // list.
                                restTemplate.exchange(thingworxServerUrl+"/update/display", HttpMethod.POST, new HttpEntity<Object>(display, requestHeaders), Response.class);
                            }
                        }
                    }
                    
                }else{
                    logger.error("[DeviceNocService][thingworxUpdateDisplayControl] No device for update.");
                    return false;
                }
            }
        
        }catch(Exception e){
            try{
                noclog.setStatus(false);
                noclog.setDescription(e.getMessage());
                nocDao.addNocEventHistory(noclog);
            }catch(Exception ex){}
            
            return false;
        }
        
        return true;
    }
    

    /**
     * Same flow as thingworxUpdateDisplayControl but for time settings on /update/time: success or
     * THING_NOT_EXIST write history, the latter also creates the device and re-sends once, other
     * replies write nothing, and true is returned unless the URL is missing, the argument is null
     * or an exception occurs.
     */
    @Override
    public Boolean thingworxUpdateTime(DeviceTimeConf time) throws SQLException{
        NocHistory noclog = new NocHistory(time.getDevice_id(), THINGWORX_UPDATE_TIME);
        
        try{
            String thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            
            if(thingworxServerUrl == null){
                return false;
            }else{
                requestHeaders.setContentType(MediaType.APPLICATION_JSON);
                
                if(time != null){
                    RestTemplate restTemplate = getRestTemplate();
                    
                    requestEntity = new HttpEntity<Object>(time, requestHeaders);
                    ResponseEntity<Response> responsebody =
                            restTemplate.exchange(thingworxServerUrl+"/update/time", HttpMethod.POST, requestEntity, Response.class);
                    
                    String response = HandleResponse(responsebody);
                    if(response != null){   
                        if(response.equalsIgnoreCase("SUCCESS")){
                            noclog.setStatus(true);
                            nocDao.addNocEventHistory(noclog);
                        }else if(response.equalsIgnoreCase("THING_NOT_EXIST")){
                            noclog.setStatus(false);
                            noclog.setDescription(response+", Start to create thing automatically.");
                            nocDao.addNocEventHistory(noclog);
                            
                            List<String> items = Arrays.asList(time.getDevice_id().split(","));
                            boolean create = thingworxCreateDevice(items);
                            if(create){
                                restTemplate.exchange(thingworxServerUrl+"/update/time", HttpMethod.POST, new HttpEntity<Object>(time, requestHeaders), Response.class);
                            }
                        }
                    }
                    
                }else{
                    logger.error("[DeviceNocService][thingworxUpdateTime] No device for update.");
                    return false;
                }
            }
        
        }catch(Exception e){
            try{
                noclog.setStatus(false);
                noclog.setDescription(e.getMessage());
                nocDao.addNocEventHistory(noclog);
            }catch(Exception ex){}
            
            return false;
        }
        
        return true;
    }
    
    

    /**
     * Posts the given LED cabinets to /update/cabinets and records one history row under the
     * parent device id of the first cabinet, so the list is expected to belong to one device. The
     * failedCount argument plays no part in the request or the result. A completed send returns
     * true whatever the reply; the reply only decides the history status.
     */
    @Override
    public Boolean thingworxUpdateLedCabinets(List<LedCabinet> cabinetList,int failedCount) throws SQLException{
        NocHistory noclog = new NocHistory("", THINGWORX_UPDATE_CABINET);
        
        String deviceId = "";
        
        try{
            String thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            
            if(thingworxServerUrl == null){
                return false;
            }else{
                requestHeaders.setContentType(MediaType.APPLICATION_JSON);
                if(cabinetList != null && cabinetList.size() > 0){
                    deviceId = cabinetList.get(0).getParent_device_id();
                 
                    // The device id is set on the history row before sending, so a failed reply is
                    // still recorded against the parent device.
                    noclog.setDevice_id(deviceId);
                    RestTemplate restTemplate = getRestTemplate();
                    
                    requestEntity = new HttpEntity<Object>(cabinetList, requestHeaders);
                    ResponseEntity<Response> responsebody =
                    restTemplate.exchange(thingworxServerUrl+"/update/cabinets", HttpMethod.POST, requestEntity, Response.class);
                    
                    String response = HandleResponse(responsebody);
                    if(response != null && response.equalsIgnoreCase("SUCCESS")){
                        noclog.setStatus(true);
                    }else{
                        noclog.setStatus(false);
                        noclog.setDescription(response);
                    }
                    nocDao.addNocEventHistory(noclog);
                }else{
                    logger.error("[DeviceNocService][thingworxUpdateLedCabinets] No device for update.");
                    return false;
                }
            }
        
        }catch(Exception e){
            try{
                noclog.setDevice_id(deviceId);
                noclog.setStatus(false);
                noclog.setDescription(e.getMessage());
                nocDao.addNocEventHistory(noclog);
            }catch(Exception ex){}
            
            return false;
        }
        
        return true;
    }
    
    
    
    /**
     * Posts a DeviceFault to /update/fault following the display and time pattern: success or
     * THING_NOT_EXIST write history, the latter also creates the device and re-sends once, and any
     * other reply leaves no history while the method still returns true.
     */
    @Override
    public Boolean thingworxUpdateFaultStatus(DeviceFault fault) throws SQLException{
        NocHistory noclog = new NocHistory(fault.getDevice_id(), THINGWORX_UPDATE_FAULT);
        
        try{
            String thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            
            if(thingworxServerUrl == null){
                return false;
            }else{
                requestHeaders.setContentType(MediaType.APPLICATION_JSON);
                if(fault != null){
                    RestTemplate restTemplate = getRestTemplate();
                    
                    requestEntity = new HttpEntity<Object>(fault, requestHeaders);
                    ResponseEntity<Response> responsebody =
                            restTemplate.exchange(thingworxServerUrl+"/update/fault", HttpMethod.POST, requestEntity, Response.class);
                    
                    String response = HandleResponse(responsebody);
                    if(response != null){   
                        if(response.equalsIgnoreCase("SUCCESS")){
                            noclog.setStatus(true);
                            nocDao.addNocEventHistory(noclog);
                        }else if(response.equalsIgnoreCase("THING_NOT_EXIST")){
                            noclog.setStatus(false);
                            noclog.setDescription(response+", Start to create thing automatically.");
                            nocDao.addNocEventHistory(noclog);
                            
                            List<String> items = Arrays.asList(fault.getDevice_id().split(","));
                            boolean create = thingworxCreateDevice(items);
                            if(create){
                                restTemplate.exchange(thingworxServerUrl+"/update/fault", HttpMethod.POST, new HttpEntity<Object>(fault, requestHeaders), Response.class);
                            }
                        }
                    }
                    
                }else{
                    logger.error("[DeviceNocService][thingworxUpdateFaultStatus] No device for update.");
                    return false;
                }
            }
        
        }catch(Exception e){
            try{
                noclog.setStatus(false);
                noclog.setDescription(e.getMessage());
                nocDao.addNocEventHistory(noclog);
            }catch(Exception ex){}
            
            return false;
        }
        
        return true;
    }
    
    
    
    /**
     * Sends the same DeviceFault type to /update/alarm instead of /update/fault, with the same
     * create-and-resend handling of THING_NOT_EXIST, so the target endpoint is the only difference
     * in the request.
     */
    @Override
    public Boolean thingworxUpdateAlarmStatus(DeviceFault fault) throws SQLException{
        NocHistory noclog = new NocHistory(fault.getDevice_id(), THINGWORX_UPDATE_ALARM);
        
        try{
            String thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            
            if(thingworxServerUrl == null){
                return false;
            }else{
                requestHeaders.setContentType(MediaType.APPLICATION_JSON);
                if(fault != null){
                    RestTemplate restTemplate = getRestTemplate();
                    
                    requestEntity = new HttpEntity<Object>(fault, requestHeaders);
                    ResponseEntity<Response> responsebody =
                            restTemplate.exchange(thingworxServerUrl+"/update/alarm", HttpMethod.POST, requestEntity, Response.class);
                    
                    String response = HandleResponse(responsebody);
                    if(response != null){   
                        if(response.equalsIgnoreCase("SUCCESS")){
                            noclog.setStatus(true);
                            nocDao.addNocEventHistory(noclog);
                        }else if(response.equalsIgnoreCase("THING_NOT_EXIST")){
                            noclog.setStatus(false);
                            noclog.setDescription(response+", Start to create thing automatically.");
                            nocDao.addNocEventHistory(noclog);
                            
                            List<String> items = Arrays.asList(fault.getDevice_id().split(","));
                            boolean create = thingworxCreateDevice(items);
                            if(create){
                                restTemplate.exchange(thingworxServerUrl+"/update/alarm", HttpMethod.POST, new HttpEntity<Object>(fault, requestHeaders), Response.class);
                            }
                        }
                    }
                    
                }else{
                    logger.error("[DeviceNocService][thingworxUpdateAlarmStatus] No device for update.");
                    return false;
                }
            }
        
        }catch(Exception e){
            try{
                noclog.setStatus(false);
                noclog.setDescription(e.getMessage());
                nocDao.addNocEventHistory(noclog);
            }catch(Exception ex){}
            
            return false;
        }
        
        return true;
    }
    
    
    
    /**
     * Uploads a device's last screen capture. The JPEG is read from
     * UPLOAD_HOME/CAPTURE_DIR/<deviceId>.jpg, Base64-encoded, and posted to /update/capture as a
     * one-element list with keys deviceId and imageCode. Only a thrown exception writes history; a
     * SUCCESS or THING_NOT_EXIST reply sets the status but writes no history row.
     */
    @Override
    public Boolean thingworxUpdateScreenCapture(String deviceId) throws SQLException{
        NocHistory noclog = new NocHistory(deviceId, THINGWORX_UPDATE_SCREENCAPTURE);
        
        try{
            String thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            
            if(thingworxServerUrl == null){
                return false;
            }else{
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
                if(deviceId != null){
                    RestTemplate restTemplate = getRestTemplate();
                    
                     String fileName = deviceId + ".jpg";
                     String THUMBNAIL_HOME = CommonConfig.get("UPLOAD_HOME") + File.separator + CommonConfig.get("CAPTURE_DIR");
                     // For a device id "D1" this is <UPLOAD_HOME>/<CAPTURE_DIR>/D1.jpg, built with
                     // the platform file separator.
                     String path = THUMBNAIL_HOME + File.separator + fileName;
                    
                     String encoding = null;
                    
                    // A missing or unreadable image returns false straight away with a log entry
                    // and no history row, because this inner catch handles the exception before
                    // the outer one can record it.
                    try{
                        byte[] imageByte = FileUtils.getPictureToByte(path,"jpg");
                        encoding = new String(FileUtils.base64Enc(imageByte));
                    }catch(Exception e){
                        logger.error("[DeviceNocService][thingworxUpdateScreenCapture] fail to parse image.");
                        return false;
                    }
                    
                    if(encoding != null){
                        List<Map<String,String>> list = new ArrayList<Map<String,String>>();
                        Map<String,String> map = new HashMap<String,String>();
                        map.put("deviceId", deviceId);
                        map.put("imageCode", encoding);
                        list.add(map);
                        
                        requestEntity = new HttpEntity<Object>(list, requestHeaders);
                        ResponseEntity<Response> responsebody =
                                restTemplate.exchange(thingworxServerUrl+"/update/capture", HttpMethod.POST, requestEntity, Response.class);
                        
                        String response = HandleResponse(responsebody);
                        if(response != null){   
                            if(response.equalsIgnoreCase("SUCCESS")){
                                noclog.setStatus(true);
                            }else if(response.equalsIgnoreCase("THING_NOT_EXIST")){
                                noclog.setStatus(false);
                                noclog.setDescription(response+", Start to create thing automatically.");
                                
                                List<String> items = Arrays.asList(deviceId.split(","));
                                boolean create = thingworxCreateDevice(items);
                                if(create){
                                    restTemplate.exchange(thingworxServerUrl+"/update/capture", HttpMethod.POST, new HttpEntity<Object>(list, requestHeaders), Response.class);
                                }
                            }
                        }
                    }
                }else{
                    logger.error("[DeviceNocService][thingworxUpdateScreenCapture] No device for update.");
                    return false;
                }
            }
        
        }catch(Exception e){
            try{
                noclog.setStatus(false);
                noclog.setDescription(e.getMessage());
                nocDao.addNocEventHistory(noclog);
            }catch(Exception ex){}
            
            return false;
        }
        
        return true;
    }
    
    
    
    /**
     * Refreshes general and setup data for several devices. It loads their DeviceGeneral rows and
     * posts them to /update/general. When THING_NOT_EXIST comes back, it creates all listed
     * devices and re-posts the same rows once. The history row is keyed by the first id and
     * describes the whole list. A null or empty list returns false without a request.
     */
    @Override
    public Boolean thingworxUpdateGeneralAndSetup(List<String> deviceList) throws SQLException{
        NocHistory noclog = new NocHistory("", THINGWORX_UPDATE_SETUP);
        
        try{
            String thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            
            if(thingworxServerUrl == null){
                return false;
            }else{
                requestHeaders.setContentType(MediaType.APPLICATION_JSON);
                
                logger.info("[DeviceNocService][thingworxUpdateGeneralAndSetup] start to update general and setup.");
                
                if(deviceList != null && deviceList.size() > 0){
                    noclog.setDevice_id(deviceList.get(0));
                    noclog.setDescription(deviceList.toString());
                    
                    String[] deviceIds = deviceList.toArray(new String[deviceList.size()]);
                    List<DeviceGeneral> deviceInfos = nocDao.getDeviceInfoListByDeviceId(deviceIds);
                        
                    RestTemplate restTemplate = getRestTemplate();
                    
                    requestEntity = new HttpEntity<Object>(deviceInfos, requestHeaders);
                    ResponseEntity<Response> responsebody =
                    restTemplate.exchange(thingworxServerUrl+"/update/general", HttpMethod.POST, requestEntity, Response.class);
                    
                    String response = HandleResponse(responsebody);
                    if(response != null){
                        if(response.equalsIgnoreCase("SUCCESS")){
                            noclog.setStatus(true);
                            nocDao.addNocEventHistory(noclog);
                        }else if(response.equalsIgnoreCase("THING_NOT_EXIST")){
                            noclog.setStatus(false);
                            // The whole id list is passed to thingworxCreateDevice, not just the
                            // unknown one, so every listed device goes through creation and its
                            // LEDBOX cabinet handling.
                            noclog.setDescription(response+", Start to create thing automatically. "+deviceList.toString());
                            nocDao.addNocEventHistory(noclog);
                            
                            boolean create = thingworxCreateDevice(deviceList);
                            if(create){
                                restTemplate.exchange(thingworxServerUrl+"/update/general", HttpMethod.POST, new HttpEntity<Object>(deviceInfos, requestHeaders), Response.class);
                            }
                        }
                    }
                        
                }else{
                    logger.error("[DeviceNocService][thingworxUpdateGeneralAndSetup] No device for update.");
                    return false;
                }
            }
        
        }catch(Exception e){
            try{
                // On an exception the history device id becomes the list's toString form, such as
                // "[D1, D2]"; if the list was null this throws inside the guarded block and no row
                // is written.
                noclog.setDevice_id(deviceList.toString());
                noclog.setStatus(false);
                noclog.setDescription(e.getMessage());
                nocDao.addNocEventHistory(noclog);
            }catch(Exception ex){}
            
            return false;
        }
       
       return true;
    }
    
    
    
    /**
     * Registers this server with the module by posting a one-element list holding serverIp and the
     * organisation string from getOrganization to /server/new. A THING_ALREADY_EXIST reply is
     * treated as an existing registration and leads to thingworxUpdateOrganization; that call's
     * result is not checked and true is still returned. Any other non-success reply returns false.
     */
    @Override
    public Boolean thingworxSetServerInfo() throws SQLException{
        NocHistory noclog = new NocHistory("", THINGWORX_CREATE_SERVER);
        
        try {
            String thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            if (thingworxServerUrl == null) {
                return false;
            }
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            
            logger.info("[DeviceNocService][thingworxSetServerInfo] create server to thingworx server.");
            if (serverIp == null) {
                logger.error("[DeviceNocService][thingworxSetServerInfo] can't server ip from config.");
                return false;
            }
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            Map<String, String> map = new HashMap<String, String>();
            // getOrganization returns null when the group lookup fails, so deviceOrgan may be sent
            // as null in the map.
            String deviceOrgan = getOrganization();

            map.put("serverIp", serverIp);
            map.put("deviceOrgan", deviceOrgan);
            list.add(map);

            requestEntity = new HttpEntity<Object>(list, requestHeaders);
            RestTemplate restTemplate = getRestTemplate();

            ResponseEntity<Response> responsebody = restTemplate.
                    exchange(thingworxServerUrl + "/server/new", HttpMethod.POST,
                            requestEntity, Response.class);
            // Checks the status code before HandleResponse. A non-200 reply writes a failed
            // history row, posts once more while ignoring that outcome, and returns false.
            if (responsebody == null || responsebody.getStatusCodeValue() != 200) {
                noclog.setStatus(false);
                noclog.setDescription("Fail to create new server. try again.");
                nocDao.addNocEventHistory(noclog);

                restTemplate.exchange(thingworxServerUrl + "/server/new", HttpMethod.POST,
                        requestEntity, Response.class);

                logger.error("[DeviceNocService][thingworxSetServerInfo] Fail to create new server. try again.");
                return false;
            }

            String response = HandleResponse(responsebody);
            if (response != null) {
                if (response.equalsIgnoreCase("SUCCESS")) {
                    noclog.setStatus(true);
                    nocDao.addNocEventHistory(noclog);
                } else if (response.equalsIgnoreCase("THING_ALREADY_EXIST")) {
                    noclog.setStatus(false);
                    noclog.setDescription(response+", this server already exists. start to update server info.");
                    nocDao.addNocEventHistory(noclog);

                    thingworxUpdateOrganization();
                } else {
                    noclog.setStatus(false);
                    noclog.setDescription("[DeviceNocService][thingworxSetServerInfo] no response.");
                    nocDao.addNocEventHistory(noclog);

                    logger.error("[DeviceNocService][thingworxSetServerInfo] no response.");
                    return false;
                }
            }
        } catch (Exception e) {
            try {
                noclog.setStatus(false);
                noclog.setDescription(e.getMessage());
                nocDao.addNocEventHistory(noclog);
            } catch (Exception ex) {}
            
            return false;
        }
        
        return true;
    }

    
    /**
     * Removes this server's registration by posting serverIp as a plain string body to
     * /server/delete. This method reads the Boolean status from the reply body itself instead of
     * calling HandleResponse. It returns true whenever no exception is thrown; whether the
     * deletion succeeded appears only in the history status and its fixed description.
     */
    @Override
    public Boolean thingworxDeleteServer() throws SQLException {
        NocHistory noclog = new NocHistory("", THINGWORX_DELETE_SERVER);
        boolean retry = false;
        
        try {
            String thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            if (thingworxServerUrl == null) {
                return false;
            }
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            
            logger.info("[DeviceNocService][thingworxSetServerInfo] delete server to thingworx server.");
            if (serverIp == null) {
                logger.error("[DeviceNocService][thingworxSetServerInfo] can't server ip from config.");
                return false;
            }
            
            requestEntity = new HttpEntity<Object>(serverIp, requestHeaders);
            RestTemplate restTemplate = getRestTemplate();
            ResponseEntity<Response> responsebody = restTemplate.
                    exchange(thingworxServerUrl + "/server/delete", HttpMethod.POST,
                            requestEntity, Response.class);
            
            // Success requires both HTTP 200 and a body status of true; a null status counts as
            // failure, unlike in HandleResponse, where a null status counts as success.
            if (responsebody != null && responsebody.getStatusCodeValue() == 200) {
                Boolean result = responsebody.getBody().getStatus();
                
                if (result != null && result) {
                    noclog.setStatus(true);
                    noclog.setDescription("Delete server successfully.");
                    
                } else {
                    noclog.setStatus(false);
                    noclog.setDescription("Fail to delete server.");
                }
            } else {
                noclog.setStatus(false);
                noclog.setDescription("Fail to delete server.");
            }

            nocDao.addNocEventHistory(noclog);

        } catch (Exception e) {
            try {
                noclog.setStatus(false);
                noclog.setDescription(e.getMessage());
                nocDao.addNocEventHistory(noclog);
            } catch (Exception ex) {}
            
            return false;
        }
        
        return true;
    }
    
    
    /**
     * Posts a device's security settings to /update/security with the same pattern as the display
     * and time methods: THING_NOT_EXIST leads to device creation and one re-send, unrecognised
     * replies write no history, and true is returned unless the URL is missing, the argument is
     * null or an exception occurs.
     */
    @Override
    public Boolean thingworxUpdateSecurity(DeviceSecurityConf security) throws SQLException{
        NocHistory noclog = new NocHistory(security.getDevice_id(), THINGWORX_UPDATE_SECURITY);
        
        try{
            String thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            
            if(thingworxServerUrl == null){
                return false;
            }else{
                requestHeaders.setContentType(MediaType.APPLICATION_JSON);
                      
                if(security != null){
                    RestTemplate restTemplate = getRestTemplate();
                    
                    requestEntity = new HttpEntity<Object>(security, requestHeaders);
                    ResponseEntity<Response> responsebody =
                            restTemplate.exchange(thingworxServerUrl+"/update/security", HttpMethod.POST, requestEntity, Response.class);
                    
                    String response = HandleResponse(responsebody);
                    if(response != null){
                        if(response.equalsIgnoreCase("SUCCESS")){   
                            noclog.setStatus(true);
                            nocDao.addNocEventHistory(noclog);
                        }else if(response.equalsIgnoreCase("THING_NOT_EXIST")){
                            noclog.setStatus(false);
                            noclog.setDescription(response+", Start to create thing automatically.");
                            nocDao.addNocEventHistory(noclog);
                            
                            List<String> items = Arrays.asList(security.getDevice_id().split(","));
                            boolean create = thingworxCreateDevice(items);
                            if(create){
                                restTemplate.exchange(thingworxServerUrl+"/update/security", HttpMethod.POST, new HttpEntity<Object>(security, requestHeaders), Response.class);
                            }
                        }
                    }
                    
                }else{
                    logger.error("[DeviceNocService][thingworxUpdateSecurity] No device for update.");
                    return false;
                }
            }
        
        }catch(Exception e){
            try{
                noclog.setStatus(false);
                noclog.setDescription(e.getMessage());
                nocDao.addNocEventHistory(noclog);
            }catch(Exception ex){}
            
            return false;
        }
        
        return true;
    }
    
    
    /**
     * Resolves all devices currently in the given group and forwards them as one comma-separated
     * id string to the string overload. It returns true once that call has been made, whatever
     * that call returns; only a null group id, a lookup exception or an exception from the call
     * gives false.
     */
    @Override
    public Boolean thingworxUpdateDeviceGroup(Long moveGroupId) throws SQLException{
        if(moveGroupId == null)
            return false;
        
        try{
            List<Device> deviceList = deviceDao.getDeviceListByGroupId(moveGroupId);
            if(deviceList != null){
                String deviceIds = "";
                // Ids are joined with commas and no leading separator: devices D1, D2, D3 give
                // "D1,D2,D3". An empty group gives "", which the string overload still sends, with
                // an empty id on its history row.
                for (Device device : deviceList) {
                    if (deviceIds.length() > 0)
                        deviceIds += ",";
                    
                    deviceIds += device.getDevice_id();
                }
                
                thingworxUpdateDeviceGroup(deviceIds, moveGroupId);
            }
        }catch(Exception e){
            logger.error(e.toString());
            return false;
        }
        
        return true;
    }
    
    
    /**
     * Moves devices to another group on the remote side with a PUT to /update/group. It sends a
     * map holding the target organisation, the comma-separated ids unchanged, and the group path
     * from getGroupPath. It returns true only for a SUCCESS reply, and writes one history row
     * keyed by the first id.
     */
    @Override
    public Boolean thingworxUpdateDeviceGroup(String deviceIds, Long moveGroupId) throws SQLException{
        if(deviceIds == null)
            return false;
        // Splitting on commas only supplies the history row's device id; the request carries the
        // original string. For example "D1,D2" records D1.
        String[] deviceIdArr = deviceIds.split(",");
        NocHistory noclog = new NocHistory(deviceIdArr[0], THINGWORX_UPDATE_DEVICE_GROUP);
        
        try {
            String thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            if (thingworxServerUrl == null) {
                return false;
            }
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            
            Map<String, Object> map = new HashMap<String, Object>();
            // getOrganizationByGroupId and getGroupPath both return null on failure, so
            // organization or groupPath can be null in the request instead of stopping the call.
            String organ = getOrganizationByGroupId(moveGroupId);
            
            map.put("organization", organ);
            map.put("deviceList", deviceIds);
            map.put("groupPath", getGroupPath(moveGroupId));
            
            RestTemplate restTemplate = getRestTemplate();
            requestEntity = new HttpEntity<Object>(map, requestHeaders);
            
            ResponseEntity<Response> responsebody = 
            restTemplate.exchange(thingworxServerUrl + "/update/group", HttpMethod.PUT,
                                    requestEntity, Response.class);
            
            String response = HandleResponse(responsebody);
            boolean result = false;
            if(response != null){
                if(response.equalsIgnoreCase("SUCCESS")){
                    result = true;
                    logger.error("[DeviceNocService][thingworxUpdateDeviceGroup] success to update group info.");
                }else{
                    result = false;
                    noclog.setDescription(response);
                    logger.error("[DeviceNocService][thingworxUpdateDeviceGroup] fail to update group info. ("+response+")");
                }
                
                noclog.setStatus(result);
                nocDao.addNocEventHistory(noclog);
                    
                return result;
            }
        } catch (Exception e) {
            try{
                noclog.setStatus(false);
                noclog.setDescription(e.getMessage());
                nocDao.addNocEventHistory(noclog);
            }catch(Exception ex){}
            
            return false;
        }
        
        return false;
    }
    
    
    /**
     * Pushes the full organisation list from getOrganization to /update/organ as a plain string
     * body and writes one history row keyed by serverIp. It returns true only for a SUCCESS reply.
     * When the organisation lookup yields null, nothing is sent, no history is written and false
     * is returned.
     */
    @Override
    public Boolean thingworxUpdateOrganization() throws SQLException{
        NocHistory noclog = new NocHistory(serverIp, THINGWORX_UPDATE_ORGANIZATION);
        
        try{
            String thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            if(thingworxServerUrl == null){
                return false;
            }
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            
            String organ = null;
            try{
                organ = getOrganization();
            }catch(Exception e){
                logger.error("[DeviceNocService][thingworxUpdateOrganization] fail to get organization.");
            }

            boolean result = false;
            if(organ != null){
                RestTemplate restTemplate = getRestTemplate();
                requestEntity = new HttpEntity<Object>(organ, requestHeaders);
                
                ResponseEntity<Response> responsebody = 
                restTemplate.exchange(thingworxServerUrl + "/update/organ", HttpMethod.POST,
                                        requestEntity, Response.class);
                
                String response = HandleResponse(responsebody);
                if(response != null){
                    if(response.equalsIgnoreCase("SUCCESS")){
                        result = true;
                        logger.error("[DeviceNocService][thingworxUpdateOrganization] success to update organization.");
                    }else{
                        result = false;
                        noclog.setDescription(response);
                        logger.error("[DeviceNocService][thingworxUpdateOrganization] fail to update organization. ("+response+")");
                    }
                    
                    noclog.setStatus(result);
                    nocDao.addNocEventHistory(noclog);
                    
                    return result;
                }
            }
        }catch(Exception e){
            try{
                noclog.setStatus(false);
                noclog.setDescription(e.getMessage());
                nocDao.addNocEventHistory(noclog);
            }catch(Exception ex){}
            
            return false;
        }
        
        return false;
    }
    
    
    /**
     * Applies one batch of group membership changes in a fixed order: added ids are created, moved
     * ids are regrouped under movedGroup, and deleted ids are removed remotely. An exception from
     * one step is logged and skips the later steps. The method returns true in every case, so the
     * individual outcomes appear only in the history rows those calls write.
     */
    @Override
    public Boolean thingworxUpdateDeviceGroup(List<String> added, List<String> moved, List<String> deleted, Long movedGroup){
        try{
            if(added != null && added.size() > 0){
                thingworxCreateDevice(added);
            }
        
            if(moved != null && moved.size() > 0){
                // Moved ids are joined with commas, for example ["D1","D2"] becomes "D1,D2",
                // matching the format the string overload splits and sends.
                String movedIds = StringUtils.join(moved, ',');
                thingworxUpdateDeviceGroup(movedIds, movedGroup);
            }
        
            if(deleted != null && deleted.size() > 0){
                String deletedIds = StringUtils.join(deleted, ',');
                thingworxDeleteDevice(deletedIds);
            }
            
        }catch(Exception e){
            logger.error(e.toString());
        }
       
       return true;
    }
    
    
    /**
     * Batch diagnostics push. It takes the devices whose keepalive flag nocDao reports as changed,
     * builds a diagnostic for each one that has cached playing content, and posts them in a single
     * request together with serverIp. Devices without cached content are skipped. The method
     * returns false on every path.
     */
    @Override
    public Boolean thingworxUpdateDiagnostics()  throws SQLException{
    	
    	try {
            String thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            if (thingworxServerUrl == null) {
                return false;
            }
            List<String> deviceList = nocDao.getDeviceKeepaliveChanged();
            if (deviceList != null && deviceList.size() > 0) {
            	List<DeviceDiagnostic> diagnosticList = new ArrayList<DeviceDiagnostic>();

                for (int i = 0; i < deviceList.size(); i++) {
                	String deviceId = deviceList.get(i);
                	CurrentPlayingEntity playingEntity = monMgr.getPlayingContent(deviceId);
                	if (playingEntity != null) {
                		DeviceDiagnostic diagnostic = new DeviceDiagnostic();
                		diagnostic.setDeviceId(deviceId);
                		diagnostic.setInputSource(DeviceUtils.getInputSource(String.valueOf(playingEntity.getInputSource())));
                		diagnostic.setContentLists(playingEntity.getContentLists());
                		diagnostic.setKeepaliveTime(playingEntity.getKeepaliveTime());
                		diagnosticList.add(diagnostic);
                	}
                }
                
                // The payload is one map in a list, holding serverIp and the diagnostics under the
                // key "diagnisticList", so the remote side can tell which server the batch came
                // from.
                if (diagnosticList != null && diagnosticList.size() > 0) {
                	RestTemplate restTemplate = getRestTemplate();
                    requestHeaders.setContentType(MediaType.APPLICATION_JSON);

                    List<Map> list = new ArrayList<Map>();
                    Map map = new HashMap();
                    map.put("serverIp", serverIp);
                    map.put("diagnisticList", diagnosticList);
                    list.add(map);

                    requestEntity = new HttpEntity<Object>(list, requestHeaders);
                    ResponseEntity<Response> responsebody = restTemplate.
                            exchange(thingworxServerUrl + "/update/diagnostics", HttpMethod.POST,
                                    requestEntity, Response.class);

                    // The reply is passed to HandleResponse only for its logging and its result is
                    // discarded. The keepalive flags are reset even after an error reply. They
                    // stay set only when an exception occurs before this point, in which case the
                    // next run picks the same devices up again.
                    HandleResponse(responsebody);
                    deviceDao.initKeepaliveChangedStatus();
                }
            }
            
		} catch (Exception e) {
			logger.error("", e);
		}
    	return false;
    }

    
    /**
     * Sends diagnostics only for the devices in one page of rows from
     * getDeviceBasicListByUpdateTime(startPos, pageSize) whose state changed. The last sent state
     * is cached on each device's CurrentPlayingEntity through get/setNocDiagnostic, and the new
     * values are compared against that copy. Any exception, including one while sending, returns
     * false.
     */
    private boolean thingworxUpdateDiagnosticsByCount(int startPos, int pageSize){
        
        try{
            String thingworxServerUrl = CommonConfig.get("thingworx.update.url");
            if (thingworxServerUrl == null) {
                return false;
            }
            
            List<DeviceBasic> basicList = nocDao.getDeviceBasicListByUpdateTime(startPos, pageSize);
            if(basicList != null && basicList.size() > 0){
                List<DeviceDiagnostic> diagnosticList = new ArrayList<DeviceDiagnostic>();
                
                for(int i=0; i<basicList.size(); i++){
                    boolean isChanged = false;
                    DeviceBasic tmpBasic = basicList.get(i);
                    CurrentPlayingEntity playingEntity = monMgr.getPlayingContent(tmpBasic.getDevice_id());
                    DeviceDiagnostic diagnostic = new DeviceDiagnostic();
                    
                    // The power flag must be non-null: unboxing it in the if below throws, which
                    // abandons the whole page and returns false.
                    Boolean nowPower = tmpBasic.getPower();
                    if(playingEntity != null){
                        diagnostic =  playingEntity.getNocDiagnostic();
                        if(diagnostic == null)
                            diagnostic = new DeviceDiagnostic();
                        
                        // A missing cached power value, or one that differs from the current one,
                        // marks the device changed; the power flag is checked even when the device
                        // is off.
                        if((diagnostic.getPower() == null) 
                                || (diagnostic.getPower() != null && diagnostic.getPower() != nowPower)){
                            diagnostic.setPower(nowPower);
                            isChanged = true;
                        }
                        
                        // Input source and content are compared only while the device is on, so an
                        // off device can be reported changed only through its power flag.
                        if(nowPower){
                            String inputString = "";
                            try{ 
                                // If the input source cannot be converted, an empty string is
                                // used, which still counts as a change when the cache held a real
                                // source.
                                inputString = DeviceUtils.getInputSource(String.valueOf(playingEntity.getInputSource()));
                            }catch(Exception e){
                                inputString = "";
                            }
                            if(diagnostic.getInputSource() == null ||
                              (diagnostic.getInputSource() != null && !diagnostic.getInputSource().equalsIgnoreCase(inputString))){
                                diagnostic.setInputSource(inputString);
                                isChanged = true;
                            }
                            
                            List<ContentList> beforeContent = diagnostic.getContentLists();
                            List<ContentList> nowContent = playingEntity.getContentLists();
                            // An empty or missing cached list always takes the current list and
                            // marks a change; when the current list is null while the cache is
                            // non-empty, the cache is kept as it is.
                            if(beforeContent != null && beforeContent.size() > 0){
                                if(nowContent != null){
                                    int beforeContentCnt = beforeContent.size();
                                    int nowContentCnt = nowContent.size();
                                    // When the list sizes match, the content ids are compared in
                                    // order and the first mismatch replaces the list and marks the
                                    // device changed. When the sizes differ, the list is replaced
                                    // and the device is marked changed as well.
                                    if(beforeContentCnt == nowContentCnt){
                                        for(int cCnt=0; cCnt<beforeContentCnt; cCnt++){
                                            if(!beforeContent.get(cCnt).getContentId()
                                                .equalsIgnoreCase(nowContent.get(cCnt).getContentId())){
                                                diagnostic.setContentLists(playingEntity.getContentLists());
                                                isChanged = true;
                                                break;
                                            }
                                        }
                                    }else{
                                        diagnostic.setContentLists(nowContent);
                                        isChanged = true;
                                    }
                                }
                            }else{
                                diagnostic.setContentLists(playingEntity.getContentLists());
                                isChanged = true;
                            }
                        }
                        
                        // The cache is written back to the monitoring manager only when something
                        // changed, so the next run compares against what was last sent; the
                        // keepalive time is refreshed only then.
                        if(isChanged){
                            diagnostic.setKeepaliveTime(playingEntity.getKeepaliveTime());
                            playingEntity.setNocDiagnostic(diagnostic);
                            monMgr.setPlayingContent(tmpBasic.getDevice_id(), playingEntity); 
                        }
                    }else{
                        //no info from monitoring. but need to be updated.
                        diagnostic.setPower(nowPower);
                        isChanged = true;
                    }
                    
                    if(isChanged){
                        diagnostic.setDeviceId(tmpBasic.getDevice_id());
                        diagnosticList.add(diagnostic); 
                    }
                }
                
                if(diagnosticList != null && diagnosticList.size() > 0){
                    RestTemplate restTemplate = getRestTemplate();
                    requestHeaders.setContentType(MediaType.APPLICATION_JSON);
                    
                    requestEntity = new HttpEntity<Object>(diagnosticList, requestHeaders);
                    // Unlike thingworxUpdateDiagnostics, the body is the bare diagnostic list
                    // without serverIp, and the reply is not inspected.
                    restTemplate.exchange(thingworxServerUrl+"/update/diagnostics", HttpMethod.POST, requestEntity, Response.class);
                }
            }
        }catch(Exception e){
            logger.error(e);
            return false;
        }
        
        return true;
    }
    
    
    /**
     * Reduces a reply to one status string. An HTTP 200 reply with a body status of false and a
     * non-null error message returns that message. Any other HTTP 200 reply, including a null
     * status or a null message, returns "SUCCESS". A non-200 reply returns "FAIL_CONNECT_MW
     * (<code> )", for example "FAIL_CONNECT_MW (404 )". Callers compare the result with "SUCCESS"
     * or "THING_NOT_EXIST" without regard to case.
     */
    private String HandleResponse(ResponseEntity<Response> response){
        if(response != null && response.getStatusCodeValue() == 200){
            Boolean status = response.getBody().getStatus();
            if(status != null && status == false){
                String errorDetail = response.getBody().getErrorMessage();
                if(errorDetail != null){
                    return errorDetail;
                }
            }
        }else{
            logger.error("[DeviceNocService] fail to connect to thingworx module.");
            return "FAIL_CONNECT_MW ("+response.getStatusCodeValue()+" )";
        }
        
        return "SUCCESS";
    }
    
    
    /**
     * Builds the group path sent in group moves as name:id pairs joined by "/". The first entry of
     * DeviceUtils.getGroupNamePath is left out. For example, the entries [Root:0, Store:5,
     * Floor:9] give "Store:5/Floor:9". A list with one entry gives "" and any exception gives
     * null.
     */
    private String getGroupPath(Long groupId){
        try{
            List<DeviceGroup> groups = DeviceUtils.getGroupNamePath(groupId.intValue());
            
            String groupStr = "";
            
            for (int k=1; k< groups.size(); k++) {
                DeviceGroup groupDevice = groups.get(k); //Default Group not include
                if (groupStr.length() > 0) {
                    groupStr += "/";
                }
                groupStr += groupDevice.getGroup_name() + ":"
                        + groupDevice.getGroup_id();
            }
            
            return groupStr;
        }catch(Exception e){
            return null;
        }
    }
    
    
    /**
     * Turns the organisation row for a group into "GROUP_NAME:GROUP_ID", for example a row with
     * GROUP_NAME Sales and GROUP_ID 12 gives "Sales:12". A missing row or an exception returns
     * null; the latter is logged.
     */
    private String getOrganizationByGroupId(Long groupId){
        try{
            Map organization = deviceGroupDao.getDeviceOrganizationByGroupId(groupId.intValue());
            String deviceOrgan = null;
            if(organization != null){
                deviceOrgan = organization.get("GROUP_NAME")+":"+organization.get("GROUP_ID");
            }
            
            return deviceOrgan;
        }catch(Exception e){
            logger.error("[DeviceNocService] fail to get organization. "+e);
        }
        
        return null;
    }
    
    
    /**
     * Lists the device groups found with the arguments "PREMIUM", "DEVICE" and id 0 as
     * comma-separated name:id pairs, for example groups A with id 3 and B with id 7 give
     * "A:3,B:7". An empty list gives "", a null list or an exception gives null, and callers treat
     * null as no organisation.
     */
    private String getOrganization(){
        try{
            long id = 0;
            List<DeviceGroup> deviceOrganList = deviceGroupDao.getGroupById("PREMIUM","DEVICE", id, false);
            String deviceOrgan = null;
            if(deviceOrganList != null){
                deviceOrgan = "";
                for (int i=0; i<deviceOrganList.size(); i++) {
                    if(deviceOrgan.length() > 0)
                        deviceOrgan += ",";
                    
                    DeviceGroup tmpGroup = deviceOrganList.get(i);
                    deviceOrgan += tmpGroup.getGroup_name()+":"+tmpGroup.getGroup_id();
                }
            }
            
            return deviceOrgan;
        }catch(Exception e){
            logger.error("[DeviceNocService] fail to get organization. "+e);
            return null;
        }
    }
    
    
    /**
     * A new template is built for every request, backed by Apache HttpComponents, with connect and
     * read timeouts of 3000 milliseconds each. A slow or unreachable module therefore throws
     * within a few seconds into the calling method's catch, which records the failure in history.
     */
    private RestTemplate getRestTemplate(){
        HttpComponentsClientHttpRequestFactory factory = new HttpComponentsClientHttpRequestFactory();
        factory.setConnectTimeout(3000);
        factory.setReadTimeout(3000);
        RestTemplate restTemplate = new RestTemplate(factory);
        
        return restTemplate;
    }
}
