/*
 * Wraps the channel mapper so scheduler code gets booleans and defaults instead of raw row counts
 * and nulls. Channels are read per program, either as stored or as a temporary copy keyed by both
 * program id and session id. The temp methods edit that copy, while the methods after the marked
 * comment change stored channels directly. Most updates count as successful only when exactly one
 * row changed, and renumbering a temp channel is followed by two more mapper updates.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.scheduler.constants.ScheduleConstants;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class ChannelInfoDao extends SqlSessionBaseDao<ChannelInfoDaoMapper> {
    Logger logger = LoggingManagerV2.getLogger(ChannelInfoDao.class);
    public ChannelInfoDao() {
    }

    public ChannelInfoDao(SqlSession session) {
        super(session);
    }

    public List<ChannelEntity> getChannels(String programId) throws SQLException {
        return getMapper().getChannels(programId);
    }

    public List<ChannelEntity> getTempChannels(String programId, String sessionId) throws SQLException {
        return getMapper().getTempChannels(programId, sessionId);
    }

    /**
     * The mapper yields a boxed Long that is null when no channel matches; that case falls back to
     * DEFAULT_CHANNEL_NO (1) rather than failing on unboxing.
     */
    public int getFirstChannelNo(String program_id) throws SQLException {
        Long rt = getMapper().getFirstChannelNo(program_id);
        if(rt == null) {
            return ScheduleConstants.DEFAULT_CHANNEL_NO;
        } else {
            return rt.intValue();
        }
    }
    
    /**
     * Expected affected-row count for single-row writes. A result of 0 or of more than 1 makes the
     * calling method return false.
     */
    private static final int SINGLE_ROW = 1;
    public boolean addTempChannel(ChannelEntity ce) throws SQLException {
        return getMapper().addTempChannel(ce) == SINGLE_ROW;
    }

    /**
     * Renumbers one temp channel, then runs setTempChannel_2 and setTempChannel_3 keyed by the old
     * number, with an entity holding only the new number. For example, moving channel 2 to 5
     * passes targetChannelNo 2 and channel_no 5. The follow-up calls run only after the first
     * update changed exactly one row, and their counts are ignored, so the result reflects only
     * the first update.
     */
    public boolean setTempChannelNo(String program_id, String session_id, int oldChannelNo, int newChannelNo) throws SQLException {
        boolean res = getMapper().setTempChannelNo(program_id, session_id, oldChannelNo, newChannelNo) == SINGLE_ROW;
        if(!res) {
            return false;
        } else {
            ChannelEntity ce = new ChannelEntity();
            ce.setChannel_no(newChannelNo);
            getMapper().setTempChannel_2(program_id, session_id, oldChannelNo, ce);
            getMapper().setTempChannel_3(program_id, session_id, oldChannelNo, ce);
            return true;
        }
    }

    public boolean setTempChannelName(String program_id, String session_id, int channelNo, String channelName) throws SQLException {
        return getMapper().setTempChannelName(program_id, session_id, channelNo, channelName) == SINGLE_ROW;
    }
    
    public boolean setTempChannelDescription(String program_id, String session_id, int channelNo, String channelDescription) throws SQLException {
    	return getMapper().setTempChannelDescription( program_id,  session_id,  channelNo,  channelDescription) == SINGLE_ROW;
    }
    
    /**
     * Unlike the single-row methods, the mapper's own boolean is passed through as is, with no
     * row-count check.
     */
    public boolean deleteTempChannels(String programId, String session_id) throws SQLException, ConfigException {
        return getMapper().deleteTempChannels(programId, session_id);
    }

    public boolean deleteTempChannel(String program_id, String session_id, int channelNo) throws SQLException{
        return getMapper().deleteTempChannel(program_id, session_id, channelNo);
    }

    /**
     * Updates the temp channel at targetChannelNo from the fields of ce. Returns false unless
     * exactly one row was affected.
     */
    public boolean setTempChannel(String program_id, String session_id, int targetChannelNo, ChannelEntity ce) throws SQLException {
        int ret = getMapper().setTempChannel(program_id, session_id, targetChannelNo, ce);
        if (ret != SINGLE_ROW) {
            return false;
        }
        return true;
    }
    
    // Channel operations without an editing session
    public boolean addChannelForOpenAPI(ChannelEntity ce) throws SQLException {
        return getMapper().addChannelForOpenAPI(ce ) == SINGLE_ROW;
    }

    public boolean setChannelForOpenAPI( String programId, int targetChannelNo, ChannelEntity ce) throws SQLException {
        return getMapper().setChannelForOpenAPI( programId,targetChannelNo, ce ) == SINGLE_ROW;
    }

    public boolean deleteChannelForOpenAPI(String programId, int channelNo) throws SQLException {
        return getMapper().deleteChannelForOpenAPI(programId, channelNo);
    }
}
