/*
 * Wraps a commons-httpclient HttpClient to send a POST or GET, either with a plain body or as a
 * multipart/related SOAP message with file attachments. The constructor builds a pooled client. It
 * reads the SSL choice from the given config map and the keystore locations from CommonConfig.
 * Callers must call createPost or createGet first, which stores the method in a field, then
 * optionally set headers, a body, retries and timeouts. A send method then executes the request,
 * keeps the response body and releases the connection. The post, get and response fields are
 * overwritten on each call, so an instance holds one pending request at a time.
 */
package com.samsung.magicinfo.protocol.http.client;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.entity.DownloadFile;
import com.samsung.magicinfo.protocol.http.client.multipart.FilePart;
import com.samsung.magicinfo.protocol.http.client.multipart.MultipartRequestEntity;
import com.samsung.magicinfo.protocol.http.client.multipart.Part;
import com.samsung.magicinfo.protocol.http.client.multipart.StringPart;
import com.samsung.magicinfo.protocol.security.http.ssl.AuthSSLProtocolSocketFactory;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.util.EncodingUtil;
import org.apache.logging.log4j.Logger;

public class HTTPClient {

	private Logger logger = LoggingManagerV2.getLogger(HTTPClient.class);

	private String strUrl;
	/**
	 * Body of the last response, set by both send methods and returned by getResponseBody.
	 */
	private String strResBody;

	/**
	 * Set by createPost and used by every POST helper. sendPostMultiPartRequest returns null when
	 * it is unset; the other helpers need createPost to have run first.
	 */
	private PostMethod post;
	private GetMethod get;
	private HttpClient httpclient;
	private MultiThreadedHttpConnectionManager connectionManager;

	/**
	 * When true, createPost and createGet route the request through a client-certificate HTTPS
	 * socket factory; it comes from the config or from setSecurityMode.
	 */
	private boolean ssl = false;
	private String identityKeyStorePath;
	private  String identityKeyStorePass;
	private String trustKeyStorePath;
	private String trustKeyStorePass;
	private Map config;
	
	public HTTPClient(Map config) {
		this.config = config;
		connectionManager = new MultiThreadedHttpConnectionManager();
		HttpConnectionManagerParams params = new HttpConnectionManagerParams();

		// no limit on connections
		params.setDefaultMaxConnectionsPerHost(Integer.MAX_VALUE);
		// Integer.MAX_VALUE on both limits means the pool never makes a request wait for a free
		// connection.
		params.setMaxTotalConnections(Integer.MAX_VALUE);

		connectionManager.setParams(params);
		httpclient = new HttpClient(connectionManager);

		// A failure while reading settings is logged and swallowed, so the object is still built,
		// with any keystore fields not yet read left null.
		try {
			//read config.
			if (config != null && "SSL".equals(config.get("SECURITY_MODE"))) {
				ssl = true;
			}

			identityKeyStorePath = CommonConfig.get("keystore.identity.path");
			identityKeyStorePass = CommonConfig.get("keystore.identity.password");
			trustKeyStorePath = CommonConfig.get("keystore.trust.path");
			trustKeyStorePass = CommonConfig.get("keystore.trust.password");
		} catch (Exception e) {
			logger.error("", e);
		}
	}

	/**
	 * Only methods created after this call see the new mode, because createPost and createGet read
	 * the flag when they build the method.
	 */
	public void setSecurityMode(boolean mode) {
		ssl = mode;
	}

	/**
	 * 첨부 파일(및 message)을 multipart/related POST로 보낸다
	 * 
	 * @param attachmentList
	 * @param message
	 * @param charset
	 */
	public String sendPostMultiPartRequest(ArrayList attachmentList, String message, String charset) throws Exception {
	
		// Returns null without sending when createPost has not been called.
		if (post == null) return null;
		
		String multipartBoundary = EncodingUtil.getAsciiString(MultipartRequestEntity
				.generateMultipartBoundary());
		
		HttpMethodParams params = post.getParams();

		// to boundary
		params.setParameter("http.method.multipart.boundary", multipartBoundary);
		
		// to content type
		String startString = "__RMS__"
				+ String.valueOf(System.currentTimeMillis()) + "__SOAP__";
		// The start parameter names the SOAP part and matches the StringPart name below, e.g.
		// start=__RMS__<millis>__SOAP__.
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
		
		try {
			Part[] parts = null;
			int index = 0;
			//message can be null when mime has only one attachment(attachmentList.size() == 1)
			if(message!=null)
			{
				// The message takes slot 0 and the files follow: a message plus two attachments
				// gives an array of three, with the files at 1 and 2.
				parts = new Part[attachmentList.size() + 1];
				parts[index++] = new StringPart(startString, message, charset);
			} 
			else
			{
				parts = new Part[attachmentList.size()];
			}
			

			for (int i = 0; i < attachmentList.size(); i++) {
				DownloadFile downFile = (DownloadFile) attachmentList.get(i);
				String name = downFile.getContentID();
				File file = downFile.getFile();
				String contentType = downFile.getContentType();
				// Each file part is named by the attachment's content ID.
				parts[index++] = new FilePart(name, file, contentType, charset);
			}
			MultipartRequestEntity mulReq = new MultipartRequestEntity(parts,
					post.getParams());

			post.setRequestEntity(mulReq);

			// The status code is only logged; a non-2xx response still has its body stored and
			// returned.
			int result = httpclient.executeMethod(post);

			strResBody = post.getResponseBodyAsString();

			logger.debug("Response status code: " + result);
			
		} finally {

			// WS_SEC 모드이고 첨부 정책이 NONE이 아니면 첫 번째 첨부 파일 삭제
			if (config != null) {
				// This runs in finally, so the first attachment's file is deleted even when
				// sending throws.
				String security_mode = (String) config.get("SECURITY_MODE");
				String ws_sec_attachment_policy = (String) config.get("WS_SEC_ATTACHMENT_POLICY");

				if (security_mode != null && ws_sec_attachment_policy != null && security_mode.equals("WS_SEC") && !ws_sec_attachment_policy.equals("NONE")) {
					DownloadFile downFile = (DownloadFile) attachmentList.get(0);
					if (!downFile.getFile().delete()) {
						logger.error("file delete fail");
					}
				}
			}

			// to release
			post.releaseConnection();
		}
		
		return strResBody;
	}	

