/*
 * Turns an MO schema DOM into an MOTree. Under the MOSCHEMA root element, each OBJECT child is
 * parsed by parseMOTree, which reads the NAME, DESCRIPTION, TYPE and ACCESS children of an OBJECT
 * into instance fields. It builds the MOTreeNode on reaching the last of those non-OBJECT
 * elements, then recurses into nested OBJECT elements and adds each result as a child. TYPE values
 * are checked against the constraint map through MOTypeValidator, and each failure is recorded in
 * one ValidateResult that the caller reads afterwards with getValidateResult. Because the
 * recursion shares the fields, the order of elements inside an OBJECT matters.
 */
package com.samsung.magicinfo.protocol.compiler;

import com.samsung.common.logger.LoggingManagerV2;

import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/********************************************
 
  1. generate MO tree

 ********************************************/
public class MOTreeGenerator {
    static Logger logger = LoggingManagerV2.getLogger(MOTreeGenerator.class);

    /**
     * These fields hold the values gathered for the OBJECT being parsed and are cleared once its
     * node is built. isRecord is set from a nested OBJECT's attribute just before recursing into
     * it.
     */
    private MOTreeNode currentMOTreeNode;
    private String     nodeName ;
    private String     description;
    private String     type;
    private String     access;
    private int        accessType;
    private boolean    isRecord;
    
    private MOTypeValidator moTypeValidator;
    
    /**
     * Starts valid and can only turn false; messages accumulate over every generateMOTree call on
     * this instance.
     */
    private ValidateResult validateResult;
    
