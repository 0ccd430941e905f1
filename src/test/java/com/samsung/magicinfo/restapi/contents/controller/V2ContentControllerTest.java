/*
 * Exercises the content REST API through the ContentRest helpers: image uploads, URL and FTP
 * contents, the recycle bin, thumbnails, versions, search, tags, play time and the main file
 * record. A licence is switched on once before all tests and off after them. Most tests upload
 * their own content by name and read it back through the v2 or v1 endpoints; some check the
 * database directly or call ContentInfoImpl. The FTP test serves files from a local FTP server on
 * a free port and polls until the fetch thread has produced each expected version.
 */
package com.samsung.magicinfo.restapi.contents.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.samsung.common.TestDatabase;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.utils.CommonUtils;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.protocol.file.FtpContentScheduleJob;
import com.samsung.magicinfo.protocol.util.JobRun;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.UUID;
import org.apache.ftpserver.FtpServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.http.MediaType;

/** Upload contents, make URL and FTP contents, curate the library, fetch thumbnails. */
public class V2ContentControllerTest {

	private static final String CONTENTS = ContentRest.CONTENTS;

	@BeforeClass
	public static void licence() throws Exception {
		ContentRest.licence(true);
	}

	@AfterClass
	public static void noLicence() throws Exception {
		ContentRest.licence(false);
	}

	@Test
	public void uploadedImageIsAnActiveApprovedContentOfTheLibrary() throws Exception {
		String contentId = ContentRest.uploadImage("sky", 0x3366cc);

		ContentRest.perform(get(CONTENTS + "/" + contentId)).andExpect(status().isOk())
				.andExpect(jsonPath("$.items.contentName").value("sky"))
				.andExpect(jsonPath("$.items.mediaType").value("IMAGE"))
				.andExpect(jsonPath("$.items.versionId").value(1))
				.andExpect(jsonPath("$.items.approvalStatus").value("APPROVED"))
				.andExpect(jsonPath("$.items.mainFileName").value("sky.png"));
		// The list check takes only the first match for "sky", so it relies on this upload being
		// listed first.
		JsonNode list = ContentRest.json(ContentRest.perform(post(CONTENTS + "/filter").contentType(MediaType.APPLICATION_JSON)
				.content("{\"startIndex\":1,\"pageSize\":50,\"searchText\":\"sky\"}")).andExpect(status().isOk()));
		assertEquals(contentId, list.path("items").path(0).path("contentId").asText());
	}

	@Test
	public void urlContentKeepsItsAddress() throws Exception {
		JsonNode created = ContentRest.json(ContentRest.perform(post(CONTENTS + "/url-settings").contentType(MediaType.APPLICATION_JSON)
				.content("{\"type\":\"URL\",\"groupId\":\"0\",\"urlContentName\":\"news\",\"urlAddress\":\"http://localhost/news\"}"))
				.andExpect(status().isOk()));
		String contentId = created.path("items").path("contentId").asText();

		ContentRest.perform(get(CONTENTS + "/url-settings/" + contentId)).andExpect(status().isOk())
				.andExpect(jsonPath("$.items.urlContentName").value("news"))
				.andExpect(jsonPath("$.items.urlAddress").value("http://localhost/news"));
	}

