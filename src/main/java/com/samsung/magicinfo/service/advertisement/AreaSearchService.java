package com.samsung.magicinfo.service.advertisement;

import com.samsung.magicinfo.framework.advertisement.dao.AreaSearchDao;
import com.samsung.magicinfo.framework.advertisement.entity.AreaSearchEntity;
import com.samsung.magicinfo.framework.advertisement.entity.inputitem.AreaAdTypeEntity;
import com.samsung.magicinfo.framework.advertisement.entity.inputitem.AreaTypeEntity;

import java.util.List;
import java.util.Map;

public class AreaSearchService {
  /**
   * Every method delegates to this DAO, which the constructor creates.
   */
  private AreaSearchDao search_dao = null;
  public AreaSearchService() {
  	search_dao = new AreaSearchDao();
  }
   /**
    * 지역리스트를 받아 오기 위한 method.
    */
  public List<AreaTypeEntity> getAreaTypeList() {
     List<AreaTypeEntity> result_list = null;
     result_list =  search_dao.getAreaTypeList();
	 return result_list;
  }

  /**
   * 광고 종류리스트를 받아 오기 위한 method.
   */
  public List<AreaAdTypeEntity> getAreaAdTypeList() {
    List<AreaAdTypeEntity> result_list = null;
    result_list =  search_dao.getAreaAdTypeList();
    return result_list;
  }
  /**
   * 콘텐츠 종류리스트를  받아 오기 위한 method.
   */
  public List<AreaAdTypeEntity> getAreaAdContentTypeList() {
	List<AreaAdTypeEntity> result_list = null;
    result_list =  search_dao.getAreaAdContentTypeList();
    return result_list;
  }
  /**
   * 최근 검색리스트를 얻어 오기 위한 method.
   */
  public List<Object> getRecentSearchList(){
    List<Object> result_list = null;
    result_list = search_dao.getRecentSearchList();
	return result_list;
  }
  /**
   * 검색 조건을 Insert하는 method.
   */
  public int saveSearchCondition(String user_id,AreaSearchEntity search_condition) {
    int result = 0;
    search_condition.getArea_ad_type_id();

    // The next id comes from the maximum for user_id. So each user has their own
    // numbering.
    Map data = (Map)search_dao.getMaxSearchListId(user_id);
	// New id is max plus one, for example 41 becomes 42. If the "max" entry is missing or null,
	// this throws.
	int search_id = Integer.parseInt(data.get("max").toString())+1;
	result = search_dao.saveSearchCondition(search_id,user_id,search_condition);
	return result;
  }
  /**
   * 검색 조건을 Delete하는 method.
   */
  public int deleteSearchConditionList(int search_list_id,String user_id) {
    // Returns the DAO's result count unchanged.
    int result = search_dao.deleteSearchList(search_list_id,user_id);
    return result;
  }
  /**
   * 스케줄 거부 method.
   */
    public List<Object> rejectSchedule(int index){
	  // Only prints the index and always returns null, so callers must handle a null result.
	  List<Object> dataList2 = null;
	  System.out.println("Reject Schedule "+index);
      return dataList2;
    }
}
