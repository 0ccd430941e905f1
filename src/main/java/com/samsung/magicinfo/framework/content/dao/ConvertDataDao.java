/*
 * Manages convert data tables, each a named set of from-to entries, along with their links to
 * content versions, template element data and convert table maps, by passing each call to the
 * ConvertDataDaoMapper. Every write method passes straight through and lets SQLException reach the
 * caller, as do a few reads. The paging, count and most list lookups instead catch any exception,
 * log it and return null for lists or -1 for counts, so callers must test for those values.
 * Renaming or deleting a table is split across separate methods for the table, template element
 * data and convert table maps; nothing here calls them as a group, so the caller sets the order.
 */
package com.samsung.magicinfo.framework.content.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DaoTools;
import com.samsung.magicinfo.framework.content.entity.ConvertData;
import com.samsung.magicinfo.framework.content.entity.ConvertTableMap;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class ConvertDataDao extends SqlSessionBaseDao<ConvertDataDaoMapper> {
    Logger logger = LoggingManagerV2.getLogger(LogDao.class);

    public ConvertDataDao(){
    	super();
    }
    public ConvertDataDao(SqlSession mapper) {
        super(mapper);
	}
    
    public ConvertData getConvertDataTable(String convertDataName) throws SQLException {
        return getMapper().getConvertDataTable(convertDataName);
    }

    public int addConvertDataTable(String convertDataName, String convertDataType) throws SQLException {
        return getMapper().addConvertDataTable(convertDataName, convertDataType);
    }
    
    /**
     * Links to the table held in template element data and convert table maps have their own
     * rename methods further down.
     */
    public int editConvertDataTable(String oldConvertDataName, String newConvertDataName) throws SQLException {
        return getMapper().editConvertDataTable(oldConvertDataName,newConvertDataName);
    }
    
    public int deleteConvertDataTable(String convertDataName) throws SQLException {
        return getMapper().deleteConvertDataTable(convertDataName);
    }
    
    public int addConvertDataList(String convertDataName, String fromData, String toData) throws SQLException {
        return getMapper().addConvertDataList(convertDataName,fromData,toData);
    }
    
    public int editConvertData(String convertDataName, String oldFromData, String newFromData, String newToData) throws SQLException {
        return getMapper().editConvertData(convertDataName, oldFromData, newFromData, newToData);
    }
    
    public List getTemplateElementDataByConvertTable(String convertTableName) throws SQLException {
        return getMapper().getTemplateElementDataByConvertTable(convertTableName);
    }
    
    public int deleteConvertTableFromTemplateElementData(String convertTableName) throws SQLException {
        return getMapper().deleteConvertTableFromTemplateElementData(convertTableName);
    }
    
    public int editConvertTableFromTemplateElementData(String oldConvertTableName, String newConvertTableName) throws SQLException {
        return getMapper().editConvertTableFromTemplateElementData(oldConvertTableName, newConvertTableName);
    }
    
    public int deleteConvertDataList(String convertDataName, String fromData) throws SQLException {
        return getMapper().deleteConvertDataList(convertDataName, fromData);
    }
    
    public int deleteConvertDataContent(String contentId) throws SQLException {
        return getMapper().deleteConvertDataContent(contentId);
    }
    
    public List<ConvertData> getConvertDataViewPage(String convertDataName, int startPos, int pageSize) throws SQLException {
    	
    	// Turns a 1-based startPos into a zero-based offset and clamps zero or negative input to
    	// 0: startPos 21 becomes 20, while 0 and -5 both become 0.
    	startPos = (startPos > 0)? startPos-1 : 0;
        return getMapper().getConvertDataViewPage(convertDataName, startPos, pageSize);
    }
    
    /**
     * Returns -1 instead of throwing when the count query fails for any reason, so -1 means the
     * count is unknown, not that the table is empty.
     */
    public int getConvertDataViewCnt(String convertDataName) throws SQLException {
        int retCnt = -1;
        try {
        	retCnt = getMapper().getConvertDataViewCnt(convertDataName);
        } catch (Exception e) {
            logger.error("", e);
        }

        return retCnt;
    }
    
    /**
     * Logs and returns null when the query or the sort handling throws.
     */
    public List<ConvertData> getConvertDataListPage(Map map,  int startPos, int pageSize) throws SQLException {
        List<ConvertData> object = null;
        String searchText =(String) map.get("searchText");
        String sortColumn =(String) map.get("sortColumn");
 
        String sortOrder =(String) map.get("sortOrder");
        try {
            // A non-empty column is upper-cased and set to null if it holds anything besides
            // letters, digits, underscore and dot; the order is upper-cased only inside this
            // branch.
            if(sortColumn != null && sortColumn.length() > 0) {
                sortColumn = sortColumn.toUpperCase();
                if(!sortColumn.matches("[A-Za-z0-9_.]+")) {
                    sortColumn = null;
                }
                if(sortOrder != null && sortOrder.length() > 0) {
                    sortOrder = sortOrder.toUpperCase();
                }
            }
            // Any non-empty order other than ASC or DESC, in any case, then becomes null. Traced:
            // name with asc gives NAME and ASC; no column with asc keeps asc as is; name with up
            // gives NAME and null.
            if(sortOrder != null && sortOrder.length() > 0
                    && !"ASC".equalsIgnoreCase(sortOrder) && !"DESC".equalsIgnoreCase(sortOrder)) {
                sortOrder = null;
            }
            // The offset comes from DaoTools.offsetStartPost rather than the local clamp used by
            // getConvertDataViewPage.
            object = getMapper().getConvertDataListPage(searchText, sortColumn, sortOrder, DaoTools.offsetStartPost(startPos), pageSize);

        } catch (Exception e) {
            logger.error("", e);
        }

        return object;
    }
    
    /**
     * Uses only searchText from the map, so the count ignores the sort keys that the page query
     * gets; any failure gives -1.
     */
    public int getConvertDataListCnt(Map map) throws SQLException {
        int retCnt = -1;
        
        String searchText =(String) map.get("searchText");
        try {
        	retCnt = getMapper().getConvertDataListCnt(searchText);
        } catch (Exception e) {
            logger.error("", e);
        }
        return retCnt;
    }
    
    /**
     * Returns -1 when the organization lookup or the count throws, after logging.
     */
    public int getContentCount(Map map) throws SQLException
    {
        int retCnt = -1;
        
        String startDate = (String)map.get("startDate");
        String endDate = (String)map.get("endDate");
        String eventType = (String)map.get("eventType");
        String mediaType = (String)map.get("mediaType");
        String userID = (String)map.get("userID");
        // Stays 0 when userID is null or empty, so the count then runs with organization 0 rather
        // than a user's root group.
        long organizationId = 0;
        try{

            if(userID != null && !userID.equals(""))
            {
                UserInfo uInfo = UserInfoImpl.getInstance();

                organizationId = uInfo.getRootGroupIdByUserId(userID);
            }
            retCnt = getMapper().getContentCount(organizationId, startDate, endDate, eventType, mediaType);
        }
        catch (Exception e) {
            logger.error("", e);
        }
        
        return retCnt;
    }
    
    public List getContentIdByConvertDataName(String convertDataName) throws SQLException {        
        List object = null;
        try {
            object = getMapper().getContentIdByConvertDataName(convertDataName);

        } catch (Exception e) {
            logger.error("", e);
        }

        return object;
    }
    
    public List getConvertDataNameListByType(String type) throws SQLException {        
        List object = null;
        try {
            object = getMapper().getConvertDataNameListByType(type);

        } catch (Exception e) {
            logger.error("", e);
        }

        return object;
    }
    
    public List getConvertDataFromToByName(String convertName) throws SQLException
    {
        List object = null;
        try
        {
            object = getMapper().getConvertDataFromToByName(convertName);
        }
        catch (Exception e)
        {
            logger.error("", e);
        }

        return object;
    }
    
    public List getConvertDataNameByFromData(String fromData) throws SQLException {
        List result = null;
        try {
            result = getMapper().getConvertDataNameByFromData(fromData);
        } catch (Exception e) {
            logger.error("", e);
        }
        return result;
    }
    
    /**
     * Links one content version to a convert table by name; deleteMappingConvertDataTable takes
     * the same three values to remove that link.
     */
    public int addMappingConvertDataTable(String contentId,
                                          Long versionId, String convertDataName) throws SQLException {
        return getMapper().addMappingConvertDataTable(contentId, versionId, convertDataName);
    }
    
    public int deleteMappingConvertDataTable(String contentId,
                                             Long versionId,
                                             String convertDataName) throws SQLException {
        return getMapper().deleteMappingConvertDataTable(contentId, versionId, convertDataName);
    }
    
    /**
     * Any failure gives -1, which a caller comparing the result with zero must not read as no
     * mappings.
     */
    public int getCntMappingConvertDataTableByName(String convertDataName) throws SQLException {
        int retCnt = -1;
        try {
        	retCnt = getMapper().getCntMappingConvertDataTableByName(convertDataName);
        } catch (Exception e) {
            logger.error("", e);
        }

        return retCnt;
    }
    
    /**
     * Unlike the other name lookups, this one does not catch exceptions, so a SQLException reaches
     * the caller.
     */
    public List getConvertDataNameByContentId(String contentId) throws SQLException {
        return getMapper().getConvertDataNameByContentId(contentId);
    }
    
    /**
     * Passes the whole ConvertTableMap object as one parameter, leaving the mapped statement to
     * read its fields.
     */
    public int addMappingDLKConvertDataTable(String contentId, Long versionId, ConvertTableMap convertTableMap)
        throws SQLException {
            return getMapper().addMappingDLKConvertDataTable(contentId, versionId, convertTableMap);
        }
    
    public List<ConvertTableMap> getConvertTableMapByConvertTableName(String convertTableName) throws SQLException {
        return getMapper().getConvertTableMapByConvertTableName(convertTableName);
    }
    
    /**
     * Renames the table inside convert table maps only; pair it with editConvertDataTable and
     * editConvertTableFromTemplateElementData when renaming a table.
     */
    public int editConvertTableFromConvertTableMap(String oldConvertTableName, String newConvertTableName) throws SQLException {
        return getMapper().editConvertTableFromConvertTableMap(oldConvertTableName, newConvertTableName);
    }
    
    public int deleteConvertTableFromConvertTableMap(String convertTableName) throws SQLException {
        return getMapper().deleteConvertTableFromConvertTableMap(convertTableName);
    }
}
