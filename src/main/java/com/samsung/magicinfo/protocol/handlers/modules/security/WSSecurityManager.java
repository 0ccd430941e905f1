/*
 * Interface for adding a security header to an outgoing SOAP envelope and parsing one from an
 * incoming envelope, each driven by the handler's config map and optionally tied to a single
 * attachment.
 */
package com.samsung.magicinfo.protocol.handlers.modules.security;

import com.samsung.common.exception.BasicException;
import com.samsung.magicinfo.protocol.entity.DownloadFile;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;

import java.util.Map;

import org.w3.x2003.x05.soapEnvelope.EnvelopeDocument;

public interface WSSecurityManager {

    /**
     * Throws BasicException when the attachment cannot be encrypted.
     */
    public void createSecurityHeaderMessage(EnvelopeDocument soapEnvelope, DownloadFile mimeObject, String deviceId, Map handlerConfig) throws BasicException;

    public void parseSecurityHeaderMessage(EnvelopeDocument soapEnvelope, WSAddressInfo addressInfo, DownloadFile mimeObject, Map handlerConfig) throws BasicException;
}
