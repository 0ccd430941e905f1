package com.samsung.magicinfo.protocol.manager;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.context.WebServiceContext;
import com.samsung.magicinfo.protocol.exception.WebServiceException;
import com.samsung.magicinfo.protocol.wsdl.WSDLLoader;
import com.samsung.ws.framework.schemas.descriptor.WebserviceType;
import com.samsung.ws.framework.schemas.descriptor.WebservicesDocument;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlException;

/**
 * <pre>
 * WSF 로드시 필요한 Configuration 관련 값을 설정하며, Web Service 정보를 Load하고 유지한다.
 * Client-side Web 서비스인 samsung-wsf-client-descriptor.xml을 로드한다.
 * Service-side Web 서비스의 Operation을 동작시키기 위해서, samsung-wsf-service-descriptor.xml을 로드한다.
 * WSDL을 Load시 필요한 경로를 설정한다.(Client/service)
 * Web 서비스의 WebServiceContext를 생성한다.
 * </pre>
 */
public class WebServiceManager {

    /**
     * Instance logger; each getInstance call creates a new manager, while all loaded descriptor
     * state lives in the static maps.
     */
    Logger logger = LoggingManagerV2.getLogger(WebServiceManager.class);

    
	/**
    * 각각의 Web Service Descriptor 파일이 위치하는 디렉토리 명
    */
    private static String CLIENT_CONF_PATH = "/WEB-INF/conf/";

    private static String SERVICE_CONF_PATH = "/WEB-INF/conf/";

    /**
    * Web Service Descriptor file명
    */
    private static String CLIENT_DESCRIPTOR = "samsung-wsf-client-descriptor.xml";

    private static String SERVICE_DESCRIPTOR = "samsung-wsf-service-descriptor.xml";

    /**
    * samsung-wsf-client-descriptor.xml에 기술된 Webservice에 대한 정보를 매핑하는 Map
    */
    private static Map htClientTypes = new HashMap();

    /**
    * samsung-wsf-client-descriptor.xml에 기술된 Webservice에 대한 url-pattern 정보를 매핑하는 Map
    */
    private static Map htClientUrlTypes = new HashMap();

    /**
    * samsung-wsf-service-descriptor.xml에 기술된 Webservice에 대한 정보를 매핑하는 Map
    */
    private static Map htServiceTypes = new HashMap();

    /**
    * samsung-wsf-service-descriptor.xml에 기술된 Webservice에 대한 url-pattern 정보를 매핑하는 Map
    */
    private static Map htServiceUrlTypes = new HashMap();
    
    /**
    * 외부에서 Instance를 생성하지 못하도록 하기 위해 선언
    */
	private WebServiceManager() {}
	
	/**
	 * WebServiceManager 인스턴스를 생성하여 반환한다.
	 * @return  WebServiceManager
	 */
	public static WebServiceManager getInstance() {
		 // Not a singleton: a fresh object is returned each time, but every instance reads and
		 // writes the same static maps.
		 WebServiceManager manager = new WebServiceManager();
		 return manager;
	}

	/**
    * Client-side Web 서비스 설정 디렉토리를 지정하고 Descriptor를 로딩하는 메소드.
    *
    * @param rootPath packaging root Directory
    */
    public void clientInitialize(String rootPath) {
        // Initialization counts as done once at least one client service was loaded; if every
        // entry failed, a later call retries the load.
        if (isClientInitialized())
            return;

        // A null root is treated as empty so the paths below become relative to the configuration
        // path alone.
        if (rootPath == null)	rootPath = "";

        // The WSDL directory is set before loading because loadWSDescriptor loads each service's
        // WSDL file through WSDLLoader.
        WSDLLoader.setConfDir(rootPath + getClientConfPath());

        try {
            // Any load failure is only logged; the caller cannot tell except through
            // isClientInitialized.
            loadWSDescriptor(rootPath, "CLIENT");
        } catch (Exception e) {
            logger.error(e);
        }
    }

    /**
    * Service-side Web 서비스 설정 디렉토리를 지정하고 Descriptor를 로딩하는 메소드.
    *
    * @param rootPath packaging root Directory
    */
    public void serviceInitialize(String rootPath) {
        if (isServiceInitialized())
            return;

        if (rootPath == null)	rootPath = "";

        // WSDLLoader keeps a single configuration directory, so service and client initialization
        // overwrite each other's setting.
        WSDLLoader.setConfDir(rootPath + getServiceConfPath());

        try {
            loadWSDescriptor(rootPath, "SERVICE");
        } catch (Exception e) {
        	logger.error(e);
        }
    }

