/*
 * Builds a top device group 880000 with 1500 child groups, puts one approved device on the top
 * group and one on the last child, and pages the setup list of the top group. The total must be 2,
 * and the two pages must hold DSS-01 and then DSS-02, one row each. The rows are inserted before
 * the DAO calls and deleted afterwards over plain JDBC with fixed postgres credentials.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import static org.junit.Assert.assertEquals;

import com.samsung.common.TestDatabase;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;

/** The device setup list, as paged for a group with more sub-groups than one query takes. */
public class DeviceSystemSetupConfDaoTest {

	@BeforeClass
	public static void database() throws Exception {
		TestDatabase.prepare();
	}

	@Test
	public void pageOverMoreThan1500GroupsHoldsAtMostThePageSize() throws Exception {
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
			st.execute("INSERT INTO mi_dms_info_group (group_id, p_group_id, group_depth, group_name) VALUES (880000, 0, 1, 'DSS-TOP')");
			// n runs from 1 to 1500, which gives child ids 880001 to 881500 at depth 2, named
			// DSS-1 to DSS-1500.
			st.execute("INSERT INTO mi_dms_info_group (group_id, p_group_id, group_depth, group_name) SELECT 880000 + n, 880000, 2, 'DSS-' || n FROM generate_series(1, 1500) n");
			st.execute("INSERT INTO mi_dms_info_device (device_id, device_name, is_approved) VALUES ('DSS-01', 'DSS-01', TRUE), ('DSS-02', 'DSS-02', TRUE)");
			// DSS-02 sits on 881500, the very last child, so it is listed only if the search
			// covers every sub-group and not just the first ones.
			st.execute("INSERT INTO mi_dms_map_group_device (group_id, device_id) VALUES (880000, 'DSS-01'), (881500, 'DSS-02')");
		}
		try {
			SelectCondition condition = new SelectCondition();
			condition.setGroup_id(880000L);
			condition.setUser_id("admin");
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("condition", condition);
			// The two calls differ only in their first argument, and each is expected to return
			// one row.
			PagedListInfo first = new DeviceSystemSetupConfDao().getDeviceSystemSetupConfList(1, 1, map);
			PagedListInfo second = new DeviceSystemSetupConfDao().getDeviceSystemSetupConfList(2, 1, map);
			// The total counts both devices, although each page holds only one of them.
			assertEquals(2, first.getTotalRowCount());
			assertEquals(1, first.getPagedResultList().size());
			assertEquals("DSS-01", ((DeviceSystemSetupConf) first.getPagedResultList().get(0)).getDevice_id());
			assertEquals(1, second.getPagedResultList().size());
			assertEquals("DSS-02", ((DeviceSystemSetupConf) second.getPagedResultList().get(0)).getDevice_id());
		} finally {
			try (Connection con = DriverManager.getConnection(TestDatabase.URL, "postgres", "postgres"); Statement st = con.createStatement()) {
				st.execute("DELETE FROM mi_dms_map_group_device WHERE device_id IN ('DSS-01', 'DSS-02')");
				st.execute("DELETE FROM mi_dms_info_device WHERE device_id IN ('DSS-01', 'DSS-02')");
				// The range 880000 to 881500 covers the top group and all 1500 children; the map
				// and device rows are removed before the groups.
				st.execute("DELETE FROM mi_dms_info_group WHERE group_id BETWEEN 880000 AND 881500");
			}
		}
	}
}
