/*
 * Builds per-day and per-week ad time-slot totals for one calendar month from time-slot rows read
 * through AdTimeSlotDao. getMonthlyTimeSlotList sums the 24 hourly values of each day's row into
 * one total per day. getMonthlyTimeSlotInfo runs that for ad types 1, 2 and 3 and hands the three
 * lists to weeklyFormatConverter, which lays them out on a Sunday-first calendar grid of 4 to 6
 * weeks. The getMonthlyA/B/CTimeSlotInfo methods instead take the DAO's per-hour month data for
 * one type and fold it through convertMonthlyTimeSlotInfo into a list of daily totals. Every DAO
 * call goes through the one DAO built by the constructor.
 */
package com.samsung.magicinfo.service.advertisement;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.dao.AdTimeSlotDao;
import com.samsung.magicinfo.framework.advertisement.entity.AdMonthlyTimeSlotEntity;
import com.samsung.magicinfo.framework.advertisement.entity.AdTimeSlotEntity;
import com.samsung.magicinfo.framework.advertisement.entity.timeslot.WeeklyAvailableTimeEntity;

import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class AdMonthlyTimeSlotService {
	private Logger logger = LoggingManagerV2.getLogger(AdMonthlyTimeSlotService.class);
	
	/**
	 * Created once in the constructor and shared by every lookup; weeklyFormatConverter and the
	 * two convert methods do not use it.
	 */
	private AdTimeSlotDao time_slot_dao = null;
	
	
	public AdMonthlyTimeSlotService(){
		time_slot_dao = new AdTimeSlotDao();
	}
	/**
	 * Returns one entry per day of the month that start_date falls in, each with that day's plan
	 * date and the sum of its 24 hourly values for ad_type_id. start_date must begin with year,
	 * month and day numbers separated by hyphens; a missing field or a non-number throws from the
	 * array index or parseInt, and that is not caught here.
	 */
	public List<AdMonthlyTimeSlotEntity> getMonthlyTimeSlotList(String area_id, String start_date, String finish_date, int ad_type_id){
		List<AdMonthlyTimeSlotEntity> result_list = new LinkedList<AdMonthlyTimeSlotEntity>();
		Calendar first_date = Calendar.getInstance(); 
		
		String[] temp = start_date.split("-");	
		first_date.set(Integer.parseInt(temp[0]),Integer.parseInt(temp[1])-1, Integer.parseInt(temp[2]));
		// Days in that month, e.g. 28 for 2009-02-15 (29 in a leap year), which sets how many
		// entries the list gets.
		int last_date = first_date.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		String year = Integer.toString(first_date.get(Calendar.YEAR));
		String month = Integer.toString(first_date.get(Calendar.MONTH)+1);
		String day = Integer.toString(first_date.get(Calendar.DATE));
		
		String[] method_name_list = {"getTime_0_1", "getTime_1_2", "getTime_2_3", "getTime_3_4","getTime_4_5","getTime_5_6","getTime_6_7","getTime_7_8",
				"getTime_8_9", "getTime_9_10", "getTime_10_11", "getTime_11_12", "getTime_12_13", "getTime_13_14", "getTime_14_15", "getTime_15_16",
				"getTime_16_17", "getTime_17_18", "getTime_18_19","getTime_19_20","getTime_20_21","getTime_21_22","getTime_22_23","getTime_23_24",};
		 
		
		try {
			for(int index = 0; index < last_date; index++) {
				// Day counts up from the 1st of the month, whatever day start_date names, so the
				// last entry is the month end.
				day = Integer.toString(index+1);
				// Builds a fixed yyyy-MM-dd key, e.g. month 8 and day 5 give "2009-08-05"; month
				// is padded only on the first pass, since it stays two digits afterwards.
				if(month.length() == 1) {
					month = "0"+month;
				}
				if(day.length() == 1) {
					day = "0"+day;
				}
				
				String target_date = year + "-"+month+"-"+day;
				
				AdTimeSlotEntity type_A = time_slot_dao.getMonthlyTimeSlotInfo(area_id, target_date, ad_type_id);
				// A day with no stored row becomes an empty entity dated at midnight, so it still
				// gets an entry, with whatever the hourly getters return for a new entity and null
				// counting as 0.
				if(type_A == null) {
					type_A = new AdTimeSlotEntity();
					target_date += " 00:00:00";
					Timestamp start = Timestamp.valueOf(target_date);
					type_A.setPlan_date(start);
				}
				
				
				
				AdMonthlyTimeSlotEntity temp_A = new AdMonthlyTimeSlotEntity();
				String methodName = null;
				Object valueA = null;
				int total_time = 0;
				// Calls getTime_0_1 through getTime_23_24 by name and adds each value's integer
				// text; a value whose toString is not an integer throws NumberFormatException,
				// which is not caught.
				for(int i =0; i < 24; i ++) {
					methodName =method_name_list[i];
					valueA = type_A.getClass().getMethod(methodName).invoke(type_A);
					valueA = valueA == null ? 0: valueA;
					total_time += Integer.parseInt(valueA.toString());
				}
				temp_A.setPlan_date(type_A.getPlan_date());
				temp_A.setTotal_time(total_time);
				
				// index always equals the current list size, so this appends and entry i is day
				// i+1.
				result_list.add(index,temp_A);
			}
		} catch (NoSuchMethodException e) {
			// A missing getter or a failing call ends the whole loop; the days collected so far
			// are returned, so the list can be shorter than the month.
			logger.error("",e);
		} catch (InvocationTargetException e) {
			logger.error("",e);
		} catch (IllegalAccessException e) {
			logger.error("",e);
		}
		return result_list;
	}
	/**
	 * Collects daily totals for ad types 1, 2 and 3 over the month of start_date and returns them
	 * as weekly rows; each list has one entry per day of that month, which weeklyFormatConverter's
	 * indexing relies on.
	 */
	public List<WeeklyAvailableTimeEntity> getMonthlyTimeSlotInfo(String area_id, String start_date, String finish_date){
		List<WeeklyAvailableTimeEntity> result_list = new LinkedList<WeeklyAvailableTimeEntity>();
		
		List<AdMonthlyTimeSlotEntity> type_A = getMonthlyTimeSlotList(area_id, start_date, finish_date, 1);
		List<AdMonthlyTimeSlotEntity> type_B = getMonthlyTimeSlotList(area_id, start_date, finish_date, 2);
		List<AdMonthlyTimeSlotEntity> type_C = getMonthlyTimeSlotList(area_id, start_date, finish_date, 3);
		result_list= weeklyFormatConverter(type_A, type_B, type_C, start_date);
		
		return result_list;
	}
	
	/**
	 * Lays three per-day lists onto a Sunday-first month grid: row r, column c holds day r*7 + c -
	 * offset + 1, where offset is the weekday of the 1st, and cells outside the month hold -1 for
	 * all three types. Each list needs at least as many entries as the month has days, or get
	 * throws IndexOutOfBoundsException, which the per-cell catch does not cover.
	 */
	public List<WeeklyAvailableTimeEntity> weeklyFormatConverter(List<AdMonthlyTimeSlotEntity> type_A, List<AdMonthlyTimeSlotEntity> type_B, List<AdMonthlyTimeSlotEntity> type_C, String start_date){
		List<WeeklyAvailableTimeEntity> result_slot = new LinkedList<WeeklyAvailableTimeEntity>();
		
		Calendar first_date = Calendar.getInstance(); 
		Calendar last_date = Calendar.getInstance(); 
		
		String[] temp = start_date.split("-");	
		first_date.set(Integer.parseInt(temp[0]),Integer.parseInt(temp[1])-1, 1);
		
		int last_day = first_date.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		last_date.set(Integer.parseInt(temp[0]),Integer.parseInt(temp[1])-1, last_day);
		
		// Rows needed are ceil((offset + days) / 7); this expression equals offset + days - 34, so
		// above 1 means more than 35 cells and above -6 means more than 28. E.g. a 31-day month
		// starting on Saturday (DAY_OF_WEEK 7) gives 7 + 31 - 35 = 3, so 6 rows; a 28-day month
		// starting on Sunday gives 1 + 28 - 35 = -6, so 4 rows.
		int weeks = first_date.get(Calendar.DAY_OF_WEEK)+last_day -35; 
		if(weeks > 1) {
			weeks = 6;
		}
		else if(weeks <= 1 && weeks > -6) {
			weeks = 5;
		}
		else {
			weeks = 4;
		}
	
		WeeklyAvailableTimeEntity[] array_list = new WeeklyAvailableTimeEntity[weeks];
		for(int i = 0; i < weeks; i++) {
			array_list[i] = new WeeklyAvailableTimeEntity();
		}
		// Calendar.SUNDAY is 1, so this is the number of blank leading cells, 0 for a Sunday start
		// and 6 for Saturday.
		int day_of_first_week = first_date.get(Calendar.DAY_OF_WEEK)-1;
		int total_abstract_days = 7*weeks;
		
		String methodName = "getTotal_time";
		int date_key = 0;
		for(int index = 0; index < total_abstract_days; index++) {
			
			int array_index = index / 7;
			try {
				Object valueA = 0;
				Object valueB = 0;
				Object valueC = 0;
				date_key = index%7;
				if(index < day_of_first_week) {
					valueA = -1;
					valueB = -1;
					valueC = -1;
				}
				else if(index < last_day+day_of_first_week && index >= day_of_first_week) {
					// Turns the grid position back into a 0-based day, e.g. offset 6 and index 8
					// give 2, the 3rd of the month.
					int target_index = index - day_of_first_week;
					AdMonthlyTimeSlotEntity tmpA = type_A.get(target_index);
					AdMonthlyTimeSlotEntity tmpB = type_B.get(target_index);
					AdMonthlyTimeSlotEntity tmpC = type_C.get(target_index);
									
					// getTotal_time is read by reflection on each of the three entries; a null
					// total counts as 0.
					valueA = tmpA.getClass().getMethod(methodName).invoke(tmpA);
					valueA = valueA == null ? 0: valueA;
				
					valueB = tmpB.getClass().getMethod(methodName).invoke(tmpB);
					valueB = valueB == null ? 0: valueB;
					
					valueC = tmpC.getClass().getMethod(methodName).invoke(tmpC);
					valueC = valueC == null ? 0: valueC;					
				}
				else {
					valueA = -1;
					valueB = -1;
					valueC = -1;
				}
					
				int total_time_A = Integer.parseInt(valueA.toString());
				int total_time_B = Integer.parseInt(valueB.toString());
				int total_time_C = Integer.parseInt(valueC.toString());
				// date_key is the column, 0 for Sunday through 6 for Saturday, matching the grid's
				// Sunday start.
				if(date_key == 0) {
					array_list[array_index].setSunday_type_a(total_time_A);
					array_list[array_index].setSunday_type_b(total_time_B);
					array_list[array_index].setSunday_type_c(total_time_C);
				}
				else if(date_key ==1 ) {
					array_list[array_index].setMonday_type_a(total_time_A);
					array_list[array_index].setMonday_type_b(total_time_B);
					array_list[array_index].setMonday_type_c(total_time_C);
				}
				else if(date_key == 2) {
					array_list[array_index].setTuesday_type_a(total_time_A);
					array_list[array_index].setTuesday_type_b(total_time_B);
					array_list[array_index].setTuesday_type_c(total_time_C);
				}
				else if(date_key == 3) {
					array_list[array_index].setWednesday_type_a(total_time_A);
					array_list[array_index].setWednesday_type_b(total_time_B);
					array_list[array_index].setWednesday_type_c(total_time_C);
				}
				else if(date_key == 4) {
					array_list[array_index].setThursday_type_a(total_time_A);
					array_list[array_index].setThursday_type_b(total_time_B);
					array_list[array_index].setThursday_type_c(total_time_C);
				}
				else if(date_key == 5) {
					array_list[array_index].setFriday_type_a(total_time_A);
					array_list[array_index].setFriday_type_b(total_time_B);
					array_list[array_index].setFriday_type_c(total_time_C);
				}
				else if(date_key == 6) {
					array_list[array_index].setSaturday_type_a(total_time_A);
					array_list[array_index].setSaturday_type_b(total_time_B);
					array_list[array_index].setSaturday_type_c(total_time_C);
				}
				
			} catch (NoSuchMethodException e) {
				// A reflection failure skips only this cell, which keeps whatever values a new
				// WeeklyAvailableTimeEntity has.
				logger.error("",e);
			} catch (InvocationTargetException e) {
				logger.error("",e);
			} catch (IllegalAccessException e) {
				logger.error("",e);
			}
		}
		for(int index = 0; index < weeks; index++) {
			// Rows are numbered from 1 in week order.
			array_list[index].setTime(index+1);
			result_slot.add(index, array_list[index]);
		}
		return result_slot;
	}
	
	
	/**
	 * Daily totals for ad type 1; the day field of finish_date, e.g. 31 for "2009-08-31", sets how
	 * many days are returned, and the DAO's hourly month data is summed per day.
	 */
	public List<Object> getMonthlyATimeSlotInfo(String area_id, String start_date, String finish_date){
		 
		
		String[] date_format = finish_date.split("-");
		int last_day = Integer.parseInt(date_format[2]);
		
		List<Object> result_list = null;
		List<Object> temp = null;
		temp = time_slot_dao.getTimeSlotMonthInfo(area_id, start_date, finish_date, 1);
		
		result_list = convertMonthlyTimeSlotInfo(temp, start_date, last_day);
		
		return result_list;
	}
	
	/**
	 * Same steps as getMonthlyATimeSlotInfo, for ad type 2.
	 */
	public List<Object> getMonthlyBTimeSlotInfo(String area_id, String start_date, String finish_date){
		 
		
		String[] date_format = finish_date.split("-");
		int last_day = Integer.parseInt(date_format[2]);
		List<Object> result_list = null;
		List<Object> temp = null;

		temp = time_slot_dao.getTimeSlotMonthInfo(area_id, start_date, finish_date, 2);
		result_list = convertMonthlyTimeSlotInfo(temp, start_date, last_day);
		
		return result_list;
	}
	/**
	 * Same steps as getMonthlyATimeSlotInfo, for ad type 3.
	 */
	public List<Object> getMonthlyCTimeSlotInfo(String area_id, String start_date, String finish_date){
		 
		
		String[] date_format = finish_date.split("-");
		int last_day = Integer.parseInt(date_format[2]);
		
		List<Object> result_list = null;
		List<Object> temp = null;
		
		temp = time_slot_dao.getTimeSlotMonthInfo(area_id, start_date, finish_date, 3);
		
		result_list = convertMonthlyTimeSlotInfo(temp, start_date, last_day);
		return result_list;
	}
	/**
	 * Sums per-hour rows into per-day totals. data is read at indexes 0 to 23, so it must hold at
	 * least 24 elements, each a list of AdMonthlyTimeSlotEntity. Each list is walked with one
	 * cursor that moves only on a date match, so rows must be in ascending date order at midnight,
	 * at most one per day; a row that never matches holds the cursor, and no later row of that
	 * list is counted.
	 */
	public List<Object> convertMonthlyTimeSlotInfo(List<Object> data,String start_date, int last_day){
		int length = data.size();
		List<Object> return_array = new LinkedList<Object>();
		
		String[] date_array = start_date.split("-");
		int[] month_slot = new int[last_day];
		
		for(int i = 0; i < 24; i++) {
			int start_index = 0;
			List<AdMonthlyTimeSlotEntity> temp = (List<AdMonthlyTimeSlotEntity>)data.get(i);
			for(int time_range = 0; time_range < last_day; time_range++) {
				
				// day of month is time_range + 1, zero padded to two digits
				String end_day="";
				// time_range 4 gives "05", time_range 9 gives "10".
				if(time_range > 8) {
					end_day = Integer.toString(time_range + 1);
				}
				else {
					end_day = "0"+Integer.toString((time_range + 1));
				}
				
				// Built to equal Timestamp.toString() at midnight, e.g. "2009-08-05 00:00:00.0";
				// year and month come from start_date as written, so a one-digit month there never
				// matches.
				String date = date_array[0]+"-"+date_array[1]+"-"+end_day + " 00:00:00.0";
				if(temp.size() != 0) {
					AdMonthlyTimeSlotEntity slot_info = temp.get(start_index);
					int max_length = temp.size();
					String comp_date = (slot_info).getPlan_date().toString();
					if(date.equals(comp_date)) {
						month_slot[time_range] +=slot_info.getTotal_time();
						// The cursor stops at the last row so get stays in range; that row cannot
						// match any later date.
						if(start_index < max_length-1) {
							start_index++;
						}
					}
				}
				
			}
		}
		// Returns last_day Integers, day 1 first.
		if(length != 0) {
			for(int i = 0; i < last_day; i++) {
				return_array.add(i, month_slot[i]);
			}
		}
		else {
			for(int i = 0; i < last_day; i++) {
				return_array.add(i, 0);
			}
		}
		return return_array;
	}
	/**
	 * Runs the same steps as convertMonthlyTimeSlotInfo and gives the same result for the same
	 * input.
	 */
	public List<Object> convertMonthlyTimeSlotFormat(List<Object> data,String start_date, int last_day){
		int length = data.size();
		List<Object> return_array = new LinkedList<Object>();
		
		String[] date_array = start_date.split("-");
		int[] month_slot = new int[last_day];
		
		for(int i = 0; i < 24; i++) {
			int start_index = 0;
			List<AdMonthlyTimeSlotEntity> temp = (List<AdMonthlyTimeSlotEntity>)data.get(i);
			for(int time_range = 0; time_range < last_day; time_range++) {
				
				// day of month is time_range + 1, zero padded to two digits
				String end_day="";
				if(time_range > 8) {
					end_day = Integer.toString(time_range + 1);
				}
				else {
					end_day = "0"+Integer.toString((time_range + 1));
				}
				
				String date = date_array[0]+"-"+date_array[1]+"-"+end_day + " 00:00:00.0";
				if(temp.size() != 0) {
					AdMonthlyTimeSlotEntity slot_info = temp.get(start_index);
					int max_length = temp.size();
					String comp_date = (slot_info).getPlan_date().toString();
					if(date.equals(comp_date)) {
						month_slot[time_range] += slot_info.getTotal_time();
						if(start_index < max_length-1) {
							start_index++;
						}
					}
				}
			}
		}
		if(length != 0) {
			for(int i = 0; i < last_day; i++) {
				return_array.add(i, month_slot[i]);
			}
		}
		else {
			for(int i = 0; i < last_day; i++) {
				return_array.add(i, 0);
			}
		}
		return return_array;
	}
	
	/**
	 * Prints the weekday of the 1st and of the last day of the sample month, then DAY_OF_WEEK +
	 * days, the value weeklyFormatConverter compares after subtracting 35; the service instance is
	 * built and discarded.
	 */
	public static void main(String[] args) {
		
		new AdMonthlyTimeSlotService();
		
		String start_date = "2009-08-01";

		Calendar first_date = Calendar.getInstance(); 
		Calendar last_date = Calendar.getInstance(); 
		String[] temp = start_date.split("-");	
		first_date.set(Integer.parseInt(temp[0]),Integer.parseInt(temp[1])-1, Integer.parseInt(temp[2]));
		int last_day = first_date.getActualMaximum(Calendar.DAY_OF_MONTH);
		last_date.set(Integer.parseInt(temp[0]),Integer.parseInt(temp[1])-1, last_day);
		
		System.out.println(first_date.get(Calendar.DAY_OF_WEEK));
		System.out.println(last_date.get(Calendar.DAY_OF_WEEK));
		System.out.println(first_date.get(Calendar.DAY_OF_WEEK) + last_day);
		

	}

}
