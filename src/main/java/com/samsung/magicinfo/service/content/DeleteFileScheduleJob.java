/*
 * A Quartz job that cleans up files and old records in one run. execute first deletes the file
 * paths queued in DeleteFileDao, marking each one deleted or counting a failed try, and then
 * purges old queue rows. When configuration enables it, the job sweeps the contents and thumbnail
 * homes for directories that no content file refers to, and moves them to a recycle folder or
 * deletes them. Last, it deletes resolved error/warning entries older than the storage period. The
 * batch size and the storage period are static fields that the constructor overwrites from
 * configuration each time an instance is created, so all instances share them.
 */
package com.samsung.magicinfo.service.content;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.FileUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.dao.DeleteFileDao;
import com.samsung.magicinfo.framework.content.dao.DeleteFileDaoImpl;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.ruleProcessing.dao.AlarmDao;
import com.samsung.magicinfo.framework.monitoring.entity.ErrorWarning;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.file.AccessDeniedException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.context.ApplicationContext;

public class DeleteFileScheduleJob implements Job {
	private static Logger logger = LoggingManagerV2.getLogger(DeleteFileScheduleJob.class);
	private ApplicationContext ctx;
	private static final int DELETE_DB_MONTH_BEFORE_THAN = 18; // remove data that is more than 18 months ago 
	/**
	 * The maximum number of queued paths fetched per run; file_manager.delete_file.count_to_delete
	 * overrides it when that key is set.
	 */
	private static int COUNT_TO_DELETE = 300;
	private static int ERROR_WARNING_STORAGE_PERIOD = 15; // resolved error/warning will be deleted after 15 days
	
	public DeleteFileScheduleJob() {
		try {
			// For both settings, a missing key keeps the current value, and a ConfigException
			// resets the value to its default.
			if(CommonConfig.get("error_warning.storage.period") != null) {
				ERROR_WARNING_STORAGE_PERIOD = Integer.parseInt(CommonConfig.get("error_warning.storage.period"));
			}
			logger.info("[DeleteFileBatch] Day Driteria to delete error/warning : " + ERROR_WARNING_STORAGE_PERIOD);
		} catch (ConfigException e) {
			logger.error("Error during get config. ERROR_WARNING_STORAGE_PERIOD");
			ERROR_WARNING_STORAGE_PERIOD = 15;
		}
		
		try {
			if(CommonConfig.get("file_manager.delete_file.count_to_delete") != null) {
				COUNT_TO_DELETE = Integer.parseInt(CommonConfig.get("file_manager.delete_file.count_to_delete"));
			}
		} catch (ConfigException e) {
			logger.error("Error during get config. COUNT_TO_DELETE");
			COUNT_TO_DELETE = 300;
		}
	}

	@Override
	public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
		DeleteFileDao deleteFileDao = DeleteFileDaoImpl.getInstance();
		
		logger.info("[DeleteFileBatch] DeleteFile Batch Start");
		
		try {
			List<String> targetFiles = deleteFileDao.findNotDeleted(COUNT_TO_DELETE);
			
			if(targetFiles != null) {
				for(String filePath:targetFiles) {
					logger.info("[DeleteFileBatch] This file will be deleted. - " + filePath);
					
					File delFile = SecurityUtils.getSafeFile(filePath);					
					if (delFile == null) {
						continue;
					}
					// The record is marked deleted both when delete succeeds and when the file is
					// already gone. Only a file that still exists after a failed delete has its
					// tried count raised. A path that getSafeFile turns into null is skipped with
					// no DAO update at all.
					if(!delFile.delete() && delFile.exists()) {
						deleteFileDao.increaseTriedCount(filePath);
						logger.error("Can't delete the file - " + filePath);
					} else {
						deleteFileDao.updateFileDeleted(filePath);
					}
				}
			} else {
				logger.info("[DeleteFileBatch] No file to be deleted.");
			}
			// Runs even when nothing was queued. An exception in the loop above skips this step
			// and the garbage sweep, because they share one try block.
			deleteFileDao.removeOldFiles(DELETE_DB_MONTH_BEFORE_THAN);
			
			if("true".equalsIgnoreCase(CommonConfig.get("delete.garbage_files.enable"))) {
				long start = System.currentTimeMillis();
				boolean recycle = "true".equalsIgnoreCase(CommonConfig.get("delete.garbage_files.recycle.enable"));
				String recycleHome = CommonConfig.get("delete.garbage_files.recycle.path");
				// An empty or missing recycle path becomes null, and deleteUnusedContentFiles then
				// falls back to a recycle folder inside each swept directory. Otherwise each home
				// gets its own subfolder, contents_home or content_thumbnail, under the recycle
				// home.
				recycleHome = (recycleHome == null || recycleHome.equals("")) ? null : recycleHome.replace('/', File.separatorChar);
				
				String filePath = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separator + "contents_home";
				int count = deleteUnusedContentFiles(filePath, recycle, recycleHome == null ? null : recycleHome + File.separator + "contents_home");
				logger.info(count + " files are deleted. - " + filePath);
				
				filePath = CommonConfig.get("THUMBNAIL_HOME").replace('/', File.separatorChar);				
				count = deleteUnusedContentFiles(filePath, recycle, recycleHome == null ? null : recycleHome + File.separator + "content_thumbnail");
				logger.info(count + " files are deleted. - " + filePath);
				
				System.out.println("Delete Ununsed File - Elapsed : " + (System.currentTimeMillis() - start)/1000.0);
			}
		}
		catch (SQLException se) {
			logger.warn("[DeleteFileBatch] SQLException : "+ se);
		}
		catch (Exception e) {
			logger.warn("[DeleteFileBatch] Exception : "+ e);
		}
		
