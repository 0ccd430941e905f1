/*
 * Stores notification history records in the database through a MyBatis mapper, together with
 * their receivers and attached files, and removes them again. addHistory writes the history row,
 * the copied attachments and the receiver rows in one session that it commits or rolls back
 * itself, and it deletes any attachment directories it created when it fails. deleteHistory and
 * deleteGarbageFiles read the attachment paths from the database first, then remove the rows and
 * the matching directories on disk through the recursive deleteDirectory helper. The other methods
 * pass straight through to the mapper, each on its own mapper call.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.setup.entity.NotificationHistoryEntity;
import com.samsung.magicinfo.protocol.util.BeanUtils;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManager;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManagerImpl;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import jodd.io.FileUtil;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class NotificationHistoryDao extends SqlSessionBaseDao<NotificationHistoryDaoMapper> {
    Logger logger = LoggingManagerV2.getLogger(NotificationHistoryDao.class);


    /**
     * Transaction inserts attachment file, receiver information.
     */
    @SuppressWarnings("rawtypes")
    public boolean addHistory(NotificationHistoryEntity history, String[] attachedFileName, Map<String, String> toUser) throws SQLException {
        // The session is opened with false and ended only by the explicit commit or rollback
        // below, so either all inserts take effect or none do.
        SqlSession session = openNewSession(false);

        // Holds the directories created so far, so the catch block can remove them after a
        // rollback.
        List<String> newAttachedFilePathList = new ArrayList<String>();

        try {
            getMapper(session).addHistory(history);
            // Fetched once per call and used only to encrypt receiver email values before they are
            // stored.
            PIIDataManager piiDataManager = (PIIDataManagerImpl) BeanUtils.getBean("PIIDataManager");

            if (attachedFileName != null && attachedFileName.length > 0) {

                // Blank names are skipped; any other name must be the path of an existing file,
                // and each such file gets its own new directory.
                for (String fileName : attachedFileName) {

                    String newAttachedFileDirectory = "";
                    String attachedFileId = "";

                    if (StringUtils.isNotBlank(fileName)) {
                        String attachedFilePath = "";
                        attachedFilePath = MailUtil.getAlarmMailDirectory();

                        // The random upper-case UUID is both the new directory name and the
                        // attachment id stored in the database, so the file row and its path share
                        // one key.
                        attachedFileId = UUID.randomUUID().toString().toUpperCase();
                        newAttachedFileDirectory = attachedFilePath + "/" + attachedFileId;

                        File tempFile = new File(fileName);

                        // File Exist Validation.
                        if (!tempFile.exists()) {
                            throw new Exception("Attached File Not Found.");
                        }

                        File newDirectory = new File(newAttachedFileDirectory);

                        // Directory Exist Validation.
                        if (newDirectory.exists()) {
                            // An existing directory is never reused; throwing here rolls back
                            // everything inserted so far.
                            throw new Exception("Directory exist. : " + newAttachedFileDirectory);
                        }

                        // Destination File Path
                        String newAttachedFileFullPath = newAttachedFileDirectory + "/" + tempFile.getName();

                        newDirectory.mkdir();

                        // Recorded before the copy, so a copy that fails still has its new
                        // directory cleaned up.
                        newAttachedFilePathList.add(newAttachedFileDirectory);

                        // Copy file from temp directory to destination.
                        FileUtil.copy(fileName, newAttachedFileFullPath);

                        // INSERT File Information also
                        getMapper(session).addAttachedFile(attachedFileId, tempFile.getName(), newAttachedFileDirectory);

                        // Reads history.getId() after the addHistory insert above; the receiver
                        // rows below use it the same way.
                        getMapper(session).addHistoryMapAttachedFileId(history.getId(), attachedFileId);

                    }
                }
            }

            // Each key is stored as the user id and each value as the email, encrypted with the
            // "email" type first. A null toUser throws here and ends in the catch, returning
            // false.
            for (Map.Entry<String, String> element : toUser.entrySet()) {
                getMapper(session).addHistoryMapUserId(history.getId(), element.getKey(), piiDataManager.encryptData(element.getValue(), "email"));
            }

            session.commit();
            return true;
        } catch (Exception e) {
            // Any failure, including the checked exceptions thrown above, is logged and turned
            // into a false result instead of propagating.
            logger.error(e);
            session.rollback();

            // Delete the directories created for the copied attachments.
            for (String filePath : newAttachedFilePathList) {
                try {
                    // Each directory is deleted on its own, so one failure is logged and the rest
                    // are still tried.
                    FileUtils.deleteDirectory(new File(filePath));
                } catch (IOException e1) {
                    logger.error(e1);
                }
            }

            return false;
        } finally {
            session.close();
        }
    }


    public boolean addAttachedFile(String fileId, String fileName, String filePath) throws SQLException {
        return getMapper().addAttachedFile(fileId, fileName, filePath);
    }


    public boolean addHistoryMapIssueId(Long historyId, String issueId, String issueName) throws SQLException {
        return getMapper().addHistoryMapIssueId(historyId, issueId, issueName);
    }


    public boolean addHistoryMapUserId(Long historyId, String userId, String email) throws SQLException {
        return getMapper().addHistoryMapUserId(historyId, userId, email);
    }

    @SuppressWarnings("rawtypes")
    public List getAllNotificationUserHistory() throws SQLException {
        return getMapper().getAllNotificationUserHistory();
    }


    public boolean setUserNotificationHistory(Long historyId, String userId, String email) throws SQLException {
        return getMapper().setUserNotificationHistory(historyId, userId, email);
    }


    public int getCount(Map<String, Object> condition) throws SQLException {
        return getMapper().getCount(condition);
    }


    public List<NotificationHistoryEntity> getAllNotificationHistoryList(String orgName) throws SQLException {
        return getMapper().getAllNotificationHistoryList(orgName);
    }


    public List<Map<String, Object>> getPagedNotificationHistoryList(Map condition, int startPos, int pageSize) throws SQLException {
        return getMapper().getPagedNotificationHistoryList(condition, startPos, pageSize);
    }


    /**
     * Builds one path per attachment row by joining its file_path and file_name values with the
     * platform separator; a history with no rows gives an empty list.
     */
    public List<String> getAttachedFileFullPath(Long historyId) throws SQLException {
        List<Map<String, Object>> attachedFileList = getMapper().getAttachedFileList(historyId);

        List<String> result = new ArrayList<>();

        for (Map<String, Object> attachedFile : attachedFileList) {
            String fullPath = attachedFile.get("file_path") + File.separator + attachedFile.get("file_name");
            result.add(fullPath);
        }

        return result;
    }


    public int deleteHistory(Timestamp retentionTime) throws SQLException {
        SqlSession session = openNewSession(false);
        int result = 0;

        List<Map<String, Object>> deleteFileList = null;

        try {
            // The attachment paths are read before the delete statements run, because the rows
            // that hold them are gone afterwards.
            deleteFileList = getMapper(session).getAttachedFileListByTime(retentionTime);
            getMapper(session).deleteAttachedFile(retentionTime);
            result = getMapper(session).deleteHistory(retentionTime);
            session.commit();
        } catch (Exception e) {
            session.rollback();
            logger.error(e);
            // Returns result as set so far, which is 0 unless the history delete had already run
            // before the failure.
            return result;
        } finally {
            // The finally block also runs after the return in the catch, so directories from a
            // fetched list are removed whether or not the commit succeeded, and only after the
            // session is closed.
            session.close();

            // Delete directory.
            if (deleteFileList != null) {
                for (Map<String, Object> fileInfoMap : deleteFileList) {
                    try {
                        deleteDirectory(fileInfoMap.get("file_path").toString());
                    } catch (Exception e) {
                        logger.error(e);
                    }
                }
            }
        }

        return result;
    }


    /**
     * Removes a directory tree depth first: plain files are deleted, subdirectories are emptied by
     * recursion, then each entry and finally the folder itself are deleted; a path that does not
     * exist does nothing.
     */
    private void deleteDirectory(String path) {
        File deleteFolder = new File(path);
        if (deleteFolder.exists()) {
            File[] deleteFolderList = deleteFolder.listFiles();
            for (int i = 0; i < deleteFolderList.length; i++) {
                // file delete
                if (deleteFolderList[i].isFile()) {
                    deleteFolderList[i].delete();
                } else {
                    // recursion
                    deleteDirectory(deleteFolderList[i].getPath());
                }
                // delete directory
                deleteFolderList[i].delete();
            }
            deleteFolder.delete();
        }
    }


    /**
     * Deletes the directories listed by getGarbageFileList, then deletes the rows with a separate
     * mapper call and returns that row count. The two steps share no transaction, and a directory
     * that fails to delete is logged and skipped.
     */
    public int deleteGarbageFiles() throws SQLException {
        List<Map<String, Object>> deleteFileList = null;

        deleteFileList = getMapper().getGarbageFileList();

        if (deleteFileList != null) {
            for (Map<String, Object> fileInfoMap : deleteFileList) {
                try {
                    deleteDirectory(fileInfoMap.get("file_path").toString());
                } catch (Exception e) {
                    logger.error(e);
                }
            }
        }

        return getMapper().deleteGarbageFiles();
    }


    public List<Map<String, Object>> getReceiverList(Long historyId) throws SQLException {
        return getMapper().getReceiverList(historyId);
    }

    
    public List<String> getReceiverIDList(Long historyId) throws SQLException {
        return getMapper().getReceiverIDList(historyId);    
    }


    public List<String> getAttachedFileNames(Long historyId) throws SQLException {
        List<Map<String, Object>> list = getMapper().getAttachedFileList(historyId);
        List<String> result = new ArrayList<String>();

        for (Map<String, Object> item : list) {
            // Reads the FILE_NAME value of each row; a row without that value makes toString
            // throw.
            String fileName = item.get("FILE_NAME").toString();
            result.add(fileName);
        }

        return result;
    }


    public NotificationHistoryEntity getNotificationHistoryInfo(Long historyId) throws SQLException {
        return getMapper().getNotificationHistoryInfo(historyId);
    }

}
