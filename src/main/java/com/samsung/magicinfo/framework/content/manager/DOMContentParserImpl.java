/*
 * Parses a template XML file from disk into a Template that holds a display width, a display
 * height and a flat list of TemplateElement records. getTemplateParsing scans the root's direct
 * children: DISPLAYWIDTH and DISPLAYHEIGHT go through getDisplaySize, and DATALINKCONTENTMETA goes
 * through getTemplateElementList. That method walks PAGE > SYNCGROUP > SPLITGROUP > ELEMENT and
 * passes each ELEMENT to getTemplateElement. An element with InnerDataLink items is expanded into
 * one copy per item, and a page that yields no element gets a placeholder entry. Node names are
 * matched case-insensitively, and checked parse and I/O errors are logged rather than thrown.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.magicinfo.framework.content.entity.Template;
import com.samsung.magicinfo.framework.content.entity.TemplateElement;
import com.samsung.magicinfo.framework.content.entity.TemplateElementItem;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DOMContentParserImpl implements ContentXmlParserInfo {
    Logger logger = LoggingManagerV2.getLogger(DOMContentParserImpl.class);

    /**
     * Divisor that turns the heap byte counts in the OutOfMemoryError log into whole megabytes,
     * using integer division.
     */
    private static final int MEGABYTE = (1024 * 1024);

    /**
     * Returns the float value of the first KEYFRAME child, or -1 when there is none; -1 is the
     * "not found" marker getTemplateParsing tests for. For example,
     * <DISPLAYWIDTH><KEYFRAME>1920</KEYFRAME></DISPLAYWIDTH> gives 1920.0. Non-numeric text throws
     * NumberFormatException, and none of getTemplateParsing's handlers cover it.
     */
    private float getDisplaySize(Node displayNode) {
        float size = -1;

        NodeList displayChildNodeList = displayNode.getChildNodes();
        int displayChildNodeListSize = displayChildNodeList.getLength();
        for (int i = 0; i < displayChildNodeListSize; i++) {
            if (displayChildNodeList.item(i).getNodeName().equalsIgnoreCase("KEYFRAME")) {
                size = Float.parseFloat(displayChildNodeList.item(i).getTextContent());
                break;
            }
        }

        return size;
    }

    /**
     * Always returns a non-null Template. When a caught error occurs, the width and height stay -1
     * and the element list stays null, because the setters below run after the try block in every
     * case.
     */
    @Override
    public Template getTemplateParsing(String fileName) {
        logger.info("=== start getTemplateParsing ===");

        Template template = new Template();
        ArrayList<TemplateElement> arrTemplateElementList = null;
        float templateDisplayWidth = -1;
        float templateDisplayHeight = -1;

        InputStream inputStreamTemplate = null;

        try {
            DocumentBuilderFactory docFctory = DocumentUtils.getDocumentBuilderFactoryInstance();
            DocumentBuilder builder = docFctory.newDocumentBuilder();

            inputStreamTemplate = new FileInputStream(fileName);
            Document doc = builder.parse(inputStreamTemplate);
            Element root = doc.getDocumentElement();

            // Only direct children of the root are examined, so a DISPLAYWIDTH nested deeper is
            // ignored. If a tag repeats before the early exit, the later one overwrites the
            // earlier value.
            NodeList contentChildNodeList = root.getChildNodes();
            int contentChildNodeListSize = contentChildNodeList.getLength();
            for (int contentChild_i = 0; contentChild_i < contentChildNodeListSize; contentChild_i++) {
                if (contentChildNodeList.item(contentChild_i).getNodeName().equalsIgnoreCase("DISPLAYWIDTH")) {
                    Node displayNode = contentChildNodeList.item(contentChild_i);
                    templateDisplayWidth = getDisplaySize(displayNode);
                } else if (contentChildNodeList.item(contentChild_i).getNodeName().equalsIgnoreCase("DISPLAYHEIGHT")) {
                    Node displayNode = contentChildNodeList.item(contentChild_i);
                    templateDisplayHeight = getDisplaySize(displayNode);
                } else if (contentChildNodeList.item(contentChild_i).getNodeName().equalsIgnoreCase("DATALINKCONTENTMETA")) {
                    Node element = contentChildNodeList.item(contentChild_i);
                    arrTemplateElementList = getTemplateElementList(element);
                }

                // stop early once width, height and element list are all known
                if (templateDisplayWidth != -1 && templateDisplayHeight != -1 && arrTemplateElementList != null) {
                    break;
                }
            }
            logger.info("WIDTH = " + templateDisplayWidth + ", HEIGHT = " + templateDisplayHeight);
        } catch (OutOfMemoryError e) {
            MemoryMXBean mem = ManagementFactory.getMemoryMXBean();
            MemoryUsage heap = mem.getHeapMemoryUsage();
            long max = heap.getMax() / MEGABYTE;
            long used = heap.getUsed() / MEGABYTE;

            logger.error("Memory Use :" + used + "M/" + max + "M");
            logger.error(e.toString());
        } catch (ParserConfigurationException e) {
            logger.error(e.toString());
        } catch (FileNotFoundException e) {
            logger.error(e.toString());
        } catch (SAXException e) {
            logger.error(e.toString());
        } catch (IOException e) {
            logger.error(e.toString());
        } finally {

            // Runs whether or not parsing succeeded, so the file handle is released on every
            // caught path. A failure while closing is only logged.
            try {
                if (inputStreamTemplate != null) {
                    inputStreamTemplate.close();
                    inputStreamTemplate = null;
                }
            } catch (Exception e) {
                logger.error("", e);
            }
        }

        logger.info("=== end getTemplateParsing ===");

        // The -1 and null values pass through unchanged. Callers must treat them as missing width,
        // height or element data.
        template.setDisplayWidth(templateDisplayWidth);
        template.setDisplayHeight(templateDisplayHeight);
        template.setTemplateElementList(arrTemplateElementList);

        return template;
    }

    /**
     * Returns the text of the first node in the list whose name matches nodeName
     * case-insensitively, or null if none matches. It is used here to read KeepLastValue under
     * ERROR.
     */
    private String searchTextContent(NodeList elementNodeList, String nodeName) {
        int elementNodeListSize = elementNodeList.getLength();

        String text = null;
        for (int j = 0; j < elementNodeListSize; j++) {
            if (elementNodeList.item(j).getNodeName().equalsIgnoreCase(nodeName)) {
                text = elementNodeList.item(j).getTextContent();
                break;
            }
        }

        return text;
    }

    /**
     * Builds one TemplateElementItem per "Item" child, taking the "type" and "no" attributes and
     * the first "Name" child. It returns an empty list, never null, when there are no Items. A
     * missing attribute makes getNamedItem return null, so the call throws NullPointerException. A
     * non-integer "no" throws NumberFormatException. Both reach getTemplateElement's catch, which
     * drops the whole element.
     */
    private ArrayList<TemplateElementItem> parseInnerDataLink(NodeList elementNodeList) {
        ArrayList<TemplateElementItem> innerDataLink = new ArrayList<TemplateElementItem>();

        for (int j = 0; j < elementNodeList.getLength(); j++) {
            if (elementNodeList.item(j).getNodeName().equalsIgnoreCase("Item")) {
                TemplateElementItem templateElementItem = new TemplateElementItem();

                NamedNodeMap attr = elementNodeList.item(j).getAttributes();

                Node typeNode = attr.getNamedItem("type");
                templateElementItem.setType(typeNode.getTextContent());

                Node noNode = attr.getNamedItem("no");
                templateElementItem.setNo(Integer.parseInt(noNode.getTextContent()));

                NodeList elementNameNodeList = elementNodeList.item(j).getChildNodes();
                // Only the first Name child is used. If there is none, the item's name stays
                // unset.
                for (int k = 0; k < elementNameNodeList.getLength(); k++) {
                    if (elementNameNodeList.item(k).getNodeName().equalsIgnoreCase("Name")) {
                        templateElementItem.setName(elementNameNodeList.item(k).getTextContent());
                        break;
                    }
                }

                innerDataLink.add(templateElementItem);
            }
        }

        return innerDataLink;
    }

    /**
     * Gathers the child texts first and converts them afterwards, stamping the given page number
     * and split group id. The child loop does not break, so a repeated tag such as two WIDTHs
     * keeps the last value. Any exception is logged and null is returned; the caller then logs the
     * page and split group and skips the element.
     */
    private TemplateElement getTemplateElement(Node element, int pageI, int splitGroupId) {
        TemplateElement elementData = null;
        try {

            String valueName = null;
            String valuePositionX = null;
            String valuePositionY = null;
            String valueWidth = null;
            String valueHeight = null;
            String valueElementType = null;
            String valueElementNo = null;
            String valueChangeDuration = null;
            String valueKeepLastValue = null;
            ArrayList<TemplateElementItem> innerDataLinkList = null;

            NamedNodeMap attr = element.getAttributes();

            // The "type" and "no" attributes are required. getNamedItem returns null when an
            // attribute is absent, and the next call then throws into the catch below.
            Node typeNode = attr.getNamedItem("type");
            valueElementType = typeNode.getTextContent();

            Node noNode = attr.getNamedItem("no");
            valueElementNo = noNode.getTextContent();

            NodeList elementNodeList = element.getChildNodes();
            int elementNodeListSize = elementNodeList.getLength();
            for (int j = 0; j < elementNodeListSize; j++) {
                if (elementNodeList.item(j).getNodeName().equalsIgnoreCase("NAME")) {
                    valueName = elementNodeList.item(j).getTextContent();
                } else if (elementNodeList.item(j).getNodeName().equalsIgnoreCase("POSITIONX")) {
                    valuePositionX = elementNodeList.item(j).getTextContent();
                } else if (elementNodeList.item(j).getNodeName().equalsIgnoreCase("POSITIONY")) {
                    valuePositionY = elementNodeList.item(j).getTextContent();
                } else if (elementNodeList.item(j).getNodeName().equalsIgnoreCase("WIDTH")) {
                    valueWidth = elementNodeList.item(j).getTextContent();
                } else if (elementNodeList.item(j).getNodeName().equalsIgnoreCase("HEIGHT")) {
                    valueHeight = elementNodeList.item(j).getTextContent();
                } else if (elementNodeList.item(j).getNodeName().equalsIgnoreCase("CHANGEDURATION")) {
                    valueChangeDuration = elementNodeList.item(j).getTextContent();
                } else if (elementNodeList.item(j).getNodeName().equalsIgnoreCase("ERROR")) {
                    valueKeepLastValue = searchTextContent(elementNodeList.item(j).getChildNodes(), "KeepLastValue");
                } else if (elementNodeList.item(j).getNodeName().equalsIgnoreCase("InnerDataLink")) {
                    NodeList nodeList = elementNodeList.item(j).getChildNodes();
                    innerDataLinkList = parseInnerDataLink(nodeList);
                }
            }

            // POSITIONX, POSITIONY, WIDTH, HEIGHT and CHANGEDURATION are also required.
            // Float.parseFloat(null) throws NullPointerException and Integer.parseInt(null) throws
            // NumberFormatException, so a missing tag discards the element.
            elementData = new TemplateElement();

            elementData.setPage_no(pageI);
            elementData.setSplit_group_id(splitGroupId);
            elementData.setElement_name(valueName);
            elementData.setPosition_x(Float.parseFloat(valuePositionX));
            elementData.setPosition_y(Float.parseFloat(valuePositionY));
            elementData.setWidth(Float.parseFloat(valueWidth));
            elementData.setHeight(Float.parseFloat(valueHeight));
            elementData.setElement_type(valueElementType);
            elementData.setElement_no(Integer.parseInt(valueElementNo));
            elementData.setChange_duration(Integer.parseInt(valueChangeDuration));

            // keep_last_value is set only when ERROR/KeepLastValue exists; otherwise
            // TemplateElement keeps its own default.
            if (valueKeepLastValue != null) {
                elementData.setKeep_last_value(valueKeepLastValue);
            }

            // This stays null when there is no InnerDataLink child. getTemplateElementList checks
            // for both null and empty before expanding.
            elementData.setInnerDataLinkList(innerDataLinkList);
            logger.info("element name = " + valueName);
        } catch (Exception e) {
            logger.error("", e);
            elementData = null;
        }
        return elementData;
    }

    /**
     * Replaces one element with a clone per inner item, each flagged as inner datalink and
     * carrying that item's no, name and type. For example, an element with 3 items gives 3 entries
     * with the same page, position and size, and the original itself is not added. A clone failure
     * drops only that item.
     */
    private ArrayList<TemplateElement> seperateInnerDataLinkList(TemplateElement templateElement) {
        ArrayList<TemplateElement> templateElementList = new ArrayList<TemplateElement>();
        ArrayList<TemplateElementItem> innerDataLinkList = templateElement.getInnerDataLinkList();

        for (TemplateElementItem templateElementItem : innerDataLinkList) {
            try {
                TemplateElement newTemplateElement = (TemplateElement) templateElement.clone();
                newTemplateElement.setIs_inner_datalink(true);
                newTemplateElement.setItem_no(templateElementItem.getNo());
                newTemplateElement.setItem_name(templateElementItem.getName());
                newTemplateElement.setItem_type(templateElementItem.getType());

                templateElementList.add(newTemplateElement);
                newTemplateElement = null;
            } catch (CloneNotSupportedException e) {
                logger.error("", e);
            }
        }

        return templateElementList;
    }

    /**
     * Flattens every ELEMENT under PAGE/SYNCGROUP/SPLITGROUP into one list in document order. The
     * syncGroupId is parsed and logged but not stored on any element. A PAGE, SYNCGROUP or
     * SPLITGROUP without its no/id attribute makes getAttributeNode return null. That throws
     * NullPointerException, which none of the handlers in getTemplateParsing cover.
     */
    private ArrayList<TemplateElement> getTemplateElementList(Node node) {
        ArrayList<TemplateElement> templateElementList = new ArrayList<TemplateElement>();
        TemplateElement tempTemplateElement;

        NodeList pageNodeList = node.getChildNodes();
        int totalPageNodeSize = pageNodeList.getLength();
        for (int page_i = 0; page_i < totalPageNodeSize; page_i++) {
            if (pageNodeList.item(page_i).getNodeName().equalsIgnoreCase("PAGE")) {
                int pageNo = Integer.parseInt(((Element) pageNodeList.item(page_i)).getAttributeNode("no").getTextContent());
                logger.info("pageNo = " + pageNo);

                NodeList syncGroupNodeList = pageNodeList.item(page_i).getChildNodes();
                int syncGroupNodeListSize = syncGroupNodeList.getLength();
                // Stays true until an element of this page parses successfully. A page whose
                // elements all fail still gets the placeholder.
                boolean justPage = true;
                for (int syncGroup_i = 0; syncGroup_i < syncGroupNodeListSize; syncGroup_i++) {
                    if (syncGroupNodeList.item(syncGroup_i).getNodeName().equalsIgnoreCase("SYNCGROUP")) {
                        int syncGroupId = Integer.parseInt(((Element) syncGroupNodeList.item(syncGroup_i)).getAttributeNode("id").getTextContent());
                        logger.info("syncGroupId = " + syncGroupId);

                        NodeList splitGroupNodeList = syncGroupNodeList.item(syncGroup_i).getChildNodes();
                        int splitGroupNodeListSize = splitGroupNodeList.getLength();

                        for (int splitGroup_i = 0; splitGroup_i < splitGroupNodeListSize; splitGroup_i++) {
                            if (splitGroupNodeList.item(splitGroup_i).getNodeName().equalsIgnoreCase("SPLITGROUP")) {
                                int splitGroupId = Integer.parseInt(((Element) splitGroupNodeList.item(splitGroup_i)).getAttributeNode("id").getTextContent());
                                logger.info("splitGroupId = " + splitGroupId);

                                NodeList elementNodeList = splitGroupNodeList.item(splitGroup_i).getChildNodes();
                                // This is reset for each split group and applied only to ELEMENTs
                                // that come after NAME in document order. A NAME placed after an
                                // ELEMENT does not reach that earlier element.
                                String splitGroupName = null;

                                for (int element_i = 0; element_i < elementNodeList.getLength(); element_i++) {
                                    if (elementNodeList.item(element_i).getNodeName().equalsIgnoreCase("NAME")) {
                                        splitGroupName = elementNodeList.item(element_i).getTextContent();
                                    } else if (elementNodeList.item(element_i).getNodeName().equalsIgnoreCase("ELEMENT")) {
                                        logger.info("element = " + element_i);

                                        tempTemplateElement = getTemplateElement(elementNodeList.item(element_i), pageNo, splitGroupId);

                                        if (tempTemplateElement != null) {
                                            if (splitGroupName != null) {
                                                tempTemplateElement.setSplit_group_name(splitGroupName);
                                                logger.info("splitGroupName = " + splitGroupName);
                                            }

                                            // A non-empty item list expands into per-item clones.
                                            // A null or empty list keeps the single element.
                                            if (tempTemplateElement.getInnerDataLinkList() != null && tempTemplateElement.getInnerDataLinkList().size() > 0) {
                                                templateElementList.addAll(seperateInnerDataLinkList(tempTemplateElement));
                                            } else {
                                                // The flag is set explicitly so that plain elements
                                                // are marked false rather than left at whatever
                                                // default TemplateElement has.
                                                tempTemplateElement.setIs_inner_datalink(false);
                                                templateElementList.add(tempTemplateElement);
                                            }
                                            tempTemplateElement = null;
                                            justPage = false;
                                        } else {
                                            logger.info("[getElementError] pageNo=" + pageNo + " splitGroupId=" + splitGroupId);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The placeholder carries only the page number and a name built from the current
                // time in milliseconds. Two placeholders created within the same millisecond
                // therefore get the same name.
                if (justPage) {
                    TemplateElement pageTemplateElement = new TemplateElement();
                    pageTemplateElement.setPage_no(pageNo);
                    pageTemplateElement.setElement_name("JustPage" + System.currentTimeMillis());
                    templateElementList.add(pageTemplateElement);
                    pageTemplateElement = null;
                }
            }
        }

        return templateElementList;
    }
}
