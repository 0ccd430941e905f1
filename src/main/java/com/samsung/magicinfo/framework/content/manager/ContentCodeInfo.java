/*
 * Declares lookups over media types and file types: mapping between media type names, codes and
 * file extensions, and filtering file types by media type, device type and device type version. It
 * extends DBListExecuter, so implementations also expose paged list queries.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;

import java.sql.SQLException;
import java.util.List;

public interface ContentCodeInfo extends DBListExecuter{
	
	public List getMediaTypeList() throws SQLException;
	public List getFileTypeList(String media_type) throws SQLException;
	public String getMediaTypeCode(String media_type) throws SQLException;
	public String getMediaTypeName(String media_type_code) throws SQLException;
	public String  getMediaTypeByFileType(String file_type) throws SQLException;	
	
	 public PagedListInfo getPagedList(int startPos, int pageSize, String condition, String section) throws Exception;
	 public List getFileTypeListByDeviceType(String media_type, String device_type) throws SQLException;
	 public List getFileTypeListByDeviceTypeAndVersion(String media_type, String device_type, Float device_type_version) throws SQLException;
	 public List getFileTypeListByFileType(String compare_ext, String media_type) throws SQLException;
}
