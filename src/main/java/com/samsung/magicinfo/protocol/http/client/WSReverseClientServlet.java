/*
 * Serves the reverse-HTTP channel through which devices poll for queued SOAP requests and post
 * back their responses. init prepares monitoring and the web-service client configuration. It then
 * optionally queues an agent restart for every device and ends running log-collection processes.
 * doGet checks the Host, SWS and DEV_SN values and reports the device's approval in an Approved
 * header. It then asks ReverseClientController for the next pending context and sends it as a
 * Trigger-cycle or Player-request header, a SOAP body, or a multipart/related body with
 * attachments. doPost reads the device's reply and passes it to ReverseClientController with the
 * service context found by servlet path. It then maps the result to an error status or a
 * Trigger-cycle header.
 */
package com.samsung.magicinfo.protocol.http.client;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.RequestUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceLogCollectEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.context.WebServiceContext;
import com.samsung.magicinfo.protocol.entity.DownloadFile;
import com.samsung.magicinfo.protocol.exception.WebServiceException;
import com.samsung.magicinfo.protocol.http.client.multipart.FilePart;
import com.samsung.magicinfo.protocol.http.client.multipart.MultipartRequestEntity;
import com.samsung.magicinfo.protocol.http.client.multipart.Part;
import com.samsung.magicinfo.protocol.http.client.multipart.StringPart;
import com.samsung.magicinfo.protocol.interfaces.WSCall;
import com.samsung.magicinfo.protocol.manager.WebServiceManager;
import com.samsung.magicinfo.protocol.soap.ReverseClientController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.httpclient.util.EncodingUtil;
import org.apache.logging.log4j.Logger;

public class WSReverseClientServlet extends HttpServlet {
	
	Logger logger = LoggingManagerV2.getLogger(WSReverseClientServlet.class);
	
	private static final long serialVersionUID = 1484455412561671331L;
	
	private static String QUEUE_RECOVERY_FILE = "WaitingRequestQueue.dat";
	/**
	 * Largest DEV_SN length validateDeviceSN accepts: 249 characters pass, 250 are rejected.
	 */
	private static int  maxLenght = 249;
	/**
	 * Static, so the value init sets is shared by every instance; when true it enables the
	 * database approval fallback in doGet.
	 */
	private static boolean IS_CLUSTER = false;

	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		
		//~clustering mode
		try {
			// Any cache type other than empty or jndi means cluster mode; a failed lookup leaves
			// the flag false.
			String cacheType = CommonConfig.get("cache.type");
			if(!(cacheType.isEmpty()) && !(cacheType.equalsIgnoreCase("jndi"))) {
				IS_CLUSTER = true;
			}
		} catch (Exception e) {
		}
		
		logger.error("[WSReverseClientServlet] is_cluster : " + IS_CLUSTER);
		
		// Each setup stage has its own try, so a failure in one is logged and the next stage still
		// runs.
		try {

			MonitoringManager monitoringMgr = MonitoringManagerImpl.getInstance();
			
			logger.error("[WSReverseClientServlet] start MonitoringManager init");
			logger.error("===========================================================================================");
			monitoringMgr.init();
			logger.error("[WSReverseClientServlet] end init");
		} catch (Exception e) {
			logger.error("[WSReverseClientServlet] error!");
		}
		try {
			//set client_descriptor name
			String conf_path = config.getInitParameter("CONF_PATH");
			if(conf_path!=null)
			{
				WebServiceManager.setClientConfPath(conf_path);
			}
			String client_descriptor = config.getInitParameter("CLIENT_DESCRIPTOR");
			if(client_descriptor!=null)
			{
				WebServiceManager.setClientDescName(client_descriptor);
			}
			// Both overrides must be set before clientInitialize, which receives the web app's
			// root directory.
			WebServiceManager.getInstance().clientInitialize(config.getServletContext().getRealPath("/"));
		} catch (Exception ex) {
			logger.error("", ex);
		}
		
		/*
		 * ~send "agent restart" to all players.
		 */
		String deviceRestart = null;
		try {
			// Restart is on by default: a missing key or a config error both give true.
			deviceRestart = CommonConfig.get("device.restart");
		} catch (ConfigException e) {
			deviceRestart = "true";
		}
		if (deviceRestart == null) deviceRestart = "true";

