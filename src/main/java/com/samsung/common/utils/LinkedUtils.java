/*
 * Builds relative links into the console's content, playlist and schedule pages from a raw Map of
 * request values. Each builder appends fixed query strings around the map's contextPath and one id
 * from the map, using its own StringBuffer, so no state is shared. getLinkedURL picks one of the
 * schedule or playlist builders by product, menu and link type. Values are appended without URL
 * encoding, and a missing key puts the text "null" into the URL.
 */
package com.samsung.common.utils;

import java.util.Map;

public class  LinkedUtils {	
	
	/**
	 * Content edit link: selId comes from contentId, while the group, search, content and product
	 * filters are fixed.
	 */
	public static String getContentEditURL(Map urlParams) {
		
		StringBuffer outURL = new StringBuffer();
		outURL.append( urlParams.get("contextPath") + "/content/contentList.htm?cmd=EDIT_CONTENT&list_type=LIST");
		outURL.append("&selId=");
		outURL.append( urlParams.get("contentId"));
		outURL.append("&group_type=ALL&group_id=0&search_id=-1&content_type=CONTENT&productType=PREMIUM");
		outURL.append("&isSelectMenu=TRUE");
		
		return outURL.toString();		
	}
	
	/**
	 * Differs from getContentEditURL only in cmd=SELECT_CONTENT.
	 */
	public static String getContentSelectURL(Map urlParams) {
		
		StringBuffer outURL = new StringBuffer();
		
		outURL.append( urlParams.get("contextPath") + "/content/contentList.htm?cmd=SELECT_CONTENT&list_type=LIST");
		outURL.append("&selId=");
		outURL.append( urlParams.get("contentId"));
		outURL.append("&group_type=ALL&group_id=0&search_id=-1&content_type=CONTENT&productType=PREMIUM");
		outURL.append("&isSelectMenu=TRUE");
		
		return outURL.toString();		
	}
	
	public static String getPlaylistEditURL(Map urlParams) {
		
		StringBuffer outURL = new StringBuffer();
		
		outURL.append(urlParams.get("contextPath") + "/content/playlistDetailView.htm?cmd=EDIT&list_type=LIST");
		outURL.append("&selId=");
		outURL.append(urlParams.get("plId"));
		outURL.append("&viewOnly=NO&group_type=ALL&group_id=0&productType=PREMIUM&search_id=-1&isSelectMenu=TRUE");
		
		return outURL.toString();		
	}
	
	/**
	 * groupType and isSelectMenu replace their defaults only when the key is present; a present
	 * key mapped to null writes "null", and a non-String value throws ClassCastException at the
	 * cast.
	 */
	public static String getPlaylistSelectURL(Map urlParams) {
		
		StringBuffer outURL = new StringBuffer();
		String groupType = "ALL";
		// Defaults to PREMIUM here, whereas the content and playlist edit links fix
		// isSelectMenu=TRUE.
		String isSelectMenu = "PREMIUM";
		
		if(urlParams.containsKey("groupType")) {
			groupType = (String) urlParams.get("groupType");
		}
		
		if(urlParams.containsKey("isSelectMenu")) {
			isSelectMenu = (String) urlParams.get("isSelectMenu");
		}
		
		outURL.append( urlParams.get("contextPath") + 
				"/content/playlistList.htm?cmd=LIST&group_type="+groupType+"&productType=PREMIUM&selId=");
		outURL.append( urlParams.get("plId"));
		outURL.append("&isSelect=TRUE");
		outURL.append("&isSelectMenu="+isSelectMenu);
		
		return outURL.toString();		
	}
	
	public static String getScheduleEditURL(Map urlParams) {
		
		StringBuffer outURL = new StringBuffer();
		
		outURL.append( urlParams.get("contextPath") + 
				"/schedule/program/programMain.htm?cmd=EDIT&progId=");
		
		outURL.append( urlParams.get("programId"));
		outURL.append("&group_type=ALL&group_name=ALL");
		outURL.append("&productType=PREMIUM&isSelectMenu=PREMIUM");
		
		return outURL.toString();		
	}
	
	/**
	 * Same override rules as getPlaylistSelectURL, but targets the schedule admin page with
	 * programId as selId.
	 */
	public static String getScheduleSelectURL(Map urlParams) {
		
		StringBuffer outURL = new StringBuffer();
		String groupType = "ALL";
		String isSelectMenu = "PREMIUM";
		
		if(urlParams.containsKey("groupType")) {
			groupType = (String) urlParams.get("groupType");
		}
		
		if(urlParams.containsKey("isSelectMenu")) {
			isSelectMenu = (String) urlParams.get("isSelectMenu");
		}
		
		outURL.append( urlParams.get("contextPath") + 
				"/schedule/scheduleAdmin.htm?cmd=QUERY&group_type="+groupType+"&productType=PREMIUM&selId=");
		outURL.append( urlParams.get("programId"));
		outURL.append("&isSelect=TRUE");
		outURL.append("&isSelectMenu=" + isSelectMenu);
		
		return outURL.toString();		
	}
	
	/**
	 * Only contextPath is read from the map; the link opens the event list for all groups with no
	 * id.
	 */
	public static String getEventScheduleEditURL(Map urlParams) {
		
		StringBuffer outURL = new StringBuffer();
		
		outURL.append( urlParams.get("contextPath") + 
				"/schedule/eventList.htm?cmd=QUERY");
		
		outURL.append("&strGroupType=ALL&eventSchedule=EVENT");
		
		return outURL.toString();		
	}
	
	/**
	 * Although named as a select link, it sends cmd=EDIT to the event schedule page, marked with
	 * isSelect=TRUE.
	 */
	public static String getEventScheduleSelectURL(Map urlParams) {
		
		StringBuffer outURL = new StringBuffer();
		outURL.append( urlParams.get("contextPath") + 
				"/schedule/event/eventScheduleMain.htm?cmd=EDIT&group_type=ALL&group_name=ALL&productType=PREMIUM&progId=");
		
		outURL.append( urlParams.get("programId"));
		outURL.append("&isSelect=TRUE&isSelectMenu=EVENTSCHEDULE");
		
		return outURL.toString();		
	}
	
	/**
	 * Matching ignores case, so "premium"/"playlist"/"edit" reaches getPlaylistEditURL; any other
	 * combination, such as menu CONTENT, returns null. A null productType throws
	 * NullPointerException, and menu and urlType are dereferenced once the earlier tests pass.
	 */
	public static String getLinkedURL(String productType, String menu, String urlType, Map urlParams) {
		String outURL = null;
		
		if(productType.equalsIgnoreCase("PREMIUM") && menu.equalsIgnoreCase("SCHEDULE") && urlType.equalsIgnoreCase("SELECT")) {
			outURL = getScheduleSelectURL(urlParams);
		}else if(productType.equalsIgnoreCase("PREMIUM") && menu.equalsIgnoreCase("SCHEDULE") && urlType.equalsIgnoreCase("EDIT")) {
			outURL = getScheduleEditURL(urlParams);
		}else if(productType.equalsIgnoreCase("PREMIUM") && menu.equalsIgnoreCase("PLAYLIST") && urlType.equalsIgnoreCase("SELECT")) {
			outURL = getPlaylistSelectURL(urlParams);
		}else if(productType.equalsIgnoreCase("PREMIUM") && menu.equalsIgnoreCase("PLAYLIST") && urlType.equalsIgnoreCase("EDIT")) {
			outURL = getPlaylistEditURL(urlParams);
		}
		
		return outURL;
	}
}
