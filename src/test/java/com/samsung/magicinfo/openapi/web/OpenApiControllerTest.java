/*
 * Integration tests that drive the XML OpenAPI end to end through MockMvc, wired the way the web
 * deployment wires it. A static setup starts the shared test server and runs the plugin's
 * initialisation against a temporary copy of the configuration files. It then builds a child web
 * context for the API under the root context and puts the security filter chain and the XSS filter
 * in front of it. Each test gets a token from the auth endpoint, calls /openapi/open with form
 * fields or an xml field, and checks result codes in the XML answer by substring. Tests that need
 * data insert rows over JDBC, and tests that change shared singleton state or configuration
 * restore it in finally blocks.
 */
package com.samsung.magicinfo.openapi.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.samsung.common.TestDatabase;
import com.samsung.common.TestServer;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.config.OpenApiWebConfig;
import com.samsung.magicinfo.mvc.filters.XssValidationFilter;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceManager;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceMethod;
import com.samsung.magicinfo.openapi.impl.XStreamFromXmlUtil;
import com.samsung.magicinfo.restapi.contents.controller.ContentRest;
import com.samsung.magicinfo.restapi.device.controller.DeviceRest;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import javax.xml.parsers.DocumentBuilderFactory;
import org.apache.commons.io.FileUtils;
import org.apache.commons.net.ftp.FTPClient;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.filter.DelegatingFilterProxy;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The XML OpenAPI as web.xml joins it -- OpenApiPlugin started over a copy of WEB-INF, the /openapi/*
 * dispatcher context from OpenApiWebConfig under the root context, the security filter chain and the
 * XssValidationFilter (with web.xml's init-params) in front.
 */
public class OpenApiControllerTest {
	private static MockMvc mvc;

	@BeforeClass
	public static void start() throws Exception {
		// The root context is fetched from ContextLoader on the next line, so the shared server
		// must be started first.
		TestServer.mvc();
		WebApplicationContext root = ContextLoader.getCurrentWebApplicationContext();
		// OpenApiPlugin reads open-api.properties and the class lists beside the class path root (WEB-INF/classes/..)
		// and writes openapi_service_config.xml back there when the allow-list is saved: give it a copy of WEB-INF.
		Path webInf = Files.createTempDirectory("openapi").resolve("WEB-INF");
		// The classes folder must exist so that a "../name" path taken relative to it lands in the
		// copied WEB-INF folder.
		Files.createDirectories(webInf.resolve("classes"));
		// The temporary directory is new on each run, so Files.copy, which refuses an existing
		// target, never meets one here.
		for (String name : new String[] {"open-api.properties", "openapi_service_config.xml", "openservice-classes.txt", "xmltransferable-classes.txt"}) {
			Files.copy(new File("src/main/webapp/WEB-INF", name).toPath(), webInf.resolve(name));
		}
		File classes = webInf.resolve("classes").toFile();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		// The loader is swapped only around the plugin's init, so that its relative resource
		// lookups see the temporary copy instead of the real webapp files.
		Thread.currentThread().setContextClassLoader(new ClassLoader(loader) {
			@Override
			public URL getResource(String name) {
				File file = new File(classes, name);
				try {
					// For example, "../open-api.properties" resolves to
					// WEB-INF/open-api.properties in the temp copy, and canonicalising drops the
					// ".." segment. Any other name, or a "../" name with no copied file, falls
					// through to the parent loader.
					return name.startsWith("../") && file.exists() ? file.getCanonicalFile().toURI().toURL() : super.getResource(name);
				} catch (IOException e) {
					// getResource cannot throw a checked exception, so an IOException from
					// canonicalisation is rethrown unchecked.
					throw new IllegalStateException(e);
				}
			}
		});
		try {
			new OpenApiPlugin().init(new MockServletConfig());
		} finally {
			// The original loader is restored even if init throws, so later code in this thread
			// does not resolve resources against the temporary folder.
			Thread.currentThread().setContextClassLoader(loader);
		}
		AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
		// With the root as parent, beans of the root context are visible to the API controllers,
		// as with a dispatcher servlet under a context loader.
		context.setParent(root);
		context.setServletContext(root.getServletContext());
		context.register(OpenApiWebConfig.class);
		// The child context is usable only after refresh, which must follow register.
		context.refresh();
		// Filters run in the order given: first the security chain, which the proxy looks up as a
		// bean of the root context, then the XSS filter.
		mvc = MockMvcBuilders.webAppContextSetup(context).addFilters(new DelegatingFilterProxy("springSecurityFilterChain", root), xssFilterOfWebXml()).build();
	}

