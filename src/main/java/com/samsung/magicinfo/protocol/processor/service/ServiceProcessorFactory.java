/*
 * Lazily builds one shared factory and maps an action string to a new service-side processor.
 * Action-list entries 12 to 19 come in pairs, the even index meaning request and the odd index
 * meaning response. Entry 20 gives the fault handler. A new processor is built on every call.
 */
package com.samsung.magicinfo.protocol.processor.service;

import com.samsung.magicinfo.protocol.constants.OperationConstants;
import com.samsung.magicinfo.protocol.processor.FAULTProcessorImpl;

public class ServiceProcessorFactory {
	/**
	 * Volatile so a thread that reads a non-null value without taking the lock sees a fully
	 * constructed factory.
	 */
	private static volatile ServiceProcessorFactory instance = null;
    
    private ServiceProcessorFactory() {
    }
    public static ServiceProcessorFactory getInstance() {
    	if (instance == null) {
    		synchronized (ServiceProcessorFactory.class) {
            	// The second check inside the lock stops two threads that both saw null from each
            	// creating a factory.
            	if (instance == null) {
                instance = new ServiceProcessorFactory();
        	    }
        	}
    	}
    	return instance;
    }
    public ServiceProcessor newProcessor(String action) {
    	ServiceProcessor serviceProcessor = null;
    	// Only entries 12 to 20 are checked here, so a client-side action such as entry 0 falls
    	// through to null. A null action throws NullPointerException.
    	if (action.equals((OperationConstants.ACTION_LIST)[12])) {
    		serviceProcessor = new COMMANDServiceProcessor("REQUEST");
    	} else if (action.equals((OperationConstants.ACTION_LIST)[13])) {
    		serviceProcessor = new COMMANDServiceProcessor("RESPONSE");
    	} else if (action.equals((OperationConstants.ACTION_LIST)[14])) {
    		serviceProcessor = new DOWNLOADServiceProcessor("REQUEST");
    	} else if (action.equals((OperationConstants.ACTION_LIST)[15])) {
    		serviceProcessor = new DOWNLOADServiceProcessor("RESPONSE");
    	} else if (action.equals((OperationConstants.ACTION_LIST)[16])) {
    		serviceProcessor = new REPORTProcessor("REQUEST");
    	} else if (action.equals((OperationConstants.ACTION_LIST)[17])) {
    		serviceProcessor = new REPORTProcessor("RESPONSE");
    	} else if (action.equals((OperationConstants.ACTION_LIST)[18])) {
    		serviceProcessor = new NOTIFYProcessor("REQUEST");
    	} else if (action.equals((OperationConstants.ACTION_LIST)[19])) {
    		serviceProcessor = new NOTIFYProcessor("RESPONSE");
    	} else if (action.equals((OperationConstants.ACTION_LIST)[20])) {
    		// The fault handler implements both processor interfaces, which lets it be returned
    		// here as a ServiceProcessor.
    		serviceProcessor = new FAULTProcessorImpl();
    	}
		// An unmatched action returns null.
		return serviceProcessor;
	}
}
