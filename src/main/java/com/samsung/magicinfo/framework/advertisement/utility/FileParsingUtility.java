/*
 * Turns device log files into lists of string arrays for statistics. File names yield a device id
 * and a log date, and each line or CSV record becomes a row once NUL characters are stripped and
 * malformed input is skipped. The whole-file parsers put the id/date pair at position 0 and return
 * one past the last row. The incremental parsers start at a byte offset, read at most
 * maxReadLineAtOnce lines and return the next offset, so callers repeat them with that offset
 * until isFinished is true. The CSV parsers read from a Reader and group rows by the yyyy-MM-dd
 * prefix of the start time, adding to the caller's map without clearing it.
 */
package com.samsung.magicinfo.framework.advertisement.utility;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.advertisement.dao.PopFilesDao;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.lang.Validate;
import org.apache.logging.log4j.Logger;

public class FileParsingUtility {
	
	/**
	 * Upper bound on the lines one call of parseNewLogFile or parseFaceAudienceBasedFile reads. A
	 * blank or rejected line still counts toward it, because the loop counter advances on continue
	 * too.
	 */
	private static int maxReadLineAtOnce = 1000;
	/**
	 * Written after every batch of the two incremental parsers. It is true once the read position
	 * has reached the file length and false while bytes remain. Before the first such call it
	 * holds its initial false.
	 */
	boolean isFinished = false;
	
	/**
	 * Reads the optional pop.max_read_line_at_once setting. Because maxReadLineAtOnce is static,
	 * building any instance changes the batch size for every instance.
	 */
	public FileParsingUtility(){		
		try{
			if (!(StrUtils.nvl(CommonConfig.get("pop.max_read_line_at_once")).equals(""))){
				// Only ConfigException is caught below, so a non-numeric setting throws
				// NumberFormatException out of the constructor.
				maxReadLineAtOnce = Integer.parseInt(StrUtils.nvl(CommonConfig.get("pop.max_read_line_at_once")));	
			}			
		}catch(ConfigException e){				
			// Falls back to the default batch of 1000 lines when the configuration lookup fails.
			maxReadLineAtOnce = 1000;
		}		
	}

	public boolean isFinished(){
		return this.isFinished;
	}	
	
	Logger logger = LoggingManagerV2.getLogger(FileParsingUtility.class);

	/**
	 * Split a file name at "_" and ".".
	 * @param fileName full file name.
	 * @return String[] : String[0] = part before the first "_", String[1] = second "."-separated part after it.
	 */

	public String[] parseFileName(String fileName)
	{ 
		// For "dev_abc.log" the split gives {"dev", "abc.log"}, then {"abc", "log"}, so the result
		// is {"dev", "log"}. A name without "_" or without "." after it throws
		// ArrayIndexOutOfBoundsException.
		String[] temp1 = fileName.split("_");
		String[] temp2 = temp1[1].split("\\.");
		String sid_date[] = new String[2];
		sid_date[0] = temp1[0];
		sid_date[1] = temp2[1];

		return sid_date;
	}

	/*
	 *  @param  fileName file name
	 *  @return DeviceSID
	 */
	public String getDeviceSID(String fileName)
	{
		// Everything before the first "_" is returned; a name without "_" is returned whole.
		String[]  sid_date = fileName.split("_");
		String sid = sid_date[0];
		
		return sid;
	}




	/**
	 *	 @param fileName full filename
	 *   @return  Log date.
	 */

	public String getLogDate(String fileName)
	{
		// Takes the text between the first "_" and the following "."; for "dev_abc.log" this is
		// "abc".
		String[]  temp1 = fileName.split("_");
		String[]  temp2 = temp1[1].split("\\.");
		String log_date = temp2[0];

		return log_date;
	}


	/**
	 *
	 * @param parsedListMap           : blank HashMap<key , ArrayList<String[]>>, filled with the parsed lines under "defaultKey"
	 * @param log_file  		      : log File object
	 * @return index following the last parsed line.
	 */

