/*
 * Declares the MyBatis mapper that ConvertDataDao uses for convert data tables, their from-to
 * entries, their links to content versions, and the places that name a table: template element
 * data and convert table maps. Each method is matched to a mapped statement of the same name, and
 * each @Param string is the name that statement uses for the argument, so a parameter renamed on
 * one side only no longer binds. The int results of the insert, update and delete methods are
 * affected row counts, which the DAO hands back unchanged.
 */
package com.samsung.magicinfo.framework.content.dao;

import com.samsung.magicinfo.framework.content.entity.ConvertData;
import com.samsung.magicinfo.framework.content.entity.ConvertTableMap;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ConvertDataDaoMapper {
    /**
     * Returns a single ConvertData, so the statement has to yield at most one row per name;
     * MyBatis throws when a single-result call finds more.
     */
    public ConvertData getConvertDataTable(@Param("convertDataName") String convertDataName) throws SQLException;

    public int addConvertDataTable(@Param("convertDataName") String convertDataName, @Param("convertDataType") String convertDataType) throws SQLException;
    
    /**
     * Changes the table name only; the rename in template element data and in convert table maps
     * has its own statement.
     */
    public int editConvertDataTable(@Param("oldConvertDataName") String oldConvertDataName, @Param("newConvertDataName") String newConvertDataName) throws SQLException;
    
    public int deleteConvertDataTable(@Param("convertDataName") String convertDataName) throws SQLException;
    
    public int addConvertDataList(@Param("convertDataName") String convertDataName, @Param("fromData") String fromData, @Param("toData") String toData) throws SQLException;
    
    public int editConvertData(@Param("convertDataName") String convertDataName, @Param("oldFromData") String oldFromData, @Param("newFromData") String newFromData, @Param("newToData") String newToData) throws SQLException;
    
    @SuppressWarnings("rawtypes")
	public List getTemplateElementDataByConvertTable(@Param("convertTableName") String convertTableName) throws SQLException;
    
    public int deleteConvertTableFromTemplateElementData(@Param("convertTableName") String convertTableName) throws SQLException;
    
    public int editConvertTableFromTemplateElementData(@Param("oldConvertTableName") String oldConvertTableName, @Param("newConvertTableName") String newConvertTableName) throws SQLException;
    
    public int deleteConvertDataList(@Param("convertDataName") String convertDataName, @Param("fromData") String fromData) throws SQLException;
    
    /**
     * startPos arrives as a zero-based offset of at least 0, because ConvertDataDao clamps it
     * first.
     */
    public List<ConvertData> getConvertDataViewPage(@Param("convertDataName") String convertDataName, @Param("startPos") int startPos, @Param("pageSize") int pageSize) throws SQLException;
    
    public int getConvertDataViewCnt(@Param("convertDataName") String convertDataName) throws SQLException;
    
    /**
     * sortColumn and sortOrder can arrive null when ConvertDataDao rejects them, so the statement
     * has to cope with either being null.
     */
    public List<ConvertData> getConvertDataListPage(@Param("searchText") String searchText, @Param("sortColumn")String sortColumn, @Param("sortOrder")String sortOrder, @Param("startPos") int startPos, @Param("pageSize") int pageSize) throws SQLException;
    
    public int getConvertDataListCnt(@Param("searchText") String searchText) throws SQLException;
    
    /**
     * organizationId is 0 when the DAO got no user id; the date, event type and media type strings
     * are forwarded as found in the caller's map and may be null.
     */
    public int getContentCount(@Param("organizationId") long organizationId,
                               @Param("startDate") String startDate,
                               @Param("endDate") String endDate,
                               @Param("eventType") String eventType,
                               @Param("mediaType") String mediaType) throws SQLException;
    
    @SuppressWarnings("rawtypes")
	public List getContentIdByConvertDataName(@Param("convertDateName") String convertDataName) throws SQLException;

    @SuppressWarnings("rawtypes")
	public List getConvertDataNameListByType(@Param("type") String type) throws SQLException;
    
    @SuppressWarnings("rawtypes")
	public List getConvertDataFromToByName(@Param("convertName") String convertName) throws SQLException;
    
    @SuppressWarnings("rawtypes")
	public List getConvertDataNameByFromData(@Param("fromData") String fromData) throws SQLException;
    
    /**
     * contentId, versionId and convertDataName together identify one link;
     * deleteMappingConvertDataTable takes the same three values.
     */
    public int addMappingConvertDataTable(@Param("contentId") String contentId,
                                          @Param("versionId") Long versionId,
                                          @Param("convertDataName") String convertDataName) throws SQLException;
    
    public int deleteMappingConvertDataTable(@Param("contentId") String contentId,
                                             @Param("versionId") Long versionId,
                                             @Param("convertDataName") String convertDataName) throws SQLException;
    
    /**
     * Returns a count that the DAO replaces with -1 when the call throws.
     */
    public int getCntMappingConvertDataTableByName(@Param("convertDataName") String convertDataName) throws SQLException;
    
    @SuppressWarnings("rawtypes")
	public List getConvertDataNameByContentId(@Param("contentId") String contentId) throws SQLException;
    
    public int deleteConvertDataContent(@Param("contentId") String contentId) throws SQLException;
    
    public void deleteContentFromDLK(@Param("contentId") String contentId) throws SQLException;

    /**
     * The ConvertTableMap is bound under the name convertTableMap, so the statement reaches its
     * properties through paths that start with that name.
     */
    public int addMappingDLKConvertDataTable(@Param("contentId") String contentId, @Param("versionId") Long versionId, @Param("convertTableMap") ConvertTableMap convertTableMap)
        throws SQLException;

    /**
     * Reads the map entries for one table name, next to the rename and delete statements for the
     * same entries that follow.
     */
    public List<ConvertTableMap> getConvertTableMapByConvertTableName(@Param("convertTableName") String convertTableName) throws SQLException;
    
    public int editConvertTableFromConvertTableMap(@Param("oldConvertTableName") String oldConvertTableName, @Param("newConvertDataName") String newConvertTableName) throws SQLException;
    
    public int deleteConvertTableFromConvertTableMap(@Param("convertTableName") String convertTableName) throws SQLException;
}
