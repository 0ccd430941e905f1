/*
 * Relays a call to a stored datalink server and streams that server's answer back to the client.
 * getMakeUrl looks up the server named by the serverName parameter and builds its request URL.
 * doPost then sends every incoming header and the request body to that URL as a POST and copies
 * the reply back line by line. GET requests go through the same path. A failure at any step
 * returns status 600 with the exception text, and the finally block closes both streams and the
 * connection.
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerEntity;
import com.samsung.magicinfo.framework.setup.manager.DatalinkServer;
import com.samsung.magicinfo.framework.setup.manager.DatalinkServerImpl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;

public class DataLinkOpenApiServlet extends HttpServlet {
	
	static final long serialVersionUID = 5584660414148393423L;
	
	private static Logger logger = LoggingManagerV2.getLogger(DataLinkOpenApiServlet.class);
	
	// GET Method
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    	
    	// Delegates to doPost, so a GET is also forwarded upstream as a POST with the same headers
    	// and parameters.
    	doPost(request, response);
    }
    
    // POST Method
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
    	BufferedReader in = null;
		OutputStreamWriter out = null;
		HttpURLConnection conn = null;
		String line = null;
    	
    	try {
    		// 1. DataLink Server 정보 조회
    		String serverName = request.getParameter("serverName");
    		logger.info("[server name] " + serverName);
    		
    		// If the lookup fails with SQLException, this is an empty string, and new URL("") then
    		// throws MalformedURLException, which ends in the 600 response below.
    		String hostName = getMakeUrl(serverName); 
    		logger.info("[datalink server] " + hostName);
        		
    		// 2. DataLink Open API 호출. 
    		URL url = new URL(hostName);
    		conn = (HttpURLConnection)url.openConnection();
    		conn.setRequestMethod("POST");
    		// Needed before getOutputStream is called; without it HttpURLConnection refuses to
    		// give an output stream for the body.
    		conn.setDoOutput(true);
    		
    		// 3. Datalink-key header 정보 전송
    		Enumeration headerParams = request.getHeaderNames();
    		while(headerParams.hasMoreElements()) {
    			String headerName = (String)headerParams.nextElement();
    			String headerValue = request.getHeader(headerName);
    			conn.setRequestProperty(headerName, headerValue);
    			logger.info("[Datalink OpenAPI ByPASS Header] " + headerName);
    		}
    		
    		// Set after the header loop so it replaces any Content-Type copied from the client;
    		// every forwarded body is labelled UTF-8 JSON.
    		conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
    		conn.connect();
    		
    		// 4. Data json body 정보 전송
    		out = new OutputStreamWriter(conn.getOutputStream(), Charset.forName("UTF-8"));
    		BufferedWriter bw = new BufferedWriter(out);
    		
    		// readLine strips line terminators and none are written back, so a multi-line body
    		// reaches the datalink server as its lines joined together.
    		while((line = request.getReader().readLine()) != null) {
    			logger.info("[Datalink OpenAPI ByPASS Body] " + line);
    			bw.write(line);
    		}
    		
    		bw.flush();
    		bw.close();
    			
    		// 5. Datalink Open API 호출. 결과 Data 전송
    		Charset charset = Charset.forName("UTF-8");
    		in = new BufferedReader(new InputStreamReader(conn.getInputStream(), charset));
    			
    		line = null;
    		response.setCharacterEncoding("UTF-8");
    		PrintWriter writer = response.getWriter();
    			
    		while((line = in.readLine()) != null) {
    			logger.info("[Datalink OpenAPI ByPASS Result] " + line);
    			writer.println(line);
    		}
    		
    		writer.flush();
    		writer.close();
    	} catch (Exception e) {
    		// Any exception from the lookup, the connection or either stream copy lands here; 600
    		// is a non-standard status carrying the exception's toString as its message.
    		response.sendError(600, e.toString());
    		logger.error(e.getStackTrace());
    	} finally {
    		//close the web stream
    		try {
    			if(in != null){
    				in.close();
        			in = null;
    			}
    		} catch (Exception ex) { 
    			logger.error("", ex);
    		}
    		
    		//close the writer
    		try {
    			if(out != null){
    				out.close();
    				out = null;
                }
    		} catch (Exception ex) { 
    			logger.error("", ex);
    		}
    		
    		//disconnect the HttpURLConnection
    		if(conn != null) {
    			conn.disconnect();
    		}
    	}
    }
    
    public String getMakeUrl(String serverName) {
    	
    	DatalinkServer datalinkServerInfo = DatalinkServerImpl.getInstance(); 
    	
    	StringBuffer url = new StringBuffer("");
    	
    	try {
    		DatalinkServerEntity datalinkServer = datalinkServerInfo.getDatalinkServerInfo(serverName);

	    	if (datalinkServer.getUse_ssl()) {
	    		url.append("https");
	    	} else {
	    		url.append("http");
    		}
   		
	    	if(datalinkServer.getPrivate_mode() != null && datalinkServer.getPrivate_mode() ) {
	    		url.append("://" + datalinkServer.getPrivate_ip_address() +  ":" + datalinkServer.getPrivate_web_port() +"/DataLink/html/reqDlkData.do");
	    	}
	    	else{
	    		url.append("://" + datalinkServer.getIp_address() +  ":" + datalinkServer.getPort() +"/DataLink/html/reqDlkData.do");
	    	}
    	} catch (SQLException ex) {
    		logger.error("", ex);
    	} 
    	
    	return url.toString();    	
	}
}
