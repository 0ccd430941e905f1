/*
 * Builds text for client tree and menu widgets from the message group hierarchy that
 * MessageGroupInfoImpl supplies. Each public builder creates a StringBuffer and hands it to a
 * recursive walk. For each group the walk fetches the children, writes the group's node, which
 * gets a "children:[ " array when children exist, recurses into each child with commas between
 * siblings, then closes that array. Group names pass through escapeHtml and category paths through
 * escapeScriptArg before they are inserted. Errors inside a walk are logged, and whatever text was
 * built up to that point is returned.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class MessageTreeManagerImpl implements MessageTreeManager{

	Logger logger = LoggingManagerV2.getLogger(MessageTreeManagerImpl.class);
	public static int MAX_STRING_LENGTH 		= 22;
	public static int MAX_TREESTRING_LENGTH 	= 18;
	public static int PATH_STRING_LENGTH 		= 54;

	private MessageTreeManagerImpl(){
	}

	/**
	 * Returns a fresh instance on every call; the class keeps no state apart from its logger, so
	 * instances are interchangeable.
	 */
	public static  MessageTreeManager getInstance(){
		return new MessageTreeManagerImpl();
	}

	@Override
	public String getMesgGroupTreeItems(String contextPath, int pGroupId, String strScript) throws Exception{
		StringBuffer buf = new StringBuffer();
		try{
			// An exception is logged rather than rethrown, so a failure partway through returns
			// the partial text built so far.
			recGetMesgGroupTreeItems(buf, contextPath, pGroupId, strScript);
		}catch(Exception e){
			logger.error(e);
		}
		return buf.toString();
	}

	private void recGetMesgGroupTreeItems(StringBuffer buf, String contextPath, int pGroupId, String strScript) throws SQLException{
		StringBuffer strBuffer = new StringBuffer();
		List<MessageGroup> rtnObj = new ArrayList<MessageGroup>();
		MessageGroup subObj = null;
		MessageGroupInfo groupDao = MessageGroupInfoImpl.getInstance();
		String dpath = "";
		int rtnGroupId = -1;
		String rtnGroupName = "";
		try {
			rtnObj = groupDao.getChildGroupList(pGroupId, false);
			if (rtnObj != null && rtnObj.size() > 0) {
				boolean openedWrapper = false;
				// The wrapper is opened by whichever call first finds it missing from the buffer,
				// and openedWrapper records this so that only that call adds the extra closing.
				if (!buf.toString().contains("{treeData:[ ")) {
					buf.append("{treeData:[ ");
					openedWrapper = true;
				}
				// Group 0 gets no node of its own, so its children sit directly inside the
				// treeData array.
				if (pGroupId != 0) {
					subObj = groupDao.getGroup(pGroupId);
				}
				if (pGroupId != 0 && subObj != null) {
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnGroupName = escapeHtml(subObj.getGroup_name());
					// The path goes into single-quoted script arguments inside an onclick
					// attribute, so it is escaped differently from the visible name.
					dpath = escapeScriptArg(getCategoryPath(pGroupId));
					// A strScript other than POPUP_TREE or TREE leaves strBuffer empty, so no node
					// text is written, yet the children and the closing "]} " are still appended.
					if (strScript != null && strScript.equals("POPUP_TREE")) {
						strBuffer.append(" {type:\"HTML\",")
						.append(" html:\"<a onclick=\\\"selectCategory('")
						.append(rtnGroupId + "','" + dpath + "')\\\" >")
						.append(rtnGroupName + "</a>\", children:[ ");
					} else if (strScript != null && strScript.equals("TREE")) {
						strBuffer.append(" {type:\"HTML\", editable:false, ")
						.append(" html:\"<a href=\\\"#\\\" onclick=\\\"alert('")
						.append(rtnGroupId + "'+'" + dpath + "')\\\" >")
						.append(rtnGroupName + "</a>\", children:[ ");
					}
					buf.append(strBuffer.toString());
				}
				for (int i = 0; i < rtnObj.size(); i++) {
					if (i > 0) {
						buf.append(",");
					}
					MessageGroup msgGroup = rtnObj.get(i);
					recGetMesgGroupTreeItems(buf, contextPath, msgGroup.getGroup_id().intValue(), strScript);
				}
				// Closes this node's children array. For a start at group 0, which has no node, it
				// closes treeData instead. For a start at group 5 with children, the text is
				// "{treeData:[ " then group 5's node, its children and "]} ", and the check below
				// adds a second "]} " for the wrapper.
				buf.append("]} ");
				if (openedWrapper && strBuffer.length() > 0) {
					buf.append("]} ");
				}
			} else {
				// Leaf groups are written as a node without a children array, and no wrapper is
				// opened here, so a starting group with no children yields only its node, or
				// nothing at all for group 0.
				if (pGroupId != 0) {
					subObj = groupDao.getGroup(pGroupId);
				}
				if (pGroupId != 0 && subObj != null) {
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnGroupName = escapeHtml(subObj.getGroup_name());
					dpath = escapeScriptArg(getCategoryPath(pGroupId));
					if (strScript != null && strScript.equals("POPUP_TREE")) {
						strBuffer.append(" {type:\"HTML\",")
						.append(" html:\"<a onclick=\\\"selectCategory('")
						.append(rtnGroupId + "','" + dpath + "')\\\" >")
						.append(rtnGroupName + "</a>\"}");
					} else if (strScript != null && strScript.equals("TREE")) {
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

	public String getMesgTreeForUser(String contextPath, int pGroupId, String strScript, int userRootGroup) throws Exception{
		StringBuffer buf = new StringBuffer();
		try{
			recGetMesgTreeForUser(buf, contextPath, pGroupId, strScript, userRootGroup);
		}catch(Exception e){
			logger.error(e);
		}
		return buf.toString();
	}

	/**
	 * Works like the plain tree walk, but userRootGroup takes the place of group 0 as the nodeless
	 * root. The wrapper is opened only when that root has children, and the shared "]} " after the
	 * loop is what closes it.
	 */
	private void recGetMesgTreeForUser(StringBuffer buf, String contextPath, int pGroupId, String strScript, int userRootGroup) throws SQLException{
		StringBuffer strBuffer = new StringBuffer();
		List<MessageGroup> rtnObj = new ArrayList<MessageGroup>();
		MessageGroup subObj = null;
		MessageGroupInfo groupDao = MessageGroupInfoImpl.getInstance();
		String dpath = "";
		int rtnGroupId = -1;
		String rtnGroupName = "";
		try {
			rtnObj = groupDao.getChildGroupList(pGroupId, false);
			if (rtnObj != null && rtnObj.size() > 0) {
				if (pGroupId == userRootGroup) {
					buf.append("{treeData:[ ");
				}
				if (pGroupId != userRootGroup) {
					subObj = groupDao.getGroup(pGroupId);
				}
				if (pGroupId != userRootGroup && subObj != null) {
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnGroupName = escapeHtml(subObj.getGroup_name());
					dpath = escapeScriptArg(getCategoryPath(pGroupId));
					// a top-level group at depth 1 is not mapped with its whole hierarchy
					String strBeMappedWith = "yes";
					// For example, a group whose parent id is 0 and whose depth is 1 passes 'no'
					// as the third selectCategory argument, and every other group passes 'yes'.
					if (0 == subObj.getP_group_id() && 1 == subObj.getGroup_depth()) {
						strBeMappedWith = "no";
					}
					if (strScript != null && strScript.equals("POPUP_TREE")) {
						strBuffer.append(" {type:\"HTML\",")
						.append(" html:\"<a onclick=\\\"selectCategory('")
						.append(rtnGroupId + "','" + dpath + "','" + strBeMappedWith + "')\\\" >")
						.append(rtnGroupName + "</a>\", children:[ ");
					} else if (strScript != null && strScript.equals("TREE")) {
						strBuffer.append(" {type:\"HTML\", editable:false, ")
						.append(" html:\"<a href=\\\"#\\\" onclick=\\\"alert('")
						.append(rtnGroupId + "'+'" + dpath + "')\\\" >")
						.append(rtnGroupName + "</a>\", children:[ ");
					}
					buf.append(strBuffer.toString());
				}
				for (int i = 0; i < rtnObj.size(); i++) {
					if (i > 0) {
						buf.append(",");
					}
					MessageGroup msgGroup = rtnObj.get(i);
					recGetMesgTreeForUser(buf, contextPath, msgGroup.getGroup_id().intValue(), strScript, userRootGroup);
				}
				buf.append("]} ");
			} else {
				if (pGroupId != userRootGroup) {
					subObj = groupDao.getGroup(pGroupId);
				}
				if (pGroupId != userRootGroup && subObj != null) {
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnGroupName = escapeHtml(subObj.getGroup_name());
					dpath = escapeScriptArg(getCategoryPath(pGroupId));
					// a top-level group at depth 1 is not mapped with its whole hierarchy
					String strBeMappedWith = "yes";
					if (0 == subObj.getP_group_id() && 1 == subObj.getGroup_depth()) {
						strBeMappedWith = "no";
					}
					if (strScript != null && strScript.equals("POPUP_TREE")) {
						strBuffer.append(" {type:\"HTML\",")
						.append(" html:\"<a onclick=\\\"selectCategory('")
						.append(rtnGroupId + "','" + dpath + "','" + strBeMappedWith + "')\\\" >")
						.append(rtnGroupName + "</a>\"}");
					} else if (strScript != null && strScript.equals("TREE")) {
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
	 * The caller opens and closes the treeData wrapper here, so the menu walk never adds it, and
	 * an empty hierarchy still yields "{treeData:[ ]}".
	 */
	public String getMesgGroupMenuItems(String contextPath, int pGroupId, String strScript, int userRootGroup) throws Exception {
		StringBuffer buf = new StringBuffer();
		try {
			buf.append("{treeData:[ ");
			recGetMesgGroupMenuItems(buf, contextPath, pGroupId, strScript, userRootGroup);
			buf.append("]}");
		} catch (Exception e) {
			logger.error(e);
		}
		return buf.toString();
	}

	public String getMesgGroupMenuItems(String contextPath, int pGroupId, String strScript, int userRootGroup, String deviceType) throws Exception {
		StringBuffer buf = new StringBuffer();
		try {
			buf.append("{treeData:[ ");
			recGetMesgGroupMenuItems(buf, contextPath, pGroupId, strScript, userRootGroup, deviceType);
			buf.append("]}");
		} catch (Exception e) {
			logger.error(e);
		}
		return buf.toString();
	}

	private void recGetMesgGroupMenuItems(StringBuffer buf, String contextPath, int pGroupId, String strScript, int userRootGroup) throws SQLException {
		StringBuffer strBuffer = new StringBuffer();
		List<MessageGroup> rtnObj = new ArrayList<MessageGroup>();
		MessageGroup subObj = null;
		MessageGroupInfo groupDao = MessageGroupInfoImpl.getInstance();
		int rtnGroupId = -1;
		int rtnPGroupId = -1;
		String rtnGroupName = "";
		try {
			rtnObj = groupDao.getChildGroupList(pGroupId, false);
			if (rtnObj != null && rtnObj.size() > 0) {
				// The user's root group gets no node, so its children are listed directly in the
				// menu.
				if (pGroupId != userRootGroup) {
					subObj = groupDao.getGroup(pGroupId);
				}
				if (pGroupId != userRootGroup && subObj != null) {
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnPGroupId = subObj.getP_group_id().intValue();
					rtnGroupName = escapeHtml(subObj.getGroup_name());
					if (strScript != null && strScript.equals("MENU")) {
						// Groups whose parent id is 0 get the organ style class and all others get
						// the leaf style. The span id is "Msg" plus the group id, for example
						// 'Msg12' for group 12.
						if (rtnPGroupId != 0) {
							strBuffer.append(" {type:\"TEXT\", editable:false, ")
							.append(" rtnGroupId:\"")
							.append(rtnGroupId + "\", label:\"<span id='Msg" + rtnGroupId + "' class='lmenu_leaf_node_style' >")
							.append(rtnGroupName + "</span>\", children:[ ");
						} else {
							strBuffer.append(" {type:\"TEXT\", editable:false, ")
							.append(" rtnGroupId:\"")
							.append(rtnGroupId + "\", label:\"<span id='Msg" + rtnGroupId + "' class='lmenu_leaf_node_organ_style' >")
							.append(rtnGroupName + "</span>\", children:[ ");
						}
					}
					buf.append(strBuffer.toString());
				}
				for (int i = 0; i < rtnObj.size(); i++) {
					if (i > 0) {
						buf.append(",");
					}
					MessageGroup msgGroup = rtnObj.get(i);
					recGetMesgGroupMenuItems(buf, contextPath, msgGroup.getGroup_id().intValue(), strScript, userRootGroup);
				}
				// Closes the children array only when this group's record was loaded and its id is
				// not 0. The root group is never loaded, so nothing is closed for it.
				if (pGroupId != 0 && subObj != null) {
					buf.append("]} ");
				}
			} else {
				if (pGroupId != userRootGroup) {
					subObj = groupDao.getGroup(pGroupId);
				}
				if (pGroupId != userRootGroup && subObj != null) {
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnPGroupId = subObj.getP_group_id().intValue();
					rtnGroupName = escapeHtml(subObj.getGroup_name());
					if (strScript != null && strScript.equals("MENU")) {
						if (rtnPGroupId != 0) {
							strBuffer.append(" {type:\"TEXT\", editable:false, ")
							.append(" rtnGroupId:\"")
							.append(rtnGroupId + "\", label:\"<span id='Msg" + rtnGroupId + "' class='lmenu_leaf_node_style' >")
							.append(rtnGroupName + "</span>\"}");
						} else {
							strBuffer.append(" {type:\"TEXT\", editable:false, ")
							.append(" rtnGroupId:\"")
							.append(rtnGroupId + "\", label:\"<span id='Msg" + rtnGroupId + "' class='lmenu_leaf_node_organ_style' >")
							.append(rtnGroupName + "</span>\"}");
						}
					}
					buf.append(strBuffer.toString());
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}
	}

	/**
	 * Same as the five-argument walk, with children fetched per deviceType.
	 */
	private void recGetMesgGroupMenuItems(StringBuffer buf, String contextPath, int pGroupId, String strScript, int userRootGroup, String deviceType) throws SQLException {
		StringBuffer strBuffer = new StringBuffer();
		List<MessageGroup> rtnObj = new ArrayList<MessageGroup>();
		MessageGroup subObj = null;
		MessageGroupInfo groupDao = MessageGroupInfoImpl.getInstance();
		int rtnGroupId = -1;
		int rtnPGroupId = -1;
		String rtnGroupName = "";
		try {
			// Only the child lookup takes the device type. The group's own record comes from
			// getGroup without that filter.
			rtnObj = groupDao.getChildGroupList(pGroupId, false, deviceType);
			if (rtnObj != null && rtnObj.size() > 0) {
				if (pGroupId != userRootGroup) {
					subObj = groupDao.getGroup(pGroupId);
				}
				if (pGroupId != userRootGroup && subObj != null) {
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnPGroupId = subObj.getP_group_id().intValue();
					rtnGroupName = escapeHtml(subObj.getGroup_name());
					if (strScript != null && strScript.equals("MENU")) {
						if (rtnPGroupId != 0) {
							strBuffer.append(" {type:\"TEXT\", editable:false, ")
							.append(" rtnGroupId:\"")
							.append(rtnGroupId + "\", label:\"<span id='Msg" + rtnGroupId + "' class='lmenu_leaf_node_style' >")
							.append(rtnGroupName + "</span>\", children:[ ");
						} else {
							strBuffer.append(" {type:\"TEXT\", editable:false, ")
							.append(" rtnGroupId:\"")
							.append(rtnGroupId + "\", label:\"<span id='Msg" + rtnGroupId + "' class='lmenu_leaf_node_organ_style' >")
							.append(rtnGroupName + "</span>\", children:[ ");
						}
					}
					buf.append(strBuffer.toString());
				}
				for (int i = 0; i < rtnObj.size(); i++) {
					if (i > 0) {
						buf.append(",");
					}
					MessageGroup msgGroup = rtnObj.get(i);
					recGetMesgGroupMenuItems(buf, contextPath, msgGroup.getGroup_id().intValue(), strScript, userRootGroup, deviceType);
				}
				if (pGroupId != 0 && subObj != null) {
					buf.append("]} ");
				}
			} else {
				if (pGroupId != userRootGroup) {
					subObj = groupDao.getGroup(pGroupId);
				}
				if (pGroupId != userRootGroup && subObj != null) {
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnPGroupId = subObj.getP_group_id().intValue();
					rtnGroupName = escapeHtml(subObj.getGroup_name());
					if (strScript != null && strScript.equals("MENU")) {
						if (rtnPGroupId != 0) {
							strBuffer.append(" {type:\"TEXT\", editable:false, ")
							.append(" rtnGroupId:\"")
							.append(rtnGroupId + "\", label:\"<span id='Msg" + rtnGroupId + "' class='lmenu_leaf_node_style' >")
							.append(rtnGroupName + "</span>\"}");
						} else {
							strBuffer.append(" {type:\"TEXT\", editable:false, ")
							.append(" rtnGroupId:\"")
							.append(rtnGroupId + "\", label:\"<span id='Msg" + rtnGroupId + "' class='lmenu_leaf_node_organ_style' >")
							.append(rtnGroupName + "</span>\"}");
						}
					}
					buf.append(strBuffer.toString());
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}
	}

	/**
	 * Parent names are collected from the group upward and then appended in reverse. If group 7
	 * "News" has parent 3 "Org", and group 3 has parent 0, the list is [News, Org] and the result
	 * is " >Org >News". Because the text is appended only after the walk finishes, any error
	 * returns an empty string.
	 */
	public String getCategoryPath(int groupId) throws SQLException {
		StringBuffer strTrees = new StringBuffer();
		List<String> arrStr = new ArrayList<String>();
		try {
			recGetCategoryPath(arrStr, groupId);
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

	public void recGetCategoryPath(List<String> arrStr, int groupId) throws SQLException {
		MessageGroup rtnObj = null;
		MessageGroupInfo groupDao = MessageGroupInfoImpl.getInstance();
		rtnObj = groupDao.getGroup(groupId);
		arrStr.add(rtnObj.getGroup_name());
		// The climb stops at a parent id that is null, -1 or 0, so a group whose parent is 0 is
		// the first name in the path.
		if (rtnObj.getP_group_id() != null && rtnObj.getP_group_id() != -1 && rtnObj.getP_group_id() != 0) {
			recGetCategoryPath(arrStr, rtnObj.getP_group_id().intValue());
		}
	}

	/**
	 * Makes a group name usable inside the generated HTML text. Control characters and the U+2028
	 * and U+2029 line separators become numeric entities, so a tab becomes "&#9;".
	 */
	private static String escapeHtml(String value) {
		// A null name is returned as null, and string concatenation then writes it into the output
		// as the text "null".
		if (value == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				// Backslashes and both quote characters become entities because the name is placed
				// inside a double-quoted string in the generated script and inside an HTML
				// attribute. Left raw, they could end or alter that string.
				case '\\': out.append("&#92;"); break;
				default:
					if (c < 0x20 || c == 0x2028 || c == 0x2029) {
						out.append("&#").append((int) c).append(';');
					} else {
						out.append(c);
					}
			}
		}
		return out.toString();
	}

	private static String escapeScriptArg(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (Character.isLetterOrDigit(c) || c == ' ') {
				out.append(c);
			} else {
				out.append(String.format("\\\\u%04x", (int) c));
			}
		}
		return out.toString();
	}

	@Override
	public int getMessageGroupForOrg(String strOrg) throws Exception {
		MessageGroupInfo groupDao = MessageGroupInfoImpl.getInstance();
		int groupId = groupDao.getMessageGroupForOrg(strOrg);
		return groupId;
	}

	@Override
	public List<MessageGroup> getChildGroupList(int group_id) throws Exception {
		MessageGroupInfo groupDao = MessageGroupInfoImpl.getInstance();
		return groupDao.getChildGroupList(group_id,false);
	}
}
