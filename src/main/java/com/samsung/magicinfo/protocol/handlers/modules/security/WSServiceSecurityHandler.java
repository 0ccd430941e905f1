/*
 * Checks the security header of incoming SOAP requests and writes one into outgoing responses, as
 * a JAX-RPC handler that passes both jobs to the shared WSSecurityManagerImpl instance. Both
 * passes take the envelope from the SOAP context, plus the first MIME attachment if there is one,
 * and hand them on with the handler config given to init. The request pass must run first on a
 * message, because the response pass reads the device serial from the address info that the
 * request pass leaves in the context. Failures are not thrown: the exception is stored in the
 * context and false is returned.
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

public class WSServiceSecurityHandler extends GenericHandler {
    Logger logger = LoggingManagerV2.getLogger(WSServiceSecurityHandler.class);
    /**
     * Set by init. getHeaders and both handle methods dereference it, so the container must call
     * init first.
     */
    private HandlerInfo config;

    @Override
    public void init(HandlerInfo config) {
        this.config = config;
    }

    public QName[] getHeaders() {
        return this.config.getHeaders();
    }

    @Override
    public boolean handleRequest(MessageContext messageContext) {
        logger.debug("WSServiceSecurityHandler.handleRequest()");

        WSAddressInfo addressInfo = (WSAddressInfo) messageContext.getProperty("WS_ADDRESSINFO_PROPERTY");
        EnvelopeDocument envelopeDocument = ((SOAPMessageContext) messageContext).getSOAPMessage().getMessage();
        WSSecurityManager wsSecurityManager = WSSecurityManagerImpl.getInstance();
        ArrayList downloadFileList = (ArrayList) messageContext.getProperty("WS_MIME_PROPERTY");

        DownloadFile downloadFile = null;
        // Only the first attachment is checked; when there is none, null is passed on.
        if (downloadFileList != null && downloadFileList.size() > 0) {
            downloadFile = (DownloadFile) downloadFileList.get(0);
        }

        try {
            wsSecurityManager.parseSecurityHeaderMessage(
                    envelopeDocument, addressInfo, downloadFile, this.config.getHandlerConfig());
        } catch (BasicException be) {
            logger.error("", be);
            messageContext.setProperty("WS_EXCEPTION_REQUEST_PROPERTY", be);
            // Returning false stops the rest of the handler chain for this request, and the cause
            // can be read from WS_EXCEPTION_REQUEST_PROPERTY.
            return false;
        }
        // Stores the address info back under the same key, where handleResponse reads it.
        messageContext.setProperty("WS_ADDRESSINFO_PROPERTY", addressInfo);

        return true;
    }

    @Override
    public boolean handleResponse(MessageContext messageContext) {
        logger.debug("WSServiceSecurityHandler.handleResponse()");

        WSAddressInfo addressInfo = (WSAddressInfo) messageContext.getProperty("WS_ADDRESSINFO_PROPERTY");
        WSSecurityManager wsSecurityManager = WSSecurityManagerImpl.getInstance();
        EnvelopeDocument envelopeDocument = ((SOAPMessageContext) messageContext).getSOAPMessage().getMessage();
        ArrayList downloadFileList = (ArrayList) messageContext.getProperty("WS_MIME_PROPERTY");
        DownloadFile downloadFile = null;
        if (downloadFileList != null && downloadFileList.size() > 0) {
            downloadFile = (DownloadFile) downloadFileList.get(0);
        }

        try {
            // Needs the address info left by handleRequest, because its device serial is read here
            // without a null check.
            wsSecurityManager.createSecurityHeaderMessage(
                    envelopeDocument, downloadFile, addressInfo.getDeviceSN(), this.config.getHandlerConfig());
        } catch (BasicException be) {
            logger.error("", be);
            messageContext.setProperty("WS_EXCEPTION_REQUEST_PROPERTY", be);
            return false;
        }

        return true;
    }
}
