/*
 * Serves content statistics: registrations by period, total registrations, file and media type
 * lookups, and per-user storage usage. Most methods wrap a single mapper call, log any exception
 * and return null. The three media-type lookups let SQLException reach the caller.
 * getContentStorageUsageList picks a user list from its orgId argument. It then fetches each
 * user's content size through getAllContentSizeByUserId and decrypts each user name through the
 * PIIDataManager bean, keeping only users whose usage is non-zero.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentCodeMediaEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentStorageEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentTypeEntity;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.util.BeanUtils;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManager;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManagerImpl;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class ContentStatisticsDao extends SqlSessionBaseDao<ContentStatisticsDaoMapper> {

	Logger logger = LoggingManagerV2.getLogger(ContentStatisticsDao.class);
	
	/**
	 * Days are widened to 00:00:00 through 23:59:59. orgList is bound whole under the name
	 * orgList.
	 */
	public List<ContentTypeEntity> getRegisteredContentListByPeriod(String start_date, String end_date, List<UserGroup> orgList) {
		List<ContentTypeEntity> data_list =null;
		Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date+" 23:59:59");
		try {
			data_list = getMapper().getRegisteredContentListByPeriod(startDate, endDate, orgList);
		}catch(Exception e) {
			logger.error("",e);
		}
			return data_list;
	}
	/**
	 * Uses the same day widening; a bad date string throws before the try is reached.
	 */
	public List<ContentTypeEntity> getDistinctDateByPeriod(String start_date, String end_date) {
	
		List<ContentTypeEntity> number=null;
		Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date+" 23:59:59");
		
		try {
			number = getMapper().getDistinctDateByPeriod(startDate,endDate);
		}catch(Exception e) {
			logger.error("",e);
		}
		return number;
	}

	public List<ContentTypeEntity> getTotalRegisteredContent(int org_id) {
		List<ContentTypeEntity> content_type = null;
		try {
			content_type = getMapper().getTotalRegisteredContent(org_id);
		}catch(Exception e){
			logger.error("",e);
		}
		return content_type;
	}
	public List<Object> getFileTypeNCount() {
		List<Object> file_type_list = null;
		try {
			file_type_list = getMapper().getFileTypeNCount();
		}catch(Exception e) {
			logger.error("",e);
		}
		return file_type_list;
	}
	public List<ContentCodeMediaEntity> getMediaTypeList(){
		List<ContentCodeMediaEntity> object = null;
		try {
			object = getMapper().getMediaTypeList();
		}catch(Exception e) {
			logger.error("",e);
		}
		return object;
	}

	/**
	 * Declares SQLException but catches every exception itself, so callers get null rather than a
	 * thrown error.
	 */
	public List getFileTypeList(String media_type) throws SQLException{
		List object = null;
		try {
			object = getMapper().getFileTypeList(media_type);
		}catch(Exception e) {
			logger.error("",e);
		}
		return object; 
	}
	
	/**
	 * There is no catch here: SQLException and any other failure go to the caller. The next two
	 * methods behave the same way.
	 */
	public String getMediaTypeCode(String media_type_name) throws SQLException{
		return getMapper().getMediaTypeCode(media_type_name);
	}
	
	public String getMediaTypeName(String media_type_code) throws SQLException{
		return getMapper().getMediaTypeName(media_type_code);
	}
	
	public String getMediaTypeByFileType(String file_type) throws SQLException{	
		return getMapper().getMediaTypeByFileType(file_type);
	}
	
	/**
	 * Queries twice, first to test for null and then to fetch the value. A null result or an
	 * exception becomes 0, so a user with no stored size yields 0 instead of null.
	 */
	public Long getAllContentSizeByUserId(String user_id) throws SQLException{
		try {
			if(getMapper().getAllContentSizeByUserId(user_id)==null) {
				return (long) 0;
			}else {
				return getMapper().getAllContentSizeByUserId(user_id);
			}
		}catch(Exception e) {
			logger.error("",e);
			return (long) 0;
		}
	}
	
	public List<ContentStorageEntity> getContentStorageUsageList(String orgId) throws SQLException{
		
		// The list starts empty, so a failure partway through the loop returns the entries
		// gathered before it.
		List<ContentStorageEntity> content_usage_list = new ArrayList<>();
		 
		UserInfo userInfo = UserInfoImpl.getInstance();
		List<User> userList = new ArrayList<>();
		 
		try {
	        PIIDataManager piiDataManager = (PIIDataManagerImpl)BeanUtils.getBean("PIIDataManager");
			
	        // orgId selects the users. AllOrg, in any letter case, means everyone under root group
	        // 0; 0 means the root users; an empty string means nobody. Any other value is parsed
	        // as a group id, so 12 gives the users under root group 12. A non-numeric or null
	        // orgId throws inside the try and leaves the result empty.
	        if(orgId.equalsIgnoreCase("AllOrg")) { //'All org'
        		userList = userInfo.getAllUserListByRootGroupId(0L);
        	}else if(orgId.equals("0")) {
        		userList = userInfo.getAllRootUserList();
        	}else if(orgId.equals("")||orgId.isEmpty()){
        		// no organization given: the user list stays empty
        	}else {
        		Long org = Long.parseLong(orgId);
        		userList = userInfo.getAllUserListByRootGroupId(org);
        	}
	        
			for (User user : userList) {
				ContentStorageEntity data = new ContentStorageEntity();
				
				// Uses the zero-defaulting lookup above, so users with no content come back as 0
				// and are dropped below.
				Long systemUsage = getAllContentSizeByUserId(user.getUser_id());
				data.setOrganization(user.getOrganization());
				data.setUser_group(user.getGroup_name());
				data.setUser_id(user.getUser_id());
				// The user name goes through decryptData before it is stored in the entity.
				data.setUser_name(piiDataManager.decryptData(user.getUser_name()));
				data.setSystem_usage(systemUsage);
				// Users with zero usage are left out, so the list holds only users whose total is
				// non-zero.
				if(!(systemUsage.equals(0L))) {
				content_usage_list.add(data);
				}
			}
		
		}catch(Exception e) {
			logger.error("",e);
		}
		
		return content_usage_list;
	}
	
}
