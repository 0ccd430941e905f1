/*
 * Runs the client side of an operation exchange in three shapes. invoke sends a request and waits
 * for the reply; invokeRequest sends a request over a reverse web-service call and returns without
 * a reply; invokeResponse handles a reply that arrives separately and passes it to a configured
 * RMSInterface. Each path converts between AppBO and MOMsg with a translator chosen by the
 * operation field, copies the WSAddressInfo across, and stamps the operation onto the resulting
 * AppBO. Subclasses set operation and requestAction in two hooks that the constructor calls, and
 * the factory may overwrite both afterwards through the public setters.
 */
package com.samsung.magicinfo.protocol.operation.client;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.exception.InvalidMOFormatException;
import com.samsung.magicinfo.exception.NotFoundMOTreeException;
import com.samsung.magicinfo.exception.NotSupportedOperationException;
import com.samsung.magicinfo.protocol.constants.OperationConstants;
import com.samsung.magicinfo.protocol.context.LogicalMessageContext;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.exception.AddressInfoException;
import com.samsung.magicinfo.protocol.exception.TranslatingException;
import com.samsung.magicinfo.protocol.interfaces.RMSInterface;
import com.samsung.magicinfo.protocol.interfaces.SRMClientInterfaceImpl;
import com.samsung.magicinfo.protocol.interfaces.WSCall;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import com.samsung.magicinfo.protocol.translator.MOTranslatorIF;
import com.samsung.magicinfo.protocol.translator.TranslatorFactory;
import com.samsung.magicinfo.protocol.util.DeviceModelInfo;
import com.samsung.magicinfo.protocol.util.WSFTranslator;
import com.samsung.magicinfo.protocol.util.WebServiceUtils;

import org.apache.logging.log4j.Logger;
import org.w3.x2003.x05.soapEnvelope.FaultDocument;
import org.w3.x2003.x05.soapEnvelope.Reasontext;
import org.w3c.dom.Node;

public abstract class ClientOPManager {

	protected String modelId;
	/**
	 * The operation name selects the client translator, decides whether validation and translation
	 * are skipped, and is copied onto the response AppBO.
	 */
	protected String operation;
	/**
	 * A subclass sets this action constant in its hook; for response managers the factory replaces
	 * it with the incoming request action.
	 */
	protected String requestAction;

	static Logger logger = LoggingManagerV2.getLogger(ClientOPManager.class);
	/**
	 * The abstract hooks are called from the constructor, so subclass overrides run before any
	 * subclass field initializers; they should only assign these inherited fields.
	 */
	public ClientOPManager() {
		setOperation();
		setRequestAction();
	}
	
	/**
	 * COMMANDClientManager implements process with invoke, asyncRequest with invokeRequest, and
	 * asyncResponse with invokeResponse.
	 */
	public abstract AppBO process(AppBO appBO) throws BasicException;
	public abstract void asyncRequest(AppBO appBO) throws BasicException;
	public abstract void asyncResponse(MOMsg moMsg) throws BasicException;
	
