/*
 * Reads and writes the clock, on/off timer and holiday settings stored for each display device,
 * running its own queries through the mapper that getMapper() supplies. Devices report these
 * settings as semicolon-separated strings held in a DeviceTimeConf. The set methods split those
 * strings and pass selected fields, often reordered, to mapper insert or update calls. Before
 * writing, most set methods count the device's existing rows: a positive count leads to an update,
 * otherwise to an insert. Several paths skip values equal to FAIL in any letter case, and each set
 * method returns the outcome of the last mapper write it made.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.common.constants.GroupConstants;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeClockConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeHolidayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeTimerConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;

/**
 * Data access for device time settings. Each method fetches the mapper from the base class on
 * every call, and the class keeps no state apart from the logger.
 */
public class DeviceTimeConfDao extends SqlSessionBaseDao<DeviceTimeConfDaoMapper> {

	/**
	 * Used only to log timer strings that arrive as FAIL and are then dropped.
	 */
	Logger logger = LoggingManagerV2.getLogger(DeviceTimeConfDao.class);
	
	/**
	 * Loads a device's timer configuration and rewrites timer strings 1 to timerCnt in place. A
	 * timerCnt of exactly 7 selects a different mapper query. Values above 7 fall into the default
	 * branches and leave those timers unchanged. The loop dereferences the returned object, so the
	 * query is expected to return a row.
	 */
	public DeviceTimeConf getDeviceNewTimeConf(String device_id, int timerCnt) throws SQLException{
		
		DeviceTimeConf deviceTimeConf = null;
		
		if(timerCnt == 7){
			deviceTimeConf = getMapper().getDeviceNewTimeConfWhenModelTimerIs7(device_id);
		}else{
			deviceTimeConf = getMapper().getDeviceNewTimeConfWhenModelTimerIsNot7(device_id);
		}
		
		for(int i = 1; i <= timerCnt; i++){
			String strTimer = null;
			
			switch(i){
			case 1:
				strTimer = deviceTimeConf.getTimer_timer1();
				break;
			case 2:
				strTimer = deviceTimeConf.getTimer_timer2();
				break;
			case 3:
				strTimer = deviceTimeConf.getTimer_timer3();
				break;
			case 4:
				strTimer = deviceTimeConf.getTimer_timer4();
				break;
			case 5:
				strTimer = deviceTimeConf.getTimer_timer5();
				break;
			case 6:
				strTimer = deviceTimeConf.getTimer_timer6();
				break;
			case 7:
				strTimer = deviceTimeConf.getTimer_timer7();
				break;
			default:
				break;
			}
			
			// Only 15-field strings whose field 10 is empty are rewritten: fields 10 and 11 are
			// dropped, leaving 13. For example, a;b;c;d;e;f;g;h;i;j;;k;l;m;n becomes
			// a;b;c;d;e;f;g;h;i;j;l;m;n. String.split drops trailing empty fields, so a string
			// ending in empty fields splits to fewer than 15 and is kept as it is.
			if(strTimer != null && !strTimer.equals("")){
				String[] arrTimer = strTimer.split(";");
				if(arrTimer.length == 15 && arrTimer[10].equals("")){
					StringBuffer tempTimer = new StringBuffer();
					for(int j = 0; j < 10; j++){
						tempTimer.append(arrTimer[j] + ";");
					}
					for(int j = 12; j < 14; j++){
						tempTimer.append(arrTimer[j] + ";");
					}
					tempTimer.append(arrTimer[14]);
					
					// Writes the shortened string back into the same timer slot it was read from.
					switch(i){
					case 1:
						deviceTimeConf.setTimer_timer1(tempTimer.toString());;
						break;
					case 2:
						deviceTimeConf.setTimer_timer2(tempTimer.toString());;
						break;
					case 3:
						deviceTimeConf.setTimer_timer3(tempTimer.toString());;
						break;
					case 4:
						deviceTimeConf.setTimer_timer4(tempTimer.toString());;
						break;
					case 5:
						deviceTimeConf.setTimer_timer5(tempTimer.toString());;
						break;
					case 6:
						deviceTimeConf.setTimer_timer6(tempTimer.toString());;
						break;
					case 7:
						deviceTimeConf.setTimer_timer7(tempTimer.toString());;
						break;
					default:
						break;
					}
				}				
			}
		}
		
		return deviceTimeConf;
	}

	/**
	 * Returns the mapper's old-layout row as it comes, without the timer rewriting that the new
	 * layout gets.
	 */
	public DeviceTimeConf getDeviceOldTimeConf(String device_id) throws SQLException{
		return getMapper().getDeviceOldTimeConf(device_id);
	}
	
	public DeviceTimeClockConf getDeviceTimeClockConf(String device_id) throws SQLException{
		return getMapper().getDeviceTimeClockConf(device_id);
	}
	
