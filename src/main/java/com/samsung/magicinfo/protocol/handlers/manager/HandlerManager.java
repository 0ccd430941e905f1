/*
 * Builds a handler chain for one web service from its descriptor and runs it against one SOAP
 * message context. setHandlers turns each configured handler class and its init params into a
 * HandlerInfo and stores the list in the registry. When the chain includes the client security
 * handler, setMessageContext must be called first, because that handler's config is put into the
 * context. requestProcess runs the chain first to last, while responseProcess and faultProcess run
 * it last to first. Each run creates and inits a new handler per entry, stops at the first false
 * result, and logs exceptions instead of throwing them.
 */
package com.samsung.magicinfo.protocol.handlers.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.context.SOAPMessageContext;
import com.samsung.ws.framework.schemas.descriptor.HandlerType;
import com.samsung.ws.framework.schemas.descriptor.InitParamType;
import com.samsung.ws.framework.schemas.descriptor.WebserviceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.HandlerInfo;

import org.apache.logging.log4j.Logger;

/**
* Handler Manager 
*/

public class HandlerManager {

	/**
	 * logging
	 */
	Logger logger = LoggingManagerV2.getLogger(HandlerManager.class);
	
	
	/**
	 * SoapMessageContext
	 */
	private SOAPMessageContext messageContext;
	
	/**
	 * handler registry
	 */
	private HandlerRegistry registry = new HandlerRegistry();
	
	/**
	 * contructor
	 */
	private HandlerManager(){
	}
	
	/**
	 * get HandlerRegistry
	 * @return registry
	 */
	public HandlerRegistry getHandlerRegistry(){
		return registry;
	}
	
	/**
	 * get instance
	 * @return HandlerManager
	 */
	public static HandlerManager getInstance(){
		// Each call returns a new manager with its own empty registry and no context, so nothing
		// is shared between callers.
		return new HandlerManager();
	}

	/**
	 * set MessageContext
	 * @param messageContext messageContext
	 */
	public void setMessageContext(SOAPMessageContext messageContext){
		this.messageContext = messageContext;
	}
	/** add HandlerInfo to List
	 * @param ws
	*/
	public void setHandlers(WebserviceType ws) {
		try{
		List handlerList = new ArrayList();
		HandlerType[] hType = null;
		
		try{
			hType = ws.getPortComponent().getHandlerChains().getHandlerChain().getHandlerArray();
		}catch(Exception e){
			// no handler chain configured; an empty chain is registered
		}
		
		if (hType != null ){
		for (int i=0; i<hType.length; i++){ 
			// If a class cannot be loaded, the outer catch skips setHandlerChain, so the registry
			// keeps its earlier chain, which is null on a new manager.
			Class clz = Class.forName(hType[i].getHandlerClass());
			
			Map config = new HashMap();
			InitParamType[] initParams = hType[i].getInitParamArray();
			// On duplicate parameter names the later value replaces the earlier one in the map.
			for (int j = 0; j < initParams.length; j++) {
				config.put(initParams[j].getParamName(), initParams[j].getParamValue());
			}
		
			HandlerInfo handlerInfo = new HandlerInfo(clz, config, null);
			handlerList.add(handlerInfo);
			
			// The context gets the same map object that the HandlerInfo holds.
			if(("com.samsung.magicinfo.protocol.handlers.modules.security.WSClientSecurityHandler").equals(hType[i].getHandlerClass())){
				messageContext.setProperty(
						"WS_SECURITY_HANDLER_CONFIG", config
						);
			}
		}
		}
		registry.setHandlerChain(handlerList);

		}catch(Exception e){
			logger.error("",e);
		}
	}

	/**
	 * get MessageContext
	 * @return messageContext
	 */
	public SOAPMessageContext getMessageContext(){
		return messageContext;
	}

	/**
	 * run handleRequest of each handler in chain order
	 */
	public void requestProcess(){
		try{
			
			List list = getHandlerRegistry().getHandlerChain();
			for (int i=0; i<list.size(); i++){
				
				HandlerInfo info = (HandlerInfo)list.get(i);
				Class handlerClass = info.getHandlerClass();

				// A new handler instance is created and inited for each entry on every run, so a
				// handler keeps no state from one run to the next.
				GenericHandler handler = (GenericHandler)handlerClass.newInstance();
				handler.init(info);
				
				boolean res = handler.handleRequest(messageContext);
				// A false result skips all handlers after this one.
				if (!res) break;
			}
		}catch(Exception e){
			logger.error("",e);
		}
	}

	/**
	 * run handleResponse of each handler in reverse chain order
	 */
	public void responseProcess(){
		try{
			
			List list = getHandlerRegistry().getHandlerChain();
			// With a chain of A, B and C, responses are handled by C, then B, then A.
			for (int i=list.size() -1; i >=0; i--){

				HandlerInfo info = (HandlerInfo)list.get(i);
				Class handlerClass = info.getHandlerClass();

				GenericHandler handler = (GenericHandler)handlerClass.newInstance();
				handler.init(info);
				
				boolean res = handler.handleResponse(messageContext);
				if (!res) break;
			}
		}catch(Exception e){
			logger.error("",e);
		}
	}

	/**
	 * run handleFault of each handler in reverse chain order
	 */
	public void faultProcess(){
		try{
			
			List list = getHandlerRegistry().getHandlerChain();
			for (int i=list.size() -1; i >=0; i--){

				HandlerInfo info = (HandlerInfo)list.get(i);
				Class handlerClass = info.getHandlerClass();
	
				GenericHandler handler = (GenericHandler)handlerClass.newInstance();
				handler.init(info);
				
				boolean res = handler.handleFault(messageContext);
				if (!res) break;
			}
		}catch(Exception e){
			logger.error("",e);
		}
	}

}
