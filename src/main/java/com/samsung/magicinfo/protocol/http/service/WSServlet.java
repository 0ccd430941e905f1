/*
 * Serves SOAP web-service calls over HTTP POST: the servlet path selects a service context, and
 * the XML envelope comes either from the raw body or from the "start" part of a multipart/related
 * body. In the multipart case the other parts are saved as temp files and stored on the message
 * context. The envelope goes to ServiceController, whose reply is written with SOAPAction and
 * Approved headers. Any exception becomes a BasicException code, sent back as a SOAP fault
 * document with status 500. init must run first so WebServiceManager is configured and initialized
 * before requests arrive.
 */
package com.samsung.magicinfo.protocol.http.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.RequestUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.context.WebServiceContext;
import com.samsung.magicinfo.protocol.entity.DownloadFile;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.exception.WebServiceException;
import com.samsung.magicinfo.protocol.handlers.fault.FaultManager;
import com.samsung.magicinfo.protocol.http.InputStreamDataSource;
import com.samsung.magicinfo.protocol.manager.WebServiceManager;
import com.samsung.magicinfo.protocol.soap.ServiceController;
import com.samsung.magicinfo.protocol.util.DeviceModelInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.activation.DataSource;
import javax.mail.BodyPart;
import javax.mail.internet.MimeMultipart;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.oasisOpen.docs.wss.x2004.x01.oasis200401WssWssecuritySecext10.SecurityHeaderType;
import org.oasisOpen.docs.wss.x2004.x01.oasis200401WssWssecuritySecext10.UsernameTokenType;
import org.w3.x2003.x05.soapEnvelope.EnvelopeDocument;

public class WSServlet extends HttpServlet {

	/***********************************************************************************************
	 * Fields
	 ***********************************************************************************************/
	Logger logger=LoggingManagerV2.getLogger(WSServlet.class);

	private static final long serialVersionUID = 1L;
	
    /***********************************************************************************************
	 * Methods
	 ***********************************************************************************************/

	
	/**********************************************************
	 * init
	 * @throws ServletException
	 **********************************************************/
	public void init(ServletConfig config) throws ServletException {
		// Calling the base init first keeps the servlet's own getServletConfig and
		// getServletContext working.
		super.init(config);

		// Each init parameter overrides the WebServiceManager setting only when present; both
		// setters run before serviceInitialize, so any override is already in place when
		// initialization starts.
		String conf_path = config.getInitParameter("CONF_PATH");
		if(conf_path != null)	WebServiceManager.setServiceConfPath(conf_path);

		String service_descriptor = config.getInitParameter("SERVICE_DESCRIPTOR");
		if(service_descriptor != null)	WebServiceManager.setServiceDescName(service_descriptor);

		// The web application's root directory on disk is passed as the base for service
		// initialization.
		WebServiceManager.getInstance().serviceInitialize(config.getServletContext().getRealPath("/"));

		
	}

	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		String message=null;
		InputStream in=null;

