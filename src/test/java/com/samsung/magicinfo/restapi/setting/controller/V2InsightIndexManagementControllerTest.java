/*
 * Drives the insight-index REST endpoints as the administrator. One index with two values is
 * created, found again through the filter endpoint, and deleted in one request together with the
 * built-in PRODUCT_CODE index. The id from the create answer feeds the later filter and delete
 * requests, so those steps depend on the create succeeding first.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.common.TestServer;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/** Audience-insight indexes with their values; the built-in product code index stays. */
public class V2InsightIndexManagementControllerTest {

	private static final String INDEX = "/restapi/v2.0/ems/settings/insight-index";

	@Test
	public void indexWithValuesIsAddedListedAndDeleted() throws Exception {
		MockMvc mvc = TestServer.mvc();
		String token = TestServer.adminToken();
		String body = "{\"indexName\":\"age\",\"organizationId\":-1,\"description\":\"\",\"activated\":true,"
				+ "\"values\":[{\"value\":\"child\"},{\"value\":\"adult\"}]}";
		String created = mvc.perform(post(INDEX).header("api_key", token).contentType(MediaType.APPLICATION_JSON).content(body))
				.andExpect(status().isOk()).andExpect(jsonPath("$.items.values.length()").value(2))
				.andReturn().getResponse().getContentAsString();
		// Jackson's path() gives a missing node rather than null, so an absent indexId becomes an
		// empty string here instead of an exception.
		String id = new ObjectMapper().readTree(created).path("items").path("indexId").asText();

		mvc.perform(post(INDEX + "/filter").header("api_key", token).contentType(MediaType.APPLICATION_JSON)
				.content("{\"startIndex\":1,\"pageSize\":10,\"searchText\":\"age\"}"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.items[0].indexId").value(id));
		// The answer splits the two ids: the new index goes to successList and PRODUCT_CODE to
		// failList. The GET after it confirms the built-in index is still readable.
		mvc.perform(post(INDEX + "/delete").header("api_key", token).contentType(MediaType.APPLICATION_JSON)
				.content("{\"ids\":[\"" + id + "\",\"PRODUCT_CODE\"]}"))
				.andExpect(jsonPath("$.items.successList[0]").value(id)).andExpect(jsonPath("$.items.failList[0]").value("PRODUCT_CODE"));
		mvc.perform(get(INDEX + "/PRODUCT_CODE").header("api_key", token)).andExpect(jsonPath("$.items.indexName").value("Product Code"));
	}
}
