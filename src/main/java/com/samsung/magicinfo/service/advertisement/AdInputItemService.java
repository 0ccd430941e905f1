/*
 * Reads and updates the age information of an area through one AreaInfoDao that each instance
 * creates.
 */
package com.samsung.magicinfo.service.advertisement;

import com.samsung.magicinfo.framework.advertisement.dao.AreaInfoDao;
import com.samsung.magicinfo.framework.advertisement.entity.areainfo.AreaAgeInfoEntity;

import java.util.List;

public class AdInputItemService {

	private AreaInfoDao areaInfoDao	= null;
	
	public AdInputItemService(){
		areaInfoDao	= new AreaInfoDao();
	}
	
	public List<AreaAgeInfoEntity> getAreaAgeInfoList(String area_id){
		List<AreaAgeInfoEntity> result = null;
		result = areaInfoDao.getAreaAgeInfo(area_id);
		return result;
	}
	
	public void updateAreaAgeInfo(String area_id , List<AreaAgeInfoEntity> result_list){
		int length = result_list.size();
		
		// Each entry is sent to the DAO as its own update with the same area_id, in list order. An
		// empty list makes no calls, and a null list throws NullPointerException at size().
		for(int i =0;i<length;i++){
			AreaAgeInfoEntity data = result_list.get(i);
			areaInfoDao.updateAreaAgeInfo(area_id,data);
		}
		
	}
}
