/*
 * Exercises the v2 playlist REST endpoints through ContentRest's MockMvc helpers, using images
 * uploaded by ContentRest.uploadImage as playlist contents. The tests cover a new version on edit,
 * group creation and listing, refusal to recycle content that a playlist uses, sync durations,
 * not-found answers in v1 and v2, reassignment of another user's playlist when its group is
 * removed, and a manager call that must throw. The licence is turned on once before all tests and
 * off after them, so every test in the class depends on it.
 */
package com.samsung.magicinfo.restapi.playlist.controller;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.samsung.common.TestDatabase;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.restapi.contents.controller.ContentRest;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.http.MediaType;

/** Playlists of uploaded contents, their versions, and playlist groups. */
public class V2PlaylistControllerTest {

	/**
	 * Base path of the v2 playlist endpoints; the v1 path in the not-found test is written out in
	 * full instead.
	 */
	private static final String PLAYLISTS = "/restapi/v2.0/cms/playlists";

	@BeforeClass
	public static void licence() throws Exception {
		ContentRest.licence(true);
	}

	@AfterClass
	public static void noLicence() throws Exception {
		ContentRest.licence(false);
	}

	/**
	 * Builds the create or edit body for an SPLAYER playlist of type 0 with one entry per content
	 * id. Each entry's contentOrder is its 1-based position and its duration is 5, so ("x", 1,
	 * "a", "b") gives a with order 1 and b with order 2.
	 */
	private static String playlistBody(String name, long groupId, String... contentIds) {
		StringBuilder items = new StringBuilder();
		// The comma goes before every item except the first, so the array never gets a trailing
		// comma.
		for (int i = 0; i < contentIds.length; i++) {
			items.append(i > 0 ? "," : "").append("{\"contentId\":\"").append(contentIds[i])
					.append("\",\"contentOrder\":").append(i + 1).append(",\"contentDuration\":5}");
		}
		return "{\"playlistName\":\"" + name + "\",\"groupId\":" + groupId + ",\"deviceType\":\"SPLAYER\",\"deviceTypeVersion\":\"1.0\","
				+ "\"playlistType\":\"0\",\"contents\":[" + items + "]}";
	}

	@Test
	public void editingAPlaylistMakesANewActiveVersion() throws Exception {
		// Two separate uploads give two content ids, so the edit can drop one of them and keep the
		// other.
		String first = ContentRest.uploadImage("one", 0x111111);
		String second = ContentRest.uploadImage("two", 0x222222);

		JsonNode created = ContentRest.json(ContentRest.perform(post(PLAYLISTS)
				.contentType(MediaType.APPLICATION_JSON).content(playlistBody("morning", 1, first, second))).andExpect(status().isOk()));
		String playlistId = created.path("items").path("playlistId").asText();
		// The creation response already lists both contents, in the order sent.
		assertEquals(2, created.path("items").path("contents").size());

		// The edit sends only the second content. The read-back must then show version 2 with that
		// single content, so the edit made a new version rather than changing version 1 in place.
		ContentRest.perform(put(PLAYLISTS + "/" + playlistId).contentType(MediaType.APPLICATION_JSON)
				.content(playlistBody("morning", 1, second))).andExpect(status().isOk());
		ContentRest.perform(get(PLAYLISTS + "/" + playlistId)).andExpect(status().isOk())
				.andExpect(jsonPath("$.items.versionId").value(2))
				.andExpect(jsonPath("$.items.contents.length()").value(1))
				.andExpect(jsonPath("$.items.contents[0].contentId").value(second));
		// The content-use lookup for the kept content must name this playlist as its first user.
		ContentRest.perform(get(ContentRest.CONTENTS + "/content-use/" + second))
				.andExpect(jsonPath("$.items[0].playlistId").value(playlistId));
	}

	@Test
	public void playlistGroupIsMadeUnderTheRootGroup() throws Exception {
		// The new group is made with parent group 1, which this test treats as the root group.
		JsonNode created = ContentRest.json(ContentRest.perform(post(PLAYLISTS + "/groups")
				.contentType(MediaType.APPLICATION_JSON).content("{\"parentGroupId\":1,\"groupName\":\"evening\"}")).andExpect(status().isOk()));
		long groupId = created.path("items").path("groupId").asLong();

		ContentRest.perform(post(PLAYLISTS).contentType(MediaType.APPLICATION_JSON)
				.content(playlistBody("night", groupId, ContentRest.uploadImage("star", 0x333333)))).andExpect(status().isOk());
		ContentRest.perform(get(PLAYLISTS + "/groups/" + groupId)).andExpect(status().isOk())
				.andExpect(jsonPath("$.items.groupName").value("evening"));
		// Only index 0 of the sub-group list is compared, so this relies on the new group being
		// listed first under group 1.
		JsonNode subGroups = ContentRest.json(ContentRest.perform(get(PLAYLISTS + "/groups/1/sub-groups"))
				.andExpect(status().isOk()));
		assertEquals(groupId, subGroups.path("items").path(0).path("groupId").asLong());
	}

