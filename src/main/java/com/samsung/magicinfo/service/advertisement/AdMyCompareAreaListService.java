package com.samsung.magicinfo.service.advertisement;

import com.samsung.magicinfo.framework.advertisement.dao.AreaCompareListDao;
import com.samsung.magicinfo.framework.advertisement.entity.area.CompareAreaListEntity;
import com.samsung.magicinfo.framework.advertisement.entity.area.CompareListCheckEntity;

import java.util.List;

/**
 * Compare area lists per user, backed by AreaCompareListDao.
 */
public class AdMyCompareAreaListService {
	private AreaCompareListDao areaCompareListDao = null;
		
	public AdMyCompareAreaListService(){
		areaCompareListDao = new AreaCompareListDao();
	}
	
	/** 
	 * Get my compare area list
	 * @param user_id
	 * @return List<CompareAreaListEntity>
	 */
	public List<CompareAreaListEntity> getMyCompareAreaList(String user_id){
		List<CompareAreaListEntity> result = null;
		result = areaCompareListDao.getMyAreaCompareList(user_id);
		
		return result;
	}
	
	/**
	 * Get compare area list
	 * @param user_id
	 * @param compare_id
	 * @return List<CompareAreaListEntity>
	 */
	public List<CompareAreaListEntity> getCompareAreaList(String user_id, int compare_id){
		List<CompareAreaListEntity> result = null;
		result = areaCompareListDao.getCompareAreaList(user_id, compare_id);
		
		return result;
	}
	
	/**
	 * Number of compare-able area list
	 * Is the target area to insert in existing compare list.
	 * @param user_id
	 * @param area_id
	 * @return CompareListCheckEntity
	 */
	public CompareListCheckEntity getExistingAreaNumber(String user_id, String area_id){
		// Pairs the user's current area count with whether this area is already present, so the
		// caller can decide on insertion.
		CompareListCheckEntity check_list = new CompareListCheckEntity();
		int result_number = 0;
		result_number = areaCompareListDao.getExistingAreaNumber(user_id);
		
		boolean already_exist = false;
		already_exist = areaCompareListDao.checkWhetherAreaAlreadyExist(user_id, area_id);
		
		check_list.setArea_list_number(result_number);
		check_list.setAlready_exist(already_exist);
		return check_list;

	}
	
	/**
	 * Insert compare area 
	 * @param user_id
	 * @param area_id
	 * @return boolean (always true) 
	 */
	public boolean insertMyCompareAreaList(String user_id, String area_id){
		// The DAO result is ignored, so true says nothing about whether a row was stored.
		areaCompareListDao.insertMyCompareAreaList(user_id, area_id);
		return true;
	}
	
	/**
	 * Delete single area from compare area
	 * @param user_id
	 * @param area_id
	 * @return boolean (success or failure) 
	 */
	public boolean deleteCompareArea(String user_id, String area_id){
		int result = areaCompareListDao.deleteCompareArea(user_id, area_id);
		// True only when at least one row was deleted.
		return (result > 0) ? true: false;
	}
	
	/**
	 * Delete whole list of compare area
	 * @param user_id
	 * @param compare_id
	 * @return boolean (success or failure) 
	 */
	public boolean deleteCompareAreaList(String user_id, int compare_id){
		int result = areaCompareListDao.deleteCompareAreaList(user_id, compare_id);
		// True only when at least one row of the list was deleted.
		return (result > 0) ? true: false;
	}
}
