/*
 * A property context that carries a SOAP envelope wrapper and a logical XML payload side by side.
 * The two fields are independent and nothing here keeps them in step, so callers set each one
 * separately.
 */
package com.samsung.magicinfo.protocol.context;

/**
 * SOAPMessageContext 객체<br>
 * : SOAP Message Context
 */
public class SOAPMessageContext extends MessageProperty {
	private static final long serialVersionUID = -413315985153048464L;

	private SOAPMessage soapMessage;
    
	private LogicalMessage logicalMessage;
	
	public void setSOAPMessage(SOAPMessage soapMessage) {
        this.soapMessage = soapMessage;
    }
    
    public SOAPMessage getSOAPMessage() {
        return this.soapMessage;
    }
    

    public LogicalMessage getLogicalMessage() {
		return logicalMessage;
	}

	public void setLogicalMessage(LogicalMessage logicalMessage) {
		this.logicalMessage = logicalMessage;
	}


}
