/*
 * Turns the menu and event-type strings of a server system log entry into localized display text
 * from the "resource/messages" bundle. getMenuName and getEventTypeName both find the menu's
 * position in KpiLoggingConstants.LOG_MENU_FILTER and switch on that index. getEventTypeName then
 * passes the raw event type to one per-menu helper, and each helper builds its own
 * ResourceBundleMessageSource on every call. The helpers differ when nothing matches: the content
 * and playlist helpers return the raw event type, the ruleset helper returns it only when the map
 * has no entry, the device and schedule helpers return an empty string, and the user case is left
 * to UserLogConstants.
 */
package com.samsung.magicinfo.restapi.utils;

import com.samsung.magicinfo.framework.kpi.constants.KpiLoggingConstants;
import com.samsung.magicinfo.framework.user.constants.UserLogConstants;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.springframework.context.support.ResourceBundleMessageSource;

public class ServerSystemLogEventTypeUtils {
	/**
	 * Maps ruleset, result and condition event types to message keys, matched exactly and
	 * case-sensitively. Several entries share one key, so "Add Ruleset", "Add Result" and "Add
	 * Condition" all display the same text. The map is public and mutable, so any entry put into
	 * it at runtime changes what getRulesetEventTypeName returns.
	 */
	public static Map<String, String> rulesetSIDMap = new HashMap<String, String>() {
		{
			put("Add Ruleset", "COM_TEXT_CREATE_P"); 
			put("Edit Ruleset", "COM_BUTTON_EDIT");
			put("Delete Ruleset", "COM_BUTTON_DELETE");
			put("Restore Ruleset", "BUTTON_RESTORE_P");
			put("Move Ruleset", "BUTTON_MOVE_P");
			put("Add Result", "COM_TEXT_CREATE_P");
			put("Edit Result", "COM_BUTTON_EDIT");
			put("Delete Result", "COM_BUTTON_DELETE");
			put("Add Condition", "COM_TEXT_CREATE_P");
			put("Edit Condition", "COM_BUTTON_EDIT");
			put("Delete Condition", "COM_BUTTON_DELETE");
		}
	};
	/**
	 * Returns the localized title of a known menu. The ruleset index, and any index not listed in
	 * the switch, return the menu string unchanged. A menu that is not found in the filter gets an
	 * indexOf result of -1.
	 */
	public static String getMenuName( String menu, Locale local){
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		// A new message source is built on each call, so the basename has to be set here before
		// any lookup.
		rms.setBasename("resource/messages");

		String menuName = "";
		// index of the menu in LOG_MENU_FILTER
		switch(KpiLoggingConstants.LOG_MENU_FILTER.indexOf(menu)) {
		
			// This three-argument getMessage has no default, so a key missing for the locale and
			// its fallbacks throws Spring's NoSuchMessageException instead of returning text.
			case KpiLoggingConstants.INDEX_CONTENT: menuName = rms.getMessage("TEXT_CONTENT_P", null, local);break;
			case KpiLoggingConstants.INDEX_PLAYLIST: menuName = rms.getMessage("TEXT_TITLE_PLAYLIST_P", null, local);break;
			case KpiLoggingConstants.INDEX_SCHEDULE: menuName = rms.getMessage("TEXT_TITLE_SCHEDULE_P", null, local);break;
			case KpiLoggingConstants.INDEX_DEVICE: menuName = rms.getMessage("TEXT_TITLE_DEVICE_P", null, local);break;
			case KpiLoggingConstants.INDEX_USER: menuName = rms.getMessage("TEXT_TITLE_USER_P", null, local);break;
			case KpiLoggingConstants.INDEX_USER_LOGIN: menuName = rms.getMessage("COM_TV_USER_LOGIN", null, local);break;
			case KpiLoggingConstants.INDEX_RULESET: menuName = menu;break;

			default : menuName = menu; break;
		}
		return menuName;
	}

