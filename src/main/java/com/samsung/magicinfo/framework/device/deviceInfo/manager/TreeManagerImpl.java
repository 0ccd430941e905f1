/*
 * Builds text descriptions of the device-group hierarchy for client-side tree widgets by walking
 * it recursively through DeviceGroupInfo. The two tree methods open a "{treeData:[ " wrapper and
 * hand one shared buffer to a private recursive helper. That helper appends a node for each
 * visited group, nests its children and then closes the node, and the wrapper is closed
 * afterwards. A second walk writes flat group paths and device lists separated by "↓", "↑" and
 * "↔". Path helpers climb parent links and then reverse the collected names. The recursive helpers
 * log and swallow exceptions, so callers get whatever text was built before a failure.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGroupDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.role.dao.RoleDao;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.Logger;

/**
 * Keeps no state besides its logger, so the instances returned by getInstance are interchangeable.
 */
public class TreeManagerImpl implements TreeManager {
    Logger logger = LoggingManagerV2.getLogger(TreeManagerImpl.class);

    private TreeManagerImpl() {

    }

    /**
     * Creates a new object on every call. Since no per-call data lives in fields, separate
     * instances behave the same.
     */
    public static TreeManager getInstance() {
        return new TreeManagerImpl();
    }

    /**
     * Forwards the organization string to DeviceGroupInfo and returns the group id it resolves,
     * unchanged. Any exception reaches the caller.
     */
    @Override
    public int getDeviceGroupForUser(String strOrg) throws Exception {

        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        int groupId = groupDao.getDeviceGroupForUser(strOrg);

        return groupId;
    }

    /**
     * This and the next two methods pass the id to the matching DeviceGroupInfo root query and
     * return its string as is. Unlike the tree builders, they do not catch exceptions.
     */
    @Override
    public String getMessageGroupRoot(int groupId) throws Exception {

        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        String rootGroup = groupDao.getMessageGroupRoot(groupId);

        return rootGroup;
    }

    @Override
    public String getProgramGroupRoot(int groupId) throws Exception {

        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        String rootGroup = groupDao.getProgramGroupRoot(groupId);

        return rootGroup;
    }

    @Override
    public String getDeviceGroupRoot(int groupId) throws Exception {

        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        String rootGroup = groupDao.getDeviceGroupRoot(groupId);

        return rootGroup;
    }

    @Override
    public String getDeviceTreeForUser(String contextPath, int pGroupId, String strScript, int userRootGroup) throws SQLException {

        // One buffer is threaded through the whole recursion, so each node's text lands in
        // depth-first order.
        StringBuffer buf = new StringBuffer();

        try {
            buf.append("{treeData:[ ");
            // The recursive helper catches its own exceptions, so a failure deep in the tree
            // usually drops only part of the nodes while the wrapper brackets are still written.
            recGetDeviceTreeForUser(buf, contextPath, pGroupId, strScript, userRootGroup);
            buf.append("]}");
        }
        catch (Exception e) {
            logger.error(e);
        }

        return buf.toString();

    }

