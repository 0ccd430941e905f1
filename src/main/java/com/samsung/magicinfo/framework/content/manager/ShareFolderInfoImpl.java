/*
 * Implements the share folder operations by passing each call, with its arguments unchanged, to a
 * ShareFolderDao and returning the DAO's result. The DAO is created in a constructor, either with
 * its default setup or on a caller's SqlSession, and then kept for the life of the instance.
 * Callers get instances only through the two getInstance methods, each of which builds a new one.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.content.dao.ShareFolderDao;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ShareFolderInfoImpl implements ShareFolderInfo {
    /**
     * Fixed after construction and shared by every method of this instance.
     */
    private ShareFolderDao dao = null;

    private ShareFolderInfoImpl() {
        dao = new ShareFolderDao();
    }

    private ShareFolderInfoImpl(SqlSession session) {
        dao = new ShareFolderDao(session);
    }

    public static ShareFolderInfoImpl getInstance() {
        return new ShareFolderInfoImpl();
    }

    /**
     * Lets the share folder queries join work already running in the caller's SqlSession.
     */
    public static ShareFolderInfoImpl getInstance(SqlSession session) {
        return new ShareFolderInfoImpl(session);
    }

    public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception {
        return null;
    }

	@Override
	public long addNewShareFolder(String shareFolderName) throws SQLException {
		return dao.addNewShareFolder(shareFolderName);
	}

	@Override
	public String getShareFolderNameByShareFolderId(long shareFodlerId) throws SQLException {
		return dao.getShareFolderNameByShareFolderId(shareFodlerId);
	}

	@Override
	public List<Long> getOrgListByShareFolderId(long shareFodlerId) throws SQLException {
		return dao.getOrgListByShareFolderId(shareFodlerId);
	}
	
	@Override
    public List<Long> getOrgListForCurrentMultiOrg(long shareFolderId, String username) throws SQLException {
        return dao.getOrgListForCurrentMultiOrg(shareFolderId, username);
    }
	
	public List<Long> getShareFolderIdByOrgGroupId(long org_group_id) throws SQLException {
		return dao.getShareFolderIdByOrgGroupId(org_group_id);
	}

	/**
	 * The first argument picks the folder by id and the second is its new name.
	 */
	public boolean renameShareFolderName(long shareFolderId, String newShareFolderName) throws SQLException {
		return dao.renameShareFolderName(shareFolderId, newShareFolderName);
	}

	/**
	 * The list goes to the DAO as is; how its strings are read is up to ShareFolderDao.
	 */
	public boolean editShareFolder(List<String> list) throws SQLException {
		return dao.editShareFolder(list);
	}

	@Override
	public boolean deleteShareFolderByShareFolderId(long shareFolderId) throws SQLException {
		return dao.deleteShareFolderByShareFolderId(shareFolderId);
	}

	/**
	 * The content ids stay in one string and are given to the DAO together with the target folder
	 * id.
	 */
	@Override
	public boolean shareContent(String contentIdList, long shareFolderId) throws SQLException {
		return dao.shareContent(contentIdList, shareFolderId);
	}

	@Override
	public boolean unshareContent(String contentIdList) throws SQLException {
		return dao.unshareContent(contentIdList);
	}

	@Override
	public boolean updatePositionInfoOfContentInShareFolderOrNot(String content_id, String is_in_share_folder) throws SQLException {
		return dao.updatePositionInfoOfContentInShareFolderOrNot(content_id, is_in_share_folder);
	}

	@Override
	public int isExistContentByContentIdAndOrgGroupId(String content_id, long org_group_id) throws SQLException {
		return dao.isExistContentByContentIdAndOrgGroupId(content_id, org_group_id);
	}

	@Override
	public Long getShareFolderIdByContentId(String content_id) throws SQLException {
		return dao.getShareFolderIdByContentId(content_id);
	}


}
