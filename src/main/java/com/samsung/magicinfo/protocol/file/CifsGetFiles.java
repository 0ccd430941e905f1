/*
 * Polls one folder on an SMB share for one content, compares the remote listing with the local
 * copies and the content database, and then fetches changed files. It fetches them either directly
 * or by handing the work to a download node over the message queue. It then rebuilds the content's
 * metadata file, playlist sizes, polling history and refresh schedule. getCifsFiles runs the first
 * pass, and the MsgVO constructor rebuilds the full state so getCifsFilesNext can finish the same
 * post-download steps. The steps share state through fields: remoteFiles carries one
 * "name|size|status|downloaded" entry per file, and fileChanged, isFilesToDownload, editMode and
 * pollingStatus decide which later steps run.
 */
package com.samsung.magicinfo.protocol.file;

import com.hierynomus.msdtyp.AccessMask;
import com.hierynomus.msfscc.FileAttributes;
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.mssmb2.SMB2CreateDisposition;
import com.hierynomus.mssmb2.SMB2ShareAccess;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.SmbConfig;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskShare;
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
import com.samsung.magicinfo.msgqueue.constants.MsgConstants;
import com.samsung.magicinfo.msgqueue.producer.MsgProducer;
import com.samsung.magicinfo.msgqueue.producer.MsgProducerImpl;
import com.samsung.magicinfo.msgqueue.util.AMQUtil;
import com.samsung.magicinfo.msgqueue.vo.MsgVO;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.apache.xml.security.utils.Base64;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.springframework.jms.JmsException;

/**
 * Polls one CIFS (SMB) folder for a CIFS content: lists the remote files, downloads new and
 * changed ones, keeps the content's files, CSD and CifsMetadata.CIFS main file in step and
 * re-registers the refresh job; the CIFS counterpart of FtpGetFiles.
 */
public class CifsGetFiles {
	private Logger logger = LoggingManagerV2.getLogger(CifsGetFiles.class);

	/**
	 * Name under which the generated metadata is stored as the content's main file; it never
	 * matches a remote file, so the removal pass and the CSD writer skip it by name.
	 */
	private static final String META_FILE_NAME = "CifsMetadata.CIFS";
	/**
	 * Matches any of \ / : & * ? < > | or a percent sign followed by two hex digits; for example
	 * "a%20b.mp4" matches but "a%zz.mp4" does not. Matching names are skipped by checkChangedFiles
	 * and downloadChangedFiles.
	 */
	private static final String INVALID_NAME = "([\\\\/:&*?<>|])|(%)([0-9a-fA-F])([0-9a-fA-F])";

	String miUserId = "";
	long groupId = 0;
	String contentId = "";
	String contentName = "";

	/**
	 * Connection settings; when scheduledJob is true, password arrives Base64-encoded and
	 * accessToRemoteServer decodes it in place before use.
	 */
	String serverIp = "";
	String loginId = "";
	String password = "";
	String localPathByIp = "";
	String directory = "";
	long refreshInterval = 0;
	boolean scheduledJob = false;
	String canRefresh = "";
	/**
	 * Consecutive login failures are counted against this maximum in accessToRemoteServer;
	 * loginRetryCount is reloaded from the stored setting in checkEditMode.
	 */
	long loginRetryMaxCount = 0;
	long loginRetryCount = 0;
	String canLoginRetry = "";

	/**
	 * Returned by both entry points; their finally blocks set it to true.
	 */
	boolean result = false;
	/**
	 * File ids collected for the content: unchanged files, downloaded files and a new main file
	 * are all appended, and requestDownload forwards a copy of the list.
	 */
	List<String> fileListToSave = new ArrayList<String>();

	/**
	 * SMB handles opened in order by accessToRemoteServer and closed in reverse by disconnect;
	 * share stays null when the share could not be opened.
	 */
	SMBClient client = null;
	Connection connection = null;
	Session smbSession = null;
	DiskShare share = null;
	/**
	 * Folder inside the share with backslash separators; empty means the share root.
	 */
	String remotePath = "";
	ContentInfo contentInfo = ContentInfoImpl.getInstance();

	String CONTENTS_HOME = "";
	boolean editMode = false; 	// false : create, true : edit
	boolean settingChanged = false; // false : same with previous, true : changed
	/**
	 * Entries are "name|size|status|downloaded" strings built by makeRemoteFileInfo, where status
	 * is NONE, NEW or MODIFIED and downloaded is Y or N.
	 */
	List<String> remoteFiles = new ArrayList<String>();
	/**
	 * Sum of the remote sizes of every valid-named listed file, changed or not; stored as the
	 * content's total size.
	 */
	long totalSizeOfFiles = 0;
	boolean fileChanged = false;
	/**
	 * A new content starts with a fresh uppercase UUID as main file id; in edit mode checkEditMode
	 * replaces it with the stored one.
	 */
	String mainFileId = UUID.randomUUID().toString().toUpperCase();
	/**
	 * Filled with the JVM default encoding and only forwarded in the download message.
	 */
	String characterEncoding = "";

	/**
	 * Set once any remote file is marked NEW or MODIFIED; it gates both the local download and the
	 * hand-off to the download node.
	 */
	boolean isFilesToDownload = false;

	/**
	 * Own clone of the message this instance was rebuilt from; stays null for the first-pass
	 * constructor.
	 */
	MsgVO msgVO = null;
	/**
	 * Starts as SUCCESS; failure paths set FAIL with a statusDescription, and the catch blocks
	 * replace only a SUCCESS so the first specific cause is kept.
	 */
	String pollingStatus = "SUCCESS";
	String statusDescription = "";

