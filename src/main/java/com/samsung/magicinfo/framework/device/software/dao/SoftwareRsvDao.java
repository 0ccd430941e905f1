/*
 * Builds lists of scheduled device software updates by reading reservations from the
 * ReservationManager singleton and adding a database row to each through SoftwareRsvDaoMapper. The
 * paged method collects reservations from both the pull and push update services, narrowed by
 * device and model when given. If a software ID is given, it keeps only reservations whose service
 * parameters hold that software. It then pages the list in memory and queries the mapper once per
 * reservation on the page. The unpaged method does the same for pull reservations only and fills
 * in all of them. Each returned row map gains a RESERVATION marker, a formatted reservation date,
 * the reservation name and a formatted service start date.
 */
package com.samsung.magicinfo.framework.device.software.dao;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.protocol.reservation.ReservationManager;
import com.samsung.magicinfo.protocol.reservation.ReservationManagerImpl;
import com.samsung.magicinfo.protocol.reservation.ScheduleReservation;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * Gets its mapper through SqlSessionBaseDao; the second constructor hands a supplied SqlSession to
 * the base class.
 */
public class SoftwareRsvDao extends SqlSessionBaseDao<SoftwareRsvDaoMapper>{
	public SoftwareRsvDao() {}

	public SoftwareRsvDao(SqlSession sqlSession){
		super(sqlSession);
	}

