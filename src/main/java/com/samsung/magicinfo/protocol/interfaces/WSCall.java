package com.samsung.magicinfo.protocol.interfaces;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.protocol.constants.SOAPConstants;
import com.samsung.magicinfo.protocol.context.LogicalMessageContext;
import com.samsung.magicinfo.protocol.context.SOAPMessageContext;
import com.samsung.magicinfo.protocol.context.WebServiceContext;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.exception.WebServiceException;
import com.samsung.magicinfo.protocol.manager.WebServiceManager;
import com.samsung.magicinfo.protocol.operation.ClientOperationDispatcher;
import com.samsung.magicinfo.protocol.operation.OperationDispatcher;
import com.samsung.magicinfo.protocol.operation.ReverseClientReqOperationDispatcher;
import com.samsung.magicinfo.protocol.queue.ReverseBindingQueueManager;
import com.samsung.magicinfo.protocol.util.WebServiceUtils;
import com.samsung.magicinfo.protocol.wsdl.WSDLLoader;

import java.io.File;
import java.net.URI;

import org.apache.logging.log4j.Logger;
import org.w3c.dom.Node;
import org.xmlsoap.schemas.wsdl.DefinitionsDocument;
import org.xmlsoap.schemas.wsdl.TService;

/**
 * 이 클래스는 WebService를 Client-side에서 호출할 때 사용되는 API 집합으로 구성된
 * 클래스이다.
 * <br>
 * 
 */
public class WSCall {
	
    Logger logger = LoggingManagerV2.getLogger(WSCall.class);
    
	/**
	 * WebService 명 (Service Name)
	 */
	private String serviceName;
	
	/**
	 * WSDL 파일을 분석한 데이타가 저장된다.
	 */
	private DefinitionsDocument definitions;
	
    /**
     * WSCall 클래스의 생성자이다.
     * 서비스 명에 해당하는 WSDL 문서를 읽는다.
     *      
     * @param serviceName WebService 명
     * @throws WebServiceException 서비스 명과 일치하는 WSDL 문서가 없을 때 예외처리 된다.
     */
	public WSCall(String serviceName) throws WebServiceException {
	    // The WSDL is looked up by the service name itself; a name with no WSDL fails here, before
	    // any field is set, so no instance exists with null definitions.
	    definitions = WSDLLoader.getWSDLDocument(serviceName);
        if (definitions == null) {
        	logger.error("There is no web service that matches with the name \"" + serviceName + "\".");
            throw new WebServiceException(ExceptionCode.SWS514[0], ExceptionCode.SWS514[1], ExceptionCode.SWS514[2]);
        }
        this.serviceName = serviceName;
	}
	
    /**
     * WSCall 클래스의 생성자이다.
     * 입력 받은 WSDL 파일을 읽는다.
     *      
     * @param serviceName WebService 명
     * @param wsdlFileName 사용될 WSDL File Name
     * @throws WebServiceException WebService 초기화시 에러 발생시  예외처리 된다.
     */	
    public WSCall(String serviceName, String wsdlFileName) throws WebServiceException {
        // Both the String and URI forms go through SecurityUtils.getSafeFile and then share the
        // File constructor below.
        this(serviceName, SecurityUtils.getSafeFile(wsdlFileName));
    }

    public WSCall(String serviceName, URI wsdlFileURI) throws WebServiceException {
        this(serviceName, SecurityUtils.getSafeFile(wsdlFileURI));
    }

    /**
     * WSCall 클래스의 생성자이다.
     * 입력 받은 WSDL 파일을 읽는다.
     *      
     * @param serviceName WebService 명
     * @param wsdlFile 사용될 WSDL File
     * @throws WebServiceException WebService 초기화시 에러 발생시  예외처리 된다.
     */
    public WSCall(String serviceName, File wsdlFile) throws WebServiceException {
        // Unlike the name-only constructor, a null result is not rejected here; a later invoke
        // that needs the WSDL for the target address would then fail on definitions.
        definitions = WSDLLoader.getWSDLDocument(wsdlFile);    
        this.serviceName = serviceName;
    }    
	
