/*
 * Receives a CSV log file as the raw request body and names it from the fileName header. It stores
 * the file under UPLOAD_HOME in a pop or face subdirectory chosen by the logType header. The
 * stored length is checked against the optional fileSize header. For plain POP-history file names,
 * the device's receive status is then recorded in the statistics table mapped to that file's
 * month. The whole handling is skipped when pop.enable is "false", and doGet delegates to doPost.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.monitoring.util.ParsedCsvFileName;
import com.samsung.magicinfo.framework.statistics.dao.NewContentFrequencyStatisticsForChartDao;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.Logger;

public class CsvFileUploadServlet extends HttpServlet
{
	private static final long	serialVersionUID	= 8746018344105858231L;
	private static final int	BUF_SIZE			= 1048576;	// 1MB
	private static final int	EOF					= -1;
	private Logger				logger				= LoggingManagerV2.getLogger( CsvFileUploadServlet.class );
	/**
	 * Set once in the constructor, so a change to pop.enable takes effect only when a new servlet
	 * instance is created.
	 */
	boolean onStats = true;

	public CsvFileUploadServlet()
	{
		try {
			// Only a case-insensitive "false" disables the servlet. An empty value, a missing key
			// or a config error all leave it enabled.
			if(StrUtils.nvl(CommonConfig.get("pop.enable")).equalsIgnoreCase("false")) {
				onStats = false;
			} else {
				onStats = true;
			}
		} catch (ConfigException e) {
			onStats = true;
		}
	}

	public void doGet( HttpServletRequest request, HttpServletResponse response ) throws ServletException,
			IOException
	{
		doPost( request, response );
	}

	public void doPost( HttpServletRequest request, HttpServletResponse response ) throws ServletException,
			IOException
	{
		request.setCharacterEncoding( "UTF-8" ); // request CharacterEncoding
		response.setContentType( "text/html; charset=UTF-8" );

		InputStream is = null;
		FileOutputStream fos = null;
		String device_id = "";
		boolean onS3Storage = false;

		if (onStats) {
			long startMillis = System.currentTimeMillis();
			Timestamp startTime = new Timestamp(startMillis);
			logger.debug("Start " + startTime.toLocaleString());
			try {

				String upload_path = CommonConfig.get("UPLOAD_HOME").replace('/', File.separatorChar);
				String s3Path = "";
				if (upload_path != null && !upload_path.equals("")) {
					// getName strips any directory part from the header value. The extension must
					// be exactly lowercase "csv".
					String fileName = FilenameUtils.getName(StrUtils.nvl(request.getHeader("fileName")));
					String fileExt = FilenameUtils.getExtension(StrUtils.nvl(fileName));
					if (fileExt != null && fileExt.equals("csv")) {
						String logType = StrUtils.nvl(request.getHeader("logType"));
						String fileSize = StrUtils.nvl(request.getHeader("fileSize"));
						// The device id is the text between the first underscore and the first
						// dot, so "pop_ABC123.csv" gives "ABC123". With no underscore it starts at
						// index 0. A dot before the underscore makes substring throw, which ends
						// in status 600.
						String deviceId = fileName.substring(fileName.indexOf("_") + 1, fileName.indexOf("."));

						logger.info("fileName : " + fileName);
						logger.info("logType : " + logType);
						logger.info("deviceId : " + deviceId);

						File uploadPathChecker = com.samsung.common.utils.SecurityUtils.getSafeFile(upload_path);
						if (uploadPathChecker.exists() == false) {
							// mkdir creates only the last directory level, and its failure is only
							// logged.
							boolean fSuccess = uploadPathChecker.mkdir();
							if (!fSuccess) {
								logger.error(fSuccess);
							}
						}

						String paramPath = null;
						// logType chooses the subdirectory, falling back to "pop" or "face" when
						// the config value is empty. Any other type is logged and the request ends
						// without an error status.
						if (logType.equalsIgnoreCase("POP")) {
							paramPath = CommonConfig.get("POP_LOG_DIR");
							if (paramPath == null || paramPath.equals("")) {
								paramPath = "pop";
							}
						} else if (logType.equalsIgnoreCase("FACE")) {
							paramPath = CommonConfig.get("FACE_LOG_DIR");
							if (paramPath == null || paramPath.equals("")) {
								paramPath = "face";
							}
						} else {
							StringBuffer sb = new StringBuffer(logType);
							sb.append(" is not supported for logType");

							logger.error(sb.toString());
							return;
						}

						String filePath = upload_path + File.separator + paramPath;

						File filePathChecker = com.samsung.common.utils.SecurityUtils.getSafeFile(filePath);
						if (filePathChecker.exists() == false) {
							boolean ret = filePathChecker.mkdir();
							if (!ret) {
								logger.error("returned fail");
							}
						}
						File csvFileChecker = com.samsung.common.utils.SecurityUtils.getSafeFile(filePath + File.separator + fileName);
						// A name that already exists is rejected and logged without an error
						// status, so each file name is stored only once per log type.
						if (csvFileChecker.isFile()) {
							StringBuffer sb = new StringBuffer(
									"[Blocked] File has been blocked - duplicated - fileName :");
							sb.append(fileName);
							sb.append(", paramPathConfName :");
							sb.append(logType);

							logger.error(sb.toString());
							return;
						}

						is = request.getInputStream();
						// The body is streamed to disk in 1 MB chunks until end of stream. The
						// false argument truncates rather than appends.
						fos = new FileOutputStream(filePath + File.separator + fileName, false);

						byte[] buf = new byte[BUF_SIZE];
						int binaryRead = 0;
						while ((binaryRead = is.read(buf)) != EOF) {
							fos.write(buf, 0, binaryRead);
						}

						File popFile = new File(filePath + File.separator + fileName);
						// The size check runs only when fileSize is sent. On a mismatch, the
						// stream is closed and nulled so the partial file can be deleted, and the
						// client gets status 602.
						if (!fileSize.equals("")) {
							if (Long.valueOf(fileSize).longValue() != popFile.length()) {
								fos.close();
								fos = null;
								if (!popFile.delete()) {
									logger.error("CsvFileUpload Servlet cannot delete partial file " + fileName);
								}
								response.sendError(602, "File Size different");
								logger.error(
										"CsvFileUpload Servlet File Size Error" + fileName + "Heaer = " + fileSize
												+ "RealSize = " + popFile.length());
								return;
							}
						}

						StringBuffer sb = new StringBuffer("[Success] File has been sent - fileName :");
						sb.append(fileName);
						sb.append(", paramPathConfName :");
						sb.append(logType);

						logger.error(sb.toString());

						ParsedCsvFileName csvFile = new ParsedCsvFileName(fileName);

						//when input PopHistory success
						if (csvFile.isCSV() && !csvFile.isAms() && !csvFile.isAudience() && !csvFile.isTraffic() && !csvFile.isEvent() && !csvFile.isExpandType()) {

							NewContentFrequencyStatisticsForChartDao content_freq_dao = new NewContentFrequencyStatisticsForChartDao();
							Date date = csvFile.getDate();

							Calendar cal = Calendar.getInstance();
							cal.setTime(date);

							int day = cal.get(Calendar.DATE);
							String year = String.valueOf(cal.get(Calendar.YEAR));
							String month = "";

							// Calendar.MONTH is zero-based, so values 0 to 8 (January to
							// September) get a leading zero: MONTH 2 becomes "03". The lookup key
							// has the form YYYY-MM.
							if (cal.get(Calendar.MONTH) <= 8) {
								month = "0" + String.valueOf(cal.get(Calendar.MONTH) + 1);
							} else {
								month = String.valueOf(cal.get(Calendar.MONTH) + 1);
							}

							// When no table is mapped for that month, the status update is skipped
							// and only logged.
							String tableNo = content_freq_dao.getPOPFileHistoryMappingInfoByDate(year + "-" + month);
							if (tableNo == null) {
								logger.error("No DB Info to insert" + fileName);
							} else {
								// The day is passed unpadded, so the 7th of the month becomes "7".
								content_freq_dao.updatePOPFileHistory(deviceId, "RECEIVE_SUCCESS", tableNo, String.valueOf(day));
							}
						}

						long endMillis = System.currentTimeMillis();
						Timestamp endTime = new Timestamp(endMillis);
						logger.debug("END" + fileName + " " + endTime.toLocaleString());
						logger.debug("servlet running time : " + (endMillis - startMillis) + "(milisecond) ");
					} else {
						logger.error("file extension is not valid.");
					}

				} else {
					logger.error("upload_path cannot found in config.properties");
				}

			} catch (Exception e) {
				// Any exception, including a bad fileSize number or a config error, is reported
				// with custom status 600 carrying the exception text.
				response.sendError(600, e.toString());
				logger.error("",e);
			} finally {
				// The streams are closed in finally. fos is already null after a size mismatch, so
				// it is not closed twice.
				if (is != null)
					is.close();
				if (fos != null)
					fos.close();
			}
		}
	}
}
