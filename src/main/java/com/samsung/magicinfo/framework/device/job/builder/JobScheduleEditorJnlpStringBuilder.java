/*
 * Produces a JNLP launch descriptor that starts the job uploader application with a REMOTE_MENU
 * marker followed by a job id, using request values set through chained add methods or a parameter
 * map. build() merges XML-escaped string values and the raw Locale, Boolean and servlet prefix
 * into a Velocity template read from the classpath. legacyBuild() concatenates the descriptor by
 * hand and does not depend on the engine. init() runs in both constructors, so each instance holds
 * an engine before its first build; setVelocityEngine can swap it later.
 */
package com.samsung.magicinfo.framework.device.job.builder;

import com.samsung.common.logger.LoggingManagerV2;

import java.io.StringWriter;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.Validate;
import org.apache.logging.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.springframework.security.crypto.codec.Base64;

public class JobScheduleEditorJnlpStringBuilder {
	
	private Logger logger = LoggingManagerV2.getLogger(JobScheduleEditorJnlpStringBuilder.class);
	/**
	 * Handed to getTemplate in build; the engine from init finds it on the classpath, and a
	 * replaced engine uses its own loaders.
	 */
	private static final String EDIT_JOB_SCHEDULE_VM = "com/samsung/magicinfo/controller/device/job/builder/DeviceJobController_2.jnlp.vm";
	/**
	 * Stays null only until the constructor's init call; only build uses it.
	 */
	private VelocityEngine velocityEngine;
	/**
	 * This value is already entity encoded, so it goes into the XML without further escaping.
	 * Escaping it again would produce &amp;amp;.
	 */
	private String JNLP_SERVLET = "FileLoader&#063;paramPathConfName=JNLP_HOME&amp;download=D&amp;filepath=";
	/**
	 * Unescaped request values; escaping happens once, inside build or legacyBuild, so callers
	 * pass plain text.
	 */
	private String serverUrl;
	private String urlToken;
	private String jnlpFileName;
	private Locale requestLocale;
	private String sessionId;
	private String loginUserId;
	private String issuedToken;
	private String userOrganization;
	private Boolean isRootOrganization;
	/**
	 * The job id is written as the last launch argument in legacyBuild and passed to the template
	 * as job_id in build.
	 */
	private String job_id;
	
	public JobScheduleEditorJnlpStringBuilder() {
		init();
	}
	
	/**
	 * Pulls each field from the map by key with a cast, so a mistyped value throws
	 * ClassCastException and an absent key yields null. An absent JNLP_SERVLET key also nulls the
	 * encoded default, and a urlToken set here is never checked for Base64.
	 */
	@Deprecated
	public JobScheduleEditorJnlpStringBuilder(Map<String, Object> params) {
		this.JNLP_SERVLET = (String)params.get("JNLP_SERVLET");
		this.serverUrl = (String)params.get("serverUrl");
		this.urlToken = (String)params.get("urlToken");
		this.jnlpFileName = (String)params.get("jnlpFileName");
		this.requestLocale = (Locale)params.get("requestLocale");
		this.sessionId = (String)params.get("sessionId");
		this.loginUserId = (String)params.get("loginUserId");
		this.issuedToken = (String)params.get("issuedToken");
		this.userOrganization = (String)params.get("userOrganization");
		this.isRootOrganization = (Boolean)params.get("isRootOrganization");
		this.job_id = (String)params.get("job_id");
		init();
	}
	
	/**
	 * The engine is created and initialized only when none is present; the Properties object is
	 * built on every call but used only in that case.
	 */
	public void init() {
		Properties props = new Properties();
		props.setProperty("resource.loader", "classpath");
		props.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
		
		if(velocityEngine == null) {
			velocityEngine = new VelocityEngine();
			try {
				// An exception from init is logged and swallowed, leaving the engine object in
				// place for later builds to use unchanged.
				velocityEngine.init(props);
			} catch(Exception e) {
				logger.error("", e);				
			}
		}
	}
	
	/**
	 * Rejects null with IllegalArgumentException from Validate; any non-null engine replaces the
	 * current one.
	 */
	public void setVelocityEngine(VelocityEngine velocityEngine) {
		Validate.notNull(velocityEngine, "Velocity engine may not be null");
		this.velocityEngine = velocityEngine;				
	}
	
