package com.samsung.magicinfo.service.advertisement.area;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.dao.AreaInfoDao;
import com.samsung.magicinfo.framework.advertisement.entity.areainfo.AreaAgeInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.areainfo.AreaAgeShareInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;

/**
 * 광고 게시 지역 내 연령 통계 정보 DB 처리 담당 Service
 * 광고 게시 지역 내 연령 통계 정보 주요 기능<br>
 * <p>
 * 1. 광고 게시 지역 성별 / 연령대별 quota 정보 <br><br><br>
 *
 */
public class AdAreaAgeInfoService {
    /**
     * Logger is created per instance and is not static, so each service object holds its own
     * reference.
     */
    Logger logger = LoggingManagerV2.getLogger(AdAreaAgeInfoService.class);

    /**
     * 광고 게시 지역 정보 DAO<br>
     */
    private AreaInfoDao areaInfoDao = null;

    /**
     * 광고 게시 지역 내 연령 통계 정보 초기화<br><br>
     *
     **/
    public AdAreaAgeInfoService() {
        // Each service builds its own DAO, so instances share no DAO state.
        areaInfoDao = new AreaInfoDao();
    }

    /**
     * 광고 게시지역 지역내 연령 통계 정보 - 차트 표시 용
     * List = 연령대별 MALE , FEMALE quota
     *
     * @param area_id 통계 정보값을 가져오기 위한 게시지역 아이디
     *
     **/
    public List<AreaAgeInfoEntity> getAreaAgeInfoChartList(String area_id) {
        // Both locals are reassigned below; the null start values are never returned.
        List<AreaAgeInfoEntity> result = null;
        List<AreaAgeShareInfoEntity> data = null;

        // 지역 연령 정보를 가져오기 위해 dao 호출
        data = getAreaAgeStatusInfo(area_id);
        // dao에서 가져온 데이터를 테이블에서 표현하기 쉬운 List로 Format 변환
        result = listFormatConverter(data);

        // 결과 값을 반환
        return result;
    }

    /**
     * 광고 게시지역 지역내 연령 통계 정보
     * List = MALE , FEMALE
     *
     * @param area_id 통계 정보값을 가져오기 위한 게시지역 아이디
     *
     **/
    public List<AreaAgeShareInfoEntity> getAreaAgeStatusInfo(String area_id) {
        List<AreaAgeShareInfoEntity> result = null;

        // 지역 연령 정보를 가져오기 위해 dao 호출
         result = areaInfoDao.getAreaAgeStatusInfo(area_id);

        // 만약 지역 정보가 없으면 기본 MALE , FEMALE 정보 추가
        if (result.size() == 0) {
            AreaAgeShareInfoEntity male = new AreaAgeShareInfoEntity();
            AreaAgeShareInfoEntity female = new AreaAgeShareInfoEntity();


            male.setArea_id(area_id);
            // Default ids 1 and 2 and sort ids 1 and 2 keep MALE ahead of FEMALE.
            // listFormatConverter relies on that order, reading index 0 as male and 1 as female.
            male.setDefault_id(1);
            male.setSex_type("MALE");
            male.setSort_id(1);

            female.setArea_id(area_id);
            female.setDefault_id(2);
            female.setSex_type("FEMALE");
            female.setSort_id(2);

            // Explicit indexes 0 and 1 fix the order. On an empty list they act the same as plain
            // add.
            result.add(0,male);
            result.add(1,female);

        }

        // 결과 값을 반환
        return result;
    }

    /**
     * 연령 통계 정보 추가 Method
     *
     * @param result_list 연령 통계 정보 추가 작업에 필요한 정보가 담겨있는 AreaAgeShareInfoEntity List
     *
     **/
    public void insertAreaAgeInfo(List<AreaAgeShareInfoEntity> result_list) {
        // Rows are inserted one at a time with no batching here. If one insert fails partway,
        // earlier rows may already be stored.
        int list_size = result_list.size();

        // AreaAgeShareInfoEntity 데이터 정보를 기반으로 dao 에 insert query 를 요청함
        for (int i = 0; i < list_size; i++) {
            AreaAgeShareInfoEntity temp = result_list.get(i);
            areaInfoDao.insertAreaAgeShareInfo(temp);
        }
    }

    /**
     * 광고 게시지역 지역내 연령 통계 정보 업데이트
     *
     * @param area_id 진행하려는 통계 정보 업데이트를 위한 게시지역 아이디
     * @param result_list 연령 통계 정보 업데이트 작업에 필요한 정보가 담겨있는 AreaAgeShareInfoEntity List
     *
     **/
    public void updateAreaAgeInfo(String area_id, List<AreaAgeShareInfoEntity> result_list) {

        // The area_id argument is passed with every row, independent of any area_id the entities
        // carry.
        int length = result_list.size();

        // 전체의 length만큼 for문을 돌면서 각각의 연령 정보를 update함
        for (int i = 0; i < length; i++) {
            AreaAgeShareInfoEntity data = result_list.get(i);
            areaInfoDao.updateAreaAgeShareInfo(area_id, data);
        }
    }

