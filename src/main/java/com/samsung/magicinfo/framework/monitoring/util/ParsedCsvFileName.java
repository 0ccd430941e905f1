/*
 * Reads monitoring file names into typed flags, a device id and a log date string. The constructor
 * does all the parsing: the text after the last dot picks csv, log or neither, then for csv a
 * lower-cased name prefix picks one category. The category decides which underscore-separated
 * parts hold the date and the device id. getDate later parses the stored date string with the
 * pattern that matches csv or log, and the getters only return what the constructor set.
 */
package com.samsung.magicinfo.framework.monitoring.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ParsedCsvFileName {
	private boolean isLOG;
	private boolean isCSV;
	
	private boolean isFace;
	private boolean isAms;
	
	private boolean isContentBased;
	private boolean isAudience;
	private boolean isTraffic;
	
	private boolean isEvent;
	
	private boolean isExtraType = false;
	private boolean isExpandType = false;
	
	private String extraType = "";
	private String expandType = "";
	
	private String log_date;
	private String device_id;
	
	private Date date = null;
	
	private static final String EXTENSION_LOG = "log";
	private static final String EXTENSION_CSV = "csv";
	
	/**
	 * The name is split on underscores first, so every branch below indexes into the same array; a
	 * name with fewer parts than its branch reads throws ArrayIndexOutOfBoundsException.
	 */
	public ParsedCsvFileName(String fileName) {
		String[] file_date = fileName.split("_");
		
		String extension = getExtenstion(fileName);
		// startsWith rather than equals, so an extension such as csvX still counts as csv.
		if (extension.startsWith(EXTENSION_CSV)) {
			isLOG = false;
			isCSV = true;
			
			// Prefixes are tested in this order and the first match wins; a csv name matching none
			// leaves every category flag false and falls to the generic branch below.
			if (fileName.toLowerCase().startsWith("face_cb")) {
				isFace = true;
				
				isContentBased = true;
				
				isEvent = false;
			} else if (fileName.toLowerCase().startsWith("face_hb")) {
				isFace = true;
				
				isContentBased = false;
				
				isEvent = false;
			} else if (fileName.toLowerCase().startsWith("face_ab")) {
				isAms = true;
				
				isAudience = true;
				
				isEvent = false;
				isTraffic = false;
			} else if (fileName.toLowerCase().startsWith("face_tb")) {
				isAms = true;
				
				isAudience = false;
				
				isEvent = false;
				isTraffic = true;
			} else if (fileName.toLowerCase().startsWith("event")) {
				isAms = false;
				
				isAudience = false;
				isTraffic = false;
				
				isEvent = true;
			} else if (fileName.toLowerCase().startsWith("ext")) {
				isAms = false;
				
				isAudience = false;
				isTraffic = false;
				
				isEvent = false;
				
				isExtraType = true;
				isExpandType=false;
			} else if (fileName.toLowerCase().startsWith("exp")) {
				isAms = false;
				
				isAudience = false;
				isTraffic = false;
				
				isEvent = false;
				isExtraType = false;
				
				isExpandType =  true;
			}
		} else if (extension.startsWith(EXTENSION_LOG)) {
			isLOG = true;
			isCSV = false;
		} else {
			isLOG = false;
			isCSV = false;
		}
		
		if (isCSV) {
			// face_ and AMS names carry date and device in parts 2 and 3: face_cb_A_B.csv splits
			// into [face, cb, A, B.csv], giving log_date A and device_id B.
			if (isFace || isAms) {
				
				device_id =  file_date[3].split("\\.")[0];
				log_date = file_date[2];
			} else {
				// event names have one prefix part fewer, so event_A_B.csv gives log_date A and
				// device_id B.
				if (isEvent) {
					device_id =  file_date[2].split("\\.")[0];
					log_date = file_date[1];
				} else if (isExtraType) {
					device_id =  file_date[3].split("\\.")[0];
					log_date = file_date[2];
					extraType = file_date[1];
				} else if (isExpandType) {
					device_id =  file_date[3].split("\\.")[0];
					log_date = file_date[2];
					expandType = file_date[1];
				} else {
					// Generic csv names are date_device.csv, and the date part may still carry a
					// directory path.
					device_id =  file_date[1].split("\\.")[0];
				
					// Only the text after the last slash is kept, so dir/A_B.csv gives log_date A.
					if (file_date[0].contains("/")) {
						String tempArr[] = file_date[0].split("/");
						file_date[0] = tempArr[tempArr.length - 1];
					}
					
					log_date = file_date[0];
				}
			}
		} else {
			// Log and unknown extensions read device_date.ext, so B_A.log gives device_id B and
			// log_date A.
			device_id =  file_date[0];
			log_date = file_date[1].split("\\.")[0];
		}
	}
	
	/**
	 * Each call parses log_date again and overwrites the date field; a string that does not fit
	 * the chosen pattern throws ParseException.
	 */
	public Date getDate() throws ParseException {
		// CSV files use yyyy-MM-dd, log files use yyyyMMdd
		SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd" );
		SimpleDateFormat format_old = new SimpleDateFormat("yyyyMMdd");
		if(isCSV){
			date = format.parse(log_date);
		}else{
			date = format_old.parse(log_date);	
		}
		return date;
	}
	
	public boolean isLOG() {
		return isLOG;
	}

	public void setLOG(boolean isLOG) {
		this.isLOG = isLOG;
	}

	public boolean isCSV() {
		return isCSV;
	}

	public boolean isFace() {
		return isFace;
	}

	public boolean isAms() {
		return isAms;
	}
	
	public boolean isEvent() {
		return isEvent;
	}

	public boolean isContentBased() {
		return isContentBased;
	}

	public boolean isAudience() {
		return isAudience;
	}

	public boolean isTraffic() {
		return isTraffic;
	}
	
	public boolean isExtraType() {
		return isExtraType;
	}
	
	public String getExtraType() {
		return extraType;
	}
	
	public boolean isExpandType() {
		return isExpandType;
	}
	
	public String getExpandType() {
		return expandType;
	}
	
	public String getLog_date() {
		return log_date;
	}

	public String getDevice_id() {
		return device_id;
	}
	
	/**
	 * Takes the text after the last dot, lower-cased; a name with no dot yields the whole name.
	 */
	private String getExtenstion(String fileName) {
		String[] token = fileName.split("\\.");
		String extension = token[token.length - 1];
		
		return extension.toLowerCase();
	}
	
	/**
	 * Package-private and leaves every field at its default, with log_date and device_id null.
	 */
	ParsedCsvFileName() {
	}
}
