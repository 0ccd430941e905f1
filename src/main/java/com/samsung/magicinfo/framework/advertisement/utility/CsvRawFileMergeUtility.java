/*
 * Merges one raw per-device log CSV into weekly and monthly aggregate CSV files in the same
 * directory and registers those aggregates through report DAOs. The constructor parses the raw
 * file name for the log date and device id, derives year, month and week numbers from the date,
 * and resolves the device's organisation group. From these it sets the type, the header template
 * and the aggregate file names. runMerge then handles the weekly file and then the monthly one: it
 * copies the header template in when the aggregate does not exist yet, appends the raw file's
 * bytes, and calls the DAO method that matches the type.
 */
package com.samsung.magicinfo.framework.advertisement.utility;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.advertisement.dao.FaceContentBasedRawFileDao;
import com.samsung.magicinfo.framework.advertisement.dao.FaceHumanBasedRawFileDao;
import com.samsung.magicinfo.framework.advertisement.dao.ProofOfPlayRawFileDao;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.logging.log4j.Logger;

public class CsvRawFileMergeUtility {

	Logger logger = LoggingManagerV2.getLogger(CsvRawFileMergeUtility.class);
	/**
	 * Chunk size in bytes that fileAppender uses when streaming the raw file.
	 */
	private static final int MAX_BUF_SIZE = 1024;

	/**
	 * Header templates named here are looked up in the raw file's directory; the one chosen
	 * becomes the first content of each new aggregate.
	 */
	static String FILE_FORMAT = ".csv";
	static String POP_HEAD_CSV_FILE_NAME = "header.csv";
	static String EXTRA_CSV_FILE_NAME = "ext_header.csv";
	static String EXPAND_CSV_FILE_NAME = "exp_header.csv";
	static String EVT_CSV_FILE_NAME = "evt_header.csv";
	static String FACE_CB_HEAD_CSV_FILE_NAME = "face_cb_header.csv";
	static String FACE_HB_HEAD_CSV_FILE_NAME = "face_hb_header.csv";
	static String FACE_AB_HEAD_CSV_FILE_NAME = "face_ab_header.csv";
	static String FACE_TB_HEAD_CSV_FILE_NAME = "face_tb_header.csv";

	/**
	 * Set by the constructor to POP, EVENT, EXT, EXP or a FACE_ variant; runMerge and both name
	 * getters branch on it, so it must be non-null before they run.
	 */
	String fileType = null;
	String headCsvFile = null;

	String path = null;
	private String fileName;

	String log_date;	

	String weeklyCsvFileName = null;
	String MonthlyCsvFileName = null;
	/**
	 * These defaults remain when the log date fails to parse, and root_group_id stays 0 if the
	 * group lookup throws.
	 */
	int week_of_month = 1;
	int week_of_year = 1;
	int month = 0;
	int year = 0;
	long root_group_id = 0;
	String root_group_name = null;

