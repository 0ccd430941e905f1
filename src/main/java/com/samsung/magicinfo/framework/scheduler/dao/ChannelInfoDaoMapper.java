/*
 * Declares the MyBatis statements behind ChannelInfoDao, with each argument bound under its @Param
 * name for the mapped SQL. Methods returning int report affected rows, which the DAO compares with
 * 1; the boolean results are handed back to callers unchanged.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ChannelInfoDaoMapper {

    List<ChannelEntity> getChannels(@Param("programId") String program_id) throws SQLException;

    List<ChannelEntity> getTempChannels(@Param("programId") String program_id, @Param("sessionId") String session_id) throws SQLException;
    
    /**
     * Boxed so that a program without channels can come back as null instead of a number.
     */
    Long getFirstChannelNo(@Param("programId") String program_id) throws SQLException;
    
    int addTempChannel(@Param("ce") ChannelEntity ce) throws SQLException;

    int setTempChannelNo(@Param("programId") String program_id, @Param("sessionId") String session_id , @Param("oldChannelNo") int oldChannelNo, @Param("newChannelNo") int newChannelNo) throws SQLException;

    int setTempChannelName(@Param("programId") String program_id, @Param("sessionId") String session_id, @Param("channelNo") int channelNo, @Param("channelName") String channelName) throws SQLException;

    int setTempChannelDescription(@Param("programId") String program_id, @Param("sessionId") String session_id, @Param("channelNo") int channelNo, @Param("channelDescription") String channelDescription) throws SQLException;
    
    boolean deleteTempChannels(@Param("programId") String program_id, @Param("sessionId") String session_id) throws SQLException;

    boolean deleteTempChannel(@Param("programId") String program_id, @Param("sessionId") String session_id, @Param("channelNo") int channelNo) throws SQLException;

    /**
     * The entity is bound as "ce", so the SQL reaches its properties under that prefix, while
     * targetChannelNo selects the row to change.
     */
    int setTempChannel( @Param("programId") String program_id, @Param("sessionId") String session_id, @Param("targetChannelNo") int targetChannelNo, @Param("ce") ChannelEntity ce) throws SQLException;

    /**
     * Called by ChannelInfoDao.setTempChannelNo right after a renumber, with targetChannelNo set
     * to the old channel number and ce carrying only the new one; the same holds for
     * setTempChannel_3.
     */
    int setTempChannel_2( @Param("programId") String program_id, @Param("sessionId") String session_id, @Param("targetChannelNo") int targetChannelNo, @Param("ce") ChannelEntity ce) throws SQLException;
  
    int setTempChannel_3( @Param("programId") String program_id, @Param("sessionId") String session_id, @Param("targetChannelNo") int targetChannelNo, @Param("ce") ChannelEntity ce) throws SQLException;
    
    /**
     * These variants take no session id and work on a program's stored channels rather than a
     * session copy.
     */
    int addChannelForOpenAPI(@Param("ce") ChannelEntity ce) throws SQLException;
    int setChannelForOpenAPI(@Param("programId") String program_id, @Param("targetChannelNo") int targetChannelNo, @Param("ce") ChannelEntity ce) throws SQLException;
    boolean deleteChannelForOpenAPI(@Param("programId") String program_id, @Param("channelNo") int channelNo) throws SQLException;
}
