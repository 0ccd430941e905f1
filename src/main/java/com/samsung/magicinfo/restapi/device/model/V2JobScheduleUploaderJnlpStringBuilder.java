/*
 * Produces the text of a JNLP launch document for a job schedule uploader application from
 * per-request values. The values arrive through chained add methods, each storing one field and
 * returning the same instance, or through the deprecated map constructor. build copies the fields
 * into a Velocity context and merges them into a classpath template, using the engine that init
 * creates. legacyBuild instead concatenates the XML directly from the same fields. The add methods
 * can run in any order, but they must all run before build or legacyBuild for their values to
 * appear.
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

public class V2JobScheduleUploaderJnlpStringBuilder {

    /**
     * Classpath location of the template that build loads. It resolves through the classpath
     * loader configured in init, or through whatever loader an engine given to setVelocityEngine
     * has.
     */
    private static final String JOB_SCHEDULE_UPLOADER_VM = "com/samsung/magicinfo/controller/device/job/builder/V2DeviceJobController_1" +
            ".jnlp.vm";
    private Logger logger = LoggingManagerV2.getLogger(V2JobScheduleUploaderJnlpStringBuilder.class);
    /**
     * init creates it only while it is still null; setVelocityEngine can replace it afterwards.
     */
    private VelocityEngine velocityEngine;

    /**
     * Prefix written just before jnlpFileName in the href of legacyBuild. Its separators are XML
     * character references because the value lands inside an XML attribute. build never reads this
     * field.
     */
    private String JNLP_SERVLET = "FileLoader&#063;paramPathConfName=JNLP_HOME&amp;download=D&amp;filepath=";

    /**
     * The prefix that build actually hands to the template. Like JNLP_SERVLET, it ends in a file
     * path parameter awaiting a value and is entity-escaped for an XML attribute.
     */
    private final String JNLP_API_URL = "../restapi/v2.0/sms/system/file-download&#063;homeDir=JNLP_HOME&amp;filePath=";

    /**
     * This and the fields below are passed as they are to the template by build. legacyBuild
     * concatenates them as text, so an unset field appears there as the word null.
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
     * A wrapper Boolean. legacyBuild calls toString on it, so that method throws
     * NullPointerException unless a value was supplied.
     */
    private Boolean isRootOrganization;

    /**
     * Only prepares the Velocity engine. Every content field stays null, and JNLP_SERVLET keeps
     * its default, until the add methods run.
     */
    public V2JobScheduleUploaderJnlpStringBuilder() {
        init();
    }

    /**
     * Takes the instance values from a map of parameters.
     *
     * @param params values keyed by field name
     * @deprecated use the builder pattern methods instead.
     */
    @Deprecated
    public V2JobScheduleUploaderJnlpStringBuilder(Map<String, Object> params) {
        // Each key matches a field name. A missing key yields null, which here also overwrites the
        // default JNLP_SERVLET prefix. A value of the wrong type throws ClassCastException.
        JNLP_SERVLET = (String) params.get("JNLP_SERVLET");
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
     * Public and repeatable. Because of the null check, later calls keep the existing engine, and
     * the Properties built on each call are used only when a new engine is created.
     */
    public void init() {
        final Properties props = new Properties();
        props.setProperty("resource.loader", "classpath");
        props.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
        if (velocityEngine == null) {
            velocityEngine = new VelocityEngine();
            try {
                // A failure is only logged, not rethrown, so construction still completes and
                // velocityEngine stays non-null.
                velocityEngine.init(props);
            } catch (Exception e) {
                logger.error("", e);
            }
        }
    }

    /**
     * Rejects null with IllegalArgumentException. The supplied engine is stored as given, and init
     * is not run on it, so its resource loader settings are whatever the caller configured.
     */
    public void setVelocityEngine(final VelocityEngine velocityEngine) {
        Validate.notNull(velocityEngine, "Velocity engine may not be null");
        this.velocityEngine = velocityEngine;
    }

    /**
     * Affects only legacyBuild; build always passes JNLP_API_URL under this key.
     */
    public V2JobScheduleUploaderJnlpStringBuilder addJNLP_SERVLET(String JNLP_SERVLET) {
        this.JNLP_SERVLET = JNLP_SERVLET;
        return this;
    }

    public V2JobScheduleUploaderJnlpStringBuilder addJnlpFilename(String jnlpFileName) {
        this.jnlpFileName = jnlpFileName;
        return this;
    }

    public V2JobScheduleUploaderJnlpStringBuilder addServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public V2JobScheduleUploaderJnlpStringBuilder addUrlToken(String urlToken) {
        // Null, or a value that fails the Base64 check, throws IllegalArgumentException before
        // anything is stored, so the previous token stays. The token becomes a path segment of
        // each jar URL, for example serverUrl/uploader/{token}/jobUploader.jar in legacyBuild.
        Validate.isTrue(urlToken != null && Base64.isBase64(urlToken.getBytes()), "Token must be Base64 encoded");
        this.urlToken = urlToken;
        return this;
    }

    public V2JobScheduleUploaderJnlpStringBuilder addSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public V2JobScheduleUploaderJnlpStringBuilder addLocale(Locale locale) {
        this.requestLocale = locale;
        return this;
    }

    public V2JobScheduleUploaderJnlpStringBuilder addUserId(String userId) {
        this.loginUserId = userId;
        return this;
    }

    public V2JobScheduleUploaderJnlpStringBuilder addToken(String token) {
        this.issuedToken = token;
        return this;
    }

    public V2JobScheduleUploaderJnlpStringBuilder addUserOrganization(String userOrganization) {
        this.userOrganization = userOrganization;
        return this;
    }

    public V2JobScheduleUploaderJnlpStringBuilder addIsRootOrganization(Boolean isRootOrganization) {
        this.isRootOrganization = isRootOrganization;
        return this;
    }

    /**
     * Builds a fresh context on each call, so repeated calls reflect the field values at that
     * moment.
     */
    public String build() {
        VelocityContext ctx = new VelocityContext();
        // The key is named JNLP_SERVLET but always receives JNLP_API_URL, never the field of that
        // name.
        ctx.put("JNLP_SERVLET", JNLP_API_URL);
        ctx.put("serverUrl", this.serverUrl);
        ctx.put("urlToken", this.urlToken);
        ctx.put("jnlpFileName", this.jnlpFileName);
        ctx.put("requestLocale", this.requestLocale);
        ctx.put("sessionId", this.sessionId);
        ctx.put("loginUserId", this.loginUserId);
        ctx.put("issuedToken", this.issuedToken);
        ctx.put("userOrganization", this.userOrganization);
        ctx.put("isRootOrganization", this.isRootOrganization);
        StringWriter velocityJnlp = new StringWriter();
        try {
            // Loads the template on every call. Every exception is caught below and only logged,
            // so callers get an empty or partly merged string instead of an exception.
            final Template template = velocityEngine.getTemplate(JOB_SCHEDULE_UPLOADER_VM);
            template.merge(ctx, velocityJnlp);
        } catch (ResourceNotFoundException resourceEx) {
            logger.error("", resourceEx);
        } catch (ParseErrorException parseEx) {
            logger.error("", parseEx);
        } catch (Exception e) {
            logger.error("", e);
        }
        return velocityJnlp.toString();
    }

    /**
     * Builds the JNLP document without the Velocity template. Do not use.
     *
     * @return the JNLP document
     * @deprecated
     */
    @Deprecated
    public String legacyBuild() {
        // The four resources blocks, for amd64, x86_64, x86 and i386, differ only in the SWT jar:
        // swt64.jar for the first two and swt.jar for the last two. The arguments follow a fixed
        // order: locale, session id, user id, token, organization, file name and root flag, then
        // the literals DEVICE and REMOTE_MENU. The locale is rendered by Locale.toString, so
        // Locale.US gives en_US.
        String jnlpStr = "<?xml version='1.0' encoding='UTF-8' ?>\n" +
                "<jnlp spec='1.0'\n" +
                " codebase='" + serverUrl + "/servlet/'\n" +
                " href='" + JNLP_SERVLET + "" + jnlpFileName + "'>\n" +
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
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-httpclient-3.1.jar'" + " download=\"eager\" />\n"
                +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-codec-1.3.jar' download=\"eager\" />\n" +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-logging-1.1.1.jar' download=\"eager\" />\n" +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/swt64.jar' download=\"eager\" />\n" +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-ssl.jar' download=\"eager\" />\n" +
                " </resources>\n" +

                " <resources arch=\"x86_64\">\n" +
                "     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"512m\"/>\n" +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/jobUploader.jar' main='true' />\n" +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/jnlp.jar' download=\"eager\" />\n" +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-httpclient-3.1.jar'" + " download=\"eager\" />\n"
                +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-codec-1.3.jar' download=\"eager\" />\n" +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-logging-1.1.1.jar' download=\"eager\" />\n" +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/swt64.jar' download=\"eager\" />\n" +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-ssl.jar' download=\"eager\" />\n" +
                " </resources>\n" +

                " <resources arch=\"x86\">\n" +
                "     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"512m\"/>\n" +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/jobUploader.jar' main='true' />\n" +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/jnlp.jar' download=\"eager\" />\n" +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-httpclient-3.1.jar'" + " download=\"eager\" />\n"
                +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-codec-1.3.jar' download=\"eager\" />\n" +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-logging-1.1.1.jar' download=\"eager\" />\n" +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/swt.jar' download=\"eager\" />\n" +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-ssl.jar' download=\"eager\" />\n" +
                " </resources>\n" +

                " <resources arch=\"i386\">\n" +
                "     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"512m\"/>\n" +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/jobUploader.jar' main='true' />\n" +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/jnlp.jar' download=\"eager\" />\n" +
                "     <jar href='" + serverUrl + "/uploader/" + urlToken + "/lib/commons-httpclient-3.1.jar'" + " download=\"eager\" />\n"
                +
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
                " </application-desc>\n" +
                "</jnlp>\n";
        return jnlpStr.toString();
    }
}
