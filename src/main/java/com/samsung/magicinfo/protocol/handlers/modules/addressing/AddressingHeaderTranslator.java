/*
 * Declares the two directions of WS-Addressing header handling on a SOAP envelope. The parse
 * method reads headers from an envelope into a WSAddressInfo, and the create method writes a
 * WSAddressInfo into an envelope's header. The client and service handlers use parse on inbound
 * messages and create on outbound ones.
 */
package com.samsung.magicinfo.protocol.handlers.modules.addressing;

import com.samsung.common.exception.BasicException;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;
import com.samsung.magicinfo.protocol.exception.MessageInformationHeaderRequiredException;
import com.samsung.magicinfo.protocol.exception.ParsingException;
import com.samsung.magicinfo.protocol.exception.TranslatingException;

import org.apache.xmlbeans.XmlException;
import org.w3.x2003.x05.soapEnvelope.EnvelopeDocument;

public abstract interface AddressingHeaderTranslator
{
  public abstract void parseAddressingHeaderMessage(EnvelopeDocument envelopeDocument, WSAddressInfo addressInfo)
    throws XmlException, BasicException, ParsingException;

  public abstract void createAddressingHeaderMessage(EnvelopeDocument envelopeDocument, WSAddressInfo addressInfo)
    throws MessageInformationHeaderRequiredException, ActionNotSupportedException, TranslatingException;
}
