/*
 * Converts an incoming DOWNLOAD operation and its attached MIME file into an AppBO that holds an
 * MOLargeDataNode. It also turns that node's result back into a DOWNLOAD response. translate2AppBO
 * first checks that the CONTENT_ID in the SOAP body matches the Content-ID of the attached file.
 * It then collects every MO in the optional MO_SEQUENCE as an unindexed MO and picks one of three
 * MOLargeDataNode constructors, depending on whether a base path and any MOs are present.
 * translate2MOMsg builds the response from the node's result and MO_DOWNLOAD value and copies the
 * AppBO's address info onto the message.
 */
package com.samsung.magicinfo.protocol.translator;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.exception.TranslatingException;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.MO;
import com.samsung.magicinfo.protocol.rmql.ws.MOLargeDataNode;
import com.samsung.wsrm.schemas.operation.DOWNLOADDocument;
import com.samsung.wsrm.schemas.operation.DOWNLOADResponseDocument;
import com.samsung.wsrm.schemas.operation.DOWNTYPE;
import com.samsung.wsrm.schemas.operation.MOPATHDocument;
import com.samsung.wsrm.schemas.operation.MOSEQTYPE;
import com.samsung.wsrm.schemas.operation.MOTYPE;
import com.samsung.wsrm.schemas.operation.RESULTTYPE;

import java.util.ArrayList;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlObject;

public class DownloadServiceTranslator implements MOTranslatorIF {

    static Logger logger = LoggingManagerV2.getLogger(DownloadServiceTranslator.class);

