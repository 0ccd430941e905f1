package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.setup.dao.RmServerDao;
import com.samsung.magicinfo.framework.setup.entity.RmServerEntity;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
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
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

@Service("openApiPremiumDeviceService")
@Scope(value = "prototype")
public class PremiumDeviceService {
	
	// Logger
	static Logger logger = LoggingManagerV2.getLogger(DeviceService.class);
	
	String token = null;
	
	public String startRMServer(String deviceId) throws Exception {
		DocumentBuilderFactory factory = DocumentUtils.getDocumentBuilderFactoryInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		
		String rmServer_url = null;		
		RmServerDao rmserverDao = new RmServerDao();
		List<RmServerEntity> lists = rmserverDao.getRmserverInfoList();
		List<RmServerEntity> rtn_lists = new ArrayList<RmServerEntity>();
		String sTarget_IP = null;
		String return_code = null;
		String rmServer_monitor_url = null;
		
		if (lists == null) {
			throw new OpenApiServiceException(OpenApiExceptionCode.RM001[0], OpenApiExceptionCode.RM001[1]);
		}			
		if (lists != null) {
			
			HttpClient httpclient = new DefaultHttpClient();
		
			// Get the server connection information
			for (int i = 0; i < lists.size(); i++) {
				
				// Create a URL for a server of a device.
				// Check whether to use SSL or not.
				if (lists.get(i).getUse_ssl()) {
					sTarget_IP = "https://";
				} else {
					sTarget_IP = "http://";
				}
				
				sTarget_IP = sTarget_IP + lists.get(i).getIp_address() + ":" + lists.get(i).getPort()
						+ "/RMServer/openapi/open?service=RMService.status&deviceId=" + deviceId;
				
				// check SSL if true
				if (lists.get(i).getUse_ssl()) {
					URL url = new URL(sTarget_IP);
					HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
					// Verify host name
					conn.setHostnameVerifier(new HostnameVerifier() {
						@Override
						public boolean verify(String hostname, SSLSession sslSession) {
							return true;
						}
					});	
					
					SSLContext context = SSLContext.getInstance("TLS");
					context.init(null, new X509TrustManager[] { new X509TrustManager() {
						public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
						}
						@Override
						public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
							try {
								KeyStore trustStore = KeyStore.getInstance("JKS");
								final String keyStoreFileName = "MagicInfoIdentity.jks";
								FileInputStream fis = null;
								try {
									fis = new FileInputStream(keyStoreFileName);
									char[] keystore_password_char = CommonConfig.get("keystore.identity.password").trim().toCharArray();
									trustStore.load(fis, keystore_password_char);
								} catch(ConfigException e) {
									logger.error(e);
								} finally {
									if (fis != null) {
										try{
											fis.close();
										}catch (Exception e) {
											logger.error(e);
										}
									}
								}

								TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
								tmf.init(trustStore);
								TrustManager[] tms = tmf.getTrustManagers();

								((X509TrustManager) tms[0]).checkServerTrusted(chain, authType);
							} catch (KeyStoreException e) {
								logger.error("", e);
								throw new CertificateException(e);
							} catch (NoSuchAlgorithmException e) {
								logger.error("", e);
								throw new CertificateException(e);
							} catch (IOException e) {
								throw new CertificateException(e);
							}
						}

						@Override
						public X509Certificate[] getAcceptedIssuers() {
							return null;
						}
					} }, null);
					conn.setSSLSocketFactory(context.getSocketFactory());
					conn.setConnectTimeout(10000);

					try {
						conn.connect();
						conn.setInstanceFollowRedirects(true);
						InputStream in = conn.getInputStream();
						BufferedReader reader = new BufferedReader(new InputStreamReader(in));
						String line = null;
						StringBuffer resultXml = new StringBuffer();
						while ((line = reader.readLine()) != null) {
							resultXml.append(line);
						}

						Document doc = builder.parse(new InputSource(new StringReader(resultXml.toString())));
						/*
						 * In a document having XML type, combine adjacent text nodes into a normalized form.
						 */
						doc.getDocumentElement().normalize();

						NodeList headNodeList = doc.getElementsByTagName("response");
						Element subItem = (Element) headNodeList.item(0);
						return_code = subItem.getAttribute("code");

						if (return_code.equals("0")) {
							
							NodeList resutNode = doc.getElementsByTagName("resultValue");
							Node resultValue = resutNode.item(0);
							String connection = resultValue.getFirstChild().getNodeValue();
							String[] rmServerResult = null;
							String deviceChk = null;
							int index = 0;

							rmServerResult = connection.split("\\|", 2);
							
							if ( rmServerResult.length != 2 ) {
								throw new OpenApiServiceException(OpenApiExceptionCode.RM005[0], OpenApiExceptionCode.RM005[1]);
							}
							
							index = rmServerResult[0].indexOf(":");
							if ( index == -1 ) {
								return null;
							} else {
								if (index + 1 < rmServerResult[0].length()) connection = (String) rmServerResult[0].subSequence(index + 1, rmServerResult[0].length());
								else throw new OpenApiServiceException(OpenApiExceptionCode.RM005[0], OpenApiExceptionCode.RM005[1]);
							}
							
							index = rmServerResult[1].indexOf(":");
							if ( index == -1 ) {
								throw new OpenApiServiceException(OpenApiExceptionCode.RM005[0], OpenApiExceptionCode.RM005[1]);
							} else {
								if (index + 1 < rmServerResult[1].length()) deviceChk = (String) rmServerResult[1].subSequence(index + 1, rmServerResult[1].length());
								else throw new OpenApiServiceException(OpenApiExceptionCode.RM005[0], OpenApiExceptionCode.RM005[1]);
							}
							
							RmServerEntity serverClient = new RmServerEntity();
							serverClient = lists.get(i);
							serverClient.setConnection(Long.valueOf(connection));
							serverClient.setServerDeviceChk(Long.valueOf(deviceChk));
							rtn_lists.add(serverClient);
						}
					} catch (Exception e) {
						logger.info("Openapi SSL time out!");
						throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
					}
				} else { // else non-SSL
					BufferedReader rd = null;
					InputStreamReader isr = null;
					
					try {
							
						HttpGet httpget = new HttpGet(sTarget_IP);
						HttpParams httpParams = new BasicHttpParams();
						HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
						httpclient = new DefaultHttpClient(httpParams);
						
						HttpResponse Rmserver_response = httpclient.execute(httpget);
						HttpEntity entity = Rmserver_response.getEntity();
						if (entity != null) {
							isr = new InputStreamReader(Rmserver_response.getEntity().getContent());
							rd = new BufferedReader(isr);

							String line = null;
							StringBuffer resultXml = new StringBuffer();
							while ((line = rd.readLine()) != null) {
								resultXml.append(line);
							}

							Document doc = builder.parse(new InputSource(new StringReader(resultXml.toString())));
							/*
							 * In a document having XML type, combine adjacent text nodes into a normalized form.
							 */
							doc.getDocumentElement().normalize();

							NodeList headNodeList = doc.getElementsByTagName("response");
							Element subItem = (Element) headNodeList.item(0);
							return_code = subItem.getAttribute("code");
							if (return_code != null) {

								if (return_code.equals("0")) {
									
									NodeList resutNode = doc.getElementsByTagName("resultValue");
									Node resultValue = resutNode.item(0);
									String connection = resultValue.getFirstChild().getNodeValue();
									String[] rmServerResult = null;
									String deviceChk = null;
									int index = 0;

									rmServerResult = connection.split("\\|", 2);
									if ( rmServerResult.length != 2 ) {
										throw new OpenApiServiceException(OpenApiExceptionCode.RM005[0], OpenApiExceptionCode.RM005[1]);
									}
									
									index = rmServerResult[0].indexOf(":");
									if ( index == -1 ) {
										throw new OpenApiServiceException(OpenApiExceptionCode.RM005[0], OpenApiExceptionCode.RM005[1]);
									} else {
										if (index + 1 < rmServerResult[0].length()) connection = (String) rmServerResult[0].subSequence(index + 1, rmServerResult[0].length());
										else throw new OpenApiServiceException(OpenApiExceptionCode.RM005[0], OpenApiExceptionCode.RM005[1]);
									}									

									index = rmServerResult[1].indexOf(":");
									if ( index == -1 ) {
										throw new OpenApiServiceException(OpenApiExceptionCode.RM005[0], OpenApiExceptionCode.RM005[1]);
									} else {
										if (index + 1 < rmServerResult[1].length()) deviceChk = (String) rmServerResult[1].subSequence(index + 1, rmServerResult[1].length());
										else throw new OpenApiServiceException(OpenApiExceptionCode.RM005[0], OpenApiExceptionCode.RM005[1]);
									}
									
									RmServerEntity serverClient = new RmServerEntity();
									serverClient = lists.get(i);
									serverClient.setConnection(Long.valueOf(connection));
									serverClient.setServerDeviceChk(Long.valueOf(deviceChk));

									rtn_lists.add(serverClient);
								}
							}
						} // end if entity
						
						httpget.abort();
						
					} catch (ClientProtocolException e1) {
						throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
					} catch (IllegalStateException e1) {
						throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
					} catch (ConnectException e1) {
						throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
					} catch (ConnectTimeoutException e) {
						throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
					} catch (SocketException e) {
						throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
					} finally {
						httpclient.getConnectionManager().shutdown();
						try{
						if (rd != null) rd.close();
						}catch (Exception e) {
							logger.error("", e);
						}
						try{
						if (isr != null) isr.close();
						}catch (Exception e) {
							logger.error("", e);
						}
					}
				}
			}
			// END of for loop
			
