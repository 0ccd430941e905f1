/*
 * Writes an LDAP-linked user row straight into the database over JDBC, then calls checkSameIdExist
 * with a new local id twice: once with that row's LDAP full id and once with a different full id,
 * expecting a different code for each.
 */
package com.samsung.magicinfo.service.user;

import static org.junit.Assert.assertEquals;

import com.samsung.common.TestDatabase;
import com.samsung.common.TestServer;
import com.samsung.common.config.CommonConfig;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import org.junit.Test;

/** The duplicate check when a user is added: a local id and an LDAP full id. */
public class UserGroupTreeServiceTest {

	@Test
	public void anLdapIdOfAnotherAccountIsTakenEvenUnderANewLocalId() throws Exception {
		// The test server is started before the direct database access; only its side effects are
		// used here.
		TestServer.mvc();
		String ldapFullId = "cn=ldap53,ou=Sales,dc=example,dc=com";
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, CommonConfig.get("wsrm.username"), CommonConfig.get("wsrm.password"));
				Statement st = con.createStatement()) {
			// The row's local id differs from the id being checked, so only its ldap_info full id
			// can match.
			st.executeUpdate("INSERT INTO mi_user_info_user (user_id, ldap_info, ldap_user_id) VALUES ('ldap53', '" + ldapFullId + "', 'ldap53')");
			try {
				assertEquals(16, new UserGroupTreeService().checkSameIdExist("ldap53new", ldapFullId));
				assertEquals(15, new UserGroupTreeService().checkSameIdExist("ldap53new", "cn=ldap53new,ou=Sales,dc=example,dc=com"));
			} finally {
				// Deleted in finally so the inserted row does not stay behind when an assertion
				// fails.
				st.executeUpdate("DELETE FROM mi_user_info_user WHERE user_id = 'ldap53'");
			}
		}
	}
}
