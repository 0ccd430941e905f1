/*
 * Adds a security header to outgoing SOAP requests and checks the header on incoming responses, as
 * a JAX-RPC handler. Both directions read the same context properties: the address info and an
 * optional list of attachments, of which only the first is used. They then pass the envelope,
 * attachment and handler config to WSSecurityManagerImpl. A BasicException is logged and stored in
 * the context, and the method returns false, which stops the rest of the handler chain. init must
 * run before any other method, because they all read the stored HandlerInfo.
 */
package com.samsung.magicinfo.protocol.handlers.modules.security;

import com.samsung.common.exception.BasicException;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.context.SOAPMessageContext;
import com.samsung.magicinfo.protocol.entity.DownloadFile;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;

import java.util.ArrayList;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.MessageContext;

import org.apache.logging.log4j.Logger;
import org.w3.x2003.x05.soapEnvelope.EnvelopeDocument;

public class WSClientSecurityHandler extends GenericHandler {

    Logger logger = LoggingManagerV2.getLogger(WSClientSecurityHandler.class);

    /**
     * Set only by init; getHeaders and both handle methods dereference it, so calling them before
     * init fails.
     */
    private HandlerInfo config;

    public WSClientSecurityHandler() {
        super();
    }

    public void init(HandlerInfo config) {
        this.config = config;
    }

    public QName[] getHeaders() {
        return config.getHeaders();
    }

    public boolean handleRequest(MessageContext messageContext) {
        logger.debug("WSClientSecurityHandler.handleRequest()");

        // Must be present: getDeviceSN is called on it outside the try, so only a BasicException
        // is turned into a false return.
        WSAddressInfo addressInfo = (WSAddressInfo) messageContext.getProperty("WS_ADDRESSINFO_PROPERTY");
        WSSecurityManager managerWrapper = WSSecurityManagerImpl.getInstance();
        // The cast only works when the runtime passes this project's SOAPMessageContext.
        EnvelopeDocument inputDoc = ((SOAPMessageContext) messageContext).getSOAPMessage().getMessage();

        ArrayList mimeList = (ArrayList) messageContext.getProperty("WS_MIME_PROPERTY");
        DownloadFile mimeObj = null;
        // An absent or empty list leaves mimeObj null, so the manager is called with no
        // attachment; with several attachments only index 0 is used.
        if (mimeList != null && mimeList.size() > 0) {
            mimeObj = (DownloadFile) mimeList.get(0);
        }
        try {
            managerWrapper.createSecurityHeaderMessage(inputDoc, mimeObj, addressInfo.getDeviceSN(), config.getHandlerConfig());
        } catch (BasicException e) {
            logger.error("", e);
            // The request key is used here and on the response path alike.
            messageContext.setProperty("WS_EXCEPTION_REQUEST_PROPERTY", e);
            return false;
        }

        return true;
    }

    public boolean handleResponse(MessageContext messageContext) {
        logger.debug("WSClientSecurityHandler.handleResponse()");

        WSAddressInfo addressInfo = (WSAddressInfo) messageContext.getProperty("WS_ADDRESSINFO_PROPERTY");
        EnvelopeDocument inputDoc = ((SOAPMessageContext) messageContext).getSOAPMessage().getMessage();
        WSSecurityManager managerWrapper = WSSecurityManagerImpl.getInstance();
        ArrayList mimeList = (ArrayList) messageContext.getProperty("WS_MIME_PROPERTY");
        DownloadFile mimeObj = null;
        if (mimeList != null && mimeList.size() > 0) {
            mimeObj = (DownloadFile) mimeList.get(0);
        }

        try {
            managerWrapper.parseSecurityHeaderMessage(inputDoc, addressInfo, mimeObj, config.getHandlerConfig());
        } catch (BasicException e) {
            logger.error("", e);
            messageContext.setProperty("WS_EXCEPTION_REQUEST_PROPERTY", e);
            return false;
        }
        messageContext.setProperty("WS_ADDRESSINFO_PROPERTY", addressInfo);

        return true;
    }
}
