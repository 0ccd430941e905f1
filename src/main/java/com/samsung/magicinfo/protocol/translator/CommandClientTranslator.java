/*
 * Converts between the application's command objects and COMMAND XML operation messages.
 * translate2MOMsg reads a MOCommandNode from an AppBO and builds a COMMANDDocument with its
 * attributes, an optional base path, and one MO element per MO, each with an MO_PATH and one or
 * more MO_VALUEs. translate2AppBO turns a COMMANDResponseDocument back into a MOCommandNode
 * holding the command, the result and a list of MO objects. Values whose trimmed text starts with
 * < are parsed as XML and kept as plain text when parsing fails. Any exception in either direction
 * is logged and rethrown as a TranslatingException built from the SRM600 entries.
 */
package com.samsung.magicinfo.protocol.translator;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.exception.TranslatingException;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.MO;
import com.samsung.magicinfo.protocol.rmql.ws.MOCommandNode;
import com.samsung.wsrm.schemas.operation.COMMANDDocument;
import com.samsung.wsrm.schemas.operation.COMMANDResponseDocument;
import com.samsung.wsrm.schemas.operation.MOPATHDocument;
import com.samsung.wsrm.schemas.operation.MOSEQTYPE;
import com.samsung.wsrm.schemas.operation.MOTYPE;
import com.samsung.wsrm.schemas.operation.RESULTTYPE;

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

/**
 * <p>COMMAND 메시지에 사용하는 Translator 클래스.</p>
 */
public class CommandClientTranslator implements MOTranslatorIF{
    static Logger logger = LoggingManagerV2.getLogger(CommandClientTranslator.class);

