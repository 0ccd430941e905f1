package com.samsung.magicinfo.framework.advertisement.entity.schedule;

/**
 * A time slot of an ad schedule.
 */
public class ScheduleTimeListEntity {
}
