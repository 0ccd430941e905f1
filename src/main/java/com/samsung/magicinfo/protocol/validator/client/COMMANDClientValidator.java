/*
 * Validates COMMAND traffic against the model's MO tree. validateAppBO checks an outgoing command
 * built from a MOCommandNode, and validateMOMsg checks a COMMANDResponse XML document. Both join
 * each MO's relative path to the base path with a dot, resolve it in the tree and check its values
 * against the node's type. Only the response side also checks the node's access rules, using the
 * operation "COMMAND". Failures surface as InvalidMOFormatException or its subclasses carrying SRM
 * code triples.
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
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ws.MOCommandNode;
import com.samsung.magicinfo.protocol.validator.MOValidator;
import com.samsung.wsrm.schemas.operation.COMMANDResponseDocument;
import com.samsung.wsrm.schemas.operation.MOPATHDocument;
import com.samsung.wsrm.schemas.operation.MOTYPE;

import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class COMMANDClientValidator extends MOValidator {

    static Logger logger = LoggingManagerV2.getLogger(COMMANDClientValidator.class);

    public COMMANDClientValidator(String modelId) throws NotFoundMOTreeException {
        super(modelId);
    }

    @Override
    protected void setOperation() {
        // "COMMAND" is the operation name MOAccessValidator accepts for access types 2 and 3.
        this.operation = "COMMAND";
    }

    @Override
    public boolean validateAppBO(AppBO appBO) throws InvalidMOFormatException {
        String moBasePath = null;
        MO[] mo = null;
        Map moValues = null;
        String moPath = null;
        MOTreeNode moTreeNode = null;
        String moValue = null;

        // The app object must hold a MOCommandNode; anything else raises ClassCastException, which
        // this method does not wrap.
        MOCommandNode moCmdNode = (MOCommandNode) appBO.getMONode();

        String cmd = moCmdNode.getMoCmd();
        // Result is overwritten in the loop below.
        // A missing command, or an unknown command path that resolves to a null node, is rejected
        // here.
        if (cmd == null || (moTreeNode = validateMOPath(cmd)) == null) {
            logger.error("InvalidMOFormatPathException : " + cmd);
            throw new InvalidMOFormatPathException(ExceptionCode.SRM601[0], ExceptionCode.SRM601[1],
                    ExceptionCode.SRM601[2]);
        }

        // Example: base "Device.Display" and MO path "Power" give "Device.Display.Power". A null
        // or empty base leaves "Power" unchanged.
        moBasePath = moCmdNode.getBasePath();
        if (moBasePath != null && !moBasePath.equals("")) {
            moBasePath = moBasePath + ".";
        } else {
            moBasePath = "";
        }

        // Each MO must resolve to a tree node; its values are then checked only when that node
        // declares a type.
        if (moCmdNode.getMOArray().length > 0) {
            for (int i = 0; i < moCmdNode.getMOArray().length; i++) {
                mo = moCmdNode.getMOArray();
                moPath = moBasePath + mo[i].getPath();
                moTreeNode = validateMOPath(moPath);

                if (moTreeNode == null) {
                    logger.error("InvalidMOFormatPathException : " + moPath);
                    throw new InvalidMOFormatPathException(ExceptionCode.SRM601[0], ExceptionCode.SRM601[1],
                            ExceptionCode.SRM601[2]);
                }

                // A MO without multiple values is checked as one value. Otherwise every value in
                // its map is checked, and the map keys are not examined.
                if (!mo[i].getHasValues()) {
                    try {
                        moValue = mo[i].getValue();
                    } catch (RMQLException e) {
                        logger.error(e);
                        throw new InvalidMOFormatException(ExceptionCode.SRM602[0], ExceptionCode.SRM602[1],
                                ExceptionCode.SRM602[2]);
                    }

                    // Nodes with a null type accept any value.
                    if (moTreeNode.getType() != null) {
                        if (!validateMOType(moTreeNode.getType(), moValue)) {
                            logger.error("InvalidMOFormatTypeException : Current Type [" + moTreeNode.getType()
                                    + "] / Value [" + moValue + "]");
                            throw new InvalidMOFormatTypeException(ExceptionCode.SRM604[0], ExceptionCode.SRM604[1],
                                    ExceptionCode.SRM604[2]);
                        }
                    }
                } else {
                    try {
                        moValues = mo[i].getValues();
                    } catch (RMQLException e) {
                        logger.error(e);
                        throw new InvalidMOFormatException(ExceptionCode.SRM602[0], ExceptionCode.SRM602[1],
                                ExceptionCode.SRM602[2]);
                    }
                    // Each map value is cast to String, so a non-string value raises
                    // ClassCastException.
                    Iterator iter = moValues.values().iterator();
                    String value = null;
                    while (iter.hasNext()) {
                        value = (String) iter.next();

                        if (moTreeNode.getType() != null) {
                            if (!validateMOType(moTreeNode.getType(), value)) {
                                logger.error("InvalidMOFormatTypeException : Current Type [" + moTreeNode.getType()
                                        + "] / Value [" + value + "]");
                                throw new InvalidMOFormatTypeException(ExceptionCode.SRM604[0],
                                        ExceptionCode.SRM604[1], ExceptionCode.SRM604[2]);
                            }
                        }
                    }
                }
            }
        }

        // Never returns false: every failure is thrown as an exception instead.
        return true;
    }

    @Override
    public boolean validateMOMsg(MOMsg moMsg) throws InvalidMOFormatException {

        /* MO 처리 방식 */
        /**
         * <MOSEQUENCE MOBASEPATH='Node Path'> <MOTYPE> <MOPATH>Relative Node Path</MOPATH> <MOVALUE>Multiple Value
         * Definition</MOVALUE> ... </MOTYPE> </MOSEQUENCE>
         */

        String moBasePath = null;
        String moPath = null;
        String moValue = null;
        MOTreeNode moTreeNode = null;
        try {
            // A document of another type raises ClassCastException here, which the catch below
            // turns into an InvalidMOFormatException with SRM604 codes.
            COMMANDResponseDocument getResponseDoc = (COMMANDResponseDocument) moMsg.getOperationXML();

            String cmd = getResponseDoc.getCOMMANDResponse().getMOCMD();
            // Unlike validateAppBO, the command here is only required to be present and is not
            // looked up in the tree.
            if (cmd == null) {
                logger.error("InvalidMOFormatPathException " + cmd);
                throw new InvalidMOFormatPathException(ExceptionCode.SRM601[0], ExceptionCode.SRM601[1],
                        ExceptionCode.SRM601[2]);
            }

            COMMANDResponseDocument.COMMANDResponse commandResponse = getResponseDoc.getCOMMANDResponse();

            // A response with no MOSEQUENCE passes with no further checks.
            if (commandResponse.isSetMOSEQUENCE()) {
                MOTYPE[] moRespArray = getResponseDoc.getCOMMANDResponse().getMOSEQUENCE().getMOArray();

                moBasePath = getResponseDoc.getCOMMANDResponse().getMOBASEPATH();

                if (moBasePath != null && !moBasePath.equals("")) {
                    moBasePath = moBasePath + ".";
                } else {
                    moBasePath = "";
                }

                for (int i = 0; i < moRespArray.length; i++) {

                    MOPATHDocument.MOPATH path = moRespArray[i].getMOPATH();
                    // The path is read as the text of the element's first DOM child. An empty
                    // MOPATH element has no child, and the resulting NullPointerException ends as
                    // SRM604 through the catch below.
                    String moPathtmp = path.getDomNode().getFirstChild().getNodeValue();
                    moPath = moBasePath + moPathtmp;

                    moTreeNode = validateMOPath(moPath);

                    if (moTreeNode == null) {
                        logger.error("InvalidMOFormatPathException " + moPath);
                        throw new InvalidMOFormatPathException(ExceptionCode.SRM601[0], ExceptionCode.SRM601[1],
                                ExceptionCode.SRM601[2]);
                    }

                    // Access type 0 skips the check. Example: type 2 with access "command" passes,
                    // while type 2 with access "readable" throws SRM603.
                    if (moTreeNode.getAccessType() != 0) {
                        if (!validateMOAccessType(this.operation, moTreeNode.getAccessType(),
                                moTreeNode.getAccess())) {
                            logger.error("InvalidMOFormatAccessException : Current Operation [" + this.operation
                                    + "] / Access [" + moTreeNode.getAccess() + "]");
                            throw new InvalidMOFormatAccessException(ExceptionCode.SRM603[0], ExceptionCode.SRM603[1],
                                    ExceptionCode.SRM603[2]);
                        }
                    }

                    /* MOTYPE에 포함된 MOVALUE를 추출 */
                    MOTYPE.MOVALUE[] moRespValueArrayDoc = moRespArray[i].getMOVALUEArray();
                    for (int j = 0; j < moRespValueArrayDoc.length; j++) {

                        SimpleValue simpleValueDoc = null;
                        try {
                            // Each MOVALUE is re-parsed from its XML text so that its string
                            // content can be read as a SimpleValue. A parse failure throws SRM602,
                            // but the catch below replaces that exception with one carrying SRM604
                            // codes.
                            simpleValueDoc = (SimpleValue)XmlObject.Factory.parse(moRespValueArrayDoc[j].xmlText());
                        } catch (XmlException ex) {
                            logger.error("", ex);
                            throw new InvalidMOFormatException(ExceptionCode.SRM602[0], ExceptionCode.SRM602[1],
                                    ExceptionCode.SRM602[2]);
                        }

                        moValue = simpleValueDoc.getStringValue();
                        if (moTreeNode.getType() != null) {
                            if (!validateMOType(moTreeNode.getType(), moValue)) {
                                logger.error("InvalidMOFormatTypeException : Current Type [" + moTreeNode.getType()
                                        + "] / Value [" + moValue + "]");
                                // Here a type mismatch carries the SRM602 code triple, whereas
                                // validateAppBO uses SRM604 for the same condition.
                                throw new InvalidMOFormatTypeException(ExceptionCode.SRM602[0], ExceptionCode.SRM602[1],
                                        ExceptionCode.SRM602[2]);
                            }
                        }
                    }

                }
            }

        } catch (Exception ex) {
            // Path, access and type exceptions are rethrown unchanged. Any other exception,
            // including a plain InvalidMOFormatException thrown above, is replaced by a new one
            // with SRM604 codes.
            logger.error("", ex);
            if (ex instanceof InvalidMOFormatPathException) {
                InvalidMOFormatPathException pathException = (InvalidMOFormatPathException)ex;
                throw pathException;
            } else if (ex instanceof InvalidMOFormatAccessException) {
                InvalidMOFormatAccessException accessException = (InvalidMOFormatAccessException)ex;
                throw accessException;
            } else if (ex instanceof InvalidMOFormatTypeException) {
                InvalidMOFormatTypeException typeException = (InvalidMOFormatTypeException)ex;
                throw typeException;
            } else {
                logger.error("InvalidMOFormatException : " + ex);
                throw new InvalidMOFormatException(ExceptionCode.SRM604[0], ExceptionCode.SRM604[1],
                        ExceptionCode.SRM604[2]);
            }
        }

        // Reached only when every check passed.
        return true;
    }
}
