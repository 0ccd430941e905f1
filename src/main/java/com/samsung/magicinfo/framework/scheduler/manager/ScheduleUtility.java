/*
 * Decides whether a program's schedule is sent to a device now, and expands content schedules into
 * concrete per-day time slots. deploySchedule loads the program through the "PREMIUM" schedule
 * DAO. It sends programs with no deploy time at once and holds back reservations that have a
 * repeat type. Other reservations go out only when checkDeployTime finds their time of day has
 * passed since the last deploy or edit. isScheduleExistsBetweenDates and
 * getEventRepeatDatesForPeriod share the same overlap tests on "yyyy-MM-dd" strings and the same
 * day-by-day Calendar walk; zeroPlus produces the two-digit fields that the stop check and the
 * output both rely on.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.scheduler.entity.CommonProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;

/**
 * Static entry points sit beside instance helpers; isScheduleExistsBetweenDates,
 * getEventRepeatDatesForPeriod, zeroPlus and daysBetween keep no fields, so any instance serves.
 */
public class ScheduleUtility {
	private static Logger logger = LoggingManagerV2
			.getLogger(ScheduleUtility.class);

	/**
	 * Same as the five-argument overload with an empty scheduler type, which only the
	 * instant-deploy path passes on to the DAO.
	 */
	public static void deploySchedule(String deviceId, String pId, long version,
			long activeProgramVersion) {
		deploySchedule(deviceId, pId, version, activeProgramVersion, "");
	}

	/**
	 * Nothing propagates to the caller: a NullPointerException from a null program or a
	 * NumberFormatException thrown out of checkDeployTime lands in the catch below, is logged, and
	 * nothing is sent.
	 */
	public static void deploySchedule(String deviceId, String pId, long version,
			long activeProgramVersion, String schedulerType) {
		try {
		    // When the factory yields null the method returns without logging anything.
		    ScheduleInterface scheduleInfo = DAOFactory.getScheduleInfoImpl("PREMIUM");
			if (scheduleInfo != null) {
				CommonProgramEntity programEntity = scheduleInfo.getProgram(pId);
				
				String deployTime = programEntity.getDeploy_time();
				
				// A deploy time that is null, empty or the literal text "null" takes the instant
				// path and is deployed right away.
				if(deployTime == null || deployTime.equals("") || deployTime.equalsIgnoreCase("null")) {
					// On this path the two versions are expected to match; a mismatch is only
					// logged at fatal level and the deploy still goes ahead.
					if(version != activeProgramVersion) {
						logger.fatal("[MagicInfo_Schedule]"+"[" + deviceId + "] "
								+ "Critical bug (infinitely repeated deploy) - " + "programVersion and activeProgramVersion is different in instant schedule pId : "
								+ pId
								+ " version : " + version
								+ " activeProgramVersion : " + activeProgramVersion);
					}
						
					logger.info("[MagicInfo_Schedule]"+"[" + deviceId + "] "
							+ "Deploy Content Schedule");
					scheduleInfo.deploySchedule(deviceId, pId, version, schedulerType);
				} else {
					// A reservation with any repeat type is never sent from here, only logged as
					// an error.
					if(programEntity.getReservation_repeat_type() != null && !programEntity.getReservation_repeat_type().equals("")) {
						logger.error("[MagicInfo_Schedule]"+"[" + deviceId +"] "
								+ "Do not send Schedule! reservation scheudle programId : " + programEntity.getProgram_id() + " reservation repeat type : " + programEntity.getReservation_repeat_type() + " reservation deploy time : " + programEntity.getDeploy_time());
						
					} else if(checkDeployTime(deployTime, programEntity.getLastdeploy_date(), programEntity.getModify_date())){
						// Reached only when checkDeployTime returns true; this three-argument DAO
						// call carries no scheduler type.
						logger.info("[MagicInfo_Schedule]"+"[" + deviceId + "] "
								+ "Deploy Content Schedule");
						
						scheduleInfo.deploySchedule(deviceId, pId, version);
					}
				}
			}
		} catch (Exception e) {
			logger.error("[MagicInfo_Schedule]"+"[" + deviceId + "] "
					+ "ScheduleUtility Exception!", e);
		}
	}
	
