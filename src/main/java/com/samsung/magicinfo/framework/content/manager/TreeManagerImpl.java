/*
 * Builds the strings that client-side tree widgets render for content groups, playlist groups,
 * organizations and users, plus readable category paths for a group. Group rows come from
 * ContentDao and PlaylistDao, and users and organizations come from the UserInfo and UserGroupInfo
 * singletons. The recursive helpers walk parent or child links and append into a StringBuffer
 * passed down through each call. The author content list joins content rows with file records
 * fetched in batches into "↓"-separated, "↑"-terminated records. Most public methods catch and log
 * exceptions, then return whatever text was built up to the failure.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;

import java.io.File;
import java.io.FileInputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.logging.log4j.Logger;

/**
 * Each instance holds only DAO and info handles and keeps no state between calls, so separate
 * instances behave alike.
 */
public class TreeManagerImpl implements TreeManager {
	Logger logger = LoggingManagerV2.getLogger(TreeManagerImpl.class);

	/**
	 * Content-side DAO used by the author, content-tree and content category-path methods for root
	 * ids, group rows and file records.
	 */
	ContentDao dao = new ContentDao();
	/**
	 * Playlist-side DAO used only by the playlist tree and playlist category-path methods.
	 */
	PlaylistDao playlistDao = new PlaylistDao();

	/**
	 * cInfo and pInfo supply child group lists to the user-tree JSON builders, and isForContent
	 * picks which one is used.
	 */
	ContentInfo cInfo = ContentInfoImpl.getInstance();
        PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();

	/**
	 * The constructor is private, so instances come only from getInstance.
	 */
	private TreeManagerImpl() {}

	/**
	 * Returns a new instance on every call rather than a shared one.
	 */
	public static TreeManager getInstance() {
		return new TreeManagerImpl();
	}

	@Override
	public String getAuthorTreeItems(String userId ,String contextPath, Long pGroupId,String strScript) throws Exception {
		StringBuffer strItems = new StringBuffer();

		try{

			// A null id and an id of 0 are both treated as "start from the user's root group".
			if(pGroupId==null||pGroupId.equals(0L)){
				pGroupId = dao.getRootId(userId);
			}
			makeGetAuthorTreeItems(userId,strItems,contextPath, pGroupId,strScript);

		}catch(Exception e){
			logger.error(e);
		}
		return strItems.toString();
	}

	/**
	 * Turns the flat group list for the user into a GroupNode tree and appends its serialized form
	 * to strItems, which the caller owns and reads afterwards.
	 */
	private void makeGetAuthorTreeItems(String userId, StringBuffer strItems,
			String contextPath, Long pGroupId, String strScript) throws Exception {

		List rtnObj = new ArrayList();
		try {
			//multi-organization user: make sure the default group of the managed organization exists
			UserInfo userInfo = UserInfoImpl.getInstance();
			User user = userInfo.getUserByUserId(userId);

			// For a multi-organization user, the default group of the organization being managed
			// is created before the list is read, so that group can appear in the list.
			if(user.isMu()){
			    long defaultOrgId = userInfo.getCurMngOrgId(userId);
			    ContentInfo contentInfo = ContentInfoImpl.getInstance();
	    		contentInfo.addDefaultGroup(userId, defaultOrgId);
			}
			// The first row becomes the root, and every later row is attached under an
			// already-added parent. A row whose parent has not been added yet is silently dropped,
			// so parents must come before their children in this list.
			rtnObj = dao.getGroupList(userId);


			//build the group tree
			GroupNode node = null;
			Iterator<Group> iterator = rtnObj.iterator();
			while(iterator.hasNext()) {
				Group group = iterator.next();
				String group_name = group.getGroup_name();
				String p_group_id = String.valueOf(group.getP_group_id());
				String group_id = String.valueOf(group.getGroup_id());

				// The root gets an empty name, so every child path starts with a backslash. For
				// example, root, then "A" under root, then "B" under A gives the paths "\A" and
				// "\A\B".
				if(node == null) { //make root node
					node = new GroupNode(group_id, p_group_id, "");
				} else {
					node.addDataToSubList(p_group_id, group_id, group_name);
				}
			}
			// With an empty group list node is still null here, and the resulting exception is
			// caught and logged, so the caller receives an empty string.
			strItems.append(node.getFullTreePath());
			logger.info("makeGetAuthorTreeItems : strItems : "+strItems);
		} catch(Exception e) {
			logger.error(e);
		}
	}

	/**
	 * In-memory tree node: key is the group id, pkey is the parent group id as text, and groupName
	 * holds the full backslash path from the root rather than the bare name.
	 */
	class GroupNode
	{
		public String key;
		public String pkey;
		public String groupName= "";

		List sublist = new ArrayList();

		public GroupNode() {};

		GroupNode(String key, String pkey, String groupName)
		{
			this.key = key;
			this.pkey = pkey;
			this.groupName = groupName;
		}

		/**
		 * Depth-first search from this node that returns the first node whose key equals pKey, or
		 * null when no node in this subtree matches.
		 */
		GroupNode find(String pKey)
		{
			if(pKey.equals(key))
				return this; //find it
			if(sublist.size() == 0) //end of line. find failed
				return null;

			for(int i = 0; i < sublist.size(); i++) { //call recursively
				GroupNode temp = ((GroupNode)sublist.get(i)).find(pKey);
				if(temp != null) return temp; //if find
			}
			return null;
		}

		/**
		 * The new child's name is the parent's full path plus "\" plus its own name. This makes
		 * every stored name a complete path without a second pass.
		 */
		void addDataToSubList(String pKey, String key, String groupName)
		{
			GroupNode pnode = find(pKey);
			if(pnode == null) return; //parent node is not exist..

			GroupNode node = new GroupNode(key,pKey, new StringBuffer(pnode.groupName).append("\\").append(groupName).toString());

			pnode.sublist.add(node);
		}

		/**
		 * Pre-order serialization: each non-root node writes "id↓path↑", followed by its children
		 * in insertion order. For example, a root with child 5 named "\A" and grandchild 7 named
		 * "\A\B" gives "5↓\A↑7↓\A\B↑".
		 */
		String getFullTreePath()
		{
			StringBuffer buf = new StringBuffer();
			if(isRootGroup() == false)
				buf.append(key).append("↓").append(groupName).append("↑");

			for(int i = 0; i < sublist.size(); i++) {
				buf.append(((GroupNode)sublist.get(i)).getFullTreePath());
			}
			return buf.toString();
		}

		/**
		 * A node counts as root when its parent id text is "-1". The root row's parent id must
		 * therefore be -1 for the root itself to be left out of the output.
		 */
		boolean isRootGroup()
		{
			return (pkey.equals("-1") ? true : false);
		}
	}

