/*
 * Starts the server once for the class and registers two devices, each with an FTP account using
 * the same password, of which only one is approved. It also writes a ten-byte content file under
 * CONTENTS_HOME. One test logs the approved device in and downloads the file from a restart
 * offset. The other expects both the unapproved device and a wrong password to be refused. JUnit
 * builds a new instance for each test, so each test gets a fresh client, and that client is
 * disconnected after the test.
 */
package com.samsung.magicinfo.protocol.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.common.TestServer;
import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.ftpserver.usermanager.DbUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Approved devices fetch content files from the FTP server that starts with the web application. */
public class DeviceFtpServerTest {
	private static final String PASSWORD = "device-secret-20";
	private final FTPClient ftp = new FTPClient();

	@BeforeClass
	public static void start() throws Exception {
		TestServer.mvc();
		for (String deviceId : new String[] {"aa-bb-cc-00-00-20", "aa-bb-cc-00-00-21"}) {
			Device device = new Device();
			device.setDevice_id(deviceId);
			device.setDevice_name(deviceId);
			device.setDevice_type("SPLAYER");
			device.setDevice_model_name("DM40E");
			// Only the id ending in 20 is approved. The other account has the same password, so
			// its refusal can only come from its approval state.
			device.setIs_approved(deviceId.endsWith("20"));
			DeviceInfoImpl.getInstance().addDevice(device);
			BaseUser account = new BaseUser();
			account.setName(deviceId);
			account.setPassword(PASSWORD);
			new DbUserManagerFactory().createUserManager().save(account);
		}
		// The file is written under CONTENTS_HOME, and the download asks for
		// /contents_home/FILE-20/clip.mp4, so the test expects the FTP root to be CONTENTS_HOME.
		Path file = Paths.get(CommonConfig.get("CONTENTS_HOME"), "contents_home", "FILE-20", "clip.mp4");
		Files.createDirectories(file.getParent());
		Files.write(file, "0123456789".getBytes(StandardCharsets.UTF_8));
	}

	@After
	public void close() throws Exception {
		// The check is needed because a test whose connect failed leaves nothing to disconnect.
		if (ftp.isConnected()) {
			ftp.disconnect();
		}
	}

	@Test
	public void approvedDeviceLogsInAndDownloads() throws Exception {
		ftp.connect("127.0.0.1", Integer.parseInt(CommonConfig.get("download.server.ftp.port")));
		assertTrue(ftp.getReplyString(), ftp.login("aa-bb-cc-00-00-20", PASSWORD));
		// 211 is the FTP reply code for a system status answer, so this checks that STAT works
		// after login.
		assertEquals(ftp.getReplyString(), 211, ftp.stat());
		// Passive mode and binary type must be set before the transfer starts; binary type keeps
		// the bytes exactly as written.
		ftp.enterLocalPassiveMode();
		ftp.setFileType(FTP.BINARY_FILE_TYPE);
		// The restart offset applies to the next transfer only: skipping 4 bytes of "0123456789"
		// leaves "456789".
		ftp.setRestartOffset(4);
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		assertTrue(ftp.retrieveFile("/contents_home/FILE-20/clip.mp4", content));
		assertEquals("456789", content.toString("UTF-8"));
	}

	@Test
	public void unapprovedDeviceAndWrongPasswordAreRefused() throws Exception {
		ftp.connect("127.0.0.1", Integer.parseInt(CommonConfig.get("download.server.ftp.port")));
		// Both logins run on one control connection; the second is tried after the first has been
		// refused.
		assertFalse(ftp.login("aa-bb-cc-00-00-21", PASSWORD));
		assertFalse(ftp.login("aa-bb-cc-00-00-20", "not-the-password"));
	}
}
