/*
 * Makes a default program for a device group, then saves a program for the same group. It checks
 * that the group moves from the default to the new program and that the group's device is mapped
 * to it. It then checks that a reserve deploys version 1 and that emptying the program's groups
 * hands the group back to the default.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.common.TestDatabase;
import com.samsung.common.TestServer;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleAdminDao;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.protocol.DeviceMessages;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Publishing: a device group shows one program; a program published to it takes the group from the group's
 * default program, is deployed to the group's devices, and when it leaves the group the default comes back.
 */
public class SchedulePublishingTest {
	/**
	 * Group and device ids kept apart from those of the other scheduler tests.
	 */
	private static final long GROUP = 1801;
	private static final String DEVICE = "aa-bb-cc-00-18-01";

	@BeforeClass
	public static void deviceGroupWithDevice() throws Exception {
		// Starts the test server; the group, its device and their mapping are then inserted
		// straight into its database.
		TestServer.mvc();
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			st.execute("INSERT INTO mi_dms_info_group (group_id, p_group_id, group_depth, group_name) VALUES (" + GROUP + ", 0, 1, 'Lobby')");
			st.execute("INSERT INTO mi_dms_info_device (device_id, device_name, device_type, device_model_name, is_approved) "
					+ "VALUES ('" + DEVICE + "', 'lobby-1', 'iPLAYER', 'QM55', TRUE)");
			st.execute("INSERT INTO mi_dms_map_group_device (group_id, device_id) VALUES (" + GROUP + ", '" + DEVICE + "')");
		}
	}

	@Test
	public void programTakesTheGroupFromItsDefaultAndGivesItBack() throws Exception {
		// deploys go through the message queue (the server's broker), whose configuration is a file of the web application
		Thread.currentThread().setContextClassLoader(DeviceMessages.webappClassLoader());
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		ScheduleInfoDAO dao = new ScheduleInfoDAO();
		// The default program owns the group first, which the next assertion confirms.
		String defaultProgramId = scheduleInfo.createDefaultProgram("Lobby", String.valueOf(GROUP), "admin");
		assertEquals(String.valueOf(GROUP), scheduleInfo.getDeviceGroupIdsAndName(defaultProgramId).get("device_group_ids"));

		ProgramEntity program = TestPrograms.program("Lobby program", "iPLAYER", 1.0f);
		program.setDevice_group_ids(String.valueOf(GROUP));
		assertTrue(dao.addNewVersionProgram(program, "session-3", "127.0.0.1"));
		assertEquals(String.valueOf(GROUP), scheduleInfo.getDeviceGroupIdsAndName(program.getProgram_id()).get("device_group_ids"));
		// After the save the default program holds no group, since a group shows one program.
		assertEquals("", scheduleInfo.getDeviceGroupIdsAndName(defaultProgramId).get("device_group_ids"));
		assertEquals(Collections.singletonList(DEVICE), scheduleInfo.getDevicesMappedInProgram(program.getProgram_id()));

		// Deploying the new program goes through the message queue, which needs the class loader
		// set above.
		assertTrue(scheduleInfo.reserveSchedule(scheduleInfo.getProgram(program.getProgram_id())));
		assertEquals(1L, dao.getActiveProgramVersion(program.getProgram_id()));

		// An empty group list takes the program off every group, so the default takes the group
		// back.
		assertTrue(new ScheduleAdminDao().updateDeviceGroup("", program.getProgram_id(), "admin", "127.0.0.1"));
		assertEquals("", scheduleInfo.getDeviceGroupIdsAndName(program.getProgram_id()).get("device_group_ids"));
		assertEquals(String.valueOf(GROUP), scheduleInfo.getDeviceGroupIdsAndName(defaultProgramId).get("device_group_ids"));
	}
}
