/*
 * Exercises the message (ticker) schedule API both over REST, through ScheduleRest.call on the v2
 * base path, and directly through MessageScheduleService under a signed-in admin. The class setup
 * inserts a device group row and creates a message group for an organization. It keeps that
 * group's first child id in groupId, which every request body and resource then uses, so the
 * @BeforeClass hook has to run before any test. Helpers build JSON bodies (body) or resource
 * objects (legacy), read single column values straight from the database (value, startTime), and
 * delete a message together with its .msg file (remove). Tests that create messages call remove in
 * finally blocks, and start times counted as "now" may differ from the clock by up to a minute.
 */
package com.samsung.magicinfo.restapi.schedule.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.JsonNode;
import com.samsung.common.TestDatabase;
import com.samsung.common.TestServer;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.dms.model.MessageResource;
import com.samsung.magicinfo.dms.model.MessageScheduleResource;
import com.samsung.magicinfo.dms.service.MessageScheduleService;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageTreeManagerImpl;
import com.samsung.magicinfo.mvc.service.PrincipalService;
import com.samsung.magicinfo.protocol.DeviceMessages;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Collections;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

/** A message (ticker) schedule published to a device group is created, read, edited, listed and moved to the recycle bin. */
public class V2ScheduleMessageControllerTest {
	/**
	 * Root path of the v2 message-schedule endpoints; the item, copy and deleted-schedules paths
	 * are all built by appending to it.
	 */
	private static final String BASE = "/restapi/v2.0/dms/message-schedules";
	/**
	 * Fixed id of the device group row inserted in setup; body() and the copy request publish to
	 * it, and the assertions compare against it.
	 */
	private static final long DEVICE_GROUP = 7301;
	/**
	 * Filled in once by organization() and sent as messageGroupId by body(), legacy() and the copy
	 * request, so it must be set before any of them runs.
	 */
	private static long groupId;