	public int parseLogFile(HashMap<String, ArrayList<String[]>> parsedListMap, File log_file) 
	{
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;


		// The map is cleared first, so each call leaves rows from this file only.
		parsedListMap.clear();

		//part for add defaultKey and data

		String file_name = log_file.getName();
		String[]file_date = file_name.split("_");
		String device_id  = file_date[0];
		String log        = file_date[1];
		String[]tmp       = log.split("\\.");
		String log_date   = tmp[0];
		// The first eight characters of the date part must be digits in yyyyMMdd order. "AAAABBCC"
		// becomes "AAAA-BB-CC", and a part shorter than 8 characters throws
		// StringIndexOutOfBoundsException before the file is opened.
		log_date	= log_date.substring(0,4) + "-"+ log_date.substring(4,6) + "-"+ log_date.substring(6,8);

		String defaultKey = "defaultKey";
		String[]id_date = new String[2];
		id_date[0] = device_id;
		id_date[1] = log_date;

		if(parsedListMap.get(defaultKey) == null) {
			ArrayList<String[]> newArrList = new ArrayList<String[]>();
			newArrList.add(0, id_date);
			parsedListMap.put(defaultKey, newArrList);
		}			


		// Position 0 is taken by the id/date pair, so rows are inserted from 1. Inserting at index
		// equals appending because index always matches the list size.
		int index = 1;

		try {
			fis = new FileInputStream(log_file);
			bis = new BufferedInputStream(fis);
			isr = new InputStreamReader(bis, "UTF-8");
			br = new BufferedReader(isr);
			DataInputStream in = new DataInputStream(bis);

			// A char of value 0 is the NUL character that the loop below removes from every line.
			char rep = 0;
			StringBuffer null_removed_text = null;
			while (br.ready()) { 

				String temp = new String(br.readLine().getBytes(), "UTF-8");



				null_removed_text = new StringBuffer();
				char[] data1 = temp.toCharArray();

				int size = data1.length;
				for (int i = 0; i < size; i++) {
					if (data1[i] != rep) {
						null_removed_text.append(data1[i]);
					}
				}

				temp = null_removed_text.toString();		
				// Lines under two characters after NUL removal are logged and dropped, and index
				// does not advance for them.
				if (temp == null || temp.equals("") || temp.length() < 2){
					logger.debug("TEMP Message is " + temp + " <-- Maybe blank message ");
				}else {
					logger.debug("Result Text is " + null_removed_text);

					// A plain single-space split; two adjacent spaces yield an empty field in the
					// row.
					String[] data = temp.split(" ");

					parsedListMap.get(defaultKey).add(index, data);

					index ++;
				}
				logger.debug("Result List Index is " + index);
			}
			fis.close();
			bis.close();
			isr.close();
			br.close();

		} catch (FileNotFoundException fnfe) {
			logger.error("",fnfe);

		} catch (IOException ioe) {
			logger.error("",ioe);

		} finally {		
			try {
				if (fis != null) fis.close();
				if (bis != null) bis.close();
				if (isr != null) isr.close();
				if (br != null) br.close();
			} catch (IOException ioe) {
				logger.error("",ioe);
			}


		}

		// For a file with three usable lines the list holds the header plus three rows, and 4 is
		// returned. An I/O error returns the count reached so far.
		return index;
	}

