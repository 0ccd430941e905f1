package com.samsung.magicinfo.restapi.contents.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.common.TestDatabase;
import com.samsung.common.TestServer;
import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.auth.security.TokenUtils;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import javax.imageio.ImageIO;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Test support for the content, playlist and ruleset APIs: the administrator's token, a registered licence
 * while the menus are used (without one they answer 405), and uploads of small images.
 */
public final class ContentRest {
	public static final String CONTENTS = "/restapi/v2.0/cms/contents";
	/**
	 * The same key is deleted and, when asked, inserted again, so it never exists twice.
	 */
	private static final String LICENCE = "01015A-CMS000-CMS000-0000";

	private ContentRest() {
	}

	public static ResultActions perform(MockHttpServletRequestBuilder request) throws Exception {
		// Every request carries the administrator's token, under the header name that TokenUtils
		// gives.
		return TestServer.mvc().perform(request.header(TokenUtils.tokenHeader, TestServer.adminToken()));
	}

	public static JsonNode json(ResultActions result) throws Exception {
		return new ObjectMapper().readTree(result.andReturn().getResponse().getContentAsString());
	}

	public static void licence(boolean registered) throws Exception {
		TestServer.mvc();
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			// The row is deleted first, so false leaves no licence and true never hits a duplicate
			// key.
			st.execute("DELETE FROM mi_system_info_slm_license WHERE license_key = '" + LICENCE + "'");
			if (registered) {
				// A licence with max_clients 1.
				st.execute("INSERT INTO mi_system_info_slm_license (license_key, product_code, license_type, max_clients) VALUES ('"
						+ LICENCE + "', '01015A', '11', 1)");
			}
		}
	}

	/** A small PNG image of one colour. */
	public static byte[] png(int rgb, int width) throws Exception {
		// The height is always 48; callers choose the width.
		BufferedImage image = new BufferedImage(width, 48, BufferedImage.TYPE_INT_RGB);
		image.setRGB(1, 1, rgb);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	/** A remote FTP server on this machine whose user "shop" (password "shop") sees the folder root; started on port. */
	public static FtpServer ftpServer(File root, int port) throws Exception {
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		// The caller picks the port, for example with freePort().
		listener.setPort(port);
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("shop");
		user.setPassword("shop");
		user.setHomeDirectory(root.getAbsolutePath());
		factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		// The user is saved into the manager set just above.
		factory.getUserManager().save(user);
		FtpServer server = factory.createServer();
		// The server runs once this returns, and the caller has to stop it.
		server.start();
		return server;
	}

	public static int freePort() throws Exception {
		// The socket is closed before returning, so the caller can bind the port.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** Uploads a small PNG image through POST /files into the administrator's root group; returns its content id. */
	public static String uploadImage(String name, int rgb) throws Exception {
		// An empty updatedContentId makes a new content.
		return uploadImage(name, rgb, "");
	}

	/** The same, as a new version of the content updatedContentId when that is not empty. */
	public static String uploadImage(String name, int rgb, String updatedContentId) throws Exception {
		TestServer.mvc();
		// The folders an installation has under its runtime home.
		new File(CommonConfig.get("CONTENTS_HOME"), "contents_home").mkdirs();
		new File(CommonConfig.get("THUMBNAIL_HOME")).mkdirs();
		// groupId 0 is the root group. updatedContentId is always sent, empty for a new content,
		// and any status other than 200 throws.
		ResultActions result = perform(multipart(CONTENTS + "/files")
				.file(new MockMultipartFile("files", name + ".png", "image/png", png(rgb, 64)))
				.param("groupId", "0").param("contentType", "IMAGE").param("updatedContentId", updatedContentId)).andExpect(status().isOk());
		// The new content id is at items.contentId.
		return json(result).path("items").path("contentId").asText();
	}
}
