package com.samsung.magicinfo.framework.advertisement.entity.schedule;

/**
 * An ad schedule of a user.
 */
public class ScheduleInfoEntity {
}
