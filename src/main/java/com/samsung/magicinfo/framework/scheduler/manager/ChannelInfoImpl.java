/*
 * Implements ChannelInfo as a process-wide singleton. Every channel method hands its arguments
 * unchanged to one ChannelInfoDao and returns that DAO's result. getPagedList is the exception: it
 * does no work and returns null. Callers get the instance through getInstance, because the
 * constructor is private.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.scheduler.dao.ChannelInfoDao;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class ChannelInfoImpl implements ChannelInfo {
	Logger logger = LoggingManagerV2.getLogger( ChannelInfoImpl.class );

	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully built instance to
	 * other threads.
	 */
	private static volatile ChannelInfo cInfo = null;
	/**
	 * Static, but assigned only by the private constructor, so it is first set when getInstance
	 * builds the single instance.
	 */
	private static ChannelInfoDao dao = null;

	private ChannelInfoImpl() {
		dao = new ChannelInfoDao();
	}
	
	/**
	 * Double-checked locking. The unlocked null test skips the lock once the instance exists, and
	 * the second test inside the lock stops two threads that both saw null from each building an
	 * instance and replacing the DAO.
	 */
	public static ChannelInfo getInstance() {
		if (cInfo == null) {
			synchronized (ChannelInfoImpl.class) {
				if (cInfo == null) {
					cInfo = new ChannelInfoImpl();
				}
			}
		}
		return cInfo;
		
	}

	@Override
	public List<ChannelEntity> getChannels(String program_id) throws SQLException {
		return dao.getChannels(program_id);
	}
	
	@Override
	public List<ChannelEntity> getTempChannels(String program_id, String session_id) throws SQLException{
		return dao.getTempChannels(program_id, session_id);
	}

	@Override
	public PagedListInfo getPagedList(int page, int rows, Map condition, String command) throws Exception {
		// Always returns null whatever the arguments, so paging is not available through this
		// class.
		return null;
	}

	@Override
	public boolean deleteTempChannels(String program_id, String session_id) throws SQLException, ConfigException {
		return dao.deleteTempChannels(program_id, session_id);
	}
	
	@Override
	public boolean deleteTempChannel(String program_id, String session_id, int channel_no) throws SQLException, ConfigException {
		return dao.deleteTempChannel(program_id, session_id, channel_no);
	}
	
	@Override
	public int getFirstChannelNo(String program_id) throws SQLException {
		return dao.getFirstChannelNo(program_id);
	}
	
	@Override
	public boolean addTempChannel(ChannelEntity ce) throws SQLException {
		return dao.addTempChannel(ce);
	}
	
	@Override
	public boolean setTempChannel(String program_id, String session_id, int targetChannelNo, ChannelEntity ce) throws SQLException {
		return dao.setTempChannel(program_id, session_id, targetChannelNo, ce );
	}
	
	@Override
	public boolean setTempChannelNo(String program_id, String session_id, int old_channel_no, int new_channel_no) throws SQLException {
		return dao.setTempChannelNo(program_id, session_id, old_channel_no, new_channel_no );
	}
	
	@Override
	public boolean addChannelForOpenAPI(ChannelEntity ce) throws SQLException {
		return dao.addChannelForOpenAPI(ce);
	}

	@Override
	public boolean setChannelForOpenAPI(String program_id, int target_channel_no, ChannelEntity ce) throws SQLException {
		return dao.setChannelForOpenAPI(program_id, target_channel_no,ce);
	}

	@Override
	public boolean deleteChannelForOpenAPI(String program_id, int channel_no) throws SQLException {
		return dao.deleteChannelForOpenAPI(program_id, channel_no);
	}
}
