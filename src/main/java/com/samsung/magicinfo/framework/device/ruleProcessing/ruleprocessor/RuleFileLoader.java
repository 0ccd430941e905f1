/*
 * Reads alarm rule rows from AlarmRuleDao, builds a file path under the UPLOAD_HOME setting for
 * each row, parses that XML file with XMLBeans, and stores the document in the caller's map under
 * the row's MAP_KEY. processLoad handles processing rules and createLoad handles event creation
 * rules; each fills only the map passed to it. A failure stops the loop, and entries already put
 * in the map stay there. When two rows share a MAP_KEY, the later row replaces the earlier one.
 */
package com.samsung.magicinfo.framework.device.ruleProcessing.ruleprocessor;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.alarmRule.dao.AlarmRuleDao;
import com.samsung.wsrm.schemas.processrule.RulelistDocument;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlException;

/**
 * PROVISIONING rule files loader
 * 
 */
public class RuleFileLoader {

    Logger logger = LoggingManagerV2.getLogger(RuleFileLoader.class);

    /**
     * Processing 타입의 RULE File(xml)의 로딩한다.
     * 
     * @param processRuleFileContainer
     * @throws Exception
     */
    public void processLoad(HashMap processRuleFileContainer) throws Exception {
        AlarmRuleDao alarmRuleInfoDAO = new AlarmRuleDao();

        /** Processing 타입 룰 */
        ArrayList resultSetList = null;
        try {
            // DAO errors are logged and rethrown, so no file is read when the rule list can't be
            // fetched.
            resultSetList = (ArrayList)alarmRuleInfoDAO.getMemoryProcessAlarmRule();
        } catch (Exception e) {
            logger.error("", e);
            throw e;
        }

        String contents_home = null;
        Map resultMap = null;
        String mapKey = null;
        String filePath = null;
        String absPath = null;
        for (int i = 0; i < resultSetList.size(); i++) {

            resultMap = (Map)resultSetList.get(i);
            mapKey = (String)resultMap.get("MAP_KEY");
            contents_home = CommonConfig.getConfig().getProperty("UPLOAD_HOME");
            filePath = (String)resultMap.get("FILE_PATH");
            // A relative path gets a leading separator so it joins cleanly to the home directory:
            // with home "/data", "rules/a.xml" becomes "/data/rules/a.xml" on Unix. A null
            // FILE_PATH skips this step.
            if (null != filePath) {
                if (!filePath.startsWith("/") && !filePath.startsWith("\\")) {
                    filePath = File.separator + filePath;
                }
            }

            // No separator is added here; the step above supplies it.
            absPath = contents_home + filePath;

            logger.debug("============================================");
            logger.debug("처리룰 메모리 로딩 " + mapKey + " / " + absPath);
            logger.debug("============================================");

            // Any parse failure propagates and ends the loop, so later rows are not loaded.
            mapRuleToModel(mapKey, absPath, processRuleFileContainer);
        }

    }

    /**
     * 조건 처리 룰 파일을 읽어 Processing 모델 객체와 매핑한다.
     * 
     * @param mapKey 매핑 키값
     * @param filePath 룰이 위치한 경로
     * @param ruleFileContainer 룰 컨테이너
     * @throws Exception
     */
    private void mapRuleToModel(String mapKey, String filePath, HashMap ruleFileContainer) throws Exception {
        File ruleFile = SecurityUtils.getSafeFile(filePath);

        RulelistDocument ruleListDocument = null;
        try {
            // IOException means the file can't be read and XmlException means its content is not
            // valid for the schema; both are logged and rethrown.
            ruleListDocument = RulelistDocument.Factory.parse(ruleFile);

        } catch (IOException e) {
            logger.error("", e);
            throw e;
        } catch (XmlException e) {
        	logger.error("", e);
            throw e;
        }

        // Replaces any document already stored under the same key.
        ruleFileContainer.put(mapKey, ruleListDocument);
    }

    /**
     * 이벤트 생성 룰 파일들을 읽는다.
     * 
     * @param createRuleFileContainer 룰이 저장되는 컨테이너
     * @throws Exception
     */
    public void createLoad(HashMap createRuleFileContainer) throws Exception {
        AlarmRuleDao alarmRuleInfoDAO = new AlarmRuleDao();

        /** Create RULE List */
        ArrayList resultSetList = null;
        try {
            resultSetList = (ArrayList)alarmRuleInfoDAO.getMemoryCreateAlarmRule();
        } catch (Exception e) {
            logger.error("", e);
            throw e;
        }

        String contents_home = null;
        Map resultMap = null;
        String mapKey = null;
        String filePath = null;
        String absPath = null;
        Long rule_id = null;

        for (int i = 0; i < resultSetList.size(); i++) {

            resultMap = (Map)resultSetList.get(i);
            mapKey = (String)resultMap.get("MAP_KEY");
            contents_home = CommonConfig.getConfig().getProperty("UPLOAD_HOME");
            filePath = (String)resultMap.get("FILE_PATH");
            // This method joins paths the other way round: it strips one leading separator and
            // then adds File.separatorChar, so "/rules/b.xml" with home "/data" also gives
            // "/data/rules/b.xml". Only one character is stripped, so "//x" keeps one slash.
            if (null != filePath)
                if (filePath.startsWith("/") || filePath.startsWith("\\"))
                    filePath = filePath.substring(1, filePath.length());
            absPath = contents_home + File.separatorChar + filePath;
            // The cast fails with ClassCastException if RULE_ID is not a Long; the value is only
            // printed.
            rule_id = (Long)resultMap.get("RULE_ID");

            System.out.println("RULE_SEQ : " + rule_id);

            logger.debug("============================================");
            logger.debug("발생룰 메모리 로딩 " + mapKey + " / " + absPath);
            logger.debug("============================================");

            try {
                mapCreateRuleToModel(mapKey, absPath, createRuleFileContainer);
            } catch (Exception e) {
                // The exception is rethrown unchanged, so rows after the failing one are not
                // loaded.
                throw e;
            }
        }

    }

    /**
     * 이벤트 생성 룰 파일을 읽어 CreateRule 모델 객체와 매핑한다.
     * 
     * @param mapKey 매핑 키값
     * @param filePath 이벤트 정보가 위치한 경로
     * @param ruleFileContainer 이벤트 컨테이너
     * @throws Exception
     */
    private void mapCreateRuleToModel(String mapKey, String filePath, HashMap ruleFileContainer) throws Exception {
        System.out.println("filePath = " + filePath);
        File ruleFile = SecurityUtils.getSafeFile(filePath);

        com.samsung.wsrm.schemas.createrule.RulelistDocument ruleListDocument = null;
        try {
            // The fully qualified name is needed because the processrule RulelistDocument is
            // imported under the same simple name.
            ruleListDocument = com.samsung.wsrm.schemas.createrule.RulelistDocument.Factory.parse(ruleFile);

        } catch (IOException e) {
            logger.error("", e);
            throw e;
        } catch (XmlException e) {
            logger.error("", e);
            throw e;
        }

        // Documents in this map are later cast to the createrule type, so processing documents
        // must not be put into it.
        ruleFileContainer.put(mapKey, ruleListDocument);
    }
}
