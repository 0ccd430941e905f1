/*
 * Reads, inserts and deletes the login page settings through a MyBatis mapper; the insert spreads
 * the entity's eleven fields over separate named statement parameters.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.magicinfo.framework.setup.entity.LoginPageEntity;

import java.sql.SQLException;

public class LoginPageDao extends SqlSessionBaseDao<LoginPageDaoMapper> {
	/**
	 * Any exception from the read is caught and turned into null, so null covers both no stored
	 * settings and a failed read.
	 */
	public LoginPageEntity getLoginPageInfo() {
		try {
			return getMapper().getLoginPageInfo();
		} catch (Exception e) {
			return null;
		}
	}

	public int insertLoginPageInfo(LoginPageEntity loginPageEntity) throws SQLException {
		return getMapper().insertLoginPageInfo(loginPageEntity.getImg_file_name(), loginPageEntity.getMain_text(),
				loginPageEntity.getMain_text_color(), loginPageEntity.getMain_text_font_size(),
				loginPageEntity.getMain_text_font_weight(), loginPageEntity.getSub_text(),
				loginPageEntity.getSub_text_color(), loginPageEntity.getSub_text_font_size(),
				loginPageEntity.getSub_text_font_weight(), loginPageEntity.getUse_custom_config(),
				loginPageEntity.getUse_custom_login_page_image());
	}

	public boolean deleteLoginPageInfo() throws SQLException {
		return getMapper().deleteLoginPageInfo();
	}
}
