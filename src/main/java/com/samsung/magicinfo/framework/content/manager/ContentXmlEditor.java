/*
 * Holds a ContentXmlEditorInfo given by the caller and forwards every convert data and convert
 * table edit to it, returning its boolean result unchanged. The overloads take the convert entries
 * either as a raw Map with string values or as typed ConvertTableMap and ConvertTable objects.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.magicinfo.framework.content.entity.ConvertTable;
import com.samsung.magicinfo.framework.content.entity.ConvertTableMap;

import java.util.Map;

public class ContentXmlEditor {
	/**
	 * Set only by the constructor and used by every method; if it is null, each call throws
	 * NullPointerException.
	 */
	private ContentXmlEditorInfo contentXmlEditorInfo = null;
	
	public ContentXmlEditor(ContentXmlEditorInfo contentXmlEditorInfo) {
		this.contentXmlEditorInfo = contentXmlEditorInfo;
	}
	
	// convert data delete
	public boolean deleteConvertData(String oldFileName, String newFileName, Map convertDataMap, String[] fromData) {
		return contentXmlEditorInfo.deleteConvertData(oldFileName, newFileName, convertDataMap, fromData);
	}
	
	// convert table delete
	public boolean deleteConvertTable(String oldFileName, String newFileName, Map convertDataMap) {
		return contentXmlEditorInfo.deleteConvertTable(oldFileName, newFileName, convertDataMap);
	}
	
	// convert table delete
	public boolean deleteConvertTable(String oldFileName, String newFileName, ConvertTableMap convertTableMap) {
		return contentXmlEditorInfo.deleteConvertTable(oldFileName, newFileName, convertTableMap);
	}
	
	// convert data modify
	public boolean modifyConvertData(String oldFileName, String newFileName, Map convertDataMap, String oldFromData, String newFromData, String newToData, String listType) {
		return contentXmlEditorInfo.modifyConvertData(oldFileName, newFileName, convertDataMap, oldFromData, newFromData, newToData, listType);
	}
	
	// convert data modify
	public boolean modifyConvertData(String oldFileName, String newFileName, ConvertTableMap convertTableMap, ConvertTable oldconvertTable, ConvertTable newconvertTable) {
		return contentXmlEditorInfo.modifyConvertData(oldFileName, newFileName, convertTableMap, oldconvertTable, newconvertTable);
	}
	
	// convert data add
	public boolean addConvertData(String oldFileName, String newFileName, Map convertDataMap, String newFromData, String newToData, String listType) {
		return contentXmlEditorInfo.addConvertData(oldFileName, newFileName, convertDataMap, newFromData, newToData, listType);
	}
}
