package com.samsung.magicinfo.framework.content.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;

import java.sql.SQLException;
import java.util.List;

import org.apache.logging.log4j.Logger;

/**
 * DAO for media-type and file-type code lookups; list methods log any failure and return null,
 * while the single-value lookups let SQLException propagate to the caller.
 */
public class ContentCodeDao extends SqlSessionBaseDao<ContentCodeDaoMapper> {
	private Logger logger = LoggingManagerV2.getLogger(ContentCodeDao.class);

    /**
     * <p>
     * Description : It provides Media Type List.
     * </p>
     * @return mediaType Infomation List
     * @throws SQLException
     */
    @SuppressWarnings("rawtypes")
	public List getMediaTypeList() throws SQLException {
        // Stays null if the mapper call throws, so callers must treat null as a failed query
        // rather than an empty list.
        List result = null;
        try {
        	result = getMapper().getMediaTypeList();
        } catch (Exception e) {
            logger.error("", e);
        }
        return result;
    }

    /**
     * <p>
     * Description : It provides File Type List by Media Type
     * </p>
     * @param mediaType
     * @return File Type List
     * @throws SQLException
     */
    @SuppressWarnings("rawtypes")
	public List getFileTypeList(String mediaType) throws SQLException {
        List result = null;
        try {
        	// A query failure is logged and yields null instead of reaching the caller, despite
        	// the throws clause.
        	result = getMapper().getFileTypeList(mediaType);
        } catch (Exception e) {
            logger.error("", e);
        }
        return result;
    }
    
    /**
     * <p>
     * Description : It provides File Type List by Media Type and Device Type.
     * </p>
     * @param mediaType
     * @return File Type List
     * @throws SQLException
     */
    @SuppressWarnings("rawtypes")
	public List getFileTypeListByDeviceType(String mediaType, String deviceType) throws SQLException {
        List result = null;
        try {
        	// Both filters go to the mapper unchanged; a null argument is bound as SQL NULL.
        	result = getMapper().getFileTypeListByDeviceType(mediaType, deviceType);
        } catch (Exception e) {
            logger.error("", e);
        }
        return result;
    }

    @SuppressWarnings("rawtypes")
	public List getFileTypeListByDeviceTypeAndVersion(String media_type, String deviceType, Float deviceTypeVersion) throws SQLException {
        List object = null;
        try {
            // The version is a boxed Float, so null can be passed through to the mapped statement.
            object =  getMapper().getFileTypeListByDeviceTypeAndVersion(media_type, deviceType, deviceTypeVersion);
        } catch (Exception e) {
            logger.error("", e);
        }
        return object;

    }
    
    @SuppressWarnings("rawtypes")
	public List getFileTypeListByFileType(String file_type, String media_type) throws SQLException {
        List object = null;
        try {
            // Like the other list lookups, any exception is swallowed here and null is returned.
            object =  getMapper().getFileTypeListByFileType(file_type, media_type);
        } catch (Exception e) {
            logger.error("", e);
        }
        return object;
    }

    /**
     * <p>
     * Description : It provides Media Type Code by name.
     * </p>
     * @param mediaTypeName
     * @return Media Type Code
     * @throws SQLException
     */
    public String getMediaTypeCode(String mediaTypeName) throws SQLException {
        // Unlike the list methods, this lookup is not wrapped, so an SQLException reaches the
        // caller.
        return getMapper().getMediaTypeCode(mediaTypeName);
    }

    /**
     * <p>
     * Description : It provides Media Type name by code.
     * </p>
     * @param mediaTypeCode
     * @return Media Type Name
     * @throws SQLException
     */
    public String getMediaTypeName(String mediaTypeCode) throws SQLException {
        return getMapper().getMediaTypeName(mediaTypeCode);
    }
    
    /**
     * <p>
     * Description : It provides Media Type name by FileType.
     * </p>
     * @param fileType
     * @return Media Type Name
     * @throws SQLException
     */
    public String getMediaTypeByFileType(String fileType) throws SQLException {
        return getMapper().getMediaTypeByFileType(fileType);
    }
}
