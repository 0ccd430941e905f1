/*
 * Builds JavaScript object-literal text for tree and menu widgets by walking the event schedule
 * group hierarchy read through EventScheduleGroupInfoImpl. Each recursive walker asks for a
 * group's children. It writes an opening node when the group has children and a closed node when
 * it has none, then recurses into each child, putting commas between siblings. All of this goes
 * into one shared StringBuffer. Group names pass through htmlText and category paths through
 * scriptArg before they are placed inside the generated HTML and script text. The tree-building
 * entry points wrap the walkers, add outer treeData brackets where needed, and log errors instead
 * of throwing them, so a failure yields whatever text was built so far.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class EventScheduleTreeManagerImpl implements EventScheduleTreeManager {

	private Logger logger = LoggingManagerV2.getLogger(EventScheduleTreeManagerImpl.class);

	private EventScheduleTreeManagerImpl() {
	};

	/**
	 * Returns a new instance on every call instead of a shared one; the only state an instance
	 * holds is its logger.
	 */
	public static EventScheduleTreeManager getInstance() {
		return new EventScheduleTreeManagerImpl();
	}

	
	/**
	 * Appends the subtree rooted at pGroupId to buf. Group 0 acts as an invisible root: it writes
	 * no node of its own, only its children separated by commas. A group with children opens a
	 * node ending in "children:[ ", recurses, and closes it with "]} ". A group without children
	 * writes a node already closed with "}". Only the strScript values "POPUP_TREE" and "TREE"
	 * produce node text.
	 */
	private void recGetProgramTreeItems(StringBuffer buf, String contextPath, int pGroupId, String strScript) throws SQLException {		
		
		StringBuffer strBuffer = new StringBuffer();
		List<ProgramGroup> rtnObj = new ArrayList<ProgramGroup>();		
		ProgramGroup subObj = null;
		
		EventScheduleGroupInfo groupDao = EventScheduleGroupInfoImpl.getInstance();
		String dpath = "";
		int rtnGroupId = -1;
		String rtnGroupName = "";			

		try {
			rtnObj = groupDao.getChildGroupList(pGroupId, false);
			if(rtnObj!=null && rtnObj.size()>0){
				// getGroup is queried only for a nonzero id; for group 0, subObj stays null, which
				// skips both the opening text and the closing brackets below.
				if(pGroupId !=0)
					subObj = groupDao.getGroup(pGroupId);
				if(pGroupId !=0 && subObj != null ){									
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnGroupName = htmlText(subObj.getGroup_name());	
					dpath = scriptArg(getCategoryPath(pGroupId));
					
					// The flag passed to selectCategory is "no" only for a top-level group, whose
					// parent id is 0 at depth 1; every other group passes "yes".
					String strBeMappedWith = "yes";
					if(0==subObj.getP_group_id() && 1 == subObj.getGroup_depth()){
						strBeMappedWith = "no";
					}
					
					if(strScript != null && strScript.equals("POPUP_TREE")){
						strBuffer.append(" {type:\"HTML\","	)		
						.append(" html:\"<a onclick=\\\"selectCategory('")
						.append(rtnGroupId+"','"+ dpath + "'"+ ","+ "'"+ strBeMappedWith + "'"+")\\\" >")
					.append(rtnGroupName+"</a>\", children:[ ");
					}	
					else if(strScript != null && strScript.equals("TREE")){
						strBuffer.append(" {type:\"HTML\", editable:false, " )
						.append(" html:\"<a href=\\\"#\\\" onclick=\\\"alert('")
						.append(rtnGroupId+"'"+"+'"+ dpath +"')\\\" >")
					.append(rtnGroupName ).append("</a>\", children:[ ");
					}					
					// When strScript matched neither value, strBuffer is still empty and nothing
					// is appended here.
					buf.append(strBuffer.toString());
				}
				// The comma goes only before the second and later children, so siblings form a
				// list with no trailing comma.
				for(int i=0; i<rtnObj.size(); i++){
					if(i>0)
						buf.append(",");	
					ProgramGroup programGroup = rtnObj.get(i);
					recGetProgramTreeItems(buf,contextPath, programGroup.getGroup_id().intValue(), strScript);
				}
				if(pGroupId !=0 && subObj != null )	{				
					buf.append("]} ");
				}
			} else {	
				if(pGroupId !=0)
					subObj = groupDao.getGroup(pGroupId);

				if(pGroupId !=0 &&  subObj != null ){
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnGroupName = htmlText(subObj.getGroup_name());	
					dpath = scriptArg(getCategoryPath(pGroupId));
					
					String strBeMappedWith = "yes";
					if(0==subObj.getP_group_id() && 1 == subObj.getGroup_depth()){
						strBeMappedWith = "no";
					}
					
					if(strScript != null && strScript.equals("POPUP_TREE")){
						strBuffer.append(" {type:\"HTML\","	)		
						.append(" html:\"<a onclick=\\\"selectCategory('")
						.append(rtnGroupId+"','"+ dpath + "'"+ ","+ "'"+ strBeMappedWith + "'"+")\\\" >")
						.append(rtnGroupName+"</a>\"}");
					}
					else if(strScript != null && strScript.equals("TREE")){
						strBuffer.append(" {type:\"HTML\", editable:false, ")
						.append(" html:\"<a href=\\\"#\\\" onclick=\\\"alert('")
						.append(rtnGroupId+"'"+"+'"+ dpath +"')\\\" >")
						.append(rtnGroupName+"</a>\"}");
					}					
					buf.append(strBuffer.toString());
				}
			}				
		}catch(Exception e){
			logger.error(e);
		}
		return ;
	}
	
	
	/**
	 * Returns the text built by recGetProgTreeForUser. Because the walker catches its own
	 * exceptions, a failure still returns the text built before it.
	 */
	public String getProgTreeForUser(String contextPath, int pGroupId, String strScript, int userRootGroup) throws Exception{
		
		StringBuffer buf = new StringBuffer();
		try {			
			recGetProgTreeForUser(buf, contextPath, pGroupId, strScript, userRootGroup);
		}catch(Exception e){
			logger.error(e);
		}
		return buf.toString();
	}

	/**
	 * Works like recGetProgramTreeItems, except the invisible root is userRootGroup instead of 0.
	 * When that root has children, it writes the "{treeData:[ " prefix itself, and the shared "]}
	 * " after its children closes that prefix. When the root has no children, nothing is written
	 * and the result is an empty string.
	 */
	private void recGetProgTreeForUser(StringBuffer buf, String contextPath, int pGroupId, String strScript, int userRootGroup) throws SQLException {
		
		StringBuffer strBuffer = new StringBuffer();
		List<ProgramGroup> rtnObj = new ArrayList<ProgramGroup>();
		ProgramGroup subObj = null;
		
		EventScheduleGroupInfo groupDao = EventScheduleGroupInfoImpl.getInstance();
		String dpath = "";
		int rtnGroupId = -1;
		String rtnGroupName = "";
		
		try {
			rtnObj = groupDao.getChildGroupList(pGroupId, false);
			if(rtnObj!=null && rtnObj.size()>0){
				// Only the user root with children opens the treeData wrapper; deeper calls never
				// match this test.
				if(pGroupId == userRootGroup){
					buf.append("{treeData:[ ");				
				}
				if(pGroupId != userRootGroup)
					subObj = groupDao.getGroup(pGroupId);
				if(pGroupId !=userRootGroup && subObj != null ){									
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnGroupName = htmlText(subObj.getGroup_name());						
					dpath = scriptArg(getCategoryPath(pGroupId));
					
					String strBeMappedWith = "yes";
					if(0==subObj.getP_group_id() && 1 == subObj.getGroup_depth()){
						strBeMappedWith = "no";
					}
					
					if(strScript != null && strScript.equals("POPUP_TREE")){
						strBuffer.append(" {type:\"HTML\","	)		
						.append(" html:\"<a onclick=\\\"selectCategory('")
						.append(rtnGroupId+"','"+ dpath + "' "+ ","+ "'"+ strBeMappedWith + "'" + ")\\\" >")
						.append(rtnGroupName+"</a>\", children:[ ");
					}	
					else if(strScript != null && strScript.equals("TREE")){
						strBuffer.append(" {type:\"HTML\", editable:false, " )
						.append(" html:\"<a href=\\\"#\\\" onclick=\\\"alert('")
						.append(rtnGroupId+"'"+"+'"+ dpath +"')\\\" >")
						.append(rtnGroupName+"</a>\", children:[ ");
					}					
					buf.append(strBuffer.toString());
				}
				for(int i=0; i<rtnObj.size(); i++){
					if(i>0)
						buf.append(",");	
					ProgramGroup programGroup = rtnObj.get(i);
					recGetProgTreeForUser(buf, contextPath, programGroup.getGroup_id().intValue(), strScript, userRootGroup);
				}
				// Written unconditionally. For userRootGroup it closes the treeData prefix from
				// the start of this branch; for other groups it closes the node opened above.
				buf.append("]} ");
				
			} else {	
				if(pGroupId != userRootGroup)
					subObj = groupDao.getGroup(pGroupId);

				if(pGroupId != userRootGroup &&  subObj != null ){
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnGroupName = htmlText(subObj.getGroup_name());	
					dpath = scriptArg(getCategoryPath(pGroupId));
					
					String strBeMappedWith = "yes";
					if(0==subObj.getP_group_id() && 1 == subObj.getGroup_depth()){
						strBeMappedWith = "no";
					}
					
					if(strScript != null && strScript.equals("POPUP_TREE")){
						strBuffer.append(" {type:\"HTML\","	)		
						.append(" html:\"<a onclick=\\\"selectCategory('")
						.append(rtnGroupId+"','"+ dpath + "'"+ ","+ "'"+ strBeMappedWith + "'"+")\\\" >")
						.append(rtnGroupName+"</a>\"}");
					}
					else if(strScript != null && strScript.equals("TREE")){
						strBuffer.append(" {type:\"HTML\", editable:false, ")
						.append(" html:\"<a href=\\\"#\\\" onclick=\\\"alert('")
						.append(rtnGroupId+"'"+"+'"+ dpath +"')\\\" >")
						.append(rtnGroupName+"</a>\"}");
					}					
					buf.append(strBuffer.toString());
				}
			}	
			
		}catch(Exception e){
			logger.error(e);
		}
	}	
	
	
	/**
	 * Wraps the direct children of pGroupId in "{treeData:[ " and "]}". The walker catches its own
	 * exceptions, so the closing bracket is still written after a failed lookup, giving
	 * "{treeData:[ ]}".
	 */
	@Override
	public String getEventScheduleMenuItems(String contextPath, int pGroupId, String strScript, int userRootGroup) throws Exception{
		
		StringBuffer buf = new StringBuffer();
		try {
			buf.append("{treeData:[ ");
			recGetDynamicProgramMenuItems(buf, contextPath, pGroupId, strScript, userRootGroup);
			buf.append("]}");
		}catch(Exception e){
			logger.error(e);
		}
		return buf.toString();
	}
	
	/**
	 * Same wrapper as getEventScheduleMenuItems, but over the full recursive walk with child
	 * groups filtered by deviceType.
	 */
	@Override
	public String getProgramMenuItems(String contextPath, int pGroupId, String strScript, int userRootGroup, String deviceType) throws Exception{
		
		StringBuffer buf = new StringBuffer();
		try {
			buf.append("{treeData:[ ");
			recGetProgramMenuItems(buf, contextPath, pGroupId, strScript, userRootGroup, deviceType);
			buf.append("]}");
		}catch(Exception e){
			logger.error(e);
		}
		return buf.toString();
	}
	
	
	/**
	 * Writes TEXT nodes whose label is a span with id "EventSch" plus the group id. userRootGroup
	 * writes no node of its own. A group with children gets "children:[ " and its subtree; a group
	 * without children is closed with "}".
	 */
	private void recGetProgramMenuItems(StringBuffer buf, String contextPath, int pGroupId, String strScript, int userRootGroup) throws SQLException {
		
		StringBuffer strBuffer = new StringBuffer();
		List<ProgramGroup> rtnObj = new ArrayList<ProgramGroup>();
		ProgramGroup subObj = null;
		
		EventScheduleGroupInfo groupDao = EventScheduleGroupInfoImpl.getInstance();
		
		int rtnGroupId = -1;
		int rtnPGroupId = -1;		
		String rtnGroupName = "";
		
		try {
			rtnObj = groupDao.getChildGroupList(pGroupId, false);
			if(rtnObj!=null && rtnObj.size()>0){
				if(pGroupId != userRootGroup)
					subObj = groupDao.getGroup(pGroupId);
				if(pGroupId != userRootGroup && subObj != null ){									
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnPGroupId = subObj.getP_group_id().intValue();
					rtnGroupName = htmlText(subObj.getGroup_name());					
					int rtnGroupDepth = subObj.getGroup_depth().intValue();
					String dpath = getCategoryPath(pGroupId);
					
					
					List<ProgramEntity> childProg = new ArrayList<ProgramEntity>();					
					childProg = groupDao.getActiveChildProgramList(rtnGroupId, true);
					int x = childProg.size();
					
					// The span class depends on the parent id. Group 7 under parent 3 gets id
					// EventSch7 and lmenu_leaf_node_style; a group whose parent id is 0 gets
					// lmenu_leaf_node_organ_style.
					if(rtnPGroupId != 0 ){
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"")
						.append(rtnGroupId+"\", label:\"<span id='EventSch"+rtnGroupId+"' class='lmenu_leaf_node_style'>")
						.append(rtnGroupName+"</span>\", children:[ ");
					}	
					else{
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"")
						.append(rtnGroupId+"\", label:\"<span id='EventSch"+rtnGroupId+"' class='lmenu_leaf_node_organ_style'>")
						.append(rtnGroupName+"</span>\", children:[ ");
					}				
					
					buf.append(strBuffer.toString());
				}
				for(int i=0; i<rtnObj.size(); i++){
					if(i>0)
						buf.append(",");	
					ProgramGroup programGroup = rtnObj.get(i);
					recGetProgramMenuItems(buf,contextPath, programGroup.getGroup_id().intValue(), strScript, userRootGroup);
				}
				// subObj is set only when this call wrote the opening text above, and this appends
				// the matching close.
				if(pGroupId != 0 &&  subObj != null )
					buf.append("]} ");		
								
			} else {	
				if(pGroupId != userRootGroup)
					subObj = groupDao.getGroup(pGroupId);
				if(pGroupId != userRootGroup && subObj != null ){									
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnPGroupId = subObj.getP_group_id().intValue();
					rtnGroupName = htmlText(subObj.getGroup_name());					
					int rtnGroupDepth = subObj.getGroup_depth().intValue();
					String dpath = getCategoryPath(pGroupId);
					
					
					List<ProgramEntity> childProg = new ArrayList<ProgramEntity>();					
					childProg = groupDao.getActiveChildProgramList(rtnGroupId, true);
					int x = childProg.size();
					
					if(rtnPGroupId != 0 ){
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"")
						.append(rtnGroupId+"\", label:\"<span id='EventSch"+rtnGroupId+"' class='lmenu_leaf_node_style'>")
						.append(rtnGroupName+"</span>\"}");
					}	
					else{
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"")
						.append(rtnGroupId+"\", label:\"<span id='EventSch"+rtnGroupId+"' class='lmenu_leaf_node_organ_style'>")
						.append(rtnGroupName+"</span>\"}");
					}							
					buf.append(strBuffer.toString());				
				}			
			}				
		}catch(Exception e){
			logger.error(e);
		}
		return ;
	}
	
	/**
	 * Same walk as the five-argument overload, except each child list is fetched with deviceType,
	 * which is passed down the recursion. The group itself and its active program list are still
	 * read without it.
	 */
	private void recGetProgramMenuItems(StringBuffer buf, String contextPath, int pGroupId, String strScript, int userRootGroup, String deviceType) throws SQLException {
		
		StringBuffer strBuffer = new StringBuffer();
		List<ProgramGroup> rtnObj = new ArrayList<ProgramGroup>();
		ProgramGroup subObj = null;
		
		EventScheduleGroupInfo groupDao = EventScheduleGroupInfoImpl.getInstance();
		
		int rtnGroupId = -1;
		int rtnPGroupId = -1;		
		String rtnGroupName = "";
		
		try {
			rtnObj = groupDao.getChildGroupList(pGroupId, false, deviceType);
			if(rtnObj!=null && rtnObj.size()>0){
				if(pGroupId != userRootGroup)
					subObj = groupDao.getGroup(pGroupId);
				if(pGroupId != userRootGroup && subObj != null ){									
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnPGroupId = subObj.getP_group_id().intValue();
					rtnGroupName = htmlText(subObj.getGroup_name());					
					int rtnGroupDepth = subObj.getGroup_depth().intValue();
					String dpath = getCategoryPath(pGroupId);
					
					
					List<ProgramEntity> childProg = new ArrayList<ProgramEntity>();					
					childProg = groupDao.getActiveChildProgramList(rtnGroupId, true);
					int x = childProg.size();
					
					if(rtnPGroupId != 0 ){
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"")
						.append(rtnGroupId+"\", label:\"<span id='EventSch"+rtnGroupId+"' class='lmenu_leaf_node_style'>")
						.append(rtnGroupName+"</span>\", children:[ ");
					}	
					else{
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"")
						.append(rtnGroupId+"\", label:\"<span id='EventSch"+rtnGroupId+"' class='lmenu_leaf_node_organ_style'>")
						.append(rtnGroupName+"</span>\", children:[ ");
					}				
					
					buf.append(strBuffer.toString());
				}
				for(int i=0; i<rtnObj.size(); i++){
					if(i>0)
						buf.append(",");	
					ProgramGroup programGroup = rtnObj.get(i);
					recGetProgramMenuItems(buf,contextPath, programGroup.getGroup_id().intValue(), strScript, userRootGroup, deviceType);
				}
				if(pGroupId != 0 &&  subObj != null )
					buf.append("]} ");		
								
			} else {	
				if(pGroupId != userRootGroup)
					subObj = groupDao.getGroup(pGroupId);
				if(pGroupId != userRootGroup && subObj != null ){									
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnPGroupId = subObj.getP_group_id().intValue();
					rtnGroupName = htmlText(subObj.getGroup_name());					
					int rtnGroupDepth = subObj.getGroup_depth().intValue();
					String dpath = getCategoryPath(pGroupId);
					
					
					List<ProgramEntity> childProg = new ArrayList<ProgramEntity>();					
					childProg = groupDao.getActiveChildProgramList(rtnGroupId, true);
					int x = childProg.size();
					
					if(rtnPGroupId != 0 ){
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"")
						.append(rtnGroupId+"\", label:\"<span id='EventSch"+rtnGroupId+"' class='lmenu_leaf_node_style'>")
						.append(rtnGroupName+"</span>\"}");
					}	
					else{
						strBuffer.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"")
						.append(rtnGroupId+"\", label:\"<span id='EventSch"+rtnGroupId+"' class='lmenu_leaf_node_organ_style'>")
						.append(rtnGroupName+"</span>\"}");
					}							
					buf.append(strBuffer.toString());				
				}			
			}				
		}catch(Exception e){
			logger.error(e);
		}
		return ;
	}
	
	/**
	 * Writes one closed TEXT node for each direct child of pGroupId, in list order and separated
	 * by commas. It does not recurse, so grandchildren never appear, and pGroupId itself gets no
	 * node. Each node's fields come straight from the child list, so there is no getGroup call per
	 * node. The class choice by parent id matches recGetProgramMenuItems.
	 */
	private void recGetDynamicProgramMenuItems(StringBuffer buf, String contextPath, int pGroupId, String strScript, int userRootGroup) throws SQLException {
		
		List<ProgramGroup> rtnObj = new ArrayList<ProgramGroup>();
		ProgramGroup subObj = null;
		
		EventScheduleGroupInfo groupDao = EventScheduleGroupInfoImpl.getInstance();
		
		int rtnGroupId = -1;
		int rtnPGroupId = -1;		
		String rtnGroupName = "";
		
		try {
			rtnObj = groupDao.getChildGroupList(pGroupId, false);
			if(rtnObj!=null && rtnObj.size()>0){
				for(int i=0; i<rtnObj.size(); i++){
					if(i>0)
						buf.append(",");	
					subObj = rtnObj.get(i);
					rtnGroupId = subObj.getGroup_id().intValue();
					rtnPGroupId = subObj.getP_group_id().intValue();
					rtnGroupName = htmlText(subObj.getGroup_name());
					
					if(rtnPGroupId != 0 ){
						buf.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"")
						.append(rtnGroupId+"\", label:\"<span id='EventSch"+rtnGroupId+"' class='lmenu_leaf_node_style'>")
						.append(rtnGroupName+"</span>\"}");
					}	
					else{
						buf.append(" {type:\"TEXT\", editable:false, ")
						.append(" rtnGroupId:\"")
						.append(rtnGroupId+"\", label:\"<span id='EventSch"+rtnGroupId+"' class='lmenu_leaf_node_organ_style'>")
						.append(rtnGroupName+"</span>\"}");
					}			
					
				}
				
			} 
		}catch(Exception e){
			logger.error(e);
		}
		return ;
	}
		
	/**
	 * Builds a breadcrumb from the top ancestor down to groupId, with each name prefixed by " >".
	 * Example: Lobby, whose parent is Seoul, whose parent is Korea with parent id 0, is collected
	 * as [Lobby, Seoul, Korea] and returned as " >Korea >Seoul >Lobby". If the lookup throws, the
	 * exception is logged, the loop is skipped and "" is returned.
	 */
	private String getCategoryPath(int groupId)  throws SQLException {
		
		StringBuffer strTrees  = new StringBuffer();
		List<String> arrStr = new ArrayList<String>();		
		try {			
			recGetCategoryPath(arrStr, groupId);			
			if (arrStr != null && arrStr.size()>0){				
				for(int i=0; i<arrStr.size(); i++){
					// Index size-i-1 reads the child-first list backwards, so the topmost ancestor
					// comes first.
					strTrees.append(" >").append(arrStr.get(arrStr.size()-i-1));
				}												
			}
		}catch(Exception e){
			logger.error(e);
		}
		return strTrees.toString();
	}	

	/**
	 * Adds groupId's name, then its parent's, and so on up the chain. Recursion stops only at a
	 * parent id that is null, -1 or 0. If getGroup returns null, the dereference throws
	 * NullPointerException, which getCategoryPath catches and logs.
	 */
	private void recGetCategoryPath(List<String> arrStr, int groupId) throws SQLException {		
		
		ProgramGroup rtnObj = null;
		EventScheduleGroupInfo groupDao = EventScheduleGroupInfoImpl.getInstance();		
		rtnObj = groupDao.getGroup(groupId);
		arrStr.add(rtnObj.getGroup_name());
		if (rtnObj.getP_group_id() != null 
				&& rtnObj.getP_group_id() != -1 && rtnObj.getP_group_id() != 0){
			recGetCategoryPath(arrStr, rtnObj.getP_group_id().intValue());
		}
	}

	/**
	 * Escapes text for HTML. Backslash, control characters and U+2028/U+2029 become numeric
	 * entities so they cannot break the surrounding JavaScript string literal; for example a tab
	 * becomes "&#9;". A null input returns null, which is then concatenated as the text "null".
	 */
	private static String htmlText(String value) {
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
			default:
				if (c == '\\' || c < 0x20 || c == 0x2028 || c == 0x2029) {
					out.append("&#").append((int) c).append(';');
				} else {
					out.append(c);
				}
			}
		}
		return out.toString();
	}

	/**
	 * Keeps letters, digits (any Unicode letter or digit accepted by Character.isLetterOrDigit)
	 * and spaces. Every other char is replaced by an escape, so quotes, backslashes and ">" from
	 * group names never appear raw inside the onclick argument string. A null input returns null.
	 */
	private static String scriptArg(String value) {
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
	
	
	/**
	 * Delegates straight to the DAO's lookup by organization name; exceptions propagate to the
	 * caller, unlike the tree builders above.
	 */
	@Override
	public int getEventScheduleGroupForOrg(String strOrg) throws Exception {
		EventScheduleGroupInfo groupDao = EventScheduleGroupInfoImpl.getInstance();
		int groupId = groupDao.getProgramGroupForOrg(strOrg);
		return groupId;		
	}
	
	/**
	 * Returns the DAO's child list for group_id, using the same false flag that the tree walkers
	 * pass.
	 */
	@Override
	public List<ProgramGroup> getChildGroupList(int group_id) throws Exception
	{
		EventScheduleGroupInfo groupDao = EventScheduleGroupInfoImpl.getInstance();
		return groupDao.getChildGroupList(group_id, false);
	}
	
}
