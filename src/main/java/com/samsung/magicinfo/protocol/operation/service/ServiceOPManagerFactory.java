/*
 * Chooses and instantiates the server-side operation manager for an action name. Four names are
 * recognised, each mapped to a fixed class name. Any other name, and any reflective failure while
 * creating the instance, ends in a NotSupportedOperationException with code SRM604.
 */
package com.samsung.magicinfo.protocol.operation.service;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.exception.NotSupportedOperationException;

import org.apache.logging.log4j.Logger;

/**
 *
 *         Factory class for generating specific Manager class
 *  
 */
public class ServiceOPManagerFactory {
	static Logger logger = LoggingManagerV2.getLogger(ServiceOPManagerFactory.class);
	
	/**
	 * Matching is exact and case-sensitive, and a null action matches nothing, so "report" or null
	 * throws. Example: "REPORT" selects REPORTManager, whose constructor sets operation "REPORT"
	 * and response action ACTION_LIST[17]. Each call returns a new instance.
	 */
	public static ServiceOPManager getServiceOPManager(String action)
			throws NotSupportedOperationException {
		
		String className = "";
		
		if ("COMMAND".equals(action)) {
			className = "com.samsung.magicinfo.protocol.operation.service.COMMANDServiceManager";
		} else if ("DOWNLOAD".equals(action)) {
			className = "com.samsung.magicinfo.protocol.operation.service.DOWNLOADServiceManager";
		} else if ("REPORT".equals(action)) {
			className = "com.samsung.magicinfo.protocol.operation.service.REPORTManager";
		} else if ("NOTIFY".equals(action)) {
			className = "com.samsung.magicinfo.protocol.operation.service.NOTIFYManager";
		} else {
			throw new NotSupportedOperationException(
					ExceptionCode.SRM604[0], ExceptionCode.SRM604[1],
					ExceptionCode.SRM604[2]);
		}

		ServiceOPManager serviceOPManager = null;
		try {
			// Creating the instance runs the ServiceOPManager constructor, so the returned manager
			// already has its operation and response action set. Class lookup, access and
			// instantiation failures are each logged and reported with the same SRM604 code.
			serviceOPManager = (ServiceOPManager) (Class.forName(
					className).newInstance());
		} catch (ClassNotFoundException ex) {
			logger.error("", ex);
			NotSupportedOperationException ex1 = new NotSupportedOperationException(
					ExceptionCode.SRM604[0], ExceptionCode.SRM604[1],
					ExceptionCode.SRM604[2]);
			throw ex1;
		} catch (IllegalAccessException ex) {
			logger.error("", ex);
			NotSupportedOperationException ex1 = new NotSupportedOperationException(
					ExceptionCode.SRM604[0], ExceptionCode.SRM604[1],
					ExceptionCode.SRM604[2]);
			throw ex1;
		} catch (InstantiationException ex) {
			logger.error("", ex);
			NotSupportedOperationException ex1 = new NotSupportedOperationException(
					ExceptionCode.SRM604[0], ExceptionCode.SRM604[1],
					ExceptionCode.SRM604[2]);
			throw ex1;
		}
		
		logger.debug("*************************************************");
		logger.debug("ServiceOPManager Class Factory : \n"+className);
		logger.debug("*************************************************");
		
		return serviceOPManager;
	}
}