			if (rtn_lists.size() >= 1) {
				
				// Sort RmServer connection list.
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
				rmServerClient = rtn_lists.get(0); // pick the best server for device to connect

				if (rmServerClient.getUse_ssl()) {
					use_ssl = "https://";
				} else {
					use_ssl = "http://";
				}
				
				if (rmServerClient.getServerDeviceChk() > 0 ) {
					throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
				}				
				
				return_code = null;
				UserContainer userContainer = null;
				try{
					userContainer = SecurityUtils.getUserContainer();
				}catch(Exception e){
					logger.error("[MagicInfo_deleteContentUtils_checkContentFromSchedule] fail get UserContainer. e : " +e.getMessage());
				}
				
				String authority="";
				if(userContainer !=null){
					if(userContainer.checkAuthority("Device Write")){
						authority += "DeviceWrite";
					}
	
					if(userContainer.checkAuthority("Device Control")){
						authority += "DeviceControl";
					}
	
					if(userContainer.checkAuthority("Device Read")){
						authority += "DeviceRead";
					}
				}
				
				if( rmServerClient.getPrivate_mode() ){
					rmServer_monitor_url = use_ssl + rmServerClient.getIp_address() + ":" + rmServerClient.getPrivate_port() + "/RMServer/remocon.do";
					rmServer_url = use_ssl + rmServerClient.getPrivate_ip_address() + ":" + rmServerClient.getPrivate_port()
							+ "/RMServer/openapi/open?service=RMService.ready&deviceId=" + deviceId + "&token=" + token + "&authority=" + authority;
				}else {
					rmServer_monitor_url = use_ssl + rmServerClient.getIp_address() + ":" + rmServerClient.getPort() + "/RMServer/remocon.do";
					rmServer_url = use_ssl + rmServerClient.getIp_address() + ":" + rmServerClient.getPort()
							+ "/RMServer/openapi/open?service=RMService.ready&deviceId=" + deviceId + "&token=" + token	+ "&authority=" + authority;
				}
				
				// check SSL if true
				if (rmServerClient.getUse_ssl()) {
					URL url = new URL(rmServer_url);
					
					HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
					
					// Verify host name
					conn.setHostnameVerifier(new HostnameVerifier() {
						@Override
						public boolean verify(String hostname, SSLSession sslSession) {
							return true;
						}
					});
					
					SSLContext context = SSLContext.getInstance("TLS");
					context.init(null, new X509TrustManager[] { new X509TrustManager() {
						public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
						}
						@Override
						public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
							FileInputStream fis = null;
							try {
								KeyStore trustStore = KeyStore.getInstance("JKS");
								final String keyStoreFileName = "MagicInfoIdentity.jks";
								fis = new FileInputStream(keyStoreFileName);
								char[] keystore_password_char = CommonConfig.get("keystore.identity.password").trim().toCharArray();
								trustStore.load(fis, keystore_password_char);

								TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
								tmf.init(trustStore);
								TrustManager[] tms = tmf.getTrustManagers();

								((X509TrustManager) tms[0]).checkServerTrusted(chain, authType);
							} catch (ConfigException e) {
								logger.error(e);
								throw new CertificateException(e);
							} catch (KeyStoreException e) {
								logger.error("", e);
								throw new CertificateException(e);
							} catch (NoSuchAlgorithmException e) {
								logger.error("", e);
								throw new CertificateException(e);
							} catch (IOException e) {
								logger.error("", e);
								throw new CertificateException(e);
							}finally{
								try{
									fis.close();
								}catch (Exception e) {
									logger.error("", e);
								}
							}
						}

						@Override
						public X509Certificate[] getAcceptedIssuers() {
							return null;
						}
					} }, null);
					conn.setSSLSocketFactory(context.getSocketFactory());
					conn.setConnectTimeout(10000);

