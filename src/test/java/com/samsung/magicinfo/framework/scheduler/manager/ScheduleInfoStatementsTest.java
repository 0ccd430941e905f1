/*
 * Sets up a device group with one device and one content item. It then saves a program for that
 * group and reads it back as a keepalive would, with the group's name joined in. It checks the
 * content download rows of the device for that program. A second test checks the frame and
 * existence lookups for a program made from basic information.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.samsung.common.TestDatabase;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.DownloadContentEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The content schedule statements the display jobs and the OpenAPI reach: the program a keepalive redeploys, the
 * download progress of a device's contents, a program made from its basic information.
 */
public class ScheduleInfoStatementsTest {
	/**
	 * Ids chosen to stay apart from rows other tests insert into the same database.
	 */
	private static final long GROUP = 1811;
	private static final String DEVICE = "aa-bb-cc-00-18-11";
	private static final String CONTENT = "c0ffee00-0000-0000-0000-000000001811";

	@BeforeClass
	public static void deviceGroupWithDeviceAndContent() throws Exception {
		TestDatabase.prepare();
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			// The group, device, mapping, content and active content version are inserted once for
			// both tests.
			st.execute("INSERT INTO mi_dms_info_group (group_id, p_group_id, group_depth, group_name) VALUES (" + GROUP + ", 0, 1, 'Hall')");
			st.execute("INSERT INTO mi_dms_info_device (device_id, device_name, device_type, is_approved) VALUES ('" + DEVICE + "', 'hall-1', 'iPLAYER', TRUE)");
			st.execute("INSERT INTO mi_dms_map_group_device (group_id, device_id) VALUES (" + GROUP + ", '" + DEVICE + "')");
			st.execute("INSERT INTO mi_cms_info_content (content_id, content_name, media_type) VALUES ('" + CONTENT + "', 'welcome.mp4', 'MOVIE')");
			// total_size 2048 on the active version is the size the download query must report.
			st.execute("INSERT INTO mi_cms_info_content_version (content_id, version_id, total_size, is_active) VALUES ('" + CONTENT + "', 1, 2048, 'Y')");
		}
	}

	@Test
	public void keepaliveFindsThePublishedProgramAndTheDeviceItsDownloads() throws Exception {
		ScheduleInfoDAO dao = new ScheduleInfoDAO();
		ProgramEntity program = TestPrograms.program("Hall program", "iPLAYER", 2.0f);
		program.setDevice_group_ids(String.valueOf(GROUP));
		// A type "00" item starting at 08:00 for one hour, pointed at the seeded content.
		ContentsScheduleEntity item = TestPrograms.item(program, "00", "08:00:00", 3600);
		item.setContent_id(CONTENT);
		item.setContent_type("MOVIE");
		assertTrue(dao.addNewVersionProgram(program, "session-1811", "127.0.0.1"));

		// The lookup joins the group name, so "Hall" comes from the group row inserted above.
		ProgramEntity found = ScheduleInfoImpl.getInstance().getProgramWithGroupIdAndNameByProgramId(program.getProgram_id());
		assertEquals(1L, found.getVersion());
		assertEquals(String.valueOf(GROUP), found.getDevice_group_ids());
		assertEquals("Hall", found.getDevice_groups());

		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			// Download progress is written straight to the table, as a device report would leave
			// it.
			st.execute("INSERT INTO mi_dms_info_download_status (device_id, content_id, active_type, program_id, progress) VALUES ('"
					+ DEVICE + "', '" + CONTENT + "', 'content', '" + program.getProgram_id() + "', '100 %')");
		}
		// The query takes its filter and its sort column and direction from this map.
		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("device_id", DEVICE);
		condition.put("program_id", program.getProgram_id());
		condition.put("sort", "content_name");
		condition.put("dir", "asc");
		// Offset 0 and a limit of 1000 return every matching row in one page.
		List<DownloadContentEntity> rows = dao.getDownloadStatusForContentSchedule(0, 1000, condition);
		assertEquals(1, rows.size());
		assertEquals("welcome.mp4", rows.get(0).getContent_name());
		assertEquals(Long.valueOf(2048), rows.get(0).getTotal_size());
		assertEquals("100 %", rows.get(0).getProgress());
		// The same condition finds no rows for event schedules, because only a content schedule
		// was saved.
		assertEquals(0, dao.getDownloadStatusForEventSchedule(0, 1000, condition).size());
	}

	@Test
	public void programMadeFromBasicInformationHasOneChannelWithAFullScreenFrame() throws Exception {
		ScheduleInfoDAO dao = new ScheduleInfoDAO();
		ProgramEntity program = TestPrograms.program("OpenAPI program", "iPLAYER", 2.0f);
		// The session id is the only extra input, with no client address.
		assertTrue(dao.addProgramWithBasicInformation(program, "session-1812"));
		assertNotNull(dao.getProgram(program.getProgram_id()));
		List<FrameEntity> frames = dao.getFrames(program.getProgram_id(), 1);
		assertEquals(1, frames.size());
		// The single frame of channel 1 carries the line data marking one full-screen frame.
		assertEquals("ZeroFrameOnly", frames.get(0).getLine_data());
		// existsProgramId returns a count, so one saved program gives 1.
		assertEquals(1L, dao.existsProgramId(program.getProgram_id()));
	}
}