	@Test
	public void contentOfAPlaylistStaysOutOfTheRecycleBin() throws Exception {
		String contentId = ContentRest.uploadImage("kept", 0x555555);
		String playlistId = ContentRest.json(ContentRest.perform(post(PLAYLISTS).contentType(MediaType.APPLICATION_JSON)
				.content(playlistBody("keeper", 1, contentId))).andExpect(status().isOk())).path("items").path("playlistId").asText();

		// Sending a content that a playlist uses to the recycle bin is refused with 400, and
		// failList names both the content and, under refPlaylistList[0][0], the playlist that
		// holds it.
		ContentRest.perform(post(ContentRest.CONTENTS + "/deleted-contents").contentType(MediaType.APPLICATION_JSON)
				.content("{\"contentIds\":[\"" + contentId + "\"],\"deleteMethod\":\"GO_TO_RECYCLEBIN\"}"))
				.andExpect(status().isBadRequest())
				.andExpect(jsonPath("$.items.failList[0].id").value(contentId))
				.andExpect(jsonPath("$.items.failList[0].resource.refPlaylistList[0][0].playlistId").value(playlistId));
		// The refused content keeps isDeleted "N".
		ContentRest.perform(get(ContentRest.CONTENTS + "/" + contentId)).andExpect(jsonPath("$.items.isDeleted").value("N"));
	}

	@Test
	public void syncPlaylistTakesSecondsAndMilliDurations() throws Exception {
		String first = ContentRest.uploadImage("left", 0x777777);
		String second = ContentRest.uploadImage("right", 0x888888);
		// Both entries are marked for sync with syncOrder and a syncDuration such as "5:500",
		// which by the test's name is seconds then milliseconds; only an OK status is checked for
		// this type 3 playlist.
		String items = "{\"contentId\":\"" + first + "\",\"contentOrder\":1,\"syncOrder\":1,\"syncStatus\":\"Y\",\"syncDuration\":\"5:500\"},"
				+ "{\"contentId\":\"" + second + "\",\"contentOrder\":2,\"syncOrder\":2,\"syncStatus\":\"Y\",\"syncDuration\":\"7:250\"}";
		ContentRest.perform(post(PLAYLISTS).contentType(MediaType.APPLICATION_JSON)
				.content("{\"playlistName\":\"wall\",\"groupId\":1,\"deviceType\":\"SPLAYER\",\"deviceTypeVersion\":\"1.0\","
						+ "\"playlistType\":\"3\",\"contents\":[" + items + "]}"))
				.andExpect(status().isOk());
	}

	@Test
	public void unknownPlaylistGroupIsNotFound() throws Exception {
		// The v1 path reports the unknown group in the body, with status Fail and error code 905,
		// while the v2 path answers with HTTP 404.
		ContentRest.perform(get("/restapi/v1.0/cms/playlists/groups/987654"))
				.andExpect(jsonPath("$.status").value("Fail")).andExpect(jsonPath("$.errorCode").value("905"));
		ContentRest.perform(get(PLAYLISTS + "/groups/987654")).andExpect(status().isNotFound());
	}

	@Test
	public void playlistOfAnotherUserInARemovedGroupGoesToItsOwnersRootGroup() throws Exception {
		long groupId = ContentRest.json(ContentRest.perform(post(PLAYLISTS + "/groups").contentType(MediaType.APPLICATION_JSON)
				.content("{\"parentGroupId\":1,\"groupName\":\"shared\"}")).andExpect(status().isOk())).path("items").path("groupId").asLong();
		String contentId = ContentRest.uploadImage("owned", 0x999999);
		String playlistId = ContentRest.json(ContentRest.perform(post(PLAYLISTS).contentType(MediaType.APPLICATION_JSON)
				.content(playlistBody("owned", groupId, contentId))).andExpect(status().isOk())).path("items").path("playlistId").asText();
		// A direct JDBC connection to the test database adds the owner and its root group, rows
		// that the REST API is not asked to create.
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			// the playlist is another user's, whose root ("default") playlist group is 990093
			st.execute("INSERT INTO mi_user_info_user (user_id, user_name, root_group_id, is_approved) VALUES ('owner93', 'owner93', 0, 'Y')");
			// Group 990093 has parent -1 and depth 0 and is owned by owner93 in organization 0;
			// its id must match the value asserted below.
			st.execute("INSERT INTO mi_cms_info_playlist_group (group_id, p_group_id, group_depth, group_name, creator_id, organization_id)"
					+ " VALUES (990093, -1, 0, 'default', 'owner93', 0)");
			// Changing the creator makes the playlist belong to owner93 rather than to the user
			// who created it through the API.
			st.execute("UPDATE mi_cms_info_playlist SET creator_id = 'owner93' WHERE playlist_id = '" + playlistId + "'");
			try {
				// Deleting the shared group must move the playlist into its creator's root group
				// instead of deleting it. The mapping row is then read back, and a group id of
				// 990093 proves the move.
				ContentRest.perform(delete(PLAYLISTS + "/groups/" + groupId)).andExpect(status().isOk());
				try (ResultSet rs = st.executeQuery("SELECT group_id FROM mi_cms_map_group_playlist WHERE playlist_id = '" + playlistId + "'")) {
					rs.next();
					assertEquals(990093, rs.getLong(1));
				}
			} finally {
				// The playlist and content are removed first, then the owner's group and user rows
				// that were inserted above.
				PlaylistInfoImpl.getInstance().deletePlaylistCompletely(playlistId);
				ContentInfoImpl.getInstance().deleteContentCompletely(contentId);
				st.execute("DELETE FROM mi_cms_info_playlist_group WHERE group_id = 990093");
				st.execute("DELETE FROM mi_user_info_user WHERE user_id = 'owner93'");
			}
		}
	}

	/**
	 * Any exception passes this test. The user's root group 990077 has no group or administrator
	 * created anywhere in this class.
	 */
	@Test(expected = Exception.class)
	public void handingPlaylistsOverInAnOrganizationWithoutAdministratorFails() throws Exception {
		User user = new User();
		user.setUser_id("leaver");
		user.setRoot_group_id(990077L);
		PlaylistInfoImpl.getInstance().transferPlaylistToAdmin(user);
	}
}
