/*
 * Keeps content and playlist locks in step with a session table. Taking a lock sets the lock on
 * the content or playlist record and then adds a session row; releasing does the reverse, and both
 * paths go through setSessionLock. Bulk resets clear content locks, then playlist locks, then the
 * session table. Each getInstance call creates a new instance with its own SessionDao.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.dao.SessionDao;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class SessionInfoImpl implements SessionInfo {

    Logger logger = LoggingManagerV2.getLogger(SessionInfoImpl.class);

    private SessionDao dao = null;

    private SessionInfoImpl() {
        dao = new SessionDao();
    }

    public static SessionInfo getInstance() {
        return new SessionInfoImpl();
    }

    private SessionInfoImpl(SqlSession connection) {
        dao = new SessionDao(connection);
    }

    // Locks or unlocks the target content/playlist and records or removes its session data
    private int setSessionLock(String targetId, String targetType, String sessionId, boolean lock) throws SQLException {
        int result = 0;
        String productType = null;

        // Only a type equal to PLAYLIST, ignoring case, goes to the premium playlist
        // implementation; every other type, CONTENT included, is locked as content, and a null
        // type throws NullPointerException.
        if (targetType.equalsIgnoreCase("PLAYLIST"))
            productType = "PREMIUM";

        if (productType == null) {
            // create ContentInfo
            ContentInfo contentInfo = ContentInfoImpl.getInstance();
            if (lock)
                result = contentInfo.setContentLock(targetId, sessionId);
            else
                result = contentInfo.setContentUnlock(targetId, sessionId);
        } else {
            // create playlistInfoImpl
            PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl(productType);
            if (lock)
                result = pInfo.setPlaylistLock(targetId, sessionId);
            else
                result = pInfo.setPlaylistUnlock(targetId, sessionId);
        }

        // The returned count comes from this session table write, replacing the count from the
        // lock call above.
        if (lock)
            result = dao.addSessionData(targetId, targetType, sessionId);
        else
            result = dao.deleteSessionData(targetId);

        return result;
    }

    public int updateSession(String targetId, String targetType, String sessionId) throws SQLException {
        int result = 0;
        // When a session row already exists only its date is refreshed; the lock is not set again
        // and the given sessionId is not used.
        if (isExistTarget(targetId)) {
            result = dao.updateSessionDate(targetId);

        } else
            result = setSessionLock(targetId, targetType, sessionId, true);

        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.samsung.magicinfo.framework.content.manager.SessionInfo#updateSessionDate(java.lang.String)
     */
    public int updateSessionDate(String targetId) throws SQLException {
        return dao.updateSessionDate(targetId);
    }
    
    public int resetSessionData() throws SQLException {
        
        // Clears every content lock, then every playlist lock, and returns only the session table
        // count from the last step; an SQLException from an earlier step skips the ones after it.
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        contentInfo.deleteAllContentLockData();

        //reset Playlist lock
        PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
        playlistInfo.unlockAllSession();

        return dao.resetSessionData();
    }
    
    
    public int deleteSession(String targetId, String targetType, String sessionId) throws SQLException {
        int result = 0;
        result = setSessionLock(targetId, targetType, sessionId, false);

        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.samsung.magicinfo.framework.content.manager.SessionInfo#deleteExpiredSessionData()
     */
    public int deleteExpiredSessionData() {
        int result = 0;
        String targetId = null;
        String sessionId = null;
        String targetType = null;
        try {
            // Each expired row is released through setSessionLock and its count is added to
            // result, so two rows that each delete one session row give 2.
            List oldTargetIdList = getOldSession();
            if (oldTargetIdList == null) {
                return result;
            }
            Map sessionMap;

            for (Iterator it = oldTargetIdList.iterator(); it.hasNext();) {
                sessionMap = (Map) it.next();
                targetId = sessionMap.get("target_id").toString();
                targetType = sessionMap.get("target_type").toString();
                if(sessionMap.get("session_id") != null)
                sessionId = sessionMap.get("session_id").toString();

                result += setSessionLock(targetId, targetType, sessionId, false);
            }

            logger.debug("\n= executeSessionStatusCheck =\n");
        } catch (Exception e1) {
            // Any exception, such as a row lacking target_id, stops the loop; the count gathered
            // so far is returned and the error goes only to the debug log.
            logger.debug(e1.getMessage(), e1);
        }
        return result;
    }

    public Boolean isExistTarget(String targetId) throws SQLException {
        return dao.isExistTarget(targetId);
    }

    public List getOldSession() throws SQLException {
        return dao.getOldSession();
    }
    
    public String getSessionIdByTargetId(String targetId)  throws SQLException{
    	return dao.getSessionIdByTargetId(targetId);
    }

	/**
	 * Releases the locks held by one session across content, playlists and the session table, in
	 * that order, returning the session table count.
	 */
	@Override
	public int setUnlockBySessionID(String sessionID) throws SQLException {
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		contentInfo.setContentUnlockBySessionID(sessionID);

		//reset Playlist lock
		PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		playlistInfo.setPlaylistUnlockBySessionID(sessionID);

		return dao.setUnlockBySessionID(sessionID);
	}

}