    /**
     * Appends the node for pGroupId and then, recursively, its subtree. The userRootGroup itself
     * is never written: its children become top-level entries of the treeData array. A group with
     * children opens a "children:[ " list that is closed after the recursion. A group without
     * children is written as an already-closed object.
     */
    private void recGetDeviceTreeForUser(StringBuffer buf, String contextPath, int pGroupId, String strScript, int userRootGroup)
            throws SQLException {

        // Holds only this call's node header, so the header reaches buf in one append before any
        // child text.
        java.lang.StringBuffer strBuffer = new StringBuffer();
        String strBeMappedWith = "yes";
        List<DeviceGroup> rtnObj = new ArrayList<DeviceGroup>();
        DeviceGroup subObj = null;
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        String dpath = "";

        int rtnGroupId = -1;
        int rtnPGroupId = -1;
        String rtnGroupName = "";

        try {

            rtnObj = groupDao.getChildGroupList(pGroupId, false);
            // A null or empty child list sends the group to the leaf branch below.
            if (rtnObj != null && rtnObj.size() > 0) {

                // The root is skipped without a lookup. For other ids, a group that cannot be
                // loaded (null) writes no header, but its children are still walked.
                if (pGroupId != userRootGroup) {
                    subObj = groupDao.getGroup(pGroupId);
                }

                if (pGroupId != userRootGroup && subObj != null) {

                    rtnGroupId = subObj.getGroup_id().intValue();
                    rtnPGroupId = subObj.getP_group_id().intValue();
                    rtnGroupName = escapeMarkup(subObj.getGroup_name());

                    // The full " >"-separated path is escaped for a script string, because it
                    // becomes a quoted selectCategory argument inside an onclick attribute.
                    dpath = escapeScriptArgument(getCategoryPath(pGroupId));

                    strBeMappedWith = "yes";
                    // Only a top-level group, with parent 0 at depth 1, is passed to
                    // selectCategory with "no". Every other group gets "yes".
                    if (0 == subObj.getP_group_id() && 1 == subObj.getGroup_depth()) {
                        strBeMappedWith = "no";
                    }

                    // In POPUP_TREE mode the node is a clickable anchor. In TREE mode it is a span
                    // whose class is the organ style when the parent id is 0 and the leaf style
                    // otherwise.
                    if (strScript != null && strScript.equals("POPUP_TREE")) {
                        strBuffer.append(" {type:\"HTML\",").append(" html:\"<a onclick=\\\"selectCategory('").append(rtnGroupId + "','" + dpath + "','" + strBeMappedWith + "')\\\" >")
                                .append(rtnGroupName + "</a>\", children:[ ");
                    }
                    else if (strScript != null && strScript.equals("TREE")) {
                        if (rtnPGroupId != 0) {
                            strBuffer.append(" {type:\"TEXT\", editable:false, ").append(" rtnGroupId:\"").append(rtnGroupId + "\", label:\"<span id='" + rtnGroupId + "' class='lmenu_leaf_node_style'>")
                                    .append(rtnGroupName + "</span>\", children:[ ");
                        }
                        else {
                            strBuffer.append(" {type:\"TEXT\", editable:false, ").append(" rtnGroupId:\"").append(rtnGroupId + "\", label:\"<span id='" + rtnGroupId + "' class='lmenu_leaf_node_organ_style'>")
                                    .append(rtnGroupName + "</span>\", children:[ ");
                        }
                    }

                    buf.append(strBuffer.toString());
                }

                // A comma goes before every child after the first. Each child call then appends
                // its own node or whole subtree at that point.
                for (int i = 0; i < rtnObj.size(); i++) {
                    if (i > 0) {
                        buf.append(",");
                    }

                    DeviceGroup deviceGroup = rtnObj.get(i);
                    recGetDeviceTreeForUser(buf, contextPath, deviceGroup.getGroup_id().intValue(), strScript, userRootGroup);
                }

                // Uses the same condition that wrote the header, closing its children list and
                // object after all descendants have been appended.
                if (pGroupId != userRootGroup && subObj != null) {
                    buf.append("]} ");
                }

            }
            else {

                // Leaf groups repeat the header logic, but each object is closed immediately with
                // no children list.
                if (pGroupId != userRootGroup) {
                    subObj = groupDao.getGroup(pGroupId);
                }

                if (pGroupId != userRootGroup && subObj != null) {

                    rtnGroupId = subObj.getGroup_id().intValue();
                    rtnPGroupId = subObj.getP_group_id().intValue();
                    rtnGroupName = escapeMarkup(subObj.getGroup_name());

                    dpath = escapeScriptArgument(getCategoryPath(pGroupId));

                    strBeMappedWith = "yes";
                    if (0 == subObj.getP_group_id() && 1 == subObj.getGroup_depth()) {
                        strBeMappedWith = "no";
                    }

                    if (strScript != null && strScript.equals("POPUP_TREE")) {
                        strBuffer.append(" {type:\"HTML\",").append(" html:\"<a onclick=\\\"selectCategory('").append(rtnGroupId + "','" + dpath + "','" + strBeMappedWith + "')\\\" >").append(rtnGroupName + "</a>\"}");
                    }
                    else if (strScript != null && strScript.equals("TREE")) {
                        if (rtnPGroupId != 0) {
                            strBuffer.append(" {type:\"TEXT\", editable:false, ").append(" rtnGroupId:\"").append(rtnGroupId + "\", label:\"<span id='" + rtnGroupId + "' class='lmenu_leaf_node_style'>").append(rtnGroupName + "</span>\"}");
                        }
                        else {
                            strBuffer.append(" {type:\"TEXT\", editable:false, ").append(" rtnGroupId:\"").append(rtnGroupId + "\", label:\"<span id='" + rtnGroupId + "' class='lmenu_leaf_node_organ_style'>").append(rtnGroupName + "</span>\"}");
                        }
                    }

                    buf.append(strBuffer.toString());
                }
            }
        }
        catch (Exception e) {
            logger.error(e);
        }

    }

