/*
 * Produces the text of a JNLP launch document for a content download client from server, user and
 * content values held on the instance. The no-argument constructor prepares a classpath-loading
 * Velocity engine through init(). Each add* call stores one field and returns the same instance,
 * so calls can be chained before build(). build() merges the fields into a template found on the
 * classpath. legacyBuild() concatenates a fixed XML document from the same fields without touching
 * the engine.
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

public class ContentDownloaderJnlpStringBuilder {

	/**
	 * Engine and template failures end up here; they are logged with an empty message rather than
	 * thrown to the caller.
	 */
	private Logger logger = LoggingManagerV2.getLogger(getClass());

	/**
	 * Package-style resource path, so the classpath loader that init() configures resolves it next
	 * to this class's package.
	 */
	private static final String CONTENT_DOWNLOADER_VM = "com/samsung/magicinfo/openapi/custom/service/builder/ContentDownloader.jnlp.vm";

	/**
	 * Set by init() only while still null; setVelocityEngine replaces it afterwards.
	 */
	private VelocityEngine velocityEngine;

	/**
	 * Held already XML-escaped (&#063; is '?', &amp; is '&') so the template can place it inside
	 * an XML attribute unchanged.
	 */
	private String JNLP_SERVLET = "FileLoader&#063;paramPathConfName=JNLP_HOME&amp;download=D&amp;filepath=";

	private String serverUrl;

	/**
	 * Only Base64 text passes addUrlToken; legacyBuild puts it as one path segment between
	 * /uploader/ and /jnlp/ in the codebase.
	 */
	private String urlToken;

	/**
	 * legacyBuild writes it twice: as the document's href and as the fifth application argument.
	 */
	private String jnlpFileName;

	private String requestLocale;

	private String loginUserId;

	private String issuedToken;

	private Integer ftpPort;
	
	/**
	 * Handed on as a single string; nothing here splits or checks the list.
	 */
	private String content_id_list;
	
	public ContentDownloaderJnlpStringBuilder() {
		init();
	}

	@Deprecated
	public ContentDownloaderJnlpStringBuilder(Map<String, Object> params) {
		this.JNLP_SERVLET = (String)params.get("JNLP_SERVLET");
		this.serverUrl = (String)params.get("serverUrl");
		this.urlToken = (String)params.get("urlToken");
		this.jnlpFileName = (String)params.get("jnlpFileName");
		this.requestLocale = (String)params.get("requestLocale");

		this.loginUserId = (String)params.get("loginUserId");

		this.issuedToken = (String)params.get("issuedToken");

		// ftpPort must arrive as a numeric String: "21" gives 21, while null or "21a" makes
		// Integer.valueOf throw NumberFormatException and construction fails.
		this.ftpPort = Integer.valueOf((String)params.get("ftpPort"));
		this.content_id_list = (String)params.get("content_id_list");
		
		init();
	}

	public void init() {
		// Tells Velocity to load templates from the classpath. The engine is created only when the
		// field is null, so calling init() again after setVelocityEngine keeps the injected
		// engine. If engine initialization throws, the error is only logged and the new engine
		// stays in the field.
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
		// Null is rejected with IllegalArgumentException, so the field cannot be cleared through
		// this method.
		Validate.notNull(velocityEngine, "Velocity engine may not be null");
		this.velocityEngine = velocityEngine;
	}


	public ContentDownloaderJnlpStringBuilder addJNLP_SERVLET(String jNLP_SERVLET) {
		this.JNLP_SERVLET = jNLP_SERVLET;
		return this;
	}


	public ContentDownloaderJnlpStringBuilder addServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
		return this;
	}


	public ContentDownloaderJnlpStringBuilder addUrlToken(String urlToken) {
		// Null or non-Base64 input throws IllegalArgumentException before assignment, so the
		// previously stored token is kept.
		Validate.isTrue(urlToken != null && Base64.isBase64(urlToken.getBytes()), "Token must be Base64 encoded");
		this.urlToken = urlToken;
		return this;
	}


	public ContentDownloaderJnlpStringBuilder addJnlpFilename(String jnlpFileName) {
		this.jnlpFileName = jnlpFileName;
		return this;
	}


	public ContentDownloaderJnlpStringBuilder addLocale(String locale) {
		this.requestLocale = locale;
		return this;
	}


	public ContentDownloaderJnlpStringBuilder addUserId(String userId) {
		this.loginUserId = userId;
		return this;
	}


	public ContentDownloaderJnlpStringBuilder addToken(String token) {
		this.issuedToken = token;
		return this;
	}


	public ContentDownloaderJnlpStringBuilder addFtpPort(Integer ftpPort) {
		this.ftpPort = ftpPort;
		return this;
	}

	
	public ContentDownloaderJnlpStringBuilder addContentIdListAsString(String contentIdList) {
		this.content_id_list = contentIdList;
		return this;
	}
	
	public String build() {
		// Every field goes into the context under a key equal to its field name; the template can
		// only reach values through these exact keys.
		VelocityContext ctx = new VelocityContext();
		ctx.put("JNLP_SERVLET", JNLP_SERVLET);
		ctx.put("serverUrl", serverUrl);
		ctx.put("urlToken", urlToken);
		ctx.put("jnlpFileName", jnlpFileName);
		ctx.put("requestLocale", requestLocale);
		ctx.put("loginUserId", loginUserId);
		ctx.put("issuedToken", issuedToken);
		ctx.put("ftpPort", ftpPort);
		ctx.put("content_id_list", content_id_list);

		StringWriter velocityJnlp = new StringWriter();

		// Any failure, whether a missing template, a syntax error or another exception, is logged
		// and not rethrown. The caller then gets whatever was written before it failed, which is
		// an empty string when getTemplate fails.
		try {
			Template template = velocityEngine.getTemplate(CONTENT_DOWNLOADER_VM);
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
		// Field values are inserted verbatim with no XML escaping, so a null field appears as the
		// text "null". With serverUrl "S" and urlToken "T" the codebase becomes
		// S/uploader/T/jnlp/, and the jar hrefs resolve against it. The six arguments keep a fixed
		// order: locale, FTP port, user id, token, file name, content id list.
		String jnlpStr = 
				"<?xml version='1.0' encoding='UTF-8' ?>\n"+
						"<jnlp spec='1.0'\n"+
						"   codebase='" + serverUrl + "/uploader/" + urlToken + "/jnlp/'\n"+
						" href='" + jnlpFileName + "'>\n"+
						" <information>\n"+
						"     <title>ContentDownloader</title>\n"+
						"     <vendor>ContentDownloader</vendor>\n"+
						" </information>\n"+
						"   <security>\n"+
						"       <all-permissions/>\n"+
						"   </security>\n"+
						"  <resources os=\"Windows\">\n"+
						"     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"1024m\"/>\n"+
						"       <jar href='../downloader.jar' main='true' />\n"+
						"     <jar href='../lib/jnlp.jar' download=\"eager\" />\n" +
						"      <jar href='../lib/transform.jar' download=\"eager\" />\n" +
						"     <jar href='../lib/commons-httpclient-3.1.jar' download=\"eager\" />\n" +
						"     <jar href='../lib/commons-codec-1.3.jar' download=\"eager\" />\n" +
						"     <jar href='../lib/commons-logging-1.1.1.jar' download=\"eager\" />\n" +
						"     <jar href='../lib/commons-net-3.3.jar' download=\"eager\" />\n"+
						"       <jar href='../lib/swt.jar' download=\"eager\" />\n"+
						"     <jar href='../lib/commons-ssl.jar' download=\"eager\" />\n" +
						"   </resources>\n" +
						" <application-desc main-class='com.samsung.magicinfo.downloader.DownloaderApplication'>\n"+
						"     <argument>" + requestLocale
				+ "</argument>\n" +
				"     <argument>" + this.ftpPort
				+ "</argument>\n" +
				"     <argument>" + this.loginUserId + "</argument>\n" +
				"     <argument>" + this.issuedToken + "</argument>\n" +
				"        <argument>" + this.jnlpFileName + "</argument>\n" +
				"        <argument>" + this.content_id_list + "</argument>\n" +
				"   </application-desc>\n"+
				"</jnlp>\n";
		return jnlpStr.toString();
	}

}
