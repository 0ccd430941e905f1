/*
 * Wraps the mapper queries for approved-device lists and content-type lists, each in a same-named
 * method that logs any exception and returns null in its place. Calls are independent and share
 * only the logger. The organization-filtered variants pass the caller's UserGroup list straight
 * through to the mapper, and the V2-prefixed methods call separate mapper statements with the same
 * signatures.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentTypeEntity;
import com.samsung.magicinfo.framework.user.entity.UserGroup;

import java.util.List;

import org.apache.logging.log4j.Logger;

public class StatisticsDataDao extends SqlSessionBaseDao<StatisticsDataDaoMapper> {

	/**
	 * Shared by all methods; each failure is logged with an empty message and the exception.
	 */
	Logger logger = LoggingManagerV2.getLogger(StatisticsDataDao.class);

	/**
	 * Element type is Object, so the row shape comes from the mapped statement; null is returned
	 * on failure.
	 */
	public List<Object> getBeanListApprovedDevice() {
		List<Object> approved_device = null;
		try {
			approved_device = getMapper().getBeanListApprovedDevice();
		} catch (Exception e) {
			logger.error("", e);
		}
		return approved_device;
	}	
	
	/**
	 * Same null-on-failure contract as getBeanListApprovedDevice, against the UVM query.
	 */
	public List<Object> getBeanListApprovedUVMDevice() {
		List<Object> approved_device = null;
		try {
			approved_device = getMapper().getBeanListApprovedUVMDevice();
		} catch (Exception e) {
			logger.error("", e);
		}
		return approved_device;
	}	
	
	public List<Object> getBeanListApprovedVWLDevice() {
		List<Object> approved_device = null;
		try {
			approved_device = getMapper().getBeanListApprovedVWLDevice();
		} catch (Exception e) {
			logger.error("", e);
		}
		return approved_device;
	}	
	public List<ContentTypeEntity> getBeanListContentType(){
	    List<ContentTypeEntity> content_type = null;
	    try{
	    	content_type = getMapper().getBeanListContentType();
	    }catch (Exception e){
	        logger.error("", e);
	    }
	    return content_type;
	}
	
	/**
	 * The list is passed as-is to the mapper, bound there under the name orgList; null is returned
	 * on failure.
	 */
	public List<ContentTypeEntity> getBeanListContentTypeCheckOrganId(List<UserGroup> orgList){
	    List<ContentTypeEntity> content_type = null;
	    try{
	    	content_type = getMapper().getBeanListContentTypeCheckOrganId(orgList);
	    }catch (Exception e){
	        logger.error("", e);
	    }
	    return content_type;
	}
	
	/**
	 * Returns untyped rows from a separate statement than getBeanListContentType, with the same
	 * null fallback.
	 */
	public List<Object> getMapListContentType(){
	    List<Object> content_type = null;
	    try{
	    	content_type = getMapper().getMapListContentType();
	    }catch (Exception e){
	        logger.error("", e);
	    }
	    return content_type;
	}
	
	/**
	 * Calls its own V2 mapper statement, not getBeanListContentType, though the result type and
	 * null fallback are the same.
	 */
	public List<ContentTypeEntity> V2GetBeanListContentType(){
	    List<ContentTypeEntity> content_type = null;
	    try{
	    	content_type = getMapper().V2GetBeanListContentType();
	    }catch (Exception e){
	        logger.error("", e);
	    }
	    return content_type;
	}
	
	public List<ContentTypeEntity> V2GetBeanListContentTypeCheckOrganId(List<UserGroup> orgList){
	    List<ContentTypeEntity> content_type = null;
	    try{
	    	content_type = getMapper().V2GetBeanListContentTypeCheckOrganId(orgList);
	    }catch (Exception e){
	        logger.error("", e);
	    }
	    return content_type;
	}
}
