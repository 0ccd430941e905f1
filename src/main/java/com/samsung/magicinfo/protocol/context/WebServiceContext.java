/*
 * Groups a service session, a SOAP message context and a service ID for one web service exchange.
 * The session and the message context are created empty on first access, so their getters do not
 * return null.
 */
package com.samsung.magicinfo.protocol.context;

import java.io.Serializable;

/**
 * WebService 연결을 위한 클래스<br>
 * : Service Session<br>
 * : Service Message Context<br>
 */
public class WebServiceContext implements Serializable {

	private static final long serialVersionUID = -5066551859425413080L;
	
	private ServiceSession session;
    private SOAPMessageContext messageContext;
    private String serviceID;

    public ServiceSession getSession() {
        if (this.session == null) this.session = new ServiceSession();
        return this.session;
    }
    
    /**
     * Reads the field directly, so callers can test whether a context exists without the getter
     * creating an empty one.
     */
    public boolean isNullMessageContext() {
	    if (this.messageContext == null) {
	        return true;
	    }
	    return false;
	}

    /**
     * Creates an empty context only on the first call. Later calls return that same instance, and
     * setting null brings back lazy creation.
     */
    public SOAPMessageContext getMessageContext() {
    	if (this.messageContext == null) this.messageContext = new SOAPMessageContext();
        return this.messageContext;
    }
    
    public void setMessageContext(SOAPMessageContext messageContext) {
        this.messageContext = messageContext;
    }
    
    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }
    
    public String getServiceID() {
        return this.serviceID;
    }
}
