package com.samsung.magicinfo.framework.advertisement.entity.schedule;

/**
 * An area an ad schedule is booked for.
 */
public class ScheduleAreaEntity {
}
