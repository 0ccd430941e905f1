package com.samsung.magicinfo.openapi.impl;

import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.openapi.interfaces.OpenServiceGrabber;
import com.samsung.magicinfo.openapi.interfaces.XmlTransferableGrabber;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>
 * OpenApi service 관련 클래스
 * </p>
 * 
 * <p>
 * 참고) OpenApiService 객체 XML 구성 Example
 * </p>
 * 
 * <pre>
 * 	&lt;?xml version="1.0" encoding="UTF-8" standalone="no"?>
 * 	&lt;openapi-services>
 * 		&lt;service name="userService" class="...JdbcUserServiceImpl" enable="true">
 *			&lt;methodlist>
 *				&lt;method name="getUser" returnType="..." enable="true">
 *					&lt;parameterlist>
 *						&lt;param name="userId" shortType="UserVO" fullType="com.samsung.photostory.user.User">
 *							&lt;memberlist>
 *								&lt;member name="loginId" fullType="java.lang.String" />
 *							&lt;/memberlist>
 *						&lt;/param>
 *					&lt;/parameterlist>
 * 				&lt;/method>
 * 			&lt;/methodlist>
 * 		&lt;/service>
 * 	&lt;/openapi-services>		
 * </pre>
 * 
 */
public class OpenApiServiceManager {

	/**
	 * logger 객체 
	 */
	private static final Log logger = LogFactory.getLog(OpenApiServiceManager.class);
	/**
	 * Encoding 셋  
	 */
	public static final String ENCODING = "UTF-8";
	private static final String DEFAULT_XMLSOURCE = "openapi_service_config.xml";
	private OpenServiceGrabber openServiceGrabber;
	private XmlTransferableGrabber xmlTransferableGrabber;
	private List<OpenApiService> serviceList;
	private HashMap<String, OpenApiService> serviceMap;
	private String serviceBeanNameSuffix = "Service";
	/**
	 * xml로 기록여부. 기본값은 false
	 */
	private boolean saveConfigAsXML = false;
	
	/**
	 * volatile is needed for double-checked locking, so that other threads never see a partly
	 * built instance.
	 */
	private static volatile OpenApiServiceManager instance;

	/**
	 * Constructor: OpenApiServiceManager
	 * 서비스 매니저 객체 생성
	 */
	private OpenApiServiceManager() {
	}
	
	/**
	 * 서비스 매니저 객체 생성
	 * 
	 * @return
	 */
	public static OpenApiServiceManager getInstance(){
		if (instance == null) {
			synchronized (OpenApiServiceManager.class) {
				if (instance == null) {
					instance = new OpenApiServiceManager();
				}
			}
		}
		return instance;
	}


	/**
	 * Grabber 조회
	 * 
	 * @return grabber
	 */
	public OpenServiceGrabber getOpenServiceGrabber() {
		return openServiceGrabber;
	}

	/**
	 * Grabber 생성
	 * 
	 * @param grabber
	 */
	public void setOpenServiceGrabber(OpenServiceGrabber grabber) {
		this.openServiceGrabber = grabber;
	}

	/**
	 * Transerable Grabber 조회
	 * 
	 * @return
	 */
	public XmlTransferableGrabber getXmlTransferableGrabber() {
		return xmlTransferableGrabber;
	}

	/**
	 * Transerable Grabber 생성
	 * 
	 * @param xmlTransferableGrabber
	 */
	public void setXmlTransferableGrabber(
			XmlTransferableGrabber xmlTransferableGrabber) {
		this.xmlTransferableGrabber = xmlTransferableGrabber;
	}

	/**
	 * 서비스 접미어 조회
	 * <p>
	 * 기본 값은 "Service"
	 * </p>
	 * 
	 * @return
	 */
	public String getServiceBeanNameSuffix() {
		return serviceBeanNameSuffix;
	}

	/**
	 * 서비스 접미어 생성
	 * 
	 * @param serviceBeanNameSuffix
	 */
	public void setServiceBeanNameSuffix(String serviceBeanNameSuffix) {
		this.serviceBeanNameSuffix = serviceBeanNameSuffix;
	}

	/**
	 * 서비스 매니저 초기화
	 * @throws OpenApiServiceException
	 */
	public void init() throws OpenApiServiceException {
		// Order matters: beans are scanned first, then XML settings are laid over them by name,
		// then, only when saveConfigAsXML is set, the file is backed up and the merged result is
		// written back.
		serviceList = new ArrayList<OpenApiService>();
		serviceMap = new HashMap<String, OpenApiService>();
		extractServiceBeans();
		updateFromOpenApiServiceDescription();
		try {
			// Any failure in backup or write is caught and logged, so init still finishes with the
			// in-memory configuration.
			if(saveConfigAsXML) {
				backupXMLServiceList();
				setXMLServiceList();
			}
		} catch (Exception e) {
			//이 예외가 발생하더라도 코드 설정에 대한 작업은 계속되어야 한다.
			logger.error("",e);
			
			if(logger.isDebugEnabled()){
				logger.error("xml로 기록하지 못하더라도 설정에 대한 작업은 계속 되어야 함.", e);
			}
		}
	}

