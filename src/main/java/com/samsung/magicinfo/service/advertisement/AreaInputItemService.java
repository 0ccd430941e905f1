/*
 * Supplies the lookup lists for area input items: area, ad, age, sex and time types. Each method
 * passes straight through to a DAO created in the constructor, with no filtering or caching.
 */
package com.samsung.magicinfo.service.advertisement;

import com.samsung.magicinfo.framework.advertisement.dao.AreaInputItemDao;
import com.samsung.magicinfo.framework.advertisement.entity.inputitem.AreaAdTypeEntity;
import com.samsung.magicinfo.framework.advertisement.entity.inputitem.AreaAgeTypeEntity;
import com.samsung.magicinfo.framework.advertisement.entity.inputitem.AreaSexTypeEntity;
import com.samsung.magicinfo.framework.advertisement.entity.inputitem.AreaTimeTypeEntity;
import com.samsung.magicinfo.framework.advertisement.entity.inputitem.AreaTypeEntity;

import java.util.List;

public class AreaInputItemService {

	/**
	 * The only state: one DAO per service instance, shared by all five getters.
	 */
	private AreaInputItemDao area_input_item_dao = null;
	
	public AreaInputItemService() {
		area_input_item_dao = new AreaInputItemDao();
	}
		
	public List<AreaTypeEntity> getAreaType() {
		List<AreaTypeEntity> result = null;
		// The DAO list is returned as is, so a null or empty result reaches the caller unchanged.
		result = area_input_item_dao.getAreaType();
		return result;
	}
	public List<AreaAdTypeEntity> getAreaAdType() {
		List<AreaAdTypeEntity> result = null;
		result = area_input_item_dao.getAreaAdType();
		return result;
	}
	public List<AreaAgeTypeEntity> getAreaAgeType() {
		List<AreaAgeTypeEntity> result = null;
		result = area_input_item_dao.getAreaAgeType();
    	return result;
	}
    public List<AreaSexTypeEntity> getAreaSexType() {
    	List<AreaSexTypeEntity> result = null;
		result = area_input_item_dao.getAreaSexType();
    	return result;
	}
    public List<AreaTimeTypeEntity> getAreaTimeType() {
    	List<AreaTimeTypeEntity> result = null;
		result = area_input_item_dao.getAreaTimeType();
    	return result;
	}

}