    /**
    * Client-side Web Service를 로딩 여부를 판단하는 메소드
    *
    * @return 로딩에 성공하면 TRUE, 아니면 FALSE를 반환
    */
    public boolean isClientInitialized() {
        boolean isInitialized = false;

        if (htClientTypes.size() != 0)
            isInitialized = true;

        return isInitialized;
    }

    /**
    * Service-side Web Service를 로딩 여부를 판단하는 메소드
    *
    * @return 로딩에 성공하면 TRUE, 아니면 FALSE를 반환
    */
    public boolean isServiceInitialized() {
        boolean isInitialized = false;

        if (htServiceTypes.size() != 0)
            isInitialized = true;

        return isInitialized;
    }

    /**
    * Web Service Descriptor를 로딩하고 그로부터 얻은 WebserviceType instance를 Map에 등록한다.
    * Client-side인지 Service-side인지에 따라 별도의 Web Service Descriptor file을 로딩한다.
    * Client-side일 경우에는 "samsung-wsf-client-descriptor.xml"을 로딩하고,
    * Service-side일 경우에는 "samsung-wsf-service-descriptor.xml"을 로딩한다.
    *
    * @param rootPath packaging root Directory
    * @param direction Client-side인지 Service-side인지 ("CLIENT" 또는 "SERVICE")
    */
    public void loadWSDescriptor(String rootPath, String direction) throws Exception {
        String descripFile = null;

        if ("CLIENT".equals(direction)) {
            descripFile = rootPath + CLIENT_CONF_PATH + CLIENT_DESCRIPTOR;
        } else if ("SERVICE".equals(direction)) {
            descripFile = rootPath + SERVICE_CONF_PATH + SERVICE_DESCRIPTOR;
        } else {
            throw new Exception("Unsupported path direction.");
        }

        WebservicesDocument webServices = null;

        try {
            // If parsing fails the error is logged and webServices stays null, so the next line
            // throws a NullPointerException out of this method.
            webServices = WebservicesDocument.Factory.parse(new File(descripFile));
        } catch (XmlException e) {
        	logger.error(e);
        } catch (IOException e) {
        	logger.error(e);
        }

        WebserviceType[] wsTypes = webServices.getWebservices().getWebserviceArray();

        for (int i = 0; i < wsTypes.length; i++) {
            boolean isError = false;

            String name = wsTypes[i].getName();
            String url = wsTypes[i].getUrlPattern();
            String wsdlFileName = wsTypes[i].getWsdl();

            // Name and url-pattern are both checked against the client maps even for the SERVICE
            // direction, so service entries are never checked against each other for duplicates.
            if (name != null && !name.trim().equals("")) {
                if (url != null && !url.trim().equals("")) {
                    if (htClientTypes.get(name) != null) {
                        System.out.println("[WSF] [ERROR] \"" + name + "\" Web Service was confilicted on loading descriptor file. Please use another web service name.");
                        isError = true;
                    } else if (htClientUrlTypes.get(url) != null) {
                        System.out.println("[WSF] [ERROR] \"" + url + "\" url-pattern was confilicted on loading descriptor file. Please use another url-pattern.");
                        isError = true;
                    }
                } else if ("SERVICE".equals(direction)) {
                    System.out.println("[WSF] [ERROR] There has no url attribute in webservice element.");
                    isError = true;
                }
            } else {
                System.out.println("[WSF] [ERROR] There has no name attribute in webservice element.");
                isError = true;
            }
            // The WSDL file is loaded even for entries already marked as errors; a WSDL failure
            // also excludes the entry.
            WSDLLoader loader = new WSDLLoader();
            try {
                loader.loadWSDLFile(wsdlFileName);
            } catch (WebServiceException e) {
            	logger.error(e);
                isError = true;
            }
             
            // Entries with any error are skipped without stopping the loop, so one bad entry does
            // not block the others.
            if (isError) {
                //만일 문제가 있으면 초기화 하지 않음
            } else {
                if ("CLIENT".equals(direction)) {
                    htClientTypes.put(name, wsTypes[i]);
                    if (url != null)
                        htClientUrlTypes.put(url, wsTypes[i]);
                    System.out.println("[WSF] Client-side Web Service \"" + name + "\" was loaded.");
                } else if ("SERVICE".equals(direction)) {
                    htServiceTypes.put(name, wsTypes[i]);
                    if (url != null)
                        htServiceUrlTypes.put(url, wsTypes[i]);
                    System.out.println("[WSF] Service-side Web Service \"" + name + "\" was loaded.");
                } else {
                    // Unreachable in practice, since the direction was already validated at the
                    // top of the method.
                    throw new Exception("Unsupported path direction.");
                }
            }
        }
    }

