/*
 * Converts SET requests from an application MONode into XML, and SETResponse documents back into
 * an MONode. Outgoing, each MO becomes an MO element of the MO sequence, with an MO_PATH built
 * through DOM and one or more MO_VALUE elements; the base path is written only when non-empty.
 * Incoming, each MO_RESPONSE yields an MO with its path, optional address list and result values,
 * and whether the first result has an index decides if values are stored by index. Failures in
 * both directions are logged and rethrown as an SRM600 TranslatingException.
 */
package com.samsung.magicinfo.protocol.translator;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.exception.TranslatingException;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.MO;
import com.samsung.magicinfo.protocol.rmql.MONode;
import com.samsung.wsrm.schemas.operation.BASICCHANGEMSG;
import com.samsung.wsrm.schemas.operation.BASICMSG;
import com.samsung.wsrm.schemas.operation.MOPATHDocument;
import com.samsung.wsrm.schemas.operation.MORESPONSEDocument;
import com.samsung.wsrm.schemas.operation.MOSEQTYPE;
import com.samsung.wsrm.schemas.operation.MOTYPE;
import com.samsung.wsrm.schemas.operation.SETDocument;
import com.samsung.wsrm.schemas.operation.SETResponseDocument;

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

public class SetTranslator implements MOTranslatorIF {

