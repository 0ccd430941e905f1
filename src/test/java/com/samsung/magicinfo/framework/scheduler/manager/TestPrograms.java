/*
 * Builds test programs for the scheduler tests. program() gives a program with one channel holding
 * one full-screen frame whose schedule list can grow. item() appends a schedule item to that frame
 * and returns it for further setup. The program and frame ids are fresh UUIDs, so each call gives
 * rows that don't collide with earlier runs.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/** Test support: a program with one channel and one full-screen frame, and items for that frame. */
final class TestPrograms {
	/**
	 * Static helpers only, so the class is never instantiated.
	 */
	private TestPrograms() {
	}

	/**
	 * Builds a version 1 LFD program with one screen that is neither default nor deleted, for the
	 * given device type and version.
	 */
	static ProgramEntity program(String name, String deviceType, float deviceTypeVersion) {
		ProgramEntity program = new ProgramEntity();
		program.setProgram_id(UUID.randomUUID().toString());
		program.setProgram_name(name);
		program.setVersion(1L);
		program.setDevice_type(deviceType);
		program.setDevice_type_version(deviceTypeVersion);
		program.setProgram_type("LFD");
		program.setIs_default("N");
		program.setDeleted("N");
		program.setScreen_count(1L);
		program.setSynchronization("0");
		program.setResume("0");
		// The deploy time is the text "null" rather than a Java null; a test that reserves sets a
		// real time over it.
		program.setDeploy_time("null");
		program.setUser_id("admin");
		ChannelEntity channel = new ChannelEntity();
		// Channel and frame both carry the program's id and channel 1, which item() also uses, so
		// every part points at the same program.
		channel.setProgram_id(program.getProgram_id());
		channel.setChannel_no(1);
		FrameEntity frame = new FrameEntity();
		frame.setProgram_id(program.getProgram_id());
		frame.setChannel_no(1);
		frame.setFrame_id(UUID.randomUUID().toString());
		frame.setFrame_name("Frame 0");
		frame.setIs_main_frame("Y");
		frame.setWidth(100);
		frame.setHeight(100);
		frame.setVersion(1L);
		// A mutable list, because item() adds to it after the frame has been wrapped in immutable
		// single-item lists.
		frame.setScheduleList(new ArrayList<ContentsScheduleEntity>());
		channel.setFrameList(Collections.singletonList(frame));
		program.setChannelList(Collections.singletonList(channel));
		return program;
	}

	/** Adds an item of the schedule type ("00" content, "01" panel off ...) to the program's frame. */
	static ContentsScheduleEntity item(ProgramEntity program, String scheduleType, String startTime, int duration) {
		ContentsScheduleEntity item = new ContentsScheduleEntity();
		item.setProgram_id(program.getProgram_id());
		item.setChannel_no(1);
		item.setSchedule_id(UUID.randomUUID().toString());
		item.setSchedule_type(scheduleType);
		// Fixed dates covering all of 2026, with a daily repeat.
		item.setStart_date("2026-01-01");
		item.setStop_date("2026-12-31");
		item.setStart_time(startTime);
		item.setDuration(duration);
		item.setRepeat_type("daily");
		item.setIs_streaming("N");
		// The item goes into the first frame of the first channel, the only ones program() makes.
		program.getChannelList().get(0).getFrameList().get(0).getScheduleList().add(item);
		return item;
	}
}
