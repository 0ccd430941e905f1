/*
 * Fetches the list of data tables from a DataLink server and records each usable table through
 * DatalinkServerImpl. updateDatalinkServerTable builds the request URL from the server entity and
 * picks the plain or TLS fetch helper by the use_ssl flag. It then unmarshals the XML body with
 * JAXB into DatalinkTableItemList and adds one row per item. The plain helper uses the
 * short-timeout RestTemplate from getRestTemplate. The TLS helper assembles its own client, whose
 * server certificate check uses a keystore named in the configuration.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerEntity;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerTableEntity;
import com.samsung.magicinfo.framework.setup.entity.DatalinkTableItemList;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import io.netty.handler.timeout.ReadTimeoutException;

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
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

public class DatalinkServerManager {

	// Logging
	protected static Logger logger = LoggingManagerV2.getLogger(DatalinkServerManager.class);

	/**
	 * Returns a status word: "fail_to_connect", "empty" when the body or its item list is missing
	 * or has no entries, otherwise "success". XML and JAXB errors are only logged, so a body that
	 * cannot be parsed still ends in "success". Errors on the HTTP path are not caught here and
	 * reach the caller.
	 */
	public static String updateDatalinkServerTable(DatalinkServerEntity datalinkServer) throws ResourceAccessException, ReadTimeoutException {
		DatalinkServerImpl dlsDao = DatalinkServerImpl.getInstance();
		String getDatalinkTableAPI = "getDataTableList.do";
		String https = datalinkServer.getUse_ssl()==true? "https://" : "http://";
		String url = null;
		String body = null;

		if(datalinkServer.getPrivate_mode()){
			url = https + datalinkServer.getPrivate_ip_address() + ":" + datalinkServer.getPrivate_web_port() + "/DataLink/html/" +getDatalinkTableAPI;
		} else {
			url = https + datalinkServer.getIp_address() +":" +datalinkServer.getPort() +"/DataLink/html/"+getDatalinkTableAPI;
		}

		// One entity is reused for every item; each of the five fields set below is rewritten
		// before every add, so none of them carries over from an earlier item.
		DatalinkServerTableEntity dlkTableEntity = new DatalinkServerTableEntity();
		// Built before the branch but used only by the plain HTTP path; the HTTPS helper builds
		// its own client.
		RestTemplate restTemplate = getRestTemplate();

		if(datalinkServer.getUse_ssl()) {
			body = updateDatalinkHttps(url);
		}else {
			body = updateDatalinkHttp(restTemplate,url);
		}

		if(body == "fail_to_connect") {
			return "fail_to_connect";
		}else if(body == null || body.isEmpty() || body == "") {
			return "empty";
		}

		try {
			JAXBContext jaxbContext = null;

			jaxbContext = JAXBContext.newInstance(DatalinkTableItemList.class);
			Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();

			try {
				// The typed unmarshal binds the root element to DatalinkTableItemList whatever its
				// element name, reading through a stream reader from the shared DocumentUtils
				// factory.
				XMLStreamReader reader = DocumentUtils.getXMLInputFactoryInstance().createXMLStreamReader(new StringReader(body));
				JAXBElement<DatalinkTableItemList> datalinkTableItemList = jaxbUnmarshaller.unmarshal(reader, DatalinkTableItemList.class);
				if(datalinkTableItemList == null || datalinkTableItemList.getValue() == null || datalinkTableItemList.getValue().getItem()== null) {
					return "empty";
				}
				int itemlistSize  = datalinkTableItemList.getValue().getItem().size();
				if(itemlistSize>0){
					for (int i = 0; i < itemlistSize; i++) {
						String serviceName = datalinkTableItemList.getValue().getItem().get(i).getSvrcName();
						String dynaName    = datalinkTableItemList.getValue().getItem().get(i).getDynaName();
						String tableName   = datalinkTableItemList.getValue().getItem().get(i).getName();
						// An item with no service name counts as a data view and takes its table
						// name as service name; e.g. svrcName null, name T1, dynaName D1 gives
						// is_dataView true and service_name T1.
						Boolean isDataView = (serviceName == null);
						try {
							// Items lacking a dyna name or a table name are skipped without
							// logging.
							if (dynaName != null && tableName != null) {
								dlkTableEntity.setIs_dataView(isDataView);
								dlkTableEntity.setServer_name(datalinkServer.getServer_name());
								serviceName = (serviceName != null)?serviceName:tableName;
								dlkTableEntity.setService_name(serviceName);
								dlkTableEntity.setTable_name(tableName);
								dlkTableEntity.setDyna_name(dynaName);
								dlsDao.addDatalinkTableInfo(dlkTableEntity);
							}
						} catch (SQLException e) {
							// A failed insert is logged and the loop goes on, so one bad row does
							// not stop the rest.
							logger.error("Error in method updateDatalinkServerTable " + e.getMessage());
						}
					}
				}
				else {
					return "empty";
				}
			} catch (XMLStreamException | FactoryConfigurationError e) {
				logger.error("Error in method updateDatalinkServerTable Unmarshall xml XMLStreamException" +e.getMessage());
			}

		} catch (JAXBException e1) {
			logger.error("Error in method updateDatalinkServerTable Unmarshall xml JAXBException " + e1.getMessage());
		}

		return "success";
	}

	/**
	 * Sends a GET asking for UTF-8 text and returns the body as is; exceptions from exchange, such
	 * as ResourceAccessException after the 1000 ms limits, propagate to the caller.
	 */
	private static String updateDatalinkHttp(RestTemplate restTemplate, String url) throws ResourceAccessException, ReadTimeoutException{
		HttpHeaders headers = new HttpHeaders();
		headers.set("Accept", "text/plain;charset=utf-8");
		HttpEntity<String> entity = new HttpEntity<String>(headers);
		ResponseEntity<String> responseData = restTemplate.exchange(url, HttpMethod.GET, entity, String.class);
		return responseData.getBody();
	}

	/**
	 * Builds a one-off TLS client for this single request and returns the response body. Every
	 * exception is caught and logged, leaving the initial body so the caller's isEmpty check
	 * yields "empty". Unlike the plain path, no connect or read timeout is set here.
	 */
	private static String updateDatalinkHttps(String datalinkUrl) throws ResourceAccessException, ReadTimeoutException{
		String body = new String();
		HttpHeaders headers = new HttpHeaders();
		headers.set("Accept", "text/plain;charset=utf-8");
		HttpEntity<String> entity = new HttpEntity<String>(headers);
		try {
			URL url = new URL(datalinkUrl);
			HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();

			conn.setHostnameVerifier(new HostnameVerifier() {
				@Override
				public boolean verify(String hostname, SSLSession session) {
					return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
				}
			});

			SSLContext context = SSLContext.getInstance("TLS");

			// Holds one trust manager: the client-chain checks have empty bodies, and the
			// server-chain checks are decided by a trust manager built from the configured
			// keystore.
			TrustManager[] trustAllCerts = new TrustManager[]{

					new X509ExtendedTrustManager()
					{
						@Override
						public void checkClientTrusted(X509Certificate[] x509Certificates, String s)
								throws CertificateException
						{
							/* Needs for implementations */
						}
						@Override
						public void checkClientTrusted(X509Certificate[] x509Certificates, String s, Socket socket)
								throws CertificateException
						{
							/* Needs for implementations */
						}

						@Override
						public void checkClientTrusted(X509Certificate[] x509Certificates, String s, SSLEngine sslEngine)
								throws CertificateException
						{
							/* Needs for implementations */
						}

						// The SSLEngine and Socket variants both route to the two-argument check,
						// so every handshake path uses the same keystore test.
						@Override
						public void checkServerTrusted(X509Certificate[] x509Certificates, String s, SSLEngine sslEngine)
								throws CertificateException
						{
							checkServerTrusted(x509Certificates, s);
						}

						@Override
						public void checkServerTrusted(X509Certificate[] x509Certificates, String s, Socket socket)
								throws CertificateException
						{
							checkServerTrusted(x509Certificates, s);
						}

						@Override
						public void checkServerTrusted(X509Certificate[] chain, String authType)
								throws CertificateException
						{
							// The path and password come from CommonConfig and the file is
							// reloaded on every server check, so a changed file at that path is
							// picked up by the next handshake.
							FileInputStream fis = null;
							try {
								String keyStoreIdentityPath = "";
								String keyStoreIdentityPassword = "";

								keyStoreIdentityPath = CommonConfig.get("keystore.identity.path");
								keyStoreIdentityPassword = CommonConfig.get("keystore.identity.password");

								KeyStore trustStore = KeyStore.getInstance("JKS");
								fis = new FileInputStream(keyStoreIdentityPath);
								trustStore.load(fis, keyStoreIdentityPassword.toCharArray());

								fis.close();

								// The platform's default algorithm is initialised with the loaded
								// store, and its first manager decides on the chain; a rejected
								// chain throws CertificateException and aborts the handshake.
								TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
								tmf.init(trustStore);
								TrustManager[] tms = tmf.getTrustManagers();
								((X509TrustManager) tms[0]).checkServerTrusted(chain, authType);
							} catch(KeyStoreException e) {
								// Every load failure is rethrown as CertificateException, so a
								// missing or unreadable keystore fails the handshake.
								logger.error("External Server Monitoring - KeyStore Exception");
								throw new CertificateException(e);
							} catch(NoSuchAlgorithmException e) {
								logger.error("External Server Monitoring - No Such Algorithm Exception");
								throw new CertificateException(e);
							} catch(IOException e) {
								logger.error("External Server Monitoring - Input Output Exception");
								throw new CertificateException(e);
							} catch(ConfigException e) {
								logger.error("", e);
								throw new CertificateException(e);
							}finally
							{
								// This close covers a load that throws before the earlier close; a
								// second close on FileInputStream does nothing.
								try {
									if (fis != null) {
										fis.close();
									}
								} catch (IOException e) {
									logger.error("External Server Monitoring - FIS IOException");
								}
							}
						}

						@Override
						public X509Certificate[] getAcceptedIssuers()
						{
							return null;
						}
					}
			};

			// Null key managers mean no client certificate is offered; a null SecureRandom lets
			// the platform pick its default source.
			context.init(null, trustAllCerts, null);

			SSLConnectionSocketFactory csf = new SSLConnectionSocketFactory(context);

			Registry<ConnectionSocketFactory> registry =  RegistryBuilder.<ConnectionSocketFactory>create()
					.register("http", new PlainConnectionSocketFactory())
					.register("https", csf)
					.build();

			PoolingHttpClientConnectionManager cm = new PoolingHttpClientConnectionManager(registry);
			cm.setMaxTotal(100);

			CloseableHttpClient httpClient = HttpClients.custom()
					.setSSLSocketFactory(csf)
					.setConnectionManager(cm)
					.build();


			HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();
			requestFactory.setHttpClient(httpClient);

			RestTemplate restTemplate = new RestTemplate(requestFactory);

			ResponseEntity<String> response = restTemplate.exchange(datalinkUrl, HttpMethod.GET, entity, String.class);
			body = response.getBody();
		} catch (Exception e) {
			logger.error("updateDatalinkHttps error : " + e.getMessage());
		}
		return body;
	}

	/**
	 * Used only for plain HTTP; the 1000 ms connect and read limits make an unreachable or slow
	 * server fail within about a second per phase.
	 */
	private static RestTemplate getRestTemplate() {
		HttpComponentsClientHttpRequestFactory factory = new HttpComponentsClientHttpRequestFactory();
		factory.setConnectTimeout(1000);
		factory.setReadTimeout(1000);

		RestTemplate restTemplate = new RestTemplate(factory);
		return restTemplate;
	}
}
