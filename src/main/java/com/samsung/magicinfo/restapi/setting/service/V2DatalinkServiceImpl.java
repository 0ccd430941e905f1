/*
 * Manages datalink server records and their table catalogs behind server-administration REST
 * endpoints. Most public methods first require server-admin rights, then delegate to the shared
 * DatalinkServerDao. When an add or delete changes at least one row,
 * setDeviceDatalinkServerTriggering builds one descriptor string from the stored servers with
 * getDatalinkServerMOString and sends it to each connected device. updateDatalinkServerTables
 * builds the server's table-list URL and fetches XML over HTTP or HTTPS, where HTTPS validates the
 * chain against a configured JKS keystore. It then unmarshals the XML with JAXB and reconciles
 * stored table rows: new ones are added, existing ones updated, and ones no longer reported
 * deleted together with their org mappings.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfo;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfoImpl;
import com.samsung.magicinfo.framework.setup.dao.DatalinkServerDao;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerEntity;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerTableEntity;
import com.samsung.magicinfo.framework.setup.entity.DatalinkTableItem;
import com.samsung.magicinfo.framework.setup.entity.DatalinkTableItemList;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.exception.BaseRestException;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.setting.model.V2DatalinkEditByPassResource;
import com.samsung.magicinfo.restapi.setting.model.V2DatalinkServerTableEntity;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.Socket;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@Service
@Transactional
public class V2DatalinkServiceImpl implements V2DatalinkService {
	private Logger logger = LoggingManagerV2.getLogger(V2DatalinkServiceImpl.class);
	
	/**
	 * Path appended after "/DataLink/html" in getDatalinkServerTableUrl to form the table-list
	 * endpoint.
	 */
	private static final String datalinkTableApiUrl = "/getDataTableList.do";
	/**
	 * Used twice: as the page size when listing servers for the device descriptor, and as the
	 * total connection cap of the HTTPS client pool.
	 */
	private static final int MAX_DATALINK_SERVER = 100;

	/**
	 * Public field holding the DAO that every read and write in this class goes through; it is
	 * created with new when the service instance is built.
	 */
	public DatalinkServerDao datalinkServerDao = new DatalinkServerDao();
	/**
	 * Singleton used only by deleteDatalinkServer to remove the matching external monitoring
	 * entry.
	 */
	public ServerSetupInfo serverSetupDao =	ServerSetupInfoImpl.getInstance();
	
	/**
	 * Rejects a server name that fails the special-character check before anything is written. The
	 * DAO returns a row count, and only a positive count pushes the updated server list to
	 * devices.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Boolean addDatalink(DatalinkServerEntity datalinkServerEntity) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		if(StrUtils.specialCharacterCheckForServerName(datalinkServerEntity.getServer_name())){
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID_SPECIAL_CHARACTER1);
		}
		int result = datalinkServerDao.addDatalinkServer(datalinkServerEntity);
		if (result > 0) {
			setDeviceDatalinkServerTriggering();
		}
		return result > 0;
	}
	
	/**
	 * Returns page 1 of at most MAX_DATALINK_SERVER entries with a null search config.
	 * getDatalinkServerMOString builds the device descriptor from this list, so servers past the
	 * hundredth are not sent to devices.
	 */
	@Override
	public List<DatalinkServerEntity> getAllDatalinkServerList() throws Exception {
		List<DatalinkServerEntity> retList = null;
		retList = datalinkServerDao.getDatalinkServerListPage(null, 1, MAX_DATALINK_SERVER);
		return retList;
	}

	/**
	 * The page and the total count come from two separate DAO queries with the same searchConfig.
	 * The count therefore covers all matching rows, not only this page.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public V2PageResource<DatalinkServerEntity> getDatalinkList(Map searchConfig,int startPos, int pageSize)throws Exception {
		SecurityUtils.checkIfServerAdmin();
		List<DatalinkServerEntity> datalinkList = datalinkServerDao.getDatalinkServerListPage(searchConfig, startPos, pageSize);
		Integer totalCount = datalinkServerDao.getDatalinkServerListCnt(searchConfig);
		return V2PageResource.createPageResource(datalinkList, totalCount);
	}

	/**
	 * True only when exactly one row was updated. Unlike add and delete, a save does not push the
	 * server list to devices.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Boolean saveDatalink(DatalinkServerEntity datalinkServerEntity) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		Integer result = datalinkServerDao.updateDatalinkServer(datalinkServerEntity);
		return result == 1;
	}
	
	/**
	 * Returns true when a server with this name already exists, meaning the name is taken.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Boolean checkDatalinkServerName(String nameToCheck) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		DatalinkServerEntity datalinkServerEntity = datalinkServerDao.getDatalinkServerInfo(nameToCheck); 
		if (datalinkServerEntity != null) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * The entity is looked up first because both the delete and the monitoring cleanup need it;
	 * the cleanup matches by its IP address under the type "DATALINK".
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Integer deleteDatalinkServer(String serverName) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		int result = 0;
		DatalinkServerEntity datalinkServerEntity = datalinkServerDao.getDatalinkServerInfo(serverName); 

		result += datalinkServerDao.deleteDatalinkServer(datalinkServerEntity);		
	
		// Runs whatever the delete count was; devices are re-notified below only when a row was
		// actually deleted.
		serverSetupDao.deleteExternalServerForMonitoring("DATALINK", datalinkServerEntity.getIp_address());
		
		if (result > 0) {
			setDeviceDatalinkServerTriggering();
		}
		return result;
	}

	/**
	 * Builds a partial entity that carries only the name and the bypass flag, and passes it to the
	 * same update used by saveDatalink.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Boolean editDatalinkBypass(V2DatalinkEditByPassResource v2DatalinkEditByPassResource) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		int result = 0;
		Boolean bypass = v2DatalinkEditByPassResource.getBypass();
		String serverName = v2DatalinkEditByPassResource.getServerName();
		
		// With a null or empty name, or a null bypass, no update runs and false is returned.
		if (serverName != null && !serverName.equals("") && bypass != null) {
			DatalinkServerEntity datalinkServerEntity = new DatalinkServerEntity();
			datalinkServerEntity.setBypass(bypass);
			datalinkServerEntity.setServer_name(serverName);
			
			result = datalinkServerDao.updateDatalinkServer(datalinkServerEntity);
		}
		
		return result > 0;
	}
	
	/**
	 * Sends the current server descriptor to each device in the PREMIUM monitoring connection list
	 * that is connected right now. Any exception is logged and swallowed, so the method returns
	 * true on every path.
	 */
	@Override
	public Boolean setDeviceDatalinkServerTriggering() {

		try {
			MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
			MonitoringManagerInfo dao = MonitoringManagerInfoImpl.getInstance("PREMIUM");
			DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
			Map connectionInfoMap = null;
			String deviceId = null;
			String dlsMO = null;
			int sendCount = 0;
			int len = 0;			
			
			List connectionInfo = dao.getConnectionInfo();
			len = connectionInfo.size();
			
			// The descriptor is built once, and only when at least one connection exists. A null
			// descriptor means the lookup failed, and nothing is sent.
			if (len > 0) {
				dlsMO = getDatalinkServerMOString();
				if (dlsMO == null) {
					return true;
				}
			}
			
			for (int i = 0; i < len; i++) {
				connectionInfoMap = (Map) connectionInfo	.get(i);
				deviceId = (String) connectionInfoMap.get("device_id");

				// Devices that are listed but not connected are skipped and not counted.
				if (monMgr.isConnected(deviceId)) {
					DeviceSystemSetupConf info = new DeviceSystemSetupConf();
					info.setDevice_id(deviceId);
					info.setDatalink_server(dlsMO);
					// Only the device id and the datalink_server field are set on the request.
					confManager.reqSetSystemSetupToDevice(info, "");
					sendCount++;
				}
				// Pauses 1 ms after every 20th send. sendCount does not grow for skipped devices,
				// so the pause also runs for each skipped device while the count sits at 0 or
				// another multiple of 20. For example, three offline devices at the start of the
				// list cause three pauses.
				if (sendCount % 20 == 0) {
					Thread.sleep(1);
				}
			}
		} catch (Exception e) {
			logger.error("", e);
		}

		return true;
	
	}

	/**
	 * Serializes each server as seven semicolon-separated fields
	 * (name;ip;period;port;ssl;ftpPort;bypass) and joins servers with "@". A server named A with
	 * every other field null gives "A;;10;8080;0;21;0"; adding B gives
	 * "A;;10;8080;0;21;0@B;;10;8080;0;21;0". An empty list gives "", not null.
	 */
	@Override
	public String getDatalinkServerMOString() {
		StringBuffer rtn = new StringBuffer("");

		try {
			List<DatalinkServerEntity> dlsEntityList = getAllDatalinkServerList();

			// Null from the list lookup, like any exception below, makes the result null, which
			// setDeviceDatalinkServerTriggering treats as nothing to send.
			if (dlsEntityList == null) {
				return null;
			}
			
			for (int i = 0; i < dlsEntityList.size(); i++) {
				// The separator goes only between entries, never before the first or after the
				// last.
				if (i > 0) {
					rtn.append("@");
				}

				rtn.append(dlsEntityList.get(i).getServer_name()==null?"":dlsEntityList.get(i).getServer_name()).append(";");
				rtn.append(dlsEntityList.get(i).getIp_address()==null?"":dlsEntityList.get(i).getIp_address()).append(";");
				// Null numeric fields fall back to fixed defaults: period 10, port 8080 and,
				// below, FTP port 21.
				rtn.append(dlsEntityList.get(i).getPeriod()==null?"10":dlsEntityList.get(i).getPeriod()).append(";");
				rtn.append(dlsEntityList.get(i).getPort()==null?"8080":dlsEntityList.get(i).getPort()).append(";");
				// Nested ternary: null gives "0", otherwise true gives "1" and false gives "0";
				// bypass below follows the same rule.
				rtn.append(dlsEntityList.get(i).getUse_ssl()==null?"0":dlsEntityList.get(i).getUse_ssl()?"1":"0").append(";");
				rtn.append(dlsEntityList.get(i).getFtp_port()==null?"21":dlsEntityList.get(i).getFtp_port()).append(";");
				// The last field has no trailing semicolon, so the next entry starts right after
				// the "@".
				rtn.append(dlsEntityList.get(i).getBypass()==null?"0":dlsEntityList.get(i).getBypass()?"1":"0");
			}
		} catch (Exception e) {
			return null;
		}
		
		return rtn.toString();
	}
	

	/**
	 * Math.toIntExact throws ArithmeticException when orgId is outside int range, and a null orgId
	 * fails on unboxing. The count comes from the DAO.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Integer addOrgToTableMapping(Long orgId, V2DatalinkServerTableEntity v2DatalinkServerTableEntity) throws Exception {	
		Integer result = datalinkServerDao.addV2DatalinkTableToOrg(Math.toIntExact(orgId), v2DatalinkServerTableEntity);
		return result;
	}
	
	/**
	 * Removes every org-to-table mapping for all servers and returns the DAO's count.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Integer deleteAllOrgToTableMapping() throws Exception {	
		Integer result = datalinkServerDao.deleteAllDatalinkMapOrgTable();
		return result;
	}
	
	/**
	 * Removes the org-to-table mappings of one server only; the server and its table rows stay.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public Integer deleteOrgToTableMappingInfoByServerName(String serverName) throws Exception {	
		SecurityUtils.checkIfServerAdmin();
		Integer result = datalinkServerDao.deleteDatalinkMapOrgTableByServer(serverName);
		return result;
	}

	/**
	 * Returns the tables of this server that are mapped to the given organization.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public List<V2DatalinkServerTableEntity> getDatalinkServerTableByOrgIdAndServerName(Long orgId, String serverName) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		List<V2DatalinkServerTableEntity> selectedDatalinkServerTableByOrgId = datalinkServerDao.getSelectedV2DatalinkServerTableByOrgIdAndServer(orgId, serverName);
		return selectedDatalinkServerTableByOrgId;
	}
	
	/**
	 * Returns every stored table of the server, whatever its org mapping.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public List<V2DatalinkServerTableEntity> getAllDatalinkServerTable(String serverName) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		List<V2DatalinkServerTableEntity> allDatalinkServerTableInfo = datalinkServerDao.getAllV2DatalinkServerTableInfo(serverName);
		return allDatalinkServerTableInfo;
	}

	/**
	 * Returns a status string: "success", "empty" or "error". A null or empty response body throws
	 * a BaseRestException with INTERNAL_SERVER_ERROR_DATALINK_TABLE_UPDATE instead. On HTTPS,
	 * transport failures are logged and give "", which ends in the same exception; on plain HTTP
	 * they propagate.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public String updateDatalinkServerTables(String serverName) throws Exception {
		SecurityUtils.checkIfServerAdmin();
		Boolean result = null;
		DatalinkServerEntity datalinkServerEntity = datalinkServerDao.getDatalinkServerInfo(serverName);

		// getUse_ssl and getPrivate_mode are unboxed, so the entity and both flags must be
		// non-null. The URL scheme and the client chosen below both follow use_ssl, so they always
		// agree.
		String url = getDatalinkServerTableUrl(datalinkServerEntity);
		String body = null;

		if (datalinkServerEntity.getUse_ssl()) {
			body = updateDatalinkHttps(url);
		} else {
			body = updateDatalinkHttp(url);
		}
		if(body == null || body.isEmpty() || body=="") {
			throw new BaseRestException(RestExceptionCode.INTERNAL_SERVER_ERROR_DATALINK_TABLE_UPDATE.getCode(), RestExceptionCode.INTERNAL_SERVER_ERROR_DATALINK_TABLE_UPDATE.getMessage());
		}else {
			try {
				
				JAXBContext jaxbContext = JAXBContext.newInstance(DatalinkTableItemList.class); 
				Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller(); 
				
				try {
					int itemlistSize = 0;
					// The reader comes from DocumentUtils' factory. Unmarshalling against a
					// declared type binds the root element to DatalinkTableItemList whatever that
					// element is named.
					XMLStreamReader reader = DocumentUtils.getXMLInputFactoryInstance().createXMLStreamReader(new StringReader(body));
					JAXBElement<DatalinkTableItemList> datalinkTableItemList = jaxbUnmarshaller.unmarshal(reader,DatalinkTableItemList.class);
					
					// A response with no item list counts as "empty", not as an error, and leaves
					// the stored tables untouched.
					if(datalinkTableItemList == null || datalinkTableItemList.getValue() == null || datalinkTableItemList.getValue().getItem() == null){
						return "empty";
					}
										
					itemlistSize = datalinkTableItemList.getValue().getItem().size();
					
					if(itemlistSize>0) {						
						List<DatalinkServerTableEntity> datalinkTableList = null; 
						datalinkTableList = datalinkServerDao.getAllDatalinkServerTableInfo(datalinkServerEntity.getServer_name());
						
						// Every stored dyna name starts marked true (delete), and each dyna name
						// in the response is set to false. For example, stored {a,b} and response
						// {b,c} give: a deleted, b updated, c added.
						Map<String, Boolean> isDeleteService = new HashMap <String, Boolean>();
						
						if(datalinkTableList!=null) {
							for(DatalinkServerTableEntity table: datalinkTableList) {
								isDeleteService.put(table.getDyna_name(),true);
							}	
						}
						
						for(int i = 0 ; i< itemlistSize;i++) {
							String serviceName = datalinkTableItemList.getValue().getItem().get(i).getSvrcName();
							String dynaName = datalinkTableItemList.getValue().getItem().get(i).getDynaName();
							String tableName = datalinkTableItemList.getValue().getItem().get(i).getName();
							// A missing service name marks the item as a data view, and its table
							// name is then used as the service name.
							Boolean isDataView = serviceName==null? true:false;
	
							DatalinkServerTableEntity dlkTableEntity = new DatalinkServerTableEntity();
							// Marked false even when the item is skipped below for a null name, so
							// a stored table whose item has no table name is kept rather than
							// deleted.
							isDeleteService.put(dynaName,false);

							try {
								if(dynaName!=null && tableName!=null) {
									dlkTableEntity.setIs_dataView(isDataView);
									dlkTableEntity.setServer_name(datalinkServerEntity.getServer_name());
									if(serviceName==null) {
										serviceName = tableName;
									}
									dlkTableEntity.setService_name(serviceName);
									dlkTableEntity.setTable_name(tableName);
									dlkTableEntity.setDyna_name(dynaName);
									
									// The existence check combines the dyna name with the
									// requested server name and chooses insert or update.
									DatalinkServerTableEntity entity = datalinkServerDao.getTableInfoByDynaNameAndServerName(dynaName,serverName);
									if(entity==null) {
										datalinkServerDao.addDatalinkTableInfo(dlkTableEntity);
									}else {
										datalinkServerDao.updateDatalinkTableInfo(dlkTableEntity);
									}
								}
							}catch (SQLException e) {
								// An SQL error on any item stops the loop with "error". Earlier
								// writes are not undone here, because the exception does not leave
								// the method.
								logger.error("Error in method updateDatalinkServerTable " + e.getMessage());
								return "error";
							}
						}
						
						try {
							if(isDeleteService.size()>0) {
								for (String key : isDeleteService.keySet()) {
								    // For each table to drop, org mappings are removed before the
								    // table row itself.
								    if(isDeleteService.get(key)){
								    	datalinkServerDao.deleteDatalinkMapOrgTableByDynaName(key);
								    	datalinkServerDao.deleteDatalinkInfoServerTableByDynaName(key);
								    }
								}
							}
							return "success";
						}catch (SQLException e) {
							logger.error("Error in deleteDatalinkServerTables " + e.getMessage());			
							return "error";
						}
					}else {
						// Zero items returns "empty" without deleting anything, so a server that
						// reports no tables does not clear the stored ones.
						return "empty";
					}
				}catch (XMLStreamException | FactoryConfigurationError e) {
					logger.error("Error in method updateDatalinkServerTable Unmarshall xml XMLStreamException" + e.getMessage());			
					return "error";
				}
			}catch (JAXBException e1) {
				logger.error("Error in method updateDatalinkServerTable Unmarshall xml JAXBException " + e1.getMessage());			
				return "error";
			}			
		}
	}
	
	/**
	 * Builds a one-off RestTemplate on an Apache HttpClient whose TLS context uses the
	 * keystore-backed trust manager below. Any failure is logged and "" is returned; no exception
	 * reaches the caller.
	 */
	private String updateDatalinkHttps(String datalinkUrl) throws Exception{
		String body = "";
		HttpHeaders headers = new HttpHeaders();
		headers.set("Accept", "text/plain;charset=utf-8");
		HttpEntity<String> entity = new HttpEntity<String>(headers);
		ResponseEntity<String> response;
		
		try {
			URL url = new URL(datalinkUrl);

			HttpsURLConnection conn =(HttpsURLConnection)url.openConnection();
			conn.setHostnameVerifier(new HostnameVerifier(){
				@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
				public boolean verify(String hostname,SSLSession session){
					return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
				}
			});
			
			// Key managers and the random source are passed as null to init below, so provider
			// defaults are used for them; only the trust managers are supplied.
			SSLContext context = SSLContext.getInstance("TLS");
			TrustManager[] trustAllCerts = new TrustManager[] {
					new X509ExtendedTrustManager()
					{
						@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
						public void checkClientTrusted(X509Certificate[] x509Certificates,String authType) throws CertificateException 
						{
							
						}
						
						// Validates the server chain against the configured identity keystore
						@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
						public void checkServerTrusted(X509Certificate[] chain,String authType) throws CertificateException 
						{
							// The keystore path and password are re-read from CommonConfig and the
							// file reloaded on every handshake, so config changes apply to the
							// next connection.
							FileInputStream fis = null;
							
							try
							{
								String keyStoreIdentityPath = "";
								String keyStoreIdentityPassword = "";
								
								keyStoreIdentityPath = CommonConfig.get("keystore.identity.path");
								keyStoreIdentityPassword = CommonConfig.get("keystore.identity.password");
								
								KeyStore trustStore = KeyStore.getInstance("JKS");
								
								fis = new FileInputStream(keyStoreIdentityPath);
								trustStore.load(fis, keyStoreIdentityPassword.toCharArray());
								fis.close();
								
								// The default-algorithm factory, initialized with the loaded
								// store, makes that store's certificates the only trust anchors
								// for the check.
								TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
								tmf.init(trustStore);
								
								TrustManager[] tms= tmf.getTrustManagers();
								
								((X509TrustManager)tms[0]).checkServerTrusted(chain, authType); //check validation
							} 
							catch (KeyStoreException e)
							{
								// Each load or config failure becomes a CertificateException,
								// which fails the handshake. A CertificateException thrown by the
								// delegate itself is not caught and propagates unchanged.
								logger.error("External Server Monitoring - KeyStore Exception");
								throw new CertificateException("Unable to validate server certificate", e);
							} 
							catch (NoSuchAlgorithmException e)
							{
								logger.error("External Server Monitoring - No Such Algorithm Exception");
								throw new CertificateException("Unable to validate server certificate", e);
							} 
							catch (IOException e)
							{
								logger.error("External Server Monitoring - Input Output Exception");
								throw new CertificateException("Unable to validate server certificate", e);
							} 
							catch (ConfigException e)
							{
								logger.error("", e);
								throw new CertificateException("Unable to validate server certificate", e);
							}
							finally
							{
								try
								{
									if (fis != null)
									{
										fis.close();
									}
								}
								catch(IOException e)
								{
									logger.error("External Server Monitoring - FIS IOException");
								}
							}
						}
						
						@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
						public X509Certificate[] getAcceptedIssuers(){return null;}
						
						@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
						public void checkClientTrusted(X509Certificate[] x509Certificates,String authType,Socket socket)
								throws CertificateException{}
						
						@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
						public void checkServerTrusted(X509Certificate[] x509Certificates,String authType,Socket socket)
								throws CertificateException{
							// The socket-aware overload delegates to the two-argument check, so
							// the same keystore validation applies.
							checkServerTrusted(x509Certificates, authType);
						}
						
						@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
						public void checkClientTrusted(X509Certificate[] x509Certificates,String authType,SSLEngine sslEngine)
								throws CertificateException{}
						
						@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
						public void checkServerTrusted(X509Certificate[] x509Certificates,String authType,SSLEngine sslEngine)
								throws CertificateException{
							// The engine-aware overload delegates the same way, whichever variant
							// the TLS stack calls.
							checkServerTrusted(x509Certificates, authType);
						}
					}
				};

			context.init(null,trustAllCerts,null);
			
			SSLConnectionSocketFactory csf = new SSLConnectionSocketFactory(context);
			
			// The https scheme uses the custom factory; http keeps a plain socket factory.
			Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create().register("http", 
		            new PlainConnectionSocketFactory()).register("https", csf).build(); 
		    PoolingHttpClientConnectionManager cm = new PoolingHttpClientConnectionManager(registry); 
		    cm.setMaxTotal(MAX_DATALINK_SERVER); 
		    
			// With an explicit connection manager, its registry supplies the https socket factory
			// the client uses.
			CloseableHttpClient httpClient = HttpClients.custom().setSSLSocketFactory(csf).setConnectionManager(cm).build();
			
			HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();
			requestFactory.setHttpClient(httpClient);
			
			RestTemplate restTemplate = new RestTemplate(requestFactory);
			
			// The GET sends only the Accept header; the body comes back as a String whatever its
			// format.
			response = restTemplate.exchange(datalinkUrl,HttpMethod.GET,entity,String.class);
			
			body  = response.getBody();	
		}catch(Exception e) {
			logger.error("updateDatalinkHttps error : " + e.getMessage());    
		}
		return body;
	}
	
	/**
	 * Uses 1-second connect and read timeouts. Unlike the HTTPS path, timeouts and non-2xx
	 * responses throw from RestTemplate and propagate to updateDatalinkServerTables.
	 */
	private String updateDatalinkHttp(String url) {
		HttpHeaders headers = new HttpHeaders();
		RestTemplate restTemplate = getRestTemplate();
		
		headers.set("Accept", "text/plain;charset=utf-8");
		
		HttpEntity<String> entity = new HttpEntity<>(headers);
		
		ResponseEntity<String> responseData = restTemplate.exchange(url,HttpMethod.GET,entity,String.class);
		
		return responseData.getBody();
	}

	private String getDatalinkServerTableUrl(DatalinkServerEntity datalinkServerEntity) {
		String httpInfo = "";
		StringBuilder urlToReturn = new StringBuilder();
		
		if(datalinkServerEntity.getUse_ssl()){
			httpInfo = "https://";
		}else{
			httpInfo = "http://";
		}

		if(datalinkServerEntity.getPrivate_mode()){
			urlToReturn.append(httpInfo).append(datalinkServerEntity.getPrivate_ip_address()).append(":").append(datalinkServerEntity.getPrivate_web_port());
		} else{
			urlToReturn.append(httpInfo).append(datalinkServerEntity.getIp_address()).append(":").append(datalinkServerEntity.getPort());
		}
		
		urlToReturn.append("/DataLink/html").append(datalinkTableApiUrl);
		
		return urlToReturn.toString();
	}

	/**
	 * Each call creates a new template; the timeouts are in milliseconds.
	 */
	private static RestTemplate getRestTemplate() {
		HttpComponentsClientHttpRequestFactory factory = new HttpComponentsClientHttpRequestFactory();
	    factory.setConnectTimeout(1000);
	    factory.setReadTimeout(1000);
	    RestTemplate restTemplate = new RestTemplate(factory);
	    return restTemplate;
	}
}