	/**
	 * Reads one batch starting at byte offset startIndex and groups rows by start date. The
	 * returned offset is the value to pass as startIndex next time, and parsedListMap is cleared
	 * on every call, so callers must consume it before calling again.
	 */
	public long parseNewLogFile(HashMap<String, ArrayList<String[]>> parsedListMap, File log_file, long startIndex, int durationThreshold)  {

		boolean isFirstLogParseEx = true;
		long lastIndex = startIndex;

		RandomAccessFile RASeek = null;
		
		parsedListMap.clear();
		
		try {		
			// RandomAccessFile allows seeking straight to the saved offset. Its readLine maps each
			// byte to one char, so multi-byte text arrives as several chars.
			RASeek = new RandomAccessFile(log_file,"r");
			
			RASeek.seek(startIndex);
			
			StringBuffer null_removed_text = new StringBuffer();
			String temp = null;
			int line = 0;
			// Stops after maxReadLineAtOnce lines or at end of file, whichever comes first.
			for (line = 0; line < maxReadLineAtOnce && RASeek.getFilePointer() < RASeek.length(); line++) {								
				temp = RASeek.readLine();				
				// One buffer is reused across lines; resetting its length prevents text from the
				// previous line leaking in.
				null_removed_text.setLength(0);
				char[] data1 = temp.toCharArray();

				int size = data1.length;
				for (int i = 0; i < size; i++) {
					if (data1[i] != '\0') {
						null_removed_text.append(data1[i]);
					}
				}
				temp = null_removed_text.toString();

				if (temp == null || temp.equals("") || temp.length() < 2){
					logger.debug("TEMP Message is " + temp + " <-- Maybe blank message ");
					// This value is provisional: the check after the loop overwrites isFinished
					// from the file position.
					isFinished = true;
				}	
				else {
					String[] data = temp.split(",");
					
					// At least five comma fields are needed, so the last four (start, end, value,
					// trailing) exist with at least one leading field. Only the first rejected
					// line per call is logged, to keep logs short.
					if (data.length < 5) {
						if(isFirstLogParseEx){
							logger.error("[STATISTICS] ParseException  "+temp+" in" +log_file.getName());
							isFirstLogParseEx = false;
						}
						continue;
					}
					
					String start_string = null;
					String end_string = null;

					try {
						// Fields are taken from the end of the line, so extra leading commas do
						// not shift them.
						start_string = data[data.length-4].toString();
						end_string = data[data.length-3].toString();
						
					} catch (Exception e) {
						logger.error("Error at FileParsingUtility - start_string/end_string toString");
					}
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date d1 = null;
					Date d2 = null;
					try {
						d1 = format.parse(start_string);
						d2 = format.parse(end_string);
					} catch (ParseException e) {
						if(isFirstLogParseEx){
							logger.error("[STATISTICS] ParseException  "+ temp +" in" + log_file.getName());
							isFirstLogParseEx = false;
						}
						continue;
					}
									
					//in second
					long diff = d2.getTime() - d1.getTime();
					// Integer division truncates, so a gap of 1999 ms counts as 1 second. Times
					// 10:00:00 and 10:00:45 give 45.
					long diffSeconds = diff / 1000;												
					int duration = (int)diffSeconds;
									
					// Rows ending before they start are dropped silently. A threshold of 0
					// disables the upper limit; otherwise a 45-second row with threshold 30 is
					// logged and dropped.
					if(duration < 0) {
						continue;
					}else if(durationThreshold != 0 && duration >  durationThreshold){
						logger.error("[STATISTICS] ParseException  "+ temp  +" in" + log_file.getName()+"find over threshold duration"+duration);
						continue;
					}
					
					try {
						// The first ten characters of the start string, the yyyy-MM-dd part,
						// become the map key, so rows from different days land in separate lists.
						String dateInfo = start_string.substring(0, 10);

						if (dateInfo == null || dateInfo.equals("")) {
							logger.error("FileParsingUtility - dateInfo null exception!");
						} else {
							// Each stored row is {start time, duration in seconds, second-last
							// field}.
							String[] requiredData = {  start_string,
									String.valueOf(duration),									
									data[data.length-2] };

							if (requiredData != null) {
								if(!parsedListMap.containsKey(dateInfo)) {
									ArrayList<String[]> newArrList = new ArrayList<String[]>();
									newArrList.add(requiredData);
									parsedListMap.put(dateInfo, newArrList);
								} else {
									parsedListMap.get(dateInfo).add(requiredData);
								}
							}
						}
					} catch (ArrayIndexOutOfBoundsException e) {
						logger.error("FileParsingUtility - ArrayIndexOutOfBoundsException!");
					}						
				}				
			}

			// Final state for this batch: more bytes left means the caller should call again with
			// the returned offset.
			if(RASeek != null &&  RASeek.getFilePointer() < RASeek.length()){
				isFinished = false;
			}else{
				isFinished = true;				
			}

			// Returns the byte position after the last line read. If opening or reading fails,
			// startIndex is returned unchanged.
			lastIndex = RASeek.getFilePointer();

		} catch (FileNotFoundException fnfe) {
			logger.error("",fnfe);
		} catch (IOException fnfe) {
			logger.error("",fnfe);

		} finally {
			try {
				if (RASeek != null) RASeek.close();
			} catch (IOException fnfe) {
				logger.error("",fnfe);
			}
		}
		
		return lastIndex;
	}
	