	/**
	 * Neither build escapes this value, so the caller supplies it already entity encoded.
	 */
	public JobScheduleEditorJnlpStringBuilder addJNLP_SERVLET(String jnlpServlet) {
		this.JNLP_SERVLET = jnlpServlet;
		return this;
	}
	
	public JobScheduleEditorJnlpStringBuilder addJnlpFilename(String jnlpFileName) {
		this.jnlpFileName = jnlpFileName;
		return this;
	}
	
	public JobScheduleEditorJnlpStringBuilder addServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
		return this;
	}
	
	public JobScheduleEditorJnlpStringBuilder addUrlToken(String urlToken) {
		// Null or a string that Base64.isBase64 rejects throws IllegalArgumentException before
		// assignment, so the old token is kept.
		Validate.isTrue(urlToken!=null && Base64.isBase64(urlToken.getBytes()), "Token must be Base64 encoded");
		this.urlToken = urlToken;
		return this;
	}
	
	public JobScheduleEditorJnlpStringBuilder addSessionId(String sessionId) {
		this.sessionId = sessionId;
		return this;
	}
	
	public JobScheduleEditorJnlpStringBuilder addLocale(Locale locale) {
		this.requestLocale = locale;
		return this;
	}
	
	public JobScheduleEditorJnlpStringBuilder addUserId(String userId) {
		this.loginUserId = userId;
		return this;
	}
	
	public JobScheduleEditorJnlpStringBuilder addToken(String token) {
		this.issuedToken = token;
		return this;
	}
	
	public JobScheduleEditorJnlpStringBuilder addUserOrganization(String userOrganization) {
		this.userOrganization = userOrganization;
		return this;
	}
	
	public JobScheduleEditorJnlpStringBuilder addIsRootOrganization(Boolean isRootOrganization) {
		this.isRootOrganization = isRootOrganization;
		return this;
	}
	
	public JobScheduleEditorJnlpStringBuilder addJobId(String jobId) {
		this.job_id = jobId;
		return this;
	}
	
	/**
	 * Escapes each string field with escapeXml as it goes into a new context; commons-lang returns
	 * null for null input. A job id 7<8 reaches the template as 7&lt;8. JNLP_SERVLET,
	 * requestLocale and isRootOrganization go in as they are.
	 */
	public String build() {
		VelocityContext ctx = new VelocityContext();
		ctx.put("JNLP_SERVLET", JNLP_SERVLET);
		ctx.put("serverUrl", StringEscapeUtils.escapeXml(serverUrl));
		ctx.put("urlToken", StringEscapeUtils.escapeXml(urlToken));
		ctx.put("jnlpFileName", StringEscapeUtils.escapeXml(jnlpFileName));
		ctx.put("requestLocale", requestLocale);
		ctx.put("sessionId", StringEscapeUtils.escapeXml(sessionId));
		ctx.put("loginUserId", StringEscapeUtils.escapeXml(loginUserId));
		ctx.put("issuedToken", StringEscapeUtils.escapeXml(issuedToken));
		ctx.put("userOrganization", StringEscapeUtils.escapeXml(userOrganization));
		ctx.put("isRootOrganization", isRootOrganization);
		ctx.put("job_id", StringEscapeUtils.escapeXml(job_id));
		StringWriter velocityJnlp = new StringWriter();
		try {
			// The template is looked up from the engine on every call rather than held in a field.
			Template template = velocityEngine.getTemplate(EDIT_JOB_SCHEDULE_VM);
			template.merge(ctx, velocityJnlp);
		}catch(ResourceNotFoundException e) {
			logger.error("", e);
		} catch (ParseErrorException e) {
			logger.error("", e);
		} catch (Exception e) {
			logger.error("", e);
		}
		// Returns whatever the StringWriter holds, including any partial output from a failed
		// merge.
		return velocityJnlp.toString();
	}
	
	/**
	 * Null becomes the four-letter text null before escaping, so an unset field shows up as null
	 * in the descriptor.
	 */
	private static String xmlText(Object value) {
		return StringEscapeUtils.escapeXml(String.valueOf(value));
	}
	
	/**
	 * Does not read velocityEngine, so it produces output even when the engine could not be
	 * initialized.
	 */
	@Deprecated
	public String legacyBuild() {
		// Escaped locals shadow the fields of the same names, so the concatenation below writes
		// only escaped text apart from JNLP_SERVLET and isRootOrganization.
		String serverUrl = xmlText(this.serverUrl);
		String urlToken = xmlText(this.urlToken);
		String jnlpFileName = xmlText(this.jnlpFileName);
		String requestLocale = xmlText(this.requestLocale);
		String sessionId = xmlText(this.sessionId);
		String loginUserId = xmlText(this.loginUserId);
		String issuedToken = xmlText(this.issuedToken);
		String userOrganization = xmlText(this.userOrganization);
		String job_id = xmlText(this.job_id);
		// A server URL S and token T give a codebase of S/servlet/ and jar links such as
		// S/uploader/T/jobUploader.jar. Escaping leaves Base64 characters such as '/', '+' and '='
		// unchanged, so they appear in those paths as given.
		StringBuilder jnlpStr = new StringBuilder();
		// The 64-bit arch blocks use swt64.jar and the 32-bit blocks use swt.jar. The argument
		// order is positional, and job_id is always the last argument, after REMOTE_MENU.
		// A null isRootOrganization is printed as "null".
		jnlpStr.append( "<?xml version='1.0' encoding='UTF-8' ?>\n"
				+ "<jnlp spec='1.0'\n"
				+ " codebase='" + serverUrl + "/servlet/'\n"
				+ " href='" + JNLP_SERVLET + "" + jnlpFileName + "'>\n"
				+" <information>\n"
				+"     <title>JobScheduleUploader</title>\n"
				+"     <vendor>MagicInfo</vendor>\n"
				+" </information>\n"
				+" <security>\n"
				+"     <all-permissions/>\n"
				+" </security>\n"

				+" <resources arch=\"amd64\">\n"
				+"     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"512m\"/>\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/jobUploader.jar' main='true' />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/jnlp.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-httpclient-3.1.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-codec-1.3.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-logging-1.1.1.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/swt64.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-ssl.jar' download=\"eager\" />\n"
				+" </resources>\n"

				+ " <resources arch=\"x86_64\">\n"
				+"     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"512m\"/>\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/jobUploader.jar' main='true' />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/jnlp.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-httpclient-3.1.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-codec-1.3.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-logging-1.1.1.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/swt64.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-ssl.jar' download=\"eager\" />\n"
				+" </resources>\n"

				+" <resources arch=\"x86\">\n"
				+"     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"512m\"/>\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/jobUploader.jar' main='true' />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/jnlp.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-httpclient-3.1.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-codec-1.3.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-logging-1.1.1.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/swt.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-ssl.jar' download=\"eager\" />\n"
				+" </resources>\n"

				+" <resources arch=\"i386\">\n"
				+"     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"512m\"/>\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/jobUploader.jar' main='true' />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/jnlp.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-httpclient-3.1.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-codec-1.3.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-logging-1.1.1.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/swt.jar' download=\"eager\" />\n"
				+"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-ssl.jar' download=\"eager\" />\n"
				+" </resources>\n"

				+" <application-desc main-class='com.samsung.magicinfo.uploader.JobUploaderApplication'>\n"
				+"     <argument>" + requestLocale + "</argument>\n"
				+"     <argument>" + sessionId + "</argument>\n"
				+"     <argument>" + loginUserId + "</argument>\n"
				+"     <argument>" + issuedToken + "</argument>\n"
				+"     <argument>" + userOrganization + "</argument>\n"
				+"     <argument>" + jnlpFileName + "</argument>\n"
				+"     <argument>" + String.valueOf(isRootOrganization) + "</argument>\n"
				+"     <argument>DEVICE</argument>\n"
				+"     <argument>REMOTE_MENU</argument>\n"
				+"     <argument>" + job_id + "</argument>\n"
				+" </application-desc>\n"
				+"</jnlp>\n");

		// Returns a new string on each call; nothing is cached between calls.
		return jnlpStr.toString();
	}
}
