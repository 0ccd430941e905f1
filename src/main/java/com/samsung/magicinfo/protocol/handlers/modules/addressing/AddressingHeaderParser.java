/*
 * Reads the WS-Addressing headers of an incoming SOAP envelope into a WSAddressInfo and checks
 * them. getWSAddressingHeaders runs one helper per header in a fixed order. A helper that finds a
 * problem does not throw; it appends a BasicException to a shared Vector and still stores whatever
 * value it read. After the helpers run, the entry point checks that Action, MessageID, ReplyTo,
 * From and To are set on the WSAddressInfo and appends more exceptions for any that are not. It
 * then throws the first collected exception, so the earliest problem in that order is the one
 * reported.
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
import com.samsung.wsrm.schemas.addressing.AttributedURI;
import com.samsung.wsrm.schemas.addressing.EndpointReferenceType;
import com.samsung.wsrm.schemas.addressing.Relationship;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlException;
import org.w3.x2003.x05.soapEnvelope.EnvelopeDocument;
import org.w3.x2003.x05.soapEnvelope.Header;

public class AddressingHeaderParser {

	/**
	 * Each instance gets its own logger, and getInstance makes a new parser on every call, so no
	 * parser state carries over between messages.
	 */
	Logger logger = LoggingManagerV2.getLogger(AddressingHeaderParser.class);


	/**
	 * Private, so instances come only from getInstance.
	 */
	private AddressingHeaderParser() {
	};


	public static AddressingHeaderParser getInstance() {
		return new AddressingHeaderParser();
	};


	/**
	 * Fills addressInfo in place and returns normally only when every check passed. An exception
	 * thrown while reading the header, for example when the envelope has no Header element, is
	 * logged and rethrown as ParsingException. Failed checks are collected in exceptionToProcess
	 * instead.
	 */
	public void getWSAddressingHeaders( EnvelopeDocument envelopeDocument, WSAddressInfo addressInfo)
			throws XmlException, BasicException, ParsingException {
		// Holds check failures in the order they were found; only the first non-null entry is ever
		// thrown.
		Vector exceptionToProcess = new Vector();

		try {
			Header header = envelopeDocument.getEnvelope().getHeader();

			// Call order decides which failure is reported. With an unlisted action and no
			// MessageID, the action failure is added first and is the one thrown.
			parseForActionElement(header, addressInfo, exceptionToProcess);
			parseForMessageIDElement(header, addressInfo, exceptionToProcess);
			parseForRelatesToElement(header, addressInfo);
			parseForToElement(header, addressInfo, exceptionToProcess);
			parseForFromElement(header, addressInfo, exceptionToProcess);
			parseForReplyToElement(header, addressInfo, exceptionToProcess);

		} catch (Exception e) {
			logger.error("getWSAddressingHeaders XmlException : " + e.toString());

			throw new ParsingException(e.toString());
		}

		// These checks read addressInfo rather than the header, so a value already on the
		// passed-in object before this call satisfies them. A missing Action or MessageID was also
		// recorded by its helper, so one absence gives two entries.
		if ( addressInfo.getAction() == null) {
			logger.error("The [action] cannot be processed at the receiver.");

			BasicException e = new MessageInformationHeaderRequiredException( ExceptionCode.SWS505[ 0],
					ExceptionCode.SWS505[ 1],
					ExceptionCode.SWS505[ 2]
					);
			exceptionToProcess.add(e);
		}

		if ( addressInfo.getMessageID() == null) {
			logger.error("A required message information header, [MessageID] is not present");

			BasicException e = new MessageInformationHeaderRequiredException( ExceptionCode.SWS505[ 0],
					ExceptionCode.SWS505[ 1],
					ExceptionCode.SWS505[ 2]
					);
			exceptionToProcess.add(e);
		}
		// The ReplyTo, From and To helpers return silently when their element is absent, so a
		// missing one of these three is caught only here.
		if ( addressInfo.getReplyTo() == null) {
			logger.error("A required message information header, [ReplyTo] is not present");

			BasicException e = new MessageInformationHeaderRequiredException( ExceptionCode.SWS505[ 0],
					ExceptionCode.SWS505[ 1],
					ExceptionCode.SWS505[ 2]
					);
			exceptionToProcess.add(e);
		}
		if ( addressInfo.getFrom() == null) {
			logger.error("A required message information header, [From] is not present");

			BasicException e = new MessageInformationHeaderRequiredException( ExceptionCode.SWS505[ 0],
					ExceptionCode.SWS505[ 1],
					ExceptionCode.SWS505[ 2]
					);
			exceptionToProcess.add(e);
		}
		if ( addressInfo.getTo() == null) {
			logger.error("A required message information header, [To] is not present");

			BasicException e = new MessageInformationHeaderRequiredException( ExceptionCode.SWS505[ 0],
					ExceptionCode.SWS505[ 1],
					ExceptionCode.SWS505[ 2]
					);
			exceptionToProcess.add(e);
		}

		// Throws the first non-null entry and drops the rest; an empty Vector lets the method
		// return normally.
		for ( int i = 0; i < exceptionToProcess.size(); i++)
			if ( exceptionToProcess.get(i) != null) {
				BasicException ex = ( BasicException)exceptionToProcess.get(i);

				throw ex;
			}
	}
	/**
	 * Stores the Action string even when it is not in OperationConstants.ACTION_LIST. A missing
	 * element queues MessageInformationHeaderRequiredException and an unlisted one queues
	 * ActionNotSupportedException, both with the SWS505 code triple.
	 */
	private void parseForActionElement( Header header, WSAddressInfo addressInfo, Vector exceptionToProcess)
		throws BasicException, XmlException {
		AttributedURI action = header.getAction();

		if ( action != null) {
			boolean find = false;

			// Exact, case-sensitive match against each entry of ACTION_LIST.
			for ( int ii = 0; ii < OperationConstants.ACTION_LIST.length; ii++)
				if ( action.getStringValue().equals(OperationConstants.ACTION_LIST[ii])) {
					find = true;

					break;
				}
			if ( !find) {
				logger.error("The [action] cannot be processed at the receiver.");

				BasicException e = new ActionNotSupportedException( ExceptionCode.SWS505[ 0], ExceptionCode.SWS505[ 1], ExceptionCode.SWS505[ 2]);

				exceptionToProcess.add(e);
			}
			addressInfo.setAction(action.getStringValue());
		} else {
			logger.error("The [action] cannot be processed at the receiver.");

			BasicException e = new MessageInformationHeaderRequiredException( ExceptionCode.SWS505[ 0],
					ExceptionCode.SWS505[ 1],
					ExceptionCode.SWS505[ 2]
					);

			exceptionToProcess.add(e);
		}
	}
	/**
	 * A present but empty MessageID is flagged yet still stored, so addressInfo can hold an empty
	 * string next to a queued exception.
	 */
	private void parseForMessageIDElement( Header header, WSAddressInfo addressInfo, Vector exceptionToProcess)
		throws BasicException, XmlException {
		AttributedURI messageID = header.getMessageID();

		if ( messageID != null) {
			if ( ( messageID.getStringValue() == null) || ( messageID.getStringValue().length() < 1)) {
				logger.error("A value of [MessageID] element is empty");

				BasicException e = new MessageInformationHeaderRequiredException( ExceptionCode.SWS505[ 0],
						ExceptionCode.SWS505[ 1],
						ExceptionCode.SWS505[ 2]
						);
				exceptionToProcess.add(e);
			}
			addressInfo.setMessageID(messageID.getStringValue());
		} else {
			logger.error("A required message information header, [MessageID] is not present");

			BasicException e = new MessageInformationHeaderRequiredException( ExceptionCode.SWS505[ 0],
					ExceptionCode.SWS505[ 1],
					ExceptionCode.SWS505[ 2]
					);
			exceptionToProcess.add(e);
		}
	}
	private void parseForFromElement( Header header, WSAddressInfo addressInfo, Vector exceptionToProcess)
		throws XmlException {
		EndpointReferenceType from = header.getFrom();

		if ( from == null) {
			return;
		}
		try {
			// java.net.URL throws MalformedURLException for values such as an empty string or one
			// with no protocol, and that queues a failure here.
			new URL(from.getAddress().getStringValue().replaceAll(" ", ""));
		} catch ( MalformedURLException ex) {
			logger.error("A value of [From] element is empty or not valid url format", ex);

			BasicException e = new MessageInformationHeaderRequiredException( ExceptionCode.SWS505[ 0],
					ExceptionCode.SWS505[ 1],
					ExceptionCode.SWS505[ 2]
					);
			exceptionToProcess.add(e);
		}
		addressInfo.setFrom(from);
	}
	/**
	 * Runs the same check as parseForFromElement, on ReplyTo; an invalid address is flagged but
	 * still stored.
	 */
	private void parseForReplyToElement( Header header, WSAddressInfo addressInfo, Vector exceptionToProcess)
			throws XmlException {
		EndpointReferenceType replyTo = header.getReplyTo();

		if ( replyTo == null) {
			return;
		}
		try {
			new URL(replyTo.getAddress().getStringValue().replaceAll(" ", ""));
		} catch ( MalformedURLException ex) {
			logger.error("FaultMessageConstants.Reason_invalid_replyTo", ex);

			BasicException e = new MessageInformationHeaderRequiredException( ExceptionCode.SWS505[ 0],
					ExceptionCode.SWS505[ 1],
					ExceptionCode.SWS505[ 2]
					);
			exceptionToProcess.add(e);
		}
		addressInfo.setReplyTo(replyTo);
	}
	/**
	 * RelatesTo is optional: it is copied as-is with no check and never adds an exception.
	 */
	private void parseForRelatesToElement(Header header, WSAddressInfo addressInfo) throws XmlException {
		Relationship relatesTo = header.getRelatesTo();

		if ( relatesTo == null) {
			return;
		}
		addressInfo.setRelatesTo(relatesTo.getStringValue());
	}
	private void parseForToElement(Header header, WSAddressInfo addressInfo, Vector exceptionToProcess)
			throws BasicException, XmlException {
		AttributedURI to = header.getTo();

		if ( to == null) {
			return;
		}
		if ( to != null) {
			String url = to.getStringValue().replaceAll(" ", "");

			try {
				new URL(url);
			} catch ( MalformedURLException ex) {
				logger.error("A value of [To] element is empty or not valid url format", ex);

				BasicException e = new MessageInformationHeaderRequiredException( ExceptionCode.SWS505[ 0],
						ExceptionCode.SWS505[ 1],
						ExceptionCode.SWS505[ 2]
						);
				exceptionToProcess.add(e);
			}
			addressInfo.setTo(url);
		} else {
			logger.error("A required message information header, [To] is not present");

			BasicException e = new MessageInformationHeaderRequiredException( ExceptionCode.SWS505[ 0],
					ExceptionCode.SWS505[ 1],
					ExceptionCode.SWS505[ 2]
					);
			exceptionToProcess.add(e);
		}
	}
}
