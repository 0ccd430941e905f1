/*
 * Caches ProgramFile objects in one shared map, keyed by program id and stored in the application
 * cache under a single key, and builds them on demand. getProgramFile reads the map. On a miss it
 * loads the program through ScheduleInfoImpl, builds the file and stores it back through
 * setProgramFile. create does the same for a given ProgramEntity but throws when no file is
 * produced. Writers read the whole map, change it and write it back, so setProgramFile and
 * removeProgramFile are synchronized on the instance, while setProgramFiles replaces the map
 * outright. The schedule format is picked by device type: version 2 files for LPLAYER and for
 * SPLAYER below 2.0, version 3 for all others.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.ContentUtils;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramFile;
import com.samsung.magicinfo.framework.scheduler.exception.EnumScheduleException;
import com.samsung.magicinfo.framework.scheduler.exception.ScheduleException;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class ProgramFileManagerImpl implements ProgramFileManager
{
	private static ProgramFileManagerImpl instance;
	private static final String PROGRAM_FILES_CACHE = "PROGRAM_FILES_CACHE";

	private static final Logger logger = LoggingManagerV2.getLogger(ProgramFileManagerImpl.class);
	
	public static ProgramFileManager getInstance()
	{
		if (instance == null) {
			synchronized(ProgramFileManagerImpl.class) {
				instance = new ProgramFileManagerImpl();
			}
		}
		return instance;
	}

	public ProgramFileManagerImpl()
	{
	}

	@Override
	public ProgramFile getProgramFile(String programId)
	{
		ProgramFile programFile = null;

		// Any miss, whether the map or the entry is absent, is turned into an exception so that
		// the catch block below serves as the rebuild path.
		try {
			Object obj = CacheFactory.getCache().get(PROGRAM_FILES_CACHE);
			if (obj != null) {
				
				// The cached value is cast to a map of program id to ProgramFile; a value of
				// another type throws ClassCastException, which also leads to the rebuild path.
				Map<String, ProgramFile> maps = (Map<String, ProgramFile>)obj;
				
				programFile = maps.get(programId);
			}

			if (programFile == null) {

				throw new Exception("cannot find programFile on cache");

			}
		}
		catch (Exception e) {

				logger.error("[ProgramFileManagerImpl] error to get program file by " + programId);

				logger.error("Creating New Program File for " + programId);

				com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo scheduleInfo = com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl.getInstance();

				ProgramEntity program = null;

				try { 

					program = scheduleInfo.getProgram(programId);

					if (program == null) {
						return null;
					}

					// Only live, non-default programs are rebuilt because both flags must equal
					// "N"; a program with deleted "N" and is_default "Y" yields null, and nothing
					// is cached.
					if (!"N".equals(program.getDeleted()) || !"N".equals(program.getIs_default())) {
						return null;
					}
					
					String deviceType = program.getDevice_type();
					float deviceTypeVersion = program.getDevice_type_version();
					long scheduleVersion;

					// Example: LPLAYER at any version, or SPLAYER at 1.5, gives version 2; SPLAYER
					// at 2.0, or any other device type, gives version 3.
					if ("LPLAYER".equalsIgnoreCase(program.getDevice_type()) || ("SPLAYER".equalsIgnoreCase(deviceType) == true && deviceTypeVersion < 2.0)) {
						scheduleVersion = 2;
					} else {
						scheduleVersion = 3;
					}

					ScheduleFileInterface scheduleFileInterface;
					
					if (scheduleVersion == 2) {
						scheduleFileInterface = new ScheduleFileManager2_0();
					} else {
						scheduleFileInterface = new ScheduleFileManager3_0();
					}

					programFile = scheduleFileInterface.createProgram(programId);
					List<String> contentList;

					// ADV programs, matched without regard to case, take their content ids from
					// the advertisement list; all others use the regular content list.
					if (program.getProgram_type() != null && "ADV".equalsIgnoreCase(program.getProgram_type()) ){
						contentList = ContentUtils.getAdContentList(programId);}
					else{
						contentList = ContentUtils.getContentList(programId);}

					programFile.setContentIds(contentList);
					programFile.setProgram(program);

				} catch (SQLException se) {
					// A database or schedule failure is only logged; execution continues, and
					// whatever programFile holds, possibly null, is cached and returned.
					logger.error("",se);
				} catch(ScheduleException e2) {
					logger.error("",e2);
				}

				// Storing the rebuilt file lets the next call for this id be served from the
				// cache.
				setProgramFile(programId, programFile);

				return programFile;
				
			}

		return programFile;

	}

	/**
	 * Synchronized so that concurrent calls inside this JVM do not lose each other's
	 * read-modify-write on the shared map. setProgramFiles does not take this lock.
	 */
	@Override
	public synchronized void setProgramFile(String programId, ProgramFile programFile)
	{

		try {
			Object obj = CacheFactory.getCache().get(PROGRAM_FILES_CACHE);

			Map<String, ProgramFile> maps;

			// When nothing is cached yet, a new map is started, so the first write creates the
			// shared map.
			if(obj == null) {

				maps = new HashMap<String, ProgramFile>();

			} else {

				maps = (Map<String, ProgramFile>)obj;

			}

			maps.put(programId, programFile);
			
			// The whole map is written back under the same key, replacing what the cache held.
			CacheFactory.getCache().set(PROGRAM_FILES_CACHE, maps);
		} 
		catch (Exception e) {
			logger.error("[ProgramFileManagerImpl] error to set program file by " + programId);
		}
	}

	@Override
	public void setProgramFiles(Map<String, ProgramFile> programFiles){

		try {
			
			// Replaces the entire cached map with the given one, so entries absent from
			// programFiles are dropped.
			CacheFactory.getCache().set(PROGRAM_FILES_CACHE, programFiles);
		}
		catch (Exception e) {
			logger.error("[ProgramFileManagerImpl] error to update program files");
		}

	}

	@Override
	public ProgramFile create(ProgramEntity program) throws ScheduleException {

		String deviceType = program.getDevice_type();
		Float deviceTypeVersion = program.getDevice_type_version();
		long scheduleVersion;

		// Uses the same version rule as getProgramFile. deviceTypeVersion is a Float that is
		// unboxed only when the type is SPLAYER, so a null version throws NullPointerException
		// only for SPLAYER.
		if ("LPLAYER".equalsIgnoreCase(deviceType) || ("SPLAYER".equalsIgnoreCase(deviceType) == true && deviceTypeVersion < 2.0)) {
			scheduleVersion = 2;
		} else {
			scheduleVersion = 3;
		}

		boolean isDefaultProgram = "Y".equalsIgnoreCase(program.getIs_default());
		ScheduleFileInterface scheduleFileInterface;

		if (scheduleVersion == 2) {
			scheduleFileInterface = new ScheduleFileManager2_0();
		} else {
			scheduleFileInterface = new ScheduleFileManager3_0();
		}

		ProgramFile programFile = scheduleFileInterface.createProgram(program.getProgram_id());
		List<String> contentList = null;

		// Default programs get no content list, so their file carries null content ids.
		if (!isDefaultProgram) {
			if (program.getProgram_type() != null && "ADV".equalsIgnoreCase(program.getProgram_type())) {
				contentList = ContentUtils.getAdContentList(program.getProgram_id());
			} else {
				contentList = ContentUtils.getContentList(program.getProgram_id());
			}
		}

		// A null file and a file whose getProgramFile is null are both reported as
		// PROGRAM_FILE_IS_NULL, and neither is cached.
		if (programFile != null) {

			if (programFile.getProgramFile() == null) {

				throw new ScheduleException(EnumScheduleException.PROGRAM_FILE_IS_NULL);

			} else {

				// Stamps the creation time and records the program version so the cached file
				// matches this build.
				programFile.setCreateTime(new Timestamp(System.currentTimeMillis()));
				programFile.setProgramVersion(program.getVersion());
				programFile.setContentIds(contentList);
				programFile.setProgram(program);

			}
		} else {

			throw new ScheduleException(EnumScheduleException.PROGRAM_FILE_IS_NULL);

		}

		// Caching happens only after every check passes, and it replaces any earlier file for the
		// same id.
		setProgramFile(program.getProgram_id(), programFile);

		return programFile;

	}

	@Override
	public Map<String, ProgramFile> getProgramFiles() {
		// Returns the map as obtained from the cache. It returns null when nothing is cached or
		// the cache read fails; the failure is logged, not thrown.
		Map<String, ProgramFile> programFiles = null;
		Object ob = null;

		try {

			ob = CacheFactory.getCache().get(PROGRAM_FILES_CACHE);

			if(ob != null) {

				programFiles = (Map<String, ProgramFile>)ob;

			}
		}
		catch (Exception e) {
			logger.error("",e);
		}

		return programFiles;
	}

	@Override
	public synchronized void removeProgramFile(String programId) {

		try {

			Object obj = CacheFactory.getCache().get(PROGRAM_FILES_CACHE);

			Map<String, ProgramFile> maps;

			// Removing from an empty cache still writes an empty map under the key.
			if(obj == null) {

				maps = new HashMap<String, ProgramFile>();

			} else {

				maps = (Map<String, ProgramFile>)obj;

			}

			maps.remove(programId);

			CacheFactory.getCache().set(PROGRAM_FILES_CACHE, maps);

		} catch (Exception e) {

			logger.error("[ProgramFileManagerImpl] error to delete program file by " + programId);

		}

	}

}
