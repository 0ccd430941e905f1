/*
 * Rewrites DLK XML files on disk using DOM, XPath and a JAXP Transformer. modifyTemplateInfo reads
 * a source DLK and swaps the four file descriptor children of its LFDContent for values from a
 * ContentFile. It then makes the DataLinkContentMeta element the document root with a new version
 * attribute, writes the result to a separate target path and activates that version through
 * ContentInfoImpl. modifyMediaSlideInfo finds FileInfo nodes holding an old id/name path, rewrites
 * them to the new file id and saves back over the same file. Each method parses through its own
 * FileInputStream, logs the checked parse and I/O failures it catches instead of rethrowing, and
 * closes the stream in finally.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.XPathQueryBuilder;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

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
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * Keeps no state but the logger, so calls share nothing except the files they read and write.
 */
public class ContentXmlManager {
    /**
     * Instance logger used by every catch block; failures are recorded with an empty message plus
     * the exception.
     */
    Logger logger = LoggingManagerV2.getLogger(ContentXmlManager.class);

    /**
     * Template DLK파일에 새로운 LFD파일 정보를 수정한다
     * 
     * @param template
     * @param srcDlkFile
     * @param targetDlkFile
     * @param dlkVersionId
     * @param templateContentId
     * @param dlkContentId
     * @throws ConfigException
     * @throws SQLException
     * @throws Exception
     */
    public void modifyTemplateInfo(ContentFile template, String srcDlkFile,
            String targetDlkFile, Long dlkVersionId, String templateContentId, String dlkContentId)
            throws ConfigException, SQLException, Exception {

        Document doc;
        DocumentBuilderFactory docFactory = DocumentUtils.getDocumentBuilderFactoryInstance();
        DocumentBuilder builder;

        InputStream inputStreamTemplate = null;
        // Stays null if the XPath step fails, and that null is what later decides whether the root
        // rewrite runs.
        Element dataLinkContentMetaElement = null;

        try {
            builder = docFactory.newDocumentBuilder();
            // Held in the outer variable so the finally block can close it whichever catch runs.
            inputStreamTemplate = new FileInputStream(srcDlkFile);
            doc = builder.parse(inputStreamTemplate);

            XPathFactory factory = XPathFactory.newInstance();
            XPath xpath = factory.newXPath();
            XPathExpression expr = null;
            Object result = null;

            try {
                expr = xpath.compile(new XPathQueryBuilder(
                        "//DataLinkContentMeta").build());
                // Every DataLinkContentMeta in the document is collected, but only the first one
                // is used below.
                result = expr.evaluate(doc, XPathConstants.NODESET);

                NodeList dataLinkContentMetaList = (NodeList) result;

                // Replacement nodes are created from the ContentFile before anything is removed;
                // FileSize is written as the decimal string of the size, so 1048576 becomes
                // "1048576".
                Element fileIdElement = doc.createElement("FileID");
                Text fileIdText = doc.createTextNode(template.getFile_id());
                fileIdElement.appendChild(fileIdText);

                Element fileNameElement = doc.createElement("FileName");
                Text fileNameText = doc.createTextNode(template.getFile_name());
                fileNameElement.appendChild(fileNameText);

                Element fileHashValueElement = doc.createElement("FileHashValue");
                Text fileHashValueText = doc.createTextNode(template.getHash_code());
                fileHashValueElement.appendChild(fileHashValueText);

                Element fileSizeElement = doc.createElement("FileSize");
                Text fileSizeText = doc.createTextNode(Long.toString(template.getFile_size()));
                fileSizeElement.appendChild(fileSizeText);

                // The source must hold a DataLinkContentMeta containing an LFDContent with FileID,
                // FileName, FileHashValue and FileSize; otherwise a null node reaches the
                // following calls and the NullPointerException leaves the method uncaught.
                dataLinkContentMetaElement = (Element) dataLinkContentMetaList.item(0);

                Element lfdElement = (Element) dataLinkContentMetaElement.getElementsByTagName(
                        "LFDContent").item(0);

                // getElementsByTagName searches all descendants of the meta element in document
                // order, so the first node of each name it finds must be a direct child of this
                // LFDContent, or removeChild throws a DOMException.
                lfdElement.removeChild(dataLinkContentMetaElement.getElementsByTagName("FileID").item(0));
                lfdElement.removeChild(dataLinkContentMetaElement.getElementsByTagName("FileName").item(0));
                lfdElement.removeChild(dataLinkContentMetaElement.getElementsByTagName("FileHashValue").item(0));
                lfdElement.removeChild(dataLinkContentMetaElement.getElementsByTagName("FileSize").item(0));

                // Appending places the new nodes after any remaining LFDContent children, in the
                // order FileID, FileName, FileHashValue, FileSize.
                lfdElement.appendChild(fileIdElement);
                lfdElement.appendChild(fileNameElement);
                lfdElement.appendChild(fileHashValueElement);
                lfdElement.appendChild(fileSizeElement);

            } catch (XPathExpressionException e) {
                // An XPath failure is only logged; the file is still written and the version still
                // activated, just without the root rewrite below.
                logger.error("", e);
            }

            // Replacing the document's first child with the meta element detaches it from its old
            // parent and makes it the root, so any wrapper around it is dropped from the output;
            // the virtual attribute goes and, for example, dlkVersionId 7 gives version="7".
            if (dataLinkContentMetaElement != null) {
                dataLinkContentMetaElement.removeAttribute("virtual");
                dataLinkContentMetaElement.setAttribute("version",
                        dlkVersionId.toString());
                doc.replaceChild(dataLinkContentMetaElement,
                        doc.getChildNodes().item(0));
            }

            TransformerFactory transformerFactory = DocumentUtils.getTransformerFactoryInstance();
            Transformer trans = null;

            trans = transformerFactory.newTransformer();
            // source와 target 사이 세팅
            trans.setOutputProperty(OutputKeys.METHOD, "xml");
            trans.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            trans.setOutputProperty(OutputKeys.INDENT, "yes");
            // Namespaced Apache indent property giving ten spaces per nesting level; it matters
            // only because INDENT is set to yes above.
            trans.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "10");

            File output = SecurityUtils.getSafeFile(targetDlkFile);
            // Output goes to the target path, so the source DLK file is left exactly as it was
            // read.
            trans.transform(new DOMSource(doc), new StreamResult(output.getPath()));

            // Reached only when the write succeeded; parse, I/O and transformer failures jump to a
            // catch and skip the activation.
            ContentInfo contentService = ContentInfoImpl.getInstance();
            contentService.setActiveVersion(dlkContentId, dlkVersionId, true);

            System.out.println("[CXml] modify operation is finished ");
        } catch (ParserConfigurationException pce) {
            logger.error("", pce);
        } catch (SAXException sae) {
            logger.error("", sae);
        } catch (IOException ieo) {
            logger.error("", ieo);
        } catch (TransformerConfigurationException tce) {
            logger.error("", tce);
        } catch (TransformerException te) {
            logger.error("", te);
        } finally {
            // Runs on every exit, including uncaught runtime exceptions; a close failure is logged
            // rather than replacing the method's outcome.
            try {
                if (inputStreamTemplate != null) {
                    inputStreamTemplate.close();
                    inputStreamTemplate = null;
                }
            } catch (Exception ex) {
                logger.error("", ex);
            }
        }
    }

    /**
     * 미디어 슬라이드 Template DLK파일 Element 정보를 수정한다
     * 
     * @param mediaSlideMainFileId
     * @param mediaSlideFile
     * @param srcDlkFile
     * @param templateContentId
     * @param dlkContentId
     * @throws ConfigException
     * @throws SQLException
     * @throws Exception
     */
    public void modifyMediaSlideInfo(String mediaSlideMainFileId,
            ContentFile mediaSlideFile, String srcDlkFile,
            String templateContentId, String dlkContentId)
            throws ConfigException, SQLException, Exception {
        DocumentBuilderFactory docFactory = DocumentUtils.getDocumentBuilderFactoryInstance();
        DocumentBuilder builder;

        System.out.println("[CXml] modifyMediaSlideInfo old : " + mediaSlideMainFileId);
        System.out.println("[CXml] modifyMediaSlideInfo src : " + srcDlkFile);

        InputStream inputStreamTemplate = null;

        try {
            builder = docFactory.newDocumentBuilder();

            inputStreamTemplate = new FileInputStream(srcDlkFile);
            Document document = builder.parse(inputStreamTemplate);

            // Only the count of Element nodes is used, as the outer loop bound; the nodes
            // themselves are never read.
            NodeList elementList = document.getElementsByTagName("Element");
            int eleLength = elementList.getLength();

            // Create XPathFactory object
            XPathFactory xpathFactory = XPathFactory.newInstance();
            // Create XPath object
            XPath xpath = xpathFactory.newXPath();
            // Each inner pass runs the same query and rewrites at most one match, because the
            // matched FileInfo is destroyed when its parent's text is replaced; passes total
            // Element count times Data count, which bounds how many matches get rewritten, e.g. 2
            // Element and 3 Data nodes give 6 passes.
            for (int t = 0; t < eleLength; t++) {
                NodeList dataList = document.getElementsByTagName("Data");
                int length = dataList.getLength();
                while (length != 0) {
                    // the old file path is bound as an XPath variable instead of being spliced into the query
                    String oldFileInfo = mediaSlideMainFileId + File.separator + mediaSlideFile.getFile_name();
                    // The resolver ignores the variable name and returns the old path for any
                    // variable, so the query compares each FileInfo's whole text with it; id M1
                    // and name a.jpg give M1/a.jpg on Unix, since File.separator is platform
                    // dependent.
                    xpath.setXPathVariableResolver(variableName -> oldFileInfo);
                    // NODE yields only the first match in document order, or null when none
                    // remains; an XPathExpressionException here is not caught and leaves the
                    // method.
                    Element root = (Element) xpath.evaluate("//FileInfo[. = $fileInfo]",
                            document, XPathConstants.NODE);

                    if (root != null) {
                        Element parentElement = (Element) root.getParentNode();
                        // setTextContent drops every child of the parent, including the matched
                        // FileInfo, leaving one text node; with file id F2 and name a.jpg the
                        // parent ends as F2/a.jpg followed by an appended FileInfo with a filesize
                        // attribute and the same F2/a.jpg text.
                        parentElement.setTextContent(mediaSlideFile.getFile_id() + File.separator + mediaSlideFile.getFile_name());
                        Element fileInfo = document.createElement("FileInfo");

                        fileInfo.appendChild(document.createTextNode(mediaSlideFile.getFile_id()
                                + File.separator + mediaSlideFile.getFile_name()));
                        parentElement.appendChild(fileInfo);
                        fileInfo.setAttribute("filesize",
                                mediaSlideFile.getFile_size().toString());
                    }
                    length--;
                }
            }

            TransformerFactory transformerFactory = DocumentUtils.getTransformerFactoryInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(document);
            // The result overwrites srcDlkFile itself with default serialization, as no output
            // properties are set; transformer failures are not among the caught exceptions and
            // propagate to the caller.
            StreamResult result = new StreamResult(srcDlkFile);
            transformer.transform(source, result);

        } catch (ParserConfigurationException pce) {
            logger.error("", pce);
        } catch (SAXException sae) {
            logger.error("", sae);
        } catch (IOException ioe) {
            logger.error("", ioe);
        } finally {
            try {
                if (inputStreamTemplate != null) {
                    inputStreamTemplate.close();
                    inputStreamTemplate = null;
                }
            } catch (Exception ex) {
                logger.error("", ex);
            }
        }
    }
}
