/*
 * Declares an empty entity class that carries no fields or behaviour.
 */
package com.samsung.magicinfo.framework.advertisement.entity.schedulelist;

@SuppressWarnings("unused")
public class ScheduleStatusEntity
{
}
