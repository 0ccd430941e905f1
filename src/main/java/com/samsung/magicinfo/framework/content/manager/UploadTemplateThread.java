/*
 * Parses an uploaded template file on a background thread and stores its elements and display size
 * for a content version, then marks that version parsed.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.entity.Template;

import java.sql.SQLException;

import org.apache.logging.log4j.Logger;

public class UploadTemplateThread extends Thread {

    Logger logger = LoggingManagerV2.getLogger(UploadTemplateThread.class);

    String fileName;

    String contentId;

    long versionId;

    public UploadTemplateThread(String fileName, String contentId, long versionId) {
        this.fileName = fileName;
        this.contentId = contentId;
        this.versionId = versionId;
    }

    public void run() {

        ContentInfo contentService = ContentInfoImpl.getInstance();
        ContentXmlParserInfo domContentXmlParser = new DOMContentParserImpl();
        ContentXmlParser contentXmlParser = new ContentXmlParser(domContentXmlParser);
        // Parsing runs before the try block, so an error from it is not caught here and ends the
        // thread without the end log.
        Template template = contentXmlParser.getTemplateParsing(fileName);
        try {
            // Elements are stored only when the parser found a list, but display size and the
            // parsed flag are always written; an SQLException skips the steps after it.
            if (template.getTemplateElementList() != null) {
                contentService.addTemplateElement(contentId, versionId, template.getTemplateElementList());
            }
            contentService.addTemplateDisplaySize(contentId, versionId, template.getDisplayWidth(), template
                    .getDisplayHeight());

            contentService.setTemplateContentParsed(contentId, versionId);
        } catch (SQLException e) {
            logger.error(e.toString(), e);
        }
        logger.info("end - UploadTemplateContentXmlThread");
    }

}