	/**
	 * First-pass constructor: only the settings are given, and the derived flags and lists keep
	 * their defaults until getCifsFiles computes them.
	 */
	CifsGetFiles(String miUserId, long groupId, String contentId, String contentName,
			String serverIp, String loginId, String password, String localPathByIp, String directory,
			long refreshInterval, boolean scheduledJob, String canRefresh, long loginRetryMaxCount, String canLoginRetry)
	{
		this.miUserId = miUserId;
		this.groupId = groupId;
		this.contentId = contentId;
		this.contentName = contentName;
		this.serverIp = serverIp;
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
	 * Rebuilds the complete working state from a download message, including the derived flags,
	 * lists, CONTENTS_HOME and status, so getCifsFilesNext can continue without listing the share
	 * again.
	 */
	CifsGetFiles(MsgVO msgVO)
	{
		this.miUserId = msgVO.getMiUserId();
		this.groupId = msgVO.getGroupId();
		this.contentId = msgVO.getContentId();
		this.contentName = msgVO.getContentName();
		this.serverIp = msgVO.getServerIp();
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
		// addAll fills this instance's own lists, so later changes here do not touch the message's
		// lists.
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

		this.msgVO = (MsgVO)msgVO.clone();
		this.pollingStatus = msgVO.getPollingStatus();
		this.statusDescription = msgVO.getStatusDescription();
	}

	/**
	 * First pass. It decides between create and edit, connects, lists and classifies the remote
	 * files, removes files gone from the share and writes the content rows. It then either
	 * delegates the download or downloads and finishes locally. Errors are logged and turned into
	 * a FAIL polling status, not thrown.
	 */
	public boolean getCifsFiles() throws SQLException
	{
		boolean isSuccess = false;

		this.logger.error("#####[INFO][CIFS] STARTED to get CIFS Files : " + this.contentName + "[" + this.contentId + "]");
		try
		{
			// Example: a CONTENTS_HOME of "D:/data" on Windows becomes "D:\data\contents_home".
			this.CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";

			// checkEditMode is false only when reading the stored setting failed; everything is
			// then skipped, but the finally block still releases the content and records the FAIL.
			if (this.checkEditMode())
			{
				if (!accessToRemoteServer())
				{
					this.logger.error("@@@@@[CIFS] FAILED to access to RemoteServer : " + this.contentName + "[" + this.contentId + "]");
					this.result = false;
				}
				else if (!getFileList())
				{
					this.logger.error("@@@@@[CIFS] FAILED to get File List : " + this.contentName + "[" + this.contentId + "]");
					this.result = false;
				}
				else
				{
					checkChangedFiles();
					removeChangedTempFiles();
					updateContentInfo();
					// When the remote content download service is enabled and something must be
					// downloaded, the work goes to the download node; a successful send leaves the
					// ready flag and polling record to getCifsFilesNext.
					if (AMQUtil.isEnabledRCDS() && this.isFilesToDownload)
					{
						isSuccess = requestDownload();
					}
					else
					{
						// This branch also runs when nothing changed, because downloadChangedFiles
						// and the later steps each return early on their own flags.
						downloadChangedFiles();
						createCSDFile();
						updatePlaylistInfo();
						setScheduleJobCifs();
						setScheduleJobDlk();
					}
				}
			}
		}
		catch (Exception ex)
		{
			this.logger.error("[CIFS] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]", ex);
			logger.error(this.getMembers());
			// Dumps the working state with the password masked, to help trace which step failed.
			if ("SUCCESS".equals(this.pollingStatus))
			{
				this.pollingStatus = "FAIL";
				this.statusDescription = "UNEXPECTED ERROR";
			}
		}
		finally
		{
			// Releases the content for the next polling thread and writes the polling history,
			// unless the hand-off succeeded and the second pass will do both.
			if (!AMQUtil.isEnabledRCDS() || !isSuccess)
			{
				this.contentInfo.setIsReadyForNextCifsThread("Y", this.contentId);
				createPollingInfo();
			}
			// Runs after the result=false assignments above, so the returned value is true
			// whenever accessToRemoteServer got as far as creating the client, even if a later
			// step failed.
			if (this.client != null)
			{
				disconnect();
				this.result = true;
			}
		}

		this.logger.error("#####[INFO][CIFS] ENDED to get CIFS Files : " + this.contentName + "[" + this.contentId + "][" + this.result + "]");
		return this.result;
	}

	/**
	 * Second pass, run on an instance rebuilt from the download node's reply; it performs the
	 * post-download steps that the first pass skipped when it delegated.
	 */
	public boolean getCifsFilesNext() throws SQLException
	{
		logger.error("#####[INFO][CIFS] STARTED to get CIFS Files NEXT!! : " + this.contentName + "[" + this.contentId + "]");
		try
		{
			// Only an edited content whose refresh interval changed needs its stored setting
			// rewritten here.
			if (this.editMode && this.settingChanged)
			{
				updateCifsSetting();
			}

			// updateDownloadedFileInfos runs before createCSDFile so the rebuilt CSD lists the
			// newly mapped files.
			if ("SUCCESS".equals(this.pollingStatus))
			{
				updateDownloadedFileInfos();
				updatePlaylistInfo();
				createCSDFile();
				setScheduleJobCifs();
				setScheduleJobDlk();
			}
		}
		catch (Exception ex)
		{
			this.logger.error("[CIFS_Next] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]", ex);
			logger.error(this.getMembers());
			if ("SUCCESS".equals(this.pollingStatus))
			{
				this.pollingStatus = "FAIL";
				this.statusDescription = "UNEXPECTED ERROR";
			}
		}
		finally
		{
			// Unlike the first pass, the release and polling record always happen here, and the
			// result is always true.
			contentInfo.setIsReadyForNextCifsThread("Y", this.contentId);
			createPollingInfo();
			this.result = true;
		}
		logger.error("#####[INFO][CIFS] ENDED to get CIFS Files NEXT!! : " + this.contentName + "[" + this.contentId + "][" + this.result + "]");

		return this.result;
	}

	// Stores the setting (password encoded); a content that may no longer refresh loses its job.
	private void updateCifsSetting() throws Exception
	{
		this.contentInfo.updateCifsSettingByContentId(this.contentId, this.contentName, this.serverIp, this.loginId, Base64.encode(this.password.getBytes()),
				this.directory, this.refreshInterval, this.canRefresh, this.loginRetryMaxCount, this.loginRetryCount, this.canLoginRetry);
		// With refresh disabled, the Quartz job for this content is removed at once;
		// setScheduleJobCifs would not re-create it either.
		if ("N".equals(this.canRefresh))
		{
			CommonUtils.deleteJob("CIFS_" + this.contentId, "UpdateCifsContentService");
		}
	}

	/**
	 * Edit mode means a CIFS setting row already exists for the content. Only refresh_interval is
	 * compared to detect a setting change, for example stored 30 and requested 60 sets
	 * settingChanged. Returns false only when reading fails.
	 */
	private boolean checkEditMode() {
		boolean returnValue = true;

		try
		{
			// An empty or null list leaves editMode false, so the content is created as new.
			List cifsSettingInfo = contentInfo.getCifsContentSettingByContentId(this.contentId);
			if (cifsSettingInfo != null && cifsSettingInfo.size() > 0) {
				this.editMode = true;
				Map cifsInfoValues = (Map) cifsSettingInfo.get(0);

				// The cast requires the stored interval to come back as a Long; any other type
				// throws and is reported as UNEXPECTED ERROR.
				long oldValue = (Long) cifsInfoValues.get("refresh_interval");
				if (oldValue != this.refreshInterval)
				{
					this.settingChanged = true;
					this.logger.debug("[CIFS] editMode " + this.contentId + " " + oldValue + " " + cifsInfoValues);
				}
				this.loginRetryCount = Long.parseLong(cifsInfoValues.get("login_retry_count").toString());

				// Using the stored main file id lets createCSDFile delete the right old main file
				// when it replaces it.
				ContentFile contentFile = contentInfo.getMainFileInfo(this.contentId);
				if (contentFile != null)
				{
					this.mainFileId = contentFile.getFile_id();
				}
				else
				{
					this.logger.error("[CIFS] editMode is true but main_file do not exist : " + this.contentName + "[" + this.contentId + "]");
				}
			}
		}
		catch (Exception ex)
		{
			this.logger.error("[CIFS] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]", ex);
			this.pollingStatus = "FAIL";
			this.statusDescription = "UNEXPECTED ERROR";
			returnValue = false;
		}

		return returnValue;
	}

	/**
	 * Connects, logs in and opens the share, setting pollingStatus and statusDescription for each
	 * failure kind (CONNECTION FAIL, LOGIN FAIL, INVALID PATH, CONNECTION TIMEOUT, UNEXPECTED
	 * ERROR). It also keeps the stored login retry counter up to date.
	 */
	private boolean accessToRemoteServer() {
		boolean returnValue = true;

		try
		{
			// Scheduled runs read the password as it was stored, Base64-encoded by
			// updateCifsSetting and addCifsSetting; after this line the field holds the plain
			// password for the rest of the run.
			if (this.scheduledJob)
				this.password = new String(Base64.decode(this.password));

			if (StringUtils.isEmpty(miUserId))
				miUserId = "admin";

			this.characterEncoding = System.getProperty("file.encoding");

			// Default of 10 seconds, used for both the request timeout and the socket timeout; a
			// non-numeric config value throws and ends as UNEXPECTED ERROR in the outer catch.
			long timeout = 10L;
			String connTimeout = CommonConfig.get("cifs.connection.timeout");
			if (!StringUtils.isEmpty(connTimeout))
				timeout = Long.valueOf(connTimeout);

			// A domain is passed only when the split yields more than one part; otherwise the
			// whole login id is the user name and the domain is null.
			String[] domainAndUserId = CifsFilesToDownload.splitDomainAndUserId(this.loginId);
			String domain = domainAndUserId.length > 1 ? domainAndUserId[0] : null;
			String userId = domainAndUserId.length > 1 ? domainAndUserId[1] : this.loginId;

			// The folder is "share/dir/..." (an "smb://host/" prefix is dropped).
			String path = this.directory;
			if (path.startsWith("smb://"))
				path = path.substring(path.indexOf('/', "smb://".length()) < 0 ? path.length() : path.indexOf('/', "smb://".length()));
			// After the split, the first segment names the share and the rest, joined with
			// backslashes, becomes remotePath; for segments share, dir and sub it is "dir\sub",
			// and for a lone share it is empty.
			String[] dirInfo = CifsFilesToDownload.changePath(path).split("[/\\\\]");
			this.remotePath = StringUtils.join(dirInfo, "\\", 1, dirInfo.length);

			SmbConfig config = SmbConfig.builder().withTimeout(timeout, TimeUnit.SECONDS).withSoTimeout(timeout, TimeUnit.SECONDS).build();
			this.client = new SMBClient(config);
			try
			{
				// The client is already assigned when connect fails, so getCifsFiles still calls
				// disconnect for it.
				this.connection = this.client.connect(this.serverIp);
			}
			catch (Exception ex)
			{
				this.logger.error("[CIFS] FAILED to connect to remote server : " + this.contentName + "[" + this.contentId + "]", ex);
				this.pollingStatus = "FAIL";
				this.statusDescription = "CONNECTION FAIL";
				return false;
			}

			try
			{
				this.smbSession = this.connection.authenticate(new AuthenticationContext(userId, this.password.toCharArray(), domain));
			}
			catch (Exception ex)
			{
				this.logger.error("[CIFS] FAILED to login to remote server : " + this.contentName + "[" + this.contentId + "]");
				this.pollingStatus = "FAIL";
				this.statusDescription = "LOGIN FAIL";
				// Retry accounting applies only to an edited content that allows retries. With a
				// maximum of 3, a stored count of 3 disables refresh and retry and resets the
				// count to 0, while a count of 1 becomes 2. The new values are then persisted.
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
					updateCifsSetting();
				}
				return false;
			}

			// A successful login clears a positive failure count; when it is already 0, no
			// database write is made.
			if (this.editMode && loginRetryCount > 0)
			{
				this.loginRetryCount = 0;
				updateCifsSetting();
			}

			try
			{
				// Any failure to open the share is folded into the same INVALID PATH outcome as a
				// missing folder.
				this.share = (DiskShare) this.smbSession.connectShare(dirInfo[0]);
			}
			catch (Exception ex)
			{
				this.share = null;
			}
			// For the share root, remotePath is empty and no folder check is needed.
			if (this.share == null || (this.remotePath.length() > 0 && !this.share.folderExists(this.remotePath)))
			{
				this.logger.error("[CIFS] INVALID PATH : " + this.contentName + "[" + this.contentId + "]");
				this.pollingStatus = "FAIL";
				this.statusDescription = "INVALID PATH";
				returnValue = false;
			}
		}
		catch (Exception ex)
		{
			String exceptionMessage = ex.getMessage();
			this.logger.error("[CIFS] " + exceptionMessage + "|" + this.contentName + "[" + this.contentId + "]", ex);
			this.pollingStatus = "FAIL";
			// The timeout case is recognised only by the words "timed out" in the exception
			// message.
			if (exceptionMessage != null && exceptionMessage.contains("timed out"))
				this.statusDescription = "CONNECTION TIMEOUT";
			else
				this.statusDescription = "UNEXPECTED ERROR";
			returnValue = false;
		}

		return returnValue;
	}

