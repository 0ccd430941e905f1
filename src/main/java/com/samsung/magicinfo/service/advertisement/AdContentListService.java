/*
 * Fetches content records through ContentDao using a query map whose search text, sort column and
 * sort order are all null. The constructor creates a ContentDao and a ScheduleSetupDao for each
 * instance. A database error is logged, and the method then returns null instead of a list.
 */
package com.samsung.magicinfo.service.advertisement;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.dao.ScheduleSetupDao;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.entity.Content;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class AdContentListService {

	private Logger logger = LoggingManagerV2.getLogger(AdContentListService.class);

	private ArrayList<Object> dataList = null;
	private ContentDao dao = null ;
	private ScheduleSetupDao schedule_dao = null ;
	
	public AdContentListService(){
		
		dataList = new ArrayList<Object>();
		dao = new ContentDao();
		schedule_dao = new ScheduleSetupDao();
	}	
	
	public  List<Content>  getContentListThumbnail(String contentID){
		List<Content> result = null ;
		Map<String,String> map = new HashMap<String,String>();
		map.put("searchText", null);
		map.put("sortColumn", null);
		map.put("sortOrder", null);
		// If the DAO throws SQLException, the error is logged with an empty message and result
		// stays null, so callers must check for null.
		try {
			result = dao.getContentList(map);
		} catch (SQLException e) {
			logger.error("", e);
		}
		 return result;
	}
}
