/*
 * Turns an incoming NOTIFY event document into an AppBO holding an MOEventNode, and turns that
 * node's result back into a NOTIFY response. translate2AppBO reads the event fields, converting
 * each one to a string, and parses the optional MO_SEQUENCE. It uses the same rules as the GET
 * response translator: addresses come from the first MO_PATH attribute, and the first MO_VALUE
 * decides whether values are indexed. translate2MOMsg copies only the node's result and the
 * AppBO's address info into the response. Any exception in either direction is logged and rethrown
 * as a TranslatingException with code SRM600.
 */
package com.samsung.magicinfo.protocol.translator;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.exception.TranslatingException;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.MO;
import com.samsung.magicinfo.protocol.rmql.ws.MOEventNode;
import com.samsung.wsrm.schemas.operation.EVENTSTATETYPE;
import com.samsung.wsrm.schemas.operation.MOPATHDocument;
import com.samsung.wsrm.schemas.operation.MOSEQTYPE;
import com.samsung.wsrm.schemas.operation.MOTYPE;
import com.samsung.wsrm.schemas.operation.NOTIFYDocument;
import com.samsung.wsrm.schemas.operation.NOTIFYResponseDocument;
import com.samsung.wsrm.schemas.operation.RESULTTYPE;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlObject;

public class NotifyTranslator implements MOTranslatorIF {
    static Logger logger = LoggingManagerV2
            .getLogger(NotifyTranslator.class);