	/**
	 * check reserve deploy time
	 * @param strDeployTime
	 * @return boolean
	 */
	private static boolean checkDeployTime(String strDeployTime, Timestamp lastDeployDate, Timestamp modifyDate) {
		// Returns true when a reservation with deploy time "HH:mm:ss" is due. Both timestamps must
		// be non-null and the deploy time must split into exactly three parts, otherwise the
		// result is false. Every time is reduced to seconds since midnight, so only times of day
		// are compared, plus calendar-day differences from DateUtils.getDayDiff. A non-numeric
		// part of the deploy time throws NumberFormatException before the inner try, so it reaches
		// the caller's catch.
		boolean result = false;
		
		if(lastDeployDate != null && modifyDate != null) {
			String[] arrDeployTime = strDeployTime.split(":");
			// A value like "12:00" yields two parts and the method returns false.
			if(arrDeployTime != null && arrDeployTime.length == 3) {
				int deployTimeHour = Integer.parseInt(arrDeployTime[0]);
				int deployTimeMinutes = Integer.parseInt(arrDeployTime[1]);
				int deployTimeSeconds = Integer.parseInt(arrDeployTime[2]);
				
				// SimpleDateFormat formats in the JVM default time zone, so all three times below
				// are wall-clock times of that zone.
				SimpleDateFormat hoursFormat = new SimpleDateFormat("HH");
				SimpleDateFormat minutesFormat = new SimpleDateFormat("mm");
				SimpleDateFormat secondsFormat = new SimpleDateFormat("ss");
				
				int modifyDateHour = Integer.parseInt(hoursFormat.format(modifyDate));
				int modifyDateMinutes = Integer.parseInt(minutesFormat.format(modifyDate));
				int modifyDateSeconds = Integer.parseInt(secondsFormat.format(modifyDate));
				
				int lastDeployDateHour = Integer.parseInt(hoursFormat.format(lastDeployDate));
				int lastDeployDateMinutes = Integer.parseInt(minutesFormat.format(lastDeployDate));
				int lastDeployDateSeconds = Integer.parseInt(secondsFormat.format(lastDeployDate));
				
				Date currentDate = new Date(System.currentTimeMillis());
				int currentHours = Integer.parseInt(hoursFormat.format(currentDate));
				int currentMinutes = Integer.parseInt(minutesFormat.format(currentDate));
				int currentSeconds = Integer.parseInt(secondsFormat.format(currentDate));
				
				// Example: deploy time "02:30:00" gives 2*3600 + 30*60 = 9000; a current time of
				// 03:00:00 gives 10800, which passes the currentTime > deployTime test.
				int lastDeployTime = lastDeployDateHour*60*60 + lastDeployDateMinutes*60 + lastDeployDateSeconds;
				int deployTime = deployTimeHour*60*60 + deployTimeMinutes*60 + deployTimeSeconds;
				int currentTime = currentHours*60*60 + currentMinutes*60 + currentSeconds;
				int modifyTime = modifyDateHour*60*60 + modifyDateMinutes*60 + modifyDateSeconds;
				
				// These calendar-day strings feed DateUtils.getDayDiff, whose result is parsed as
				// an integer; any exception from that is caught below and leaves result false.
				String strModifyDate = DateUtils.timestamp2StringDate(modifyDate),
					   strLastDeployDate = DateUtils.timestamp2StringDate(lastDeployDate),
					   strCurrentDate = DateUtils.date2String(currentDate, "yyyy-MM-dd");
				
				try {
					// send when modify reservation -> reservation before deploy time
					if((lastDeployTime < deployTime) && (Integer.parseInt(DateUtils.getDayDiff(strModifyDate, strLastDeployDate, "yyyy-MM-dd")) >= 0) && (currentTime > deployTime) && (modifyTime < deployTime)) {
						result = true;
					} else if((lastDeployTime <= deployTime) && (Integer.parseInt(DateUtils.getDayDiff(strModifyDate, strLastDeployDate, "yyyy-MM-dd")) >= 0) && (currentTime > deployTime) && (Integer.parseInt(DateUtils.getDayDiff(strCurrentDate, strLastDeployDate, "yyyy-MM-dd")) > 0)) {
						result = true;
					} else {
						result = false;
					}
				} catch(NumberFormatException e) {
					logger.error("",e);
				} catch(Exception e) {
					logger.error("",e);
				}
			}
			return result;
		}
		return result;
	}