	/**
	 * The possibly null seq is passed straight through to the mapper's sequence-aware timer query.
	 */
	public List<DeviceTimeTimerConf> getDeviceTimeTimerConf(String device_id, Integer seq) throws SQLException{
		return getMapper().getDeviceTimeTimerConfWithSeqArg(device_id, seq);
	}
	
	public List<DeviceTimeHolidayConf> getDeviceTimeHolidayConf(String device_id) throws SQLException{
		return getMapper().getDeviceTimeHolidayConf(device_id);
	}
	
	/**
	 * The mapper returns a Long count, which is narrowed to int here.
	 */
	public int cntDeviceTimeConfByDeviceId(String deviceId) throws SQLException{
		return getMapper().cntDeviceTimeConfByDeviceId(deviceId).intValue();
	}
	
	public List<DeviceTimeConf> getDeviceTimeConfFilterList(SelectCondition condition) throws SQLException {
		String device_id = condition.getDevice_id();
		String sort_name = condition.getSort_name();
		Long group_id = condition.getGroup_id();
		String order_dir = condition.getOrder_dir();
		String src_name = condition.getSrc_name();
		boolean isRoot = condition.getIsRoot();
		
		List<DeviceGroup> groupList = null;
		// Child groups are looked up only for a non-zero group id with isRoot set. Otherwise
		// groupList stays null and the mapper receives null.
		if(group_id!=null && group_id.intValue()!= 0){
			if (isRoot) {
				DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
				groupList = groupDao.getChildGroupList(condition.getGroup_id().intValue(), true);
			}
		}
		

		// Puts a caret before each underscore, so dev_01 becomes dev^_01.
		if( device_id != null && !device_id.equals("")){
			device_id = device_id.replaceAll("_", "^_");;
		}
		// The source name is upper-cased before the same underscore escaping, so src_a becomes
		// SRC^_A.
		if (src_name != null && !src_name.equals("")) {
			src_name = src_name.toUpperCase().replaceAll("_", "^_");;
		}

		
		// start tag
		
		String tagFilter =  condition.getTagFilter();
		List<Long> tagFilterIdList = null;
		
		// The tag filter is a comma-separated list of numeric ids, and each piece goes to
		// Long.parseLong unchanged. So 3,7 gives [3, 7], while 3, 7 throws NumberFormatException
		// because of the space. A blank filter leaves the list null.
		if (StringUtils.isNotBlank(tagFilter)) {
			
			tagFilterIdList = new ArrayList<Long>();
			String[] tagFilterIds = tagFilter.split(",");
			
			for (String tagFilterId : tagFilterIds) {
				tagFilterIdList.add(Long.parseLong(tagFilterId));
			}
		}

		// end tag

		return getMapper().getDeviceTimeConfFilterList(group_id, 0, GroupConstants.NON_APPROVAL_GROUP_ID,isRoot, device_id, src_name, sort_name, order_dir, groupList, tagFilterIdList);
	}
	
	
	/**
	 * [Clock, Timer]
	 * @param device_lfd
	 * @return
	 * @throws Exception
	 */
	public boolean setDeviceLfdTime(DeviceTimeConf device_lfd) throws Exception
	{
		boolean result = false;
		// Only existing device rows are updated. With a zero count the method throws instead of
		// inserting.
		Long exist = getMapper().cntDeviceTimeConfByDeviceId(device_lfd.getDevice_id());
		if (exist > 0) {
			// When the on, off and current times are all null there is nothing to write, so
			// success is reported without a query.
			if (device_lfd.getTime_current_time() == null && device_lfd.getTime_on_time() == null && device_lfd.getTime_off_time() == null
					&& (device_lfd.getTime_current_time() == null || !device_lfd.getTime_current_time().toUpperCase().equals("FAIL"))) {
				return true; //DO NOTHING
			}
			// A FAIL on or off time, in any letter case, is sent to the update as null.
			String time_on_time = device_lfd.getTime_on_time();
			if (device_lfd.getTime_on_time() != null && device_lfd.getTime_on_time().toUpperCase().equals("FAIL")) {
				time_on_time = null;
			}
			String time_off_time = device_lfd.getTime_off_time();
			if (device_lfd.getTime_off_time() != null && device_lfd.getTime_off_time().toUpperCase().equals("FAIL")) {
				time_off_time = null;
			}
			
			result = getMapper().updateMiDmsInfoDisplay(device_lfd.getDevice_id(), time_on_time, time_off_time);
			return result;
		} else {
			// INSERT ERROR
			throw new SQLException("INSERT has more expressions than target columns Query");
					
		}
	}	
	