	/** The XssValidationFilter that web.xml maps on every URL, initialised with the init-params web.xml gives it. */
	private static XssValidationFilter xssFilterOfWebXml() throws Exception {
		// The name must equal the filter-name in web.xml, because it selects which filter's
		// init-params are copied below.
		MockFilterConfig config = new MockFilterConfig("xssValidationFilter");
		// The parser is not namespace-aware by default, so getElementsByTagName matches the plain
		// element names of web.xml.
		NodeList filters = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("src/main/webapp/WEB-INF/web.xml")).getElementsByTagName("filter");
		for (int i = 0; i < filters.getLength(); i++) {
			Element filter = (Element) filters.item(i);
			// Only the first filter-name of each filter element is compared, and text is trimmed
			// because web.xml may pad values with whitespace.
			if (filter.getElementsByTagName("filter-name").item(0).getTextContent().trim().equals(config.getFilterName())) {
				NodeList params = filter.getElementsByTagName("init-param");
				for (int j = 0; j < params.getLength(); j++) {
					Element param = (Element) params.item(j);
					config.addInitParameter(param.getElementsByTagName("param-name").item(0).getTextContent().trim(),
							param.getElementsByTagName("param-value").item(0).getTextContent().trim());
				}
			}
		}
		// If web.xml declares no matching filter, the filter is initialised with a config that
		// carries no init-params.
		XssValidationFilter filter = new XssValidationFilter();
		filter.init(config);
		return filter;
	}

	private static MvcResult call(MockHttpServletRequestBuilder request) throws Exception {
		// With the servlet path set, the dispatcher sees the rest of the URL as the path info. For
		// example, "/openapi/open" yields "/open".
		return mvc.perform(request.servletPath("/openapi")).andReturn();
	}

	/** A content upload as a client sends it: a multipart request whose part "file" holds data. */
	private static MockHttpServletRequestBuilder upload(String fileName, byte[] data) throws Exception {
		// The multipart body is written by hand with boundary "o1". The file name is inserted as
		// given, so it must not contain a quote or CRLF.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(("--o1\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n\r\n").getBytes("UTF-8"));
		body.write(data);
		body.write("\r\n--o1--\r\n".getBytes("UTF-8"));
		// The service name is a request parameter, not a multipart part, so it is readable before
		// the multipart body is parsed.
		return post("/openapi/open").contentType("multipart/form-data; boundary=o1").content(body.toByteArray()).param("service", "CommonContentService.uploadContent");
	}

	/** The XML answer: the model's "xmldoc" (rest/resultXML), or the body a security filter wrote. */
	private static String xml(MvcResult result) throws Exception {
		// A controller that forwarded to the result view leaves a model. A filter that answered
		// directly leaves none, so its body is read instead. The result may be null if the model
		// lacks "xmldoc".
		if (result.getModelAndView() != null) {
			return (String) result.getModelAndView().getModel().get("xmldoc");
		}
		return result.getResponse().getContentAsString();
	}

	private static String token() throws Exception {
		// MockMvc expands {id} and {pw} from the varargs, so the credentials are URL-encoded.
		MvcResult result = call(get("/openapi/auth?cmd=getAuthToken&id={id}&pw={pw}", TestServer.ADMIN_ID, TestServer.ADMIN_PASSWORD));
		// Checking the forward confirms that the controller, not a filter, answered before the
		// token is parsed from the model.
		assertEquals("/WEB-INF/views/rest/resultXML.jsp", result.getResponse().getForwardedUrl());
		return XStreamFromXmlUtil.getAuthToken(xml(result));
	}

	/** A token from /openapi/auth, then calls in the documented ways: an XML entity parameter as a form field, and xml=. */
	@Test
	public void tokenFromAuthOpensServiceMethodsWithXmlParameters() throws Exception {
		String token = token();
		// An entity parameter is sent as its XML text in an ordinary form field.
		String condition = "<DeviceCondition><startPos>1</startPos><pageSize>10</pageSize></DeviceCondition>";
		String xml = xml(call(post("/openapi/open").param("service", "PremiumDeviceService.getDeviceList").param("condition", condition)
				.param("deviceType", "ALL").param("token", token)));
		// The answer is passed as the assertion message, so a failure shows the whole XML.
		assertTrue(xml, xml.contains("<code>0</code>") && xml.contains("<totalCount>"));
		// In the xml= form, the service id and every parameter travel inside one request document
		// instead of separate fields.
		String request = "<request><service><id>SettingService.getUserInfo</id><parameters><userId>" + TestServer.ADMIN_ID + "</userId></parameters></service></request>";
		xml = xml(call(post("/openapi/open").param("token", token).param("xml", request)));
		assertTrue(xml, xml.contains("<code>0</code>") && xml.contains("<userId>" + TestServer.ADMIN_ID + "</userId>"));
	}

	/** A restart leaves the service configuration file as it stands, with a service it cannot load. */
	@Test
	public void restartKeepsTheServiceConfigFile() throws Exception {
		// The path comes from the running service manager, so the test reads the file that init()
		// would rewrite.
		Path file = new File(OpenApiServiceManager.getInstance().getOpenServiceGrabber().getServiceConfigXMLPath()).toPath();
		byte[] before = Files.readAllBytes(file);
		// Appends a disabled service whose class cannot be loaded, the case in which a rewrite
		// would alter the file.
		String kept = new String(before, "UTF-8").replace("</openapi-services>", "<service name=\"GoneService\" class=\"o1.GoneService\" enable=\"false\"/></openapi-services>");
		Files.write(file, kept.getBytes("UTF-8"));
		try {
			// Re-runs the manager's initialisation on the singleton, the same one every other test
			// uses.
			OpenApiServiceManager.getInstance().init();
			assertEquals(kept, new String(Files.readAllBytes(file), "UTF-8"));
		} finally {
			// The original bytes are written back even if the assertion fails, so other tests see
			// the untouched configuration.
			Files.write(file, before);
		}
	}

	@Test
	public void wrongPasswordGetsNoToken() throws Exception {
		String xml = xml(call(get("/openapi/auth?cmd=getAuthToken&id={id}&pw=wrong", TestServer.ADMIN_ID)));
		assertTrue(xml, xml.contains("<code>E110</code>"));
	}

	@Test
	public void callWithoutTokenIsRefused() throws Exception {
		String xml = xml(call(get("/openapi/open").param("service", "SettingService.getUserInfo").param("userId", TestServer.ADMIN_ID)));
		assertTrue(xml, xml.contains("<code>E006</code>"));
	}

	@Test
	public void blockedMethodIsRefused() throws Exception {
		// The method object belongs to the singleton manager, so disabling it affects every test
		// until it is enabled again in finally.
		OpenApiServiceMethod method = OpenApiServiceManager.getInstance().getService("SettingService").getServiceMethod("getUserInfo");
		method.setEnable(false);
		try {
			String xml = xml(call(get("/openapi/open").param("service", "SettingService.getUserInfo").param("userId", TestServer.ADMIN_ID).param("token", token())));
			assertTrue(xml, xml.contains("<code>E002</code>"));
		} finally {
			method.setEnable(true);
		}
	}

	@Test
	public void missingParameterIsRefused() throws Exception {
		// The required userId parameter is left out, and E004 is the code expected for a missing
		// parameter.
		String xml = xml(call(get("/openapi/open").param("service", "SettingService.getUserInfo").param("token", token())));
		assertTrue(xml, xml.contains("<code>E004</code>"));
	}

	@Test
	public void onlyASignedInAdministratorGetsTheServiceControlPage() throws Exception {
		MockHttpSession session = new MockHttpSession();
		// The auth call signs the session in as a side effect. Its token is not used, and the same
		// session is passed to the next request.
		call(get("/openapi/auth?cmd=getAuthToken&id={id}&pw={pw}", TestServer.ADMIN_ID, TestServer.ADMIN_PASSWORD).session(session));
		assertEquals("/WEB-INF/jsp/admin/configOpenServiceControl.jsp", call(get("/openapi/access").session(session)).getResponse().getForwardedUrl());
		// Without a signed-in session, the same URL forwards to the start page.
		assertEquals("/index.jsp", call(get("/openapi/access")).getResponse().getForwardedUrl());
	}

	@Test
	public void xmlConditionFiltersTheDeviceList() throws Exception {
		// These rows are not deleted afterwards, so their ids must not collide with other tests'
		// data.
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, CommonConfig.get("wsrm.username"), CommonConfig.get("wsrm.password"));
				Statement st = con.createStatement()) {
			st.execute("INSERT INTO mi_dms_info_group (group_id, p_group_id, group_depth, group_name, organization_id) VALUES (101, 0, 1, 'Lobby', 0)");
			// Three displays: "lobby_tv" and "lobby_new" contain the text "lobby_" literally,
			// while "lobbyXtv" matches it only if "_" is read as a one-character LIKE wildcard.
			// AA-03 is also unapproved and mapped to a different group.
			st.execute("INSERT INTO mi_dms_info_device (device_id, device_name, device_type, device_type_version, is_approved) VALUES "
					+ "('AA-01', 'lobby_tv', 'SPLAYER', 1, TRUE), ('AA-02', 'lobbyXtv', 'SPLAYER', 1, TRUE), ('AA-03', 'lobby_new', 'SPLAYER', 1, FALSE)");
			st.execute("INSERT INTO mi_dms_map_group_device (group_id, device_id) VALUES (101, 'AA-01'), (101, 'AA-02'), (999999, 'AA-03')");
		}
		String condition = "<DeviceCondition><searchText>lobby_</searchText><startPos>1</startPos><pageSize>10</pageSize></DeviceCondition>";
		String xml = xml(call(get("/openapi/open").param("service", "PremiumDeviceService.getDeviceList").param("condition", condition)
				.param("deviceType", "ALL").param("token", token())));
		// A total of exactly 1 that includes AA-01 means both the wildcard reading and the
		// unapproved AA-03 are excluded from the list.
		assertTrue(xml, xml.contains("<code>0</code>") && xml.contains("<totalCount>1</totalCount>") && xml.contains("AA-01"));
	}

	@Test
	public void playlistAddedThroughTheOpenApiIsListedForItsUser() throws Exception {
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, CommonConfig.get("wsrm.username"), CommonConfig.get("wsrm.password"));
				Statement st = con.createStatement()) {
			// The content needs an active version row so that a playlist entry may refer to it.
			st.execute("INSERT INTO mi_cms_info_content (content_id, content_name, media_type, device_type, is_deleted) VALUES ('O1-C1', 'o1 clip', 'IMAGE', 'iPLAYER', 'N')");
			st.execute("INSERT INTO mi_cms_info_content_version (content_id, version_id, is_active, total_size) VALUES ('O1-C1', 1, 'Y', 100)");
		}
		String token = token();
		String playlist = "<Playlist><playlist_name>o1 list</playlist_name><share_flag>1</share_flag><arr_content_list><PlaylistContent>"
				+ "<content_id>O1-C1</content_id><content_duration>10</content_duration><content_order>1</content_order></PlaylistContent></arr_content_list></Playlist>";
		String xml = xml(call(post("/openapi/open").param("service", "PremiumPlaylistService.addPlaylist").param("playlist", playlist)
				.param("deviceType", "iPLAYER").param("token", token)));
		// ">true<" matches the boolean result element of the service answer, whatever its tag
		// name.
		assertTrue(xml, xml.contains("<code>0</code>") && xml.contains(">true<"));
		xml = xml(call(get("/openapi/open").param("service", "PremiumPlaylistService.getPlaylistListByUser").param("userId", TestServer.ADMIN_ID).param("token", token)));
		assertTrue(xml, xml.contains("o1 list"));
	}

	/** A page of the notice list reports the number of all the notices, not of the page's rows. */
	@Test
	public void noticePageReportsTheTotalCount() throws Exception {
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, CommonConfig.get("wsrm.username"), CommonConfig.get("wsrm.password"));
				Statement st = con.createStatement()) {
			st.execute("INSERT INTO mi_notice_info (notice_id, notice_title, user_id) VALUES (4301, 'o1 n1', '" + TestServer.ADMIN_ID + "'), (4302, 'o1 n2', '" + TestServer.ADMIN_ID + "')");
			try {
				String xml = xml(call(get("/openapi/open").param("service", "EtcService.getNoticeList2").param("userId", TestServer.ADMIN_ID)
						.param("startPos", "1").param("pageSize", "1").param("sortDir", "").param("token", token())));
				// The regex keeps only the digits of totalCount, with (?s) spanning line breaks.
				// If the element is missing, the whole XML is left and parseInt throws, so the
				// test errors rather than passes. The check is ">= 2" because other notices may
				// already exist.
				assertTrue(xml, xml.contains("<code>0</code>") && Integer.parseInt(xml.replaceAll("(?s).*<totalCount>(\\d+)</totalCount>.*", "$1")) >= 2);
			} finally {
				st.execute("DELETE FROM mi_notice_info WHERE notice_id IN (4301, 4302)");
			}
		}
	}

	/** A page of the fault list reports the number of all the faults, not of the page's rows. */
	@Test
	public void faultPageReportsTheTotalCount() throws Exception {
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, CommonConfig.get("wsrm.username"), CommonConfig.get("wsrm.password"));
				Statement st = con.createStatement()) {
			st.execute("INSERT INTO mi_dms_info_device (device_id, device_name, device_type, device_type_version, is_approved) VALUES ('O1-F1', 'o1faultdev', 'SPLAYER', 1, TRUE)");
			st.execute("INSERT INTO mi_alarm_info_fault (fault_id, device_id, event_name, event_date) VALUES (8901, 'O1-F1', 'e1', CURRENT_TIMESTAMP), (8902, 'O1-F1', 'e2', CURRENT_TIMESTAMP)");
			try {
				// Both fault-list services must report the same total for the same rows.
				for (String service : new String[] {"DeviceService.getFaultList", "PremiumDeviceService.getFaultList"}) {
					String xml = xml(call(get("/openapi/open").param("service", service).param("startPos", "1").param("pageSize", "1")
							.param("sortName", "").param("sortDir", "").param("searchText", "o1faultdev").param("token", token())));
					// The search text narrows the list to the one inserted display, so the total
					// is exactly the two inserted faults while the page holds one.
					assertTrue(xml, xml.contains("<code>0</code>") && xml.contains("<totalCount>2</totalCount>"));
				}
			} finally {
				st.execute("DELETE FROM mi_alarm_info_fault WHERE fault_id IN (8901, 8902)");
				st.execute("DELETE FROM mi_dms_info_device WHERE device_id = 'O1-F1'");
			}
		}
	}

	/** A page of a display's remote jobs reports the number of all its ready jobs, not of the page's rows. */
	@Test
	public void remoteJobPageReportsTheTotalCount() throws Exception {
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, CommonConfig.get("wsrm.username"), CommonConfig.get("wsrm.password"));
				Statement st = con.createStatement()) {
			st.execute("INSERT INTO mi_dms_info_job (job_id, job_name) VALUES (8911, 'o1 j1'), (8912, 'o1 j2')");
			// Both jobs are mapped to the id O1-J1. No display row is inserted for it; only the
			// mapping is needed here.
			st.execute("INSERT INTO mi_dms_map_job_device (job_id, device_id) VALUES (8911, 'O1-J1'), (8912, 'O1-J1')");
			try {
				String xml = xml(call(get("/openapi/open").param("service", "DeviceService.getRemoteJobList").param("deviceId", "O1-J1")
						.param("startPos", "1").param("pageSize", "1").param("token", token())));
				// Two mapped jobs and a page of one: the total must be 2, not the page's 1 row.
				assertTrue(xml, xml.contains("<code>0</code>") && xml.contains("<totalCount>2</totalCount>"));
			} finally {
				st.execute("DELETE FROM mi_dms_map_job_device WHERE job_id IN (8911, 8912)");
				st.execute("DELETE FROM mi_dms_info_job WHERE job_id IN (8911, 8912)");
			}
		}
	}

	/** Modifying a playlist whose content is already stored (content ids are not numbers) saves it. */
	@Test
	public void playlistWithStoredContentIsModified() throws Exception {
		String playlistId;
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, CommonConfig.get("wsrm.username"), CommonConfig.get("wsrm.password"));
				Statement st = con.createStatement()) {
			st.execute("INSERT INTO mi_cms_info_content (content_id, content_name, media_type, device_type, is_deleted) VALUES ('O1-C2', 'o1 clip2', 'IMAGE', 'iPLAYER', 'N')");
			st.execute("INSERT INTO mi_cms_info_content_version (content_id, version_id, is_active, total_size) VALUES ('O1-C2', 1, 'Y', 100)");
			String token = token();
			String playlist = "<Playlist><playlist_name>o1 mod</playlist_name><share_flag>1</share_flag><arr_content_list><PlaylistContent>"
					+ "<content_id>O1-C2</content_id><content_duration>10</content_duration><content_order>1</content_order></PlaylistContent></arr_content_list></Playlist>";
			String xml = xml(call(post("/openapi/open").param("service", "PremiumPlaylistService.addPlaylist").param("playlist", playlist)
					.param("deviceType", "iPLAYER").param("token", token)));
			assertTrue(xml, xml.contains(">true<"));
			// The new playlist's id is not in the add answer, so it is read back by its unique
			// test name.
			ResultSet rs = st.executeQuery("SELECT playlist_id FROM mi_cms_info_playlist WHERE playlist_name = 'o1 mod'");
			assertTrue(rs.next());
			playlistId = rs.getString(1);
		}
		// The modify request carries the stored id, version 1 and a new name, and keeps the same
		// non-numeric content id.
		String playlist = "<Playlist><playlist_id>" + playlistId + "</playlist_id><version_id>1</version_id><playlist_name>o1 mod2</playlist_name><share_flag>1</share_flag>"
				+ "<arr_content_list><PlaylistContent><content_id>O1-C2</content_id><content_duration>10</content_duration><content_order>1</content_order></PlaylistContent></arr_content_list></Playlist>";
		String xml = xml(call(post("/openapi/open").param("service", "PremiumPlaylistService.modifyPlaylist").param("playlist", playlist)
				.param("deviceType", "iPLAYER").param("token", token())));
		assertTrue(xml, xml.contains("<code>0</code>") && xml.contains(">true<"));
	}

	/** An upload request that fails in handling (here it is not multipart) is answered with an error. */
	@Test
	public void failedUploadRequestGetsAnError() throws Exception {
		String xml = xml(call(post("/openapi/open").param("service", "CommonContentService.uploadContent").param("groupId", "1").param("token", token())));
		// The null check comes first because an answer without "xmldoc" yields null from xml().
		assertTrue(xml, xml != null && xml.contains("<code>E201</code>"));
	}

	/** With content approval on, an upload by a user without the approval right waits for approval. */
	@Test
	public void uploadOfUserWithoutApprovalRightIsUnapproved() throws Exception {
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, CommonConfig.get("wsrm.username"), CommonConfig.get("wsrm.password"));
				Statement st = con.createStatement()) {
			// INSERT ... SELECT copies the administrator's stored password value, so the
			// administrator's password signs in as o1up on the token request below.
			st.execute("INSERT INTO mi_user_info_user (user_id, password, user_name, root_group_id, is_approved, password_change_date) "
					+ "SELECT 'o1up', password, 'o1 up', 0, 'Y', CURRENT_TIMESTAMP FROM mi_user_info_user WHERE user_id = '" + TestServer.ADMIN_ID + "'");
			st.execute("INSERT INTO mi_user_map_group_user (user_id, group_id) VALUES ('o1up', 0)");
			st.execute("INSERT INTO mi_user_map_role_user (user_id, role_id) VALUES ('o1up', 5)");
			// A content group owned by o1up, whose id 8921 is sent as groupId with the upload.
			st.execute("INSERT INTO mi_cms_info_content_group (group_id, group_name, creator_id, organization_id) VALUES (8921, 'default', 'o1up', 0)");
			// Approval is switched on for organization 0 and switched off again first in finally.
			st.execute("UPDATE mi_system_info_setup SET contents_approval_enable = TRUE WHERE organization_id = 0");
			try {
				// The upload writes under this folder, so it must exist before the request.
				new File(CommonConfig.get("CONTENTS_HOME"), "contents_home").mkdirs();
				String token = XStreamFromXmlUtil.getAuthToken(xml(call(get("/openapi/auth?cmd=getAuthToken&id=o1up&pw={pw}", TestServer.ADMIN_PASSWORD))));
				String xml = xml(call(upload("o1up.png", ContentRest.png(0xff0000, 64)).param("groupId", "8921").param("token", token)));
				// The new content is found by its creator, so the query needs no content id from
				// the answer.
				ResultSet rs = st.executeQuery("SELECT approval_status FROM mi_cms_info_content WHERE creator_id = 'o1up'");
				assertTrue(xml, rs.next() && "UNAPPROVED".equals(rs.getString(1)));
			} finally {
				// Cleanup deletes uploaded files on disk by file id before their rows go, then the
				// rows that refer to content before the content rows, then the group, the user's
				// mappings and the user.
				st.execute("UPDATE mi_system_info_setup SET contents_approval_enable = FALSE WHERE organization_id = 0");
				ResultSet rs = st.executeQuery("SELECT file_id FROM mi_cms_info_file WHERE creator_id = 'o1up'");
				while (rs.next()) {
					FileUtils.deleteQuietly(new File(new File(CommonConfig.get("CONTENTS_HOME"), "contents_home"), rs.getString(1)));
					FileUtils.deleteQuietly(new File(CommonConfig.get("THUMBNAIL_HOME"), rs.getString(1)));
				}
				String contents = "(SELECT content_id FROM mi_cms_info_content WHERE creator_id = 'o1up')";
				for (String table : new String[] {"mi_cms_map_content_approver", "mi_cms_map_version_file", "mi_cms_map_group_content", "mi_cms_info_content_version"}) {
					st.execute("DELETE FROM " + table + " WHERE content_id IN " + contents);
				}
				st.execute("DELETE FROM mi_cms_info_content WHERE creator_id = 'o1up'");
				st.execute("DELETE FROM mi_cms_info_file WHERE creator_id = 'o1up'");
				st.execute("DELETE FROM mi_cms_info_content_group WHERE group_id = 8921");
				st.execute("DELETE FROM mi_user_map_role_user WHERE user_id = 'o1up'");
				st.execute("DELETE FROM mi_user_map_group_user WHERE user_id = 'o1up'");
				st.execute("DELETE FROM mi_user_info_user WHERE user_id = 'o1up'");
			}
		}
	}

	/** An upload without the file part is refused, not reported as uploaded. */
	@Test
	public void uploadWithoutFileIsRefused() throws Exception {
		// A valid multipart body whose only part is the groupId field, so the file part is absent.
		String body = "--o1\r\nContent-Disposition: form-data; name=\"groupId\"\r\n\r\n1\r\n--o1--\r\n";
		String xml = xml(call(post("/openapi/open").contentType("multipart/form-data; boundary=o1").content(body)
				.param("service", "CommonContentService.uploadContent").param("token", token())));
		assertTrue(xml, xml.contains("<code>E004</code>"));
	}

	/** An upload without a group id, or of a file of no known type, is refused, not reported as uploaded. */
	@Test
	public void uploadWithoutGroupOrOfUnknownTypeIsRefused() throws Exception {
		File home = new File(CommonConfig.get("CONTENTS_HOME"), "contents_home");
		home.mkdirs();
		// The upload has no groupId parameter, and E004 is the code expected for a missing
		// parameter.
		String xml = xml(call(upload("o1nogroup.png", ContentRest.png(0xff00, 64)).param("token", token())));
		assertTrue(xml, xml.contains("<code>E004</code>"));
		try {
			xml = xml(call(upload("o1unknown.xyz", new byte[] {1, 2}).param("groupId", "0").param("token", token())));
			// The assertion only requires that the answer is not success; it does not name which
			// error code comes back.
			assertTrue(xml, !xml.contains("<code>0</code>"));
		} finally {
			// The upload may leave a folder holding the file even when refused, so every folder
			// that holds it is removed.
			for (File folder : home.listFiles()) {
				if (new File(folder, "o1unknown.xyz").exists()) {
					FileUtils.deleteQuietly(folder);
				}
			}
			try (Connection con = DriverManager.getConnection(TestDatabase.URL, CommonConfig.get("wsrm.username"), CommonConfig.get("wsrm.password"));
					Statement st = con.createStatement()) {
				// The content name is assumed to be the file name without its extension.
				String contents = "(SELECT content_id FROM mi_cms_info_content WHERE content_name = 'o1unknown')";
				for (String table : new String[] {"mi_cms_map_version_file", "mi_cms_map_group_content", "mi_cms_info_content_version"}) {
					st.execute("DELETE FROM " + table + " WHERE content_id IN " + contents);
				}
				st.execute("DELETE FROM mi_cms_info_content WHERE content_name = 'o1unknown'");
				st.execute("DELETE FROM mi_cms_info_file WHERE file_name = 'o1unknown.xyz'");
			}
		}
	}

	/** A display approved through the OpenAPI gets an FTP account that no password written in the code opens. */
	@Test
	public void approvedDisplayFtpAccountTakesNoFixedPassword() throws Exception {
		// Licensing is turned on for the approval and off again in finally, whatever happens in
		// between.
		DeviceRest.licence(true);
		try {
			DeviceRest.addDevice("aa-bb-cc-00-00-43", "SPLAYER");
			String device = "<NADevice><deviceId>aa-bb-cc-00-00-43</deviceId><deviceName>o1 ftp</deviceName><device_type>SPLAYER</device_type>"
					+ "<groupId>" + DeviceRest.orgGroup("O1FTP") + "</groupId><location>hall</location></NADevice>";
			String xml = xml(call(post("/openapi/open").param("service", "DeviceApproveService.approveDevice").param("approveInfo", device)
					.param("userId", TestServer.ADMIN_ID).param("token", token())));
			assertTrue(xml, xml.contains("device_approval_success"));
			FTPClient ftp = new FTPClient();
			// Connects to the FTP server on the local host at the port from the configuration.
			ftp.connect("127.0.0.1", Integer.parseInt(CommonConfig.get("download.server.ftp.port")));
			try {
				// The login with a fixed password must fail for the approved display's account.
				assertFalse(ftp.login("aa-bb-cc-00-00-43", "MagicInfo"));
			} finally {
				// Disconnects even when the assertion fails, so no FTP session stays open.
				ftp.disconnect();
			}
		} finally {
			DeviceRest.licence(false);
		}
	}

	/** An approval that fails in the device manager (here no display has the id) is answered with an error, not as done. */
	@Test
	public void failedApprovalGetsAnError() throws Exception {
		DeviceRest.licence(true);
		try {
			// No display with this id is added before the approval, which makes the device manager
			// fail.
			String device = "<NADevice><deviceId>aa-bb-cc-00-00-44</deviceId><deviceName>o1 none</deviceName><device_type>SPLAYER</device_type>"
					+ "<location>hall</location></NADevice>";
			String xml = xml(call(post("/openapi/open").param("service", "DeviceApproveService.approveDevice").param("approveInfo", device)
					.param("userId", TestServer.ADMIN_ID).param("token", token())));
			assertTrue(xml, xml.contains("<code>D014</code>"));
		} finally {
			DeviceRest.licence(false);
		}
	}
}