	/**
	 * Reports whether schedule cse plays on at least one day of the query range start_date to
	 * stop_date. Dates are "yyyy-MM-dd" strings, so compareToIgnoreCase orders them
	 * chronologically. "once" and "daily" always give true, and any other unlisted repeat type
	 * gives false.
	 */
	public boolean isScheduleExistsBetweenDates(String start_date, String stop_date, ContentsScheduleEntity cse) {
    	String sch_start_date = cse.getStart_date();
    	String sch_stop_date = cse.getStop_date();
    	String sch_repeat_type = cse.getRepeat_type();

    	boolean ret = false;   	
    	if(sch_repeat_type.equals("once")||sch_repeat_type.equals("daily")) 
    		ret = true;
    	else if(sch_repeat_type.equals("day_of_week")) {
    		String sch_weekdays = cse.getWeekdays();
    		// 해당기간과 겹치는 기간이면 요일을 검사한다.
    		String[] days = {"sun","mon", "tue", "wed", "thu", "fri", "sat"};
    		// Case A: the query starts inside the schedule and the schedule ends before the query
    		// does, so days from start_date to sch_stop_date are checked. Ranges matched by
    		// neither case A nor case B fall to the final else and return true without checking
    		// weekdays.
    		if(start_date.compareToIgnoreCase(sch_start_date)>= 0 &&  sch_stop_date.compareToIgnoreCase(start_date) >= 0 && sch_stop_date.compareToIgnoreCase(stop_date) < 0) {
    		String chk_start_date = start_date;
    		String chk_stop_date = sch_stop_date;
    		// getInstance keeps the current time of day; only year, month and date are replaced,
    		// which is all the walk and the stop check read.
    		Calendar cal = Calendar.getInstance();
    		cal.set(Calendar.YEAR, Integer.parseInt(chk_start_date.substring(0, 4)));
    		cal.set(Calendar.MONTH,Integer.parseInt(chk_start_date.substring(5, 7))-1);
    		cal.set(Calendar.DATE,Integer.parseInt(chk_start_date.substring(8, 10)));
    		// Seven steps reach every weekday once, and the walk also ends after the chk_stop_date
    		// day. Example: a range starting on a Friday with weekdays "mon,wed" matches on the
    		// fourth day, the Monday, if the range reaches it.
    		for(int j = 0; j < 7; j++) {
    			int d = cal.get(Calendar.DAY_OF_WEEK);
    			// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), hence the d-1 index into days.
    			String day = days[d-1];
				// The abbreviation only has to occur somewhere in the weekdays string.
				if(sch_weekdays.matches("(.*)"+day+"(.*)")) {
					ret = true;
					break;
				}
    			
				// The rebuilt "yyyy-MM-dd" must equal chk_stop_date exactly, which depends on
				// zeroPlus padding month and day to two digits.
				if ((cal.get(Calendar.YEAR)+"-"+zeroPlus(cal.get(Calendar.MONTH)+1)+"-"+zeroPlus(cal.get(Calendar.DATE))).equals(chk_stop_date)) break;
    			cal.add(Calendar.DATE, 1);
    		}
    		} else if (start_date.compareToIgnoreCase(sch_start_date)<0 && sch_start_date.compareToIgnoreCase(stop_date)<=0 && sch_stop_date.compareToIgnoreCase(stop_date) >=0) {
    		String chk_start_date = sch_start_date;
    		String chk_stop_date = stop_date;
    		Calendar cal = Calendar.getInstance();
    		cal.set(Calendar.YEAR, Integer.parseInt(chk_start_date.substring(0, 4)));
    		cal.set(Calendar.MONTH,Integer.parseInt(chk_start_date.substring(5, 7))-1);
    		cal.set(Calendar.DATE,Integer.parseInt(chk_start_date.substring(8, 10)));
    		for(int j = 0; j < 7; j++) {
    			int d = cal.get(Calendar.DAY_OF_WEEK);
    			String day = days[d-1];
				if(sch_weekdays.matches("(.*)"+day+"(.*)")) {
					ret = true;
					break;
				}
    			
				if ((cal.get(Calendar.YEAR)+"-"+zeroPlus(cal.get(Calendar.MONTH)+1)+"-"+zeroPlus(cal.get(Calendar.DATE))).equals(chk_stop_date)) break;
    			cal.add(Calendar.DATE, 1);
    		}
    		} else {
    		 ret = true;
    		}
    	} else if(sch_repeat_type.equals("day_of_month")) {
    		String sch_monthdays = cse.getMonthdays();
    		// 해당기간과 겹치는 기간이면 날짜를 검사한다.
    		if(start_date.compareToIgnoreCase(sch_start_date)>= 0 &&  sch_stop_date.compareToIgnoreCase(start_date) >= 0 && sch_stop_date.compareToIgnoreCase(stop_date) < 0) {
    		String chk_start_date = start_date;
    		String chk_stop_date = sch_stop_date;
    		Calendar cal = Calendar.getInstance();
    		cal.set(Calendar.YEAR, Integer.parseInt(chk_start_date.substring(0, 4)));
    		cal.set(Calendar.MONTH,Integer.parseInt(chk_start_date.substring(5, 7))-1);
    		cal.set(Calendar.DATE,Integer.parseInt(chk_start_date.substring(8, 10)));
    		// Up to 31 steps let every day-of-month number appear once.
    		for(int j = 0; j < 31; j++) {
    			// The day is matched as two digits, e.g. the 5th becomes "05", found as a
    			// substring of the monthdays string.
    			String date = zeroPlus(cal.get(Calendar.DATE));
				if(sch_monthdays.matches("(.*)"+date+"(.*)")) {
					ret = true;
					break;
				}
    			if ((cal.get(Calendar.YEAR)+"-"+zeroPlus(cal.get(Calendar.MONTH)+1)+"-"+zeroPlus(cal.get(Calendar.DATE))).equals(chk_stop_date)) break;
    			cal.add(Calendar.DATE, 1);
    		}
    		
    		} else if (start_date.compareToIgnoreCase(sch_start_date)<0 && sch_start_date.compareToIgnoreCase(stop_date)<=0 && sch_stop_date.compareToIgnoreCase(stop_date) >=0) {
    		String chk_start_date = sch_start_date;
    		String chk_stop_date = stop_date;
    		Calendar cal = Calendar.getInstance();
    		cal.set(Calendar.YEAR, Integer.parseInt(chk_start_date.substring(0, 4)));
    		cal.set(Calendar.MONTH,Integer.parseInt(chk_start_date.substring(5, 7))-1);
    		cal.set(Calendar.DATE,Integer.parseInt(chk_start_date.substring(8, 10)));
    		for(int j = 0; j < 31; j++) {
    			String date = zeroPlus(cal.get(Calendar.DATE));
				if(sch_monthdays.matches("(.*)"+date+"(.*)")) {
					ret = true;
					break;
				}
    			if ((cal.get(Calendar.YEAR)+"-"+zeroPlus(cal.get(Calendar.MONTH)+1)+"-"+zeroPlus(cal.get(Calendar.DATE))).equals(chk_stop_date)) break;
    			cal.add(Calendar.DATE, 1);
    		}
    		
    		} else {
    		 ret = true;
    		}
    	}
    	return ret;	
    }
    
    
    /**
     * Returns the event's slots in the view window as "yyyyMMddHHmmss,yyyyMMddHHmmss" pairs joined
     * by "|", one pair per matching day, with the end stamp on the same date as the start. The
     * empty string comes back for an unlisted repeat type, a range matching none of the overlap
     * cases, or a "once" schedule whose start and stop dates differ.
     */
    public String getEventRepeatDatesForPeriod(String viewflag, String start_date, String stop_date, ContentsScheduleEntity cse) {
    	String sch_start_date = cse.getStart_date();
    	String sch_stop_date = cse.getStop_date();
    	String sch_repeat_type = cse.getRepeat_type();
    	
    	int duration = cse.getDuration();
    	String st_time = cse.getStart_time();
	    
    	// start_time must be "HH:mm:ss"; its parts go into the output unchanged, so they must
    	// already be two digits.
    	String[] st_time_arr = st_time.split(":",3);
    	int hr = duration/3600+Integer.parseInt(st_time_arr[0]);
    	int min = Integer.parseInt(""+(duration%3600/60 + Integer.parseInt(st_time_arr[1])));
    	// This leaves duration%60 plus the start seconds. Example: start "23:50:40" with duration
    	// 1300 gives hr 23, min 21+50 = 71, sec 80; the carries below turn that into 24:12:20.
    	int sec = duration+Integer.parseInt(st_time_arr[2])+Integer.parseInt(st_time_arr[0])*3600 + Integer.parseInt(st_time_arr[1])*60 - hr*3600 - min*60;
    	
    	// One carry is enough: sec is at most 59+59 and min at most 59+59+1.
    	if(sec>=60) {
    		min++;
    		sec-=60;
    	}
    	// Hours are not wrapped, so an event crossing midnight gets an end hour of 24 or more on
    	// its start date.
    	if(min>=60) {
    		hr++;
    		min-=60;
    	}
    	
    	
    	Calendar cal = Calendar.getInstance();
    	String start_time = st_time_arr[0] + st_time_arr[1] + st_time_arr[2];
    	String end_time = zeroPlus(hr) + zeroPlus(min) + zeroPlus(sec);
    	String dates = "";
    	// count caps the days walked: 1 for "DAY", 31 for "MONTH", 7 for "WEEK" or any other flag.
    	int count = 7;
    	if(viewflag.equals("DAY")) {
    		count = 1;
    	} else if(viewflag.equals("WEEK")) {
    		count = 7;
    	} else if(viewflag.equals("MONTH")) {
    		count = 31;
    	}
    	
    	// A "once" schedule yields one pair on its start date regardless of the view window.
    	if(sch_repeat_type.equals("once")) {
    		if(sch_start_date.equals(sch_stop_date)) {
    			dates = sch_start_date.substring(0, 4) + sch_start_date.substring(5, 7)+ sch_start_date.substring(8, 10) + start_time;
    			dates += ","+sch_start_date.substring(0, 4) + sch_start_date.substring(5, 7)+ sch_start_date.substring(8, 10) + end_time;
    		} else  {
    			logger.error("Error::getEventRepeatDatesForPeriod with scheduleId ::" + cse.getSchedule_id());
    		}
    	} else {
    		int cnt = 0;
    		String chk_start_date = "";
    		String chk_stop_date = "";
    		
    		// Four cases pick the window to walk: the query starts inside and outlasts the
    		// schedule; the schedule starts inside and outlasts the query; the query lies within
    		// the schedule; the schedule lies strictly within the query. Any other arrangement,
    		// such as a query wholly after the schedule, logs an error and returns the empty
    		// string.
    		if(start_date.compareToIgnoreCase(sch_start_date)>= 0 &&  sch_stop_date.compareToIgnoreCase(start_date) >= 0 && sch_stop_date.compareToIgnoreCase(stop_date) < 0) {
    			chk_start_date = start_date;
    			chk_stop_date = sch_stop_date;
    		} else if (start_date.compareToIgnoreCase(sch_start_date)<0 && sch_start_date.compareToIgnoreCase(stop_date)<=0 && sch_stop_date.compareToIgnoreCase(stop_date) >=0) {
    			chk_start_date = sch_start_date;
    			chk_stop_date = stop_date;
    		} else if (start_date.compareToIgnoreCase(sch_start_date) >= 0  &&  stop_date.compareToIgnoreCase(sch_stop_date) <= 0) {
    			chk_start_date = start_date;
    			chk_stop_date = stop_date;
    		} else if (start_date.compareToIgnoreCase(sch_start_date)<0 &&  stop_date.compareToIgnoreCase(sch_stop_date) > 0) {
    			chk_start_date = sch_start_date;
    			chk_stop_date = sch_stop_date;
    		} else {
    			logger.error("Error::getEventRepeatDatesForPeriod with scheduleId ::" + cse.getSchedule_id());
    			return dates;
    		}
    		
    		// Only the date fields are set, and chk_start_date must be "yyyy-MM-dd" for these
    		// substrings to line up.
    		cal.set(Calendar.YEAR, Integer.parseInt(chk_start_date.substring(0, 4)));
    		cal.set(Calendar.MONTH,Integer.parseInt(chk_start_date.substring(5, 7))-1);
    		cal.set(Calendar.DATE,Integer.parseInt(chk_start_date.substring(8, 10)));
    		
    		if(sch_repeat_type.equals("daily"))
    		{
    			cnt = 0;
    			for(int j = 0; j < count; j++) {
    				// cnt counts emitted pairs, so "|" is placed only between them.
    				if(cnt != 0) dates+="|";
    				dates += cal.get(Calendar.YEAR)+zeroPlus(cal.get(Calendar.MONTH)+1)+zeroPlus(cal.get(Calendar.DATE))+start_time   ;
    				dates += ","+cal.get(Calendar.YEAR)+zeroPlus(cal.get(Calendar.MONTH)+1)+zeroPlus(cal.get(Calendar.DATE))+end_time   ;
    				cnt++;
    				// The stop check runs after emitting, so the chk_stop_date day is included.
    				// Example: a "WEEK" view over a three-day window yields three pairs and the
    				// loop ends early.
    				if ((cal.get(Calendar.YEAR)+"-"+zeroPlus(cal.get(Calendar.MONTH)+1)+"-"+zeroPlus(cal.get(Calendar.DATE))).equals(chk_stop_date)) break;
    				cal.add(Calendar.DATE, 1);
    			}
    		} else if(sch_repeat_type.equals("day_of_week")) {
        		String sch_weekdays = cse.getWeekdays();
        		String[] days = {"sun","mon", "tue", "wed", "thu", "fri", "sat"};
        		
    			cnt = 0;
	    		for(int j = 0; j < count; j++) {
	    			int d = cal.get(Calendar.DAY_OF_WEEK);
	    			String day = days[d-1];
					// Only matching weekdays emit a pair, but every day still counts toward the
					// count limit.
					if(sch_weekdays.matches("(.*)"+day+"(.*)")) {
						if(cnt != 0) dates+="|";
						dates += cal.get(Calendar.YEAR)+zeroPlus(cal.get(Calendar.MONTH)+1)+zeroPlus(cal.get(Calendar.DATE))+start_time	;
						dates += ","+cal.get(Calendar.YEAR)+zeroPlus(cal.get(Calendar.MONTH)+1)+zeroPlus(cal.get(Calendar.DATE))+end_time   ;
						cnt++;
					}
	    			if ((cal.get(Calendar.YEAR)+"-"+zeroPlus(cal.get(Calendar.MONTH)+1)+"-"+zeroPlus(cal.get(Calendar.DATE))).equals(chk_stop_date)) break;
	    			cal.add(Calendar.DATE, 1);
	    		}
    		} else if(sch_repeat_type.equals("day_of_month")) {
    			cnt = 0;
    	   		String sch_monthdays = cse.getMonthdays();
    	   		
	    		for(int j = 0; j < count; j++) {
	    			String date = zeroPlus(cal.get(Calendar.DATE));
					if(sch_monthdays.matches("(.*)"+date+"(.*)")) {
						if(cnt != 0) dates+="|";
						dates += cal.get(Calendar.YEAR)+zeroPlus(cal.get(Calendar.MONTH)+1)+zeroPlus(cal.get(Calendar.DATE))+start_time	;
						dates += ","+cal.get(Calendar.YEAR)+zeroPlus(cal.get(Calendar.MONTH)+1)+zeroPlus(cal.get(Calendar.DATE))+end_time   ;
						cnt++;
					}
					if ((cal.get(Calendar.YEAR)+"-"+zeroPlus(cal.get(Calendar.MONTH)+1)+"-"+zeroPlus(cal.get(Calendar.DATE))).equals(chk_stop_date)) break;
	    			cal.add(Calendar.DATE, 1);
	    		}
        	}
    	}
    	return dates;	
    }
    

    
    /**
     * Left-pads to two digits: 7 gives "07" and 12 stays "12".
     */
    public String zeroPlus(int val) {
    	String rtn = "";
    	if(val < 10) {
    		rtn = "0"+Integer.toString(val);
    	} else {
    		rtn = Integer.toString(val);
    	}
    	return rtn;
    }
    /**
     * Counts whole-day steps from startDate to endDate on a clone, leaving startDate unchanged.
     * Example: Monday 10:00 to Wednesday 09:00 steps to Tuesday (1), then Wednesday 10:00 (2),
     * which is past the end, so the second loop steps back once and returns 1. When the end is at
     * or before the start, only the second loop runs, giving zero or a negative count.
     */
    public long daysBetween(Calendar startDate, Calendar endDate) {  
        Calendar date = (Calendar) startDate.clone();  
        long daysBetween = 0;  
        while (date.before(endDate)) {  
            if(!date.equals(endDate)) daysBetween++;
            date.add(Calendar.DATE, 1);  
        }  
        while (date.after(endDate)) {  
            if(!date.equals(endDate)) daysBetween--;
            date.add(Calendar.DATE, -1);  
        }  
        return daysBetween;  
    } 
   
