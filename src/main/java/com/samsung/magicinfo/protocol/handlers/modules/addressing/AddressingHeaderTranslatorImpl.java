/*
 * Implements AddressingHeaderTranslator. Parsing is handed to a new AddressingHeaderParser.
 * Creation writes To, RelatesTo, ReplyTo, From, MessageID and Action into the envelope header, in
 * that order. Creation stops at the first missing or unlisted required value by throwing, and
 * headers written before that point stay in the envelope.
 */
package com.samsung.magicinfo.protocol.handlers.modules.addressing;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.constants.OperationConstants;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;
import com.samsung.magicinfo.protocol.exception.MessageInformationHeaderRequiredException;
import com.samsung.magicinfo.protocol.exception.ParsingException;
import com.samsung.magicinfo.protocol.exception.TranslatingException;
import com.samsung.wsrm.schemas.addressing.AttributedURI;
import com.samsung.wsrm.schemas.addressing.EndpointReferenceType;
import com.samsung.wsrm.schemas.addressing.Relationship;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlException;
import org.w3.x2003.x05.soapEnvelope.EnvelopeDocument;
import org.w3.x2003.x05.soapEnvelope.Header;

public class AddressingHeaderTranslatorImpl implements AddressingHeaderTranslator {

	Logger logger = LoggingManagerV2.getLogger(AddressingHeaderTranslatorImpl.class);


	/**
	 * A fault message, whose Action equals the addressing fault URI, may leave out To, MessageID
	 * and both From and ReplyTo. It still needs an Action found in ACTION_LIST.
	 */
	public void createAddressingHeaderMessage( EnvelopeDocument envelopeDocument, WSAddressInfo addressInfo)
			throws MessageInformationHeaderRequiredException, ActionNotSupportedException, TranslatingException {
		// isFault is taken from the Action before any header is written, so every check that
		// reads it sees the final value.
		boolean isFault = "http://schemas.xmlsoap.org/ws/2004/08/addressing/fault".equals(addressInfo.getAction());
		// Elements are added to the existing header, so the envelope must already contain a Header
		// element.
		Header header = envelopeDocument.getEnvelope().getHeader();
		AttributedURI action = null;
		AttributedURI messageID = null;
		EndpointReferenceType from = null;
		EndpointReferenceType replyTo = null;
		Relationship relatesTo = null;
		AttributedURI to = null;


		// A null or empty To counts as missing.
		if ( ( addressInfo.getTo() != null) && ( addressInfo.getTo().length() != 0)) {
			to = header.addNewTo();
			to.setStringValue(addressInfo.getTo());
		} else if ( !isFault) {
			logger.error("A required message information header, [To] is not present");

			throw new MessageInformationHeaderRequiredException( ExceptionCode.SWS505[ 0], ExceptionCode.SWS505[ 1],ExceptionCode.SWS505[ 2]);
		}
		if ( addressInfo.getRelatesTo() != null) {
			relatesTo = header.addNewRelatesTo();
			relatesTo.setStringValue(addressInfo.getRelatesTo());
		}
		// Only the address string of the endpoint reference is copied; nothing else on the ReplyTo
		// or From object is written.
		if ( addressInfo.getReplyTo() != null) {
			replyTo = header.addNewReplyTo();
			replyTo.addNewAddress().setStringValue(addressInfo.getReplyTo().getAddress().getStringValue());
		}


		// A non-fault message needs at least one of From or ReplyTo. For example, From alone
		// passes and writes only a From element.
		if ( ( addressInfo.getFrom() == null) && ( addressInfo.getReplyTo() == null) && !isFault) {
			logger.error("A required message information header, [ReplyTo] is not present");

			throw new MessageInformationHeaderRequiredException( ExceptionCode.SWS505[ 0], ExceptionCode.SWS505[ 1],ExceptionCode.SWS505[ 2]);
		}
		if ( addressInfo.getFrom() != null) {
			from = header.addNewFrom();
			from.addNewAddress().setStringValue(addressInfo.getFrom().getAddress().getStringValue());
		}
		if ( addressInfo.getMessageID() != null) {
			messageID = header.addNewMessageID();
			messageID.setStringValue(addressInfo.getMessageID());
		} else if ( !isFault) {
			logger.error("A required message information header, [MessageID] is not present");

			throw new MessageInformationHeaderRequiredException( ExceptionCode.SWS505[ 0],
					ExceptionCode.SWS505[ 1],
					ExceptionCode.SWS505[ 2]
					);
		}
		// Action is required even for faults. This check runs last, so an unlisted Action throws
		// after the other headers were already added.
		if ( addressInfo.getAction() != null) {
			boolean find = false;

			for ( int i = 0; i < OperationConstants.ACTION_LIST.length; i++)
				if ( addressInfo.getAction().equals(OperationConstants.ACTION_LIST[i])) {
					find = true;

					break;
				}
			if ( !find) {
				logger.error("The [action] cannot be processed at the receiver.");

				throw new ActionNotSupportedException( ExceptionCode.SWS505[ 0], ExceptionCode.SWS505[ 1], ExceptionCode.SWS505[ 2]);
			}
			action = header.addNewAction();
			action.setStringValue(addressInfo.getAction());
		} else {
			logger.error("A message information header is not valid cause the [RelatesTo] to a [MessageID] that was never issued");

			throw new MessageInformationHeaderRequiredException( ExceptionCode.SWS505[ 0],
					ExceptionCode.SWS505[ 1],
					ExceptionCode.SWS505[ 2]
					);
		}
	}

	/**
	 * Makes a new parser on each call; its exceptions pass through unchanged.
	 */
	public void parseAddressingHeaderMessage( EnvelopeDocument envelopeDocument, WSAddressInfo addressInfo)
			throws XmlException, BasicException, ParsingException {
		AddressingHeaderParser.getInstance().getWSAddressingHeaders(envelopeDocument, addressInfo);
	}
}