	/**
	 * post method를 보낸다 . getResponseBody()로 response XML을 받을 수 있다
	 */
	public String sendPostRequest() throws Exception {
		
		try {
			// Sends whatever entity and headers were set on post beforehand, e.g. through
			// setPostBody and addHeaderPOST.
			int result = httpclient.executeMethod(post);

			strResBody = post.getResponseBodyAsString();

			logger.debug("Response status code: " + result);
			

		} finally {
			
			// to release
			post.releaseConnection();
		}
		
		return strResBody;
	}	
	
	public void createGet(String url) {
		strUrl = url;

		if (ssl) {
				URL addUrl;
				try {
					addUrl = new URL(url);
					int port = 443;
					if (addUrl.getPort() != -1) {
						port = addUrl.getPort();
					}
					Protocol authhttps = new Protocol("https", new AuthSSLProtocolSocketFactory(this.identityKeyStorePath, this.identityKeyStorePass, this.trustKeyStorePath, this.trustKeyStorePass), port);

					// registerProtocol replaces the JVM-wide https protocol, so the change reaches
					// other HttpClient users in the process too.
					Protocol.registerProtocol("https", authhttps);
					httpclient.getHostConfiguration().setHost(addUrl.getHost(), port, authhttps);
					// Host and port now come from the host configuration, so the method is given
					// only the path.
					get = new GetMethod(addUrl.getPath());	
				} catch (MalformedURLException e) {

				}
			
		} else {
			get = new GetMethod(strUrl);
		}

		// User-Agent is set to the running JVM's version string.
		get.setRequestHeader("User-Agent", System.getProperty("java.vm.version"));
	}

	public void createPost(String url) {
		strUrl = url;

		// Same HTTPS setup as createGet, but it builds post instead of get.
		if (ssl) {
				URL addUrl;
				try {
					addUrl = new URL(url);
					int port = 443;
					if (addUrl.getPort() != -1) {
						port = addUrl.getPort();
					}
					Protocol authhttps = new Protocol("https", new AuthSSLProtocolSocketFactory(this.identityKeyStorePath, this.identityKeyStorePass, this.trustKeyStorePath, this.trustKeyStorePass), port);

					Protocol.registerProtocol("https", authhttps);
					httpclient.getHostConfiguration().setHost(addUrl.getHost(), port, authhttps);
					post = new PostMethod(addUrl.getPath());
					
				} catch (MalformedURLException e) {

				}
			
		} else {
			post = new PostMethod(url);
		}

		post.setRequestHeader("User-Agent", System.getProperty("java.vm.version"));
		
	}

	public void setPostBody(String body) throws Exception {
		// Replaces any entity already set on post.
		post.setRequestEntity(new StringRequestEntity(body));
	}

	public void addHeaderPOST(String strName, String strValue) {
		post.addRequestHeader(strName, strValue);
	}

	public String getResponseBody() {
		return strResBody;
	}

	public void setPostRetryCount(int count) {
		// count is the number of retries; false means a request that was already fully sent is not
		// retried.
		post.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler(count, false));
	}
	
	/**
	 * Set the timeout until a connection is established, in seconds.
	 * @param newTimeout
	 */
	public void setConnectionTimeout(int newTimeout) {
		// Seconds are converted to milliseconds, e.g. 30 becomes 30000. It is set on the shared
		// connection manager, so it applies to every method of this client.
		httpclient.getHttpConnectionManager().getParams().setConnectionTimeout(newTimeout*1000);
	}
	
	/**
	 * Set the timeout for waiting for data, in seconds.
	 * @param soTimeout
	 */
	public void setSoTimeout(int soTimeout) {
		// Same conversion: 60 gives a 60000 ms read timeout.
		httpclient.getHttpConnectionManager().getParams().setSoTimeout(soTimeout*1000);
	}
}