    public MOTreeGenerator(MONodeConstraints moNodeConstraints) {
        validateResult = new ValidateResult(true);
        moTypeValidator = new MOTypeValidator(moNodeConstraints);
    }

    
    public MOTree generateMOTree(Document doc) throws MOCompileException {
        MOTree moTree = null;
        if (doc.hasChildNodes()) {
            NodeList init = doc.getChildNodes();
            for (int i = 0; i < init.getLength(); i++) {
                Node node = init.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE
                        && node.getNodeName().trim().equals("MOSCHEMA")) {
                    NodeList secondInit = node.getChildNodes();
                    for(int j=0;j<secondInit.getLength();j++) {
                        Node secondNode = secondInit.item(j);
                        // If MOSCHEMA holds several OBJECT children, each is parsed but only the
                        // last tree is returned. With no MOSCHEMA root or no OBJECT under it, the
                        // result is null.
                        if(secondNode.getNodeType()==Node.ELEMENT_NODE && secondNode.getNodeName().equals("OBJECT")) {
                            moTree = parseMOTree(secondNode);
                        }
                    }
                }
            }
        }
        return moTree;
    }

    private Node cleanDocument(Document doc) {
        return null;
    }

    private MOTree parseMOTree(Node node) throws MOCompileException {
        

        MOTree moTree = null;
        String lastNodeName = "";
        // Runs two passes: the first finds the last element child that is neither OBJECT nor
        // OBJECTREF, so the node can be built once all its fields have been read.
        if (node.hasChildNodes()) {
            NodeList secondInit = node.getChildNodes();
            for(int x=0;x<secondInit.getLength();x++) {
                Node tempNode = secondInit.item(x);
                if(tempNode.getNodeType()==Node.ELEMENT_NODE && !tempNode.getNodeName().equals("OBJECT") && !tempNode.getNodeName().equals("OBJECTREF")) {
                    // For children NAME, TYPE, OBJECT, OBJECT, lastNodeName ends as "TYPE".
                    lastNodeName = tempNode.getNodeName();
                }
            }
            for (int i = 0; i < secondInit.getLength(); i++) {
                Node tempNode = secondInit.item(i);
                if (tempNode.getNodeType() == Node.ELEMENT_NODE) {
                    if (tempNode.getNodeName().trim().equals("NAME")) {
                        Node nodeNameNode = tempNode.getFirstChild();
                        // Takes the first child's text; an empty element gives a null first child
                        // and leaves the name null.
                        nodeName = nodeNameNode != null ? nodeNameNode.getNodeValue() : null;
                    }
                    if (tempNode.getNodeName().trim().equals("DESCRIPTION")) {
                        Node descriptionNode = tempNode.getFirstChild();
                        // An empty element leaves the description null, in the same way as NAME.
                        description = descriptionNode != null ? descriptionNode.getNodeValue() : null;
                    }
                    if (tempNode.getNodeName().trim().equals("TYPE")) {
                        Node typeNode = tempNode.getFirstChild();
                        type = typeNode != null ? typeNode.getNodeValue() : null;
                        // A missing TYPE text, or one whose local name has no constraint entry,
                        // marks the result invalid; an empty TYPE adds the message "Mismatching
                        // null".
                        if (type == null || !moTypeValidator.isValid(type)) {
                            validateResult.setResult(false);
                            validateResult.addMessage("Mismatching "+type);
                        }
                    }

                    if (tempNode.getNodeName().trim().equals("ACCESS"))
                    {                       
                        NodeList accessNode = tempNode.getChildNodes();
                        for(int j=0;j<accessNode.getLength();j++) {
                            Node accessType1 = accessNode.item(j);
                            if(accessType1.getNodeType()==Node.ELEMENT_NODE) {
                                String accessTypeName = accessType1.getNodeName().trim();
                                // Each element child of ACCESS overwrites the previous one: OBTYPE
                                // gives 1, OPTYPE gives 2 and any other name gives 3. The child's
                                // text becomes the access value, so only the last child counts.
                                if(accessTypeName.equals("OBTYPE")) {
                                    accessType = 1;
                                } else if (accessTypeName.equals("OPTYPE")) {
                                    accessType = 2;
                                } else {
                                    accessType = 3;
                                }
                                Node accessTypeValue = accessType1.getFirstChild();
                                access = accessTypeValue != null ? accessTypeValue.getNodeValue() : null;
                                
                            }
                        }
                    }
                    
                    
                    // Reaching the element named lastNodeName builds the node from the fields
                    // gathered so far and then clears them, so an OBJECT that follows starts from
                    // empty values. If an OBJECT has no field elements, lastNodeName stays empty,
                    // no node is built and moTree stays null.
                    if(tempNode.getNodeName().equals(lastNodeName)) {
                        currentMOTreeNode = new MOTreeNode();
                        currentMOTreeNode.setNodeName(nodeName);
                        currentMOTreeNode.setDescription(description);
                        currentMOTreeNode.setType(type);
                        currentMOTreeNode.setAccess(access);
                        currentMOTreeNode.setAccessType(accessType);
                        currentMOTreeNode.setIsRecord(isRecord);
                        moTree = new MOTree(currentMOTreeNode);
                        currentMOTreeNode = null;
                        nodeName =null;
                        description= null;
                        type= null;
                        access=null;
                        accessType=0;
                        isRecord=false;
                    }
                    
                    // isRecord is set from this OBJECT's record attribute before recursing, and
                    // the child's node picks it up when built. Only the exact text "true" gives
                    // true.
                    if(tempNode.getNodeName().equals("OBJECT")) {
                        NamedNodeMap previousAttributes = tempNode.getAttributes();
                        if(previousAttributes !=null) {
                            for(int k=0;k<previousAttributes.getLength();k++) {
                                Node att = previousAttributes.item(k);
                                if(att.getNodeType()==Node.ATTRIBUTE_NODE) {
                                    if(att.getNodeName().equals("record")) {
                                        String record = att.getNodeValue();
                                        if("true".equals(record)) {
                                            isRecord = true;
                                        } else {
                                            isRecord = false;
                                        }
                                    }
                                }
                            }
                        }
                        // A nested OBJECT that appears before this one's node exists is skipped,
                        // along with its whole subtree.
                        if(moTree!=null) {
                            moTree.add(parseMOTree(tempNode));
                        }
                    }
                }
            }
        }
        return moTree;
    }
    
    public ValidateResult getValidateResult() {
        return validateResult;
    }

}
