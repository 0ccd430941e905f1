/*
 * Quartz job that checks whether external servers respond and records each result in the server
 * setup store: remote control (RM) servers, datalink servers, edge download servers and one
 * insight server. execute reads the error threshold from the org 0 server settings (falling back
 * to 3), loads the organization list, then runs the four monitors in a fixed order. Each monitor
 * registers an unknown IP, writes an up/down status, reads back the stored error count and mails
 * alarm users once that count reaches the threshold. RM probes parse an XML response code.
 * Datalink and insight probes use only the HTTP status. Edge servers are judged by their last hit
 * time.
 */
package com.samsung.magicinfo.protocol.util;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.setup.dao.InsightServerDao;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerEntity;
import com.samsung.magicinfo.framework.setup.entity.ExternalServerEntity;
import com.samsung.magicinfo.framework.setup.entity.InsightServerEntity;
import com.samsung.magicinfo.framework.setup.entity.RmServerEntity;
import com.samsung.magicinfo.framework.setup.manager.DatalinkServerImpl;
import com.samsung.magicinfo.framework.setup.manager.RmServerImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.edge.model.EdgeServer;
import com.samsung.magicinfo.restapi.edge.service.V2EdgeService;
import com.samsung.magicinfo.restapi.edge.service.V2EdgeServiceImpl;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

public class ExternalServerMonitoringJob implements Job {

	/**
	 * Shared by all instances, including the anonymous trust managers, which log keystore failures
	 * through it.
	 */
	private static Logger logger = LoggingManagerV2.getLogger(ExternalServerMonitoringJob.class);

	/**
	 * Store for the global server settings map and for the external server table: registration,
	 * status, error count and last error time, all keyed by server type plus IP.
	 */
	ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();

	UserInfo userDao = UserInfoImpl.getInstance();

	/**
	 * Fallback threshold used when the org 0 settings cannot be read or the stored value does not
	 * parse as an integer.
	 */
	private static int defaultErrCount = 3;
	
	/**
	 * Message source for the disconnect alarm text; its basename is set at the start of execute,
	 * before any monitor calls getMessage.
	 */
	ResourceBundleMessageSource rms = new ResourceBundleMessageSource();

	/**
	 * Runs the monitors one after another on the calling thread, so a slow probe delays every
	 * later one; no exception is rethrown as JobExecutionException.
	 */
	public void execute(JobExecutionContext context) throws JobExecutionException {
		logger.error("External Server Monitoring START");
		Integer errCount = 0;
		Map serverInfoMap = null;
		// Must run before the monitors, since each of them resolves the alarm template through
		// rms.
		rms.setBasename("resource/messages");
		List<Map> mailingUserList = null;

		Integer errThresholdCnt = 3;
		try {
			// Org id 0 holds the global settings. Example: ext_server_err_chk "5" gives a
			// threshold of 5; a value "abc", a missing key or a failed query throws, and the catch
			// sets the threshold to 3.
			serverInfoMap = serverSetupDao.getServerInfoByOrgId(0L);
			errThresholdCnt = Integer.parseInt(serverInfoMap.get("ext_server_err_chk").toString());
		} catch(Exception e) {
			logger.error("SQL or Parsing Exception!");
			errThresholdCnt = defaultErrCount;
		}

		List<Map> orgList = null;
		try {
			// On SQLException orgList stays null and is still passed on to every monitor.
			orgList = userDao.getOrganization();
		} catch (SQLException e1) {
			logger.info("ExternalServerMonitoringJob getOrganization Exception!");
		}

		// Remote Control Monitoring
		monitorRemoteControlServer(serverInfoMap, errThresholdCnt, orgList);

		/*********** Datalink Monitoring ******************/
		monitorDatalinkServer(serverInfoMap, errThresholdCnt, orgList);

		/*********** Edge Server Monitoring ***************/
		monitorEdgeServer(serverInfoMap, errThresholdCnt, orgList);
		
		/*********** Insight Server Monitoring ***************/
		monitorInsightServer(errThresholdCnt, orgList);
		
	}

