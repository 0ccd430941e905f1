/*
 * Produces the text of a JNLP launch descriptor that starts the job schedule uploader, from
 * session and request values held in fields. Callers fill the fields through chained add methods
 * or the deprecated map constructor. They then call build(), which merges a Velocity context with
 * a classpath template, or legacyBuild(), which concatenates fixed XML. Both constructors run
 * init() to create the engine, which setVelocityEngine() may replace before building. It mirrors
 * the save-as builder in this package but carries no job id and emits a shorter argument list.
 */
package com.samsung.magicinfo.framework.device.job.builder;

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

/**
 * Class which builds the jnlp string for scheduled job upload, using
 * velocity templates for generating the jnlp.
 *
 */
public class JobScheduleUploaderJnlpStringBuilder {

	/**
	 * Resolved from the classpath root by the loader that init() configures. The file sits under a
	 * controller package, so moving this class does not move the template.
	 */
	private static final String JOB_SCHEDULE_UPLOADER_VM = "com/samsung/magicinfo/controller/device/job/builder/DeviceJobController_1.jnlp.vm";

	/**
	 * Receives every exception caught in init() and build(), logged with an empty message.
	 */
	private Logger logger = LoggingManagerV2.getLogger(JobScheduleUploaderJnlpStringBuilder.class);
	/**
	 * init() assigns an engine only while this is null, so an engine set through
	 * setVelocityEngine() is not overwritten by a later init().
	 */
	private VelocityEngine velocityEngine;
	/**
	 * Default href prefix; it is already XML-escaped (&#063; for '?', &amp; for '&') for direct
	 * use inside an attribute.
	 */
	private String JNLP_SERVLET = "FileLoader&#063;paramPathConfName=JNLP_HOME&amp;download=D&amp;filepath=";
	private String serverUrl;
	/**
	 * Inserted between '/uploader/' and each jar path. It is validated only when set through
	 * addUrlToken().
	 */
	private String urlToken;
	/**
	 * Forms the end of the href after JNLP_SERVLET and is repeated as the sixth application
	 * argument.
	 */
	private String jnlpFileName;
	private Locale requestLocale;
	private String sessionId;
	private String loginUserId;
	private String issuedToken;
	private String userOrganization;
	/**
	 * A Boolean rather than a boolean, so an unset value stays null all the way into the output.
	 */
	private Boolean isRootOrganization;

	/**
	 * Leaves the fields null apart from the escaped JNLP_SERVLET default, and creates the engine.
	 */
	public JobScheduleUploaderJnlpStringBuilder() {
		init();
	}

	/**
	 * @param params
	 *            a map of velocity context parameters, rather than having to create a String signature.
	 */
	@Deprecated
	public JobScheduleUploaderJnlpStringBuilder(Map<String, Object> params) {
		// Keys must match these names exactly. An absent key stores null, which for JNLP_SERVLET
		// discards the escaped default. A value of another type fails the cast with
		// ClassCastException before init() is reached.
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

		init();
	}

	/**
	 * Initialize velocity engine.
	 *
	 */
	public void init() {
		// These properties are consulted only when no engine exists yet; otherwise they are
		// discarded.
		Properties props = new Properties();
		// Routes template lookups through a loader named classpath instead of the file-system
		// default.
		props.setProperty("resource.loader", "classpath");
		props.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());

