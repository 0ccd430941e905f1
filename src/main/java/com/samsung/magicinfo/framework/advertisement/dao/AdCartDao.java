/*
 * Keeps the old per-user cart calls (add, look up, list and delete entries keyed by user and area)
 * callable, but every method ends by throwing a checked SQLException before touching any database.
 * Because no call returns a value, the order of calls does not matter and no state is shared
 * between them. Callers have to catch or declare SQLException, and each message names the relation
 * the method refers to.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.entity.AreaOutlineEntity;
import com.samsung.magicinfo.framework.advertisement.entity.area.CartListEntity;

import java.sql.SQLException;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class AdCartDao 
{
	Logger logger = LoggingManagerV2.getLogger(AdCartDao.class);
	
	/**
	 * 마이 카트 리스트 추가 
	 * @throws SQLException 
	 */
	@Deprecated
	public int insertIntoMyCartList(String user_id, String area_id) throws SQLException
	{
		// The message is formatted like a database driver error, so a caller that logs
		// SQLException text will show the relation name, here the cart list relation.
		throw new SQLException("java.sql.SQLException: ERROR: relation \"mi_ad_cart_list\" does not exist");
	}
	/**
	 * 해당 ID 존재여부 확인
	 * @throws SQLException 
	 */
	@Deprecated
	public int selectFromMyCartList(String user_id, String area_id) throws SQLException
	{
		throw new SQLException("java.sql.SQLException: ERROR: relation \"mi_ad_cart_list\" does not exist");
	}
	/**
	 * User ID로 마이카트 리스트 가져옴
	 * @throws SQLException 
	 */
	@Deprecated
	public List<AreaOutlineEntity> getMyCartList(String user_id) throws SQLException
	{
		// Both list getters name the area info relation rather than the cart one, and neither ever
		// returns a list, empty or otherwise.
		throw new SQLException("java.sql.SQLException: ERROR: relation \"mi_ad_area_info\" does not exist");
	}
	
	/**
	 * User ID로 마이카트 리스트 가져옴
	 * @throws SQLException 
	 */
	@Deprecated
	public List<Object> getOjectTypeMyCartList(String user_id) throws SQLException
	{
		throw new SQLException("java.sql.SQLException: ERROR: relation \"mi_ad_area_info\" does not exist");
	}
	
	/**
	 * 마이카트 리스트 삭제
	 * @throws SQLException 
	 */
	@Deprecated
	public int deleteFromMyCart(String user_id, String area_id) throws SQLException
	{
		throw new SQLException("java.sql.SQLException: ERROR: relation \"mi_ad_cart_list\" does not exist");
	}
	
	/**
	 * 마이카트 리스트 삭제
	 * @throws SQLException 
	 */
	@Deprecated
	public int deleteFromMyCart(CartListEntity temp) throws SQLException
	{
		// This overload takes a CartListEntity instead of separate ids but ends the same way, by
		// throwing before the argument is read, so passing null is no different from passing an
		// entity.
		throw new SQLException("java.sql.SQLException: ERROR: relation \"mi_ad_cart_list\" does not exist");
	}
}
