/*
 * Runs the multi-factor login flow end to end against the test server for one freshly created
 * user. A first password-only login hands out an authenticator secret, a login with a time-based
 * code from that secret is accepted, and later logins without a code are refused. The test then
 * enrols a stored device with an app code and signs in with counter-based codes derived from the
 * device key. Finally it checks that wrong device codes lock out the right one. MFA is switched on
 * by a direct database update and off again in finally, so the setting does not leak into other
 * tests.
 */
package com.samsung.magicinfo.restapi.auth.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.common.TestDatabase;
import com.samsung.common.TestServer;
import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.restapi.user.controller.UsersRest;
import com.eatthepath.otp.HmacOneTimePasswordGenerator;
import com.warrenstrange.googleauth.GoogleAuthenticator;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;

/** With MFA on, a user sets up an authenticator app at the first login and then needs its codes, or a device he trusts. */
public class MfaLoginTest {

	/**
	 * Writes the flag straight into the setup row of organization 0; the boolean concatenates as
	 * the SQL literal true or false.
	 */
	private static void setMfa(boolean enabled) throws Exception {
		try (Connection con = DriverManager.getConnection(TestDatabase.URL, CommonConfig.get("wsrm.username"),
				CommonConfig.get("wsrm.password")); Statement st = con.createStatement()) {
			st.executeUpdate("UPDATE mi_system_info_setup SET mfa_enable = " + enabled + " WHERE organization_id = 0");
		}
	}

	/**
	 * Posts the fixed user's credentials to the v2 login endpoint; a null code leaves the totp
	 * field out of the JSON entirely, so the server sees a password-only login.
	 */
	private static MockHttpServletResponse login(String totp) throws Exception {
		return TestServer.mvc().perform(post("/restapi/v2.0/auth").contentType(MediaType.APPLICATION_JSON)
				.content("{\"username\":\"user2\",\"password\":\"User2026!x\"" + (totp == null ? "" : ",\"totp\":\"" + totp + "\"") + "}"))
				.andReturn().getResponse();
	}

	/**
	 * Same login request, but arbitrary extra JSON fields follow the password, which the
	 * totp-with-device and hotp variants need.
	 */
	private static MockHttpServletResponse call(String otpFields) throws Exception {
		return TestServer.mvc().perform(post("/restapi/v2.0/auth").contentType(MediaType.APPLICATION_JSON)
				.content("{\"username\":\"user2\",\"password\":\"User2026!x\"," + otpFields + "}")).andReturn().getResponse();
	}

	private static JsonNode json(MockHttpServletResponse response) throws Exception {
		return new ObjectMapper().readTree(response.getContentAsString());
	}

	@Test
	public void firstLoginSetsUpTheAppAndLaterLoginsNeedItsCode() throws Exception {
		long organizationId = UsersRest.organization("Org2", "org2admin");
		// The user's group is the first sub-group of the new organization, so the organization
		// must already have at least one.
		long groupId = UsersRest.get("/restapi/v2.0/ums/users/groups/" + organizationId + "/sub-groups").path("items").get(0)
				.path("groupId").asLong();
		UsersRest.post("/restapi/v2.0/ums/users", "{\"userInfo\":{\"userId\":\"user2\",\"password\":\"User2026!x\","
				+ "\"userName\":\"User Two\",\"email\":\"user2@example.com\",\"team\":\"\",\"jobPosition\":\"\",\"phoneNum\":\"\","
				+ "\"mobileNum\":\"\"},\"roleName\":\"Content Manager\",\"groupId\":" + groupId + ",\"organizationName\":\"Org2\"}");
		setMfa(true);
		try {
			// A password-only login by a user who has not set up the app must give 401 with error
			// code 401011 and the secret to enrol.
			MockHttpServletResponse setup = login(null);
			assertEquals(401, setup.getStatus());
			assertEquals("401011", json(setup).path("errorCode").asText());
			String secret = json(setup).path("errorDetails").path("otpAuthInfo").path("secretKey").asText();
			GoogleAuthenticator authenticator = new GoogleAuthenticator();

			// getTotpPassword returns an int, so %06d restores leading zeros; a code of 42 becomes
			// "000042", as a six-digit check needs.
			MockHttpServletResponse confirmed = login(String.format("%06d", authenticator.getTotpPassword(secret)));
			assertEquals(confirmed.getContentAsString(), 200, confirmed.getStatus());
			assertTrue(json(confirmed).path("token").asText().length() > 0);

			// Once enrolled, a password-only login fails with a different error code, 401010.
			assertEquals("401010", json(login(null)).path("errorCode").asText());
			assertEquals(200, login(String.format("%06d", authenticator.getTotpPassword(secret))).getStatus());

			// a trusted (stored) device: enrolled with a code of the app, then it alone signs in
			JsonNode device = json(call("\"totp\":\"" + String.format("%06d", authenticator.getTotpPassword(secret)) + "\",\"userAuthDevice\":{"
					+ "\"authEnable\":true,\"browserName\":\"test\",\"browserVersion\":\"1\",\"osName\":\"linux\",\"osVersion\":\"6\"}"))
					.path("errorDetails").path("otpAuthInfo");
			// The device key text, taken as US-ASCII bytes, is the HMAC key and the device id is
			// the counter, so the same device yields the same code on every call here.
			Key key = new SecretKeySpec(device.path("deviceKey").asText().getBytes(StandardCharsets.US_ASCII), "RAW");
			String hotp = String.format("%06d", new HmacOneTimePasswordGenerator().generateOneTimePassword(key,
					device.path("deviceId").asLong()));
			// The same device code is expected to pass on this call and again on the next one.
			assertEquals(200, call("\"hotp\":\"" + hotp + "\"").getStatus());
			MockHttpServletResponse stored = call("\"hotp\":\"" + hotp + "\"");
			assertEquals(stored.getContentAsString(), 200, stored.getStatus());

			// the administrator's own user id with this user's device id deletes nothing
			UsersRest.call(delete("/restapi/v2.0/auth/devices/" + TestServer.ADMIN_ID + "/" + device.path("deviceId").asLong()), null);
			assertEquals(200, call("\"hotp\":\"" + hotp + "\"").getStatus());

			// wrong device codes are counted: after five of them even the right code is refused for a while
			for (int i = 1; i <= 5; i++) {
				// Adds i to the right code modulo one million, giving five codes that all differ
				// from it and stay six digits; 999998 plus 2 wraps to 000000.
				call("\"hotp\":\"" + String.format("%06d", (Integer.parseInt(hotp) + i) % 1000000) + "\"");
			}
			assertEquals(401, call("\"hotp\":\"" + hotp + "\"").getStatus());
		} finally {
			// Turns MFA off even when an assertion failed, so later tests log in without codes.
			setMfa(false);
		}
	}
}