	public boolean setDeviceLfdOldClock(DeviceTimeConf device_lfd) throws Exception{
		boolean result = false;
		// The clock row count is queried before the null check, so the query runs even when the
		// method returns early.
		Long exist = getMapper().cntMiDmsInfoTimeClock(device_lfd.getDevice_id());
		//Clock fail
		if (device_lfd.getTime_current_time() == null) {
			// A missing current time counts as success, with nothing written.
			return true;
		}

		// The current time needs at least three semicolon fields, which are passed in the order 1,
		// 2, 0; for example, a;b;c reaches the mapper as b, c, a. Fewer fields throw
		// ArrayIndexOutOfBoundsException.
		String [] arCurTime = device_lfd.getTime_current_time().split(";");
		if (exist > 0) {
			// Only the update also receives the whole unsplit string.
			result = getMapper().updateMiDmsInfoTimeClock(device_lfd.getTime_current_time(), device_lfd.getDevice_id(),
					StrUtils.nvl(arCurTime[1]), StrUtils.nvl(arCurTime[2]), StrUtils.nvl(arCurTime[0]));
		} else {
			result = getMapper().insertIntoMiDmsInfoTimeClock(device_lfd.getDevice_id(),
					StrUtils.nvl(arCurTime[1]), StrUtils.nvl(arCurTime[2]), StrUtils.nvl(arCurTime[0]));
		}
		
		return result;
	}

	public boolean setDeviceLfdNewClock(DeviceTimeConf device_lfd) throws Exception{
		boolean result = false;
			
		Long exist = getMapper().cntMiDmsInfoTimeClock(device_lfd.getDevice_id());

		//Clock fail
		if (device_lfd.getTimer_clock() == null) {
			return true;
		}

		// The new-style clock string must hold at least seven semicolon fields, which are passed
		// in order 0 to 6.
		String [] arCurTime = device_lfd.getTimer_clock().split(";");
		if (exist > 0) {
			// The update's first argument is the old-style current time, not the timer clock
			// string that was split.
			result = getMapper().updateMiDmsInfoTimeClockForNewClock(device_lfd.getTime_current_time(), device_lfd.getDevice_id(),
					StrUtils.nvl(arCurTime[0]), StrUtils.nvl(arCurTime[1]), StrUtils.nvl(arCurTime[2]), StrUtils.nvl(arCurTime[3]), 
					StrUtils.nvl(arCurTime[4]), StrUtils.nvl(arCurTime[5]), StrUtils.nvl(arCurTime[6]));
		} else {
			result = getMapper().insertIntoMiDmsInfoTimeClockForNewClock(device_lfd.getDevice_id(), 
					StrUtils.nvl(arCurTime[0]), StrUtils.nvl(arCurTime[1]), StrUtils.nvl(arCurTime[2]), StrUtils.nvl(arCurTime[3]), 
					StrUtils.nvl(arCurTime[4]), StrUtils.nvl(arCurTime[5]), StrUtils.nvl(arCurTime[6]));
		}
		return result;
	}
	
	/**
	 * Updates the on/off timer of an old-type device; nothing is written when no timer row exists.
	 * @param device_lfd
	 * @return
	 * @throws Exception write query Exception
	 */
	public boolean setDeviceLfdOldOnlyTimer(DeviceTimeConf device_lfd) throws Exception{
		boolean result = false;
		Long exist = getMapper().cntMiDmsInfoTimer(device_lfd.getDevice_id());
		
		// nothing to store when the on or the off time is missing, as the timer row takes both
		if (device_lfd.getTime_on_time() == null || device_lfd.getTime_off_time() == null) {
			return true;
		}

		// The on time must have six fields and the off time four, or indexing throws.
		String [] arOnTime = StrUtils.nvl(device_lfd.getTime_on_time()).split(";");
		String [] arOffTime = StrUtils.nvl(device_lfd.getTime_off_time()).split(";");
		if (exist > 0) {
			// After the two full strings, the on time goes to the mapper as fields 1, 2, 0, 4, 3,
			// 5 and the off time as fields 1, 2, 0, 3. With no timer row, the method returns
			// false.
			result = getMapper().setDeviceLfdOldOnlyTimer(
					device_lfd.getDevice_id(), device_lfd.getTime_on_time(), device_lfd.getTime_off_time(),
					StrUtils.nvl(arOnTime[1]),StrUtils.nvl(arOnTime[2]),StrUtils.nvl(arOnTime[0]),StrUtils.nvl(arOnTime[4]),StrUtils.nvl(arOnTime[3]),StrUtils.nvl(arOnTime[5]),
					StrUtils.nvl(arOffTime[1]),StrUtils.nvl(arOffTime[2]),StrUtils.nvl(arOffTime[0]),StrUtils.nvl(arOffTime[3]));
		}
		return result;
	}

	
	/**
	 * timer update 부분
	 * @param timer_timerN
	 * @param deviceId
	 * @param timerSequence
	 * @return
	 * @throws SQLException
	 */
	private boolean setDeviceLfdNewOnlyTimerWhenTimerExist(String timer_timerN, String deviceId, int timerSequence) throws SQLException {

		// Two layouts are accepted. In the 15-field layout, fields 9 to 12 hold off-repeat,
		// volume, source and the holiday flag. In any other length, fields 9 to 11 hold volume,
		// source and the holiday flag, and off-repeat stays null, so at least 12 fields are
		// needed. Fields 13 and 14 of a 15-field string are not passed.
		String [] arTimer = timer_timerN.split(";");
		int iTimerSize = arTimer.length;
		String timer_off_repeat = null;
		String timer_volume = null;
		String timer_source = null;
		String timer_holiday_enable = null;
		int timer_data_count;
		
		if (iTimerSize == 15) {
			timer_off_repeat = StrUtils.nvl(arTimer[9]);
			timer_volume = StrUtils.nvl(arTimer[10]);
			timer_source = StrUtils.nvl(arTimer[11]);
			timer_holiday_enable = StrUtils.nvl(arTimer[12]);
			timer_data_count = 15;
		} else {
			timer_volume = StrUtils.nvl(arTimer[9]);
			timer_source = StrUtils.nvl(arTimer[10]);
			timer_holiday_enable = StrUtils.nvl(arTimer[11]);		
			timer_data_count = 13;
		}
		
		// timer_data_count records which layout was read, 15 or 13; the raw field count and a
		// constant 15 are passed alongside it.
		return getMapper().setDeviceLfdNewOnlyTimerWhenTimerExist(
					StrUtils.nvl(arTimer[0]),StrUtils.nvl(arTimer[1]),StrUtils.nvl(arTimer[2]),StrUtils.nvl(arTimer[3]),
					StrUtils.nvl(arTimer[4]),StrUtils.nvl(arTimer[5]),StrUtils.nvl(arTimer[6]),StrUtils.nvl(arTimer[7]),StrUtils.nvl(arTimer[8]),
					iTimerSize,
					15,
					timer_off_repeat,
					timer_volume,
					timer_source,
					timer_holiday_enable,
					timer_data_count,
					deviceId, timerSequence);
	}
	
