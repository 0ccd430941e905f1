/*
 * Tests the ruleset REST endpoints through ContentRest's MockMvc helpers, plus two service-level
 * checks run with a principal placed in the Spring security context. The ruleset helper creates a
 * group under parent 0 and a ruleset in it. The endpoint tests build on it to check reading,
 * filtering, recycle-bin refusal for content in use, and a move, delete and restore round trip.
 * The last two tests call RulesetUtils and V2RulesetService directly, so each sets authentication
 * first and clears it in finally. The licence is on for the whole class.
 */
package com.samsung.magicinfo.restapi.ruleset.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.samsung.common.TestServer;
import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.ruleset.entity.RuleSet;
import com.samsung.magicinfo.framework.ruleset.manager.RulesetUtils;
import com.samsung.magicinfo.mvc.service.PrincipalService;
import com.samsung.magicinfo.restapi.contents.controller.ContentRest;
import com.samsung.magicinfo.restapi.device.controller.DeviceRest;
import com.samsung.magicinfo.restapi.ruleset.service.V2RulesetService;
import com.samsung.magicinfo.restapi.user.controller.UsersRest;
import java.io.File;
import java.util.Collections;
import java.util.UUID;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

/** Rulesets -- a group, then a ruleset in it that plays an uploaded content by default. */
public class V2RulesetControllerTest {

