package com.samsung.magicinfo.service.advertisement.area;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.dao.AreaInfoDao;
import com.samsung.magicinfo.framework.advertisement.entity.areainfo.AreaTimeInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.areainfo.AreaTimeShareInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;

/**
 * 광고 게시 지역 내 시간 통계 정보 DB 처리 담당 Service
 * 광고 게시 지역 내 시간 통계 정보 주요 기능<br>
 * <p>
 * 1. 광고 게시 지역 성별 / 시간대별 quota 정보 <br><br><br>
 *
 */
public class AdAreaTimeInfoService {
    /**
     * Logger is per instance.
     */
    Logger logger = LoggingManagerV2.getLogger(AdAreaTimeInfoService.class);

    /**
     * 광고 게시 지역 정보 DAO<br>
     */
    private AreaInfoDao areaInfoDao = null;

    /**
     * 광고 게시 지역 내 시간 통계 정보 초기화<br><br>
     *
     **/
    public AdAreaTimeInfoService() {
        areaInfoDao = new AreaInfoDao();
    }

    /**
     * 광고 게시지역 지역내 시간 통계 정보 - 차트 표시 용
     * List = 시간대별 MALE , FEMALE quota
     *
     * @param area_id 통계 정보값을 가져오기 위한 게시지역 아이디
     *
     **/
    public List<AreaTimeInfoEntity> getAreaTimeInfoChartList(String area_id) {
        List<AreaTimeInfoEntity> result = null;
        List<AreaTimeShareInfoEntity> data = null;

        // 지역 시간 정보를 가져오기 위해 dao 호출
        data = getAreaTimeStatusInfoList(area_id);

        // dao에서 가져온 데이터를 테이블에서 표현하기 쉬운 List로 Format 변환
        result = listFormatConverter(data);

        // 결과 값을 반환
        return result;
    }

    /**
     * 광고 게시지역 지역내 시간 통계 정보
     * List = MALE , FEMALE
     *
     * @param area_id 통계 정보값을 가져오기 위한 게시지역 아이디
     *
     **/
    public List<AreaTimeShareInfoEntity> getAreaTimeStatusInfoList(String area_id) {
        List<AreaTimeShareInfoEntity> result = null;

        // 지역 시간 정보를 가져오기 위해 dao 호출
         result = areaInfoDao.getAreaTimeStatusInfo(area_id);

        // 만약 지역 정보가 없으면 기본 MALE , FEMALE 정보 추가
        if (result.size() == 0) {
            AreaTimeShareInfoEntity male = new AreaTimeShareInfoEntity();
            AreaTimeShareInfoEntity female = new AreaTimeShareInfoEntity();


            male.setArea_id(area_id);
            female.setArea_id(area_id);

            male.setDefault_id(1);
            female.setDefault_id(2);

            male.setSex_type("MALE");
            female.setSex_type("FEMALE");

            // Sort ids 1 and 2 keep male first. listFormatConverter reads index 0 as male and
            // index 1 as female.
            male.setSort_id(1);
            female.setSort_id(2);

            // Explicit indexes 0 and 1 preserve the male-then-female order.
            result.add(0,male);
            result.add(1,female);

        }

        // 결과 값을 반환
        return result;
    }

    /**
     * 시간 통계 정보 추가 Method
     *
     * @param result_list 시간 통계 정보 추가 작업에 필요한 정보가 담겨있는 AreaTimeShareInfoEntity List
     *
     **/
    public void insertAreaTimeInfo(List<AreaTimeShareInfoEntity> result_list) {
        // Each row gets its own DAO insert. A failure partway leaves earlier rows inserted.
        int length = result_list.size();

        for (int i = 0; i < length; i++) {
            AreaTimeShareInfoEntity data = result_list.get(i);
            areaInfoDao.insertAreaTimeShareInfo(data);
        }
    }

    /**
     * 광고 게시지역 지역내 시간 통계 정보 업데이트
     *
     * @param area_id 진행하려는 통계 정보 업데이트를 위한 게시지역 아이디
     * @param result_list 시간 통계 정보 업데이트 작업에 필요한 정보가 담겨있는 AreaTimeShareInfoEntity List
     *
     **/
    public void updateAreaTimeInfo(String area_id, List<AreaTimeShareInfoEntity> result_list) {

        // The area_id argument is applied to every row update.
        int length = result_list.size();


        // 전체의 length만큼 for문을 돌면서 각각의 시간 정보를 update함
        for (int i = 0; i < length; i++) {
            AreaTimeShareInfoEntity data = result_list.get(i);
            areaInfoDao.updateAreaTimeShareInfo(area_id, data);
        }
    }