		WebServiceContext webServiceCtx = null;
		try{
			WebServiceManager wsManager = WebServiceManager.getInstance();
			String serviceUrl = req.getServletPath();
			// A servlet path with no registered service throws SWS514, which the catch block turns
			// into a fault response.
			webServiceCtx = wsManager.getServiceContextFromUrl(serviceUrl, "SERVICE");
			if(webServiceCtx == null) {
				logger.error("There is no web service that matches with the url \""+serviceUrl+"\".");
				throw new WebServiceException(ExceptionCode.SWS514[0],ExceptionCode.SWS514[1],ExceptionCode.SWS514[2]);
			}
			
			// host null check
			String host = req.getHeader("Host");
			if (host == null) {
				logger.debug("Host is null.");
				resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				return;
			}
			
			
			// protocol check
			try {
				// The URL is built only to validate the scheme returned by RequestUtils joined
				// with the Host header, then discarded; if the URL constructor rejects the string,
				// the result is a bare 400.
				URL url = new URL(RequestUtils.getProtocolScheme(req)+host);
			} catch(MalformedURLException ex) {
				logger.debug("",ex);
				resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				return;
			}
			
			String contentType = req.getContentType();
			if(contentType.indexOf("multipart/related") !=-1){
				DataSource dataSource = new InputStreamDataSource(req.getInputStream(), "multipart/related");
				
				MimeMultipart mm = new MimeMultipart(dataSource);
				// msgContentId is the tail of the content type from "start=" onward, e.g.
				// start="<root>"; type=...; a part is the XML body when this tail contains that
				// part's first Content-ID.
				String msgContentId = contentType.substring(contentType.indexOf("start="));
				
				List<Integer> attachmentIndexes = new ArrayList<>();
				List<String> attachmentFilenames = new ArrayList<>();
				int xmlBodyIndex = -1;
				
				int count = mm.getCount();
				for(int i=0; i<count; i++) {
					BodyPart bp = mm.getBodyPart(i);
					String[] contentIds = bp.getHeader("Content-ID");
					// Parts without a Content-ID are skipped entirely; every other non-body part
					// becomes an attachment whose Content-ID doubles as its temp file name prefix.
					if(contentIds != null && contentIds.length > 0){
						if(msgContentId != null && msgContentId.indexOf(contentIds[0]) > -1) {
							xmlBodyIndex = i;
						} else {
							attachmentIndexes.add(i);
							attachmentFilenames.add(contentIds[0]);
						}
					}
				}
				
				// A missing body part raises a plain Exception, mapped to SWS501 below, while a
				// body with no attachments raises SWS510.
				if(xmlBodyIndex < 0) {
					throw new Exception("One of parts can not be found because start field in cotent-type does not match with one of the content-id.");
				} else {
					if(attachmentIndexes.size() <= 0) {
						logger.error("File part is null!");
						BasicException exception = new BasicException(ExceptionCode.SWS510[0], ExceptionCode.SWS510[1], ExceptionCode.SWS510[2]);
						throw exception;
					} else {
						in = mm.getBodyPart(xmlBodyIndex).getInputStream();
						// The text is trimmed, so a body of only whitespace counts as empty and
						// yields 204.
						message = messageStreamToString(in).trim();
						
						if(message == null || message.equals("")) {
							logger.debug("There is no content.");
							resp.setStatus(HttpServletResponse.SC_NO_CONTENT);
							return;
						}
						
						List<DownloadFile> attachmentList = new ArrayList<DownloadFile>();
						
						InputStream fin;
						// Each attachment is streamed to its own temp file; if saving one throws,
						// it is left out of the list and the loop continues with the next.
						for(int i=0; i<attachmentIndexes.size(); i++) {
							fin = null;
							try{
								fin = mm.getBodyPart(attachmentIndexes.get(i)).getInputStream();
								File file = saveAsFile(attachmentFilenames.get(i), fin);			
								DownloadFile downFile = new DownloadFile();
								downFile.setFile(file);
								downFile.setContentName(attachmentFilenames.get(i));
								// Every attachment records the whole multipart request content
								// type, not a per-part type.
								downFile.setContentType(contentType);
								downFile.setContentID(attachmentFilenames.get(i));
								attachmentList.add(downFile);
							}catch(Exception ex){
							}finally{
								if(fin != null){
									try{ fin.close(); }catch(Exception ignore){}
								}
							}
						}
						
						// Later processing reads the saved files from the message context under
						// WS_MIME_PROPERTY.
						webServiceCtx.getMessageContext().setProperty("WS_MIME_PROPERTY", attachmentList);
						
					}
				}
			} else if(contentType.indexOf("application/soap+xml") != -1 || 
					contentType.indexOf("text/xml") != -1) {
				in = req.getInputStream();
				message = messageStreamToString(in).trim();
				
			} else {
				resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				return;
			}
			
			// This runs after the body has already been read; a length of -1 means the length is
			// unknown (for example chunked transfer) and yields 400.
			if (req.getContentLength() == -1) {
				resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				return;
			}
			
			if(message == null || message.equals("")) {
				logger.debug("There has no contents.");
				resp.setStatus(HttpServletResponse.SC_NO_CONTENT);
				return;
			}
			
			// Only text starting with the XML declaration version "1.0" in double quotes is
			// accepted; anything else, including single quotes, fails with SWS501.
			if(message.startsWith("<?xml version=\"1.0\"") == false) {
				BasicException exception = new BasicException(ExceptionCode.SWS501[0], ExceptionCode.SWS501[1], ExceptionCode.SWS501[2]);
				throw exception;
			}

			ServiceController serviceManager = new ServiceController();
			String response = serviceManager.processService(webServiceCtx, message);
			
		    // Headers are added before any body is written, because they cannot change once the
		    // writer commits the response.
		    if (!webServiceCtx.isNullMessageContext()) {
		    	WSAddressInfo respAddressInfo = (WSAddressInfo) webServiceCtx.getMessageContext().getProperty("WS_ADDRESSINFO_PROPERTY");
		        if (respAddressInfo != null && respAddressInfo.getAction() != null) {
		        	resp.addHeader("SOAPAction", respAddressInfo.getAction());
		        	boolean nonApproval = false;
		        	String device_sn = respAddressInfo.getDeviceSN();
		    
		        	MonitoringManager dashboardMgr = MonitoringManagerImpl.getInstance();
		        	// Approved is "Yes" when getApprovalStatus returns true for the device serial
		        	// from the response address info, otherwise "No".
		        	if(dashboardMgr.getApprovalStatus(device_sn)) {
		        		nonApproval = true;
		        	}
		        	String strApproval = nonApproval ? "Yes" : "No";
		        	resp.addHeader("Approved", strApproval);
		        	
		        }
		     }
			
			// A reply containing ":Fault>", e.g. "</soap:Fault>", is still sent as the body but
			// with status 500.
			if(response !=null && response.indexOf(":Fault>") > -1){
				logger.debug("Fault Document.");
				resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
			
			// A null or empty reply leaves the body empty and the status at its default.
			if(response != null && !response.equals("")){
				resp.setContentType("application/soap+xml; charset=\"utf-8\"");
				PrintWriter out = resp.getWriter();
				out.println("<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"yes\"?>\n" + response);
				out.close();
			}
			
		} catch(Exception e) {
			logger.error("[MagicInfo_WSServlet] error! " + e.getMessage());
			BasicException exception = null;
			// BasicException keeps its own code, IOException maps to SWS510 and every other
			// exception to SWS501.
			if(e instanceof BasicException) {
				exception = (BasicException)e;
			} else if(e instanceof IOException) {
				exception = new BasicException(ExceptionCode.SWS510[0], ExceptionCode.SWS510[1], ExceptionCode.SWS510[2]);
			} else {
				exception = new BasicException(ExceptionCode.SWS501[0], ExceptionCode.SWS501[1], ExceptionCode.SWS501[2]);
			}
			WSAddressInfo addressInfo = null;
			// Address info is read only when a context with a message context exists, so a failed
			// service lookup builds a fault with null address info.
			if(webServiceCtx != null && webServiceCtx.getMessageContext() != null) {
				addressInfo = (WSAddressInfo) webServiceCtx.getMessageContext().getProperty("WS_ADDRESSINFO_PROPERTY");
			}
			FaultManager faultMgr = new FaultManager(exception);
			EnvelopeDocument env = faultMgr.createFaultDocument(addressInfo);
			String response = env.toString();
		
			resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			resp.setContentType("application/soap+xml; charset=\"utf-8\"");
			PrintWriter out = resp.getWriter();
			out.println("<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"yes\"?>\n" + response);
			out.close();
		}
	}

	
	/*********************************************************
	* isValidDevice
	*********************************************************/
	public boolean isValidDevice( String message ) throws BasicException {
		try{
			EnvelopeDocument envelopeDocument =  EnvelopeDocument.Factory.parse(message);
			SecurityHeaderType securityHeader = envelopeDocument.getEnvelope().getHeader().getSecurity();
			UsernameTokenType userToken = securityHeader.getUsernameToken();
			String username = userToken.getUsername().getStringValue();

			String deviceModelCode = DeviceModelInfo.getDeviceModelCode(username);
	
			if( deviceModelCode!= null && !deviceModelCode.equals("Default") ) return true;
			else return false;
		}catch(Exception e){
			throw new BasicException( ExceptionCode.SWS501[0],ExceptionCode.SWS501[1],ExceptionCode.SWS501[2]);
		}
	}