	/**
	 * Expects an underscore-separated name with the date in yyyy-MM-dd form and a device id that
	 * ends before the first dot; a name with too few parts throws ArrayIndexOutOfBoundsException.
	 */
	public CsvRawFileMergeUtility(String path,String fileName) {

		// A separator is appended when missing.
		this.path = path;
		// Either slash counts as a trailing separator, so both Windows-style and Unix-style paths
		// that already end in one are left as they are.
		if (!this.path.endsWith("\\"))
			if (!this.path.endsWith("/"))
				this.path += File.separator;

		this.fileName = fileName;

		// Layout is FACE_<kind>_<date>_<device>.<ext>, so the date is part 2 and the device id is
		// part 3 up to its first dot.
		if (fileName.startsWith("FACE")) { 
			String[] fileNameArr = fileName.split("_");
			String log_date = fileNameArr[2];
			String device_id = fileNameArr[3].split("\\.")[0];

			// Date and group must be resolved before the name setters run, because those names are
			// built from year, month, week_of_year and root_group_id.
			setDayItems(log_date);
			setRoot_group_id(device_id);

			if(fileName.startsWith("FACE_CB"))
			{
				setWeeklyCsvFileName("FACE_CB");
				setMonthlyCsvFileName("FACE_CB");
				headCsvFile = FACE_CB_HEAD_CSV_FILE_NAME;
				fileType= "FACE_CB";
			}
			else if(fileName.startsWith("FACE_HB"))
			{
				setWeeklyCsvFileName("FACE_HB");
				setMonthlyCsvFileName("FACE_HB");
				headCsvFile = FACE_HB_HEAD_CSV_FILE_NAME;
				fileType= "FACE_HB";
			}
			else if(fileName.startsWith("FACE_AB"))
			{
				setWeeklyCsvFileName("FACE_AB");
				setMonthlyCsvFileName("FACE_AB");
				headCsvFile = FACE_AB_HEAD_CSV_FILE_NAME;
				fileType= "FACE_AB";
			}
			else if(fileName.startsWith("FACE_TB"))
			{
				setWeeklyCsvFileName("FACE_TB");
				setMonthlyCsvFileName("FACE_TB");
				headCsvFile = FACE_TB_HEAD_CSV_FILE_NAME;
				fileType= "FACE_TB";
			}

		} else { 
			// EXT and EXP names share the FACE layout; the names and the type are set only when an
			// underscore follows the three letters.
			if (fileName.startsWith("EXT")) { 
				String[] fileNameArr = fileName.split("_");
				String log_date = fileNameArr[2];
				String device_id = fileNameArr[3].split("\\.")[0];

				setDayItems(log_date);
				setRoot_group_id(device_id);

				if (fileName.toUpperCase().startsWith("EXT_")) { 
					setWeeklyCsvFileName("EXT");
					setMonthlyCsvFileName("EXT");
					headCsvFile = EXTRA_CSV_FILE_NAME;
					fileType = "EXT";
				} 
			} else { 
				if (fileName.startsWith("EXP")) { 
					String[] fileNameArr = fileName.split("_");
					String log_date = fileNameArr[2];
					String device_id = fileNameArr[3].split("\\.")[0];

					setDayItems(log_date);
					setRoot_group_id(device_id);

					if (fileName.toUpperCase().startsWith("EXP_")) { 
						setWeeklyCsvFileName("EXP");
						setMonthlyCsvFileName("EXP");
						headCsvFile = EXPAND_CSV_FILE_NAME;
						fileType = "EXP";
					} 
				} else {

					// Event names have no kind part, as event_<date>_<device>, so the date is part
					// 1 and the device is part 2.
					if(fileName.startsWith("event"))
					{
						String[] fileNameArr = fileName.split("_");
						String log_date = fileNameArr[1];
						String device_id = fileNameArr[2].split("\\.")[0];

						setDayItems(log_date);
						setRoot_group_id(device_id);

						setWeeklyCsvFileName("EVENT");						
						setMonthlyCsvFileName("EVENT");						
						headCsvFile = EVT_CSV_FILE_NAME;
						fileType = "EVENT"; 
					}

					else	 {  

						// Any other name is treated as proof-of-play data laid out as
						// <date>_<device>.<ext>.
						String[] fileNameArr = fileName.split("_");
						String log_date = fileNameArr[0];
						String device_id = fileNameArr[1].split("\\.")[0];

						setDayItems(log_date);
						setRoot_group_id(device_id);

						// A null prefix leaves the aggregate names unprefixed; for year Y, month
						// 3, week 7 and group 5 they become Y_03_W07_5.csv and Y_M03_5.csv.
						setWeeklyCsvFileName(null);
						setMonthlyCsvFileName(null);
						headCsvFile = POP_HEAD_CSV_FILE_NAME;
						fileType = "POP"; 				

					}
				}
			}
		}    
	}