    /**
     * 연령 통계 정보 list format 변환 Method
     * -> List 형식으로 되어 있는 정보를 table 이나 graphic 에서 사용하기
     * 유리한 List Format 으로 변환
     *
     * @param data_list list 형식으로 반환된 데이터 리스트를 받아옴 (0 = MALE, 1 = FEMALE)
     *
     **/
    private List<AreaAgeInfoEntity> listFormatConverter(List<AreaAgeShareInfoEntity> data_list) {
        // 결과를 반환할 result List init
        List<AreaAgeInfoEntity > result = new ArrayList<AreaAgeInfoEntity>();


         // Requires at least two entries: index 0 is the male row and index 1 the female row. A
         // shorter list throws IndexOutOfBoundsException.
         AreaAgeShareInfoEntity temp_male = data_list.get(0);
         AreaAgeShareInfoEntity temp_female = data_list.get(1);

            // Table에서 표시하기 쉬운 format 으로 변환
            AreaAgeInfoEntity temp_1 = new AreaAgeInfoEntity();
            // Each bucket pairs the male and female quota at the same age index. age_0 through
            // age_8 map to nine rows, "0 ~ 10" through "80 ~ ".
            temp_1.setAge_range("0 ~ 10");
            // Quotas are stored as strings. Integer.parseInt throws NumberFormatException on null,
            // blank or non-numeric text, which aborts the whole conversion.
            temp_1.setMale_quota(Integer.parseInt(temp_male.getAge_0_quota()));
            temp_1.setFemale_quota(Integer.parseInt(temp_female.getAge_0_quota()));
            result.add(0, temp_1);

            AreaAgeInfoEntity temp_2 = new AreaAgeInfoEntity();
            temp_2.setAge_range("10 ~ 20");
            temp_2.setMale_quota(Integer.parseInt(temp_male.getAge_1_quota()));
            temp_2.setFemale_quota(Integer.parseInt(temp_female.getAge_1_quota()));
            result.add(1, temp_2);

            AreaAgeInfoEntity temp_3 = new AreaAgeInfoEntity();
            temp_3.setAge_range("20 ~ 30");
            temp_3.setMale_quota(Integer.parseInt(temp_male.getAge_2_quota()));
            temp_3.setFemale_quota(Integer.parseInt(temp_female.getAge_2_quota()));
            result.add(2, temp_3);

            AreaAgeInfoEntity temp_4 = new AreaAgeInfoEntity();
            temp_4.setAge_range("30 ~ 40");
            temp_4.setMale_quota(Integer.parseInt(temp_male.getAge_3_quota()));
            temp_4.setFemale_quota(Integer.parseInt(temp_female.getAge_3_quota()));
            result.add(3, temp_4);

            AreaAgeInfoEntity temp_5 = new AreaAgeInfoEntity();
            temp_5.setAge_range("40 ~ 50");
            temp_5.setMale_quota(Integer.parseInt(temp_male.getAge_4_quota()));
            temp_5.setFemale_quota(Integer.parseInt(temp_female.getAge_4_quota()));
            result.add(4, temp_5);

            AreaAgeInfoEntity temp_6 = new AreaAgeInfoEntity();
            temp_6.setAge_range("50 ~ 60");
            temp_6.setMale_quota(Integer.parseInt(temp_male.getAge_5_quota()));
            temp_6.setFemale_quota(Integer.parseInt(temp_female.getAge_5_quota()));
            result.add(5, temp_6);

            AreaAgeInfoEntity temp_7 = new AreaAgeInfoEntity();
            temp_7.setAge_range("60 ~ 70");
            temp_7.setMale_quota(Integer.parseInt(temp_male.getAge_6_quota()));
            temp_7.setFemale_quota(Integer.parseInt(temp_female.getAge_6_quota()));
            result.add(6, temp_7);

            AreaAgeInfoEntity temp_8 = new AreaAgeInfoEntity();
            temp_8.setAge_range("70 ~ 80");
            temp_8.setMale_quota(Integer.parseInt(temp_male.getAge_7_quota()));
            temp_8.setFemale_quota(Integer.parseInt(temp_female.getAge_7_quota()));
            result.add(7, temp_8);

            AreaAgeInfoEntity temp_9 = new AreaAgeInfoEntity();
            // The last bucket is open-ended, covering ages 80 and up.
            temp_9.setAge_range("80 ~ ");
            temp_9.setMale_quota(Integer.parseInt(temp_male.getAge_8_quota()));
            temp_9.setFemale_quota(Integer.parseInt(temp_female.getAge_8_quota()));
            // The result always has nine rows, indexed 0 to 8, in ascending age order.
            result.add(8, temp_9);

        // 결과 값을 반환
        return result;
    }
}
