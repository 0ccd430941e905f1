/*
 * Creates a new ClientOPManager subclass by reflection on each call, keyed either by an operation
 * name (getClientOPManager) or by the action of an earlier request (getResponseClientOPManager).
 * An unrecognised name or action raises NotSupportedOperationException with the SRM604 codes. A
 * class that cannot be found, accessed or instantiated raises the same exception, so callers
 * handle a single error type.
 */
package com.samsung.magicinfo.protocol.operation.client;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.exception.NotSupportedOperationException;
import com.samsung.magicinfo.protocol.constants.OperationConstants;

import org.apache.logging.log4j.Logger;

public class ClientOPManagerFactory 
{

	static Logger logger = LoggingManagerV2.getLogger( ClientOPManagerFactory.class);
	
	/**
	 * Matching is exact and case-sensitive: GET, SET, COMMAND and DOWNLOAD are upper case, while
	 * Subscribe and Unsubscribe are mixed case, and null falls to the unsupported branch. The
	 * returned manager keeps the operation and requestAction that its own hooks set.
	 */
	public static ClientOPManager getClientOPManager(String operation) throws NotSupportedOperationException
	{
		String className = "";
		if("GET".equals(operation))
		{
			className = "com.samsung.magicinfo.protocol.operation.client.GETManager";
		}
		else if("SET".equals(operation))
		{
			className = "com.samsung.magicinfo.protocol.operation.client.SETManager";
		}
		else if("COMMAND".equals(operation))
		{
			className = "com.samsung.magicinfo.protocol.operation.client.COMMANDClientManager";
		}
		else if("DOWNLOAD".equals(operation))
		{
			className = "com.samsung.magicinfo.protocol.operation.client.DOWNLOADClientManager";

		}
		else if("Subscribe".equals(operation))
		{
			className = "com.samsung.magicinfo.protocol.operation.client.SUBSCRIBEManager";
		}
		else if("Unsubscribe".equals(operation))
		{
			className = "com.samsung.magicinfo.protocol.operation.client.UNSUBSCRIBEManager";
		}
		else
		{
			throw new NotSupportedOperationException( ExceptionCode.SRM604[0], ExceptionCode.SRM604[1], ExceptionCode.SRM604[2] );
		}
		ClientOPManager clientOPManager = null;
        try
        {
            // Class.newInstance runs the class's no-arg constructor, which in turn calls
            // setOperation and setRequestAction.
            clientOPManager = (ClientOPManager) Class.forName(className).newInstance();
        }
        catch(ClassNotFoundException ex)
        {
            logger.error("",ex);
            NotSupportedOperationException notSupportedEx = new NotSupportedOperationException( ExceptionCode.SRM604[0], ExceptionCode.SRM604[1], ExceptionCode.SRM604[2] );
            throw notSupportedEx;
        }
        catch(IllegalAccessException ex)
        {
        	logger.error("",ex);
            NotSupportedOperationException notSupportedEx = new NotSupportedOperationException( ExceptionCode.SRM604[0], ExceptionCode.SRM604[1], ExceptionCode.SRM604[2] );
            logger.error("",notSupportedEx);
            throw notSupportedEx;
        }
        catch(InstantiationException ex)
        {
        	logger.error("",ex);
            NotSupportedOperationException notSupportedEx = new NotSupportedOperationException( ExceptionCode.SRM604[0], ExceptionCode.SRM604[1], ExceptionCode.SRM604[2] );
            logger.error("",notSupportedEx);
            throw notSupportedEx;
        }

		logger.debug("************************************************");
		logger.debug("ClientOPManager Class Factory : \n"+className);
		logger.debug("************************************************");
		return clientOPManager;
	}

	/**
	 * Only the odd positions 1, 3, 5, 7, 9 and 11 of ACTION_LIST are accepted, each paired with a
	 * manager class and an operation name ending in Response. For example, ACTION_LIST[5] gives a
	 * COMMANDClientManager whose constructor first sets operation to COMMAND and requestAction to
	 * ACTION_LIST[10]; the setters below then change them to COMMANDResponse and ACTION_LIST[5].
	 */
	public static ClientOPManager getResponseClientOPManager(String requestAction) throws NotSupportedOperationException
	{
		String className = "";
		String operation = "";
		
		if (OperationConstants.ACTION_LIST[1].equals(requestAction))
		{
			className = "com.samsung.magicinfo.protocol.operation.client.GETManager";
			operation = "GETResponse";
		}
		else if (OperationConstants.ACTION_LIST[3].equals(requestAction))
		{
			className = "com.samsung.magicinfo.protocol.operation.client.SETManager";
			operation = "SETResponse";

		}
		else if (OperationConstants.ACTION_LIST[5].equals(requestAction))
		{
			className = "com.samsung.magicinfo.protocol.operation.client.COMMANDClientManager";
			operation = "COMMANDResponse";
		}
		else if (OperationConstants.ACTION_LIST[7].equals(requestAction))
		{
			 className = "com.samsung.magicinfo.protocol.operation.client.DOWNLOADClientManager";
			operation = "DOWNLOADResponse";
		}
		else if (OperationConstants.ACTION_LIST[9].equals(requestAction))
		{
			className = "com.samsung.magicinfo.protocol.operation.client.SUBSCRIBEManager";
			operation = "SubscribeResponse";
		}
		else if (OperationConstants.ACTION_LIST[11].equals(requestAction))
		{
			className = "com.samsung.magicinfo.protocol.operation.client.UNSUBSCRIBEManager";
			operation = "UnsubscribeResponse";
		}
		else
		{
			throw new NotSupportedOperationException( ExceptionCode.SRM604[0], ExceptionCode.SRM604[1], ExceptionCode.SRM604[2] );
		}
		ClientOPManager clientOPManager = null;
        try
        {
    		clientOPManager = (ClientOPManager) Class.forName(className).newInstance();
    		// These setters overwrite what the constructor's hooks stored. The Response names are
    		// what invokeResponse compares against SubscribeResponse and UnsubscribeResponse, and
    		// what TranslatorFactory receives.
    		clientOPManager.setRequestAction(requestAction);
    		clientOPManager.setOperation(operation);
        }
        catch(ClassNotFoundException ex)
        {
            logger.error("",ex);
            NotSupportedOperationException notSupportedEx = new NotSupportedOperationException( ExceptionCode.SRM604[0], ExceptionCode.SRM604[1], ExceptionCode.SRM604[2] );
            throw notSupportedEx;
        }
        catch(IllegalAccessException ex)
        {
        	logger.error("",ex);
            NotSupportedOperationException notSupportedEx = new NotSupportedOperationException( ExceptionCode.SRM604[0], ExceptionCode.SRM604[1], ExceptionCode.SRM604[2] );
            logger.error("",notSupportedEx);
            throw notSupportedEx;
        }
        catch(InstantiationException ex)
        {
        	logger.error("",ex);
            NotSupportedOperationException notSupportedEx = new NotSupportedOperationException( ExceptionCode.SRM604[0], ExceptionCode.SRM604[1], ExceptionCode.SRM604[2] );
            logger.error("",notSupportedEx);
            throw notSupportedEx;
        }

		logger.debug("************************************************");
		logger.debug("ClientOPManager Class Factory : \n"+className);
		logger.debug("************************************************");
		return clientOPManager;
	}

}
