/*
 * Builds JavaScript object-literal text for tree and menu widgets from program, message and device
 * group hierarchies. The data comes from ProgramGroupInfoImpl, MessageGroupInfoImpl and
 * DeviceGroupDao. Each public entry point creates a StringBuffer, and most write the "{treeData:[
 * " wrapper before handing the buffer to a private builder. That builder appends one node per
 * group; the recursive forms nest child nodes inside "children:[ ... ]}". Group names pass through
 * encodeHtml and category paths from getCategoryPath pass through encodeScriptArg before they are
 * spliced into the markup. The tree and menu builders log exceptions instead of throwing, so
 * callers get whatever text was appended before a failure.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGroupDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;

/**
 * Holds no state besides the logger, and every method gets its DAO through a static accessor or a
 * new DeviceGroupDao, so any two instances behave the same.
 */
public class ProgramTreeManagerImpl implements ProgramTreeManager {

    Logger logger = LoggingManagerV2.getLogger(ProgramTreeManagerImpl.class);
    public static int MAX_STRING_LENGTH = 22;
    public static int MAX_TREESTRING_LENGTH = 18;
    public static int PATH_STRING_LENGTH = 54;

    private ProgramTreeManagerImpl() {
    }

    /**
     * Returns a new object on each call rather than a cached one; this is harmless because
     * instances share nothing.
     */
    public static ProgramTreeManager getInstance() {
        return new ProgramTreeManagerImpl();
    }

