package com.samsung.magicinfo.service.advertisement.area;

import com.samsung.magicinfo.framework.advertisement.dao.AreaInfoDao;
import com.samsung.magicinfo.framework.advertisement.entity.AreaOutlineEntity;

/**
 * 광고 게시 지역 아웃라인 정보 DB 처리 담당 Service
 * 광고 게시 지역 아웃라인  주요 기능<br>
 * <p>
 * 1. 광고 게시 지역 아웃라인  <br><br><br>
 *
 */
public class AdAreaInfoService {

    /**
     * 광고 게시 지역 정보 DAO<br>
     */
    private AreaInfoDao areaInfoDao = null;

    /**
     * 광고 게시 지역 정보 초기화<br><br>
     *
     **/
    public AdAreaInfoService() {
        // Each instance owns a fresh AreaInfoDao.
        areaInfoDao = new AreaInfoDao();
    }

    /**
     * 광고 게시 지역 아웃라인 정보
     *
     * @param area_id 해당하는 지역에 대한 아웃라인 정보
     *
     **/
    public AreaOutlineEntity getAreaOutlineInfo(String area_id) {
        // AreaOutlineEntity 초기화
        AreaOutlineEntity outline = null;
        //  Area Outline 정보를 가져오기 위해 dao 호출
        outline = areaInfoDao.getAreaOutlineInfo(area_id);

        // 결과 값을 반환
        return outline;
    }
}
