/*
 * Declares the MyBatis statements for the login page settings; font sizes are nullable Integer
 * values, while the two use flags are primitive booleans.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.magicinfo.framework.setup.entity.LoginPageEntity;

import java.sql.SQLException;

import org.apache.ibatis.annotations.Param;

public interface LoginPageDaoMapper {
	LoginPageEntity getLoginPageInfo() throws SQLException;

	/**
	 * Returns the insert's row count, which LoginPageDao passes back unchanged.
	 */
	int insertLoginPageInfo(@Param("imgFileName") String imgFileName, @Param("mainText") String mainText, @Param("mainTextColor") String mainTextColor, 
			@Param("mainTextFontSize") Integer mainTextFontSize, @Param("mainTextFontWeight") String mainTextFontWeight, @Param("subText") String subText, 
			@Param("subTextColor") String subTextColor, @Param("subTextFontSize") Integer subTextFontSize, @Param("subTextFontWeight") String subTextFontWeight, 
			@Param("useCustomConfig") boolean useCustomConfig, @Param("useCustomLoginPageImage") boolean useCustomLoginPageImage)
			throws SQLException;

	boolean deleteLoginPageInfo() throws SQLException;
}
