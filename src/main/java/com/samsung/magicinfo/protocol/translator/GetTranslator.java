/*
 * Builds outgoing GET request documents from an MONode and parses GET response documents back into
 * an MONode. translate2MOMsg adds one MO element per MO in the node. Each gets an MO_PATH built
 * directly on the DOM, with an optional space-separated address attribute, plus MO_VALUE entries
 * taken either from the MO's indexed value map or from its single value. translate2AppBO reverses
 * this: each MO in the response becomes an MO with its path, its addresses split on spaces and its
 * indexed or plain values. These are gathered into an MONode with or without a base path. Any
 * exception in either direction is logged and rethrown as a TranslatingException with code SRM600.
 */
package com.samsung.magicinfo.protocol.translator;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.exception.TranslatingException;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.MO;
import com.samsung.magicinfo.protocol.rmql.MONode;
import com.samsung.wsrm.schemas.operation.BASICMSG;
import com.samsung.wsrm.schemas.operation.GETDocument;
import com.samsung.wsrm.schemas.operation.GETResponseDocument;
import com.samsung.wsrm.schemas.operation.MOPATHDocument;
import com.samsung.wsrm.schemas.operation.MOSEQTYPE;
import com.samsung.wsrm.schemas.operation.MOTYPE;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GetTranslator implements MOTranslatorIF {

    static Logger logger = LoggingManagerV2.getLogger(GetTranslator.class);

    /*
     * (non-Javadoc)
     * 
     * @see com.samsung.magicinfo.protocol.translator.MOTranslatorIF#translate2MOMsg(com.samsung.magicinfo.protocol.rmql.AppBO)
     */
    public MOMsg translate2MOMsg(AppBO appBO) throws TranslatingException {
        logger.debug("GetTranslator.translate2MOMsg");
        logger.debug("=================================================");
        logger.debug("\n\n\n");

        try {
            MONode moNode = appBO.getMONode();

            GETDocument getDoc = GETDocument.Factory.newInstance();
            BASICMSG basicMsg = getDoc.addNewGET();

            // The base path is written only when it is non-empty; translate2AppBO likewise treats
            // a null or empty base path as none.
            if ((moNode.getBasePath() != null)
                    && !(moNode.getBasePath().equals(""))) {
                basicMsg.setMOBASEPATH(moNode.getBasePath());
            }

            // MO_SEQUENCE is added even when the node has no MOs, giving an empty sequence.
            MOSEQTYPE moSeqType = basicMsg.addNewMOSEQUENCE();

            MO moArray[] = moNode.getMOArray();
            for (int i = 0; i < moArray.length; i++) {

                MOTYPE moDoc = moSeqType.addNewMO();
                MO mo = moArray[i];
                Node cmdDocNode = getDoc.getDomNode();
                // item(i) below relies on the i-th "MO" element in the whole document being the
                // one just added by addNewMO in this pass of the loop.
                NodeList rcmdRespDocNode = ((Document) cmdDocNode)
                        .getElementsByTagName("MO");
                // MO_PATH is created directly on the DOM, so it must be given the operationMsg
                // namespace explicitly to sit with the generated elements.
                Node mopathNode = ((Document) cmdDocNode).createElementNS("http://www.samsung.com/wsrm/operationMsg","MO_PATH");
                Node mopathTextNode = ((Document) cmdDocNode).createTextNode(mo
                        .getPath());
                mopathNode.appendChild(mopathTextNode);

                String[] addresses = moArray[i].getAddresses();
                StringBuffer address = null;
                if (addresses != null) {
                	address = new StringBuffer();
	                for (int k = 0; k < addresses.length; k++) {
	                	// The addresses {"a","b"} build "a b ", which is trimmed to "a b" when
	                	// set. translate2AppBO splits it back on single spaces. An empty array
	                	// still sets an address attribute, but with empty text.
	                	address.append(addresses[k]+" ");
	                }
                }

                if (address != null)
                    ((Element) mopathNode).setAttribute("address", address.toString().trim());
                // The MO_PATH child is attached to the matching MO element only after its text and
                // address attribute are in place.
                rcmdRespDocNode.item(i).appendChild(mopathNode);

                Integer index = null;
                String value = null;
                int moValueIndexs=0;
                // Indexed MOs write one MO_VALUE per map entry, in the map's iteration order; the
                // key becomes the index attribute. For example, the entry 2 → "on" gives an
                // MO_VALUE with index 2 and text on.
                if (mo.getHasValues()) {
                    Map moValues = mo.getValues();
                    Iterator iter = moValues.entrySet().iterator();
                    while (iter.hasNext()) {
                        MOTYPE.MOVALUE moValue = moDoc.addNewMOVALUE();
                        Map.Entry entry = (Map.Entry) iter.next();
                        index = (Integer) entry.getKey();
                        moValueIndexs = index.intValue();
                        value = (String) entry.getValue();

                        // A value starting with "<" is first tried as XML and inserted as markup.
                        // If parsing throws XmlException, it is stored as plain text instead, so a
                        // malformed value such as "<b" is kept as escaped text.
                        if (value.trim().startsWith("<")) {
                            try {
                                SimpleValue simpleValue = (SimpleValue) XmlObject.Factory
                                        .parse(value);
                                moValue.set(simpleValue);
                            } catch (XmlException e) {
                                SimpleValue simpleValue = (SimpleValue) XmlObject.Factory
                                        .newInstance();
                                simpleValue.setStringValue(value);
                                moValue.set(simpleValue);
                            }
                        } else {
                            SimpleValue simpleValue = (SimpleValue) XmlObject.Factory
                                    .newInstance();
                            simpleValue.setStringValue(value);
                            moValue.set(simpleValue);
                        }
                        moValue.setIndex(moValueIndexs);
                    }

                } else {
                    // An unindexed MO whose value is null gets an MO_PATH but no MO_VALUE element.
                    if (mo.getValue() != null) {
                        MOTYPE.MOVALUE moValue = moDoc.addNewMOVALUE();

                        // The same rule as the indexed branch applies: XML is tried first for
                        // values starting with "<", with plain text as the fallback.
                        if (mo.getValue().trim().startsWith("<")) {
                            try {
                                SimpleValue simpleValue = (SimpleValue) XmlObject.Factory
                                        .parse(mo.getValue());
                                moValue.set(simpleValue);
                            } catch (XmlException e) {
                                SimpleValue simpleValue = (SimpleValue) XmlObject.Factory
                                        .newInstance();
                                simpleValue.setStringValue(mo.getValue());
                                moValue.set(simpleValue);
                            }
                        } else {
                            SimpleValue simpleValue = (SimpleValue) XmlObject.Factory
                                    .newInstance();
                            simpleValue.setStringValue(mo.getValue());
                            moValue.set(simpleValue);
                        }
                    }
                }

            }
            // Only the operation document is set on the message; unlike the response translators,
            // no address info is copied here.
            MOMsg moMsg = new MOMsg();
            moMsg.setOperationXML(getDoc);

            return moMsg;
        } catch (Exception ex) {
            logger.error("", ex);
            throw new TranslatingException(ExceptionCode.SRM600[0],
                    ExceptionCode.SRM600[1], ExceptionCode.SRM600[2]);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.samsung.magicinfo.protocol.translator.MOTranslatorIF#translate2AppBO(com.samsung.magicinfo.protocol.entity.MOMsg)
     */
    public AppBO translate2AppBO(MOMsg moMsg) throws TranslatingException {
        logger.debug("GetTranslator.translate2AppBO");
        logger.debug("=================================================");

        try {
            // The message must carry a GET response document; any other type fails the cast and
            // becomes SRM600.
            GETResponseDocument getResponseDoc = (GETResponseDocument) moMsg
                    .getOperationXML();
            MO mo = null;
            MONode moNode = null;
            boolean hasIndex = false;
            String unIndexMOResultValue = null;

            String moBasePath = getResponseDoc.getGETResponse()
                    .getMOBASEPATH();
            ArrayList list = new ArrayList();
            MOSEQTYPE moSeqType = getResponseDoc.getGETResponse()
                    .getMOSEQUENCE();

            if (moSeqType != null) {
                MOTYPE[] mo_Type = moSeqType.getMOArray();
                for (int i = 0; i < mo_Type.length; i++) {
                    hasIndex = false;
                    MOPATHDocument.MOPATH path = mo_Type[i].getMOPATH();
                    // The path is the value of MO_PATH's first child node. An MO_PATH with no
                    // child has a null first child, so this line throws and the whole response is
                    // reported as SRM600.
                    String moPath = path.getDomNode().getFirstChild()
                            .getNodeValue();// MO_PATH
                    
                    // Whatever attribute comes first on MO_PATH is read as the address list,
                    // whatever its name. It is split on single spaces, so "a b" becomes {"a","b"}.
                    if (path.getDomNode().getAttributes().item(0) != null) {
                    	String address = path.getDomNode().getAttributes().item(0).getNodeValue();
                    	mo = new MO(moPath,address.split(" "));
                    }
                    else
                    	 mo = new MO(moPath);

                    MOTYPE.MOVALUE[] moRespValueArrayDoc = mo_Type[i]
                            .getMOVALUEArray();// MO_VALUE
                    // only the first MO_VALUE decides whether values are indexed
                    if (moRespValueArrayDoc.length > 0 && moRespValueArrayDoc[0].isSetIndex()) {
                        hasIndex = true;
                    	// The MO is rebuilt with the index flag, reusing the same path and
                    	// addresses as the unindexed construction above.
                    	if (path.getDomNode().getAttributes().item(0) != null) {
                        	String address = path.getDomNode().getAttributes().item(0).getNodeValue();
                        	mo = new MO(moPath,address.split(" "),hasIndex);
                        }
            	        else                            
            	        	mo = new MO(moPath, hasIndex);
                    }

                    if (hasIndex) { // With Indexs
                        int moValueIndex = 0;
                        String moResultValue = null;
                        for (int k = 0; k < moRespValueArrayDoc.length; k++) {
                            moResultValue = null;
                            SimpleValue simpleValue = null;
                            simpleValue = (SimpleValue) XmlObject.Factory
                                    .parse(moRespValueArrayDoc[k].xmlText());
                            if (moRespValueArrayDoc[k].xmlText().trim()
                                    .startsWith("<xml-fragment")) {
                                moResultValue = simpleValue.getStringValue();
                            } else {
                                moResultValue = simpleValue.xmlText();
                            }
                            // In indexed mode, a later MO_VALUE without an index attribute is
                            // parsed but then dropped.
                            if (moRespValueArrayDoc[k].isSetIndex()) {
                                moValueIndex = moRespValueArrayDoc[k]
                                        .getIndex();
                                // For example, values with index 0 and 3 are stored under keys 0
                                // and 3; indexes need not be contiguous.
                                mo.addValue(moValueIndex, moResultValue);
                            }
                        }
                    } else { // with out Index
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
                            mo.addValue(unIndexMOResultValue);
                        }
                    }
                    // Every MO is added, including one whose MO_VALUE list is empty.
                    list.add(mo);
                }
            }
            // A null or empty base path gives an MONode without a base path, matching the check in
            // translate2MOMsg.
            if ((moBasePath == null) || (moBasePath.equals(""))) {
                moNode = new MONode(list);
            } else {
                moNode = new MONode(moBasePath, list);
            }

            AppBO appBO = new AppBO();
            appBO.setMONode(moNode);
            return appBO;
        
        } catch (Exception ex) {
            logger.error("", ex);
            throw new TranslatingException(ExceptionCode.SRM600[0],
                    ExceptionCode.SRM600[1], ExceptionCode.SRM600[2]);
        }
    }
}