		try {
			if (deviceRestart != null && (deviceRestart.equals("true") || deviceRestart.equals("TRUE"))) {
				DeviceInfo devMgr = DeviceInfoImpl.getInstance();
				List<Device> deviceList = devMgr.getDeviceList();
				if (deviceList != null && deviceList.size() > 0) {
					for (int i=0; i< deviceList.size(); i++) {
						Device dev = deviceList.get(i);
						WSCall.setPlayerRequest(dev.getDevice_id(), "agent restart");
						// Pauses one second at i = 50, 100 and so on, so the first pause comes
						// after 51 devices have been queued.
						if (i != 0 &&  i % 50 == 0 ) {
							logger.error("[AGENT_RESTART] Premium sleep 1sec. i: " + i);
							Thread.sleep(1000);
						}
					}
				}
			}
		} catch (BasicException e) {
			logger.error("", e);
		} catch (Exception e ) {
			logger.error("", e);
		}
		
		/*
		 * ~device.log_collect.send_stop (default : false)
		 * if true, end all running log_collect processes on start.
		 */
		String stopLogCollect = null;
		try {
			// Defaults to false on a missing key or a config error.
			stopLogCollect = CommonConfig.get("device.log_collect.send_stop");
		} catch (ConfigException e) {
			stopLogCollect = "false";
		}
		if (stopLogCollect == null) stopLogCollect = "false";

