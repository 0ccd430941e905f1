package com.samsung.magicinfo.restapi.schedule.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfoImpl;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 20: a message (ticker) schedule is created, read, listed and moved to the recycle bin. */
public class V2ScheduleMessageControllerTest {
	private static final String BASE = "/restapi/v2.0/dms/message-schedules";
	private static long groupId;

	@BeforeClass
	public static void organization() throws Exception {
		ScheduleRest.licence(true);
		MessageGroupInfo groups = MessageGroupInfoImpl.getInstance();
		groups.addGroupForOrg("MessageOrg");
		groupId = groups.getChildGroupList(groups.getMessageGroupForOrg("MessageOrg"), false).get(0).getGroup_id();
	}

	@AfterClass
	public static void licence() throws Exception {
		ScheduleRest.licence(false);
	}

	@Test
	public void createdMessageScheduleIsReadListedAndDeleted() throws Exception {
		String body = "{\"messageName\":\"Welcome\",\"deviceType\":\"SPLAYER\",\"deviceTypeVersion\":\"2.0\",\"messageGroupId\":\"" + groupId
				+ "\",\"isInstant\":\"N\",\"deviceGroups\":[],\"messageList\":[{\"messageText\":\"Hello lobby\",\"font\":\"Arial\","
				+ "\"size\":\"20\",\"bold\":\"N\",\"italic\":\"N\",\"underline\":\"N\",\"color\":\"#ffffff\",\"bgColor\":\"#000000\","
				+ "\"position\":\"bottom\",\"direction\":\"left\",\"speed\":\"normal\",\"repeatType\":\"daily\",\"weekdays\":\"\","
				+ "\"startDate\":\"2026-01-01\",\"endDate\":\"2026-12-31\",\"startTime\":\"08:00:00\",\"duration\":3600}]}";
		String messageId = ScheduleRest.call(post(BASE).content(body), 200).path("items").asText();

		JsonNode message = ScheduleRest.call(get(BASE + "/" + messageId), 200).path("items");
		assertEquals("Welcome", message.path("messageName").asText());
		assertEquals("Hello lobby", message.path("messageList").path(0).path("messageText").asText());
		assertEquals(String.valueOf(groupId), message.path("messageGroupId").asText());

		String list = ScheduleRest.call(get(BASE).param("startIndex", "1").param("pageSize", "10"), 200).path("items").toString();
		assertTrue(list, list.contains(messageId));

		ScheduleRest.call(post(BASE + "/deleted-schedules").content("{\"ids\":[\"" + messageId + "\"],\"deleteMethod\":\"GO_TO_RECYCLEBIN\"}"), 200);
		assertFalse(ScheduleRest.call(get(BASE).param("startIndex", "1").param("pageSize", "10"), 200).path("items").toString().contains(messageId));
	}
}