	private File saveAsFile(String filePartName, InputStream in) throws IOException {
		File file = null;
		try {
			String uniqueFilePath = makeUniqueFilePath(filePartName);
			// The traversal checker must return the generated path unchanged; any rewrite rejects
			// the part with an IOException.
			String validatedFilePath = SecurityUtils.directoryTraversalChecker(uniqueFilePath, null);
            if (!validatedFilePath.equals(uniqueFilePath)) {
                throw new IOException("Invalid file path detected: " + uniqueFilePath + " -> " + validatedFilePath);
            }
            
            // The default cap is 5 * 1024 * 1024 * 1000 = 5,242,880,000 bytes. A
            // maxInputStreamSize config value replaces it, and a missing, blank or unparsable
            // value keeps it.
            long MAX_SIZE = 5L * 1024 * 1024 * 1000;
            
            try {
                String configValue = CommonConfig.get("maxInputStreamSize");
                if (configValue != null && !configValue.trim().isEmpty()) {
                    MAX_SIZE = Long.parseLong(configValue.trim());
                    logger.info("Successfully loaded maxInputStreamSize from config: {}", MAX_SIZE);
                } else {
                    logger.warn("maxInputStreamSize config is null or empty, using default value: {}", MAX_SIZE);
                }
            } catch (ConfigException e) {
                logger.error("Failed to load maxInputStreamSize from config, using default value: " + MAX_SIZE, e);
            } catch (NumberFormatException e) {
                logger.error("Invalid maxInputStreamSize format in config, using default value: " + MAX_SIZE, e);
            }
            
            Path tempFile = Paths.get(validatedFilePath);
            long size = 0;
            byte[] buffer = new byte[1024];
			int bytesRead;
			try (OutputStream content = Files.newOutputStream(tempFile)) {
				// The running total is checked before each chunk is written, so the file never
				// exceeds the cap; with a cap of 1000, a first read of 1024 bytes throws before
				// anything is written.
				while ((bytesRead = in.read(buffer)) != -1) {
				    size += bytesRead;
				    if(size > MAX_SIZE) {
				        throw new IOException("InputStream size exceeds the maximum allowed size: " + MAX_SIZE + " bytes");
				    }
				    content.write(buffer, 0, bytesRead);
				}
			} catch (IOException e) {
				// A partial file is removed on any write failure, including an exceeded cap,
				// before the error is rethrown.
				Files.deleteIfExists(tempFile);
				throw e;
			}
			
			file = tempFile.toFile();
		} catch (Exception e) {
			logger.error("[MagicInfo_WSServeltFileUpload] NIO write Exception! fileName : " + filePartName + " e : " + e.getMessage());
			throw new IOException(e.getMessage()); 
		}

		return file;
	}
	
