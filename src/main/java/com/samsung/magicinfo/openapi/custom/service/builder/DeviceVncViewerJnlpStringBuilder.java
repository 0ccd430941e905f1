/*
 * Produces the text of a JNLP launch descriptor for a VNC viewer applet that connects to a device
 * by its ID through a repeater host. Callers fill the string fields through the chained add
 * methods or the deprecated map constructor, then call build, which hands every field to a
 * Velocity template read from the classpath, or legacyBuild, which concatenates the XML by hand.
 * The Velocity engine is shared state: init creates one only when none is set, and
 * setVelocityEngine can replace it. Neither build method changes any field, so either can be
 * called repeatedly.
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

public class DeviceVncViewerJnlpStringBuilder {
    private Logger logger = LoggingManagerV2.getLogger(getClass());
    private static final String JAVA_VNC_VIEWER_VM = "com/samsung/magicinfo/openapi/custom/service/builder/DeviceVncViewer.jnlp.vm";
    private VelocityEngine velocityEngine;

    /**
     * The default value is already escaped with XML character and entity references so it can sit
     * inside the XML as is; only build passes it on, and legacyBuild never reads it.
     */
    private String JNLP_SERVLET = "FileLoader&#063;paramPathConfName=JNLP_HOME&amp;download=D&amp;filepath=";
    private String serverUrlPath;
    private String jnlpFileName;
    private String browserWidth;
    private String browserHeight;
    private String deviceId;
    private String tunnelingIP;
    /**
     * legacyBuild inserts this value verbatim as raw XML just before the closing applet-desc tag,
     * so it must be empty or well-formed param elements; null prints the text "null".
     */
    private String jnlpPasswordParam;

    public DeviceVncViewerJnlpStringBuilder() {
        init();
    }

    /**
     * Field initializers run before this body, so the logger exists, but every field, including
     * the JNLP_SERVLET default, is overwritten by the map value; a missing key yields null and a
     * non-String value throws ClassCastException.
     */
    @Deprecated
    public DeviceVncViewerJnlpStringBuilder(Map<String, Object> params) {
        JNLP_SERVLET = (String) params.get("JNLP_SERVLET");
        serverUrlPath = (String) params.get("serverUrlPath");
        jnlpFileName = (String) params.get("jnlpFileName");
        browserWidth = (String) params.get("browserWidth");
        browserHeight = (String) params.get("browserHeight");
        deviceId = (String) params.get("deviceId");
        tunnelingIP = (String) params.get("tunnelingIP");
        jnlpPasswordParam = (String) params.get("jnlpPasswordParam");
        init();
    }

    /**
     * Rebuilds the classpath loader properties on every call, but they are applied only when no
     * engine exists yet.
     */
    public void init() {
        Properties props = new Properties();
        props.setProperty("resource.loader", "classpath");
        props.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
        // The null check keeps a repeat call from discarding an engine that is already set or was
        // injected.
        if(velocityEngine == null) {
            velocityEngine = new VelocityEngine();
            try {
                velocityEngine.init(props);
            } catch (Exception e) {
                logger.error("", e);
            }
        }
    }

    public void setVelocityEngine(VelocityEngine velocityEngine) {
        // A null argument throws IllegalArgumentException, and the current engine is kept.
        Validate.notNull(velocityEngine, "Velocity engine may not be null");
        this.velocityEngine = velocityEngine;
    }

    public DeviceVncViewerJnlpStringBuilder addJNLP_SERVLET(String JNLP_SERVLET) {
        this.JNLP_SERVLET = JNLP_SERVLET;
        return this;
    }

    public DeviceVncViewerJnlpStringBuilder addServerUrlPath(String serverUrlPath) {
        this.serverUrlPath = serverUrlPath;
        return this;
    }

    public DeviceVncViewerJnlpStringBuilder addJnlpFilename(String jnlpFilename) {
        this.jnlpFileName = jnlpFilename;
        return this;
    }

    public DeviceVncViewerJnlpStringBuilder addBrowserWidth(String browserWidth) {
        this.browserWidth = browserWidth;
        return this;
    }

    public DeviceVncViewerJnlpStringBuilder addBrowserHeight(String browserHeight) {
        this.browserHeight = browserHeight;
        return this;
    }

    public DeviceVncViewerJnlpStringBuilder addDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public DeviceVncViewerJnlpStringBuilder addTunnelingIp(String tunnelingIP) {
        this.tunnelingIP = tunnelingIP;
        return this;
    }

    public DeviceVncViewerJnlpStringBuilder addJnlpPasswordParam(String jnlpPasswordParam) {
        this.jnlpPasswordParam = jnlpPasswordParam;
        return this;
    }

    /**
     * All eight fields go into the context by name, including nulls; the template decides how each
     * is rendered.
     */
    public String build() {
        VelocityContext ctx = new VelocityContext();
        ctx.put("JNLP_SERVLET", JNLP_SERVLET);
        ctx.put("serverUrlPath", serverUrlPath);
        ctx.put("jnlpFileName", jnlpFileName);
        ctx.put("browserWidth", browserWidth);
        ctx.put("browserHeight", browserHeight);
        ctx.put("deviceId", deviceId);
        ctx.put("tunnelingIP", tunnelingIP);
        ctx.put("jnlpPasswordParam", jnlpPasswordParam);

        StringWriter velocityJnlp = new StringWriter();
        // Missing-template, parse and other failures are only logged, never rethrown.
        try {
            Template template = velocityEngine.getTemplate(JAVA_VNC_VIEWER_VM);
            template.merge(ctx, velocityJnlp);
        } catch (ResourceNotFoundException e) {
            logger.error("", e);
        } catch (ParseErrorException e) {
            logger.error("", e);
        } catch (Exception e) {
            logger.error("", e);
        }

        // After a failure this returns whatever was written before it, which may be an empty
        // string.
        return velocityJnlp.toString();
    }

    @Deprecated
    public String legacyBuild() {
        StringBuffer jnlpStr = new StringBuffer();
        jnlpStr.append("<?xml version='1.0' encoding='UTF-8' ?>"+"\n");
        // Values are concatenated unescaped, and the VNC port 5900 and repeater port 5901 are
        // fixed here rather than taken from fields.
        jnlpStr.append("<jnlp spec='1.0'\n"+" codebase='" + this.serverUrlPath + "'\n"+" href='" + this.jnlpFileName + "'>\n"+" <information>\n"+"     <title>JavaViewer</title>\n"+"     <vendor>MagicInfo</vendor>\n"+" </information>\n"+" <security>\n"+"     <all-permissions/>\n"+" </security>\n"+" <resources>\n"+"     <j2se version='1.6+' initial-heap-size=\"64m\" max-heap-size=\"512m\"/>\n"+"     <jar href='../javaViewer.jar' main='true' />\n"+" </resources>\n"+" <applet-desc name='JavaViewer' main-class='VncViewer' width='" + this.browserWidth + "' height='" + this.browserHeight + "'>\n"+"     <param name='HOST' value='ID:" + this.deviceId + "'/>\n"+"       <param name='PORT' value='5900'/>\n"+"     <param name='REPEATERHOST' value='" + this.tunnelingIP + "'/>\n"+"     <param name='REPEATERPORT' value='5901'/>\n"+"     <param name='Show Controls' value='No'/>\n");
        // The password fragment comes before the closing applet-desc tag so that it stays among
        // the applet's param elements.
        jnlpStr.append(this.jnlpPasswordParam + " </applet-desc>\n");
        jnlpStr.append("</jnlp>\n");

        return jnlpStr.toString();
    }
}