	/**
	 * Weekly and monthly work sit in separate try blocks, so an SQLException while registering the
	 * weekly report is logged and the monthly merge still runs; file errors never reach here
	 * because the helpers log them.
	 */
	public void runMerge() {
		ProofOfPlayRawFileDao popRawFileDao = new ProofOfPlayRawFileDao();
		FaceContentBasedRawFileDao faceContentBasedRawFileDao = new FaceContentBasedRawFileDao();
		FaceHumanBasedRawFileDao faceHumanBasedRawFileDao = new FaceHumanBasedRawFileDao();

		/*	////Weekly 주간 단위 통계 csv파일
		  =====================통합====================*/			

		try {

			// The header is copied only for a new aggregate, so each aggregate holds the template
			// once, followed by the raw files appended on each run.
			if(  !(SecurityUtils.getSafeFile(path+File.separator +getWeeklyCsvFileName() ).exists())) {
				fileCopier(path, headCsvFile, getWeeklyCsvFileName());
			}			
			fileAppender(path, fileName, getWeeklyCsvFileName());
			if(fileType.equals("POP"))
			{
				// The three booleans vary by type: all false for POP, the third true for EVENT,
				// the first true for EXT and the second true for EXP.
				popRawFileDao.addWeeklyReport(root_group_id, year, month, week_of_year, week_of_month, false, false, false, getWeeklyCsvFileName());
			}
			else if(fileType.equals("EVENT"))
			{
				popRawFileDao.addWeeklyReport(root_group_id, year, month, week_of_year, week_of_month, false, false, true, getWeeklyCsvFileName());
			}
			else if(fileType.equals("FACE_CB"))
			{
				// FACE_CB, FACE_AB and FACE_TB all go through the content-based DAO, each to its
				// own method; only FACE_HB uses the human-based DAO.
				faceContentBasedRawFileDao.addWeeklyReport(root_group_id, year, month, week_of_year, week_of_month, getWeeklyCsvFileName());
			}
			else if(fileType.equals("FACE_HB"))
			{
				faceHumanBasedRawFileDao.addWeeklyReport(root_group_id, year, month, week_of_year, week_of_month, getWeeklyCsvFileName());
			}
			else if(fileType.equals("FACE_AB"))
			{
				faceContentBasedRawFileDao.addAbWeeklyReport(root_group_id, year, month, week_of_year, week_of_month, getWeeklyCsvFileName());
			}
			else if(fileType.equals("FACE_TB"))
			{
				faceContentBasedRawFileDao.addTbWeeklyReport(root_group_id, year, month, week_of_year, week_of_month, getWeeklyCsvFileName());
			}
			else if(fileType.equals("EXT"))
			{
				popRawFileDao.addWeeklyReport(root_group_id, year, month, week_of_year, week_of_month, true, false, false, getWeeklyCsvFileName());
			}
			else if(fileType.equals("EXP"))
			{
				popRawFileDao.addWeeklyReport(root_group_id, year, month, week_of_year, week_of_month, false, true, false, getWeeklyCsvFileName());
			}			
		} catch (SQLException e) {			
			logger.error("", e);
		}	

		///Monthly 월간 단위 통계 csv파일
		//	=====================통합====================
		try {

			if(  !(SecurityUtils.getSafeFile(path+File.separator +getMonthlyCsvFileName() ).exists())) {
				fileCopier(path, headCsvFile, getMonthlyCsvFileName());
			}		
			fileAppender(path, fileName, getMonthlyCsvFileName());

			if(fileType.equals("POP"))
			{
				// Monthly registration gets week_of_year but no week_of_month, unlike the weekly
				// call.
				popRawFileDao.addMonthlyReport(root_group_id, year, month, week_of_year, false, false, false, getMonthlyCsvFileName());
			}
			else if(fileType.equals("EVENT"))
			{
				popRawFileDao.addMonthlyReport(root_group_id, year, month, week_of_year, false, false, true, getMonthlyCsvFileName());
			}
			else if(fileType.equals("FACE_CB"))
			{
				faceContentBasedRawFileDao.addMonthlyReport(root_group_id, year, month, week_of_year, getMonthlyCsvFileName());
			}
			else if(fileType.equals("FACE_HB"))
			{
				faceHumanBasedRawFileDao.addMonthlyReport(root_group_id, year, month, week_of_year, getMonthlyCsvFileName());
			}
			else if(fileType.equals("FACE_AB"))
			{
				faceContentBasedRawFileDao.addAbMonthlyReport(root_group_id, year, month, week_of_year, getMonthlyCsvFileName());
			}
			else if(fileType.equals("FACE_TB"))
			{
				faceContentBasedRawFileDao.addTbMonthlyReport(root_group_id, year, month, week_of_year, getMonthlyCsvFileName());
			}
			else if(fileType.equals("EXT"))
			{
				popRawFileDao.addMonthlyReport(root_group_id, year, month, week_of_year, true, false, false, getMonthlyCsvFileName());
			}
			else if(fileType.equals("EXP"))
			{
				popRawFileDao.addMonthlyReport(root_group_id, year, month, week_of_year, false, true, false, getMonthlyCsvFileName());
			}		
		} catch (SQLException e) {			
			logger.error("", e);
		}

	}