	/**
	 * Inserts one timer row for the given sequence. With 15 fields, field 9 goes between two null
	 * slots and fields 10 to 12 fill the last three string slots. Any other length leaves those
	 * three middle slots null and puts fields 9 to 11 into the last three. The final count is 15
	 * or 13 to match the branch.
	 */
	private boolean setDeviceLfdNewOnlyTimerWhenTimerNotExist(String timer_timerN, String deviceId, int timerSequence) throws SQLException {
		String [] arTimer = timer_timerN.split(";");
		int iTimerSize = arTimer.length;

		if (iTimerSize == 15) {
			return getMapper().setDeviceLfdNewOnlyTimerWhenTimerNotExist(deviceId, timerSequence, 
					StrUtils.nvl(arTimer[0]),StrUtils.nvl(arTimer[1]),StrUtils.nvl(arTimer[2]),StrUtils.nvl(arTimer[3]),StrUtils.nvl(arTimer[4]),
					StrUtils.nvl(arTimer[5]),StrUtils.nvl(arTimer[6]),StrUtils.nvl(arTimer[7]),StrUtils.nvl(arTimer[8]),null,
					StrUtils.nvl(arTimer[9]), null,
					StrUtils.nvl(arTimer[10]),StrUtils.nvl(arTimer[11]),StrUtils.nvl(arTimer[12]), 15);
		} else {
			return getMapper().setDeviceLfdNewOnlyTimerWhenTimerNotExist(deviceId, timerSequence, StrUtils.nvl(arTimer[0]),StrUtils.nvl(arTimer[1]),
					StrUtils.nvl(arTimer[2]),StrUtils.nvl(arTimer[3]),StrUtils.nvl(arTimer[4]),StrUtils.nvl(arTimer[5]),StrUtils.nvl(arTimer[6]),
					StrUtils.nvl(arTimer[7]),StrUtils.nvl(arTimer[8]),null,
					null,null,
					StrUtils.nvl(arTimer[9]),StrUtils.nvl(arTimer[10]),StrUtils.nvl(arTimer[11]), 13);
		}
	}
	