		// Each constructor calls init(), so a second explicit call finds an engine and does
		// nothing.
		if (this.velocityEngine == null) {
			this.velocityEngine = new VelocityEngine();
			try {
				this.velocityEngine.init(props);
			} catch (Exception ex) {
				// A failed init(props) is only logged. The engine remains assigned, so init() will
				// not retry, and any later template problem appears in build()'s catch blocks.
				logger.error("", ex);
			}
		}
	}

	/**
	 * Sets the velocityEngine.
	 *
	 * @param velocityEngine
	 *            the velocityEngine to set.
	 */
	public void setVelocityEngine(VelocityEngine velocityEngine) {
		// A null engine is refused with IllegalArgumentException. The given engine is used without
		// init() being called on it.
		Validate.notNull(velocityEngine, "Velocity engine may not be null");
		this.velocityEngine = velocityEngine;
	}

	/**
	 * The value goes into the href attribute exactly as given, so it should carry the same XML
	 * escaping as the default.
	 */
	public JobScheduleUploaderJnlpStringBuilder addJNLP_SERVLET(String jnlp_servlet) {
		JNLP_SERVLET = jnlp_servlet;
		return this;
	}

	public JobScheduleUploaderJnlpStringBuilder addJnlpFilename(String jnlpFilename) {
		this.jnlpFileName = jnlpFilename;
		return this;
	}

	public JobScheduleUploaderJnlpStringBuilder addServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
		return this;
	}

	public JobScheduleUploaderJnlpStringBuilder addUrlToken(String urlToken) {
		// The null test runs first, so getBytes() is never called on null. The platform-charset
		// bytes must then satisfy the Spring codec's Base64 check; otherwise
		// IllegalArgumentException is thrown and the field is left unchanged.
		Validate.isTrue(urlToken != null && Base64.isBase64(urlToken.getBytes()), "Token must be Base64 encoded");
		this.urlToken = urlToken;
		return this;
	}

	public JobScheduleUploaderJnlpStringBuilder addSessionId(String sessionId) {
		this.sessionId = sessionId;
		return this;
	}

	public JobScheduleUploaderJnlpStringBuilder addLocale(Locale locale) {
		this.requestLocale = locale;
		return this;
	}

	public JobScheduleUploaderJnlpStringBuilder addUserId(String userId) {
		this.loginUserId = userId;
		return this;
	}

	public JobScheduleUploaderJnlpStringBuilder addToken(String token) {
		this.issuedToken = token;
		return this;
	}

	public JobScheduleUploaderJnlpStringBuilder addUserOrganization(String userOrganization) {
		this.userOrganization = userOrganization;
		return this;
	}

	public JobScheduleUploaderJnlpStringBuilder addIsRootOrganization(Boolean value) {
		this.isRootOrganization = value;
		return this;
	}

	/**
	 * Generate jnlp using velocity templates.
	 *
	 * @return A String containing the jnlp.
	 */
	public String build() {
		// The context keys are the names the template reads, and no job_id key is put here.
		// Renaming a key alters the output without raising an error. Velocity prints an unset or
		// null reference as its literal text unless the template uses quiet notation.
		VelocityContext ctx = new VelocityContext();
		ctx.put("JNLP_SERVLET", this.JNLP_SERVLET);
		ctx.put("serverUrl", this.serverUrl);
		ctx.put("urlToken", this.urlToken);
		ctx.put("jnlpFileName", this.jnlpFileName);
		ctx.put("requestLocale", this.requestLocale);
		ctx.put("sessionId", this.sessionId);
		ctx.put("loginUserId", this.loginUserId);
		ctx.put("issuedToken", this.issuedToken);
		ctx.put("userOrganization", this.userOrganization);
		ctx.put("isRootOrganization", this.isRootOrganization);
		// Collects the merged text in memory, so a failure part way through returns only the part
		// already written, possibly nothing.
		StringWriter velocityJnlp = new StringWriter();
		try {
			// Template lookup happens on every call, through the engine's resource loader. A
			// missing file raises ResourceNotFoundException, and bad template syntax raises
			// ParseErrorException.
			Template template = this.velocityEngine.getTemplate(JOB_SCHEDULE_UPLOADER_VM);
			template.merge(ctx, velocityJnlp);
		} catch (ResourceNotFoundException ex) {
			logger.error("", ex);
		} catch (ParseErrorException ex) {
			logger.error("", ex);
		} catch (Exception ex) {
			// MethodInvocationException and any other exception fall through to this branch, so
			// build() does not throw; an empty string is the sign that rendering failed.
			logger.error("", ex);
		}
		return velocityJnlp.toString();
	}

	/**
	 * Legacy jnlp generation. The template based equivalent of this method
	 * is build()
	 *
	 * @return A String containing the jnlp.
	 */
	@Deprecated
	public String legacyBuild() {
		// Builds the descriptor by plain concatenation, so every field value, or the text null,
		// lands in the XML as it is.
		StringBuilder jnlpStr = new StringBuilder();

		jnlpStr.append("<?xml version='1.0' encoding='UTF-8' ?>\n");
		jnlpStr.append("<jnlp spec='1.0'\n");
		jnlpStr.append(" codebase='" + this.serverUrl + "/servlet/'\n");
		jnlpStr.append(" href='" + this.JNLP_SERVLET + "" + this.jnlpFileName + "'>\n");
		jnlpStr.append(" <information>\n");
		jnlpStr.append("     <title>JobScheduleUploader</title>\n");
		jnlpStr.append("     <vendor>MagicInfo</vendor>\n");
		jnlpStr.append(" </information>\n");
		jnlpStr.append(" <security>\n");
		jnlpStr.append("     <all-permissions/>\n");
		jnlpStr.append(" </security>\n");

		// Four blocks carry the same jar list, one per arch name. The 64-bit names amd64 and
		// x86_64 get swt64.jar, and the 32-bit names x86 and i386 get swt.jar, so edits must be
		// repeated in each block.
		jnlpStr.append(" <resources arch=\"amd64\">\n");
		jnlpStr.append("     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"512m\"/>\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/jobUploader.jar' main='true' />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/jnlp.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/commons-httpclient-3.1.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/commons-codec-1.3.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/commons-logging-1.1.1.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/swt64.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/commons-ssl.jar' download=\"eager\" />\n");
		jnlpStr.append(" </resources>\n");
		jnlpStr.append(" <resources arch=\"x86_64\">\n");
		jnlpStr.append("     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"512m\"/>\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/jobUploader.jar' main='true' />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/jnlp.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/commons-httpclient-3.1.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/commons-codec-1.3.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/commons-logging-1.1.1.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/swt64.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/commons-ssl.jar' download=\"eager\" />\n");
		jnlpStr.append(" </resources>\n");
		jnlpStr.append(" <resources arch=\"x86\">\n");
		jnlpStr.append("     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"512m\"/>\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/jobUploader.jar' main='true' />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/jnlp.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/commons-httpclient-3.1.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/commons-codec-1.3.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/commons-logging-1.1.1.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/swt.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/commons-ssl.jar' download=\"eager\" />\n");
		jnlpStr.append(" </resources>\n");
		jnlpStr.append(" <resources arch=\"i386\">\n");
		jnlpStr.append("     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"512m\"/>\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/jobUploader.jar' main='true' />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/jnlp.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/commons-httpclient-3.1.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/commons-codec-1.3.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/commons-logging-1.1.1.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/swt.jar' download=\"eager\" />\n");
		jnlpStr.append("     <jar href='" + this.serverUrl + "/uploader/" + this.urlToken + "/lib/commons-ssl.jar' download=\"eager\" />\n");
		jnlpStr.append(" </resources>\n");

		// The launched main class receives these arguments as args in document order, so positions
		// must not shift. The locale prints through Locale.toString(), for example en_US.
		jnlpStr.append(" <application-desc main-class='com.samsung.magicinfo.uploader.JobUploaderApplication'>\n");
		jnlpStr.append("     <argument>" + this.requestLocale + "</argument>\n");
		jnlpStr.append("     <argument>" + this.sessionId + "</argument>\n");
		jnlpStr.append("     <argument>" + this.loginUserId + "</argument>\n");
		jnlpStr.append("     <argument>" + this.issuedToken + "</argument>\n");
		jnlpStr.append("     <argument>" + this.userOrganization + "</argument>\n");
		jnlpStr.append("     <argument>" + this.jnlpFileName + "</argument>\n");
		// A null isRootOrganization is printed as "null", as the save-as builder does in the same case.
		jnlpStr.append("     <argument>" + String.valueOf(this.isRootOrganization) + "</argument>\n");
		// After DEVICE and REMOTE_MENU the list ends at nine arguments, with no job id or TRUE as
		// in the save-as builder.
		jnlpStr.append("     <argument>DEVICE</argument>\n");
		jnlpStr.append("     <argument>REMOTE_MENU</argument>\n");
		jnlpStr.append(" </application-desc>\n");
		jnlpStr.append("</jnlp>\n");

		return jnlpStr.toString();
	}
}
