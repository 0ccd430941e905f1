package com.samsung.magicinfo.restapi.schedule.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfoImpl;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** An event with its conditions and an event schedule using it are created, read and listed; firing needs a licence. */
public class V2ScheduleEventControllerTest {
	private static final String BASE = "/restapi/v2.0/dms/event-schedules";
	private static long groupId;

	@BeforeClass
	public static void organization() throws Exception {
		ScheduleRest.licence(true);
		EventScheduleGroupInfo groups = EventScheduleGroupInfoImpl.getInstance();
		groups.addGroupForOrg("EventOrg");
		// The event group manager's lookup is named getProgramGroupForOrg; its first child is used
		// as the event group.
		groupId = groups.getChildGroupList(groups.getProgramGroupForOrg("EventOrg"), false).get(0).getGroup_id();
	}

	@AfterClass
	public static void licence() throws Exception {
		ScheduleRest.licence(false);
	}

	@Test
	public void eventAndEventScheduleAreCreatedReadAndListed() throws Exception {
		String event = "{\"eventName\":\"Alarm\",\"eventType\":\"TEXT\",\"eventDescription\":\"fire alarm\",\"isDatalinkEnabled\":false,"
				+ "\"eventConditions\":[{\"conditionIndex\":0,\"compString\":\"FIRE\",\"messageText\":\"Leave the building\",\"font\":\"Arial\","
				+ "\"size\":\"30\",\"color\":\"#ff0000\",\"bgColor\":\"#000000\",\"direction\":\"NONE\",\"speed\":\"NORMAL\",\"position\":\"MIDDLE\"}]}";
		// Creating an event answers 200 and echoes its conditions.
		JsonNode created = ScheduleRest.call(post(BASE + "/events").content(event), 200).path("items");
		String eventId = created.path("eventId").asText();
		assertEquals("FIRE", created.path("eventConditions").path(0).path("compString").asText());

		// eventGroupId is sent as a string but read back as a number.
		String schedule = "{\"eventScheduleName\":\"Emergency\",\"eventGroupId\":\"" + groupId + "\",\"deviceGroups\":[],"
				+ "\"conditionList\":[{\"eventId\":\"" + eventId + "\",\"startDate\":\"2026-01-01\",\"stopDate\":\"2026-12-31\","
				+ "\"startConditionIndex\":0,\"endConditionIndex\":0,\"duration\":60,\"onContent\":false,\"onMessage\":true,\"onChannel\":false}]}";
		String scheduleId = ScheduleRest.call(post(BASE).content(schedule), 200).path("items").path("eventScheduleId").asText();

		// Unlike the other reads, the schedule sits under items.data.
		JsonNode read = ScheduleRest.call(get(BASE + "/" + scheduleId), 200).path("items").path("data");
		assertEquals("Emergency", read.path("eventScheduleName").asText());
		assertEquals(groupId, read.path("eventGroupId").asLong());
		assertTrue(read.path("selectedEventList").toString(), read.path("selectedEventList").toString().contains(eventId));

		String list = ScheduleRest.call(get(BASE).param("startIndex", "1").param("pageSize", "10"), 200).path("items").toString();
		assertTrue(list, list.contains(scheduleId));

		// sending an event value to the schedule's devices needs a product licence loaded at start-up (none here)
		JsonNode sent = ScheduleRest.call(post(BASE + "/event-send").param("action", "SEND")
				.content("{\"eventId\":\"" + eventId + "\",\"eventConditionName\":\"FIRE\",\"scheduleIds\":[\"" + scheduleId + "\"]}"), 200);
		// The call still answers 200; the refusal shows only in the permission flag.
		assertFalse(sent.path("items").path("permission").asBoolean());
	}
}
