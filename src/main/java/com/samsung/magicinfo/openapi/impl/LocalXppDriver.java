/*
 * XStream driver whose createWriter wraps the output in a LocalPrettyPrintWriter using the
 * optional replacer. It stores that writer in a static field, so the most recently created writer
 * stays reachable from other code.
 */
package com.samsung.magicinfo.openapi.impl;

import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.io.Writer;

/**
 * xStream格式化XML
 * 
 */
public class LocalXppDriver extends XppDriver {
	/**
	 * Shared by all instances and replaced on every createWriter call; until the first call it
	 * holds a writer built with null output and replacer.
	 */
	public static LocalPrettyPrintWriter printWriter = new LocalPrettyPrintWriter(
			null, null);

	/**
	 * Stays null when the driver is built with the no-argument constructor.
	 */
	XmlFriendlyReplacer replacer = null;

	public LocalXppDriver() {
		super();
	}

	public LocalXppDriver(XmlFriendlyReplacer replacer) {
		super();
		this.replacer = replacer;
	}

	public HierarchicalStreamWriter createWriter(Writer out) {
		printWriter = new LocalPrettyPrintWriter(out, this.replacer);
		return printWriter;
	}
}
