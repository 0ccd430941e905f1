/*
 * print walks the node tree depth first through write, which switches on the node type and
 * recurses through writeChildren, then flushes the PrintWriter that wraps the given writer. The
 * canonical flag is fixed at construction and read at each step: when set, it drops comments,
 * writes CDATA and entity references as escaped text, sorts attributes and writes line breaks as
 * character references. normalize escapes each text and attribute value on its way out.
 */
package com.samsung.magicinfo.protocol.util;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Comparator;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Writes a DOM node as XML text. A document gets an XML declaration unless the output is
 * canonical; canonical output also orders each element's attributes by name.
 */
public class DomWriter {

	private final boolean canonical;
	private final PrintWriter out;

	public DomWriter(boolean canonical, Writer writer) {
		this.canonical = canonical;
		this.out = new PrintWriter(writer);
	}

	public void print(Node node) {
		write(node);
		// The flush comes after the whole tree, so a caller sees the complete output once print
		// returns.
		out.flush();
	}

	private void write(Node node) {
		// A null node prints nothing, so a missing child adds no text.
		if (node == null) {
			return;
		}
		switch (node.getNodeType()) {
		case Node.DOCUMENT_NODE:
			if (!canonical) {
				out.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			}
			writeChildren(node);
			break;
		case Node.ELEMENT_NODE:
			out.print('<');
			out.print(node.getNodeName());
			Attr[] attrs = sortAttributes(node.getAttributes());
			for (Attr attr : attrs) {
				out.print(' ');
				out.print(attr.getNodeName());
				out.print("=\"");
				out.print(normalize(attr.getNodeValue(), true));
				out.print('"');
			}
			// An element with no children is self-closed even when it has attributes, e.g. <a
			// x="1"/>.
			if (!node.hasChildNodes()) {
				out.print("/>");
			} else {
				out.print('>');
				writeChildren(node);
				out.print("</");
				out.print(node.getNodeName());
				out.print('>');
			}
			break;
		case Node.TEXT_NODE:
			out.print(normalize(node.getNodeValue(), false));
			break;
		case Node.CDATA_SECTION_NODE:
			if (canonical) {
				out.print(normalize(node.getNodeValue(), false));
			} else {
				// Outside canonical mode the CDATA value is copied without escaping.
				out.print("<![CDATA[" + node.getNodeValue() + "]]>");
			}
			break;
		case Node.ENTITY_REFERENCE_NODE:
			if (canonical) {
				writeChildren(node);
			} else {
				out.print('&' + node.getNodeName() + ';');
			}
			break;
		case Node.PROCESSING_INSTRUCTION_NODE:
			out.print("<?" + node.getNodeName());
			// A processing instruction with empty or null data is written as just <?target?>.
			if (node.getNodeValue() != null && node.getNodeValue().length() > 0) {
				out.print(' ' + node.getNodeValue());
			}
			out.print("?>");
			break;
		case Node.COMMENT_NODE:
			if (!canonical) {
				out.print("<!--" + node.getNodeValue() + "-->");
			}
			break;
		// Other node types, such as a document fragment, add no markup of their own and print only
		// their children.
		default:
			writeChildren(node);
			break;
		}
	}

	private void writeChildren(Node node) {
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			write(children.item(i));
		}
	}

	private Attr[] sortAttributes(NamedNodeMap attrs) {
		// Non-element nodes give a null map, which becomes an empty array so the caller's loop
		// just does nothing.
		int len = (attrs != null) ? attrs.getLength() : 0;
		Attr[] array = new Attr[len];
		for (int i = 0; i < len; i++) {
			array[i] = (Attr) attrs.item(i);
		}
		if (canonical) {
			// Attributes are sorted by name only in canonical mode; otherwise they keep the map's
			// own order.
			Arrays.sort(array, Comparator.comparing(Attr::getNodeName));
		}
		return array;
	}

	/**
	 * Example: a<b & "c" as an attribute value becomes a&lt;b &amp; &quot;c&quot;, while in text
	 * the quotes stay raw.
	 */
	private String normalize(String s, boolean attribute) {
		if (s == null) {
			return "";
		}
		StringBuilder str = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			switch (ch) {
			case '<':
				str.append("&lt;");
				break;
			case '>':
				str.append("&gt;");
				break;
			case '&':
				str.append("&amp;");
				break;
			case '"':
				str.append(attribute ? "&quot;" : "\"");
				break;
			case '\r':
			case '\n':
				// A line break becomes &#10; and a carriage return &#13; in attributes or
				// canonical text; plain text outside canonical mode keeps them raw.
				if (canonical || attribute) {
					str.append("&#").append((int) ch).append(';');
					break;
				}
				str.append(ch);
				break;
			default:
				str.append(ch);
			}
		}
		return str.toString();
	}
}