	/**
	 * Returns a copy of text with every NUL character removed; other characters keep their order.
	 */
	private String removeNulChar(String text) {
		StringBuffer null_removed_text = new StringBuffer();
		char[] charAry = text.toCharArray();
		int size = charAry.length;
		
		for (int i = 0; i < size; i++) {
			if (charAry[i] != '\0') {
				null_removed_text.append(charAry[i]);
			}
		}
		
		return null_removed_text.toString();
	}
		
	/**
	 * Reads CSV records and keeps only rows whose start and end both fall on fileDate. Each kept
	 * row is stored under its start date in the caller's map, which is not cleared here.
	 */
	public void parsePopMediaFiles(HashMap<String, ArrayList<String[]>> parsedListMap, String fileName, Reader in, int durationThreshold, Date fileDate, boolean isExtraType) throws Exception {
		boolean isFirstLogParseEx = true;	
		
		// The EXCEL format supports quoted fields with embedded commas. The extra layout reads
		// columns up to index 7, and the other layout up to index 6, so records with fewer
		// columns than the layout reads are skipped.
		Iterable<CSVRecord> records = CSVFormat.EXCEL.parse(in);

		for (CSVRecord record : records) {
			String start_string = null;
		    String end_string = null;
		    String file_id = null;
		    String pop_file_type = null;
			String content_id = null;
			String file_name = null;
			
			// The extra layout reads up to column 7 and needs 8 columns; the other layout needs 7.
			if (record.size() < (isExtraType ? 8 : 7)) {
				if (isFirstLogParseEx) {
					logger.error("[STATISTICS_EXT] ParseException in" + fileName);
					isFirstLogParseEx = false;
				}
				continue;
			}

			// Both layouts share columns 0 (type) and 2 (file name); the extra layout shifts
			// start, end, content id and file id one column to the right.
			if (isExtraType) {
				 pop_file_type = removeNulChar(record.get(0).trim());
				 start_string = removeNulChar(record.get(4).trim());
				 end_string = removeNulChar(record.get(5).trim());
				 content_id = removeNulChar(record.get(6).trim());
			     file_id = removeNulChar(record.get(7).trim());
			     file_name = removeNulChar(record.get(2).trim());
			}
			else {
				 pop_file_type = removeNulChar(record.get(0).trim());
				 start_string = removeNulChar(record.get(3).trim());
				 end_string = removeNulChar(record.get(4).trim());
				 content_id = removeNulChar(record.get(5).trim());
			     file_id = removeNulChar(record.get(6).trim());
			     file_name = removeNulChar(record.get(2).trim());
			}
				
			Validate.notNull(start_string, "startDate is required");
			Validate.notNull(end_string, "endDate is required");
			Validate.notNull(content_id, "contentID is required");
			Validate.notNull(pop_file_type, "fileType is required");
			                            
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d1 = null;
			Date d2 = null;
				
			// A start or end value shorter than ten characters throws
			// StringIndexOutOfBoundsException here, outside the ParseException handler, and so
			// leaves the method.
			String strStartYMD = start_string.substring(0, 10);
			String strEndYMD = end_string.substring(0, 10);
			Date startYMD = null;
			Date endYMD = null;
			
			try {
					d1 = format.parse(start_string);
					d2 = format.parse(end_string);
					
					// Midnight of the start day and of the end day, used below to compare calendar
					// days with fileDate.
					startYMD = format.parse(strStartYMD + " 00:00:00");
					endYMD = format.parse(strEndYMD + " 00:00:00");
			} catch (ParseException e) {
				if (isFirstLogParseEx) {
					logger.error("[STATISTICS_EXT] ParseException in" + fileName);
					isFirstLogParseEx = false;
				}
				continue;
			}
			//in second
			long diff = d2.getTime() - d1.getTime();
			long diffSeconds = diff / 1000;												
			int duration = (int) diffSeconds;
										
			if (duration < 0) {
				continue;
			} else if (durationThreshold != 0 && duration >  durationThreshold) {
				logger.error("[STATISTICS_EXT] ParseException in" + fileName + " find over threshold duration" + duration);
				continue;
			}				
			
			try {
				String dateInfo = start_string.substring(0, 10);

				if (dateInfo == null || dateInfo.equals("")) {
					continue;
				} else {
					// compareTo matches only on identical milliseconds, so fileDate must be
					// exactly midnight of the wanted day. A row crossing midnight has different
					// start and end days and is dropped.
					if (startYMD.compareTo(fileDate) == 0 && endYMD.compareTo(fileDate) == 0) {
						
						// An empty file id, or the text "null" in any case, is replaced by the
						// file name, or by "NONE" when that is empty too.
						if (file_id == null || file_id.equalsIgnoreCase("null") || file_id.equals("")) {
							String name = "";
							if (file_name != null && !file_name.equals("")) {
								name = file_name;
							}
							else {
								name = "NONE";
							}
							file_id = name;
						}

						// An empty type becomes "VWL" for the extra layout and "NON" otherwise. A
						// longer type is cut to three characters, so "ABCDE" becomes "ABC".
						if (pop_file_type == null || pop_file_type.equals("") || pop_file_type.length() == 0) {
							if (isExtraType) {
								pop_file_type = "VWL";
							}
							else {
								pop_file_type = "NON";
							}
						}
						else {
							if (pop_file_type.length() > 3) {
								pop_file_type = pop_file_type.substring(0, 3);
							}
						 }
							
						// Stored row layout: start time, duration in seconds, content id, file id,
						// three-character type, file name.
						String[] requiredData = {  start_string,	String.valueOf(duration), content_id, file_id, pop_file_type, file_name };
							
						if (requiredData != null) {
							if(!parsedListMap.containsKey(dateInfo)) {
								ArrayList<String[]> newArrList = new ArrayList<String[]>();
								newArrList.add(requiredData);
								parsedListMap.put(dateInfo, newArrList);
							} else {
								parsedListMap.get(dateInfo).add(requiredData);
							}
						}														
					}
				}
			} catch (ArrayIndexOutOfBoundsException e) {}			
		}
	}
	
