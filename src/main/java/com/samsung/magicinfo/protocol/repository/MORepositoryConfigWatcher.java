/*
 * Polls a file's modification time from a timer and reloads MORepository when the time advances.
 * The first run only records the time, since the repository loads itself when first created; later
 * runs that see a newer time call refresh.
 */
package com.samsung.magicinfo.protocol.repository;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;

import java.io.File;
import java.util.TimerTask;

import org.apache.logging.log4j.Logger;

public class MORepositoryConfigWatcher extends TimerTask {

 private long last_modified = 0;
 private String moRepositoryConfigFilePath;

 static Logger logger = LoggingManagerV2.getLogger(  MORepositoryConfigWatcher.class );
 
 public MORepositoryConfigWatcher(String moRepositoryConfigFilePath) {
   this.moRepositoryConfigFilePath = moRepositoryConfigFilePath;
 }

 @Override
 public void run() {
	 
	 try {
		 File file = SecurityUtils.getSafeFile(this.moRepositoryConfigFilePath);
		 
		 // File.lastModified returns 0 for a missing file, so no refresh happens then; an
		 // exception skips the timestamp update, so the next run tries again.
		 if (last_modified < file.lastModified()) {
			 
			 if (last_modified != 0) {
				 MORepository.getInstance().refresh();
			 }
			
			 last_modified = file.lastModified();
		 }
		 
	 } catch (Exception e) {
		 logger.error("============================================");
		 logger.error("Error ocurred in MORepositoryConfigWatcher Class");
		 logger.error("============================================");
	 }
 }




}
