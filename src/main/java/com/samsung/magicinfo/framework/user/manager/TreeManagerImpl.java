/*
 * Renders the user group hierarchy as script object text for a client tree widget, and builds an
 * ancestor path string for one group. getUserTreeItems wraps the output of recGetDeviceTreeItems
 * in brackets. That method walks child groups depth first through UserGroupInfoImpl and appends
 * everything into one shared buffer, escaping names both for markup and for the inline click
 * handler. The administrator group name is kept in a static field that the walk reads.
 * getCategoryPath walks parents upward, then reverses the collected names.
 */
package com.samsung.magicinfo.framework.user.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.user.entity.UserGroup;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class TreeManagerImpl implements TreeManager {

	Logger logger = LoggingManagerV2.getLogger(TreeManagerImpl.class);

	private static TreeManagerImpl treeManager = new TreeManagerImpl();

	/**
	 * Label for the root node, read during the recursion and set by each getUserTreeItems call.
	 */
	private static String adminGroupName = "";

	private TreeManagerImpl() {
	}

	public static TreeManager getInstance() {
		return treeManager;
	}

	@Override
	public synchronized String getUserTreeItems(Long pGroupId, String strScript, String adminGroupName) throws SQLException {
		// Stored in a static field; calls are serialized so each build keeps its own name
		// until it completes.
		TreeManagerImpl.adminGroupName = adminGroupName;
		StringBuffer buf = new StringBuffer();

		try {

			buf.append("[ ");
			// Passing flag false opens no node for pGroupId itself, so its children become
			// top-level items of the array.
			recGetDeviceTreeItems(buf, pGroupId, strScript, false);
			buf.append("]");

		} catch (SQLException e) {
			logger.error(e);
		}

		// recGetDeviceTreeItems logs its own exceptions, so partial output still gets the closing
		// bracket.
		return buf.toString();
	}

	/**
	 * Example in TREE mode, for root 0 with children A and B where A has child C: the root label
	 * object and " ,", then A opened with children:[, C as a leaf, ]} closing A, a comma, then B
	 * as a leaf.
	 */
	private void recGetDeviceTreeItems(StringBuffer buf, Long pGroupId, String strScript, Boolean flag)
			throws SQLException {

		StringBuffer strBuffer = new StringBuffer();
		List<UserGroup> rtnObj = new ArrayList<UserGroup>();
		UserGroup subObj = null;

		UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();
		int rtnGroupId = -1;
		int rtnPGroupId = -1;
		String rtnGroupName = "";

		try {

			rtnObj = userGroupDao.getChildGroupList(pGroupId, false);
			if (rtnObj != null && rtnObj.size() > 0) {

				// pGroupId 가 0 일 경우, tree 최상위 그룹명을 생성한다.
				if (pGroupId == 0 && strScript.equals("POPUP_TREE")) {
					buf.append("{type:\"HTML\", html:\"<div onclick=\\\"selectCategory('" + 0 + "','" + escapeScriptArg(adminGroupName)
							+ "')\\\" ><span id='" + 0 + "' class='lmenu_leaf_node_organ_style'>" + escapeHtml(adminGroupName)
							+ "</span></div>\"} ,");
				} else if (pGroupId == 0 && strScript.equals("TREE")) {
					buf.append(
							"{type:\"TEXT\", editable:false,  rtnGroupId:\"0\", label:\"<span id='0' class='lmenu_leaf_node_organ_style'>"
									+ escapeHtml(adminGroupName) + "</span>\"},");
				}

				// Only nested calls look up their own group; the top call keeps subObj null, which
				// also skips the closing ]} later.
				if (flag)
					subObj = userGroupDao.getAllByUserGroupId(pGroupId);

				if (flag && subObj != null) {

					rtnGroupId = subObj.getGroup_id().intValue();
					rtnPGroupId = subObj.getP_group_id().intValue();
					rtnGroupName = subObj.getGroup_name();

					if (strScript != null && strScript.equals("POPUP_TREE")) {
						// A parent id of 0 marks a top-level organization: it gets the
						// organization style and, in the popup tree, no selectCategory handler.
						if (rtnPGroupId != 0) {
							strBuffer.append(" {type:\"HTML\",").append(" html:\"<div onclick=\\\"selectCategory('")
									.append((rtnGroupId + "','" + escapeScriptArg(rtnGroupName))
											+ "')\\\" ><span id='" + rtnGroupId
											+ "' class='popup_tree_unsel_node_style'>")
									.append((escapeHtml(rtnGroupName) + "</span></div>\", children:[ "));

						} else {
							strBuffer.append(" {type:\"HTML\",").append(" html:\"<span id='" + rtnGroupId
									+ "' class='lmenu_leaf_node_organ_style'>")
									.append((escapeHtml(rtnGroupName) + "</span>\", children:[ "));
						}
					} else if (strScript != null && strScript.equals("TREE")) {
						if (rtnPGroupId != 0) {
							strBuffer.append(" {type:\"TEXT\", editable:false, ").append(" rtnGroupId:\"")
									.append((rtnGroupId + "\", label:\"<span id='" + rtnGroupId
											+ "' class='lmenu_leaf_node_style'>"))
									.append((escapeHtml(rtnGroupName) + "</span>\", children:[ "));
						} else {
							strBuffer.append(" {type:\"TEXT\", editable:false, ").append(" rtnGroupId:\"")
									.append((rtnGroupId + "\", label:\"<span id='" + rtnGroupId
											+ "' class='lmenu_leaf_node_organ_style'>"))
									.append((escapeHtml(rtnGroupName) + "</span>\", children:[ "));
						}
					}
					buf.append(strBuffer.toString());
				}

				// Children render with flag true, and a comma goes before every child except the
				// first.
				for (int i = 0; i < rtnObj.size(); i++) {
					if (i > 0)
						buf.append(",");
					UserGroup userGroup = rtnObj.get(i);
					recGetDeviceTreeItems(buf, userGroup.getGroup_id(), strScript, true);
				}
				// Closes only what this call opened, which happens only in a nested call whose
				// group lookup found a row.
				if (pGroupId != 0) {
					if (subObj != null)
						buf.append("]} ");
				}
			} else {
				// pGroupId 가 0 일 경우, tree 최상위 그룹명을 생성한다.
				if (pGroupId == 0 && strScript.equals("POPUP_TREE")) {
					// There is no trailing comma here, so a root without children yields just "[ "
					// plus its object and "]".
					buf.append(
							"{type:\"HTML\", html:\"<div onclick=\\\"selectCategory('" + 0 + "','" + escapeScriptArg(adminGroupName)
									+ "')\\\" ><span id='" + 0 + "' class='lmenu_leaf_node_organ_style'>"
									+ escapeHtml(adminGroupName) + "</span></div>\"}");
				} else if (pGroupId == 0 && strScript.equals("TREE")) {
					buf.append(
							"{type:\"TEXT\", editable:false,  rtnGroupId:\"0\", label:\"<span id='0' class='lmenu_leaf_node_organ_style'>"
									+ escapeHtml(adminGroupName) + "</span>\"}");
				}

				if (flag)
					subObj = userGroupDao.getAllByUserGroupId(pGroupId);
				if (flag && subObj != null) {

					rtnGroupId = subObj.getGroup_id().intValue();
					rtnPGroupId = subObj.getP_group_id().intValue();
					rtnGroupName = subObj.getGroup_name();

					if (strScript != null && strScript.equals("POPUP_TREE")) {
						strBuffer.append("{type:\"HTML\",").append(" html:\"<div onclick=\\\"selectCategory('")
								.append((rtnGroupId + "','" + escapeScriptArg(rtnGroupName))
										+ "')\\\" ><span id='" + rtnGroupId
										+ "' class='popup_tree_unsel_node_style'>")
								.append((escapeHtml(rtnGroupName) + "</span></div>\"}"));
					} else if (strScript != null && strScript.equals("TREE")) {
						strBuffer.append(" {type:\"TEXT\", editable:false, ").append(" rtnGroupId:\"")
								.append((rtnGroupId + "\", label:\"<span id='" + rtnGroupId
										+ "' class='lmenu_leaf_node_style'>"))
								.append((escapeHtml(rtnGroupName) + "</span>\"}"));
					}
					buf.append(strBuffer.toString());
				}
			}

		} catch (Exception e) {
			// Exceptions are logged and swallowed, leaving partly written output in buf.
			logger.error(e);
		}
	}

	/**
	 * Replaces markup, quote, backslash, control and line-separator characters with numeric
	 * entities, e.g. "<" becomes "&#60;".
	 */
	private static String escapeHtml(String value) {
		if (value == null)
			return null;
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			// U+2028 and U+2029 end a line inside a JavaScript string literal.
			if (c < 0x20 || c == '&' || c == '<' || c == '>' || c == '"' || c == '\'' || c == '\\'
					|| c == 0x2028 || c == 0x2029)
				sb.append("&#").append((int) c).append(';');
			else
				sb.append(c);
		}
		return sb.toString();
	}

	private static String escapeScriptArg(String value) {
		if (value == null)
			return null;
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			if ((Character.isLetterOrDigit(c) && c != 0x2028 && c != 0x2029) || c == ' ' || c == '_' || c == '-'
					|| c == '.')
				sb.append(c);
			else
				sb.append("\\\\").append('u').append(String.format("%04x", (int) c));
		}
		return sb.toString();
	}

	/**
	 * Example: C under B under top-level A yields " >A >B >C". Any exception, such as an unknown
	 * id, is logged and an empty string is returned, since nothing is appended until the walk
	 * ends.
	 */
	public String getCategoryPath(Long groupId) throws SQLException {
		StringBuffer strTrees = new StringBuffer();
		List<String> arrStr = new ArrayList<String>();

		try {
			recGetCategoryPath(arrStr, groupId);

			if (arrStr != null && arrStr.size() > 0) {
				// Read backwards, because the start group was added first and the topmost ancestor
				// last.
				for (int i = 0; i < arrStr.size(); i++)
					strTrees.append(" >").append(arrStr.get(arrStr.size() - i - 1));
			}
		} catch (Exception e) {
			logger.error(e);
		}

		return strTrees.toString();
	}

	/**
	 * A parent id of null, -1 or 0 ends the walk.
	 */
	public void recGetCategoryPath(List<String> arrStr, Long groupId) throws SQLException {
		UserGroup rtnObj = null;
		UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();
		rtnObj = userGroupDao.getAllByUserGroupId(groupId);

		arrStr.add(rtnObj.getGroup_name());
		if (rtnObj.getP_group_id() != null && rtnObj.getP_group_id() != -1 && rtnObj.getP_group_id() != 0)
			recGetCategoryPath(arrStr, rtnObj.getP_group_id());

	}

}