	static Logger logger = LoggingManagerV2.getLogger(SetTranslator.class);
	@Override
	public MOMsg translate2MOMsg(AppBO appBO) throws TranslatingException {
		logger.debug("SetTranslator.translate2MOMsg");
		logger.debug("=================================================");
		logger.debug("\n\n\n");
		
		try	{
			MONode moNode = appBO.getMONode();
			SETDocument setDoc = SETDocument.Factory.newInstance();
            // addNewSET returns the SET element typed as BASICMSG, and the base path and MO
            // sequence are added under it.
            BASICMSG basicMsg = setDoc.addNewSET();
    		
            // A null or empty base path leaves MO_BASEPATH out entirely.
            if(moNode.getBasePath() != null && !moNode.getBasePath().equals("")) {
    			basicMsg.setMOBASEPATH(moNode.getBasePath());
    		}
    		MOSEQTYPE moSeqType  = basicMsg.addNewMOSEQUENCE();
    		MO[] moArray = moNode.getMOArray();
    		
    		
    		for(int i = 0; i < moArray.length; i++) {
    			MOTYPE moDoc = moSeqType.addNewMO();
    			MO mo = moArray[i];
    			
    			
    			/**			mo_path 생성
    			 * MO_PATH 요소를 DOM으로 직접 만들어 i번째 MO에 붙인다.
    			 * address가 있으면 공백으로 이어 address 속성에 넣는다.
    			 */
    			
    			Node cmdDocNode = setDoc.getDomNode();
    			// The tag lookup, repeated on each pass, lists MO elements in document order.
    			// Since exactly one MO is added per pass, item(i) at the append below is the MO
    			// created for this mo.
    			NodeList rcmdRespDocNode = ((Document)cmdDocNode).getElementsByTagName("MO");
    			// MO_PATH is created in the operation message namespace so it matches the
    			// schema-generated elements around it.
    			Node mopathNode = ((Document)cmdDocNode).createElementNS("http://www.samsung.com/wsrm/operationMsg", "MO_PATH");
    			Node mopathTextNode = ((Document)cmdDocNode).createTextNode(mo.getPath());
    			
    			mopathNode.appendChild(mopathTextNode);
    			
    			// Addresses are joined with a trailing space each and then trimmed, e.g. {"a","b"}
    			// gives "a b " and then "a b". A null array writes no attribute, but an empty
    			// array writes an empty address attribute.
    			String[] addresses = mo.getAddresses();
    			StringBuffer address = null;
    			if(addresses != null) {
	    			address = new StringBuffer();
	    			for(int j = 0; j < addresses.length; j++) {
	    				address.append(addresses[j] + " ");
	    			}
    			}
    			
    			if(address != null) {
    				((Element)mopathNode).setAttribute("address", address.toString().trim());
    			}
    			
    			// MO_PATH is attached before any MO_VALUE is added to this MO below.
    			rcmdRespDocNode.item(i).appendChild(mopathNode);
    			
    			
    			/**			mo_value유형
    			 * value suport many 시 mo value안에 xml시작하는 tag 들이 존재시 이를 그대로 보내기 위해  
    			 *  value값이 "<"로 시작시는 parse해서 xmlbeans 내부 mo_value값에 parse 된값 set 
    			 *  <MO_VALUE>
						<UTC>Y</UTC> 이중 하나 선택
						<BIN> [CDATA[ base64 encoding data ]]></BIN>--->[CDATA[ base64 encoding data ]] <BIN>
					</MO_VALUE>
					
					<MO_VALUE>
						<UTC>Y</UTC>
					</MO_VALUE>
    			 *  
    			 */
    			
    			Integer index = null;
    			String value = null;
    			
    			// Multi-value: one MO_VALUE per map entry, in the map's own iteration order, each
    			// carrying its key as the index attribute.
    			if(mo.getHasValues())
    			{
    				Map moValues = mo.getValues();
	    			Iterator iter = moValues.entrySet().iterator();
	    			while (iter.hasNext()) {
	    				MOTYPE.MOVALUE moValue = moDoc.addNewMOVALUE();
	    			    Map.Entry entry = (Map.Entry) iter.next();
	    			    // Keys must be Integer and values String, or the casts fail into the outer
	    			    // catch. A null value fails at the trim below.
	    			    index = (Integer)entry.getKey();
	    			    int valueIndex = index;
	    			    value = (String)entry.getValue();
	    			    
	    			    // A value starting with "<" after trimming is parsed as XML, so markup
	    			    // such as a UTC child is sent as elements. If parsing fails, the raw text
	    			    // is stored as a plain string instead, e.g. "<UTC>Y" without a closing
	    			    // tag.
	    			    if(value.trim().startsWith("<")) {
	    					try {
	    						SimpleValue simpleValue = (SimpleValue)XmlObject.Factory.parse(value);
	    		    			moValue.set(simpleValue);
	    		    		}
	    					catch(XmlException e ) {
	    						SimpleValue simpleValue =(SimpleValue)XmlObject.Factory.newInstance();
	    						simpleValue.setStringValue(value);
	    		    			moValue.set(simpleValue);
	    					}
	    		    	}
	    		    	else {
	    		    		SimpleValue simpleValue =(SimpleValue)XmlObject.Factory.newInstance();
							simpleValue.setStringValue(value);
			    		    moValue.set(simpleValue);
	    		    	}
	    			    // The index written for this MO_VALUE is the map key of this entry.
	    			    moValue.setIndex(valueIndex);
	    			}
    			}
    			//One value
    			else {
	    			// Single value: exactly one MO_VALUE without an index, built by the same "<"
	    			// rule as above.
	    			MOTYPE.MOVALUE moValue = moDoc.addNewMOVALUE();
	    			if(mo.getValue().trim().startsWith("<")) {
						try {
							SimpleValue simpleValue = (SimpleValue)XmlObject.Factory.parse(mo.getValue());
			    			moValue.set(simpleValue);
			    		}
						catch(XmlException e ) {
							SimpleValue simpleValue =(SimpleValue)XmlObject.Factory.newInstance();
							simpleValue.setStringValue(mo.getValue());
			    			moValue.set(simpleValue);
						}
			    	}
			    	else {
			    		SimpleValue simpleValue =(SimpleValue)XmlObject.Factory.newInstance();
						simpleValue.setStringValue(mo.getValue());
		    			moValue.set(simpleValue);
			    	}
    			}
    		}
    		
    		
    		// Only the XML is set; this request message carries no address info.
    		MOMsg moMsg = new MOMsg();
    		moMsg.setOperationXML(setDoc);
    		
    		return moMsg;
		}catch(Exception ex) {
			logger.error("", ex);
			throw new TranslatingException(ExceptionCode.SRM600[0],ExceptionCode.SRM600[1],ExceptionCode.SRM600[2]);
		}
	}