    public static void reLoadScheduleWithTag () {
    }
    
    /**
     * Maps a content id to an input-source name: listed upper-case ids such as "HDMI1" or "DTV"
     * come back unchanged, others get mixed-case spellings like "S-Video", and unknown ids are
     * returned as given. A null id throws NullPointerException from the string switch.
     */
    public static String getInputSourceByContentId(String id) {
    	switch(id) {
    		case "PC":
    			return id;
    		case "BNC":
    			return id;
    		case "DVI":
    			return id;
    		case "AV":
    			return id;
    		case "HDMI1":
    			return id;
    		case "HDMI2":
    			return id;
    		case "HDMI3":
    			return id;
    		case "HDMI4":
    			return id;
    		case "HDMI1_PC":
    			return id;
    		case "HDMI2_PC":
    			return id;
    		case "HDMI3_PC":
    			return id;
    		case "HDMI4_PC":
    			return id;
    		case "DTV":
    			return id;
    		case "DVI_VIDEO":
    			return id;
    		case "AV2":
    			return id;
    		case "S-VIDEO":
    			return "S-Video";
    		case "COMPONENT":
    			return "Component";
    		case "MAGICINFO":
    			return "MagicInfo";
    		case "MAGICINFO-LITE":
    			return "MagicInfo-Lite";
    		case "PLUGIN_MODULE":
    			return "PlugInModule";
    		case "DISPLAY_PORT":
    			return "DisplayPort";
    		case "ATV":
    			return id;
    		case "DISPLAY_PORT2":
    			return "DisplayPort2";
    		case "EXT":
    			return "Ext";
    		case "HD_BASE_T":
    			return "HDBaseT";
    		case "WIDI":
    			return "WiDi";
    		case "WEB_BROWSER":
    			return "WebBrowser";
    		case "SAMSUNG_WORKSPACE":
    			return "SamsungWorkspace";
    		case "PANEL_OFF":
    			return "PANELOFF";
    		default:
    			return id;
    	}    	
    }
    
    /**
     * True for any "iPLAYER" version and for "SPLAYER" at 9.0 or above, with the type compared
     * case-insensitively; a null type, or "SPLAYER" with a null version, gives false.
     */
    public static boolean isSupportInputSourceRepeat (String deviceType, Float deviceTypeVersion) {
    	if(StringUtils.equalsIgnoreCase(deviceType, "iPLAYER")
    			|| (StringUtils.equalsIgnoreCase(deviceType, "SPLAYER") && deviceTypeVersion != null && (deviceTypeVersion >= 9.0F))) {
    		return true;
    	}
    	return false;
    }
    
}