	/**
	 * Stores timers 1 to 3 of a new-type device, updating existing rows or inserting new ones.
	 * @param device_lfd
	 * @return
	 * @throws Exception write query Exception
	 */
	public boolean setDeviceLfdNewOnlyTimer(DeviceTimeConf device_lfd) throws Exception
	{
		boolean result = false;
		// The choice between update and insert is made once, from the device-wide timer row count
		// rather than per sequence, and is applied to timers 1 to 3 alike.
		Long exist = getMapper().cntMiDmsInfoTimer(device_lfd.getDevice_id());

		// nothing to store when the first timer is missing
		if (device_lfd.getTimer_timer1() == null) {
			return true;
		}

		
		// Each present timer is written separately, and result keeps only the outcome of the last
		// timer written.
		if (exist > 0) {
			if (device_lfd.getTimer_timer1() != null) {
				result = this.setDeviceLfdNewOnlyTimerWhenTimerExist(device_lfd.getTimer_timer1(), device_lfd.getDevice_id(), 1); 
			}
			if (device_lfd.getTimer_timer2() != null) {
				result = this.setDeviceLfdNewOnlyTimerWhenTimerExist(device_lfd.getTimer_timer2(), device_lfd.getDevice_id(), 2);
			}
			if (device_lfd.getTimer_timer3() != null) {
				result = this.setDeviceLfdNewOnlyTimerWhenTimerExist(device_lfd.getTimer_timer3(), device_lfd.getDevice_id(), 3);
			}
		} else {
			if (device_lfd.getTimer_timer1() != null) {
				result = this.setDeviceLfdNewOnlyTimerWhenTimerNotExist(device_lfd.getTimer_timer1(), device_lfd.getDevice_id(), 1);
			}
			if (device_lfd.getTimer_timer2() != null) {
				result = this.setDeviceLfdNewOnlyTimerWhenTimerNotExist(device_lfd.getTimer_timer2(), device_lfd.getDevice_id(), 2);
			}
			if (device_lfd.getTimer_timer3() != null) {
				result = this.setDeviceLfdNewOnlyTimerWhenTimerNotExist(device_lfd.getTimer_timer3(), device_lfd.getDevice_id(), 3);
			}
		}
		return result;		
	}
	
	public boolean setDeviceLfdOldTimer(DeviceTimeConf device_lfd) throws Exception {
		boolean result = false;

		// Two counts are taken up front: clock rows decide update versus insert of the current
		// time, and timer rows decide the same for the on and off times.
		Long exist = getMapper().cntMiDmsInfoTimeClock(device_lfd.getDevice_id());
		Long timer_cnt = getMapper().cntMiDmsInfoTimer(device_lfd.getDevice_id());

		//"FAIL" 값은 DB에 입력하지 않는다.
		if (exist > 0) {
			// The current time is stored only when it is present and not FAIL, split into fields
			// 1, 2, 0 as in the old clock path.
			if (device_lfd.getTime_current_time() != null){
				if(!device_lfd.getTime_current_time().toUpperCase().equals("FAIL")){
					String [] arCurTime = StrUtils.nvl(device_lfd.getTime_current_time()).split(";");
					result = getMapper().setDeviceLfdOldTimerWhenOldTimerExist(device_lfd.getDevice_id(), StrUtils.nvl(arCurTime[1]), StrUtils.nvl(arCurTime[2]), StrUtils.nvl(arCurTime[0]));
				}
			}
		} else {
			if (device_lfd.getTime_current_time() != null){
				if(!device_lfd.getTime_current_time().toUpperCase().equals("FAIL")){
					String [] arCurTime = StrUtils.nvl(device_lfd.getTime_current_time()).split(";");
					result = getMapper().setDeviceLfdOldTimerWhenOldTimerNotExist(device_lfd.getDevice_id(), StrUtils.nvl(arCurTime[1]), StrUtils.nvl(arCurTime[2]), StrUtils.nvl(arCurTime[0]));
				}
			}
		}

		// With existing timer rows, the on and off times are written together, and only when both
		// are present and neither is FAIL. A single usable value is not stored.
		if (timer_cnt > 0) {
						
			String[] arOnTime = null;
			String time_on_time = null;
			if (device_lfd.getTime_on_time() != null){
				if(!device_lfd.getTime_on_time().toUpperCase().equals("FAIL")){
					arOnTime = StrUtils.nvl(device_lfd.getTime_on_time()).split(";");
					time_on_time = device_lfd.getTime_on_time();
				}
			}
			String[] arOffTime = null;
			String time_off_time = null;
			if (device_lfd.getTime_off_time() != null){
				if(!device_lfd.getTime_off_time().toUpperCase().equals("FAIL")){
					arOffTime = StrUtils.nvl(device_lfd.getTime_off_time()).split(";");
					time_off_time = device_lfd.getTime_off_time();
				}
			}
			if(device_lfd.getTime_on_time() != null && device_lfd.getTime_off_time() != null){
				if(!device_lfd.getTime_on_time().toUpperCase().equals("FAIL") && !device_lfd.getTime_off_time().toUpperCase().equals("FAIL")){
					result = getMapper().setDeviceLfdOldOnlyTimer(
							device_lfd.getDevice_id(), time_on_time, time_off_time,
							StrUtils.nvl(arOnTime[1]),StrUtils.nvl(arOnTime[2]),StrUtils.nvl(arOnTime[0]),StrUtils.nvl(arOnTime[4]),StrUtils.nvl(arOnTime[3]),StrUtils.nvl(arOnTime[5]),
							StrUtils.nvl(arOffTime[1]),StrUtils.nvl(arOffTime[2]),StrUtils.nvl(arOffTime[0]),StrUtils.nvl(arOffTime[3]));					
				}
			}
				
		} else {
			// Without timer rows, tmpCnt records whether the on time was inserted as row 1. If it
			// was, the off time is written as an update of that same row. If it was not, a usable
			// off time is inserted on its own as row 1.
			int tmpCnt = 0;
			if (device_lfd.getTime_on_time() != null){
				if(!device_lfd.getTime_on_time().toUpperCase().equals("FAIL")){
					String [] arOnTime = StrUtils.nvl(device_lfd.getTime_on_time()).split(";");

					result = getMapper().insertMiDmsInfoTimeTimerOn(device_lfd.getDevice_id(), 1, 
							StrUtils.nvl(arOnTime[1]),StrUtils.nvl(arOnTime[2]),StrUtils.nvl(arOnTime[0]),StrUtils.nvl(arOnTime[4]),StrUtils.nvl(arOnTime[3]),StrUtils.nvl(arOnTime[5])
					);
					tmpCnt++;
				}
			}
			if ((device_lfd.getTime_off_time() != null) && (tmpCnt == 0)){
				if(!device_lfd.getTime_off_time().toUpperCase().equals("FAIL")){
					String [] arOffTime = StrUtils.nvl(device_lfd.getTime_off_time()).split(";");
					result = getMapper().insertMiDmsInfoTimeTimerOff(device_lfd.getDevice_id(), 1, 
							StrUtils.nvl(arOffTime[1]),StrUtils.nvl(arOffTime[2]),StrUtils.nvl(arOffTime[0]),StrUtils.nvl(arOffTime[3])
					);		
				}
			}else if(tmpCnt>0){
				// Reached whenever the on time was inserted; the off time is split into fields 1,
				// 2, 0, 3 for the update of row 1.
				String [] arOffTime = StrUtils.nvl(device_lfd.getTime_off_time()).split(";");
				result = getMapper().updateMiDmsInfoTiemTimerOff(device_lfd.getDevice_id(), 1, 
						StrUtils.nvl(arOffTime[1]),StrUtils.nvl(arOffTime[2]),StrUtils.nvl(arOffTime[0]),StrUtils.nvl(arOffTime[3])
				);
			}
		}

		return result;
	}
	