	/**
	 * Edge servers are not contacted here; liveness comes from the hit time the edge service
	 * reports. Example: at 10:00 the cutoff is 08:59, so a hit at 09:10 marks the server up, while
	 * a hit at 08:30 or no hit at all marks it down. A server seen for the first time is only
	 * registered on this run, and its status is first written on the next run.
	 */
	private void monitorEdgeServer(Map serverInfoMap, Integer errThresholdCnt, List<Map> orgList) {
		Integer errCount;
		
		// English template shared by every server of this run; the mail helper substitutes the
		// server name for its "The device" phrase.
		String message = rms.getMessage("MESSAGE_DEVICE_DISCONNECT_DEVICE_P", null, new Locale("en"));
		// Fetched from the Spring context by bean name, so the bean must exist before the job
		// fires.
		V2EdgeService v2EdgeService = (V2EdgeServiceImpl) BeanUtils.getBean("V2EdgeServiceImpl");

		// Type key for edge entries in the external server table; the mail helper maps it to the
		// DN alarm type.
		String serverType = "DOWNLOAD";
		try {
			List<EdgeServer> edgeServers = v2EdgeService.getAllEdgeServers();

			// determine edge server in dead or alive
			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date());
			// The cutoff is the current time minus 61 minutes, one minute past an hour.
			cal.add(Calendar.MINUTE, -(Integer.parseInt("61"))); // 1hour + 1min = 61min

			for (int i = 0; i < edgeServers.size(); i++) {
				// Reset for each server so a count from the previous server cannot trigger mail.
				errCount = 0;
				EdgeServer edgeServer = edgeServers.get(i);
				Date hitLastDate = edgeServer.getHitLastDate();
				// Add edge server info to External Server Table if server is not registered.
				if (serverSetupDao.isExistExternalServer(serverType, edgeServer.getIpAddress()) == 0) {
					// Registers with errThresholdCnt + 1 as the third argument, for example 4 with
					// the default threshold of 3.
					serverSetupDao.addExternalServerForMonitoring(serverType, edgeServer.getIpAddress(), errThresholdCnt+1);
				} else {
					// "Not before" means a hit exactly at the cutoff still counts as up.
					if (hitLastDate != null && !hitLastDate.before(cal.getTime())) {
						serverSetupDao.updateExternalServerStatus(serverType, edgeServer.getIpAddress(), true);
					} else {
						serverSetupDao.updateExternalServerStatus(serverType, edgeServer.getIpAddress(), false);
	
						// Read after the status update so it reflects this run's write.
						errCount = serverSetupDao.getExternalServerErrCount(serverType, edgeServer.getIpAddress());
		
						// The flag must be present and hold a Boolean true. A value of another
						// type fails the cast, and the exception lands in the generic catch below,
						// ending the loop for the remaining servers.
						if (serverInfoMap.get("EXT_SERVER_DN_MON_ENABLE") != null
								&& (boolean) serverInfoMap.get("EXT_SERVER_DN_MON_ENABLE") == true
								&& errCount >= errThresholdCnt) {
							// The helper throws SQLException, which also ends the loop for the
							// remaining edge servers.
							sendMailToUserEdge(userDao, orgList, message, serverType, i, edgeServer);
						}

					}
				}
			}
		} catch (SQLException e) {
			// A failure anywhere in the loop stops it, so later edge servers are not checked on
			// this run.
			logger.error("Edge Server Monitoring Failed");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		logger.info("Edge Server Monitoring END");
	}

