package com.samsung.magicinfo.mvc.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.samsung.magicinfo.mvc.filters.XssValidationFilter;
import javax.servlet.http.HttpServletRequest;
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
		MockFilterChain chain = new MockFilterChain();
		filter.doFilter(request, new MockHttpServletResponse(), chain);
		return (HttpServletRequest) chain.getRequest();
	}

	@Test
	public void scriptCheckEscapesAMixedCaseScriptTag() throws Exception {
		assertEquals("&lt;Script>", filtered("/restapi", "text", "<Script>").getParameter("text"));
	}

	@Test
	public void parameterValuesAreEscapedLikeTheParameter() throws Exception {
		// Spring binds controller arguments from getParameterValues
		assertArrayEquals(new String[] {"a &lt; b"}, filtered("", "searchText", "a < b").getParameterValues("searchText"));
	}
}
