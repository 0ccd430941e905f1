/*
 * Declares the working-session side of scheduling. It covers creating a new or ad ProgramEntity;
 * reading, storing, checking and removing one by session id; adding channels and frames to it;
 * loading a stored program into session data; and saving or updating programs from string-valued
 * request parameters.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public interface ScheduleManager {

    /**
     * Interface fields are implicitly public static final. This compile-time String constant is
     * copied into each caller's compiled code, so a changed value only reaches callers that are
     * recompiled.
     */
    public static final String PROGRAM_SCHEDULE_MEMORY = "program";

    /**
     * getScheudle and setScheudle are keyed by sessionId. The misspelled names are the declared
     * API and must be called exactly as written.
     */
    public ProgramEntity getScheudle(String sessionId) throws Exception;

    public void setScheudle(String sessionId, ProgramEntity programEntity) throws Exception;

    /**
     * Declares no checked exception, unlike the session getters and setters. The ad variant adds
     * int randomCategory and maxAdTrigger.
     */
    public ProgramEntity newScheudle(String programId, float version, String programName, String deviceType, String deviceVersion, Locale locale);

    public ProgramEntity newADScheudle(String programId, float version, String programName, String deviceType, int randomCategory, int maxAdTrigger, Locale locale);

    public boolean checkSessionId(String sessionId);

    public ProgramEntity updateSchedule(ProgramEntity programEntity, String orgId) throws Exception;

    public void removeSchedule(String sessionId) throws Exception;

    public ContentsScheduleEntity contentScheduleInit(String scheduleType, ContentsScheduleEntity contentsScheduleEntity);

    /**
     * Takes both oldSessionId and newSessionId, plus an insertion-ordered LinkedHashMap for the
     * data.
     */
    public void loadProgram(long orgId, String programId, LinkedHashMap<String, Object> data, String oldSessionId, String newSessionId) throws Exception;

    public void simpleLoadProgram(LinkedHashMap<String, Object> data, String oldSessionId, String newSessionId) throws Exception;

    /**
     * Flags such as createNewSession arrive as Strings, not booleans. saveProgram likewise takes
     * saveNew and isDefaultProgarm as Strings.
     */
    public boolean updateProgram(String programId, String orgId, String programName, String deviceType, String deviceVersion, String deviceGroupList, Map paramMap, String scheduleDataInform, String newScheduleList, String ruleContentList, String createNewSession, String locale, String orgLocale) throws Exception;

    public boolean updateProgram(ProgramEntity programData, String orgId, String newSessionId) throws Exception;

    public boolean saveProgram(String programId, String orgId, String programName, String locale, String deviceName, String deviceType, Map paramMap, String deviceVersion, String scheduleDataInform, String siHdConf, String saveNew, String isDefaultProgarm, String templateId, String orgLocale, String sessionId) throws Exception;

    public boolean saveAdProgram(String programId, String orgId, String programName, String locale, String deviceName, String deviceType, Map paramMap, String deviceVersion, String scheduleDataInform) throws Exception;

    public boolean updateADProgram(String programId, String orgId, String programName, String locale, String deviceName, String deviceType, Map paramMap, String deviceVersion, String scheduleDataInform) throws Exception;

    /**
     * Neither addChannel nor newFrame declares checked exceptions. Frame geometry is given as
     * double x, y, width and height.
     */
    public ChannelEntity addChannel(String sessionId, int channelNo, String channelName);

    public FrameEntity newFrame(String orgId, String sessionId, String frameId, int channelNo, int frameNo, int lineData, boolean isDefaultFrame, double x, double y, double frameWidth, double frameHeight, String orgLang);

    public boolean checkProgramPermission(String orgId, String programId);

    public void checkVWLforOldVersion() throws Exception;

    public void updateProgramTypeFromLFD(String orgId) throws Exception;

    public int getCountProgram(String orgId) throws Exception;

}
