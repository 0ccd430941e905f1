package com.samsung.magicinfo.framework.device.ruleProcessing.ruleprocessor;

import com.samsung.common.utils.SecurityUtils;
import com.samsung.wsrm.schemas.processrule.RulelistDocument;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class RuleProcessor {

    /**
     * A marker file in the system temp dir. Its presence tells updateRule to reload every
     * container, so a reload can be signalled across instances.
     */
    private static final String IS_RULE_UPDATE_TEMP_FILE_PATH = System.getProperty("java.io.tmpdir")
        + File.separator + "wsrm_is_rule_update.tmp";

    // for singleton
    private static volatile RuleProcessor instance;

    /**
     * Static containers are keyed by MAP_KEY, which is looked up as a device model ID, with
     * "Default" as the fallback.
     */
    private static volatile HashMap processRuleContainer = new HashMap();

    private static volatile HashMap createRuleContainer = new HashMap();

    /**
     * 
     * @throws Exception
     */
    private RuleProcessor() throws Exception {

        RuleFileLoader ruleFileLoader = new RuleFileLoader();
        try {
            ruleFileLoader.createLoad(createRuleContainer);
            ruleFileLoader.processLoad(processRuleContainer);

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Rule Processor 객체를 생성한다.
     * 
     * @return 싱글톤 객체
     * @throws Exception
     */
    public static RuleProcessor getInstance() throws Exception {
        // Double-checked locking. The volatile field keeps other threads from seeing a partly
        // constructed instance. If the constructor throws, instance stays null and the next call
        // retries.
        if (instance == null) {
            synchronized (RuleProcessor.class) {
                if (instance == null) {
                    instance = new RuleProcessor();
                }
            }
        }
        return instance;
    }

    /**
     * <code>RuleProcessor</code> 객체를 갱신한다.
     * 
     * @throws Exception
     */
    public void updateRuleContainer() throws Exception {
        System.out.println("=================================================");
        System.out.println("룰 파일 다시 재 로딩 시작 ");
        System.out.println("=================================================");
        // The containers are replaced only after loading succeeds, so if loading fails the
        // previous containers stay in use until the next reload.
        HashMap newProcessRuleContainer = new HashMap();
        HashMap newCreateRuleContainer = new HashMap();
        RuleFileLoader ruleFileLoader = new RuleFileLoader();
        try {
            ruleFileLoader.createLoad(newCreateRuleContainer);
            ruleFileLoader.processLoad(newProcessRuleContainer);
            processRuleContainer = newProcessRuleContainer;
            createRuleContainer = newCreateRuleContainer;

        } catch (Exception e) {

            throw e;
        }

        System.out.println("=================================================");
        System.out.println("룰 파일 다시 재 로딩 끝 ");
        System.out.println("=================================================");

        try {
            // Creates the marker after reloading, so the next getProcessingRule or getCreateRule
            // call reloads all rules again and deletes the marker. Failure to create it is
            // ignored.
            File file = SecurityUtils.getSafeFile(IS_RULE_UPDATE_TEMP_FILE_PATH);
            file.createNewFile();
        } catch (IOException e) {
            // ignore
        }
    }

    /**
     * <code>ProcessingRule</code> 객체를 파싱한다.
     * 
     * @param deviceModelID 장치 모델 ID
     * @param MO_PATH MO_PATH 값
     * @return <code>ProcessingRuleObject</code>
     */
    public RuleObject getProcessingRule(String deviceModelID, String MO_PATH) {

        // 룰 업데이트가 필요한지 체크한다.
        updateRule();

        RulelistDocument rulelistDocument = (RulelistDocument)processRuleContainer.get(deviceModelID);

        // 특정 모델별 Rule이 없으면 기본 Rule을 사용한다.
        if (null == rulelistDocument) {
            // If neither the model nor "Default" exists, null is passed on, and parsing in the
            // constructor then fails with a NullPointerException.
            rulelistDocument = (RulelistDocument)processRuleContainer.get("Default");
        }
        RuleObject ruleObject = new ProcessingRuleObject(MO_PATH, rulelistDocument);

        return ruleObject;
    }

    /**
     * <code>CreateRuleList</code> 객체를 파싱한다.
     * 
     * @param deviceModelID
     * @param MO_PATH
     * @return <code>CreateRuleObject</code>
     */
    public RuleObject getCreateRule(String deviceModelID, String MO_PATH) {
        // 룰 업데이트가 필요한지 체크한다.
        updateRule();

        com.samsung.wsrm.schemas.createrule.RulelistDocument rulelistDocument = (com.samsung.wsrm.schemas.createrule.RulelistDocument)createRuleContainer.get(deviceModelID);

        // 특정 모델별 Rule이 없으면 기본 Rule을 사용한다.
        if (null == rulelistDocument) {
            rulelistDocument = (com.samsung.wsrm.schemas.createrule.RulelistDocument)createRuleContainer.get("Default");
        }

        RuleObject ruleObject = new CreateRuleObject(MO_PATH, rulelistDocument);

        return ruleObject;
    }

    /**
     * Runs on every rule lookup. Any load failure is swallowed, and the marker is then not
     * deleted, so the next lookup retries. A failure part way leaves the previous containers.
     */
    private void updateRule() {
        try {
            File file = SecurityUtils.getSafeFile(IS_RULE_UPDATE_TEMP_FILE_PATH);
            
            if (file.exists()) {
                HashMap newProcessRuleContainer = new HashMap();
                HashMap newCreateRuleContainer = new HashMap();
                RuleFileLoader ruleFileLoader = new RuleFileLoader();
                ruleFileLoader.createLoad(newCreateRuleContainer);
                ruleFileLoader.processLoad(newProcessRuleContainer);
                processRuleContainer = newProcessRuleContainer;
                createRuleContainer = newCreateRuleContainer;

                // 중복 로딩을 방지하기 위해 임시파일 삭제
                file.delete();
            }
        } catch (Exception e) {
            //ignore
        }
    }
}
