/*
 * Serializes a DOM node to a Writer: write hands the node to writeNode, which writes markup by
 * node type and recurses through writeChildren over each child in document order. setOutput must
 * be called before write, because out and encoding are used without checks. The encoding only
 * appears in the XML declaration and does not change how the Writer encodes characters. An
 * IOException is logged and not rethrown, so output may stop partway.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.common.logger.LoggingManagerV2;

import java.io.IOException;
import java.io.Writer;

import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Writes a DOM tree as XML text to the output set by setOutput.
 */
public class XMLWriter {
	static Logger logger = LoggingManagerV2.getLogger(XMLWriter.class);

	private Writer out;
	private String encoding;

	public void setOutput(Writer out, String encoding) {
		this.out = out;
		this.encoding = encoding;
	}

	/**
	 * The flush runs only after the whole tree is written; an IOException from any node ends
	 * writing at that point.
	 */
	public void write(Node node) {
		try {
			writeNode(node);
			out.flush();
		} catch (IOException e) {
			logger.error("", e);
		}
	}

	private void writeNode(Node node) throws IOException {
		switch (node.getNodeType()) {
			case Node.DOCUMENT_NODE:
				// Only a Document node gets the declaration, so writing an Element directly
				// produces no declaration.
				out.write("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n");
				writeChildren(node);
				break;
			case Node.ELEMENT_NODE:
				out.write("<" + node.getNodeName());
				NamedNodeMap attrs = node.getAttributes();
				for (int i = 0; i < attrs.getLength(); i++) {
					Node attr = attrs.item(i);
					// Attribute values go to XMLUtil.normalize with true and text nodes with
					// false, so the two contexts are escaped as that flag decides.
					out.write(" " + attr.getNodeName() + "=\"" + XMLUtil.normalize(attr.getNodeValue(), true) + "\"");
				}
				if (node.hasChildNodes()) {
					out.write(">");
					writeChildren(node);
					out.write("</" + node.getNodeName() + ">");
				} else {
					out.write("/>");
				}
				// A newline follows an element under the Document, an element with no next
				// sibling, or one followed by another element; e.g. in <a><b/>text</a> no newline
				// is written after <b/>.
				if (node.getParentNode() instanceof Document || node.getNextSibling() == null || node.getNextSibling().getNodeType() == Node.ELEMENT_NODE) {
					out.write("\n");
				}
				break;
			case Node.TEXT_NODE:
				out.write(XMLUtil.normalize(node.getNodeValue(), false));
				break;
			case Node.CDATA_SECTION_NODE:
				// A "]]>" inside the data is split across two CDATA sections so the section is not
				// closed early; e.g. "x]]>y" becomes <![CDATA[x]]]]><![CDATA[>y]]>.
				out.write("<![CDATA[" + node.getNodeValue().replace("]]>", "]]]]><![CDATA[>") + "]]>");
				break;
			case Node.COMMENT_NODE:
				out.write("<!--" + node.getNodeValue() + "-->");
				break;
			default:
				// Other node types write no markup of their own, but their children are still
				// written.
				writeChildren(node);
		}
	}

	private void writeChildren(Node node) throws IOException {
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			writeNode(child);
		}
	}
}
