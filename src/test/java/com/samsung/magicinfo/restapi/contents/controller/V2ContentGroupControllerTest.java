/*
 * Tests content folders (groups) of the administrator through the v2 content API, with one v1
 * call. A licence is registered before the class runs and removed after it. Each test first
 * uploads an image and takes that content's groupId as the administrator's root folder, then
 * creates, moves into, renames, reads or tries to delete folders relative to it.
 */
package com.samsung.magicinfo.restapi.contents.controller;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.http.MediaType;

/** Content folders -- make one under the administrator's root folder, move a content into it, rename it. */
public class V2ContentGroupControllerTest {

	private static final String CONTENTS = ContentRest.CONTENTS;

	/**
	 * Registered once for the whole class, because the content menus answer 405 without a licence.
	 */
	@BeforeClass
	public static void licence() throws Exception {
		ContentRest.licence(true);
	}

	@AfterClass
	public static void noLicence() throws Exception {
		ContentRest.licence(false);
	}

	@Test
	public void folderHoldsTheContentMovedIntoIt() throws Exception {
		String contentId = ContentRest.uploadImage("moon", 0x999999);
		// The upload is sent with groupId 0, and the folder the content reports here is used as
		// the root for the folders made below.
		long rootId = ContentRest.json(ContentRest.perform(get(CONTENTS + "/" + contentId)))
				.path("items").path("groupId").asLong();

		JsonNode created = ContentRest.json(ContentRest.perform(post(CONTENTS + "/groups")
				.contentType(MediaType.APPLICATION_JSON)
				.content("{\"parentGroupId\":" + rootId + ",\"groupName\":\"posters\",\"groupType\":\"MY_CONTENT_GROUP\"}"))
				.andExpect(status().isOk()));
		long groupId = created.path("items").path("groupId").asLong();

		ContentRest.perform(post(CONTENTS + "/" + groupId + "/moved-contents").contentType(MediaType.APPLICATION_JSON)
				.content("{\"contentIds\":[\"" + contentId + "\"]}")).andExpect(status().isOk());
		// The move succeeded only if the content now reports the new folder's id as its groupId.
		ContentRest.perform(get(CONTENTS + "/" + contentId)).andExpect(jsonPath("$.items.groupId").value(groupId));

		ContentRest.perform(put(CONTENTS + "/groups/" + groupId).contentType(MediaType.APPLICATION_JSON)
				.content("{\"groupName\":\"banners\",\"groupType\":\"MY_CONTENT_GROUP\"}")).andExpect(status().isOk());
		JsonNode subGroups = ContentRest.json(ContentRest.perform(get(CONTENTS + "/groups/" + rootId + "/sub-groups")
				.param("groupType", "MY_CONTENT_GROUP")).andExpect(status().isOk()));
		// Reads only the first sub-group, so this holds when the renamed folder is the first one
		// listed under the root.
		assertEquals("banners", subGroups.path("items").path(0).path("groupName").asText());
	}

	@Test
	public void rootFolderIsNotDeletedWhenNoParentIsGiven() throws Exception {
		String contentId = ContentRest.uploadImage("sun", 0x555555);
		long rootId = ContentRest.json(ContentRest.perform(get(CONTENTS + "/" + contentId)))
				.path("items").path("groupId").asLong();

		// Deleting the root folder with no parent given is answered with 400, and the content
		// stays in the root afterwards.
		ContentRest.perform(delete(CONTENTS + "/groups/" + rootId).param("groupType", "MY_CONTENT_GROUP"))
				.andExpect(status().isBadRequest());
		ContentRest.perform(get(CONTENTS + "/" + contentId)).andExpect(status().isOk())
				.andExpect(jsonPath("$.items.groupId").value(rootId));
	}

	@Test
	public void folderMadeThroughTheFirstApiIsCreated() throws Exception {
		String contentId = ContentRest.uploadImage("star", 0x777777);
		long rootId = ContentRest.json(ContentRest.perform(get(CONTENTS + "/" + contentId)))
				.path("items").path("groupId").asLong();

		// The v1 API takes the folder name as a query parameter, answers 201, and names the id
		// group_id, where the v2 API uses groupId.
		JsonNode created = ContentRest.json(ContentRest.perform(post("/restapi/v1.0/cms/contents/groups/" + rootId).param("name", "flyers"))
				.andExpect(status().isCreated()));
		long groupId = created.path("items").path("group_id").asLong();
		ContentRest.perform(get(CONTENTS + "/groups/" + groupId).param("groupType", "MY_CONTENT_GROUP")).andExpect(status().isOk())
				.andExpect(jsonPath("$.items.groupName").value("flyers"));
	}
}
