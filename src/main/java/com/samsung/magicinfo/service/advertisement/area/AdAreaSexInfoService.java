package com.samsung.magicinfo.service.advertisement.area;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.dao.AreaInfoDao;
import com.samsung.magicinfo.framework.advertisement.entity.areainfo.AreaSexInfoEntity;

import java.util.List;

import org.apache.logging.log4j.Logger;

/**
 * 광고 게시 지역 내 성별 통계 정보 DB 처리 담당 Service
 * 광고 게시 지역 내 성별 통계 정보 주요 기능<br>
 * <p>
 * 1. 광고 게시 지역  지역 성별 quota 정보 <br><br><br>
 *
 */
public class AdAreaSexInfoService {
    /**
     * Logger is per instance.
     */
    Logger logger = LoggingManagerV2.getLogger(AdAreaSexInfoService.class);

    /**
     * 광고 게시 지역 정보 DAO<br>
     */
    private AreaInfoDao areaInfoDao = null;

    /**
     * 광고 게시 지역 내 성별 통계 정보 초기화<br><br>
     *
     **/
    public AdAreaSexInfoService() {
        areaInfoDao = new AreaInfoDao();
    }

    /**
     * 광고 게시지역 지역내 성별 통계 정보
     * List = size 2 MALE , FEMALE
     *
     * @param area_id 통계 정보값을 가져오기 위한 게시지역 아이디
     *
     **/
    public List<AreaSexInfoEntity> getAreaSexInfoList(String area_id) {
        List<AreaSexInfoEntity> result = null;

        // 지역 성별 정보를 가져오기 위해 dao 호출
         result = areaInfoDao.getAreaSexInfo(area_id);

        // 만약 지역 정보가 없으면 기본 값인 0 , 0 을 가지고 있는 SexInfo 추가
        if (result.size() == 0) {
            // An empty result is filled with two rows, MALE then FEMALE, each with quota 0.
            // Callers therefore always get exactly two rows when the area has no data.
            AreaSexInfoEntity male = new AreaSexInfoEntity();
            AreaSexInfoEntity female = new AreaSexInfoEntity();

            male.setArea_id(area_id);
            female.setArea_id(area_id);

            male.setSex_distinction("MALE");
            female.setSex_distinction("FEMALE");

            male.setDistinction_quota(0);
            female.setDistinction_quota(0);

            // Index 0 is male and index 1 is female, matching the order used by the age and time
            // services.
            result.add(0,male);
            result.add(1,female);

        }

        // 결과 값을 반환
        return result;
    }

    /**
     * 성별 통계 정보 추가 Method
     *
     * @param result_list 성별 통계 정보 추가 작업에 필요한 정보가 담겨있는 AreaSexInfoEntity List
     *
     **/
    public void insertAreaSexInfo(List<AreaSexInfoEntity> result_list) {
        // Rows are inserted one by one. A failure midway leaves earlier rows inserted.
        int length = result_list.size();

        for (int i = 0; i < length; i++) {
            AreaSexInfoEntity data = result_list.get(i);
            areaInfoDao.insertAreaSexInfo(data);
        }
    }

    /**
     * 광고 게시지역 지역내 성별 통계 정보 업데이트
     *
     * @param area_id 진행하려는 통계 정보 업데이트를 위한 게시지역 아이디
     * @param result_list 성별 통계 정보 업데이트 작업에 필요한 정보가 담겨있는 AreaSexInfoEntity List
     *
     **/
    public void updateAreaSexInfo(String area_id, List<AreaSexInfoEntity> result_list) {

        // The given area_id is applied to every row update, regardless of each entity's own
        // area_id.
        int length = result_list.size();


        // 전체의 length만큼 for문을 돌면서 각각의 성별 정보를 update함
        for (int i = 0; i < length; i++) {
            AreaSexInfoEntity data = result_list.get(i);
            areaInfoDao.updateAreaSexInfo(area_id, data);
        }
    }
}
