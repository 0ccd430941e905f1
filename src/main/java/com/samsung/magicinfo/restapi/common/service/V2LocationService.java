package com.samsung.magicinfo.restapi.common.service;

import java.util.List;
import java.util.Map;

/**
 * Resolves the dated privacy policy folders kept on disk for each supported country key.
 */
public interface V2LocationService {
    
    /**
     * 국가 코드별 약관 날짜 목록 조회
     */
    Map<String, Object> getDatesByCountry(String countryCode);
    
    /**
     * 국가코드에 해당하는 폴더의 일자 리스트 조회
     */
    List<String> getDatesFromFileSystem(String countryCode);
    
    /**
     * 국가코드에 해당하는 폴더 패턴 매칭
     */
    String findCountryFolder(String countryCode);
}
