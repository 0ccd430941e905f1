package com.samsung.magicinfo.restapi.ruleset.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.samsung.magicinfo.restapi.contents.controller.ContentRest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.http.MediaType;

/** Rulesets -- a group, then a ruleset in it that plays an uploaded content by default. */
public class V2RulesetControllerTest {

	private static final String RULESETS = "/restapi/v2.0/cms/rulesets";

	/**
	 * One licence is registered for the whole class and removed after its last test.
	 */
	@BeforeClass
	public static void licence() throws Exception {
		ContentRest.licence(true);
	}

	@AfterClass
	public static void noLicence() throws Exception {
		ContentRest.licence(false);
	}

	/** Makes a ruleset group under ROOT and a ruleset in it that plays contentId by default; returns {groupId, rulesetId}. */
	private static String[] ruleset(String groupName, String contentId) throws Exception {
		// parentGroupId 0 is the ROOT group the helper's contract names.
		JsonNode group = ContentRest.json(ContentRest.perform(post(RULESETS + "/groups")
				.contentType(MediaType.APPLICATION_JSON).content("{\"parentGroupId\":0,\"groupName\":\"" + groupName + "\"}")).andExpect(status().isOk()));
		String groupId = group.path("items").path("groupId").asText();
		// Every ruleset is named "weekend" with empty rules, conditions, results and contents; the
		// tests assert that name.
		JsonNode created = ContentRest.json(ContentRest.perform(post(RULESETS)
				.contentType(MediaType.APPLICATION_JSON)
				.content("{\"name\":\"weekend\",\"groupId\":" + groupId + ",\"defaultPlay\":\"" + contentId + "\",\"deviceType\":\"SPLAYER\","
						+ "\"deviceTypeVersion\":1.0,\"multiRule\":false,\"syncEnable\":false,\"syncDuration\":0,\"description\":\"\","
						+ "\"isTemp\":false,\"rules\":[],\"conditions\":[],\"results\":[],\"contents\":[]}"))
				.andExpect(status().isOk()));
		// Both ids come back as text; callers parse the group id with Long.parseLong to compare it
		// with the numeric JSON field.
		return new String[] {groupId, created.path("items").path("rulesetId").asText()};
	}

	@Test
	public void rulesetIsSavedInItsGroupAndListed() throws Exception {
		String contentId = ContentRest.uploadImage("sale", 0x444444);
		String[] ids = ruleset("shops", contentId);

		ContentRest.perform(get(RULESETS + "/" + ids[1])).andExpect(status().isOk())
				.andExpect(jsonPath("$.items.name").value("weekend"))
				.andExpect(jsonPath("$.items.groupId").value(Long.parseLong(ids[0])))
				.andExpect(jsonPath("$.items.defaultPlay").value(contentId));
		// startIndex starts at 1; the group holds only this ruleset, so it must be the first item.
		ContentRest.perform(post(RULESETS + "/filter").contentType(MediaType.APPLICATION_JSON)
				.content("{\"startIndex\":1,\"pageSize\":10,\"groupId\":" + ids[0] + "}"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.items[0].rulesetId").value(ids[1]));
	}

	@Test
	public void contentARulesetPlaysStaysOutOfTheRecycleBin() throws Exception {
		String contentId = ContentRest.uploadImage("promo", 0x666666);
		// The ids are not needed; only the ruleset's reference to the content matters.
		ruleset("malls", contentId);

		// Content a ruleset plays by default is refused with 400, and its id is reported in
		// failList.
		ContentRest.perform(post(ContentRest.CONTENTS + "/deleted-contents").contentType(MediaType.APPLICATION_JSON)
				.content("{\"contentIds\":[\"" + contentId + "\"],\"deleteMethod\":\"GO_TO_RECYCLEBIN\"}"))
				.andExpect(status().isBadRequest()).andExpect(jsonPath("$.items.failList[0].id").value(contentId));
	}

	@Test
	public void movedAndRestoredRulesetKeepsItsDetails() throws Exception {
		String contentId = ContentRest.uploadImage("menu", 0x888888);
		String[] ids = ruleset("cafes", contentId);
		// The second ruleset is made only to get another group; it plays the same content.
		String otherGroup = ruleset("bars", contentId)[0];

		// Moved to the other group, sent to the recycle bin, then restored into the first group,
		// so the restore target, not the move, decides the group.
		ContentRest.perform(post(RULESETS + "/" + otherGroup + "/moved-rulesets").contentType(MediaType.APPLICATION_JSON)
				.content("{\"ids\":[\"" + ids[1] + "\"]}")).andExpect(status().isOk());
		ContentRest.perform(post(RULESETS + "/deleted-rulesets").contentType(MediaType.APPLICATION_JSON)
				.content("{\"rulesetIds\":[\"" + ids[1] + "\"],\"deleteMethod\":\"GO_TO_RECYCLEBIN\"}")).andExpect(status().isOk());
		ContentRest.perform(put(RULESETS + "/deleted-rulesets").contentType(MediaType.APPLICATION_JSON)
				.content("{\"rulesetIds\":[\"" + ids[1] + "\"],\"groupId\":" + ids[0] + "}")).andExpect(status().isOk());

		// contents was sent empty, yet the restored ruleset must list the default content in it.
		ContentRest.perform(get(RULESETS + "/" + ids[1])).andExpect(status().isOk())
				.andExpect(jsonPath("$.items.name").value("weekend"))
				.andExpect(jsonPath("$.items.defaultPlay").value(contentId))
				.andExpect(jsonPath("$.items.groupId").value(Long.parseLong(ids[0])))
				.andExpect(jsonPath("$.items.contents[0].contentsId").value(contentId));
	}

	@Test
	public void emptyRulesetGroupIsDeleted() throws Exception {
		// A group with no rulesets in it, which the delete must accept.
		JsonNode group = ContentRest.json(ContentRest.perform(post(RULESETS + "/groups")
				.contentType(MediaType.APPLICATION_JSON).content("{\"parentGroupId\":0,\"groupName\":\"empty\"}")).andExpect(status().isOk()));
		String groupId = group.path("items").path("groupId").asText();

		ContentRest.perform(delete(RULESETS + "/groups/" + groupId)).andExpect(status().isOk())
				.andExpect(jsonPath("$.items.status").value("Success"));
	}
}
