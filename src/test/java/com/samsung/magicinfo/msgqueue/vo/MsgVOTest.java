package com.samsung.magicinfo.msgqueue.vo;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The description of a content-polling message, as the logs print it. */
public class MsgVOTest {

	@Test
	public void messageWithoutFileListsIsDescribed() {
		MsgVO msg = new MsgVO();
		msg.setType("MSG_FTP_SCHEDULED");
		msg.setContentId("C-FTP");
		assertTrue(msg.toString().contains("contentId          : C-FTP"));
	}
}
