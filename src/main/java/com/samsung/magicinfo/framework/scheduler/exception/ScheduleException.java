/*
 * Checked exception that stores a schedule error kind and, optionally, the exception behind it.
 */
package com.samsung.magicinfo.framework.scheduler.exception;

public class ScheduleException extends Exception
{
	private Exception e;
	private EnumScheduleException enumScheduleException;

	/**
	 * Used when there is no underlying exception, so e stays null.
	 */
	public ScheduleException(EnumScheduleException enumBabyException)
	{
		this.enumScheduleException = enumBabyException;
	}

	public ScheduleException(Exception e, EnumScheduleException enumBabyException)
	{
		this.e = e;
		this.enumScheduleException = enumBabyException;
	}
}
