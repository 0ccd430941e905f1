/*
 * Writes a template content's DLK file on a background thread and then records the result in the
 * content store. Once the file exists, its size and hash are saved, the version is marked parsed
 * and active, an older version is removed, and the edit session on the content is closed. Database
 * and other errors are logged and stop the remaining steps, but the closing log line is still
 * written.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.FileUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.entity.TemplateContentSetting;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.File;
import java.sql.SQLException;

import org.apache.logging.log4j.Logger;

public class SaveTemplateContentXmlThread extends Thread {

    Logger logger = LoggingManagerV2.getLogger(SaveTemplateContentXmlThread.class);

    TemplateContentSetting templateContentInfo;

    public SaveTemplateContentXmlThread(TemplateContentSetting templateContentInfo) {
        this.templateContentInfo = templateContentInfo;
    }

    public void run() {
        ContentXmlWriterInfo domContentXmlWriter = new DOMContentWriterImpl();
        ContentXmlWriter contentXmlWriter = new ContentXmlWriter(domContentXmlWriter);
        // Runs outside the try block, so an exception here ends the thread before any database
        // update and without the end log.
        contentXmlWriter.writeDLKFile(templateContentInfo);

        try {
            File file = SecurityUtils.getSafeFile(templateContentInfo.getToDlkFile());
            // The size is read only after the write above; File.length gives 0 if the file is
            // missing.
            long filesize = file.length();

            // update "file size" , "Parsing Check" column
            ContentInfo contentService = ContentInfoImpl.getInstance();
            contentService.setTemplateContentFileSize(templateContentInfo.getContentDlkId(),
                    templateContentInfo.getDlkVersionId(), templateContentInfo.getContentDlkFileId(), filesize);
            contentService.setTemplateContentParsed(templateContentInfo.getContentDlkId(), templateContentInfo
                    .getDlkVersionId());

            // set Active Version True
            contentService.setActiveVersion(templateContentInfo.getContentDlkId(), templateContentInfo
                    .getDlkVersionId(), true);

            // hash update
            contentService.updateHashCodeByMainFileId(templateContentInfo.getContentDlkFileId(), filesize, FileUtils
                    .getHash(file));

            // For version 3, version 2 is passed to deleteContentUnderVersion; version 1 has no
            // earlier version, so the call is skipped.
            if (templateContentInfo.getDlkVersionId() > 1) {
                contentService.deleteContentUnderVersion(templateContentInfo.getContentDlkId(), templateContentInfo
                        .getDlkVersionId() - 1);
            }

            SessionInfo sessionInfo = SessionInfoImpl.getInstance();
            // The session id is looked up by content id so the matching lock can be released
            // through deleteSession.
            String sessionId = sessionInfo.getSessionIdByTargetId(templateContentInfo.getContentDlkId());

            // session delete
            sessionInfo.deleteSession(templateContentInfo.getContentDlkId(), "CONTENT", sessionId);

        } catch (SQLException e) {
            logger.error(e.toString(), e);
        } catch (ConfigException e) {
            logger.error(e.toString(), e);
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
        logger.info("end - SaveTemplateContentXmlThread (dlk content id:" + templateContentInfo.getContentDlkId()
                + ", dlk content version:" + templateContentInfo.getDlkVersionId() + ", lfd content id : "
                + templateContentInfo.getContentLftId() + ")");
    }
}
