/*
 * Starts the test server and registers an approved device. It writes a schedule file named after
 * the program under SCHEDULE_HOME and sends a deploy message for that program through
 * ScheduleMessageProducer. It then polls the device's reverse channel until a download appears,
 * and the download must carry the program id and the file's contents.
 */
package com.samsung.magicinfo.msgqueue.producer;

import static org.junit.Assert.assertTrue;

import com.samsung.common.TestServer;
import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.msgqueue.monitor.BrokerMonitorImpl;
import com.samsung.magicinfo.protocol.DeviceMessages;
import com.samsung.magicinfo.protocol.http.client.WSReverseClientServlet;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Content schedule deploys go through the message queue: a deploy message sent to the broker that starts with
 * the web application is taken by the schedule consumer, whose deploy service hands the schedule file to the
 * device at its next poll.
 */
public class ScheduleMessageProducerTest {
	private static final String DEVICE_ID = "aa-bb-cc-00-00-40";
	/**
	 * The reverse servlet the device polls; it is shared by setup and the test.
	 */
	private static WSReverseClientServlet reverse;

	@BeforeClass
	public static void start() throws Exception {
		TestServer.mvc();
		reverse = DeviceMessages.reverseServlet();
		Device device = new Device();
		device.setDevice_id(DEVICE_ID);
		device.setDevice_name("lobby");
		device.setDevice_type("SPLAYER");
		device.setDevice_model_name("DM40E");
		device.setIp_address("127.0.0.1");
		device.setPort(7001L);
		device.setIs_approved(true);
		DeviceInfoImpl.getInstance().addDevice(device);
		// The file's text is what the test looks for later in the download body.
		Path schedule = Paths.get(CommonConfig.get("SCHEDULE_HOME"), "PROGRAM-40.sch");
		Files.createDirectories(schedule.getParent());
		Files.write(schedule, "<Program/>".getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void deployMessageQueuesTheScheduleDownloadForTheDevice() throws Exception {
		// The test stops here if the broker is not up, before sending anything.
		assertTrue("the embedded broker answers", BrokerMonitorImpl.getInstance().isAlive());
		Thread thread = Thread.currentThread();
		// The original loader is restored in finally, so other tests on this thread keep theirs.
		ClassLoader original = thread.getContextClassLoader();
		thread.setContextClassLoader(DeviceMessages.webappClassLoader());
		try {
			ScheduleMessageProducer.getInstance().send(DEVICE_ID, "PROGRAM-40", 1L);
		} finally {
			thread.setContextClassLoader(original);
		}
		// Delivery goes through the broker and the consumer, so the device is polled every 200 ms
		// for up to 10 seconds.
		long deadline = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < deadline) {
			MockHttpServletResponse download = DeviceMessages.poll(reverse, DEVICE_ID);
			// An empty body means nothing is queued for the device yet.
			if (!download.getContentAsString().isEmpty()) {
				assertTrue(download.getContentType(), download.getContentType().startsWith("multipart/related"));
				assertTrue(download.getContentAsString(), download.getContentAsString().contains("<srm:CONTENT_ID>PROGRAM-40</srm:CONTENT_ID>"));
				assertTrue("the schedule file travels with it", download.getContentAsString().contains("<Program/>"));
				return;
			}
			Thread.sleep(200);
		}
		// Reached only when no poll within 10 seconds returned a download.
		throw new AssertionError("no schedule download for " + DEVICE_ID);
	}
}
