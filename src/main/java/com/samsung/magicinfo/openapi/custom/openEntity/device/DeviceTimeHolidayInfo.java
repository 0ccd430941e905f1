/*
 * Holds one holiday entry of a device timer as five Strings: a command plus two month and day
 * pairs.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;

/**
 * A holiday of a device timer: command and the period month1/day1 to month2/day2.
 */
public class DeviceTimeHolidayInfo implements Serializable {

    static final long serialVersionUID = 1L;

    private String command;
    /**
     * Months and days are kept as text. The setters check neither their range nor that the first
     * pair comes before the second, so any string or null is stored.
     */
    private String month1;
    private String day1;
    private String month2;
    private String day2;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getMonth1() {
        return month1;
    }

    public void setMonth1(String month1) {
        this.month1 = month1;
    }

    public String getDay1() {
        return day1;
    }

    public void setDay1(String day1) {
        this.day1 = day1;
    }

    public String getMonth2() {
        return month2;
    }

    public void setMonth2(String month2) {
        this.month2 = month2;
    }

    public String getDay2() {
        return day2;
    }

    public void setDay2(String day2) {
        this.day2 = day2;
    }
}
