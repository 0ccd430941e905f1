/*
 * Builds the JNLP launch document for a content uploader client. Setters store values on the
 * instance and return it for chaining. build() puts all eleven fields into a Velocity context and
 * merges them with a classpath template. legacyBuild() concatenates XML directly and adds a user
 * group argument only when user-scope grouping is switched on. init(), called by both
 * constructors, creates a classpath-loading engine unless one is already set.
 */
package com.samsung.magicinfo.openapi.custom.service.builder;

import com.samsung.common.logger.LoggingManagerV2;

import java.io.StringWriter;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.Validate;
import org.apache.logging.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.springframework.security.crypto.codec.Base64;

public class ContentUploaderJnlpStringBuilder {

	private Logger logger = LoggingManagerV2.getLogger(getClass());

	/**
	 * Resolved on the classpath by the loader that init() configures; the path follows this
	 * class's package directory.
	 */
	private static final String CONTENT_UPLOADER_VM = "com/samsung/magicinfo/openapi/custom/service/builder/ContentUploader.jnlp.vm";

	/**
	 * Filled by init() only when null; setVelocityEngine can swap it later.
	 */
	private VelocityEngine velocityEngine;

	/**
	 * Held already XML-escaped (&#063; is '?', &amp; is '&') for use inside an XML attribute.
	 */
	private String JNLP_SERVLET = "FileLoader&#063;paramPathConfName=JNLP_HOME&amp;download=D&amp;filepath=";

	private String serverUrl;

	/**
	 * Must be Base64 when set through addUrlToken; legacyBuild inserts it into the codebase as
	 * S/uploader/T/jnlp/.
	 */
	private String urlToken;

	private String jnlpFileName;

	private String requestLocale;

	private String sessionId;

	private String loginUserId;

	private String issuedToken;

	private Integer ftpPort;

	/**
	 * legacyBuild writes it only when isUserScopeGrouped is TRUE; otherwise a stored value is
	 * ignored there.
	 */
	private Long userGroupId;
	
	/**
	 * Boxed, so it is null when the Map constructor finds no such key; legacyBuild treats null
	 * like false.
	 */
	private Boolean isUserScopeGrouped;

	
	public ContentUploaderJnlpStringBuilder() {
		init();
	}

	
	@Deprecated
	public ContentUploaderJnlpStringBuilder(Map<String, Object> params) {
		this.JNLP_SERVLET = (String)params.get("JNLP_SERVLET");
		this.serverUrl = (String)params.get("serverUrl");
		this.urlToken = (String)params.get("urlToken");
		this.jnlpFileName = (String)params.get("jnlpFileName");
		this.requestLocale = (String)params.get("requestLocale");
		this.sessionId = (String)params.get("sessionId");
		this.loginUserId = (String)params.get("loginUserId");

		this.issuedToken = (String)params.get("issuedToken");

		// ftpPort must be a numeric String: "21" becomes 21, while null or "abc" throws
		// NumberFormatException.
		this.ftpPort = Integer.valueOf((String)params.get("ftpPort"));
		// Needs a Long in the map; an Integer such as 5 throws ClassCastException, because a cast
		// does not widen.
		this.userGroupId = (Long)params.get("userGroupId");
		this.isUserScopeGrouped = (Boolean)params.get("isUserScopeGrouped");
		init();
	}

	/**
	 * Configures classpath template loading. A new engine is made only when the field is null, so
	 * an injected engine survives a repeated call. Initialization errors are logged, not thrown,
	 * and the engine is kept in the field either way.
	 */
	public void init() {
		Properties props = new Properties();
		props.setProperty("resource.loader", "classpath");
		props.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());