	/**
	 * Closes the share, session, connection and client in that order; the first exception is
	 * logged and the remaining handles are left unclosed. Callers call it only when client is
	 * non-null.
	 */
	private void disconnect()
	{
		try
		{
			if (this.share != null)
				this.share.close();
			if (this.smbSession != null)
				this.smbSession.close();
			if (this.connection != null)
				this.connection.close();
			this.client.close();
		}
		catch (Exception ex)
		{
			this.logger.error("[CIFS] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]", ex);
		}
	}

	/**
	 * Lists only the top level of the folder; subfolders are skipped and not descended into. Every
	 * kept file enters remoteFiles as status NONE and not downloaded. Returns false only when the
	 * listing itself is null.
	 */
	private boolean getFileList() throws SQLException
	{
		List<FileIdBothDirectoryInformation> files = this.share.list(this.remotePath);
		if (files == null)
			return false;

		for (FileIdBothDirectoryInformation file : files)
		{
			// A directory is recognised by the directory bit in the file attributes.
			boolean isDirectory = (file.getFileAttributes() & FileAttributes.FILE_ATTRIBUTE_DIRECTORY.getValue()) != 0;
			if (isDirectory)
				continue;

			boolean validType = false;
			// The last dot-separated part is taken as the extension; a name without a dot uses the
			// whole name.
			String[] tempName = file.getFileName().split("[.]");
			if (tempName.length > 0)
			{
				validType = this.contentInfo.getCodeFile(tempName[tempName.length - 1].toUpperCase()).equalsIgnoreCase("");
			}

			// A file is kept when getCodeFile returns a non-empty code for its uppercased
			// extension; files with unknown extensions are left out of remoteFiles altogether.
			if (!validType) {
				this.remoteFiles.add(makeRemoteFileInfo(file.getFileName(), file.getEndOfFile(), "NONE", "N"));
			}
		}

		return true;
	}

