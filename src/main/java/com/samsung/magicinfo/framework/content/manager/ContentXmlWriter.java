/*
 * Forwards DLK writing and the convert-data list request to the ContentXmlWriterInfo passed to its
 * constructor; it keeps no state of its own, so results come straight from that implementation.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.magicinfo.framework.content.entity.TemplateContentSetting;

import java.util.ArrayList;

public class ContentXmlWriter {
	private ContentXmlWriterInfo contentXmlWriterInfo;

	public ContentXmlWriter(ContentXmlWriterInfo contentXmlWriterInfo) {
		this.contentXmlWriterInfo = contentXmlWriterInfo;
	}

	public void writeDLKFile(TemplateContentSetting templateContentInfo) {
		this.contentXmlWriterInfo.writeDLKFile(templateContentInfo);
	}

	public ArrayList<String> getConvertDataList() {
		return this.contentXmlWriterInfo.getConvertDataList();
	}
}
