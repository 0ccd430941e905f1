/*
 * Stores saved message searches and pages through them. Each instance runs its queries through the
 * MesgSearchDaoMapper it inherits. New searches take their id from a database sequence before the
 * insert. Each list query turns a caller's condition map into a params map with a 0-based offset,
 * a page size, a sort column and order limited to fixed forms, and the creator id. List readers
 * log a SQLException and return null, while count and write methods let it propagate.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.scheduler.entity.MessageSearch;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;
import org.springframework.util.StringUtils;

public class MesgSearchDao extends SqlSessionBaseDao<MesgSearchDaoMapper> {

    /*
     * Extending SqlSessionBaseDao provides the MesgSearchDaoMapper instance through 'getMapper()'
     */
    public MesgSearchDao() {}
    /**
     * Passes a caller-supplied SqlSession up to SqlSessionBaseDao; the no-argument form passes
     * none.
     */
    public MesgSearchDao(SqlSession sqlSession) {
        super(sqlSession);
    }

    Logger logger = LoggingManagerV2.getLogger(MesgSearchDao.class);
    
    /**
     * Returns the new search id on success, or -1 either when the sequence gives a value of 0 or
     * less (nothing is inserted then) or when the insert touches no row.
     */
    public long addMesgSearch(MessageSearch mesgSearch) throws SQLException {
    	long searchId = SequenceDB.getNextValue("MI_CDS_SEARCH_MESSAGE");
    	if (searchId <= 0) return -1;
    	int updates = this.getMapper().addMesgSearch(mesgSearch, searchId);
    	if (updates > 0) return searchId;

    	return -1;
    }
    
    public MessageSearch getMesgSearchBySearchId(Long searchId) throws SQLException {
        return this.getMapper().getMesgSearchBySearchId(searchId);
    }
    
    /**
     * Returns the given searchId when at least one row was updated, else -1.
     */
    public long setMesgSearch(Long searchId, String isShare, String isSave) throws SQLException {
    	int updates = this.getMapper().setMesgSearch(searchId, isShare, isSave);
    	if (updates > 0) return searchId;
    	
    	return -1;
    }
    
    public int deleteMesgSearch(Long searchId) throws SQLException {
        return this.getMapper().deleteMesgSearch(searchId);
    }
    
    /**
     * The condition map must hold creator_id as a String; another type throws ClassCastException,
     * and a null map throws NullPointerException.
     */
    public int getCountRecentMesgSearchList(Map condition) throws SQLException {
        return this.getMapper().getCountRecentMesgSearchList((String)condition.get("creator_id"));
    }
    
    public List getRecentMesgSearchList(Map condition, int startPos, int pageSize) {
    	Map<String, Object> params = new HashMap<String, Object>();
        // Callers pass a 1-based start position, turned here into a 0-based offset: startPos 1
        // gives 0, and startPos 11 with pageSize 10 gives 10.
        params.put("startPos", (startPos - 1));
        params.put("pageSize", pageSize);

        params.put("sortColumn", toSortColumn((String) condition.get("sortColumn")));
        params.put("sortOrder", toSortOrder((String) condition.get("sortOrder")));
        
        params.put("creatorId", (String)condition.get("creator_id"));
        
        // Stays null if the query throws, so callers get null, not an empty list, after a logged
        // SQL error.
        List<MessageSearch> result = null;
        try {
        	result = this.getMapper().getRecentMesgSearchList(params);
        } catch(SQLException sql) {
        	logger.error(sql.getMessage());
        }
        return result;
    }
    
    public int getCountMyMesgSearchList(Map condition) throws SQLException {
        return this.getMapper().getCountMyMesgSearchList((String)condition.get("creator_id"));
    }
    
    public List getMyMesgSearchList(Map condition, int startPos, int pageSize) {
    	Map<String, Object> params = new HashMap<String, Object>();
        // Same 1-based to 0-based offset shift as the recent list: startPos 1 becomes 0.
        params.put("startPos", (startPos - 1));
        params.put("pageSize", pageSize);


        params.put("sortColumn", toSortColumn((String) condition.get("sortColumn")));
        params.put("sortOrder", toSortOrder((String) condition.get("sortOrder")));
        
        params.put("creatorId", (String)condition.get("creator_id"));
        
        List<MessageSearch> result = null;
        try {
        	result = this.getMapper().getMyMesgSearchList(params);
        } catch(SQLException sql) {
        	logger.error(sql.getMessage());
        }
        return result;
    }
    
    public int getCountSharedMesgSearchList(Map condition) throws SQLException {
        return this.getMapper().getCountSharedMesgSearchList((String)condition.get("creator_id"));
    }
    
    /**
     * Builds the same params as the recent and own lists; only the mapper query differs.
     */
    public List getSharedMesgSearchList(Map condition, int startPos, int pageSize) {
    	Map<String, Object> params = new HashMap<String, Object>();
        params.put("startPos", (startPos - 1));
        params.put("pageSize", pageSize);


        params.put("sortColumn", toSortColumn((String) condition.get("sortColumn")));
        params.put("sortOrder", toSortOrder((String) condition.get("sortOrder")));
        
        params.put("creatorId", (String)condition.get("creator_id"));
        
        List<MessageSearch> result = null;
        try {
        	result = this.getMapper().getSharedMesgSearchList(params);
        } catch(SQLException sql) {
        	logger.error(sql.getMessage());
        }
        return result;
    }

    /**
     * Uppercases the requested column and keeps it only if every character is a letter, digit,
     * underscore or dot: "create_date" becomes CREATE_DATE, while "name desc" (with a space), null
     * or "" fall back to CREATE_DATE.
     */
    private static String toSortColumn(String value) {
        if (StringUtils.hasLength(value)) {
            String column = value.toUpperCase();
            if (column.matches("[A-Z0-9_.]+"))
                return column;
        }
        return "CREATE_DATE".intern();
    }

    /**
     * Case-insensitive: "asc" becomes ASC, and any other value, including null or "", falls back
     * to DESC.
     */
    private static String toSortOrder(String value) {
        if (StringUtils.hasLength(value)) {
            String order = value.toUpperCase();
            if ("ASC".equals(order) || "DESC".equals(order))
                return order;
        }
        return "DESC".intern();
    }
    
}