	/**
	 * Dispatches on the menu's index to the matching per-menu helper. Unlike getMenuName, an
	 * unlisted menu index leaves the result as "" and does not echo the input.
	 */
	public static String getEventTypeName( String menu, String eventType, Locale local){
	
		String eventTypeName = "";
		// index of the menu in LOG_MENU_FILTER
		switch(KpiLoggingConstants.LOG_MENU_FILTER.indexOf(menu)) {
		
			case KpiLoggingConstants.INDEX_CONTENT: eventTypeName = getContentEventTypeName(eventType, local);break;
			case KpiLoggingConstants.INDEX_PLAYLIST: eventTypeName = getPlaylistEventTypeName(eventType, local);break;
			case KpiLoggingConstants.INDEX_SCHEDULE: eventTypeName = getScheduleEventTypeName(eventType, local);break;
			case KpiLoggingConstants.INDEX_DEVICE: eventTypeName = getDeviceEventTypeName(eventType, local);break;
			// This case has no break, so it falls through and shares the user-login helper.
			case KpiLoggingConstants.INDEX_USER: 
			case KpiLoggingConstants.INDEX_USER_LOGIN: eventTypeName = getUserEventTypeName(eventType, local);break;
			case KpiLoggingConstants.INDEX_RULESET: eventTypeName = getRulesetEventTypeName(eventType, local);break;

			default : break;
		}
		return eventTypeName;
	}

	
	/**
	 * Looks up the message key in rulesetSIDMap and localizes it. For example, "Edit Condition"
	 * maps to "COM_BUTTON_EDIT" and returns that key's text for the locale. "edit condition" in
	 * lower case finds no map entry and is returned unchanged.
	 */
	public static String getRulesetEventTypeName(String eventType, Locale local){
		String eventTypeName = "";
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		String sid = rulesetSIDMap.get(eventType);
		if(sid == null)
			return eventType;
		
		// The inner call resolves the English text first and passes it in as the default for the
		// requested locale, so a missing translation falls back to English. The inner call has no
		// default, so a key missing even in English throws before the outer lookup runs.
		eventTypeName = rms.getMessage(sid, null,rms.getMessage(sid, null, new Locale("en")), local);	
		
		
		
		return eventTypeName;
	}
	
	/**
	 * Matches the event type exactly and case-sensitively by switching on the String; a null event
	 * type throws NullPointerException at the switch. An unmatched type is returned as it is.
	 */
	public static String getContentEventTypeName(String eventType, Locale local){
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");

		String eventTypeName = "";
		
		switch (eventType){
		
			case "Add content"					    		:  eventTypeName = rms.getMessage("COM_BUTTON_ADD_CONTENT_P", null, local);break;
			case "Edit content"					    		:  eventTypeName = rms.getMessage("LAYERTITLE_EDIT_CONTENT", null, local);break;
			case "Delete content"                           :  eventTypeName = rms.getMessage("BUTTON_DELETE_CONTENT_P", null, local);break;
			case "Delete content permanently"          		:  eventTypeName = rms.getMessage("TEXT_CONTENT_DELETE_PERM_P", null, local);break;
			case "Restore content"                          :  eventTypeName = rms.getMessage("TEXT_CONTENT_RESTORE_P", null, local);break;
			case "Delete Content From Schedule"             :  eventTypeName = rms.getMessage("MIS_SID_DELETE_FROM_SCHEDULE", null, local);break;
			case "Delete Content From Playlist"             :  eventTypeName = rms.getMessage("MIS_TEXT_DELETE_FROM_PLAYLIST_P", null, local);break;
			case "Delete Playlist From Schedule"            :  eventTypeName = rms.getMessage("MIS_SID_DELETE_PLAYLIST_FROM_SCHEDULE", null, local);break;
			case "Delete Lite Playlist From Lite Schedule"  :  eventTypeName = rms.getMessage("MIS_SID_DELETE_LITE_PLAYLIST_FROM_LITE_SCHEDULE", null, local);break;
			case "Delete Content From Convert Table"		:  eventTypeName = rms.getMessage("MIS_SID_DELETE_FROM_CONVERSION_TABLE", null, local);break;
			case "Delete Content From DLK"					:  eventTypeName = rms.getMessage("MIS_SID_DELETE_DLK_CONTENT_ITEMS", null, local);break;
			case "Delete Content From Lite Playlist"		:  eventTypeName = rms.getMessage("MIS_SID_DELETE_FROM_LITE_PLAYLIST", null, local);break;
			case "Delete Content From Lite Schedule"		:  eventTypeName = rms.getMessage("MIS_SID_DELETE_FROM_LITE_SCHEDULE", null, local);break;
			case "Delete Content From VWL Schedule"			:  eventTypeName = rms.getMessage("MIS_SID_DELETE_FROM_VWL_SCHEDULE", null, local);break;
			case "Delete Content From Event Manager"		:  eventTypeName = rms.getMessage("MIS_SID_DELETE_FROM_EVENT_MANAGER", null, local);break;
			default                                         :  eventTypeName = eventType; break;
		
		}
		
		return eventTypeName;
	}
	