	/**
	 * 웹서비스를 호출하는 메소드이다
	 * 입력 파라미터는 Object 형의 Array로 입력된다.
	 * <br>
	 * @param params 호출에 필요한 Object 형의 Array로 구성되어 있다.
	 * @return 웹서비스 수행 후 결과값이 담겨 있는 객체이다.
	 * @throws WebServiceException Operation 수행시 예외 발생하면 예외처리 된다.
	 */
	public Object invoke(Object[] params) throws WebServiceException {
		// The context may come back null when the service is not registered for CLIENT but the
		// failure was not a WebServiceException; that case falls through to a null return.
		WebServiceContext context = prepareOperationCall(params);
		
		OperationDispatcher dispatcher = new ClientOperationDispatcher();
		
        WebServiceContext retContext = null;
        
        if(context != null) {
    		try {
    			retContext = dispatcher.operationCall(context);
            } catch (BasicException e) {
            	logger.error(e);
            	throw new WebServiceException(e);
    		}
		}
        // A null context or a dispatcher returning no context both end as null, not as an
        // exception, so callers must test the result.
        if(retContext == null) return null;
        
		WebServiceUtils utils = new WebServiceUtils();
		// The reply is handed back in logical form, the same form callers pass in as params[0].
		LogicalMessageContext retLogicalContext = utils.convertSoapToLogicalContext(retContext.getMessageContext());
        return retLogicalContext;
	}
	
    /**
     * WebService를 Asynchronous 모드로 호출하는 메소드이다.
     * 이 API를 사용하기 위해서는 먼저 WSCall.setPlayerRequest() 메소드를 호출하여 Player의 접속 정보를 등록하여야 한다.
     *
     * <br>
     * @param params 호출에 필요한 Object 형의 Array로 구성되어 있다.
     * @throws WebServiceException Operation 수행시 예외 발생하면 예외처리 된다.
     */
    public void reverseInvoke(Object[] params) throws WebServiceException {
        // Unlike invoke, a null context is passed straight to the dispatcher; registering the
        // player via setPlayerRequest first is required by the javadoc.
        WebServiceContext context = prepareOperationCall(params);
        
        OperationDispatcher dispatcher = new ReverseClientReqOperationDispatcher();

        try {
            dispatcher.asyncOperationCall(context);
        } catch (BasicException e) {
        	logger.error(e);
            throw new WebServiceException(e);
        }
    }
    
