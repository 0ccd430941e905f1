/*
 * Passes header creation to WSSecurityCreator and header parsing to WSSecurityParser, each
 * obtained from the supplied config map on every call. Holds no state of its own, so the request
 * and response paths share nothing through this object.
 */
package com.samsung.magicinfo.protocol.handlers.modules.security;

import com.samsung.common.exception.BasicException;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.entity.DownloadFile;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;

import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.w3.x2003.x05.soapEnvelope.EnvelopeDocument;

public class WSSecurityManagerImpl implements WSSecurityManager {

    Logger logger = LoggingManagerV2.getLogger(WSSecurityManagerImpl.class);

    private WSSecurityManagerImpl() {

    }

    /**
     * Creates a fresh instance on each call; the private constructor leaves this method as the
     * only way to get one.
     */
    public static WSSecurityManager getInstance() {
        return new WSSecurityManagerImpl();
    }

    public void createSecurityHeaderMessage(EnvelopeDocument soapDoc, DownloadFile mimeObject, String deviceId, Map handlerConfig) throws BasicException {
        // The creator is looked up per call, so a different handlerConfig can yield different
        // behaviour for each message.
        WSSecurityCreator securityCreator = WSSecurityCreator.getInstance(handlerConfig);
        securityCreator.process(soapDoc, mimeObject, deviceId);
    }

    public void parseSecurityHeaderMessage(EnvelopeDocument soapDoc, WSAddressInfo addressInfo, DownloadFile mimeObject, Map config) throws BasicException {
        WSSecurityParser securityParser = WSSecurityParser.getInstance(config);
        securityParser.process(soapDoc, addressInfo, mimeObject);
    }

}
