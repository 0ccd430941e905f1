/*
 * Moves play-log uploads from three upload folders (pop, face, evt) into their "running"
 * subfolders, then parses the pop files and, when AMS is enabled, the face files. Parsed rows are
 * stored through DAOs chosen from the file name's type. Each file then goes to "report", "backup"
 * or is deleted. Afterwards the loose files left in the pop backup folder are bundled into
 * numbered daily zip archives. The constructor resolves and creates every folder from
 * configuration and must run before doIt. The isFinished field is shared between doStats and
 * parseFile to end the AMS parsing loop.
 */
package com.samsung.magicinfo.framework.monitoring.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.FileCompressionUtil;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.advertisement.dao.FaceAudienceBasedDao;
import com.samsung.magicinfo.framework.advertisement.dao.FaceContentBasedDao;
import com.samsung.magicinfo.framework.advertisement.dao.FaceHumanBasedDao;
import com.samsung.magicinfo.framework.advertisement.dao.ProofOfPlayDao;
import com.samsung.magicinfo.framework.advertisement.utility.CsvRawFileMergeUtility;
import com.samsung.magicinfo.framework.advertisement.utility.FileParsingUtility;
import com.samsung.magicinfo.framework.monitoring.util.ParsedCsvFileName;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.logging.log4j.Logger;

/**
 * Path fields are set once by the constructor and read by every later step. nConfDBCleanPeriod is
 * static, so each new instance overwrites the value seen by all instances.
 */
public class ProofOfPlayInsertService {

	Logger logger = LoggingManagerV2.getLogger(ProofOfPlayInsertService.class);

	private static final int MINIMUM_FILE_SIZE = 0; //bytes
	/**
	 * Sentinel returned by parseFile as the last read position. Every branch of parseFile ends up
	 * returning it.
	 */
	private static final long NO_ANYMORE = -1;
	/**
	 * Start offset handed to parseFile for the first pass over a file.
	 */
	private static final long START_INDEX = 0;

	/**
	 * Age limit in milliseconds beyond which a plain CSV is neither inserted nor merged. The
	 * default of 30 days is 30 * 1000 * 86400 = 2,592,000,000.
	 */
	private static long nConfDBCleanPeriod = 0;

	/**
	 * Stays null when the UPLOAD_HOME lookup throws, and doIt checks it before parsing anything.
	 */
	private String uploadPath = null;
	/**
	 * Each category has a root upload folder plus running, report and backup subfolders, all built
	 * from these values.
	 */
	private String popPath = null;
	private String facePath = null;
	private String evtPopPath = null;
	private String popRunningPath = null;
	private String faceRunningPath = null;
	private String evtPopRunningPath = null;
	private String popReportPath = null;
	private String faceReportPath = null;
	private String evtPopReportPath = null;
	private String popBackupPath = null;
        private String faceBackupPath = null;
        private String evtPopBackupPath = null;
	/**
	 * doStats sets this false before the AMS loop, and parseFile sets it from the parser after
	 * each pass. The loop ends when it reads true.
	 */
	private boolean isFinished = true;

	/**
	 * Limits how many named files one doStats call processes per folder; the rest wait for the
	 * next call.
	 */
	private int maxRunCount = 10;
	/**
	 * Number of ".cNN" suffixes tried for a backup name, from 00 to 99.
	 */
	private static int MAX_BK_SIZE = 100;

	/**
	 * zip File 사이즈 제한
	 */
	private static final Long ZIP_FILE_LENGTH_LIMIT = 100 * 1024 * 1024L;