    /**
     * Same wrapper as getDeviceTreeForUser. Here group 0 is the hidden root, children can be
     * filtered by groupType, and nodes are shown or hidden by the user's permissions.
     */
    @Override
    public String getDeviceTreeItems(String contextPath, int pGroupId, String strScript, String groupType, String userId) throws SQLException {
        StringBuffer buf = new StringBuffer();

        try {
            buf.append("{treeData:[ ");
            recGetDeviceTreeItems(buf, contextPath, pGroupId, strScript, groupType, userId);
            buf.append("]}");
        }
        catch (Exception e) {
            logger.error(e);
        }

        return buf.toString();

    }

    /**
     * Writes one group and its subtree, deciding visibility per group from the user's role, the
     * organization's permission setting and DeviceGroupDao checks.
     */
    private void recGetDeviceTreeItems(StringBuffer buf, String contextPath, int pGroupId, String strScript, String groupType, String userId) throws SQLException {
        RoleDao roleDao = new RoleDao();
        // The role id and the organization flag depend only on userId, yet every recursive call
        // looks them up again.
        Long roleId = roleDao.getRoleIdMapRoleUserByUserId(userId);

        java.lang.StringBuffer strBuffer = new StringBuffer();
        List<DeviceGroup> rtnObj = new ArrayList<DeviceGroup>();
        DeviceGroup subObj = null;
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        DeviceGroupDao deviceGroupDao = new DeviceGroupDao();

        ServerSetupInfo serverDao = ServerSetupInfoImpl.getInstance();
        UserInfo userDao = UserInfoImpl.getInstance();
        String orgName = userDao.getOrganNameByUserId(userId);

        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        // The user's organization name is resolved to its group id, and that organization's flag
        // decides whether per-group checks apply at all.
        long orgId = userGroupInfo.getOrgGroupIdByName(orgName);
        boolean activePermissions = serverDao.checkPermissionsDeviceByOrgId(orgId);

        boolean checkChildPermissions = false;
        boolean checkExist = false;

        int rtnGroupId = -1;
        int rtnPGroupId = -1;
        String rtnGroupName = "";

        try {

            // A non-empty groupType limits the children to that type. A null or empty value lists
            // all children.
            if( groupType!= null && !groupType.equals("") )
            {
                rtnObj = groupDao.getChildGroupListByGroupType(pGroupId, false, groupType);
            }else
            {
                rtnObj = groupDao.getChildGroupList(pGroupId, false);
            }

            if (rtnObj != null && rtnObj.size() > 0) {

                // Group 0 is treated as the invisible root, so there is no lookup and no node for
                // it.
                if (pGroupId != 0) {
                    subObj = groupDao.getGroup(pGroupId);
                }

                if (pGroupId != 0 && subObj != null) {

                    rtnGroupId = subObj.getGroup_id().intValue();
                    rtnPGroupId = subObj.getP_group_id().intValue();
                    rtnGroupName = escapeMarkup(subObj.getGroup_name());

                    checkChildPermissions = deviceGroupDao.checkChildPermissions(rtnGroupId, userId);
                    checkExist = deviceGroupDao.checkExistGroupId(rtnGroupId, userId);

                    // Per-group checks apply only when the role id is neither 1 nor 2 and the
                    // organization has permissions active. Even then, a top-level group (parent 0)
                    // is always shown. In every other case both flags are forced true, so the
                    // group is shown with a children list. Example: role 3, permissions active, a
                    // group under parent 7 for which checkExist is false produces no node.
                    if (roleId.longValue() != 1L && roleId.longValue() != 2L && activePermissions == true) {
                        if (rtnPGroupId == 0) {
                            checkExist = true;
                        }
                    }
                    else {
                        checkExist = true;
                        checkChildPermissions = true;
                    }

                    // With checkExist false no header is written, yet the loop below still visits
                    // the children. Permitted descendants therefore land directly in the enclosing
                    // list.
                    if (checkExist) {

                        if (strScript != null && strScript.equals("POPUP_TREE")) {
                            // Non-top groups also carry a labelStyle from getGroupLabelStyle.
                            // Without child permission the object is closed at once, so its
                            // descendants' text follows it instead of being nested inside it.
                            if (rtnPGroupId != 0) {

                                if (checkChildPermissions) {
                                    String groupLabelStyle = getGroupLabelStyle(subObj);
                                    strBuffer.append(" {type:\"TEXT\", editable:false, ").append(" rtnGroupId:\"")
                                            .append(rtnGroupId + "\", label:\"<span id='" + rtnGroupId + "' class='lmenu_leaf_node_style'>")
                                            .append(rtnGroupName + "</span>\", labelStyle:\"" + groupLabelStyle + "\", children:[ ");
                                }
                                else {
                                    strBuffer.append(" {type:\"TEXT\", editable:false, ").append(" rtnGroupId:\"")
                                            .append(rtnGroupId + "\", label:\"<span id='" + rtnGroupId + "' class='lmenu_leaf_node_style'>")
                                            .append(rtnGroupName + "</span>\"}");
                                }
                            }
                            else {
                                //유저가 admin or super or activePermissions가 false이거나, 노드 하위 부서에 권한이 있는 경우
                                if (checkChildPermissions) {
                                    strBuffer.append(" {type:\"TEXT\", editable:false, ").append(" rtnGroupId:\"")
                                            .append(rtnGroupId + "\", label:\"<span id='" + rtnGroupId + "' class='lmenu_leaf_node_organ_style'>")
                                            .append(rtnGroupName + "</span>\", children:[ ");
                                }
                                else {
                                    strBuffer.append(" {type:\"TEXT\", editable:false, ").append(" rtnGroupId:\"")
                                            .append(rtnGroupId + "\", label:\"<span id='" + rtnGroupId + "' class='lmenu_leaf_node_organ_style'>")
                                            .append(rtnGroupName + "</span>\"}");
                                }
                            }
                        }
                        else if (strScript != null && strScript.equals("TREE")) {
                            // TREE mode writes a plain label without a span and, once the group is
                            // visible, always opens a children list.
                            strBuffer.append(" {type:\"TEXT\", editable:false, ").append(" rtnGroupId:\"").append(rtnGroupId + "\", label:\"")
                                    .append(rtnGroupName + "\", children:[ ");
                        }

                        buf.append(strBuffer.toString());
                    }

                }
                // The children are walked whether or not this group's header was written.
                for (int i = 0; i < rtnObj.size(); i++) {
                    if (i > 0) {
                        buf.append(",");
                    }

                    DeviceGroup deviceGroup = rtnObj.get(i);
                    recGetDeviceTreeItems(buf, contextPath, deviceGroup.getGroup_id().intValue(), strScript, groupType,userId);
                }

                // The closing "]} " is written when a children list was opened above: in
                // POPUP_TREE mode when both flags hold, and in TREE mode whenever the group was written.
                if(checkExist && (checkChildPermissions || (strScript != null && strScript.equals("TREE"))))
                {
                    if (pGroupId != 0 && subObj != null) {
                        buf.append("]} ");
                    }
                }

            }
            else {

                // Leaves apply the same visibility rule, but only checkExist affects the output.
                // In POPUP_TREE mode non-top leaves get a labelStyle, and every leaf object is
                // closed immediately.
                if (pGroupId != 0) {
                    subObj = groupDao.getGroup(pGroupId);
                }

                if (pGroupId != 0 && subObj != null) {

                    rtnGroupId = subObj.getGroup_id().intValue();
                    rtnPGroupId = subObj.getP_group_id().intValue();
                    rtnGroupName = escapeMarkup(subObj.getGroup_name());

                    checkExist = deviceGroupDao.checkExistGroupId(rtnGroupId, userId);

                    if (roleId.longValue() != 1L && roleId.longValue() != 2L && activePermissions == true) {
                        if (rtnPGroupId == 0) {
                            checkExist = true;
                        }
                    }
                    else {
                        checkExist = true;
                        checkChildPermissions = true;
                    }

                    if (checkExist) {

                        if (strScript != null && strScript.equals("POPUP_TREE")) {
                            if (rtnPGroupId != 0) {
                                String groupLabelStyle = getGroupLabelStyle(subObj);
                                strBuffer.append(" {type:\"TEXT\", editable:false, ").append(" rtnGroupId:\"")
                                        .append(rtnGroupId + "\", label:\"<span id='" + rtnGroupId + "' class='lmenu_leaf_node_style'>")
                                        .append(rtnGroupName + "</span>\", labelStyle:\"" + groupLabelStyle + "\"}");
                            }
                            else {
                                strBuffer.append(" {type:\"TEXT\", editable:false, ").append(" rtnGroupId:\"")
                                        .append(rtnGroupId + "\", label:\"<span id='" + rtnGroupId + "' class='lmenu_leaf_node_organ_style'>")
                                        .append(rtnGroupName + "</span>\"}");
                            }
                        }
                        else if (strScript != null && strScript.equals("TREE")) {
                            strBuffer.append(" {type:\"TEXT\", editable:false, ").append(" rtnGroupId:\"").append(rtnGroupId + "\", label:\"")
                                    .append(rtnGroupName + "\"}");
                        }

                        buf.append(strBuffer.toString());
                    }
                }
            }
        }
        catch (Exception e) {
            logger.error(e);
        }

    }

