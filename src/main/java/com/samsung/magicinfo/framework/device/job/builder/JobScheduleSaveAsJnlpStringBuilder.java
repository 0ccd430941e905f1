/*
 * Produces the text of a JNLP launch descriptor for saving a scheduled device job. Callers set
 * request and session values through chained add methods or a parameter map, and the builder holds
 * them in fields. build() copies them into a Velocity context and merges it with a classpath
 * template, while legacyBuild() concatenates them into fixed XML. Both constructors call init() to
 * create the VelocityEngine, and setVelocityEngine() can replace it before building. Neither build
 * method clears the fields, so one instance can render repeatedly with the same values.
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
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.springframework.security.crypto.codec.Base64;

/**
 * Class which builds the jnlp string for saving a scheduled job, using
 * velocity templates for generating the jnlp.
 *
 */
public class JobScheduleSaveAsJnlpStringBuilder {

	/**
	 * Classpath-relative template name, resolved through the ClasspathResourceLoader set up in
	 * init(). The .vm file must therefore be packaged under this controller directory on the
	 * classpath, not next to this class.
	 */
	private static final String SAVEAS_JOB_SCHEDULE_VM = "com/samsung/magicinfo/controller/device/job/builder/DeviceJobController_3.jnlp.vm";

	/**
	 * Every failure in init() and build() is logged here with an empty message and the exception,
	 * instead of being thrown to the caller.
	 */
	private Logger logger = LoggingManagerV2.getLogger(JobScheduleSaveAsJnlpStringBuilder.class);
	/**
	 * Null only until init() runs. init() creates an engine only while this is still null, so an
	 * engine given through setVelocityEngine() survives a later init() call.
	 */
	private VelocityEngine velocityEngine;
	/**
	 * Default href prefix for legacyBuild(); it is already XML-escaped (&#063; for '?', &amp; for
	 * '&') so it can be put straight into an attribute value.
	 */
	private String JNLP_SERVLET = "FileLoader&#063;paramPathConfName=JNLP_HOME&amp;download=D&amp;filepath=";
	/**
	 * Prefix for the codebase and for every jar href in legacyBuild(). '/servlet/' and
	 * '/uploader/' are appended directly, so a trailing slash here would double up.
	 */
	private String serverUrl;
	/**
	 * Path segment between '/uploader/' and each jar path. addUrlToken() checks it, while the map
	 * constructor stores whatever the map holds.
	 */
	private String urlToken;
	/**
	 * Appended to JNLP_SERVLET to form the descriptor's href, and also passed to the application
	 * as the sixth argument.
	 */
	private String jnlpFileName;
	private Locale requestLocale;
	private String sessionId;
	private String loginUserId;
	private String issuedToken;
	private String userOrganization;
	/**
	 * Boxed, so it may be null, in which case concatenation in legacyBuild() writes the word null.
	 */
	private Boolean isRootOrganization;
	/**
	 * Only this save-as builder carries a job id; legacyBuild() passes it as the tenth application
	 * argument.
	 */
	private String job_id;

	/**
	 * Every value stays null except JNLP_SERVLET, which keeps its escaped default; only the engine
	 * is prepared.
	 */
	public JobScheduleSaveAsJnlpStringBuilder() {
		init();
	}

	/**
	 * @param params
	 *            a map of velocity context parameters, rather than having to create a String signature.
	 *
	 */
	@Deprecated
	public JobScheduleSaveAsJnlpStringBuilder(Map<String, Object> params) {
		// Each key is read by its exact name and cast to the field's type. A missing key yields
		// null, so an absent JNLP_SERVLET entry replaces the escaped default with null. A value of
		// the wrong type throws ClassCastException during construction.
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

		init();
	}

	/**
	 * Initialize velocity engine.
	 *
	 */
	public void init() {
		// The properties are built on every call but are used only when a new engine is created
		// below.
		Properties props = new Properties();
		// Names a single loader, classpath, so template names are looked up from the classpath
		// root rather than the file system.
		props.setProperty("resource.loader", "classpath");
		props.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());

		// This guard makes init() idempotent: repeated calls, including the one each constructor
		// makes, keep whatever engine is already present.
		if (this.velocityEngine == null) {
			this.velocityEngine = new VelocityEngine();
			try {
				this.velocityEngine.init(props);
			} catch (Exception ex) {
				// The engine stays assigned even when init(props) throws, so calling init() again
				// does not retry. Later template failures surface only through the catch blocks in
				// build().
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
		// Rejects null with IllegalArgumentException. The engine is stored as given, and init() is
		// not run on it.
		Validate.notNull(velocityEngine, "Velocity engine may not be null");
		this.velocityEngine = velocityEngine;
	}

	/**
	 * legacyBuild() inserts this value into the href attribute unchanged, so a replacement should
	 * be XML-escaped like the default.
	 */
	public JobScheduleSaveAsJnlpStringBuilder addJNLP_SERVLET(String jnlp_servlet) {
		JNLP_SERVLET = jnlp_servlet;
		return this;
	}

	public JobScheduleSaveAsJnlpStringBuilder addJnlpFilename(String jnlpFilename) {
		this.jnlpFileName = jnlpFilename;
		return this;
	}

	public JobScheduleSaveAsJnlpStringBuilder addServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
		return this;
	}

