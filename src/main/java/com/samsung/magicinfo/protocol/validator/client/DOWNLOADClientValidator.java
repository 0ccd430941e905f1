/*
 * Validates DOWNLOAD traffic against the model's MO tree. validateAppBO walks the MOs of a
 * MOLargeDataNode with the same path and type checks the command validator uses. validateMOMsg
 * only checks that a non-empty MODOWNLOAD path exists in the tree. Neither method checks access
 * rules, so the "DOWNLOAD" operation name set here never reaches MOAccessValidator in this class.
 */
package com.samsung.magicinfo.protocol.validator.client;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.exception.InvalidMOFormatException;
import com.samsung.magicinfo.exception.InvalidMOFormatPathException;
import com.samsung.magicinfo.exception.InvalidMOFormatTypeException;
import com.samsung.magicinfo.exception.NotFoundMOTreeException;
import com.samsung.magicinfo.protocol.compiler.MOTreeNode;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.MO;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ws.MOLargeDataNode;
import com.samsung.magicinfo.protocol.validator.MOValidator;
import com.samsung.wsrm.schemas.operation.DOWNLOADResponseDocument;

import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class DOWNLOADClientValidator extends MOValidator {

    static Logger logger = LoggingManagerV2.getLogger(DOWNLOADClientValidator.class);

    public DOWNLOADClientValidator(String modelId) throws NotFoundMOTreeException {
        super(modelId);
    }

    @Override
    protected void setOperation() {
        this.operation = "DOWNLOAD";
    }

    @Override
    public boolean validateAppBO(AppBO appBO) throws InvalidMOFormatException {
        String moBasePath = null;
        MO[] mo = null;
        Map moValues = null;
        String moPath = null;
        MOTreeNode moTreeNode = null;
        String moValue = null;

        // The app object must hold a MOLargeDataNode, or the cast throws ClassCastException.
        MOLargeDataNode moLargeDataNode = (MOLargeDataNode) appBO.getMONode();

        String moDownload = moLargeDataNode.getMoDownload();
        // The download path's node is looked up but not checked. An unknown or null path does not
        // fail, and the result is replaced inside the loop.
        if (moDownload != null) {
            moTreeNode = validateMOPath(moDownload);
        }

        moBasePath = moLargeDataNode.getBasePath();
        if (moBasePath != null && !moBasePath.equals("")) {
            moBasePath = moBasePath + ".";
        } else {
            moBasePath = "";
        }

        // A null or empty MO array leaves nothing to check, and the method returns true.
        if (moLargeDataNode.getMOArray() != null && moLargeDataNode.getMOArray().length > 0) {
            for (int i = 0; i < moLargeDataNode.getMOArray().length; i++) {
                mo = moLargeDataNode.getMOArray();
                // The base path gets a trailing dot only when it is non-empty, as in the command
                // validator.
                moPath = moBasePath + mo[i].getPath();
                moTreeNode = validateMOPath(moPath);

                if (moTreeNode == null) {
                    logger.error("InvalidMOFormatPathException : " + moPath);
                    throw new InvalidMOFormatPathException(ExceptionCode.SRM601[0], ExceptionCode.SRM601[1],
                            ExceptionCode.SRM601[2]);
                }

                // A single value is checked directly; for multiple values, each value in the map
                // is checked.
                if (!mo[i].getHasValues()) {
                    try {
                        moValue = mo[i].getValue();
                    } catch (RMQLException e) {
                        logger.error(e);
                        throw new InvalidMOFormatException(ExceptionCode.SRM602[0], ExceptionCode.SRM602[1],
                                ExceptionCode.SRM602[2]);
                    }

                    // A null node type accepts any value.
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

        // Never returns false; every failure is thrown instead.
        return true;
    }

    /*
     * DOWNLOAD
     * <MODOWNLOAD>Node Path</MODOWNLOAD> 체크
     */
    @Override
    public boolean validateMOMsg(MOMsg moMsg) throws InvalidMOFormatException {
        MOTreeNode moTreeNode = null;
        try {
            // A response of another document type raises ClassCastException here, which the catch
            // below turns into SRM604.
            DOWNLOADResponseDocument downloadResponseDoc = (DOWNLOADResponseDocument)moMsg.getOperationXML();

            DOWNLOADResponseDocument.DOWNLOADResponse downloadResp = downloadResponseDoc.getDOWNLOADResponse();

            String moDownload = downloadResp.getMODOWNLOAD();
            // A null or empty MODOWNLOAD passes without any lookup.
            if (moDownload != null && !moDownload.equals("")) {
                moTreeNode = validateMOPath(moDownload);

                if (moTreeNode == null) {
                    logger.error("InvalidMOFormatPathException " + moDownload);
                    throw new InvalidMOFormatPathException(ExceptionCode.SRM601[0], ExceptionCode.SRM601[1],
                            ExceptionCode.SRM601[2]);
                }
            }

        } catch (Exception ex) {
            // Only the path exception is rethrown as is. Any other exception is replaced by an
            // InvalidMOFormatException with SRM604 codes.
            logger.error("", ex);
            if (ex instanceof InvalidMOFormatPathException) {
                InvalidMOFormatPathException pathException = (InvalidMOFormatPathException)ex;
                throw pathException;
            } else {
                logger.error("InvalidMOFormatException : " + ex);
                throw new InvalidMOFormatException(ExceptionCode.SRM604[0], ExceptionCode.SRM604[1],
                        ExceptionCode.SRM604[2]);
            }
        }

        // Reached when the download path is absent or resolves in the tree.
        return true;
    }
}
