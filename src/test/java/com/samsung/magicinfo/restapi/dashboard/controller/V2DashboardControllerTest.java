/*
 * Checks dashboard endpoints of the v2 and v1 REST API, mostly with the admin token sent in the
 * api_key header. The tests cover notices written, listed and deleted, and a notice from the
 * update feed that cannot be deleted. They also cover a card added and removed, a notice count
 * seen by a user tied to two organizations, and a daily device error count under a time zone west
 * of GMT. Notices and device rows that tests put in through NoticeDao or SQL are removed in
 * finally blocks. The last test changes the JVM default time zone and restores it afterwards.
 */
package com.samsung.magicinfo.restapi.dashboard.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.common.TestDatabase;
import com.samsung.common.TestServer;
import com.samsung.magicinfo.framework.notice.dao.NoticeDao;
import com.samsung.magicinfo.framework.notice.entity.NoticeEntity;
import com.samsung.magicinfo.restapi.user.controller.UsersRest;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.TimeZone;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/** Dashboard cards and notices. */
public class V2DashboardControllerTest {

	private static final String DASHBOARD = "/restapi/v2.0/ems/dashboard";

	@Test
	public void noticeIsWrittenListedAndDeleted() throws Exception {
		MockMvc mvc = TestServer.mvc();
		String token = TestServer.adminToken();
		String body = "{\"noticeTitle\":\"maintenance\",\"noticeSubject\":\"Sunday 2 am\",\"noticeStartDate\":\"2026-01-01\","
				+ "\"noticeEndDate\":\"2026-12-31\",\"important\":true}";
		// Creating a notice answers 201 with mode write and, with important true, priority 0.
		String created = mvc.perform(post(DASHBOARD + "/notices").header("api_key", token).contentType(MediaType.APPLICATION_JSON).content(body))
				.andExpect(status().isCreated()).andExpect(jsonPath("$.items.mode").value("write"))
				.andExpect(jsonPath("$.items.priority").value(0)).andReturn().getResponse().getContentAsString();
		int id = new ObjectMapper().readTree(created).path("items").path("id").asInt();

		// The list is read from index 1, ten per page; the check takes the first entry, so it
		// relies on this notice being first.
		mvc.perform(get(DASHBOARD + "/notices").header("api_key", token).param("startIndex", "1").param("pageSize", "10"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.items.noticeList[0].noticeTitle").value("maintenance"));
		mvc.perform(delete(DASHBOARD + "/notices/" + id).header("api_key", token)).andExpect(status().isOk());
		// A totalRecord of 0 after the delete holds only while no other notice exists.
		mvc.perform(get(DASHBOARD + "/notices").header("api_key", token).param("startIndex", "1").param("pageSize", "10"))
				.andExpect(jsonPath("$.items.totalRecord").value(0));
	}

	@Test
	public void noticeFromTheUpdatesFeedCannotBeDeleted() throws Exception {
		// The notice goes in through NoticeDao with is_update set and epoch start and end times,
		// and the REST delete of it must answer 403.
		NoticeEntity notice = new NoticeEntity();
		notice.setNotice_title("feed");
		notice.setUser_id("admin");
		notice.setStart_date(new Timestamp(0));
		notice.setEnd_date(new Timestamp(0));
		notice.setIs_update(true);
		NoticeDao dao = new NoticeDao();
		int id = dao.insertNotice(notice);
		try {
			TestServer.mvc().perform(delete(DASHBOARD + "/notices/" + id).header("api_key", TestServer.adminToken()))
					.andExpect(status().isForbidden());
		} finally {
			// The DAO removes the row afterwards, since the API refused to.
			dao.deleteNoticeByNoticeId(id);
		}
	}

	@Test
	public void cardIsAddedAtTheEndAndRemoved() throws Exception {
		MockMvc mvc = TestServer.mvc();
		String token = TestServer.adminToken();
		// The card is added by name as a request parameter; a JSONPath filter then finds it among
		// the activated cards, and after the delete the same filter finds nothing.
		mvc.perform(post(DASHBOARD).header("api_key", token).param("dashboardName", "userInfoDashboard"))
				.andExpect(status().isCreated()).andExpect(jsonPath("$.items.dashboardName").value("userInfoDashboard"));
		mvc.perform(get(DASHBOARD + "/activated-cards").header("api_key", token))
				.andExpect(jsonPath("$.items[?(@.dashboardName == 'userInfoDashboard')]").exists());
		mvc.perform(delete(DASHBOARD + "/userInfoDashboard").header("api_key", token)).andExpect(status().isOk());
		mvc.perform(get(DASHBOARD + "/activated-cards").header("api_key", token))
				.andExpect(jsonPath("$.items[?(@.dashboardName == 'userInfoDashboard')]").doesNotExist());
	}

	@Test
	public void multiOrganizationManagerCountsTheNoticesItsListShows() throws Exception {
		long first = UsersRest.organization("Org32a", "org32aadmin");
		long second = UsersRest.organization("Org32b", "org32badmin");
		// The two organizations are joined in the organization group Pair32, and user mu32 is
		// created in the first one's first sub-group with that group name.
		UsersRest.post("/restapi/v2.0/ums/organization-groups",
				"{\"organizationGroupName\":\"Pair32\",\"organizationIds\":[" + first + "," + second + "]}");
		long groupId = UsersRest.get("/restapi/v2.0/ums/users/groups/" + first + "/sub-groups").path("items").get(0)
				.path("groupId").asLong();
		UsersRest.post("/restapi/v2.0/ums/users", "{\"userInfo\":{\"userId\":\"mu32\",\"password\":\"User2026!x\","
				+ "\"userName\":\"mu32\",\"email\":\"mu32@example.com\"},\"roleName\":\"Content Manager\",\"groupId\":" + groupId
				+ ",\"organizationName\":\"Org32a\",\"organizationGroupName\":\"Pair32\"}");
		// a notice written by admin, outside the MU user's organization
		NoticeEntity notice = new NoticeEntity();
		notice.setNotice_title("elsewhere");
		notice.setUser_id("admin");
		notice.setStart_date(new Timestamp(0));
		notice.setEnd_date(new Timestamp(0));
		NoticeDao dao = new NoticeDao();
		int id = dao.insertNotice(notice);
		try {
			// Logs in through /auth with the new user's password and takes the token from the
			// response body.
			String login = TestServer.mvc().perform(post("/auth").contentType(MediaType.APPLICATION_JSON)
					.content("{\"username\":\"mu32\",\"password\":\"User2026!x\"}")).andReturn().getResponse().getContentAsString();
			String token = new ObjectMapper().readTree(login).path("token").asText();
			JsonNode items = new ObjectMapper().readTree(TestServer.mvc().perform(get("/restapi/v1.0/ems/dashboard/notice")
					.header("api_key", token)).andExpect(status().isOk()).andReturn().getResponse().getContentAsString()).path("items");
			// The admin's notice must be in this user's list, and totalRecord may not be lower
			// than the number of notices the list shows; with three listed, a total of 2 would
			// fail.
			assertTrue(items.toString(), items.path("noticeList").toString().contains("\"elsewhere\""));
			assertTrue(items.toString(), items.path("totalRecord").asInt() >= items.path("noticeList").size());
		} finally {
			dao.deleteNoticeByNoticeId(id);
		}
	}

	@Test
	public void todaysErrorCountsOnTodayWestOfGmt() throws Exception {
		MockMvc mvc = TestServer.mvc();
		TimeZone zone = TimeZone.getDefault();
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			// A device HD-01 and one error fault at noon UTC today are inserted straight into the
			// tables.
			st.execute("INSERT INTO mi_dms_info_device (device_id, device_name, is_approved) VALUES ('HD-01', 'HD-01', TRUE)");
			st.execute("INSERT INTO mi_dms_info_client_fault (device_id, category, level, server_time)"
					+ " VALUES ('HD-01', 'TEMP', 'E', DATE_TRUNC('day', NOW() AT TIME ZONE 'UTC') + INTERVAL '12 hours')");
		}
		try {
			// Noon UTC is 07:00 in New York in winter and 08:00 in summer, still the same day
			// there, so the first daily entry must count the one error. The default zone is
			// JVM-wide, so finally puts the original back.
			TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
			mvc.perform(get(DASHBOARD + "/devices/health-daily").header("api_key", TestServer.adminToken()))
					.andExpect(status().isOk()).andExpect(jsonPath("$.items[0].error").value(1));
		} finally {
			TimeZone.setDefault(zone);
			// Removes the fault before the device row it refers to.
			try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
				st.execute("DELETE FROM mi_dms_info_client_fault WHERE device_id = 'HD-01'");
				st.execute("DELETE FROM mi_dms_info_device WHERE device_id = 'HD-01'");
			}
		}
	}
}
