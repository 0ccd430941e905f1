/*
 * Resolves a country code to a matching folder under the privacy-policy base directory and lists
 * that folder's date-named subdirectories in sorted order. getDatesByCountry wraps the result of
 * getDatesFromFileSystem in a map. getDatesFromFileSystem first calls findCountryFolder to map the
 * code to a folder name through a regex table, then scans that folder. The base directory comes
 * from the CONTENTS_HOME setting, with a fixed Windows path as fallback. Exceptions are caught and
 * turned into null or the shared empty list.
 */
package com.samsung.magicinfo.restapi.common.service;

import com.samsung.common.config.CommonConfig;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class V2LocationServiceImpl implements V2LocationService {

    // Static 상수
    private static final List<String> EMPTY_DATES = new ArrayList<>();
    
    // 국가별 폴더 패턴
    private static final Map<String, String> COUNTRY_FOLDER_PATTERNS = new HashMap<String, String>() {{
        put("US", ".*_US");
        put("EU", ".*_EU");
        put("Korea", ".*_Korea");
        put("China", ".*_China");
        put("Vietnam", ".*_Vietnam");
        put("Others", ".*_Others");
    }};

    /**
     * 개인정보 처리방침 기본 경로 조회
     */
    private String getPrivacyPolicyBasePath() {
        // Forward slashes in CONTENTS_HOME become the platform separator, so "D:/data" on Windows
        // yields "D:\data\privacy_policy"; a blank value or any exception falls back to the fixed
        // path.
        try {
            String contentsHome = CommonConfig.get("CONTENTS_HOME");
            if (StringUtils.isBlank(contentsHome)) {
                return "C:\\MagicInfo Premium\\runtime\\upload\\privacy_policy";
            }
            return contentsHome.replace('/', File.separatorChar) + File.separator + "privacy_policy";
        } catch (Exception e) {
            return "C:\\MagicInfo Premium\\runtime\\upload\\privacy_policy";
        }
    }
    
    /**
     * 국가 코드별 날짜 목록 조회 결과 반환
     */
    @Override
    public Map<String, Object> getDatesByCountry(String countryCode) {
       
        List<String> dates = getDatesFromFileSystem(countryCode);
        
        Map<String, Object> data = new HashMap<>();
        // The "result" value is "success" even when the dates list is empty.
        data.put("countryCode", countryCode);
        data.put("dates", dates);
        data.put("result", "success");
               
        return data;
    }
    
    /**
     * 국가 폴더 하위의 날짜 형식(yyyy-MM-dd) 폴더 목록을 정렬하여 조회
     */
    @Override
    public List<String> getDatesFromFileSystem(String countryCode) {
        
        try {
            // Null here covers an unknown code, a missing base directory and a code with no
            // matching folder.
            String countryFolder = findCountryFolder(countryCode);
            if (countryFolder == null) {
                return EMPTY_DATES;
            }
            
            String countryPath = getPrivacyPolicyBasePath() + File.separator + countryFolder;
            Path path = Paths.get(countryPath);
            
            if (Files.exists(path) && Files.isDirectory(path)) {
                try (Stream<Path> paths = Files.list(path)) {
                    // Names must be four, two and two digits joined by hyphens; with this
                    // fixed-width form, a plain string sort also gives chronological order.
                    List<String> dates = paths
                            .filter(Files::isDirectory)
                            .map(Path::getFileName)
                            .map(Path::toString)
                            .filter(date -> date.matches("\\d{4}-\\d{2}-\\d{2}"))
                            .sorted()
                            .collect(Collectors.toList());
                    
                    return dates.isEmpty() ? EMPTY_DATES : dates;
                }
            }
            
        } catch (Exception e) {
           
        }
        
        
        // Reached when the country path is not a directory or when an exception was swallowed
        // above.
        return EMPTY_DATES;
    }
    
    /**
     * 국가코드에 해당하는 폴더를 파일시스템에서 검색하여 찾기
     */
    @Override
    public String findCountryFolder(String countryCode) {
        
        try {
            
            Path basePath = Paths.get(getPrivacyPolicyBasePath());
            
            if (!Files.exists(basePath) || !Files.isDirectory(basePath)) {
                
                return null;
            }
            
            String pattern = COUNTRY_FOLDER_PATTERNS.get(countryCode);
            if (pattern == null) {
                
                return null;
            }
            
            // Files.list does not guarantee an order, so if several folders match, findFirst
            // returns whichever comes first in the listing.
            try (Stream<Path> paths = Files.list(basePath)) {
                Optional<String> folder = paths
                        .filter(Files::isDirectory)
                        .map(Path::getFileName)
                        .map(Path::toString)
                        .filter(folderName -> folderName.matches(pattern))
                        .findFirst();
                
                if (folder.isPresent()) {
                    return folder.get();
                }
            }
            
        } catch (Exception e) {
           
        }
        
       
        return null;
    }
}
