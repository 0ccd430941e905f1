/*
 * Declares the operations that track which user session holds a lock on a content or playlist
 * target, from taking and refreshing a lock to clearing expired or all locks.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;

public interface SessionInfo {

    public int updateSession(String targetId, String targetType, String sessionId) throws SQLException, ConfigException;

    public int updateSessionDate(String targetId) throws SQLException, ConfigException;
    
    public int resetSessionData() throws SQLException;
    
    public int deleteSession(String targetId, String targetType, String sessionId) throws SQLException;
    
    public Boolean isExistTarget(String targetId) throws SQLException ;
    
    public List getOldSession() throws SQLException, ConfigException;
    
    public String getSessionIdByTargetId(String targetId)  throws SQLException;
    
    /**
     * Declared without checked exceptions, so implementations handle their own failures and report
     * only a count.
     */
    public int deleteExpiredSessionData();

    public int setUnlockBySessionID(String sessionID) throws SQLException;
}