	@BeforeClass
	public static void organization() throws Exception {
		// Called with true here and with false in the @AfterClass hook, so the two calls bracket
		// every test of the class.
		ScheduleRest.licence(true);
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			// The device group is written with plain JDBC as a depth-1 row under parent 0, so no
			// service call is needed to have a target for publishing.
			st.execute("INSERT INTO mi_dms_info_group (group_id, p_group_id, group_depth, group_name) VALUES (" + DEVICE_GROUP + ", 0, 1, 'Ticker')");
		}
		MessageGroupInfo groups = MessageGroupInfoImpl.getInstance();
		groups.addGroupForOrg("MessageOrg");
		// Only the first child of the organization's message group is used; get(0) throws if
		// addGroupForOrg left that group without children.
		groupId = groups.getChildGroupList(groups.getMessageGroupForOrg("MessageOrg"), false).get(0).getGroup_id();
	}

	@AfterClass
	public static void licence() throws Exception {
		ScheduleRest.licence(false);
	}

	@Test
	public void messageScheduleIsCreatedReadEditedListedAndDeleted() throws Exception {
		// publishing goes through the message queue (the server's broker), whose configuration is a file of the web application
		Thread.currentThread().setContextClassLoader(DeviceMessages.webappClassLoader());
		// The items field of the create response is read as the new message id and reused in every
		// later path of this test.
		String messageId = ScheduleRest.call(post(BASE).content(body("Welcome", "Hello lobby")), 200).path("items").asText();

		JsonNode message = ScheduleRest.call(get(BASE + "/" + messageId), 200).path("items");
		assertEquals("Welcome", message.path("messageName").asText());
		assertEquals("Hello lobby", message.path("messageList").path(0).path("messageText").asText());
		// Compared as text because body() sends messageGroupId as a JSON string.
		assertEquals(String.valueOf(groupId), message.path("messageGroupId").asText());
		assertEquals(DEVICE_GROUP, message.path("deviceGroups").path(0).path("groupId").asLong());

		// editing a message that is published to a device group stores the new text and keeps the group
		ScheduleRest.call(put(BASE + "/" + messageId).content(body("Welcome hall", "Hello hall")), 200);
		message = ScheduleRest.call(get(BASE + "/" + messageId), 200).path("items");
		assertEquals("Welcome hall", message.path("messageName").asText());
		assertEquals("Hello hall", message.path("messageList").path(0).path("messageText").asText());
		assertEquals(DEVICE_GROUP, message.path("deviceGroups").path(0).path("groupId").asLong());

		// Lists the first page of up to ten entries and checks that the id appears anywhere in the
		// serialized items, not in a particular field.
		String list = ScheduleRest.call(get(BASE).param("startIndex", "1").param("pageSize", "10"), 200).path("items").toString();
		assertTrue(list, list.contains(messageId));

		// GO_TO_RECYCLEBIN moves the message to the recycle bin; the next listing then must not
		// contain its id anymore.
		ScheduleRest.call(post(BASE + "/deleted-schedules").content("{\"ids\":[\"" + messageId + "\"],\"deleteMethod\":\"GO_TO_RECYCLEBIN\"}"), 200);
		assertFalse(ScheduleRest.call(get(BASE).param("startIndex", "1").param("pageSize", "10"), 200).path("items").toString().contains(messageId));
	}

	/** The menu of message groups walked from -1, whose groups hang under it, closes each bracket it opens. */
	@Test
	public void menuFromMinusOneClosesWhatItOpens() throws Exception {
		// Rows are inserted directly, with 7391 hanging under -1 and 7392 under 7391, so the menu
		// walk has two levels to open and close.
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			st.execute("INSERT INTO mi_cds_info_message_group (group_id, p_group_id, group_depth, group_name) VALUES (7391, -1, 1, 'Lobby'), (7392, 7391, 2, 'Desk')");
			try {
				String menu = MessageTreeManagerImpl.getInstance().getMesgGroupMenuItems("", -1, "MENU", 0);
				// Equal lengths after removing each bracket mean equal counts; for "[{]}" removing
				// "[" and removing "]" both leave three characters.
				assertEquals(menu, menu.replace("[", "").length(), menu.replace("]", "").length());
				assertEquals(menu, menu.replace("{", "").length(), menu.replace("}", "").length());
			} finally {
				// Runs even when an assertion fails, so the two groups never stay behind for later
				// tests.
				st.execute("DELETE FROM mi_cds_info_message_group WHERE group_id IN (7391, 7392)");
			}
		}
	}

	/** An instant message for an old-type player, made or edited without a start, starts when it is sent; a scheduled one keeps its start. */
	@Test
	public void legacyInstantMessageStartsNow() throws Exception {
		// Sets the admin authentication on this thread; the finally block clears it again.
		MessageScheduleService service = signIn();
		String instant = null;
		String scheduled = null;
		try {
			// A null startDate gives the message line no start date or time, which is the instant
			// case under test.
			ResponseBody made = service.createMessageSchedule(legacy("Now", "Y", null));
			assertEquals(made.getErrorMessage(), "Success", made.getStatus());
			instant = (String) made.getItems();
			// The stored start must lie within 60000 ms of the current clock, i.e. stamped when
			// sent rather than taken from the request.
			assertTrue(Math.abs(startTime(instant).getTime() - System.currentTimeMillis()) < 60000);
			// Editing with the same start-less resource must stamp the start again, so the same
			// one-minute check is repeated afterwards.
			ResponseBody edited = service.editMessageSchedule(instant, legacy("Now", "Y", null));
			assertEquals(edited.getErrorMessage(), "Success", edited.getStatus());
			assertTrue(Math.abs(startTime(instant).getTime() - System.currentTimeMillis()) < 60000);
			scheduled = (String) service.createMessageSchedule(legacy("Later", "N", "2030-01-02")).getItems();
			// legacy() pairs the given date with 08:00:00, so a scheduled message must keep
			// exactly 2030-01-02 08:00:00.
			assertEquals(Timestamp.valueOf("2030-01-02 08:00:00"), startTime(scheduled));
		} finally {
			// Clears the authentication set by signIn so later tests on this thread do not run as
			// admin.
			SecurityContextHolder.clearContext();
			// remove skips null ids, so the cleanup works even when creation failed before an id
			// was assigned.
			remove(instant);
			remove(scheduled);
		}
	}

	/** A message for an old-type player is copied, and the copy starts when it is made. */
	@Test
	public void legacyMessageIsCopied() throws Exception {
		MessageScheduleService service = signIn();
		String source = null;
		String copy = null;
		try {
			source = (String) service.createMessageSchedule(legacy("Source", "N", "2030-01-02")).getItems();
			// The copy request carries a 2030 start date, but the assertion below expects the copy
			// to start now.
			ResponseBody copied = service.copyMessageSchedule(source, legacy("Copy", "N", "2030-01-02"));
			// The copy's id is looked up by name in the database, because the test does not read
			// it from the copy response.
			copy = value("SELECT message_id FROM mi_cds_info_message WHERE message_name = 'Copy'");
			assertEquals(copied.getErrorMessage(), "Success", copied.getStatus());
			assertTrue(Math.abs(startTime(copy).getTime() - System.currentTimeMillis()) < 60000);
		} finally {
			SecurityContextHolder.clearContext();
			remove(source);
			remove(copy);
		}
	}

	/** Through v2, an instant message for an old-type player and a copy of one start when sent; a scheduled one keeps its start. */
	@Test
	public void v2LegacyInstantMessageAndCopyStartNow() throws Exception {
		// Needed for publishing just as in the first test, since these messages also go to
		// DEVICE_GROUP.
		Thread.currentThread().setContextClassLoader(DeviceMessages.webappClassLoader());
		// The replaced fragment must match body()'s text exactly; otherwise replace changes
		// nothing and the message stays version 2.0.
		String legacy = body("V2 now", "Hi").replace("\"deviceTypeVersion\":\"2.0\"", "\"deviceTypeVersion\":\"1\"");
		// Switching isInstant to Y in the JSON makes this the instant variant.
		String instant = ScheduleRest.call(post(BASE).content(legacy.replace("\"isInstant\":\"N\"", "\"isInstant\":\"Y\"")), 200).path("items").asText();
		// Only the name changes, so this message keeps isInstant N and body()'s start of
		// 2026-01-01 08:00:00.
		String scheduled = ScheduleRest.call(post(BASE).content(legacy.replace("V2 now", "V2 later")), 200).path("items").asText();
		String copy = null;
		try {
			assertTrue(Math.abs(startTime(instant).getTime() - System.currentTimeMillis()) < 60000);
			assertEquals(Timestamp.valueOf("2026-01-01 08:00:00"), startTime(scheduled));
			// The copy body carries only group, name and device groups, and the copy must still
			// start near the current time.
			ScheduleRest.call(post(BASE + "/" + scheduled + "/copy").content("{\"messageGroupId\":\"" + groupId
					+ "\",\"messageName\":\"V2 copy\",\"deviceGroupIds\":[\"" + DEVICE_GROUP + "\"]}"), 200);
			copy = value("SELECT message_id FROM mi_cds_info_message WHERE message_name = 'V2 copy'");
			assertTrue(Math.abs(startTime(copy).getTime() - System.currentTimeMillis()) < 60000);
		} finally {
			// No signIn was done in this test, so there is no security context to clear.
			remove(instant);
			remove(scheduled);
			remove(copy);
		}
	}

	/**
	 * Creates the principal for "admin" and stores it with its authorities in
	 * SecurityContextHolder, so service calls on this thread run as that user.
	 */
	private static MessageScheduleService signIn() throws Exception {
		UserContainer admin = TestServer.bean(PrincipalService.class).createPrincipal("admin");
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(admin, null, admin.getAuthorities()));
		return TestServer.bean(MessageScheduleService.class);
	}

	/** A one-line message for a device of type SPLAYER 1, starting at 08:00 of startDate if one is given. */
	private static MessageScheduleResource legacy(String name, String isInstant, String startDate) {
		MessageResource text = new MessageResource();
		text.setMessageText("Hello");
		text.setFont("Arial");
		text.setSize("6");
		text.setBold("N");
		text.setItalic("N");
		text.setUnderline("N");
		text.setColor("#ffffff");
		text.setPosition("bottom");
		text.setRepeatType("once");
		text.setDuration(60);
		text.setStartDate(startDate);
		// The time is set only together with a date, so a null date leaves both unset.
		text.setStartTime(startDate == null ? null : "08:00:00");
		MessageScheduleResource message = new MessageScheduleResource();
		message.setMessageName(name);
		message.setDeviceType("SPLAYER");
		// Version "1" marks the old-type player on which these start-time rules are tested.
		message.setDeviceTypeVersion("1");
		message.setMessageGroupId(String.valueOf(groupId));
		message.setIsInstant(isInstant);
		message.setMessageList(Collections.singletonList(text));
		return message;
	}

	/**
	 * Timestamp.valueOf needs yyyy-mm-dd hh:mm:ss[.f] text and throws IllegalArgumentException on
	 * null, so a missing row fails here.
	 */
	private static Timestamp startTime(String messageId) throws Exception {
		return Timestamp.valueOf(value("SELECT start_time FROM mi_cds_info_message WHERE message_id = '" + messageId + "'"));
	}

	/**
	 * Opens a fresh connection per query and returns the first column of the first row as text, or
	 * null when no row matches.
	 */
	private static String value(String sql) throws Exception {
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement();
				ResultSet rs = st.executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/**
	 * Null ids are ignored so finally blocks can pass ids that were never assigned.
	 */
	private static void remove(String messageId) throws Exception {
		if (messageId != null) {
			MessageInfoImpl.getInstance().deleteMessage(messageId);
			// Also removes the <id>.msg file under SCHEDULE_HOME; File.delete returns false rather
			// than throwing when the file is missing.
			new File(CommonConfig.get("SCHEDULE_HOME"), messageId + ".msg").delete();
		}
	}

	/**
	 * JSON for a daily one-line message for SPLAYER 2.0 published to DEVICE_GROUP, running
	 * 2026-01-01 to 2026-12-31 from 08:00:00 for 3600 seconds; the v2 test edits it by text
	 * replacement, so its fragments must stay exactly as written.
	 */
	private static String body(String name, String text) {
		return "{\"messageName\":\"" + name + "\",\"deviceType\":\"SPLAYER\",\"deviceTypeVersion\":\"2.0\",\"messageGroupId\":\"" + groupId
				+ "\",\"isInstant\":\"N\",\"deviceGroups\":[{\"groupId\":" + DEVICE_GROUP + "}],\"messageList\":[{\"messageText\":\"" + text
				+ "\",\"font\":\"Arial\",\"size\":\"20\",\"bold\":\"N\",\"italic\":\"N\",\"underline\":\"N\",\"color\":\"#ffffff\","
				+ "\"bgColor\":\"#000000\",\"position\":\"bottom\",\"direction\":\"left\",\"speed\":\"normal\",\"repeatType\":\"daily\","
				+ "\"weekdays\":\"\",\"startDate\":\"2026-01-01\",\"endDate\":\"2026-12-31\",\"startTime\":\"08:00:00\",\"duration\":3600}]}";
	}
}
