/*
 * Declares the channel operations of a program: reading its saved channels, editing a temporary
 * copy through the temp-channel methods, and add, update and delete variants for OpenAPI callers.
 * Through DBListExecuter it also carries the paged-list contract.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;

public interface ChannelInfo extends DBListExecuter {
	
	List<ChannelEntity> getChannels(String program_id) throws SQLException;
	
	/**
	 * Every temp-channel method takes a session id alongside the program id, while getChannels,
	 * getFirstChannelNo and the OpenAPI methods take only the program id.
	 */
	List<ChannelEntity> getTempChannels(String program_id, String session_id) throws SQLException;
	
	boolean deleteTempChannels(String program_id, String session_id) throws SQLException, ConfigException;
	
	boolean deleteTempChannel(String program_id, String session_id, int channel_no) throws SQLException, ConfigException;
	
	int getFirstChannelNo(String program_id) throws SQLException;
	
	boolean addTempChannel(ChannelEntity ce) throws SQLException;
	
	boolean setTempChannel(String program_id, String session_id, int target_channel_no, ChannelEntity ce) throws SQLException;
	
	boolean setTempChannelNo(String program_id, String session_id, int old_channel_no, int new_channel_no) throws SQLException;
	
	boolean addChannelForOpenAPI(ChannelEntity ce) throws SQLException;
	
	boolean setChannelForOpenAPI(String program_id, int channel_no, ChannelEntity ce) throws SQLException;
	
	boolean deleteChannelForOpenAPI(String program_id, int channel_no) throws SQLException;
}