		// Kept in a separate try so that error/warning cleanup still runs when file cleanup fails.
		try {
			deleteOldErrorWarning();
		} catch (SQLException se) {
			logger.error("", se);
		} catch (Exception e) {
			logger.error("", e);
		}
	}
	
	private void deleteOldErrorWarning() throws Exception {
		AlarmDao alarmDao = new AlarmDao();
		SelectCondition condition = new SelectCondition();
		condition.setSort_name("c.server_time");
		condition.setOrder_dir("asc");
		condition.setType("deviceResolved");
		Map<String, SelectCondition> temp = new HashMap<String, SelectCondition>();
		temp.put("condition", condition);
		// Only the first 200 resolved entries, oldest server time first, are examined in each run.
		PagedListInfo list = alarmDao.getErrorWarningList(0, 200, temp);
		List<ErrorWarning> errorWarningList = list.getPagedResultList();
		
		if(errorWarningList == null || list.getTotalRowCount() <= 0) return;

		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		
		// The cutoff is now minus the storage period in days. With 15 days and a run on the 20th
		// at 02:00, entries whose last fault is before the 5th at 02:00 are deleted.
		cal.add(Calendar.DATE, (ERROR_WARNING_STORAGE_PERIOD * -1));
		Date baselineResolvedToDelete = cal.getTime();
		
		logger.info("Delete - Resolved Error/Warning that is registered before - " + baselineResolvedToDelete);
		
		for(ErrorWarning ew:errorWarningList) {
			if(ew.getLast_fault().getServer_time().before(baselineResolvedToDelete)) {
				logger.info("Delete - " + ew.getDevice_id() + ", " + ew.getFirst_fault_id() + ", " + ew.getCode() + ", " + ew.getLast_fault().getLevel() + ", " + ew.getLast_fault().getServer_time());
				alarmDao.deleteErrorWarning(ew.getDevice_id(), ew);
			} else {
				// Relies on the ascending order: the first entry that is not older than the cutoff
				// ends the loop.
				break;
			}
		}
		
	}
	
	/**
	 * Returns how many unused entries under path were moved or deleted. An entry is unused when
	 * its trimmed directory name matches no file id that getFilesByIds returns for the listed
	 * names. The recycle folder is created even when recycle is false.
	 */
	private int deleteUnusedContentFiles(String path, boolean recycle, String recyclePath) throws Exception {
		if(recyclePath == null || recyclePath.equals("")) {
			recyclePath = path + File.separator + "recycle";
		}
		
		FileUtils.makeFolder(recyclePath);
		List<String> directoryList = getTargetDirectoryList(path);
		if(directoryList == null || directoryList.size() <= 0) return 0;
		ContentDao contentDao = new ContentDao();
		
		List<ContentFile> filesInUse = contentDao.getFilesByIds(directoryList);
		if(filesInUse == null) return 0;
		List<String> fileNamesInUse = new ArrayList<String>();
		List<String> deleteTargets = new ArrayList<String>();
		
		for(ContentFile contentFile:filesInUse) {
			fileNamesInUse.add(contentFile.getFile_id().trim());
		}
		
		for(String dirFileName:directoryList) {
			if(!fileNamesInUse.contains(dirFileName.trim())) {
				deleteTargets.add(dirFileName);
			}
		}
		
		int countDeleted = 0;
		
		if(deleteTargets.size() > 0) {
			for(String fileId:deleteTargets) {
				try {
					if(recycle) {
						Files.move(FileSystems.getDefault().getPath(path + File.separator + fileId)
								, FileSystems.getDefault().getPath(recyclePath + File.separator + fileId), StandardCopyOption.REPLACE_EXISTING);
						logger.info("[Garbage Files] move target : " + fileId + " (" + path + " -> " + recyclePath + ")");
					} else {
						FileUtils.deleteDir(path + File.separator + fileId);
						logger.info("[Garbage Files] delete target : " + fileId + " (" + path + ")");
					}
					countDeleted++;
				}catch(AccessDeniedException ae) {
					logger.info("[Garbage Files] Cannot access file : " + path + File.separator + fileId);
				}
			}
		} else {
			logger.info("[Garbage Files] Content File - No file to be deleted.");
		}
		
		return countDeleted;
	}
	
	private List<String> getTargetDirectoryList(String path) {
		// Refuses any path that does not contain both "runtime" and "content" (case-sensitive),
		// returning null so the caller deletes nothing.
		if(path == null || path.equals("") || path.indexOf("runtime") < 0 || path.indexOf("content") < 0) return null;
		List<String> dirList = new ArrayList<String>();

		File dirFile = new File(SecurityUtils.directoryTraversalChecker(path, null));
		// listFiles returns null when the path is not a readable directory, and that yields an
		// empty list.
		File[] fileList = dirFile.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				boolean ret = new File(dir, name).isDirectory();
				ret = ret && !name.contains("_THUMBNAIL");
				ret = ret && name.contains("-");
				ret = ret && name.length() >= 36;				
				return ret;
			}
		});
		
		if(fileList != null) {
			for(File tempFile:fileList) {
				dirList.add(tempFile.getName());
			}
		}
		
		return dirList;
	}
}