	/**
	 * Sends a request without waiting for a reply. It validates (except for Subscribe and
	 * Unsubscribe), translates the AppBO to an MOMsg, attaches the AppBO's address info, converts
	 * the message to a LogicalMessageContext and passes it to WSCall.reverseInvoke; the reply path
	 * is invokeResponse.
	 */
	protected void invokeRequest(AppBO requestAppBO) throws BasicException 
	{
		logger.debug("=================================================");
		logger.debug("modelId 검색 시작");
		logger.debug("=================================================");
		logger.debug("modelId : " +modelId);
		logger.debug("=================================================");
		logger.debug("modelId 검색 끝");
		logger.debug("=================================================");

		logger.debug("=================================================");
		logger.debug("validateAppBO 시작");
		logger.debug("=================================================");
			// The comparison is exact and case-sensitive, so "Subscribe" skips validation but
			// "SUBSCRIBE" does not.
			if(!"Subscribe".equals(operation) && !"Unsubscribe".equals(operation))
			{
				try
				{
					validateAppBO(requestAppBO);	
				}
				catch(InvalidMOFormatException ex)
				{
					throw ex;
				}
			}

		logger.debug("=================================================");
		logger.debug("validateAppBO 종료");
		logger.debug("=================================================");

		
		logger.debug("=================================================");
		logger.debug("translate2MOMsg 시작");
		logger.debug("=================================================");
		MOMsg requestMOMsg = null;
		try
		{
			requestMOMsg = translate2MOMsg(requestAppBO);
		}
		catch(TranslatingException ex)
		{
			throw ex;
		}
		logger.debug("=================================================");
		logger.debug("translate2MOMsg 종료");
		logger.debug("=================================================");

		
		logger.debug("=================================================");
		logger.debug("setAddressInfo 시작");
		logger.debug("=================================================");
		// The AppBO's address info must be a non-null WSAddressInfo: the cast requires the type,
		// and its action is read below to pick the service.
		WSAddressInfo wsAddressInfo = (WSAddressInfo)requestAppBO.getAddressInfo();
		requestMOMsg.setWsAddressInfo(wsAddressInfo);
		logger.debug("[SRM]requestMOMsg= " + requestMOMsg);

		logger.debug("=================================================");
		logger.debug("setAddressInfo 종료");
		logger.debug("=================================================");

		logger.debug("=================================================");
		logger.debug("SWS Stack 메소드 호출 시작");
		logger.debug("=================================================");
		
		WSFTranslator translator = new WSFTranslator();
		LogicalMessageContext reqContext = translator.convertMOMsgToContext(requestMOMsg);
		// The fault handler and callback handler travel inside the context as properties keyed
		// WS_FAULTBACK and WS_CALLBACK, so the reverse call can reach them.
		reqContext.setProperty("WS_FAULTBACK", ServiceStatusManagerImpl.getInstance());
		reqContext.setProperty("WS_CALLBACK", SRMClientInterfaceImpl.getInstance());
		
		WSCall call = null;
		String action = wsAddressInfo.getAction();
		// An action equal to ACTION_LIST[8] or ACTION_LIST[10] goes to EventService; any other
		// action, including null, goes to WSRMReverse. Only the address-info action is checked
		// here, not this manager's requestAction field.
		if (action != null
				&& ( action.equals(OperationConstants.ACTION_LIST[8]) || action
						.equals(OperationConstants.ACTION_LIST[10]))) {
			call = new WSCall("EventService");
		} else {
			call = new WSCall("WSRMReverse");
		}
		// serviceID stays null when the AppBO has none, and it is still passed as the second
		// argument.
		String serviceID = null;
		if (requestAppBO.getServiceID() != null) {
			serviceID = requestAppBO.getServiceID();
		}
		Object[] args = new Object[] { reqContext, serviceID };
		// Nothing is returned from this path; the method finishes once reverseInvoke returns.
		call.reverseInvoke(args);
		
		logger.debug("=================================================");
		logger.debug("SWS Stack 메소드 호출 종료");
		logger.debug("=================================================");

	}

