/*
 * Serves as the entry point for CIFS downloads: a lazily created singleton whose two getCifsFiles
 * overloads build a new CifsGetFiles on every call and delegate to it, so the singleton itself
 * holds no download state. The parameter overload calls getCifsFiles on it, while the message
 * overload calls getCifsFilesNext. Two static helpers trim path separators and split
 * backslash-qualified login ids.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.msgqueue.vo.MsgVO;

import org.apache.logging.log4j.Logger;

public class CifsFilesToDownload {
    private static Logger logger = LoggingManagerV2.getLogger(CifsFilesToDownload.class);
    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * built instance.
     */
    private volatile static CifsFilesToDownload instance;
    
    public static CifsFilesToDownload getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (CifsFilesToDownload.class) {
                if (instance == null) {
                    instance = new CifsFilesToDownload();
                }
            }
        }
        return instance;
    }
    
    public boolean getCifsFiles(String miUserId, long groupId, String contentId, String contentName, 
            String serverIp, String loginId, String password, String localPathByIp, 
            String directory, long refreshInterval, boolean scheduledJob, String canRefresh, long loginRetryCount, String canLoginRetry) throws Exception {
        
        CifsGetFiles cifsGetFiles = new CifsGetFiles(miUserId, groupId, contentId, contentName, serverIp, loginId, password, localPathByIp, directory, refreshInterval, scheduledJob, canRefresh, loginRetryCount, canLoginRetry);
        return cifsGetFiles.getCifsFiles();
    }
    
    public boolean getCifsFiles(MsgVO msgVO) throws Exception {
        CifsGetFiles cifsGetFiles = new CifsGetFiles(msgVO);
        return cifsGetFiles.getCifsFilesNext();                
    }
    
    /**
     * Strips at most one leading and one trailing slash or backslash; for example "\share\dir\"
     * becomes "share\dir". The trailing check runs on the already trimmed string.
     */
    public static String changePath(String _path) {
        String resultPath = _path;
        
        if (resultPath.indexOf("\\") == 0 || resultPath.indexOf("/") == 0) resultPath = resultPath.substring(1, resultPath.length());
        if (resultPath.lastIndexOf("\\") == resultPath.length() - 1 || resultPath.lastIndexOf("/") == resultPath.length() - 1) resultPath = resultPath.substring(0, resultPath.length() - 1);
        
        return resultPath;
    }
           
    /**
     * Returns a two-element {domain, user} array when the id has a backslash after its first
     * character, for example "CORP\alice" gives {"CORP","alice"}. Otherwise, including null or a
     * leading backslash, it returns a one-element array holding the id unchanged.
     */
    public static String[] splitDomainAndUserId(String _loginId) {
        String[] rtn = null;
        
        if (_loginId != null && _loginId.indexOf("\\") > 0) {
            
            try {
                // The regex "\\\\" matches one backslash; any pieces after the second, as in
                // "a\b\c", are dropped.
                String[] tempString = _loginId.split("\\\\");
                
                // "CORP\" splits to one piece because trailing empty strings are removed; the
                // thrown exception is caught below and the one-element fallback is returned.
                if (tempString.length <= 1) 
                    throw new Exception("no domain");
                
                rtn = new String[2];
                
                if (tempString[0] == null || tempString[0].equals("")) {
                    rtn[0] = null;
                }
                else {
                    rtn[0] = tempString[0];
                }
                
                // With doubled backslashes, as in "CORP\\alice", the second piece is empty and
                // rtn[1] stays null.
                if (tempString[1] != null && !tempString[1].equals("")) {
                    rtn[1] = tempString[1];
                }
                
            }
            catch (Exception e) {
                logger.error("", e);
                
                rtn = new String[1];
                rtn[0] = _loginId;
            }
        }
        else {
            rtn = new String[1];
            rtn[0] = _loginId;
        }
        
        return rtn;
    }
}
