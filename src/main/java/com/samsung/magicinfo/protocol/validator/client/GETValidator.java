/*
 * Checks GET traffic against the MO tree held by the MOValidator base class, which the constructor
 * sets up from a model id. validateAppBO checks an outgoing request: each MO path, prefixed with
 * the node's base path, must resolve to a tree node, must carry no value and must pass the node's
 * access rule for the operation "GET" set by setOperation. validateMOMsg checks a GET response the
 * same way for paths and access, and also type-checks every returned value against its node's
 * type. Each failure is logged and thrown as an InvalidMOFormat exception carrying an
 * ExceptionCode entry.
 */
package com.samsung.magicinfo.protocol.validator.client;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.exception.InvalidMOFormatAccessException;
import com.samsung.magicinfo.exception.InvalidMOFormatException;
import com.samsung.magicinfo.exception.InvalidMOFormatPathException;
import com.samsung.magicinfo.exception.InvalidMOFormatTypeException;
import com.samsung.magicinfo.exception.NotFoundMOTreeException;
import com.samsung.magicinfo.protocol.compiler.MOTreeNode;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.MO;
import com.samsung.magicinfo.protocol.rmql.MONode;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.validator.MOValidator;
import com.samsung.wsrm.schemas.operation.GETResponseDocument;
import com.samsung.wsrm.schemas.operation.MOPATHDocument;
import com.samsung.wsrm.schemas.operation.MOTYPE;

