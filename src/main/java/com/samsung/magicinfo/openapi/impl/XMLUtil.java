/*
 * Reads and writes DOM trees: static helpers pull text and child elements from parsed nodes,
 * append new elements, parse XML from strings, readers, files, the configuration root and URLs,
 * and write documents back out through XMLWriter. Every parse and every empty document come from
 * one shared DocumentBuilderFactory, so features set on it apply to all later calls. This covers
 * features set in the static block and those set by parseXMLString. Parse failures become
 * XMLParsingException and I/O failures become ReadFileException or WriteFileException, each
 * carrying a code such as E602.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.common.logger.LoggingManagerV2;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLUtil {
    static Logger logger = LoggingManagerV2.getLogger(XMLUtil.class);
    /**
     * Each call takes a new DocumentBuilder from this factory, so builders are not shared between
     * parses, but feature settings on the factory are.
     */
    private static DocumentBuilderFactory docfac = DocumentBuilderFactory.newInstance();

    // Keep external entities and DTDs out of every parse done with the shared factory
    static {
        try {
            docfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            docfac.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (ParserConfigurationException e) {
            // The first feature the parser rejects stops the block, so the remaining setFeature
            // calls are skipped and those features keep their defaults; the error is only logged.
            logger.error("", e);
        }
    }

    /**
     * Scans only direct children and returns the value of the first child of the first one named
     * tagName. A missing tag and a tag with no content both give "", so callers cannot tell them
     * apart.
     */
    public static String getValue(Node node, String tagName) {
        node = node.getFirstChild();
        while (node != null) {
            if (node.getNodeName().equals(tagName)) return node.getFirstChild() == null ? "" : node.getFirstChild()
                    .getNodeValue();
            node = node.getNextSibling();
        }
        return "";
    }

    /**
     * Same scan as getValue, but the text is parsed as an int, and -1 means no such child. A
     * matching tag with no content makes getFirstChild null and throws NullPointerException, and
     * text such as "12a" throws NumberFormatException.
     */
    public static int getValueInt(Node node, String tagName) {
        node = node.getFirstChild();
        while (node != null) {
            if (node.getNodeName().equals(tagName)) return Integer.valueOf(node.getFirstChild()
                    .getNodeValue())
                    .intValue();
            node = node.getNextSibling();
        }
        return -1;
    }

    /**
     * Returns the first direct child whose node name equals tagName, or null; deeper descendants
     * are not searched.
     */
    public static Node isChild(Node node, String tagName) {
        node = node.getFirstChild();
        while (node != null) {
            if (node.getNodeName().equals(tagName)) return node;
            node = node.getNextSibling();
        }
        return null;
    }

    /**
     * Unlike getValue, returns null both for a null node and for a node without children. It reads
     * only the first child, so text split over several child nodes yields just the first piece.
     */
    public static String getTextValue(Node n) {
        if (n == null) return null;

        return n.getFirstChild() == null ? null : n.getFirstChild()
                .getNodeValue();
    }

    public static Node getFirstElement(NodeList nodelist) {
        if (nodelist == null || nodelist.getLength() == 0) return null;

        return nodelist.item(0);
    }

    /**
     * Skips text, comment and other non-element nodes and returns the first element in list order,
     * or null when there is none.
     */
    public static Element getFirstNonTextElement(NodeList childNodes) {
        if (childNodes == null || childNodes.getLength() == 0) return null;

        for (int i = 0; i < childNodes.getLength(); i++) {
            if (childNodes.item(i)
                    .getNodeType() == Node.ELEMENT_NODE) return (Element) childNodes.item(i);
        }

        return null;
    }

    /**
     * getElementsByTagName searches all descendants in document order, so a matching grandchild
     * counts; getSubElementText, by contrast, looks only at direct children.
     */
    public static String getElementText(Element ele, String elementName) {
        return getTextValue(getFirstElement(ele.getElementsByTagName(elementName)));
    }

    public static String getSubElementText(Element ele, String elementName) {
        NodeList children = ele.getChildNodes();
        if (children == null || children.getLength() == 0) return null;

        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            if (n.getNodeType() != Node.ELEMENT_NODE) continue;
            if (n.getNodeName()
                    .equals(elementName)) return getTextValue(n);
        }

        return null;
    }

    /**
     * Maps each direct child element's name to its text. A later child with the same name replaces
     * the earlier entry, and an empty child maps to null; for <a><x>1</x><x>2</x></a> the result
     * is {x=2}.
     */
    public static HashMap getElementValues(Element ele) {
        HashMap<String, String> map = new HashMap<String, String>();

        NodeList list = ele.getChildNodes();
        if (list == null) return map;

        for (int i = 0; i < list.getLength(); i++) {
            if (list.item(i)
                    .getNodeType() == Node.ELEMENT_NODE) {
                map.put(list.item(i)
                                .getNodeName(),
                        getTextValue((Element) list.item(i)));
            }
        }
        return map;
    }

    public static String getElementText(Document doc, String elementName) {
        return getTextValue(getFirstElement(doc.getElementsByTagName(elementName)));
    }

    /**
     * The child is created by the parent's owner document, which DOM requires before appendChild;
     * the new child is returned so callers can nest further.
     */
    public static Element appendElement(Element ele, String eleName) {
        Element subEle = ele.getOwnerDocument()
                .createElement(eleName);
        ele.appendChild(subEle);

        return subEle;
    }

    public static void appendElementText(Element ele, String eleName, String text) {
        Element subEle = ele.getOwnerDocument()
                .createElement(eleName);
        ele.appendChild(subEle);

        // A null text leaves the new element without any child node.
        if (text != null) {
            Node textEle = ele.getOwnerDocument()
                    .createTextNode(text);
            subEle.appendChild(textEle);
        }
    }

    /**
     * Null or empty input returns null rather than throwing. The features are set on the shared
     * factory, so after the first call every later parse through this class also rejects DOCTYPE
     * declarations. Any failure, including a rejected DOCTYPE, becomes E602 with the input text in
     * the message.
     */
    public static Document parseXMLString(String xmlstring) throws XMLParsingException {
        try {
            if (xmlstring == null || xmlstring.isEmpty()) return null;
            docfac.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            docfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            docfac.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder docbuilder = docfac.newDocumentBuilder();
            return docbuilder.parse(new InputSource(new StringReader(xmlstring)));
        } catch (Exception ex) {
            throw new XMLParsingException("E602", "xml을 파싱 할 수 없습니다. xml:" + xmlstring);
        }
    }

    public static Document parseXMLInputStream(InputStreamReader ir) throws XMLParsingException {
        try {
            // A null reader returns null; a later failure puts the reader's toString, not its
            // content, into the E603 message.
            if (ir == null) return null;
            DocumentBuilder docbuilder = docfac.newDocumentBuilder();
            return docbuilder.parse(new InputSource(ir));
        } catch (Exception ex) {
            throw new XMLParsingException("E603", "parseXMLInputStream 하는 도중 에러가 발생했습니다. xml:" + ir.toString());
        }
    }

    /**
     * The path is passed as an InputSource system ID, so the parser resolves it as a URI. The
     * IOException catch must stay ahead of the general one, or read errors would be reported as
     * parse error E605.
     */
    public static Document parseXMLFile(String path) throws ReadFileException, XMLParsingException {
        try {
            DocumentBuilder docbuilder = docfac.newDocumentBuilder();
            return docbuilder.parse(new InputSource(path));
        } catch (IOException e) {
            throw new ReadFileException("E604", "ReadFile fail : " + path);
        } catch (Exception ex) {
            throw new XMLParsingException("E605", "parse fail : " + path);
        }
    }

    public static Document parseClassPathXMLFile(String path) throws ReadFileException, XMLParsingException {
        FileInputStream xmlstream = null;
        try {
            // The file is resolved under ConfUtil.getConfRoot(), not the classpath; for example,
            // root /conf and path a.xml read /conf/a.xml. A missing file gives E606, and any other
            // I/O or parse failure gives E607.
            xmlstream = new FileInputStream(ConfUtil.getConfRoot() + "/" + path);
            DocumentBuilder docbuilder = docfac.newDocumentBuilder();
            return docbuilder.parse(new InputSource(xmlstream));
        } catch (FileNotFoundException e) {
            throw new ReadFileException("E606", ConfUtil.getConfRoot() + "/" + path);
        } catch (Exception e) {
            throw new XMLParsingException("E607", "wrong xml file path : " + path);
        } finally {
            try {
                // Runs on success and on failure so the stream is always closed; close errors are
                // only logged.
                if (xmlstream != null) xmlstream.close();
            } catch (IOException e) {
                logger.error("", e);
            }
        }
    }

    public static void printDocumentAsClassPathXMLFile(String path, Document doc, String encoding) throws WriteFileException {
        OutputStreamWriter osw = null;
        try {
            // false opens the file in truncate mode, replacing any existing content; the same
            // encoding name is given to both the writer and printDocument.
            osw = new OutputStreamWriter(new FileOutputStream(ConfUtil.getConfRoot() + "/" + path, false), encoding);
            osw.write(XMLUtil.printDocument(doc, encoding));
        } catch (IOException ex) {
            throw new WriteFileException("E608", ConfUtil.getConfRoot() + "/" + path);
        } finally {
            try {
                if (osw != null) osw.close();
            } catch (IOException e) {
                logger.error("", e);
            }

        }
    }

    /**
     * Works like printDocumentAsClassPathXMLFile, but xmlSource is used as the file path as given,
     * and failures give E609.
     */
    public static void printDocumentAsXMLFile(String xmlSource, Document doc, String encoding) throws WriteFileException {
        OutputStreamWriter osw = null;
        try {
            osw = new OutputStreamWriter(new FileOutputStream(xmlSource, false), encoding);
            osw.write(XMLUtil.printDocument(doc, encoding));
        } catch (IOException ex) {
            throw new WriteFileException("E609", xmlSource);
        } finally {
            try {
                if (osw != null) osw.close();
            } catch (IOException e) {
                logger.error("", e);
            }

        }
    }

    /**
     * The URL is opened with default URLConnection settings; read failures give E610 and parse
     * failures give E611. Closing the stream in finally can itself throw IOException, which is why
     * the method declares it.
     */
    public static Document parseXMLURL(String url_str) throws XMLParsingException, ReadFileException, IOException {
        InputStream instr = null;
        try {
            URL url = new URL(url_str);
            URLConnection con = url.openConnection();
            instr = con.getInputStream();
            DocumentBuilder docbuilder = docfac.newDocumentBuilder();
            return docbuilder.parse(instr);
        } catch (IOException ioex) {
            throw new ReadFileException("E610", url_str);
        } catch (Exception ex) {
            throw new XMLParsingException("E611", "wrong url " + url_str);
        } finally {
            if (instr != null) instr.close();
        }
    }

    /**
     * The document comes from the shared factory, so it is subject to the same features; a
     * configuration failure gives E612.
     */
    public static Document getEmptyDocument() throws XMLParsingException {
        try {
            return docfac.newDocumentBuilder()
                    .newDocument();
        } catch (ParserConfigurationException e) {
            throw new XMLParsingException("E612", "unknown error");
        }
    }

    /**
     * XMLWriter writes doc into an in-memory StringWriter, and the collected text is returned;
     * encoding is passed on to the writer.
     */
    public static String printDocument(Document doc, String encoding) {
        XMLWriter xw = new XMLWriter();
        StringWriter sw = new StringWriter();
        xw.setOutput(sw, encoding);
        xw.write(doc);
        return sw.toString();
    }

    /**
     * Escapes text for XML output: <, > and & are always escaped, and double quotes only when
     * isAttValue is true; null gives "". For example, input a<"b gives a&lt;&quot;b with
     * isAttValue true and a&lt;"b with false.
     */
    public static String normalize(String s, boolean isAttValue) {
        if (s == null) return "";

        int len = s.length();
        StringBuffer newStr = new StringBuffer();
        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<':
                    newStr.append("&lt;");
                    break;

                case '>':
                    newStr.append("&gt;");
                    break;

                // Escaping works character by character, so an existing entity such as &lt; in the
                // input becomes &amp;lt;.
                case '&':
                    newStr.append("&amp;");
                    break;

                case '"':
                    if (isAttValue) newStr.append("&quot;");
                    else newStr.append(c);
                    break;

                case '\'':
                    if (isAttValue) newStr.append("'");
                    else newStr.append(c);
                    break;
                default:
                    newStr.append(c);
            }
        }

        return newStr.toString();
    }
}
