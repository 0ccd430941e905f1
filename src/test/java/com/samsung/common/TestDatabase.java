package com.samsung.common;

import com.samsung.common.config.CommonConfig;
import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import org.springframework.core.io.FileSystemResource;
import org.springframework.jdbc.datasource.init.ScriptUtils;

/**
 * Test support: a fresh PostgreSQL database displayserver_test made from the schema and data files
 * that ship with the server (sql/tables, then sql/data), once per test run. The server's settings
 * (target/home/conf) are used, with wsrm.url pointed at that database. With -Dtest.flushCache=true (the
 * build sets it) the Redis cache is emptied too.
 */
public final class TestDatabase {
	/**
	 * Database name from -Dtest.db, default displayserver_test; it goes unquoted into DROP and
	 * CREATE, so it must be a plain identifier.
	 */
	private static final String NAME = System.getProperty("test.db", "displayserver_test");
	public static final String URL = "jdbc:postgresql://127.0.0.1:5432/" + NAME;
	/**
	 * Read and written only inside the synchronized prepare, so the drop and rebuild run once per
	 * JVM.
	 */
	private static boolean prepared;

	private TestDatabase() {
	}

	public static synchronized void prepare() throws Exception {
		if (prepared) {
			return;
		}
		// Points the server setting at the test database first, so later readers of wsrm.url
		// connect there.
		CommonConfig.set("wsrm.url", URL);
		String user = CommonConfig.get("wsrm.username");
		String password = CommonConfig.get("wsrm.password");
		// Connects to the postgres database, since PostgreSQL cannot drop a database while
		// connected to it.
		try (Connection admin = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", user, password);
				Statement st = admin.createStatement()) {
			// WITH (FORCE) ends other sessions still open on the database.
			st.execute("DROP DATABASE IF EXISTS " + NAME + " WITH (FORCE)");
			st.execute("CREATE DATABASE " + NAME);
		}
		File sql = new File(TestDatabase.class.getResource("/sql").toURI());
		try (Connection con = DriverManager.getConnection(URL, user, password)) {
			// Tables before data, so inserts find their tables.
			for (String folder : new String[] {"tables", "data"}) {
				// Only .sql files; a missing folder gives null and is skipped.
				File[] files = new File(sql, folder).listFiles((dir, name) -> name.endsWith(".sql"));
				if (files == null) {
					continue;
				}
				// Sorted by file name so scripts run in a fixed order, and later files can rely on
				// earlier ones.
				Arrays.sort(files);
				for (File file : files) {
					ScriptUtils.executeSqlScript(con, new FileSystemResource(file));
				}
			}
		}
		if (Boolean.getBoolean("test.flushCache")) {
			// the cache (Redis) may still hold rows of an earlier database
			try (Socket redis = new Socket("127.0.0.1", 6379)) {
				redis.getOutputStream().write("FLUSHALL\r\n".getBytes(StandardCharsets.US_ASCII));
				// Waits for the first reply byte, so FLUSHALL has finished before tests start.
				redis.getInputStream().read();
			}
		}
		// Set only after every step succeeds; a failure leaves it false, and the next call
		// rebuilds from the drop.
		prepared = true;
	}
}
