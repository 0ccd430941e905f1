/*
 * Keeps a lazily created factory in a static field; its createProgram hands a ProgramEntity to the
 * ProgramFileManager from ProgramFileManagerImpl and returns the ProgramFile it creates, letting
 * ScheduleException pass through.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramFile;
import com.samsung.magicinfo.framework.scheduler.exception.ScheduleException;

public class ScheduleFileManagerFactory {
	static ScheduleFileManagerFactory instance;
	
	/**
	 * Package-private, so only classes in this package can obtain the factory this way.
	 */
	static ScheduleFileManagerFactory getInstance(){
		if (instance == null){
			synchronized(ScheduleFileManagerFactory.class){
				instance = new ScheduleFileManagerFactory(); 	
			}
		}
		return instance;
	}
	
	public ProgramFile createProgram(ProgramEntity program) throws ScheduleException{
		ProgramFileManager programFileManager = ProgramFileManagerImpl.getInstance();
		ProgramFile programFile = programFileManager.create(program);
		return programFile;
	}
}
