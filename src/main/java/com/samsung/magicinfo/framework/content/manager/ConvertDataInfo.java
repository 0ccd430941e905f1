/*
 * Service contract over convert-data tables: a named, typed table of fromData to toData pairs,
 * mappings from content id and version to table names, and references from template element data.
 * It extends DBListExecuter, and getPagedList chooses its query by a section string. The int
 * returned by the add, delete and edit methods is whatever the data layer reports.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.content.entity.ConvertData;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface ConvertDataInfo extends DBListExecuter {

    public ConvertData getConvertDataTable(String ConvertDataName) throws SQLException, ConfigException;
    
	public int addConvertDataTable(String convertDataName,String convertDataType) throws SQLException, ConfigException;
	
	public int deleteConvertDataTable(String ConvertDataName) throws SQLException;
	
	public int addConvertDataList(String ConvertDataName, String fromData, String toData) throws SQLException, ConfigException;
	
	public int deleteConvertDataList(String ConvertDataName, String fromData) throws SQLException;
	
	public int deleteConvertDataContent(String contentId) throws SQLException;
	
	public int getContentCount(Map paramMap) throws SQLException;

	/**
	 * In ConvertDataInfoImpl, section is getConvertDataList or getConvertDataView; startPos and
	 * pageSize pass through to the data layer unchanged.
	 */
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception;
	
	public List getConvertDataNameListByType(String displayMode) throws SQLException;
	
	public List getConvertDataFromToByName(String convertDataName) throws SQLException;
	
	/**
	 * Returns table names, one per matching row, rather than row maps.
	 */
	public List getConvertDataNameByFromData(String fromData) throws SQLException;

	public int editConvertData(String convertDataName, String oldFromData, String newFromData, String newToData) throws SQLException;

	public List getTemplateElementDataByConvertTable(String convertDataName) throws SQLException;

	public int deleteConvertTableFromTemplateElementData(String convertDataName) throws SQLException;
	
	/**
	 * Takes the old name first and the new name second, as editConvertDataTable does.
	 */
	public int editConvertTableFromTemplateElementData(String convertDataOldName,String convertDataName) throws SQLException;

	public int editConvertDataTable(String convertDataOldName,String convertDataName) throws SQLException, ConfigException;

	public List getContentIdByConvertDataName(String convertDataName) throws SQLException;

	public int addMappingConvertDataTable(String contentId,Long versionId,String convertDataName) throws SQLException;
	
	public int deleteMappingConvertDataTable(String contentId,Long versionId,String convertDataName) throws SQLException;

	public int getCntMappingConvertDataTableByName(String convertDataName) throws SQLException;

	public List getConvertDataNameByContentId(String contentId) throws SQLException;
}