	private void extractServiceBeans() throws OpenApiServiceException {
		Class[] services = openServiceGrabber.getClassList();
		for (int i = 0; i < services.length; i++) {
			// Services are keyed by the simple class name, so two grabbed classes with the same
			// simple name overwrite each other in serviceMap while both stay in serviceList.
			OpenApiService s = OpenApiService.parse(services[i].getSimpleName(), services[i]);
			serviceList.add(s);
			serviceMap.put(services[i].getSimpleName(), s);
		}
	}

	private void updateFromOpenApiServiceDescription() throws OpenApiServiceException {
		// The list is empty when the file is new or cannot be parsed, so every bean keeps its
		// reflected defaults.
		List xmlServiceList = getXMLServiceList();
		if (xmlServiceList.size() > 0) {
			for (int i = 0; i < xmlServiceList.size(); i++) {
				updateServiceBean((OpenApiService) xmlServiceList.get(i));
			}
		}
	}

	private String getXmlSource() {
		// Falls back to a relative file name, which resolves against the process working
		// directory.
		return this.openServiceGrabber.getServiceConfigXMLPath() == null ? DEFAULT_XMLSOURCE : this.openServiceGrabber.getServiceConfigXMLPath();
	}

	private void backupXMLServiceList() {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(SecurityUtils.directoryTraversalChecker(getXmlSource(), null));
			// The backup name gets a millisecond suffix, for example
			// openapi_service_config.xml.1700000000000, so each start creates a new file.
			out = new FileOutputStream(getXmlSource() + "." + System.currentTimeMillis());
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at end of stream, and any value of 0 or less ends the copy.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			out.flush();
		} catch (IOException e) {
			logger.error("",e);
		}
		finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				logger.error("",e);
			}
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				logger.error("",e);
			}
		}
	}

	private void setXMLServiceList() throws XMLParsingException,
			WriteFileException { // overwrite exist xml file.
		Document doc = XMLUtil.getEmptyDocument();
		Element servicelistEle = doc
				.createElement(OpenApiService.OPENAPI_SERVICES);
		doc.appendChild(servicelistEle);
		for (int i = 0; i < serviceList.size(); i++) {
			serviceList.get(i).serialize(doc, servicelistEle);
		}
		// Overwrites the whole configuration file with what is in memory now.
		XMLUtil.printDocumentAsXMLFile(getXmlSource(), doc,
				OpenApiServiceManager.ENCODING);
	}

	private List getXMLServiceList() {
		List<OpenApiService> list = new ArrayList<OpenApiService>();
		try {
			File f = new File(SecurityUtils.directoryTraversalChecker(getXmlSource(), null));
			// Creates an empty file if none exists, so the parse below fails on it and the failure
			// is logged.
			if (!f.exists()) {
				f.createNewFile();
			}
		} catch (IOException e) {
			logger.error("",e);
		}
		try {
			Document doc = XMLUtil.parseXMLFile(getXmlSource());
			Element servicelist = doc.getDocumentElement();
			NodeList childnodes = servicelist.getChildNodes();
			for (int i = 0; i < childnodes.getLength(); i++) {
				if (childnodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
					if (OpenApiService.SERVICE.equals(childnodes.item(i).getNodeName())) {
						// OpenApiService.parse can throw ClassNotFoundException here, and the
						// catch below then drops every service still unread.
						list
								.add(OpenApiService
										.parse((Element) childnodes.item(i)));
					}
				}
			}
		} catch (Exception e) {
			logger.error("",e);
		}
		return list;
	}

	private void updateServiceBean(OpenApiService serviceInformation) throws OpenApiServiceException {
		if (serviceInformation == null) {
			// The log message always ends in "null", because this branch only runs when the
			// argument is null.
			logger.info("ServiceBean 업데이트 실패, " + serviceInformation);
			return;
		}
		// Matching uses the bean name from the XML name attribute, which must equal the class
		// simple name used in extractServiceBeans.
		OpenApiService service = serviceMap.get(serviceInformation.getBeanName());
		if (service != null) {
			service.update(serviceInformation);
		} else {
			logger.warn(serviceInformation.getBeanName() + " 빈이 등록되어 있지 않습니다.");
		}
	}

	/**
	 * 서비스 리스트 조회
	 * 
	 * @return
	 */
	public List<OpenApiService> getServiceList() {
		return serviceList;
	}

	/**
	 * 서비스 리스트 생성
	 * 
	 * @param serviceList
	 */
	public void setServiceList(List<OpenApiService> serviceList) {
		this.serviceList = serviceList;
	}

	/**
	 * 서비스 조회
	 * 
	 * @param serviceBeanName
	 * @return
	 */
	public OpenApiService getService(String serviceBeanName) {
		return serviceMap.get(serviceBeanName);
	}

	/**
	 * 서비스 갱신 후 XML로 기록
	 * 
	 * @param service
	 * @throws OpenApiServiceException
	 * @throws XMLParsingException
	 * @throws WriteFileException
	 */
	public void updateService(OpenApiService service) 
		throws OpenApiServiceException, XMLParsingException, WriteFileException {
		updateServiceBean(service);
		setXMLServiceList();
	}

	/**
	 * 서비스 맵 조회
	 * 
	 * @return
	 */
	public HashMap<String, OpenApiService> getServiceMap() {
		return serviceMap;
	}

	/**
	 * 서비스 맵 생성
	 * 
	 * @param serviceMap
	 */
	public void setServiceMap(HashMap<String, OpenApiService> serviceMap) {
		this.serviceMap = serviceMap;
	}

	/**
	 * XML로 기록 여부
	 * 
	 * @param saveConfigAsXML
	 */
	public void setSaveConfigAsXML(boolean saveConfigAsXML) {
		this.saveConfigAsXML = saveConfigAsXML;
	}
	
	/**
	 * 해당 Serviceid가 허용되어있는지 여부
	 * 
	 * @param siValue
	 * @return
	 */
	public boolean isAllowed(String siValue) {
		String[] serviceIndicator = parseServiceIndicator(siValue);
		// A malformed id leaves both entries null; the map lookup then misses and the method
		// returns false.
		OpenApiService service = serviceMap.get(serviceIndicator[0]);
		if (service != null && service.isEnable()) {
			OpenApiServiceMethod method = service.getServiceMethod(serviceIndicator[1]); 
			// Both the service and the method must be enabled.
			if (method != null && method.isEnable())
				return true;
			else
				return false;
		}
		return false;
	}
	
	/**
	 * 사용자 정보를 요구하는 서비스인지에 대한 여부, 메소드 명세 Meta정보 확인 
	 * @param serviceId
	 * @return 메소드 정보에 따른 사용자 정보에 대한 요구 여부
	 */
	public boolean isRequireUserInfo(String serviceId){
		String[] serviceIndicator = parseServiceIndicator(serviceId);
		OpenApiService service = serviceMap.get(serviceIndicator[0]);		
		if (service == null) {
			return false;
		}
		OpenApiServiceMethod method = service.getServiceMethod(serviceIndicator[1]); 
		if (method == null) {
			return false;
		}
		return method.isRequireUserInfo();
	}
	
	/**
	 * 단말 정보를 요구하는 서비스인지에 대한 여부, 메소드 명세 Meta정보 확인
	 * @param serviceId
	 * @return 메소드 정보에 따른 단말 정보에 대한 요구 여부
	 */
	public boolean isRequireDeviceType(String serviceId){
		String[] serviceIndicator = parseServiceIndicator(serviceId);
		OpenApiService service = serviceMap.get(serviceIndicator[0]);		
		if (service == null) {
			return false;
		}
		OpenApiServiceMethod method = service.getServiceMethod(serviceIndicator[1]); 
		if (method == null) {
			return false;
		}
		return method.isRequireDeviceType();
	}
	
	/**
	 * 인증 검사를 생략하는 서비스인지에 대한 여부, 메소드 명세 Meta정보 확인
	 * 
	 * @param serviceId
	 * @return 메소드 정보에 따른 인증 검사 생략 여부
	 */
	public boolean isNoAuthCheck(String serviceId) {
		String[] serviceIndicator = parseServiceIndicator(serviceId);
		OpenApiService service = serviceMap.get(serviceIndicator[0]);		
		if (service == null) {
			return false;
		}
		OpenApiServiceMethod method = service.getServiceMethod(serviceIndicator[1]); 
		if (method == null) {
			return false;
		}
		// Returns false for unknown services or methods, so an unrecognised id never skips the
		// authentication check.
		return method.isNoAuthCheck();
	}
	
	/** 
	 * 파라미터의 서비스아이디를 분리하는 과정.
	 * SERVICE_NAME.METHOD_NAME 포멧의 스트링을 2개의 문자열 요소를 가진 배열로 리턴한다.
	 * 
	 * @param	value 파라미터의 서비스아이디
	 * @return	분리된 String Array 결과
	 */
	protected String[] parseServiceIndicator (String value){
		String [] serviceIndicator = new String[2];
		if (value!=null){
			// Splits at the first dot, so "a.b.c" gives service "a" and method "b.c".
			int point = value.indexOf(".");
			// A dot at the start or end, or no dot at all, leaves both entries null; for example
			// ".x" and "x." are both rejected.
			if (point>0 && point<(value.length()-1)){
				serviceIndicator[0] = value.substring(0,point);
				serviceIndicator[1] = value.substring(point+1);
			}
		}
		
		return serviceIndicator;
	}
	
}
