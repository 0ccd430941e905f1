/*
 * Renders a JNLP launch document for a content editor client from values collected on the
 * instance. Fields arrive either through the Map constructor or through chained add* calls, each
 * of which sets one field and returns this. build() then merges all eleven fields into a classpath
 * Velocity template. legacyBuild() instead concatenates a fixed XML document from the same fields.
 * Both constructors call init(), which sets up an engine only if none is present yet.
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

public class ContentEditorJnlpStringBuilder {

	private Logger logger = LoggingManagerV2.getLogger(getClass());

	/**
	 * Loaded by the classpath resource loader configured in init(); the path mirrors this class's
	 * package directory.
	 */
	private static final String CONTENT_EDITOR_VM = "com/samsung/magicinfo/openapi/custom/service/builder/ContentEditor.jnlp.vm";

	/**
	 * Null until init() runs; an engine passed to setVelocityEngine takes its place.
	 */
	private VelocityEngine velocityEngine;

	/**
	 * Held already XML-escaped (&#063; is '?', &amp; is '&') for direct use inside an XML
	 * attribute.
	 */
	private String JNLP_SERVLET = "FileLoader&#063;paramPathConfName=JNLP_HOME&amp;download=D&amp;filepath=";

	private String serverUrl;

	/**
	 * Validated as Base64 by addUrlToken only; legacyBuild splices it into the codebase path as
	 * S/uploader/T/jnlp/.
	 */
	private String urlToken;

	private String jnlpFileName;

	private String requestLocale;

	private String loginUserId;

	private String issuedToken;

	private Integer ftpPort;
	
	/**
	 * legacyBuild passes it as the third application argument, right after the FTP port.
	 */
	private String sessionId;

	private String contentId;

	/**
	 * Sixth argument in legacyBuild, between issuedToken and jnlpFileName.
	 */
	private String org_creator_id;
	
	public ContentEditorJnlpStringBuilder() {
		init();
	}

	
	@Deprecated
	public ContentEditorJnlpStringBuilder(Map<String, Object> params) {
		this.JNLP_SERVLET = (String)params.get("JNLP_SERVLET");
		this.serverUrl = (String)params.get("serverUrl");
		this.urlToken = (String)params.get("urlToken");
		this.jnlpFileName = (String)params.get("jnlpFileName");
		this.requestLocale = (String)params.get("requestLocale");

		this.loginUserId = (String)params.get("loginUserId");

		this.issuedToken = (String)params.get("issuedToken");

		// ftpPort is expected as a String of digits: "21" yields 21, while a missing key or "x"
		// makes Integer.valueOf throw NumberFormatException.
		this.ftpPort = Integer.valueOf((String)params.get("ftpPort"));
		this.sessionId = (String)params.get("sessionId");
		this.contentId = (String)params.get("contentId");
		this.org_creator_id = (String)params.get("org_creator_id");
		
		init();
	}

	/**
	 * Only creates and configures an engine when none is set, so a repeat call does not replace an
	 * injected one. An exception from engine initialization is logged, and the partly set up
	 * engine remains in the field.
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
		// A null engine is refused with IllegalArgumentException before assignment.
		Validate.notNull(velocityEngine, "Velocity engine may not be null");
		this.velocityEngine = velocityEngine;
	}


	public ContentEditorJnlpStringBuilder addJNLP_SERVLET(String jNLP_SERVLET) {
		this.JNLP_SERVLET = jNLP_SERVLET;
		return this;
	}


	public ContentEditorJnlpStringBuilder addServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
		return this;
	}


	public ContentEditorJnlpStringBuilder addUrlToken(String urlToken) {
		// Throws IllegalArgumentException for null or non-Base64 text and leaves the stored token
		// unchanged.
		Validate.isTrue(urlToken != null && Base64.isBase64(urlToken.getBytes()), "Token must be Base64 encoded");
		this.urlToken = urlToken;
		return this;
	}


	public ContentEditorJnlpStringBuilder addJnlpFilename(String jnlpFileName) {
		this.jnlpFileName = jnlpFileName;
		return this;
	}


	public ContentEditorJnlpStringBuilder addLocale(String locale) {
		this.requestLocale = locale;
		return this;
	}


	public ContentEditorJnlpStringBuilder addUserId(String userId) {
		this.loginUserId = userId;
		return this;
	}


	public ContentEditorJnlpStringBuilder addToken(String token) {
		this.issuedToken = token;
		return this;
	}


	public ContentEditorJnlpStringBuilder addFtpPort(Integer ftpPort) {
		this.ftpPort = ftpPort;
		return this;
	}

	public ContentEditorJnlpStringBuilder addSessionId(String sessionId) {
		this.sessionId = sessionId;
		return this;
	}	

	/**
	 * None of these three setters validate input; a null contentId is written by legacyBuild as
	 * the text "null".
	 */
	public ContentEditorJnlpStringBuilder addContentId(String contentId) {
		this.contentId = contentId;
		return this;
	}

	public ContentEditorJnlpStringBuilder addOrgCreatorId(String org_creator_id) {
		this.org_creator_id = org_creator_id;
		return this;
	}
	
	public String build() {
		// The context keys equal the field names, and the template sees only what is put here.
		VelocityContext ctx = new VelocityContext();
		ctx.put("JNLP_SERVLET", JNLP_SERVLET);
		ctx.put("serverUrl", serverUrl);
		ctx.put("urlToken", urlToken);
		ctx.put("jnlpFileName", jnlpFileName);
		ctx.put("requestLocale", requestLocale);
		ctx.put("loginUserId", loginUserId);
		ctx.put("issuedToken", issuedToken);
		ctx.put("ftpPort", ftpPort);
		ctx.put("sessionId", sessionId);
		ctx.put("contentId", contentId);
		ctx.put("org_creator_id", org_creator_id);

		StringWriter velocityJnlp = new StringWriter();

		// The three catch blocks act alike: each logs and continues. The method therefore returns
		// an empty string if the template cannot be loaded or parsed, and partial output if
		// merging fails midway.
		try {
			Template template = velocityEngine.getTemplate(CONTENT_EDITOR_VM);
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
		// Values are inserted without XML escaping. The eight arguments are emitted in a fixed
		// order: locale, FTP port, session id, user id, token, creator id, file name, content id.
		// Reordering them changes which value lands at each position.
		StringBuffer jnlpStr = new StringBuffer(
				"<?xml version='1.0' encoding='UTF-8' ?>\n"+
						"<jnlp spec='1.0'\n"+
						"    codebase='" + serverUrl + "/uploader/" + urlToken + "/jnlp/'\n"+
						" href='" + jnlpFileName + "'>\n"+
						" <information>\n"+
						"     <title>ContentEditor</title>\n"+
						"     <vendor>ContentEditor</vendor>\n"+
						" </information>\n"+
						"   <security>\n"+
						"       <all-permissions/>\n"+
						"   </security>\n"+
						"  <resources os=\"Windows\">\n"+
						"     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"1024m\"/>\n"+
						"       <jar href='../editor.jar' main='true' />\n"+
						"     <jar href='../lib/jnlp.jar' download=\"eager\" />\n" +
						"      <jar href='../lib/transform.jar' download=\"eager\" />\n" +
						"     <jar href='../lib/commons-httpclient-3.1.jar' download=\"eager\" />\n" +
						"     <jar href='../lib/commons-codec-1.3.jar' download=\"eager\" />\n" +
						"     <jar href='../lib/commons-logging-1.1.1.jar' download=\"eager\" />\n" +
						"     <jar href='../lib/commons-net-3.3.jar' download=\"eager\" />\n"+
						"       <jar href='../lib/swt.jar' download=\"eager\" />\n"+
						"     <jar href='../lib/commons-ssl.jar' download=\"eager\" />\n" +
						"   </resources>\n" +
						" <application-desc main-class='com.samsung.magicinfo.editor.EditorApplication'>\n"+
						"     <argument>" + requestLocale
				+ "</argument>\n" +
				"     <argument>" + this.ftpPort
				+ "</argument>\n" +
				"     <argument>" + sessionId + "</argument>\n" +
				"       <argument>" + this.loginUserId + "</argument>\n" +
				"     <argument>" + this.issuedToken + "</argument>\n" +
				"     <argument>" + this.org_creator_id + "</argument>\n" +
				"     <argument>" + this.jnlpFileName + "</argument>\n" +
				"        <argument>" + this.contentId + "</argument>\n"
				);

		// The initial text already closed the last argument, so only the closing application-desc
		// and jnlp tags remain.
		jnlpStr.append(	"    </application-desc>\n"+
				"</jnlp>\n");

		return jnlpStr.toString();
	}

}
