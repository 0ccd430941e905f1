/*
 * Keeps ProgramFile objects indexed by program id, one per program, and can build a new one from a
 * ProgramEntity. The whole map can be read out or replaced in one call.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramFile;
import com.samsung.magicinfo.framework.scheduler.exception.ScheduleException;

import java.util.Map;

public interface ProgramFileManager {
	
	ProgramFile getProgramFile(String programId);
	
	void setProgramFile(String programId, ProgramFile programFile);
	
    /**
     * Creation can fail with a ScheduleException, which callers must handle.
     */
    ProgramFile create(ProgramEntity externalProgramEntity) throws ScheduleException;
    
    Map<String, ProgramFile> getProgramFiles();
    
    void setProgramFiles(Map<String, ProgramFile> programFileMap);
    
    void removeProgramFile(String programId);
}
