/*
 * Static lookups that turn an edition string into the implementation for each schedule, message,
 * message group, playlist, program group and log interface. Every method follows the same pattern.
 * It compares editionType to "PREMIUM" while ignoring case. On a match it returns the result of
 * that implementation class's static getInstance(), and otherwise it returns null. No state is
 * kept here, so the methods can be called in any order.
 */
package com.samsung.magicinfo.framework.common;

import com.samsung.magicinfo.framework.content.manager.LogInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistLogInterface;
import com.samsung.magicinfo.framework.scheduler.manager.ContentLogInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.MessageGroupInterface;
import com.samsung.magicinfo.framework.scheduler.manager.common.MessageImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.MessageInterface;
import com.samsung.magicinfo.framework.scheduler.manager.common.ProgramGroupImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.ProgramGroupInterface;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleLogInterface;

/**
 * MagicINFO Premium 기능 구현체를 제공하는 팩토리
 */
public class DAOFactory {
	
	public static ScheduleInterface getScheduleInfoImpl(String editionType) {
		ScheduleInterface scheduleInfo = null;
		
		// editionType must not be null, because equalsIgnoreCase is called on it and a null value
		// throws NullPointerException. Values such as "premium" or "Premium" also match.
		if (editionType.equalsIgnoreCase("PREMIUM")) {
			//스케줄
			scheduleInfo = ScheduleImpl.getInstance();
		}
		
		// Stays null for any other edition, for example "STANDARD", so callers must check the
		// result before using it.
		return scheduleInfo;
	}
	
	public static MessageInterface getMessageInfoImpl(String editionType) {
		
		MessageInterface messageInfo = null;
		
		if (editionType.equalsIgnoreCase("PREMIUM")) {
			//메시지
			messageInfo = MessageImpl.getInstance();
		}
		
		return messageInfo;
	}
	
	public static MessageGroupInterface getMessageGroupInfoImpl(String editionType) {
		
		MessageGroupInterface messageInfo = null;
		
		if (editionType.equalsIgnoreCase("PREMIUM")) {
			//메시지그룹
			messageInfo = MessageGroupInfoImpl.getInstance();
		}
		
		return messageInfo;
	}
	
	public static PlaylistInterface getPlaylistInfoImpl(String editionType) {
		
		PlaylistInterface playlistInfo = null;
		
		if (editionType.equalsIgnoreCase("PREMIUM")) {
			//플레이리스트
			playlistInfo = PlaylistImpl.getInstance();
		}
		
		return playlistInfo;
	}
	
	/**
	 * The playlist log interface is served by LogInfoImpl from the content manager package, not by
	 * a class in the playlist package.
	 */
	public static PlaylistLogInterface getPlaylistLogInfoImpl(String editionType) {
		
		PlaylistLogInterface logInfo = null;
		
		if (editionType.equalsIgnoreCase("PREMIUM")) {
			//플레이리스트 로그
			logInfo = LogInfoImpl.getInstance();
		}
		
		return logInfo;
	}
	
	public static ProgramGroupInterface getProgramGroupInfoImpl(String editionType) {
		
		ProgramGroupInterface programGroupInfo = null;
		
		if (editionType.equalsIgnoreCase("PREMIUM")) {
			//프로그램 그룹
			programGroupInfo = ProgramGroupImpl.getInstance();
		}
		
		return programGroupInfo;
	}
	
	/**
	 * Schedule log requests are answered by ContentLogInfoImpl, which is named for content logs
	 * rather than schedules.
	 */
	public static ScheduleLogInterface getScheduleLogInfoImpl(String editionType) {
		
		ScheduleLogInterface commonInterface = null;
		
		if (editionType.equalsIgnoreCase("PREMIUM")) {
			//스케줄 로그
			commonInterface = ContentLogInfoImpl.getInstance();
		}
		
		return commonInterface;
	}
}