	/**
	 * Reads CSV records with start in column 2, end in column 3 and the stored value in column 4,
	 * grouping rows by start date in the caller's map without clearing it.
	 */
	public void parseNewLogCSVFile(HashMap<String, ArrayList<String[]>> parsedListMap, String fileName, Reader in, int durationThreshold) throws Exception {
		boolean isFirstLogParseEx = true;		
		
		Iterable<CSVRecord> records = CSVFormat.EXCEL.parse(in);

		String end_string = null;
		for (CSVRecord record : records) {
			String start_string = null;
			end_string = null;

			
			// Records with fewer than five columns are skipped, and only the first one per call is
			// logged.
			if (record.size() < 5) {
				if(isFirstLogParseEx){
					logger.error("[STATISTICS] ParseException in" + fileName);
					isFirstLogParseEx = false;
				}
				continue;
			}
								
			// Values are used untrimmed, so surrounding spaces make parsing fail and the record is
			// skipped.
			start_string = record.get(2);
			end_string = record.get(3);			
			                            
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = null;
            Date d2 = null;
            try {
                d1 = format.parse(start_string);
                d2 = format.parse(end_string);
            } catch (ParseException e) {
                if(isFirstLogParseEx){
                    logger.error("[STATISTICS] ParseException in" + fileName);
                    isFirstLogParseEx = false;
                }
                continue;
            }
            //in second
            long diff = d2.getTime() - d1.getTime();
            long diffSeconds = diff / 1000;                                                                                    
            int duration = (int)diffSeconds;
            if (duration < 0) {
            	continue;
            } else if (durationThreshold != 0 && duration >  durationThreshold) {
                logger.error("[STATISTICS] ParseException in" + fileName+" find over threshold duration" + duration);
                PopFilesDao dao = new PopFilesDao();
                Timestamp ts1 = new Timestamp(d1.getTime());
                Timestamp ts2 = new Timestamp(d2.getTime());
                dao.insertPopFileErrInfo(record.get(5), record.get(4), ts1, ts2, "OVERTIME", duration, durationThreshold);
            	continue;
            }
            
			try {
				String dateInfo = start_string.substring(0, 10);

				if (dateInfo == null || dateInfo.equals("")) {
					continue;
				} else {
					// Stored row: start time, duration in seconds, column 4.
					String[] requiredData = {  start_string,
							String.valueOf(duration),									
							record.get(4) };

					if (requiredData != null) {
						if(!parsedListMap.containsKey(dateInfo)) {
							ArrayList<String[]> newArrList = new ArrayList<String[]>();
							newArrList.add(requiredData);
							parsedListMap.put(dateInfo, newArrList);
						} else {
							parsedListMap.get(dateInfo).add(requiredData);
						}
					}
				}
			} catch (ArrayIndexOutOfBoundsException e) {}
		}
	}
	
