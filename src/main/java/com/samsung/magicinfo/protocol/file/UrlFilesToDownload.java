/*
 * Registers a URL content item by writing the URL into a one-line STRM metadata file under a fresh
 * folder in the contents home, then recording content, version, file and URL-setting rows through
 * the content DAO. getUrlFiles drives the flow: it removes the content's earlier STRM file, writes
 * the new one, inserts or updates the DB rows, writes a CSD XML description listing the content's
 * files, and marks the content active. It must call createCSD only after the new file row is
 * mapped, because the XML lists whatever the DAO returns at that moment. The copy and
 * recursive-delete helpers are separate file utilities that share no state with that flow.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.FileUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.Logger;

public class UrlFilesToDownload {

	private Logger logger = LoggingManagerV2.getLogger(UrlFilesToDownload.class);

	/**
	 * Declared volatile so that under double-checked locking another thread cannot see a partly
	 * constructed instance.
	 */
	private static volatile UrlFilesToDownload instance;

	private UrlFilesToDownload()
	{
	}

	/**
	 * The outer null check skips locking once the instance exists; the inner check stops two
	 * threads that both saw null from each creating one.
	 */
	public static UrlFilesToDownload getInstance() {
		if (instance == null) {
			synchronized (UrlFilesToDownload.class) {
				if (instance == null) {
					instance = new UrlFilesToDownload();
				}
			}
		}

		return instance;
	}

	/**
	 * Edit mode depends only on whether URL setting rows already exist for contentId, not on
	 * whether an old STRM file was found. groupId is used only when the content is registered for
	 * the first time.
	 */
	public boolean getUrlFiles(String miUserId, long groupId, String contentId,
			String urlContentName, String urlAddress, String urlProtocolType) throws Exception {
		boolean result = false;

		ContentInfo dao = ContentInfoImpl.getInstance();

		// For example, a configured value "C:/data" on Windows becomes "C:\data\contents_home".
		final String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar)
				+ File.separatorChar + "contents_home";

		Content content = new Content();


		// A null or empty id falls back to "admin" before it is used to look up the org.
		if(miUserId == null || miUserId.equalsIgnoreCase(""))
			miUserId = "admin";

		UserInfo uInfo = UserInfoImpl.getInstance();
		long orgId = uInfo.getRootGroupIdByUserId(miUserId);

		ServerSetupInfo ssi = ServerSetupInfoImpl.getInstance();
		Map infoMap = ssi.getServerInfoByOrgId(orgId);
		// The server setting must be present as a Boolean; a missing key makes the unboxing throw
		// before any file is touched.
		boolean contentsApprovalEnable = ((Boolean) infoMap.get("CONTENTS_APPROVAL_ENABLE")).booleanValue();


		boolean editMode = false;
		boolean settingChanged = false;





		/*
		 * making folder & save xml file ...
		 */

		/*****************************************************************************************
		 *        [ if contentID is duplicated, delete preExistedFile & update with new file ! ]
		 *****************************************************************************************/

		List<ContentFile> preContentFileList = dao.getFileList(contentId);

		// Only entries named StrmMetadata.STRM, in any letter case, are removed; other files
		// mapped to the content are kept.
		for(int i = 0; i < preContentFileList.size();i++)
		{
			String preContentFileName = preContentFileList.get(i).getFile_name();
			String preContentFileId = preContentFileList.get(i).getFile_id();

			if(preContentFileName.equalsIgnoreCase("StrmMetadata.STRM") )
			{		
				File preContentFile = null;
				File preFolder= null;
				System.out.println("[STRM_Thread] Previous File Remover : del " + preContentFileId);
				String src = CONTENTS_HOME 
						+ File.separator + preContentFileId;
				preContentFile = SecurityUtils.getSafeFile(src + File.separator + preContentFileName);
				preFolder = SecurityUtils.getSafeFile(src);

				// When the file is on disk, the mapping, the file, its folder and the file row all
				// go. The folder delete succeeds only if the folder is then empty. Otherwise only
				// the mapping is removed by name, and the file row stays.
				if(preContentFile.exists())
				{
					dao.deleteFileFromContentMap(contentId, preContentFileId);					
					preContentFile.delete();
					preFolder.delete();
					dao.deleteFile(preContentFileId);										
				}
				else
				{
					dao.deleteFileFromContentMapByFileName(contentId, preContentFileName);
				}
			}
		}

		List StrmSettingInfo = dao.getUrlContentSettingByContentId(contentId);
		// An existing URL setting row means the content was registered before, so later steps
		// update rather than insert.
		if(StrmSettingInfo != null && StrmSettingInfo.size() > 0)
			editMode = true;



		// Making Path and main file Id
		String mainFileId = UUID.randomUUID().toString();
		// The new file lives under a folder named by a random UUID, so it never lands in the
		// folder that was just cleaned up.
		long totalSizeOfFiles = 0;

		String src = "";
		File file = null;
		File STRMFolder = null;
		boolean createResult = false;


		String strmFolderPath = CONTENTS_HOME + File.separator + mainFileId;
		STRMFolder = SecurityUtils.getSafeFile(strmFolderPath);
		if(!STRMFolder.exists()) {
			STRMFolder.mkdir();			
		}

		src = CONTENTS_HOME + File.separator + mainFileId + File.separator + "StrmMetadata.STRM";
		file = SecurityUtils.getSafeFile(src);
		// If the file cannot be created, the method returns false before any DB row is written.
		if(!file.exists()) {						
			createResult = file.createNewFile();

			if(createResult == false)
				return false;
		}

		StringBuffer sb = new StringBuffer("");
		sb.append(urlAddress);
		
		FileOutputStream outputStream = null;
		FileChannel fileChannel = null;
		try {
			outputStream = new FileOutputStream(file);
			fileChannel = outputStream.getChannel();
			Charset cs = Charset.forName("UTF-8");
			CharsetEncoder encoder = cs.newEncoder();
			// The URL is written as UTF-8, so the size read next is in bytes: a 20-character ASCII
			// URL gives 20, while non-ASCII characters count as more.
			fileChannel.write(encoder.encode(CharBuffer.wrap(sb.toString())));

			totalSizeOfFiles = file.length();

			/*
			 * add content & version
			 */

			// for insert or update content
			content.setContent_id(contentId);
			content.setCreator_id(miUserId);
			content.setContent_name(urlContentName);
			content.setIs_deleted("N"); 
			content.setShare_flag(1); // default
			content.setOrganization_id(uInfo.getRootGroupIdByUserId(miUserId));
			// Placeholder version for the insert path; it is replaced by the next version number
			// after the rows exist.
			content.setVersion_id(0L);		// for add
			content.setMedia_type("STRM");
			content.setThumb_file_id("STRM_THUMBNAIL");
			content.setTotal_size(totalSizeOfFiles);
			content.setIs_active("N"); 
			content.setMain_file_id(mainFileId);
			content.setIs_linear_vwl("N");
			content.setScreen_count(0);
			content.setContent_meta_data("");
			content.setX_count(0);
			content.setY_count(0);
			content.setX_range(0);
			content.setY_range(0);
			content.setIs_streaming("N");
			content. setDevice_type("SPLAYER"); // default
			content.setDevice_type_version(CommonDataConstants.TYPE_VERSION_3_0); // default
			content.setMain_file_Extension("STRM");

			// With approval enabled, users who hold approval authority get APPROVED and everyone
			// else gets UNAPPROVED. With approval disabled, every new item is APPROVED.
			if (contentsApprovalEnable) {
				AbilityUtils abilityUtils = new AbilityUtils();
				if(abilityUtils.isContentApprovalAuthority(miUserId)) // 관리자와 인증자는 승인대기 없이 바로 approved로 상태가 바뀐다.
					content.setApproval_status("APPROVED"); 
				else
					content.setApproval_status("UNAPPROVED"); 
			} else {
				content.setApproval_status("APPROVED"); 
			}

			/***********************************
			 * add group content
			 **********************************/

			System.out.println("[URL_Thread] isEdit/fileChanged/settingChanged" + editMode + "/" +  settingChanged);

			// In edit mode only the version's total size is updated; the content row is not
			// inserted again. The new name reaches the DB only through updateUrlSetting.
			if(editMode)	// modify existed Content
			{			
				dao.updateContentVersionInfoByContentId(totalSizeOfFiles, contentId);
			}	
			else			// register new Content
			{
				dao.addContentInfo(content);
				dao.addContentVersionInfo(content);
				dao.addMapGroupContent(contentId, groupId);

				// 등록시 승인대기 상태를 등록
				if(content.getApproval_status() != null && content.getApproval_status().equalsIgnoreCase("UNAPPROVED"))
				{
					// Approvers come from the creator's root group; each one gets a mapping row so
					// the item appears in their pending list.
					List<Map> approverList = uInfo.getContentApproverListByGroupId((uInfo.getRootGroupIdByUserId(content.getCreator_id())));
					if(approverList != null)
					{
						for(int i = 0;  i < approverList.size(); i++)
						{
							String tmpUserId = (String) approverList.get(i).get("user_id");
							dao.addContentApproverMap(content.getContent_id(), tmpUserId);
						}
					}
				}
			}

			long version = 0;
			// The next version number drives the cleanup below. For example, if it returns 3,
			// deleteOldVersionContent receives 2.
			version = dao.getContentNextVer(contentId);

			content.setVersion_id(version);

			// remove the stale CSD file
			File csdFolder = SecurityUtils.getSafeFile(CONTENTS_HOME + File.separator + "contents_meta"+ File.separator + contentId);  			    	

			// The old CSD is deleted first so that createCSD writes a fresh one for the new file
			// set.
			if(csdFolder.exists()) {
				File csdFolderOldFile = SecurityUtils.getSafeFile(CONTENTS_HOME + File.separator + "contents_meta"+ File.separator + contentId+ File.separator +"ContentsMetadata.CSD");    		    		
				csdFolderOldFile.delete();
			}

			/*
			 * copy file & insert DB
			 */

			ContentFile contentFile = new ContentFile();

			String hashCode = "";
			hashCode = FileUtils.getHash(file);

			contentFile.setFile_id(mainFileId);
			contentFile.setFile_name("StrmMetadata.STRM");
			contentFile.setFile_size(totalSizeOfFiles);
			contentFile.setFile_path(strmFolderPath);
			contentFile.setHash_code(hashCode);
			contentFile.setCreator_id(miUserId);
			contentFile.setFile_type("STRM_MAIN");
			contentFile.setIs_streaming("N");

			// The file row is added before the version and map updates that point to mainFileId.
			dao.addFile(contentFile);
			dao.deleteOldVersionContent(contentId, version-1);
			dao.updateContentVersionInfoWithFileId(contentId,mainFileId,version);
			dao.addMapContentFile(contentId, version, mainFileId);

			// register STRM setting info
			if(editMode)
				dao.updateUrlSetting(contentId, urlContentName, urlAddress);
			else
				dao.addUrlSetting(contentId, urlContentName, urlAddress);

			List fileList = dao.getFileListByContentId(contentId);

			// Runs after addMapContentFile so the new STRM file appears in the XML. A null return,
			// meaning the CSD was not written, does not stop the content being marked active.
			createCSD(content, fileList);
			dao.setIsActive(contentId, "Y");
			System.out.println("[STRM_Thread] Updated CSD & DB");

			// Streams are closed before the triggers run; the finally block closes the output
			// stream again, which has no effect on a closed stream.
			outputStream.close();
			fileChannel.close();		

			/*
			 * if Edited Login..
			 */

			if(editMode)
			{
				System.out.println("[CListC] Start to schedule");
				/*
				 * Start Scheduling (event + content + playlist)
				 */
				ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
				schInfo.setScheduleTrigger(contentId);

				EventInfo eInfo = EventInfoImpl.getInstance();
				eInfo.setContentTrigger(contentId);

				List pList = dao.getPlaylistListUsingContent(contentId);

				for(int i= 0; i<pList.size(); i++)
				{					
					Map map = (Map)pList.get(i);
					String playlistId = (String)map.get("playlist_id");
					eInfo.setPlaylistTrigger(playlistId);
				}
			}
			// Reached only after every step above finished without an exception.
			result = true;
		} catch (Exception e) {
			logger.error("", e);
			throw e;
		} finally {
			outputStream.close();
		}

		// Returns true only when every step completed; false after an early failure. An exception
		// is logged and thrown on to the caller.
		return result;
	}



	/**
	 * make content description XML file.
	 */
	public File createCSD(Content content, List fileList) throws ConfigException {
		ContentInfo dao = ContentInfoImpl.getInstance();

		String contentId = "";
		FileOutputStream outputStream = null;		
		FileChannel fileChannel = null;

		try {
			final String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar)
					+ File.separatorChar + "contents_home";

			contentId = content.getContent_id();

			// make folder for CSD
			File metaFolder = SecurityUtils.getSafeFile(CONTENTS_HOME + File.separator + "contents_meta");  
			// mkdir creates one level only, so CONTENTS_HOME itself must already exist.
			if(!metaFolder.exists()) {
				metaFolder.mkdir();
			}

			File csdFolder = SecurityUtils.getSafeFile(CONTENTS_HOME + File.separator + "contents_meta"
					+ File.separator + contentId);
			if(!csdFolder.exists()) {
				csdFolder.mkdir();
			}

			System.out.println("createCSD "+ contentId);

			File file = null;
			boolean result = false;
			StringBuffer sb = null;

			/*********************************
			 * meta 정보 담기
			 ********************************/
			file = SecurityUtils.getSafeFile(CONTENTS_HOME + File.separator + "contents_meta"
					+ File.separator + contentId + File.separator + "ContentsMetadata.CSD");
			if(!file.exists()) {
				result = file.createNewFile();
				// Returns null without writing anything when the empty file cannot be created.
				if(result == false)
				{
					return null;
				}
			}

			sb = new StringBuffer("");

			// version info 
			sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");

			// meta info 
			sb.append("<STRMContent cid=\"").append(content.getContent_id()).append("\">\n");
			// Creator and title pass through escapeXml; for example, a title "A&B" is written as
			// "A&amp;B".
			sb.append("  <User>").append(escapeXml(content.getCreator_id())).append("</User>\n");
			sb.append("  <Title>").append(escapeXml(content.getContent_name())).append("</Title>\n");

			long category = 0;
			// A null group id writes Category 0.
			if(content.getGroup_id() != null)
				category = content.getGroup_id();

			sb.append("<Category>").append(category).append("</Category>\n");

			// STRM
			sb.append("\t<StrmFileContents>\n");      	                  

			// The file list is read again from the DAO by content id. If that query fails, the
			// error is logged and the XML is still written with an empty or partial
			// StrmFileContents.
			try {		
				List <ContentFile> contentFileList = dao.getFileList(content.getContent_id());
				for (int i=0; i < contentFileList.size(); i++){
					ContentFile contentFile = contentFileList.get(i);					
					// Null list entries are skipped, so they produce no FileItem.
					if (contentFile != null )
					{		
						sb.append("\t\t<FileItem>\n");

						sb.append("\t\t\t<FileId>").append(contentFile.getFile_id()).append("</FileId>\n");
						sb.append("\t\t\t<FileName>").append(contentFile.getFile_name()).append("</FileName>\n");
						sb.append("\t\t\t<FileSize>").append(contentFile.getFile_size()).append("</FileSize>\n");						
						sb.append("\t\t\t<FileHashValue>").append(contentFile.getHash_code()).append("</FileHashValue>\n");

						sb.append("\t\t</FileItem>\n");					
					}
				}
			} catch (SQLException e) {
				logger.error("", e);
			}

			sb.append("\t</StrmFileContents>\n");
			sb.append("</STRMContent>");				

			outputStream = new FileOutputStream(file);
			fileChannel = outputStream.getChannel();
			Charset cs = Charset.forName("UTF-8");
			CharsetEncoder encoder = cs.newEncoder();
			fileChannel.write(encoder.encode(CharBuffer.wrap(sb.toString())));

			outputStream.close();
			fileChannel.close();		

			return file;
		} catch (IOException e) {
			// An IOException is logged at info level, and the method then falls through to return
			// null.
			logger.info(e.getMessage());			
		} finally { 
			// Both resources are closed here even after the early closes above, since closing an
			// already closed stream or channel does nothing.
			try  {
				if(outputStream != null) {
					outputStream.close();
				}
				if(fileChannel != null) {
					fileChannel.close();
				}
			} catch (IOException ioe) {
				logger.error("", ioe);
			}
		}
		return null;
	}

	// escapes XML special characters; null stays null
	private static String escapeXml(String value) {
		// A null value stays null, and StringBuffer.append then writes the text "null" into the
		// XML.
		if (value == null) {
			return null;
		}
		// The ampersand is replaced first so that the entities added afterwards are not escaped
		// twice; for example, "<" becomes "&lt;" and not "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * Copies one byte per read call. Any failure is printed and not thrown. The method is
	 * synchronized on the shared instance, so copies made through it run one at a time, also with
	 * copyDirectory.
	 */
	public synchronized void copyFile(File srcFile, File destFile) {    	

		FileInputStream fis = null;
		FileOutputStream fos = null;

		int data = 0;
		try 
		{
			fis = new FileInputStream(srcFile);
			fos = new FileOutputStream(destFile);

			// read() returns -1 at end of stream, which ends the loop.
			while ((data = fis.read()) != -1) 
			{
				fos.write(data);

			}

			System.out.println("[File_Thread] copy file success !!!");
		} 
		catch (Exception e) 
		{
			System.out.println("[File_Thread] copy file fail !!!");
		}
		finally {
			try {
				if (fis != null) {
					fis.close();
				}
				if (fos != null) {
					fos.close();				
				}
			} catch (Exception e) {
				logger.error("", e);
			}
		}
	}

	/**
	 * Copies the content of the source into the target
	 * 
	 * @param sourcelocation
	 * @param targetdirectory
	 * @throws IOException
	 * @throws InterruptedException
	 */
	public synchronized void copyDirectory(File sourcelocation, File targetdirectory)
			throws IOException, InterruptedException {

		// When the target is missing, its parent folder is created and the target is created as
		// an empty file before the copy starts.
		if (!targetdirectory.exists()) {
			File targetParent = targetdirectory.getParentFile();
			if (targetParent != null) {
				targetParent.mkdirs();
			}

			FileOutputStream tempTrargetFos = new FileOutputStream(targetdirectory);
			tempTrargetFos.close();
		}

		FileOutputStream fos = null;
		FileInputStream fis = null;

		try 
		{
			fis = new FileInputStream(sourcelocation);
			fos = new FileOutputStream(targetdirectory);
			// With an 8192-byte buffer, a 20000-byte file takes three reads: 8192, 8192 and 3616
			// bytes.
			int byteToDownload = 8192;
			byte[] b = new byte[byteToDownload];
			int n = 0;

			//Reading from the file directly into byte-array
			while ((n = fis.read(b)) > 0) 
			{
				fos.write(b, 0, n); //Writing from byte-array into the new file
			}

			System.out.println("[STRM_Thread] Copied Sucessfully!");
		} 
		catch (Exception e) {
			logger.error("", e);
		}
		finally {
			try {
				if (fos != null) {
					fos.close();				
				}
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				logger.error("", e);
			}
		}
	} //end of Method copyDirectory



	/**
	 * 
	 * @param filePath Directory to be deleted
	 * @return true / false value if deleted
	 */
	public boolean deleteDirectoryRecursive(File filePath) {

		if (filePath.exists()) {
			File[] files  = filePath.listFiles();
			// listFiles returns null for a plain file or on an I/O error; the path is then deleted
			// directly below.
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						// The nested result is ignored. A failure still surfaces, because a
						// directory that is not empty cannot be deleted at the top level.
						deleteDirectoryRecursive(files[i]);
					} else {
						files[i].delete();
					}
				}
			}
		}
		return(filePath.delete());
	}//end of Method deleteDirectoryRecursive


}
