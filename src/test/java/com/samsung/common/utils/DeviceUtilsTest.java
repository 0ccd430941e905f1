package com.samsung.common.utils;

import static org.junit.Assert.assertEquals;

import com.samsung.common.TestServer;
import org.junit.BeforeClass;
import org.junit.Test;

/** The player type a device group shows, from its priority and group type. */
public class DeviceUtilsTest {

	@BeforeClass
	public static void server() throws Exception {
		TestServer.mvc();
	}

	@Test
	public void priorities20And50GiveTheirOwnPlayerForAnSPlayerGroup() {
		assertEquals("S3PLAYER", DeviceUtils.getDeviceType(20L, "SPLAYER"));
		assertEquals("S4PLAYER", DeviceUtils.getDeviceType(50L, "SPLAYER"));
	}
}