    /**
     * Replaces markup-significant characters with entities so group names can be placed inside
     * span or anchor text and attribute values. For example a<b&c becomes a&lt;b&amp;c. Null is
     * returned as null, and the callers then concatenate it as the text "null".
     */
    private static String escapeMarkup(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        // Each character is either copied or replaced by one entity, so the result is never
        // shorter than the input.
        for (char c : value.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                case '\\': sb.append("&#92;"); break;
                case '\n': sb.append("&#10;"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Escapes for a single-quoted script string first, then for markup, because the value lands
     * inside an onclick attribute: the browser decodes the entities before the script runs. For
     * example O'Neil becomes O\'Neil, then O&#92;&#39;Neil, which the browser reads back as
     * O\'Neil and the script as O'Neil. Reversing the two steps would leave raw backslashes in the
     * attribute. Null passes through unchanged.
     */
    private static String escapeScriptArgument(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                // Each character maps to at most one backslash sequence. The markup pass that
                // follows turns the added backslashes and quotes into entities.
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default: sb.append(c);
            }
        }
        return escapeMarkup(sb.toString());
    }

    /**
     * Picks a CSS class from the group type and min_priority, and the first matching branch wins.
     * For example, a null type with priority 5 gives tree-i-s-img-style, not the splayer style,
     * because the null-type test comes first. A SIGNAGE group with 20 gets tree-signage-style,
     * while other types with 20 get tree-s3player-img-style.
     */
    private String getGroupLabelStyle(DeviceGroup subObj) {
        String groupLabelStyle = "";
        String groupType = subObj.getGroup_type();
        boolean vwl_group = false;

        if( subObj.getVwt_id() != null && !subObj.getVwt_id().equalsIgnoreCase("")) {
            vwl_group = true;
        }else {
            vwl_group = false;
        }

        // With a null type, only priority 999999 falls through. It matches none of the later
        // values, so it ends in tree-is_disable-img-style.
        if( groupType == null && subObj.getMin_priority() != 999999 ) {
            groupLabelStyle = "tree-i-s-img-style";
        }else if( groupType != null && groupType.equals("SIGNAGE") && subObj.getMin_priority() == 20 ) {
            groupLabelStyle = "tree-signage-style";
        }else if( subObj.getMin_priority() == 5 ) {
            groupLabelStyle = "tree-splayer-img-style";
        }else if( subObj.getMin_priority() == 10 ) {
            groupLabelStyle = "tree-s2player-img-style";
        }else if( subObj.getMin_priority() == 20 ) {
            groupLabelStyle = "tree-s3player-img-style";
        }else if( subObj.getMin_priority() == 50 ) {
            groupLabelStyle = "tree-tplayer-img-style";
        }else if( subObj.getMin_priority() == 110 ) {
            groupLabelStyle = "tree-wplayer-img-style";
        }else if( subObj.getMin_priority() == -1 ) {
            groupLabelStyle = "tree-aplayer-img-style";
        }else {
            groupLabelStyle = "tree-is_disable-img-style";
        }

        return groupLabelStyle;
    }

    /**
     * Returns the names from the top group down to groupId, each prefixed with " >".
     */
    public String getCategoryPath(int groupId) throws SQLException {
        StringBuffer strTrees = new StringBuffer();

        List<String> arrStr = new ArrayList<String>();

        try {
            recGetCategoryPath(arrStr, groupId);

            if (arrStr != null && arrStr.size() > 0) {
                for (int i = 0; i < arrStr.size(); i++) {
                    // Names were collected from the group upward, so they are read back to front.
                    // Example: top A (parent 0), then B, then C, called for C: the list [C, B, A]
                    // gives " >A >B >C".
                    strTrees.append(" >").append(arrStr.get(arrStr.size() - i - 1));
                }
            }
        }
        catch (Exception e) {
            // If the climb throws, for example on a group that cannot be loaded, the error is
            // logged and the buffer is still empty, so "" is returned.
            logger.error(e);
        }
        return strTrees.toString();
    }

    /**
     * Returns the backslash-separated path from just below initGroupId down to groupId, leaving
     * out the start group. Example: start I, then X, then Y, called for Y: the list [Y, X] gives
     * "\X\Y".
     */
    public String getCategoryGroupPath(int initGroupId, int groupId) throws SQLException {
        StringBuffer strTrees = new StringBuffer();

        List<String> arrStr = new ArrayList<String>();

        try {
            // An extra leading backslash is written only when the target is the start group
            // itself.
            if (groupId == initGroupId) {
                strTrees.append("\\");
            }
            recGetCategoryGroupPath(arrStr, initGroupId, groupId);

            if (arrStr != null && arrStr.size() > 0) {
                for (int i = 0; i < arrStr.size(); i++) {
                    strTrees.append("\\").append(arrStr.get(arrStr.size() - i - 1));
                }
            }
        }
        catch (Exception e) {
            logger.error(e);
        }
        return strTrees.toString();
    }

    /**
     * Adds this group's name, then climbs while the parent id is a real id (not null, -1 or 0) and
     * is not initGroupId. If initGroupId is not an ancestor, the climb runs to the top group. A
     * null result from getGroup throws on the name lookup, and the caller's catch handles it.
     */
    public void recGetCategoryGroupPath(List<String> arrStr, int initGroupId, int groupId) throws SQLException {
        DeviceGroup rtnObj = null;
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        rtnObj = groupDao.getGroup(groupId);
        arrStr.add(rtnObj.getGroup_name());

        if (rtnObj.getP_group_id() != null && rtnObj.getP_group_id() != -1 && rtnObj.getP_group_id() != 0) {
            if (rtnObj.getP_group_id() != initGroupId) {
                recGetCategoryGroupPath(arrStr, initGroupId, rtnObj.getP_group_id().intValue());
            }
        }
    }

    /**
     * Same upward climb as above, but with no start group to stop at, so it always ends at the
     * top.
     */
    public void recGetCategoryPath(List<String> arrStr, int groupId) throws SQLException {
        DeviceGroup rtnObj = null;
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        rtnObj = groupDao.getGroup(groupId);
        arrStr.add(rtnObj.getGroup_name());

        if (rtnObj.getP_group_id() != null && rtnObj.getP_group_id() != -1 && rtnObj.getP_group_id() != 0) {
            recGetCategoryPath(arrStr, rtnObj.getP_group_id().intValue());
        }
    }

    /**
     * Returns two flat sections joined by "↔". The first lists "id↓path↑" for each group below
     * pGroupId, in pre-order. The second lists "id↓deviceId→name,...↑" for those groups that have
     * child devices. Example with groupType iPLAYER: group 5, directly under the start group A,
     * holding iPLAYER device d1 named Lobby gives "5↓\A↑↔5↓d1→Lobby,↑".
     */
    @Override
    public String getDeviceGroupTreeItems(int pGroupId, String groupType) throws SQLException {

        StringBuffer grpBuf = new StringBuffer();
        StringBuffer devBuf = new StringBuffer();

        try {

            // pGroupId is passed as both the start and the current group, so the start group
            // itself is never written.
            recGetDeviceGroupTreeItems(grpBuf, devBuf, pGroupId, pGroupId, groupType);

        }
        catch (Exception e) {
            logger.error(e);
        }

        // The separator is appended after the try block, so the result contains "↔" even when the
        // walk fails.
        grpBuf.append("↔").append(devBuf);

        return grpBuf.toString();
    }

    private void recGetDeviceGroupTreeItems(StringBuffer grpBuf, StringBuffer devBuf, int initGroupId, int pGroupId,
            String groupType) throws SQLException {

        List<DeviceGroup> rtnObj = new ArrayList<DeviceGroup>();
        DeviceGroup subObj = null;
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();

        String dpath = "";

        int rtnGroupId = -1;

        try {

            if( groupType!= null && !groupType.equals("") )
            {
                rtnObj = groupDao.getChildGroupListByGroupType(pGroupId, false, groupType);
            }else
            {
                rtnObj = groupDao.getChildGroupList(pGroupId, false);
            }

            if (rtnObj != null && rtnObj.size() > 0) {

                // The start group is not written, but its children are still walked.
                if (pGroupId != initGroupId) {

                    subObj = groupDao.getGroup(pGroupId);

                    if (subObj != null) {

                        rtnGroupId = subObj.getGroup_id().intValue();
                        dpath = getCategoryGroupPath(initGroupId, pGroupId);
                        grpBuf.append(rtnGroupId).append("↓");
                        grpBuf.append(dpath).append("↑");

                        List<Device> devList = groupDao.getChildDeviceList(rtnGroupId, false);

                        Iterator<Device> it = devList.iterator();
                        // "id↓" is written whenever the group has any devices, even if none passes
                        // the type filter. That leaves an entry such as "7↓↑".
                        if (it.hasNext()) {
                            devBuf.append(rtnGroupId).append("↓");
                            while (it.hasNext()) {
                                Device tmp = it.next();
                                // This type check repeats the one inside addDeviceName. The leaf
                                // branch below relies on addDeviceName alone, and the output is
                                // the same.
                                if (tmp.getDevice_type().equalsIgnoreCase(groupType) ) {
                                    addDeviceName(groupType, tmp, devBuf);
                                }
                            }
                            devBuf.append("↑");
                        }

                    }

                }

                for (int i = 0; i < rtnObj.size(); i++) {

                    DeviceGroup deviceGroup = rtnObj.get(i);
                    recGetDeviceGroupTreeItems(grpBuf, devBuf, initGroupId, deviceGroup.getGroup_id().intValue(), groupType);
                }

            }
            else {

                if (pGroupId != initGroupId) {
                    subObj = groupDao.getGroup(pGroupId);
                }

                // Leaf groups write the same group and device entries, but there is nothing
                // further to recurse into.
                if (pGroupId != initGroupId && subObj != null) {

                    rtnGroupId = subObj.getGroup_id().intValue();

                    dpath = getCategoryGroupPath(initGroupId, pGroupId);
                    grpBuf.append(rtnGroupId).append("↓");
                    grpBuf.append(dpath).append("↑");

                    List<Device> devList = groupDao.getChildDeviceList(rtnGroupId, false);

                    Iterator<Device> it = devList.iterator();
                    if (it.hasNext()) {
                        devBuf.append(rtnGroupId).append("↓");
                        while (it.hasNext()) {
                            Device tmp = it.next();
                                addDeviceName(groupType, tmp, devBuf);
                        }
                        devBuf.append("↑");
                    }

                }
            }
        }
        catch (Exception e) {
            logger.error(e);
        }

    }

    /**
     * Appends "deviceId→name," only when the device type equals groupType, ignoring case, and is
     * either SPLAYER at version TYPE_VERSION_2_0 or iPLAYER. Other types and versions add nothing,
     * and a null groupType never matches.
     */
    public void addDeviceName(String groupType, Device tmp, StringBuffer devBuf) {
        if (tmp.getDevice_type().equalsIgnoreCase(groupType)) {
            if ("SPLAYER".equalsIgnoreCase(groupType)
                    && CommonDataConstants.TYPE_VERSION_2_0.equals(tmp.getDevice_type_version())) {
                devBuf.append(tmp.getDevice_id()).append("→")
                        .append(tmp.getDevice_name()).append(",");
            }
            else if ("iPLAYER".equalsIgnoreCase(groupType)) {
                devBuf.append(tmp.getDevice_id()).append("→")
                        .append(tmp.getDevice_name()).append(",");
            }
        }
    }
}