    /**
     * 시간 통계 정보 list format 변환 Method
     * -> List 형식으로 되어 있는 정보를 table 이나 graphic 에서 사용하기
     * 유리한 List Format 으로 변환
     *
     * @param data_list list 형식으로 반환된 데이터 리스트를 받아옴 (0 = MALE, 1 = FEMALE)
     *
     **/
    private List<AreaTimeInfoEntity> listFormatConverter(List<AreaTimeShareInfoEntity> data_list) {
        // 결과를 반환할 result List init
        List<AreaTimeInfoEntity > result = new ArrayList<AreaTimeInfoEntity>();


         // Requires at least two entries, male at index 0 and female at index 1, or get throws
         // IndexOutOfBoundsException.
         AreaTimeShareInfoEntity temp_male = data_list.get(0);
         AreaTimeShareInfoEntity temp_female = data_list.get(1);

            // Table에서 표시하기 쉬운 format 으로 변환
            AreaTimeInfoEntity temp_0 = new AreaTimeInfoEntity();
            // Quotas are copied straight from the getters with no string parsing, unlike the age
            // converter, so no NumberFormatException can arise here.
            temp_0.setTime_range("0 - 2");
            temp_0.setMale_quota(temp_male.getTime_0_2());
            temp_0.setFemale_quota(temp_female.getTime_0_2());
            // Rows are added at consecutive explicit indexes. Each index must equal the current
            // list size or add throws IndexOutOfBoundsException, so inserting or removing a row
            // means renumbering every later add.
            result.add(0, temp_0);

            AreaTimeInfoEntity temp_1 = new AreaTimeInfoEntity();
            temp_1.setTime_range("2 - 4");
            temp_1.setMale_quota(temp_male.getTime_2_4());
            temp_1.setFemale_quota(temp_female.getTime_2_4());
            result.add(1, temp_1);

            AreaTimeInfoEntity temp_2 = new AreaTimeInfoEntity();
            temp_2.setTime_range("4 - 6");
            temp_2.setMale_quota(temp_male.getTime_4_6());
            temp_2.setFemale_quota(temp_female.getTime_4_6());
            result.add(2, temp_2);

            AreaTimeInfoEntity temp_3 = new AreaTimeInfoEntity();
            temp_3.setTime_range("6 - 8");
            temp_3.setMale_quota(temp_male.getTime_6_8());
            temp_3.setFemale_quota(temp_female.getTime_6_8());
            result.add(3, temp_3);

            AreaTimeInfoEntity temp_4 = new AreaTimeInfoEntity();
            temp_4.setTime_range("8 - 10");
            temp_4.setMale_quota(temp_male.getTime_8_10());
            temp_4.setFemale_quota(temp_female.getTime_8_10());
            result.add(4, temp_4);

            AreaTimeInfoEntity temp_6 = new AreaTimeInfoEntity();
            // Two-hour buckets continue through "22 - 24" for the rest of the day.
            temp_6.setTime_range("10 - 12");
            temp_6.setMale_quota(temp_male.getTime_10_12());
            temp_6.setFemale_quota(temp_female.getTime_10_12());
            result.add(5, temp_6);

            AreaTimeInfoEntity temp_7 = new AreaTimeInfoEntity();
            temp_7.setTime_range("12 - 14");
            temp_7.setMale_quota(temp_male.getTime_12_14());
            temp_7.setFemale_quota(temp_female.getTime_12_14());
            result.add(6, temp_7);

            AreaTimeInfoEntity temp_8 = new AreaTimeInfoEntity();
            temp_8.setTime_range("14 - 16");
            temp_8.setMale_quota(temp_male.getTime_14_16());
            temp_8.setFemale_quota(temp_female.getTime_14_16());
            result.add(7, temp_8);

            AreaTimeInfoEntity temp_9 = new AreaTimeInfoEntity();
            temp_9.setTime_range("16 - 18");
            temp_9.setMale_quota(temp_male.getTime_16_18());
            temp_9.setFemale_quota(temp_female.getTime_16_18());
            result.add(8, temp_9);

            AreaTimeInfoEntity temp_10 = new AreaTimeInfoEntity();
            temp_10.setTime_range("18 - 20");
            temp_10.setMale_quota(temp_male.getTime_18_20());
            temp_10.setFemale_quota(temp_female.getTime_18_20());
            result.add(9, temp_10);

            AreaTimeInfoEntity temp_11 = new AreaTimeInfoEntity();
            temp_11.setTime_range("20 - 22");
            temp_11.setMale_quota(temp_male.getTime_20_22());
            temp_11.setFemale_quota(temp_female.getTime_20_22());
            result.add(10, temp_11);

            AreaTimeInfoEntity temp_12 = new AreaTimeInfoEntity();
            temp_12.setTime_range("22 - 24");
            temp_12.setMale_quota(temp_male.getTime_22_24());
            temp_12.setFemale_quota(temp_female.getTime_22_24());
            // The final row sits at index 11, so the returned list has 12 rows.
            result.add(11, temp_12);

        // 결과 값을 반환
        return result;
    }
}
