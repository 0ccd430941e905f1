/*
 * Produces the text of a JNLP descriptor that launches a desktop software-update uploader
 * application, handing it session, user, token, FTP port and device details as startup arguments.
 * Callers set fields through the chained add methods or the deprecated map constructor, then call
 * build, which merges every field into a Velocity template read from the classpath, or
 * legacyBuild, which assembles the XML by string concatenation. The shared Velocity engine is
 * created by init only when none is set and can be swapped through setVelocityEngine. Of all the
 * setters, only addUrlToken validates its input; the map constructor skips even that check.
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

public class SoftwareUpdateFileUploaderJnlpStringBuilder {
    private Logger logger = LoggingManagerV2.getLogger(getClass());
    private static final String SOFTWARE_UPDATE_FILE_UPLOADER_VM = "com/samsung/magicinfo/openapi/custom/service/builder/SoftwareUpdateFileUploader.jnlp.vm";
    private VelocityEngine velocityEngine;

    /**
     * Pre-escaped with XML character and entity references so that it can be embedded in the
     * descriptor; only build uses it, and the map constructor replaces it with the map value,
     * which may be null.
     */
    private String JNLP_SERVLET = "FileLoader&#063;paramPathConfName=JNLP_HOME&amp;download=D&amp;filepath=";
    private String serverUrl;
    private String urlToken;
    private String jnlpFileName;
    private String requestLocale;
    private String sessionId;
    private String loginUserId;
    private String issuedToken;
    /**
     * Kept as an Integer so that it reaches the template as a number; legacyBuild prints "null"
     * when it is unset.
     */
    private Integer ftpPort;
    private String deviceType;
    private String deviceModelName;

    public SoftwareUpdateFileUploaderJnlpStringBuilder() {
        init();
    }

    /**
     * Each value is cast to String, so a non-String entry throws ClassCastException and a missing
     * key leaves that field null. The urlToken taken from the map is not Base64-checked as it is
     * in addUrlToken.
     */
    @Deprecated
    public SoftwareUpdateFileUploaderJnlpStringBuilder(Map<String, Object> params) {
        JNLP_SERVLET = (String) params.get("JNLP_SERVLET");
        serverUrl = (String) params.get("serverUrl");
        urlToken = (String) params.get("urlToken");
        jnlpFileName = (String) params.get("jnlpFileName");
        requestLocale = (String) params.get("requestLocale");
        sessionId = (String) params.get("sessionId");
        loginUserId = (String) params.get("loginUserId");
        issuedToken = (String) params.get("issuedToken");
        // A missing or non-numeric ftpPort string makes Integer.valueOf throw
        // NumberFormatException, aborting construction before init runs.
        ftpPort = Integer.valueOf((String) params.get("ftpPort"));
        deviceType = (String) params.get("deviceType");
        deviceModelName = (String) params.get("deviceModelName");
        init();
    }

    public void init() {
        Properties props = new Properties();
        props.setProperty("resource.loader", "classpath");
        props.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
        // Skipping creation when an engine exists keeps a repeated init from replacing one that is
        // already in use.
        if(velocityEngine == null) {
            velocityEngine = new VelocityEngine();
            try {
                velocityEngine.init(props);
            } catch (Exception e) {
                // A failed init is only logged; the problem surfaces later as an error logged by
                // build.
                logger.error("", e);
            }
        }
    }

    public void setVelocityEngine(VelocityEngine velocityEngine) {
        // Rejects null with IllegalArgumentException and leaves the existing engine in place.
        Validate.notNull(velocityEngine, "Velocity engine may not be null");
        this.velocityEngine = velocityEngine;
    }

    public SoftwareUpdateFileUploaderJnlpStringBuilder addJNLP_SERVLET(String JNLP_SERVLET) {
        this.JNLP_SERVLET = JNLP_SERVLET;
        return this;
    }

    public SoftwareUpdateFileUploaderJnlpStringBuilder addServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public SoftwareUpdateFileUploaderJnlpStringBuilder addUrlToken(String urlToken) {
        // The token is converted to bytes with the platform default charset and must be non-null
        // and pass Base64.isBase64; otherwise IllegalArgumentException is thrown and the field
        // keeps its old value.
        Validate.isTrue(urlToken != null && Base64.isBase64(urlToken.getBytes()), "Token must be Base64 encoded");
        this.urlToken = urlToken;
        return this;
    }

    public SoftwareUpdateFileUploaderJnlpStringBuilder addJnlpFilename(String jnlpFilename) {
        this.jnlpFileName = jnlpFilename;
        return this;
    }

    public SoftwareUpdateFileUploaderJnlpStringBuilder addLocale(String locale) {
        this.requestLocale = locale;
        return this;
    }

    public SoftwareUpdateFileUploaderJnlpStringBuilder addSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public SoftwareUpdateFileUploaderJnlpStringBuilder addUserId(String userId) {
        this.loginUserId = userId;
        return this;
    }

    public SoftwareUpdateFileUploaderJnlpStringBuilder addToken(String token) {
        this.issuedToken = token;
        return this;
    }

    public SoftwareUpdateFileUploaderJnlpStringBuilder addFtpPort(Integer port) {
        this.ftpPort = port;
        return this;
    }

    public SoftwareUpdateFileUploaderJnlpStringBuilder addDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public SoftwareUpdateFileUploaderJnlpStringBuilder addDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
        return this;
    }

    /**
     * Puts all eleven fields into the context by name, nulls included; ftpPort goes in as an
     * Integer.
     */
    public String build() {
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
        ctx.put("deviceType", deviceType);
        ctx.put("deviceModelName", deviceModelName);
        StringWriter velocityJnlp = new StringWriter();
        // All three catch branches only log, so template loading and merge errors never reach the
        // caller.
        try {
            Template template = velocityEngine.getTemplate(SOFTWARE_UPDATE_FILE_UPLOADER_VM);
            template.merge(ctx, velocityJnlp);
        } catch (ResourceNotFoundException e) {
            logger.error("", e);
        } catch (ParseErrorException e) {
            logger.error("", e);
        } catch (Exception e) {
            logger.error("", e);
        }

        // When loading or merging fails, the result is whatever was written so far, possibly an
        // empty string.
        return velocityJnlp.toString();
    }

    @Deprecated
    public String legacyBuild() {
        StringBuffer jnlpStr = new StringBuffer();
        jnlpStr.append("<?xml version='1.0' encoding='UTF-8' ?>"+"\n");
        jnlpStr.append("<jnlp spec='1.0'\n"+"    codebase='" + this.serverUrl + "/uploader/" + this.urlToken + "/jnlp/'\n"+" href='" + this.jnlpFileName + "'>\n"+" <information>\n"+"     <title>swUpdateFileUploader</title>\n"+"     <vendor>MagicInfo</vendor>\n"+" </information>\n"+"   <security>\n"+"       <all-permissions/>\n"+"   </security>\n"+"  <resources os=\"Windows\">\n"+"     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"1024m\"/>\n"+"       <jar href='../swUpdateFileUploader.jar' main='true' />\n"+"     <jar href='../lib/jnlp.jar' download=\"eager\" />\n"+"      <jar href='../lib/transform.jar' download=\"eager\" />\n"+"     <jar href='../lib/commons-httpclient-3.1.jar' download=\"eager\" />\n"+"     <jar href='../lib/commons-codec-1.3.jar' download=\"eager\" />\n"+"     <jar href='../lib/commons-logging-1.1.1.jar' download=\"eager\" />\n"+"     <jar href='../lib/commons-net-3.3.jar' download=\"eager\" />\n"+"       <jar href='../lib/swt.jar' download=\"eager\" />\n"+"     <jar href='../lib/commons-ssl.jar' download=\"eager\" />\n"+"   </resources>\n"+" <application-desc main-class='com.samsung.magicinfo.swUpdateFileUploader.UploaderApplication'>\n");
        // The arguments are positional: locale, FTP port, session ID, user ID, issued token, JNLP
        // file name, device type and device model name. Reordering these appends changes which
        // value the application receives at each index.
        jnlpStr.append("     <argument>" + this.requestLocale + "</argument>\n");
        jnlpStr.append("     <argument>" + this.ftpPort + "</argument>\n");
        jnlpStr.append("     <argument>" + this.sessionId + "</argument>\n");
        jnlpStr.append("       <argument>" + this.loginUserId + "</argument>\n");
        jnlpStr.append("     <argument>" + this.issuedToken + "</argument>\n");
        // Each of the last three arguments is closed at the start of the next append, so an
        // argument line added or removed here must keep the closing tags paired.
        jnlpStr.append("     <argument>" + this.jnlpFileName);

        jnlpStr.append("</argument>\n      <argument>" + this.deviceType);
        jnlpStr.append("</argument>\n      <argument>" + this.deviceModelName);
        jnlpStr.append("</argument>\n  </application-desc>\n");
        jnlpStr.append("</jnlp>\n");

        return jnlpStr.toString();
    }
}