	/**
	 * Marks each remote file NEW or MODIFIED when it differs from the local copy, and adds every
	 * valid-named file's size to totalSizeOfFiles. It must run before removeChangedTempFiles,
	 * which deletes local copies that this step still needs to tell the two statuses apart.
	 */
	private void checkChangedFiles() throws SQLException
	{
		for (int i = 0; i < this.remoteFiles.size(); i++) {
			String[] arrRemoteFile = this.remoteFiles.get(i).split("[|]");
			String cifsFileName = arrRemoteFile[0];

			// Invalid names keep status NONE and are left out of the total size.
			if (Pattern.compile(INVALID_NAME).matcher(cifsFileName).find()) {
				continue;
			}

			long newFileSize = Long.valueOf(arrRemoteFile[1]);
			long oldFileSize = 0;
			File oldFile = SecurityUtils.getSafeFile(this.localPathByIp + File.separator + cifsFileName);
			if (oldFile.exists())
				oldFileSize = oldFile.length();

			// The database lookup uses the local size, so a known file whose remote size differs
			// still finds its id and is classed MODIFIED below.
			String localFileId = contentInfo.getFileIdFromContentByFileNameAndSize(this.contentId, cifsFileName, oldFileSize);
			// A file stays NONE when the local copy exists, the database maps its name and local
			// size to this content, and the remote size equals the local one. Example: remote 2048
			// against local 1024 with a known id becomes MODIFIED, and a missing local copy
			// becomes NEW.
			if (!(oldFile.exists() && (localFileId != null) && ((oldFileSize == newFileSize) || !cifsFileName.equals(oldFile.getName()))))
			{
				this.fileChanged = true;
				this.isFilesToDownload = true;
				String status = (oldFile.exists() && (localFileId != null)) ? "MODIFIED" : "NEW";
				this.remoteFiles.set(i, makeRemoteFileInfo(cifsFileName, newFileSize, status, "N"));
			}
			this.totalSizeOfFiles += newFileSize;
		}
	}

	// Removes the local files and content mappings of files that are gone from the remote folder.
	private void removeChangedTempFiles() throws Exception
	{
		// A stored file counts as still on the server only when a remote entry has the same name
		// (ignoring case) and exactly the same size. A resized file is therefore removed here and
		// downloaded again as MODIFIED.
		List<ContentFile> preContentFileList = contentInfo.getFileList(this.contentId);
		for (ContentFile contentFile : preContentFileList)
		{
			boolean existsServerFile = false;
			String preContentFileName = contentFile.getFile_name();
			long preContentFileSize = contentFile.getFile_size();
			for (int i = 0; i < this.remoteFiles.size(); i++) {
				String[] arrRemoteFile = this.remoteFiles.get(i).split("[|]");
				if (preContentFileName.equalsIgnoreCase(arrRemoteFile[0]) && (preContentFileSize == Long.valueOf(arrRemoteFile[1])))
				{
					existsServerFile = true;
					break;
				}
			}

			// The main metadata file never appears on the share, so it is excluded explicitly to
			// keep it from being deleted.
			if (!existsServerFile && !preContentFileName.equalsIgnoreCase(META_FILE_NAME))
			{
				this.logger.info("[CIFS] will remove Previous file : " + this.contentName + "[" + this.contentId + "] " + preContentFileName);
				File preContentFile = SecurityUtils.getSafeFile(this.localPathByIp + File.separator + preContentFileName);
				if (preContentFile.exists())
				{
					// The file id is looked up by hash when a hash can be computed, and otherwise
					// by name and stored size within this content.
					String oldFileHash = FileUtils.getHash(preContentFile);
					String oldFileId = null;
					if (StringUtils.isEmpty(oldFileHash)) {
						oldFileId = contentInfo.getFileIdFromContentByFileNameAndSize(this.contentId, preContentFileName, preContentFileSize);
					} else {
						oldFileId = contentInfo.getFileIDByHash(preContentFile.getName(), preContentFile.length(), oldFileHash);
					}
					if (oldFileId != null)
					{
						this.contentInfo.deleteFileFromContentMap(this.contentId, oldFileId);
						// The file row itself is deleted only when the content info reports it
						// deletable; the mapping to this content is always removed.
						if (this.contentInfo.isDeletableFileFromContents(oldFileId)) {
							this.contentInfo.deleteFile(oldFileId);
						}
					}

					if (!preContentFile.delete())
						this.logger.error("[CIFS] Can NOT remove Previous File : " + this.contentName + "[" + this.contentId + "] " + preContentFileName);
				}
				else
				{
					// Without a local copy, only the mapping by file name is removed.
					contentInfo.deleteFileFromContentMapByFileName(this.contentId, preContentFileName);
				}
				// Any removal sets fileChanged so that a new CSD and main file are produced.
				this.fileChanged = true;
			}
		}
	}

