/*
 * Declares the MyBatis mapper for a device's time settings: the clock, numbered on/off timers,
 * holidays and display on/off times. Reads return DeviceTimeConf-family entities, while writes
 * come in update and insert forms, with count methods that show whether a device already has rows
 * of a kind and delete methods that take only a device id. Each boolean write returns true when
 * MyBatis reports at least one changed row. Parameter keys mix device_id and deviceId, so each
 * statement must use the exact key its own method declares.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeClockConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeHolidayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeTimerConf;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DeviceTimeConfDaoMapper {

    /**
     * Three ways to load the same DeviceTimeConf shape for one device; the interface does not
     * choose between them, so the caller picks one by the condition in its name and gets null when
     * no row matches.
     */
    DeviceTimeConf getDeviceNewTimeConfWhenModelTimerIs7(@Param("device_id") String device_id) throws java.sql.SQLException;
    DeviceTimeConf getDeviceNewTimeConfWhenModelTimerIsNot7(@Param("device_id") String device_id) throws java.sql.SQLException;
    DeviceTimeConf getDeviceOldTimeConf(@Param("device_id") String device_id) throws java.sql.SQLException;
    DeviceTimeClockConf getDeviceTimeClockConf(@Param("device_id") String device_id) throws java.sql.SQLException;
    /**
     * seq is a boxed Integer, so a null value reaches the statement unchanged; the result is a
     * list even when one sequence is asked for.
     */
    List<DeviceTimeTimerConf> getDeviceTimeTimerConfWithSeqArg(@Param("device_id") String device_id, @Param("seq") Integer timer_seq) throws java.sql.SQLException;
    List<DeviceTimeHolidayConf> 	getDeviceTimeHolidayConf(@Param("device_id") String device_id) throws java.sql.SQLException;
    /**
     * Counts come back as Long; a value above zero means the device already has rows of that kind,
     * which is how an update form can be chosen over an insert form.
     */
    Long cntDeviceTimeConfByDeviceId(@Param("device_id") String device_id) throws java.sql.SQLException;
    Long cntTimerByDeviceIdAndTimerSeq(@Param("device_id") String deviceId, @Param("timerSequence") int timerSequence) throws java.sql.SQLException;

    /**
     * Takes a single group id as Long and a group list, the root and non-approval group ids as
     * int, an isRoot flag, search text, sort column and direction, and a list of tag ids; all go
     * to one statement, which decides how each is applied.
     */
    List<DeviceTimeConf> getDeviceTimeConfFilterList(@Param("group_id") Long groupId,
                                                          @Param("rootGroupId") int root_group_id,
                                                          @Param("nonApprovalGroupId") int non_approval_group_id,
                                                          @Param("isRoot") boolean is_root,
                                                          @Param("device_id") String device_id,
                                                          @Param("src_name") String src_name,
                                                          @Param("sort_name") String sort_name,
                                                          @Param("order_dir") String order_dir ,
                                                          @Param("groupList") List<DeviceGroup> groupList,
                                                          @Param("tagFilter") List<Long> tagFilterList) throws java.sql.SQLException;

    Long cntMiDmsInfoTimeClock(@Param("deviceId") String device_id) throws java.sql.SQLException;
    /**
     * Update form of the clock row; only it receives current_time, and the insert form below takes
     * the same clock fields without it.
     */
    boolean updateMiDmsInfoTimeClock(@Param("current_time") String current_time,
				    		@Param("deviceId") String device_id,
				    		@Param("clock_h") String clockHour,
				    		@Param("clock_m") String clockMinute,
				    		@Param("clock_ampm") String clock_ampm) throws java.sql.SQLException;
    boolean insertIntoMiDmsInfoTimeClock(@Param("deviceId") String device_id,
				    		@Param("clock_h") String clockHour,
				    		@Param("clock_m") String clockMinute,
				    		@Param("clock_ampm") String		clock_ampm) throws java.sql.SQLException;

    /**
     * Extends the clock update with day, month, clock_y1 and clock_y2 next to hour, minute and
     * am/pm; its insert twin takes the same fields without current_time.
     */
    boolean updateMiDmsInfoTimeClockForNewClock(@Param("current_time") String current_time,
    		@Param("deviceId") String device_id,
            @Param("clock_day") String clock_day,
    		@Param("clock_h") String clockHour,
    		@Param("clock_m") String clockMinute,
            @Param("clock_mon") String clock_mon,
            @Param("clock_y1") String clock_y1,
            @Param("clock_y2") String clock_y2,
    		@Param("clock_ampm") String clock_ampm) throws java.sql.SQLException;
    boolean insertIntoMiDmsInfoTimeClockForNewClock(@Param("deviceId") String device_id,
            @Param("clock_day") String clock_day,
            @Param("clock_h") String clockHour,
            @Param("clock_m") String clockMinute,
            @Param("clock_mon") String clock_mon,
            @Param("clock_y1") String clock_y1,
            @Param("clock_y2") String clock_y2,
            @Param("clock_ampm") String clock_ampm) throws java.sql.SQLException;


    Long cntMiDmsInfoTimer(@Param("deviceId") String device_id) throws java.sql.SQLException;

    /**
     * Writes a single on/off timer pair together with the display's time_on_time and time_off_time
     * strings; the on half carries status, volume and source, the off half carries status only.
     */
    boolean setDeviceLfdOldOnlyTimer(@Param("deviceId") String device_id,
					@Param("time_on_time") String time_on_time,
      				@Param("time_off_time") String time_off_time,
					@Param("timer_on_h") String timerOnHour,
      				@Param("timer_on_m") String timerOnMinute,
      				@Param("timer_on_ampm") String timerOnAmPm,
      				@Param("timer_on_status") String timerOnStatus,
      				@Param("timer_on_volume") String timerOnVolume,
      				@Param("timer_on_source") String timerOnSource,
      				@Param("timer_off_h") String timerOffHour,
      				@Param("timer_off_m") String timerOffMinute,
      				@Param("timer_off_ampm") String timerOffAmPm,
      				@Param("timer_off_status") String timerOffStatus) throws java.sql.SQLException;

    /**
     * Updates one existing timer, picked by the last two arguments deviceId and timerSequence; it
     * also passes iTimerSize, deviceTimerDataLengthOnOffSeparate and timer_data_count as ints, and
     * unlike updateMiDmsInfoTimeTimer takes no manual weekday fields.
     */
    boolean setDeviceLfdNewOnlyTimerWhenTimerExist(
    				@Param("timer_on_h") String timerOnHour,
      				@Param("timer_on_m") String timerOnMinute,
      				@Param("timer_on_ampm") String timerOnAmPm,
      				@Param("timer_on_status") String timerOnStatus,
      				@Param("timer_off_h") String timerOffHour,
      				@Param("timer_off_m") String timerOffMinute,
      				@Param("timer_off_ampm") String timerOffAmPm,
      				@Param("timer_off_status") String timerOffStatus,
      				@Param("timer_repeat") String timerRepeat,
      				@Param("iTimerSize") int iTimerSize,
      				@Param("deviceTimerDataLengthOnOffSeparate") int deviceTimerDataLengthOnOffSeparate,
      				@Param("timer_off_repeat") String timerOffRepeat,
      				@Param("timer_volume") String timerVolume,
      				@Param("timer_source") String timerSource,
      				@Param("timer_holiday_enable") String timerHolidayEnable,
      				@Param("timer_data_count") int dataCount,
      				@Param("deviceId") String device_id,
      				@Param("timerSequence") int timerSequence) throws java.sql.SQLException;

    /**
     * Insert twin of the method above: the row key comes first as device_id and timer_seq, and it
     * adds the on and off manual weekday strings but has no iTimerSize or data-length arguments.
     */
    boolean setDeviceLfdNewOnlyTimerWhenTimerNotExist(
      				@Param("device_id") String device_id, @Param("timer_seq") int timer_seq,
      				@Param("timer_on_h") String timerOnHour,
      				@Param("timer_on_m") String timerOnMinute,
      				@Param("timer_on_ampm") String timerOnAmPm,
      				@Param("timer_on_status") String timerOnStatus,
      				@Param("timer_off_h") String timerOffHour,
      				@Param("timer_off_m") String timerOffMinute,
      				@Param("timer_off_ampm") String timerOffAmPm,
      				@Param("timer_off_status") String timerOffStatus,
      				@Param("timer_repeat") String timerRepeat,
					@Param("timer_manual_weekday") String timerManualWeekDay,
      				@Param("timer_off_repeat") String timerOffRepeat,
					@Param("timer_off_manual_weekday") String timerOffManualWeekDay,
      				@Param("timer_volume") String timerVolume,
      				@Param("timer_source") String timerSource,
      				@Param("timer_holiday_enable") String timerHolidayEnable,
      				@Param("timer_data_count") int dataCount) throws java.sql.SQLException;

    /**
     * This pair takes only the device id plus clock hour, minute and am/pm; the Exist and NotExist
     * forms share an identical parameter list.
     */
    boolean setDeviceLfdOldTimerWhenOldTimerExist(@Param("device_id") String device_id,
      				@Param("clock_h") String clockHour,
				    		@Param("clock_m") String clockMinute,
      				@Param("clock_ampm") String clockAmPm) throws java.sql.SQLException;

    boolean setDeviceLfdOldTimerWhenOldTimerNotExist(@Param("device_id") String device_id,
      			@Param("clock_h") String clockHour,
			    		@Param("clock_m") String clockMinute,
      			@Param("clock_ampm") String clockAmPm) throws java.sql.SQLException;

    /**
     * A timer can be written in halves under the same timer_seq: the on half carries volume and
     * source, the off half does not, and only the off half has an update form.
     */
    boolean insertMiDmsInfoTimeTimerOn(@Param("device_id") String device_id, @Param("timer_seq") int timer_seq, @Param("timer_on_h") String timerOnHour, @Param("timer_on_m") String timerOnMinute, @Param("timer_on_ampm") String timerOnAmPm, @Param("timer_on_status") String timerOnStatus, @Param("timer_volume") String timerVolume, @Param("timer_source") String timerSource) throws java.sql.SQLException;
    boolean insertMiDmsInfoTimeTimerOff(@Param("device_id") String device_id, @Param("timer_seq") int timer_seq, @Param("timer_off_h") String timerOffHour, @Param("timer_off_m") String timerOffMinute, @Param("timer_off_ampm") String timerOffAmPm, @Param("timer_off_status") String timerOffStatus) throws java.sql.SQLException;
    /**
     * MyBatis looks up the statement by this exact method name, so renaming it means renaming the
     * statement id too.
     */
    boolean updateMiDmsInfoTiemTimerOff(@Param("device_id") String device_id, @Param("timer_seq") int timer_seq, @Param("timer_off_h") String timerOffHour, @Param("timer_off_m") String timerOffMinute, @Param("timer_off_ampm") String timerOffAmPm, @Param("timer_off_status") String timerOffStatus) throws java.sql.SQLException;

    /**
     * Same fields as the NewClock pair above but keyed as device_id and without current_time.
     */
    boolean updateSetDeviceLfdNewTimer(@Param("device_id") String device_id, @Param("clock_day") String clockDay,  @Param("clock_h") String clockHour, @Param("clock_m") String clockMinute, @Param("clock_mon") String clockMonth, @Param("clock_y1") String clockYear1, @Param("clock_y2") String clockYear2, @Param("clock_ampm") String clockAmPm) throws java.sql.SQLException;
    boolean insertSetDeviceLfdNewTimer(@Param("device_id") String device_id, @Param("clock_day") String clockDay,  @Param("clock_h") String clockHour, @Param("clock_m") String clockMinute, @Param("clock_mon") String clockMonth, @Param("clock_y1") String clockYear1, @Param("clock_y2") String clockYear2, @Param("clock_ampm") String clockAmPm) throws java.sql.SQLException;

    /**
     * Fullest timer update: both on and off halves, repeat and manual weekday for each, volume,
     * source, holiday flag and the three size counts, applied to the row named by deviceId and
     * timerSequence.
     */
    boolean updateMiDmsInfoTimeTimer(@Param("timer_on_h") String timerOnHour,
										            @Param("timer_on_m") String timerOnMinute,
										            @Param("timer_on_ampm") String timerOnAmPm,
										            @Param("timer_on_status") String timerOnStatus,
										            @Param("timer_off_h") String timerOffHour,
										            @Param("timer_off_m") String timerOffMinute,
										            @Param("timer_off_ampm") String timerOffAmPm,
										            @Param("timer_off_status") String timerOffStatus,
										            @Param("timer_repeat") String timerRepeat,
										            @Param("timer_manual_weekday") String timerManualWeekDay,
										            @Param("iTimerSize") int iTimerSize,
										            @Param("deviceTimerDataLengthOnOffSeparate") int deviceTimerDataLengthOnOffSeparate,
										            @Param("timer_off_repeat") String timerOffRepeat,
										            @Param("timer_off_manual_weekday") String timerOffManualWeekDay,
										            @Param("timer_volume") String timerVolume,
										            @Param("timer_source") String timerSource,
										            @Param("timer_holiday_enable") String timerHolidayEnable,
										            @Param("timer_data_count") int dataCount,
										            @Param("deviceId") String deviceId,
										            @Param("timerSequence") int timerSequence) throws java.sql.SQLException;

    /**
     * Inserts one holiday row per call; holiday_seq is supplied by the caller rather than
     * generated here, and the two month/day pairs are passed as strings.
     */
    boolean insertIntoMiDmsInfoTimeHoliday(@Param("device_id") String device_id,
										    @Param("holiday_seq") int holiday_seq,
										    @Param("month1") String month1,
										    @Param("day1") String day1,
										    @Param("month2") String month2,
										    @Param("day2") String day2) throws java.sql.SQLException;

    /**
     * Each delete returns false when the device had no rows to remove, so false alone does not
     * signal an error.
     */
    boolean deleteFromMiDmsInfoTimeHoliday(@Param("device_id") String device_id) throws java.sql.SQLException;
    boolean deleteFromMiDmsInfoTimeClock(@Param("device_id") String device_id) throws java.sql.SQLException;
    boolean deleteFromMiDmsInfoTimeTimer(@Param("device_id") String device_id) throws java.sql.SQLException;
    /**
     * Touches only the display's time_on_time and time_off_time, the same two values
     * setDeviceLfdOldOnlyTimer also writes.
     */
    boolean updateMiDmsInfoDisplay(@Param("device_id") String device_id, @Param("time_on_time") String time_on_time, @Param("time_off_time") String time_off_time) throws java.sql.SQLException;
}
