package com.samsung.common.db.mybatis;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.utils.StrUtils;

import java.io.Reader;
import java.util.Properties;

import org.apache.ibatis.exceptions.PersistenceException;
import org.apache.ibatis.io.Resources;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;

/**
 * Holds the one MyBatis SqlSessionFactory of the server. It is built on first use from the classpath
 * file mybatis-config.xml, which reads the JDBC settings wsrm.driver, wsrm.url, wsrm.username and
 * wsrm.password of the configuration as ${...} properties. A failed build is tried again on the next call.
 */
public class SqlSessionFactoryManager {
	private static final String CONFIG_RESOURCE = "mybatis-config.xml";
	private static final String[] DB_KEYS = {"wsrm.driver", "wsrm.url", "wsrm.username", "wsrm.password"};
	private static final SqlSessionFactoryManager instance = new SqlSessionFactoryManager();

	/**
	 * volatile, so the double-checked build hands other threads a fully built factory and never a
	 * partly built one.
	 */
	private volatile SqlSessionFactory sqlSessionFactory;

	private SqlSessionFactoryManager() {
	}

	public static SqlSessionFactoryManager getInstance() {
		return instance;
	}

	public SqlSessionFactory getSqlSessionFactory() {
		if (sqlSessionFactory == null) {
			synchronized (this) {
				if (sqlSessionFactory == null) {
					sqlSessionFactory = build();
				}
			}
		}
		return sqlSessionFactory;
	}

	private SqlSessionFactory build() {
		try (Reader reader = Resources.getResourceAsReader(CONFIG_RESOURCE)) {
			Properties properties = new Properties();
			for (String key : DB_KEYS) {
				// Properties.setProperty refuses a null value, so every key is given a string.
				properties.setProperty(key, StrUtils.nvl(CommonConfig.get(key)));
			}
			// These properties fill the ${...} placeholders in the XML, and they take precedence
			// over properties the file declares itself.
			return new SqlSessionFactoryBuilder().build(reader, properties);
		} catch (Exception e) {
			// Wrapped unchecked so callers need no throws clause; the field stays null and the
			// next call builds again.
			throw new PersistenceException("Can't build the SqlSessionFactory from " + CONFIG_RESOURCE, e);
		}
	}
}
