package com.samsung.magicinfo.rms.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManagerImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.setup.dao.RmServerDao;
import com.samsung.magicinfo.framework.setup.entity.RmServerEntity;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.rms.model.CamelCabinetGroup;
import com.samsung.magicinfo.rms.model.DeviceFilter;
import com.samsung.magicinfo.rms.model.GeneralInfoResource;
import com.samsung.magicinfo.rms.util.DeviceModelConverter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

@Service("DeviceService")
@Transactional
public class DeviceServiceImpl implements DeviceService{

    protected Logger logger = LoggingManagerV2.getLogger(DeviceServiceImpl.class);

    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public ResponseBody getCabinetList(String deviceId, DeviceFilter params) {
        ResponseBody responseBody = new ResponseBody();

        try {
            LedCabinetConfManager ledInfo = LedCabinetConfManagerImpl.getInstance();

            Map condition = new HashMap();
            condition.put("device_id", deviceId);
            condition.put("sort_name", "");
            condition.put("order_dir", "desc");

            List<LedCabinet> ledCabinetList = ledInfo.getLedCabinetPagedList(-1, -1, condition);

            int listSize = ledInfo.getLedCabinetCount(deviceId);

            List<Map> camelCabinetList = DeviceModelConverter.convertCabinetInfoToCamelStyle(ledCabinetList);
            List<CamelCabinetGroup> convertedCabinetList = new ArrayList<CamelCabinetGroup>();

            for (Map camelCabinet : camelCabinetList) {
                CamelCabinetGroup camelCabinetGroup = new CamelCabinetGroup();

                camelCabinetGroup.setCabinetList((List) camelCabinet.get("cabinetList"));
                camelCabinetGroup.setCabinetGroupId((Long) camelCabinet.get("cabinetGroupId"));

                convertedCabinetList.add(camelCabinetGroup);
            }

            responseBody.setItems(convertedCabinetList);
            responseBody.setStartIndex(params.getStart_index());
            responseBody.setPageSize(params.getPage_size());
            responseBody.setTotalCount(listSize);
            responseBody.setStatus("Success");
        } catch (Exception e) {
            responseBody.setStatus("Fail");
            responseBody.setErrorMessage(e.getMessage());
        }

        return responseBody;
    }
       
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public ResponseBody getRmServerVnc(String deviceId, String command, HttpServletRequest request) throws Exception {
        ResponseBody responseBody = new ResponseBody();
        GeneralInfoResource result = new GeneralInfoResource();
        UserContainer userContainer = SecurityUtils.getUserContainer();
        CommonConfig.get("keystore.identity.path");
        String userId = null;
        String productType = "RmServer";
        String token = null;

        DocumentBuilderFactory factory = DocumentUtils.getDocumentBuilderFactoryInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();

        if (deviceId == null) {
            return null;
        }

        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        Device device = deviceDao.getDevice(deviceId);
        
        MonitoringManager motMgr = MonitoringManagerImpl.getInstance();

        CurrentPlayingEntity playingEntity = null;
        playingEntity = motMgr.getPlayingContent(deviceId);

        // 모니터링 서버에 해당 디바이스가 없는 경우
        if (!motMgr.isConnected(deviceId)) {
            responseBody.setErrorCode("9998");
            responseBody.setErrorMessage("Device is disconnected ");
            responseBody.setStatus("Fail");
            return responseBody;
        }

        HttpSession session = request.getSession();
        session.setMaxInactiveInterval(1800);

        if (userContainer != null) {
            userId = userContainer.getUser().getUser_id();

            // Token 사용 여부에 따른 처리
            if (!StrUtils.nvl(CommonConfig.get("saas.no_token.enable")).equalsIgnoreCase("TRUE")) {
                TokenRegistry tr = TokenRegistry.getTokenRegistry();
                token = tr.issueToken(userId, userContainer, "RmServer");
            }

            RmServerDao rmserverDao = new RmServerDao();
            List<RmServerEntity> lists = rmserverDao.getRmserverInfoList();
            List<RmServerEntity> rtn_lists = new ArrayList<RmServerEntity>();

            String rmServer = null;
            String return_code = null;
            String error_string = null;

            if (lists != null) {
                HttpClient httpclient = new DefaultHttpClient();

                // connention status유무를 확인하여 startstop 유무 판별
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getPrivate_mode()) {
                        if (lists.get(i).getPrivate_ssl()) {
                            rmServer = "https://";
                        } else {
                            rmServer = "http://";
                        }
                        rmServer = rmServer + lists.get(i).getPrivate_ip_address() + ":" + lists.get(i).getPrivate_port() + "/RMServer/openapi/open?service="
                        + "RMService.status" + "&deviceId="
                        + deviceId;
                    } else {
                        if (lists.get(i).getUse_ssl()) {
                            rmServer = "https://";
                        } else {
                            rmServer = "http://";
                        }
                        rmServer = rmServer + lists.get(i).getIp_address() + ":" + lists.get(i).getPort() + "/RMServer/openapi/open?service="
                        + "RMService.status" + "&deviceId="
                        + deviceId;
                    }

                    if ((!lists.get(i).getPrivate_mode() && lists.get(i).getUse_ssl()) || (lists.get(i).getPrivate_mode() && lists.get(i).getPrivate_ssl())) {
                        URL url = new URL(rmServer);
                        SecurityUtils.trustAllCertificates();
                        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                        conn.setConnectTimeout(10000);

                        try {
                            conn.connect();
                            conn.setInstanceFollowRedirects(true);

                            InputStream in = conn.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                            String line = null;
                            String resultXml = new String();

                            while ((line = reader.readLine()) != null) {
                                resultXml = resultXml + line;
                            }
                            Document doc = builder.parse(new InputSource(new StringReader(resultXml)));
                            doc.getDocumentElement().normalize();

                            NodeList headNodeList = doc.getElementsByTagName("response");
                            Element subItem = (Element) headNodeList.item(0);
                            return_code = subItem.getAttribute("code");

                            if (return_code.equals("0")) {
                                NodeList resutNode = doc.getElementsByTagName("resultValue");
                                String connection = resutNode.item(0).getFirstChild().getNodeValue();
                                String deviceChk = null;
                                String[] rmServerResult = connection.split("\\|", 2);

                                if (rmServerResult.length != 2) {
                                    responseBody.setErrorCode("9997");
                                    responseBody.setErrorMessage("error");
                                    responseBody.setStatus("Fail");
                                    return responseBody;
                                }

                                int index = rmServerResult[0].indexOf(":");

                                if (index == -1) {
                                    responseBody.setErrorCode("9997");
                                    responseBody.setErrorMessage("error");
                                    responseBody.setStatus("Fail");
                                    return responseBody;
                                }

                                if (!(index + 1 < rmServerResult[0].length())) {
                                    responseBody.setErrorCode("9997");
                                    responseBody.setErrorMessage("error");
                                    responseBody.setStatus("Fail");
                                    return responseBody;
                                }

                                connection = (String) rmServerResult[0].subSequence(index + 1, rmServerResult[0].length());
                                index = rmServerResult[1].indexOf(":");

                                if (index == -1) {
                                    responseBody.setErrorCode("9997");
                                    responseBody.setErrorMessage("error");
                                    responseBody.setStatus("Fail");
                                    return responseBody;
                                }

                                if (!(index + 1 < rmServerResult[1].length())) {
                                    responseBody.setErrorCode("9997");
                                    responseBody.setErrorMessage("error");
                                    responseBody.setStatus("Fail");
                                    return responseBody;
                                }

                                deviceChk = (String) rmServerResult[1].subSequence(index + 1, rmServerResult[1].length());

                                RmServerEntity serverClient = new RmServerEntity();
                                serverClient = lists.get(i);
                                serverClient.setConnection(Long.valueOf(connection));
                                serverClient.setServerDeviceChk(Long.valueOf(deviceChk));

                                rtn_lists.add(serverClient);
                            }
                        } catch (Exception e) {
                            logger.info("SSL time out!");
                            responseBody.setErrorCode("9997");
                            responseBody.setErrorMessage("error");
                            responseBody.setStatus("Fail");
                            return responseBody;
                        }
                    } else {
                        try {
                            HttpGet httpget = new HttpGet(rmServer);
                            HttpParams httpParams = new BasicHttpParams();
                            HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
                            httpclient = new DefaultHttpClient(httpParams);
                            HttpResponse Rmserver_response = httpclient.execute(httpget);
                            HttpEntity entity = Rmserver_response.getEntity();

                            if (entity != null) {
                                BufferedReader rd = new BufferedReader(new InputStreamReader(Rmserver_response.getEntity().getContent()));
                                String line = null;
                                String resultXml = new String();

                                while ((line = rd.readLine()) != null) {
                                    resultXml = resultXml + line;
                                }

                                Document doc = builder.parse(new InputSource(new StringReader(resultXml)));
                                doc.getDocumentElement().normalize();

                                NodeList headNodeList = doc.getElementsByTagName("response");
                                Element subItem = (Element) headNodeList.item(0);
                                return_code = subItem.getAttribute("code");

                                if (return_code != null && return_code.equals("0")) {
                                    NodeList resutNode = doc.getElementsByTagName("resultValue");
                                    String connection = resutNode.item(0).getFirstChild().getNodeValue();
                                    String deviceChk = null;
                                    String[] rmServerResult = connection.split("\\|", 2);

                                    if (rmServerResult.length != 2) {
                                        responseBody.setErrorCode("9997");
                                        responseBody.setErrorMessage("error");
                                        responseBody.setStatus("Fail");
                                        return responseBody;
                                    }

                                    int index = rmServerResult[0].indexOf(":");

                                    if (index == -1) {
                                        responseBody.setErrorCode("9997");
                                        responseBody.setErrorMessage("error");
                                        responseBody.setStatus("Fail");
                                        return responseBody;
                                    }

                                    if (!(index + 1 < rmServerResult[0].length())) {
                                        responseBody.setErrorCode("9997");
                                        responseBody.setErrorMessage("error");
                                        responseBody.setStatus("Fail");
                                        return responseBody;
                                    }

                                    connection = (String) rmServerResult[0].subSequence(index + 1, rmServerResult[0].length());
                                    index = rmServerResult[1].indexOf(":");

                                    if (index == -1) {
                                        responseBody.setErrorCode("9997");
                                        responseBody.setErrorMessage("error");
                                        responseBody.setStatus("Fail");
                                        return responseBody;
                                    }

                                    if (!(index + 1 < rmServerResult[1].length())) {
                                        responseBody.setErrorCode("9997");
                                        responseBody.setErrorMessage("error");
                                        responseBody.setStatus("Fail");
                                        return responseBody;
                                    }

                                    deviceChk = (String) rmServerResult[1].subSequence(index + 1, rmServerResult[1].length());

                                    RmServerEntity serverClient = new RmServerEntity();
                                    serverClient = lists.get(i);
                                    serverClient.setConnection(Long.valueOf(connection));
                                    serverClient.setServerDeviceChk(Long.valueOf(deviceChk));

                                    rtn_lists.add(serverClient);
                                }
                            }

                            httpget.abort();
                        } catch (ClientProtocolException e) {
                            // 무시한다.
                        } catch (IllegalStateException | ConnectException e) {
                            // 무시한다.
                        } catch (ConnectTimeoutException e) {
                        } catch (SocketException | SAXParseException e) {
                            // 무시한다.
                        } catch (Exception e) {
                            // 무시한다.
                        } finally {
                            httpclient.getConnectionManager().shutdown();
                        }
                    }
                }

                if (command.equals("start")) {
                    if (rtn_lists.size() < 1) {
                        responseBody.setErrorCode("9999");
                        responseBody.setErrorMessage("Not connected to the SPLAYER Remote server. Please check RM Server.");
                        responseBody.setStatus("Fail");
                        return responseBody;
                    } else {
                        Collections.sort(rtn_lists, new Comparator<RmServerEntity>() {
                            @Override
                            public int compare(RmServerEntity contact, RmServerEntity another) {
                                int result = contact.getConnection().compareTo(another.getConnection());
                                if (result == 0) {
                                    result = contact.getServerDeviceChk().compareTo(another.getServerDeviceChk());
                                }
                                return result;
                            }
                        });

                        RmServerEntity rmServerClient = new RmServerEntity();
                        String use_ssl = null;
                        rmServerClient = rtn_lists.get(0);
                        if (rmServerClient.getUse_ssl()) {
                            use_ssl = "https://";
                        } else {
                            use_ssl = "http://";
                        }

                        error_string = null;
                        return_code = null;
                        String rmServer_monitor_url = null;

                        // device에 대한 rmStartStop판별
                        if (rmServerClient.getServerDeviceChk() > 0) {
                            responseBody.setErrorCode("1111");
                            responseBody.setErrorMessage("Remote control has been already run");
                            responseBody.setStatus("Fail");
                            return responseBody;
                        }

                        String authority = "";
                        if (userContainer.checkAuthority("Device Write")) {
                            authority = authority + "DeviceWrite";
                        }

                        if (userContainer.checkAuthority("Device Control")) {
                            authority = authority + "DeviceControl";
                        }
                        if (userContainer.checkAuthority("Device Read")) {
                            authority = authority + "DeviceRead";
                        }

                        if (rmServerClient.getPrivate_mode()) {
                            if (rmServerClient.getPrivate_ssl()) {
                                rmServer = "https://" + rmServerClient.getPrivate_ip_address() + ":" + rmServerClient.getPrivate_port() 
                                + "/RMServer/openapi/open?service=" 
                                + "RMService.ready" + "&deviceId=" 
                                + deviceId + "&token=" + token  + "&authority=" + authority;
                            } else {
                                rmServer = "http://" + rmServerClient.getPrivate_ip_address() + ":" + rmServerClient.getPrivate_port() 
                                + "/RMServer/openapi/open?service=" 
                                + "RMService.ready" + "&deviceId=" 
                                + deviceId + "&token=" + token  + "&authority=" + authority;
                            }

                            if (rmServerClient.getUse_ssl()) {
                                rmServer_monitor_url = "https://" + rmServerClient.getIp_address() + ":" + rmServerClient.getPort() + "/RMServer/remocon.do";
                            } else {
                                rmServer_monitor_url = "http://" + rmServerClient.getIp_address() + ":" + rmServerClient.getPort() + "/RMServer/remocon.do";
                            }
                        } else {
                            if (rmServerClient.getUse_ssl()) {
                                use_ssl = "https://";
                            } else {
                                use_ssl = "http://";
                            }
                            rmServer_monitor_url = use_ssl + rmServerClient.getIp_address() + ":" + rmServerClient.getPort() + "/RMServer/remocon.do";
                            rmServer = use_ssl + rmServerClient.getIp_address() + ":" + rmServerClient.getPort() 
                            + "/RMServer/openapi/open?service=" 
                            + "RMService.ready" + "&deviceId=" 
                            + deviceId + "&token=" 
                            + token  + "&authority=" + authority;
                        }

                        if (rmServerClient.getUse_ssl()) {

                            URL url = new URL(rmServer);
                            SecurityUtils.trustAllCertificates();
                            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                            conn.setConnectTimeout(10000);
                            BufferedReader reader = null;
                            InputStreamReader isr = null;

                            try {
                                conn.connect();
                                conn.setInstanceFollowRedirects(true);
                                InputStream in = conn.getInputStream();
                                isr = new InputStreamReader(in);
                                reader = new BufferedReader(isr);
                                String line = null;
                                String resultXml = new String();
                                while ((line = reader.readLine()) != null) {
                                    resultXml = resultXml + line;
                                }
                                Document doc = builder.parse(new InputSource(new StringReader(resultXml)));
                                doc.getDocumentElement().normalize();

                                NodeList headNodeList = doc.getElementsByTagName("response");
                                Element subItem = (Element) headNodeList.item(0);
                                return_code = subItem.getAttribute("code");

                                if (return_code.equals("0")) {
                                    StringBuilder ChangeInfoValue = new StringBuilder();
                                    if (rmServerClient.getUse_ssl()) {
                                        use_ssl = "true";
                                    } else {
                                        use_ssl = "false";
                                    }

                                    ChangeInfoValue = ChangeInfoValue.append(rmServerClient.getIp_address() + ":" + rmServerClient.getPort() + "@" + use_ssl + "@" + token);
                                    DeviceConfManager DeviceConfManager = DeviceConfManagerImpl.getInstance();
                                    try {
                                        DeviceConfManager.reqSetDeviceConnStatus(deviceId, ".MO.DEVICE_CONF.RM.START", ChangeInfoValue.toString());
                                    } catch (Exception e) {
                                        logger.error(".MO.DEVICE_CONF.RM.START MO fail!", e);
                                    }                                        
                                } else {
                                    error_string = subItem.getElementsByTagName("errorMessage").item(0).getNodeValue();
                                }

                            } catch (Exception e) {
                                logger.info("SSL time out!");
                                responseBody.setErrorCode("9997");
                                responseBody.setErrorMessage("error");
                                responseBody.setStatus("Fail");
                                return responseBody;
                            } finally {
                                if (isr != null) {
                                    isr.close();
                                }
                                if (reader != null) {
                                    reader.close();
                                }
                            }
                        } else {
                            try {
                                HttpClient rmHttpClient = new DefaultHttpClient();
                                HttpGet httpget = new HttpGet(rmServer);
                                HttpResponse Rmserver_response = rmHttpClient.execute(httpget);

                                HttpEntity entity = Rmserver_response.getEntity();

                                if (entity != null) {
                                    BufferedReader rd = new BufferedReader(new InputStreamReader(Rmserver_response.getEntity().getContent()));
                                    String line = null;
                                    String resultXml = new String();

                                    while ((line = rd.readLine()) != null) {
                                        resultXml = resultXml + line;
                                    }

                                    Document doc = builder.parse(new InputSource(new StringReader(resultXml)));
                                    doc.getDocumentElement().normalize();

                                    NodeList headNodeList = doc.getElementsByTagName("response");
                                    Element subItem = (Element) headNodeList.item(0);
                                    return_code = subItem.getAttribute("code");

                                    if (return_code != null) {
                                        if (!return_code.equals("0")) {
                                            error_string = subItem.getElementsByTagName("errorMessage").item(0).getNodeValue();
                                        } else {
                                            StringBuilder ChangeInfoValue = new StringBuilder();
                                            if (rmServerClient.getUse_ssl()) {
                                                use_ssl = "true";
                                            } else {
                                                use_ssl = "false";
                                            }

                                            ChangeInfoValue = ChangeInfoValue.append(rmServerClient.getIp_address() + ":" + rmServerClient.getPort() + "@" + use_ssl + "@" + token);
                                            DeviceConfManager DeviceConfManager = DeviceConfManagerImpl.getInstance();

                                            try {
                                                DeviceConfManager.reqSetDeviceConnStatus(deviceId, ".MO.DEVICE_CONF.RM.START", ChangeInfoValue.toString());
                                            } catch (Exception e) {
                                            }                                                
                                        }
                                    }
                                }

                                httpget.abort();
                            } catch (ClientProtocolException e) {
                                logger.error("", e);
                            } catch (IOException e) {
                                logger.error("", e);
                            } catch (Exception e) {
                                logger.error("", e);
                            } finally {
                                httpclient.getConnectionManager().shutdown();
                            }
                        }

                        if (return_code == null || !return_code.equals("0")) {
                            responseBody.setErrorCode(return_code);
                            responseBody.setErrorMessage(error_string);
                            responseBody.setStatus("Fail");
                            return responseBody;
                        }

                        MonitoringManager deviceInfo = MonitoringManagerImpl.getInstance();
                        deviceInfo.setRMToken(deviceId, token);

                        // splayer 정보를 remoteserver에 전달
                        String splayerInfomation = device.getDevice_name() + "|";

                        if (playingEntity != null) {
                            if (playingEntity.getProgramName() == null) {
                                splayerInfomation += ("|");
                            } else {
                                splayerInfomation += (playingEntity.getProgramName() + "|");
                            }
                        } else {
                            splayerInfomation += ("|");
                        }
                        splayerInfomation += (device.getDevice_model_name() + "|" + device.getDevice_id() + "|" + device.getFirmware_version() + "|" + 
                            device.getIp_address() + "|" + device.getGateway() + "|" + device.getTrigger_interval());

                        result.setUrl(rmServer_monitor_url + "?deviceId=" + deviceId + "&token=" + token + "&information=" + URLEncoder.encode(splayerInfomation, "UTF-8"));
                        result.setToken(token);
                    }
                } else if (command.equals("stop")) {
                    logger.error("[MagicInfo_RMServer][" + deviceId + "] stop RM Server!");
                    MonitoringManager deviceInfo = MonitoringManagerImpl.getInstance();
                    token = deviceInfo.getRMToken(deviceId);

                    if (token == null) {
                        return null;
                    }

                    if (rtn_lists.size() < 1) {
                        responseBody.setErrorCode("9999");
                        responseBody.setErrorMessage("Not connected to the SPLAYER Remote server. Please check RM Server.");
                        responseBody.setStatus("Fail");
                        return responseBody;
                    } else {
                        Collections.sort(rtn_lists, new Comparator<RmServerEntity>() {
                            @Override
                            public int compare(RmServerEntity contact, RmServerEntity another) {
                                int result = contact.getConnection().compareTo(another.getConnection());
                                if (result == 0) {
                                    result = contact.getServerDeviceChk().compareTo(another.getServerDeviceChk());
                                }
                                return result;
                            }
                        });

                        RmServerEntity rmServerClient = new RmServerEntity();
                        String use_ssl = null;
                        rmServerClient = rtn_lists.get(0);
                        if (rmServerClient.getUse_ssl()) {
                            use_ssl = "https://";
                        } else {
                            use_ssl = "http://";
                        }

                        error_string = null;
                        return_code = null;

                        if (rmServerClient.getPrivate_mode()) {
                            rmServer = use_ssl + rmServerClient.getPrivate_ip_address() + ":" + rmServerClient.getPrivate_port() 
                            + "/RMServer/openapi/open?service=" 
                            + "RMService.stop" + "&deviceId=" 
                            + deviceId + "&token=" 
                            + token;
                        } else {
                            rmServer = use_ssl + rmServerClient.getIp_address() + ":" + rmServerClient.getPort() 
                            + "/RMServer/openapi/open?service=" 
                            + "RMService.stop" + "&deviceId=" 
                            + deviceId + "&token=" + token;
                        }

                        if (rmServerClient.getUse_ssl()) {

                            URL url = new URL(rmServer);
                            SecurityUtils.trustAllCertificates();
                            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                            conn.setConnectTimeout(10000);

                            try {
                                conn.connect();
                                conn.setInstanceFollowRedirects(true);
                                InputStream in = conn.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                                String line = null;
                                String resultXml = new String();
                                while ((line = reader.readLine()) != null) {
                                    resultXml = resultXml + line;
                                }
                                Document doc = builder.parse(new InputSource(new StringReader(resultXml)));
                                doc.getDocumentElement().normalize();

                                NodeList headNodeList = doc.getElementsByTagName("response");
                                Element subItem = (Element) headNodeList.item(0);
                                return_code = subItem.getAttribute("code");
                            } catch (Exception e) {
                                logger.info("SSL time out!");
                                responseBody.setErrorCode("9997");
                                responseBody.setErrorMessage("error");
                                responseBody.setStatus("Fail");
                                return responseBody;
                            }
                        } else {
                            try {
                                HttpClient rmHttpClient = new DefaultHttpClient();
                                HttpGet httpget = new HttpGet(rmServer);
                                HttpResponse Rmserver_response = rmHttpClient.execute(httpget);

                                HttpEntity entity = Rmserver_response.getEntity();

                                if (entity != null) {
                                    BufferedReader rd = new BufferedReader(new InputStreamReader(Rmserver_response.getEntity().getContent()));
                                    String line = null;
                                    String resultXml = new String();

                                    while ((line = rd.readLine()) != null) {
                                        resultXml = resultXml + line;
                                    }

                                    Document doc = builder.parse(new InputSource(new StringReader(resultXml)));
                                    doc.getDocumentElement().normalize();

                                    NodeList headNodeList = doc.getElementsByTagName("response");
                                    Element subItem = (Element) headNodeList.item(0);
                                    return_code = subItem.getAttribute("code");
                                    rd.close();
                                }

                                httpget.abort();
                            } catch (ClientProtocolException e) {
                                logger.error("", e);
                            } catch (IOException e) {
                                logger.error("", e);
                            } catch (Exception e) {
                                logger.error("", e);
                            } finally {
                                httpclient.getConnectionManager().shutdown();
                            }
                        }

                        if ((return_code != null && return_code.equals("0"))) {
                            responseBody.setStatus("Success");
                            return responseBody;
                        } else {
                            responseBody.setErrorCode(return_code);
                            responseBody.setErrorMessage(return_code);
                            responseBody.setStatus("Fail");
                            return responseBody;
                        }
                    }
                }

                responseBody.setErrorCode("0");
                responseBody.setItems(result);
                responseBody.setStatus("Success");
                return responseBody;
            } else {
                responseBody.setErrorCode("9999");
                responseBody.setErrorMessage("Not connected to the Rm server.");
                responseBody.setStatus("Fail");
                return responseBody;
            }
        }

        return null;
    }
}
