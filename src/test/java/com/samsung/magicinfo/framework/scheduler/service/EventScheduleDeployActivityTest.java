/*
 * Passes EventScheduleDeployActivity.response a WSResultSet whose attributes report RESULT FAIL
 * for one device, and expects SoftwareDownloadFailedException.
 */
package com.samsung.magicinfo.framework.scheduler.service;

import com.samsung.magicinfo.protocol.exception.SoftwareDownloadFailedException;
import com.samsung.magicinfo.protocol.rmql.ws.WSResultSet;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** The device's answer to an event schedule download. */
public class EventScheduleDeployActivityTest {

	@Test(expected = SoftwareDownloadFailedException.class)
	public void failedDownloadIsReportedAsFailed() throws Exception {
		Map<String, Object> attributes = new HashMap<>();
		attributes.put("DEVICE_ID", "00-11-22-33-44-55");
		attributes.put("RESULT", "FAIL");
		// The first map stays empty; only the attributes map carries the device id and the result.
		new EventScheduleDeployActivity().response(new WSResultSet(new HashMap<>(), attributes));
	}
}