		if (velocityEngine == null) {
			this.velocityEngine = new VelocityEngine();
			try {
				velocityEngine.init(props);
			} catch (Exception e) {
				logger.error("", e);
			}
		}
	}

	public void setVelocityEngine(VelocityEngine velocityEngine) {
		// Null is refused with IllegalArgumentException before the field changes.
		Validate.notNull(velocityEngine, "Velocity engine may not be null");
		this.velocityEngine = velocityEngine;
	}


	public ContentUploaderJnlpStringBuilder addJNLP_SERVLET(String jNLP_SERVLET) {
		this.JNLP_SERVLET = jNLP_SERVLET;
		return this;
	}


	public ContentUploaderJnlpStringBuilder addServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
		return this;
	}


	public ContentUploaderJnlpStringBuilder addUrlToken(String urlToken) {
		// Null or non-Base64 input throws IllegalArgumentException and keeps the earlier token.
		Validate.isTrue(urlToken != null && Base64.isBase64(urlToken.getBytes()), "Token must be Base64 encoded");
		this.urlToken = urlToken;
		return this;
	}


	public ContentUploaderJnlpStringBuilder addJnlpFilename(String jnlpFileName) {
		this.jnlpFileName = jnlpFileName;
		return this;
	}


	public ContentUploaderJnlpStringBuilder addLocale(String locale) {
		this.requestLocale = locale;
		return this;
	}

	public ContentUploaderJnlpStringBuilder addSessionId(String sessionId) {
		this.sessionId = sessionId;
		return this;
	}

	public ContentUploaderJnlpStringBuilder addUserId(String userId) {
		this.loginUserId = userId;
		return this;
	}


	public ContentUploaderJnlpStringBuilder addToken(String token) {
		this.issuedToken = token;
		return this;
	}


	public ContentUploaderJnlpStringBuilder addFtpPort(Integer ftpPort) {
		this.ftpPort = ftpPort;
		return this;
	}


	public ContentUploaderJnlpStringBuilder addUserGroupId(Long userGroupId) {
		this.userGroupId = userGroupId;
		return this;
	}
	
	
	/**
	 * Takes a primitive, so after this call the field holds TRUE or FALSE, never null.
	 */
	public ContentUploaderJnlpStringBuilder addIsUserScopeGrouped(boolean isUserScopeGrouped) {
		this.isUserScopeGrouped = isUserScopeGrouped;
		return this;
	}


	public String build() {
		// Every field is exposed under a key equal to its field name; the template reaches values
		// only through these keys.
		VelocityContext ctx = new VelocityContext();
		ctx.put("JNLP_SERVLET", JNLP_SERVLET);
		ctx.put("serverUrl", serverUrl);
		ctx.put("urlToken", urlToken);
		ctx.put("jnlpFileName", jnlpFileName);
		ctx.put("requestLocale", requestLocale);
		ctx.put("sessionId", sessionId);
		ctx.put("loginUserId", loginUserId);
		ctx.put("issuedToken", issuedToken);
		ctx.put("ftpPort", ftpPort);
		ctx.put("userGroupId", userGroupId);
		ctx.put("isUserScopeGrouped", isUserScopeGrouped);
		

		StringWriter velocityJnlp = new StringWriter();

		// Failures are logged, not rethrown. If the template cannot be found or parsed, nothing
		// has been written and an empty string is returned.
		try {
			Template template = velocityEngine.getTemplate(CONTENT_UPLOADER_VM);
			template.merge(ctx, velocityJnlp);
		} catch(ResourceNotFoundException e) {
			logger.error("", e);
		} catch(ParseErrorException e) {
			logger.error("", e);
		} catch (Exception e) {
			logger.error("", e);
		}

		return velocityJnlp.toString();
	}

	
	/**
	 * 기존의 JNLP 생성 코드
	 */
	@Deprecated
	public String legacyBuild() {
		// Values go in unescaped, and null shows as "null". The file name argument is left open so
		// that the next append can close it, which lets the optional group id be spliced in
		// between.
		StringBuffer jnlpStr = new StringBuffer(
				"<?xml version='1.0' encoding='UTF-8' ?>\n"+
						"<jnlp spec='1.0'\n"+
						"    codebase='" + serverUrl + "/uploader/" + urlToken + "/jnlp/'\n"+
						" href='" + jnlpFileName + "'>\n"+
						" <information>\n"+
						"     <title>ContentUploader</title>\n"+
						"     <vendor>ContentUploader</vendor>\n"+
						" </information>\n"+
						"   <security>\n"+
						"       <all-permissions/>\n"+
						"   </security>\n"+
						"  <resources os=\"Windows\">\n"+
						"     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"1024m\"/>\n"+
						"       <jar href='../uploader.jar' main='true' />\n"+
						"     <jar href='../lib/jnlp.jar' download=\"eager\" />\n" +
						"      <jar href='../lib/transform.jar' download=\"eager\" />\n" +
						"     <jar href='../lib/commons-httpclient-3.1.jar' download=\"eager\" />\n" +
						"     <jar href='../lib/commons-codec-1.3.jar' download=\"eager\" />\n" +
						"     <jar href='../lib/commons-logging-1.1.1.jar' download=\"eager\" />\n" +
						"     <jar href='../lib/commons-net-3.3.jar' download=\"eager\" />\n"+
						"       <jar href='../lib/swt.jar' download=\"eager\" />\n"+
						"     <jar href='../lib/commons-ssl.jar' download=\"eager\" />\n" +
						"   </resources>\n" +
						" <application-desc main-class='com.samsung.magicinfo.uploader.UploaderApplication'>\n"+
						"     <argument>" + requestLocale
				+ "</argument>\n" +
				"     <argument>" + this.ftpPort
				+ "</argument>\n" +
				"     <argument>" + this.sessionId + "</argument>\n" +
				"       <argument>" + this.loginUserId + "</argument>\n" +
				"     <argument>" + this.issuedToken + "</argument>\n" +
				"        <argument>" + this.jnlpFileName);

		// When grouping is on, this closes the file name argument and opens one for the group id.
		// For example, "a.jnlp" with group 7 gives <argument>a.jnlp</argument> then
		// <argument>7</argument>. With false or null, the output stops after
		// <argument>a.jnlp</argument>. A null group id under grouping is written as "null".
		if (Boolean.TRUE.equals(this.isUserScopeGrouped)) {
			jnlpStr.append("</argument>\n" +
					"      <argument>" + this.userGroupId);
		}

		// Closes whichever argument is still open, then ends application-desc and the document.
		jnlpStr.append(	"</argument>\n"+
				"  </application-desc>\n"+
				"</jnlp>\n");

		return jnlpStr.toString();
	}
	
}
