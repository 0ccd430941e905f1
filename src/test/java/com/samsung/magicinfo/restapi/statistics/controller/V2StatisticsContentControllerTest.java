/*
 * Tests the content statistics endpoints against a live database. Licence and data rows are
 * written straight into tables over JDBC and removed in finally blocks. Each test needs a licence
 * row, because the endpoint answers 405 while none is registered. The tests count contents by
 * media type, list proof-of-play report files by month and week, and chart which devices sent
 * their proof-of-play file on a day.
 */
package com.samsung.magicinfo.restapi.statistics.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.samsung.common.TestDatabase;
import com.samsung.common.TestServer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.RequestBuilder;

/** Registered contents counted by media type; statistics answer only while a licence is registered. */
public class V2StatisticsContentControllerTest {

	@Test
	public void registeredContentsAreCountedByTypeWhileLicensed() throws Exception {
		RequestBuilder countByType = post("/restapi/v2.0/ems/statistics/contents").header("api_key", TestServer.adminToken())
				.contentType(MediaType.APPLICATION_JSON).content("{\"data\":\"countByType\",\"format\":\"periodTable\"}");
		// Without a licence row the endpoint answers 405 Method Not Allowed instead of 200.
		TestServer.mvc().perform(countByType).andExpect(status().isMethodNotAllowed());
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			st.execute("INSERT INTO mi_system_info_slm_license (license_key, product_code, license_type, max_clients) "
					+ "VALUES ('01015A-STAT00-STAT00-0000', '01015A', '11', 1)");
			try {
				// other tests of the run may have left contents: count on top of them
				MvcResult before = TestServer.mvc().perform(countByType).andExpect(status().isOk()).andReturn();
				// Two IMAGE rows and one MOVIE row are added. If four images were counted before,
				// the IMAGE count must now read six, and MOVIE must grow by one.
				st.execute("INSERT INTO mi_cms_info_content (content_id, content_name, media_type, organization_id) VALUES "
						+ "('STAT-1', 'a', 'IMAGE', 0), ('STAT-2', 'b', 'IMAGE', 0), ('STAT-3', 'c', 'MOVIE', 0)");
				TestServer.mvc().perform(countByType).andExpect(status().isOk())
						.andExpect(jsonPath("$.items[?(@.type == 'IMAGE')].count").value(count(before, "IMAGE") + 2))
						.andExpect(jsonPath("$.items[?(@.type == 'MOVIE')].count").value(count(before, "MOVIE") + 1));
			} finally {
				// Deleting by the STAT- prefix removes every content row this test inserted, even
				// when an assertion above failed.
				st.execute("DELETE FROM mi_cms_info_content WHERE content_id LIKE 'STAT-%'");
				st.execute("DELETE FROM mi_system_info_slm_license WHERE license_key = '01015A-STAT00-STAT00-0000'");
			}
		}
	}

	@Test
	public void detailReportListsTheMonthsAndWeeksOfTheOrganizationsReportFiles() throws Exception {
		String token = TestServer.adminToken();
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			st.execute("INSERT INTO mi_system_info_slm_license (license_key, product_code, license_type, max_clients) "
					+ "VALUES ('01015A-STAT01-STAT01-0000', '01015A', '11', 1)");
			// files of the proof-of-play report merge: root group 0 (this report), one of another group, one event file
			st.execute("INSERT INTO mi_statistics_pop_report_file (file_name, report_period, root_group_id, the_year, the_month, week_of_year, week_of_month, is_event) VALUES "
					+ "('2024_03_0.csv', 'MONTH', 0, '2024', '3', '10', NULL, FALSE), ('2024_03_W10_0.csv', 'WEEK', 0, '2024', '3', '10', '2', FALSE), "
					+ "('2024_03_5.csv', 'MONTH', 5, '2024', '3', '10', NULL, FALSE), ('EVENT_2024_04_0.csv', 'MONTH', 0, '2024', '4', '14', NULL, TRUE)");
			try {
				// Only root group 0's non-event files count. The monthly file becomes the single
				// item, with its short month name. The weekly file of the same month appears
				// nested in that item's weekData.
				TestServer.mvc().perform(post("/restapi/v2.0/ems/statistics/contents").header("api_key", token).contentType(MediaType.APPLICATION_JSON)
						.content("{\"data\":\"detailReportOnGeneral\",\"format\":\"detailReportTable\",\"organizationId\":0,\"year\":\"2024\"}"))
						.andExpect(status().isOk()).andExpect(jsonPath("$.items.length()").value(1))
						.andExpect(jsonPath("$.items[0].fileName").value("2024_03_0.csv")).andExpect(jsonPath("$.items[0].monthDownload").value("Mar"))
						.andExpect(jsonPath("$.items[0].weekData[0].fileName").value("2024_03_W10_0.csv"));
				// The year list for organization 0 should start with the year of the inserted
				// report files.
				TestServer.mvc().perform(get("/restapi/v2.0/ems/statistics/detailreport/yearlist").header("api_key", token)
						.param("organizationId", "0").param("type", "CONTENT"))
						.andExpect(status().isOk()).andExpect(jsonPath("$.items.yearList[0]").value("2024"));
			} finally {
				// The LIKE pattern matches all four inserted file names. The underscore in it
				// matches any one character in SQL.
				st.execute("DELETE FROM mi_statistics_pop_report_file WHERE file_name LIKE '%2024_0%'");
				st.execute("DELETE FROM mi_system_info_slm_license WHERE license_key = '01015A-STAT01-STAT01-0000'");
			}
		}
	}

	@Test
	public void popFileHistoryChartsCountTheDevicesThatSentTheirFileOnADay() throws Exception {
		String token = TestServer.adminToken();
		String contents = "/restapi/v2.0/ems/statistics/contents";
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			st.execute("INSERT INTO mi_system_info_slm_license (license_key, product_code, license_type, max_clients) "
					+ "VALUES ('01015A-STAT02-STAT02-0000', '01015A', '11', 1)");
			// Two approved devices are inserted. Only POPH-D1 gets a receipt in the history rows
			// below.
			st.execute("INSERT INTO mi_dms_info_device (device_id, device_name, is_approved, create_date) VALUES "
					+ "('POPH-D1', 'sent', TRUE, '2024-01-01'), ('POPH-D2', 'silent', TRUE, '2024-01-01')");
			// The map row pairs table number 9 with the searched month, and the history rows below
			// carry that same table number.
			st.execute("INSERT INTO mi_statistics_pop_file_history_map (table_no, table_date) VALUES ('9', '2024-02')");
			st.execute("INSERT INTO mi_statistics_pop_file_history (table_no, device_id, day5) VALUES ('9', 'POPH-D1', 'RECEIVE_SUCCESS'), ('9', 'POPH-D2', NULL)");
			try {
				// The history chart has one entry per day of the searched month, 29 here.
				// Zero-based entry 4 matches column day5 and counts the one device with
				// RECEIVE_SUCCESS. Entry 5 counts none.
				TestServer.mvc().perform(post(contents).header("api_key", token).contentType(MediaType.APPLICATION_JSON)
						.content("{\"data\":\"popFileHistory\",\"format\":\"historyChart\",\"searchMonth\":\"2024-02\"}"))
						.andExpect(status().isOk()).andExpect(jsonPath("$.items.length()").value(29))
						.andExpect(jsonPath("$.items[4].count").value(1)).andExpect(jsonPath("$.items[5].count").value(0));
				// The received and not-received charts split the two devices for the same start
				// day: a RECEIVE_SUCCESS day column counts as received, a NULL one as not
				// received.
				TestServer.mvc().perform(post(contents).header("api_key", token).contentType(MediaType.APPLICATION_JSON)
						.content("{\"data\":\"popFileHistory\",\"format\":\"receivedChart\",\"startDate\":\"2024-02-05\"}"))
						.andExpect(status().isOk()).andExpect(jsonPath("$.items[0].deviceId").value("POPH-D1")).andExpect(jsonPath("$.items.length()").value(1));
				TestServer.mvc().perform(post(contents).header("api_key", token).contentType(MediaType.APPLICATION_JSON)
						.content("{\"data\":\"popFileHistory\",\"format\":\"notReceivedChart\",\"startDate\":\"2024-02-05\"}"))
						.andExpect(status().isOk()).andExpect(jsonPath("$.items[0].deviceId").value("POPH-D2")).andExpect(jsonPath("$.items.length()").value(1));
			} finally {
				st.execute("DELETE FROM mi_statistics_pop_file_history WHERE table_no = '9'");
				st.execute("DELETE FROM mi_statistics_pop_file_history_map WHERE table_no = '9'");
				st.execute("DELETE FROM mi_dms_info_device WHERE device_id LIKE 'POPH-%'");
				st.execute("DELETE FROM mi_system_info_slm_license WHERE license_key = '01015A-STAT02-STAT02-0000'");
			}
		}
	}

	/**
	 * Returns the count of one type from an earlier answer. The filter yields a list, empty when
	 * the type had no contents, which counts as 0. So with no MOVIE item before, the later check
	 * expects exactly 1.
	 */
	private static int count(MvcResult result, String type) throws Exception {
		List<Integer> counts = JsonPath.read(result.getResponse().getContentAsString(), "$.items[?(@.type == '" + type + "')].count");
		return counts.isEmpty() ? 0 : counts.get(0);
	}
}
