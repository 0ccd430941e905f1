/*
 * Gathers the fixed codes the scheduler uses for program and schedule types, repeat rules, log
 * events, channel limits, player modes, trigger kinds and download status. Several two-character
 * codes repeat across groups. For example, "00" is both a program type and a schedule type, so a
 * value only has meaning together with the field it belongs to. The one method exposes two of the
 * repeat-type codes through a map.
 */
package com.samsung.magicinfo.framework.scheduler.constants;

import java.util.HashMap;
import java.util.Map;

public class ScheduleConstants {
    public final static String LFD_PROGRAM_TYPE = "00";
    public final static String VIDEOWALL_PROGRAM_TYPE = "01";

    public final static String CONTENT_SCHEDULE_TYPE = "00";
    public final static String PANELOFF_SCHEDULE_TYPE = "01";
	public final static String ZEROFRAME_SCHEDULE_TYPE = "02";
	public final static String HWCONTROL_SCHEDULE_TYPE = "03";
	public final static String HWCONTROL_SCH_CHANNEL_TYPE = "04";
	
	public final static String EVENT_SCHEDULE_TYPE = "EVENTSCHEDULE";

	public final static String REPEAT_TYPE_ONCE = "once";
	public final static String REPEAT_TYPE_DAILY = "daily";
	public final static String REPEAT_TYPE_WEEKLY = "weekly";
	public final static String REPEAT_TYPE_MONTHLY = "monthly";
	
	public final static String REPEAT_TYPE_DAYOFMONTH = "day_of_month";
	public final static String REPEAT_TYPE_DAYOFWEEK = "day_of_week";
	public final static String REPEAT_TYPE_PERIOD = "period";
	
	public final static String LOG_EVENT_TYPE_CREATE = "create";
	public final static String LOG_EVENT_TYPE_MODIFY = "modify";
	public final static String LOG_EVENT_TYPE_DELETE = "delete";


	public final static String LOG_PROGRAM_CREATE = "00";
	public final static String LOG_PROGRAM_EDIT = "01";
	public final static String LOG_PROGRAM_DELETE = "02";
	public final static String LOG_CONTENT_SCHEDULE_EDIT = "03";
	
	public final static String LOG_PROGRAM_DELETE_PERMANENTLY = "04";
	public static final String EVENT_NAME_CONTENT_SCHEDULE_RESTORE = "Content Schedule Restore";
	public final static String LOG_PROGRAM_AUTO_TRIGGER = "05";

	/**
	 * Fallback channel number. ChannelInfoDao.getFirstChannelNo returns it when a program has no
	 * channel rows.
	 */
	public final static int DEFAULT_CHANNEL_NO = 1;
	public final static int MAX_CHANNEL_NO = 99;
	public final static String PLAYER_MODE_SINGLE = "single";
    public final static String PLAYER_MODE_VWL = "vwl";
    public final static String DEFAULT_CHANNEL_NAME = "Channel";
    public final static String DEFAULT_PROGRAM_NAME = "Default Program";
    public final static int CONTENT_TRIGGER_SCHEDULE = 1;
    public final static int PLAYLIST_TRIGGER_SCHEDULE = 2;
    public final static int CONTENT_PLAYLIST_TRIGGER_SCHEDULE = 3;
    public final static String DOWNLOAD_STATUS_BY_DEVICE = "DOWNLOAD_STATUS_BY_DEVICE";
    public final static String INIT_DOWNLOAD_FROM_DOWNLOAD_ACTIVITY = "INIT_DOWNLOAD_FROM_DOWNLOAD_ACTIVITY";
    public final static String INIT_DOWNLOAD_FROM_NEW_OR_EDIT_SCHEDULE = "INIT_DOWNLOAD_FROM_NEW_OR_EDIT_SCHEDULE";
    public final static String INIT_DOWNLOAD_FROM_RE_PUBLISH = "INIT_DOWNLOAD_FROM_RE_PUBLISH";
    public final static String DOWNLOAD_STATUS_WAITING = "WAITING";
    
    
    /**
     * Builds a new HashMap on every call, so a caller may add to or change it without affecting
     * other callers. Only the day-of-month and day-of-week repeat codes are included, each keyed
     * by its constant's own name; for example, "REPEAT_TYPE_DAYOFWEEK" maps to "day_of_week".
     */
    public static Map<String, Object> getConstantsMap(){
    	Map<String, Object> map = new HashMap<String, Object>();
    	map.put("REPEAT_TYPE_DAYOFMONTH", REPEAT_TYPE_DAYOFMONTH);
    	map.put("REPEAT_TYPE_DAYOFWEEK", REPEAT_TYPE_DAYOFWEEK);
    	return map;    	
    }
}
