package com.samsung.common.utils.page;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A list asked for with its own size leaves the configured size for the next caller. */
public class ListInfoTest {

	@Test
	public void aCallersSizeStaysWithThatCaller() {
		int configured = ListInfo.getListInfo("list").getPageSize();
		assertEquals(configured + 7, ListInfo.getListInfo("list", configured + 7).getPageSize());
		assertEquals(configured + 8, ListInfo.getCmsListInfo("list", configured + 8).getPageSize());
		assertEquals(configured, ListInfo.getListInfo("list").getPageSize());
	}
}