	/**
	 * Writes the content rows. An edited content only gets its version size updated on file change
	 * and its setting rewritten on setting change. A new content gets its content, version, group
	 * mapping, encoded setting, approval status and, when unapproved, one approver mapping per
	 * approver of the organisation.
	 */
	private void updateContentInfo() throws Exception
	{
		Content content = new Content();
		ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
		UserInfo userInfo = UserInfoImpl.getInstance();

		long orgId = userInfo.getRootGroupIdByUserId(this.miUserId);
		Map infoMap = serverSetupInfo.getServerInfoByOrgId(orgId);
		// The Boolean cast requires the server info to contain CONTENTS_APPROVAL_ENABLE for the
		// user's root organisation.
		boolean contentsApprovalEnable = (Boolean)infoMap.get("CONTENTS_APPROVAL_ENABLE");
		// Fallback name built from the folder IP, login id and directory, with slashes turned into
		// underscores.
		if (StringUtils.isEmpty(contentName))
			contentName = "CIFS_" + ContentUtils.getFolderIp(this.serverIp) + '_' + this.loginId + '_' + this.directory.replace('/', '_');

		content.setContent_id(this.contentId);
		content.setCreator_id(this.miUserId);
		content.setContent_name(this.contentName);
		content.setIs_deleted("N");
		content.setShare_flag(1);
		content.setOrganization_id(orgId);
		content.setVersion_id(0L);
		content.setMedia_type("CIFS");
		content.setThumb_file_id("CIFS_THUMBNAIL");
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
		content.setMain_file_Extension("CIFS");

		// Content is left UNAPPROVED only when approval is enabled for the organisation and the
		// user lacks approval authority.
		if (contentsApprovalEnable && !new AbilityUtils().isContentApprovalAuthority(this.miUserId)) {
			content.setApproval_status("UNAPPROVED");
		} else {
			content.setApproval_status("APPROVED");
		}

		logger.info("[CIFS] editMode/fileChanged/settingChanged : "
				+ this.editMode + "/" + this.fileChanged + "/" + this.settingChanged
				+ "|" + this.contentName + "[" + this.contentId + "]");
		if (this.editMode)
		{
			// Sets the stored total size to the newly summed totalSizeOfFiles.
			if (this.fileChanged)
			{
				this.contentInfo.updateContentVersionInfoByContentId(this.totalSizeOfFiles, this.contentId);
			}
			if (this.settingChanged)
			{
				this.contentInfo.updateCifsSettingByContentId(this.contentId, this.contentName, this.serverIp, this.loginId, Base64.encode(this.password.getBytes()),
						this.directory, this.refreshInterval, this.canRefresh, this.loginRetryMaxCount, this.loginRetryCount, this.canLoginRetry);
			}
		}
		else // New
		{
			// The content is inserted inactive (is_active N); createCSDFile switches it to Y once
			// the metadata is written.
			this.contentInfo.addContentInfo(content);
			this.contentInfo.addContentVersionInfo(content);
			this.contentInfo.addMapGroupContent(this.contentId, this.groupId);
			this.contentInfo.addCifsSetting(this.contentId, this.contentName, this.serverIp, this.loginId, Base64.encode(password.getBytes()),
					this.directory, this.refreshInterval, this.canRefresh, this.loginRetryMaxCount, this.loginRetryCount, this.canLoginRetry);
			this.contentInfo.setApprovalStatus(content.getContent_id(), content.getApproval_status(), "");
			if ("UNAPPROVED".equalsIgnoreCase(content.getApproval_status())) {
				List<Map> approverList = userInfo.getContentApproverListByGroupId(orgId);
				if (approverList != null) {
					for (Map approver : approverList) {
						this.contentInfo.addContentApproverMap(content.getContent_id(), (String) approver.get("user_id"));
					}
				}
			}
		}
	}

	/**
	 * Downloads NEW and MODIFIED files into localPathByIp, registers each one, and marks it
	 * downloaded. Unchanged files only contribute their file id. Returns at once when nothing
	 * needs downloading, which leaves fileListToSave untouched.
	 */
	private void downloadChangedFiles() throws SQLException
	{
		if (!this.isFilesToDownload)
		{
			return;
		}

		File localPathByIpDir = SecurityUtils.getSafeFile(this.localPathByIp);
		if (!localPathByIpDir.exists())
			localPathByIpDir.mkdirs();

		for (int i = 0; i < this.remoteFiles.size(); i++) {
			String[] arrRemoteFile = this.remoteFiles.get(i).split("[|]");
			String fileName = arrRemoteFile[0];
			long fileSize = Long.valueOf(arrRemoteFile[1]);
			String fileStatus = arrRemoteFile[2];

			// Invalid names are neither downloaded nor given a file id.
			if (Pattern.compile(INVALID_NAME).matcher(fileName).find()) {
				continue;
			}
			if ("NONE".equalsIgnoreCase(fileStatus)) {
				this.fileListToSave.add(getFileIdOf(fileName, fileSize));
				continue;
			}

			this.logger.info("[CIFS] DOWNLOADING : " + this.contentName + "[" + this.contentId + "] " + fileName + "|" + fileSize + "|" + fileStatus);
			File localPathByIpFile = SecurityUtils.getSafeFile(this.localPathByIp, fileName);
			String remoteFile = this.remotePath.length() > 0 ? this.remotePath + "\\" + fileName : fileName;
			// The remote file is opened read-only, with other readers allowed, and must already
			// exist; its whole content is streamed into the local file.
			try (com.hierynomus.smbj.share.File smbFile = this.share.openFile(remoteFile, EnumSet.of(AccessMask.GENERIC_READ), null,
					EnumSet.of(SMB2ShareAccess.FILE_SHARE_READ), SMB2CreateDisposition.FILE_OPEN, null);
					FileOutputStream fileOutputStream = new FileOutputStream(localPathByIpFile))
			{
				smbFile.read(fileOutputStream);
			}
			catch (Exception ex)
			{
				// A failed download removes the partial local file and leaves the entry marked N,
				// which createPollingInfo later records as FAIL.
				localPathByIpFile.delete();
				this.logger.error("[CIFS] FAILED to get file from CIFS " + fileName + " " + fileSize, ex);
				continue;
			}
			// Example: entry "b.mp4|2048|NEW|N" becomes "b.mp4|2048|NEW|Y" after registration.
			registerDownloadedFile(fileName, fileSize);
			this.remoteFiles.set(i, makeRemoteFileInfo(fileName, fileSize, fileStatus, "Y"));
		}
	}

	// The file id that a remote file has in the content map (a new id if it has none).
	private String getFileIdOf(String fileName, long fileSize) throws SQLException
	{
		// The hash is looked up by name, the CIFS_CONTENT type and size; without one, a fresh
		// uppercase UUID is returned, so each call for an unknown file yields a different id.
		String localFileHashCode = this.contentInfo.getHashCodeFromContentByFileNameAndSize(fileName, "CIFS_CONTENT", fileSize);
		if (StringUtils.isEmpty(localFileHashCode)) {
			return UUID.randomUUID().toString().toUpperCase();
		}
		return contentInfo.getFileIDByHash(fileName, fileSize, localFileHashCode);
	}

