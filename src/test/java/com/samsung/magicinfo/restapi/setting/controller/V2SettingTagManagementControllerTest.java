/*
 * Tests tag management through the v2 tags endpoints with the admin token. Tags are created with
 * tagOrgan -2 and tagType 0 in every body. Conditions are added as a request parameter and
 * replaced by sending a JSON list of condition id and text pairs. Renaming, filtering by a partial
 * name and reading one tag are checked, and creating a second tag under an existing name must
 * fail.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.common.TestServer;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/** Tags -- create one, give it conditions, rename it, find it in the list; names stay unique. */
public class V2SettingTagManagementControllerTest {

	private static final String TAGS = "/restapi/v2.0/ems/settings/tags";

	@Test
	public void tagIsCreatedEditedAndListed() throws Exception {
		MockMvc mvc = TestServer.mvc();
		String token = TestServer.adminToken();
		String body = "{\"tagName\":\"lobby\",\"tagDesc\":\"first floor\",\"tagOrgan\":-2,\"tagType\":0}";
		String created = mvc.perform(post(TAGS).header("api_key", token).contentType(MediaType.APPLICATION_JSON).content(body))
				.andExpect(status().isOk()).andExpect(jsonPath("$.items.tagName").value("lobby"))
				.andReturn().getResponse().getContentAsString();
		// The new tag's id is read from the create response and used in every later path.
		int tagId = new ObjectMapper().readTree(created).path("items").path("tagId").asInt();

		// The condition is sent as the tagCondition request parameter, not as JSON.
		mvc.perform(post(TAGS + "/" + tagId + "/conditions").header("api_key", token).param("tagCondition", "red"))
				.andExpect(status().isOk());
		// The rename sends only tag fields, and the response must still list the condition added
		// before.
		mvc.perform(put(TAGS + "/" + tagId).header("api_key", token).contentType(MediaType.APPLICATION_JSON)
				.content("{\"tagName\":\"hall\",\"tagDesc\":\"first floor\",\"tagOrgan\":-2,\"tagType\":0}"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.items.tagName").value("hall"))
				.andExpect(jsonPath("$.items.tagConditionList[0].tagCondition").value("red"));

		// The partial text "hal" must find the renamed tag, with its condition listed as plain
		// text.
		mvc.perform(post(TAGS + "/filter").header("api_key", token).contentType(MediaType.APPLICATION_JSON)
				.content("{\"startIndex\":1,\"pageSize\":10,\"type\":\"variable\",\"searchText\":\"hal\"}"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.items[0].tagName").value("hall"))
				.andExpect(jsonPath("$.items[0].tagCondition[0]").value("red"));
		// A tag created with tagOrgan -2 reports its organization name as Common.
		mvc.perform(get(TAGS + "/" + tagId).header("api_key", token)).andExpect(jsonPath("$.items.tagOrgName").value("Common"));
	}

	@Test
	public void conditionTextIsChangedInPlace() throws Exception {
		MockMvc mvc = TestServer.mvc();
		String token = TestServer.adminToken();
		String created = mvc.perform(post(TAGS).header("api_key", token).contentType(MediaType.APPLICATION_JSON)
				.content("{\"tagName\":\"floor\",\"tagDesc\":\"\",\"tagOrgan\":-2,\"tagType\":0}"))
				.andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
		int tagId = new ObjectMapper().readTree(created).path("items").path("tagId").asInt();
		String added = mvc.perform(post(TAGS + "/" + tagId + "/conditions").header("api_key", token).param("tagCondition", "red"))
				.andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
		// The id returned for the new condition is kept to check that editing keeps it.
		long conditionId = new ObjectMapper().readTree(added).path("items").path("tagConditionId").asLong();

		// Sending the same condition id with new text replaces the text of that condition.
		mvc.perform(put(TAGS + "/" + tagId + "/conditions").header("api_key", token).contentType(MediaType.APPLICATION_JSON)
				.content("[{\"tagConditionId\":" + conditionId + ",\"tagCondition\":\"blue\"}]"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.items[0].tagCondition").value("blue"));
		// The same condition id with the new text shows that the condition was changed in place
		// rather than replaced by a new one.
		mvc.perform(get(TAGS + "/" + tagId + "/conditions").header("api_key", token))
				.andExpect(jsonPath("$.items[0].tagConditionId").value(conditionId)).andExpect(jsonPath("$.items[0].tagCondition").value("blue"));

		// An empty list clears the tag's conditions before the tag itself is deleted.
		mvc.perform(put(TAGS + "/" + tagId + "/conditions").header("api_key", token).contentType(MediaType.APPLICATION_JSON).content("[]"))
				.andExpect(status().isOk());
		// Tags are deleted by posting their ids as JSON strings to deleted-tags.
		mvc.perform(post(TAGS + "/deleted-tags").header("api_key", token).contentType(MediaType.APPLICATION_JSON).content("[\"" + tagId + "\"]"))
				.andExpect(status().isOk());
	}

	@Test
	public void secondTagOfTheSameNameIsRefused() throws Exception {
		MockMvc mvc = TestServer.mvc();
		String token = TestServer.adminToken();
		String body = "{\"tagName\":\"twice\",\"tagDesc\":\"\",\"tagOrgan\":-2,\"tagType\":0}";
		mvc.perform(post(TAGS).header("api_key", token).contentType(MediaType.APPLICATION_JSON).content(body)).andExpect(status().isOk());
		// Same body as the first call, so the only difference is that the name already exists; the
		// result must be 400.
		mvc.perform(post(TAGS).header("api_key", token).contentType(MediaType.APPLICATION_JSON).content(body))
				.andExpect(status().isBadRequest());
	}
}