	@Override
	public AppBO translate2AppBO(MOMsg moMsg) throws TranslatingException {
		logger.debug("GetTranslator.translate2AppBO");
		logger.debug("=================================================");
		
		try {
			
			// The cast expects a SETResponseDocument; any other type ends in the catch as SRM600.
			SETResponseDocument setResponseDoc = (SETResponseDocument)moMsg.getOperationXML();
			MONode moNode = null;
			String moBasePath = setResponseDoc.getSETResponse().getMOBASEPATH();
			BASICCHANGEMSG basicChangeMsg = setResponseDoc.getSETResponse();
			ArrayList list = new ArrayList();
			BASICCHANGEMSG.MOSEQUENCE moSequence = basicChangeMsg.getMOSEQUENCE();
			
			// A response without an MO sequence yields an MONode with an empty list.
			if(moSequence != null) {
				MORESPONSEDocument.MORESPONSE[] moResponseArray =  moSequence.getMORESPONSEArray();
				
				MO mo = null;
				for(int i = 0; i < moResponseArray.length; i++) {
					boolean hasIndex = false;
					MOPATHDocument.MOPATH path = moResponseArray[i].getMOPATH();
					// The path is taken as the value of MO_PATH's first DOM child, so that child
					// must be its text.
					String moPath = path.getDomNode().getFirstChild().getNodeValue();
					
					//mo node create
					if(path.getDomNode().getAttributes().item(0) != null) {
						String address =  path.getDomNode().getAttributes().item(0).getNodeValue();
						mo = new MO(moPath, address.split(" "));
					}
					else {
						mo = new MO(moPath);
					}
					
					MORESPONSEDocument.MORESPONSE.MORESULT[] moResultDoc	= moResponseArray[i].getMORESULTArray();
					// 첫 번째 결과에 index가 있는지로 multi value 여부를 판단
					int j = 0;
					// Only the first MO_RESULT is checked. If it has an index, the MO built above
					// is replaced by one flagged with hasIndex. An empty result array takes the
					// single-value path and adds no values.
					if(j < moResultDoc.length && moResultDoc[j].isSetIndex()) {
						hasIndex = true;
						
						//mo node create
						if(path.getDomNode().getAttributes().item(0) != null)
						{
							String address =  path.getDomNode().getAttributes().item(0).getNodeValue();
							mo = new MO(moPath, address.split(" "), hasIndex);
						}
						else {
							mo = new MO(moPath, hasIndex);
						}
					}
					
					
					//Multi value 라면
					if(hasIndex) {
						for(int k = 0; k < moResultDoc.length; k++) {
							SimpleValue simpleValue = null;
						
								// Each MO_RESULT's serialized XML is parsed again, and its string
								// value is taken as the result text.
								simpleValue = (SimpleValue)XmlObject.Factory.parse(moResultDoc[k].xmlText());
								String moResultValue = simpleValue.getStringValue();
							// In multi-value mode, results without an index are dropped. For
							// example, results (1,"A"), (no index,"B"), (3,"C") add only 1→"A" and
							// 3→"C".
							if(moResultDoc[k].isSetIndex()) {
								int moValueIndex  = moResultDoc[k].getIndex();
								mo.addValue(moValueIndex, moResultValue);
							}
						}
					}
					
					//One value 이라면
					else {
						for(int l = 0; l < moResultDoc.length; l++) {
						SimpleValue simpleValue = null;
						
							simpleValue = (SimpleValue)XmlObject.Factory.parse(moResultDoc[l].xmlText());
							String 	unIndexMOResultValue = simpleValue.getStringValue();
							// In single-value mode, every result is added in document order
							// without an index, even when a later one has an index.
							mo.addValue(unIndexMOResultValue);
						}
					}
					
					
					//moValue 가 single, multi 에 모두 적용
					list.add(mo);
				}
			}
			
			// A null or empty base path builds the node from the list alone.
			if(moBasePath != null && !moBasePath.equals("")) {
				moNode = new MONode(moBasePath, list);
			}
			else {
				moNode = new MONode(list);
			}
			
			AppBO appBO = new AppBO();
			appBO.setMONode(moNode);
			
			return appBO;
		}catch(Exception ex1) {
			logger.error("", ex1);
			throw new TranslatingException(ExceptionCode.SRM600[0],ExceptionCode.SRM600[1],ExceptionCode.SRM600[2]);
		}
	}
}