	/**
	 * Reads the clean period first, then resolves the folder layout. Both steps fall back to
	 * defaults for empty values, so only a missing UPLOAD_HOME leaves the instance without paths.
	 */
	public ProofOfPlayInsertService(int maxRunCount) {
		this.maxRunCount = maxRunCount;

		try {
			String confDBCleanPeriod = StrUtils.nvl(CommonConfig.get("daily.db.clean.period.day.log"));
			if (confDBCleanPeriod.equalsIgnoreCase("")) {
				nConfDBCleanPeriod = (long)30 * 1000L  * (60 * 60 * 24); //DEFAULT time interval
			} else {
				// For example, a setting of "7" gives 7 * 1000 * 86400 = 604,800,000 milliseconds.
				nConfDBCleanPeriod = Long.parseLong(confDBCleanPeriod) * 1000L  * (60 * 60 * 24);
			}
		} catch(ConfigException e) {
			//set default if config isn't exist
                        nConfDBCleanPeriod = (long)30 * 1000L  * (60 * 60 * 24); //DEFAULT time interval 2592000000L
		}

		// These locals shadow the fields; the fields are only assigned once all four lookups have
		// succeeded.
		String uploadPath = null;
		String popDirName = null;
		String faceDirName = null;
		String evtPopDirName = null;

		try {
			uploadPath = CommonConfig.get("UPLOAD_HOME");
			popDirName = CommonConfig.get("POP_LOG_DIR");
			faceDirName = CommonConfig.get("FACE_LOG_DIR");
			evtPopDirName = CommonConfig.get("EVT_POP_LOG_DIR");

			// Ensures the concatenations below form child paths. For example, "/data/upload"
			// becomes "/data/upload/" before "pop" is appended.
			if(uploadPath != null && !uploadPath.endsWith("\\") && !uploadPath.endsWith("/")){
				uploadPath += File.separator;
			}
			// An empty or missing folder name falls back to "pop", "face" or "evt".
			if(popDirName == null || popDirName.equals("")){
				popDirName = "pop";
			}
			if(faceDirName == null || faceDirName.equals("")){
				faceDirName = "face";
			}
			if(evtPopDirName == null || evtPopDirName.equals("")){
                                evtPopDirName = "evt";
			}

			this.uploadPath = uploadPath;
			this.popPath = uploadPath + popDirName;
			this.facePath = uploadPath + faceDirName;
			this.evtPopPath = uploadPath + evtPopDirName;
			this.popRunningPath = popPath + File.separator + "running";
			this.faceRunningPath = facePath + File.separator + "running";
			this.evtPopRunningPath = evtPopPath + File.separator + "running";
			this.popReportPath = popPath + File.separator + "report";
			this.faceReportPath = facePath + File.separator + "report";
			this.evtPopReportPath = evtPopPath + File.separator + "report";
			this.popBackupPath = popPath + File.separator + "backup";
                        this.faceBackupPath = facePath + File.separator + "backup";
			this.evtPopBackupPath = evtPopPath + File.separator + "backup";

			// Parents are checked before their running, report and backup children because
			// directoryExistChecker creates one level only.
			directoryExistChecker(popPath);
			directoryExistChecker(popRunningPath);
			directoryExistChecker(popReportPath);
			directoryExistChecker(popBackupPath);
			directoryExistChecker(facePath);
			directoryExistChecker(faceRunningPath);
			directoryExistChecker(faceReportPath);
                        directoryExistChecker(faceBackupPath);
			directoryExistChecker(evtPopPath);
			directoryExistChecker(evtPopRunningPath);
			directoryExistChecker(evtPopReportPath);
			directoryExistChecker(evtPopBackupPath);
		} catch(ConfigException e) {
			if(uploadPath == null || uploadPath.equals("")) {
				logger.error("UPLOAD_HOME cannot found in config.properties");
				return;
			}
		}
	}

	/**
	 * Uses mkdir, not mkdirs, so the parent must already exist; a failed creation is not reported.
	 */
	private void directoryExistChecker(String path){
		File dir = SecurityUtils.getSafeFile(path);
		if(!dir.exists()){
			dir.mkdir();
		}
	}

	/**
	 * Files are first moved out of all three upload folders, including evt, but only pop and
	 * (conditionally) face running folders are parsed here. Archiving runs last so it sees the
	 * files doStats just placed in backup.
	 */
	public void doIt() {
		moveAccesibleFiles(popPath,popRunningPath);
		moveAccesibleFiles(facePath,faceRunningPath);
		moveAccesibleFiles(evtPopPath,evtPopRunningPath);

		if (uploadPath == null || uploadPath.equals("")) {
			return;
		}

		// Zipped pop uploads are unpacked into running before doStats lists that folder, so their
		// contents are parsed in the same pass.
		checkPopZipFile(popPath);
		doStats(popPath);
		try {
			// Face statistics run only when ams.enable equals "true", ignoring case.
			if(CommonConfig.get("ams.enable") != null && !CommonConfig.get("ams.enable").equals("") &&  CommonConfig.get("ams.enable").equalsIgnoreCase("TRUE")) {
				doStats(facePath);
			}
		} catch(ConfigException e) {logger.debug("Invalid ams.enable value"); }

		// Archiving failures are logged and do not propagate out of doIt.
		try {
			generateZipFiles4InsightServer();
		} catch (Exception e) {
			logger.error(e);
		}
	}