	/**
	 * timer update 부분
	 * @param timer_timerN
	 * @param deviceId
	 * @param timerSequence
	 * @return
	 * @throws SQLException
	 */
	private boolean updateMiDmsInfoTimeTimer(String timer_timerN, String deviceId, int timerSequence) throws SQLException{
		// A FAIL timer, in any letter case, is logged and reported as false, with no write.
		if("FAIL".equalsIgnoreCase(timer_timerN)){
			logger.info("[Update] Timer "+ timerSequence +" : MO value is FAIL");
			return false;
		}
		String [] arTimer = timer_timerN.split(";");

		String timer_off_repeat = null;
		String timer_off_manual_weekday = null;
		String timer_volume = null;
		String timer_source = null;
		String timer_holiday_enable = null;
		int timer_data_count;
		// The 15-field layout reads off-repeat, manual weekday, volume, source and the holiday
		// flag from fields 10 to 14. Other lengths read volume, source and the holiday flag from
		// fields 10 to 12, so they need at least 13 fields, and leave the other two null. Field 9
		// is passed on its own in both cases, which puts these offsets one past those in
		// setDeviceLfdNewOnlyTimerWhenTimerExist.
		if (arTimer.length == 15) {
			timer_off_repeat = StrUtils.nvl(arTimer[10]);
			timer_off_manual_weekday = StrUtils.nvl(arTimer[11]);
			timer_volume = StrUtils.nvl(arTimer[12]);
			timer_source = StrUtils.nvl(arTimer[13]);
			timer_holiday_enable = StrUtils.nvl(arTimer[14]);
			timer_data_count = 15;
		} else {
			timer_volume = StrUtils.nvl(arTimer[10]);
			timer_source = StrUtils.nvl(arTimer[11]);
			timer_holiday_enable = StrUtils.nvl(arTimer[12]);
			timer_data_count = 13;
		}
		
		return getMapper().updateMiDmsInfoTimeTimer(StrUtils.nvl(arTimer[0]),
				StrUtils.nvl(arTimer[1]),StrUtils.nvl(arTimer[2]),StrUtils.nvl(arTimer[3]),
				StrUtils.nvl(arTimer[4]),StrUtils.nvl(arTimer[5]),StrUtils.nvl(arTimer[6]),
				StrUtils.nvl(arTimer[7]),StrUtils.nvl(arTimer[8]), StrUtils.nvl(arTimer[9]),
				arTimer.length, 15, timer_off_repeat, timer_off_manual_weekday,
				timer_volume, timer_source, timer_holiday_enable, timer_data_count,
				deviceId, timerSequence);
	}