	/**
	 * Returns a PagedListInfo whose total counts matched reservations, not filled-in rows.
	 */
	public PagedListInfo getUpdateSWListFromScheduler(int startPos, int pageSize, String device_model_name,String deviceId, String deviceName, Long software_id) throws SQLException {

		ReservationManager rsvManager		= ReservationManagerImpl.getInstance();		
		List reservedListAllPull	= null;
		List reservedListAllPush	= null;
		// Picks one of four ReservationManager lookups: device and model, device only, model only,
		// or every reservation of the service. An empty string counts the same as null.
		if (deviceId != null && !deviceId.equals("")){
			if (device_model_name != null && !device_model_name.equals("")){
				reservedListAllPull	= rsvManager.getListByServiceIdAndDeviceSNAndModel("UPDATE_DEVICE_SOFTWARE", deviceId,device_model_name);
				reservedListAllPush	= rsvManager.getListByServiceIdAndDeviceSNAndModel("UPDATE_DEVICE_SOFTWARE_PUSH", deviceId,device_model_name);
			}else{
				reservedListAllPull	= rsvManager.getListByServiceIdAndDeviceSN("UPDATE_DEVICE_SOFTWARE", deviceId);
				reservedListAllPush	= rsvManager.getListByServiceIdAndDeviceSN("UPDATE_DEVICE_SOFTWARE_PUSH", deviceId);
			}
		}else{
			if (device_model_name != null && !device_model_name.equals("")){
				reservedListAllPull	= rsvManager.getListByServiceIdAndModel("UPDATE_DEVICE_SOFTWARE", device_model_name);
				reservedListAllPush	= rsvManager.getListByServiceIdAndModel("UPDATE_DEVICE_SOFTWARE_PUSH", device_model_name);
			}else{
				reservedListAllPull	= rsvManager.selectListByServiceId("UPDATE_DEVICE_SOFTWARE");
				reservedListAllPush	= rsvManager.selectListByServiceId("UPDATE_DEVICE_SOFTWARE_PUSH");
			}
		}
		
		// With a software_id, both lists are filtered to reservations whose service-parameter
		// software has that ID, pull entries first and then push. Without one, both lists are kept
		// in that order.
		List<ScheduleReservation> reservedList = new ArrayList<ScheduleReservation>();
		if (software_id!=null){
			for (int i=0;i<reservedListAllPull.size();i++){
				ScheduleReservation scheduleReservation = (ScheduleReservation) reservedListAllPull.get(i);
				Software software1 = (Software)scheduleReservation.getService_params().get("software");

				if (software1.getSoftware_id().longValue() == software_id.longValue()){
					reservedList.add(scheduleReservation);
				}				
			}

			for (int i=0;i<reservedListAllPush.size();i++){
				ScheduleReservation scheduleReservation = (ScheduleReservation) reservedListAllPush.get(i);
				Software software1 = (Software)scheduleReservation.getService_params().get("software");

				if (software1.getSoftware_id().longValue() == software_id.longValue()){
					reservedList.add(scheduleReservation);
				}				
			}
		}else{
			reservedList.addAll(reservedListAllPull );
			reservedList.addAll(reservedListAllPush );
		}

		// The total is taken before rows are filled in, so it can exceed the rows returned. A
		// reservation drops out when it lacks its software or device or the mapper finds no row.
		int totCnt = 0;
		totCnt = reservedList.size();

		List qualifiedList = new ArrayList();
		// Positions are 1-based and the page covers startPos through startPos+pageSize-1. For
		// example, startPos 11 and pageSize 10 take positions 11 to 20, which are list indexes 10
		// to 19. The loop still walks the whole list.
		for (int i = 1; i <= reservedList.size(); i++){
			if (i >= startPos && i <= startPos + pageSize - 1){
				ScheduleReservation reservationInfo = reservedList.get(i - 1);

				Map serviceParams = reservationInfo.getService_params();
				if(serviceParams!=null){
					Software software = ((Software) serviceParams.get("software"));
					Device device = ((Device) serviceParams.get("device"));
					if(software!=null && device!=null){
						// A null deviceName becomes an empty string before the mapper call, and
						// the reassignment carries over to later entries.
						if (deviceName == null){
							deviceName = "";
						}
						String deviceID = device.getDevice_id();
						Long softwareID = software.getSoftware_id();
						// One mapper query per reservation on the page; a null result leaves that
						// reservation out.
						Map updateSWInfoMap = getMapper().getUpdateSWListFromScheduler(deviceID, deviceName, softwareID);
						if (updateSWInfoMap !=null){
							String state = "reserved";
							updateSWInfoMap.put("RESERVATION", state);
							Calendar reserveTime = Calendar.getInstance();
							reserveTime.setTime(reservationInfo.getReservation_date());
							// Calendar months start at 0, so 1 is added. Each field below 10 gets
							// a leading zero, so month index 2 becomes 03 and hour 9 becomes 09.
							// The result has the form year-MM-dd HH:mm:ss in the default time
							// zone, with the year unpadded.
							String month = ((reserveTime.get(Calendar.MONTH) + 1) < 10) ? "0" + (reserveTime.get(Calendar.MONTH) + 1) : "" + (reserveTime.get(Calendar.MONTH) + 1);
							String day = ((reserveTime.get(Calendar.DAY_OF_MONTH)) < 10) ? "0" + reserveTime.get(Calendar.DAY_OF_MONTH) : "" + reserveTime.get(Calendar.DAY_OF_MONTH);
							String hour = ((reserveTime.get(Calendar.HOUR_OF_DAY)) < 10) ? "0" + reserveTime.get(Calendar.HOUR_OF_DAY) : "" + reserveTime.get(Calendar.HOUR_OF_DAY);
							String minute = ((reserveTime.get(Calendar.MINUTE)) < 10) ? "0" + reserveTime.get(Calendar.MINUTE) : "" + reserveTime.get(Calendar.MINUTE);
							String second = ((reserveTime.get(Calendar.SECOND)) < 10) ? "0" + reserveTime.get(Calendar.SECOND) : "" + reserveTime.get(Calendar.SECOND);
							StringBuffer reservationDate = new StringBuffer();
							reservationDate.append(reserveTime.get(Calendar.YEAR))
							.append("-").append(month)
							.append("-").append(day)
							.append(" ").append(hour)
							.append(":").append(minute)
							.append(":").append(second);
							updateSWInfoMap.put("RESERVATION_DATE", reservationDate.toString());
							updateSWInfoMap.put("RESERVATION_NAME", reservationInfo.getReservation_name());
							// Creates a new SimpleDateFormat with the same pattern for each row,
							// so no formatter instance is shared, since that class is not
							// thread-safe.
							updateSWInfoMap.put("SERVICE_START_DATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(reservationInfo.getService_start_date()));
							qualifiedList.add(updateSWInfoMap);
						}
					}
				}
			}
		}

		PagedListInfo pagedListInfo = new PagedListInfo(qualifiedList, totCnt);
		return pagedListInfo;
	}

	/**
	 * Unpaged variant that looks only at pull-service reservations, optionally for one device, and
	 * returns every filled-in row map.
	 */
	public List getUpdateSWListFromScheduler(String userID, String deviceId, Long software_id) throws SQLException {

		ReservationManager rsvManager		= ReservationManagerImpl.getInstance();		
		SoftwareManager software_manager		= SoftwareManagerImpl.getInstance();

		software_manager.getSoftware(software_id);
		List reservedListAll	= null;
		if (deviceId != null && !deviceId.equals("")){
			reservedListAll	= rsvManager.getListByServiceIdAndDeviceSN("UPDATE_DEVICE_SOFTWARE", deviceId);
		}else{
			reservedListAll	= rsvManager.selectListByServiceId("UPDATE_DEVICE_SOFTWARE");
		}		
		// Same software filter as the paged method, applied to the single pull list.
		List<ScheduleReservation> reservedList = new ArrayList<ScheduleReservation>();
		if (software_id!=null){
			for (int i=0;i<reservedListAll.size();i++){
				ScheduleReservation scheduleReservation = (ScheduleReservation) reservedListAll.get(i);
				Software software1 = (Software)scheduleReservation.getService_params().get("software");
				if (software1.getSoftware_id().longValue() == software_id.longValue()){
					reservedList.add(scheduleReservation);
				}				
			}
		}else{
			reservedList.addAll(reservedListAll );
		}

		List qualifiedList = new ArrayList();
		// Every matched reservation gets a mapper query, not just one page; the 1-based counter is
		// shifted back by one for indexing.
		for (int i = 1; i <= reservedList.size(); i++){

			ScheduleReservation reservationInfo = reservedList.get(i - 1);
			Map serviceParams = reservationInfo.getService_params();
			if(serviceParams!=null){
				Software software1 = ((Software) serviceParams.get("software"));
				Device device = ((Device) serviceParams.get("device"));
				if(software1!=null && device!=null){
					String device_id = device.getDevice_id();
					Long software_id2 = software1.getSoftware_id();
					// Uses the second mapper query, which takes no device name.
					Map updateSWInfoMap = getMapper().getUpdateSWListFromScheduler2(device_id, software_id2);					
					if (updateSWInfoMap != null){
						String state = "reserved";
						updateSWInfoMap.put("RESERVATION", state);
						Calendar reserveTime = Calendar.getInstance();
						reserveTime.setTime(reservationInfo.getReservation_date());
						String month = ((reserveTime.get(Calendar.MONTH) + 1) < 10) ? "0" + (reserveTime.get(Calendar.MONTH) + 1) : "" + (reserveTime.get(Calendar.MONTH) + 1);
						String day = ((reserveTime.get(Calendar.DAY_OF_MONTH)) < 10) ? "0" + reserveTime.get(Calendar.DAY_OF_MONTH) : "" + reserveTime.get(Calendar.DAY_OF_MONTH);
						String hour = ((reserveTime.get(Calendar.HOUR_OF_DAY)) < 10) ? "0" + reserveTime.get(Calendar.HOUR_OF_DAY) : "" + reserveTime.get(Calendar.HOUR_OF_DAY);
						String minute = ((reserveTime.get(Calendar.MINUTE)) < 10) ? "0" + reserveTime.get(Calendar.MINUTE) : "" + reserveTime.get(Calendar.MINUTE);
						String second = ((reserveTime.get(Calendar.SECOND)) < 10) ? "0" + reserveTime.get(Calendar.SECOND) : "" + reserveTime.get(Calendar.SECOND);
						StringBuffer reservationDate = new StringBuffer();
						reservationDate.append(reserveTime.get(Calendar.YEAR))
						.append("-").append(month)
						.append("-").append(day)
						.append(" ").append(hour)
						.append(":").append(minute)
						.append(":").append(second);
						updateSWInfoMap.put("RESERVATION_DATE", reservationDate.toString());
						updateSWInfoMap.put("RESERVATION_NAME", reservationInfo.getReservation_name());
						updateSWInfoMap.put("SERVICE_START_DATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(reservationInfo.getService_start_date()));
						qualifiedList.add(updateSWInfoMap);
					}
				}
			}			
		}
		return qualifiedList;
	}
}
