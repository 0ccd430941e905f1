/*
 * Checks SET traffic against the MO tree held by the MOValidator base class, with the operation
 * name "SET" derived from the class name. validateAppBO checks an outgoing request: each MO path,
 * prefixed with the node's base path, must resolve to a tree node and pass the node's access rule,
 * and then each single value or every value in a value map must match the node's type.
 * validateMOMsg checks a SET response for paths and access only. Each failure is logged and thrown
 * as an InvalidMOFormat exception carrying an ExceptionCode entry.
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
import com.samsung.wsrm.schemas.operation.MOPATHDocument;
import com.samsung.wsrm.schemas.operation.MORESPONSEDocument;
import com.samsung.wsrm.schemas.operation.SETResponseDocument;

import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class SETValidator extends MOValidator {
	static Logger logger = LoggingManagerV2.getLogger(SETValidator.class);

	public SETValidator(String modelId)
			throws NotFoundMOTreeException {
		super(modelId);
	}

	@Override
	protected void setOperation() {
		// Drops the nine-character "Validator" suffix: "SETValidator" has 12 characters, so
		// subSequence(0, 3) gives "SET". Renaming the class changes the operation string passed to
		// validateMOAccessType.
		this.operation = SETValidator.class.getSimpleName().subSequence(0,
				SETValidator.class.getSimpleName().length() - 9).toString();
	}

	/**
	 * validate O/M -> C request protocol message This is has of the moPath &
	 * access & moValue value
	 */
	@Override
	public boolean validateAppBO(AppBO appBO) throws InvalidMOFormatException {
		String moBasePath = null;
		MO mo[] = null;
		Map moValues = null;
		String moValue = null;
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
			if (moTreeNode == null) {
				logger.error("InvalidMOFormatPathException : " + moPath);
				throw new InvalidMOFormatPathException(ExceptionCode.SRM601[0], ExceptionCode.SRM601[1],
						ExceptionCode.SRM601[2]);
			}
			// Access is checked before any value is read, so an access failure is reported ahead
			// of a bad value. Access type 0 skips the check.
			if (moTreeNode.getAccessType() != 0
					&& !this.validateMOAccessType(operation, moTreeNode
							.getAccessType(), moTreeNode.getAccess())) {
				logger.error("InvalidMOFormatAccessException : Current Operation [" + operation
						+ "] / Access [" + moTreeNode.getAccess() + "]");
				throw new InvalidMOFormatAccessException(ExceptionCode.SRM603[0],
						ExceptionCode.SRM603[1], ExceptionCode.SRM603[2]);
			}

			// A single-valued MO is read with getValue and type-checked once; a multi-valued MO
			// has every value in its map checked in the branch below.
			if (mo[i].getHasValues() == false) {
				try {
					moValue = mo[i].getValue();
				} catch (RMQLException e) {
					logger.error(e);
					throw new InvalidMOFormatException(ExceptionCode.SRM602[0], ExceptionCode.SRM602[1],
							ExceptionCode.SRM602[2]);
				}
				// A node with a null type accepts any value; a type mismatch here is reported with
				// SRM604.
				if (moTreeNode.getType() != null
						&& !this.validateMOType(moTreeNode.getType(), moValue)) {
					logger.error("InvalidMOFormatTypeException : Current Type [" + moTreeNode.getType()
							+ "] / Value [" + moValue + "]");
					throw new InvalidMOFormatTypeException(ExceptionCode.SRM604[0], ExceptionCode.SRM604[1],
							ExceptionCode.SRM604[2]);
				}
			} else {
				try {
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
					// The first value that fails its type check stops the loop and rejects the
					// whole request.
					if (moTreeNode.getType() != null
							&& !this.validateMOType(moTreeNode.getType(), value)) {
						logger.error("InvalidMOFormatTypeException : Current Type [" + moTreeNode.getType()
								+ "] / Value [" + value + "]");
						throw new InvalidMOFormatTypeException(ExceptionCode.SRM604[0],
								ExceptionCode.SRM604[1], ExceptionCode.SRM604[2]);
					}
				}
			}
		}
		// Reached only when every MO passed; an empty MO array also returns true.
		return true;
	}

	/**
	 * validate C -> O/M response protocol message This is has of the moPath &
	 * access & moValue value
	 */
	@Override
	public boolean validateMOMsg(MOMsg moMsg) throws InvalidMOFormatException {
		String moBasePath = null;
		String moPath = null;
		MOTreeNode moTreeNode = null;
		try {
			// Operation XML that is not a SETResponseDocument fails this cast, lands in the catch
			// below and leaves as SRM604.
			SETResponseDocument responseDoc = (SETResponseDocument) moMsg.getOperationXML();
			moBasePath = responseDoc.getSETResponse().getMOBASEPATH();
			if (moBasePath != null && !moBasePath.equals("")) {
				moBasePath += ".";
			} else {
				moBasePath = "";
			}
			// Only paths and access are checked for a response; its values are not inspected, and
			// a response with no MO sequence is accepted.
			if (responseDoc.getSETResponse().getMOSEQUENCE() != null) {
				MORESPONSEDocument.MORESPONSE[] moRespArrayDoc = responseDoc.getSETResponse().getMOSEQUENCE().getMORESPONSEArray();
				for (int i = 0; i < moRespArrayDoc.length; i++) {
					MOPATHDocument.MOPATH path = moRespArrayDoc[i].getMOPATH();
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
							&& !this.validateMOAccessType(operation, moTreeNode
									.getAccessType(), moTreeNode.getAccess())) {
						logger.error("InvalidMOFormatAccessException : Current Operation [" + operation
								+ "] / Access [" + moTreeNode.getAccess() + "]");
						throw new InvalidMOFormatAccessException(ExceptionCode.SRM603[0],
								ExceptionCode.SRM603[1], ExceptionCode.SRM603[2]);
					}
				}
			}
		} catch (Exception ex) {
			logger.error("", ex);
			// Only path and type exceptions pass through unchanged; every other exception, the
			// access exception included, is replaced by a generic SRM604 format exception.
			if (ex instanceof InvalidMOFormatPathException) {
				InvalidMOFormatPathException pathException = (InvalidMOFormatPathException) ex;
				throw pathException;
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
