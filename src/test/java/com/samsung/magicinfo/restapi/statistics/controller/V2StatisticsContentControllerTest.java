package com.samsung.magicinfo.restapi.statistics.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.samsung.common.TestDatabase;
import com.samsung.common.TestServer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.RequestBuilder;

/** Job 33: registered contents counted by media type; statistics answer only while a licence is registered. */
public class V2StatisticsContentControllerTest {

	@Test
	public void registeredContentsAreCountedByTypeWhileLicensed() throws Exception {
		RequestBuilder countByType = post("/restapi/v2.0/ems/statistics/contents").header("api_key", TestServer.adminToken())
				.contentType(MediaType.APPLICATION_JSON).content("{\"data\":\"countByType\",\"format\":\"periodTable\"}");
		TestServer.mvc().perform(countByType).andExpect(status().isMethodNotAllowed());
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			st.execute("INSERT INTO mi_system_info_slm_license (license_key, product_code, license_type, max_clients) "
					+ "VALUES ('01015A-STAT00-STAT00-0000', '01015A', '11', 1)");
			try {
				// other tests of the run may have left contents: count on top of them
				MvcResult before = TestServer.mvc().perform(countByType).andExpect(status().isOk()).andReturn();
				st.execute("INSERT INTO mi_cms_info_content (content_id, content_name, media_type, organization_id) VALUES "
						+ "('STAT-1', 'a', 'IMAGE', 0), ('STAT-2', 'b', 'IMAGE', 0), ('STAT-3', 'c', 'MOVIE', 0)");
				TestServer.mvc().perform(countByType).andExpect(status().isOk())
						.andExpect(jsonPath("$.items[?(@.type == 'IMAGE')].count").value(count(before, "IMAGE") + 2))
						.andExpect(jsonPath("$.items[?(@.type == 'MOVIE')].count").value(count(before, "MOVIE") + 1));
			} finally {
				st.execute("DELETE FROM mi_cms_info_content WHERE content_id LIKE 'STAT-%'");
				st.execute("DELETE FROM mi_system_info_slm_license WHERE license_key = '01015A-STAT00-STAT00-0000'");
			}
		}
	}

	private static int count(MvcResult result, String type) throws Exception {
		List<Integer> counts = JsonPath.read(result.getResponse().getContentAsString(), "$.items[?(@.type == '" + type + "')].count");
		return counts.isEmpty() ? 0 : counts.get(0);
	}
}
