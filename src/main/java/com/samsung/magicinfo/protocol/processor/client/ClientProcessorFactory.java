/*
 * Lazily builds one shared factory and maps an action string to a new client-side processor.
 * Action-list entries 0 to 9 come in pairs that pick a processor type, the even index meaning
 * request and the odd index meaning response. Entry 10 picks unsubscribe and entry 20 picks the
 * fault handler. Each call builds a fresh processor, so no processor state is shared between
 * messages.
 */
package com.samsung.magicinfo.protocol.processor.client;

import com.samsung.magicinfo.protocol.constants.OperationConstants;
import com.samsung.magicinfo.protocol.processor.FAULTProcessorImpl;

public class ClientProcessorFactory {

	/**
	 * Volatile so a thread that reads a non-null value without taking the lock sees a fully
	 * constructed factory.
	 */
	private static volatile ClientProcessorFactory instance = null;

    private ClientProcessorFactory() {
    }
    public static ClientProcessorFactory getInstance() {
    	if (instance == null) {
    		synchronized (ClientProcessorFactory.class) {
            	// The second check inside the lock stops two threads that both saw null from each
            	// creating a factory.
            	if (instance == null) {
                instance = new ClientProcessorFactory();
        	    }
        	}
    	}
    	return instance;
    }

    public ClientProcessor newProcessor(String action) {
    	ClientProcessor clientProcessor = null;
    	// A null action throws NullPointerException here. Matching is exact and case-sensitive,
    	// and the first matching index wins.
    	if (action.equals((OperationConstants.ACTION_LIST)[0])) {
    		clientProcessor = new GETProcessor("REQUEST");
    	} else if (action.equals((OperationConstants.ACTION_LIST)[1])) {
    		clientProcessor = new GETProcessor("RESPONSE");
    	} else if (action.equals((OperationConstants.ACTION_LIST)[2])) {
    		clientProcessor = new SETProcessor("REQUEST");
    	} else if (action.equals((OperationConstants.ACTION_LIST)[3])) {
    		clientProcessor = new SETProcessor("RESPONSE");
    	} else if (action.equals((OperationConstants.ACTION_LIST)[4])) {
    		clientProcessor = new COMMANDClientProcessor("REQUEST");
    	} else if (action.equals((OperationConstants.ACTION_LIST)[5])) {
    		clientProcessor = new COMMANDClientProcessor("RESPONSE");
    	} else if (action.equals((OperationConstants.ACTION_LIST)[6])) {
    		clientProcessor = new DOWNLOADClientProcessor("REQUEST");
    	} else if (action.equals((OperationConstants.ACTION_LIST)[7])) {
    		clientProcessor = new DOWNLOADClientProcessor("RESPONSE");
    	} else if (action.equals((OperationConstants.ACTION_LIST)[8])) {
    		clientProcessor = new SubscribeProcessor("REQUEST");
    	} else if (action.equals((OperationConstants.ACTION_LIST)[9])) {
    		clientProcessor = new SubscribeProcessor("RESPONSE");
    	} else if (action.equals((OperationConstants.ACTION_LIST)[10])) {
    		// Unsubscribe takes no direction and always parses the body as an unsubscribe
    		// document.
    		clientProcessor = new UnSubscribeProcessor();
    	} else if (action.equals((OperationConstants.ACTION_LIST)[20])) {
    		// Entry 20 is the same index the service factory maps, so both sides get the same
    		// fault type.
    		clientProcessor = new FAULTProcessorImpl();
    	}
		// An unmatched action returns null.
		return clientProcessor;		
	}
}
