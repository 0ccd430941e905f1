package com.samsung.magicinfo.restapi.schedule.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Content, message and event schedule groups are made under an organization's group, renamed and removed. */
public class V2ScheduleGroupControllersTest {
	private static final String ORG = "GroupOrg";

	@BeforeClass
	public static void organization() throws Exception {
		ScheduleRest.licence(true);
		// All three kinds get an organization group of the same name, so one ORG serves every
		// check.
		ProgramGroupInfoImpl.getInstance().addGroupForOrg(ORG);
		MessageGroupInfoImpl.getInstance().addGroupForOrg(ORG);
		EventScheduleGroupInfoImpl.getInstance().addGroupForOrg(ORG);
	}

	@AfterClass
	public static void licence() throws Exception {
		ScheduleRest.licence(false);
	}

	@Test
	public void groupsOfTheThreeKindsAreCreatedRenamedAndDeleted() throws Exception {
		ProgramGroupInfo programGroups = ProgramGroupInfoImpl.getInstance();
		MessageGroupInfo messageGroups = MessageGroupInfoImpl.getInstance();
		EventScheduleGroupInfo eventGroups = EventScheduleGroupInfoImpl.getInstance();
		check("/restapi/v2.0/dms/content-schedules/groups", programGroups.getProgramGroupForOrg(ORG));
		check("/restapi/v2.0/dms/message-schedules/groups", messageGroups.getMessageGroupForOrg(ORG));
		// Event groups are found through getProgramGroupForOrg, as the event manager names it.
		check("/restapi/v2.0/dms/event-schedules/groups", eventGroups.getProgramGroupForOrg(ORG));
	}

	/**
	 * Creates Lobby under the organization group, expects it beside the default group, renames it
	 * to Hall, deletes it and expects it gone.
	 */
	private static void check(String base, long organizationGroupId) throws Exception {
		long groupId = ScheduleRest.call(post(base).content("{\"parentGroupId\":" + organizationGroupId + ",\"groupName\":\"Lobby\"}"), 200)
				.path("items").path("groupId").asLong();
		// A positive id shows the group was stored.
		assertTrue(base, groupId > 0);
		String children = ScheduleRest.call(get(base + "/" + organizationGroupId + "/sub-groups"), 200).path("items").toString();
		// The organization's default child group must be listed with the new one.
		assertTrue(children, children.contains("\"groupId\":" + groupId) && children.contains("\"default\""));

		ScheduleRest.call(put(base + "/" + groupId).content("{\"newGroupName\":\"Hall\"}"), 200);
		assertEquals("Hall", ScheduleRest.call(get(base + "/" + groupId), 200).path("items").path("groupName").asText());

		ScheduleRest.call(delete(base + "/" + groupId), 200);
		children = ScheduleRest.call(get(base + "/" + organizationGroupId + "/sub-groups"), 200).path("items").toString();
		// The trailing comma keeps id 12 from matching inside 123.
		assertFalse(children, children.contains("\"groupId\":" + groupId + ","));
	}
}