	@Test
	public void ftpContentIsFetchedUnderItsOwnMainFileAndARefreshMakesANewVersion() throws Exception {
		// Files are served from a fresh temporary directory, and the FTP folder inside it takes
		// that directory's generated name, so every run asks for a folder the server has not
		// fetched from before.
		File root = Files.createTempDirectory("ftp-content").toFile();
		// the server keeps a folder of each server, user and folder it fetched from and refuses that content again
		String folder = root.getName();
		File shop = new File(root, folder);
		shop.mkdir();
		Files.write(new File(shop, "shop.png").toPath(), ContentRest.png(0x102030, 64));
		int port = ContentRest.freePort();
		// The FTP server is started before the content is created, because the first fetch follows
		// the creation without any further trigger.
		FtpServer ftp = ContentRest.ftpServer(root, port);
		String contentId = null;
		try {
			contentId = ContentRest.json(ContentRest.perform(post(CONTENTS + "/ftp-settings").contentType(MediaType.APPLICATION_JSON)
					.content("{\"ftpContentName\":\"shop\",\"ftpIP\":\"127.0.0.1\",\"portStr\":\"" + port + "\",\"ftpLoginId\":\"shop\","
							+ "\"ftpPassword\":\"shop\",\"ftpDirectory\":\"/" + folder + "\",\"ftpRefreshInterval\":\"1\",\"canRefresh\":\"Y\","
							+ "\"loginRetryMaxCount\":\"1\",\"canLoginRetry\":\"Y\",\"groupId\":\"0\"}"))
					.andExpect(status().isOk())).path("items").path("contentId").asText();
			// The first fetch runs on its own thread, so the test waits for version 1 before
			// looking at any file.
			JsonNode fetched = awaitVersion(contentId, 1);
			// The content's main file is a metadata record named FtpMetadata.FTP, while the
			// fetched files are listed separately under ftpCifsFiles.
			assertEquals("FtpMetadata.FTP", ContentInfoImpl.getInstance().getMainFileInfo(contentId).getFile_name());
			assertTrue(fetched.path("mainFileUrl").asText().startsWith("http://"));
			JsonNode file = fetched.path("ftpCifsFiles").path(0);
			assertEquals("shop.png", file.path("fileName").asText());
			// The fetched copy is kept under CONTENTS_HOME/contents_home/<fileId>/shop.png and
			// must match the served file byte for byte.
			File kept = new File(CommonConfig.get("CONTENTS_HOME") + "/contents_home/" + file.path("fileId").asText(), "shop.png");
			assertTrue(Arrays.equals(Files.readAllBytes(new File(shop, "shop.png").toPath()), Files.readAllBytes(kept.toPath())));

			// A different image is written so that the refreshed file can be told apart by its
			// length.
			byte[] changed = ContentRest.png(0x302010, 96);
			Files.write(new File(shop, "shop.png").toPath(), changed);
			// Runs the content's scheduled refresh job, named FTP_ plus the content id in the
			// UpdateFtpContentService group, at once instead of waiting for its interval; the
			// changed file must then make version 2.
			JobRun.run(new FtpContentScheduleJob(), "FTP_" + contentId, "UpdateFtpContentService");
			JsonNode refreshed = awaitVersion(contentId, 2);
			assertEquals(changed.length, refreshed.path("ftpCifsFiles").path(0).path("fileSize").asLong());
		} finally {
			// Stops the server and removes the refresh job even when an assertion failed, so no
			// job for this content stays scheduled.
			ftp.stop();
			CommonUtils.deleteJob("FTP_" + contentId, "UpdateFtpContentService");
		}
	}

	/** The content's detail once its active version is version (the fetch runs in a thread of its own). */
	private static JsonNode awaitVersion(String contentId, int version) throws Exception {
		JsonNode items = null;
		// Polls up to 100 times, sleeping 200 ms before each request, about 20 seconds in all, and
		// stops once versionId equals the wanted version; a missing versionId reads as 0, so an
		// unfinished detail keeps the loop going.
		for (int i = 0; i < 100 && (items == null || items.path("versionId").asInt() != version); i++) {
			Thread.sleep(200);
			items = ContentRest.json(ContentRest.perform(get(CONTENTS + "/" + contentId))).path("items");
		}
		// If the loop ran out, this fails and shows the last version seen.
		assertEquals(version, items.path("versionId").asInt());
		return items;
	}