import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class GETValidator extends MOValidator {
	static Logger logger = LoggingManagerV2.getLogger(GETValidator.class);

	/**
	 * Any NotFoundMOTreeException comes from the base constructor.
	 */
	public GETValidator(String modelId)
			throws NotFoundMOTreeException {
		super(modelId);
	}

	@Override
	protected void setOperation() {
		this.operation = "GET";
	}

	@Override
	public boolean validateAppBO(AppBO appBO) throws InvalidMOFormatException {
		String moBasePath = null;
		MO[] mo = null;
		Map moValues = null;
		String moPath = null;

		MOTreeNode moTreeNode = null;
		MONode moNode = appBO.getMONode();
		moBasePath = moNode.getBasePath();
		// A null or empty base path adds no prefix; otherwise base "a.b" and MO path "c" give
		// "a.b.c".
		if (moBasePath != null && !moBasePath.equals("")) {
			moBasePath += ".";
		} else {
			moBasePath = "";
		}
		for (int i = 0; i < moNode.getMOArray().length; i++) {
			mo = moNode.getMOArray();
			moPath = moBasePath + mo[i].getPath();
			moTreeNode = this.validateMOPath(moPath);
			// A path that does not resolve to a tree node is rejected with SRM601 before its
			// values or access are examined.
			if (moTreeNode == null) {
				logger.error("InvalidMOFormatPathException : " + moPath);
				throw new InvalidMOFormatPathException(ExceptionCode.SRM601[0], ExceptionCode.SRM601[1],
						ExceptionCode.SRM601[2]);
			}
			if (mo[i].getHasValues()) {
				try {
					// A value map that cannot be read is reported as a format error with SRM602.
					moValues = mo[i].getValues();
				} catch (RMQLException e) {
					logger.error(e);
					throw new InvalidMOFormatException(ExceptionCode.SRM602[0], ExceptionCode.SRM602[1],
							ExceptionCode.SRM602[2]);
				}
				Iterator iter = moValues.values().iterator();
				String value = null;
				while (iter.hasNext()) {
					value = (String) iter.next();
				}
				// a GET request must not carry values
				if (value != null && !value.equals("")) {
					logger.error("GET Request Operation is can't Supported MO_VALUE'S DATA");

					throw new InvalidMOFormatPathException(ExceptionCode.SRM601[0],
							ExceptionCode.SRM601[1], ExceptionCode.SRM601[2]);
				}
			}

			// Access type 0 skips the access check; any other type must allow GET for the node's
			// access setting, or SRM603 is thrown.
			if (moTreeNode.getAccessType() != 0
					&& !this.validateMOAccessType(operation, moTreeNode
							.getAccessType(), moTreeNode.getAccess())) {
				logger.error("InvalidMOFormatAccessException : Current Operation [" + operation
						+ "] / Access [" + moTreeNode.getAccess() + "]");
				throw new InvalidMOFormatAccessException(ExceptionCode.SRM603[0],
						ExceptionCode.SRM603[1], ExceptionCode.SRM603[2]);
			}

		}
		// Reached only when every MO passed; an empty MO array also returns true.
		return true;
	}

	@Override
	public boolean validateMOMsg(MOMsg moMsg) throws InvalidMOFormatException {
		String moBasePath = null;
		String moPath = null;
		String moValue = null;
		MOTreeNode moTreeNode = null;
		try {
			// Operation XML that is not a GETResponseDocument fails this cast, lands in the catch
			// below and leaves as SRM604.
			GETResponseDocument getResponseDoc = (GETResponseDocument) moMsg.getOperationXML();
			moBasePath = getResponseDoc.getGETResponse().getMOBASEPATH();
			if (moBasePath != null && !moBasePath.equals("")) {
				moBasePath += ".";
			} else {
				moBasePath = "";
			}
			// A response with no MO sequence has nothing to check and is accepted.
			if (getResponseDoc.getGETResponse().getMOSEQUENCE() != null) {

				MOTYPE[] moRespArray = getResponseDoc.getGETResponse()
						.getMOSEQUENCE().getMOArray();
				for (int i = 0; i < moRespArray.length; i++) {
					MOPATHDocument.MOPATH path = moRespArray[i].getMOPATH();
					// The path is the text of the MOPATH element's first DOM child; an element
					// with no child causes a NullPointerException, which the catch turns into
					// SRM604.
					String moPathtmp = path.getDomNode().getFirstChild()
							.getNodeValue();
					moPath = moBasePath + moPathtmp;
					moTreeNode = this.validateMOPath(moPath);
					if (moTreeNode == null) {
						logger.error("InvalidMOFormatPathException " + moPath);
						throw new InvalidMOFormatPathException(ExceptionCode.SRM601[0],
								ExceptionCode.SRM601[1], ExceptionCode.SRM601[2]);
					}
					if (moTreeNode.getAccessType() != 0
							&& !this.validateMOAccessType(operation,
									moTreeNode.getAccessType(), moTreeNode
											.getAccess())) {
						logger.error("InvalidMOFormatAccessException : Current Operation [" + operation
								+ "] / Access [" + moTreeNode.getAccess() + "]");
						throw new InvalidMOFormatAccessException(ExceptionCode.SRM603[0],
								ExceptionCode.SRM603[1], ExceptionCode.SRM603[2]);
					}
					MOTYPE.MOVALUE[] moRespValueArrayDoc = moRespArray[i].getMOVALUEArray();
					SimpleValue simpleValueDoc = null;
					for (int j = 0; j < moRespValueArrayDoc.length; j++) {
						try {
							// Each MOVALUE is reparsed from its XML text so its string content can
							// be read; a node with a null type skips the type check.
							simpleValueDoc = (SimpleValue) XmlObject.Factory.parse(moRespValueArrayDoc[j].xmlText());
							moValue = simpleValueDoc.getStringValue();
							if (moTreeNode.getType() != null
									&& !this.validateMOType(moTreeNode
											.getType(), moValue)) {
								logger.error("InvalidMOFormatTypeException : Current Type [" + moTreeNode.getType()
										+ "] / Value [" + moValue + "]");
								throw new InvalidMOFormatTypeException(ExceptionCode.SRM602[0], ExceptionCode.SRM602[1], ExceptionCode.SRM602[2]);
							}
						} catch (XmlException ex) {
							logger.error("", ex);
							// This exception is caught by the outer catch and is not one of the
							// three types it rethrows, so a parse failure reaches the caller as
							// SRM604, not SRM602.
							throw new InvalidMOFormatException(ExceptionCode.SRM602[0],
									ExceptionCode.SRM602[1], ExceptionCode.SRM602[2]);
						}
					}
				}
			}
		} catch (Exception ex) {
			logger.error("", ex);
			// Path, access and type exceptions pass through unchanged; anything else, runtime
			// exceptions included, is replaced by a generic SRM604 format exception.
			if (ex instanceof InvalidMOFormatPathException) {
				InvalidMOFormatPathException pathException = (InvalidMOFormatPathException) ex;
				throw pathException;
			}
			if (ex instanceof InvalidMOFormatAccessException) {
				InvalidMOFormatAccessException accessException = (InvalidMOFormatAccessException) ex;
				throw accessException;
			}
			if (ex instanceof InvalidMOFormatTypeException) {
				InvalidMOFormatTypeException typeException = (InvalidMOFormatTypeException) ex;
				throw typeException;
			}
			logger.error("InvalidMOFormatException : " + ex);
			throw new InvalidMOFormatException(ExceptionCode.SRM604[0], ExceptionCode.SRM604[1], ExceptionCode.SRM604[2]);
		}

		return true;
	}
}