    /**
     * Replaces the HTML-significant characters, plus backslash, newline and carriage return, with
     * character references so a group name can sit inside the generated markup as text. For
     * example, Tom's <A&B> becomes Tom&#39;s &lt;A&amp;B&gt;. A null input returns null, and an
     * empty input returns an empty string.
     */
    private static String encodeHtml(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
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
     * Escapes characters that could end or break a quoted argument inside the generated onclick
     * handlers: quotes, backslash, angle brackets, ampersand and every control character below
     * 0x20. Each of these is written as a Unicode escape, and all other characters pass through
     * unchanged. A null input returns null.
     */
    private static String encodeScriptArg(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&' || c < 0x20) {
                sb.append(String.format("\\\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Wraps the recursive output in "{treeData:[ " and "]}". Passing 0 as pGroupId produces a
     * forest of all top-level groups with no node for group 0 itself. On an exception the error is
     * logged and the partly built text is returned, which can leave the wrapper unclosed.
     */
    @Override
    public String getProgramTreeItems(String contextPath, int pGroupId,
            String strScript) throws Exception {
        StringBuffer buf = new StringBuffer();
        try {
            buf.append("{treeData:[ ");
            recGetProgramTreeItems(buf, contextPath, pGroupId, strScript);
            buf.append("]}");
        } catch (Exception e) {
            logger.error(e);
        }
        return buf.toString();
    }

    /**
     * Depth-first walk that appends a node for pGroupId and then recurses into each child group. A
     * group with children is written as an open node ending in "children:[ ", followed by its
     * children separated by commas and then "]} ". A group without children is written as a node
     * closed at once with "}".
     */
    private void recGetProgramTreeItems(StringBuffer buf, String contextPath,
                                        int pGroupId, String strScript)
        throws SQLException {

        StringBuffer strBuffer = new StringBuffer();
        List<ProgramGroup> rtnObj = new ArrayList<ProgramGroup>();
        ProgramGroup subObj = null;
        ProgramGroupInfo groupDao = ProgramGroupInfoImpl.getInstance();
        String dpath = "";
        int rtnGroupId = -1;
        String rtnGroupName = "";

        try {
            // The child list is fetched first because it decides between the parent form and the
            // leaf form of the node below.
            rtnObj = groupDao.getChildGroupList(pGroupId, false);
            if (rtnObj != null && rtnObj.size() > 0) {
                // Id 0 is treated as a virtual root: no group is loaded and no node is written for
                // it, so its children appear directly in the surrounding array.
                if (pGroupId != 0) {
                    subObj = groupDao.getGroup(pGroupId);
                }
                if ((pGroupId != 0) && (subObj != null)) {
                    rtnGroupId = subObj.getGroup_id().intValue();
                    rtnGroupName = encodeHtml(subObj.getGroup_name());
                    dpath = encodeScriptArg(getCategoryPath(pGroupId));
                    String strBeMappedWith = "yes";
                    // Marks only a group whose parent is 0 and whose depth is 1 with "no"; every
                    // other group passes "yes" as the third argument of selectCategory.
                    if ((0 == subObj.getP_group_id().intValue()) && (1 == subObj.getGroup_depth().intValue())) {
                        strBeMappedWith = "no";
                    }

                    // In POPUP_TREE mode the node is an HTML link calling selectCategory with id,
                    // path and mapping flag. For group 7 with path " >News" and a top-level
                    // parent, the call reads selectCategory('7',' >News','no'). The escaped quotes
                    // \\\" become \" inside the html string literal.
                    if ((strScript != null) && strScript.equals("POPUP_TREE")) {
                        strBuffer.append(" {type:\"HTML\",")
                        .append(" html:\"<a onclick=\\\"selectCategory('")
                        .append(rtnGroupId + "','" + dpath + "','" + strBeMappedWith + "')\\\" >")
                        .append(rtnGroupName + "</a>\", children:[ ");
                    } else if ((strScript != null) && strScript.equals("TREE")) {
                        // In TREE mode the link only shows an alert built from the id and the
                        // escaped path concatenated as two quoted script strings, and the node is
                        // marked editable:false.
                        strBuffer.append(" {type:\"HTML\", editable:false, ")
                        .append(" html:\"<a href=\\\"#\\\" onclick=\\\"alert('")
                        .append(rtnGroupId + "'+'" + dpath + "')\\\" >")
                        .append(rtnGroupName + "</a>\", children:[ ");
                    }
                    buf.append(strBuffer.toString());
                }

                // A comma is written before every child except the first, so the children form a
                // valid array element list whether there is one child or many.
                for (int i = 0; i < rtnObj.size(); i++) {
                    if (i > 0) {
                        buf.append(",");
                    }

                    ProgramGroup programGroup = rtnObj.get(i);
                    recGetProgramTreeItems(buf, contextPath, programGroup.getGroup_id().intValue(),
                                           strScript);
                }

                // Closes the node and its children array opened above; the test matches the one
                // that opened it, so the root id 0 gets no closing bracket.
                if ((pGroupId != 0) && (subObj != null)) {
                    buf.append("]} ");
                }
            } else {
                // Leaf branch: the same node is built, but it ends with "}" and has no children
                // key.
                if (pGroupId != 0) {
                    subObj = groupDao.getGroup(pGroupId);
                }
                if ((pGroupId != 0) && (subObj != null)) {
                    rtnGroupId = subObj.getGroup_id().intValue();
                    rtnGroupName = encodeHtml(subObj.getGroup_name());
                    dpath = encodeScriptArg(getCategoryPath(pGroupId));
                    String strBeMappedWith = "yes";
                    if ((0 == subObj.getP_group_id().intValue()) && (1 == subObj.getGroup_depth().intValue())) {
                        strBeMappedWith = "no";
                    }
                    if ((strScript != null) && strScript.equals("POPUP_TREE")) {
                        strBuffer.append(" {type:\"HTML\",")
                        .append(" html:\"<a onclick=\\\"selectCategory('")
                        .append(rtnGroupId + "','" + dpath + "','" + strBeMappedWith + "')\\\" >")
                        .append(rtnGroupName + "</a>\"}");
                    } else if ((strScript != null) && strScript.equals("TREE")) {
                        strBuffer.append(" {type:\"HTML\", editable:false, ")
                        .append(" html:\"<a href=\\\"#\\\" onclick=\\\"alert('")
                        .append(rtnGroupId + "'+'" + dpath + "')\\\" >")
                        .append(rtnGroupName + "</a>\"}");
                    }
                    buf.append(strBuffer.toString());
                }
            }

        } catch (Exception e) {
            // The error is logged and swallowed, so one failing group does not stop its siblings
            // from being written by the caller's loop.
            logger.error(e);
        }
    }

    /**
     * Unlike getProgramTreeItems, this method writes no wrapper itself. The recursive helper
     * writes "{treeData:[ " when it reaches a userRootGroup that has children. If that group has
     * no children, or the first lookup fails, the result is an empty string.
     */
    @Override
    public String getProgTreeForUser(String contextPath, int pGroupId,
                                     String strScript, int userRootGroup)
        throws Exception {

        StringBuffer buf = new StringBuffer();

        try {
            recGetProgTreeForUser(buf, contextPath, pGroupId, strScript,
                                  userRootGroup);
        } catch (Exception e) {
            logger.error(e);
        }
        return buf.toString();
    }

    /**
     * Same depth-first walk as recGetProgramTreeItems, but userRootGroup plays the role of the
     * virtual root. The subtree under that group becomes the whole tree, and the group itself gets
     * no node.
     */
    private void recGetProgTreeForUser(StringBuffer buf, String contextPath,
                                       int pGroupId, String strScript,
                                       int userRootGroup)
        throws SQLException {

        StringBuffer strBuffer = new StringBuffer();
        List<ProgramGroup> rtnObj = new ArrayList<ProgramGroup>();
        ProgramGroup subObj = null;
        ProgramGroupInfo groupDao = ProgramGroupInfoImpl.getInstance();
        String dpath = "";
        int rtnGroupId = -1;
        String rtnGroupName = "";

        try {
            rtnObj = groupDao.getChildGroupList(pGroupId, false);
            if (rtnObj != null && rtnObj.size() > 0) {
                // The wrapper opening is emitted here, at the start of the recursion, and the
                // unconditional "]} " below closes it. For example, root 3 with children 8 and 9
                // yields {treeData:[ node8,node9]} .
                if (pGroupId == userRootGroup) {
                    buf.append("{treeData:[ ");
                }
                // Every group other than the user root is loaded so that its id, name and path can
                // be written.
                if (pGroupId != userRootGroup) {
                    subObj = groupDao.getGroup(pGroupId);
                }
                if ((pGroupId != userRootGroup) && (subObj != null)) {
                    rtnGroupId = subObj.getGroup_id().intValue();
                    rtnGroupName = encodeHtml(subObj.getGroup_name());
                    dpath = encodeScriptArg(getCategoryPath(pGroupId));
                    String strBeMappedWith = "yes";
                    if ((0 == subObj.getP_group_id().intValue()) && (1 == subObj.getGroup_depth().intValue())) {
                        strBeMappedWith = "no";
                    }
                    if ((strScript != null) && strScript.equals("POPUP_TREE")) {
                        strBuffer.append(" {type:\"HTML\",")
                        .append(" html:\"<a onclick=\\\"selectCategory('")
                        .append(rtnGroupId + "','" + dpath + "' ,'" + strBeMappedWith + "')\\\" >")
                        .append(rtnGroupName + "</a>\", children:[ ");
                    } else if ((strScript != null) && strScript.equals("TREE")) {
                        strBuffer.append(" {type:\"HTML\", editable:false, ")
                        .append(" html:\"<a href=\\\"#\\\" onclick=\\\"alert('")
                        .append(rtnGroupId + "'+'" + dpath + "')\\\" >")
                        .append(rtnGroupName + "</a>\", children:[ ");
                    }
                    buf.append(strBuffer.toString());
                }
                // Children are recursed in the order returned by getChildGroupList, with a comma
                // before every child but the first.
                for (int i = 0; i < rtnObj.size(); i++) {
                    if (i > 0) {
                        buf.append(",");
                    }
                    ProgramGroup programGroup = rtnObj.get(i);
                    recGetProgTreeForUser(buf, contextPath, programGroup.getGroup_id().intValue(),
                                          strScript, userRootGroup);
                }

                // Appended for every group that has children. For an inner group it closes that
                // group's "children:[ ", and for the user root it closes "{treeData:[ ".
                buf.append("]} ");

            } else {
                // A user root with no children falls through here and writes nothing, because both
                // conditions below require pGroupId to differ from userRootGroup.
                if (pGroupId != userRootGroup) {
                    subObj = groupDao.getGroup(pGroupId);
                }
                if ((pGroupId != userRootGroup) && (subObj != null)) {
                    rtnGroupId = subObj.getGroup_id().intValue();
                    rtnGroupName = encodeHtml(subObj.getGroup_name());
                    dpath = encodeScriptArg(getCategoryPath(pGroupId));
                    String strBeMappedWith = "yes";
                    if ((0 == subObj.getP_group_id().intValue()) && (1 == subObj.getGroup_depth().intValue())) {
                        strBeMappedWith = "no";
                    }
                    if ((strScript != null) && strScript.equals("POPUP_TREE")) {
                        strBuffer.append(" {type:\"HTML\",")
                        .append(" html:\"<a onclick=\\\"selectCategory('")
                        .append(rtnGroupId + "','" + dpath + "','" + strBeMappedWith + "')\\\" >")
                        .append(rtnGroupName + "</a>\"}");
                    } else if ((strScript != null) && strScript.equals("TREE")) {
                        strBuffer.append(" {type:\"HTML\", editable:false, ")
                        .append(" html:\"<a href=\\\"#\\\" onclick=\\\"alert('")
                        .append(rtnGroupId + "'+'" + dpath + "')\\\" >")
                        .append(rtnGroupName + "</a>\"}");
                    }
                    buf.append(strBuffer.toString());
                }
            }
        } catch (Exception e) {
            logger.error(e);
        }
    }

    /**
     * Builds the left-menu variant of the program group tree, with TEXT nodes labelled by span
     * elements instead of links, and wraps it in "{treeData:[ " and "]}". The script argument is
     * passed down but not used for choosing the format.
     */
    @Override
    public String getProgramMenuItems(String contextPath, int pGroupId,
                                      String strScript, int userRootGroup)
        throws Exception {
        StringBuffer buf = new StringBuffer();
        try {
            buf.append("{treeData:[ ");
            recGetProgramMenuItems(buf, contextPath, pGroupId, strScript,
                                   userRootGroup);
            buf.append("]}");
        } catch (Exception e) {
            logger.error(e);
        }
        return buf.toString();
    }

    /**
     * Same as the four-argument form, except that at every level the child groups are fetched with
     * the deviceType filter.
     */
    @Override
    public String getProgramMenuItems(String contextPath, int pGroupId,
                                      String strScript, int userRootGroup, String deviceType)
        throws Exception {
        StringBuffer buf = new StringBuffer();
        try {
            buf.append("{treeData:[ ");
            recGetProgramMenuItems(buf, contextPath, pGroupId, strScript,
                                   userRootGroup, deviceType);
            buf.append("]}");
        } catch (Exception e) {
            logger.error(e);
        }
        return buf.toString();
    }

    /**
     * Depth-first walk like the tree builders. Each group other than userRootGroup becomes a TEXT
     * node whose label is a span with id Sch followed by the group id, so page scripts can find a
     * menu entry by id.
     */
    private void recGetProgramMenuItems(StringBuffer buf, String contextPath,
                                        int pGroupId, String strScript,
                                        int userRootGroup)
        throws SQLException {

        StringBuffer strBuffer = new StringBuffer();
        List<ProgramGroup> rtnObj = new ArrayList<ProgramGroup>();
        ProgramGroup subObj = null;
        ProgramGroupInfo groupDao = ProgramGroupInfoImpl.getInstance();
        int rtnGroupId = -1;
        int rtnPGroupId = -1;
        String rtnGroupName = "";

        try {
            rtnObj = groupDao.getChildGroupList(pGroupId, false);
            if (rtnObj != null && rtnObj.size() > 0) {
                if (pGroupId != userRootGroup) {
                    subObj = groupDao.getGroup(pGroupId);
                }
                // The node is opened only when the group differs from userRootGroup and could be
                // loaded.
                if ((pGroupId != userRootGroup) && (subObj != null)) {
                    rtnGroupId = subObj.getGroup_id().intValue();
                    rtnPGroupId = subObj.getP_group_id().intValue();
                    rtnGroupName = encodeHtml(subObj.getGroup_name());
                    List<ProgramEntity> childProg = new ArrayList<ProgramEntity>();
                    childProg = groupDao.getActiveChildProgramList(rtnGroupId, true);
                    childProg.size();
                    // A group whose parent is not 0 gets the lmenu_leaf_node_style class. A group
                    // directly under id 0 gets lmenu_leaf_node_organ_style, so top-level groups
                    // are styled apart from nested ones.
                    if (rtnPGroupId != 0) {
                        strBuffer.append(" {type:\"TEXT\", editable:false, ")
                        .append(" rtnGroupId:\"")
                        .append(rtnGroupId + "\", label:\"<span id='Sch" + rtnGroupId + "' class='lmenu_leaf_node_style'>")
                        .append(rtnGroupName + "</span>\", children:[ ");
                    } else {
                        strBuffer.append(" {type:\"TEXT\", editable:false, ")
                        .append(" rtnGroupId:\"")
                        .append(rtnGroupId + "\", label:\"<span id='Sch" + rtnGroupId + "' class='lmenu_leaf_node_organ_style'>")
                        .append(rtnGroupName + "</span>\", children:[ ");
                    }
                    buf.append(strBuffer.toString());
                }

                // Recurses into each child group in list order with the same userRootGroup,
                // writing a comma before every child after the first.
                for (int i = 0; i < rtnObj.size(); i++) {
                    if (i > 0) {
                        buf.append(",");
                    }
                    ProgramGroup programGroup = rtnObj.get(i);
                    recGetProgramMenuItems(buf, contextPath, programGroup.getGroup_id().intValue(),
                                           strScript, userRootGroup);
                }

                // The closing bracket requires a loaded subObj, which exists only when a node was
                // opened above, and also requires pGroupId to be non-zero.
                if ((pGroupId != 0) && (subObj != null)) {
                    buf.append("]} ");
                }

            } else {
                // Leaf branch: a group without children is written as a self-contained node ending
                // in "}" with no children key.
                if (pGroupId != userRootGroup) {
                    subObj = groupDao.getGroup(pGroupId);
                }
                if ((pGroupId != userRootGroup) && (subObj != null)) {
                    rtnGroupId = subObj.getGroup_id().intValue();
                    rtnPGroupId = subObj.getP_group_id().intValue();
                    rtnGroupName = encodeHtml(subObj.getGroup_name());
                    List<ProgramEntity> childProg = new ArrayList<ProgramEntity>();
                    childProg = groupDao.getActiveChildProgramList(rtnGroupId, true);
                    childProg.size();
                    if (rtnPGroupId != 0) {
                        strBuffer.append(" {type:\"TEXT\", editable:false, ")
                        .append(" rtnGroupId:\"")
                        .append(rtnGroupId + "\", label:\"<span id='Sch" + rtnGroupId + "' class='lmenu_leaf_node_style'>")
                        .append(rtnGroupName + "</span>\"}");
                    } else {
                        strBuffer.append(" {type:\"TEXT\", editable:false, ")
                        .append(" rtnGroupId:\"")
                        .append(rtnGroupId + "\", label:\"<span id='Sch" + rtnGroupId + "' class='lmenu_leaf_node_organ_style'>")
                        .append(rtnGroupName + "</span>\"}");
                    }
                    buf.append(strBuffer.toString());
                }
            }
        } catch (Exception e) {
            logger.error(e);
        }
    }

    /**
     * Same as the five-argument recGetProgramMenuItems, except that getChildGroupList receives
     * deviceType. At each level only the children returned for that device type are listed and
     * descended into.
     */
    private void recGetProgramMenuItems(StringBuffer buf, String contextPath,
                                        int pGroupId, String strScript,
                                        int userRootGroup, String deviceType)
        throws SQLException {

        StringBuffer strBuffer = new StringBuffer();
        List<ProgramGroup> rtnObj = new ArrayList<ProgramGroup>();
        ProgramGroup subObj = null;
        ProgramGroupInfo groupDao = ProgramGroupInfoImpl.getInstance();
        int rtnGroupId = -1;
        int rtnPGroupId = -1;
        String rtnGroupName = "";

        try {
            // The filter applies only to the child lookup; the group at pGroupId itself is loaded
            // through getGroup without deviceType below.
            rtnObj = groupDao.getChildGroupList(pGroupId, false, deviceType);
            if (rtnObj != null && rtnObj.size() > 0) {
                if (pGroupId != userRootGroup) {
                    subObj = groupDao.getGroup(pGroupId);
                }
                if ((pGroupId != userRootGroup) && (subObj != null)) {
                    rtnGroupId = subObj.getGroup_id().intValue();
                    rtnPGroupId = subObj.getP_group_id().intValue();
                    rtnGroupName = encodeHtml(subObj.getGroup_name());
                    List<ProgramEntity> childProg = new ArrayList<ProgramEntity>();
                    childProg = groupDao.getActiveChildProgramList(rtnGroupId, true);
                    childProg.size();
                    if (rtnPGroupId != 0) {
                        strBuffer.append(" {type:\"TEXT\", editable:false, ")
                        .append(" rtnGroupId:\"")
                        .append(rtnGroupId + "\", label:\"<span id='Sch" + rtnGroupId + "' class='lmenu_leaf_node_style'>")
                        .append(rtnGroupName + "</span>\", children:[ ");
                    } else {
                        strBuffer.append(" {type:\"TEXT\", editable:false, ")
                        .append(" rtnGroupId:\"")
                        .append(rtnGroupId + "\", label:\"<span id='Sch" + rtnGroupId + "' class='lmenu_leaf_node_organ_style'>")
                        .append(rtnGroupName + "</span>\", children:[ ");
                    }
                    buf.append(strBuffer.toString());
                }

                for (int i = 0; i < rtnObj.size(); i++) {
                    if (i > 0) {
                        buf.append(",");
                    }
                    ProgramGroup programGroup = rtnObj.get(i);
                    // deviceType is passed on so that every deeper level is filtered the same way.
                    recGetProgramMenuItems(buf, contextPath, programGroup.getGroup_id().intValue(),
                                           strScript, userRootGroup, deviceType);
                }

                if ((pGroupId != 0) && (subObj != null)) {
                    buf.append("]} ");
                }

            } else {
                // A group with no children matching the filter is written as a closed node.
                if (pGroupId != userRootGroup) {
                    subObj = groupDao.getGroup(pGroupId);
                }
                if ((pGroupId != userRootGroup) && (subObj != null)) {
                    rtnGroupId = subObj.getGroup_id().intValue();
                    rtnPGroupId = subObj.getP_group_id().intValue();
                    rtnGroupName = encodeHtml(subObj.getGroup_name());
                    List<ProgramEntity> childProg = new ArrayList<ProgramEntity>();
                    childProg = groupDao.getActiveChildProgramList(rtnGroupId, true);
                    childProg.size();
                    if (rtnPGroupId != 0) {
                        strBuffer.append(" {type:\"TEXT\", editable:false, ")
                        .append(" rtnGroupId:\"")
                        .append(rtnGroupId + "\", label:\"<span id='Sch" + rtnGroupId + "' class='lmenu_leaf_node_style'>")
                        .append(rtnGroupName + "</span>\"}");
                    } else {
                        strBuffer.append(" {type:\"TEXT\", editable:false, ")
                        .append(" rtnGroupId:\"")
                        .append(rtnGroupId + "\", label:\"<span id='Sch" + rtnGroupId + "' class='lmenu_leaf_node_organ_style'>")
                        .append(rtnGroupName + "</span>\"}");
                    }
                    buf.append(strBuffer.toString());
                }
            }
        } catch (Exception e) {
            logger.error(e);
        }
    }

    /**
     * Returns the chain of group names from the top ancestor down to groupId, with " >" before
     * each name. Group 12 named Lobby, whose parent is Seoul with parent id 0, yields " >Seoul
     * >Lobby". If any lookup throws, the error is logged and an empty string is returned, because
     * nothing is appended until the recursion has finished.
     */
    public String getCategoryPath(int groupId) throws SQLException {
        StringBuffer strTrees = new StringBuffer();
        List<String> arrStr = new ArrayList<String>();

        try {
            recGetCategoryPath(arrStr, groupId);
            // The helper collects names leaf-first, so the loop reads the list from its last
            // element back to its first. For the list [Lobby, Seoul], index i=0 reads Seoul and
            // i=1 reads Lobby.
            if ((arrStr != null) && (arrStr.size() > 0)) {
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
     * Adds the name of groupId to arrStr, then recurses to its parent, so the list ends up ordered
     * from the starting group up to its topmost ancestor. A null result from getGroup makes the
     * getGroup_name call throw, and the exception propagates to the caller.
     */
    public void recGetCategoryPath(List<String> arrStr, int groupId)
        throws SQLException {
        ProgramGroup rtnObj = null;
        ProgramGroupInfo groupDao = ProgramGroupInfoImpl.getInstance();
        rtnObj = groupDao.getGroup(groupId);
        arrStr.add(rtnObj.getGroup_name());
        // Recursion stops at a group whose parent id is null, -1 or 0, so the root marker 0 itself
        // never becomes part of the path.
        if (rtnObj.getP_group_id() != null
            && rtnObj.getP_group_id().intValue() != -1
            && rtnObj.getP_group_id().intValue() != 0) {
            recGetCategoryPath(arrStr, rtnObj.getP_group_id().intValue());
        }
    }

    /**
     * Delegates directly to ProgramGroupInfo without catching, so DAO exceptions reach the caller,
     * unlike in the tree builders.
     */
    @Override
    public int getProgramGroupForOrg(String strOrg) throws Exception {
        ProgramGroupInfo groupDao = ProgramGroupInfoImpl.getInstance();
        int groupId = groupDao.getProgramGroupForOrg(strOrg);
        return groupId;
    }

    /**
     * Builds a one-level list of the device groups directly under pGroupId for the given device
     * type, wrapped in "{treeData:[ " and "]}". The UI can then fetch each further level with
     * another call using a child's id.
     */
    @Override
    public String getDynamicDeviceGroupLists(int pGroupId, String deviceType, String contextPath)
        throws Exception {

        StringBuffer buf = new StringBuffer();
        try {
            buf.append("{treeData:[ ");
            recDynamicDeviceGroupLists(buf, pGroupId, deviceType, contextPath);
            buf.append("]}");
        } catch (Exception e) {
            logger.error(e);
        }
        return buf.toString();
    }

    /**
     * Despite the recursive-style signature, this lists only the direct children and does not
     * descend. Each child becomes a TEXT node carrying its id, a span label, its parent id as
     * parentNode and its min priority as minPriority, which lets a client attach the nodes under
     * the right parent.
     */
    private void recDynamicDeviceGroupLists(StringBuffer buf, int pGroupId,
                                            String deviceType, String contextPath)
        throws SQLException {

        List<DeviceGroup> rtnObj = new ArrayList<DeviceGroup>();
        DeviceGroupDao deviceGroupDao = new DeviceGroupDao();
        int rtnGroupId = -1;
        int rtnPGroupId = -1;
        Long device_count = 0L;
        String rtnGroupName = "";
        String group_type = "";

        try {
            rtnObj = deviceGroupDao.getChildGroupIdList(Integer.valueOf(pGroupId).intValue(), deviceType);
            if (rtnObj != null) {
                for (int i = 0; i < rtnObj.size(); i++) {
                    rtnGroupId = rtnObj.get(i).getGroup_id().intValue();
                    rtnPGroupId = rtnObj.get(i).getP_group_id().intValue();
                    rtnGroupName = encodeHtml(rtnObj.get(i).getGroup_name());
                    device_count = rtnObj.get(i).getDevice_count();
                    group_type = rtnObj.get(i).getGroup_type();

                    // The separator comes before every node after the first, so an empty child
                    // list leaves the wrapper as "{treeData:[ ]}".
                    if (i > 0)
                        buf.append(",");

                    String imageUrl = "";
                    // The icon file is chosen by exact min-priority value: 5, 10, 20 (or the
                    // signage icon for a SIGNAGE group type), 110 and -1 each map to their own
                    // image, and any other value falls back to the folder icon. The contextPath
                    // prefix makes the image URL resolve under the web application's path.
                    if (rtnObj.get(i).getMin_priority().longValue() == 5L) {
                        imageUrl = "<img src='" + contextPath + "/images/icon/icon_s.png'>";
                    } else if (rtnObj.get(i).getMin_priority().longValue() == 10L) {
                        imageUrl = "<img src='" + contextPath + "/images/icon/icon_s2.png'>";
                    } else if (rtnObj.get(i).getMin_priority().longValue() == 20L) {
                        // signage groups get their own icon in the tree menu
                        imageUrl = "<img src='" + contextPath + "/images/icon/icon_s3.png'>";
                        // The comparison ignores case, so "signage" or "Signage" also selects the
                        // signage icon; a null or empty type keeps icon_s3.
                        if (group_type != null && !group_type.equals("") && group_type.equalsIgnoreCase("SIGNAGE")) {
                            imageUrl = "<img src='" + contextPath + "/images/icon/icon_signage.png'>";
                        }
                    } else if (rtnObj.get(i).getMin_priority().longValue() == 110L) {
                        imageUrl = "<img src='" + contextPath + "/images/icon/icon_i.png'>";
                    } else if (rtnObj.get(i).getMin_priority().longValue() == -1L) {
                        imageUrl = "<img src='" + contextPath + "/images/icon/icon_aplayer.png'>";
                    } else {
                        imageUrl = "<img src='" + contextPath + "/images/icon/icon_i_s_folder.png'>";
                    }

                    // Children of id 0 are written with the organ-style class and without icon or
                    // count. Deeper children show the icon, the name and the device count in
                    // parentheses, for example Lobby (4).
                    if (Integer.valueOf(pGroupId).intValue() == 0) {
                        buf.append(" {type:\"TEXT\", editable:false, ")
                            .append(" rtnGroupId:\"")
                            .append(rtnGroupId + "\", label:\"<span id='Sch" + rtnGroupId + "' class='lmenu_leaf_node_organ_style'>")
                            .append(rtnGroupName + "</span>\", parentNode: \"" + rtnPGroupId + "\"" + ", minPriority: \"" + rtnObj.get(i).getMin_priority() + "\"}");
                    } else {
                        buf.append(" {type:\"TEXT\", editable:false, ")
                            .append(" rtnGroupId:\"")
                            .append(rtnGroupId + "\", label:\"<span id='Sch" + rtnGroupId + "' class='lmenu_leaf_node_style'>")
                            .append(imageUrl + " " + rtnGroupName + " (" + device_count + ")</span>\", parentNode: \"" + rtnPGroupId + "\"" + ", minPriority: \"" + rtnObj.get(i).getMin_priority() + "\"}");
                    }
                }
            }
        } catch (Exception e) {
            logger.error(e);
        }
    }

    /**
     * Builds a one-level list of the groups directly under pGroupId, taking them from the program
     * group DAO or the message group DAO depending on cmd, wrapped in "{treeData:[ " and "]}".
     */
    @Override
    public String getDynamicProgramMenuItems(int pGroupId, String cmd) throws Exception {
        StringBuffer buf = new StringBuffer();
        try {
            buf.append("{treeData:[ ");
            recGetDynamicProgramMenuItems(buf, pGroupId, cmd);
            buf.append("]}");
        } catch (Exception e) {
            logger.error(e);
        }
        return buf.toString();
    }

    /**
     * cmd selects the data source and the span id prefix. A value other than the three recognised
     * commands appends nothing, which leaves the result as "{treeData:[ ]}".
     */
    private void recGetDynamicProgramMenuItems(StringBuffer buf, int pGroupId, String cmd)
        throws SQLException {

        int rtnGroupId = -1;
        int rtnPGroupId = -1;
        String rtnGroupName = "";
        String target = "Sch";

        // POP_SCH_GRP lists program groups and gives each span an id of Sch plus the group id,
        // matching the ids written by recGetProgramMenuItems.
        if (cmd.equals("POP_SCH_GRP")) {
            target = "Sch";
            List<ProgramGroup> rtnObj = new ArrayList<ProgramGroup>();
            ProgramGroupInfo groupDao = ProgramGroupInfoImpl.getInstance();
            try {
                rtnObj = groupDao.getChildGroupList(pGroupId, false);
                if (rtnObj != null) {
                    for (int i = 0; i < rtnObj.size(); i++) {
                        rtnGroupId = rtnObj.get(i).getGroup_id().intValue();
                        rtnPGroupId = rtnObj.get(i).getP_group_id().intValue();
                        rtnGroupName = encodeHtml(rtnObj.get(i).getGroup_name());
                        if (i > 0)
                            buf.append(",");
                        // As in the menu builders, a group directly under parent 0 gets the
                        // organ-style class and deeper groups get the leaf style.
                        if (rtnPGroupId != 0) {
                            buf.append(" {type:\"TEXT\", editable:false, ")
                            .append(" rtnGroupId:\"")
                            .append(rtnGroupId + "\", label:\"<span id='" + target + rtnGroupId + "' class='lmenu_leaf_node_style'>")
                            .append(rtnGroupName + "</span>\"}");
                        } else {
                            buf.append(" {type:\"TEXT\", editable:false, ")
                            .append(" rtnGroupId:\"")
                            .append(rtnGroupId + "\", label:\"<span id='" + target + rtnGroupId + "' class='lmenu_leaf_node_organ_style'>")
                            .append(rtnGroupName + "</span>\"}");
                        }
                    }
                }
            } catch (Exception e) {
                logger.error(e);
            }
        }else if (cmd.equals("MESSAGE_GRP") || cmd.equals("MESSAGE_GRP_ADMIN")) {
            // Both message commands list message groups the same way, using the Msg prefix in the
            // span id so that message entries cannot collide with schedule entries that share a
            // numeric id.
            target = "Msg";
            List<MessageGroup> rtnObj = new ArrayList<MessageGroup>();
            MessageGroupInfo groupDao = MessageGroupInfoImpl.getInstance();
            try {
                rtnObj = groupDao.getChildGroupList(pGroupId, false);
                if (rtnObj != null) {
                    for (int i = 0; i < rtnObj.size(); i++) {
                        rtnGroupId = rtnObj.get(i).getGroup_id().intValue();
                        rtnPGroupId = rtnObj.get(i).getP_group_id().intValue();
                        rtnGroupName = encodeHtml(rtnObj.get(i).getGroup_name());
                        if (i > 0)
                            buf.append(",");
                        // The class is chosen by the same parent-is-0 rule used for program
                        // groups, so message and program menus are styled alike.
                        if (rtnPGroupId != 0) {
                            buf.append(" {type:\"TEXT\", editable:false, ")
                            .append(" rtnGroupId:\"")
                            .append(rtnGroupId + "\", label:\"<span id='" + target + rtnGroupId + "' class='lmenu_leaf_node_style'>")
                            .append(rtnGroupName + "</span>\"}");
                        } else {
                            buf.append(" {type:\"TEXT\", editable:false, ")
                            .append(" rtnGroupId:\"")
                            .append(rtnGroupId + "\", label:\"<span id='" + target + rtnGroupId + "' class='lmenu_leaf_node_organ_style'>")
                            .append(rtnGroupName + "</span>\"}");
                        }
                    }
                }
            } catch (Exception e) {
                // Errors from the message DAO are logged here and not rethrown, so the wrapper
                // still gets its closing "]}".
                logger.error(e);
            }
        }
    }
}
