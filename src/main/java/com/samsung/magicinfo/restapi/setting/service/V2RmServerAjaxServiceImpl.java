/*
 * Builds a paged JSON listing of remote-management servers, each tagged with a status.
 * remoteControlServerSearch reads the organization-0 server settings and fetches one page of
 * server rows through ListManager. For each row it picks a status source: getRMStatusByJob, which
 * compares a stored error counter with a threshold, when the monitoring flag is true, and
 * otherwise getRMStatusByRealTime, a live HTTP/HTTPS probe of the server's status URL. The JSON
 * text is assembled by hand in a StringBuffer and returned as the items of a version "2.0"
 * ResponseBody.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.framework.setup.entity.RmServerEntity;
import com.samsung.magicinfo.framework.setup.manager.RmServerImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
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

@Service("V2RmServerAjaxService")
@Transactional
public class V2RmServerAjaxServiceImpl implements V2RmServerAjaxService {

	protected Logger logger = LoggingManagerV2.getLogger(V2RmServerAjaxServiceImpl.class);

    public V2RmServerAjaxServiceImpl() {
    }
    
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority','Server Setup Manage Authority')")
	public ResponseBody remoteControlServerSearch(HttpServletRequest request, String sort, String dir, String orderCol, String orderDir, String search_text, String results, String startIndex, HttpServletResponse response)
        	throws Exception {
    	
    	ResponseBody responseBody = new ResponseBody<>();
		responseBody.setApiVersion("2.0");
		
    	// These defaults are overwritten at once by the parsed parameters, so a non-numeric
    	// results or startIndex throws NumberFormatException before any lookup happens. A results
    	// value of "0" makes the page computation below throw ArithmeticException.
    	int intStartIndex = 1;
		int intResults = 10;
		
		intResults = Integer.parseInt(results);
		intStartIndex = Integer.parseInt(startIndex);
		response.setContentType("application/json; charset=UTF-8");

    	StringBuffer resultBuf = new StringBuffer();

		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		Map infoMap = serverSetupDao.getServerInfoByOrgId(0L);
		// A missing or null flag is treated like false, so every row is then probed live.
		Boolean rmMonEnable = (Boolean) infoMap.get("EXT_SERVER_RM_MON_ENABLE");
		
		RmServerImpl rmsDao = RmServerImpl.getInstance();
		
		// Page
		request.setAttribute("page", String.valueOf(intStartIndex / intResults + 1));
		// The "page" attribute is set on the request just before the request is handed to
		// ListManager. It is derived from the zero-based offset as startIndex / results + 1; for
		// example, startIndex 20 and results 10 give page 3.
		ListManager listMgr = new ListManager(request, rmsDao, "commonlist");
		// The sort column comes from sort and the order from orderDir. The separate dir parameter
		// is only echoed back in the JSON below.
		listMgr.addSearchInfo("sortColumn", sort);
		listMgr.addSearchInfo("sortOrder", orderDir);
		listMgr.addSearchInfo("searchText", search_text);
		listMgr.setLstSize(Integer.valueOf(results));
		listMgr.setSection("getRmServerList");
		
		PageManager pageMgr = null;
		// The page manager is read after the query has run. It supplies the total row count and
		// page size written below.
		List<RmServerEntity> searchList = listMgr.dbexecute();
		pageMgr = listMgr.getPageManager();
		
		// paging setting
		resultBuf.append("{\"recordsReturned\":" + searchList.size() + ",");
		// The same total is written under two keys, totalRecords and recordsTotal.
		resultBuf.append("\"totalRecords\":" + pageMgr.getTotalRowCount() + ",");
    	resultBuf.append("\"recordsTotal\":" + pageMgr.getTotalRowCount() + ",");
		// startIndex is echoed as the raw request text, not the parsed int.
		resultBuf.append("\"startIndex\":" + startIndex + ",");
		// The sort and dir keys appear only when a non-empty sort was given.
		if(sort != null && !sort.equals("")) {
			resultBuf.append("\"sort\":\"" + sort + "\",");
			resultBuf.append("\"dir\":\"" + dir + "\",");
		}
		resultBuf.append("\"results\":" + pageMgr.getInfo().getPageSize() + ",");
		resultBuf.append("\"data\":[");
    	
		for (int i = 0; i < searchList.size(); i++) {
			RmServerEntity rmEntity = searchList.get(i);
			
			String rmserver_status = null;
			
			// A comma goes before every element except the first, which keeps the array well
			// formed.
			if (i > 0)
				resultBuf.append(",");
			
			// In live mode each row is probed in turn, and each probe may wait up to 30 seconds to
			// connect, so a page of unreachable servers can take many times that.
			if (rmMonEnable != null && rmMonEnable == true) {
				rmserver_status = getRMStatusByJob(rmEntity);
			} else {
				rmserver_status = getRMStatusByRealTime(rmEntity);
			}
			
			resultBuf.append("{\"checkbox\":\"\",");
			resultBuf.append("\"server_name\":\"" + rmEntity.getServer_name() + "\",");
			resultBuf.append("\"public_ip\":\"" + rmEntity.getIp_address() + "\",");
			
			// A missing private address is shown as "-", while a missing private port is shown as
			// an empty string.
			if(rmEntity.getPrivate_ip_address() != null) {
				resultBuf.append("\"private_ip\":\"" + rmEntity.getPrivate_ip_address() + "\",");
			} else {
				resultBuf.append("\"private_ip\":\"-\",");
			}
			
			if(rmEntity.getPrivate_port() != null) {
				resultBuf.append("\"private_port\":\"" + rmEntity.getPrivate_port() + "\",");
			} else {
				resultBuf.append("\"private_port\":\"\",");
			}
			resultBuf.append("\"private_mode\":\"" + rmEntity.getPrivate_mode() + "\",");
			resultBuf.append("\"port\":\"" + rmEntity.getPort() + "\",");
			resultBuf.append("\"use_ssl\":\"" + rmEntity.getUse_ssl() + "\",");
			// link holds "ON" or "OFF", "ERROR" from the job path, or the text null when a live
			// HTTP probe got no response body.
			resultBuf.append("\"link\":\"" + rmserver_status + "\"}");
			
        }
		resultBuf.append("]}");
		
		responseBody.setItems(resultBuf.toString());

		return responseBody;
	}
    
    private String getRMStatusByRealTime(RmServerEntity rmEntity) throws Exception {
    	DocumentBuilderFactory factory = DocumentUtils.getDocumentBuilderFactoryInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		
		// In the plain-HTTP branch this client is replaced by one with a connect timeout. The
		// finally block shuts down whichever instance is current at that point.
		HttpClient httpclient = new DefaultHttpClient();
		
		String rmserver_status = null;
		String return_code = null;
		String rmServer = null;
		
		if(rmEntity.getPrivate_mode() == true) {
			if(rmEntity.getPrivate_ssl()) {
				rmServer = "https://" + rmEntity.getPrivate_ip_address() + ":" + rmEntity.getPrivate_port() + "/RMServer/openapi/open?service=RMService.status&deviceId=0";
			} else {
				rmServer = "http://" + rmEntity.getPrivate_ip_address() + ":" + rmEntity.getPrivate_port() + "/RMServer/openapi/open?service=RMService.status&deviceId=0";
			}
		} else {
			if(rmEntity.getUse_ssl()) {
				rmServer = "https://" + rmEntity.getIp_address() + ":" + rmEntity.getPort() + "/RMServer/openapi/open?service=RMService.status&deviceId=0";
			} else {
				rmServer = "http://" + rmEntity.getIp_address() + ":" + rmEntity.getPort() + "/RMServer/openapi/open?service=RMService.status&deviceId=0";
			}
		}
		
		// This repeats the scheme choice made above, so https URLs go through HttpsURLConnection
		// and http URLs go through the Apache client.
		if ((rmEntity.getPrivate_mode() == false && rmEntity.getUse_ssl() == true) || (rmEntity.getPrivate_mode() == true && rmEntity.getPrivate_ssl() == true) ) { // SSL
			URL url = new URL(rmServer);
			
			HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
			// The JVM's default SSLContext is used, so certificate checks follow the default trust
			// configuration.
			conn.setSSLSocketFactory(SSLContext.getDefault().getSocketFactory());
			conn.setConnectTimeout(30000); // 30 sec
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
				
				// Lines are joined without separators, which is enough for parsing the XML reply.
				while ( (line = reader.readLine()) != null) {
					resultXml = resultXml+line;
				}
				
				reader.close();
				
				Document doc = builder.parse(new InputSource(new StringReader(resultXml)));
				doc.getDocumentElement().normalize();
				NodeList headNodeList = doc.getElementsByTagName("response");
				// The status comes from the code attribute of the first response element: "0"
				// means ON and any other value means OFF. If there is no such element, item(0) is
				// null, and the resulting exception is caught as OFF.
				Element subItem = (Element) headNodeList.item(0);
				return_code = subItem.getAttribute("code");
				
				if(return_code.equals("0")) {
					rmserver_status = "ON";
				} else {
					rmserver_status = "OFF";
				}
				
				isr.close();
				in.close();
				
			} catch(Exception e) {
				// On this branch every failure (connect, timeout, TLS or parse) ends as OFF, so
				// the result is never null here.
				rmserver_status = "OFF";
				logger.error("SSL time out! e : " + e.getMessage());
			}
		} else {
			BufferedReader rd = null;
			InputStreamReader isr = null;
			
			try {
				URL url = new URL(rmServer);
				// The status request is sent as a POST.
				HttpPost httpget = new HttpPost(rmServer);
				
				HttpParams httpParams = new BasicHttpParams();
				// A 30000 ms connect timeout is applied through the client parameters.
				HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
				httpclient = new DefaultHttpClient(httpParams);
				
				HttpResponse Rmserver_response = httpclient.execute(httpget);
				HttpEntity entity = Rmserver_response.getEntity();
				
				// With no response body, rmserver_status stays null and is returned as null.
				if (entity != null) {
					isr = new InputStreamReader(Rmserver_response.getEntity().getContent());
					rd = new BufferedReader(isr);
					
					String line = null;
					String resultXml = new String();
					while ( (line = rd.readLine()) != null) {
						resultXml = resultXml+line;
					}
					
					Document doc = builder.parse(new InputSource(new StringReader(resultXml)));
					doc.getDocumentElement().normalize();
					NodeList headNodeList = doc.getElementsByTagName("response");
					Element subItem = (Element) headNodeList.item(0);
					return_code = subItem.getAttribute("code");
					
					if(return_code.equals("0")) {
						rmserver_status = "ON";
					} else {
						rmserver_status = "OFF";
					}
					
					rd.close(); rd = null;
					isr.close(); isr = null;
				}
				// The request is aborted and the client shut down on success. The finally block
				// shuts it down again on every path, including failures.
				httpget.abort();
				httpclient.getConnectionManager().shutdown();
				
			} catch(ClientProtocolException e) {
				logger.error("[MagicInfo_RMServerAjaxController] ClientProtocolException");
				rmserver_status = "OFF";
				
			} catch(IllegalStateException e) {
				logger.error("[MagicInfo_RMServerAjaxController] IllegalStateException");
				rmserver_status = "OFF";
				
			} catch (ConnectException e) {
				logger.error("[MagicInfo_RMServerAjaxController] ConnectException");
				rmserver_status = "OFF";
				
			} catch (ConnectTimeoutException e) {
				logger.error("[MagicInfo_RMServerAjaxController] ConnectTimeoutException");
				rmserver_status = "OFF";
				
			} catch (SocketException e) {
				logger.error("[MagicInfo_RMServerAjaxController] SocketException");
				rmserver_status = "OFF";
				
			} catch (SAXParseException e) {
				logger.error("[MagicInfo_RMServerAjaxController] SAXParseException");
				rmserver_status = "OFF";
			} catch (Exception e) {
				logger.error("[MagicInfo_RMServerAjaxController] Exception");
				rmserver_status = "OFF";
			} finally {
				if (rd != null) rd.close();
				if (isr != null) isr.close();
				
				httpclient.getConnectionManager().shutdown();
			}
		}
		
		return rmserver_status;
		
	}

	/**
	 * The server is OFF once its recorded error count reaches the configured threshold; for
	 * example, threshold 3 with count 3 gives OFF and count 2 gives ON. The settings are reloaded
	 * for every row, and the count is looked up by public address even for private-mode servers.
	 */
	private String getRMStatusByJob(RmServerEntity rmEntity) throws Exception {
	    
	    ServerSetupInfo serverSetupDao  = ServerSetupInfoImpl.getInstance();
	    Integer errCnt = 0;
	    Map infoMap = serverSetupDao.getServerInfoByOrgId(0L);
	    // Integer.parseInt throws if the ext_server_err_chk key is missing, so after this line
	    // only errCnt can make the null check fail.
	    Integer errThresholdCnt = Integer.parseInt(infoMap.get("ext_server_err_chk").toString());
	    
	    errCnt = serverSetupDao.getExternalServerErrCount("RM", rmEntity.getIp_address());
	    
	    if(errThresholdCnt !=null && errCnt != null) {
		    if(errThresholdCnt <= errCnt) {
		        return "OFF";
		    } else {
		        return "ON";
		    }
	    } else {
	        // A null error count yields "ERROR" instead of a status.
	        return "ERROR";
	    }
	}
    
}