	/**
	 * Each RM server has its own try block, so a probe exception is recorded as down and the loop
	 * continues. The mail check in finally runs whether the probe succeeded or failed. Anything
	 * that escapes that block, such as a failing store call or mail helper, reaches the outer
	 * catch and ends the loop.
	 */
	private void monitorRemoteControlServer(Map serverInfoMap, Integer errThresholdCnt, List<Map> orgList) {
		Integer errCount;
		String message = rms.getMessage("MESSAGE_DEVICE_DISCONNECT_DEVICE_P", null, new Locale("en"));
		
		String serverType = "RM";
		RmServerImpl rmDao = RmServerImpl.getInstance();
		
		List<RmServerEntity> rmServerEntityList = null;
		try {
			rmServerEntityList = rmDao.getRmServerList() ;
			// A null list throws here and is reported by the outer catch as a failure to retrieve
			// the list.
			for(int i=0; i < rmServerEntityList.size(); i++) {	
				errCount = 0;
				RmServerEntity rmEntity = rmServerEntityList.get(i);
				// Register the RM server for monitoring if it is not registered yet.
				if(serverSetupDao.isExistExternalServer(serverType, rmEntity.getIp_address()) == 0) {
					serverSetupDao.addExternalServerForMonitoring(serverType, rmEntity.getIp_address(), errThresholdCnt + 1);
				}

				try {
					// getRMServerStatus already turns most network and parse errors into false.
					// Only exceptions raised before its requests, such as building the XML parser,
					// reach the catch below.
					boolean serverStatus = getRMServerStatus(rmEntity);
					serverSetupDao.updateExternalServerStatus(serverType, rmEntity.getIp_address(), serverStatus);
					errCount = serverSetupDao.getExternalServerErrCount(serverType, rmEntity.getIp_address());
				} catch(Exception e) {
					logger.error("RM Monitoring Fail "+rmEntity.getIp_address());
					// An exception during the probe or the status write is recorded as down, and
					// the error count is read again so the finally block sees it.
					serverSetupDao.updateExternalServerStatus(serverType, rmEntity.getIp_address(), false);
					errCount = serverSetupDao.getExternalServerErrCount(serverType, rmEntity.getIp_address());
				} finally {
					// Uses the RM enable flag; with a threshold of 3, the mail goes out on the run
					// whose stored count is 3 and on every later run while the count stays at or
					// above it.
					if (serverInfoMap.get("EXT_SERVER_RM_MON_ENABLE") != null
							&& (boolean) serverInfoMap.get("EXT_SERVER_RM_MON_ENABLE") == true
							&& errCount >= errThresholdCnt) {
						sendMailToAlarmUser(serverType, orgList, message, rmEntity);
					}
				}
			}

		} catch(Exception e) {
			// Also logged when an exception escapes a single server's block, not only when the
			// list query fails.
			logger.error("RM Monitoring failed to retrieve RM server list");
		}
	}

	/**
	 * Same register, probe, record and mail sequence as the RM monitor, but with the datalink
	 * probe and the DL enable flag.
	 */
	private void monitorDatalinkServer(Map serverInfoMap, Integer errThresholdCnt, List<Map> orgList) {
		Integer errCount;
		String message = rms.getMessage("MESSAGE_DEVICE_DISCONNECT_DEVICE_P", null, new Locale("en"));
		String serverType = "DATALINK";
		DatalinkServerImpl datalinkDao = DatalinkServerImpl.getInstance();
		List<DatalinkServerEntity> datalinkServerEntityList = null;

		try {
			datalinkServerEntityList =  datalinkDao.getDatalinkServerList() ;
			// A null list throws here and is handled by the outer catch.
			for(int i=0; i < datalinkServerEntityList.size(); i++) {
				errCount =0;
				DatalinkServerEntity datalinkEntity = datalinkServerEntityList.get(i);
				// Register the datalink server for monitoring if it is not registered yet.
				if(serverSetupDao.isExistExternalServer(serverType, datalinkEntity.getIp_address()) == 0)
					serverSetupDao.addExternalServerForMonitoring(serverType, datalinkEntity.getIp_address(), errThresholdCnt + 1);

				try {
					// Exceptions escaping the probe, such as TLS context setup, are handled as
					// down by the catch below.
					boolean serverStatus = getDataLinkServerStatus(datalinkEntity);
					serverSetupDao.updateExternalServerStatus(serverType,  datalinkEntity.getIp_address(), serverStatus);
					errCount = serverSetupDao.getExternalServerErrCount(serverType,datalinkEntity.getIp_address());
				} catch(Exception e) {
					logger.error("DataLink Monitoring Fail"+datalinkEntity.getIp_address());
					// The count is re-read after the failure is written so the threshold check
					// below uses the updated value.
					serverSetupDao.updateExternalServerStatus(serverType,  datalinkEntity.getIp_address(),false);
					errCount = serverSetupDao.getExternalServerErrCount(serverType,datalinkEntity.getIp_address());
				} finally {
					// Send alarm mail when datalink monitoring is enabled and the error threshold is reached.
					if (serverInfoMap.get("EXT_SERVER_DL_MON_ENABLE") != null
							&& (boolean) serverInfoMap.get("EXT_SERVER_DL_MON_ENABLE") == true
							&& errCount >= errThresholdCnt) {

						sendMailToAlarmUser(serverType, orgList, message, datalinkEntity);
					}
				}
			}
		} catch(Exception e) {
			logger.error("Datalink Monitoring failed to retrieve datalink server list");
		}
	}
	
