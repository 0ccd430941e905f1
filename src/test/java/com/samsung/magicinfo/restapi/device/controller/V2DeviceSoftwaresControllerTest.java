/*
 * Takes one firmware package through registration, listing, a reserved deployment to a device,
 * filtering of that deployment by download status, and cancellation. Ids are read back from the
 * software and reservation tables, and each later request is built from them, so the steps depend
 * on running in this order. Download statuses are written with raw SQL rather than by a device.
 */
package com.samsung.magicinfo.restapi.device.controller;

import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.DEVICES;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.ok;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.perform;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.performJson;
import static com.samsung.magicinfo.restapi.device.controller.DeviceRest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

/** A firmware package is registered (its version read from info.txt), reserved for a device tomorrow and cancelled. */
public class V2DeviceSoftwaresControllerTest {
	private static final String ID = "28-00-00-00-00-01";
	private static final String SOFTWARE = DEVICES + "/software";

	/**
	 * Builds a zip in memory with three entries, info.txt holding the version string plus two
	 * other files. The bytes are taken only after try-with-resources closes the stream, because
	 * closing writes the zip's central directory, and the archive is incomplete without it.
	 */
	private static byte[] firmware(String version) throws Exception {
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(zip)) {
			for (String[] entry : new String[][] {{"info.txt", version}, {"image.bin", "firmware"}, {"readme.txt", "notes"}}) {
				out.putNextEntry(new ZipEntry(entry[0]));
				out.write(entry[1].getBytes(StandardCharsets.UTF_8));
				out.closeEntry();
			}
		}
		return zip.toByteArray();
	}

	@Test
	public void firmwareIsRegisteredReservedAndCancelled() throws Exception {
		DeviceRest.licence(true);
		try {
			DeviceRest.addApprovedDevice(ID, "SPLAYER", DeviceRest.orgGroup("DEVORG28"));

			// The package goes as the multipart file part, with device type, name and software
			// type as request parameters.
			JsonNode registered = ok(perform(multipart(SOFTWARE + "/registered-software")
					.file(new MockMultipartFile("file", "fw28.zip", "application/zip", firmware("T-KTM2LAKUC-2230.1")))
					.param("deviceType", "SPLAYER").param("softwareName", "FW28").param("softwareType", "firmware")));
			assertEquals(registered.toString(), "FW28", registered.path("items").path("softwareName").asText());
			String softwareId = value("SELECT software_id FROM mi_dms_info_software WHERE software_name = 'FW28'");
			// The stored version must equal the text of info.txt, so registration has to read it
			// from inside the archive.
			assertEquals("T-KTM2LAKUC-2230.1", value("SELECT software_version FROM mi_dms_info_software WHERE software_id = " + softwareId));
			assertEquals("done", value("SELECT status FROM mi_dms_info_software WHERE software_id = " + softwareId));

			JsonNode list = ok(perform(get(SOFTWARE + "/registered-software").param("startIndex", "1").param("pageSize", "20")
					.param("softwareType", "APPLICATION")));
			assertTrue(list.toString(), list.path("items").toString().contains("FW28"));

			// rsvDate is epoch milliseconds sent as a string: now plus 86,400,000 ms, which is 24
			// hours, so the reservation lies a day ahead. The device is named in deviceIds with
			// appliedType DEVICE.
			ok(performJson(post(SOFTWARE + "/registered-deploy-popup"), "{\"softwareId\":\"" + softwareId
					+ "\",\"rsvDate\":\"" + (System.currentTimeMillis() + 86400000L) + "\",\"deployAppliedVer\":\"VERSION_ALL\",\"appliedType\":\"DEVICE\",\"deviceIds\":[\"" + ID + "\"]}"));
			// The reservation id is found through the software id and must map to this device.
			String reservation = value("SELECT software_rsv_id FROM mi_dms_info_reservation_software WHERE software_id = " + softwareId);
			assertEquals(ID, value("SELECT device_id FROM mi_dms_map_reservation_software_device WHERE software_rsv_id = " + reservation));

			JsonNode reserved = ok(perform(get(SOFTWARE + "/reserved-software").param("startIndex", "1").param("pageSize", "20")
					.param("softwareType", "APPLICATION")));
			assertTrue(reserved.toString(), reserved.path("items").toString().contains("FW28"));

			// the devices of the deployment filtered by their download status
			DeviceRest.sql("UPDATE mi_dms_map_reservation_software_device SET download_status = 'upgrade_fail' WHERE software_rsv_id = " + reservation);
			// The status parameter is upper case while the stored value is lower case, yet the
			// device must be found under UPGRADE_FAIL and not under DOWNLOADING.
			JsonNode failed = ok(perform(get(SOFTWARE + "/reserved-software/" + reservation).param("status", "UPGRADE_FAIL")
					.param("startIndex", "1").param("pageSize", "20")));
			assertTrue(failed.toString(), failed.path("items").path("reservedDevices").toString().contains(ID));
			JsonNode downloading = ok(perform(get(SOFTWARE + "/reserved-software/" + reservation).param("status", "DOWNLOADING")
					.param("startIndex", "1").param("pageSize", "20")));
			assertFalse(downloading.toString(), downloading.path("items").path("reservedDevices").toString().contains(ID));
			// The row is set back to reserved before the cancel, so the cancel runs on a
			// reservation not marked as failed.
			DeviceRest.sql("UPDATE mi_dms_map_reservation_software_device SET download_status = 'reserved' WHERE software_rsv_id = " + reservation);

			ok(perform(delete(SOFTWARE + "/" + reservation + "/cancel-software-deploy")));
			// the reservation is marked cancelled (type 3)
			assertEquals("3", value("SELECT type FROM mi_dms_info_reservation_software WHERE software_rsv_id = " + reservation));
		} finally {
			DeviceRest.licence(false);
		}
	}
}
