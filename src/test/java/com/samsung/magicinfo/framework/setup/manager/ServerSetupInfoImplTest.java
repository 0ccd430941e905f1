/*
 * Rebuilds the name of the reference schema file the daily validation reads and loads it from the
 * validation folder under UPLOAD_HOME. It compares that schema with one read from the freshly
 * prepared database, and an empty difference map passes.
 */
package com.samsung.magicinfo.framework.setup.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.samsung.common.TestDatabase;
import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.framework.setup.entity.MiTable;
import java.io.File;
import java.util.Collections;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

/** Daily job: the reference schema that ships with the server describes the tables a fresh install creates. */
public class ServerSetupInfoImplTest {

	@BeforeClass
	public static void database() throws Exception {
		TestDatabase.prepare();
	}

	@Test
	public void shippedBaseSchemaMatchesAFreshDatabase() throws Exception {
		ServerSetupInfo setup = ServerSetupInfoImpl.getInstance();
		// the file DailyJob.checkDbValidation reads
		String name = "base_schema_" + CommonConfig.get("wsrm.dbVendor") + "_" + CommonConfig.get("openAPI.Version").split("\\.")[0] + ".json";
		List<MiTable> base = setup.readTableSchema(CommonConfig.get("UPLOAD_HOME") + File.separator + "validation", name);
		// A null result means the file is missing, and the message shows which name was looked
		// for.
		assertNotNull(name, base);
		// An empty map means no table differs between the shipped schema and the live one.
		assertEquals(Collections.emptyMap(), setup.compareTableSchema(base, setup.createTableSchema()));
	}
}
