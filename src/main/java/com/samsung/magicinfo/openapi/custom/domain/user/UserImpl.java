/*
 * Serves user lookups by forwarding the ID to a UserDAO, which reads through its MyBatis mapper.
 */
package com.samsung.magicinfo.openapi.custom.domain.user;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.openapi.custom.domain.user.dao.UserDAO;

import java.sql.SQLException;

import org.apache.logging.log4j.Logger;

public class UserImpl implements UserIF{
	
	 static Logger logger = LoggingManagerV2.getLogger(UserImpl.class);
	
	 UserDAO dao = new UserDAO();
	 
	 
	 /**
	  * Private, so getInstance is the only way in; each call builds a new UserImpl with its own
	  * UserDAO.
	  */
	 private UserImpl() {}
	 public static UserIF getInstance() {
		 return new UserImpl();
	 }
	 
	@Override
	public User getUserInfo(String userID) throws SQLException {
		return dao.getUserInfo(userID);
	}
	 
	

}
