/*
 * The only method throws UnsupportedOperationException, so the declared SQLException is never
 * raised. Both constructors ignore their arguments and keep no state.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.entity.Content;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class ContentInfoDao {
	
	Logger logger = LoggingManagerV2.getLogger(ContentInfoDao.class);

	public ContentInfoDao(){   
    }
	public ContentInfoDao(Connection con){   
    }
	
	    
	@Deprecated
	public List<Content> getContentList(Map paramsMap)	throws SQLException {
		throw new UnsupportedOperationException("ContentInfoDao#getContentList is not supported anymore: There is a error in query");
	}
	
}
