package com.samsung.magicinfo.mvc.security;

import com.samsung.common.logger.LoggingManagerV2;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.logging.log4j.Logger;

/**
 * Wrapper which escapes potentially malicious characters on-the-fly.
 *
 * <ul>
 * <li>Secured values of the parameters</li>
 * <li>Secured values of the attributes</li>
 * <li>Secured getter for the Map containing request parameters</li>
 * </ul>
 */
public class XssProtectedRequestWrapper extends HttpServletRequestWrapper{
    private static final Logger log = LoggingManagerV2.getLogger(XssProtectedRequestWrapper.class);

	private Set<String> userDefinedAttributes = new HashSet<>();

	private Set<String> userDefinedParameters = new HashSet<>();

	/**
	 * When true, parameters get only script escaping; attributes and the parameter map always get
	 * full HTML escaping.
	 */
	private Boolean isScriptCheck = false;

	public XssProtectedRequestWrapper(HttpServletRequest req) {
		super(req);
		fillUserDefinedAttributeNames(req);
		fillUserDefinedParameterNames(req);
	}

    public XssProtectedRequestWrapper(HttpServletRequest req, Boolean scriptCheck) {
        super(req);
        fillUserDefinedAttributeNames(req);
        fillUserDefinedParameterNames(req);
        isScriptCheck = scriptCheck;
    }

    @Override
	public Object getAttribute(String name) {
		// Only String values of attributes captured at construction are escaped; other types pass
		// through unchanged.
		if (super.getAttribute(name)!=null &&
				super.getAttribute(name) instanceof String &&
				userDefinedAttributes.contains(name)) {

			return sanitizeString((String) super.getAttribute(name));
		}

		return super.getAttribute(name);
	}

	/**
	 * Returns the raw value, bypassing escaping.
	 */
	public Object getOriginalAttribute(String name) {
		return super.getAttribute(name);
	}

	@Override
	public String getParameter(String name) {
		// A parameter absent from the request returns null without escaping.
		if (super.getParameter(name)!=null && userDefinedParameters.contains(name)) {
		    if(isScriptCheck){
		        return scriptSanitizeString(super.getParameter(name));
		    } else {
		        return sanitizeString(super.getParameter(name));
		    }

		}

		return super.getParameter(name);
	}

	/**
	 * Returns the raw value, bypassing escaping.
	 */
	public String getOriginalParameter(String name) {
		return super.getParameter(name);
	}

	/**
	 * Escapes each value as getParameter does; Spring reads request parameters through this method.
	 */
	@Override
	public String[] getParameterValues(String name) {
		String[] values = super.getParameterValues(name);
		if (values == null || !userDefinedParameters.contains(name)) {
			return values;
		}

		String[] sanitizedValues = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			sanitizedValues[i] = isScriptCheck ? scriptSanitizeString(values[i]) : sanitizeString(values[i]);
		}
		return sanitizedValues;
	}

	@SuppressWarnings("rawtypes")
    @Override
	public Map getParameterMap() {
		return sanitizeParameterMap(super.getParameterMap());
	}

	// HELPER FUNCTIONS

	private void fillUserDefinedParameterNames(ServletRequest request) {
		Enumeration<String> parameterNames = request.getParameterNames();
		while (parameterNames.hasMoreElements()) {
			String name = parameterNames.nextElement();
			userDefinedParameters.add(name);
		}
	}

	private void fillUserDefinedAttributeNames(ServletRequest request) {
		Enumeration<String> attributeNames = request.getAttributeNames();
		while (attributeNames.hasMoreElements()) {
			String name = attributeNames.nextElement();
			userDefinedAttributes.add(name);
		}
	}


	/**
	 * Builds a new map on every call, keeping the source order, so changes to the returned map do
	 * not reach the request. Values always get full escaping here, even when script checking is
	 * on.
	 */
	private Map<String, String[]> sanitizeParameterMap(Map<String, String[]> map) {
		@SuppressWarnings("rawtypes")
        Iterator iter = map.entrySet().iterator();

		Map<String, String[]> securedMap = new LinkedHashMap<String,String[]>();

		while (iter.hasNext()) {
			@SuppressWarnings("unchecked")
            Map.Entry<String, String[]> entry = (Map.Entry<String, String[]>) iter.next();

			String key = entry.getKey().toString();

			String[] values = entry.getValue();
			String[] sanitizedValues = new String[values.length];

			for (int i = 0; i < values.length; i++){
				sanitizedValues[i] = userDefinedParameters.contains(key) ? sanitizeString(values[i]) : values[i];
			}
			securedMap.put(key, sanitizedValues);

		}

		return securedMap;
	}

	private String scriptSanitizeString(String input) {
        if (input == null)
            return null;

        // Logs only when escaping changed the input; the values are left out of the log, as
        // they may be passwords.
        final String sanitizedString = escapeScriptChars(input);

        if (!sanitizedString.equals(input)) {
            log.info("Sanitized attribute/parameter.");
        }

        return sanitizedString;
    }

	/**
	 * Every "<" is escaped, so no tag opens, whatever its case or attributes; other characters pass
	 * through unchanged. For example, "</b>" becomes "&lt;/b>".
	 */
	private String escapeScriptChars(String input) {
        if (input == null)
            throw new IllegalArgumentException("Input string is null!");

        return  input
                .replaceAll("<", "&lt;");
    }

	private String sanitizeString(String input) {
		if (input == null)
			return null;

		final String sanitizedString = escapeSpecialChars(input);

		if (!sanitizedString.equals(input)) {
			log.info("Sanitized attribute/parameter.");
		}

		return sanitizedString;
	}


	private String escapeSpecialChars(String input) {
		if (input == null)
			throw new IllegalArgumentException("Input string is null!");

		// The ampersand must be replaced first, or the ampersands added by the later replacements
		// would be escaped again. For example, "<a>" becomes "&lt;a&gt;", not "&amp;lt;a&amp;gt;".
		return  input.replaceAll("&", "&amp;")
				.replaceAll("\"", "&quot;")
				.replaceAll("'", "&apos;")
				.replaceAll("<", "&lt;")
				.replaceAll(">", "&gt;");
	}
}