	private void fileAppender(String path, String sourceFile, String destFile) {

		File f = SecurityUtils.getSafeFile(path + File.separator + sourceFile);
		// Returns without writing unless the source is both readable and writable; the single &
		// evaluates both checks.
		if (!(f.canRead() & f.canWrite())) {
			return;
		}

		OutputStream out  = null;
		InputStream in = null;

		try {
			byte[] buf = new byte[MAX_BUF_SIZE];

			// Append mode keeps earlier content and also creates the destination if fileCopier
			// could not, in which case it has no header.
			out = new FileOutputStream(path + File.separator + destFile, true);
			in = new FileInputStream(path + File.separator + sourceFile);

			int b = 0;
			// read returns -1 only at end of file, which ends the loop; each chunk of up to 1024
			// bytes is written and flushed before the next read.
			while ((b = in.read(buf)) >= 0) {
				out.write(buf, 0, b);
				out.flush();
			}
		} catch (IOException e) {
			logger.error("", e);
		} finally {
			// Each stream is closed in its own try, so a failure closing the input still lets the
			// output close.
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				logger.error("", e);
			}

			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				logger.error("", e);
			}

		}
	}

	// Copies the header template to the destination file.
	private void fileCopier(String path, String sourceFile, String destFile) {
		try {
			// Paths.get joins the directory and name itself; an IOException such as a missing
			// template is logged and not rethrown.
			Files.copy(Paths.get(path, sourceFile), Paths.get(path, destFile), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e1) {
			logger.error("", e1);
		}
	}    

	/**
	 * Fills the date fields from a yyyy-MM-dd string using the default time zone and locale, which
	 * also decide where week_of_year and week_of_month boundaries fall.
	 */
	private void setDayItems(String logDate) {
		log_date = logDate;   	

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");      	
			Date date = sdf.parse(logDate); 	 
			Calendar cal = Calendar.getInstance();	
			cal.setTime(date);
			week_of_month = cal.get(Calendar.WEEK_OF_MONTH); 
			week_of_year = cal.get(Calendar.WEEK_OF_YEAR);
			// Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for
			// December.
			month = cal.get(Calendar.MONTH) + 1;
			year = cal.get(Calendar.YEAR);

		} catch (ParseException e) {
			// A parse failure is logged and leaves the earlier date fields unchanged.
			logger.error("", e);
		}    	
	}

	/**
	 * Maps the device to its group, the group to an organisation name, and that name to the
	 * organisation's group id, then stores the name and id.
	 */
	private void setRoot_group_id(String device_id) {
		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

		String dev_groupId = null;
		try {
			try {
				dev_groupId = deviceInfo.getDeviceGroupIdByDeviceId(device_id);

				String orgName = null;
				Long orgId = 0L;
				if ( dev_groupId != null && !dev_groupId.equals("") ) {
					orgName = deviceGroupInfo.getOrgNameByGroupId(Long.valueOf(dev_groupId));
					orgId = userGroupInfo.getOrgGroupIdByName(orgName);

					root_group_name = orgName;
					// The Long id is narrowed to int, then widened back to long when stored.
					root_group_id = orgId.intValue();

				} else {	
					// With no group id, the name becomes NA and the stored id ends as 1.
					root_group_name = "NA";
					root_group_id = -1;
					root_group_id = 1L;
				}
			} catch ( NullPointerException e ) {
				// A null along the lookup chain sets the name to NA but leaves root_group_id
				// unchanged.
				root_group_name = "NA";
			}
		} catch (SQLException e) {
			// The SQLException is logged without rethrowing, so the id keeps its earlier value.
			logger.error("Cannot found org_id by device_id (device_id: " + device_id + " )");
		}    	
	}

	/**
	 * EXT and EXP get a suffix in addition to their prefix, so an EXT weekly file looks like
	 * EXT_Y_03_W07_5_EXT.csv.
	 */
	private String getWeeklyCsvFileName() {
		if(fileType.equals("EXT"))
		{
			return weeklyCsvFileName + "_EXT" +  FILE_FORMAT;
		}
		else if (fileType.equals("EXP"))
		{
			return weeklyCsvFileName + "_EXP" +  FILE_FORMAT;
		}
		else
		{
			return weeklyCsvFileName + FILE_FORMAT;
		}
	}

	/**
	 * Joins the year, the zero-padded month, W plus the zero-padded week and the group id with
	 * underscores; values of 10 or more get no padding, so month 11, week 45, group 5 gives
	 * Y_11_W45_5.
	 */
	private void setWeeklyCsvFileName(String prefix) {
		if ( month < 10 ) {
			weeklyCsvFileName = year + "_0" + month;
		} else {
			weeklyCsvFileName = year + "_" + month;
		}		
		if ( week_of_year < 10 ) {
			weeklyCsvFileName += "_W0" + week_of_year + "_" + root_group_id;
		} else {
			weeklyCsvFileName += "_W" + week_of_year + "_" + root_group_id;
		}

		if(prefix != null)
		{
			weeklyCsvFileName = prefix + "_" + weeklyCsvFileName;
		}

	}

	private String getMonthlyCsvFileName() {
		if(fileType.equals("EXT"))
		{
			return MonthlyCsvFileName + "_EXT" + FILE_FORMAT;
		}
		else if (fileType.equals("EXP"))
		{
			return MonthlyCsvFileName + "_EXP" +  FILE_FORMAT;
		}
		else
		{
			return MonthlyCsvFileName + FILE_FORMAT;
		}
	}

	/**
	 * Follows the weekly scheme but puts M before the month and has no week, so month 3, group 5
	 * gives Y_M03_5 before any prefix.
	 */
	private void setMonthlyCsvFileName(String prefix) {    	
		if ( month < 10 ) {
			MonthlyCsvFileName = year + "_M0" + month + "_" + root_group_id;
		} else {
			MonthlyCsvFileName = year + "_M" + month + "_" + root_group_id;
		}

		if(prefix != null) {
			MonthlyCsvFileName = prefix + "_" + MonthlyCsvFileName;
		}    	
	}

}
