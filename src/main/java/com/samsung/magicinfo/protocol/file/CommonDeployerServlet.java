/*
 * Serves device configuration XML on GET /servlet/CommonDeployer, choosing by the type parameter
 * between preconfig XML marshalled from the database and an RM rule XML file read under the
 * contents home. The constructor loads paths, the host name, the authorization flag and one shared
 * JAXB marshaller. misDeploy then checks authorization and required inputs, dispatches, and turns
 * an empty result, meaning already up to date, into a 304 error. Exceptions thrown by the helpers
 * become a 609 error, and setHttpResponse applies XML and no-cache headers before the body is
 * returned.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.exception.CMSExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.preconfig.entity.DevicePreconfig;
import com.samsung.magicinfo.framework.device.preconfig.entity.DevicePreconfigXml;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfo;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfoImpl;
import com.samsung.magicinfo.framework.device.rmrule.entity.DeviceRMRule;
import com.samsung.magicinfo.framework.device.rmrule.manager.DeviceRMRuleInfo;
import com.samsung.magicinfo.framework.device.rmrule.manager.DeviceRMRuleInfoImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import jodd.util.StringUtil;

import org.apache.catalina.connector.ClientAbortException;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class CommonDeployerServlet {

    Logger logger = LoggingManagerV2.getLogger(CommonDeployerServlet.class);

    private String CONTENTS_HOME = null;
    private String CONTENTS_DIR = null;
    private String HOST_NAME = null;
    /**
     * Becomes true only when the config value equals "true" ignoring case; while false, misDeploy
     * skips the Authorization header check.
     */
    private Boolean AUTHORIZATION_ENABLE = false;

    private DevicePreconfigInfo preconfigInfo = null;
    /**
     * One marshaller is shared by all requests, so getPreConfigXml locks on this while using it.
     */
    private Marshaller marshaller = null;
    
    public CommonDeployerServlet() {
        // An exception at any step is only logged, leaving the later fields at their defaults, so
        // authorization then stays disabled.
        try {
            this.preconfigInfo = DevicePreconfigInfoImpl.getInstance();
            JAXBContext context = JAXBContext.newInstance(DevicePreconfigXml.class);
            this.marshaller = context.createMarshaller();
            this.marshaller.setProperty(Marshaller.JAXB_ENCODING, "utf-8");
            this.marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            
            // Converts '/' to the platform separator so the path joined in getRMRuleFilePath fits
            // the local file system.
            this.CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar);
            this.CONTENTS_DIR = CommonConfig.get("CONTENTS_DIR");
            if (StringUtil.isEmpty(CONTENTS_DIR)) this.CONTENTS_DIR = "contents_home";
            this.HOST_NAME = CommonConfig.get("download.server.node.name");
            // Falls back to the local machine's host name when the config key yields null.
            if (HOST_NAME == null) this.HOST_NAME = InetAddress.getLocalHost().getHostName();
            
            String authEnable = CommonConfig.get("http.deploy.authorization.enable");
            if (authEnable != null && "true".equalsIgnoreCase(authEnable)) AUTHORIZATION_ENABLE = true;
        } catch ( Exception e ) {
            this.logger.fatal("Can't load contents path!!");
        }
    }
    
    @RequestMapping(value = "/servlet/CommonDeployer", method = RequestMethod.GET)
    @ResponseBody
    public String misDeploy(
    		@RequestHeader(value = "Authorization", required = false) String authorization,
            @RequestHeader("device_id") String deviceId,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception {
                
        String type    = request.getParameter("type");
        String version = request.getParameter("version");

		this.logger.info("device_id : " + deviceId + ", type : " + type + ", version : " + version);

        // Authorization is checked before the parameter checks, so when enabled an unauthorised
        // request gets 401 even if type is missing.
        if ( AUTHORIZATION_ENABLE && !DeviceUtils.checkDeviceAuthorization(authorization, deviceId) ) {
            response.sendError(401, "Device Authorization Failed.");
            this.logger.info("Device Authorization Failed.");
            return null;
        }

        if ( StringUtil.isEmpty( type ) ) {
            response.sendError(400, "type (paramter) is required.");
            return null;
        }

        if ( StringUtil.isEmpty( deviceId ) ) {
            response.sendError(400, "device_id (header) is required.");
            return null;
        }

        String result = null;
        
        try {
            // Dispatch ignores case; an unknown type leaves result null, yet headers are still set
            // and a null body returned.
            switch (type.toLowerCase()) {
            case "pre_config":
                result = this.getPreConfigXml( deviceId, version );
                // An empty string means the device's version already matches, reported through
                // sendError with 304.
                if ( "".equals(result) ) {
                    response.sendError(304, "Already has same file. No need to deploy.");
                    return "";
                }
                break;
            case "rm_rule":
                String path = this.getRMRuleFilePath( deviceId, version );
                logger.info("rm_rule path : "+path);
                // A null or empty path, from a version match, no mapped rule or a failed lookup,
                // is treated as up to date.
                if ( path == null || path.equals( "" ) ) result = "";
                else result = this.getXmlContentFromFile( path );
                if ( "".equals(result) ) {
                    response.sendError(304, "Already has same file. No need to deploy.");
                    return "";
                }
                break;
            default:
                break;
            }

        }
        catch ( Exception e ) {
            // A ClientAbortException gets no error response and is only logged; other exceptions
            // get 609 with text from CMSExceptionCode.APP609. Either way execution continues and
            // result may still be null.
            try {
                if ( !(e instanceof ClientAbortException) ) {
                    response.sendError(609, CMSExceptionCode.APP609[2]);
                    this.logger.error("", e);
                } else {
                    this.logger.error("", e);
                }
            } catch (Exception e2) {
                this.logger.error("", e2);
            }
        }
        // Reached after success or a caught exception, but not after the early returns above.
        setHttpResponse(response);
        
        return result;
    }
    
    /**
     * Returns "" when the stored version equals the device's ignoring case; a device with no
     * stored preconfig gets XML built from an empty DevicePreconfig. Every exception is wrapped in
     * RuntimeException so misDeploy answers 609.
     */
    private String getPreConfigXml( String deviceId, String versionFromDevice ) {
        StringWriter sw = new StringWriter();
        
        try {
            DevicePreconfig preconfig = preconfigInfo.getPreconfigByDeviceId(deviceId);
            
            if (preconfig == null) {
                preconfig = new DevicePreconfig();
            }
            else if (preconfig.getVersionForDevice() != null && preconfig.getVersionForDevice().equalsIgnoreCase( versionFromDevice ) ) {
                return "";
            }
            
            DevicePreconfigXml preconfigXml = new DevicePreconfigXml(preconfig);
            // the shared JAXB Marshaller is not thread-safe
            synchronized( this ) {
                this.marshaller.marshal(preconfigXml, sw);
            }
            // Runs only after marshalling succeeds, so a failed XML build is not recorded as
            // deployed.
            preconfigInfo.setDeployStatusSuccess(preconfig.getPreconfig_id(), deviceId);
        }
        catch (SQLException se) {
            this.logger.error("Error during get preconfig from db", se);
            throw new RuntimeException(se);
        }
        catch (JAXBException je) {
            this.logger.error("Error during make xml", je);
            throw new RuntimeException(je);
        }
        catch (Exception e) {
            this.logger.error("" + deviceId + ":" + versionFromDevice, e);
            throw new RuntimeException(e);
        }
        
        return sw.toString();
    }
    
    /**
     * Returns "" when no rule is mapped or the rule's version equals the device's, compared
     * case-sensitively unlike preconfig. Other errors are logged and also yield "" because
     * filepath is assigned last; otherwise CONTENTS_HOME plus the rule's file path.
     */
    private String getRMRuleFilePath( String deviceId, String version ) {
        DeviceRMRuleInfo rmruleInfo = DeviceRMRuleInfoImpl.getInstance();
        String filepath = "";
        
        try {
            DeviceRMRule rmrule = rmruleInfo.getRMRuleByDeviceId(deviceId);
            // The message text acts as a marker that the catch matches to return "" without
            // logging.
            if ( rmrule == null) throw new Exception("NoMappedRMRule");
            if ( rmrule.getVersion() != null && rmrule.getVersion().equals(version) ) return "";
            // Plain concatenation; no separator is inserted between the two parts.
            filepath = this.CONTENTS_HOME + rmrule.getFile_path();
        }
        catch (Exception e) {
            if ( "NoMappedRMRule".equals(e.getMessage()) ) return "";
            this.logger.error("", e);
        }
        
        return filepath;
    }
    
    /**
     * Reads the whole file in 1024-byte chunks and decodes each chunk as UTF-8 on its own before
     * appending.
     */
    private String getXmlContentFromFile(String filepath) throws Exception {
        
        File m_file = null;
        FileInputStream fis = null;
        FileChannel fch = null;
        int binaryRead = 0;
        int offset = 0;
        ByteBuffer buf;
        StringBuffer sb = new StringBuffer();
        
        try {
            m_file = SecurityUtils.getSafeFile(filepath);
            // A missing file or a directory throws; the exception is logged, rethrown and ends in
            // misDeploy's 609 response.
            if ( !m_file.exists() || m_file.isDirectory() ) throw new Exception("is not exist.");
            
            fis = new FileInputStream( m_file );
            fch = fis.getChannel();
            
            // A zero-length file returns "", which misDeploy reports as 304.
            if ( m_file.length() > 0 ) {
                buf = ByteBuffer.allocate(1024);
                // Positional reads advance offset by the bytes read; a 2500-byte file reads 1024,
                // 1024 and 452, then -1 ends the loop.
                while ((binaryRead = fch.read(buf, offset)) != -1) {
                    buf.flip();
                    byte[] bytes = new byte[binaryRead];
                    buf.position(0);
                    buf.get(bytes);
                    sb.append( new String(bytes, "UTF-8") );
                    buf.clear();
                    offset = offset + binaryRead;
                }
            }
            
        } catch ( Exception e ) {
            this.logger.error("", e);
            throw e;
        } finally {
            try {
                if ( fch != null ) fch.close();
                if ( fis != null ) fis.close();
            } catch (IOException ie) {
                this.logger.error("", ie);
            }
        }
        
        return sb.toString();
    }
    
    private void setHttpResponse(HttpServletResponse response) {
        try {
            // resetBuffer is called only while uncommitted, since a committed response would throw
            // IllegalStateException.
            if (!response.isCommitted()) response.resetBuffer();
        } catch (Exception e) {
            this.logger.error(e.getMessage());
        }
        response.setContentType("application/xml;charset=UTF-8");
        response.setHeader("Pragma","no-cache");
        response.setHeader("Cache-Control","no-store, no-cache, must-revalidate");
        // addHeader appends a second Cache-Control value instead of replacing the first.
        response.addHeader("Cache-Control", "post-check=0, pre-check=0" );
        // A date of 0 is the epoch, so the response is already expired.
        response.setDateHeader("Expires", 0);
    }
}
