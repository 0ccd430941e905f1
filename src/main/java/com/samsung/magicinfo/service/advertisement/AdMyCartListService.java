package com.samsung.magicinfo.service.advertisement;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.dao.AdCartDao;
import com.samsung.magicinfo.framework.advertisement.entity.AreaOutlineEntity;
import com.samsung.magicinfo.framework.advertisement.entity.area.CartListEntity;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.Logger;

/**
 * Cart list of areas per user, backed by AdCartDao.
 */
public class AdMyCartListService {
	Logger logger = LoggingManagerV2.getLogger(AdMyCartListService.class);
	private AdCartDao cart_dao = null;
	
	
	public AdMyCartListService(){
		cart_dao = new AdCartDao();
	}

	/**
	 * Current local time as "yyyy-MM-dd HH:mm:ss".
	 */
	private String getDateTime() {
 		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
 		Date date = new Date();
 		return dateFormat.format(date);
 	}
	
	/**
	 * Return with current user's cart list
	 * @param user_id
	 * @return List<AreaOutlineEntity>
	 * @throws SQLException 
	 */
	public List<AreaOutlineEntity> getMyCartList(String user_id) throws SQLException{
		
    	List<AreaOutlineEntity> cart_list = null;

    	cart_list = cart_dao.getMyCartList(user_id);
		
		return cart_list;
	}
	
	public List<Object> getObjectTypeMyCartList(String user_id) throws SQLException{
    	List<Object> cart_list = null;
    	
    	cart_list = cart_dao.getOjectTypeMyCartList(user_id);
		
		return cart_list;
	}
	
	/**
	 * Delete area from cart list (single item)
	 * @param user_id, area_id
	 * @return int (success or failure)
	 * @throws SQLException
	 */
	public int deleteFromMyCart(String user_id, String area_id) throws SQLException{
		int result = -1;
		
		result = cart_dao.deleteFromMyCart(user_id,area_id);
		
		return result;
	}

	/**
	 * Delete area from cart list (multiple list)
	 * @param data
	 * @return int (result of the last deletion)
	 * @throws SQLException
	 */
	public int deleteFromMyCart(List<CartListEntity> data) throws SQLException{
		// Deletes each entry in order; an empty list returns -1, and earlier results are
		// overwritten by later ones.
		int list_size = data.size();
		int result = -1;
		
		for(int i = 0; i< list_size; i++) {
			CartListEntity temp = data.get(i);
			result = cart_dao.deleteFromMyCart(temp);
		}
		return result;
	}

	/**
	 * Insert area into current user's cart list
	 * @param user_id, area_id
	 * @return int (success or failure)
	 * @throws SQLException
	 */
	public int insertIntoMyCartList(String user_id, String area_id) throws SQLException{
		
		
		// -1 from the lookup means the area is not yet in the user's cart.
		int result = cart_dao.selectFromMyCartList(user_id,area_id);
		
		if (result == -1) {
			result = cart_dao.insertIntoMyCartList(user_id,area_id);
			// Returns 1 whatever the insert returned; -1 means the area was already there and
			// nothing was inserted.
			return 1;
		}
		else {
			return -1;
		}

	}
}