	private boolean setDeviceLfdNewTimerInsertTimeTimer(String timer_timerN, String deviceId, int timer_seq) throws SQLException{
		// FAIL is logged and returns false before any split. Otherwise the ten leading fields are
		// inserted as timer row timer_seq. A 15-field string fills every remaining slot from
		// fields 10 to 14. A shorter one leaves the two slots after field 9 null and takes fields
		// 10 to 12 for the last three. Both branches pass 15 as the final count.
		if("FAIL".equalsIgnoreCase(timer_timerN)){
			logger.info("[Insert] Timer "+ timer_seq +" : MO value is FAIL");
			return false;
		}
		String [] arTimer = timer_timerN.split(";");
		if (arTimer.length == 15) {
			
			return getMapper().setDeviceLfdNewOnlyTimerWhenTimerNotExist(deviceId, timer_seq, StrUtils.nvl(arTimer[0]),
					StrUtils.nvl(arTimer[1]),StrUtils.nvl(arTimer[2]),StrUtils.nvl(arTimer[3]),StrUtils.nvl(arTimer[4]),
					StrUtils.nvl(arTimer[5]),StrUtils.nvl(arTimer[6]),StrUtils.nvl(arTimer[7]),StrUtils.nvl(arTimer[8]),
					StrUtils.nvl(arTimer[9]),StrUtils.nvl(arTimer[10]), StrUtils.nvl(arTimer[11]),
					StrUtils.nvl(arTimer[12]),StrUtils.nvl(arTimer[13]),StrUtils.nvl(arTimer[14]), 15);
			
		} else {
			return getMapper().setDeviceLfdNewOnlyTimerWhenTimerNotExist(deviceId, timer_seq, StrUtils.nvl(arTimer[0]),
					StrUtils.nvl(arTimer[1]),StrUtils.nvl(arTimer[2]),StrUtils.nvl(arTimer[3]),StrUtils.nvl(arTimer[4]),
					StrUtils.nvl(arTimer[5]),StrUtils.nvl(arTimer[6]),StrUtils.nvl(arTimer[7]),StrUtils.nvl(arTimer[8]),
					StrUtils.nvl(arTimer[9]),null, null,
					StrUtils.nvl(arTimer[10]),StrUtils.nvl(arTimer[11]),StrUtils.nvl(arTimer[12]), 15);
		}
	}
	
