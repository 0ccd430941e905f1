/*
 * Contract ContentXmlWriter delegates to: write a DLK file from template content settings and
 * return a list of convert-data strings.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.magicinfo.framework.content.entity.TemplateContentSetting;

import java.util.ArrayList;

public interface ContentXmlWriterInfo {
	public void writeDLKFile(TemplateContentSetting templateContentInfo);

	public ArrayList<String> getConvertDataList();
}