    /**
     * <pre>
     * DM Service로부터 전달받은 request 객체를 해석하여 mo응답을 할 수 있는 MoMsg객체로 translate 처리다.
     * </pre>
     * @param requestDocAppBO - DM Service로부터 전달받은 mo요청 객체
     * @return MoMsg - mo응답을 할 수 있는 mo msg 객체
     */
    @Override
    public MOMsg translate2MOMsg(AppBO requestDocAppBO) throws TranslatingException{
        logger.debug("CommandTranslator.translate2MOMsg");
        logger.debug("=================================================");
        try {
            // The cast assumes the AppBO carries a MOCommandNode; any other node type raises
            // ClassCastException, which the catch below turns into a TranslatingException.
            MOCommandNode moCmdNode = (MOCommandNode) requestDocAppBO.getMONode();
            
            String reportIndicate = moCmdNode.getReportIndicate();
            String commandID = moCmdNode.getCommandId();
            String moCMD = moCmdNode.getMoCmd();

            /*********************************************************************************** 
             *  COMMAND 
             * 
             *  <COMMAND REPORTINDICATE="boolean" COMMANDID="string" MOCMD="string">  
             *      <MOBASEPATH>?</MOBASEPATH>?  
             *      < MOSEQUENCE >?   
             *         < MO >* 
             *           < MO_PATH address="string" >  
             *               mo path 
             *           </ MO_PATH>  
             *          < MO_VALUE index="int" >?
             *              mo value string or more xml values 
             *          </ MO_VALUE >?  
             *          < MO_VALUE index="int" >?
             *              mo value string or more xml values 
             *          </ MO_VALUE >?      
             *      </ MO >+
             *     </ MOSEQUENCE >?
             * </ COMMAND >  
             * 
             ***********************************************************************************/
            
            /** COMMAND Top 엘리멘트 생성*/
            COMMANDDocument commandDoc = COMMANDDocument.Factory.newInstance();
            COMMANDDocument.COMMAND command = commandDoc.addNewCOMMAND();

            /** COMMAND 속성값들 설정*/
            if(reportIndicate.equals("true"))
                command.setREPORTINDICATE(true);
            else if(reportIndicate.equals("false"))
                command.setREPORTINDICATE(false);
            
            // At this point REPORTINDICATE has been set only if the flag was exactly "true" or
            // "false"; a value such as "TRUE" or "yes" leaves it unset. The id and command below
            // are copied as given.
            command.setCOMMANDID(commandID);
            command.setMOCMD(moCMD);
            
            /** MoBasePath가 NULL 이거나 empty String일 경우가 아닌 경우에만 설정함. */
            if( moCmdNode.getBasePath() != null && !moCmdNode.getBasePath().equals("") )
            	command.setMOBASEPATH(moCmdNode.getBasePath());
            /** COMMAND의 MO엘리멘트 갯수만큼반복하여 MOSEQTYPE을 만들어 낸다.*/

            MO[] moArray = moCmdNode.getMOArray();
            
            // With no MOs, no MOSEQUENCE element is added, so the command carries only its
            // attributes and the optional base path.
            if(moArray.length > 0){
                MOSEQTYPE moSeqType = command.addNewMOSEQUENCE();
                for(int i = 0; i < moArray.length;i ++){
                    // moDoc is the i-th MO element, created before its MO_PATH so that the DOM
                    // lookup below finds it at position i.
                    MOTYPE moDoc = moSeqType.addNewMO();
                    MO mo = moArray[i];
                    
                    /** MO 엘리멘트에 MO_PATH 노드를 추가한다.*/
                    Node cmdDocNode = commandDoc.getDomNode();
                    // MO_PATH is added through the DOM rather than the typed API. The lookup
                    // returns all MO elements in document order, and item(i) is this iteration's
                    // moDoc because each iteration adds exactly one MO.
                    NodeList rcmdRespDocNode = ((Document)cmdDocNode).getElementsByTagName("MO");
                    // The element is created in the operation message namespace and holds the MO
                    // path as its text.
                    Node mopathNode = ((Document)cmdDocNode).createElementNS("http://www.samsung.com/wsrm/operationMsg", "MO_PATH");
                    Node mopathTextNode = ((Document)cmdDocNode).createTextNode(mo.getPath());
                    mopathNode.appendChild(mopathTextNode);
                    
                    // Addresses are joined into one space-separated address attribute; for example
                    // {"a","b"} gives "a b" once the trailing space is trimmed. A null array adds
                    // no attribute, and an empty array gives an empty attribute.
                    String[] addresses = mo.getAddresses();
                    StringBuffer address = null;
                    
                    if (addresses != null) {
                        address = new StringBuffer();
                        
                        for (int j = 0; j < addresses.length; j++) {
                            address.append(addresses[j] + " ");                        
                        }
                    }
                    if (address != null)
                        ((Element)mopathNode).setAttribute("address", address.toString().trim());
                    
                    rcmdRespDocNode.item(i).appendChild(mopathNode);
                    
                    Integer index = null;
                    String value = null;
                    
                    /** MO가 KeyValue 이고 MO_VALUE가 하나 이상일 경우 처리한다.    */
                    if(mo.getHasValues()){
                        // A keyed MO produces one MO_VALUE per map entry, in the map's iteration
                        // order, each tagged with its key as the index attribute. Keys are cast to
                        // Integer and values to String.
                        Map moValues = mo.getValues();
                        
                        Iterator iter = moValues.keySet().iterator();
                        
                        while(iter.hasNext()){
                            MOTYPE.MOVALUE moValue = moDoc.addNewMOVALUE();
                            
                            index = (Integer) iter.next();
                            int moValueIndexs = index.intValue();
                            value = (String)moValues.get(index);
                            // A value whose trimmed text starts with < is parsed as XML and stored
                            // as element content. If it does not parse, the raw string is stored
                            // as text instead, so a value like "<5" still arrives as literal text.
                            if(value.trim().startsWith("<")){
                                try{
                                    SimpleValue simpleValue = (SimpleValue) XmlObject.Factory.parse(value);
                                    moValue.set(simpleValue);
                                }catch (XmlException e) {
                                    SimpleValue simpleValue = (SimpleValue) XmlObject.Factory.newInstance();
                                    simpleValue.setStringValue(value);
                                    moValue.set(simpleValue);
                                }
                            }else{
                                // A plain string goes in as text content, which XMLBeans escapes
                                // when it serializes the document.
                                SimpleValue simpleValue = (SimpleValue) XmlObject.Factory.newInstance();
                                simpleValue.setStringValue(value);
                                moValue.set(simpleValue);
                            }
                            moValue.setIndex(moValueIndexs);
                        }
                    }else{
                        /** XMl 형태로 올 수도 있고 문자열 형태로 올 수 있는 데이터는 parsing처리한다. */
                        MOTYPE.MOVALUE moValue = moDoc.addNewMOVALUE();
                        
                        // An MO without keyed values gets exactly one MO_VALUE with no index
                        // attribute, filled by the same XML-or-text rule as above.
                        if(mo.getValue().trim().startsWith("<")){
                            try{
                                SimpleValue simpleValue = (SimpleValue) XmlObject.Factory.parse(mo.getValue());
                                moValue.set(simpleValue);
                            }catch (XmlException e) {
                                SimpleValue simpleValue = (SimpleValue) XmlObject.Factory.newInstance();
                                simpleValue.setStringValue(mo.getValue());
                                moValue.set(simpleValue);
                            }
                        }else{
                            SimpleValue simpleValue = (SimpleValue) XmlObject.Factory.newInstance();
                            simpleValue.setStringValue(mo.getValue());
                            moValue.set(simpleValue);
                        }
                    }
                }
            }
            
            // The built COMMAND document travels in the MOMsg as its operation XML; nothing else
            // in the message is set here.
            MOMsg moMsg = new MOMsg();
            moMsg.setOperationXML(commandDoc);
            
            return moMsg;
            
        } catch (Exception ex) {
            // Every failure, including a failed cast, a null value or an XMLBeans error, is logged
            // with its stack trace and replaced by the same TranslatingException built from the
            // three SRM600 entries.
            logger.error("", ex);
            throw new TranslatingException(ExceptionCode.SRM600[0], ExceptionCode.SRM600[1], ExceptionCode.SRM600[2]);
        } 
    }
    