	// Copies a downloaded file into its file id folder, adds it as a content file unless a file of
	// the same hash is known, and maps it to the content's current version.
	private void registerDownloadedFile(String fileName, long fileSize)
	{
		try
		{
			// The stored hash is read before the copy, so it can be compared with the hash of the
			// freshly downloaded file.
			String localFileHashCode = this.contentInfo.getHashCodeFromContentByFileNameAndSize(fileName, "CIFS_CONTENT", fileSize);
			String fileId = getFileIdOf(fileName, fileSize);
			this.fileListToSave.add(fileId);

			File localPathByIpFile = SecurityUtils.getSafeFile(this.localPathByIp, fileName);
			String cifsFileHashCode = FileUtils.getHash(localPathByIpFile);
			File fileIdDir = SecurityUtils.getSafeFile(this.CONTENTS_HOME + File.separator + fileId);
			if (!fileIdDir.exists())
				fileIdDir.mkdir();
			File dest = SecurityUtils.getSafeFile(fileIdDir.getPath(), fileName);
			copyFile(localPathByIpFile, dest);

			// A new file row is added only when no file with this name, size and hash exists and
			// the stored hash differs from the new one. When the hash is already known, that
			// file's id is used for the mapping instead. Errors are logged and not rethrown.
			if (!contentInfo.isExistFileByHash(fileName, dest.length(), cifsFileHashCode))
			{
				if (localFileHashCode == null || !localFileHashCode.equalsIgnoreCase(cifsFileHashCode))
				{
					ContentFile contentFile = new ContentFile();
					contentFile.setFile_id(fileId);
					contentFile.setFile_name(fileName);
					contentFile.setFile_size(dest.length());
					contentFile.setFile_path(this.CONTENTS_HOME + File.separator + fileId);
					contentFile.setHash_code(cifsFileHashCode);
					contentFile.setCreator_id(this.miUserId);
					contentFile.setFile_type("CONTENT");
					contentFile.setIs_streaming("N");
					this.contentInfo.addFile(contentFile);
				}
			} else { // same hash exists: use the file_id of that hash
				fileId = contentInfo.getFileIDByHash(fileName, dest.length(), cifsFileHashCode);
			}
			// Maps the file to the content's current version number as stored.
			long version = this.contentInfo.getVersionInfoByContentId(this.contentId);
			this.contentInfo.addMapContentFile(this.contentId, version, fileId);
		}
		catch (Exception ex)
		{
			this.logger.error("[CIFS] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]", ex);
		}
	}

	/**
	 * Runs only when files changed. It rewrites the CSD, copies it as CifsMetadata.CIFS into a
	 * fresh main file id folder and registers it as CIFS_MAIN. It then deletes the old main file
	 * row and folder and points the version row at the new main file. Example: a stored version of
	 * 3 is updated with version 4.
	 */
	private void createCSDFile() throws Exception
	{
		if (!this.fileChanged)
		{
			return;
		}

		long version = this.contentInfo.getVersionInfoByContentId(this.contentId) + 1;
		String csdPath = this.CONTENTS_HOME + File.separator + "contents_meta" + File.separator + this.contentId + File.separator + "ContentsMetadata.CSD";
		SecurityUtils.getSafeFile(csdPath).delete();
		// createCSD returns null on failure, and the main-file replacement is then skipped.
		File csdFile = createCSD();

		if (csdFile != null && csdFile.exists()) {
			String newMainFileId = UUID.randomUUID().toString().toUpperCase();
			String oldMainFileId = this.mainFileId;
			String newFilePath = this.CONTENTS_HOME + File.separator + newMainFileId;
			File newFilePathFolder = SecurityUtils.getSafeFile(newFilePath);
			if (!newFilePathFolder.exists())
				newFilePathFolder.mkdir();
			File newMetaFile = SecurityUtils.getSafeFile(newFilePath, META_FILE_NAME);
			copyFile(csdFile, newMetaFile);

			ContentFile contentFile = new ContentFile();
			contentFile.setFile_id(newMainFileId);
			contentFile.setFile_name(META_FILE_NAME);
			contentFile.setFile_size(newMetaFile.length());
			contentFile.setFile_path(newFilePath);
			contentFile.setHash_code(FileUtils.getHash(newMetaFile));
			contentFile.setCreator_id(this.miUserId);
			contentFile.setFile_type("CIFS_MAIN");
			contentFile.setIs_streaming("N");

			this.fileListToSave.add(newMainFileId);
			this.contentInfo.deleteFile(oldMainFileId);
			File oldFilePath = SecurityUtils.getSafeFile(this.CONTENTS_HOME + File.separator + oldMainFileId);
			SecurityUtils.getSafeFile(oldFilePath.getPath(), META_FILE_NAME).delete();
			// File.delete removes a directory only when it is empty, which is why the metadata
			// file inside is deleted first.
			oldFilePath.delete();

			this.contentInfo.addFile(contentFile);
			this.contentInfo.updateContentVersionInfoWithFileId(this.contentId, newMainFileId, version);
		}

		// Activation happens even when the CSD could not be written.
		this.contentInfo.setIsActive(this.contentId, "Y");

		logger.info("[CIFS] Updated CSD & DB : " + this.contentName + "[" + this.contentId + "]");
	}

	// Re-registers the refresh job of the CIFS content (delete & insert)
	private void setScheduleJobCifs() throws Exception
	{
		// An edited content with no setting or file change keeps its existing job untouched.
		if (this.editMode && !this.settingChanged && !this.fileChanged)
		{
			return;
		}

		Scheduler scheduler = ScheduleManager.getSchedulerInstance();
		String schedulerJobName = "CIFS_" + this.contentId;
		String schedulerJobGroup = "UpdateCifsContentService";
		// The job is deleted and recreated so that a new interval takes effect; an interval of 0
		// leaves it deleted.
		CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);

