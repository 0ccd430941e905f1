/*
 * Declares the edit operations on convert data and convert tables that ContentXmlEditor forwards
 * to. Each operation takes the old and new file names and reports its outcome as a boolean.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.magicinfo.framework.content.entity.ConvertTable;
import com.samsung.magicinfo.framework.content.entity.ConvertTableMap;

import java.util.Map;

public interface ContentXmlEditorInfo {

    public boolean deleteConvertData(String oldFileName, String newFileName, Map convertDataMap, String[] fromData);
    public boolean deleteConvertTable(String oldFileName, String newFileName, Map convertDataMap);
    public boolean deleteConvertTable(String oldFileName, String newFileName, ConvertTableMap convertTableMap);

    /**
     * The raw-Map forms of modify and add take from and to strings plus a listType, while the
     * ConvertTable form passes whole old and new entries.
     */
    public boolean modifyConvertData(String oldFileName, String newFileName, Map convertDataMap, String oldFromData, String newFromData, String newToData, String listType);
    public boolean modifyConvertData(String oldFileName, String newFileName, ConvertTableMap convertTableMap, ConvertTable oldconvertTable, ConvertTable newconvertTable);
    public boolean addConvertData(String oldFileName, String newFileName, Map convertDataMap, String newFromData, String newToData, String listType);
}
