/*
 * Copies a layout XML file into a new per-layout folder under the configured VWT home and stamps
 * it with a freshly generated id. The source is parsed with JDOM, with external entities and DTD
 * loading turned off. The id is built from a value that a DOMVwtParserImpl-backed VwtXmlParser
 * reads from the same path, followed by the current date and time. That id becomes both the root's
 * id attribute and the output folder's name. The method returns the id on success and null when
 * parsing, writing or a configuration lookup fails.
 */
package com.samsung.magicinfo.framework.device.vwlLayout.manager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.logging.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class DOMVwtWriterImpl implements VwtXmlWriterInfo {

    Logger logger = LoggingManagerV2.getLogger(DOMVwtWriterImpl.class);

    @Override
    public String writeVWTFile(String vwlPath, String vwlFileName) {
        logger.info("=== start getVWT Writing ===");

        // read file
        SAXBuilder builder = new SAXBuilder();
        // do not resolve external entities or DTDs
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        File xmlFile = SecurityUtils.getSafeFile(vwlPath);
        VwtXmlParserInfo domVwtXmlParser = new DOMVwtParserImpl();
        VwtXmlParser vwtXmlParser = new VwtXmlParser(domVwtXmlParser);

        // The string the parser returns for this path becomes the prefix of the generated id.
        String RegularForm = vwtXmlParser.getVwtMonitorInfo(vwlPath);

        // RegularForm_(생성날짜)_(생성시간)
        long time = System.currentTimeMillis();
        SimpleDateFormat dayTime1 = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat dayTime2 = new SimpleDateFormat("hhmmss");
        String str1 = dayTime1.format(new Date(time));
        String str2 = dayTime2.format(new Date(time));
        // Joins the prefix, an eight-digit day and a six-digit time with underscores; two calls in
        // the same second with the same prefix give the same id and so the same output folder.
        String VWTid = RegularForm + "_" + str1 + "_" + str2;

        try {
            // parsing file
            Document doc = builder.build(xmlFile);
            Element rootNode = doc.getRootElement();

            // set attribute
            Element staff = rootNode;

            // The root must carry an id attribute: getAttribute returns null otherwise, and the
            // resulting NullPointerException is not among the exceptions caught here.
            staff.getAttribute("id").setValue(VWTid);

            // media contents are kept only for VWT files
            if (!vwlPath.contains("VWT")) {
                // removeChild drops only the first matching child, so the loop repeats until none
                // is left.
                while (staff.getChild("MediaContents") != null) {
                    staff.removeChild("MediaContents");
                }
            }

            // output file
            XMLOutputter xmlOutput = new XMLOutputter();
            xmlOutput.setFormat(Format.getPrettyFormat().setEncoding("UTF-8"));
            OutputStreamWriter out = null;

            try {
                File f = SecurityUtils.getSafeFile(CommonConfig.get("VWT_HOME"));
                if (!f.exists()) {
                    SecurityUtils.getSafeFile(CommonConfig.get("VWT_HOME")).mkdirs();
                }
                File file = SecurityUtils.getSafeFile(CommonConfig.get("VWT_HOME") + "/" + VWTid);
                // mkdir creates only the last level, which is why the VWT home is created first
                // above; its result is not checked, and an existing folder is reused.
                file.mkdir();

                String vwlFilePath = SecurityUtils.directoryTraversalChecker(
                        CommonConfig.get("VWT_HOME") + File.separator + VWTid + File.separator + vwlFileName, null);

                out = new OutputStreamWriter(new FileOutputStream(vwlFilePath), "UTF-8");

                xmlOutput.output(doc, out);
            } // end of inner try
            catch (ConfigException e) {
                logger.error("", e);
                return null;
            } finally {
                if (out != null) {
                    // An IOException from closing reaches the outer catch, so the method then
                    // returns null even though the document was written.
                    out.close();
                }
            } // end of finally
            System.out.println("File updated!");
        } // end of try
        catch (JDOMException e) {
            // Parse and IO failures are logged, not thrown, and no id is returned since no file
            // was written.
            logger.error("", e);
            return null;
        } catch (IOException e) {
            logger.error("", e);
            return null;
        }

        return VWTid;
    }
}