	/**
	 * Handles at most one server, from the insight settings. The method returns before the END log
	 * when none is configured or use_server is false. Here the probe runs before the registration
	 * check, so a probe exception skips registration and goes straight to the catch. The mail
	 * condition below checks only the threshold; no enable flag is read.
	 */
	private void monitorInsightServer(Integer errThresholdCnt, List<Map> orgList) {
		Integer errCount;
		String message = rms.getMessage("MESSAGE_DEVICE_DISCONNECT_DEVICE_P", null, new Locale("en"));
		String serverType = "INSIGHT";
		
		InsightServerDao insightServerDao = new InsightServerDao();
		// Read outside the try, so the null check inside the try guards every later access.
		InsightServerEntity insightServerEntity = insightServerDao.getInsightServerInfo();
		try {
			if(null == insightServerEntity || !insightServerEntity.isUse_server()) return;
			
			errCount = 0;
			try {
				// Returns false without connecting when neither port is positive.
				boolean serverStatus = getInsightServerStatus(insightServerEntity);
				if(serverSetupDao.isExistExternalServer(serverType, insightServerEntity.getIp()) == 0)
					serverSetupDao.addExternalServerForMonitoring(serverType, insightServerEntity.getIp(), errThresholdCnt + 1);
				serverSetupDao.updateExternalServerStatus(serverType,  insightServerEntity.getIp(), serverStatus);
				errCount = serverSetupDao.getExternalServerErrCount(serverType,insightServerEntity.getIp());
			} catch(Exception e) {
				logger.error("Insight Server Monitoring Fail" + insightServerEntity.getIp());
				serverSetupDao.updateExternalServerStatus(serverType,  insightServerEntity.getIp(),false);
				// Re-read after the down status is written so the finally block compares the
				// updated count.
				errCount = serverSetupDao.getExternalServerErrCount(serverType,insightServerEntity.getIp());
			} finally {
				// send mail to user when the error threshold is reached.
				if (errCount >= errThresholdCnt) {
					
					// Adapts the insight settings to the entity type the mail helper expects; only
					// the IP and name getters are overridden, so the helper must not rely on any
					// other field. The captured local is never reassigned, which lets the
					// anonymous class read it.
					ExternalServerEntity externalServerEntity = new ExternalServerEntity() {
						public String getIp_address() {
							return insightServerEntity.getIp();
						}
						public String getServer_name() {
							return "Insight Server";
						}
					};

					// "INSIGHT" falls to the default branch of the helper's switch, so the alarm
					// user type becomes "_SERVER_ERROR".
					sendMailToAlarmUser(serverType, orgList, message, externalServerEntity);
				}
			}
			
		} catch(SQLException e) {
			logger.error("Insight Server Monitoring Failed");
		} catch(Exception e) {
			e.printStackTrace();
		}
		logger.info("Insight Server Monitoring END");
	}
	//send mail to user for edge server
	private void sendMailToUserEdge(UserInfo userDao, List<Map> orgList, String message, String serverType, int i, EdgeServer edgeServer) throws SQLException {
		serverSetupDao.setLastErrTime(serverType, edgeServer.getIpAddress());
		message = message.replaceAll("The device", edgeServer.getHostName());
		String serverErrorPrefix = "DN";
		// Only org 0 alarm users registered for the "DN_SERVER_ERROR" type are mailed.
		List<Map> mailingUserList = userDao.getAlarmUserListByOrgIdAndType(0L, serverErrorPrefix + "_SERVER_ERROR");
		// Put User list
		if (mailingUserList.size() > 0) {
			String toUserIdList = "";
			// Joins user IDs with commas and no trailing separator. Example: u1 and u2 give
			// "u1,u2".
			for (int k = 0; k < mailingUserList.size(); k++) {
				if (k > 0) {
					toUserIdList += ",";
				}
				toUserIdList += mailingUserList.get(k).get("USER_ID");
			}

			// The alarm type key is passed as the first argument and the message as the second.
			MailUtil.makeMail(serverErrorPrefix + "_SERVER_ERROR", message, toUserIdList, 0L, "");
		}

	}
	
