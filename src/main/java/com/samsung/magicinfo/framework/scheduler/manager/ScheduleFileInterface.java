/*
 * Declares building a ProgramFile for a program id, optionally within a caller-supplied
 * SqlSession, with failures reported as ScheduleException.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.magicinfo.framework.scheduler.entity.ProgramFile;
import com.samsung.magicinfo.framework.scheduler.exception.ScheduleException;

import org.apache.ibatis.session.SqlSession;

public interface ScheduleFileInterface {
	public ProgramFile createProgram(String programId, SqlSession session) throws ScheduleException;
	public ProgramFile createProgram(String programId) throws ScheduleException;
}
