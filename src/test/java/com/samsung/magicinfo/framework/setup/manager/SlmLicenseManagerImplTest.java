/*
 * Tests SlmLicenseManagerImpl and SlmLicenseDao on the prepared database. The first test runs a
 * full activation that the licence server refuses and checks that nothing is stored. The second
 * inserts a licence, reloads the config flags, then removes it and reloads again. The third checks
 * that an organization's share of a product is stored only while a licence of that product exists.
 * Each test that adds a licence deletes it in a finally block and, where flags were loaded,
 * reloads them, so the tests share no state.
 */
package com.samsung.magicinfo.framework.setup.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.samsung.common.TestDatabase;
import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.framework.setup.dao.SlmLicenseDao;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseOrgEntity;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;

/** The licence server (its stand-in) refuses every key, and the licence flags follow the stored licences. */
public class SlmLicenseManagerImplTest {

	/**
	 * The first part of the key matches the product code used below.
	 */
	private static final String KEY = "01015A-TEST00-TEST00-0000";

	@BeforeClass
	public static void database() throws Exception {
		TestDatabase.prepare();
	}

	@Test
	public void activationIsRefusedAndNothingIsRegistered() throws Exception {
		SlmLicenseManager manager = SlmLicenseManagerImpl.getInstance();
		// Each step of activation must fail: key check, request and activation.
		assertNotEquals(SlmLicenseManager.SLM_SUCCESS, manager.licenseKeyVerify(KEY));
		int rtn = manager.activationRequest(KEY, manager.getHWUniqueKey(), "company", "division", "address", "phone", "a@b.c");
		assertNotEquals(SlmLicenseManager.SLM_SUCCESS, rtn);
		assertNotEquals(SlmLicenseManager.SLM_SUCCESS, manager.activationActive(KEY, "not-an-activation-key"));
		assertTrue(manager.getAllSlmLicense().isEmpty());
		// With no stored licence, reloading sets the LFD flag to "false".
		manager.SlmlicenseLoadingConfig();
		assertEquals("false", CommonConfig.get("BOOL_REG_LIC_LFD"));
	}

	@Test
	public void flagsFollowTheStoredLicences() throws Exception {
		SlmLicenseManager manager = SlmLicenseManagerImpl.getInstance();
		SlmLicenseDao dao = new SlmLicenseDao();
		SlmLicenseEntity license = new SlmLicenseEntity();
		license.setLicense_key(KEY);
		license.setProduct_code("01015A");
		license.setLicense_type("11");
		license.setMax_clients(10L);
		// The end date is one day ahead, so the licence counts as current when the flags are
		// loaded.
		license.setEnd_date(new Timestamp(System.currentTimeMillis() + 86400000L));
		dao.addSlmLicenseInfo(license);
		try {
			manager.SlmlicenseLoadingConfig();
			assertEquals("true", CommonConfig.get("BOOL_REG_LIC_LFD"));
			assertEquals("true", CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
			assertEquals("false", CommonConfig.get("BOOL_REG_LIC_LITE"));
			assertEquals("false", CommonConfig.get("RMS_MODE"));
			// The count for the product is the licence's max_clients of 10.
			assertEquals(10, manager.getLicenseCountByProductCode("01015A"));
		} finally {
			// Removing the licence and reloading restores the flags for later tests, which the
			// check after the block confirms.
			dao.deleteLicenseInfo(KEY);
			manager.SlmlicenseLoadingConfig();
		}
		assertEquals("false", CommonConfig.get("BOOL_REG_LIC_LFD"));
	}

	@Test
	public void organizationShareMustFitTheLicences() throws Exception {
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			// An organization group the share can point at, removed again in the finally block
			// below.
			st.execute("INSERT INTO mi_user_info_group (group_id, p_group_id, group_depth, group_name, root_group_id) VALUES (9901, 0, 1, 'LICORG', 9901)");
		}
		SlmLicenseDao dao = new SlmLicenseDao();
		SlmLicenseOrgEntity share = new SlmLicenseOrgEntity();
		share.setProduct_code("01015A");
		share.setOrganization_id(9901L);
		share.setAssigned(true);
		share.setMax_license_count(3L);
		try {
			shareFitsTheLicences(dao, share);
		} finally {
			try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
				st.execute("DELETE FROM mi_user_info_group WHERE group_id = 9901");
			}
		}
	}

	private void shareFitsTheLicences(SlmLicenseDao dao, SlmLicenseOrgEntity share) throws Exception {
		try {
			dao.editLicenseInfoAssignedToOrganization(Collections.singletonList(share));
			// Reaching this line means a share was stored with no licence behind it.
			fail("a share without licences was stored");
		} catch (RuntimeException expected) {
			// The refused edit leaves the organization's stored max count at -1.
			assertEquals(-1L, dao.getLicenseInfoAssignedToOrganizationWithOrgName("LICORG").get(0).getMax_license_count().longValue());
		}
		SlmLicenseEntity license = new SlmLicenseEntity();
		license.setLicense_key(KEY);
		license.setProduct_code("01015A");
		license.setLicense_type("11");
		license.setMax_clients(10L);
		// One licence of 10 clients for the product, enough for a share of 3.
		dao.addSlmLicenseInfo(license);
		try {
			assertTrue(dao.editLicenseInfoAssignedToOrganization(Collections.singletonList(share)));
			assertEquals(3L, dao.getLicenseInfoAssignedToOrganizationWithOrgName("LICORG").get(0).getMax_license_count().longValue());
		} finally {
			// Unassigning the share before deleting the licence leaves no share behind.
			share.setAssigned(false);
			dao.editLicenseInfoAssignedToOrganization(Collections.singletonList(share));
			dao.deleteLicenseInfo(KEY);
		}
	}
}
