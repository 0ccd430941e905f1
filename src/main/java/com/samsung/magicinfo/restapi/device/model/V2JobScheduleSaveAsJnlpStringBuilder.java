/*
 * Produces the text of a JNLP launch descriptor for saving a job schedule under a new name, with
 * the same inputs as the editor builder. Values arrive through the chained add methods or the
 * deprecated map constructor, then build() or legacyBuild() turns them into XML. build() fills a
 * Velocity context from the fields and merges it into a classpath template through an engine that
 * init() sets up once. legacyBuild() concatenates the values into fixed XML that passes one extra
 * trailing argument, TRUE, to the launched application.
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
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.springframework.security.crypto.codec.Base64;

public class V2JobScheduleSaveAsJnlpStringBuilder {
	private Logger logger = LoggingManagerV2.getLogger(V2JobScheduleSaveAsJnlpStringBuilder.class);
	
	/**
	 * The constructors create this engine through init(), so setVelocityEngine replaces an
	 * existing engine rather than filling an empty slot.
	 */
	private VelocityEngine velocityEngine;
	/**
	 * Already XML-escaped ('&#063;' for '?' and '&amp;' for '&') because it goes straight into the
	 * href attribute.
	 */
	private String JNLP_SERVLET = "FileLoader&#063;paramPathConfName=JNLP_HOME&amp;download=D&amp;filepath=";
	/**
	 * This is a relative path beginning with ../ and is escaped the same way as JNLP_SERVLET.
	 * build() sends it under the template key JNLP_SERVLET regardless of the field.
	 */
	private final String JNLP_API_URL = "../restapi/v2.0/sms/system/file-download&#063;homeDir=JNLP_HOME&amp;filePath=";
	/**
	 * These values are null until assigned. In legacyBuild every one of them, isRootOrganization
	 * included, is concatenated directly, so an unset value prints as null.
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
	private String job_id;
	
	/**
	 * The path is resolved on the classpath by the loader set up in init(), and the template must
	 * exist there under this exact name.
	 */
	private static final String SAVEAS_JOB_SCHEDULE_VM = "com/samsung/magicinfo/controller/device/job/builder/V2DeviceJobController_3.jnlp.vm";
	
	/**
	 * All values start null apart from JNLP_SERVLET, which keeps its escaped default.
	 */
	public V2JobScheduleSaveAsJnlpStringBuilder(){
		this.init();
	}
	/**
	 * Each field is taken from the map entry with the same key. An absent key yields null, which
	 * also replaces the JNLP_SERVLET default, and a wrongly typed value throws ClassCastException.
	 */
	@Deprecated
	public V2JobScheduleSaveAsJnlpStringBuilder(Map<String, Object> params){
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
	 * The engine is created only if none exists, so repeated calls leave the current engine, or
	 * one from setVelocityEngine, in place.
	 */
	public void init(){
		//init Velocity Engine
		Properties props = new Properties();
		// This declares a loader named classpath and maps that name to ClasspathResourceLoader, so
		// template names are resolved against the classpath.
		props.setProperty("resource.loader", "classpath");
		props.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
		if(velocityEngine == null) {
			velocityEngine = new VelocityEngine();
			try {
				// An initialization error is logged and not rethrown. The engine object stays
				// assigned, so calling init() again does not rebuild it.
				velocityEngine.init(props);
			} catch (Exception e) {
				logger.error("", e);
			}
		}
	}
	public void setVelocityEngine(VelocityEngine velocityEngine) {
		// A null engine is refused with IllegalArgumentException.
		Validate.notNull(velocityEngine, "Velocity engine may not be null");
		this.velocityEngine = velocityEngine;
	}

	public V2JobScheduleSaveAsJnlpStringBuilder addJNLP_SERVLET(String jnlpServlet) {
		// The stored value is read only by legacyBuild, which places it before jnlpFileName in the
		// href attribute.
		this.JNLP_SERVLET = jnlpServlet;
		return this;
	}
	/**
	@param jnlpFileName	the jnlpFileName to set
	*/
	public V2JobScheduleSaveAsJnlpStringBuilder addJnlpFilename(String jnlpFileName) {
		this.jnlpFileName = jnlpFileName;
		return this;
	}
	/**
	@param serverUrl	the serverUrl to set
	*/
	public V2JobScheduleSaveAsJnlpStringBuilder addServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
		return this;
	}
	/**
	 * Null or non-Base64 input throws IllegalArgumentException and the earlier token is kept. The
	 * token is inserted as a path segment, so serverUrl S and token T produce
	 * S/uploader/T/lib/jnlp.jar.
	 */
	public V2JobScheduleSaveAsJnlpStringBuilder addUrlToken(String urlToken) {
		//token should be Base64 encoded string.
		Validate.isTrue(urlToken != null && Base64.isBase64(urlToken
				.getBytes()), "Token must be Base64 encoded");
		this.urlToken = urlToken;
		return this;
	}
	/**
	@param sessionId	the sessionId to set
	*/
	public V2JobScheduleSaveAsJnlpStringBuilder addSessionId(String sessionId) {
		this.sessionId = sessionId;
		return this;
	}
	/**
	@param requestLocale	the requestLocale to set
	*/
	public V2JobScheduleSaveAsJnlpStringBuilder addLocale(Locale requestLocale) {
		this.requestLocale = requestLocale;
		return this;
	}
	/**
	@param loginUserId	the loginUserId to set
	*/
	public V2JobScheduleSaveAsJnlpStringBuilder addUserId(String loginUserId) {
		this.loginUserId = loginUserId;
		return this;
	}
	/**
	@param issuedToken	the issuedToken to set
	*/
	public V2JobScheduleSaveAsJnlpStringBuilder addToken(String issuedToken) {
		this.issuedToken = issuedToken;
		return this;
	}
	/**
	@param userOrganization	the userOrganization to set
	*/
	public V2JobScheduleSaveAsJnlpStringBuilder addUserOrganization(String userOrganization) {
		this.userOrganization = userOrganization;
		return this;
	}
	/**
	@param isRootOrganization	the isRootOrganization to set
	*/
	public V2JobScheduleSaveAsJnlpStringBuilder addIsRootOrganization(Boolean isRootOrganization) {
		this.isRootOrganization = isRootOrganization;
		return this;
	}
	/**
	@param job_id	the job_id to set
	*/
	public V2JobScheduleSaveAsJnlpStringBuilder addJobId(String job_id) {
		this.job_id = job_id;
		return this;
	}
	/**
	 * The fields are merged into the save-as template and the text is returned. A missing
	 * template, a parse error, a method invocation error during merge or any other exception is
	 * logged, and the partial or empty output is returned without throwing.
	 */
	public String build() {
		//Use template engine to build jnlp file
		VelocityContext ctx = new VelocityContext();
		// The template sees JNLP_API_URL under the key JNLP_SERVLET; the JNLP_SERVLET field is not
		// passed.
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
		Template template = null;
		try {
			// The template is fetched and parsed through the classpath loader, and merge streams
			// the filled text into velocityJnlp.
			template = velocityEngine.getTemplate(SAVEAS_JOB_SCHEDULE_VM);
			template.merge(ctx, velocityJnlp);
		} catch (ResourceNotFoundException e) {
			logger.error("", e);
		} catch (ParseErrorException e) {
			logger.error("", e);
		} catch (MethodInvocationException e) {
			logger.error("", e);
		} catch (Exception e) {
			logger.error("", e);
		}
		// If an exception was caught, the returned text is empty or cut short, and the log holds
		// the cause.
		return velocityJnlp.toString();
	}
	/**
	 * The descriptor is written by string concatenation without any engine. The codebase is
	 * serverUrl followed by /servlet/ and the href is JNLP_SERVLET plus jnlpFileName. The same jar
	 * list repeats for amd64, x86_64, x86 and i386, with swt64.jar in the two 64-bit blocks and
	 * swt.jar in the other two.
	 */
	@Deprecated
	public String legacyBuild(){
		// Application arguments are read by position: locale, session id, user id, issued token,
		// organization, file name, root flag, DEVICE, REMOTE_MENU, job id and finally TRUE, giving
		// eleven in all. Locale.KOREA, for example, is written as ko_KR.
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
			"     <argument>" + isRootOrganization + "</argument>\n" + 
			"     <argument>DEVICE</argument>\n" + 
			"     <argument>REMOTE_MENU</argument>\n" + 
			"     <argument>" + job_id + "</argument>\n" + 
			"     <argument>TRUE</argument>\n" + 
			" </application-desc>\n" + 
			"</jnlp>\n");

		// The builder holds a single appended string, which is returned as is.
		return jnlpStr.toString();
	}
}