	public boolean setDeviceLfdNewTimer(DeviceTimeConf device_lfd) throws Exception {
		boolean result = false;

		// The clock row count decides whether the seven-field clock string is updated or inserted.
		Long exist = getMapper().cntMiDmsInfoTimeClock(device_lfd.getDevice_id());
		getMapper().cntMiDmsInfoTimer(device_lfd.getDevice_id());

		//Clock Update
		if (exist > 0) {
			if (device_lfd.getTimer_clock() != null) {
				String [] arCurTime = device_lfd.getTimer_clock().split(";");
				result = getMapper().updateSetDeviceLfdNewTimer(device_lfd.getDevice_id(), StrUtils.nvl(arCurTime[0]), StrUtils.nvl(arCurTime[1]),
						StrUtils.nvl(arCurTime[2]), StrUtils.nvl(arCurTime[3]), StrUtils.nvl(arCurTime[4]), StrUtils.nvl(arCurTime[5]),
						StrUtils.nvl(arCurTime[6]));
			}
		} else {
			//Clock Insert
			if (device_lfd.getTimer_clock() != null && (device_lfd.getTimer_clock().indexOf(";") > -1)) {
				// An insert is made only when the clock contains a semicolon; like the update, it
				// reads fields 0 to 6.
				String [] arCurTime = device_lfd.getTimer_clock().split(";");
				result = getMapper().insertSetDeviceLfdNewTimer(device_lfd.getDevice_id(), StrUtils.nvl(arCurTime[0]), StrUtils.nvl(arCurTime[1]),
						StrUtils.nvl(arCurTime[2]), StrUtils.nvl(arCurTime[3]), StrUtils.nvl(arCurTime[4]), StrUtils.nvl(arCurTime[5]),
						StrUtils.nvl(arCurTime[6]));
			}
		}

		// Each of the seven timer sequences is counted separately, so every timer chooses insert
		// or update for its own row rather than from a device-wide count.
		Long isExistTimer1 = getMapper().cntTimerByDeviceIdAndTimerSeq(device_lfd.getDevice_id(), 1);
		Long isExistTimer2 = getMapper().cntTimerByDeviceIdAndTimerSeq(device_lfd.getDevice_id(), 2);
		Long isExistTimer3 = getMapper().cntTimerByDeviceIdAndTimerSeq(device_lfd.getDevice_id(), 3);
		Long isExistTimer4 = getMapper().cntTimerByDeviceIdAndTimerSeq(device_lfd.getDevice_id(), 4);
		Long isExistTimer5 = getMapper().cntTimerByDeviceIdAndTimerSeq(device_lfd.getDevice_id(), 5);
		Long isExistTimer6 = getMapper().cntTimerByDeviceIdAndTimerSeq(device_lfd.getDevice_id(), 6);
		Long isExistTimer7 = getMapper().cntTimerByDeviceIdAndTimerSeq(device_lfd.getDevice_id(), 7);

		//Timer Update
		if (device_lfd.getTimer_timer1() != null) {
			if(isExistTimer1 == 0){
				result = this.setDeviceLfdNewTimerInsertTimeTimer(device_lfd.getTimer_timer1(), device_lfd.getDevice_id(), 1);
			}else{
				result = updateMiDmsInfoTimeTimer(device_lfd.getTimer_timer1(), device_lfd.getDevice_id(), 1);
			}
		}
		if (device_lfd.getTimer_timer2() != null) {
			if(isExistTimer2 == 0){
				result = this.setDeviceLfdNewTimerInsertTimeTimer(device_lfd.getTimer_timer2(), device_lfd.getDevice_id(), 2);
			}else{
				result = updateMiDmsInfoTimeTimer(device_lfd.getTimer_timer2(), device_lfd.getDevice_id(), 2);
			}
		}
		if (device_lfd.getTimer_timer3() != null) {
			if(isExistTimer3 == 0){
				result = this.setDeviceLfdNewTimerInsertTimeTimer(device_lfd.getTimer_timer3(), device_lfd.getDevice_id(), 3);
			}else{
				result = updateMiDmsInfoTimeTimer(device_lfd.getTimer_timer3(), device_lfd.getDevice_id(), 3);
			}
		}
		if (device_lfd.getTimer_timer4() != null) {
			if(isExistTimer4 == 0){
				result = this.setDeviceLfdNewTimerInsertTimeTimer(device_lfd.getTimer_timer4(), device_lfd.getDevice_id(), 4);
			}else{
				result = updateMiDmsInfoTimeTimer(device_lfd.getTimer_timer4(), device_lfd.getDevice_id(), 4);
			}
		}
		if (device_lfd.getTimer_timer5() != null) {
			if(isExistTimer5 == 0){
				result = this.setDeviceLfdNewTimerInsertTimeTimer(device_lfd.getTimer_timer5(), device_lfd.getDevice_id(), 5);
			}else{
				result = updateMiDmsInfoTimeTimer(device_lfd.getTimer_timer5(), device_lfd.getDevice_id(), 5);
			}
		}
		if (device_lfd.getTimer_timer6() != null) {
			if(isExistTimer6 == 0){
				result = this.setDeviceLfdNewTimerInsertTimeTimer(device_lfd.getTimer_timer6(), device_lfd.getDevice_id(), 6);
			}else{
				result = updateMiDmsInfoTimeTimer(device_lfd.getTimer_timer6(), device_lfd.getDevice_id(), 6);
			}
		}
		if (device_lfd.getTimer_timer7() != null) {
			if(isExistTimer7 == 0){
				result = this.setDeviceLfdNewTimerInsertTimeTimer(device_lfd.getTimer_timer7(), device_lfd.getDevice_id(), 7);
			}else{
				result = updateMiDmsInfoTimeTimer(device_lfd.getTimer_timer7(), device_lfd.getDevice_id(), 7);
			}
		}

		//HOLIDAY
		if (device_lfd.getTimer_holiday() != null && (device_lfd.getTimer_holiday().indexOf(";") > -1)) {

			String [] arHoliday = device_lfd.getTimer_holiday().split(",");
			if (arHoliday != null && arHoliday.length > 0) {
				result = getMapper().deleteFromMiDmsInfoTimeHoliday(device_lfd.getDevice_id());

				//Create Holiday
				String [] arrDuration = null;
				for (int k = 0; k < arHoliday.length; k++) {
					arrDuration = arHoliday[k].split(";");
					if (arrDuration.length > 4) {
						result = getMapper().insertIntoMiDmsInfoTimeHoliday(device_lfd.getDevice_id(),
							k+1, StrUtils.nvl(arrDuration[1]), StrUtils.nvl(arrDuration[2]), StrUtils.nvl(arrDuration[3]), StrUtils.nvl(arrDuration[4]));
					}
				}
			}
		} else if (device_lfd.getTimer_holiday() != null && device_lfd.getTimer_holiday().equals("0")) {
			// The value 0 clears all holidays; any other value without a semicolon leaves them
			// untouched.
			result = getMapper().deleteFromMiDmsInfoTimeHoliday(device_lfd.getDevice_id());
		}

		return result;
	}

	/**
	 * 
	 * 클럭, 타이머, 휴일 정보 삭제메소드
	 * @param deviceId
	 * @throws SQLException write query Exception
	 */
	public void delDeviceLfdTimerAll(String deviceId) throws SQLException {
		// Removes the device's clock, timer and holiday rows in that order. An exception from one
		// delete skips the deletes after it.
		getMapper().deleteFromMiDmsInfoTimeClock(deviceId);
		getMapper().deleteFromMiDmsInfoTimeTimer(deviceId);		
		getMapper().deleteFromMiDmsInfoTimeHoliday(deviceId);
	}
	
	public void deleteFromMiDmsInfoTimeTimer(String deviceId) throws SQLException {
		// Removes only the timer rows, leaving clock and holiday rows in place.
		getMapper().deleteFromMiDmsInfoTimeTimer(deviceId);
	}
}