    public AppBO translate2AppBO(MOMsg moMsg) throws TranslatingException {
    	logger.debug("NotifyTranslator.translate2AppBO");
        
        try {
	        // The message must carry a NOTIFY document; any other type fails the cast and becomes
	        // SRM600.
	        NOTIFYDocument notifyDoc = (NOTIFYDocument) moMsg
	                .getOperationXML();
	        NOTIFYDocument.NOTIFY notify = notifyDoc.getNOTIFY();
	        
	        String moEvent = notify.getMOEVENT();
	        String eventID = notify.getEVENTID();
	        String eventName = notify.getEVENTNAME();
	
	        EVENTSTATETYPE.Enum eventStateEnum = notify.getEVENTSTATE();
	        // The event state is passed on as the string form of its schema enum value.
	        String eventState = eventStateEnum.toString();
	        
	        int levelInt = notify.getEVENTLEVEL();
	        // The integer level is passed as text, so level 3 becomes "3".
	        String level = Integer.toString(levelInt);
	
	        Calendar eventDateCalendarType = notify.getEVENTDATE();
	        // Calendar.toString gives Java's field-by-field dump of the calendar, not an XML date,
	        // and that text is what the node receives.
	        String eventDate = eventDateCalendarType.toString();
	
	        String eventDesc = notify.getEVENTDESC();
	
	        MOEventNode moEventNode = null;
	
	        MOSEQTYPE moSeqType = notify.getMOSEQUENCE();
	        // The list starts empty, so a NOTIFY with no MO_SEQUENCE still yields an event node,
	        // with no MOs.
	        ArrayList list = new ArrayList();
	
	        if (moSeqType != null) {
	            MOTYPE[] moArrayDoc = moSeqType.getMOArray();
	            MO mo = null;
	            for (int i = 0; i < moArrayDoc.length; i++) {
	                // Declared inside the loop, so each MO starts unindexed.
	                boolean hasIndex = false;
	                MOPATHDocument.MOPATH path = moArrayDoc[i].getMOPATH();
	                // An MO_PATH with no child node makes getFirstChild return null, so this line
	                // throws and the whole event is reported as SRM600.
	                String moPath = path.getDomNode().getFirstChild().getNodeValue();// MO_PATH
	
	                // The first MO_PATH attribute, whatever its name, is read as a space-separated
	                // address list; for example, "a b" gives {"a","b"}.
	                if (path.getDomNode().getAttributes().item(0) != null) {
	                	String address = path.getDomNode().getAttributes().item(0).getNodeValue();
	                    mo = new MO(moPath, address.split(" "));
	                }
	                else
	                    mo = new MO(moPath);
	
	                MOTYPE.MOVALUE[] moRespValueArrayDoc = moArrayDoc[i].getMOVALUEArray();// MO_VALUE
	
	                // only the first MO_VALUE decides whether values are indexed
	                if (moRespValueArrayDoc.length > 0 && moRespValueArrayDoc[0].isSetIndex()) {
	                    hasIndex = true;
	                	if (path.getDomNode().getAttributes().item(0) != null) {
	                    	String address = path.getDomNode().getAttributes().item(0).getNodeValue();
	                        // The MO is rebuilt with the index flag, reusing the same path and
	                        // addresses.
	                        mo = new MO(moPath, address.split(" "), hasIndex);
	                    }
	                    else                            
	                        mo = new MO(moPath, hasIndex);
	                }
	
	                if (hasIndex) { // With Indexs
	                    int moValueIndex = 0;
	                    String moResultValue = null;
	                    for (int j = 0; j < moRespValueArrayDoc.length; j++) {
	                        moResultValue = null;
	                        SimpleValue simpleValue = (SimpleValue) XmlObject.Factory
	                                .parse(moRespValueArrayDoc[j].xmlText());
	                        if (moRespValueArrayDoc[j].xmlText().trim()
	                                .startsWith("<xml-fragment")) {
	                            moResultValue = simpleValue.getStringValue();
	                        } else {
	                            moResultValue = simpleValue.xmlText();
	                        }
	                        // Values lacking an index attribute are parsed but not stored when the
	                        // MO is indexed.
	                        if (moRespValueArrayDoc[j].isSetIndex()) {
	                            moValueIndex = moRespValueArrayDoc[j].getIndex();
	                            mo.addValue(moValueIndex, moResultValue);
	                        }
	                    }
	                } else { // with out Index
	                    String unIndexMOResultValue = null;
	                    for (int j = 0; j < moRespValueArrayDoc.length; j++) {
	                        unIndexMOResultValue = null;
	                        SimpleValue simpleValue = null;
	                        simpleValue = (SimpleValue) XmlObject.Factory
	                                .parse(moRespValueArrayDoc[j].xmlText());
	                        if (moRespValueArrayDoc[j].xmlText().trim()
	                                .startsWith("<xml-fragment")) {
	                            unIndexMOResultValue = simpleValue
	                                    .getStringValue();
	                        } else {
	                            unIndexMOResultValue = simpleValue.xmlText();
	                        }
	                        // Unindexed values are appended in document order.
	                        mo.addValue(unIndexMOResultValue);
	                    }
	                }
	                list.add(mo);
	            }
	        }
	
	        // All event fields and the MO list go into a single MOEventNode.
	        moEventNode = new MOEventNode(moEvent, eventID, eventName,
	                eventState, level, eventDate, eventDesc, list);
	
	        AppBO appBO = new AppBO();
	        appBO.setMONode(moEventNode);
	        return appBO;
        }catch (Exception ex) {
            logger.error("", ex);
            throw new TranslatingException(ExceptionCode.SRM600[0],
                    ExceptionCode.SRM600[1], ExceptionCode.SRM600[2]);
        }
    }

    public MOMsg translate2MOMsg(AppBO appBO) throws TranslatingException {
    	logger.debug("NotifyTranslator.translate2MOMsg");
        try {
        	MOEventNode moEventNode = (MOEventNode) appBO.getMONode();
	
	        NOTIFYResponseDocument notifyRespDoc = NOTIFYResponseDocument.Factory
	                .newInstance();
	        NOTIFYResponseDocument.NOTIFYResponse notifyResp = notifyRespDoc
	                .addNewNOTIFYResponse();
	
	        // The node's result string picks the RESULT enum value for the response.
	        RESULTTYPE.Enum result = RESULTTYPE.Enum.forString(moEventNode
	                .getResult());
	        notifyResp.setRESULT(result);
	        
	        MOMsg moMsg = new MOMsg();
	        // The address info must be a WSAddressInfo; otherwise the cast fails and the call
	        // reports SRM600.
	        moMsg.setWsAddressInfo((WSAddressInfo)appBO.getAddressInfo());
	        moMsg.setOperationXML(notifyRespDoc);
	
	        return moMsg;
        } catch (Exception e) {
        	logger.error("", e);
        	throw new TranslatingException(ExceptionCode.SRM600[0],
                    ExceptionCode.SRM600[1], ExceptionCode.SRM600[2]);
        }
    }
}