	/**
	 * Handles a reply delivered separately from its request. It validates, translates to an AppBO,
	 * attaches the device serial and address info, stamps the operation, then hands the result to
	 * the RMSInterface implementation named in configuration.
	 */
	protected void invokeResponse(MOMsg moMsg) throws BasicException {
		String deviceId = null;
		if ( moMsg != null ){
			// The device serial from the message's address info becomes the response AppBO's
			// device id.
			deviceId = moMsg.getWsAddressInfo().getDeviceSN();
		}
		
		logger.debug("=================================================");
		logger.debug("validateMOMsg 시작");
		logger.debug("=================================================");
		//Subscribe일 경우 validate & translate 처리를 하지 않는다.
		if(!"SubscribeResponse".equals(operation) && !"UnsubscribeResponse".equals(operation) && 2 != moMsg.getType())
		{
			try
			{
				validateMOMsg(moMsg);	
			}
			catch(InvalidMOFormatException ex)
			{
				throw ex;
			}
		}
		logger.debug("=================================================");
		logger.debug("validateMOMsg 종료");
		logger.debug("=================================================");

		logger.debug("=================================================");
		logger.debug("translate2AppBO 시작");
		logger.debug("=================================================");
		AppBO responseAppBO = null;
		
		// Translation runs unless the operation is exactly "Unsubscribe" or the message type is 2.
		// An "Unsubscribe" manager gets an empty AppBO instead.
		if(!"Unsubscribe".equals(operation) && 2 != moMsg.getType())
		{
			try
			{
				responseAppBO = translate2AppBO(moMsg);	
			}
			catch(TranslatingException ex)
			{
				throw ex;
			}
		}
		else if("Unsubscribe".equals(operation) )
		{
			responseAppBO = new AppBO();
		}
		
		responseAppBO.setDeviceId(deviceId);
		
		logger.debug("=================================================");
		logger.debug("translate2AppBO 종료");
		logger.debug("=================================================");


		logger.debug("=================================================");
		logger.debug("setAddressInfo 시작");
		logger.debug("=================================================");
		if ( responseAppBO == null ){
			throw new NullPointerException("responseAppBO is null");
		}
		
		// The reply's own address info is attached to the response AppBO before it is handed on.
		responseAppBO.setAddressInfo(moMsg.getWsAddressInfo());
		
		logger.debug("=================================================");
		logger.debug("setAddressInfo 종료");
		logger.debug("=================================================");

		logger.debug("=================================================");
		logger.debug("updateResponseAppBoOpeartion 시작");
		logger.debug("=================================================");
		try
		{
			updateResponseAppBoOpeartion(responseAppBO);	
		}
		catch(AddressInfoException ex)
		{
			throw ex;
		}
		logger.debug("=================================================");
		logger.debug("updateResponseAppBoOpeartion 종료");
		logger.debug("=================================================");
		
		logger.debug("[SRM] responseAppBO = \n"+responseAppBO.toString());

		// The callback target is loaded from the rms.interface.impl setting and instantiated on
		// every call, so it needs an accessible no-arg constructor. An unknown class or a failing
		// constructor surfaces as a BasicException.
		RMSInterface rmsInterface = null;
		try {
			rmsInterface = (RMSInterface) Class.forName(
					CommonConfig.get("rms.interface.impl")).newInstance();
		} catch (Exception e) {
			throw new BasicException(e);
		}
		// The finished AppBO goes to processAsyncResponse; nothing is returned to the caller.
		rmsInterface.processAsyncResponse(responseAppBO);//callback
		
	}
	