    /**
    * WebServiceContext 를 접근하는 메소드이다.
    * 서비스 명과 방향(Client/Service)을 변수로 전달받는다.
    * 서비스 명이 로딩된 Web Service 정보에 없으면 예외처리가 된다.
    *
    * @param serviceName 서비스 명
    * @param direction Client-side인지 Service-side인지 ("CLIENT" 또는 "SERVICE")
    * @return 정보와 매칭 될 때  webServiceContext 객체(WebServiceContext), 존재하지 않을 때는 예외처리가 된다.
    * (ExceptionCode.SWS514)
    */
    public WebServiceContext getServiceContextFromName(String serviceName, String direction) throws Exception {
        WebserviceType description = null;

        if ("CLIENT".equals(direction)) {
            description = (WebserviceType)htClientTypes.get(serviceName);
        } else if ("SERVICE".equals(direction)) {
            description = (WebserviceType)htServiceTypes.get(serviceName);
        } else {
            throw new Exception("Unsupported path direction.");
        }

        // An unknown name gives SWS514, the same code WSCall uses when no WSDL matches.
        if (description == null)
            throw new WebServiceException(ExceptionCode.SWS514[0], ExceptionCode.SWS514[1], ExceptionCode.SWS514[2]);

        // Each call builds a new context around the shared descriptor entry, so per-call session
        // state is not shared between calls.
        WebServiceContext context = new WebServiceContext();
        context.getSession().setWebserviceType(description);
        return context;
    }

    /**
    * WebServiceContext 를 접근하는 메소드이다
    * url-pattern 과 방향(Client/Service)을 변수로 전달받는다.
    * url-pattern 이 로딩된 Web Service 정보에 없으면 예외처리가 된다.
    * 매칭 될 때 webServiceContext 객체(WebServiceContext)
    * 리턴, 존재하지 않을 때 는 예외처리 (ExceptionCode.SWS514)
    */
    public WebServiceContext getServiceContextFromUrl(String urlPattern, String direction) throws Exception {
        WebserviceType description = null;

        if ("CLIENT".equals(direction))
            description = (WebserviceType)htClientUrlTypes.get(urlPattern);
        else if ("SERVICE".equals(direction))
            description = (WebserviceType)htServiceUrlTypes.get(urlPattern);
        else
            throw new Exception("Unsupported path direction.");

        // Lookup is an exact match on the stored url-pattern string; no pattern matching is
        // applied.
        if (description == null)
            throw new WebServiceException(ExceptionCode.SWS514[0], ExceptionCode.SWS514[1], ExceptionCode.SWS514[2]);

        WebServiceContext context = new WebServiceContext();
        context.getSession().setWebserviceType(description);
        return context;
    }

    /**
    * 클라이언트 환경설정 디렉토리를 변경한다.
    *
    *  <br>
    * @param clientConfPath The clientConfPath to set.
    */
    public static void setClientConfPath(String clientConfPath) {
        // A trailing separator is added when missing so the descriptor name can be appended
        // directly, e.g. "/conf" becomes "/conf/" on Unix; a null argument throws.
        if (!clientConfPath.endsWith("\\") && !clientConfPath.endsWith("/"))
            clientConfPath = clientConfPath + File.separator;

        CLIENT_CONF_PATH = clientConfPath;
    }

    public static String getClientConfPath() {
        return CLIENT_CONF_PATH;
    }

    /**
    * 서비스 환경설정 디렉토리를 변경한다.
    *
    *  <br>
    * @param serviceConfPath The serviceConfPath to set.
    */
    public static void setServiceConfPath(String serviceConfPath) {
        if (!serviceConfPath.endsWith("\\") && !serviceConfPath.endsWith("/"))
            serviceConfPath = serviceConfPath + File.separator;

        SERVICE_CONF_PATH = serviceConfPath;
    }

    public static String getServiceConfPath() {
        return SERVICE_CONF_PATH;
    }

    /**
    * 클라이언트 디스크립터를 변경한다.
    *
    * @param clientDescName The clientDescName to set.
    */
    public static void setClientDescName(String clientDescName) {
        // Stored but not read by loadWSDescriptor, which names CLIENT_DESCRIPTOR directly; it is
        // static, so it affects every instance.
        CLIENT_DESCRIPTOR = clientDescName;
    }

    public static String getClientDescName() {
        return CLIENT_DESCRIPTOR;
    }

    /**
    * 서비스 디스크립터를 변경한다.
    *
    * @param serviceDescName The serviceDescName to set.
    */
    public static void setServiceDescName(String serviceDescName) {
        SERVICE_DESCRIPTOR = serviceDescName;
    }

    public static String getServiceDescName() {
        return SERVICE_DESCRIPTOR;
    }
}
