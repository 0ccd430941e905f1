/*
 * Serves content-group reads and creation for the logged-in user, with each method guarded by a
 * Spring Security authority check and run in a transaction. The read methods copy framework Group
 * entities field by field onto ContentGroupResource objects and report Success or Fail inside a
 * ResponseBody. createGroup instead reports an HttpStatus in a Map. Group data comes from a
 * ContentInfo instance, while depth, the duplicate-name check and the insert come from
 * LeftMenuGroupTreeDao and the root group id from ContentDao. Each method's catch clause covers a
 * different exception type, so which failures become a Fail status, and which reach the caller,
 * differs by method.
 */
package com.samsung.magicinfo.cms.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.cms.model.ContentGroupResource;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.http.HttpStatus;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ContentGroupService")
@Transactional
public class ContentGroupServiceImpl implements ContentGroupService {

    protected final Log logger = LogFactory.getLog(getClass());

    ContentInfo cInfo = ContentInfoImpl.getInstance();

    /**
     * Source of group lists, single-group lookups and child lists for the read methods.
     */
    ContentInfo contentGroupDao = ContentInfoImpl.getInstance();
    ContentDao cmsDao = new ContentDao();
    /**
     * Used in createGroup to find the root group id for the new group's parent.
     */
    ContentDao contentTreeDao = new ContentDao();
    /**
     * Supplies the parent depth, the duplicate-name check and the insert in createGroup.
     */
    LeftMenuGroupTreeDao treeDao = new LeftMenuGroupTreeDao();