	/**
	 * Parses a file whose name splits on "_" into at least four parts: "a_b_c_d.csv" gives device
	 * id "d" and date "c". Position 0 of the "defaultKey" list holds the pair and later positions
	 * hold one row per accepted line; the return value is one past the last row.
	 */
	public int parseFaceContentBasedFile(HashMap<String, ArrayList<String[]>> parsedListMap, File log_file) {
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		boolean isFirstLogParseEx = true;	

		parsedListMap.clear();

		//part for add defaultKey and data
		String defaultKey = "defaultKey";
		String file_name = log_file.getName();
		String[]file_date = file_name.split("_");
		String device_id  = file_date[3].split("\\.")[0];
		String log_date = file_date[2];

		String[] id_date = new String[2];
		id_date[0] = device_id;
		id_date[1] = log_date;

		if(parsedListMap.get(defaultKey) == null) {
			ArrayList<String[]> newArrList = new ArrayList<String[]>();
			newArrList.add(0, id_date);
			parsedListMap.put(defaultKey, newArrList);
		}			

		int index = 1;

		try {
			fis = new FileInputStream(log_file);
			bis = new BufferedInputStream(fis);
			isr = new InputStreamReader(bis, "UTF-8");
			br = new BufferedReader(isr);
			
			StringBuffer null_removed_text = null;
			while (br.ready()) { 
				String temp = new String(br.readLine().getBytes(), "UTF-8");
				null_removed_text = new StringBuffer();
				char[] data1 = temp.toCharArray();
				// Lines under nine characters are rejected before NUL removal, so the check counts
				// NUL characters too.
				if (data1.length < 9) {
					if (isFirstLogParseEx) {
						logger.error("[STATISTICS] ParseException  " + temp + " in" + log_file.getName());
						isFirstLogParseEx = false;
					}
					continue;
				}
				for (int i = 0; i < data1.length; i++) {
					if (data1[i] != '\0') {
						null_removed_text.append(data1[i]);
					}
				}

				temp = null_removed_text.toString();

				if (temp == null || temp.equals("") || temp.length() < 2){
					logger.debug("TEMP Message is " + temp + " <-- Maybe blank message ");
				} else {
					String[] data = temp.split(",");

					int splitArrSize = data.length;
					// Needs at least 6 comma-separated fields; shorter lines are skipped.
					if (splitArrSize < 6) {
						if (isFirstLogParseEx) {
							logger.error("[STATISTICS] ParseException  " + temp + " in" + log_file.getName());
							isFirstLogParseEx = false;
						}
						continue;
					}
					// Keeps the first field and the sixth-last through second-last fields,
					// dropping the last field. With eight fields f0 to f7 the row is {f0, f2, f3,
					// f4, f5, f6}.
					String[] requiredData = { data[0], data[splitArrSize-6], data[splitArrSize-5], data[splitArrSize-4], data[splitArrSize-3], data[splitArrSize-2] };
					parsedListMap.get(defaultKey).add(index, requiredData);
					index ++;
				}
				logger.trace("Result List Index is " + index);
			}
			fis.close();
			bis.close();
			isr.close();
			br.close();

		} catch (FileNotFoundException fnfe) {
			logger.error("line : "+index,fnfe);
		} catch (IOException ioe) {
			logger.error("line : "+index,ioe);
		} finally {
			try {
				if (fis != null) fis.close();
				if (bis != null) bis.close();
				if (isr != null) isr.close();
				if (br != null) br.close();
			} catch (IOException ioe) {
				logger.error("",ioe);
			}
		}

		return index;
	}
		
