/*
 * Runs as a Quartz job for one program, whose id is the name in the job key, and deploys that
 * program's reserved schedule when its saved version differs from the active one. One-time
 * reservations are cleared in the database first and deployed only if that update succeeds.
 * Repeating reservations keep their settings and are deployed with the deploy time set to null.
 * Every exception is logged and swallowed, so none reaches Quartz.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;

import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class ReservedScheduleJob implements Job {
	private static Logger logger = LoggingManagerV2.getLogger(ReservedScheduleJob.class);

	@Override
	public void execute(JobExecutionContext jobexecutioncontext)
			throws JobExecutionException {
		try {
			String programId = jobexecutioncontext.getJobDetail().getKey().getName();

			ScheduleInfoDAO dao = new ScheduleInfoDAO();

			long defaultVersion = dao.getProgramVersion(programId);
			long currentVersion = dao.getActiveProgramVersion(programId);

			// deploy only when the saved version differs from the active one
			if (defaultVersion != currentVersion) {
				ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
				ProgramEntity programEntity = scheduleInfo.getProgram(programId);

				boolean ret;

				// A null repeat type or a missing program throws NullPointerException here, and
				// the final catch logs it.
				if (programEntity.getReservation_repeat_type().equals("once")) {
					// Blanking every reservation field before saving leaves the stored program
					// with no reservation once this one-time run has deployed it.
					programEntity.setDeploy_time("");
					programEntity.setReservation_repeat_type("");
					programEntity.setReservation_start_date("");
					programEntity.setReservation_end_date("");
					programEntity.setReservation_weekly("");
					programEntity.setReservation_monthly("");

					ret = dao.updateReservedSchedule(programEntity);
					if (ret) {
						logger.warn("[ReservedScheduleJob][" + programId + "] deploy to reserved schedule! ");
						scheduleInfo.reserveSchedule(programEntity);
					}

				} else {
					// Repeating reservations keep their dates and pattern; only the deploy time on
					// this entity is cleared before deploying, and it is not saved here.
					programEntity.setDeploy_time(null);
					logger.warn("[ReservedScheduleJob][" + programId + "] deploy to reserved schedule! ");
					scheduleInfo.reserveSchedule(programEntity);
				}

			}

		} catch (ConfigException e) {
			logger.error(e);
		} catch (SQLException e) {
			logger.error(e);
		} catch (IOException e) {
			logger.error(e);
		} catch (ParseException e) {
			logger.error(e);
		} catch (Exception e) {
			logger.error(e);
		}
	}
}
