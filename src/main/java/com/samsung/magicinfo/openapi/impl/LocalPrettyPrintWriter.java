package com.samsung.magicinfo.openapi.impl;

import com.thoughtworks.xstream.core.util.QuickWriter;
import com.thoughtworks.xstream.io.xml.PrettyPrintWriter;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * xStream writer that writes the text of the fields named in cDataFields as CDATA.
 * cDataFields is static because LocalXppDriver makes a new writer for each document.
 */
public class LocalPrettyPrintWriter extends PrettyPrintWriter {

	public static List<String> cDataFields = new ArrayList<String>();

	private boolean cdata = false;

	public LocalPrettyPrintWriter(Writer writer, XmlFriendlyReplacer replacer) {
		super(writer, replacer);
	}

	public void init() {
		// Replaces the shared list, so fields registered earlier are dropped for every writer.
		cDataFields = new ArrayList<String>();
		cdata = false;
	}

	@Override
	public void startNode(String name) {
		super.startNode(name);
		cdata = cDataFields.contains(name);
	}

	@Override
	protected void writeText(QuickWriter writer, String text) {
		if (cdata) {
			writer.write("<![CDATA[");
			// "a]]>b" is written as "a]]]]><![CDATA[>b". The terminator is split over two sections
			// so the text cannot end the CDATA early.
			writer.write(text.replace("]]>", "]]]]><![CDATA[>"));
			writer.write("]]>");
		} else {
			super.writeText(writer, text);
		}
	}
}
