package com.samsung.magicinfo.protocol.file;

import static org.junit.Assert.fail;

import com.samsung.common.TestServer;
import java.util.UUID;
import org.apache.ibatis.exceptions.PersistenceException;
import org.junit.BeforeClass;
import org.junit.Test;

/** The streaming content registered from its address. */
public class UrlFilesToDownloadTest {

	@BeforeClass
	public static void start() throws Exception {
		TestServer.mvc();
	}

	/** A registration that the database refuses (here the name is longer than a content name may be) is not passed over as done. */
	@Test
	public void refusedRegistrationIsReported() throws Exception {
		StringBuilder name = new StringBuilder();
		for (int i = 0; i < 501; i++) {
			name.append('n');
		}
		try {
			UrlFilesToDownload.getInstance().getUrlFiles(TestServer.ADMIN_ID, 0, UUID.randomUUID().toString(), name.toString(), "rtsp://localhost/live", "");
			fail("the refused registration was not reported");
		} catch (PersistenceException e) {
			// reported
		}
	}
}
