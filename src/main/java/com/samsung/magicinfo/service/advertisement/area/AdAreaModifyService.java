package com.samsung.magicinfo.service.advertisement.area;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.advertisement.dao.AdvertisementDao;
import com.samsung.magicinfo.framework.advertisement.dao.AreaInfoDao;
import com.samsung.magicinfo.framework.advertisement.entity.AreaInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.AreaOutlineEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.Logger;

/**
 * Service for editing area outline data and reading comparison lists.
 */
public class AdAreaModifyService {
    Logger logger = LoggingManagerV2.getLogger(AdAreaModifyService.class);

    private AdvertisementDao dao = null;

    private AreaInfoDao areaInfoDao = null;



    public AdAreaModifyService() {
        dao = new AdvertisementDao();
        areaInfoDao = new AreaInfoDao();
    }

    /**
     * Returns the current local time as text, for example "2000-01-01 13:05:09" style with a
     * 24-hour clock. A new SimpleDateFormat is made per call because that class is not
     * thread-safe.
     */
    private String getDateTime(){
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * 광고 게시 지역 아웃라인 정보 업데이트
     *
     * @param data Area outline 정보 Entity data
     *
     **/
    public void updateAreaInfo(AreaOutlineEntity data) {
        areaInfoDao.updateAreaInfo(data);
    }


    public void insertAreaInfo(AreaOutlineEntity data) {

        areaInfoDao.insertAreaInfo(data);

    }

    /**
     * The DAO is called with the signed-in user's id; the pageIndex argument does not affect
     * the query.
     */
    public List<Object> getCompareAreaListData(int pageIndex) {

        List<Object> test = dao.getCompareAreaList(SecurityUtils.getLoginUserId());

        return test;
    }

    /**
     * Detail lookup also uses the signed-in user's id with compare_id.
     */
    public List<AreaInfoEntity> getCompareAreaDetailData(int compare_id) {

        List<AreaInfoEntity> result = null;

        result = dao.getCompareAreaDetailInfo(SecurityUtils.getLoginUserId() , compare_id);

        return result;
    }

}
