/*
 * Manages remote management server settings: create, read, update and delete calls check for a
 * server admin and then go straight to an RmServerDao, while the paged list also gives each row a
 * status. That status comes from stored error counts compared with a configured threshold when
 * job-based monitoring is on in the settings for org id 0, and otherwise from a live HTTP or HTTPS
 * status request whose XML reply code decides ON or OFF. After a successful add, each connected
 * device in the monitoring connection list is sent a system setup request. The server list can
 * also be flattened into one delimited string.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.common.utils.DocumentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfo;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfoImpl;
import com.samsung.magicinfo.framework.setup.dao.RmServerDao;
import com.samsung.magicinfo.framework.setup.entity.RmServerEntity;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.setting.model.RemoteServerListFilter;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.URL;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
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
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 * Remote Control, External & Remote Management connection Service Implement
 */

@Service
public class V2RemoteServerServiceImpl implements V2RemoteServerService {

	/**
	 * Page size for the unfiltered list, which asks the DAO for one page of this size starting at
	 * index 1.
	 */
	private static final int MAX_RM_SERVER = 100;
	/**
	 * One DAO instance per service object, used by every method here.
	 */
	RmServerDao dao = new RmServerDao();

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public RmServerEntity getRmServer(String serverName) throws SQLException {
		SecurityUtils.checkIfServerAdmin();
		return dao.getRmServerInfo(serverName);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Integer addRmServer(RmServerEntity rmServerEntity) throws SQLException, ConfigException {

		SecurityUtils.checkIfServerAdmin();
		// Only a positive insert count triggers the device push below; update and delete never
		// push anything to devices.
		int result = dao.addRmServer(rmServerEntity);

		if (result > 0) {
			setDeviceRmServerTriggering();
		}

		return null;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Integer updateRmServer(RmServerEntity rmServerEntity) throws SQLException {

		SecurityUtils.checkIfServerAdmin();
		int result = dao.updateRmServer(rmServerEntity);

		return result;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Integer deleteRmServer(String serverName) throws SQLException {

		SecurityUtils.checkIfServerAdmin();
		int result = dao.deleteRmServer(serverName);

		return result;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public V2PageResource<RmServerEntity> getRmServerList(RemoteServerListFilter filter) throws Exception {

		SecurityUtils.checkIfServerAdmin();
		/**
		 * Read whether remote server monitoring by job is enabled
		 */
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		// The same org id 0 settings map supplies the monitoring switch here and the error
		// threshold in getRMStatusByJob.
		Map infoMap = serverSetupDao.getServerInfoByOrgId(0L);
		// A null or false value falls through to a live probe of each server.
		Boolean rmMonEnable = (Boolean) infoMap.get("EXT_SERVER_RM_MON_ENABLE");

		Map<String, String> condition = new HashMap<String, String>();
		int startIndex = 1;
		int pageSize = 10;

		/**
		 * check and set parameter Start Index and Page Size are set to null, Call with initial value 1 and 10
		 */
		if (filter != null) {
			condition.put("searchText", filter.getSearch_text());
			condition.put("sortColumn", filter.getOrderCol());
			condition.put("sortOrder", filter.getOrderDir());
		}

		if (filter != null && filter.getStartIndex() != null) {
			// Integer.parseInt throws NumberFormatException for non-numeric text, so a bad start
			// index or page size fails the whole call instead of falling back to the defaults.
			startIndex = Integer.parseInt(filter.getStartIndex());
		}

		if (filter != null && filter.getPageSize() != null) {
			pageSize = Integer.parseInt(filter.getPageSize());
		}

		/**
		 * Periodic task and comparison status result of remote server connection status
		 */
		List<RmServerEntity> list = dao.getRmServerListPage(condition, startIndex, pageSize);

		if (list != null) {

			// Status is set one row at a time. With monitoring off, each row makes a network
			// request with a one-second connect timeout, so a page of unreachable servers takes
			// about that long per row.
			for (RmServerEntity entity : list) {
				if (rmMonEnable != null && rmMonEnable) {
					entity.setStatus(getRMStatusByJob(entity));
				} else {
					entity.setStatus(getRemoteServerState(entity));
				}
			}
		}

		// The count uses the same search condition but no paging, so it gives the total number of
		// matches rather than the page length.
		Integer totalCount = dao.getRmServerListCnt(condition);

		V2PageResource<RmServerEntity> resource = V2PageResource.createPageResource(list, totalCount);

		return resource;

	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public List<RmServerEntity> getRmServerList() throws Exception {

		List<RmServerEntity> retList = null;
		retList = dao.getRmServerListPage(null, 1, MAX_RM_SERVER);

		return retList;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public String getRmServerMOString() {

		// Records are joined with "@" and each field ends with ";". For servers A (host1, port
		// null, ssl true) and B (host2, port 9090, ssl false) the result is
		// "A;host1;8080;1;@B;host2;9090;0;".
		StringBuffer rtn = new StringBuffer("");
		try {

			List<RmServerEntity> rmServerEntityList = getRmServerList();
			if (rmServerEntityList == null) {
				return rtn.toString();
			}

			for (int i = 0; i < rmServerEntityList.size(); i++) {
				if (i > 0) {
					rtn.append("@");
				}
				rtn.append(rmServerEntityList.get(i).getServer_name() == null ? "" : rmServerEntityList.get(i)
						.getServer_name()).append(";");
				rtn.append(rmServerEntityList.get(i).getIp_address() == null ? "" : rmServerEntityList.get(i)
						.getIp_address()).append(";");
				// A null port is written as 8080, and a null SSL flag below is written as "0".
				rtn.append(rmServerEntityList.get(i).getPort() == null ? "8080" : rmServerEntityList.get(i).getPort())
						.append(";");
				rtn.append(rmServerEntityList.get(i).getUse_ssl() == null ? "0" : rmServerEntityList.get(i).getUse_ssl()
						? "1" : "0").append(";");

			}
		} catch (Exception e) {
			// Any exception returns whatever records were built so far, so a caller can get a
			// partial string with no error.
			return rtn.toString();
		}

		return rtn.toString();
	}

	@Override
	public String getRemoteServerState(RmServerEntity rmEntity) throws Exception {

		DocumentBuilderFactory factory = DocumentUtils.getDocumentBuilderFactoryInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();

		HttpClient httpclient = new DefaultHttpClient();
		String rmserver_status = null; // Remote Server's status
		String return_code = null; // Remote Server Response code

        String rmServer = null;
        if (rmEntity.getPrivate_mode()) {   // for private
            if (rmEntity.getPrivate_ssl()) {
                rmServer = "https://" + rmEntity.getPrivate_ip_address() + ":" + rmEntity.getPrivate_port()
                        + "/RMServer/openapi/open?service=RMService.status&deviceId=0";
            } else {
                rmServer = "http://" + rmEntity.getPrivate_ip_address() + ":" + rmEntity.getPrivate_port()
                        + "/RMServer/openapi/open?service=RMService.status&deviceId=0";
            }
        } else {    // for public
            if (rmEntity.getUse_ssl()) {
                rmServer = "https://" + rmEntity.getIp_address() + ":" + rmEntity.getPort()
                        + "/RMServer/openapi/open?service=RMService.status&deviceId=0";
            } else {
                rmServer = "http://" + rmEntity.getIp_address() + ":" + rmEntity.getPort()
                        + "/RMServer/openapi/open?service=RMService.status&deviceId=0";
            }
        }

		/**
		 * Check ssl
		 */
		if ((!rmEntity.getPrivate_mode() && rmEntity.getUse_ssl())
                || (rmEntity.getPrivate_mode() && rmEntity.getPrivate_ssl())) {

            // This condition repeats the scheme choice above, so every URL reaching this branch is
            // https. Construction and openConnection sit outside the try, so their exceptions go
            // to the caller instead of giving OFF.
            URL url = new URL(rmServer);

			HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
			// One-second connect timeout; the read timeout uses the same value, so a server that
			// accepts but never answers cannot block this call.
			conn.setConnectTimeout(1000);
			conn.setReadTimeout(conn.getConnectTimeout());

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

				while ((line = reader.readLine()) != null) {
					// Lines are joined without separators; the XML parser does not need the line
					// breaks.
					resultXml += line;
				}

				reader.close();

				Document doc = builder.parse(new InputSource(new StringReader(resultXml)));
				doc.getDocumentElement().normalize();

				NodeList headNodeList = doc.getElementsByTagName("response");
				// If the reply has no "response" element, item(0) is null and the attribute read
				// throws; the catch below turns that into OFF.
				Element subItem = (Element) headNodeList.item(0);
				return_code = subItem.getAttribute("code"); // Response code of
															// Remote Server

				/**
				 * Check the response code and save the status of the remote
				 * server
				 */
				if (return_code.equals("0"))
					rmserver_status = "ON";
				else
					rmserver_status = "OFF";

				isr.close();
				in.close();

			} catch (Exception e) {
				// Any failure to connect, read or parse marks the server OFF rather than failing
				// the whole list.
				rmserver_status = "OFF";
			}

		} else {

			/**
			 * No ssl
			 */
			BufferedReader rd = null;
			InputStreamReader isr = null;

			// Unlike the SSL branch, a malformed address here is caught by the handlers below and
			// reported as OFF.
			try {

				// rejects a malformed address before the request
				new URL(rmServer);
				HttpPost httpget = new HttpPost(rmServer);

				HttpParams httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 1000);
				// Replaces the default client with one that has a one-second connect timeout; the
				// finally block shuts down whichever client is assigned.
				httpclient = new DefaultHttpClient(httpParams);

				HttpResponse Rmserver_response = httpclient.execute(httpget);

				HttpEntity entity = Rmserver_response.getEntity();

				// A reply with no entity leaves the status null, which is what the method then
				// returns.
				if (entity != null) {
					isr = new InputStreamReader(Rmserver_response.getEntity().getContent());
					rd = new BufferedReader(isr);

					String line = null;
					String resultXml = new String();

					while ((line = rd.readLine()) != null) {
						resultXml += line;
					}

					Document doc = builder.parse(new InputSource(new StringReader(resultXml)));
					doc.getDocumentElement().normalize();

					NodeList headNodeList = doc.getElementsByTagName("response");
					Element subItem = (Element) headNodeList.item(0);
					return_code = subItem.getAttribute("code"); // Response code
																// of Remote
																// Server

					/**
					 * Check the response code and save the status of the remote
					 * server
					 */
					if (return_code.equals("0"))
						rmserver_status = "ON";
					else
						rmserver_status = "OFF";

					rd.close();
					rd = null;
					isr.close();
					isr = null;
				}

				// Aborting the request releases its connection before the client is shut down.
				httpget.abort();
				httpclient.getConnectionManager().shutdown();
			} catch (ClientProtocolException e) {
				rmserver_status = "OFF";
			} catch (IllegalStateException e) {
				rmserver_status = "OFF";
			} catch (ConnectException e) {
				rmserver_status = "OFF";
			}catch(ConnectTimeoutException e) {
			    rmserver_status = "OFF";
			}catch(SocketException e) {
			    rmserver_status = "OFF";
			}catch(SAXParseException e) {
			    rmserver_status = "OFF";
			}catch (Exception e) {
				rmserver_status = "OFF";
			} finally {

				// Closes the readers only when the success path did not already close them and set
				// them to null.
				if (rd != null) {
					rd.close();
				}
				if (isr != null) {
					isr.close();
				}
				httpclient.getConnectionManager().shutdown();
			}

		}

		return rmserver_status;
	}

	public boolean setDeviceRmServerTriggering() {
		try {
			MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
			MonitoringManagerInfo dao = MonitoringManagerInfoImpl
					.getInstance("PREMIUM");
			DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();

			Map connectionInfoMap = null;
			String deviceId = null;
			int sendCount = 0, len = 0;

			// Reads the device connection list from the monitoring info instance obtained with the
			// "PREMIUM" key.
			List connectionInfo = dao.getConnectionInfo();
			len = connectionInfo.size();
			if (len > 0) {
				getRmServerMOString();
			}

			for (int i = 0; i < len; i++) {
				connectionInfoMap = (Map) connectionInfo.get(i);
				deviceId = (String) connectionInfoMap.get("device_id");
				if (monMgr.isConnected(deviceId)) {
					// The setup object carries only the device id and is sent with an empty second
					// argument.
					DeviceSystemSetupConf info = new DeviceSystemSetupConf();
					info.setDevice_id(deviceId);
					confManager.reqSetSystemSetupToDevice(info, "");
					sendCount++;
				}
				// Pauses 1 ms whenever the send count is a multiple of 20, including iterations
				// before the first send while the count is still 0.
				if (sendCount % 20 == 0) {
					Thread.sleep(1);
				}
			}
		} catch (Exception e) {
		}
		return true;
	}

	private String getRMStatusByJob(RmServerEntity rmEntity) throws Exception {
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		Integer errCnt = 0;
		Map infoMap = serverSetupDao.getServerInfoByOrgId(0L);
		// A missing "ext_server_err_chk" key makes toString throw, and that exception reaches
		// getRmServerList.
		Integer errThresholdCnt = Integer.parseInt(infoMap.get("ext_server_err_chk").toString());

		errCnt = serverSetupDao.getExternalServerErrCount("RM", rmEntity.getIp_address());

		// A threshold of 3 with 3 recorded errors gives OFF, and with 2 errors gives ON. A null
		// error count gives ERROR.
		if (errThresholdCnt == null || errCnt == null) {
			return "ERROR";
		} else if (errThresholdCnt <= errCnt) {
			return "OFF";
		} else {
			return "ON";
		}
	}
}