	//send mail to user for other servers
	private void sendMailToAlarmUser(String serverType, List<Map> orgList, String message, ExternalServerEntity externalServerEntity) throws SQLException {
		// Stamps the last error time first, so it is set even when no alarm user exists.
		serverSetupDao.setLastErrTime(serverType, externalServerEntity.getIp_address());
		message = message.replaceAll("The device", externalServerEntity.getServer_name());
		String serverErrorPrefix = "";
		// Chooses the alarm type prefix: "RM" gives "RM_SERVER_ERROR", "DATALINK" gives
		// "DL_SERVER_ERROR", and any other type, such as "INSIGHT", gives "_SERVER_ERROR".
		switch (serverType) {
		case "RM":
			serverErrorPrefix = "RM";
			message = message.replaceAll("The device", "Remote Control Server " + externalServerEntity.getServer_name());
			break;
		case "DATALINK":
			serverErrorPrefix = "DL";
			message = message.replaceAll("The device", "Datalink Server " + externalServerEntity.getServer_name());
			break;
		default:
			break;
		}
		List<Map> mailingUserList = userDao.getAlarmUserListByOrgIdAndType(0L, serverErrorPrefix + "_SERVER_ERROR");
		// Put User list
		if (mailingUserList.size() > 0) {
			String toUserIdList = "";
			// Same comma join as the edge helper, with no trailing separator.
			for (int k = 0; k < mailingUserList.size(); k++) {
				if (k > 0) {
					toUserIdList += ",";
				}
				toUserIdList += mailingUserList.get(k).get("USER_ID");
			}

			// Unlike the edge helper, the message text is passed as both the first and the second
			// argument.
			MailUtil.makeMail(message, message, toUserIdList, 0L, "");
		}

	}
	//Get RM Server status
	private boolean getRMServerStatus(RmServerEntity rmEntity) throws Exception {
		/* ************** define parsing document start ******************* */
		DocumentBuilderFactory factory = DocumentUtils.getDocumentBuilderFactoryInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		/* ************** define parsing document end ******************* */

		/*
		 * ************** Send http/https connection with httpost start
		 * ******************
		 */

		HttpClient httpclient = new DefaultHttpClient();

		String return_code = null;
		String rmserver_status = null;
		String rmServer = null;

		if (rmEntity.getUse_ssl()) {
			rmServer = "https://";
		} else
			rmServer = "http://";

		if (rmEntity.getPrivate_mode()) {
			if (rmEntity.getPrivate_ssl()) {
				rmServer = "https://" + rmEntity.getPrivate_ip_address() + ":" + rmEntity.getPrivate_port()
						+ "/RMServer/openapi/open?service=RMService.status&deviceId=0";
			} else
				rmServer = "http://" + rmEntity.getPrivate_ip_address() + ":" + rmEntity.getPrivate_port()
						+ "/RMServer/openapi/open?service=RMService.status&deviceId=0";
		} else {
			String use_ssl = null;
			if (rmEntity.getUse_ssl()) {
				use_ssl = "https://";
			} else
				use_ssl = "http://";

			rmServer = use_ssl + rmEntity.getIp_address() + ":" + rmEntity.getPort()
					+ "/RMServer/openapi/open?service=RMService.status&deviceId=0";

		}

		/* ************* if SSL https protocol ***************** */
		if (rmServer.startsWith("https://")) {

			URL url = new URL(rmServer);

			HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
			// Certificates are checked against the configured keystore, and the connection's
			// hostname verification applies. A keystore load failure throws here, outside the
			// inner try, and propagates to the caller.
			conn.setSSLSocketFactory(createKeyStoreSocketFactory());
			// Only the connect timeout is set on this connection.
			conn.setConnectTimeout(30000);

			InputStream in = null;
			InputStreamReader isr = null;
			BufferedReader reader = null;

			try {
				conn.connect();
				conn.setInstanceFollowRedirects(true);

				in = conn.getInputStream();

				isr = new InputStreamReader(in);
				reader = new BufferedReader(isr);

				String line = null;
				String resultXml = new String();
				// Lines are joined without separators, which leaves the XML parseable but drops
				// line breaks.
				while ((line = reader.readLine()) != null) {
					resultXml += line;
				}
				reader.close();

				// An empty body is treated as down before any parsing.
				if (resultXml.length() == 0 || resultXml.equals("") || resultXml.isEmpty()) {
					return false;
				}
				/* ************** parsing xml document with DOM parser start ******************* */

				Document doc = builder.parse(new InputSource(new StringReader(resultXml)));

				doc.getDocumentElement().normalize();

				NodeList headNodeList = doc.getElementsByTagName("response");

				// With no response element, item(0) is null and reading its attribute throws; the
				// catch then returns false. Example: <response code="0"> gives true, code "1"
				// gives false.
				Element subItem = (Element) headNodeList.item(0);

				return_code = subItem.getAttribute("code");

				if (!return_code.equals("0"))
					return false;

				return true;
			} catch (Exception e) {
				// The same message is logged for every exception in the HTTPS exchange, not only
				// for timeouts.
				logger.error("SSL time out!");
				return false;
			}
			finally {
				
				if (reader != null)
					reader.close();
				if (isr != null)
					isr.close();
				if (in != null)
					in.close();
			}
		} else { // not SSL

			BufferedReader rd = null;
		
			try {
				URL url = new URL(rmServer);
				
				// The status request is sent as a POST despite the variable name.
				HttpPost httpget = new HttpPost(rmServer);
				
				HttpParams httpParams = new BasicHttpParams();
				// 30 second connection timeout, applied through the client built on the next line.
				HttpConnectionParams.setConnectionTimeout(httpParams, 1000 * 30);
				httpclient = new DefaultHttpClient( httpParams );

				HttpResponse Rmserver_response = httpclient.execute(httpget);

				HttpEntity entity = Rmserver_response.getEntity();

				// A non-200 status is treated as down before the body is read.
				if (Rmserver_response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					return false;
				}

				if (entity == null) {
					return false;
				}
			
				
				rd = new BufferedReader(new InputStreamReader(Rmserver_response.getEntity().getContent()));
				String line = null;
				String resultXml = new String();
				while ((line = rd.readLine()) != null) {
					resultXml += line;
				}

				if ( resultXml.length() == 0 || resultXml.equals("") || resultXml.isEmpty()) {
					return false;
				}

					
				Document doc = builder.parse(new InputSource(new StringReader(resultXml)));
				doc.getDocumentElement().normalize();

				NodeList headNodeList = doc.getElementsByTagName("response");

				Element subItem = (Element) headNodeList.item(0);

				return_code = subItem.getAttribute("code");
				// The request is aborted on both outcomes before returning.
				if (return_code.equals("0")) {
					httpget.abort();
					return true;
				}
				else {
					httpget.abort();
					return false;
				}
				
			} catch (ClientProtocolException e) {
				logger.error("Client Protocol Exception!");
				return false;
			} catch (IllegalStateException e) {
				logger.error("Illegal State Exception!");
				return false;
			} catch (ConnectException e) {
				logger.error("Connection Exception!");
				return false;
			} catch (ConnectTimeoutException e) {
				logger.error("Connection timeout Exception!");
				return false;
			} catch (SocketException e) {
				logger.error("Socket exception");
				return false;
			} catch (SAXParseException e) {
				logger.error("XML parsing error!");
				return false;
			} catch (Exception e) {
				logger.error("Unknown host");
				return false;
			}  finally {
				// Releases the connections of the client created for this call, whichever return
				// path was taken.
				httpclient.getConnectionManager().shutdown();
				if(rd != null)
					rd.close();
			}

		}
	}
	