	/**
	 * Performs a blocking round trip. The request is validated and translated as in invokeRequest,
	 * then sent with callSWSInterface. The reply is validated and translated back into an AppBO
	 * carrying the reply's address info and this manager's operation.
	 */
	protected AppBO invoke(AppBO requestAppBO) throws BasicException 
	{
		AppBO responseAppBO = null;
		logger.debug("=================================================");
		logger.debug("modelId 검색 시작");
		logger.debug("=================================================");
		logger.debug("modelId : " +modelId);
		logger.debug("=================================================");
		logger.debug("modelId 검색 끝");
		logger.debug("=================================================");

		logger.debug("=================================================");
		logger.debug("validateAppBO 시작");
		logger.debug("=================================================");
			if(!"Subscribe".equals(operation) && !"Unsubscribe".equals(operation))
			{
				try
				{
					validateAppBO(requestAppBO);	
				}
				catch(InvalidMOFormatException ex)
				{
					throw ex;
				}
			}

		logger.debug("=================================================");
		logger.debug("validateAppBO 종료");
		logger.debug("=================================================");

		
		logger.debug("=================================================");
		logger.debug("translate2MOMsg 시작");
		logger.debug("=================================================");
		MOMsg requestMOMsg = null;
		try
		{
			requestMOMsg = translate2MOMsg(requestAppBO);
		}
		catch(TranslatingException ex)
		{
			throw ex;
		}
		logger.debug("=================================================");
		logger.debug("translate2MOMsg 종료");
		logger.debug("=================================================");

		
		logger.debug("=================================================");
		logger.debug("setAddressInfo 시작");
		logger.debug("=================================================");
		WSAddressInfo wsAddressInfo = (WSAddressInfo)requestAppBO.getAddressInfo();
		requestMOMsg.setWsAddressInfo(wsAddressInfo);
		logger.info(requestMOMsg);

		logger.debug("=================================================");
		logger.debug("setAddressInfo 종료");
		logger.debug("=================================================");

		logger.debug("=================================================");
		logger.debug("callSWSInterface 시작");
		logger.debug("=================================================");
		MOMsg responseMOMsg = null;
		try
		{
			responseMOMsg = callSWSInterface(requestMOMsg);
		}
		catch(BasicException ex)
		{
			throw ex;
		}
		
		logger.debug("=================================================");
		logger.debug("callSWSInterface 종료");
		logger.debug("=================================================");
		
		logger.debug("=================================================");
		logger.debug("validateMOMsg 시작");
		logger.debug("=================================================");
		//Subscribe일 경우 validate & translate 처리를 하지 않는다.
		if(!"Subscribe".equals(operation) && !"Unsubscribe".equals(operation) && 2 != responseMOMsg.getType())
		{
			try
			{
				validateMOMsg(responseMOMsg);	
			}
			catch(InvalidMOFormatException ex)
			{
				throw ex;
			}
		}
		logger.debug("=================================================");
		logger.debug("validateMOMsg 종료");
		logger.debug("=================================================");

		logger.debug("=================================================");
		logger.debug("translate2AppBO 시작");
		logger.debug("=================================================");
		
		if(!"Unsubscribe".equals(operation) && 2 != responseMOMsg.getType())
		{
			try
			{
				responseAppBO = translate2AppBO(responseMOMsg);	
			}
			catch(TranslatingException ex)
			{
				throw ex;
			}
		}
		else if("Unsubscribe".equals(operation))
		{
			responseAppBO = new AppBO();
		}
		
		logger.debug("=================================================");
		logger.debug("translate2AppBO 종료");
		logger.debug("=================================================");


		logger.debug("=================================================");
		logger.debug("setAddressInfo 시작");
		logger.debug("=================================================");
		// The guard is needed because responseAppBO stays null when translation is skipped for an
		// operation other than Unsubscribe.
		if ( responseAppBO != null )
			responseAppBO.setAddressInfo(responseMOMsg.getWsAddressInfo());
		
		logger.debug("=================================================");
		logger.debug("setAddressInfo 종료");
		logger.debug("=================================================");

		logger.debug("=================================================");
		logger.debug("updateResponseAppBoOpeartion 시작");
		logger.debug("=================================================");
		try
		{
			updateResponseAppBoOpeartion(responseAppBO);	
		}
		catch(AddressInfoException ex)
		{
			throw ex;
		}
		logger.debug("=================================================");
		logger.debug("updateResponseAppBoOpeartion 종료");
		logger.debug("=================================================");
		
		return responseAppBO;
		
	}
	private boolean validateAppBO(AppBO appBO) throws NotSupportedOperationException, NotFoundMOTreeException, InvalidMOFormatException
	{
		return true;
	}

	/**
	 * Looks up the CLIENT translator for the current operation. Unlike translate2AppBO, a
	 * NotSupportedOperationException from the lookup propagates unchanged.
	 */
	private MOMsg translate2MOMsg(AppBO appBO) throws BasicException, NotSupportedOperationException 
	{
		MOTranslatorIF translator = null;
		translator = TranslatorFactory.getTranslator(operation, "CLIENT");
		return translator.translate2MOMsg(appBO);
	}