	/**
	 * Builds "<tmpdir>/<name>_<millis>" and recurses until no file exists at that path, so two
	 * calls within the same millisecond retry until the clock moves on.
	 */
	private String makeUniqueFilePath(String filePartName) {
		String path = System.getProperty("java.io.tmpdir")+File.separator+filePartName+"_"+String.valueOf(System.currentTimeMillis());
		File f = SecurityUtils.getSafeFile(path);
		if(f.exists()) {
			return makeUniqueFilePath( filePartName );
		}
		return path; 
	}
	
	/**
	 * Builds the same temp path pattern as makeUniqueFilePath but without the existence check.
	 */
	private String getFilePath(String filePartName){
		return System.getProperty("java.io.tmpdir")+File.separator+filePartName+"_"+String.valueOf(System.currentTimeMillis());
	}

	private String messageStreamToString(InputStream in){
		// Lines are joined with line breaks and decoded as UTF-8; a read
		// error is logged and whatever was read so far is returned.
		BufferedReader br = new BufferedReader( new InputStreamReader(in, StandardCharsets.UTF_8));
		StringBuilder message = new StringBuilder();
		String line=null;
		try{
			while ((line = br.readLine()) != null) {
				// Every line, including the last, gets a trailing newline; callers remove it with
				// trim.
				message.append(line).append('\n');
			}
		}catch(IOException e){
			logger.error("[MagicInfo_WSServlet] IOException "+e.getMessage());
		}finally{
			try{
				if (br != null)
					br.close();
			}catch(IOException ie){
				logger.error("",ie);
			}
		}
		return message.toString();
	}

}
