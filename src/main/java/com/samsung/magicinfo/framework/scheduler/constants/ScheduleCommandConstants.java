/*
 * Holds the string codes for schedule command kinds and device program modes as public constants
 * with no behavior.
 */
package com.samsung.magicinfo.framework.scheduler.constants;

public class ScheduleCommandConstants {
    public final static String HW_CONTROL = "HW_CONTROL";
    public final static String EDIT_FRAME = "EDIT_FRAME";

    public final static String GENERAL = "LFD";
    public final static String VIDEOWALL = "VWL";
    public final static String SYNCPLAY = "SYNC";
    public final static String ADVERTISEMENT = "ADV";
}
