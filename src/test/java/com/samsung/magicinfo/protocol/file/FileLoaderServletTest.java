/*
 * Tests the servlets that devices use to fetch content files and post group info. The one-time
 * setup starts the shared test server and prepares the FileLoader servlet through
 * DeviceMessages.init. It also saves a user account with the device's id and password through the
 * database-backed FTP user manager, and writes a ten-byte file under CONTENTS_HOME. download()
 * builds a POST whose body is the file's path relative to the folder named by paramPathConfName
 * and whose Basic header carries the device credentials. Tests check the resumed bytes, content
 * type and length, and the 401 and 404 answers.
 */
package com.samsung.magicinfo.protocol.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.samsung.common.TestServer;
import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.protocol.DeviceMessages;
import com.samsung.magicinfo.protocol.http.ContentGroupInfoServlet;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import org.apache.ftpserver.usermanager.DbUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** A device downloads a content file over HTTP, resuming at an offset, with its device credentials. */
public class FileLoaderServletTest {
	/**
	 * The device id doubles as the account name, both in the Basic header and in the saved user.
	 */
	private static final String DEVICE_ID = "aa-bb-cc-00-00-10";
	private static final String PASSWORD = "device-secret-10";
	private static FileLoaderServlet servlet;

	@BeforeClass
	public static void start() throws Exception {
		TestServer.mvc();
		servlet = DeviceMessages.init(new FileLoaderServlet());
		BaseUser account = new BaseUser();
		account.setName(DEVICE_ID);
		account.setPassword(PASSWORD);
		// Saving the account under the device id is what lets the servlet accept these Basic
		// credentials.
		new DbUserManagerFactory().createUserManager().save(account);
		Path file = Paths.get(CommonConfig.get("CONTENTS_HOME"), "contents_home", "FILE-10", "clip.mp4");
		Files.createDirectories(file.getParent());
		// The ten digits make offsets easy to check: offset 4 leaves "456789".
		Files.write(file, "0123456789".getBytes(StandardCharsets.UTF_8));
	}

	private static MockHttpServletResponse download(String password, String offset) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/servlet/FileLoader");
		request.setParameter("paramPathConfName", "CONTENTS_HOME");
		request.setParameter("device_id", DEVICE_ID);
		request.setParameter("fileoffset", offset);
		// Basic credentials are the Base64 of "id:password", encoded as UTF-8.
		request.addHeader("Authorization", "Basic "
				+ Base64.getEncoder().encodeToString((DEVICE_ID + ":" + password).getBytes(StandardCharsets.UTF_8)));
		// The body holds only the relative path, which is resolved under CONTENTS_HOME's
		// contents_home folder.
		request.setContent("FILE-10/clip.mp4".getBytes(StandardCharsets.UTF_8));
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response;
	}

	@Test
	public void downloadResumesAtTheOffset() throws Exception {
		MockHttpServletResponse response = download(PASSWORD, "4");
		assertEquals(200, response.getStatus());
		assertEquals("456789", response.getContentAsString());
		// The split drops any ";charset=..." part, leaving only the media type derived from the
		// .mp4 file.
		assertEquals("video/mp4", response.getContentType().split(";")[0]);
	}

	/** The GET download resumed at an offset declares the length of what it sends, not of the whole file. */
	@Test
	public void getDownloadAtAnOffsetDeclaresTheRestsLength() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/servlet/GetFileLoader");
		request.setParameter("paramPathConfName", "CONTENTS_HOME");
		request.setParameter("filepath", "FILE-10/clip.mp4");
		request.setParameter("fileoffset", "4");
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The GET servlet takes the path as a parameter and is called here without credentials.
		DeviceMessages.init(new FileDownloadForGetServlet()).service(request, response);
		assertEquals(200, response.getStatus());
		assertEquals("456789", response.getContentAsString());
		// The declared length is 10 - 4 = 6 bytes, the part actually sent.
		assertEquals(6, response.getContentLength());
	}

	/** A file that is not on the disk is answered 404, not with an empty download. */
	@Test
	public void missingFileIsNotFound() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/servlet/FileLoader");
		request.setParameter("paramPathConfName", "CONTENTS_HOME");
		request.setParameter("device_id", DEVICE_ID);
		request.setParameter("fileoffset", "0");
		request.addHeader("Authorization", "Basic "
				+ Base64.getEncoder().encodeToString((DEVICE_ID + ":" + PASSWORD).getBytes(StandardCharsets.UTF_8)));
		// Same credentials and offset as a normal download, but this path was never written.
		request.setContent("FILE-10/gone.mp4".getBytes(StandardCharsets.UTF_8));
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		assertEquals(404, response.getStatus());
	}

	/** The group info is answered to anyone, but a file sent along is written only for a caller with a token. */
	@Test
	public void fileSentToTheGroupInfoWithoutATokenIsRefusedAndNotWritten() throws Exception {
		Path note = Paths.get(CommonConfig.get("CONTENTS_HOME"), "contents_home", "note.txt");
		// The file is deleted first, so the existence check below reflects only this request.
		Files.deleteIfExists(note);
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/servlet/ContentGroupInfoServlet");
		request.setContentType("multipart/form-data; boundary=b");
		request.setContent(("--b\r\nContent-Disposition: form-data; name=\"GroupID\"\r\n\r\n1\r\n--b\r\nContent-Disposition: form-data;"
				+ " name=\"note.txt\"; filename=\"note.txt\"\r\nContent-Type: text/plain\r\n\r\nhello\r\n--b--\r\n").getBytes(StandardCharsets.UTF_8));
		MockHttpServletResponse response = new MockHttpServletResponse();
		DeviceMessages.init(new ContentGroupInfoServlet()).service(request, response);
		assertEquals(401, response.getStatus());
		assertFalse(Files.exists(note));
	}

	@Test
	public void wrongDevicePasswordIsRefused() throws Exception {
		// With a wrong password the answer must be 401 with no bytes of the file.
		MockHttpServletResponse response = download("not-the-password", "0");
		assertEquals(401, response.getStatus());
		assertEquals("", response.getContentAsString());
	}
}
