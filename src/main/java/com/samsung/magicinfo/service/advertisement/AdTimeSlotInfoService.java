/*
 * Builds hourly ad-slot availability grids for one area and date range from the time slot DAO,
 * separately for ad type ids 1, 2 and 3. simpleListConverter turns DAO day rows into 24-value hour
 * lists, padded to seven days. convertfilledListDate lines rows up with seven calendar days from
 * start_date, and weeklyFormatConverter turns those three seven-day lists into 24 hour rows with a
 * column per day and type. The only shared state is the DAO created in the constructor.
 */
package com.samsung.magicinfo.service.advertisement;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.dao.AdTimeSlotDao;
import com.samsung.magicinfo.framework.advertisement.entity.AdTimeSlotEntity;
import com.samsung.magicinfo.framework.advertisement.entity.timeslot.WeeklyAvailableTimeEntity;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class AdTimeSlotInfoService {
	private Logger logger = LoggingManagerV2.getLogger(AdTimeSlotInfoService.class);
	/**
	 * Created once in the constructor and used by every query method; the service holds no other
	 * state.
	 */
	private AdTimeSlotDao time_slot_dao = null;

	public AdTimeSlotInfoService() {
		time_slot_dao = new AdTimeSlotDao();
	}

	/**
	 * 광고 타입 A, B, C 별로 일자 x 0~24시 리스트를 만들어 가져온다.
	 * 각 타입마다 7x24 리스트가 셋팅 되어서 넘어온다.
	 */
	public List<Object> getTimeSlotInfo(String area_id,String start_date,String finish_date) {
		// The outer list always has three entries in type order A, B, C (ad type ids 1, 2, 3), so
		// callers tell the types apart by position.
		List<Object> result_list = new LinkedList<Object>();
	    List<Object> type_A = getTypeATimeSlotInfo(area_id,start_date,finish_date);
	    List<Object> type_B = getTypeBTimeSlotInfo(area_id,start_date,finish_date);
	    List<Object> type_C = getTypeCTimeSlotInfo(area_id,start_date,finish_date);
	    result_list.add(0,type_A);
	    result_list.add(1,type_B);
	    result_list.add(2,type_C);
	    return result_list;
	}
	public List<WeeklyAvailableTimeEntity> getWeeklyTimeSlotInfo(String area_id,String start_date,String finish_date){
      // Each type is first padded to exactly seven entries, one per day from start_date, because
      // weeklyFormatConverter reads indexes 0 to 6 of each list.
      List<WeeklyAvailableTimeEntity> result_list = null;
	  List<AdTimeSlotEntity> type_A = convertfilledListDate(area_id,start_date, finish_date,1);
	  List<AdTimeSlotEntity> type_B = convertfilledListDate(area_id,start_date, finish_date,2);
	  List<AdTimeSlotEntity> type_C = convertfilledListDate(area_id,start_date, finish_date,3);
      result_list = weeklyFormatConverter(type_A,type_B,type_C);
      return result_list;
	}
	/**
	 * 월별로 가능한 광고타입별 월간리스트 받아오기
	 */
	public List<Object> getMonthlyTimeSlotInfo(String area_id,String start_date, String finish_date) {
		// Unlike the daily and weekly queries, the DAO month results are returned as they come,
		// with no padding or conversion.
		List<Object> result_list = new LinkedList<Object>();
	    List<Object> type_A = time_slot_dao.getTimeSlotMonthInfo(area_id,start_date, finish_date, 1);
	    List<Object> type_B = time_slot_dao.getTimeSlotMonthInfo(area_id,start_date, finish_date, 2);
	    List<Object> type_C = time_slot_dao.getTimeSlotMonthInfo(area_id,start_date, finish_date, 3);
	    result_list.add(0,type_A);
	    result_list.add(1,type_B);
	    result_list.add(2,type_C);
	    return result_list;
	}
	public List<Object> getTypeATimeSlotInfo(String area_id, String start_date, String finish_date) {
		List<AdTimeSlotEntity> result_list = null;
		// Ad type id 1 here, and 2 and 3 in the two methods below; otherwise the three methods are
		// the same.
		result_list = time_slot_dao.getTimeSlotInfo(area_id,start_date, finish_date, 1);

		List<Object> data = simpleListConverter(result_list);
		return  data;
	}
	public List<Object> getTypeBTimeSlotInfo(String area_id, String start_date, String finish_date) {
		List<AdTimeSlotEntity> result_list = null;
		result_list = time_slot_dao.getTimeSlotInfo(area_id,start_date, finish_date, 2);
		List<Object> data = simpleListConverter(result_list);
		return  data;
	}
	public List<Object> getTypeCTimeSlotInfo(String area_id, String start_date, String finish_date) {
		List<AdTimeSlotEntity> result_list = null;
		result_list = time_slot_dao.getTimeSlotInfo(area_id,start_date, finish_date, 3);
		List<Object> data = simpleListConverter(result_list);
		return  data;
	}
   /**
    * 조회된 일별 데이터를 0~24시 값의 리스트로 변환한다.
    * 7일이 채워지지 않으면 나머지 날짜는 모두 0인 리스트로 채운다.
    */
   public List<Object> simpleListConverter(List<AdTimeSlotEntity> result) {
	   // Each element is a 24-entry list of hour values, indexes 0 to 23, for one day row, in the
	   // order the DAO returned the rows.
	   List<Object> result_slot = new LinkedList<Object>();
	   //해당 데이터 사이즈 일 수 기 때문에 이 값에서 empty라인을 채울 수 있다.
	   int index = result.size();
	   // 0-6일까지의 정보를 얻어 오는 데 그 중에서 비어있는 날짜가 있을 수 있으므로 체크 힌다.
	   int empty = 7 - index ;
	   for(int j=0; j < index; j++){
		   AdTimeSlotEntity data = result.get(j);
		   List<Object> result_list = new LinkedList<Object>();
		   result_list.add(0,data.getTime_0_1());
           result_list.add(1,data.getTime_1_2());
           result_list.add(2,data.getTime_2_3());
           result_list.add(3,data.getTime_3_4());
           result_list.add(4,data.getTime_4_5());
           result_list.add(5,data.getTime_5_6());
           result_list.add(6,data.getTime_6_7());
           result_list.add(7,data.getTime_7_8());
           result_list.add(8,data.getTime_8_9());
           result_list.add(9,data.getTime_9_10());
           result_list.add(10,data.getTime_10_11());
           result_list.add(11,data.getTime_11_12());
           result_list.add(12,data.getTime_12_13());
           result_list.add(13,data.getTime_13_14());
           result_list.add(14,data.getTime_14_15());
           result_list.add(15,data.getTime_15_16());
           result_list.add(16,data.getTime_16_17());
           result_list.add(17,data.getTime_17_18());
           result_list.add(18,data.getTime_18_19());
           result_list.add(19,data.getTime_19_20());
           result_list.add(20,data.getTime_20_21());
           result_list.add(21,data.getTime_21_22());
           result_list.add(22,data.getTime_22_23());
           result_list.add(23,data.getTime_23_24());
		   result_slot.add(j,result_list);
	   }
	   // With more than seven rows, empty is negative and no padding is added, so the result has
	   // more than seven days; with no rows it is seven all-zero days.
	   for(int k=0;k < empty;k++){
		   List<Object> result_list = new LinkedList<Object>();
		   for(int i=0; i < 24; i++){
		      result_list.add(i,0);
		   }
		   // Padding goes after the real rows, so a missing day is not filled in place; e.g. rows
		   // for days 1 and 3 land at positions 0 and 1, followed by five zero lists.
		   result_slot.add(index+k,result_list);
	   }
	return result_slot;
   }
   /**
    * 시작일부터 7일간의 데이터를 입력한다.
    * 해당 날짜의 데이터가 없는 경우는 광고 타입, 날짜, 지역만 셋팅된 빈 데이터를 넣는다.
    * 해당 날짜의 데이터가 있는 경우는 조회된 데이터를 그대로 넣는다.
    */
    public List<AdTimeSlotEntity> convertfilledListDate(String area_id,String start_date, String finish_date, int ad_type_id){
    	// Always ends with exactly seven entries, one per calendar day from start_date: either the
    	// DAO row for that day or an empty entity with only type, date and area set.
    	List<AdTimeSlotEntity> result_list  = new ArrayList<AdTimeSlotEntity>();
        List<AdTimeSlotEntity> list_data = null;
    	list_data = time_slot_dao.getTimeSlotInfo(area_id,start_date, finish_date,ad_type_id);
    	// Rows are matched by walking this list in step with the days, so it is expected in
    	// ascending plan date order; finish_date only bounds the DAO query, and the window is
    	// always seven days.
    	int list_data_size = list_data.size();
    	Calendar first_date = Calendar.getInstance();
    	// start_date is expected as year, month and day split by dashes; another shape throws from
    	// the array indexing or parseInt.
    	String[] temp = start_date.split("-");
    	// Calendar의 월은 0부터 시작한다.
    	first_date.set(Integer.parseInt(temp[0]),
    			Integer.parseInt(temp[1]) - 1,
    			Integer.parseInt(temp[2]));
        int increment  = 0 ;
    	for(int i=0;i < 7;i++){
    		String year = Integer.toString(first_date.get(Calendar.YEAR));
    		String month = Integer.toString(first_date.get(Calendar.MONTH) + 1);
    		String day = Integer.toString(first_date.get(Calendar.DAY_OF_MONTH));
    		// Zero-padding, e.g. month 8 becoming "08", gives comp_date the yyyy-MM-dd form of the
    		// first ten characters of the plan date string it is compared with.
    		if(month.length() == 1){
    			month = "0"+month;
    		}
    		if(day.length() == 1){
    			day = "0"+day;
    		}
    		// 인덱스가 리스트 크기를 넘지 않도록 마지막 인덱스로 맞춘다.
    		if(list_data_size == increment){
    			// Trace: with rows for the first and third day, i=0 and i=2 match and increment
    			// reaches 2, the list size; from i=3 it is set back to 1, whose date no longer
    			// matches, so days 3 to 6 get empty entities.
    			increment = list_data_size - 1 ;
    		}
    		String comp_date = year+"-"+month+"-"+day;
    		String plan_date = "";
    		AdTimeSlotEntity temp_data = new AdTimeSlotEntity();
    		// With no rows, plan_date stays empty and never equals comp_date, so every day becomes
    		// an empty entity and the index is never used.
    		if(list_data_size != 0){
    		   temp_data = list_data.get(increment);
    		   plan_date = temp_data.getPlan_date().toString().substring(0,10);
    		}else{
    			plan_date = "";
    		}
    		if(comp_date.equalsIgnoreCase(plan_date)){
    			//예약에 설정된 날 짜 즉 예약된 날 짜가 동일 하면 해당 데이터를 가져와서 넣는다.
    			increment = increment + 1;
    			result_list.add(i,temp_data);
    		}else{
    			//아니면 빈 정보를 만들어서 넣는다.
    			AdTimeSlotEntity empty_data = new AdTimeSlotEntity();
    			empty_data.setAd_type_id(ad_type_id);
    			// Timestamp.valueOf needs the yyyy-mm-dd hh:mm:ss form, hence the padded date plus
    			// midnight.
    			empty_data.setPlan_date(java.sql.Timestamp.valueOf(comp_date+" 00:00:00"));
    			empty_data.setArea_id(area_id);
    			result_list.add(i,empty_data);
    		}
    		// Calendar is lenient by default, so day 31 plus one rolls over to day 1 of the next
    		// month, and the year rolls over the same way.
    		first_date.set(Calendar.DAY_OF_MONTH,first_date.get(Calendar.DAY_OF_MONTH)+1);
    	}

    	return result_list;
    }
    /**
     * 시간 인덱스 0~23, 요일 인덱스 0(일요일)~6(토요일)
     *
     * **/
    public List<WeeklyAvailableTimeEntity> weeklyFormatConverter(List<AdTimeSlotEntity> type_A,List<AdTimeSlotEntity> type_B,List<AdTimeSlotEntity> type_C){
		// Produces 24 rows, one per hour, each holding 21 values: seven day columns times types a,
		// b and c.
		List<WeeklyAvailableTimeEntity> result_slot = new LinkedList<WeeklyAvailableTimeEntity>();
			 WeeklyAvailableTimeEntity[] array_list = new WeeklyAvailableTimeEntity[24];
			 for(int i=0;i < 24;i++){
				 array_list[i] = new WeeklyAvailableTimeEntity();
			 }
			 // Getter names in hour order; position i selects the hour i to i+1 value, which is
			 // read by reflection below.
			 String[] method_name_list = {"getTime_0_1","getTime_1_2","getTime_2_3","getTime_3_4",
					 "getTime_4_5","getTime_5_6","getTime_6_7","getTime_7_8","getTime_8_9","getTime_9_10",
					 "getTime_10_11","getTime_11_12","getTime_12_13","getTime_13_14","getTime_14_15",
					 "getTime_15_16","getTime_16_17","getTime_17_18","getTime_18_19","getTime_19_20",
					 "getTime_20_21","getTime_21_22","getTime_22_23","getTime_23_24"};
			 for(int i=0;i < 24;i++){
				// Day index 0 is the first padded day, start_date, and is written to the Sunday
				// columns, so the weekday labels line up only when start_date is a Sunday.
				for(int index=0 ;index < 7;index++){
					 AdTimeSlotEntity tmpA = type_A.get(index);
					 AdTimeSlotEntity tmpB = type_B.get(index);
					 AdTimeSlotEntity tmpC = type_C.get(index);
					 try {
						 String methodName = method_name_list[i];
						 Object valueA = null, valueB= null, valueC = null;
						 valueA = tmpA.getClass().getMethod(methodName).invoke(tmpA);
						 // A null hour value counts as 0; each value is parsed through its string
						 // form, so it must be integer text.
						 valueA = valueA==null?0:valueA;
						 valueB = tmpB.getClass().getMethod(methodName).invoke(tmpB);
						 valueB = valueB==null?0:valueB;
						 valueC = tmpA.getClass().getMethod(methodName).invoke(tmpC);
						 valueC = valueC==null?0:valueC;
						 if(index==0){
							 array_list[i].setSunday_type_a(Integer.parseInt(valueA.toString()));
							 array_list[i].setSunday_type_b(Integer.parseInt(valueB.toString()));
							 array_list[i].setSunday_type_c(Integer.parseInt(valueC.toString()));
						 }else if(index==1){
							 array_list[i].setMonday_type_a(Integer.parseInt(valueA.toString()));
							 array_list[i].setMonday_type_b(Integer.parseInt(valueB.toString()));
							 array_list[i].setMonday_type_c(Integer.parseInt(valueC.toString()));
						 }else if(index==2){
							 array_list[i].setTuesday_type_a(Integer.parseInt(valueA.toString()));
							 array_list[i].setTuesday_type_b(Integer.parseInt(valueB.toString()));
							 array_list[i].setTuesday_type_c(Integer.parseInt(valueC.toString()));
						 }else if(index==3){
							 array_list[i].setWednesday_type_a(Integer.parseInt(valueA.toString()));
							 array_list[i].setWednesday_type_b(Integer.parseInt(valueB.toString()));
							 array_list[i].setWednesday_type_c(Integer.parseInt(valueC.toString()));
						 }else if(index==4){
							 array_list[i].setThursday_type_a(Integer.parseInt(valueA.toString()));
							 array_list[i].setThursday_type_b(Integer.parseInt(valueB.toString()));
							 array_list[i].setThursday_type_c(Integer.parseInt(valueC.toString()));
						 }else if(index==5){
							 array_list[i].setFriday_type_a(Integer.parseInt(valueA.toString()));
							 array_list[i].setFriday_type_b(Integer.parseInt(valueB.toString()));
							 array_list[i].setFriday_type_c(Integer.parseInt(valueC.toString()));
						 }else if(index==6){
							 array_list[i].setSaturday_type_a(Integer.parseInt(valueA.toString()));
							 array_list[i].setSaturday_type_b(Integer.parseInt(valueB.toString()));
							 array_list[i].setSaturday_type_c(Integer.parseInt(valueC.toString()));
						 }

					} catch (NoSuchMethodException e) {
						// A reflection failure is logged and only that hour and day cell stays
						// unset; the loops carry on.
						logger.error("",e);
					} catch (InvocationTargetException e) {
						logger.error("",e);
					} catch (IllegalAccessException e) {
						logger.error("",e);
					}

				}
			 }
			 for(int index =0 ;index < 24;index++){
				 // Time labels run from 1 to 24, one past the array index; e.g. index 0, the hour
				 // from 0 to 1, gets time 1.
				 array_list[index].setTime(index+1);
				 result_slot.add(index,array_list[index]);
			 }
      return  result_slot;
    }
    /**
     * 테스트용 코드
     */
   public static void main(String[] args){
	  // Builds the service and runs one weekly query for a fixed area and week, discarding the
	  // result.
	  AdTimeSlotInfoService test = new AdTimeSlotInfoService();
	  test.getWeeklyTimeSlotInfo("GD-1","2009-08-16", "2009-08-22");

   }
}