					try {
						conn.connect();
						conn.setInstanceFollowRedirects(true);
						InputStream in = conn.getInputStream();
						BufferedReader reader = new BufferedReader(new InputStreamReader(in));
						
						String line = null;
						StringBuffer resultXml = new StringBuffer();
						while ((line = reader.readLine()) != null) {
							resultXml.append(line);
						}

						Document doc = builder.parse(new InputSource(new StringReader(resultXml.toString())));
						/*
						 * In a document having XML type, combine adjacent text nodes into a normalized form.
						 */
						doc.getDocumentElement().normalize();

						NodeList headNodeList = doc.getElementsByTagName("response");
						Element subItem = (Element) headNodeList.item(0);
						return_code = subItem.getAttribute("code");
						if (!return_code.equals("0")) {
							throw new OpenApiServiceException(OpenApiExceptionCode.RM006[0], OpenApiExceptionCode.RM006[1] + " " + return_code);
						} else {
							StringBuilder ChangeInfoValue = new StringBuilder();
							if (rmServerClient.getUse_ssl()) {
								use_ssl = "true";
							} else {
								use_ssl = "false";
							}
							ChangeInfoValue = ChangeInfoValue.append(rmServerClient.getIp_address() + ":" + rmServerClient.getPort() + "@" + use_ssl + "@" + token);
							DeviceConfManager DeviceConfManager1 = DeviceConfManagerImpl.getInstance();
							try{
								DeviceConfManager1.reqSetDeviceConnStatus(deviceId, ".MO.DEVICE_CONF.RM.START", ChangeInfoValue.toString());
							}catch (Exception e) {
							}
						}
					} catch (Exception e) {
						logger.info("SSL time out!");
						throw new OpenApiServiceException(OpenApiExceptionCode.RM002[0], OpenApiExceptionCode.RM002[1]);
					}
				} else { // else non-SSL
					InputStreamReader inputStreamReader = null;
					BufferedReader rd = null;
					try {
						HttpClient rmHttpClient = new DefaultHttpClient();
						HttpGet httpget = new HttpGet(rmServer_url);

						HttpResponse Rmserver_response = rmHttpClient.execute(httpget);
						HttpEntity entity = Rmserver_response.getEntity();
						if (entity != null) {
							inputStreamReader = new InputStreamReader(Rmserver_response.getEntity().getContent());
							rd = new BufferedReader(inputStreamReader);

							String line = null;
							String resultXml = new String();
							while ((line = rd.readLine()) != null) {
								resultXml += line;
							}

							Document doc = builder.parse(new InputSource(new StringReader(resultXml)));
							/*
							 * In a document having XML type, combine adjacent text nodes into a normalized form.
							 */
							doc.getDocumentElement().normalize();

							NodeList headNodeList = doc.getElementsByTagName("response");
							Element subItem = (Element) headNodeList.item(0);
							return_code = subItem.getAttribute("code");
							if (return_code != null) {

								if (!return_code.equals("0")) {
									throw new OpenApiServiceException(OpenApiExceptionCode.RM006[0], OpenApiExceptionCode.RM006[1] + " " + return_code);
								} else {
									StringBuilder ChangeInfoValue = new StringBuilder();
									if (rmServerClient.getUse_ssl()) {
										use_ssl = "true";
									} else {
										use_ssl = "false";
									}

									ChangeInfoValue = ChangeInfoValue.append(rmServerClient.getIp_address() + ":" + rmServerClient.getPort() + "@" + use_ssl + "@" + token);
									DeviceConfManager DeviceConfManager1 = DeviceConfManagerImpl.getInstance();
									try{
										DeviceConfManager1.reqSetDeviceConnStatus(deviceId, ".MO.DEVICE_CONF.RM.START", ChangeInfoValue.toString());
									}catch (Exception e) {
									}
								}
							}
						}
						
						httpget.abort();
					} catch (ClientProtocolException e) {
						logger.error("", e);
					} catch (IOException e) {
						logger.error("", e);
					} finally {
						httpclient.getConnectionManager().shutdown();
						try{
							if (rd != null) {
								rd.close();
								rd = null;
							}
						} catch (Exception e) {
								logger.error("", e);
						}
						try{
							if (inputStreamReader != null) {
								inputStreamReader.close();
								inputStreamReader = null;
							}
						} catch (Exception e) {
							logger.error("", e);
						}
					}
				}
				
				if (return_code != null && !return_code.equals("0")) {
					throw new OpenApiServiceException(OpenApiExceptionCode.RM006[0], OpenApiExceptionCode.RM006[1] + " " + return_code);
				}
			} // if lists > = 1
			
		} // if lists != null
		
		// playing content name 가져오기
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		MonitoringManager motMgr = MonitoringManagerImpl.getInstance();		
		CurrentPlayingEntity ChtInfo = null;
		String splayerInfomation = null;
		
		ChtInfo = motMgr.getPlayingContent(deviceId);
		
		Device device = deviceMgr.getDevice(deviceId);
		
		splayerInfomation = "&information=" + device.getDevice_name() + "|";
		
		if(ChtInfo != null) {
			if(ChtInfo.getProgramName() == null) {
				splayerInfomation += "|";
			} else {
				splayerInfomation += ChtInfo.getProgramName() + "|";
			}
		} else {
			splayerInfomation += "|";
		}
		splayerInfomation += device.getDevice_model_name() + "|" + device.getDevice_id() + "|" + device.getFirmware_version() + "|" + device.getIp_address() + "|" + device.getGateway() + "|" + device.getTrigger_interval();

		String rtn_url = rmServer_monitor_url + "?deviceId=" + deviceId + "&token=" + token + splayerInfomation;
		return rtn_url;
	} // end of StartRMServer

}
