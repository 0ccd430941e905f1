/*
 * A serializable holder for one XMLBeans SOAP envelope document, which the setter can replace.
 * Null is stored as given.
 */
package com.samsung.magicinfo.protocol.context;

import java.io.Serializable;

import org.w3.x2003.x05.soapEnvelope.EnvelopeDocument;

public class SOAPMessage implements Serializable {

    private static final long serialVersionUID = -6266283760755531557L;

    private EnvelopeDocument message;

    public SOAPMessage(EnvelopeDocument message) {
        this.message = message;
    }

    public EnvelopeDocument getMessage() {
        return message;
    }

    public void setMessage(EnvelopeDocument message) {
        this.message = message;
    }
}
