/*
 * Polls one remote FTP directory for a content item and brings the local cache, the content and
 * file records, a CSD metadata file and the refresh schedules in line with what the server lists.
 * getFtpFiles runs the steps in order: checkEditMode loads any stored settings,
 * accessToRemoteServer connects and logs in, getFileList and checkChangedFiles build remoteFiles
 * as "name|size|status|downloaded" strings, and removeChangedTempFiles and updateContentInfo
 * update the records. It then either finishes the downloads, CSD and schedules inline, or hands
 * its whole field state to requestDownload as a message. The MsgVO constructor restores that state
 * so getFtpFilesNext can run the remaining steps. Every step reads and writes shared instance
 * fields, so one instance serves one run and the call order matters.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.FileUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ContentXmlManager;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.msgqueue.producer.MsgProducer;
import com.samsung.magicinfo.msgqueue.producer.MsgProducerImpl;
import com.samsung.magicinfo.msgqueue.util.AMQUtil;
import com.samsung.magicinfo.msgqueue.vo.MsgVO;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.logging.log4j.Logger;
import org.apache.xml.security.utils.Base64;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.springframework.jms.JmsException;

public class FtpGetFiles {
	private Logger logger = LoggingManagerV2.getLogger(FtpGetFiles.class);

	/**
	 * User the run acts for; accessToRemoteServer replaces an empty value with "admin" before any
	 * record is written.
	 */
	String miUserId = "";
	long groupId = 0;
	String contentId = "";
	String contentName = "";
	
	String serverIp = "";
	int serverPort = 0;
	String loginId = "";
	/**
	 * Holds Base64 text when scheduledJob is true, until accessToRemoteServer decodes it for
	 * login; every settings write encodes it back to Base64.
	 */
	String password = "";
	/**
	 * Local cache directory; each remote file is first retrieved here under its remote name, and
	 * checkChangedFiles compares the cached copy's size with the listing.
	 */
	String localPathByIp = "";
	String directory = "";
	/**
	 * Refresh period in minutes: setScheduleJobFtp delays the first run by this many minutes and
	 * repeats every value*60*1000 ms; 0 or less schedules nothing.
	 */
	long refreshInterval = 0;
	boolean scheduledJob = false;
	/**
	 * "Y" lets setScheduleJobFtp register the refresh job; "N" makes the settings-update paths
	 * delete the job named FTP_<contentId>.
	 */
	String canRefresh = "";
	/**
	 * Failed-login limit; accessToRemoteServer compares loginRetryCount against it and disables
	 * refresh once the count has reached it.
	 */
	long loginRetryMaxCount = 0;
	long loginRetryCount = 0;
	String canLoginRetry = "";
	
	boolean result = false; // Job 실패상황 고려해서 성공하면 true로 말고는 모두 false
	/**
	 * File ids gathered during download, plus the new main file id from createCSDFile; it is
	 * copied into the outgoing message and printed by getMembers.
	 */
	List<String> fileListToSave = new ArrayList<String>();
	
	/**
	 * Created only in accessToRemoteServer; it stays null when the run stops earlier, which is why
	 * the finally block in getFtpFiles checks for null before disconnecting.
	 */
	FTPClient client = null;
	ContentInfo contentInfo = ContentInfoImpl.getInstance();
	
	/**
	 * Root for stored files and metadata, built at the start of getFtpFiles; each file goes under
	 * CONTENTS_HOME/<fileId>/ and the CSD under contents_meta/<contentId>.
	 */
	String CONTENTS_HOME = "";
	boolean editMode = false; 	// false : create, true : edit
	boolean settingChanged = false; // false : same with previous, true : changed
	/**
	 * Entries made by makeRemoteFileInfo: status is NONE, NEW or MODIFIED and the last field is
	 * "Y" once the file has been retrieved and recorded.
	 */
	List<String> remoteFiles = new ArrayList<String>();
	/**
	 * Sum of the sizes of all remote files whose names pass the filter in checkChangedFiles,
	 * changed or not; it becomes the content's total size.
	 */
	long totalSizeOfFiles = 0;
	boolean fileChanged = false;
	/**
	 * A fresh upper-case UUID for new content; checkEditMode replaces it with the stored main file
	 * id, and createCSDFile treats it as the old main file to remove.
	 */
	String mainFileId = UUID.randomUUID().toString().toUpperCase();
	String characterEncoding = "";
	
	/**
	 * Set by checkChangedFiles when any entry is NEW or MODIFIED; the download, message and
	 * post-download steps return early while it is false.
	 */
	boolean isFilesToDownload = false;

	// MagicInfo Interaction
	MsgVO msgVO = null;
	/**
	 * Starts as "SUCCESS"; failing steps set "FAIL" with a reason in statusDescription, and the
	 * general catch blocks set a reason only while the status is still SUCCESS, so the first
	 * specific reason is kept.
	 */
	String pollingStatus = "SUCCESS";
	String statusDescription = "";
	
	/**
	 * Sets up a fresh poll from the settings given; the working fields keep their defaults, and
	 * loginRetryCount stays 0 until checkEditMode reads the stored count.
	 */
	FtpGetFiles(String miUserId, long groupId,
			String contentId, String contentName,
			String serverIp, int serverPort, String loginId, String password, 
			String localPathByIp, String directory, long refreshInterval,
			boolean scheduledJob, String canRefresh,
			long loginRetryMaxCount, String canLoginRetry)
	{
		this.miUserId = miUserId;
		this.groupId = groupId;
		this.contentId = contentId;
		this.contentName = contentName;
		this.serverIp = serverIp;
		this.serverPort = serverPort;
		this.loginId = loginId;
		this.password = password;
		this.localPathByIp = localPathByIp;
		this.directory = directory;
		this.refreshInterval = refreshInterval;
		this.scheduledJob = scheduledJob;
		this.canRefresh = canRefresh;
		this.loginRetryMaxCount = loginRetryMaxCount;
		this.canLoginRetry = canLoginRetry;
	}
	
	/**
	 * Restores every working field from a message built by requestDownload, so getFtpFilesNext
	 * sees the same remoteFiles, flags, ids and status the first phase left.
	 */
	FtpGetFiles(MsgVO msgVO)
	{
		this.miUserId = msgVO.getMiUserId();
		this.groupId = msgVO.getGroupId();
		this.contentId = msgVO.getContentId();
		this.contentName = msgVO.getContentName();
		this.serverIp = msgVO.getServerIp();
		this.serverPort = msgVO.getServerPort();
		this.loginId = msgVO.getLoginId();
		this.password = msgVO.getPassword();
		this.localPathByIp = msgVO.getLocalPathByIp();
		this.directory = msgVO.getDirectory();
		this.refreshInterval = msgVO.getRefreshInterval();
		this.scheduledJob = msgVO.isScheduledJob();
		this.canRefresh = msgVO.getCanRefresh();
		this.loginRetryMaxCount = msgVO.getLoginRetryMaxCount();
		this.loginRetryCount = msgVO.getLoginRetryCount();
		this.canLoginRetry = msgVO.getCanLoginRetry();
		
		this.result = msgVO.isResult();
		// Lists are appended into this instance's own lists rather than shared; addAll throws if
		// the message carries a null list.
		this.fileListToSave.addAll(msgVO.getFileListToSave());
		this.CONTENTS_HOME = msgVO.getCONTENTS_HOME();
		this.editMode = msgVO.isEditMode();
		this.settingChanged = msgVO.isSettingChanged();
		this.remoteFiles.addAll(msgVO.getRemoteFiles());
		this.totalSizeOfFiles = msgVO.getTotalSizeOfFiles();
		this.fileChanged = msgVO.isFileChanged();
		this.mainFileId = msgVO.getMainFileId();
		this.characterEncoding = msgVO.getCharacterEncoding();
		this.isFilesToDownload = msgVO.isFilesToDownload();
		
		// Keeps the result of msgVO.clone() rather than the object passed in.
		this.msgVO = (MsgVO)msgVO.clone();
		this.pollingStatus = msgVO.getPollingStatus();
		this.statusDescription = msgVO.getStatusDescription();
	}
	
	/**
	 * Main entry for one poll. It returns the result field as the finally block leaves it: result
	 * becomes true whenever a client that is still connected is disconnected without an exception;
	 * otherwise it keeps any false set along the way. Errors are logged, not thrown, apart from
	 * SQLException from the finally step.
	 */
	public boolean getFtpFiles() throws SQLException
	{
		boolean isSuccess = false;
		
		this.logger.error("#####[INFO][MagicInfo_FTP] STARTED to get FTP Files : " + this.contentName + "[" + this.contentId + "]");
		try
		{
			// Config separators are swapped for the platform one and "contents_home" is appended;
			// for example, "/data/mi" on Windows becomes "\data\mi\contents_home".
			this.CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";			
			
			// checkEditMode returns false only when reading the stored settings throws; then no
			// FTP work is done, but the finally block still writes polling history.
			if (this.checkEditMode())
			{
				if (!accessToRemoteServer())
				{
					this.logger.error("@@@@@[MagicInfo_FTP] FAILED to access to RemoteServer : " + this.contentName + "[" + this.contentId + "]");
					this.result = false;
				}
				else if (!getFileList())
				{
					this.logger.error("@@@@@[MagicInfo_FTP] FAILED to get File List : " + this.contentName + "[" + this.contentId + "]");
					client.logout();
					this.result = false;
				}
				else
				{
					// The order matters: checkChangedFiles sets statuses and totalSizeOfFiles,
					// removeChangedTempFiles compares records against those entries, and both may
					// set fileChanged, which updateContentInfo reads to decide whether to update
					// the version.
					checkChangedFiles();
					removeChangedTempFiles();
					updateContentInfo();
					// With the message queue enabled and files to fetch, the work after this point
					// is handed off; isSuccess is true only when the message was sent. With
					// nothing to fetch, the inline path runs and its download step returns at
					// once.
					if (AMQUtil.isEnabledRCDS() && this.isFilesToDownload)
					{
						isSuccess = requestDownload();
					}
					else
					{
						downloadChangedFiles();
						createCSDFile();
						updatePlaylistInfo();
						setScheduleJobFtp();
						setScheduleJobDlk();
					}
				}
			}
		}
		catch (Exception ex)
		{
			this.logger.error("[MagicInfo_FTP] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]", ex);
			logger.error(this.getMembers());
			if ("SUCCESS".equals(this.pollingStatus))
			{
				this.pollingStatus = "FAIL";
				this.statusDescription = "UNEXPECTED ERROR";
			}
		}
		finally 
		{
			// Polling history and the ready flag are written here unless the run was handed off,
			// in which case getFtpFilesNext writes them when it finishes.
			if (!AMQUtil.isEnabledRCDS() || !isSuccess)
			{
				this.contentInfo.setIsReadyForNextFtpThread("Y", this.contentId);
				createPollingInfo();
			}
			if ( client != null && (client.isConnected() ))
				try 
				{
					client.disconnect();
					this.result = true;
				} catch (Exception ex) {
					this.logger.error("[MagicInfo_FTP] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]", ex);
					logger.error(this.getMembers());
				}
		}
		
		this.logger.error("#####[INFO][MagicInfo_FTP] ENDED to get FTP Files : " + this.contentName + "[" + this.contentId + "][" + this.result + "]");
		return this.result;
	}
	
	/**
	 * Second phase after a handed-off download: it persists changed settings and then, only while
	 * no failure is recorded, updates the file records, playlist sizes, CSD and schedules. Its
	 * finally block always marks the content ready, writes polling history and sets result true.
	 */
	public boolean getFtpFilesNext() throws SQLException
	{
		logger.error("#####[INFO][MagicInfo_FTP] STARTED to get FTP Files NEXT!! : " + this.contentName + "[" + this.contentId + "]");
		try
		{
			// New content had its settings inserted by updateContentInfo in the first phase, so
			// only edited content with a changed interval is written here.
			if (this.editMode && this.settingChanged)
			{
				this.contentInfo.updateFtpSettingByContentId(this.contentId, this.contentName, this.serverIp, this.serverPort, this.loginId, Base64.encode(this.password.getBytes()), 
						this.directory, this.refreshInterval, this.canRefresh, this.loginRetryMaxCount, this.loginRetryCount, this.canLoginRetry);
				if ("N".equals(this.canRefresh))
				{
					String schedulerJobName = "FTP_" + this.contentId;
					String schedulerJobGroup = "UpdateFtpContentService";
					CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);
				}
			}
			
			// The steps run in a different order from the inline path: playlist sizes are
			// recalculated before createCSDFile bumps the version.
			if ("SUCCESS".equals(this.pollingStatus))
			{
				updateDownloadedFileInfos();
				updatePlaylistInfo();
				createCSDFile();
				setScheduleJobFtp();
				setScheduleJobDlk();
			}
		}
		catch (Exception ex)
		{
			this.logger.error("[MagicInfo_FTP_Next] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]", ex);
			logger.error(this.getMembers());
			if ("SUCCESS".equals(this.pollingStatus))
			{
				this.pollingStatus = "FAIL";
				this.statusDescription = "UNEXPECTED ERROR";
			}
		}
		finally
		{
			contentInfo.setIsReadyForNextFtpThread("Y", this.contentId);
			createPollingInfo();
			this.result = true;
		}
		logger.error("#####[INFO][MagicInfo_FTP] ENDED to get FTP Files NEXT!! : " + this.contentName + "[" + this.contentId + "][" + this.result + "]");

		return this.result;
	}
	
	/**
	 * Decides create versus edit. A stored settings row means edit mode; only refresh_interval is
	 * compared to set settingChanged, and the stored login retry count is loaded. In edit mode the
	 * stored main file id replaces the generated one so that createCSDFile can delete it. Any
	 * exception sets FAIL with "UNEXPECTED ERROR" and returns false.
	 */
	private boolean checkEditMode()	{
		boolean returnValue = true;
		
		try
		{
			List ftpSettingInfo = contentInfo.getFtpContentSettingByContentId(this.contentId);
			if(ftpSettingInfo != null && ftpSettingInfo.size() > 0){
				this.editMode = true;
				Map ftpInfoValues = (Map) ftpSettingInfo.get(0);
				
				// Is ftp info changed?
				long oldValue = (Long) ftpInfoValues.get("refresh_interval");
				if (oldValue != this.refreshInterval)
				{
					this.settingChanged = true;
					this.logger.debug("[MagicInfo_FTP] editMode " + this.contentId + " " + oldValue + " " + ftpInfoValues);
				}
				// Read through toString so that any numeric type parses; a non-numeric value
				// throws and fails the run.
				this.loginRetryCount = Long.parseLong(ftpInfoValues.get("login_retry_count").toString());
			}
			
			if (this.editMode)
			{
				ContentFile contentFile = contentInfo.getMainFileInfo(this.contentId);
				if (contentFile != null)
				{
					this.mainFileId = contentFile.getFile_id();
					this.logger.debug("[MagicInfo_FTP] editMode : oldMainFile id = " + this.mainFileId);
				}
				else
				{
					this.logger.error("[MagicInfo_FTP] editMode is true but main_file do not exist : " + this.contentName + "[" + this.contentId + "]");
				}
			}
		}
		catch (Exception ex)
		{
			this.logger.error("[MagicInfo_FTP] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]", ex);
			this.pollingStatus = "FAIL";
			this.statusDescription = "UNEXPECTED ERROR";
			returnValue = false;
		}
		
		return returnValue;
	}
	
	/**
	 * Opens the FTP session and leaves the client in the configured directory. It returns false
	 * with pollingStatus FAIL and a reason (CONNECTION FAIL, LOGIN FAIL, INVALID PATH, CONNECTION
	 * TIMEOUT or UNEXPECTED ERROR). On a failed login it may also advance or reset the stored
	 * retry counter.
	 */
	private boolean accessToRemoteServer() { 
		boolean returnValue = true;
		
		try
		{
			// Scheduled runs carry the password as stored (Base64), so it is decoded before login;
			// direct runs pass it as given.
			if (this.scheduledJob)
				this.password = new String(Base64.decode(this.password));
			
			if (StringUtils.isEmpty(miUserId))
				miUserId = "admin";
			
			// The control channel uses the JVM's file.encoding, or "euckr" when that is empty;
			// autodetection lets Commons Net switch to UTF-8 when the server advertises UTF8
			// support.
			this.characterEncoding = System.getProperty("file.encoding");
			if (StringUtils.isEmpty(characterEncoding)) {
				characterEncoding = "euckr";
			}
			this.client = new FTPClient();
			this.client.setControlEncoding(characterEncoding);
			client.setAutodetectUTF8(true);
			
			client.setDefaultPort(this.serverPort);
			client.connect(this.serverIp, this.serverPort); 
			
			// Any non-2xx reply to the connect counts as a refusal; the socket is closed and no
			// login is tried.
			int reply = client.getReplyCode();
			
			if(!FTPReply.isPositiveCompletion(reply))
			{
				this.logger.error("[MagicInfo_FTP] FAILED to connect to remote server : " + this.contentName + "[" + this.contentId + "]");
				client.disconnect();
				this.pollingStatus = "FAIL";
				this.statusDescription = "CONNECTION FAIL";
				returnValue = false;
			}
			else if (!client.login(this.loginId, this.password))
			{
				this.logger.error("[MagicInfo_FTP] FAILED to login to remote server : " + this.contentName + "[" + this.contentId + "]");
				client.logout();
				this.pollingStatus = "FAIL";
				this.statusDescription = "LOGIN FAIL";
				returnValue = false;
				// The retry count is tracked only for existing content with retry enabled. With a
				// maximum of 3 and a stored count of 0, failures raise it to 1, 2 and 3; the
				// fourth failure sees 3 >= 3, sets canRefresh and canLoginRetry to "N", resets the
				// count to 0 and deletes the refresh job.
				if (this.editMode && "Y".equals(this.canLoginRetry))
				{
					if (this.loginRetryCount >= this.loginRetryMaxCount)
					{
						this.canRefresh = "N";
						this.canLoginRetry = "N";
						this.loginRetryCount = 0;
					} else {
						this.loginRetryCount++;
					}
					// password encode
					contentInfo.updateFtpSettingByContentId(this.contentId, this.contentName, this.serverIp, this.serverPort, this.loginId, Base64.encode(this.password.getBytes()), 
							this.directory, this.refreshInterval, this.canRefresh, this.loginRetryMaxCount, this.loginRetryCount, this.canLoginRetry);
					if ("N".equals(this.canRefresh))
					{
						String schedulerJobName = "FTP_" + this.contentId;
						String schedulerJobGroup = "UpdateFtpContentService";
						CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);
					}
				}
			}
			else 
			{
				// A successful login after earlier failures resets the stored counter, so later
				// failures start counting from 0 again.
				if (this.editMode && loginRetryCount > 0)
				{
					this.loginRetryCount = 0;
					this.contentInfo.updateFtpSettingByContentId(this.contentId, this.contentName, this.serverIp, this.serverPort, this.loginId, Base64.encode(this.password.getBytes()), 
							this.directory, this.refreshInterval, this.canRefresh, this.loginRetryMaxCount, this.loginRetryCount, this.canLoginRetry);
				}
				
				// Binary mode keeps the bytes exact for the size and hash checks, and passive mode
				// makes the client open the data connections.
				client.setFileType(FTPClient.BINARY_FILE_TYPE);
				client.enterLocalPassiveMode();
				
				if (!client.changeWorkingDirectory(this.directory)) {
					this.logger.error("[MagicInfo_FTP] INVALID PATH : " + this.contentName + "[" + this.contentId + "]");
					client.logout();
					this.pollingStatus = "FAIL";
					this.statusDescription = "INVALID PATH";
					returnValue = false;
				}
			}
		}
		catch (Exception ex)
		{
			// Commons Net and socket timeouts produce messages containing "timed out", which are
			// reported separately from other errors.
			String exceptionMessage = ex.getMessage();
			this.logger.error("[MagicInfo_FTP] " + exceptionMessage + "|" + this.contentName + "[" + this.contentId + "]", ex);
			this.pollingStatus = "FAIL";
			if (exceptionMessage != null && exceptionMessage.contains("timed out"))
				this.statusDescription = "CONNECTION TIMEOUT";
			else
				this.statusDescription = "UNEXPECTED ERROR";
			returnValue = false;
		}
		
		return returnValue;
	}
	
	/**
	 * Lists the current remote directory, which accessToRemoteServer set, and adds each regular
	 * file as a NONE/N entry. A file is kept only when getCodeFile returns a non-empty code for
	 * its upper-cased last dot segment: for "clip.mp4" it looks up "MP4", and for a name with no
	 * dot it looks up the whole name. Returns false only when the listing is null.
	 */
	private boolean getFileList() throws IOException, SQLException
	{
		// Get file list in remote ftp server
		FTPFile[] ftpFiles = client.listFiles();
		if (ftpFiles == null)
			return false;
			
		for(FTPFile file: ftpFiles) 
		{
			if(file.isFile() && !file.isDirectory()) 
			{
				boolean validType = false;
				String[] tempName = file.getName().split("[.]");
				int sizeOfSplitName = 0;
				// A name made only of dots splits into an empty array, so validType stays false
				// and the file is added without a lookup.
				if (tempName.length > 0)
				{
					sizeOfSplitName = tempName.length - 1;					
					validType = this.contentInfo.getCodeFile(tempName[sizeOfSplitName].toUpperCase()).equalsIgnoreCase("");
				}

				if (!validType) {
					this.remoteFiles.add(makeRemoteFileInfo(file.getName(), file.getSize(), "NONE", "N"));
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Returns true when the name contains &, < or >, i.e. true marks a name with one of these
	 * characters.
	 */
	private boolean validateFileName(String fileName) {
		String pattern = "[&<>]";

		return Pattern.compile(pattern).matcher(fileName).find();
	}
	
	/**
	 * Marks each remote entry as NEW or MODIFIED when the cached copy or its record does not
	 * match, and sets fileChanged and isFilesToDownload for any such entry. Names that fail the
	 * character filter keep NONE and are left out of totalSizeOfFiles.
	 */
	private void checkChangedFiles() throws SQLException
	{
		for (int i = 0; i < this.remoteFiles.size(); i++) {
			String[] arrRemoteFile = this.remoteFiles.get(i).split("[|]");
			
			String ftpFileName = arrRemoteFile[0];
			
			// Rejects any of \ / : & * ? < > | or a percent sign followed by two hex digits; for
			// example, "a%20b.mp4" and "x:y.mp4" are skipped.
			boolean isFileNameInvalid = Pattern.compile("([\\\\/:&*?<>|])|(%)([0-9a-fA-F])([0-9a-fA-F])").matcher(ftpFileName).find();
			if(isFileNameInvalid) {
				continue;
			}
			
			long newFileSize = Long.valueOf(arrRemoteFile[1]);
			long oldFileSize = 0;
			String src = this.localPathByIp + File.separator + ftpFileName;
			File oldFile = SecurityUtils.getSafeFile(src);
			if (oldFile.exists())
				oldFileSize = oldFile.length();
			
			String oldFileName = ftpFileName;		
			// The record is looked up by name and the cached size, which is 0 when no cached copy
			// exists.
			String localFileId = contentInfo.getFileIdFromContentByFileNameAndSize(this.contentId, oldFileName, oldFileSize);
			// An entry is unchanged when the cached file exists, a record matches, and either the
			// sizes match or the cached file's name differs from the remote name. For example,
			// cached 1024 bytes with a record and remote 2048 bytes gives MODIFIED; no cached file
			// gives NEW.
			if (oldFile.exists() && (localFileId != null) && ((oldFileSize == newFileSize) || !ftpFileName.equals(oldFile.getName())))
			{
				// Do nothing
			}
			else
			{
				logger.error("Rowan 1.3 compare size OLD vs NEW : " + Long.toString(oldFileSize) + "[ vs ]" + Long.toString(newFileSize));
				logger.error("Rowan 1.4 compare name OLD vs NEW : " + oldFile.getName() + "[ vs ]" + ftpFileName);
				
				this.fileChanged = true;
				this.isFilesToDownload = true;
				if (oldFile.exists() && (localFileId != null))
				{
					this.remoteFiles.set(i, makeRemoteFileInfo(ftpFileName, newFileSize, "MODIFIED", "N"));
				}
				else
				{
					this.remoteFiles.set(i, makeRemoteFileInfo(ftpFileName, newFileSize, "NEW", "N"));
				}
			}
			this.totalSizeOfFiles += newFileSize; // total size
		}
	}
	
	/**
	 * Drops records and cached copies of files that no longer appear on the server. A record
	 * survives only if some remote entry has the same name, ignoring case, and the same size. A
	 * MODIFIED file with a new size therefore also loses its old record and cached copy here,
	 * before the download step fetches it again. The FtpMetadata.FTP main file is never removed
	 * here.
	 */
	private void removeChangedTempFiles() throws Exception
	{
		// remove temporary files that have been deleted at FTP!!
		List<ContentFile> preContentFileList = contentInfo.getFileList(this.contentId);
		for (ContentFile contentFile :  preContentFileList)
		{
			boolean existsServerFile = false;
			String preContentFileName = contentFile.getFile_name();
			long preContentFileSize = contentFile.getFile_size();
			for (int i = 0; i < this.remoteFiles.size(); i++) {
				String[] arrRemoteFile = this.remoteFiles.get(i).split("[|]");
				String ftpFileName = arrRemoteFile[0];
				long ftpFileSize = Long.valueOf(arrRemoteFile[1]);
				if (preContentFileName.equalsIgnoreCase(ftpFileName) && (preContentFileSize == ftpFileSize))
				{
					existsServerFile = true;
					break;
				}
			}
			
			if (!existsServerFile && !preContentFileName.equalsIgnoreCase("FtpMetadata.FTP"))
			{
				this.logger.info("[MagicInfo_FTP] will remove Previous file : " + this.contentName + "[" + this.contentId + "] " + preContentFileName);
				String src = this.localPathByIp + File.separator + preContentFileName;
				File preContentFile = SecurityUtils.getSafeFile(src);
				if (preContentFile.exists())
				{
					this.logger.info("[MagicInfo_FTP] local file exists : " + this.contentName + "[" + this.contentId + "] " + preContentFileName);
					// The record id is found by hash when a hash can be computed, and otherwise by
					// the record's name and size.
					String oldFileHash = FileUtils.getHash(preContentFile);
					String oldFileId = null;
					if (StringUtils.isEmpty(oldFileHash)) {
						this.logger.info("[MagicInfo_FTP] Old File Hash is NULL : " + this.contentName + "[" + this.contentId + "] " + preContentFileName);
						oldFileId = contentInfo.getFileIdFromContentByFileNameAndSize(this.contentId, preContentFileName, preContentFileSize);
					} else {
						oldFileId = contentInfo.getFileIDByHash(preContentFile.getName(), preContentFile.length(), oldFileHash);
					}
					if (oldFileId == null)
					{
						this.logger.info("[MagicInfo_FTP] Old File ID is NULL : " + this.contentName + "[" + this.contentId + "] " + preContentFileName);
					} else {
						this.contentInfo.deleteFileFromContentMap(this.contentId, oldFileId);
						// The content mapping is always dropped, while the file record itself is
						// deleted only when isDeletableFileFromContents agrees.
						if (this.contentInfo.isDeletableFileFromContents(oldFileId)) {
							this.contentInfo.deleteFile(oldFileId);
						}						
					}
					
					if (!preContentFile.delete())
						this.logger.error("[MagicInfo_FTP] Can NOT remove Previous File : " + this.contentName + "[" + this.contentId + "] " + preContentFileName);
					else
						this.logger.info("[MagicInfo_FTP] REMOVED Previous File : " + this.contentName + "[" + this.contentId + "] " + preContentFileName);
				}
				else
				{
					this.logger.info("[MagicInfo_FTP] local file does NOT exist : " + this.contentName + "[" + this.contentId + "] " + preContentFileName);
					// Without a cached copy there is no hash to use, so the mapping is removed by
					// file name alone.
					contentInfo.deleteFileFromContentMapByFileName(this.contentId, preContentFileName);
				}
				// Any removal counts as a change, so createCSDFile and the version update run even
				// when no remote file is new.
				this.fileChanged = true;				
			}
		}
	}

	/**
	 * Builds the content row, then inserts the content, version, group mapping, settings and
	 * approval data for new content. For edited content it only updates the version's total size
	 * when files changed and rewrites the settings when the interval changed.
	 */
	private void updateContentInfo() throws SQLException, ConfigException
	{
		Content content = new Content();
		ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
		UserInfo userInfo = UserInfoImpl.getInstance();

		
		long orgId = userInfo.getRootGroupIdByUserId(this.miUserId);
		Map infoMap = serverSetupInfo.getServerInfoByOrgId(orgId);
		// Unboxing fails if the org's server info has no CONTENTS_APPROVAL_ENABLE value.
		boolean contentsApprovalEnable = (Boolean)infoMap.get("CONTENTS_APPROVAL_ENABLE");
		// Default name when none was given: for login "user" and directory "/media/ads" it is
		// "FTP_" + getFolderIp(serverIp) + "_user__media_ads", since each '/' becomes '_'.
		String fileNameStyle = "FTP_" + ContentUtils.getFolderIp(this.serverIp) 
							+ '_' + this.loginId + '_'+ this.directory.replace('/', '_');
		if (StringUtils.isEmpty(contentName))
			contentName = fileNameStyle;
		
		content.setContent_id(this.contentId);
		content.setCreator_id(this.miUserId);
		content.setContent_name(this.contentName);
		content.setIs_deleted("N");
		content.setShare_flag(1);
		content.setOrganization_id(userInfo.getRootGroupIdByUserId(this.miUserId));
		content.setVersion_id(0L);
		content.setMedia_type("FTP");
		content.setThumb_file_id("FTP_THUMBNAIL");
		content.setTotal_size(this.totalSizeOfFiles);
		content.setIs_active("N");
		content.setMain_file_id(this.mainFileId);
		content.setIs_linear_vwl("N");
		content.setScreen_count(0);
		content.setContent_meta_data("");
		content.setX_count(0);
	    content.setY_count(0);
	    content.setX_range(0);
	    content.setY_range(0);		
	    content.setIs_streaming("N");
		content.setMain_file_Extension("FTP");
		
		// With the extension set to FTP just above, the status depends on whether the user has
		// approval authority when approval is enabled.
		if (contentsApprovalEnable) {
			if (content.getMain_file_Extension().equalsIgnoreCase("LFT")) {
				content.setApproval_status("APPROVED");
			} else {
				AbilityUtils abilityUtils = new AbilityUtils();
				if(abilityUtils.isContentApprovalAuthority(this.miUserId)) {
					content.setApproval_status("APPROVED");
				} else {
					content.setApproval_status("UNAPPROVED");
				}
			}
		} else {
			content.setApproval_status("APPROVED");
		}

		logger.info("[MagicInfo_FTP] editMode/fileChanged/settingChanged : " 
				+ this.editMode + "/" + this.fileChanged + "/" + this.settingChanged
				+ "|" + this.contentName + "[" + this.contentId + "]");
		if (this.editMode)
		{
			if (this.fileChanged)
			{
				this.contentInfo.updateContentVersionInfoByContentId(this.totalSizeOfFiles, this.contentId);
			}
			if (this.settingChanged)
			{
				// password encode
				this.contentInfo.updateFtpSettingByContentId(this.contentId, this.contentName, this.serverIp, this.serverPort, this.loginId, Base64.encode(this.password.getBytes()), 
						this.directory, this.refreshInterval, this.canRefresh, this.loginRetryMaxCount, this.loginRetryCount, this.canLoginRetry);
			}
		}
		else // New
		{
			// The Content row built above is stored only in this branch; in edit mode it is used
			// only for nothing beyond the approval choice.
			this.contentInfo.addContentInfo(content);
			this.contentInfo.addContentVersionInfo(content);
			this.contentInfo.addMapGroupContent(this.contentId,this.groupId);
			// password encode
			this.contentInfo.addFtpSetting(this.contentId, this.contentName, this.serverPort, this.serverIp, this.loginId, Base64.encode(password.getBytes()),
					this.directory, this.refreshInterval, "N", this.canRefresh, this.loginRetryMaxCount, this.loginRetryCount, this.canLoginRetry);
			this.contentInfo.setApprovalStatus(content.getContent_id(), content.getApproval_status(), "");
			// Unapproved content is mapped to every approver of the creator's root group so it
			// appears in their queues.
			if (content.getApproval_status() != null
					&& content.getApproval_status().equalsIgnoreCase("UNAPPROVED")) {
				
				List<Map> approverList = userInfo.getContentApproverListByGroupId(userInfo.getRootGroupIdByUserId(content.getCreator_id()));
				if (approverList != null) {
					for (Map approver : approverList) {
						String tmpUserId = (String) approver.get("user_id");
						this.contentInfo.addContentApproverMap(content.getContent_id(), tmpUserId);
					}
				}
			}
		}
	}

	/**
	 * Inline download step. It retrieves each NEW or MODIFIED entry into the cache directory,
	 * copies it to CONTENTS_HOME/<fileId>/<name>, records the file when no record with the same
	 * name, size and hash exists, and maps the file to the content's current version. A failure on
	 * one file is logged and the loop moves on, leaving that entry's downloaded flag at "N".
	 */
	private void downloadChangedFiles() throws SQLException
	{
		if (!this.isFilesToDownload)
		{
			logger.debug("[MagicInfo_FTP] No Files To Download : " + this.contentName + "[" + this.contentId + "]");
			return;
		}
		
		// mkdir creates only the last path level, so the parent of localPathByIp must already
		// exist.
		File localPathByIpDir = SecurityUtils.getSafeFile(this.localPathByIp);
		if (!localPathByIpDir.exists())
			localPathByIpDir.mkdir();
		
		for (int i = 0; i < this.remoteFiles.size(); i++) {
			String[] arrRemoteFile = this.remoteFiles.get(i).split("[|]");
			String fileName = arrRemoteFile[0];
			long fileSize = Long.valueOf(arrRemoteFile[1]);
			String fileStatus = arrRemoteFile[2];
			
			this.logger.info("[MagicInfo_FTP] RemoteFile : " + this.contentName + "[" + this.contentId + "] " + fileName + "|" + fileSize + "|" + fileStatus);
			
			// Skip file names with reserved characters or percent-encoded sequences
			boolean isFileNameInvalid = Pattern.compile("([\\\\/:&*?<>|])|(%)([0-9a-fA-F])([0-9a-fA-F])").matcher(fileName).find();
			if(isFileNameInvalid) {
				continue;
			}
			
			// Get hash and file id, in content map
			String localFileHashCode = this.contentInfo.getHashCodeFromContentByFileNameAndSize(fileName, "FTP_CONTENT", fileSize);
			String fileId = "";
			if (StringUtils.isEmpty(localFileHashCode)) {
				fileId = UUID.randomUUID().toString().toUpperCase();
			} else {
				fileId = contentInfo.getFileIDByHash(fileName, fileSize, localFileHashCode);
			}
			this.fileListToSave.add(fileId);
			
			// Download
			if (!"NONE".equalsIgnoreCase(fileStatus))
			{
				this.logger.info("[MagicInfo_FTP] DOWNLOADING : " + this.contentName + "[" + this.contentId + "] " + fileName + "|" + fileSize + "|" + fileStatus);
				
				String src = this.localPathByIp + File.separator + fileName;
				File fileIdDir = SecurityUtils.getSafeFile(this.CONTENTS_HOME + File.separator + fileId);
				String dest = fileIdDir + File.separator + fileName;
								
				// The cached copy is overwritten on each retrieval, which keeps the size
				// comparison in checkChangedFiles current.
				File localPathByIpFile = SecurityUtils.getSafeFile(this.localPathByIp, fileName);
				FileOutputStream fileOutputStream = null;	
				try
				{
					fileOutputStream = new FileOutputStream(localPathByIpFile);
					boolean isSuccess = client.retrieveFile(fileName, fileOutputStream);
					// The reply code is read straight after the transfer so the failure branch can
					// check it.
					int reply = client.getReplyCode();
					
					if (isSuccess)
					{
						// Get file hash
						String ftpFileHashCode = FileUtils.getHash(localPathByIpFile);
						
						// The per-id folder and an empty target file are created before the copy;
						// copyDirectory would create them itself as well.
						if (!fileIdDir.exists()) {
							fileIdDir.mkdir();
							(new FileOutputStream(dest)).close();						
						}
						this.logger.debug("[MagicInfo_FTP] copy_src  : " + src);
						this.logger.debug("[MagicInfo_FTP] copy_dest : " + dest);
						this.copyDirectory(SecurityUtils.getSafeFile(src), SecurityUtils.getSafeFile(dest));
						
						// When no record matches name, size and hash: with no earlier hash, a new
						// CONTENT record is added; with an earlier hash that differs, a record is
						// added under the reused id; with an equal hash nothing is added. When a
						// matching record exists, its id is used for the mapping instead.
						if (!contentInfo.isExistFileByHash(fileName, SecurityUtils.getSafeFile(dest).length(), ftpFileHashCode))
						{
							if (localFileHashCode != null)
							{
								if (!localFileHashCode.equalsIgnoreCase(ftpFileHashCode))
								{
									ContentFile contentFile = new ContentFile();
									contentFile.setFile_id(fileId);
									contentFile.setFile_name(fileName);
									contentFile.setFile_size(SecurityUtils.getSafeFile(dest).length());
									contentFile.setFile_path(this.CONTENTS_HOME + File.separator + fileId);
									contentFile.setHash_code(ftpFileHashCode);
									contentFile.setCreator_id(this.miUserId);
									contentFile.setFile_type("CONTENT");
									contentFile.setIs_streaming("N");							
									this.contentInfo.addFile(contentFile);
								}
							}
							else
							{
								// 존재하지 않는 파일이면...
								ContentFile contentFile = new ContentFile();
								contentFile.setFile_id(fileId);
								contentFile.setFile_name(fileName);
								contentFile.setFile_size(SecurityUtils.getSafeFile(dest).length());
								contentFile.setFile_path(this.CONTENTS_HOME + File.separator + fileId);
								contentFile.setHash_code(ftpFileHashCode);
								contentFile.setCreator_id(this.miUserId);
								contentFile.setFile_type("CONTENT");
								contentFile.setIs_streaming("N");							
								this.contentInfo.addFile(contentFile);
							}
						} else { // same hash exists: use the file_id of that hash
							fileId = contentInfo.getFileIDByHash(fileName, SecurityUtils.getSafeFile(dest).length(), ftpFileHashCode);
						}
						// Only this success path sets the downloaded flag; createPollingInfo
						// reports NEW or MODIFIED entries still at "N" as FAIL.
						this.remoteFiles.set(i, makeRemoteFileInfo(fileName, fileSize, fileStatus, "Y"));
						long version = this.contentInfo.getVersionInfoByContentId(this.contentId);
						this.contentInfo.addMapContentFile(this.contentId, version, fileId);
					}
					else
					{
						// Delete the empty local file so it can be downloaded again
						if (reply == 550) {
							localPathByIpFile.delete();
						}
						this.logger.error("[MagicInfo_FTP] FAILED to get file from FTP " + fileName + " " + fileSize);
					}
				}
				catch (Exception ex)
				{
					this.logger.error("[MagicInfo_FTP] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]", ex);
				}
				finally
				{
					try {
						if (fileOutputStream != null) {
							fileOutputStream.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Rebuilds the metadata when files changed. It rewrites ContentsMetadata.CSD, copies it into a
	 * new main file folder as FtpMetadata.FTP under a fresh id, and replaces the old main file
	 * record, file and folder. The content version then points at the new main file with the
	 * version number one higher. The content is marked active even if the CSD could not be
	 * written.
	 */
	private void createCSDFile() throws Exception
	{
		if (!this.fileChanged)
		{
			this.logger.debug("[MagicInfo_FTP] No Changed Files : " + this.contentName + "[" + this.contentId + "]");
			return;
		}
		
		List fileList = this.contentInfo.getFileListByContentId(this.contentId);
		// Computed before the new main file exists; for example, a content at version 4 is moved
		// to version 5 by updateContentVersionInfoWithFileId.
		long version = this.contentInfo.getVersionInfoByContentId(this.contentId) + 1;
		
		// Create CSD
		File csdFolder = SecurityUtils.getSafeFile(this.CONTENTS_HOME + File.separator + "contents_meta" + File.separator + this.contentId);
		// The old CSD is deleted first so that createCSD always writes a fresh file rather than
		// reusing one.
		if (csdFolder.exists())
		{
			File csdFolderOldFile = SecurityUtils.getSafeFile(this.CONTENTS_HOME + File.separator + "contents_meta" + File.separator + this.contentId + File.separator + "ContentsMetadata.CSD");
			csdFolderOldFile.delete();
		}
		File csdFile = createCSD(fileList);
		
		if (csdFile != null && csdFile.exists()) {
			String srcFile = this.CONTENTS_HOME + File.separator + "contents_meta" + File.separator + this.contentId + File.separator + "ContentsMetadata.CSD";
			ContentFile contentFile = new ContentFile();
			String hashCode = "";
			long fileSize = 0L;
			String newMainFileId = UUID.randomUUID().toString().toUpperCase();
			// this.mainFileId is not updated to the new id, so setScheduleJobDlk later receives
			// the previous main file id; for new content this is the UUID generated at
			// construction.
			String oldMainFileId = this.mainFileId;
			String newFilePath = this.CONTENTS_HOME + File.separator + newMainFileId;
			String newFilePathFile = this.CONTENTS_HOME + File.separator + newMainFileId + File.separator + "FtpMetadata.FTP";
			String oldFilePath = this.CONTENTS_HOME + File.separator + oldMainFileId + File.separator;
			
			File newMetaFile = SecurityUtils.getSafeFile(newFilePathFile); 
			File oldMetaFile = SecurityUtils.getSafeFile(oldFilePath + "FtpMetadata.FTP");
			File oldMetaFileFolder = SecurityUtils.getSafeFile(oldFilePath);
			
			File newFilePathFolder = SecurityUtils.getSafeFile(newFilePath);
			if (!newFilePathFolder.exists())
			{
				newFilePathFolder.mkdir();
			}
			this.logger.debug("[MagicInfo_FTP] csd_src  : " + srcFile);
			this.logger.debug("[MagicInfo_FTP] csd_dest : " + newFilePathFile);
			copyFile(SecurityUtils.getSafeFile(srcFile), newMetaFile);
			hashCode = FileUtils.getHash(newMetaFile);
			fileSize = newMetaFile.length();
			
			contentFile.setFile_id(newMainFileId);
			contentFile.setFile_name("FtpMetadata.FTP");
			contentFile.setFile_size(fileSize);
			contentFile.setFile_path(newFilePath);
			contentFile.setHash_code(hashCode);
			contentFile.setCreator_id(this.miUserId);
			contentFile.setFile_type("FTP_MAIN");
			contentFile.setIs_streaming("N");
			
			// Make file list to save variable
			this.fileListToSave.add(newMainFileId);
			// The old record and file are removed before the new record is added; File.delete on
			// the old folder succeeds only when the folder is empty after the metadata file is
			// gone.
			this.contentInfo.deleteFile(oldMainFileId);
			oldMetaFile.delete();
			oldMetaFileFolder.delete();
			
			this.contentInfo.addFile(contentFile);
			this.contentInfo.updateContentVersionInfoWithFileId(this.contentId, newMainFileId, version);
		}
		
		this.contentInfo.setIsActive(this.contentId, "Y");

		logger.info("[MagicInfo_FTP] Updated CSD & DB : " + this.contentName + "[" + this.contentId + "]");
	}
	
	// Re-registers the refresh job of the FTP content (delete & insert)
	@SuppressWarnings("deprecation")
	private void setScheduleJobFtp() throws Exception
	{
		// Nothing is rescheduled when an edited content changed neither its interval nor its
		// files; every other case deletes and re-registers the job.
		if (this.editMode && !this.settingChanged && !this.fileChanged)
		{
			this.logger.debug("[MagicInfo_FTP] No files in Server : " + this.contentName + "[" + this.contentId + "]");
			return;
		}
		
		Scheduler scheduler = ScheduleManager.getSchedulerInstance();
		// Converting through a String and Integer.valueOf throws NumberFormatException for
		// intervals above Integer.MAX_VALUE minutes.
		int startingDelay = Integer.valueOf(String.valueOf(this.refreshInterval));
		String schedulerJobName = "FTP_" + this.contentId;
		String schedulerJobGroup = "UpdateFtpContentService";
		// The job is deleted first so that scheduling under the same name and group does not clash
		// with the existing job.
		CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);

		logger.info("[MagicInfo_FTP] UPDATE_FTP_CONTENT_SERVICE : " + schedulerJobName + " " + this.refreshInterval + "|" + this.contentName + "[" + this.contentId + "]");
		
		// For an interval of 30, the first run is 30 minutes from now and repeats every 1,800,000
		// ms. The schedule and event triggers are set whenever the interval is positive, even when
		// canRefresh is "N".
		if (this.refreshInterval > 0L)
		{
			if ("Y".equals(this.canRefresh))
			{
				JobDetail jobDetail = CommonUtils.getJobDetail(schedulerJobName, schedulerJobGroup, FtpContentScheduleJob.class);
				Calendar currTime = Calendar.getInstance();
				currTime.add(Calendar.MINUTE, startingDelay);
				SimpleTrigger trigger = CommonUtils.getSimpleTrigger(schedulerJobName, schedulerJobGroup, currTime.getTime(), this.refreshInterval * 60 * 1000);
				
				try
				{
					// A scheduling failure is only logged; the triggers below are still set.
					scheduler.scheduleJob(jobDetail, trigger);
				}
				catch (Exception ex)
				{
					this.logger.error("[MagicInfo_FTP] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]");
					this.logger.error(ex);
				}
				
				this.logger.info("[MagicInfo_FTP] START to schedule : " + this.contentName + "[" + this.contentId + "]");
			}
			ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance(); 
			scheduleInfo.setScheduleTrigger(contentId);
			EventInfo eventInfo = EventInfoImpl.getInstance();
			eventInfo.setContentTrigger(contentId);
		}
		else
		{
			logger.info("[MagicInfo_FTP] UPDATE_FTP_CONTENT_SERVICE : refresh_interval is 0 : " + this.contentName + "[" + this.contentId + "]");
		}
	}
	
	/**
	 * For each DLK content that uses this content as input data, it rewrites the media slide entry
	 * in the DLK file via ContentXmlManager. It then stores the file's new hash and size, moves
	 * the DLK content to its next version and sets a schedule trigger. It runs only when files
	 * changed, after createCSDFile has replaced this content's main file.
	 */
	private void setScheduleJobDlk() throws ConfigException, Exception
	{
		// Check whether this file is being used in dlk contents
		if (!this.fileChanged)
		{
			this.logger.debug("[MagicInfo_FTP] No Changed files : " + this.contentName + "[" + this.contentId + "]");
			return;
		}

		List dlkContentList = contentInfo.getDlkContentIdByIputDataContentId(this.contentId);
		if ( dlkContentList != null && dlkContentList.size() > 0)
		{
			//DlkContentId Set
			Map dlkContent = null;
			String dlkContentId = "";
			
			//DlkFile Info
			ContentFile dlkFile = null;
			String dlkFilePath = "";
			String dlkMainFileId = "";
			
			//MediaSlide file Info
			ContentFile mediaSlideFile = null;
			String mediaSlideMainFileId = "";
			String prevMediaSlideMainFileId = "";
			
	
			//param
			long nextVersion = 0L;    			// dlk Contents nextVersion
			String strVersionId = "";	// dlk contents versionId(to String)
			
			for ( int i=0 ; i< dlkContentList.size() ; ++i)
			{
				ContentXmlManager contentXmlManager = new ContentXmlManager();
				dlkContent = (Map)dlkContentList.get(i);
				dlkContentId = dlkContent.get("DLK_CONTENT_ID").toString();
								
				nextVersion = this.contentInfo.getContentNextVer(dlkContentId);
				strVersionId = String.valueOf(nextVersion);
				dlkMainFileId= this.contentInfo.getMainFileInfo(dlkContentId).getFile_id();
				// The previous id is this.mainFileId, which still holds the main file id from
				// before createCSDFile, while the lookup below returns the main file now stored
				// for this content.
				prevMediaSlideMainFileId= mainFileId;
				mediaSlideMainFileId= this.contentInfo.getMainFileInfo(this.contentId).getFile_id();
				dlkFile = this.contentInfo.getFileInfo(dlkMainFileId);
				dlkFilePath = dlkFile.getFile_path() + File.separator + dlkFile.getFile_name();
				mediaSlideFile = this.contentInfo.getFileInfo(mediaSlideMainFileId);
				logger.debug("[MagicInfo_FTP] New mediaSlideFile ID : " + mediaSlideFile.getFile_id());
				logger.debug("[MagicInfo_FTP] dlkContentId/contentID/strVersionID/nextVersion : " 
											+ dlkContentId + "/" + this.contentId + "/" + strVersionId + "/" + nextVersion);
				contentXmlManager.modifyMediaSlideInfo(	prevMediaSlideMainFileId,
														mediaSlideFile,
														dlkFilePath,
														this.contentId,
														dlkContentId);
				
				// The hash and size are computed after modifyMediaSlideInfo so that the stored
				// values match the rewritten DLK file.
				String hashCode = FileUtils.getHash(SecurityUtils.getSafeFile(dlkFilePath)); 
				long fileSize = SecurityUtils.getSafeFile(dlkFilePath).length();
				logger.info("[MagicInfo_FTP] updateHashCodeByMainFileId : " + dlkMainFileId + " " + hashCode + " " + fileSize);
				contentInfo.updateHashCodeByMainFileId(dlkMainFileId, fileSize, hashCode);
				contentInfo.updateVersionAndMainFileIdInContentVersionInfo(nextVersion, dlkMainFileId,dlkContentId);
				
				logger.info("[MagicInfo_FTP] Start to schedule : " + this.contentName + "[" + this.contentId + "]");
				ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance(); 
				scheduleInfo.setContentTrigger(dlkContentId);

			}
		}
	}
	
	/**
	 * Second-phase counterpart of downloadChangedFiles: it does no FTP transfer and works from the
	 * cached files and the entries in the restored state. Only entries that are not NONE and are
	 * marked downloaded "Y" are copied into CONTENTS_HOME and recorded, using the same id, hash
	 * and record rules as the inline path. Names are not filtered here, and an exception on one
	 * file is logged before the loop continues.
	 */
	private void updateDownloadedFileInfos() throws SQLException
	{
		if (!this.isFilesToDownload)
		{
			logger.debug("[MagicInfo_FTP] No Files To Download : " + this.contentName + "[" + this.contentId + "]");
			return;
		}
		
		for (int i = 0; i < this.remoteFiles.size(); i++)
		{
			String[] arrRemoteFile = this.remoteFiles.get(i).split("[|]");
			String fileName = arrRemoteFile[0];
			long fileSize = Long.valueOf(arrRemoteFile[1]);
			String fileStatus = arrRemoteFile[2];
			String isDownloaded = arrRemoteFile[3];
			logger.debug("[MagicInfo_FTP] " + fileName + ", " + fileSize + ", " + fileStatus + ", isDownloaded(" + isDownloaded + ")");
			
			// Get hash and file id, in content map
			String localFileHashCode = contentInfo.getHashCodeFromContentByFileNameAndSize(fileName, "FTP_CONTENT", fileSize);
			String fileId = "";
			if (StringUtils.isEmpty(localFileHashCode)) {
				fileId = UUID.randomUUID().toString().toUpperCase();
			} else {
				fileId = contentInfo.getFileIDByHash(fileName, fileSize, localFileHashCode);
			}
			this.fileListToSave.add(fileId);
			
			if (!"NONE".equalsIgnoreCase(fileStatus) && "Y".equalsIgnoreCase(isDownloaded))
			{
				logger.debug("[MagicInfo_FTP] Not exist or mismatched : " + fileName);
				String src = this.localPathByIp + File.separator + fileName;
				File fileIdDir = SecurityUtils.getSafeFile(this.CONTENTS_HOME + File.separator + fileId);
				String dest = fileIdDir + File.separator + fileName;
								
				File localPathByIpFile = SecurityUtils.getSafeFile(this.localPathByIp, fileName);	
				try
				{
					// Get file hash
					String ftpFileHashCode = FileUtils.getHash(localPathByIpFile);
					
					if (!fileIdDir.exists()) {
						fileIdDir.mkdir();
						(new FileOutputStream(dest)).close();						
					}
					this.logger.debug("[MagicInfo_FTP] copy_src  : " + src);
					this.logger.debug("[MagicInfo_FTP] copy_dest : " + dest);
					// The cached file must already be in localPathByIp; if it is missing,
					// copyDirectory throws and the catch below skips this entry.
					this.copyDirectory(SecurityUtils.getSafeFile(src), SecurityUtils.getSafeFile(dest));
					
					if (!contentInfo.isExistFileByHash(fileName, SecurityUtils.getSafeFile(dest).length(), ftpFileHashCode))
					{
						if (localFileHashCode != null)
						{
							if (!localFileHashCode.equalsIgnoreCase(ftpFileHashCode))
							{
								ContentFile contentFile = new ContentFile();
								contentFile.setFile_id(fileId);
								contentFile.setFile_name(fileName);
								contentFile.setFile_size(SecurityUtils.getSafeFile(dest).length());
								contentFile.setFile_path(this.CONTENTS_HOME + File.separator + fileId);
								contentFile.setHash_code(ftpFileHashCode);
								contentFile.setCreator_id(this.miUserId);
								contentFile.setFile_type("CONTENT");
								contentFile.setIs_streaming("N");							
								this.contentInfo.addFile(contentFile);
							}
						}
						else
						{
							// 존재하지 않는 파일이면...
							ContentFile contentFile = new ContentFile();
							contentFile.setFile_id(fileId);
							contentFile.setFile_name(fileName);
							contentFile.setFile_size(SecurityUtils.getSafeFile(dest).length());
							contentFile.setFile_path(this.CONTENTS_HOME + File.separator + fileId);
							contentFile.setHash_code(ftpFileHashCode);
							contentFile.setCreator_id(this.miUserId);
							contentFile.setFile_type("CONTENT");
							contentFile.setIs_streaming("N");							
							this.contentInfo.addFile(contentFile);
						}
					} else { // same hash exists: use the file_id of that hash
						fileId = contentInfo.getFileIDByHash(fileName, SecurityUtils.getSafeFile(dest).length(), ftpFileHashCode);
					}
					long version = this.contentInfo.getVersionInfoByContentId(this.contentId);
					this.contentInfo.addMapContentFile(this.contentId, version, fileId);
				}
				catch (Exception ex)
				{
					this.logger.error("[MagicInfo_FTP_Next] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]", ex);
				}
			}
		}
	}
	
	// Modify Value of "total_size" for every playlist contains changed FTP Contents
	public void updatePlaylistInfo()
	{
		try
		{
			PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
			// Each row names one playlist version that contains this content; its total is
			// recalculated from scratch rather than adjusted by a difference.
			List<Map> playlistInfoList = playlistInfo.getPlaylistInfoByContentId(this.contentId);
			for (int idx = 0; idx < playlistInfoList.size(); idx++)
			{
				Map mapPlaylistInfo = playlistInfoList.get(idx);
				
				String sPlaylistId = mapPlaylistInfo.get("playlist_id").toString();
				long lVersionId = Long.parseLong(mapPlaylistInfo.get("version_id").toString());
				
				Playlist curPlaylist = playlistInfo.getPlaylistVerInfo(sPlaylistId, lVersionId);
				
				if (curPlaylist != null)
				{
					// Re-calc totalSize
					List<PlaylistContent> playlistContentList = playlistInfo.getContentList(curPlaylist.getPlaylist_id(), curPlaylist.getVersion_id());
					long lTotalSize = 0;
					
					for( int idx2 = 0; idx2 < playlistContentList.size(); idx2++ )
					{
						PlaylistContent playlistContent = playlistContentList.get(idx2);						
						// Sizes come from each content's active version; contents with no active
						// version or no size add nothing. For example, contents of 100, unknown
						// and 250 bytes give 350.
						Content curContent = contentInfo.getContentActiveVerInfo( playlistContent.getContent_id() );
						if (curContent != null && curContent.getTotal_size() != null)
							lTotalSize += curContent.getTotal_size();
					}
					playlistInfo.setTotalSize(curPlaylist.getPlaylist_id(), curPlaylist.getVersion_id(), lTotalSize);
					
					this.logger.info("[SF00179387]UPDATED totalSize of Playlist[" + curPlaylist.getPlaylist_id() + "][" + curPlaylist.getPlaylist_name() + "]ver[" + curPlaylist.getVersion_id() + "][" + lTotalSize + "]");
				}
			}
		}
		catch (Exception ex)
		{
			// The first exception ends the update for all remaining playlists, and it is logged
			// rather than passed to the caller.
			this.logger.error("[SF00179387]can NOT update totalSize of Playlist", ex);
		}
	}
	
	/**
	 * Writes a polling history row with the status, entry count and reason, plus one row per
	 * remote entry when the run did not fail and the content has stored settings. Per-entry status
	 * is "" for NONE, "FAIL" for a NEW or MODIFIED entry not downloaded, and otherwise NEW or
	 * MODIFIED. All rows share one timestamp. Errors are logged only.
	 */
	public void createPollingInfo()
	{
		try
		{
			// Write Polling History
			// Contents that have not been changed (edit mode, file not changed) will not write PollingHistory
			if (this.editMode && !this.fileChanged && !"FAIL".equals(this.pollingStatus))
			{
			}
			else 
			{
				Calendar currTime = Calendar.getInstance();
				if (!"FAIL".equals(this.pollingStatus))
				{
					List ftpSettingList = contentInfo.getFtpContentSettingByContentId(this.contentId);
					if (ftpSettingList != null && ftpSettingList.size() > 0) 
					{
						for (int i = 0; i < this.remoteFiles.size(); i++) 
						{
							String[] arrRemoteFile = this.remoteFiles.get(i).split("[|]");
							String remoteFileName = arrRemoteFile[0];
							long remoteFileSize = Long.valueOf(arrRemoteFile[1]);
							String remoteFileStatus = arrRemoteFile[2];
							String remoteFileDownload = arrRemoteFile[3];
							
							if ("NONE".equals(remoteFileStatus))
								remoteFileStatus = "";
							else if (!"Y".equals(remoteFileDownload))
								remoteFileStatus = "FAIL";
							
							this.contentInfo.addPollingFileInfo(this.contentId, currTime.getTime(), remoteFileName, remoteFileSize, remoteFileStatus, this.miUserId);
						}
					}
				}
				// The count is remoteFiles.size(), which includes entries skipped by the name
				// filter.
				this.contentInfo.addPollingInfo(contentId, currTime.getTime(), this.pollingStatus, remoteFiles.size(), this.statusDescription, this.miUserId);
			}
		} catch (Exception ex) {
			this.logger.error("[MagicInfo_FTP] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]", ex);
		}
	}
	
	/* Copy directory for both of directory and file
	 * sourceDir : source file path
	 * targetDir : target file path
	 */
	public synchronized void copyDirectory(File sourceDir, File targetDir) {
		FileInputStream fileInputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			logger.debug("[MagicInfo_FTP] source[" + sourceDir.getName() + "] target[" + targetDir.getName() + "]");
			if (!targetDir.exists()) {
				File parentDir = targetDir.getParentFile();
				if (parentDir != null) parentDir.mkdirs();
				(new FileOutputStream(targetDir)).close();
			}
			
			fileInputStream = new FileInputStream(sourceDir);
			fileOutputStream = new FileOutputStream(targetDir);
			
			int byteToDownload = 1024 * 8;
			byte[] byteArray = new byte[byteToDownload];
			int n = 0;
			// read returns -1 at end of stream, which ends the loop; each chunk writes exactly the
			// n bytes read.
			while ((n = fileInputStream.read(byteArray)) > 0) {
				fileOutputStream.write(byteArray, 0, n);
			}
			
			logger.info("[MagicInfo_FTP] Copied SUCCESSFULLY!! : " + sourceDir.getName()  + ", " + targetDir.getName());
		} catch (Exception ex) {
			logger.error("[MagicInfo_FTP] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]", ex);
			throw new RuntimeException(ex);
		} finally {
			try {
				if (fileOutputStream != null) fileOutputStream.close();
				if (fileInputStream != null) fileInputStream.close();
			} catch (Exception ex) {
				logger.error("[MagicInfo_FTP] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]", ex);
			}
		}
	}
	
	/**
	 * CSD Create 
	 * @param fileList
	 * @return csdFile
	 */
	public File createCSD(List fileList){
		FileOutputStream fileOutputStream = null;
		FileChannel fileChannel = null;
		
	    try
        {
	    	File metaFolder = SecurityUtils.getSafeFile(this.CONTENTS_HOME + File.separator + "contents_meta");
	    	if (!metaFolder.exists()) {
	    		metaFolder.mkdir();
	    	}
	    	
	    	File csdFolder = SecurityUtils.getSafeFile(this.CONTENTS_HOME + File.separator + "contents_meta" + File.separator + this.contentId);
	    	if (!csdFolder.exists()) {
	    		csdFolder.mkdir();
	    	}
	    	
            File csdFile = SecurityUtils.getSafeFile(this.CONTENTS_HOME + File.separator + "contents_meta" + File.separator + this.contentId + File.separator + "ContentsMetadata.CSD");        	
        	// An existing file is truncated when it is opened for writing below; createNewFile is
        	// needed only when the file is absent.
        	if(!csdFile.exists()) {
				if(!csdFile.createNewFile())
					return null;
			}
        	
        	StringBuffer stringBuffer = new StringBuffer("");
        	
        	stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
        	stringBuffer.append("<FTPContent cid=\"").append(this.contentId).append("\">\n");
        	stringBuffer.append("  <User>").append(this.miUserId).append("</User>\n");
        	stringBuffer.append("  <Title>").append(escapeXml(this.contentName)).append("</Title>\n");
        	stringBuffer.append("<Category>").append(this.groupId).append("</Category>\n"); 
        	stringBuffer.append("\t<FtpFileContents>\n");
        	
        	try {
        		List<ContentFile> contentFileList = contentInfo.getFileList(contentId);
				for (ContentFile contentFile : contentFileList) {
					if (contentFile != null) {
						if(contentFile.getFile_name().equalsIgnoreCase("FtpMetadata.FTP")){
							continue;
						}
						
						stringBuffer.append("\t\t<FileItem>\n");
						stringBuffer.append("\t\t\t<FileId>").append(contentFile.getFile_id()).append("</FileId>\n");
			        	stringBuffer.append("\t\t\t<FileName>").append(contentFile.getFile_name()).append("</FileName>\n");
			        	stringBuffer.append("\t\t\t<FileSize>").append(contentFile.getFile_size()).append("</FileSize>\n");
			        	stringBuffer.append("\t\t\t<FileHashValue>").append(contentFile.getHash_code()).append("</FileHashValue>\n");
			        	stringBuffer.append("\t\t</FileItem>\n");
					}
				}
			} catch (Exception ex) {
				logger.error("[MagicInfo_FTP] " + ex.getMessage() + this.contentName + "[" + this.contentId + "]", ex);
			}
        	
        	stringBuffer.append("\t</FtpFileContents>\n");
            stringBuffer.append("</FTPContent>");
            
            fileOutputStream = new FileOutputStream(csdFile);
            fileChannel = fileOutputStream.getChannel();
            // The text is encoded explicitly as UTF-8 to match the encoding declared in the XML
            // header, regardless of the JVM default.
            Charset charSet = Charset.forName("UTF-8");
            CharsetEncoder encoder = charSet.newEncoder();
            
            fileChannel.write(encoder.encode(CharBuffer.wrap(stringBuffer.toString())));
            fileOutputStream.close();
            fileChannel.close();
            
            return csdFile;	
		}
        catch(Exception ex)
        {
			logger.error("[MagicInfo_FTP] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]", ex);			
        }
	    finally
	    {
	    	try
	    	{
	    		if( fileOutputStream != null )
	    			fileOutputStream.close();
	    		
	    		if( fileChannel != null )
	    			fileChannel.close();
	    	}
	    	catch(Exception ex)
	    	{
	    		logger.error("[MagicInfo_FTP] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]", ex);
	    	}
	    }
		
		return null;
	}
	
	/**
	 * Copies one byte per read and write, replacing any existing destination content;
	 * createCSDFile uses it to place the CSD as FtpMetadata.FTP. Failures are logged and rethrown
	 * as RuntimeException.
	 */
	public synchronized void copyFile(File srcFile, File destFile) 
	{
		FileInputStream fileInputStream = null;
		FileOutputStream fileOutputStream = null;
		int data = 0;
	
		try
		{
			fileInputStream = new FileInputStream(srcFile);
			fileOutputStream = new FileOutputStream(destFile);
	  
			while ((data = fileInputStream.read()) != -1) {
				fileOutputStream.write(data);
			}
			
			logger.debug("[MagicInfo_FTP] copy file SUCCESSFULLY! : " + srcFile.getName()  + ", " + destFile.getName());
		} catch (Exception ex) {
			logger.error("[MagicInfo_FTP] " + ex.getMessage() + this.contentName + "|" + srcFile.getName() + "|" + destFile.getName(), ex);
			throw new RuntimeException(ex);
		} finally {
			try
			{
				if( fileInputStream != null )
					fileInputStream.close();
	
				if( fileOutputStream != null )
					fileOutputStream.close();
			}
			catch(Exception ex)
			{
				logger.error("[MagicInfo_FTP] " + ex.getMessage() + this.contentName + "|" + srcFile.getName() + "|" + destFile.getName(), ex);
			}
    	}
	}
	
	private static String escapeXml(String value)
	{
		if (value == null)
			return null;
		// The ampersand is replaced first so the entities added afterwards are not escaped again;
		// for example, "A&B <x>" becomes "A&amp;B &lt;x&gt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}

	public String makeRemoteFileInfo(String fileName, long fileSize, String fileStatus, String isDownload)
	{
		// For example, ("clip.mp4", 2048, "NEW", "N") gives "clip.mp4|2048|NEW|N"; readers split
		// on "[|]" and take fields 0 to 3 by position.
		return fileName + "|" + String.valueOf(fileSize) + "|" + fileStatus + "|" + isDownload;
	}
	
	/**
	 * Hands the rest of the run to a message of type MSG_FTP_DOWNLOAD_START that carries every
	 * field the MsgVO constructor restores. It returns true only when the message was sent, which
	 * tells getFtpFiles to skip the polling history and the ready flag. With nothing to download
	 * it returns false at once, and a JMS failure sets FAIL with "UNEXPECTED ERROR AMQ".
	 */
	public boolean requestDownload()
	{
		if (!this.isFilesToDownload)
		{
			logger.debug("[MagicInfo_FTP] No files To Download : " + this.contentName + "[" + this.contentId + "]");
			return false;
		}
		
		// request jobDownloadNode to do download file
		MsgVO msgVO = new MsgVO();
		msgVO.setType("MSG_FTP_DOWNLOAD_START");
		msgVO.setMiUserId(miUserId);
		msgVO.setGroupId(groupId);
		msgVO.setContentId(contentId);
		msgVO.setContentName(contentName);
		msgVO.setServerIp(serverIp);
		msgVO.setServerPort(serverPort);
		msgVO.setLoginId(loginId);
		msgVO.setPassword(password);
		msgVO.setLocalPathByIp(localPathByIp);
		msgVO.setDirectory(directory);
		msgVO.setRefreshInterval(refreshInterval);
		msgVO.setScheduledJob(scheduledJob);
		msgVO.setCanRefresh(canRefresh);
		msgVO.setLoginRetryMaxCount(loginRetryMaxCount);
		msgVO.setLoginRetryCount(loginRetryCount);
		msgVO.setCanLoginRetry(canLoginRetry);
		msgVO.setResult(result);
		// The lists are copied into new ArrayLists so that later changes to this instance's lists
		// do not change the message.
		List<String> tmpFileListToSave = new ArrayList<String>();
		tmpFileListToSave.addAll(fileListToSave);
		msgVO.setFileListToSave(tmpFileListToSave);
		msgVO.setCONTENTS_HOME(CONTENTS_HOME);
		msgVO.setEditMode(editMode);
		msgVO.setSettingChanged(settingChanged);
		List<String> tmpRemoteFiles = new ArrayList<String>();
		tmpRemoteFiles.addAll(remoteFiles);
		msgVO.setRemoteFiles(tmpRemoteFiles);
		msgVO.setTotalSizeOfFiles(totalSizeOfFiles);
		msgVO.setFileChanged(fileChanged);
		msgVO.setMainFileId(mainFileId);
		msgVO.setCharacterEncoding(characterEncoding);
		msgVO.setFilesToDownload(isFilesToDownload);
		msgVO.setPollingStatus(pollingStatus);
		msgVO.setStatusDescription(statusDescription);
		
		MsgProducer msgProducer = MsgProducerImpl.getInstance();
		try {
			msgProducer.send(msgVO);
		} catch (JmsException jmsEx) {
			logger.error("[MagicInfo_FTP] " + jmsEx.getMessage() + " " + msgVO.getContentName() + "[" + msgVO.getContentId() + "]", jmsEx);
			StringWriter sw = new StringWriter();
			logger.error(sw.toString());
			this.pollingStatus = "FAIL";
			this.statusDescription = "UNEXPECTED ERROR AMQ";
			return false;
		}
		
		logger.info("<<<<<<<<<<[MagicInfo_FTP] " + msgVO.getType() + " " + msgVO.getContentName() + "[" + msgVO.getContentId() + "]");
		return true;
	}
	
	/**
	 * Builds a multi-line dump of the working state for error logs; the password is printed as
	 * fixed asterisks and the lists are numbered from 1.
	 */
	public String getMembers() {
		String retVal = 	  "miUserId           : " + this.miUserId
							+ "\ngroupId            : " + this.groupId
							+ "\ncontentId          : " + this.contentId
							+ "\ncontentName        : " + this.contentName
							+ "\nserverIp           : " + this.serverIp
							+ "\nloginId            : " + this.loginId
							+ "\npassword           : " + "********"
							+ "\nlocalPathByIp      : " + this.localPathByIp
							+ "\ndirectory          : " + this.directory
							+ "\nrefreshInterval    : " + this.refreshInterval
							+ "\nscheduledJob       : " + this.scheduledJob
							+ "\ncanRefresh         : " + this.canRefresh
							+ "\nloginRetryMaxCount : " + this.loginRetryMaxCount
							+ "\nloginRetryCount    : " + this.loginRetryCount
							+ "\ncanLoginRetry      : " + this.canLoginRetry
							+ "\nresult             : " + this.result
							+ "\nCONTENTS_HOME      : " + this.CONTENTS_HOME
							+ "\neditMode           : " + this.editMode
							+ "\nsettingChanged     : " + this.settingChanged
							+ "\ntotalSizeOfFiles   : " + this.totalSizeOfFiles
							+ "\nfileChanged        : " + this.fileChanged
							+ "\nmainFileId         : " + this.mainFileId
							+ "\ncharacterEncoding  : " + this.characterEncoding
							+ "\nisFilesToDownload  : " + this.isFilesToDownload
							+ "\nfileListToSave     : " + "\n";
		for (int i=0; i<this.fileListToSave.size(); i++) {
			retVal = retVal + " " + (i+1) + ") " + this.fileListToSave.get(i) + "\n";
		}
		retVal = retVal + "remoteFiles        : " + "\n";
		for (int i=0; i<this.remoteFiles.size(); i++) {
			retVal = retVal + " " + (i+1) + ") " + this.remoteFiles.get(i) + "\n";
		}
		retVal = retVal + "serverPort         : " + this.serverPort + "\n";
		retVal = retVal + "pollingStatus      : " + this.pollingStatus + "\n";
		retVal = retVal + "statusDescription  : " + this.statusDescription + "\n";

		return retVal;
	}
}
