/*
 * Registers one device on a job server, runs DailyJob, WeeklyJob, MonthlyJob and StatJob through
 * JobRun, and checks their effects in the database or in the KPI log. sql runs statements against
 * the database. value reads one result and gives null when no row matches, which the assertNull
 * checks rely on. The class cleanup removes every proof-of-play history and report row, and this
 * device's statistics rows at each granularity.
 */
package com.samsung.magicinfo.protocol.util;

import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.sql;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.samsung.common.config.CommonConfig;
import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.YearMonth;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.Job;

/** The day, week and month jobs: database cleaning and upkeep, the KPI summaries, the proof-of-play statistics. */
public class DailyJobsTest {

	@BeforeClass
	public static void server() throws Exception {
		JobRun.server();
		// Every statistics row and proof-of-play file in these tests uses this device id, and the
		// cleanup filters on it.
		JobRun.device("aa-00-00-00-02-01", 0);
	}

	@AfterClass
	public static void cleanUp() throws Exception {
		String statistics = " WHERE device_id = 'aa-00-00-00-02-01'";
		JobRun.cleanUp("DELETE FROM mi_statistics_pop_file_history", "DELETE FROM mi_statistics_pop_file_history_map",
				"DELETE FROM mi_statistics_pop_report_file", "DELETE FROM mi_statistics_content_history" + statistics,
				"DELETE FROM mi_statistics_content_second" + statistics, "DELETE FROM mi_statistics_content_hour" + statistics,
				"DELETE FROM mi_statistics_content_day" + statistics, "DELETE FROM mi_statistics_content_month" + statistics,
				"DELETE FROM mi_statistics_content_year" + statistics);
	}

	@Test
	public void dailyJobCleansOldStatisticsAndOpensTheMonthsReceiveHistory() throws Exception {
		// One row is 100 days old and one is from today; the job is expected to delete only the
		// old one, so its retention limit lies between them.
		sql("INSERT INTO mi_statistics_content_day (device_id, content_id, start_time, play_count, duration) VALUES"
				+ " ('aa-00-00-00-02-01', 'old', CURRENT_DATE - 100, 1, 10), ('aa-00-00-00-02-01', 'new', CURRENT_DATE, 1, 10)");
		JobRun.run(new DailyJob(), "DailyJobService", "DailyJobServiceGroup");
		assertNull(value("SELECT content_id FROM mi_statistics_content_day WHERE content_id = 'old'"));
		assertEquals("new", value("SELECT content_id FROM mi_statistics_content_day WHERE content_id = 'new'"));
		// YearMonth prints as yyyy-MM, which is how the map row for the current month is found.
		// Its table_no must also hold a history row for the device, which shows that the month's
		// receive history was opened.
		String tableNo = value("SELECT table_no FROM mi_statistics_pop_file_history_map WHERE table_date = '" + YearMonth.now() + "'");
		assertEquals("aa-00-00-00-02-01", value("SELECT device_id FROM mi_statistics_pop_file_history WHERE table_no = '" + tableNo
				+ "' AND device_id = 'aa-00-00-00-02-01'"));
	}

	@Test
	public void weeklyJobLogsTheUsersOfEachOrganization() throws Exception {
		String log = kpiLog(new WeeklyJob(), "WeeklyJobService");
		// The ROOT organization is expected among those whose users are counted.
		assertTrue(log, log.contains("Organization.userCount") && log.contains("\"organization\":\"ROOT\""));
	}

	@Test
	public void monthlyJobLogsTheDevicesOfEachFirmwareVersion() throws Exception {
		String log = kpiLog(new MonthlyJob(), "MonthlyJobService");
		assertTrue(log, log.contains("Firmware.deviceCount"));
	}

	@Test
	public void statJobLoadsAProofOfPlayFileIntoTheStatistics() throws Exception {
		// The proof-of-play file is for yesterday and is named <day>_<device id>.csv inside
		// UPLOAD_HOME/POP_LOG_DIR.
		String day = LocalDate.now().minusDays(1).toString();
		File pop = new File(CommonConfig.get("UPLOAD_HOME"), CommonConfig.get("POP_LOG_DIR"));
		pop.mkdirs();
		File file = new File(pop, day + "_aa-00-00-00-02-01.csv");
		// One play from 10:00:00 to 10:00:30 of that day, so the day total for pop-content should
		// be 30 seconds.
		Files.write(file.toPath(), ("1,frame,"  + day + " 10:00:00," + day + " 10:00:30,pop-content\n").getBytes(StandardCharsets.UTF_8));
		JobRun.run(new StatJob(), "StatJobService", "StatJobServiceGroup");
		// The file is expected to be deleted once loaded and a report file to be recorded.
		assertFalse(file.exists());
		assertEquals("30", value("SELECT duration FROM mi_statistics_content_day WHERE content_id = 'pop-content'"));
		assertNotNull(value("SELECT file_name FROM mi_statistics_pop_report_file LIMIT 1"));
	}

	/** What the job writes to the KPI log. */
	private static String kpiLog(Job job, String name) throws Exception {
		StringWriter out = new StringWriter();
		// The %m%n pattern writes only the message and a newline, so the test can search the
		// logged JSON text directly.
		WriterAppender appender = WriterAppender.newBuilder().setName("kpi").setTarget(out)
				.setLayout(PatternLayout.newBuilder().withPattern("%m%n").build()).build();
		appender.start();
		// Additivity false keeps the captured lines out of the parent loggers.
		LoggerConfig kpi = new LoggerConfig("KPI_LOGGER", Level.INFO, false);
		kpi.addAppender(appender, Level.INFO, null);
		LoggerContext context = (LoggerContext) LogManager.getContext(false);
		context.getConfiguration().addLogger("KPI_LOGGER", kpi);
		// updateLoggers makes the added configuration take effect for loggers that already exist.
		context.updateLoggers();
		try {
			JobRun.run(job, name, name + "Group");
		} finally {
			// The logger is removed in the finally block, so later jobs no longer write into this
			// writer even when the job throws.
			context.getConfiguration().removeLogger("KPI_LOGGER");
			context.updateLoggers();
		}
		return out.toString();
	}
}
