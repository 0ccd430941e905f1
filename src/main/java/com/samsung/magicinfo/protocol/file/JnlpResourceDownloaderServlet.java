/*
 * Serves files from the configured uploader_path directory as octet-stream attachments. GET is
 * routed to doPost. doPost maps the request URI to a relative path with getResourcePathFromUrl and
 * prefixes the configured home directory. It then passes the result through the SecurityUtils
 * traversal and file checks and streams the file into the response. Errors raised before the
 * response is committed are sent as 404 when the file is missing and as 500 otherwise.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.Logger;

public class JnlpResourceDownloaderServlet extends HttpServlet {

    private static final long serialVersionUID = -6595225406751394520L;

    private Logger logger = LoggingManagerV2.getLogger(JnlpResourceDownloaderServlet.class);

    private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream; charset=UTF-8";       
    private static final String UPLOADER_PATH = "/uploader/";
    
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        request.setCharacterEncoding("UTF-8");
        doPost(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        request.setCharacterEncoding("UTF-8");
                
        String filepath = getResourcePathFromUrl(request);
        String homePath = null;

        try {
            homePath = CommonConfig.get("uploader_path");
        } catch (ConfigException e1) {
            // If the config read fails, homePath stays null and the request still proceeds with
            // it.
            logger.warn("Couldnt read jnlp resource path from the config file !!");
        }

        // String concatenation turns a null homePath or a null filepath into the text "null", so
        // no exception is thrown at this point.
        String fullpath = homePath + filepath;
        
        // The download name is the text after the last '/', taken before the traversal check; for
        // example, "/data/uploader/lib/tool.jar" gives "tool.jar". It is used only in the
        // Content-Disposition header.
        String filename = fullpath.substring(fullpath.lastIndexOf("/") + 1);
        
        fullpath = SecurityUtils.directoryTraversalChecker(fullpath, request.getRemoteAddr());
        File resourceFile = SecurityUtils.getSafeFile(fullpath);

        BufferedOutputStream responseOutputStream = null;
        FileInputStream resourceInputStream = null;

        try {

            // Opening the file first means a missing file throws FileNotFoundException before any
            // header or byte is written, and the catch block turns that into a 404.
            resourceInputStream = new FileInputStream(resourceFile);
            responseOutputStream = new BufferedOutputStream(response.getOutputStream());

            response.setContentType(DEFAULT_CONTENT_TYPE);

            if (resourceFile == null) {
                response.setContentLength(0);
            } else {
                response.setContentLength((int) resourceFile.length());
            }

            // URL-encoding keeps spaces and non-ASCII characters in the name from breaking the
            // header; for example, "my tool.jar" becomes "my+tool.jar".
            response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(filename, "UTF-8") + ";");
            
            IOUtils.copy(resourceInputStream, responseOutputStream);
        } catch (Exception e) {
            logger.error(e);
            // sendError is only allowed while nothing has been flushed. Once the copy has pushed
            // bytes to the client, the failure is only logged.
            if (!response.isCommitted()) {
                response.sendError(e instanceof FileNotFoundException ? HttpServletResponse.SC_NOT_FOUND : HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        } finally {
            if (responseOutputStream != null)
                responseOutputStream.close();
            if (resourceInputStream != null)
                resourceInputStream.close();
        }
    }

    /**
     * Strips the context path, the leading /uploader/ and the first segment after it, and keeps
     * the rest with its leading slash. For example, with context "/app", the URI
     * "/app/uploader/tok1/lib/a.jar" becomes "/uploader/tok1/lib/a.jar", then "tok1/lib/a.jar",
     * then "/lib/a.jar". A path outside /uploader/ returns null.
     */
    private String getResourcePathFromUrl(HttpServletRequest request) {
        String uri = request.getRequestURI();
        String path = uri.substring(request.getContextPath().length());
        String resourcePath = null;

        try {

            if (path.startsWith(UPLOADER_PATH)) {
                resourcePath = path.substring(UPLOADER_PATH.length());
                // When no '/' follows the first segment, indexOf returns -1 and substring throws;
                // the catch below turns that into a null result.
                resourcePath = resourcePath.substring(resourcePath.indexOf("/"));
            }

        } catch (Exception ex) {
            logger.warn("getTokenFromUrl(): Cannot extract JNLP resource authentication token");
            resourcePath = null;
        }

        return resourcePath;
    }
}