	@Override
	public String getAuthorCategoryPath(Long groupId,String userId) throws Exception {

		StringBuffer strTrees = new StringBuffer();
		List arrStr = new ArrayList();
		try {
			if(groupId.equals(dao.getRootId(userId))){
				strTrees.append("\\");
			}
			recGetAuthorCategoryPath(userId,arrStr, groupId);
			// Entries were added child-first, so reading from the end gives the root-to-leaf
			// order.
			if (arrStr != null && arrStr.size() > 0) {
				for (int i = 0; i < arrStr.size(); i++) {
					strTrees.append(arrStr.get(arrStr.size() - i - 1));
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}

		return strTrees.toString();
	}

	@Override
	public void recGetAuthorCategoryPath(String userId,List arrStr, Long groupId) throws Exception {
		List rtnObj = new ArrayList();
		String tmpstr = "";
		try{
			// Only the first row of the result is used, and an empty result ends the walk without
			// adding anything.
			rtnObj = dao.getCmsSelfGroupItems(groupId,userId);
			if(rtnObj != null && rtnObj.size() > 0){
				Map rtnMap = (Map)rtnObj.get(0);
				if((Long)rtnMap.get("P_GROUP_ID")>=dao.getRootId(userId)){
					tmpstr = "\\"+(String)rtnMap.get("GROUP_NAME");
					arrStr.add(tmpstr);
				}

				// The null check here guards the recursive step. Each level issues two more
				// root-id lookups, so deep trees cost several queries per level.
				if((Long)rtnMap.get("P_GROUP_ID") != null && (Long)rtnMap.get("P_GROUP_ID")>=dao.getRootId(userId)){
					recGetAuthorCategoryPath(userId,arrStr,(Long)rtnMap.get("P_GROUP_ID"));
				}
			}
		}catch(Exception e){
			logger.error(e);
		}
	}

	/**
	 * Lists non-template content ("N") across all device types for the group. Unlike
	 * getAuthorTreeItems, only a null id falls back to the root, and an id of 0 is passed through
	 * unchanged.
	 */
	public String getAuthorContentItems(String userId, String contextPath,
			Long pGroupId, String strScript) throws Exception {
		String strItems = "";
		String template = "N";
		try {
			if(pGroupId==null ){
				pGroupId = dao.getRootId(userId);
			}

			strItems = getContentListByGroupIdForAuthor(userId,pGroupId, contextPath,template, "ALL");
		} catch (Exception e) {
			logger.error(e);
		}
		return strItems;
	}

	/**
	 * Reads one key from stream_daemon.ini under the directory named by an environment variable,
	 * loading the file on every call. It returns null when the key is absent or when opening or
	 * reading fails. The stream is closed in finally, so it is released on both paths.
	 */
	private String getEnvProperty(String key) {
		String magicInfoHome = System.getenv("MAGICINFO_PREMIUM_HOME");
		String cfgFilePath = magicInfoHome + "/conf/stream_daemon.ini";
		String property = null;

		Properties props = new Properties();
		FileInputStream fis = null;
		try {
			// The built path is passed through SecurityUtils.directoryTraversalChecker before the
			// stream is opened.
			fis = new FileInputStream(SecurityUtils.directoryTraversalChecker(cfgFilePath, null));
			props.load(fis);
			property = props.getProperty(key);
			logger.debug("\n**************** getEnvProperty key : " + key + ", value : " + property);
		} catch (Exception e) {
			logger.error("", e);
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (Exception e2) {
				logger.error("", e2);
			}
		}
		return property;
	}

	/**
	 * Splits a hash string into hyphen-separated groups of 8-4-4-4-12-8 characters and upper-cases
	 * the result. For example, "aaaaaaaabbbbccccddddeeeeeeeeeeeeffffffff" becomes
	 * "AAAAAAAA-BBBB-CCCC-DDDD-EEEEEEEEEEEE-FFFFFFFF". Callers use it only on 40-character input;
	 * shorter input would throw StringIndexOutOfBoundsException.
	 */
	private String convertHashCode(String hashCode) {
		StringBuffer strTmpHash = new StringBuffer();
		strTmpHash.append(hashCode.substring(0, 8));
		strTmpHash.append("-");
		strTmpHash.append(hashCode.substring(8, 12));
		strTmpHash.append("-");
		strTmpHash.append(hashCode.substring(12, 16));
		strTmpHash.append("-");
		strTmpHash.append(hashCode.substring(16, 20));
		strTmpHash.append("-");
		strTmpHash.append(hashCode.substring(20, 32));
		strTmpHash.append("-");
		strTmpHash.append(hashCode.substring(32, 40));
		return strTmpHash.toString().toUpperCase();
	}

	@Override
	public String getContentListByGroupIdForAuthor(String userId, Long groupId,
			String strCPath, String template,String deviceType) throws Exception {

		List rtnObj = null;
		StringBuffer sb = new StringBuffer();
		try {
			rtnObj = dao.getAllContentByGroupIdForAuth(groupId, userId, deviceType);

			// The daemon port is read once per call and written as the last field of every record,
			// with 7000 used when the key is missing or empty.
			String daemon_bind_port = getEnvProperty("daemon_bind_port");
			if(daemon_bind_port == null || daemon_bind_port.equals("")) daemon_bind_port = "7000"; //default value;

			if (rtnObj != null && rtnObj.size() > 0) {
				List<String> fileIds = new ArrayList<String>();
				Map<String, ContentFile> contentFilesInfo = new HashMap<String, ContentFile>();

				for (int i = 0; i < rtnObj.size(); i++) {
					Map contentMap = (Map) rtnObj.get(i);
					String mainFileID = (String) contentMap.get("MAIN_FILE_ID");
					String thumbFileID = (String) contentMap.get("THUMB_FILE_ID");
					String sfiFileID = (String) contentMap.get("SFI_FILE_ID");

					if (mainFileID != null && !mainFileID.equals("")) {
						fileIds.add(mainFileID);
					}

					if (thumbFileID != null && !thumbFileID.equals("")) {
						fileIds.add(thumbFileID);
					}

					if (sfiFileID != null && !sfiFileID.equals("")) {
						fileIds.add(sfiFileID);
					}

					// A batch is flushed once more than 500 ids have gathered, or at the last row.
					// Each row adds up to three ids, so a single batch can reach 503 ids.
					if (fileIds.size() > 500 || i >= (rtnObj.size() - 1)) {
						List<ContentFile> contentFiles = dao.getFilesByIds(fileIds);

						for (int j = 0; j < contentFiles.size(); j++) {
							// Records are keyed by file id, so an id shared by several rows is
							// stored only once and is found by every row that uses it.
							contentFilesInfo.put(contentFiles.get(j).getFile_id(), contentFiles.get(j));
						}
						// Empties the id list so that the next batch starts fresh.
						fileIds.removeAll(fileIds);
					}
				}

				// Looks up each row's files in the map built by the first pass. A file that was
				// not returned yields null and causes the row to be skipped below.
				for (int i = 0; i < rtnObj.size(); i++) {
					Map contentMap = (Map) rtnObj.get(i);

					String mainFileID = (String) contentMap.get("MAIN_FILE_ID");
					String thumbFileID = (String) contentMap.get("THUMB_FILE_ID");
					String sfiFileID = (String) contentMap.get("SFI_FILE_ID");
					String contentID = (String) contentMap.get("CONTENT_ID");
					String contentName = (String) contentMap.get("CONTENT_NAME");
					ContentFile mainFile = contentFilesInfo.get(mainFileID);
					ContentFile thumbFile = contentFilesInfo.get(thumbFileID);
					ContentFile sfiFile = contentFilesInfo.get(sfiFileID);
					String hashCode = (mainFile != null ? mainFile.getHash_code() : null);

					// A row produces no output when the main file's hash, size or name, or the
					// thumbnail's hash or size, is missing. The SFI file is optional and has
					// defaults.
					if(hashCode==null) continue;

					Long longMainFileSize = (mainFile != null ? mainFile.getFile_size() : null);

					if(longMainFileSize==null) continue;

					String mainFileSize = longMainFileSize.toString();
					String media_type = (String) contentMap.get("MEDIA_TYPE");

					String thumbHashCode = (thumbFile != null ? thumbFile.getHash_code() : null);

					if(thumbHashCode==null) continue;

					String thumbFileSize = (thumbFile != null ? thumbFile.getFile_size().toString() : null);

					if(thumbFileSize==null) continue;

					// These defaults stand for "no SFI file": hash "-" and size "0".
					String sfiHashCode = "-";
					String sfiFileSize = "0";
					String mainFileName = mainFile != null ? mainFile.getFile_name() : null;

					if(mainFileName==null) continue;

					String thumbFileName = (String) contentMap.get("THUMB_FILE_NAME");
					String playTime = (String) contentMap.get("PLAY_TIME");
					String resolution = (String) contentMap.get("RESOLUTION");
					String isTemplate = (String) contentMap.get("IS_TEMPLATE");

					logger.debug("\n===================================================");
					logger.debug("\n**************** contentID : " + contentID);
					logger.debug("\n**************** contentName : " + contentName);
					logger.debug("\n---------------------------------------------------");
					// The URL is built from the row's own thumbnail id before thumbFileID may be
					// replaced below, so the URL keeps the real id.
					String thumbURL = strCPath + thumbFileID + File.separatorChar + thumbFileName;
					// For media types other than the five listed, the thumbnail size is re-read
					// from the file on disk, and that value replaces the database value in the
					// output.
					if (!(media_type.equalsIgnoreCase("OFFICE")
							|| media_type.equalsIgnoreCase("PDF")
							|| media_type.equalsIgnoreCase("FLASH")
							|| media_type.equalsIgnoreCase("SOUND")
							|| media_type.equalsIgnoreCase("ETC")) && thumbFile != null) {
						String fileFullName = thumbFile.getFile_path() + File.separator + thumbFile.getFile_name();
						File file = SecurityUtils.getSafeFile(fileFullName);
						Long fileSize = file.length();
						thumbFileSize = fileSize.toString();
						logger.debug("\n**************** thumbFileSize : " + thumbFileSize);
					}

					if (sfiFileID != null && !sfiFileID.equals("")) {
						sfiHashCode = sfiFile.getHash_code();
						sfiFileSize = sfiFile.getFile_size().toString();
						logger.debug("\nsfiHashCode : " + sfiHashCode 	+ "\n**************** sfiFileSize : " + sfiFileSize);
					} else {
						// Without an SFI id, the three SFI fields are written as "-", "-" and "0".
						sfiFileID = "-";
					}

					// Only 40-character hashes are reformatted, and every other length passes
					// through unchanged. The "-" SFI default is therefore left as it is.
					if (hashCode.length() == 40) {
						hashCode = convertHashCode(hashCode);
						logger.debug("\n**************** hashCode : " + hashCode);
					}

					if (thumbHashCode.length() == 40) {
						thumbHashCode = convertHashCode(thumbHashCode);
						logger.debug("\n**************** thumbHashCode : " + thumbHashCode);
					}

					if (sfiHashCode.length() == 40) {
						sfiHashCode = convertHashCode(sfiHashCode);
						logger.debug("\n**************** sfiHashCode : " + sfiHashCode);
					}

					// For these five media types, the thumbnail id field is replaced with a fixed
					// identifier for that type. All other types keep the row's THUMB_FILE_ID.
					if (media_type.equalsIgnoreCase("OFFICE")) {
						thumbFileID = "3DCD10B2-4ACF-48c2-A0C1-B12C56DFAA03";
					} else if (media_type.equalsIgnoreCase("PDF")) {
						thumbFileID = "8980552A-EB20-4abb-A505-5B61C94A6F22";
					} else if (media_type.equalsIgnoreCase("FLASH")) {
						thumbFileID = "B30E70AD-0C16-421a-BB97-2E4A5D74449F";
					} else if (media_type.equalsIgnoreCase("SOUND")) {
						thumbFileID = "75D89A0C-900E-427a-83C0-BDBAAB954E90";
					} else if (media_type.equalsIgnoreCase("ETC")) {
						thumbFileID = "51D709B9-A300-4b55-8670-94ECED897E30";
					} else {
						thumbFileID = (String) contentMap.get("THUMB_FILE_ID");
					}

					logger.debug("\n**************** thumbFileID : " + thumbFileID);
					logger.debug("\n===================================================");

					// DLK rows produce nothing. Otherwise a row is written only when the requested
					// template flag and the row's IS_TEMPLATE are both "Y" or both "N".
					if (media_type.equalsIgnoreCase("DLK")) {
					} else if (template.equalsIgnoreCase("Y")
							&& isTemplate.equalsIgnoreCase("Y")) {
						// Record layout, 16 fields: content id, main id, hash, size, thumb id,
						// thumb hash, thumb size, SFI id, SFI hash, SFI size, content name, main
						// file name, thumb URL, play time, resolution, port.
						sb.append(contentID + "↓" + mainFileID + "↓"
								+ hashCode + "↓" + mainFileSize + "↓"
								+ thumbFileID + "↓" + thumbHashCode + "↓"
								+ thumbFileSize + "↓" + sfiFileID + "↓"
								+ sfiHashCode + "↓" + sfiFileSize + "↓"
								+ contentName + "↓" + mainFileName + "↓"
								+ thumbURL + "↓" +playTime+"↓"+resolution+"↓"
								+ daemon_bind_port + "↑");

						// The same record is also printed to standard output in addition to being
						// added to the result.
						if (template.equalsIgnoreCase("Y"))
							System.out.println("[Tree] template");
						else
							System.out.println("[Tree] content");
						System.out.println("[Tree] RESP = " + contentID + "↓"
								+ mainFileID + "↓" + hashCode
								+ "↓" + mainFileSize + "↓" + thumbFileID + "↓"
								+ thumbHashCode + "↓" + thumbFileSize + "↓"
								+ sfiFileID + "↓" + sfiHashCode + "↓"
								+ sfiFileSize + "↓" + contentName + "↓"
								+ mainFileName + "↓" + thumbURL + "↓" + playTime+"↓"+resolution
								+"↓" + daemon_bind_port + "↑");
					} else if (template.equalsIgnoreCase("N")
							&& isTemplate.equalsIgnoreCase("N")) {
						sb.append(contentID + "↓" + mainFileID + "↓"
								+ hashCode + "↓" + mainFileSize + "↓"
								+ thumbFileID + "↓" + thumbHashCode + "↓"
								+ thumbFileSize + "↓" + sfiFileID + "↓"
								+ sfiHashCode + "↓" + sfiFileSize + "↓"
								+ contentName + "↓" + mainFileName + "↓"
								+ thumbURL + "↓" + playTime+"↓"+resolution+"↓"
								+ daemon_bind_port + "↑");

						if (template.equalsIgnoreCase("Y"))
							System.out.println("[Tree] template");
						else
							System.out.println("[Tree] content");
						System.out.println("[Tree] RESP = " + contentID + "↓"
								+ mainFileID + "↓" + hashCode
								+ "↓" + mainFileSize + "↓" + thumbFileID + "↓"
								+ thumbHashCode + "↓" + thumbFileSize + "↓"
								+ sfiFileID + "↓" + sfiHashCode + "↓"
								+ sfiFileSize + "↓" + contentName + "↓"
								+ mainFileName + "↓" + thumbURL + "↓" + playTime+"↓"+resolution
								+"↓" + daemon_bind_port + "↑");
					}
				}
			}

		}  catch (java.sql.SQLException e) {
			logger.error(e);
		} catch (Exception e) {
			logger.error(e);
		}
		// If a row throws partway through, the records already appended are still returned.
		return sb.toString();
	}


	@Override
	public String getContentTreeItems(String contextPath, Long pGroupId, String strScript,String creatorId) throws java.sql.SQLException
	{
		StringBuffer buf = new StringBuffer();
		try {
			buf.append("{treeData:[ ");
			Long rootId = dao.getRootId(creatorId);
			if(strScript != null && strScript.equals("POPUP_TREE")) {
				buf.append(" {type:\"TEXT\", editable:false, ")
				.append(" rtnGroupId:\"").append(rootId+"\", label:\"<span id='"+rootId+"' class='popup_tree_unsel_node_style'>").append("default</span>\"}");
			}
			else if(strScript != null && strScript.equals("POPUP_TREE2")) {
				buf.append(" {type:\"TEXT\", editable:false, ")
				.append(" rtnGroupId:\"").append(rootId+"\", label:\"<span id='_"+rootId+"' class='popup_tree_unsel_node_style'>").append("default</span>\"}");
			}else if(strScript != null && strScript.equals("TREE")) {
				buf.append(" {type:\"TEXT\", editable:false, ")
				.append(" rtnGroupId:\"").append(rootId+"\", label:\"<span id='"+rootId+"' class='lmenu_leaf_node_style'>").append("default</span>\"}");
			}else if(strScript != null && strScript.equals("ADD_POPUP_TREE")) {
				buf.append(" {type:\"TEXT\", editable:false, ")
				.append(" rtnGroupId:\"").append(rootId+"\", label:\"<span id='"+rootId+"' class='popup_tree_unsel_node_style'>").append("default</span>\"}");
			}

		    // The comma is written before recursing. If nothing follows, it is removed by the
		    // check after the recursion.
		    buf.append(",");

			recGetContentTreeItems(buf, contextPath, pGroupId, strScript,creatorId);

			// Strips the trailing comma left when the recursion appended nothing after the root
			// item.
			if(buf.toString().charAt(buf.length()-1) == ',') {
				buf.deleteCharAt(buf.length()-1);
			}
			buf.append("]}");
		} catch (Exception e) {
	        logger.error(e);
		}
        return buf.toString();
	}

	/**
	 * For a non-root group with children, writes "{..., children:[ ", recurses into each child,
	 * then writes "]} ". A non-root leaf writes one closed item. The root group writes no item of
	 * its own, so its children land directly in the top-level list.
	 */
	private void recGetContentTreeItems(StringBuffer buf, String contextPath, Long pGroupId, String strScript,String creatorId) throws java.sql.SQLException
	{
		StringBuffer strBuffer = new StringBuffer();
		List<Group> rtnObj = new ArrayList<Group>();
		Group subObj = null;
		int rtnGroupId = -1;
		String rtnGroupName = "";

		try {
			Long rootId = dao.getRootId(creatorId);
			rtnObj = dao.getChildGroupList(pGroupId, false, creatorId);

			if(rtnObj != null && rtnObj.size()>0){
				if(!pGroupId.equals(rootId)){
					// Group info is loaded only for non-root groups. If the lookup returns null,
					// no wrapper is written, but the children are still emitted.
					subObj = dao.getGroupInfo(new Long(pGroupId));
				}
				if(!pGroupId.equals(rootId) && subObj != null){
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnGroupName = toLabelText(subObj.getGroup_name());

					// insert start tag text
					if(strScript != null && strScript.equals("POPUP_TREE")) {
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"").append(rtnGroupId+
								"\", label:\"<span id='"+rtnGroupId+"' class='popup_tree_unsel_node_style'>").append(rtnGroupName+"</span>\", children:[ ");
					}
					else if(strScript != null && strScript.equals("POPUP_TREE2")) {
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"").append(rtnGroupId+
								"\", label:\"<span id='_"+rtnGroupId+"' class='popup_tree_unsel_node_style'>").append(rtnGroupName+"</span>\", children:[ ");
					}else if(strScript != null && strScript.equals("TREE")) {
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"").append(rtnGroupId+
								"\", label:\"<span id='"+rtnGroupId+"' class='lmenu_leaf_node_style'>").append(rtnGroupName+"</span>\", children:[ ");
					}else if(strScript != null && strScript.equals("ADD_POPUP_TREE")) {
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"").append(rtnGroupId+
								"\", label:\"<span id='"+rtnGroupId+"' class='popup_tree_unsel_node_style'>").append(rtnGroupName+"</span>\", children:[ ");
					}
					buf.append(strBuffer.toString());
				}

				for(int i = 0; i < rtnObj.size();i++){
					// A comma goes before every child except the first, so siblings are joined
					// with single commas.
					if(i>0) buf.append(",");
					Group deviceGroup = rtnObj.get(i);
					recGetContentTreeItems(buf,contextPath, deviceGroup.getGroup_id(),strScript,creatorId);
				}

				// insert end tag text
				if(!pGroupId.equals(rootId) && subObj != null){
					// The closing text is written under the same condition as the opening text, so
					// brackets stay balanced.
					buf.append("]} ");
				}

			/* leaf group */
			}else {
				if(!pGroupId.equals(rootId)){
					subObj=dao.getGroupInfo(new Long(pGroupId));
				}
				if(!pGroupId.equals(rootId) && subObj != null){
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnGroupName = toLabelText(subObj.getGroup_name());

					// insert text
					if(strScript != null && strScript.equals("POPUP_TREE")) {
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"").append(rtnGroupId+
								"\", label:\"<span id='"+rtnGroupId+"' class='popup_tree_unsel_node_style'>").append(rtnGroupName+"</span>\"}");
					}
					else if(strScript != null && strScript.equals("POPUP_TREE2")) {
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"").append(rtnGroupId+
								"\", label:\"<span id='_"+rtnGroupId+"' class='popup_tree_unsel_node_style'>").append(rtnGroupName+"</span>\"}");
					}else if(strScript != null && strScript.equals("TREE")) {
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"").append(rtnGroupId+
								"\", label:\"<span id='"+rtnGroupId+"' class='lmenu_leaf_node_style'>").append(rtnGroupName+"</span>\"}");
					}else if(strScript != null && strScript.equals("ADD_POPUP_TREE")) {
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"").append(rtnGroupId+
								"\", label:\"<span id='"+rtnGroupId+"' class='popup_tree_unsel_node_style'>").append(rtnGroupName+"</span>\"}");
					}
					buf.append(strBuffer.toString());
				}
			}
		} catch (Exception e) {
	        logger.error(e);
		}
	}

	/**
	 * Returns " >A >B" from the outermost collected group down to groupId. For example, with C
	 * under B and B under the root, the list [C, B] becomes " >B >C". The root's own name is left
	 * out unless groupId is the root.
	 */
	public String getCategoryPath(Long groupId,String creatorId) throws java.sql.SQLException{
		StringBuffer strTrees = new StringBuffer();
		List<String> arrStr = new ArrayList<String>();
		try {
			recGetCategoryPath(arrStr, groupId,creatorId);
			if (arrStr != null && arrStr.size() > 0) {
				for (int i = 0; i < arrStr.size(); i++) {
					strTrees.append(" >").append(arrStr.get(arrStr.size() - i - 1));
				}
			}
		} catch (Exception e) {
	        logger.error(e);
		}

		return strTrees.toString();
	}

	/**
	 * Adds this group's name, then recurses to the parent. The walk stops when the parent id is
	 * null, -1 or the creator's root id. Exceptions are not caught here, so they reach
	 * getCategoryPath, which logs them.
	 */
	public void recGetCategoryPath(List<String> arrStr, Long groupId, String creatorId) throws java.sql.SQLException{
		Group rtnObj = null;

		rtnObj = dao.getGroupInfo(new Long(groupId));
		arrStr.add(rtnObj.getGroup_name());

		if((rtnObj.getP_group_id()!=null
			&&rtnObj.getP_group_id().intValue()
			!=-1)&&(rtnObj.getP_group_id().intValue()
										!= dao.getRootId(creatorId).longValue())){
			recGetCategoryPath(arrStr, rtnObj.getP_group_id(),creatorId);
		}
	}

	@Override
	public String getPlaylistTreeItems(String contextPath, Long pGroupId,String strScript,String creatorId) throws java.sql.SQLException
	{

		StringBuffer buf = new StringBuffer();
		try {
			buf.append("{treeData:[ ");
			Long rootId = playlistDao.getRootId(creatorId);
			if(strScript != null && strScript.equals("POPUP_TREE")) {
				buf.append(" {type:\"TEXT\", editable:false, ")
				.append(" rtnGroupId:\"").append(rootId+"\", label:\"<span id='p_"+rootId+"' class='popup_tree_unsel_node_style'>").append("default</span>\"}");
			}
			else if(strScript != null && strScript.equals("POPUP_TREE2")) {
				buf.append(" {type:\"TEXT\", editable:false, ")
				.append(" rtnGroupId:\"").append(rootId+"\", label:\"<span id='_p_"+rootId+"' class='popup_tree_unsel_node_style'>").append("default</span>\"}");
			}else if(strScript != null && strScript.equals("TREE")) {
				buf.append(" {type:\"TEXT\", editable:false, ")
				.append(" rtnGroupId:\"").append(rootId+"\", label:\"<span id='p_"+rootId+"' class='lmenu_leaf_node_style'>").append("default</span>\"}");
			}else if(strScript != null && strScript.equals("ADD_POPUP_TREE")) {
				buf.append(" {type:\"TEXT\", editable:false, ")
				.append(" rtnGroupId:\"").append(rootId+"\", label:\"<span id='p_"+rootId+"' class='popup_tree_unsel_node_style'>").append("default</span>\"}");
			}

		    buf.append(",");

			recGetPlaylistTreeItems(buf, contextPath, pGroupId, strScript,creatorId);

			if(buf.toString().charAt(buf.length()-1) == ',') {
				buf.deleteCharAt(buf.length()-1);
			}
			buf.append("]}");
		} catch (Exception e) {
	        logger.error(e);
		}
        return buf.toString();
	}

	/**
	 * Mirrors recGetContentTreeItems step for step, using playlistDao and the playlist span id
	 * prefixes.
	 */
	private void recGetPlaylistTreeItems(StringBuffer buf, String contextPath, Long pGroupId, String strScript,String creatorId) throws java.sql.SQLException
	{
		StringBuffer strBuffer = new StringBuffer();
		List<Group> rtnObj = new ArrayList<Group>();
		Group subObj = null;
		int rtnGroupId = -1;
		String rtnGroupName = "";

		try {
			Long rootId = playlistDao.getRootId(creatorId);
			rtnObj = playlistDao.getChildGroupList(pGroupId, false, creatorId);

			if(rtnObj != null && rtnObj.size()>0){
				if(!pGroupId.equals(rootId)){
					subObj = playlistDao.getGroupInfo(new Long(pGroupId));
				}
				if(!pGroupId.equals(rootId) && subObj != null){
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnGroupName = toLabelText(subObj.getGroup_name());

					// insert start tag text
					if(strScript != null && strScript.equals("POPUP_TREE")) {
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"").append(rtnGroupId+
										"\", label:\"<span id='p_"+rtnGroupId+"' class='popup_tree_unsel_node_style'>").append(rtnGroupName+"</span>\", children:[ ");
					}
					else if(strScript != null && strScript.equals("POPUP_TREE2")) {
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"").append(rtnGroupId+
										"\", label:\"<span id='_p_"+rtnGroupId+"' class='popup_tree_unsel_node_style'>").append(rtnGroupName+"</span>\", children:[ ");
					}else if(strScript != null && strScript.equals("TREE")) {
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"").append(rtnGroupId+
										"\", label:\"<span id='p_"+rtnGroupId+"' class='lmenu_leaf_node_style'>").append(rtnGroupName+"</span>\", children:[ ");
					}else if(strScript != null && strScript.equals("ADD_POPUP_TREE")) {
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"").append(rtnGroupId+
										"\", label:\"<span id='p_"+rtnGroupId+"' class='popup_tree_unsel_node_style'>").append(rtnGroupName+"</span>\", children:[ ");
					}
					buf.append(strBuffer.toString());
				}

				for(int i = 0; i < rtnObj.size();i++){
					if(i>0) buf.append(",");
					Group deviceGroup = rtnObj.get(i);
					recGetPlaylistTreeItems(buf,contextPath, deviceGroup.getGroup_id(),strScript,creatorId);
				}

				// insert end tag text
				if(!pGroupId.equals(rootId) && subObj != null){
					buf.append("]} ");
				}

			/* leaf group */
			}else {
				if(!pGroupId.equals(rootId)){
					subObj=playlistDao.getGroupInfo(new Long(pGroupId));
				}
				if(!pGroupId.equals(rootId) && subObj != null){
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnGroupName = toLabelText(subObj.getGroup_name());

					// insert text
					if(strScript != null && strScript.equals("POPUP_TREE")) {
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"").append(rtnGroupId+
										"\", label:\"<span id='p_"+rtnGroupId+"' class='popup_tree_unsel_node_style'>").append(rtnGroupName+"</span>\"}");
					}
					else if(strScript != null && strScript.equals("POPUP_TREE2")) {
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"").append(rtnGroupId+
										"\", label:\"<span id='_p_"+rtnGroupId+"' class='popup_tree_unsel_node_style'>").append(rtnGroupName+"</span>\"}");
					}else if(strScript != null && strScript.equals("TREE")) {
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"").append(rtnGroupId+
										"\", label:\"<span id='p_"+rtnGroupId+"' class='lmenu_leaf_node_style'>").append(rtnGroupName+"</span>\"}");
					}else if(strScript != null && strScript.equals("ADD_POPUP_TREE")) {
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"").append(rtnGroupId+
										"\", label:\"<span id='p_"+rtnGroupId+"' class='popup_tree_unsel_node_style'>").append(rtnGroupName+"</span>\"}");
					}
					buf.append(strBuffer.toString());
				}
			}
		} catch (Exception e) {
	        logger.error(e);
		}
	}

	/**
	 * Playlist counterpart of getCategoryPath, with the same " >"-joined, outermost-first output.
	 */
	public String getPlaylistCategoryPath(Long groupId,String creatorId) throws java.sql.SQLException{
		StringBuffer strTrees = new StringBuffer();
		List<String> arrStr = new ArrayList<String>();
		try {
			recGetPlaylistCategoryPath(arrStr, groupId,creatorId);
			if (arrStr != null && arrStr.size() > 0) {
				for (int i = 0; i < arrStr.size(); i++) {
					strTrees.append(" >").append(arrStr.get(arrStr.size() - i - 1));
				}
			}
		} catch (Exception e) {
	        logger.error(e);
		}

		return strTrees.toString();
	}

	/**
	 * Playlist counterpart of recGetCategoryPath, stopping at a null parent, -1 or the playlist
	 * root id.
	 */
	public void recGetPlaylistCategoryPath(List<String> arrStr, Long groupId, String creatorId) throws java.sql.SQLException{
		Group rtnObj = null;

		rtnObj = playlistDao.getGroupInfo(new Long(groupId));
		arrStr.add(rtnObj.getGroup_name());

		if((rtnObj.getP_group_id()!=null
			&&rtnObj.getP_group_id().intValue()
			!=-1)&&(rtnObj.getP_group_id().intValue()
										!= playlistDao.getRootId(creatorId).longValue())){
			recGetPlaylistCategoryPath(arrStr, rtnObj.getP_group_id(),creatorId);
		}
	}

	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize,
			Map condition, String section) throws Exception {
		List resList = null;
		int totCount = 0;
		return new PagedListInfo(resList, totCount);

	}

	@Override
	public String getUserTreeItems(String contextPath, String strScript,
			String creatorId, String adminGroupName, boolean isForContent)
			throws java.sql.SQLException {
		StringBuffer buf = new StringBuffer();
		try {
			buf.append("{treeData:[ ");

			recGetUserTreeItems(buf, contextPath, strScript, creatorId, isForContent, adminGroupName);

			buf.append("]}");

		} catch (java.sql.SQLException e) {
	        logger.error(e);
		}
        return buf.toString();
	}

	@Override
	public String getContentUserTreeItems(String strScript,
			String creatorId, String adminGroupName, boolean isForContent)
			throws java.sql.SQLException {
		StringBuffer buf = new StringBuffer();
		try {
			buf.append("{treeData:[ ");

			recGetContentUserTreeItems(buf, strScript, creatorId, isForContent, adminGroupName);

			buf.append("]}");
		} catch (java.sql.SQLException e) {
			logger.error(e);
		}
        return buf.toString();
	}

	/**
	 * Recursively writes one group item and its descendants. startChild and endChild mark the
	 * first and last sibling, and bNoChild tells whether the parent is named "default". Under a
	 * normal parent P with children A and B, the output has the shape "{P, children:[ {A} , {B} ]
	 * }".
	 */
	private String addChildGroupJson(String suffix, Group group,
			String user_id, boolean startChild, boolean endChild, boolean isForContent, String loginId, boolean bNoChild)
	{
		StringBuffer buf = new StringBuffer();
		// Under a "default" parent, the first child closes the parent's brace first, so the
		// children become siblings of "default" rather than nested in it.
		if(startChild&&bNoChild) {
			buf.append("}");
			buf.append(", ");
		}
		else if(startChild) {
			buf.append(", ");
			buf.append("children:[");
		}
		else {
			buf.append(", ");
		}
		buf.append(" {");
		buf.append(getTreeItemJson(suffix+group.getGroup_id(), suffix+group.getGroup_id(), "lmenu_leaf_node_style", group.getGroup_name(), loginId));
		try {
			List<Group> childGroupList = null;

			boolean chkNoChild = false;
			// Computed from this group's own name and passed to its children as their bNoChild.
			chkNoChild = group.getGroup_name().equals("default");

			if(isForContent)
				childGroupList = cInfo.getChildGroupList(group.getGroup_id(), false,user_id);
			else
				childGroupList = pInfo.getChildGroupList(group.getGroup_id(), false,user_id);

			if(childGroupList != null && childGroupList.size() > 0)
			{
				boolean startIndex = true;
				boolean endIndex = false;
				int i = 1;
				for(Group childGroup:childGroupList)
				{
					if(i == childGroupList.size())	endIndex = true;

					// startIndex is true only for the first child and endIndex only for the last,
					// which controls where the children list opens and closes.
					buf.append(addChildGroupJson(suffix, childGroup, user_id, startIndex, endIndex, isForContent, loginId, chkNoChild));

					startIndex = false;
					i++;
				}
			}
		} catch (SQLException e) {
			logger.error("",e);
		}

		// The last child under a "default" parent leaves its brace open, and the parent's own
		// closing "} " closes it. For example, "default" with one child X gives " {default}, {X}
		// ".
		if(bNoChild&&endChild) {
			buf.append("");
		}
		else
			buf.append("} ");

		if(endChild&&!bNoChild)
			buf.append("] ");

		return buf.toString();
	}

	/**
	 * When the creator's root group id is 0, writes an admin organization item "o_0" holding the
	 * users of root group 0, then one item per organization with its approved users as children.
	 * For any other root id, only that organization's users are written, with no organization item
	 * around them.
	 */
	private void recGetUserTreeItems(StringBuffer buf, String contextPath,
			String strScript, String creatorId, boolean isForContent, String adminGroupName) throws java.sql.SQLException
	{
		UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();
		UserInfo userDao = UserInfoImpl.getInstance();
		User user = userDao.getUserByUserId(creatorId);

		int oCnt = 0;
		int uCnt = 0;

		// The "o_"/"u_" prefixes are used for content and "op_"/"up_" for playlists, so the ids
		// from the two trees differ.
		String organSuffix = "o_";
		String userSuffix = "u_";

		if(!isForContent) {
			organSuffix = "op_";
			userSuffix = "up_";
		}

		try{
			List groupList;
			if(user.getRoot_group_id()==0){
				// uCnt counts users within one organization: the first user opens ", children:["
				// and the count then decides between "]}" and "}" to close the organization.
				uCnt = 0;

				if(oCnt > 0)
					buf.append(", ");

				if(strScript.equals("TREE")){
					buf.append("{type:\"TEXT\", editable:false,  rtnGroupId:\"" +organSuffix+0+ "\", label:\"<span id='"+organSuffix+0+"' class='lmenu_leaf_node_organ_style'>"+toLabelText(adminGroupName)+"</span>\"");
				}else if(strScript.equals("ADD_POPUP_TREE")){
					buf.append("{type:\"TEXT\", editable:false,  rtnGroupId:\"" +organSuffix+0 + "\", label:\"<span id='"+organSuffix+0+"' class='lmenu_leaf_node_organ_style'>"+toLabelText(adminGroupName)+"</span>\"");
				}

				List userList = userDao.getAllApprovalUserByRootGroupId(0L, false);
				if(userList != null && userList.size() > 0)
				{
					for(int j = 0; j < userList.size(); j++)
					{
						Map userMap  = (Map)userList.get(j);
						String user_id = (String)userMap.get("USER_ID");

						if(uCnt == 0)
							buf.append(", children:[");

						if(uCnt > 0)
							buf.append(", ");

						if(strScript.equals("TREE")){
							buf.append(" {type:\"TEXT\", editable:false, ")
								.append(" rtnGroupId:\"").append(escapeJsString(user_id)+"\", label:\"<span id='"+userSuffix+toLabelText(user_id)+"' class='lmenu_leaf_node_style'>").append(toLabelText(user_id)+"</span>\"} ");
						}else if(strScript.equals("ADD_POPUP_TREE")){
							buf.append(" {type:\"TEXT\", editable:false, ")
								.append(" rtnGroupId:\"").append(escapeJsString(user_id)+"\", label:\"<span id='"+userSuffix+toLabelText(user_id)+"' class='popup_tree_unsel_node_style'>").append(toLabelText(user_id)+"</span>\"} ");
						}
						uCnt++;
					}
				}

				if(uCnt > 0)
					buf.append("]}");
				else
					buf.append("}");

				// oCnt counts organizations already written, so each organization after the first
				// is preceded by a comma.
				oCnt++;

				groupList = userGroupDao.getAllOrganizationGroup();
			}
			else{
				// For a user whose root group is not 0, a one-entry list is built from that user's
				// root group id and organization name, in the same map shape the DAO returns.
				groupList = new ArrayList<HashMap<String,Object>>();
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("GROUP_ID", user.getRoot_group_id());
				map.put("GROUP_NAME", user.getOrganization());
				groupList.add(map);
			}

			// The root id test is repeated here to decide whether the organization loop or the
			// single-organization branch runs.
			if(groupList != null && groupList.size() > 0 && user.getRoot_group_id()==0)
			{
				for(int i  = 0; i < groupList.size(); i++)
				{
					uCnt = 0;

					if(oCnt > 0)
						buf.append(", ");

					Map map = (Map)groupList.get(i);
					Long group_id = (Long)map.get("GROUP_ID");
					String group_name = (String)map.get("GROUP_NAME");

					if(strScript.equals("TREE")){
						buf.append("{type:\"TEXT\", editable:false,  rtnGroupId:\"" +organSuffix+group_id+ "\", label:\"<span id='"+organSuffix+group_id+"' class='lmenu_leaf_node_organ_style'>"+toLabelText(group_name)+"</span>\"");
					}else if(strScript.equals("ADD_POPUP_TREE")){
						buf.append("{type:\"TEXT\", editable:false,  rtnGroupId:\"" +organSuffix+group_id+ "\", label:\"<span id='"+organSuffix+group_id+"' class='lmenu_leaf_node_organ_style'>"+toLabelText(group_name)+"</span>\"");
					}

					List userList = userDao.getAllApprovalUserByRootGroupId(group_id, false);
					if(userList != null && userList.size() > 0)
					{
						for(int j = 0; j < userList.size(); j++)
						{
							Map userMap  = (Map)userList.get(j);
							String user_id = (String)userMap.get("USER_ID");

							if(uCnt == 0)
								buf.append(", children:[");

							if(uCnt > 0)
								buf.append(", ");

							if(strScript.equals("TREE")){
								buf.append(" {type:\"TEXT\", editable:false, ")
									.append(" rtnGroupId:\"").append(escapeJsString(user_id)+"\", label:\"<span id='"+userSuffix+toLabelText(user_id)+"' class='lmenu_leaf_node_style'>").append(toLabelText(user_id)+"</span>\"} ");
							}else if(strScript.equals("ADD_POPUP_TREE")){
								buf.append(" {type:\"TEXT\", editable:false, ")
									.append(" rtnGroupId:\"").append(escapeJsString(user_id)+"\", label:\"<span id='"+userSuffix+toLabelText(user_id)+"' class='popup_tree_unsel_node_style'>").append(toLabelText(user_id)+"</span>\"} ");
							}
							uCnt++;
						}
					}

					if(uCnt > 0)
						buf.append("]}");
					else
						buf.append("}");

					oCnt++;
				}
			}
			else if(groupList != null && groupList.size() > 0)
			{
				uCnt = 0;

				Map map = (Map)groupList.get(0);
				Long group_id = (Long)map.get("GROUP_ID");

				List userList = userDao.getAllApprovalUserByRootGroupId(group_id, false);
				if(userList != null && userList.size() > 0)
				{
					for(int j = 0; j < userList.size(); j++)
					{
						Map userMap  = (Map)userList.get(j);
						String user_id = (String)userMap.get("USER_ID");

						if(uCnt > 0)
							buf.append(", ");

						if(strScript.equals("TREE")){
							buf.append(" {type:\"TEXT\", editable:false, ")
								.append(" rtnGroupId:\"").append(escapeJsString(user_id)+"\", label:\"<span id='"+userSuffix+toLabelText(user_id)+"' class='lmenu_leaf_node_style'>").append(toLabelText(user_id)+"</span>\"} ");
						}else if(strScript.equals("ADD_POPUP_TREE")){
							buf.append(" {type:\"TEXT\", editable:false, ")
								.append(" rtnGroupId:\"").append(escapeJsString(user_id)+"\", label:\"<span id='"+userSuffix+toLabelText(user_id)+"' class='popup_tree_unsel_node_style'>").append(toLabelText(user_id)+"</span>\"} ");
						}
						uCnt++;
					}
				}
			}
		}catch(Exception e){
			logger.error(e);
		}
	}

	/**
	 * Writes the top-level groups of one user, those under parent id -1, with their subtrees. The
	 * first group opens ", children:[" and the last closes it. The result is appended inside the
	 * user's item braces.
	 */
	private String getChildGroupJson(String suffix, String user_id, boolean isForContent, String loginId)
	{
		StringBuffer result = new StringBuffer();

		boolean startChild = true;
		boolean endChild = false;
		int group_i = 0;

		try {
			List<Group> childGroupList = null;

			if(isForContent)
				childGroupList = cInfo.getChildGroupList(new Long(-1), false, user_id);
			else
				childGroupList = pInfo.getChildGroupList(new Long(-1), false, user_id);


			if(childGroupList != null && childGroupList.size() > 0)
			{
				group_i = 1;
				for(Group childGroup:childGroupList)
				{
					if(childGroupList.size() == group_i)	endChild = true;

					result.append(addChildGroupJson(suffix, childGroup, user_id, startChild, endChild, isForContent, loginId, false));

					startChild = false;
					group_i++;
				}
			}
		} catch (SQLException e) {
			logger.error("",e);
		}
		return result.toString();
	}

	private String getButtonHTML(String text)
	{
		StringBuffer button = new StringBuffer("");
		button.append("<table class='button_table_frame_20' cellspacing='0' cellpadding='0' name='edit'>");
		button.append("<tr name='edit'>");
		button.append("<td nowrap='nowrap' class='uniform_but20_01' name='edit'></td>");
		button.append("<td nowrap='nowrap' class='uniform_but20_02' name='edit'><nobr><span class='btn2_style' name='edit'>");
		button.append(text);
		button.append("</span></nobr></td>");
		button.append("<td nowrap='nowrap' class='uniform_but20_03' name='edit'></td>");
		button.append("</tr>");
		button.append("</table>");

		return button.toString();
	}

	/**
	 * Builds the body of one item without its braces: a JS-escaped rtnGroupId and text, and a
	 * label holding a span whose id and text are escaped by toLabelText.
	 */
	private String getTreeItemJson(String rtnGroupId, String spanId, String spanClass, String spanText, String loginId)
	{
		StringBuffer result = new StringBuffer("");

		result.append("type:\"TEXT\", editable:false,  ");
		result.append("rtnGroupId:\"" + escapeJsString(rtnGroupId) + "\", ");
		result.append("text:\"" + escapeJsString(spanText) + "\", ");
		result.append("label:\"<span id='" + toLabelText(spanId) + "' class='" + spanClass + "'>");
		result.append(toLabelText(spanText));
		result.append("</span>");

		// User items, whose span ids start with "u_" or "up_", get ascending and descending
		// anchors after the span.
		if(spanId.startsWith("u_")) {
			result.append("<a" + " name='asc'>▲</a>");
			result.append("<a" + " name='desc'>▼</a>");
		}
		else if(spanId.startsWith("up_")) {
			result.append("<a" + " name='asc'>▲</a>");
			result.append("<a" + " name='desc'>▼</a>");
		}

		result.append("\"");

		return result.toString();
	}

	/**
	 * Used for every span id and span text placed inside a quoted label, so names cannot close the
	 * string or the tag.
	 */
	private static String toLabelText(String value)
	{
		// HTML is escaped first and then JS escaping is applied to the result, because the label
		// is HTML inside a JS string literal. For example, a'b becomes a&#39;b.
		return escapeJsString(escapeHtml(value));
	}

	/**
	 * Replaces the five characters &, <, >, " and ' with entities and copies every other character
	 * as is. String.valueOf turns a null argument into the text "null".
	 */
	private static String escapeHtml(String value)
	{
		String text = String.valueOf(value);
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String escapeJsString(String value)
	{
		String text = String.valueOf(value);
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\\' || c == '"' || c == '\'') {
				sb.append('\\').append(c);
			} else if (c < 0x20 || c == '<' || c == '>' || c == 0x2028 || c == 0x2029) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Follows recGetUserTreeItems, but builds each item with getTreeItemJson and adds each user's
	 * group subtree via getChildGroupJson. Only "TREE" writes item text. For a user whose root
	 * group is not 0, an organization item labelled "ALL" wraps that organization's users.
	 */
	private void recGetContentUserTreeItems(StringBuffer buf,
			String strScript, String creatorId, boolean isForContent, String adminGroupName) throws java.sql.SQLException
	{
		UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();
		UserInfo userDao = UserInfoImpl.getInstance();
		User user = userDao.getUserByUserId(creatorId);

		String ORGAN_NAME_ALL = "ALL";
		int oCnt = 0;

		String organSuffix = "o_";
		String userSuffix = "u_";
		String groupSuffix = "g_";

		if(!isForContent) {
			organSuffix = "op_";
			userSuffix = "up_";
			groupSuffix = "gp_";
		}

		try{
			List groupList;
			// Root group 0 adds the admin organization item first, then every organization from
			// getAllOrganizationGroup.
			if(user.getRoot_group_id()==0){
				if(oCnt > 0)
					buf.append(", ");

				if(strScript.equals("TREE")) {
					buf.append("{");
							buf.append(getTreeItemJson(organSuffix+0, organSuffix+0, "lmenu_leaf_node_organ_style", adminGroupName, creatorId));
				}

				List userList = userDao.getAllApprovalUserByRootGroupId(0L, false);
				if(userList != null && userList.size() > 0)
				{
					for(int j = 0; j < userList.size(); j++)
					{
						Map userMap  = (Map)userList.get(j);
						String user_id = (String)userMap.get("USER_ID");

						// A comma goes before each user: for the first it follows the organization
						// item, and for the rest it separates siblings.
						buf.append(", ");

						if(j == 0)
							buf.append("children:[");

						if(strScript.equals("TREE")){
							buf.append(" {");
								buf.append(getTreeItemJson(user_id, userSuffix+user_id, "lmenu_leaf_node_user_style", user_id, creatorId));
								buf.append(getChildGroupJson(groupSuffix, user_id, isForContent, creatorId));
							buf.append("}");
						}

						// The last user closes the children list, and the organization's brace is
						// closed right after the loop.
						if(j == userList.size() - 1)
							buf.append("] ");
					}
				}

				buf.append("}");

				oCnt++;
				groupList = userGroupDao.getAllOrganizationGroup();
			}
			else{
				groupList = new ArrayList<HashMap<String,Object>>();
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("GROUP_ID", user.getRoot_group_id());
				map.put("GROUP_NAME", user.getOrganization());
				groupList.add(map);
			}

			// Repeats the root id test to choose between the all-organizations loop and the
			// single-organization branch.
			if(groupList != null && groupList.size() > 0 && user.getRoot_group_id()==0)
			{
				for(int i  = 0; i < groupList.size(); i++)
				{

					if(oCnt > 0)
						buf.append(", ");

					Map map = (Map)groupList.get(i);
					Long group_id = (Long)map.get("GROUP_ID");
					String group_name = (String)map.get("GROUP_NAME");

					if(strScript.equals("TREE")) {
						buf.append("{");
							buf.append(getTreeItemJson(organSuffix+group_id, organSuffix+group_id, "lmenu_leaf_node_organ_style", group_name, creatorId));
					}

					List userList = userDao.getAllApprovalUserByRootGroupId(group_id, false);
					if(userList != null && userList.size() > 0)
					{
						for(int j = 0; j < userList.size(); j++)
						{
							Map userMap  = (Map)userList.get(j);
							String user_id = (String)userMap.get("USER_ID");

							buf.append(", ");

							if(j == 0)
								buf.append("children:[");

							if(strScript.equals("TREE")){
								buf.append(" {");

									buf.append(getTreeItemJson(user_id, userSuffix+user_id, "lmenu_leaf_node_user_style", user_id, creatorId));
									buf.append(getChildGroupJson(groupSuffix, user_id, isForContent, creatorId));
								buf.append("} ");
							}

							if(j == userList.size() - 1)
								buf.append("] ");
						}
					}

					// Each organization item is closed after its users, whether or not it had any.
					buf.append("}");

					oCnt++;
				}
			}
			else if(groupList != null && groupList.size() > 0)
			{
				if(oCnt > 0)
					buf.append(", ");

				if(strScript.equals("TREE")) {
					buf.append("{");
							// The organization item uses the user's root group id for its ids and
							// the fixed label "ALL" as its text.
							buf.append(getTreeItemJson(organSuffix+user.getRoot_group_id(), organSuffix+user.getRoot_group_id(), "lmenu_leaf_node_organ_style", "ALL", creatorId));
				}

				Map map = (Map)groupList.get(0);
				Long group_id = (Long)map.get("GROUP_ID");

				List userList = userDao.getAllApprovalUserByRootGroupId(group_id, false);
				if(userList != null && userList.size() > 0)
				{
					for(int j = 0; j < userList.size(); j++)
					{
						// The first user follows the organization item after a comma, and users
						// after the first are joined by the comma below.
						if(j == 0)
							buf.append(", ");

						if(j == 0)
							buf.append("children:[");
						else if(j> 0)
							buf.append(", ");

						Map userMap  = (Map)userList.get(j);
						String user_id = (String)userMap.get("USER_ID");

						if(strScript.equals("TREE")){
							buf.append(" {");

								buf.append(getTreeItemJson(user_id, userSuffix+user_id, "lmenu_leaf_node_user_style", user_id, creatorId));
								buf.append(getChildGroupJson(groupSuffix, user_id, isForContent, creatorId));
							buf.append("} ");
						}

						if(j == userList.size() - 1)
							buf.append("] ");
					}
				}

				// Closes the "ALL" organization item after the optional children list.
				buf.append("} ");

				oCnt++;
			}
		}catch(Exception e){
			logger.error(e);
		}
	}
}
