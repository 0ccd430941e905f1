/*
 * Saves loop-out data that a device pushes to the server into the device database. doPost reads
 * the deviceId header and parses each body line as one JSON DeviceLoopOutEntity. It stamps each
 * entity with that device id and type "MDC", then updates the existing record if one was found for
 * the pair, or inserts a new one otherwise. GET requests are accepted and do nothing. Failures are
 * only logged.
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceLoopOutEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;

public class DeviceLoopOutServlet extends HttpServlet{

	private static final long serialVersionUID = 3189844470867686329L;
	
	private Logger logger = LoggingManagerV2.getLogger(DeviceLoopOutServlet.class);

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	}
	
	//LOOP OUT 모듈의 MDC서버 Polling URL 을 통해, PUSH되는 URL 정보를  MDC DB에 저장
	//INPUT : deviceId header, JSON body
	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		ObjectMapper mapper = new ObjectMapper();
		// Must run before getReader, because the servlet API ignores a request encoding set after
		// the body reader has been obtained.
		request.setCharacterEncoding("UTF-8");
				
		String device_id = request.getHeader("deviceId");		
		logger.info("[Device LOOP OUT] -- DEVICE_ID: "+ device_id);
		DeviceLoopOutEntity dleinfo = new DeviceLoopOutEntity();
		DeviceInfo deviceInfoMgr = DeviceInfoImpl.getInstance();		
		StringBuffer jb = new StringBuffer();
		String line = null;
		boolean isExist=false;
		
		try {
			List<DeviceLoopOutEntity> etcDeviceList = deviceInfoMgr.selectExtDeviceInfo(device_id,"MDC");			
			// The existence check runs once, before the body is read, so a body with several lines
			// and no earlier record causes one insert per line.
			if(etcDeviceList !=null && etcDeviceList.size()>0 ) isExist=true;
		    BufferedReader reader = request.getReader();
		    while ((line = reader.readLine()) != null) {
		      jb.append(line);	
		      System.out.println(line);
		      // Each line must hold a complete JSON object on its own; an object spread over
		      // several lines fails to parse, and the exception handler catches it.
		      dleinfo = mapper.readValue(line.toString(), DeviceLoopOutEntity.class);		      
		      dleinfo.setDevice_id(device_id);
		      dleinfo.setType("MDC");
		      
		      if(isExist){
		    	  deviceInfoMgr.updateExtDeviceInfo(dleinfo);
		    	  logger.info("[Device LOOP OUT] -- DB UPDATE");		    	  
		      }
		      else{
		    	  deviceInfoMgr.insertExtDeviceInfo(dleinfo);
		    	  logger.info("[Device LOOP OUT]-- DB INSERT");
		      }
		      logger.info("[Device LOOP OUT] SUCCESS");
		      // Written once per body line, so a two-line body answers "SUCCESSSUCCESS", and an
		      // empty body gets an empty 200 response.
		      response.getWriter().print("SUCCESS");
		    }		    
		} catch (Exception e) {			
			// The client gets no error status or message here; any "SUCCESS" text already written
			// for earlier lines remains in the response.
			logger.error("",e);
		}				
	}
}