    public AppBO translate2AppBO(MOMsg moMsg) throws TranslatingException {
        logger.debug("DownloadServiceTranslator.translate2AppBO");

        try {
            // The message must carry a DOWNLOAD document; any other type fails this cast and is
            // reported as SRM600 by the generic catch.
            DOWNLOADDocument downloadDoc = (DOWNLOADDocument)moMsg.getOperationXML();
            
            DOWNLOADDocument.DOWNLOAD download = downloadDoc.getDOWNLOAD();
            DOWNTYPE.Enum downTypeEnum = download.getDOWNLOADTYPE();
            String downloadType = downTypeEnum.toString();
            String content_id =  download.getCONTENTID();
            // The content id of the SOAP message must equal the content id of the MIME part.
            
            if ( !content_id.equals(moMsg.getDownloadFile().getContentID()) )
            {
            	logger.error("CONTENT-ID of SOAP(MO) differs from Content-ID of MIME in Download message.");
            	// This is thrown as a TranslatingException, so the first catch block rethrows it
            	// unchanged and the caller sees SWS510 rather than SRM600.
            	throw new TranslatingException(ExceptionCode.SWS510[0], ExceptionCode.SWS510[1], ExceptionCode.SWS510[2]);
            }
            
         
            // The length is read as a double, so it reaches the node as text such as "1024.0" for
            // a length of 1024 (via String.valueOf below).
            double content_len = download.getCONTENTLEN();
            String content_type = download.getCONTENTTYPE();
            String mo_download = download.getMODOWNLOAD();
            
            
            String mo_basepath = download.getMOBASEPATH();

            MO mo = null;
            boolean hasIndex = false;
            String unIndexMOResultValue = null;

            ArrayList list = new ArrayList();
            MOSEQTYPE moSeqType = download.getMOSEQUENCE();
            if (moSeqType != null) {
                MOTYPE[] moArrayDoc = moSeqType.getMOArray();
                for (int i = 0; i < moArrayDoc.length; i++) {
                    // Reset for each MO, so one MO's flag never carries over to the next.
                    hasIndex = false;
                    MOPATHDocument.MOPATH path = moArrayDoc[i].getMOPATH();
                    String moPath = path.getDomNode().getFirstChild().getNodeValue();
                    MOTYPE.MOVALUE[] moRespValueArrayDoc = moArrayDoc[i]
                            .getMOVALUEArray();

                    mo = new MO(moPath);
                    // only the first MO_VALUE decides whether values are indexed
                    if (moRespValueArrayDoc.length > 0 && moRespValueArrayDoc[0].isSetIndex()) {
                        hasIndex = true;
                        mo = new MO(moPath, hasIndex);
                    }

                    // DOWNLOAD accepts only unindexed values, so a single indexed MO aborts the
                    // whole translation with SRM600, and the MO list is discarded.
                    if (hasIndex) { // This Operation could not have
                        // Indexs.
                        logger
                                .error("This operation could not have index.");
                        throw new TranslatingException(
                                ExceptionCode.SRM600[0],
                                ExceptionCode.SRM600[1],
                                ExceptionCode.SRM600[2]);
                    } else { // with out Index
                        for (int k = 0; k < moRespValueArrayDoc.length; k++) {
                            unIndexMOResultValue = null;
                            SimpleValue simpleValue = null;
                            // Each MO_VALUE is reparsed from its serialized text. When that text
                            // starts with an xml-fragment wrapper, only the text content is kept;
                            // otherwise the parsed XML itself is kept as a string.
                            simpleValue = (SimpleValue) XmlObject.Factory
                                    .parse(moRespValueArrayDoc[k].xmlText());
                            if (moRespValueArrayDoc[k].xmlText().trim()
                                    .startsWith("<xml-fragment")) {
                                unIndexMOResultValue = simpleValue
                                        .getStringValue();
                            } else {
                                unIndexMOResultValue = simpleValue.xmlText();
                            }
                            // Unindexed values are appended in document order.
                            mo.addValue(unIndexMOResultValue);
                        }
                        // The list gets one MO per MO element, in the order the elements appear.
                        list.add(mo);
                    }
                }
            }

            MOLargeDataNode moLargeDataNode = null;
            // No base path and no MOs gives a file-only node. No base path with MOs adds the list.
            // A base path always uses the base-path constructor, even when the list is empty.
            if(mo_basepath == null) // without BasePath
            {
            	if(list.size()==0)  // not exist MOs
            	    moLargeDataNode = new MOLargeDataNode(downloadType, content_id, String.valueOf(content_len),
            		    content_type, mo_download, moMsg.getDownloadFile().getFile(), moMsg.getDownloadFile().getContentName());
            	else // do exist MOs
            	    moLargeDataNode = new MOLargeDataNode(downloadType, content_id, String.valueOf(content_len),
            	    		content_type, mo_download, list, moMsg.getDownloadFile().getFile(), moMsg
                            .getDownloadFile().getContentName());
            }
            else // with BasePath
            
                moLargeDataNode = new MOLargeDataNode(downloadType, content_id, String.valueOf(content_len), 
                		content_type, mo_download, mo_basepath, list, moMsg.getDownloadFile().getFile(),
                        moMsg.getDownloadFile().getContentName());
            
            AppBO appBO = new AppBO();
            appBO.setMONode(moLargeDataNode);
            return appBO;
        
        
        } catch (TranslatingException e) {
            // This catch must stay ahead of the generic one; otherwise the SWS510 and SRM600
            // errors raised above would be rewrapped.
            logger.error("", e);
            throw e;
        } catch (Exception ex) {
            logger.error("", ex);
            throw new TranslatingException(ExceptionCode.SRM600[0],
                    ExceptionCode.SRM600[1], ExceptionCode.SRM600[2]);
        }
    
    }

    public MOMsg translate2MOMsg(AppBO appBO) throws TranslatingException {
        logger.debug("DownloadServiceTranslator.translate2MOMsg");

        try {
        	// The AppBO must hold an MOLargeDataNode; any other node type fails this cast and
        	// becomes SRM600.
        	MOLargeDataNode moLargeDataNode = (MOLargeDataNode) appBO.getMONode();

            DOWNLOADResponseDocument downRespDoc = DOWNLOADResponseDocument.Factory
                    .newInstance();
            DOWNLOADResponseDocument.DOWNLOADResponse downResp = downRespDoc
                    .addNewDOWNLOADResponse();

            RESULTTYPE.Enum result = RESULTTYPE.Enum.forString(moLargeDataNode
                    .getResult());
            downResp.setRESULT(result);
            String moDownload = moLargeDataNode.getMoDownload();
            downResp.setMODOWNLOAD(moDownload);

            MOMsg moMsg = new MOMsg();
            // The address info taken from the AppBO must be a WSAddressInfo, or the cast fails and
            // the call reports SRM600.
            moMsg.setWsAddressInfo((WSAddressInfo) appBO.getAddressInfo());
            moMsg.setOperationXML(downRespDoc);

            return moMsg;
        } catch (Exception e) {
        	logger.error("", e);
        	throw new TranslatingException(ExceptionCode.SRM600[0],
                    ExceptionCode.SRM600[1], ExceptionCode.SRM600[2]);
        }

    }

}