    /**
     * <pre>
     * CP로 부터 응답받은 COMMANDResponseDocument 객체를 해석하여  ApplicationBO(결과 매치캐이션 처리시 사용)
     * 에서 사용하는 MONode 객체를 만들어 적절한 ApplicationBO 객체로 translate 처리한다.
     * </pre>
     * @param moMsg - 응답 xml이 저장되어 있는 문서
     * @return AppBO - AppBO 객체로 translate된 객체
     */
    @Override
    public AppBO translate2AppBO(MOMsg moMsg) throws TranslatingException{
        logger.debug("CommandTranslator.translate2AppBO");
        try {
            // The cast assumes the message holds a COMMAND response document; any other operation
            // type ends in TranslatingException.
            COMMANDResponseDocument cmdDoc = (COMMANDResponseDocument) moMsg.getOperationXML();
            COMMANDResponseDocument.COMMANDResponse commandRespDoc = cmdDoc.getCOMMANDResponse();
            
            RESULTTYPE.Enum result = commandRespDoc.getRESULT();
            // RESULT is a schema enum, and its string form becomes the node's result.
            String moCmdResult = result.toString();
            String moCmd = commandRespDoc.getMOCMD();
            
            String moBasePath = commandRespDoc.getMOBASEPATH();
            
            MOCommandNode moCommandNode = null;
            AppBO appBO = null;
            /** Command응답 관련 객체중 MOSEQUENCE 엘리멘트가 존재하는 경우 처리한다.*/
            if(commandRespDoc.isSetMOSEQUENCE()){
                MOSEQTYPE moSeqType = commandRespDoc.getMOSEQUENCE();
                // Each MO element becomes one MO object in list, kept in document order.
                MOTYPE[] moArrayDoc = moSeqType.getMOArray();
                
                ArrayList list = new ArrayList();
                
                MO mo = null;
                
                for(int i = 0; i < moArrayDoc.length; i++){
                    boolean hasIndex = false;
                    MOPATHDocument.MOPATH path = moArrayDoc[i].getMOPATH();
                    // The MO path is read from the first DOM child of MO_PATH, the text node that
                    // translate2MOMsg writes.
                    String moPath = path.getDomNode().getFirstChild().getNodeValue();
                    // The first attribute of MO_PATH is taken as the address list and split on
                    // single spaces, reversing the join in translate2MOMsg; for example "a b"
                    // gives {"a","b"}.
                    if (path.getDomNode().getAttributes().item(0) != null) {
                        String address = path.getDomNode().getAttributes().item(0).getNodeValue();   
                        
                        mo = new MO(moPath, address.split(" "));
                    } else {
                        mo = new MO(moPath);
                    }
                    
                    MOTYPE.MOVALUE[] moRespValueArrayDoc = moArrayDoc[i].getMOVALUEArray();
                    
                    /** MO_VALUE의 Index정보가 있는지 확인한다.*/
                    
                    for(int j = 0; j < moRespValueArrayDoc.length; j++){
                        // A single MO_VALUE with an index attribute is enough to treat the whole
                        // MO as indexed; the MO is then rebuilt from its path with the indexed
                        // flag.
                        if(moRespValueArrayDoc[j].isSetIndex()){
                            hasIndex = true;
                            mo = new MO(moPath, hasIndex);
                            break;
                        }
                    }
                
                    /** MOTYPE의 MOVAUE 값중 Index정보가 있는경우 처리한다.*/
                    if(hasIndex){
                        for(int k = 0; k < moRespValueArrayDoc.length; k++){
                            String moResultValue = null;
                            SimpleValue simpleValue = null;
                            // Each MO_VALUE is reparsed from its own XML text. When that text
                            // starts with <xml-fragment, the parsed value's string content is
                            // used; otherwise its XML text is kept as the value.
                            simpleValue = (SimpleValue) XmlObject.Factory.parse(moRespValueArrayDoc[k].xmlText());
                            if(moRespValueArrayDoc[k].xmlText().trim().startsWith("<xml-fragment")){
                                    moResultValue = simpleValue.getStringValue();
                                }else{
                                    moResultValue = simpleValue.xmlText();
                                }
                                /** index가  설정되어 있으면 해당 값을 갖고온다.*/
                                if(moRespValueArrayDoc[k].isSetIndex()){
                                    // In an indexed MO, values without an index attribute are
                                    // skipped; the rest are stored under their index.
                                    int moValueIndex = moRespValueArrayDoc[k].getIndex();
                                    mo.addValue(moValueIndex, moResultValue);
                                }
                            }
                    }
                    /** MOTYPE의 MOVALUE 값중 Index 정보가 없는경우 처리한다.    */
                    else{
                        for(int j = 0; j < moRespValueArrayDoc.length; j++){
                            String unIndexMOResultValue = null;
                            SimpleValue simpleValue = null;
                            simpleValue = (SimpleValue) XmlObject.Factory.parse(moRespValueArrayDoc[j].xmlText());
                            if(moRespValueArrayDoc[j].xmlText().trim().startsWith("<xml-fragment")){
                                unIndexMOResultValue = simpleValue.getStringValue();
                            }else{
                                unIndexMOResultValue = simpleValue.xmlText();
                            }
                            // With no index anywhere, values are appended in document order.
                            mo.addValue(unIndexMOResultValue);
                        }
                    }
                        
                    list.add(mo);
                }
                
                /** AppBO로 넘겨주기 위해 MOCommandNode에 해당 객체를 설정한다.*/
                moCommandNode = new MOCommandNode(moCmd, moCmdResult);
                // The base path is copied only when it is present and non-empty; the MO list is
                // set in both cases.
                if (moBasePath != null && !moBasePath.equals("")) {
                    moCommandNode.setBasePath(moBasePath);
                    moCommandNode.setMOList(list); 
                } else {
                    moCommandNode.setMOList(list); 
                }
                appBO = new AppBO();
                appBO.setMONode(moCommandNode);
                return appBO;
            }else{
                // Without a MOSEQUENCE, the node carries only the command and the result, with no
                // MO list or base path set.
                moCommandNode = new MOCommandNode(moCmd, moCmdResult);
                /** MO 객체를 설정*/
                appBO = new AppBO();
                appBO.setMONode(moCommandNode);
                return appBO;
            }
        } catch (Exception ex) {
            // Same handling as in translate2MOMsg: log the exception, then rethrow the SRM600
            // TranslatingException.
            logger.error("", ex);
            throw new TranslatingException(ExceptionCode.SRM600[0], ExceptionCode.SRM600[1], ExceptionCode.SRM600[2]);
        }
    }
}
