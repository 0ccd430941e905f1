/*
 * Produces the text of a JNLP launch descriptor that starts the job uploader application with a
 * DIAG_MENU argument, using request values set through chained add methods or a parameter map.
 * build() puts these values into a Velocity context, XML-escaping the strings, and merges them
 * with a template loaded from the classpath. legacyBuild() writes a descriptor of the same kind by
 * string concatenation and never touches the engine. Both constructors call init() first, so an
 * engine exists before any build; setVelocityEngine can replace it afterward. Every add call
 * overwrites a plain mutable field, so the last value set wins.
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

public class JobScheduleDiagnosisJnlpStringBuilder {
	
	/**
	 * Every failure in init and build is reported only through this logger, with an empty message
	 * plus the exception.
	 */
	private Logger logger = LoggingManagerV2.getLogger(JobScheduleDiagnosisJnlpStringBuilder.class);
	/**
	 * Classpath-relative path passed to getTemplate; with the engine from init it resolves through
	 * the ClasspathResourceLoader, and with a replaced engine it resolves through that engine's
	 * loaders.
	 */
	private static final String DIAGNOSIS_JOB_SCHEDULE_VM = "com/samsung/magicinfo/controller/device/job/builder/DeviceJobController_4.jnlp.vm";
	/**
	 * Set by init in both constructors; build depends on it, legacyBuild never reads it.
	 */
	private VelocityEngine velocityEngine;
	/**
	 * The default value is already XML-entity encoded ('?' as &#063;, '&' as &amp;). For that
	 * reason both builders insert it without escaping; escaping it again would double-encode the
	 * ampersands.
	 */
	private String JNLP_SERVLET = "FileLoader&#063;paramPathConfName=JNLP_HOME&amp;download=D&amp;filepath=";
	/**
	 * Stored raw: both build methods escape each string field when they write it, so the add
	 * methods must not pre-escape.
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
	private String type;
	
	public JobScheduleDiagnosisJnlpStringBuilder() {
		init();
	}
	
	/**
	 * Reads the map with unchecked casts, so a value of the wrong type throws ClassCastException
	 * and a missing key leaves its field null. This includes JNLP_SERVLET, whose encoded default
	 * is replaced by null when the key is absent. A urlToken from the map skips the Base64 check
	 * in addUrlToken.
	 */
	@Deprecated
	public JobScheduleDiagnosisJnlpStringBuilder(Map<String, Object> params) {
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
		this.type = (String)params.get("type");
		init();
	}
	
	/**
	 * The properties are rebuilt on every call, but an engine is created and initialized only
	 * while the field is null, so repeat calls leave the current engine untouched.
	 */
	public void init() {
		Properties props = new Properties();
		props.setProperty("resource.loader", "classpath");
		props.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
		
		if(velocityEngine == null) {
			velocityEngine = new VelocityEngine();
			// A failed initialization is only logged, and the engine object stays in the field for
			// build to use as it is.
			try {
				velocityEngine.init(props);
			} catch(Exception e) {
				logger.error("", e);				
			}
		}
	}
	
	/**
	 * A null argument throws IllegalArgumentException and keeps the previous engine.
	 */
	public void setVelocityEngine(VelocityEngine velocityEngine) {
		Validate.notNull(velocityEngine, "Velocity engine may not be null");
		this.velocityEngine = velocityEngine;				
	}
	
	/**
	 * Both builds insert this value verbatim, so a replacement must carry its own entity encoding,
	 * like the default.
	 */
	public JobScheduleDiagnosisJnlpStringBuilder addJNLP_SERVLET(String jnlpServlet) {
		this.JNLP_SERVLET = jnlpServlet;
		return this;
	}
	
	public JobScheduleDiagnosisJnlpStringBuilder addJnlpFilename(String jnlpFileName) {
		this.jnlpFileName = jnlpFileName;
		return this;
	}
	
	public JobScheduleDiagnosisJnlpStringBuilder addServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
		return this;
	}
	
	public JobScheduleDiagnosisJnlpStringBuilder addUrlToken(String urlToken) {
		// Throws IllegalArgumentException for null or any value Base64.isBase64 rejects, and then
		// the earlier token stays. legacyBuild places the token as a path segment in every jar
		// URL.
		Validate.isTrue(urlToken!=null && Base64.isBase64(urlToken.getBytes()), "Token must be Base64 encoded");
		this.urlToken = urlToken;
		return this;
	}
	
	public JobScheduleDiagnosisJnlpStringBuilder addSessionId(String sessionId) {
		this.sessionId = sessionId;
		return this;
	}
	
	public JobScheduleDiagnosisJnlpStringBuilder addLocale(Locale locale) {
		this.requestLocale = locale;
		return this;
	}
	
	public JobScheduleDiagnosisJnlpStringBuilder addUserId(String userId) {
		this.loginUserId = userId;
		return this;
	}
	
	public JobScheduleDiagnosisJnlpStringBuilder addToken(String token) {
		this.issuedToken = token;
		return this;
	}
	
	public JobScheduleDiagnosisJnlpStringBuilder addUserOrganization(String userOrganization) {
		this.userOrganization = userOrganization;
		return this;
	}
	
	public JobScheduleDiagnosisJnlpStringBuilder addIsRootOrganization(Boolean isRootOrganization) {
		this.isRootOrganization = isRootOrganization;
		return this;
	}
	
	public JobScheduleDiagnosisJnlpStringBuilder addType(String type) {
		this.type = type;
		return this;
	}
	
	/**
	 * Builds a fresh context on each call, so values added after one build show up in the next. A
	 * user id a&b reaches the template as a&amp;b, while JNLP_SERVLET, the Locale and the Boolean
	 * go in as objects without escaping.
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
		ctx.put("type", StringEscapeUtils.escapeXml(type));
		StringWriter velocityJnlp = new StringWriter();
		try {
			Template template = velocityEngine.getTemplate(DIAGNOSIS_JOB_SCHEDULE_VM);
			template.merge(ctx, velocityJnlp);
		}catch(ResourceNotFoundException e) {
			logger.error("", e);
		} catch (ParseErrorException e) {
			logger.error("", e);
		} catch (Exception e) {
			logger.error("", e);
		}
		return velocityJnlp.toString();
	}
	
	/**
	 * String.valueOf turns null into the text null before escaping, so no null reaches the
	 * StringBuilder; Locale.KOREA becomes ko_KR.
	 */
	private static String xmlText(Object value) {
		return StringEscapeUtils.escapeXml(String.valueOf(value));
	}
	
	@Deprecated
	public String legacyBuild() {
		// These locals shadow the fields with escaped copies, and the rest of the method uses only
		// these copies.
		String serverUrl = xmlText(this.serverUrl);
		String urlToken = xmlText(this.urlToken);
		String jnlpFileName = xmlText(this.jnlpFileName);
		String requestLocale = xmlText(this.requestLocale);
		String sessionId = xmlText(this.sessionId);
		String loginUserId = xmlText(this.loginUserId);
		String issuedToken = xmlText(this.issuedToken);
		String userOrganization = xmlText(this.userOrganization);
		String type = xmlText(this.type);
		StringBuilder jnlpStr = new StringBuilder();
		// JNLP_SERVLET and isRootOrganization are written unescaped; the Boolean prints as true,
		// false or null. The href is the servlet prefix followed directly by the file name, so
		// report.jnlp yields
		// FileLoader&#063;paramPathConfName=JNLP_HOME&amp;download=D&amp;filepath=report.jnlp. The
		// amd64 and x86_64 blocks list swt64.jar and the x86 and i386 blocks list swt.jar;
		// otherwise the four blocks match. The arguments are positional and end with DEVICE, then
		// DIAG_MENU: plus the type, which gives DIAG_MENU:null if type was never set.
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
				+"     <argument>DIAG_MENU:" + type +"</argument>\n"
				+" </application-desc>\n"
				+"</jnlp>\n");

		return jnlpStr.toString();
	}
}