		try {
			if (stopLogCollect.equalsIgnoreCase("true")) {
				DeviceInfo devMgr = DeviceInfoImpl.getInstance();
				List<DeviceLogCollectEntity> logDeviceList = devMgr.getAllDeviceLogProcess();
				if (logDeviceList != null && logDeviceList.size() > 0) {
					for (int i=0; i< logDeviceList.size(); i++) {
						DeviceLogCollectEntity dev = logDeviceList.get(i);
						DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
						// Marks each running process END and sets the device's processing value
						// for that script to null.
						devMgr.updateDeviceLogProcessStatus(dev.getDevice_id(), dev.getType(), dev.getCategory_script(), "END");
						confMgr.setDeviceLogProcessing(dev.getDevice_id(), dev.getCategory_script(), null);

					}
				}
			}
		} catch (Exception e ) {
			logger.error("", e);
		}
	}
	
	/**
	 * 디바이스가 보낸 SyncRequest 를 처리한다
	 */
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

		// check header
		
		/**
		 * include basic security
		 */
		try {
			// Each rejection below sends an error and returns before any queued request is taken.
			String host		= req.getHeader("Host");
			String sws 		= req.getHeader("SWS");
			String device_sn = req.getParameter("DEV_SN");
			
			//~validate Host	
			if(host==null || sws==null) {
				logger.debug("Host or SWS is null.");
				resp.sendError(Integer.parseInt(ExceptionCode.HTTP602[0]),ExceptionCode.HTTP602[2]);
				return;
			} else { 
				// check URL format
				try { 
					// Only checks that the scheme plus Host forms a valid URL; the URL object is
					// discarded.
					new URL(RequestUtils.getProtocolScheme(req)+host); 
				}
				catch (MalformedURLException ex) 
				{ 
					logger.debug("", ex);
					resp.sendError(Integer.parseInt(ExceptionCode.HTTP602[0]),ExceptionCode.HTTP602[2]);
					return; 
				} 
			}
			
			//~ validate SWS
			if(!(sws.equals("ver=\"urn:sws:reverse:http:binding:2006-03\""))) {
				logger.debug("SWS should equal to \"ver=\"urn:sws:reverse:http:binding:2006-03\"\"");
				resp.sendError(Integer.parseInt(ExceptionCode.HTTP602[0]),ExceptionCode.HTTP602[2]);
				return;
			}
			
			//~validate deviceSN
			if (!validateDeviceSN(device_sn)) {
				logger.warn("DeviceSN should be shorter than 250 characters");
				resp.sendError(Integer.parseInt(ExceptionCode.SWS518[0]),ExceptionCode.SWS518[2]);
				return;
			} 
			
			boolean isApproved = false;
			
			// With a local cache, the device record's flag decides and an unknown device counts as
			// unapproved; otherwise the monitoring manager answers.
			if (CacheFactory.hasLocalCache()) {
				DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
				Device device = deviceInfo.getDevice(device_sn);
				
				if (device != null ) {
					isApproved = device.getIs_approved();
				} else {
					isApproved = false;
				}
			} else {
				MonitoringManager dashboardMgr = MonitoringManagerImpl.getInstance();
				isApproved = dashboardMgr.getApprovalStatus(device_sn);
			}
			
			// cluster mode: check approval in DB
			if (!isApproved && IS_CLUSTER) {
					// Runs only when the device is not yet approved. A stored value of true grants
					// approval; any other value, including null, leaves it false.
					DeviceInfo devMgr = DeviceInfoImpl.getInstance();
					String strApp = devMgr.getApprovalByDeviceId(device_sn);
					if (strApp != null && strApp.equals("false")) {
						isApproved = false;
					} else if (strApp != null && strApp.equals("true")) {
						logger.error("[MagicInfo_APPROVAL]["+device_sn+"] Approval is true from DB!");
						isApproved = true;
					}
			} 
	
			// add Approved Header
			String strApproval = isApproved ? "Yes" : "No";
			// Sent on every accepted poll, whether or not a request is pending.
			resp.addHeader("Approved", strApproval);
			
			ReverseClientController reverseManager = new ReverseClientController();
			// Null means nothing is pending for this device, so an empty text/html reply is sent.
			WebServiceContext wsContext = reverseManager.processRequest(device_sn);
	
			if (wsContext == null) {				
				//~if pending yet.
				resp.setContentType("text/html");
			} 
			else 
			{
				// MessageContext에 WS_TRIGGER_CYCLE 정보가 있으면 Trigger-cycle 헤더로 보낸다
				String triggerCycle = (String)wsContext.getMessageContext().getProperty("WS_TRIGGER_CYCLE");
				if(triggerCycle!=null)
				{
					try{
						// The value must parse as an int. If it does not, the header is skipped,
						// but the method still returns without sending any SOAP message.
						Integer.parseInt(triggerCycle);
						resp.setContentType("text/html");
						// 새행문자 제거
						triggerCycle = triggerCycle.replaceAll("\n", "");
						resp.addHeader("Trigger-cycle", triggerCycle);
					}catch(Exception e)
					{
						logger.error(e);
					}
					return;
				}

				// A queued player command goes out as a Player-request header instead of a SOAP
				// body.
				String playerRequest = (String) wsContext.getMessageContext().getProperty("PLAYER_REQUEST");
				if (playerRequest == null) {
					String resRequestStr = wsContext.getMessageContext().getSOAPMessage().getMessage().toString();
					// Prefixes the XML declaration to the serialized SOAP envelope before sending.
					resRequestStr = "<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"yes\"?>\n" + resRequestStr;
					logger.debug("[WSF] Requested Message = \n" + resRequestStr);
					
					ArrayList attachmentList = (ArrayList) wsContext.getMessageContext().getProperty("WS_MIME_PROPERTY");
					if ( attachmentList != null && attachmentList.size() != 0) {
						
						//~ from httpclient
						String multipartBoundary = EncodingUtil.getAsciiString(MultipartRequestEntity
								.generateMultipartBoundary());
						// The GetMethod is never executed; it only carries the boundary and
						// content-type params passed to MultipartRequestEntity.
						GetMethod get = new GetMethod();
						HttpMethodParams params = get.getParams();

						// to boundary
						params.setParameter("http.method.multipart.boundary", multipartBoundary);
						
						// to content type
						String startString = "__RMS__"
								+ String.valueOf(System.currentTimeMillis()) + "__SOAP__";
						// Same multipart/related content type that HTTPClient builds, also set on
						// the servlet response.
						StringBuffer buffer = new StringBuffer(
								"multipart/related");
						buffer.append(";type=\"text/xml\"");
						buffer.append(";boundary=\"");
						buffer.append(multipartBoundary + "\"");
						buffer.append(";start=");
						buffer.append(startString);
						buffer.append(";charset=utf-8");

						String headerContentType = buffer.toString();
						params.setParameter("http.method.multipart.contenttype", headerContentType);
						resp.setContentType(headerContentType);
						
						// Slot 0 holds the SOAP XML named by startString, and attachment i goes to
						// slot i + 1, so two files fill slots 1 and 2.
						Part[] parts = new Part[attachmentList.size() + 1];
						parts[0] = new StringPart(startString,resRequestStr,"utf-8");
						for (int i = 0; i < attachmentList.size(); i++) {
							DownloadFile downFile = (DownloadFile) attachmentList.get(i);
							if  (downFile != null)
							{
								parts[i + 1] = new FilePart(downFile.getContentID(), downFile.getFile(),
										downFile.getContentType(), "utf-8");	
							}
						}
						MultipartRequestEntity mulReq = new MultipartRequestEntity(parts,
								get.getParams());
						// The length comes from the entity, so Content-Length covers the bytes
						// writeRequest then produces.
						long length = mulReq.getContentLength();
						resp.setHeader("Content-Length",  String.valueOf(length));

						mulReq.writeRequest(resp.getOutputStream());
						// Same WS_SEC rule as HTTPClient: when the attachment policy is not NONE,
						// the first attachment's file is deleted after the body has been written.
						Map config = (Map) wsContext.getMessageContext().getProperty("WS_SECURITY_HANDLER_CONFIG");
						if (config != null) {
							String security_mode = (String) config.get("SECURITY_MODE");
							String ws_sec_attachment_policy = (String) config.get("WS_SEC_ATTACHMENT_POLICY");
							
							if (security_mode != null && ws_sec_attachment_policy != null && security_mode.equals("WS_SEC") && !ws_sec_attachment_policy.equals("NONE")) {
								DownloadFile downFile = (DownloadFile) attachmentList.get(0);
								if (!downFile.getFile().delete())
									logger.error("File delete fail");
							}
						}
						
						
					} else {
						// With no attachments, the SOAP XML is written as the whole body.
						resp.setContentType("application/soap+xml; charset=\"utf-8\"");
						PrintWriter out = resp.getWriter();
						out.println(resRequestStr);
						out.close();
					}
				}
				else
				{
					try{
						resp.setContentType("text/html");
						// 새행문자 제거
						playerRequest = playerRequest.replaceAll("\n", "");
						resp.addHeader("Player-request", playerRequest);
						logger.error("ReverseClientServlet: DeviceId=" + device_sn + ", Player-request:" + playerRequest);
					}catch(Exception e)
					{
						logger.error(e);
					}
				}
			}
		} catch (Exception e) {
			// Any failure is only logged; the response keeps whatever was already set or written.
			logger.error("", e);
		}
	}
	
	/**
	 * device SN must not be null and at most maxLenght (249) characters
	 * @param deviceSN
	 * @return
	 */
	private boolean validateDeviceSN(String deviceSN) {
		
		if (deviceSN == null || deviceSN.length() > maxLenght) {
			return false;
		}
		
		return true;
	}

	/**
	 * 디바이스가 보낸 SyncResponse 를 처리한다
	 */
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		try {
			WebServiceManager wsManager = WebServiceManager.getInstance();
			WebServiceContext webServiceCtx = null;
			// The servlet path selects which client service context this reply belongs to.
			String serviceUrl = req.getServletPath();
			
			webServiceCtx = wsManager.getServiceContextFromUrl(serviceUrl, "CLIENT");
			if (webServiceCtx == null) {
				// Thrown into the outer catch, where it is only logged.
				throw new WebServiceException(ExceptionCode.SWS514[0], ExceptionCode.SWS514[1], ExceptionCode.SWS514[2]);
			}
			
			InputStream in = req.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			StringBuffer message = new StringBuffer();
			String line = "";
			// Lines are rejoined with single newlines, so CRLF endings become LF and a trailing
			// newline is dropped.
			while ((line = br.readLine()) != null) {
				if (message.length() > 0) message.append('\n');
				message.append(line);
			}
			// An empty body is answered with 405 and is not processed.
			if (message == null || message.length() == 0) {
				resp.setStatus(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
				return;
			}
			
			logger.debug("[WSF] Response Message = \n" + message);
			
			ReverseClientController responseManager = new ReverseClientController();
			String responseStr = responseManager.processResponse(webServiceCtx, message.toString());
			
			// A result starting with <env:Envelope is answered with the HTTP500 error; otherwise a
			// non-empty result is returned in the Trigger-cycle header.
			if (responseStr != null && responseStr.startsWith("<env:Envelope")) {
				resp.sendError(Integer.parseInt(ExceptionCode.HTTP500[0]),ExceptionCode.HTTP500[2]);
			}
			else {
				resp.setContentType("text/html");
				if(responseStr != null && !responseStr.equals(""))
					resp.addHeader("Trigger-cycle", responseStr);
			}
			
		} catch (Exception e) {
			logger.error("", e);
		}
	}
}
