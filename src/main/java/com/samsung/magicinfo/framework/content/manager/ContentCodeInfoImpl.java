/*
 * Implements the media and file type lookups by forwarding each call unchanged to a ContentCodeDao
 * and returning its result, so the query logic and any SQLException come from that DAO. Instances
 * are obtained through getInstance, and each one carries its own DAO.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.dao.ContentCodeDao;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class ContentCodeInfoImpl implements ContentCodeInfo{

	Logger logger = LoggingManagerV2.getLogger(ContentCodeInfoImpl.class);
	/**
	 * One DAO per instance, created when the instance is built; every lookup method goes through
	 * it.
	 */
	ContentCodeDao dao = new ContentCodeDao();
	
	private ContentCodeInfoImpl(){		
	}

	/**
	 * Returns a new instance on each call rather than a shared one, so callers share no state
	 * through this class.
	 */
	public static ContentCodeInfo getInstance(){
		return (ContentCodeInfo) new ContentCodeInfoImpl();
	}

		
	public List getMediaTypeList() throws SQLException {
		return dao.getMediaTypeList();
	}	
	
	public List getFileTypeList(String media_type) throws SQLException {
		return dao.getFileTypeList(media_type);
	}	
	
	/**
	 * The argument is a media type name, and the DAO maps it to its code; getMediaTypeName does
	 * the reverse lookup from code to name.
	 */
	public String getMediaTypeCode(String media_type_name) throws SQLException{
		return dao.getMediaTypeCode(media_type_name);
	}
	
	public String getMediaTypeName(String media_type_code) throws SQLException{
		return dao.getMediaTypeName(media_type_code);
	}

	@Override
	public String getMediaTypeByFileType(String file_type) throws SQLException {
		return dao.getMediaTypeByFileType(file_type);
	}
	
	public PagedListInfo getPagedList(int startPos, int pageSize, String condition, String section) throws Exception{
		List retList = null;
		int totCount = 0;
		return new PagedListInfo(retList, totCount);
	}
	
	public PagedListInfo getPagedList(int startPos, int pageSize, Map map, String section) throws Exception{
		List retList = null;
		int totCount = 0;
		return new PagedListInfo(retList, totCount);
	}

	@Override
	public List getFileTypeListByDeviceType(String media_type, String device_type) throws SQLException {
		return dao.getFileTypeListByDeviceType(media_type, device_type);
	}
	
	@Override
	public List getFileTypeListByDeviceTypeAndVersion(String media_type, String device_type, Float device_type_version) throws SQLException {
		return dao.getFileTypeListByDeviceTypeAndVersion(media_type, device_type, device_type_version);
	}

	@Override
	public List getFileTypeListByFileType(String compare_ext, String media_type) throws SQLException {
		return dao.getFileTypeListByFileType(compare_ext, media_type);
	}	
}