		if (this.refreshInterval > 0L)
		{
			if ("Y".equals(this.canRefresh))
			{
				JobDetail jobDetail = CommonUtils.getJobDetail(schedulerJobName, schedulerJobGroup, CifsContentScheduleJob.class);
				Calendar currTime = Calendar.getInstance();
				currTime.add(Calendar.MINUTE, (int) this.refreshInterval);
				// First run is one interval from now, then it repeats every interval; for example,
				// 30 minutes gives a repeat of 1,800,000 ms.
				SimpleTrigger trigger = CommonUtils.getSimpleTrigger(schedulerJobName, schedulerJobGroup, currTime.getTime(), this.refreshInterval * 60 * 1000);
				try
				{
					scheduler.scheduleJob(jobDetail, trigger);
				}
				catch (Exception ex)
				{
					this.logger.error("[CIFS] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]", ex);
				}
			}
			// Schedule and event triggers for the content are set whenever the interval is
			// positive, even when canRefresh is not Y.
			ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
			scheduleInfo.setScheduleTrigger(contentId);
			EventInfo eventInfo = EventInfoImpl.getInstance();
			eventInfo.setContentTrigger(contentId);
		}
	}

	// Updates the DLK contents that take this content as input data.
	private void setScheduleJobDlk() throws Exception
	{
		if (!this.fileChanged)
		{
			return;
		}

		// For each DLK content that uses this content as input data, the media slide info in its
		// main file is rewritten, its stored size and hash are refreshed, it moves to its next
		// version, and its schedules are triggered.
		List dlkContentList = contentInfo.getDlkContentIdByIputDataContentId(this.contentId);
		if (dlkContentList == null)
			return;
		for (int i = 0; i < dlkContentList.size(); ++i)
		{
			String dlkContentId = ((Map) dlkContentList.get(i)).get("DLK_CONTENT_ID").toString();
			long nextVersion = this.contentInfo.getContentNextVer(dlkContentId);
			String dlkMainFileId = this.contentInfo.getMainFileInfo(dlkContentId).getFile_id();
			ContentFile dlkFile = this.contentInfo.getFileInfo(dlkMainFileId);
			String dlkFilePath = dlkFile.getFile_path() + File.separator + dlkFile.getFile_name();
			ContentFile mediaSlideFile = this.contentInfo.getFileInfo(this.contentInfo.getMainFileInfo(this.contentId).getFile_id());
			new ContentXmlManager().modifyMediaSlideInfo(this.mainFileId, mediaSlideFile, dlkFilePath, this.contentId, dlkContentId);

			File dlk = SecurityUtils.getSafeFile(dlkFilePath);
			contentInfo.updateHashCodeByMainFileId(dlkMainFileId, dlk.length(), FileUtils.getHash(dlk));
			contentInfo.updateVersionAndMainFileIdInContentVersionInfo(nextVersion, dlkMainFileId, dlkContentId);

			ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
			scheduleInfo.setContentTrigger(dlkContentId);
		}
	}

	// After a download node reported back: registers the files it downloaded.
	private void updateDownloadedFileInfos() throws SQLException
	{
		// Files that were not downloaded, including NONE and failed entries, only contribute their
		// file id.
		if (!this.isFilesToDownload)
		{
			return;
		}

		for (int i = 0; i < this.remoteFiles.size(); i++)
		{
			String[] arrRemoteFile = this.remoteFiles.get(i).split("[|]");
			String fileName = arrRemoteFile[0];
			long fileSize = Long.valueOf(arrRemoteFile[1]);
			// A changed entry counts as downloaded only when its fourth field is Y.
			if (!"NONE".equalsIgnoreCase(arrRemoteFile[2]) && "Y".equalsIgnoreCase(arrRemoteFile[3]))
				registerDownloadedFile(fileName, fileSize);
			else
				this.fileListToSave.add(getFileIdOf(fileName, fileSize));
		}
	}

	// Modify Value of "total_size" for every playlist contains changed CIFS Contents
	public void updatePlaylistInfo()
	{
		// Each playlist version listed for this content gets a total equal to the sum of the
		// active-version total_size of every content it holds; contents or sizes that are null are
		// skipped. Example: 100 and 250 give 350. Errors are only logged.
		try
		{
			PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
			List<Map> playlistInfoList = playlistInfo.getPlaylistInfoByContentId(this.contentId);
			for (Map mapPlaylistInfo : playlistInfoList)
			{
				String sPlaylistId = mapPlaylistInfo.get("playlist_id").toString();
				long lVersionId = Long.parseLong(mapPlaylistInfo.get("version_id").toString());
				Playlist curPlaylist = playlistInfo.getPlaylistVerInfo(sPlaylistId, lVersionId);
				if (curPlaylist != null)
				{
					List<PlaylistContent> playlistContentList = playlistInfo.getContentList(curPlaylist.getPlaylist_id(), curPlaylist.getVersion_id());
					long lTotalSize = 0;
					for (PlaylistContent playlistContent : playlistContentList)
					{
						Content curContent = contentInfo.getContentActiveVerInfo(playlistContent.getContent_id());
						if (curContent != null && curContent.getTotal_size() != null)
							lTotalSize += curContent.getTotal_size();
					}
					playlistInfo.setTotalSize(curPlaylist.getPlaylist_id(), curPlaylist.getVersion_id(), lTotalSize);
				}
			}
		}
		catch (Exception ex)
		{
			this.logger.error("[CIFS] can NOT update totalSize of Playlist", ex);
		}
	}

	// Writes the polling history, except for an unchanged content polled without failure.
	public void createPollingInfo()
	{
		try
		{
			// A new content or a failed poll is always recorded.
			if (this.editMode && !this.fileChanged && !"FAIL".equals(this.pollingStatus))
			{
				return;
			}
			Calendar currTime = Calendar.getInstance();
			// Per-file rows are written only for a successful poll whose setting row exists; all
			// rows share one timestamp.
			if (!"FAIL".equals(this.pollingStatus))
			{
				List cifsSettingList = contentInfo.getCifsContentSettingByContentId(this.contentId);
				if (cifsSettingList != null && cifsSettingList.size() > 0)
				{
					for (String remoteFile : this.remoteFiles)
					{
						String[] arrRemoteFile = remoteFile.split("[|]");
						String remoteFileStatus = arrRemoteFile[2];
						// NONE is recorded as an empty status, and a changed but undownloaded file
						// as FAIL; for example "a.mp4|10|NEW|N" is recorded as FAIL, and a
						// downloaded file keeps NEW or MODIFIED.
						if ("NONE".equals(remoteFileStatus))
							remoteFileStatus = "";
						else if (!"Y".equals(arrRemoteFile[3]))
							remoteFileStatus = "FAIL";
						this.contentInfo.addPollingFileInfo(this.contentId, currTime.getTime(), arrRemoteFile[0], Long.valueOf(arrRemoteFile[1]), remoteFileStatus, this.miUserId);
					}
				}
			}
			// The summary row counts every remoteFiles entry, including skipped invalid names.
			this.contentInfo.addPollingInfo(contentId, currTime.getTime(), this.pollingStatus, remoteFiles.size(), this.statusDescription, this.miUserId);
		} catch (Exception ex) {
			this.logger.error("[CIFS] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]", ex);
		}
	}

	// Writes contents_meta/<contentId>/ContentsMetadata.CSD listing the content's files.
	public File createCSD()
	{
		try
		{
			// The file list comes from the database, so the CSD reflects the mappings made before
			// this call; returns null on any failure.
			File csdFolder = SecurityUtils.getSafeFile(this.CONTENTS_HOME + File.separator + "contents_meta" + File.separator + this.contentId);
			if (!csdFolder.exists())
				csdFolder.mkdirs();
			File csdFile = SecurityUtils.getSafeFile(csdFolder.getPath(), "ContentsMetadata.CSD");

			StringBuilder sb = new StringBuilder();
			sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
			sb.append("<CIFSContent cid=\"").append(this.contentId).append("\">\n");
			sb.append("  <User>").append(this.miUserId).append("</User>\n");
			// Only the title is escaped; the other values are written as they are.
			sb.append("  <Title>").append(escapeXml(this.contentName)).append("</Title>\n");
			sb.append("<Category>").append(this.groupId).append("</Category>\n");
			sb.append("\t<CifsFileContents>\n");
			List<ContentFile> contentFileList = contentInfo.getFileList(contentId);
			for (ContentFile contentFile : contentFileList) {
				// The main metadata file is excluded so the CSD lists only media files.
				if (contentFile == null || contentFile.getFile_name().equalsIgnoreCase(META_FILE_NAME))
					continue;
				sb.append("\t\t<FileItem>\n");
				sb.append("\t\t\t<FileId>").append(contentFile.getFile_id()).append("</FileId>\n");
				sb.append("\t\t\t<FileName>").append(contentFile.getFile_name()).append("</FileName>\n");
				sb.append("\t\t\t<FileSize>").append(contentFile.getFile_size()).append("</FileSize>\n");
				sb.append("\t\t\t<FileHashValue>").append(contentFile.getHash_code()).append("</FileHashValue>\n");
				sb.append("\t\t</FileItem>\n");
			}
			sb.append("\t</CifsFileContents>\n");
			sb.append("</CIFSContent>");

			// Written as UTF-8 to match the XML declaration, replacing any earlier file.
			try (Writer writer = new OutputStreamWriter(new FileOutputStream(csdFile), StandardCharsets.UTF_8)) {
				writer.write(sb.toString());
			}
			return csdFile;
		}
		catch (Exception ex)
		{
			logger.error("[CIFS] " + ex.getMessage() + "|" + this.contentName + "[" + this.contentId + "]", ex);
		}
		return null;
	}

	public synchronized void copyFile(File srcFile, File destFile)
	{
		try
		{
			// Synchronised on this instance; an existing target is overwritten.
			Files.copy(srcFile.toPath(), destFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (Exception ex)
		{
			logger.error("[CIFS] " + ex.getMessage() + this.contentName + "|" + srcFile.getName() + "|" + destFile.getName(), ex);
			// Failures are rethrown unchecked: registerDownloadedFile catches them, while
			// createCSDFile lets them reach the entry point's catch.
			throw new RuntimeException(ex);
		}
	}

	private static String escapeXml(String value)
	{
		if (value == null)
			return null;
		// The ampersand is replaced first so the entities added after it are not escaped again;
		// "A&B<1>" becomes "A&amp;B&lt;1&gt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}

	public String makeRemoteFileInfo(String fileName, long fileSize, String fileStatus, String isDownload)
	{
		// Example: "a.mp4", 2048, "NEW", "N" gives "a.mp4|2048|NEW|N"; readers split on '|', and a
		// name containing '|' matches INVALID_NAME.
		return fileName + "|" + String.valueOf(fileSize) + "|" + fileStatus + "|" + isDownload;
	}

	// Asks the download node (through the message queue) to download the changed files.
	public boolean requestDownload()
	{
		// Returns false when nothing needs downloading, so getCifsFiles finishes locally and its
		// finally block records the poll.
		if (!this.isFilesToDownload)
		{
			return false;
		}

		MsgVO msgVO = new MsgVO();
		msgVO.setType(MsgConstants.MSG_CIFS_DOWNLOAD_START);
		msgVO.setMiUserId(miUserId);
		msgVO.setGroupId(groupId);
		msgVO.setContentId(contentId);
		msgVO.setContentName(contentName);
		msgVO.setServerIp(serverIp);
		msgVO.setLoginId(loginId);
		// The password is sent as currently held, which for scheduled runs is already the decoded
		// form.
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
		// The lists are copied, so the message does not share them with this instance.
		msgVO.setFileListToSave(new ArrayList<String>(fileListToSave));
		msgVO.setCONTENTS_HOME(CONTENTS_HOME);
		msgVO.setEditMode(editMode);
		msgVO.setSettingChanged(settingChanged);
		msgVO.setRemoteFiles(new ArrayList<String>(remoteFiles));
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
			logger.error("[CIFS] " + jmsEx.getMessage() + " " + msgVO.getContentName() + "[" + msgVO.getContentId() + "]", jmsEx);
			// A failed send is reported as FAIL and returns false, so getCifsFiles's finally block
			// releases the content and writes the polling record.
			this.pollingStatus = "FAIL";
			this.statusDescription = "UNEXPECTED ERROR AMQ";
			return false;
		}

		logger.info("<<<<<<<<<<[CIFS] " + msgVO.getType() + " " + msgVO.getContentName() + "[" + msgVO.getContentId() + "]");
		return true;
	}

	public String getMembers() {
		// Used for error logs; the password is replaced by asterisks.
		return "miUserId : " + this.miUserId + "\ngroupId : " + this.groupId + "\ncontentId : " + this.contentId
				+ "\ncontentName : " + this.contentName + "\nserverIp : " + this.serverIp + "\nloginId : " + this.loginId
				+ "\npassword : ********\nlocalPathByIp : " + this.localPathByIp + "\ndirectory : " + this.directory
				+ "\nrefreshInterval : " + this.refreshInterval + "\nscheduledJob : " + this.scheduledJob
				+ "\ncanRefresh : " + this.canRefresh + "\nloginRetryMaxCount : " + this.loginRetryMaxCount
				+ "\nloginRetryCount : " + this.loginRetryCount + "\ncanLoginRetry : " + this.canLoginRetry
				+ "\neditMode : " + this.editMode + "\nsettingChanged : " + this.settingChanged
				+ "\nfileChanged : " + this.fileChanged + "\nmainFileId : " + this.mainFileId
				+ "\nfileListToSave : " + this.fileListToSave + "\nremoteFiles : " + this.remoteFiles
				+ "\npollingStatus : " + this.pollingStatus + "\nstatusDescription : " + this.statusDescription + "\n";
	}
}
