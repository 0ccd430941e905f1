package com.samsung.common;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.config.RootConfig;
import com.samsung.common.config.WebConfig;
import java.net.ServerSocket;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.filter.DelegatingFilterProxy;

/**
 * Test support: the server's Spring contexts started as web.xml starts them (the root context through
 * ContextLoader, the dispatcher's context from WebConfig) over the test database, once per test run,
 * with the security filter chain in front of MockMvc.
 */
public final class TestServer {
	/** The administrator of a fresh install (sql/data). */
	public static final String ADMIN_ID = "admin";
	public static final String ADMIN_PASSWORD = "admin2026!";

	/**
	 * The context ContextLoader builds from RootConfig; bean() looks beans up here, not in the
	 * dispatcher's context.
	 */
	private static WebApplicationContext root;
	private static MockMvc mvc;
	private static String adminToken;

	private TestServer() {
	}

	/**
	 * Synchronized, so test classes that call it at once still start one server. mvc is set last,
	 * so a start that throws leaves it null and the next call starts again.
	 */
	public static synchronized MockMvc mvc() throws Exception {
		if (mvc == null) {
			TestDatabase.prepare();
			// the embedded message broker and the device FTP server start with the root context: free ports
			for (String key : new String[] {"amq.broker.port", "download.server.ftp.port"}) {
				// Port 0 lets the OS choose an unused port. The socket closes at once so the
				// broker or FTP server can bind that port when the root context starts below.
				try (ServerSocket socket = new ServerSocket(0)) {
					CommonConfig.set(key, String.valueOf(socket.getLocalPort()));
				}
			}
			MockServletContext servletContext = new MockServletContext();
			AnnotationConfigWebApplicationContext rootContext = new AnnotationConfigWebApplicationContext();
			rootContext.register(RootConfig.class);
			// This refreshes rootContext and stores it in the servlet context as the root
			// application context, as ContextLoaderListener does.
			root = new ContextLoader(rootContext).initWebApplicationContext(servletContext);
			AnnotationConfigWebApplicationContext webContext = new AnnotationConfigWebApplicationContext();
			// With root as parent, the dispatcher's beans can use the root beans.
			webContext.setParent(root);
			webContext.setServletContext(servletContext);
			webContext.register(WebConfig.class);
			webContext.refresh();
			// The proxy looks up the bean named springSecurityFilterChain in root, so that bean
			// must come from the root context.
			mvc = MockMvcBuilders.webAppContextSetup(webContext)
					.addFilters(new DelegatingFilterProxy("springSecurityFilterChain", root)).build();
		}
		return mvc;
	}

	/**
	 * Starts the server on first use. Only beans of the root context are found.
	 */
	public static <T> T bean(Class<T> type) throws Exception {
		mvc();
		return root.getBean(type);
	}

	/** Logs in through POST /restapi/v2.0/auth and returns the token body field. */
	public static String login(String userId, String password) throws Exception {
		// userId and password go in unescaped, so they must not contain a quote or a backslash.
		String body = "{\"username\":\"" + userId + "\",\"password\":\"" + password + "\"}";
		String response = mvc().perform(post("/restapi/v2.0/auth").contentType(MediaType.APPLICATION_JSON).content(body))
				.andReturn().getResponse().getContentAsString();
		JsonNode token = new ObjectMapper().readTree(response).path("token");
		// A response without a token field, such as a refused login, gives null and not an
		// exception.
		return token.isMissingNode() ? null : token.asText();
	}

	/** A token of the administrator, for calls of the V2 API. */
	public static synchronized String adminToken() throws Exception {
		// A null from a refused login is not kept, so the next call tries the login again.
		if (adminToken == null) {
			adminToken = login(ADMIN_ID, ADMIN_PASSWORD);
		}
		return adminToken;
	}
}