    /**
     * Any one of these six authorities is enough, including the schedule authorities that the
     * other read methods do not accept.
     */
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority', 'Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
    @Override
    public ResponseBody listDefaultGroup() throws Exception {
        ResponseBody responsebody = new ResponseBody();
        try {
            List<ContentGroupResource> lists = new ArrayList<ContentGroupResource>();

            User user = SecurityUtils.getLoginUser();
            String userId = null;
            if (user == null) {
                // Thrown inside the try, so the catch below turns it into a Fail response with the
                // message "no userId" instead of letting it propagate.
                throw new AccessDeniedException("no userId");
            } else {
                userId = user.getUser_id();
            }
            List<Group> tmplists = contentGroupDao.getGroupList(userId);

            // A null list still yields Success with an empty item list.
            if (tmplists != null) {
                for (int i = 0; i < tmplists.size(); i++) {
                    Group group = tmplists.get(i);
                    // Keeps only groups whose parent id is zero or negative, that is, groups at
                    // the top of the tree; for example, parents 0, 5 and 0 yield two resources.
                    if (group.getP_group_id() <= 0) {
                        ContentGroupResource resource = new ContentGroupResource();
                        resource.setCreateDate(group.getCreate_date());
                        resource.setCreatorId(group.getCreator_id());
                        resource.setGroupDepth(group.getGroup_depth());
                        resource.setGroupId(group.getGroup_id());
                        resource.setGroupName(group.getGroup_name());
                        resource.setIndex(group.getIndex());
                        resource.setOrganizationId(group.getOrganization_id());
                        resource.setParentGroupId(group.getP_group_id());
                        lists.add(resource);
                    }
                }
            }
            responsebody.setItems(lists);
            responsebody.setStatus("Success");
        } catch (Exception e) {
            logger.error("", e);
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
        }
        return responsebody;
    }

    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    @Override
    public ResponseBody getGroup(String groupId) throws Exception {
        ResponseBody responsebody = new ResponseBody();
        try {
            ContentGroupResource group = null;

            // A non-numeric or null groupId throws NumberFormatException, which the
            // SQLException-only catch does not handle, so it leaves the method; for example "abc".
            long id = Long.valueOf(groupId).longValue();

            Group tmpGroup = contentGroupDao.getGroupInfo(id);

            if (tmpGroup != null) {
                group = new ContentGroupResource();
                group.setCreateDate(tmpGroup.getCreate_date());
                group.setCreatorId(tmpGroup.getCreator_id());
                group.setGroupDepth(tmpGroup.getGroup_depth());
                group.setGroupId(tmpGroup.getGroup_id());
                group.setGroupName(tmpGroup.getGroup_name());
                group.setIndex(tmpGroup.getIndex());
                group.setOrganizationId(tmpGroup.getOrganization_id());
                group.setParentGroupId(tmpGroup.getP_group_id());

            }

            // When no group exists, items is null but the status is still Success.
            responsebody.setItems(group);
            responsebody.setStatus("Success");
        } catch (SQLException e) {
            logger.error("", e);
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
        }
        return responsebody;
    }

    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    @Override
    public ResponseBody listChildGroup(String groupId) throws Exception {
        ResponseBody responsebody = new ResponseBody();
        try {
            List<ContentGroupResource> lists = new ArrayList<ContentGroupResource>();

            User user = SecurityUtils.getLoginUser();
            String userId = null;
            if (user == null) {
                throw new AccessDeniedException("no userId");
            } else {
                userId = user.getUser_id();
            }
            // The null check comes first so that equals is never called on null; null, "" and "0"
            // skip the lookup and return Success with an empty list.
            if (groupId != null && !groupId.equals("0") && !groupId.equals("")) {
                List<Group> tmp = contentGroupDao.getChildGroupList(Long.valueOf(groupId).longValue(), false, userId);

                if (tmp != null) {
                    for (int i = 0; i < tmp.size(); i++) {
                        Group tmpGroup = tmp.get(i);
                        ContentGroupResource resource = new ContentGroupResource();
                        resource.setCreateDate(tmpGroup.getCreate_date());
                        resource.setCreatorId(tmpGroup.getCreator_id());
                        resource.setGroupDepth(tmpGroup.getGroup_depth());
                        resource.setGroupId(tmpGroup.getGroup_id());
                        resource.setGroupName(tmpGroup.getGroup_name());
                        resource.setIndex(tmpGroup.getIndex());
                        resource.setOrganizationId(tmpGroup.getOrganization_id());
                        resource.setParentGroupId(tmpGroup.getP_group_id());
                        lists.add(resource);
                    }
                }
            }
            responsebody.setItems(lists);
            responsebody.setStatus("Success");
        } catch (Exception e) {
            // This catch covers every exception, so a non-numeric id such as "x1" becomes a Fail
            // response rather than an exception.
            logger.error(e.getMessage(), e);
            responsebody.setStatus("Fail");
            responsebody.setErrorMessage(e.getMessage());
        }
        return responsebody;
    }

    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
    @Override
    public Map createGroup(Group group) throws Exception {

        Map resultMap = new HashMap();
        // Evaluated outside the try, so a null group or null parent id throws NullPointerException
        // straight to the caller.
        String parentGroupId = group.getP_group_id().toString();
        String newName = group.getGroup_name();
        String table = "MI_CMS_INFO_CONTENT_GROUP";
        String menu = "MyContent";
        Long root_group_id = null;

        try {
            User user = SecurityUtils.getLoginUser();
            String userId = null;
            if (user == null) {
                // Only SQLException is caught below, so unlike in the read methods this exception
                // reaches the caller.
                throw new AccessDeniedException("no userId");
            } else {
                userId = user.getUser_id();
            }
            // Depth and root group id are both derived from the parent before the name check, so a
            // parent lookup failure that raises SQLException yields INTERNAL_SERVER_ERROR before
            // any insert.
            long depth = treeDao.get_GroupDepth(parentGroupId, table);
            root_group_id = contentTreeDao.getRoot_GroupId(parentGroupId);
            // Integer.parseInt throws NumberFormatException for a parent id beyond the int range,
            // and that exception is not caught here.
            boolean check = treeDao.checkNodeName(newName, "", Integer.parseInt(parentGroupId), table,
                    "ContentPlaylist", userId);
            if (check) {
                // A name conflict leaves the tree unchanged, and the map then holds only the
                // HttpStatus key.
                resultMap.put("HttpStatus", HttpStatus.CONFLICT);
            } else {
                // Depth is passed as text through string concatenation; the returned id goes into
                // the map under group_id next to CREATED, for example {HttpStatus=CREATED,
                // group_id=42}.
                int group_id = treeDao.setGroupTreeCreate(menu, table, parentGroupId, newName, depth + "",
                        root_group_id, userId);

                resultMap.put("HttpStatus", HttpStatus.CREATED);

                resultMap.put("group_id", group_id);
            }
        } catch (SQLException e) {
            logger.error("", e);
            // On a database error the map carries no group_id, so callers must check HttpStatus
            // before reading it.
            resultMap.put("HttpStatus", HttpStatus.INTERNAL_SERVER_ERROR);
        }
        return resultMap;
    }

}