	/**
	 * Collects the loose files in the pop backup folder and adds them to today's archive. It
	 * appends to the highest-numbered existing archive or starts "_001". The files that made it
	 * into an archive are then moved into a backup subfolder named after today's yyyyMMdd.
	 */
	private void generateZipFiles4InsightServer() throws Exception{
                String popBackupPath = this.popBackupPath;

		File dir = new File(popBackupPath);

		if(!dir.isDirectory()) {
			logger.error("POP Back directory is not exist.");
			return;
		}

		Calendar cal = Calendar.getInstance();
		DateFormat format = new SimpleDateFormat("yyyyMMdd");

		// Keeps names that are neither archives of the form eight digits, underscore, three
		// digits, ".zip" (such as "12345678_004.zip") nor eight-digit folder names.
		String[] files = dir.list(new FilenameFilter() {
			private Pattern pattern = Pattern.compile("(\\d{8}_\\d{3}.zip)|(\\d{8})");
			@Override
			public boolean accept(File dir, String name) {
				File f = new File(name);
				return f.isDirectory() || pattern.matcher(f.getName()).matches() ? false : true;
			}
		});

		// Nothing to archive, so no archive or dated folder is created.
		if(files == null || files.length < 1)
			return;

		// Without an archive for today, numbering starts at 1, giving a name ending in "_001.zip".
		int zipFileIndex = 1;
		String todayString = format.format(cal.getTime());

		// Lists only today's archives, since todayString is built into the pattern.
		String[] zipFiles = dir.list(new FilenameFilter() {
			private Pattern pattern = Pattern.compile(todayString + "_\\d{3}.zip");
			@Override
			public boolean accept(File dir, String name) {
				File f = new File(name);
				return f.isDirectory() || !pattern.matcher(f.getName()).matches() ? false : true;
			}
		});


		boolean isExistZipFile = false;

		// Picks the archive with the highest numeric suffix, comparing integers rather than
		// strings. With "_002" and "_010" present it chooses 10 and appends to that file.
		if(zipFiles.length > 0) {
			String maxFileName = Arrays.stream(zipFiles).max(Comparator.comparing(s -> {
				String indexValue = s.substring(s.indexOf("_")+1, s.lastIndexOf(".zip"));
				return Integer.parseInt(indexValue);
			})).get();
			zipFileIndex = Integer.parseInt(maxFileName.substring(maxFileName.indexOf("_")+1, maxFileName.lastIndexOf(".zip")));
			isExistZipFile = true;
		}

		// Only files actually written to an archive come back, so a file that failed stays loose
		// for the next run.
		List<File> addedToZipFileList = createZipFiles(zipFileIndex, files, isExistZipFile);

		String backUpDirPath = popBackupPath + File.separator + format.format(cal.getTime());
		if(!SecurityUtils.getSafeFile(backUpDirPath).exists()) {
			if (!SecurityUtils.getSafeFile(backUpDirPath).mkdirs()) {
				logger.error("backUpDirPath mkdir Fail");
			}
		}

	     	// Moving is skipped when the dated folder could not be created. REPLACE_EXISTING
	     	// overwrites a same-named file moved there earlier the same day. An IOException from
	     	// Files.move stops the remaining moves and reaches doIt's handler.
	     	if(SecurityUtils.getSafeFile(backUpDirPath).exists()){
			for(File f : addedToZipFileList){
				Path file = Paths.get(f.getAbsolutePath());
				Path movePath = Paths.get(backUpDirPath);
				Files.move(file, movePath.resolve(file.getFileName()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/**
	 * Writes each file into the archive at zipFileIndex. Before each file it checks the archive's
	 * current size on disk, and past the 100 MB limit (104,857,600 bytes) it closes that archive
	 * and opens the next index.
	 */
	private List<File> createZipFiles(int zipFileIndex, String[] files, boolean isExistZipFile) throws IOException{
		Calendar cal = Calendar.getInstance();
		List<File> addedToZipFileList = new ArrayList<>();
		DateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Builds the pattern popBackupPath/yyyyMMdd_%03d.zip; index 3 becomes "..._003.zip".
		String zipFilePathFormat = popBackupPath + File.separator + format.format(cal.getTime()) + "_%03d" + ".zip";
		String zipFilePath = String.format(zipFilePathFormat, zipFileIndex);
		FileOutputStream fos = null;
		ZipOutputStream zos = null;
		try {
			// An existing archive is rewritten into a fresh stream so new entries can follow its
			// old ones.
			if(isExistZipFile) {
				zos = getZipOutputStreamIfExist(new File(zipFilePath), files);

			} else {
				fos = new FileOutputStream(zipFilePath);
				zos = new ZipOutputStream(fos);
			}
			for (String fileName : files) {
				// A failure on one file is logged and that file is left out of the returned list,
				// so it remains in backup.
				try {
					File f = new File(popBackupPath + File.separator + fileName);
					File ff = new File(zipFilePath);
					if (ff.length() > ZIP_FILE_LENGTH_LIMIT) {
						zos.finish();
						zos.close();

						// After a rollover the index moves on, so later files go to the new
						// archive.
						zipFileIndex ++;

						zipFilePath = String.format(zipFilePathFormat, zipFileIndex);

						fos = new FileOutputStream(zipFilePath);
						zos = new ZipOutputStream(fos);

					}
					CommonUtils.addToZipFile(f.getAbsolutePath(), zos);
					addedToZipFileList.add(f);
				} catch (Exception e) {
					logger.error("make backup pop zip file Fail");
				}
			}
		} catch (IOException e) {
			logger.error(e);
		} finally {
			if(zos != null) {
				zos.finish();
				zos.close();
			}
			if(fos != null) {
				fos.close();
			}
		}

		return addedToZipFileList;
	}

	/**
	 * Appends to an existing archive by renaming it to ".tmp", copying every entry into a new
	 * stream at the original path, and deleting the temp file. The returned stream stays open
	 * after the copied entries so the caller can add more and must close it. Only entry names are
	 * carried over into the new ZipEntry objects.
	 */
	private ZipOutputStream getZipOutputStreamIfExist(File zipFile, String[] fileNames) throws IOException {
		// get a temp file
		File tempFile = new File(zipFile.getAbsolutePath() + ".tmp");
		// rename
		boolean renameOk=zipFile.renameTo(tempFile);
		// This RuntimeException is not an IOException, so createZipFiles does not catch it. It
		// reaches doIt's handler and stops archiving for that run.
		if (!renameOk)
		{
			throw new RuntimeException("could not rename the file " + zipFile.getAbsolutePath() + " to " + tempFile.getAbsolutePath());
		}
		byte[] buf = new byte[1024];

		ZipInputStream zin = null;
		ZipOutputStream out = null;
		try {
			zin = new ZipInputStream(new FileInputStream(tempFile));
			out = new ZipOutputStream(new FileOutputStream(zipFile));

			ZipEntry entry = zin.getNextEntry();
			// Copies each entry's bytes through a 1 KB buffer until the entry's data ends, then
			// advances to the next entry.
			while (entry != null) {
				String name = entry.getName();
				// Add ZIP entry to output stream.
				out.putNextEntry(new ZipEntry(name));

				int len;
				while ((len = zin.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				entry = zin.getNextEntry();
			}

		} catch (IOException e) {
			logger.error(e);
		} finally {
			if(zin != null) {
				zin.close();
			}
			// The temp copy is deleted whether or not the copy succeeded.
			tempFile.delete();
		}

		return out;
	}

	/**
	 * Moves each regular, readable and writable file from an upload folder into its running
	 * folder. When a file of the same name is already waiting in running, the new upload is handed
	 * to changeExtensionOfBackupFile with "pop" as the processing folder and then deleted.
	 */
	private void moveAccesibleFiles(String sourcePath, String destPath){
		File sourceDir = SecurityUtils.getSafeFile(sourcePath);
		File[] fileList = sourceDir.listFiles();

		// listFiles gives null when the folder is missing or cannot be read.
		if(fileList == null){
			return;
		}

		File srcFile = null;
		File destFile = null;

		for(int i = 0 ; i < fileList.length ; i++){
			if(fileList[i].isDirectory() == true){
				logger.info("[MagicInfo_ProofPlay] Skip condition 0-1 "+fileList[i].getName());
				continue;
			}
			// Files lacking read or write permission stay in place and are tried again on the next
			// run.
			if(fileList[i].canRead() == false || fileList[i].canWrite() == false){
				logger.info("[MagicInfo_ProofPlay] Skip condition 0-2 "+fileList[i].getName());
				continue;
			}

			srcFile = fileList[i];
			destFile = SecurityUtils.getSafeFile(destPath + File.separator + srcFile.getName());

			if(destFile.exists() && destFile.isFile()) {
				logger.info("[MagicInfo_ProofPlay] Skip condition 0-3 Same file already exist in running folder, File has been deleted "+fileList[i].getName());
				changeExtensionOfBackupFile(srcFile,sourcePath,"pop");
				srcFile.delete();

				continue;
			}

			moveFile(srcFile,destFile);
		}
	}

	/**
	 * Reads the duration threshold, sorts the running folder oldest first, and handles up to
	 * maxRunCount valid files. Each file is named-checked, checked for duplicates in the DB,
	 * parsed into rows grouped by hour, and inserted hour by hour. It is then moved to report and
	 * merged, or deleted. Names that cannot be parsed go to backup without counting toward the
	 * limit.
	 */
	private void doStats(String paramPath) {
		File runningDir = SecurityUtils.getSafeFile(paramPath + File.separator + "running");
		File[] fileList = runningDir.listFiles();

                // Passed unchanged to the CSV parsers; an empty or missing setting means 0.
                int durationThreshold = 0;
                try {
                    String threshold = StrUtils.nvl(CommonConfig.get("pop.db.duration.threshold"));
                    if (threshold.equalsIgnoreCase("")) {
                        durationThreshold = 0;
                    } else {
                        durationThreshold = Integer.parseInt(threshold);
                    }
                } catch(ConfigException e) {
                    durationThreshold = 0;
                }

                boolean doInsertDB = true;
                boolean doMergeReport = false;

                if(fileList == null) {
                    return;
		}

		int runningCount=0;

		// Oldest modification time first, so files are processed in arrival order when the limit
		// cuts a run short.
		Arrays.sort(fileList, new Comparator<File>() {
			@Override
			public int compare(File f1, File f2) {
				return Long.compare(f1.lastModified(), f2.lastModified());
			}
		});
		for (int i = 0; i < fileList.length; i++) {
			long ls = System.currentTimeMillis();

                        HashMap<String,ArrayList<String[]>> parsedListMap = new HashMap<String,ArrayList<String[]>>();
			try {
                                // Both flags are reset for every file before its type decides
                                // their final values.
                                doInsertDB = true;
                                doMergeReport = true;

                                // Checked before the skip conditions, so directories, unreadable
                                // files and badly named files never use up the limit.
                                if(runningCount>=maxRunCount) {
					logger.info("[MagicInfo_ProofPlay] break.. runningCount>=maxRunCount "+runningCount+ ">="+maxRunCount);
					break;
				}

				if (fileList[i].isDirectory() == true) {
					logger.debug("[MagicInfo_ProofPlay] Skip condition 1 - directory");
					continue;
				}

				if (fileList[i].canRead() == false || fileList[i].canWrite() == false) {
					logger.info("[MagicInfo_ProofPlay] Skip condition 2 - cannot read or write");
					continue;
				}

				// ParsedCsvFileName signals a name with too few parts by throwing
				// ArrayIndexOutOfBoundsException; such files go to backup.
				ParsedCsvFileName csvFileName = null;
				try{
					csvFileName = new ParsedCsvFileName(fileList[i].getName());
				}catch(ArrayIndexOutOfBoundsException e){
					logger.error("[MagicInfo_ProofPlay] Invalid file name rule: "+paramPath+File.separator+fileList[i].getName());
					logger.error("[MagicInfo_ProofPlay] move file to backup folder");
					moveFile(fileList[i], SecurityUtils.getSafeFile(paramPath + File.separator + "backup" + File.separator + fileList[i].getName()));
					continue;
				}

		                // Anything that is neither a CSV nor a LOG file is moved aside to backup.
		                if(csvFileName.isCSV() == false && csvFileName.isLOG() == false) {
					logger.error("[MagicInfo_ProofPlay] Invalid Statistics File - File Name: "+fileList[i].getName());
					moveFile(fileList[i], new File(SecurityUtils.directoryTraversalChecker(paramPath + File.separator + "backup" + File.separator + fileList[i].getName(), null)));
					continue;
				}

		                Date fileDate = null;
				try{
					fileDate = csvFileName.getDate();
				}catch(ParseException e){
					logger.error("[MagicInfo_ProofPlay] Invalid file name rule: "+paramPath+File.separator+fileList[i].getName());
					logger.error("[MagicInfo_ProofPlay] move file to backup folder");
					moveFile(fileList[i], SecurityUtils.getSafeFile(paramPath + File.separator + "backup" + File.separator + fileList[i].getName()));
					continue;
				}

                                // Only files with a valid type and date count toward maxRunCount.
                                runningCount++;

                                // Event files skip the DB but may be merged. Extra and expand
                                // types always do both. A plain CSV whose name date is older than
                                // the clean period does neither and is deleted further down. For
                                // example, with 30 days configured, a file dated 31 days ago
                                // exceeds 2,592,000,000 ms and is skipped. LOG files keep both
                                // flags true.
                                if (csvFileName.isEvent()) {
                                    doInsertDB = false;
                                    doMergeReport = true;
                                } else if (csvFileName.isExtraType() || csvFileName.isExpandType()) {
                                    doInsertDB = true;
                                    doMergeReport = true;
                                } else {
                                    if (csvFileName.isCSV()) {
                                        if ((System.currentTimeMillis() - fileDate.getTime()) > nConfDBCleanPeriod) {
                                            logger.info("[MagicInfo_ProofPlay] skip DB insert & merge for old csv : " + paramPath +File.separator + fileList[i].getName());
                                            doInsertDB = false;
                                            doMergeReport = false;
                                        }
                                    }
                                }

                                if (doInsertDB) {
                                    //[start] check same File in DB
                                    if (isNewFileByDB(csvFileName) == false) {
                                        logger.info("[MagicInfo_ProofPlay] Skip condition 4 - same file already exist in DB, File has been deleted "+fileList[i].getName());

                                        changeExtensionOfBackupFile(fileList[i],paramPath,"running");
                                        fileList[i].delete();

                                        continue;
                                    }
                                    //[end] check same file in DB

                                    try {
                                        long lastIndex = START_INDEX;
                                        // Face files are parsed once. doMergeReport takes the
                                        // result of whichever hour is inserted last, and HashMap
                                        // iteration gives no fixed order.
                                        if (csvFileName.isFace()) {
                                            //need to refactor
                                            lastIndex = parseFile(parsedListMap, fileList[i], lastIndex, fileList[i].getName(), durationThreshold);
                                            Iterator<String> hors = parsedListMap.keySet().iterator();
                                            while ( hors.hasNext() ) {
                                                String hour = hors.next();
                                                doMergeReport = insertFileToDB(parsedListMap.get(hour), hour, fileList[i].getName());
                                            }

                                            Thread.sleep(100);
                                        } else if(csvFileName.isAms()) {
                                            // AMS files are parsed in passes until the parser
                                            // reports finished. From the second pass on,
                                            // startIndex is the -1 that parseFile returned. A pass
                                            // that yields no rows turns merging off.
                                            isFinished = false;
                                            while (isFinished == false) {
                                                lastIndex = parseFile(parsedListMap, fileList[i], lastIndex, fileList[i].getName(), durationThreshold);

                                                if (parsedListMap.size()>0) {
                                                    Iterator<String> hors = parsedListMap.keySet().iterator();
                                                    while ( hors.hasNext() ) {
                                                        String hour = hors.next();
                                                        doMergeReport = insertFileToDB(parsedListMap.get(hour), hour, fileList[i].getName());
                                                    }
                                                } else {
                                                    doMergeReport = false;
                                                }
                                                Thread.sleep(50);
                                            }
                                        } else if (csvFileName.isCSV()) {
                                            // For a plain CSV, &= means one failed hour blocks the
                                            // merge. A file that yields no rows keeps
                                            // doMergeReport true.
                                            lastIndex = parseFile(parsedListMap, fileList[i], lastIndex, fileList[i].getName(), durationThreshold);
                                            if (parsedListMap.size()>0) {
                                                Iterator<String> hors = parsedListMap.keySet().iterator();
                                                while (hors.hasNext()) {
                                                    String hour = hors.next();
                                                    boolean hasNoException = insertFileToDB(parsedListMap.get(hour), hour, fileList[i].getName());
                                                    doMergeReport &= hasNoException;
                                                }
                                            }
                                         } else if (csvFileName.isLOG()) {
                                             // insertFileToDB always returns false for LOG files,
                                             // so a LOG file with rows ends with doMergeReport
                                             // false. Because the report branch below requires
                                             // CSV, LOG files are deleted after insertion either
                                             // way.
                                             lastIndex = parseFile(parsedListMap, fileList[i], lastIndex, fileList[i].getName(), durationThreshold);
                                             Iterator<String> hors = parsedListMap.keySet().iterator();
                                             while ( hors.hasNext() ) {
                                                 String hour = hors.next();
                                                 doMergeReport = insertFileToDB(parsedListMap.get(hour), hour, fileList[i].getName());
                                             }
                                             Thread.sleep(100);
                                         }

                                    } catch (IllegalArgumentException e) {
                                        logger.error("[MagicInfo_ProofPlay] STATISTICS IllegalArgumentException has been occured for "+fileList[i].getName());

                                        moveFile(fileList[i], SecurityUtils.getSafeFile(paramPath + File.separator + "backup" + File.separator + fileList[i].getName()));

                                        runningCount--;
                                        continue;
                                    }
                                }

				// A CSV that passed is moved to report, merged there unless pop.merge.enable is
				// "false", and archived into backup. This also removes the raw CSV from report.
				// Every other file, including LOG files, is deleted.
				if (doMergeReport && csvFileName.isCSV()) {
					//move file to report folder
					moveFile(fileList[i], SecurityUtils.getSafeFile(
						(paramPath + File.separator + "report" +  File.separator +fileList[i].getName())));

					String doMergeConfig = "";
					// A ConfigException here is caught by the outer handler after the file has
					// already moved to report, so no merge or archive happens for it.
					doMergeConfig = StrUtils.nvl(CommonConfig.get("pop.merge.enable"));
					if (!doMergeConfig.equalsIgnoreCase("false")) {
						CsvRawFileMergeUtility popRawUtil = new CsvRawFileMergeUtility(paramPath + File.separator + "report", fileList[i].getName());
						popRawUtil.runMerge();
					}
					changeExtensionOfBackupFile(fileList[i], paramPath, "report");
				} else {
					fileList[i].delete();
					logger.error("[MagicInfo_ProofPlay] [STATISTICS] STOP : CSV Merge has been blocked for !doMergeReport file");
				}

				long le = System.currentTimeMillis();
				logger.info("[MagicInfo_ProofPlay] Performance Gap is (milisec): " + (le-ls) + " for filename:" + fileList[i].getName() + " fileSize:" + fileList[i].length());

				// Any other exception is logged. The loop continues with the next file, and a file
				// still in running is retried on a later run.
				Thread.sleep(100);
			} catch(Exception e) {
				logger.error("", e);
			} finally {
                            parsedListMap = null;
                        }
		}
	}

	/**
	 * Compresses processingDIR/name, and the code then expects the result at processingDIR/<name
	 * without dots>.zip. It moves that zip to backup under the original file name, deletes the
	 * original, and renames the backup copy to <zip name>.cNN. For example, "a.csv" in report ends
	 * as backup/a.zip.c00, or .c01 if .c00 already exists.
	 */
	private void changeExtensionOfBackupFile(File sourceFile,String paramPath,String processingDIR) {
		try{
			String sourceFileName = (paramPath + File.separator + processingDIR +  File.separator + sourceFile.getName());
			// getFileName drops every dot, so "x.y.csv" yields "xy.zip".
			String zipFileName = paramPath + File.separator + processingDIR +  File.separator + getFileName(sourceFile.getName()) + ".zip";
			String backupFileName = (paramPath + File.separator + "backup" + File.separator + sourceFile.getName());
			FileCompressionUtil fileCompressionUtil = new FileCompressionUtil();
			File backupFile = SecurityUtils.getSafeFile(backupFileName);

			fileCompressionUtil.compressFileToFile(SecurityUtils.getSafeFile(sourceFileName));

			File zipFile = SecurityUtils.getSafeFile(zipFileName);

			moveFile(SecurityUtils.getSafeFile((paramPath + File.separator + processingDIR +  File.separator + zipFile.getName())), backupFile);

			File csvFile = SecurityUtils.getSafeFile((paramPath + File.separator + processingDIR +  File.separator + sourceFile.getName()));
			csvFile.delete();

			File renamedFile;

			// Takes the first free suffix from .c00 to .c99.
			for(int seq = 0; seq < MAX_BK_SIZE; seq++){
				String fileRename = zipFile.getName() + ".c" + String.format("%02d", seq);
				renamedFile = SecurityUtils.getSafeFile((paramPath + File.separator + "backup" + File.separator + fileRename));
				if( renamedFile == null || !renamedFile.exists() || !renamedFile.isFile()){
					logger.info("[MagicInfo_ProofPlay] rename to " + fileRename);
					backupFile.renameTo(renamedFile);
                    return;
				} else if(seq >= MAX_BK_SIZE - 1) {
					logger.error("[MagicInfo_ProofPlay] Received same file is overflowed " + backupFile.getName());
			        backupFile.delete();
				}
			}
        } catch(Exception e) {
			logger.error("[MagicInfo_ProofPlay] changeExtensionOfBackupFile : "+sourceFile.getName(), e);
			System.out.println("Error => [MagicInfo_ProofPlay] changeExtensionOfBackupFile : "+sourceFile.getName());

			moveFile(sourceFile, SecurityUtils.getSafeFile(paramPath + File.separator + "backup" + File.separator + sourceFile.getName()));
	    }
	}



	/**
	 * Returns true when the file's device and log date are not yet stored. The check is routed by
	 * type: face and AMS files use the face DAOs, extra and expand types use PopFilesService with
	 * their type, and other CSVs use ProofOfPlayDao. Non-CSV (LOG) files always count as new.
	 * Event CSVs would get false, but doStats never calls this for them because they skip the DB.
	 */
	private boolean isNewFileByDB(ParsedCsvFileName csvFileName) throws SQLException {
                boolean result = false;
                if(csvFileName.isCSV()) {
			if(csvFileName.isFace()) {
				if(csvFileName.isContentBased()) { //need to refactor
					FaceContentBasedDao dao = new FaceContentBasedDao();
					result = dao.checkDuplicationByDB(csvFileName.getLog_date(), csvFileName.getDevice_id()); //need to refactor
					dao = null;
				} else {
					FaceHumanBasedDao dao = new FaceHumanBasedDao();
					result = dao.checkDuplicationByDB(csvFileName.getLog_date(), csvFileName.getDevice_id());
					dao = null;
				}
			} else if(csvFileName.isAms()){
				if(csvFileName.isAudience()) {
					FaceContentBasedDao dao = new FaceContentBasedDao();
					result = dao.checkDuplicationByDB(csvFileName.getLog_date(), csvFileName.getDevice_id());
					dao = null;
				} else {
					FaceHumanBasedDao dao = new FaceHumanBasedDao();
					result = dao.checkDuplicationByDB(csvFileName.getLog_date(), csvFileName.getDevice_id());
					dao = null;
				}
			} else {
                            if (!csvFileName.isEvent()) {
                                if(csvFileName.isExtraType()) {
                                    PopFilesService svc = new PopFilesService();
                                    result = svc.checkDuplicationByDB(csvFileName.getLog_date(), csvFileName.getDevice_id(), csvFileName.getExtraType());
                                    svc = null;
                                } else if(csvFileName.isExpandType()) {
                                    PopFilesService svc = new PopFilesService();
                                    result = svc.checkDuplicationByDB(csvFileName.getLog_date(), csvFileName.getDevice_id(), csvFileName.getExpandType());
                                    svc = null;
                                } else {
                                    ProofOfPlayDao dao = new ProofOfPlayDao();
                                    result = dao.checkDuplicationByDB(csvFileName.getLog_date(), csvFileName.getDevice_id());
                                    dao = null;
                                }

                            }
			}
		} else {
                    result = true;
                }

		return result;
	}

	/**
	 * file명 변경해주는 함수
	 */
	private boolean moveFile(File sourceFile, File destFile) {
		// Deletes an existing destination first so the rename can replace it. A null destination
		// or a failed rename is logged with both paths and returns false. Most callers ignore the
		// result and continue.
		boolean success = false;

		if(destFile != null && destFile.exists() && destFile.isFile()) {
			destFile.delete();
		}
		if(destFile!=null && sourceFile.renameTo(destFile)) {
			success = true;
		} else {
			success = false;

			logger.error("[MagicInfo_ProofPlay] FAILED TO move file "+sourceFile.getName());
			logger.error("[MagicInfo_ProofPlay] sourceFile:"+sourceFile.getAbsolutePath());
			if(destFile != null) {
				logger.error("[MagicInfo_ProofPlay] destFile:"+destFile.getAbsolutePath());
			}
		}

		return success;
	}

        /**
         * Selects the parser from the file name and fills parsedList with row lists keyed by the
         * hour string that insertFileToDB receives. Whatever the parser returns, the result is
         * NO_ANYMORE. For AMS files it also copies the parser's finished state into isFinished.
         */
        private long parseFile(HashMap<String,ArrayList<String[]>> parsedList, File play_log_file,
		long startIndex, String fileName, int durationThreshold) throws IOException{

		long lastIndex = NO_ANYMORE;

		FileParsingUtility file_parser = new FileParsingUtility();

		ParsedCsvFileName csvFileName = new ParsedCsvFileName(fileName);

		if(csvFileName.isCSV()) {
			if(csvFileName.isFace()) {
				lastIndex = file_parser.parseFaceContentBasedFile(parsedList, play_log_file);
				lastIndex = NO_ANYMORE;
			} else if(csvFileName.isAms()) {
				if(csvFileName.isTraffic()) {
					// Traffic files pass false as the last argument, and other AMS files pass
					// true.
					lastIndex = file_parser.parseFaceAudienceBasedFile(parsedList, play_log_file, startIndex, false);
				} else {
					lastIndex = file_parser.parseFaceAudienceBasedFile(parsedList, play_log_file, startIndex, true);
				}
				lastIndex = NO_ANYMORE;
				isFinished = file_parser.isFinished();
				logger.info("[MagicInfo_ProofPlay] [AMS] lastIndex: " + lastIndex + " isFinished: " + isFinished);
			} else if (csvFileName.isExpandType() || csvFileName.isExtraType()) {
                            // Extra and expand files are read as UTF-8. A parse exception is
                            // logged rather than rethrown, so the caller may get an empty or
                            // partial map.
                            BufferedReader br = null;
                            try {
                                br = new BufferedReader(new InputStreamReader(new FileInputStream(play_log_file), "utf-8"));
                                file_parser.parsePopMediaFiles(parsedList, play_log_file.getName(), br, durationThreshold, csvFileName.getDate(), csvFileName.isExtraType());
                            } catch (Exception e) {
				logger.error("[MagicInfo_ProofPlay_Expand] Exception in" + play_log_file.getName(), e);
                            } finally {
                                br.close();
                            }
			} else {
                            // Other CSVs are read with FileReader's default charset; errors are
                            // logged, not rethrown.
                            Reader in = null;
                            try {
                                in = new FileReader(play_log_file);
                                file_parser.parseNewLogCSVFile(parsedList, play_log_file.getName(), in, durationThreshold);
                            } catch (Exception e) {
                                logger.error("[MagicInfo_ProofPlay] Exception in" + play_log_file.getName(), e);
                            } finally {
                                in.close();
                            }
                        }
                } else if(csvFileName.isLOG()) {
                    lastIndex = file_parser.parseLogFile(parsedList, play_log_file);
                    lastIndex = NO_ANYMORE;
                }

		file_parser = null;

		return lastIndex;
	}

        /**
         * Stores one hour's rows through the DAO matching the file type and returns that call's
         * boolean, which doStats uses to decide merging. AMS inserts use the log date from the
         * name. Pop inserts also receive the hour key and the device id. LOG inserts always return
         * false.
         */
        private boolean insertFileToDB(ArrayList<String[]> data, String logDate, String fileName) throws SQLException {

		boolean isNotDuplicated = false;
		ParsedCsvFileName csvFileName = new ParsedCsvFileName(fileName);

		if(csvFileName.isCSV()) {
			if(csvFileName.isFace()) {
				FaceContentBasedDao faceContentBasedDao = new FaceContentBasedDao();
				isNotDuplicated = faceContentBasedDao.insertFaceContentBasedHistroy(data);
				faceContentBasedDao = null;
			} else if(csvFileName.isAms()) {
				if(csvFileName.isTraffic()) {
					FaceAudienceBasedDao audienceDao = new FaceAudienceBasedDao();
					isNotDuplicated = audienceDao.insertFaceTrafficBasedHistroy(data, csvFileName.getLog_date());
					audienceDao = null;
				} else {
					FaceAudienceBasedDao audienceDao = new FaceAudienceBasedDao();
					isNotDuplicated = audienceDao.insertFaceAudienceBasedHistroy(data, csvFileName.getLog_date());
					audienceDao = null;
				}
			} else {
                            if (csvFileName.isExpandType() || csvFileName.isExtraType()) {
                                PopFilesService svc = new PopFilesService();
                                isNotDuplicated = svc.insertPopFiles(data, logDate, csvFileName.getDevice_id());
                                svc = null;
                            } else {
				ProofOfPlayDao popDao = new ProofOfPlayDao();
				isNotDuplicated = popDao.insertNewContentPlayHistory(data, logDate, csvFileName.getDevice_id(), csvFileName.getLog_date());
				popDao = null;
                            }
			}
		} else if(csvFileName.isLOG()) {
			ProofOfPlayDao popDao = new ProofOfPlayDao();
			popDao.insertContentPlayHistory(data);
			isNotDuplicated = false;
			popDao = null;
		}

                return isNotDuplicated;
	}

	/**
	 * Returns the last dot-separated token in lower case, so "a.ZIP" gives "zip". A name without a
	 * dot returns the whole name.
	 */
	private String getFileExtension(String fileName) {
		String[] token = fileName.split("\\.");
		String extension = token[token.length - 1];
		return extension.toLowerCase();
	}

	/**
	 * Joins every token except the last without dots: "a.b.csv" gives "ab", and a name without a
	 * dot gives an empty string.
	 */
	private String getFileName(String fileName) {
		String[] token = fileName.split("\\.");
		String name = "";
		for(int i = 0 ; i < token.length - 1 ; i++){
			name = name.concat(token[i].toString());
		}
		return name;
	}

	/**
	 * Extracts each zip in the pop running folder into that same folder and deletes the zip. The
	 * folder list is taken once, so zips produced by the extraction are not unpacked in this pass.
	 */
	private void checkPopZipFile(String paramPath) {
		File runningDir = SecurityUtils.getSafeFile(paramPath + File.separator + "running");
		File[] fileList = runningDir.listFiles();

		if(fileList == null){
			return;
		}

		FileCompressionUtil fileCompressionUtil = new FileCompressionUtil();
		for (int i = 0; i < fileList.length; i++) {
			if (getFileExtension(fileList[i].getName()).equalsIgnoreCase("zip")) {

				String zipFilePath = paramPath + File.separator + "running" + File.separator + fileList[i].getName() ;
				String fileExtractPath = paramPath + File.separator + "running";

				try{
					fileCompressionUtil.unzipFilesToPath(zipFilePath, fileExtractPath);
					File zipFile = SecurityUtils.getSafeFile(zipFilePath);
					// The zip is removed only after a successful extraction, so a failed one is
					// kept and moved to backup below.
					if( zipFile != null && zipFile.exists() && zipFile.isFile()){
						zipFile.delete();
					}
				} catch(IOException e){
					logger.error("[MagicInfo_ProofPlay] decompress zipFile : " + fileList[i].getName());
					System.out.println("Error => [MagicInfo_ProofPlay] decompress zipFile : " + fileList[i].getName());

					moveFile(fileList[i], SecurityUtils.getSafeFile(paramPath + File.separator + "backup" + File.separator + fileList[i].getName()));
					continue;
				}
			}
		}
	}

}
