/*
 * Produces the text of a JNLP launch descriptor for the job schedule editor, filled with
 * caller-supplied connection and user details. Callers set the values through the chained add
 * methods, or pass a map to the deprecated constructor, and then call build() or legacyBuild().
 * build() copies the fields into a Velocity context and merges them into a classpath template,
 * using an engine that init() creates once. legacyBuild() writes the same values straight into a
 * hard-coded XML string. Both methods only read the fields, so the builder can produce output
 * again after values change.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.samsung.common.logger.LoggingManagerV2;

import java.io.StringWriter;
import java.util.Locale;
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

public class V2JobScheduleEditorJnlpStringBuilder {
	private Logger logger = LoggingManagerV2.getLogger(V2JobScheduleEditorJnlpStringBuilder.class);
	
	/**
	 * Both constructors create this engine through init(), so setVelocityEngine can only replace
	 * an engine that already exists; build() loads every template through it.
	 */
	private VelocityEngine velocityEngine;
	/**
	 * The query string is pre-escaped for XML (&#063; is '?', &amp; is '&') because it is pasted
	 * into an attribute; escaping it again would double-encode it.
	 */
	private String JNLP_SERVLET = "FileLoader&#063;paramPathConfName=JNLP_HOME&amp;download=D&amp;filepath=";
	/**
	 * This uses the same pre-escaped form as JNLP_SERVLET but is a relative path starting with
	 * ../. build() always passes this value under the template key JNLP_SERVLET, whatever
	 * addJNLP_SERVLET stored.
	 */
	private final String JNLP_API_URL = "../restapi/v2.0/sms/system/file-download&#063;homeDir=JNLP_HOME&amp;filePath=";
	/**
	 * These values stay null until set. legacyBuild concatenates each String or Locale as is, so
	 * an unset one appears in the XML as the text null.
	 */
	private String serverUrl;
	private String urlToken;
	private String jnlpFileName;
	private Locale requestLocale;
	private String sessionId;
	private String loginUserId;
	private String issuedToken;
	private String userOrganization;
	/**
	 * legacyBuild calls toString() on this field, so it must be set before that method runs or a
	 * NullPointerException is thrown.
	 */
	private Boolean isRootOrganization;
	private String job_id;

	/**
	 * This is a classpath-relative path resolved by the ClasspathResourceLoader that init()
	 * configures, so the template must be packaged under exactly this path.
	 */
	private static final String EDIT_JOB_SCHEDULE_VM = "com/samsung/magicinfo/controller/device/job/builder/V2DeviceJobController_2.jnlp.vm";

	/**
	 * Every value starts as null except JNLP_SERVLET, which keeps its escaped default.
	 */
	public V2JobScheduleEditorJnlpStringBuilder() {
		this.init();
	}
	/**
	 * Each field is read from the map key with the same name. A missing key leaves that field
	 * null, and for JNLP_SERVLET this overwrites the default. A value of the wrong type throws
	 * ClassCastException.
	 */
	@Deprecated
	public V2JobScheduleEditorJnlpStringBuilder(Map<String, Object> params) {
		this.JNLP_SERVLET = (String) params.get("JNLP_SERVLET");
		this.serverUrl = (String) params.get("serverUrl");
		this.urlToken = (String) params.get("urlToken");
		this.jnlpFileName = (String) params.get("jnlpFileName");
		this.requestLocale = (Locale) params.get("requestLocale");
		this.sessionId = (String) params.get("sessionId");
		this.loginUserId = (String) params.get("loginUserId");
		this.issuedToken = (String) params.get("issuedToken");
		this.userOrganization = (String) params.get("userOrganization");
		this.isRootOrganization = (Boolean) params.get("isRootOrganization");
		this.job_id = (String) params.get("job_id");
		this.init();
	}
	/**
	 * A new engine is created only when none is present, so calling this again keeps the current
	 * engine, including one supplied through setVelocityEngine.
	 */
	public void init() {
		//init Velocity Engine
		Properties props = new Properties();
		// These two properties declare one loader named classpath and bind that name to
		// ClasspathResourceLoader, so getTemplate looks paths up on the classpath rather than the
		// file system.
		props.setProperty("resource.loader", "classpath");
		props.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
		if(velocityEngine == null) {
			velocityEngine = new VelocityEngine();
			try {
				// A failure here is only logged. The engine stays assigned, so later calls to
				// init() will not create a new one or retry.
				velocityEngine.init(props);
			} catch (Exception e) {
				logger.error("", e);
			}
		}
	}

	public void setVelocityEngine(VelocityEngine velocityEngine) {
		// Null is refused with IllegalArgumentException, so build() keeps an engine to call.
		Validate.notNull(velocityEngine, "Velocity engine may not be null");
		this.velocityEngine = velocityEngine;
	}

	public V2JobScheduleEditorJnlpStringBuilder addJNLP_SERVLET(String jnlpServlet) {
		// Only legacyBuild reads this value, where it prefixes jnlpFileName in the href attribute.
		JNLP_SERVLET = jnlpServlet;
		return this;
	}

	/**
	@param jnlpFileName	the jnlpFileName to set
	*/
	public V2JobScheduleEditorJnlpStringBuilder addJnlpFilename(String jnlpFileName) {
		this.jnlpFileName = jnlpFileName;
		return this;
	}

	/**
	@param serverUrl	the serverUrl to set
	*/
	public V2JobScheduleEditorJnlpStringBuilder addServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
		return this;
	}

	/**
	 * Null or non-Base64 text is rejected with IllegalArgumentException before anything is stored,
	 * so the previous token remains. The token becomes a path segment of every jar URL: serverUrl
	 * S and token T give S/uploader/T/jobUploader.jar.
	 */
	public V2JobScheduleEditorJnlpStringBuilder addUrlToken(String urlToken) {
		//token should be Base64 encoded string.
		Validate.isTrue(urlToken != null && Base64.isBase64(urlToken
				.getBytes()), "Token must be Base64 encoded");
		this.urlToken = urlToken;
		return this;
	}

	/**
	@param sessionId	the sessionId to set
	*/
	public V2JobScheduleEditorJnlpStringBuilder addSessionId(String sessionId) {
		this.sessionId = sessionId;
		return this;
	}

	/**
	@param requestLocale	the requestLocale to set
	*/
	public V2JobScheduleEditorJnlpStringBuilder addLocale(Locale requestLocale) {
		this.requestLocale = requestLocale;
		return this;
	}

	/**
	@param loginUserId	the loginUserId to set
	*/
	public V2JobScheduleEditorJnlpStringBuilder addUserId(String loginUserId) {
		this.loginUserId = loginUserId;
		return this;
	}

	/**
	@param issuedToken	the issuedToken to set
	*/
	public V2JobScheduleEditorJnlpStringBuilder addToken(String issuedToken) {
		this.issuedToken = issuedToken;
		return this;
	}

	/**
	@param userOrganization	the userOrganization to set
	*/
	public V2JobScheduleEditorJnlpStringBuilder addUserOrganization(String userOrganization) {
		this.userOrganization = userOrganization;
		return this;
	}

	/**
	@param isRootOrganization	the isRootOrganization to set
	*/
	public V2JobScheduleEditorJnlpStringBuilder addIsRootOrganization(Boolean isRootOrganization) {
		this.isRootOrganization = isRootOrganization;
		return this;
	}

	/**
	@param job_id	the job_id to set
	*/
	public V2JobScheduleEditorJnlpStringBuilder addJobId(String job_id) {
		this.job_id = job_id;
		return this;
	}

	/**
	 * All fields are merged into the template and the resulting text is returned. If loading or
	 * merging fails, the exception is logged and the method returns whatever was written so far,
	 * possibly an empty string, instead of throwing.
	 */
	public String build() {
		//Use template engine to build jnlp file
		VelocityContext ctx = new VelocityContext();
		// The template key JNLP_SERVLET receives JNLP_API_URL, not the JNLP_SERVLET field.
		ctx.put("JNLP_SERVLET", JNLP_API_URL);
		ctx.put("serverUrl", serverUrl);
		ctx.put("urlToken", urlToken);
		ctx.put("jnlpFileName", jnlpFileName);
		ctx.put("requestLocale", requestLocale);
		ctx.put("sessionId", sessionId);
		ctx.put("loginUserId", loginUserId);
		ctx.put("issuedToken", issuedToken);
		ctx.put("userOrganization", userOrganization);
		ctx.put("isRootOrganization", isRootOrganization);
		ctx.put("job_id", job_id);

		StringWriter velocityJnlp = new StringWriter();
		try {
			// getTemplate finds and parses the file through the engine's classpath loader, and
			// merge writes the filled text into velocityJnlp.
			Template template = velocityEngine.getTemplate(EDIT_JOB_SCHEDULE_VM);
			template.merge(ctx, velocityJnlp);
		} catch (ResourceNotFoundException e) {
			logger.error("", e);
		} catch (ParseErrorException e) {
			logger.error("", e);
		} catch (Exception e) {
			logger.error("", e);
		}
		// An empty string here means the template could not be loaded or merged, and the cause is
		// in the error log.
		return velocityJnlp.toString();
	}

	/**
	 * The descriptor is built by plain concatenation and needs no Velocity engine. The codebase is
	 * serverUrl plus /servlet/, and the href is JNLP_SERVLET followed by jnlpFileName. Four
	 * resources blocks list the same jars for amd64, x86_64, x86 and i386; the first two load
	 * swt64.jar and the last two load swt.jar.
	 */
	@Deprecated
	public String legacyBuild(){

		// The application arguments are positional: locale, session id, user id, issued token,
		// organization, jnlp file name and root flag, then the literals DEVICE and REMOTE_MENU,
		// then the job id. A Locale prints through toString, so Locale.KOREA becomes ko_KR.
		StringBuilder jnlpStr = new StringBuilder().append(
			"<?xml version='1.0' encoding='UTF-8' ?>\n" + 
			"<jnlp spec='1.0'\n" + 
			" codebase='"+serverUrl+"/servlet/'\n" + 
			" href='"+JNLP_SERVLET+""+jnlpFileName+"'>\n" + 
			" <information>\n" + 
			"     <title>JobScheduleUploader</title>\n" + 
			"     <vendor>MagicInfo</vendor>\n" + 
			" </information>\n" + 
			" <security>\n" + 
			"     <all-permissions/>\n" + 
			" </security>\n" + 
			" <resources arch=\"amd64\">\n" + 
			"     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"512m\"/>\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/jobUploader.jar' main='true' />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/jnlp.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-httpclient-3.1.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-codec-1.3.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-logging-1.1.1.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/swt64.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-ssl.jar' download=\"eager\" />\n" + 
			" </resources>\n" + 
			" <resources arch=\"x86_64\">\n" + 
			"     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"512m\"/>\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/jobUploader.jar' main='true' />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/jnlp.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-httpclient-3.1.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-codec-1.3.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-logging-1.1.1.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/swt64.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-ssl.jar' download=\"eager\" />\n" + 
			" </resources>\n" + 
			" <resources arch=\"x86\">\n" + 
			"     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"512m\"/>\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/jobUploader.jar' main='true' />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/jnlp.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-httpclient-3.1.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-codec-1.3.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-logging-1.1.1.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/swt.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-ssl.jar' download=\"eager\" />\n" + 
			" </resources>\n" + 
			" <resources arch=\"i386\">\n" + 
			"     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"512m\"/>\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/jobUploader.jar' main='true' />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/jnlp.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-httpclient-3.1.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-codec-1.3.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-logging-1.1.1.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/swt.jar' download=\"eager\" />\n" + 
			"     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-ssl.jar' download=\"eager\" />\n" + 
			" </resources>\n" + 
			" <application-desc main-class='com.samsung.magicinfo.uploader.JobUploaderApplication'>\n" + 
			"     <argument>" + requestLocale + "</argument>\n" + 
			"     <argument>" + sessionId + "</argument>\n" + 
			"     <argument>" + loginUserId + "</argument>\n" + 
			"     <argument>" + issuedToken + "</argument>\n" + 
			"     <argument>" + userOrganization + "</argument>\n" + 
			"     <argument>" + jnlpFileName + "</argument>\n" + 
			"     <argument>" + isRootOrganization.toString() + "</argument>\n" + 
			"     <argument>DEVICE</argument>\n" + 
			"     <argument>REMOTE_MENU</argument>\n" + 
			"     <argument>" + job_id + "</argument>\n" + 
			" </application-desc>\n" + 
			"</jnlp>\n");

		// One concatenated string is appended, so the builder returns exactly that text.
		return jnlpStr.toString();
	}
}