	/**
	 * Loads the JKS keystore named by keystore.identity.path with the configured password and uses
	 * it only as trust material. The TLS context has no key managers, so no client certificate is
	 * presented. The file is read again on every call, and the stream is closed even when loading
	 * fails.
	 */
	private static SSLSocketFactory createKeyStoreSocketFactory() throws Exception {
		KeyStore trustStore = KeyStore.getInstance("JKS");
		FileInputStream fis = new FileInputStream(CommonConfig.get("keystore.identity.path"));
		try {
			trustStore.load(fis, CommonConfig.get("keystore.identity.password").toCharArray());
		} finally {
			fis.close();
		}
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(trustStore);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, tmf.getTrustManagers(), null);
		return context.getSocketFactory();
	}

	//Get DataLink server status
	private boolean getDataLinkServerStatus(DatalinkServerEntity datalinkEntity) throws Exception {
		String dlServer = "";

		if (datalinkEntity.getUse_ssl()) { // https
			dlServer = "https://";
		} else
			dlServer = "http://";

		if (datalinkEntity.getPrivate_mode()) {
			dlServer += datalinkEntity.getPrivate_ip_address() + ":" + datalinkEntity.getPrivate_web_port() + "/DataLink";
		} else
			dlServer += datalinkEntity.getIp_address() + ":" + datalinkEntity.getPort() + "/DataLink";

		// https
		if (datalinkEntity.getUse_ssl()) {

			URL url = new URL(dlServer);

			HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
			// Delegates to the JVM's default hostname verifier.
			HostnameVerifier hv = new HostnameVerifier() {
				public boolean verify(String hostname, SSLSession session) {
					return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
				}
			};
			conn.setHostnameVerifier(hv);

			SSLContext context = SSLContext.getInstance("TLS");
			// Reloads the keystore on every handshake and delegates the server check to the first
			// trust manager the factory returns. Any load or config error is wrapped in
			// CertificateException, which fails the handshake, and the catch below turns that into
			// false.
			X509TrustManager tm = new X509TrustManager() {
				public X509Certificate[] getAcceptedIssuers() {
					return null;
				}

				public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
					String keyStoreIdentityPath = "";
					String keyStoreIdentityPassword = "";
					FileInputStream fis = null;

					try {
						keyStoreIdentityPath = CommonConfig.get("keystore.identity.path");
						keyStoreIdentityPassword = CommonConfig.get("keystore.identity.password");
						KeyStore trustStore = KeyStore.getInstance("JKS");
						fis = new FileInputStream(keyStoreIdentityPath);
						trustStore.load(fis, keyStoreIdentityPassword.toCharArray());
						fis.close();

						TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
						tmf.init(trustStore);
						TrustManager[] tms = tmf.getTrustManagers();

						((X509TrustManager) tms[0]).checkServerTrusted(chain, authType);

					} catch (KeyStoreException e) {
						logger.error("External Server Monitoring - KeyStore Exception");
						throw new CertificateException(e);
					} catch (NoSuchAlgorithmException e) {
						logger.error("External Server Monitoring - No Such Algorithm Exception");
						throw new CertificateException(e);
					} catch (IOException e) {
						logger.error("External Server Monitoring - Input Output Exception");
						throw new CertificateException(e);
					} catch (ConfigException e) {
						logger.error("", e);
						throw new CertificateException(e);
					} finally {
						try {
							fis.close();
						} catch (IOException e) {
							logger.error("External Server Monitoring - FIS IOException");
						}
					}
				}

				// Never called while this connection acts as a TLS client.
				public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
				}
			};
			context.init(null, new TrustManager[] { tm }, null);
			conn.setSSLSocketFactory(context.getSocketFactory());

			// 30 second connect timeout for the HTTPS probe.
			conn.setConnectTimeout(30 * 1000);
			try {
				conn.connect();
				conn.setInstanceFollowRedirects(true);
			
				int code = conn.getResponseCode();

				if (code != HttpURLConnection.HTTP_OK) {
					return false;
				}
				return true;
			} catch (Exception e) {
				// Any failure, including a rejected certificate, counts as down.
				return false;
			}
		} else { // http
			try {
				URL url = new URL(dlServer);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				
				// The plain HTTP probe is a GET with no timeout set.
				connection.setRequestMethod("GET");
				connection.connect();

				int code = connection.getResponseCode();

				if (code != HttpURLConnection.HTTP_OK) {
					return false;
				}
				return true;

			} catch (Exception e) {
				return false;
			}
		}
	}
	
	private boolean getInsightServerStatus(InsightServerEntity insightServerEntity) throws Exception {
		String insightServerURL = "";
		boolean ssl =false;

		if (insightServerEntity.getHttp_port() > 0) { // http
			insightServerURL = "http://" + insightServerEntity.getIp() + ":" + insightServerEntity.getHttp_port();
		} else if(insightServerEntity.getHttps_port()> 0){
			insightServerURL = "https://" + insightServerEntity.getIp() + ":" + insightServerEntity.getHttps_port();
			ssl = true;
		}else {
			return false;
		}
		// https
		if (ssl) {
			URL url = new URL(insightServerURL);
			HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
			HostnameVerifier hv = new HostnameVerifier() {
				public boolean verify(String hostname, SSLSession session) {
					return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
				}
			};
			conn.setHostnameVerifier(hv);

			SSLContext context = SSLContext.getInstance("TLS");
			// Same reloading trust manager as the datalink probe, but this one closes the stream
			// only when it was opened.
			X509TrustManager tm = new X509TrustManager() {
				public X509Certificate[] getAcceptedIssuers() {
					return null;
				}

				public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
					String keyStoreIdentityPath = "";
					String keyStoreIdentityPassword = "";
					FileInputStream fis = null;

					try {
						keyStoreIdentityPath = CommonConfig.get("keystore.identity.path");
						keyStoreIdentityPassword = CommonConfig.get("keystore.identity.password");
						KeyStore trustStore = KeyStore.getInstance("JKS");
						fis = new FileInputStream(keyStoreIdentityPath);
						trustStore.load(fis, keyStoreIdentityPassword.toCharArray());
						fis.close();

						TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
						tmf.init(trustStore);
						TrustManager[] tms = tmf.getTrustManagers();

						((X509TrustManager) tms[0]).checkServerTrusted(chain, authType);

					} catch (KeyStoreException e) {
						logger.error("External Server Monitoring - KeyStore Exception");
						throw new CertificateException(e);
					} catch (NoSuchAlgorithmException e) {
						logger.error("External Server Monitoring - No Such Algorithm Exception");
						throw new CertificateException(e);
					} catch (IOException e) {
						logger.error("External Server Monitoring - Input Output Exception");
						throw new CertificateException(e);
					} catch (ConfigException e) {
						logger.error("", e);
						throw new CertificateException(e);
					} finally {
						if (fis != null) {
							try {
								fis.close();
							} catch (IOException e) {
								logger.error("External Server Monitoring - FIS IOException");
							}
						}
					}
				}

				public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
				}
			};
			// The custom trust manager replaces the JVM default trust check for this connection
			// only.
			context.init(null, new TrustManager[] { tm }, null);
			conn.setSSLSocketFactory(context.getSocketFactory());

			conn.setConnectTimeout(30 * 1000);
			try {
				conn.connect();
				conn.setInstanceFollowRedirects(true);
			
				int code = conn.getResponseCode();

				// Over HTTPS only 200 counts as up, while the plain HTTP branch below also accepts
				// 400.
				if (code != HttpURLConnection.HTTP_OK) {
					return false;
				}
				return true;
			} catch (Exception e) {
				return false;
			}
		} else { // http
			try {
				URL url = new URL(insightServerURL);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();

				// The plain HTTP probe is a GET with no timeout set.
				connection.setRequestMethod("GET");
				connection.connect();

				int code = connection.getResponseCode();
				// Insight only serves its REST API, so a plain request may answer 400; treat it as alive
				if (code ==HttpURLConnection.HTTP_OK ||  code ==HttpURLConnection.HTTP_BAD_REQUEST) {
					return true;
				}
				return false;

			} catch (Exception e) {
				// Any failure to connect or read the status is reported as down rather than
				// thrown.
				return false;
			}
		}
	}
}