	/**
	 * Same flow as parseFaceContentBasedFile but into a plain list: position 0 holds {device id,
	 * date} from the file name, and lines need at least seven characters and five comma fields.
	 */
	public int parseFaceHumanBasedFile(List<String[]> parsedList, File log_file) {
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		boolean isFirstLogParseEx = true;	

		parsedList.clear();
		
		String file_name = log_file.getName();
		String[] file_date = file_name.split("_");
		String device_id = file_date[3].split("\\.")[0];
		String log_date = file_date[2];
		String[] id_date = new String[2];
		id_date[0] = device_id;
		id_date[1] = log_date;
		parsedList.add(0, id_date);

		int index = 1;

		try {
			fis = new FileInputStream(log_file);
			bis = new BufferedInputStream(fis);
			isr = new InputStreamReader(bis, "UTF-8");
			br = new BufferedReader(isr);

			StringBuffer null_removed_text = null;
			while (br.ready()) { 
				String temp = new String(br.readLine().getBytes(), "UTF-8");
				null_removed_text = new StringBuffer();
				char[] data1 = temp.toCharArray();
				if (data1.length < 7) {
					if (isFirstLogParseEx) {
						logger.error("[STATISTICS] ParseException  " + temp + " in" + log_file.getName());
						isFirstLogParseEx = false;
					}
					continue;
				}

				for (int i = 0; i < data1.length; i++) {
					if (data1[i] != '\0') {
						null_removed_text.append(data1[i]);
					}
				}

				temp = null_removed_text.toString();

				if (temp == null || temp.equals("") || temp.length() < 2){
					logger.debug("TEMP Message is " + temp + " <-- Maybe blank message ");
				} else {
					String[] data = temp.split(",");

					int splitArrSize = data.length;
					if (splitArrSize < 5) {
						if (isFirstLogParseEx) {
							logger.error("[STATISTICS] ParseException  " + temp + " in" + log_file.getName());
							isFirstLogParseEx = false;
						}
						continue;
					}
					// With seven fields f0 to f6 the row is {f0, f2, f3, f4, f5}; the last field
					// is dropped.
					String[] requiredData = { data[0], data[splitArrSize-5], data[splitArrSize-4], data[splitArrSize-3], data[splitArrSize-2] };
					parsedList.add(index, requiredData);
					index ++;
				}
				logger.trace("Result List Index is " + index);
			}
			fis.close();
			bis.close();
			isr.close();
			br.close();

		} catch (FileNotFoundException fnfe) {
			logger.error("line : "+index,fnfe);

		} catch (IOException ioe) {
			logger.error("line : "+index,ioe);
		} finally {
			try {
				if (fis != null) fis.close();
				if (bis != null) bis.close();
				if (isr != null) isr.close();
				if (br != null) br.close();
			} catch (IOException ioe) {
				logger.error("",ioe);
			}
		}

		return index;
	}
	
