/*
 * Reads and writes user contract records and per-user, per-MFA-type failure counts through a
 * MyBatis mapper obtained from the base DAO. Most methods forward one mapper call and return its
 * result unchanged. A few add logic. deleteUserContract chains two deletes and turns exceptions
 * into false. The two list methods turn a 1-based start position into a 0-based offset.
 * updateUserFailCount runs an update-or-insert in its own transaction. checkValidTimeForSignup
 * compares the newest create time with the clock.
 */
package com.samsung.magicinfo.framework.user.dao;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserContract;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class UserContractDao extends SqlSessionBaseDao<UserContractDaoMapper> {
	/**
	 * Logs only the exceptions that deleteUserContract and getAllNonApprovedContract catch and
	 * swallow.
	 */
	Logger logger = LoggingManagerV2.getLogger(UserContractDao.class);
	
	public UserContractDao() { super(); }
	public UserContractDao(SqlSession session) { super(session); }

	/**
     * Add info DB.
     * 
     * @param userContract
     */
    public boolean addUserContract(UserContract userContract) throws SQLException {
        boolean rtn = false;
        rtn = getMapper().addUserContract(userContract);
		return rtn;
	}

    public int addUserContractMap(String user_id, String contract_id) throws SQLException {
    	int rtn = 0;
    	rtn = getMapper().addUserContractMap(user_id, contract_id);
    	return rtn;
    }
    
	/**
	 * Delete Contract
	 * 
	 * @param contract_id
	 */
	public boolean deleteUserContract(String contract_id) {
        boolean rtn = false;
        try {        	
            if (!getMapper().deleteUserContract(contract_id)) return false;
            if (deleteUserMapContract(contract_id) != 1) return false;
            rtn = true;
        } catch (Exception ex) {
            logger.error("", ex);
        }
		return rtn;
	}

	public int deleteUserMapContract(String contract_id) throws SQLException {
        return getMapper().deleteUserMapContract(contract_id);
	}
	
	/**
	 * The value named contract_id here is bound to the mapper's user_id parameter.
	 */
	public int checkUserId(String contract_id) throws SQLException {
		return getMapper().checkUserId(contract_id);		
	}

	public List getAllNonApprovedContract(Map map, int startPos, int pageSize) throws SQLException {
		try {
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			
			paramsMap.putAll(map);
			
			// Converts the 1-based startPos to a 0-based offset: startPos 11 gives 10, while 1, 0
			// or a negative value gives 0.
			int offset = 0;
			if (startPos > 0) offset = startPos - 1;			
			paramsMap.put("offset", offset);
			paramsMap.put("pageSize", pageSize);
			return getMapper().getAllNonApprovedContract(paramsMap);
		} catch (SQLException e) {
			logger.error("", e);
			return new ArrayList<UserContract>();
		}
		
	}
	
	public String getUseridfromMapContract(String contract_id) throws SQLException {
    	String rtn = null;
    	rtn = getMapper().getUseridfromMapContract(contract_id);
    	return rtn;
    }
	
	public User getUseridfromUser(String contract_id) throws SQLException {
    	User rtn = null;
    	rtn = getMapper().getUseridfromUser(contract_id);
    	return rtn;
    }
	
	public boolean setContractApproved(String contract_id) throws SQLException {
    	boolean rtn = false;
    	rtn = getMapper().setContractApproved(contract_id);
    	return rtn;
    }
	
	public Long getUseridFromContract(String contract_id) throws SQLException {
		return getMapper().getUseridFromContract(contract_id);
	}

    public PagedListInfo getContractList(Map map, int startPos, int pageSize) throws SQLException {
    	Map<String, Object> paramsMap = new HashMap<String, Object>();
		
		// The key is limit here but pageSize in getAllNonApprovedContract; startPos 21 with
		// pageSize 10 gives limit 10 and offset 20.
		paramsMap.put("limit", pageSize);
		paramsMap.put("offset", startPos > 0 ? startPos - 1 : 0);
		// user_id is added only when the map is non-empty and the value is non-blank; a non-String
		// value throws ClassCastException.
		if (MapUtils.isNotEmpty(map) && StringUtils.isNotBlank((String)map.get("user_id"))) {
			paramsMap.put("user_id", (String)map.get("user_id"));
		}		

		return new PagedListInfo(
				    getMapper().getContractList(paramsMap),
				    getMapper().getContractListCount(paramsMap)
		);
    }

    public int compareContractformDB(String contract_id) throws SQLException {
        return getMapper().compareContractformDB(contract_id);
    }
    
    public boolean initUserCount(String userId, String mfaType) throws SQLException {
    	return getMapper().initUserCount(userId, mfaType);
    	
    }
    
    public Map checkUserFail(String userId, String mfaType) throws SQLException {
    	return getMapper().checkUserFail(userId, mfaType);
    }
    
    public boolean updateUserFailCount(String userId, String mfaType) throws SQLException {
        // Uses its own session with auto-commit off, so the update-or-insert commits or rolls back
        // as one unit, apart from getMapper() calls.
        SqlSession sqlSession = openNewSession(false); 
        boolean rtn = false;
        try {
            // Update the existing count, or insert a new one if none was updated
            if (getMapper(sqlSession).updateUserFailCount(userId, mfaType) || getMapper(sqlSession).insertFailCount(userId, mfaType)) {
            	sqlSession.commit();
            	rtn = true;
            } else {
                sqlSession.rollback();            
            }
        } catch (SQLException e) {
            // A SQLException is rolled back and swallowed, so the method returns false; other
            // exceptions propagate, and finally still closes the session.
            sqlSession.rollback();
        } finally {
            sqlSession.close();
        }
        return rtn;
    }
        
    public boolean deleteUserFailCount(String userId, String mfaType) throws SQLException {
    	return getMapper().deleteUserFailCount(userId, mfaType);	
    }
    
    public boolean checkValidTimeForSignup() throws SQLException {
    	
        // A null maxCreateDate makes getTime() throw NullPointerException.
        Timestamp maxCreateDate = getMapper().getMaxCreateDate();
        Timestamp currentTime = new Timestamp(System.currentTimeMillis());

        //The difference of milliseconds for signup
        if ( (currentTime.getTime() - maxCreateDate.getTime()) > 60 * 1000L ) return true;
        else return false;
    }
    
    public boolean updateLoginCount(String userId) throws SQLException {
    	return getMapper().updateLoginCount(userId);
    }
}