	/**
	 * Matches the event type with equalsIgnoreCase, so "ADD PLAYLIST" also matches. A null event
	 * type throws at the first comparison. Each branch uses the English text of the same key as
	 * its default.
	 */
	public static String getPlaylistEventTypeName(String eventType, Locale local){
		String eventTypeName = "";
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		
		
		if(eventType.equalsIgnoreCase("Add playlist")) {
			eventTypeName = rms.getMessage("COM_TEXT_PLAYLIST_ADD_P", null,rms.getMessage("COM_TEXT_PLAYLIST_ADD_P", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Edit playlist")) {
			eventTypeName = rms.getMessage("TEXT_PLAYLIST_EDIT_P", null,rms.getMessage("TEXT_PLAYLIST_EDIT_P", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Delete playlist")) {
			eventTypeName = rms.getMessage("COM_TEXT_PLAYLIST_DELETE_P", null,rms.getMessage("COM_TEXT_PLAYLIST_DELETE_P", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Delete playlist permanently")) {
			eventTypeName = rms.getMessage("TEXT_PLAYLIST_DELETE_PERM_P", null,rms.getMessage("TEXT_PLAYLIST_DELETE_PERM_P", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Restore playlist")) {
			eventTypeName = rms.getMessage("TEXT_PLAYLIST_RESTORE_P", null,rms.getMessage("TEXT_PLAYLIST_RESTORE_P", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Add to Playlist")) {
			eventTypeName = rms.getMessage("TEXT_TITLE_ADD_TO_PLAYLIST_P", null,rms.getMessage("TEXT_TITLE_ADD_TO_PLAYLIST_P", null, new Locale("en")), local);
		}
		else {
			eventTypeName = eventType; 
		}
		
		return eventTypeName;
	}
	
	/**
	 * Resolves all seven messages before it looks at eventType. A key missing in English therefore
	 * throws even when that key is not the one selected. Numeric codes pick the text; for example,
	 * "03" returns the text of TEXT_CONTENT_SCHEDULE_EDIT_P. Any other value returns "".
	 */
	public static String getScheduleEventTypeName(String eventType, Locale local){
	
		String eventTypeName = "";
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		String messageCreate = "";
		String messageEdit = "";
		String messageDelete = "";
		String messageCSEdit = "";
		String messagePermDelete = "";
		String messageRepublish = "";
		String messageRestore = "";
		String key = "";
		String defaultMessage = "";
		key = "TEXT_CREATE_SCHEDULE_P";
		// The English text becomes the default for the requested locale, the same fallback pattern
		// as the ruleset and playlist helpers.
		defaultMessage = rms.getMessage(key, null, new Locale("en"));
		messageCreate = rms.getMessage(key, null, defaultMessage, local);

		key = "LAYERTITLE_EDIT_SCHEDULE";
		defaultMessage = rms.getMessage(key, null, new Locale("en"));
		messageEdit = rms.getMessage(key, null, defaultMessage, local);

		key = "TEXT_SCHEDULE_DELETE_P";
		defaultMessage = rms.getMessage(key, null, new Locale("en"));
		messageDelete = rms.getMessage(key, null, defaultMessage, local);

		key = "TEXT_CONTENT_SCHEDULE_EDIT_P";
		defaultMessage = rms.getMessage(key, null, new Locale("en"));
		messageCSEdit = rms.getMessage(key, null, defaultMessage, local);

		key = "TEXT_SCHEDULE_PERMANENT_DELETE_P";
		defaultMessage = rms.getMessage(key, null, new Locale("en"));
		messagePermDelete = rms.getMessage(key, null, defaultMessage, local);

		key = "MIS_SID_20_REPUBLISH";
		defaultMessage = rms.getMessage(key, null, new Locale("en"));
		messageRepublish = rms.getMessage(key, null, defaultMessage, local);

		key = "BUTTON_RESTORE_P";
		defaultMessage = rms.getMessage(key, null, new Locale("en"));
		messageRestore = rms.getMessage(key, null, defaultMessage, local);

		if(eventType.equalsIgnoreCase("00")) {
			eventTypeName = messageCreate;
		}
		else if(eventType.equalsIgnoreCase("01")) {
			eventTypeName = messageEdit;

		}
		else if(eventType.equalsIgnoreCase("02")) {
			eventTypeName = messageDelete;
		}
		else if(eventType.equalsIgnoreCase("03")) {
			eventTypeName = messageCSEdit;
		}
		else if(eventType.equalsIgnoreCase("04")) {
			eventTypeName = messagePermDelete;
		}
		else if(eventType.equalsIgnoreCase("05")) {
			eventTypeName = messageRepublish;
		}
		else if("Content Schedule Restore".equalsIgnoreCase(eventType)) {
			eventTypeName = messageRestore;
		}
		
		return eventTypeName;
	}
	
	/**
	 * Returns whatever UserLogConstants.getString produces, including its result for unknown event
	 * types. No fallback is added here.
	 */
	public static String getUserEventTypeName(String eventType, Locale local){
		String str = "";
		str = UserLogConstants.getString(eventType, local);
	
		return str;
	}
	
	/**
	 * The incoming event type is itself a message key and is mostly looked up as it is. An
	 * unmatched type returns "".
	 */
	public static String getDeviceEventTypeName(String eventType, Locale local){
		String eventTypeName = "";
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");

		switch (eventType){
		
			case "TEXT_TITLE_DEVICE_GROUP_ADD_P"							:  eventTypeName = rms.getMessage("TEXT_TITLE_DEVICE_GROUP_ADD_P", null, local);break;
			case "TEXT_TITLE_DEVICE_GROUP_DELETE_P"              	    	:  eventTypeName = rms.getMessage("TEXT_TITLE_DEVICE_GROUP_DELETE_P", null, local);break;
			case "TEXT_TITLE_DEVICE_GROUP_EDIT_P"              	    		:  eventTypeName = rms.getMessage("TEXT_TITLE_DEVICE_GROUP_EDIT_P", null, local);break;
			case "TEXT_TITLE_NON_APPROVAL_DEVICE_APPROVAL_P"              	:  eventTypeName = rms.getMessage("TEXT_TITLE_NON_APPROVAL_DEVICE_APPROVAL_P", null, local);break;
			case "TEXT_TITLE_NON_APPROVAL_DEVICE_DELETE_P"              	:  eventTypeName = rms.getMessage("TEXT_TITLE_NON_APPROVAL_DEVICE_DELETE_P", null, local);break;
			case "COM_TEXT_TITLE_REGISTER_DEVICE_P"              	    	:  eventTypeName = rms.getMessage("COM_TEXT_TITLE_REGISTER_DEVICE_P", null, local);break;
			case "TEXT_TITLE_DELETE_DEVICE_P"              	    			:  eventTypeName = rms.getMessage("TEXT_TITLE_DELETE_DEVICE_P", null, local);break;
			case "TEXT_TITLE_MOVE_DEVICE_GROUP_P"              	   		 	:  eventTypeName = rms.getMessage("TEXT_TITLE_MOVE_DEVICE_GROUP_P", null, local);break;
			case "TEXT_TITLE_SW_REGISTER_P"              	   			 	:  eventTypeName = rms.getMessage("TEXT_TITLE_SW_REGISTER_P", null, local);break;
			case "TEXT_TITLE_SOFTWARE_FILE_EDIT_P"              	  	 	:  eventTypeName = rms.getMessage("TEXT_TITLE_SOFTWARE_FILE_EDIT_P", null, local);break;
			case "TEXT_TITLE_SOFTWARE_FILE_DEPLOY_CANCEL_P"              	:  eventTypeName = rms.getMessage("TEXT_TITLE_SOFTWARE_FILE_DEPLOY_CANCEL_P", null, local);break;
			case "TEXT_TITLE_SOFTWARE_FILE_DEPLOY_P"              	    	:  eventTypeName = rms.getMessage("TEXT_TITLE_SOFTWARE_FILE_DEPLOY_P", null, local);break;
			// This case alone looks up a different key from the one it matches, the software file
			// delete success message.
			case "TEXT_TITLE_DELETE_SOFTWARE_P"              	    		:  eventTypeName = rms.getMessage("MESSAGE_DEVICE_SOFTWARE_FILE_DELETE_SUCCESS_P", null, local);break;
			case "TEXT_TITLE_SOFTWARE_FILE_DEPLOY_EDIT_P"              	    :  eventTypeName = rms.getMessage("TEXT_TITLE_SOFTWARE_FILE_DEPLOY_EDIT_P", null, local);break;
			case "TEXT_TITLE_FAULT_DEVICE_RECEIPT_P"              	    	:  eventTypeName = rms.getMessage("TEXT_TITLE_FAULT_DEVICE_RECEIPT_P", null, local);break;
			case "TEXT_TITLE_FAULT_DEVICE_PROCESS_P"              	    	:  eventTypeName = rms.getMessage("TEXT_TITLE_FAULT_DEVICE_PROCESS_P", null, local);break;
			case "TEXT_TITLE_FAULT_DEVICE_ROLLBACK_P"              	    	:  eventTypeName = rms.getMessage("TEXT_TITLE_FAULT_DEVICE_ROLLBACK_P", null, local);break;

			default : break;
		
		}
		    
		return eventTypeName;
	}
}
