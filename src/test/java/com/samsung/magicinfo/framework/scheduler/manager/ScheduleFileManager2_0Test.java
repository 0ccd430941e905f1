/*
 * Saves programs built with TestPrograms through ScheduleInfoDAO.addNewVersionProgram, has
 * ScheduleFileManager2_0.createProgram write the schedule file, and parses that file back with the
 * schedule_2_0 XMLBeans ProgramDocument. The first test checks that the file is valid against its
 * schema and where the content item and the panel-off item end up. The second checks that the
 * pixel box of a custom-layout frame is written as percentages of the program resolution.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.common.TestDatabase;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramFile;
import com.samsung.magicinfo.schemas.schedule_2_0.ProgramDocument;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The schedule file of a program for a first-generation player (schema schedule_2_0): the frame carries its
 * content items, the panel-off items go to the program's panel-off list, and the file is valid.
 */
public class ScheduleFileManager2_0Test {

	@BeforeClass
	public static void database() throws Exception {
		TestDatabase.prepare();
	}

	@Test
	public void frameItemsAndPanelOffTimesAreWrittenToAValidFile() throws Exception {
		ProgramEntity program = TestPrograms.program("Lobby", "SPLAYER", 1.0f);
		// Item "00" starts at 08:00:00 with duration 3600 and gets a content id; it is the one
		// expected in the frame.
		TestPrograms.item(program, "00", "08:00:00", 3600).setContent_id("CONTENT-1");
		program.getChannelList().get(0).getFrameList().get(0).getScheduleList().get(0).setContent_type("IMAGE");
		// Item "01" gets no content id; the assertions expect it on the panel-off list with
		// duration 600 and weekdays mon,tue, not in the frame.
		TestPrograms.item(program, "01", "23:00:00", 600).setWeekdays("mon,tue");
		assertTrue(new ScheduleInfoDAO().addNewVersionProgram(program, "session-1", "127.0.0.1"));

		// createProgram loads the program by its id, so the save above must have succeeded first.
		ProgramFile file = new ScheduleFileManager2_0().createProgram(program.getProgram_id());

		ProgramDocument document = ProgramDocument.Factory.parse(file.getProgramFile());
		assertTrue(document.validate());
		ProgramDocument.Program written = document.getProgram();
		assertEquals("Lobby", written.getProgramName());
		ProgramDocument.Program.Screen.Frame frame = written.getScreenArray(0).getFrameArray(0);
		// Exactly one frame schedule is expected, so the panel-off item must not also appear in
		// the frame.
		assertEquals(1, frame.getFrameScheduleArray().length);
		assertEquals("CONTENT-1", frame.getFrameScheduleArray(0).getContent().getContentId());
		assertEquals(3600, frame.getFrameScheduleArray(0).getDuration());
		assertEquals(1, written.getPanelOffScheduleArray().length);
		assertEquals(600, written.getPanelOffScheduleArray(0).getDuration());
		assertEquals("mon,tue", written.getPanelOffScheduleArray(0).getWeekday());
	}

	@Test
	public void customLayoutFrameWithoutDefaultContentIsWrittenInPercent() throws Exception {
		ProgramEntity program = TestPrograms.program("Hall", "SPLAYER", 1.0f);
		// The resolution is the base of the percentages: 480/1920 = 25, 270/1080 = 25, 960/1920 =
		// 50 and 540/1080 = 50.
		program.setResolution("1920*1080");
		FrameEntity frame = program.getChannelList().get(0).getFrameList().get(0);
		frame.setLine_data("CustomLayout");
		frame.setX(480);
		frame.setY(270);
		frame.setWidth(960);
		frame.setHeight(540);
		assertTrue(new ScheduleInfoDAO().addNewVersionProgram(program, "session-2", "127.0.0.1"));

		ProgramDocument.Program.Screen.Frame written = ProgramDocument.Factory.parse(
				new ScheduleFileManager2_0().createProgram(program.getProgram_id()).getProgramFile()).getProgram().getScreenArray(0).getFrameArray(0);
		// The written values are floating point, hence the 0.001 tolerance.
		assertEquals(25, written.getX(), 0.001);
		assertEquals(25, written.getY(), 0.001);
		assertEquals(50, written.getWidth(), 0.001);
		assertEquals(50, written.getHeight(), 0.001);
	}
}