    private WebServiceContext prepareOperationCall(Object[] params)throws WebServiceException {    		
		LogicalMessageContext logicalContext = null;
		// params[0] is used as the message only when it is a LogicalMessageContext; anything else,
		// or an empty or null array, yields an empty message.
		if(params != null && params.length > 0 && params[0] instanceof LogicalMessageContext) {
			logicalContext = (LogicalMessageContext)params[0];
		} else {
			logicalContext = new LogicalMessageContext();
		}

		String targetAddress = getTargetAddress(logicalContext);
		
		// WebService Context 설정을 위한 부분
		WebServiceUtils utils = new WebServiceUtils();
        SOAPMessageContext soapContext = utils.convertLogicalToSoapContext(logicalContext);		
		// The whole params array is stored alongside the address so dispatchers can read
		// caller-specific values beyond the first two slots.
		soapContext.setProperty("WS_TARGET_ADDRESS", targetAddress);
		soapContext.setProperty("WS_USER_DEFINED_PARAMS", params);
		
		// WebServiceContext 생성
		WebServiceManager webServiceMgr = WebServiceManager.getInstance();
		WebServiceContext context = null;
		try {
			// Errors other than WebServiceException are logged and swallowed, leaving context
			// null.
			context = webServiceMgr.getServiceContextFromName(serviceName, "CLIENT");
			context.setMessageContext(soapContext);
		} catch (Exception e) {
			logger.error(e);
			if(e instanceof WebServiceException) {
				throw (WebServiceException)e;
			}
		}
		
		// ServiceID 설정
		if(params != null && params.length > 1 && params[1] instanceof String && context != null) {
		    context.setServiceID(params[1].toString());
		}
		
        return context;
    }

    
	private String getTargetAddress(LogicalMessageContext logicalContext) {

		String targetAddr = null;
		
		// An explicit WS-Addressing "To" value overrides the address in the WSDL.
		WSAddressInfo addressInfo = (WSAddressInfo)logicalContext.getProperty("WS_ADDRESSINFO_PROPERTY");
		
		if(addressInfo != null && addressInfo.getTo() != null) {
			targetAddr = addressInfo.getTo();
		} else {   
			// WSDL 파일의 정보를 이용하여 Target Address 정보 확인
			TService[] services = definitions.getDefinitions().getServiceArray();

	        // 서비스 명과 Match 되는지 확인하여 Service/Port의 첫 번째 하위 노드의 location 정보 확인
	        for(int i = 0; services != null && i < services.length; i++) {
	        	Node serviceName = services[i].getDomNode();  
	        	Node nameAttr = serviceName.getAttributes().getNamedItem("name");

	            // Only the service element whose name attribute equals this.serviceName is used; a
	            // service without a name attribute would throw here.
	            if(this.serviceName.equals(nameAttr.getNodeValue())) {
	            	
	            	// Only the first port is read, and its first child element is expected to
	            	// carry the location attribute, e.g. a soap:address element.
	            	Node portNode = services[i].getPortArray()[0].getDomNode();
	                Node addrNode = null;  
                    
	                if(portNode != null) {
                         addrNode = WebServiceUtils.getFirstChildNode(portNode.getChildNodes());
                    }                    
                	
                    if(addrNode != null && addrNode.getAttributes() != null && addrNode.getAttributes().getLength() > 0) {
                    	Node locationAttr = addrNode.getAttributes().getNamedItem("location");
                    	if(locationAttr != null) {
                    		targetAddr = locationAttr.getNodeValue();
                    		break;
                    	}
                    }	            
	            }	
	        }
		}
		// Null when neither the addressing info nor a matching WSDL service gives an address.
		return targetAddr;
	}
	
   /**
     * ReverseInvoke()을 통해 Device로 부터 WebService를 호출하기 위해서는 Player와의 Session 정보를<br>
     * 설정해 주어야 한다.<br>
     * 이 method는 세션정보 설정을 위한 Player의 접속 정보를 등록하는 메소드 이다. <br>
     * <br>
     * @param deviceSN Web Service가 실행될 Device의 Serial Number 값 
     * "SERIAL001" 등과 같은 형식의 Device의 Serial Number 값
     * @param playerRequest Device의 Device Service 실행을 위한 요청 URL이다.<br>
     * "http://203.0.113.10:8088/Service" 등과 같은 형식으로 입력되면 된다.
     * @throws BasicException 접속 정보 등록 실패시 예외처리 된다.
     */
    public static void setPlayerRequest(String deviceSN, String playerRequest) throws BasicException {
        ReverseBindingQueueManager.getInstance().setPlayerRequest(deviceSN, playerRequest);
    }
    
    /**
     * Device별 Trigger 주기를 설정한다.
     *
     * @param deviceSN Device의 Serial Number 값
     * @param interval Trigger 주기
     * @throws BasicException 설정 실패시 예외처리 된다.
     */
    public static void setTriggerCycle(String deviceSN, int interval) throws BasicException {
        ReverseBindingQueueManager.getInstance().setTriggerCycle(deviceSN, interval);
    }    
    
    /**
     * SOAP Message의 Envelope Namespace 값을 변경한다.
     * 
     * @param envNamespace SOAP Message 의 Envelope Namespace
     */
    public static void setEnvelopeNamespace(String envNamespace) {
    	// This writes a shared static, so it changes the envelope namespace for every later call
    	// in the process, not just this instance.
    	SOAPConstants.WS_ENVELOPE_NAMESPACE = envNamespace;
    }    
    
}
