/*
 * String-only holder for a device's time-related settings: on and off times, the current time, a
 * clock, seven numbered timers and a holiday value. The fields are public and also have getters
 * and setters, so callers may use either. The getters keep the underscore names, so the bean
 * property names match the fields. Every value is stored as given, with no parsing or checking.
 */
package com.samsung.magicinfo.rms.model;

import io.swagger.annotations.ApiModel;

@ApiModel
public class SettingResultByTime {

    /**
     * Public fields allow direct assignment that bypasses the setters. Accessors such as
     * getOn_time produce the bean property name on_time, so the underscore form also appears in
     * serialized output.
     */
    public String       on_time;
    public String       off_time;
    public String       current_time;
    public String       clock;
    /**
     * The seven timers are separate fields, each with its own getter and setter, rather than a
     * collection, so a further timer would need its own field and accessor pair.
     */
    public String       timer1;
    public String       timer2;
    public String       timer3;
    public String       timer4;
    public String       timer5;
    public String       timer6;
    public String       timer7;
    public String       holiday;

    public String getOn_time() {
        return on_time;
    }

    public void setOn_time(String on_time) {
        this.on_time = on_time;
    }

    public String getOff_time() {
        return off_time;
    }

    public void setOff_time(String off_time) {
        this.off_time = off_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public String getClock() {
        return clock;
    }

    public void setClock(String clock) {
        this.clock = clock;
    }

    public String getTimer1() {
        return timer1;
    }

    public void setTimer1(String timer1) {
        this.timer1 = timer1;
    }

    public String getTimer2() {
        return timer2;
    }

    public void setTimer2(String timer2) {
        this.timer2 = timer2;
    }

    public String getTimer3() {
        return timer3;
    }

    public void setTimer3(String timer3) {
        this.timer3 = timer3;
    }

    public String getTimer4() {
        return timer4;
    }

    public void setTimer4(String timer4) {
        this.timer4 = timer4;
    }

    public String getTimer5() {
        return timer5;
    }

    public void setTimer5(String timer5) {
        this.timer5 = timer5;
    }

    public String getTimer6() {
        return timer6;
    }

    public void setTimer6(String timer6) {
        this.timer6 = timer6;
    }

    public String getTimer7() {
        return timer7;
    }

    public void setTimer7(String timer7) {
        this.timer7 = timer7;
    }

    public String getHoliday() {
        return holiday;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }
}
