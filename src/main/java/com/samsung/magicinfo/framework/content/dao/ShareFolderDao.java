/*
 * Manages share folders, their mapping to organization groups and the contents placed in them,
 * through a MyBatis mapper. Methods that change several rows open their own session with
 * auto-commit off, run their steps on it, commit at the end, roll back on any exception and close
 * it in finally, so the steps take effect together or not at all. Those methods report failure as
 * false or -1 instead of throwing. The plain lookups forward to the mapper and let SQLException
 * through.
 */
package com.samsung.magicinfo.framework.content.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.mu.dao.OrganizationGroupDao;
import com.samsung.magicinfo.framework.user.entity.User;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class ShareFolderDao extends SqlSessionBaseDao<ShareFolderDaoMapper> {

	Logger logger = LoggingManagerV2.getLogger(OrganizationGroupDao.class);

	public ShareFolderDao() {
		super();
	}

	public ShareFolderDao(SqlSession session) {
		super(session);
	}

	/**
	 * Returns the new folder id from the sequence, or -1 if any step throws.
	 */
	public long addNewShareFolder(String shareFolderName) {
		long ret = -1;

		SqlSession session = openNewSession(false);

		try {
			long idx = SequenceDB.getNextValue("MI_CMS_INFO_SHARE_FOLDER");
			getMapper().addNewShareFolder(idx, shareFolderName);

			User user = SecurityUtils.getLoginUser();
			// The folder is tied to the user's root group only when a user is logged in and isMu()
			// is true; otherwise no mapping row is written.
			if(user != null && user.isMu()) {
				getMapper(session).mapShareFolderIdOrgGroupId(idx, user.getRoot_group_id());
			}

			session.commit();
			ret = idx;
		} catch(Exception e) {
			logger.error(e);
			session.rollback();
		} finally {
			session.close();
		}
		return ret;
	}

	public String getShareFolderNameByShareFolderId(long shareFodlerId) throws SQLException {
		return getMapper().getShareFolderNameByShareFolderId(shareFodlerId);
	}

	public List<Long> getOrgListByShareFolderId(long shareFolderId) throws SQLException {
		return getMapper().getOrgListByShareFolderId(shareFolderId);
	}

	public List<Long> getOrgListForCurrentMultiOrg(long shareFolderId, String username)throws SQLException
	{
		return getMapper().getOrgListForCurrentMultiOrg(shareFolderId, username);
	}

	public List<Long> getShareFolderIdByOrgGroupId(long org_group_id) throws SQLException{
		return getMapper().getShareFolderIdByOrgGroupId(org_group_id);
	}

	public boolean renameShareFolderName(long shareFolderId, String newShareFolderName)
	{
		SqlSession session = openNewSession(false);

		try {

			getMapper(session).updateShareFolderNameByShareFolderId(shareFolderId, newShareFolderName);
			session.commit();
		} catch(Exception e) {
			logger.error(e);
			session.rollback();
			return false;
		} finally {
			session.close();
		}
		return true;
	}

	public boolean editShareFolder(List<String> list) {

		SqlSession session = openNewSession(false);
		// The first element is the folder id and is removed from the caller's list, leaving only
		// org group ids; for example ["7","3","5"] maps folder 7 to groups 3 and 5 and leaves the
		// list as ["3","5"].
		String shareFolderID = list.get(0);
		list.remove(0);

		try {
			// Share Folder와 org group id 관계 reset.
			getMapper(session).resetMapShareFolderIdOrgGroupId(Long.valueOf(shareFolderID));

			// Share Folder와 org group id 관계 설정.
			for (String orgId : list){
				// A non-numeric id makes Long.valueOf throw, which rolls back the reset and any
				// mappings already written.
				getMapper(session).mapShareFolderIdOrgGroupId(Long.valueOf(shareFolderID), Long.valueOf(orgId));
			}

			// 공유되있었지만, 실제 속해있는 그룹에서 빠지게 된 콘텐츠의 공유 상태 원래대로 복귀.
			getMapper(session).removeUnMappedContentsInShareFolder(Long.valueOf(shareFolderID));

			session.commit();

		} catch(Exception e) {
			logger.error(e);
			session.rollback();
			return false;
		} finally {
			session.close();
		}
		return true;
	}

	public boolean deleteShareFolderByShareFolderId(long shareFodlerId) throws SQLException {

		SqlSession session = openNewSession(false);
		try {

			// The folder row, its group mappings and its content entries are removed in one
			// transaction.
			getMapper(session).deleteShareFolderByShareFolderId(shareFodlerId);
			getMapper(session).resetMapShareFolderIdOrgGroupId(shareFodlerId);
			getMapper(session).deleteAllContentsInShareFolderByShareFolderId(shareFodlerId);

			session.commit();

		} catch(Exception e) {
			logger.error(e);
			session.rollback();
			return false;
		} finally {
			session.close();
		}
		return true;
	}

	public boolean shareContent(String contentIds, long shareFolderId) throws SQLException{

		SqlSession session = openNewSession(false);

		try {
			String[] ids = null;
			// An empty string leaves ids null, so the loop is skipped and nothing is changed; a
			// null string throws inside the try and yields false; "a,b" gives two ids.
			if(contentIds.length() > 0)
				ids = contentIds.split(",");

			for(int i=0; ids != null && i<ids.length; i++)
			{
				//ownergroupId는 냅두고 IS_IN_SHARE_FOLDER 값만 Y, SHARE_FOLDER_ID 값추가
				getMapper(session).updatePositionInfoOfContentInShareFolderOrNot(ids[i], "Y");
				// The delete by content id runs before the insert, so sharing a content that
				// already has an entry does not leave the old row beside the new one.
				getMapper(session).deleteContentInShareFolderByContentId(ids[i]);
				getMapper(session).setContenIdInShareFolder(ids[i], shareFolderId);
			}
			session.commit();
		} catch(Exception e) {
			logger.error(e);
			session.rollback();
			return false;
		} finally {
			session.close();
		}
		return true;
	}

	public boolean unshareContent(String contentIds) throws SQLException{

		SqlSession session = openNewSession(false);

		try {
			String[] ids = null;
			if(contentIds.length() > 0)
				ids = contentIds.split(",");

			for(int i=0; ids != null && i<ids.length; i++)
			{
				//내 그룹 콘텐츠 리스트로 복귀하는 것이므로 IS_IN_SHARE_FOLDER를 N으로 바꿔준다.
				getMapper(session).updatePositionInfoOfContentInShareFolderOrNot(ids[i], "N");
				getMapper(session).deleteContentInShareFolderByContentId(ids[i]);
			}
			session.commit();

		} catch(Exception e) {
			logger.error(e);
			session.rollback();
			return false;
		} finally {
			session.close();
		}
		return true;
	}

	public boolean updatePositionInfoOfContentInShareFolderOrNot(String content_id, String is_in_share_folder) throws SQLException {

		SqlSession session = openNewSession(false);

		try {
			// Runs the single flag update in its own committed session and returns false if it
			// throws.
			getMapper(session).updatePositionInfoOfContentInShareFolderOrNot(content_id, is_in_share_folder);
			session.commit();
		} catch(Exception e) {
			logger.error(e);
			session.rollback();
			return false;
		} finally {
			session.close();
		}
		return true;
	}

	public int isExistContentByContentIdAndOrgGroupId(String content_id, long org_group_id) throws SQLException {
		return getMapper().isExistContentByContentIdAndOrgGroupId(content_id, org_group_id);
	}

	public Long getShareFolderIdByContentId(String content_id) throws SQLException {
		return getMapper().getShareFolderIdByContentId(content_id);
	}
}
