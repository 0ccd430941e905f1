package com.samsung.magicinfo.protocol.util;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.protocol.DeviceMessages;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManager;
import com.samsung.magicinfo.restapi.device.controller.DeviceRest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.TriggerBuilder;
import org.quartz.impl.JobExecutionContextImpl;
import org.quartz.spi.OperableTrigger;
import org.quartz.spi.TriggerFiredBundle;

/**
 * Test support for the background jobs: the server as it runs them (contexts, device channel, the web application's
 * files), a job run once with the context the scheduler hands it, and approved devices to work on.
 */
public final class JobRun {
	/**
	 * All test devices share this one device group. It is created by the first device and deleted
	 * in cleanUp.
	 */
	private static final long GROUP = 4401;
	/**
	 * These are the devices made so far, so cleanUp can drop what the cache holds of them.
	 */
	private static final List<String> DEVICES = new ArrayList<>();

	private JobRun() {
	}

	static void server() throws Exception {
		DeviceRest.server();
		// the message queue configuration and descriptors are files of the web application
		Thread.currentThread().setContextClassLoader(DeviceMessages.webappClassLoader());
		// the scheduler would start the registered jobs in the background of the tests
		ScheduleManager.getSchedulerInstance().standby();
	}

	/** Removes what the tests made (rows, the test devices and what the cache holds of them) and starts the scheduler again. */
	static void cleanUp(String... statements) throws Exception {
		// The caller's statements run first, since some of them name the test devices removed
		// below.
		DeviceRest.sql(statements);
		for (String deviceId : DEVICES) {
			DeviceRest.forgetCached(deviceId);
		}
		// The prefix 'aa-00-00-00-' matches every device id the tests use.
		DeviceRest.sql("DELETE FROM mi_dms_info_error_warning WHERE device_id LIKE 'aa-00-00-00-%'",
				"DELETE FROM mi_dms_info_client_fault WHERE device_id LIKE 'aa-00-00-00-%'", "DELETE FROM mi_dms_info_group WHERE group_id = " + GROUP);
		DeviceRest.deleteDevices("aa-00-00-00-");
		// This undoes the standby of server().
		ScheduleManager.getSchedulerInstance().start();
	}

	/** Runs the job as Quartz fires it: its job key and trigger, the previous run a day ago. */
	public static void run(Job job, String name, String group) throws Exception {
		// The job's key is the name and group the job is registered under.
		JobDetail detail = JobBuilder.newJob(job.getClass()).withIdentity(name, group).build();
		OperableTrigger trigger = (OperableTrigger) TriggerBuilder.newTrigger().withIdentity(name, group).forJob(detail).build();
		Date now = new Date();
		// The bundle is not recovering. Fire time and scheduled time are both now, the previous
		// fire 86400000 ms (24 h) back, and there is no next fire.
		job.execute(new JobExecutionContextImpl(ScheduleManager.getSchedulerInstance(),
				new TriggerFiredBundle(detail, trigger, null, false, now, now, new Date(now.getTime() - 86400000L), null), job));
	}

	/** An approved player of the ROOT organization in a device group of its own, last seen minutesAgo minutes ago. */
	static Device device(String deviceId, int minutesAgo) throws Exception {
		// The id is recorded before the inserts, so cleanUp still handles it if an insert fails.
		DEVICES.add(deviceId);
		DeviceRest.forgetCached(deviceId);
		// The group is inserted only when it is absent, so later devices reuse it instead of
		// failing on its key.
		DeviceRest.sql("INSERT INTO mi_dms_info_group (group_id, p_group_id, group_depth, group_name, organization_id) SELECT " + GROUP
				+ ", 0, 1, 'Jobs', 0 WHERE NOT EXISTS (SELECT 1 FROM mi_dms_info_group WHERE group_id = " + GROUP + ")",
				"INSERT INTO mi_dms_info_device (device_id, device_name, device_type, device_type_version, device_model_name, device_model_code,"
						+ " is_approved, organization, port, monitoring_interval, last_connection_time) VALUES ('" + deviceId + "', 'player "
						+ deviceId + "', 'iPLAYER', 1, 'QM55', '7', TRUE, 'ROOT', 7001, 1, CURRENT_TIMESTAMP - INTERVAL '" + minutesAgo + " minutes')",
				"INSERT INTO mi_dms_map_group_device (group_id, device_id) VALUES (" + GROUP + ", '" + deviceId + "')");
		// The device is read back through the manager, as the jobs see it.
		return DeviceInfoImpl.getInstance().getDevice(deviceId);
	}
}