	@Test
	public void deletedContentWaitsInTheRecycleBinUntilRestored() throws Exception {
		String contentId = ContentRest.uploadImage("leaf", 0x33cc66);

		// The expiration date is set first so the restore can be checked to bring it back
		// unchanged.
		ContentRest.perform(put(CONTENTS + "/expiration-date").contentType(MediaType.APPLICATION_JSON)
				.content("{\"contentIds\":[\"" + contentId + "\"],\"expirationDate\":\"20991231\"}")).andExpect(status().isOk());
		// The delete must list this content in successList and leave it readable with isDeleted Y,
		// which the restore sets back to N.
		ContentRest.perform(post(CONTENTS + "/deleted-contents").contentType(MediaType.APPLICATION_JSON)
				.content("{\"contentIds\":[\"" + contentId + "\"],\"deleteMethod\":\"GO_TO_RECYCLEBIN\"}"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.items.successList[0]").value(contentId));
		ContentRest.perform(get(CONTENTS + "/" + contentId)).andExpect(jsonPath("$.items.isDeleted").value("Y"));

		ContentRest.perform(post(CONTENTS + "/restored-contents").contentType(MediaType.APPLICATION_JSON)
				.content("{\"contentIds\":[\"" + contentId + "\"]}")).andExpect(status().isOk());
		ContentRest.perform(get(CONTENTS + "/" + contentId))
				.andExpect(jsonPath("$.items.isDeleted").value("N"))
				.andExpect(jsonPath("$.items.expirationDate").value("20991231"));
	}

	@Test
	public void thumbnailOfAnUploadIsServed() throws Exception {
		String contentId = ContentRest.uploadImage("dot", 0xcc3366);
		// The thumbnail is looked up by the thumbFileId that the content detail reports, not by
		// the content id.
		String thumbId = ContentRest.json(ContentRest.perform(get(CONTENTS + "/" + contentId))).path("items").path("thumbFileId").asText();

		JsonNode thumb = ContentRest.json(ContentRest.perform(get(CONTENTS + "/thumbnails/" + thumbId)).andExpect(status().isOk()));
		assertTrue(thumb.path("items").path("src").asText().length() > 0);
	}

	@Test
	public void newUploadOfAContentBecomesItsActiveVersion() throws Exception {
		String contentId = ContentRest.uploadImage("wave", 0x0000ff);
		// Passing the content id as third argument uploads into the existing content; the version
		// list then runs newest first, with only version 2 active.
		ContentRest.uploadImage("wave", 0x00ff00, contentId);

		ContentRest.perform(get(CONTENTS + "/" + contentId + "/versions")).andExpect(status().isOk())
				.andExpect(jsonPath("$.items.length()").value(2))
				.andExpect(jsonPath("$.items[0].versionId").value(2)).andExpect(jsonPath("$.items[0].isActive").value("Y"))
				.andExpect(jsonPath("$.items[1].versionId").value(1)).andExpect(jsonPath("$.items[1].isActive").value("N"));
		ContentRest.perform(get(CONTENTS + "/" + contentId)).andExpect(jsonPath("$.items.versionId").value(2));
	}

	@Test
	public void searchTakesAnUnderscoreLiterally() throws Exception {
		String wanted = ContentRest.uploadImage("red_box", 0xff0000);
		// If the underscore were taken as a single-character wildcard, red_box would also match
		// redXbox; a totalCount of 1 shows it is matched literally.
		ContentRest.uploadImage("redXbox", 0xff0001);

		ContentRest.perform(post(CONTENTS + "/filter").contentType(MediaType.APPLICATION_JSON)
				.content("{\"startIndex\":1,\"pageSize\":50,\"searchText\":\"red_box\"}")).andExpect(status().isOk())
				.andExpect(jsonPath("$.totalCount").value(1)).andExpect(jsonPath("$.items[0].contentId").value(wanted));
	}

	@Test
	public void urlContentMadeThroughTheFirstApiIsAnswered() throws Exception {
		// The v1 endpoint must answer with status Success and echo the address under items.
		ContentRest.perform(post("/restapi/v1.0/cms/contents/url-settings").contentType(MediaType.APPLICATION_JSON)
				.content("{\"type\":\"URL\",\"groupId\":\"0\",\"urlContentName\":\"weather\",\"urlAddress\":\"http://localhost/weather\"}"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.status").value("Success"))
				.andExpect(jsonPath("$.items.urlAddress").value("http://localhost/weather"));
	}

	@Test
	public void unknownContentIsNotAnsweredWithAnother() throws Exception {
		// Another content exists, so an endpoint that fell back to some stored row would answer
		// with it; a random upper-case UUID must instead get a 4xx.
		ContentRest.uploadImage("other", 0x123456);

		ContentRest.perform(get(CONTENTS + "/" + UUID.randomUUID().toString().toUpperCase()))
				.andExpect(status().is4xxClientError());
	}

	@Test
	public void tagAssignedTwiceIsMappedOnce() throws Exception {
		String contentId = ContentRest.uploadImage("tagged", 0x654321);
		JsonNode tag = ContentRest.json(ContentRest.perform(post("/restapi/v2.0/ems/settings/tags").contentType(MediaType.APPLICATION_JSON)
				.content("{\"tagName\":\"tagged twice\",\"tagDesc\":\"\",\"tagOrgan\":0,\"tagType\":0}")).andExpect(status().isOk()));
		long tagId = tag.path("items").path("tagId").asLong();

		// The same one-tag mapping is sent twice through the v1 PATCH; afterwards the row count
		// must be 1, not 2.
		for (int i = 0; i < 2; i++) {
			ContentRest.perform(patch("/restapi/v1.0/cms/contents/" + contentId + "/tags").contentType(MediaType.APPLICATION_JSON)
					.content("[{\"tagId\":" + tagId + ",\"tagType\":0}]")).andExpect(status().isOk());
		}
		// Counts the mapping rows for this content and tag directly in mi_tag_map_content.
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement();
				ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM mi_tag_map_content WHERE content_id = '" + contentId + "' AND tag_id = " + tagId)) {
			rs.next();
			assertEquals(1, rs.getInt(1));
		}
	}

	@Test
	public void booleanTagAssignedWithoutConditionKeepsItsCondition() throws Exception {
		String contentId = ContentRest.uploadImage("flagged", 0x456789);
		long tagId = ContentRest.json(ContentRest.perform(post("/restapi/v2.0/ems/settings/tags").contentType(MediaType.APPLICATION_JSON)
				.content("{\"tagName\":\"flag\",\"tagDesc\":\"\",\"tagOrgan\":0,\"tagType\":2}")).andExpect(status().isOk()))
				.path("items").path("tagId").asLong();
		// The connection is opened before the requests so the same statement serves both the check
		// and the cleanup.
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			try {
				// A tag of type 2 is first mapped with the condition "true", then mapped again
				// with no tagCondition; after both, exactly one condition row with id -2 must
				// remain for the tag.
				ContentRest.perform(patch("/restapi/v1.0/cms/contents/" + contentId + "/tags").contentType(MediaType.APPLICATION_JSON)
						.content("[{\"tagId\":" + tagId + ",\"tagType\":2,\"tagCondition\":[\"true\"]}]")).andExpect(status().isOk());
				ContentRest.perform(patch("/restapi/v1.0/cms/contents/" + contentId + "/tags").contentType(MediaType.APPLICATION_JSON)
						.content("[{\"tagId\":" + tagId + ",\"tagType\":2}]")).andExpect(status().isOk());
				try (ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM mi_tag_map_tag_condition WHERE tag_id = " + tagId + " AND tag_condition_id = -2")) {
					rs.next();
					assertEquals(1, rs.getInt(1));
				}
			} finally {
				// Whether or not the check passed, cleanup removes the content and then every row
				// of this tag in the four tag tables, mi_tag_info_tag included.
				ContentInfoImpl.getInstance().deleteContentCompletely(contentId);
				for (String table : new String[] {"mi_tag_map_content", "mi_tag_map_tag_condition", "mi_tag_log_content", "mi_tag_info_tag"}) {
					st.execute("DELETE FROM " + table + " WHERE tag_id = " + tagId);
				}
			}
		}
	}

	/**
	 * Any exception passes the test, so it shows only that the transfer fails for this user with
	 * root group id 990077, not why.
	 */
	@Test(expected = Exception.class)
	public void handingContentOverInAnOrganizationWithoutAdministratorFails() throws Exception {
		User user = new User();
		user.setUser_id("leaver");
		user.setRoot_group_id(990077L);
		ContentInfoImpl.getInstance().transferContentToAdmin(user);
	}

	@Test
	public void playTimeOfAnHourLongContentCountsItsHours() throws Exception {
		String contentId = ContentRest.uploadImage("film", 0x0000aa);
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			// Play time is written straight into the version row as 01:00:05; the v1 detail must
			// report it in seconds, 1*3600 + 0*60 + 5 = 3605, so the hour part is not dropped.
			st.executeUpdate("UPDATE mi_cms_info_content_version SET play_time = '01:00:05' WHERE content_id = '" + contentId + "'");
		}

		ContentRest.perform(get("/restapi/v1.0/cms/contents/" + contentId)).andExpect(status().isOk())
				.andExpect(jsonPath("$.items.playTime").value(3605));
	}

	@Test
	public void mainFileOfAnImageCarriesItsMediaType() throws Exception {
		// mediaDownload serves only the IMAGE and MOVIE main files it reads this way.
		String contentId = ContentRest.uploadImage("photo", 0x00aa00);

		// The record is read straight from ContentInfoImpl, the same lookup the FTP test uses, and
		// must carry IMAGE and the uploaded file name.
		ContentFile mainFile = ContentInfoImpl.getInstance().getMainFileInfo(contentId);
		assertEquals("IMAGE", mainFile.getMedia_type());
		assertEquals("photo.png", mainFile.getFile_name());
	}
}
