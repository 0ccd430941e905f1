/*
 * Lists schedule error kinds, each pairing a short code with an English description;
 * ScheduleException takes one of these to name the failure.
 */
package com.samsung.magicinfo.framework.scheduler.exception;

public enum EnumScheduleException
{
	CREATE_EXCEPTION("SCH001", "error when creating schedule file"),
    PROGRAM_FILE_IS_NULL("SCH002", "program file is null"),
    SQL_EXCEPTION_WHEN_CREATING_SCHEDULE_FILE("SCH003", "sql error when creating schedule file"),
    FILE_IO_EXCEPTION_WHEN_WRITING_SCHEDULE_FILE("SCH004", "fail io error when writing schedule file"),
    CONFIG_EXCEPTION_WHEN_READ_COMMON_CONFIG("SCH005", "fail to read CommonConfig");
    
	/**
	 * Set once in the constructor and only read afterwards through the getters.
	 */
	private String code, desc;

    private EnumScheduleException(String code, String desc)
    {
        this.code = code;
        this.desc = desc;
    }
    
    public String getCode()
	{
    	return this.code;
    }    
    
    public String getDesc()
	{
    	return this.desc;
    }
}