	public JobScheduleSaveAsJnlpStringBuilder addUrlToken(String urlToken) {
		// The && short-circuit rejects null before getBytes() runs. Otherwise the bytes, in the
		// platform default charset, must pass the Spring codec's Base64 check. On failure
		// IllegalArgumentException is thrown and the earlier token is kept.
		Validate.isTrue(urlToken != null && Base64.isBase64(urlToken.getBytes()), "Token must be Base64 encoded");
		this.urlToken = urlToken;
		return this;
	}

	public JobScheduleSaveAsJnlpStringBuilder addSessionId(String sessionId) {
		this.sessionId = sessionId;
		return this;
	}

	public JobScheduleSaveAsJnlpStringBuilder addLocale(Locale locale) {
		this.requestLocale = locale;
		return this;
	}

	public JobScheduleSaveAsJnlpStringBuilder addUserId(String userId) {
		this.loginUserId = userId;
		return this;
	}

	public JobScheduleSaveAsJnlpStringBuilder addToken(String token) {
		this.issuedToken = token;
		return this;
	}

	public JobScheduleSaveAsJnlpStringBuilder addUserOrganization(String userOrganization) {
		this.userOrganization = userOrganization;
		return this;
	}

	public JobScheduleSaveAsJnlpStringBuilder addIsRootOrganization(Boolean value) {
		this.isRootOrganization = value;
		return this;
	}

	public JobScheduleSaveAsJnlpStringBuilder addJobId(String job_id) {
		this.job_id = job_id;
		return this;
	}

	/**
	 * Generate jnlp using velocity templates.
	 *
	 * @return A String containing the jnlp.
	 */
	public String build() {
		// Each key is the name the template refers to, so renaming a key changes the output
		// without any error. A null field leaves its reference unset, and Velocity renders that as
		// the literal reference text unless the template uses quiet notation.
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
		ctx.put("job_id", this.job_id);
		// Output is buffered in memory. If getTemplate or merge fails, build() returns whatever
		// was written before the failure, possibly an empty string, instead of throwing.
		StringWriter velocityJnlp = new StringWriter();
		Template template = null;
		try {
			// ResourceNotFoundException means the template is not on the classpath.
			// ParseErrorException signals a template syntax error, and MethodInvocationException a
			// method call inside the template that threw.
			template = this.velocityEngine.getTemplate(SAVEAS_JOB_SCHEDULE_VM);
			template.merge(ctx, velocityJnlp);
		} catch (ResourceNotFoundException ex) {
			logger.error("", ex);
		} catch (ParseErrorException ex) {
			logger.error("", ex);
		} catch (MethodInvocationException ex) {
			logger.error("", ex);
		} catch (Exception ex) {
			// Every remaining exception is logged here as well, so build() does not throw and
			// callers should treat an empty result as a failed render.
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
		// Writes the descriptor directly with a StringBuilder. Each field is concatenated as it
		// is, so a null value appears as the text null.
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

		// Four resources blocks repeat one jar list, one block per arch value. amd64 and x86_64
		// load swt64.jar, while x86 and i386 load swt.jar. Any change to the list must be made in
		// all four blocks.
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

		// The arguments reach the main class as its args array in this order, so inserting or
		// moving one shifts every later index. requestLocale prints through Locale.toString(), for
		// example en_US.
		jnlpStr.append(" <application-desc main-class='com.samsung.magicinfo.uploader.JobUploaderApplication'>\n");
		jnlpStr.append("     <argument>" + this.requestLocale + "</argument>\n");
		jnlpStr.append("     <argument>" + this.sessionId + "</argument>\n");
		jnlpStr.append("     <argument>" + this.loginUserId + "</argument>\n");
		jnlpStr.append("     <argument>" + this.issuedToken + "</argument>\n");
		jnlpStr.append("     <argument>" + this.userOrganization + "</argument>\n");
		jnlpStr.append("     <argument>" + this.jnlpFileName + "</argument>\n");
		jnlpStr.append("     <argument>" + this.isRootOrganization + "</argument>\n");
		// DEVICE and REMOTE_MENU are constants, unlike the field-based arguments before them.
		jnlpStr.append("     <argument>DEVICE</argument>\n");
		jnlpStr.append("     <argument>REMOTE_MENU</argument>\n");
		// The job id and the trailing TRUE make eleven arguments in all, two more than the
		// uploader builder emits.
		jnlpStr.append("     <argument>" + this.job_id + "</argument>\n");
		jnlpStr.append("     <argument>TRUE</argument>\n");
		jnlpStr.append(" </application-desc>\n");
		jnlpStr.append("</jnlp>\n");

		return jnlpStr.toString();
	}
}
