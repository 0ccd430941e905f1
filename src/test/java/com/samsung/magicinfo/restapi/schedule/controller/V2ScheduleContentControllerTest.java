package com.samsung.magicinfo.restapi.schedule.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.JsonNode;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import java.util.UUID;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Create a content schedule (program, channel, frame), read it back, edit it and list it. */
public class V2ScheduleContentControllerTest {
	private static final String BASE = "/restapi/v2.0/dms/content-schedules";
	/**
	 * Set once in organization and read by body(), so body() must not run before it.
	 */
	private static long groupId;

	@BeforeClass
	public static void organization() throws Exception {
		ScheduleRest.licence(true);
		ProgramGroupInfo groups = ProgramGroupInfoImpl.getInstance();
		// The first child of the organization's group is used as the program group and must exist
		// right after the organization is added.
		groups.addGroupForOrg("ScheduleOrg");
		groupId = groups.getChildGroupList(groups.getProgramGroupForOrg("ScheduleOrg"), false).get(0).getGroup_id();
	}

	@AfterClass
	public static void licence() throws Exception {
		ScheduleRest.licence(false);
	}

	@Test
	public void createdScheduleIsReadEditedAndListed() throws Exception {
		// The same frame id is sent on create and edit, so the edit keeps the frame.
		String frameId = UUID.randomUUID().toString();
		// An empty programId creates a program; creation answers 201, not 200.
		String programId = ScheduleRest.call(post(BASE).content(body("", "Lobby", frameId)), 201).path("items").path("programId").asText();

		JsonNode program = ScheduleRest.call(get(BASE + "/" + programId), 200).path("items");
		assertEquals("Lobby", program.path("programName").asText());
		assertEquals("Frame 0", program.path("channels").path(0).path("frame").path("frameName").asText());
		assertEquals(groupId, program.path("programGroupId").asLong());

		// Editing passes the existing programId and answers 200.
		ScheduleRest.call(put(BASE + "/" + programId).content(body(programId, "Hall", frameId)), 200);
		program = ScheduleRest.call(get(BASE + "/" + programId), 200).path("items");
		assertEquals("Hall", program.path("programName").asText());
		// One edit after creation brings the version to 2.
		assertEquals(2, program.path("version").asLong());

		// startIndex starts at 1; pageSize 10 must reach the program just made.
		JsonNode list = ScheduleRest.call(get(BASE).param("startIndex", "1").param("pageSize", "10"), 200).path("items");
		assertTrue(list.toString(), list.toString().contains("\"programName\":\"Hall\""));
	}

	/** A template the user saved is offered with the built-in layouts of its resolution. */
	@Test
	public void savedFrameTemplateIsListedWithTheBuiltInOnes() throws Exception {
		String template = "{\"templateName\":\"Split\",\"templateType\":\"CUSTOM\",\"resolution\":{\"width\":1920,\"height\":1080},"
				+ "\"frameInfos\":[{\"index\":0,\"frameType\":\"CUSTOM\",\"frameName\":\"Left\",\"x\":0,\"y\":0,\"width\":50,\"height\":100},"
				+ "{\"index\":1,\"frameType\":\"CUSTOM\",\"frameName\":\"Right\",\"x\":50,\"y\":0,\"width\":50,\"height\":100}]}";
		// Saving a template answers 200, unlike creating a program.
		long templateId = ScheduleRest.call(post(BASE + "/frame-templates").content(template), 200).path("items").path("templateId").asLong();

		String list = ScheduleRest.call(get(BASE + "/frame-templates").param("resolutionWidth", "1920").param("resolutionHeight", "1080"), 200)
				.path("items").toString();
		assertTrue(list, list.contains("\"templateId\":" + templateId));
		// fixedFrame0 stands for the built-in layouts listed for 1920x1080 beside the saved one.
		assertTrue(list, list.contains("fixedFrame0"));
	}

	/**
	 * Pass an empty programId to create and the real one to edit; lineData ZeroFrameOnly matches
	 * the single main frame.
	 */
	private static String body(String programId, String name, String frameId) {
		return "{\"programId\":\"" + programId + "\",\"programName\":\"" + name + "\",\"programType\":\"LFD\",\"deviceType\":\"iPLAYER\","
				+ "\"deviceTypeVersion\":1,\"programGroupId\":" + groupId + ",\"resolution\":{\"width\":1920,\"height\":1080},"
				+ "\"channels\":[{\"channelNo\":1,\"channelName\":\"Channel 1\",\"frame\":{\"frameId\":\"" + frameId
				+ "\",\"frameName\":\"Frame 0\",\"isMainFrame\":true,\"lineData\":\"ZeroFrameOnly\",\"events\":[]}}]}";
	}
}
