/*
 * Builds an XssValidationFilter from a MockFilterConfig, passes a one-parameter request through
 * it, and reads the parameters from the request the chain received. The script-check URL init
 * parameter decides which paths get script-tag checking. The tests cover a mixed-case script tag,
 * getParameterValues being escaped like getParameter, and a password read that writes a log line
 * without the raw value.
 */
package com.samsung.magicinfo.mvc.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.samsung.magicinfo.mvc.filters.XssValidationFilter;
import java.io.StringWriter;
import javax.servlet.http.HttpServletRequest;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** Request parameters as the handlers behind the XSS filter of web.xml read them. */
public class XssProtectedRequestWrapperTest {

	/** The request that the filter passes on, for a request with one parameter. */
	private static HttpServletRequest filtered(String scriptCheckUrls, String name, String value) throws Exception {
		MockFilterConfig config = new MockFilterConfig();
		config.addInitParameter(XssValidationFilter.PARAM_SCRIPT_CHECK_URLS, scriptCheckUrls);
		XssValidationFilter filter = new XssValidationFilter();
		filter.init(config);
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/restapi/v2.0/ums/users");
		request.setServletPath("/restapi/v2.0/ums/users");
		request.addParameter(name, value);
		// MockFilterChain keeps the request it was called with, which is the request the filter
		// passed on; that request is what every assertion reads.
		MockFilterChain chain = new MockFilterChain();
		filter.doFilter(request, new MockHttpServletResponse(), chain);
		return (HttpServletRequest) chain.getRequest();
	}

	@Test
	public void scriptCheckEscapesAMixedCaseScriptTag() throws Exception {
		// With "/restapi" in the script-check list, the request path /restapi/v2.0/ums/users gets
		// the check; only the < is escaped and the > is left as it is.
		assertEquals("&lt;Script>", filtered("/restapi", "text", "<Script>").getParameter("text"));
	}

	@Test
	public void parameterValuesAreEscapedLikeTheParameter() throws Exception {
		// Spring binds controller arguments from getParameterValues
		assertArrayEquals(new String[] {"a &lt; b"}, filtered("", "searchText", "a < b").getParameterValues("searchText"));
	}

	@Test
	public void anEscapedPasswordIsNotWrittenToTheLog() throws Exception {
		// With an empty script-check list the value is still escaped; the raw pa&ss must not reach
		// the log.
		HttpServletRequest request = filtered("", "password", "pa&ss");
		StringWriter out = new StringWriter();
		WriterAppender appender = WriterAppender.newBuilder().setName("xss").setTarget(out)
				.setLayout(PatternLayout.newBuilder().withPattern("%m%n").build()).build();
		appender.start();
		// A non-additive INFO logger for the wrapper's class sends only the wrapper's messages to
		// the writer, and not to the usual appenders as well.
		LoggerConfig logger = new LoggerConfig(XssProtectedRequestWrapper.class.getName(), Level.INFO, false);
		logger.addAppender(appender, Level.INFO, null);
		LoggerContext context = (LoggerContext) LogManager.getContext(false);
		context.getConfiguration().addLogger(logger.getName(), logger);
		context.updateLoggers();
		try {
			request.getParameter("password");
		} finally {
			// Removed in finally, so the log configuration is restored for later tests even if
			// getParameter throws.
			context.getConfiguration().removeLogger(logger.getName());
			context.updateLoggers();
		}
		// Fails both when nothing was logged and when the raw password appears; the captured text
		// is used as the failure message.
		assertFalse(out.toString(), out.toString().isEmpty() || out.toString().contains("pa&ss"));
	}
}