	/**
	 * Base path of the v2 ruleset endpoints.
	 */
	private static final String RULESETS = "/restapi/v2.0/cms/rulesets";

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
		// Ruleset groups are made with parentGroupId 0, while the playlist tests use parent group
		// 1.
		JsonNode group = ContentRest.json(ContentRest.perform(post(RULESETS + "/groups")
				.contentType(MediaType.APPLICATION_JSON).content("{\"parentGroupId\":0,\"groupName\":\"" + groupName + "\"}")).andExpect(status().isOk()));
		String groupId = group.path("items").path("groupId").asText();
		// Every ruleset made here is named "weekend" and has empty rules, conditions, results and
		// contents, so tests tell rulesets apart only by id. deviceTypeVersion is sent as a
		// number, not a string.
		JsonNode created = ContentRest.json(ContentRest.perform(post(RULESETS)
				.contentType(MediaType.APPLICATION_JSON)
				.content("{\"name\":\"weekend\",\"groupId\":" + groupId + ",\"defaultPlay\":\"" + contentId + "\",\"deviceType\":\"SPLAYER\","
						+ "\"deviceTypeVersion\":1.0,\"multiRule\":false,\"syncEnable\":false,\"syncDuration\":0,\"description\":\"\","
						+ "\"isTemp\":false,\"rules\":[],\"conditions\":[],\"results\":[],\"contents\":[]}"))
				.andExpect(status().isOk()));
		// Both ids come back as text, so callers parse ids[0] with Long.parseLong where the
		// response holds a number.
		return new String[] {groupId, created.path("items").path("rulesetId").asText()};
	}

	@Test
	public void rulesetIsSavedInItsGroupAndListed() throws Exception {
		String contentId = ContentRest.uploadImage("sale", 0x444444);
		String[] ids = ruleset("shops", contentId);

		// The JSON groupId is a number, so the stored id is compared as a Long.
		ContentRest.perform(get(RULESETS + "/" + ids[1])).andExpect(status().isOk())
				.andExpect(jsonPath("$.items.name").value("weekend"))
				.andExpect(jsonPath("$.items.groupId").value(Long.parseLong(ids[0])))
				.andExpect(jsonPath("$.items.defaultPlay").value(contentId));
		// Filtering by the fresh group from its first entry with a page of 10 must return this
		// ruleset first, since the group was made for it alone.
		ContentRest.perform(post(RULESETS + "/filter").contentType(MediaType.APPLICATION_JSON)
				.content("{\"startIndex\":1,\"pageSize\":10,\"groupId\":" + ids[0] + "}"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.items[0].rulesetId").value(ids[1]));
	}

	@Test
	public void contentARulesetPlaysStaysOutOfTheRecycleBin() throws Exception {
		String contentId = ContentRest.uploadImage("promo", 0x666666);
		// Only the reference made by the ruleset's default content matters here, so the returned
		// ids are not used.
		ruleset("malls", contentId);

		// Content that a ruleset plays by default is refused for the recycle bin with 400, and it
		// is named in failList.
		ContentRest.perform(post(ContentRest.CONTENTS + "/deleted-contents").contentType(MediaType.APPLICATION_JSON)
				.content("{\"contentIds\":[\"" + contentId + "\"],\"deleteMethod\":\"GO_TO_RECYCLEBIN\"}"))
				.andExpect(status().isBadRequest()).andExpect(jsonPath("$.items.failList[0].id").value(contentId));
	}

	@Test
	public void movedAndRestoredRulesetKeepsItsDetails() throws Exception {
		String contentId = ContentRest.uploadImage("menu", 0x888888);
		String[] ids = ruleset("cafes", contentId);
		// This second call makes another group, plus a second ruleset playing the same content;
		// only the group id is kept, as the move target.
		String otherGroup = ruleset("bars", contentId)[0];

		// The ruleset is moved to the other group and sent to the recycle bin, then restored with
		// groupId set to its first group. The read-back must match the values it had before the
		// move.
		ContentRest.perform(post(RULESETS + "/" + otherGroup + "/moved-rulesets").contentType(MediaType.APPLICATION_JSON)
				.content("{\"ids\":[\"" + ids[1] + "\"]}")).andExpect(status().isOk());
		ContentRest.perform(post(RULESETS + "/deleted-rulesets").contentType(MediaType.APPLICATION_JSON)
				.content("{\"rulesetIds\":[\"" + ids[1] + "\"],\"deleteMethod\":\"GO_TO_RECYCLEBIN\"}")).andExpect(status().isOk());
		ContentRest.perform(put(RULESETS + "/deleted-rulesets").contentType(MediaType.APPLICATION_JSON)
				.content("{\"rulesetIds\":[\"" + ids[1] + "\"],\"groupId\":" + ids[0] + "}")).andExpect(status().isOk());

		// The default content must also appear in contents, under the field name contentsId.
		ContentRest.perform(get(RULESETS + "/" + ids[1])).andExpect(status().isOk())
				.andExpect(jsonPath("$.items.name").value("weekend"))
				.andExpect(jsonPath("$.items.defaultPlay").value(contentId))
				.andExpect(jsonPath("$.items.groupId").value(Long.parseLong(ids[0])))
				.andExpect(jsonPath("$.items.contents[0].contentsId").value(contentId));
	}

	@Test
	public void emptyRulesetGroupIsDeleted() throws Exception {
		// A group with no rulesets in it must be deleted with status Success.
		JsonNode group = ContentRest.json(ContentRest.perform(post(RULESETS + "/groups")
				.contentType(MediaType.APPLICATION_JSON).content("{\"parentGroupId\":0,\"groupName\":\"empty\"}")).andExpect(status().isOk()));
		String groupId = group.path("items").path("groupId").asText();

		ContentRest.perform(delete(RULESETS + "/groups/" + groupId)).andExpect(status().isOk())
				.andExpect(jsonPath("$.items.status").value("Success"));
	}

	/** A ruleset given as JSON text, with no conditions and no results yet, gets its rule file. */
	@Test
	public void rulesetTextWithoutConditionsGetsItsRuleFile() throws Exception {
		// Starts the test server before CONTENTS_HOME is read, and makes sure the contents_home
		// folder exists for the rule file.
		TestServer.mvc();
		new File(CommonConfig.get("CONTENTS_HOME"), "contents_home").mkdirs();
		// createNewRulesetAndFile runs outside any request, so the admin principal is placed in
		// the security context by hand.
		UserContainer admin = TestServer.bean(PrincipalService.class).createPrincipal("admin");
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(admin, null, admin.getAuthorities()));
		RuleSet ruleset = null;
		try {
			// The ruleset text uses snake_case keys, a random upper-case UUID as id, group 0 and
			// an empty default content; the four "[]" arguments are empty JSON arrays.
			ruleset = RulesetUtils.createNewRulesetAndFile("{\"ruleset_id\":\"" + UUID.randomUUID().toString().toUpperCase() + "\",\"name\":\"night\","
					+ "\"group_id\":0,\"default_content\":\"\",\"device_type\":\"SPLAYER\",\"device_type_version\":1,\"option\":{\"multi_rule\":false}}",
					"[]", "[]", "[]", "[]");
			assertNotNull(ruleset);
			// The stored file record must have type RULE.
			assertEquals("RULE", ContentInfoImpl.getInstance().getFileInfo(ruleset.getFile_id()).getFile_type());
		} finally {
			// The security context is cleared first, then the file record, the file and its
			// folder; File.delete removes the folder only if it is now empty.
			SecurityContextHolder.clearContext();
			if (ruleset != null) {
				// The path is read before deleteFile, because the file record is needed to find
				// it.
				File file = new File(ContentInfoImpl.getInstance().getFileInfo(ruleset.getFile_id()).getFile_path());
				ContentInfoImpl.getInstance().deleteFile(ruleset.getFile_id());
				file.delete();
				file.getParentFile().delete();
			}
		}
	}

	/** An administrator of another organization may not delete a keyword of the root organization. */
	@Test
	public void keywordOfAnotherOrganizationIsNotDeleted() throws Exception {
		// Makes the KWORG25 organization with kworg25adm as its administrator.
		UsersRest.organization("KWORG25", "kworg25adm");
		// Keyword 2501 is inserted by SQL into organization 0, the organization the test treats as
		// root.
		DeviceRest.sql("INSERT INTO mi_rule_info_keyword (keyword_id, organization_id, keyword_name, keyword_values) VALUES (2501, 0, 'floor', '1,2')");
		UserContainer orgAdmin = TestServer.bean(PrincipalService.class).createPrincipal("kworg25adm");
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(orgAdmin, null, orgAdmin.getAuthorities()));
		try {
			// The call must throw AccessDeniedException; if it returns, fail ends the test. The
			// AssertionError from fail is not caught by the catch below.
			TestServer.bean(V2RulesetService.class).deleteResultKeywords(Collections.singletonList("2501"));
			fail("deleted");
		} catch (AccessDeniedException e) {
			// The keyword row must still exist; COUNT(*) is read back as the text "1".
			assertEquals("1", DeviceRest.value("SELECT COUNT(*) FROM mi_rule_info_keyword WHERE keyword_id = 2501"));
		} finally {
			SecurityContextHolder.clearContext();
		}
	}
}
