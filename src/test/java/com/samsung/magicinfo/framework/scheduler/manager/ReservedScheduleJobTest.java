/*
 * Saves a program with a one-time reservation, registers it with Quartz through reserveSchedule
 * and checks the cron expression built from its deploy time. It then fires the job at once and
 * polls until the reservation is cleared from the stored program.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.common.TestDatabase;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManager;
import java.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.TriggerKey;

/**
 * A reserved deploy becomes a Quartz cron job of the program (as the start-up restore does for every reserved
 * program); when it fires for a one-time reservation, the reservation is cleared so it does not fire again.
 */
public class ReservedScheduleJobTest {

	@BeforeClass
	public static void database() throws Exception {
		TestDatabase.prepare();
	}

	@Test
	public void oneTimeReservationIsScheduledAndClearedWhenItFires() throws Exception {
		ProgramEntity program = TestPrograms.program("Night", "iPLAYER", 1.0f);
		program.setDeploy_time("09:30");
		program.setReservation_repeat_type("once");
		// The reservation window runs from today to tomorrow, so it is current whenever the test
		// runs.
		program.setReservation_start_date(LocalDate.now().toString());
		program.setReservation_end_date(LocalDate.now().plusDays(1).toString());
		assertTrue(new ScheduleInfoDAO().addNewVersionProgram(program, "session-2", "127.0.0.1"));
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		assertTrue(scheduleInfo.getReserveSchedule().stream().anyMatch(p -> p.getProgram_id().equals(program.getProgram_id())));

		// The program is reloaded from storage, so the reservation fields as saved are what
		// reaches the scheduler.
		scheduleInfo.reserveSchedule(scheduleInfo.getProgram(program.getProgram_id()));
		Scheduler scheduler = ScheduleManager.getSchedulerInstance();
		CronTrigger trigger = (CronTrigger) scheduler.getTrigger(TriggerKey.triggerKey(program.getProgram_id(), "ScheduleJobGroup"));
		// Quartz fields are seconds, minutes, hours, day, month, weekday, so a deploy time of
		// 09:30 gives "0 30 09 * * ?".
		assertEquals("0 30 09 * * ?", trigger.getCronExpression());

		// Fires the job now instead of waiting for 09:30.
		scheduler.triggerJob(JobKey.jobKey(program.getProgram_id(), "ScheduleJobGroup"));
		// The job runs on a Quartz thread, so the test polls every 100 ms for up to 10 seconds
		// until the repeat type reads as empty.
		long deadline = System.currentTimeMillis() + 10000;
		while (!"".equals(scheduleInfo.getProgram(program.getProgram_id()).getReservation_repeat_type())
				&& System.currentTimeMillis() < deadline) {
			Thread.sleep(100);
		}
		// If the deadline passes first, these checks fail instead of the loop hanging.
		assertEquals("", scheduleInfo.getProgram(program.getProgram_id()).getDeploy_time());
		assertFalse(scheduleInfo.getReserveSchedule().stream().anyMatch(p -> p.getProgram_id().equals(program.getProgram_id())));
	}
}
