/*
 * Every method here throws UnsupportedOperationException instead of returning area input-item
 * lists (time, area, ad, age and sex types). Callers still compile but fail at run time. The two
 * constructors do nothing: the Connection argument is ignored, and the logger is the only state
 * kept.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.entity.inputitem.AreaAdTypeEntity;
import com.samsung.magicinfo.framework.advertisement.entity.inputitem.AreaAgeTypeEntity;
import com.samsung.magicinfo.framework.advertisement.entity.inputitem.AreaSexTypeEntity;
import com.samsung.magicinfo.framework.advertisement.entity.inputitem.AreaTimeTypeEntity;
import com.samsung.magicinfo.framework.advertisement.entity.inputitem.AreaTypeEntity;

import java.sql.Connection;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class AreaInputItemDao {
	
	/**
	 * Logger taken from the shared logging manager; no method in this class writes to it.
	 */
	Logger logger = LoggingManagerV2.getLogger(AreaInputItemDao.class);

	public AreaInputItemDao() {
	}	
	
	public AreaInputItemDao(Connection con) {
	}

	/**
	 * Each deprecated getter below throws on every call, and its message names the table it refers
	 * to. A caller must catch UnsupportedOperationException or avoid the call.
	 */
	@Deprecated
	public List<AreaTimeTypeEntity> getAreaTimeType() {
		throw new UnsupportedOperationException("AreaInputItemDao#getAreaTimeType is not supported anymore: The table MI_AD_AREA_TIME_TYPE_ID_INFO does not exists");
	}

	@Deprecated
	public List<AreaTypeEntity> getAreaType() {
		throw new UnsupportedOperationException("AreaInputItemDao#getAreaType is not supported anymore: The table MI_AD_AREA_TYPE_ID_INFO does not exists");
	}
	@Deprecated
	public List<AreaAdTypeEntity> getAreaAdType() {
		throw new UnsupportedOperationException("AreaInputItemDao#getAreaAdType is not supported anymore: The table MI_AD_AREA_AD_TYPE_ID_INFO does not exists");
	}
	@Deprecated
	public List<AreaAgeTypeEntity> getAreaAgeType() {
		throw new UnsupportedOperationException("AreaInputItemDao#getAreaAgeType is not supported anymore: The table MI_AD_AREA_AGE_TYPE_ID_INFO does not exists");
	}
	@Deprecated
	public List<AreaSexTypeEntity> getAreaSexType() {
		throw new UnsupportedOperationException("AreaInputItemDao#getAreaSexType is not supported anymore: The table MI_AD_AREA_SEX_TYPE_ID_INFO does not exists");
	}

}
