package com.samsung.magicinfo.service.advertisement.area;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.dao.AreaClassifyDao;
import com.samsung.magicinfo.framework.advertisement.entity.areainfo.AreaClassifyEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;

import java.util.List;

import org.apache.logging.log4j.Logger;

/**
 * 광고 게시 지역 및 서브 지역 정보 DB 처리 담당 Service
 * 광고 게시 지역 및 서브 지역 리스트  주요 기능<br>
 * <p>
 * 1. 기본 게시 지역 관련 정보 <br>
 * 2. undefined vending 장치 그룹 정보 <br><br><br>
 *
 */
public class AdAreaListService {
    /**
     * Logger is per instance; it is used only for debug messages on insert.
     */
    Logger logger = LoggingManagerV2.getLogger(AdAreaListService.class);

    /**
     * 광고 게시지역 그룹 DAO
     *
     **/
    private AreaClassifyDao area_group_list_dao = new AreaClassifyDao();
    /*
        Undefined Site 관련 select/insert 구문
     */

    /**
     * undefined 상태의 vending 장치 그룹 리스트를 가져오는 함수
     *
     * @return undefined 정보 리스트
     *
     **/
    public List<DeviceGroup> getUndefinedDeviceGroupList() {

        // Returns whatever the DAO yields unchanged; there is no default or empty-list handling at
        // this layer.
        List<DeviceGroup> undefined_group_list = null;

        undefined_group_list = area_group_list_dao.getUndefinedVendingDeviceGroupList();

        // 결과 값을 반환
        return undefined_group_list;
    }

    /**
     * 지역 그룹핑에 신규 지역 추가 함수
     *
     * @param data 추가하고자 하는 지역에 대한 정보
     *
     **/
    public void insertIntoAreaClassifyLists(AreaClassifyEntity data){

        // The outcome is reported only through the returned flag. No exception is raised to the
        // caller, so a failed insert is visible only in debug logs.
        boolean is_success = area_group_list_dao.insertInotAreaClassifyLists(data);

        if(is_success) {
            // data.getArea_name() is read only on success; a null data would already have been
            // passed to the DAO before this.
            logger.debug("Inserting new site infomation was successed , Site name is " + data.getArea_name());
        }else {
            logger.debug("Inserting new site information Error");
        }

    }


    /*
        국가 단위 컨트롤 정보 관련 query 구문
     */
    /**
     * 광고 게시 지역 국가 정보 list 들의 정보를 가져오는 함수
     *
     * @return nation_list 국가 정보 리스트
     *
     **/
    public List<AreaClassifyEntity> getNationList () {
        // Nation list is the top of the hierarchy. Its ids feed getClass1AreaList.
        List<AreaClassifyEntity> nation_list = null;

        nation_list = area_group_list_dao.getNations();
        // 결과 값을 반환
        return nation_list;
    }


    /**
     * 광고 게시 지역 1 level 정보 list 들의 정보를 가져오는 함수
     *
     * @param nation_id 1 level 정보를 가져오기 위해 필요한 국가 정보
     * @return class_1_list 지역 단위 1 단위 그룹 정보 리스트
     *
     **/
    public List<AreaClassifyEntity> getClass1AreaList (String nation_id) {

        // Level 1 areas are scoped by nation only.
        List<AreaClassifyEntity> class_1_list = null;

        class_1_list = area_group_list_dao.getClass1AreaLists(nation_id);

        // 결과 값을 반환
        return class_1_list;
    }

    /**
     * 광고 게시 지역 2 level 정보 list 들의 정보를 가져오는 함수
     *
     * @param nation_id 2 level 정보를 가져오기 위해 필요한 국가 정보
     * @param class_1_id 2 level 정보를 가져오기 위해 필요한 1 level 정보
     * @return class_2_list 지역 단위 2 단위 그룹 정보 리스트
     *
     **/
    public List<AreaClassifyEntity> getClass2AreaList (String nation_id, String class_1_id) {

        // Level 2 lookup needs both the nation id and the level 1 id, so callers must walk the
        // hierarchy in order.
        List<AreaClassifyEntity> class_2_list = null;

        class_2_list = area_group_list_dao.getClass2AreaLists(nation_id,class_1_id);

        // 결과 값을 반환
        return class_2_list;
    }

    /**
     * 광고 게시 지역 3 level 정보 list 들의 정보를 가져오는 함수
     *
     * @param nation_id 3 level 정보를 가져오기 위해 필요한 국가 정보
     * @param class_1_id 3 level 정보를 가져오기 위해 필요한 1 level 정보
     * @param class_2_id 3 level 정보를 가져오기 위해 필요한 2 level 정보
     * @return class_3_list 지역 단위 3 단위 그룹 정보 리스트
     *
     **/
    public List<AreaClassifyEntity> getClass3AreaList (String nation_id , String class_1_id , String class_2_id) {

        // Level 3 lookup needs the full chain of nation, level 1 and level 2 ids.
        List<AreaClassifyEntity> class_3_list = null;

        class_3_list = area_group_list_dao.getClass3AreaLists(nation_id, class_1_id, class_2_id);

        // 결과 값을 반환
        return class_3_list;
    }
}
