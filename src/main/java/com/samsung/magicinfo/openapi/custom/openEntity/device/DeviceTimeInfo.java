/*
 * Groups a device's time settings into one object: an identifier and model code, one clock
 * reading, and lists of timer and holiday entries. It only stores references and never builds,
 * copies or checks the nested objects.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class DeviceTimeInfo implements Serializable {

    static final long serialVersionUID = 1515858130805766836L;
    private String deviceId;
    private String deviceModelCode;
    /**
     * The nested DeviceTimeClockInfo is kept by reference, so edits made through getTimeClock()
     * show up in this object.
     */
    private DeviceTimeClockInfo timeClock;
    /**
     * Both lists are null until set and are stored as the caller's own list object, not a copy, so
     * a change made to that list elsewhere is seen through the getter.
     */
    private List<DeviceTimeTimerInfo> timeTimerList;
    private List<DeviceTimeHolidayInfo> timeHolidayList;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceModelCode() {
        return deviceModelCode;
    }

    public void setDeviceModelCode(String deviceModelCode) {
        this.deviceModelCode = deviceModelCode;
    }

    public DeviceTimeClockInfo getTimeClock() {
        return timeClock;
    }

    public void setTimeClock(DeviceTimeClockInfo timeClock) {
        this.timeClock = timeClock;
    }

    public List<DeviceTimeTimerInfo> getTimeTimerList() {
        return timeTimerList;
    }

    public void setTimeTimerList(List<DeviceTimeTimerInfo> timeTimer) {
        this.timeTimerList = timeTimer;
    }

    public List<DeviceTimeHolidayInfo> getTimeHolidayList() {
        return timeHolidayList;
    }

    public void setTimeHolidayList(List<DeviceTimeHolidayInfo> timeHoliday) {
        this.timeHolidayList = timeHoliday;
    }


}