	/**
	 * Makes a blocking call through WSCall.invoke with only the context as argument, converts the
	 * returned context back on the CLIENT side, and turns a fault-typed reply into a thrown
	 * BasicException. Routing mirrors invokeRequest, except that non-event actions go to
	 * WSRMDevice instead of WSRMReverse. Every BasicException caught here, including one built
	 * from a fault, is logged before being rethrown.
	 */
	private MOMsg callSWSInterface(MOMsg moMsg) throws BasicException 
	{
		MOMsg resultMOMsg = null;
		try
		{
			WSFTranslator translator = new WSFTranslator();
			LogicalMessageContext reqContext = translator.convertMOMsgToContext(moMsg);
			
			WSCall call = null;
			String action = moMsg.getWsAddressInfo().getAction();
			if (action != null
					&& ( action.equals(OperationConstants.ACTION_LIST[8]) || action
							.equals(OperationConstants.ACTION_LIST[10]))) {
				call = new WSCall("EventService");
			} else {
				call = new WSCall("WSRMDevice");
			}
			Object[] args = new Object[] { reqContext };
			// The cast assumes the endpoint hands back a LogicalMessageContext.
			LogicalMessageContext retContext = (LogicalMessageContext)call.invoke(args);
			resultMOMsg = translator.convertContextToMOMsg(retContext,
					"CLIENT");
			// type 2 is a fault response
			if (resultMOMsg.getType() == OperationConstants.FAULT_TYPE) {
				BasicException exception = createException(resultMOMsg);
				throw exception;
			}
			
			return resultMOMsg;
		}
		catch(BasicException ex)
		{
			logger.error("",ex);
			throw ex;
		}
		
	}
	/**
	 * Builds a BasicException from a SOAP 1.2 fault. The code is the text of the node
	 * WebServiceUtils.getFirstChildNode returns under Fault/Code, the subcode is
	 * Code/Subcode/Value as a string, and the reason is the first Reason text.
	 */
	private BasicException createException(MOMsg moMsg) {
		FaultDocument faultDocument = (FaultDocument)moMsg.getFaultXML();
		Node codeNode = faultDocument.getFault().getCode().getDomNode();
		Node valueNode = WebServiceUtils.getFirstChildNode(codeNode.getChildNodes());
		String code = valueNode.getFirstChild().getNodeValue(); 
		String subcode =  faultDocument.getFault().getCode().getSubcode().getValue().toString();
		Reasontext reasonText = faultDocument.getFault().getReason().getTextArray(0);
		String reason = reasonText.getStringValue();
		
		BasicException basicException = new BasicException( code, subcode, reason );
		return basicException;
	}
	private boolean validateMOMsg(MOMsg moMsg) throws NotSupportedOperationException, NotFoundMOTreeException, InvalidMOFormatException
	{
		return true;
	}
	/**
	 * A missing translator becomes a TranslatingException with the SRM600 codes, so the callers'
	 * TranslatingException handling also covers it.
	 */
	private AppBO translate2AppBO(MOMsg moMsg) throws TranslatingException
	{
		MOTranslatorIF translator = null;
		try
		{
			translator = TranslatorFactory.getTranslator(operation, "CLIENT");
			return translator.translate2AppBO(moMsg);
		}
		catch(NotSupportedOperationException ex)
		{
			logger.error("",ex);
			throw new TranslatingException( ExceptionCode.SRM600[0], ExceptionCode.SRM600[1], ExceptionCode.SRM600[2] );
		}

	}
	/**
	 * Stamps the operation onto the AppBO. A null AppBO is only logged, and any exception raised
	 * here is reported as an AddressInfoException with the APP719 codes.
	 */
	private void updateResponseAppBoOpeartion(AppBO appBO) throws AddressInfoException
	{
		try
		{
			String aOperation = operation;
			if(aOperation == null)
			{

			}
			if(appBO == null)
			{
				logger.error("appBO is null");
			}
			else
			{
				appBO.setOperation(operation);						
				
			}
			
		}
		catch(Exception ex)
		{
			logger.error("",ex);
			throw new AddressInfoException( ExceptionCode.APP719[0], ExceptionCode.APP719[1], ExceptionCode.APP719[2] );
		}
	}
	/**
	 * Resolves a device's model code from its serial through DeviceModelInfo. A null serial, a
	 * null model code, or any exception in the lookup becomes a NotFoundMOTreeException that wraps
	 * the cause.
	 */
	private String getModelId(WSAddressInfo wsAddressInfo) throws NotFoundMOTreeException
	{
		try
		{
			String deviceSN = null;
			deviceSN = wsAddressInfo.getDeviceSN();
			
			if(deviceSN==null)
			{
				throw new Exception("Device S/N is null");
			}
			
			String deviceModelId = null;
			deviceModelId = DeviceModelInfo.getDeviceModelCode(deviceSN);
			
			if(deviceModelId == null)
			{
				throw new Exception("Model ID of Device is null");
			}
			
			return deviceModelId;
		}
		catch(Exception ex)
		{
			NotFoundMOTreeException notFoundMOTreeEx;
			logger.error("",ex);
			notFoundMOTreeEx = new NotFoundMOTreeException( ex );
			throw notFoundMOTreeEx;
		}
	}
	/**
	 * Each subclass implements these two hooks; the constructor calls each one once, and
	 * COMMANDClientManager declares its versions final.
	 */
	abstract protected void setRequestAction();
	abstract protected void setOperation( );
	
	/**
	 * These public overloads let ClientOPManagerFactory.getResponseClientOPManager replace, after
	 * construction, the values the hooks stored.
	 */
	public void setRequestAction( String action )
	{
		this.requestAction= action;
	}
	
	public void setOperation(String operation )
	{
		this.operation = operation;
	}

	

}
