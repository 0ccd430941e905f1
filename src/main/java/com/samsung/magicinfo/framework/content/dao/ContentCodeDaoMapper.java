/*
 * Declares the MyBatis mapper that ContentCodeDao gets from getMapper() to look up media types,
 * file types and media-type codes and names. Each @Param string is the name under which the
 * matching mapped statement sees that argument, so renaming one side alone breaks the binding.
 */
package com.samsung.magicinfo.framework.content.dao;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface ContentCodeDaoMapper {
    @SuppressWarnings("rawtypes")
	public List getMediaTypeList() throws SQLException;

    @SuppressWarnings("rawtypes")
	public List getFileTypeList(@Param("mediaType") String mediaType) throws SQLException;

    @SuppressWarnings("rawtypes")
	public List getFileTypeListByDeviceType(@Param("mediaType") String mediaType, @Param("deviceType") String deviceType) throws SQLException;
    
    public String getMediaTypeCode(@Param("mediaTypeName") String mediaTypeName) throws SQLException;

    public String getMediaTypeName(@Param("mediaTypeCode") String mediaTypeCode) throws SQLException;

    public String getMediaTypeByFileType(@Param("fileType") String fileType) throws SQLException;
    
    /**
     * Unlike the earlier list lookups, this one and getFileTypeListByFileType declare their rows
     * as a list of maps rather than a raw List.
     */
    public List<Map> getFileTypeListByDeviceTypeAndVersion(@Param("media_type") String media_type, @Param("deviceType") String deviceType, @Param("deviceTypeVersion") Float deviceTypeVersion) throws SQLException;
    
    public List<Map> getFileTypeListByFileType(@Param("file_type") String file_type, @Param("media_type") String media_type) throws SQLException;
}
