package com.samsung.common.utils;

import com.samsung.common.logger.LoggingManagerV2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.logging.log4j.Logger;
import org.w3c.dom.Attr;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.SAXException;

public class DOMSerializer {
	static Logger logger = LoggingManagerV2.getLogger(DOMSerializer.class);

	private static Writer writer=null;
	private static String indentUnit=null;

    /** Node is a child of the document placed before the document element. */
    private static final int NODE_BEFORE_DOCUMENT_ELEMENT = -1;
    /** Node is not a document-level sibling of the document element, or is the document element itself. */
    private static final int NODE_NOT_BEFORE_OR_AFTER_DOCUMENT_ELEMENT = 0;
    /** Node is a child of the document placed after the document element. */
    private static final int NODE_AFTER_DOCUMENT_ELEMENT = 1;
    
    
	public static byte[] serialize(Node node, String strEncoding, boolean bOmitHeader) {
    	try
    	{
		    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        TransformerFactory tfactory  =  DocumentUtils.getTransformerFactoryInstance();
	        Transformer serializer = tfactory.newTransformer();
	        
	        //Setup indenting to "pretty print"
	        serializer.setOutputProperty(OutputKeys.INDENT, "yes");
	        serializer.setOutputProperty(OutputKeys.METHOD, "xml");
	        serializer.setOutputProperty(OutputKeys.ENCODING, strEncoding);
	        serializer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, bOmitHeader==true?"yes":"no");
	        
	
	        serializer.transform(new DOMSource(node), new StreamResult(new OutputStreamWriter(baos, strEncoding)));
        
	        return baos.toByteArray();
		}
		catch (TransformerConfigurationException e) {
			logger.error("", e); 
			return new byte[0];
		} catch (TransformerException e) {
			logger.error("", e); 
			return new byte[0];
		} catch (UnsupportedEncodingException e) {
			logger.error("", e); 
			return new byte[0];
		}
    }
	
    public static byte[] serialize(Document doc, final String charName, final String indent) {

        indentUnit = indent;
        try { 
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if ( charName.equals("") ) {
            	writer = new OutputStreamWriter(baos);
            }
            else {
            	writer = new OutputStreamWriter(baos, charName);         
            }
            serializeNode( doc, "");
            
            writer.close(); 

            return baos.toByteArray();
                       
        } 
        catch (IOException e){
            return null;
        }   
    }

    public static byte[] serialize(Node node, final String charName, final String indent,boolean bInherit) {
    	indentUnit = indent;
      
    	try { 
    		ByteArrayOutputStream baos = new ByteArrayOutputStream();
    		if ( charName == null || charName.equals("") ) {
    			writer = new OutputStreamWriter(baos);
    		}
    		else {
    			writer = new OutputStreamWriter(baos, charName);         
    		}
    		
    		if ( bInherit ) {
        		// collect the namespace attributes of the selected node
    			Vector<Node> attrs = new Vector<Node>();
    			NamedNodeMap nodeAttrs = node.getAttributes();
    			if ( nodeAttrs != null ) { 
    				for (int i = 0; i < nodeAttrs.getLength(); i++) {
    					Attr attr = (Attr)nodeAttrs.item(i);
    					if ( attr.getName().startsWith("xmlns") ) {
    						attrs.add(attr.cloneNode(true));
    					}
    				}		    				
    			}

    			// add namespace definition
    			Node parent = node.getParentNode();
    			while (parent != node.getOwnerDocument()) { 
    				NamedNodeMap attributes = parent.getAttributes(); 

    				int iLen = attributes.getLength();
    				for(int i = 0 ; i < iLen ; i++ ) {
    					Attr attr = (Attr)attributes.item(i);
    					if ( attr.getName().startsWith("xmlns") ) {
    						attrs.add(attr.cloneNode(true));
    					}
    				}
    				parent = parent.getParentNode();
    			}

    			// make temp element and add namespace definitions to it
    			Node cloneNode = node.cloneNode(true);
    			for (int i = 0; i < attrs.size(); i++) {
    				((Element)cloneNode).setAttributeNode((Attr)attrs.elementAt(i));
    			}

    			serializeNode(cloneNode, indent);
    		}
    		else {
    			serializeNode( node, indent);
    		}
    		writer.close(); 

    		if ( baos == null )	return null;
    		else	return baos.toByteArray();
            
    	} 
    	catch (IOException e){
    		return null;
    	}  

    }

    public static void serializeNode( Node currentNode, String indent) throws IOException {
        int currentNodeType = currentNode.getNodeType();
        int position = 0;

        switch ( currentNodeType) {
        case Node.ELEMENT_NODE : 
                Element currentElement = (Element)currentNode;
                
                if (currentElement.getOwnerDocument() == currentElement.getParentNode()) {
                    // <document>
                    writer.write("<");
                } else {
                    // nested element
                    writer.write("\n"+indent+"<");
                }
                writer.write(currentElement.getTagName());

                // if you have attributes
                NamedNodeMap attributes = currentNode.getAttributes();
                for ( int i=0; i<attributes.getLength(); i++ ) {
                    Attr attr = (Attr)attributes.item(i);
                    writer.write(" "+attr.getName()+"=\""+attr.getValue()+"\"");
                }
                writer.write(">");
                  
                // have children?
                for ( Node currentChild = currentNode.getFirstChild(); 
                        currentChild!=null; currentChild=currentChild.getNextSibling() ) {
                    
                    String childIndent = indent + indentUnit;
                    serializeNode( currentChild, childIndent );
                    
                }
                if (currentElement.getFirstChild() == null) {
                    writer.write("</");
                }
                else if (currentElement.getFirstChild().getNodeType() == Node.TEXT_NODE) {
                    writer.write("</");
                }
                else {
                    writer.write("\n"+indent+"</");
                }
                writer.write(currentElement.getTagName());
                writer.write(">");
                break;
        
        case Node.COMMENT_NODE :
        	position = getPositionRelativeToDocumentElement(currentNode);
        	
        	if(position == NODE_AFTER_DOCUMENT_ELEMENT){
        		writer.write("\n");
        	}
        	
            writer.write(indent+"<!--"+((Comment)currentNode).getData()+"-->");
           
        	if(position == NODE_BEFORE_DOCUMENT_ELEMENT){
        		writer.write("\n");
        	}
            break;
        case Node.PROCESSING_INSTRUCTION_NODE:
            // Check the node is 1 sibling before or after the document element of its parent document
            position = getPositionRelativeToDocumentElement(currentNode);
            
            if(position == NODE_AFTER_DOCUMENT_ELEMENT){
            	writer.write("\n");
            }
            
            writer.write(indent+"<?"+((ProcessingInstruction)currentNode).getTarget()+" "+((ProcessingInstruction)currentNode).getData()+"?>");
            
            if(position == NODE_BEFORE_DOCUMENT_ELEMENT){
                writer.write("\n");
        	}
            break;
        case Node.CDATA_SECTION_NODE :
        case Node.TEXT_NODE : 
            if (currentNode.getNodeValue() != null) {
                writer.write( currentNode.getNodeValue() ); 
            }
            break;
        case Node.DOCUMENT_NODE :
            for ( Node currentChild = currentNode.getFirstChild(); 
                    currentChild!=null; currentChild=currentChild.getNextSibling() ) {
                
                serializeNode(currentChild, indent);
                
            }
            break;
        default: break;
        }
    }
    
    
    /**
     * Applies the indent for writing node di.
     * Writes the edited XML structure and closes the writer.
     * @param node			The xml node 
     * @param indent		indent spaces
     * @param charName		The character encoding used to output the file 
     * @return				The edited XML file data
     */
    public static byte[] applyIndent(Node node, final String indent, final String charName) {
    	indentUnit = indent;

    	try {
    		ByteArrayOutputStream baos = new ByteArrayOutputStream();
    		writer = new OutputStreamWriter(baos, charName);         

   			indentNode( node, indent);
    		writer.close(); 

    		if ( baos == null )	return null;
    		else	return baos.toByteArray();
    	} 
    	catch (IOException e){
    		return null;
    	}  
    }
    
    /**
     * Applies the indent for writing xml byte array and writes the edited XML structure.
     * @param data			DOM data 
     * @param indent		indent spaces
     * @param charName		The character encoding used to output the file  
     * @return				The edited XML file data
     */
    public static byte[] applyIndent(byte[] data, final String indent, final String charName) {

    	indentUnit = indent;

    	try {
    		DocumentBuilderFactory factory = DocumentUtils.getDocumentBuilderFactoryInstance();
    		DocumentBuilder builder = factory.newDocumentBuilder();
    		ByteArrayInputStream  bis = new ByteArrayInputStream(data);
    		Document doc = builder.parse(bis);

    		ByteArrayOutputStream baos = new ByteArrayOutputStream();
    		writer = new OutputStreamWriter(baos, charName);         

    		Node node = doc.getFirstChild();
    		indentNode( node, "");
    		writer.close(); 

    		if ( baos == null )	return null;
    		else	return baos.toByteArray();

    	} 
    	catch (ParserConfigurationException e) {logger.error("", e); return null; } 
    	catch (SAXException e) {logger.error("", e); return null; } 
    	catch (IOException e) {logger.error("", e); return null; } 
 
    }

    /**
     * Applies the indent for writing node di.
     * Writes the edited XML structure to the current writer.
     * @param node			The xml node
     * @param indent		indent spaces
     * @throws IOException	Is returned when an error occurs while writing the file 
     */
    public static void indentNode( Node currentNode, String indent) throws IOException {
        int currentNodeType = currentNode.getNodeType();
        int position = 0;

        switch ( currentNodeType) {
        case Node.ELEMENT_NODE : 
                Element currentElement = (Element)currentNode; 
                writer.write(indent+"<");
                writer.write(currentElement.getTagName());
                // if you have attributes
                NamedNodeMap attributes = currentNode.getAttributes();
                for ( int i=0; i<attributes.getLength(); i++ ) {
                    Attr attr = (Attr)attributes.item(i);
                    writer.write(" "+attr.getName()+"=\""+attr.getValue()+"\"");
                }
                writer.write(">");
                  
                // have children?
                for ( Node currentChild = currentNode.getFirstChild(); 
                        currentChild!=null; currentChild=currentChild.getNextSibling() ) {
                    
                    String childIndent = indent + indentUnit;
                    indentNode( currentChild, childIndent );
                    
                }

                if (currentElement.getFirstChild() == null) {
                    writer.write("</");
                }
                else if (currentElement.getFirstChild().getNextSibling() == null) {
                    writer.write("</");
                }
                else {
                    writer.write(indent+"</");
                }
                writer.write(currentElement.getTagName());
                writer.write(">");

                break;
        
        case Node.COMMENT_NODE :
        	position = getPositionRelativeToDocumentElement(currentNode);
                writer.write(indent+"<!--"+((Comment)currentNode).getData()+"-->");
            break;
        case Node.PROCESSING_INSTRUCTION_NODE:        	
                writer.write(indent+"<?"+((ProcessingInstruction)currentNode).getTarget()+" "+((ProcessingInstruction)currentNode).getData()+"?>");
            break;

        case Node.CDATA_SECTION_NODE :
        case Node.TEXT_NODE : 
        		writer.write( currentNode.getNodeValue() ); 
            break;
        case Node.DOCUMENT_NODE :
            for ( Node currentChild = currentNode.getFirstChild(); 
                    currentChild!=null; currentChild=currentChild.getNextSibling() ) {
                
            	indentNode(currentChild, indent);
                
            }
            break;
        default: break;
        }
    }

	/**
	 * Finds where currentNode lies relative to the document element of its owning document.
	 * @param currentNode
	 * @return 0: the node is not a sibling of the document element, or is the document element itself.
	 *		1: after document element. A line break is written before the node.
	 *		-1: before document element. A line break is written after the node.
	 */
	private static int getPositionRelativeToDocumentElement(Node currentNode)
	{
		if(currentNode == null)
		{
			return NODE_NOT_BEFORE_OR_AFTER_DOCUMENT_ELEMENT;
		}
		
		Document doc = currentNode.getOwnerDocument();
		
		// The node must be a direct child of the document.
        if(currentNode.getParentNode() != doc)
        {
        	return NODE_NOT_BEFORE_OR_AFTER_DOCUMENT_ELEMENT;
        }
        else
        {
            Element documentElement = doc.getDocumentElement();
            
            // The document has no document element.
            if (documentElement == null)
			{
            	return NODE_NOT_BEFORE_OR_AFTER_DOCUMENT_ELEMENT;
			}
            // The current node is the document element itself.
            else if(documentElement == currentNode)
            {
            	return NODE_NOT_BEFORE_OR_AFTER_DOCUMENT_ELEMENT;
            }
            else
            {
            	for(Node x = currentNode; x != null; x = x.getNextSibling())
            	{
            		if(x == documentElement)
            		{
            			return NODE_BEFORE_DOCUMENT_ELEMENT;
            		}
            	}
            	// The document element is not among the following siblings,
            	// so the node must come after it.
            	return NODE_AFTER_DOCUMENT_ELEMENT;
            }
        }
	}
}
