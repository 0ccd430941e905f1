/*
 * Runs LicenseLoadingServlet init twice on a prepared database. It then checks two licence flags
 * in CommonConfig and counts how many registered hardware keys equal this machine's key.
 */
package com.samsung.magicinfo.protocol.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.samsung.common.TestDatabase;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.utils.HWUniqueKey;
import com.samsung.magicinfo.protocol.security.SlmLicenseHWCheck;
import org.junit.Test;
import org.springframework.mock.web.MockServletConfig;

/** Start-up: the licence flags are loaded from the stored licences and the server's hardware key is registered once. */
public class LicenseLoadingServletTest {

	@Test
	public void startUpLoadsTheFlagsAndRegistersTheHardwareKey() throws Exception {
		TestDatabase.prepare();
		// The flag is blanked first, so the "false" asserted below can only have been written by
		// init.
		CommonConfig.set("BOOL_REG_LIC_LFD", "");
		new LicenseLoadingServlet().init(new MockServletConfig());
		// The second start-up exists only for the count below: a key registered once must not be
		// added again.
		new LicenseLoadingServlet().init(new MockServletConfig());
		assertEquals("false", CommonConfig.get("BOOL_REG_LIC_LFD"));
		assertEquals("true", CommonConfig.get("BOOL_REG_LIC_DATALINK"));
		String key = HWUniqueKey.makeHWUniqueKey();
		assertNotNull(key);
		int found = 0;
		// Scans every registered key by index; a count of 2 would mean the second init registered
		// the key again.
		for (int i = 0; i < SlmLicenseHWCheck.getInstance().size(); i++) {
			if (key.equals(SlmLicenseHWCheck.getInstance().getKey(i))) {
				found++;
			}
		}
		assertEquals(1, found);
	}
}