	/**
	 * Reads one batch from byte offset startIndex into the "defaultKey" list with no header entry.
	 * Lines must have exactly 6 comma fields, or 12 when isAudienceBased is true. The return value
	 * and isFinished work as in parseNewLogFile.
	 */
	public long parseFaceAudienceBasedFile(HashMap<String, ArrayList<String[]>> parsedListMap, File log_file, 
			long startIndex, boolean isAudienceBased) {

		boolean isFirstLogParseEx2 = true;
		long lastIndex = startIndex;

		String defaultKey = "defaultKey";
		parsedListMap.clear();

		RandomAccessFile RASeek = null;	

		try {	
			RASeek = new RandomAccessFile(log_file,"r");
			RASeek.seek(startIndex);			

			StringBuffer null_removed_text = new StringBuffer();		
			int line = 0;
			for (line = 0; line < maxReadLineAtOnce && RASeek.getFilePointer() < RASeek.length(); line++) {				
				// RandomAccessFile.readLine turns each byte into one char, so encoding back with
				// ISO-8859-1 recovers the raw bytes, which are then decoded as UTF-8.
				String temp = new String(RASeek.readLine().getBytes("ISO-8859-1"), "UTF8");

				null_removed_text.setLength(0);
				char[] data1 = temp.toCharArray();
				int size = data1.length;
				for (int i = 0; i < size; i++) {
					if (data1[i] != '\0') {
						null_removed_text.append(data1[i]);
					}
				}

				temp = null_removed_text.toString();

				if (temp == null || temp.equals("") || temp.length() < 2) {
					logger.debug("[AMS] TEMP Message is " + temp + " <-- Maybe blank message ");
                    isFinished = true;
				} else {
					int defaultLength = 0;

					if(!isAudienceBased) {
						defaultLength = 6; 
					} else {
						defaultLength = 12; 
					}

					String[] data = temp.split(",");
					int splitArrSize = data.length;

					// A quoted comma or a missing field changes the count, and the line is
					// skipped; only the first such line per call is logged.
					if(splitArrSize != defaultLength) {
						if (isFirstLogParseEx2) {
							logger.error("[STATISTICS] ParseException  splitArrSize: " + splitArrSize + " defaultLength: " + defaultLength + " in" + log_file.getName());
							isFirstLogParseEx2 = false;
						}
						continue;
					} else {	
						if(!isAudienceBased) {
							// An empty third field marks both the second and third fields as "NOT
							// SUPPORTED" before the row is built.
							if(data[2].isEmpty() || data[2] == null) {
								data[1] = "NOT SUPPORTED";
								data[2] = "NOT SUPPORTED";
							}

							int dataSize = data.length - 1;
							String contentName = null;

							if(data.length == 6) {
								contentName = data[2];
							} else {
								contentName = data[2] + data[3];
							}

							//0,1,2,dataSize-2,dataSize-1,dataSize
							String[] requiredData = { data[0], data[1], contentName.replaceAll("\"", "'"), data[dataSize-2], data[dataSize-1], data[dataSize] };

							if (parsedListMap.get(defaultKey) == null) {
								ArrayList<String[]> newArrList = new ArrayList<String[]>();
								newArrList.add(requiredData);
								parsedListMap.put(defaultKey, newArrList);
							} else {							
								parsedListMap.get(defaultKey).add(requiredData);
							}
						} else {
							if(data[2].isEmpty() || data[2] == null) {
								data[1] = "NOT SUPPORTED";
								data[2] = "NOT SUPPORTED";
							}

							int dataSize = data.length - 1;
							String contentName = null;

							if(data.length == 12) {
								contentName = data[2];
							} else {
								contentName = data[2] + data[3];
							}						

							// With twelve fields dataSize is 11, so the row is d0, d1, the name,
							// then d3 through d11.
							String[] requiredData = { data[0], data[1], contentName.replaceAll("\"", "'"), data[dataSize-8], data[dataSize-7], data[dataSize-6], 
													  data[dataSize-5], data[dataSize-4], data[dataSize-3], data[dataSize-2], data[dataSize-1], data[dataSize] };

							if (parsedListMap.get(defaultKey) == null) {
								ArrayList<String[]> newArrList = new ArrayList<String[]>();
								newArrList.add(requiredData);
								parsedListMap.put(defaultKey, newArrList);
							} else {							
								parsedListMap.get(defaultKey).add(requiredData);
							}
						}
					}
				}
			}

			// Sets isFinished from the final read position. This overrides any value set by a
			// blank line inside the loop.
			if(RASeek != null &&  RASeek.getFilePointer() < RASeek.length()) {
				isFinished = false;

			} else {
				isFinished = true;
				logger.info("[AMS] parsing - It's finished.");
			}

			lastIndex = RASeek.getFilePointer();


		} catch (FileNotFoundException fnfe) {
			logger.error("",fnfe);

		} catch (IOException ioe) {
			logger.error("",ioe);

		} finally {
			try {
				if (RASeek != null) RASeek.close();
			} catch (IOException ioe) {
				logger.error("",ioe);
			}
		}

		return lastIndex;
	}

	/**
	 * Expects at least three elements and parses element 2 as an int; non-numeric text throws
	 * NumberFormatException.
	 */
	public int getPlayNumber(String[] played_history){
		String temp =  played_history[2];
		int play_number = Integer.parseInt(temp);

		return play_number;
	}

	/**
	 * Returns element 1 unchanged.
	 */
	public String getContentName(String[] played_history){	
		String temp =  played_history[1];
		return temp;
	}

	/**
	 * Returns element 0 unchanged.
	 */
	public String getPlayTime(String[] played_history){
		String time = played_history[0];
		return time;
	}


}
