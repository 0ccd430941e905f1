package com.samsung.common.utils;

import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;

/**
 * Playlist helpers.
 */
public class PlaylistUtils {

	/** Sets the playlist's last modified date to now. */
	public static void updateLastModifiedDate(String playlistId) throws SQLException, ConfigException {
		PlaylistInfoImpl.getInstance().setPlaylistModifiedDate(playlistId);
	}

	/**
	 * Play time of a content as "HH:mm:ss": its play time, or else its duration in seconds;
	 * null when it has neither.
	 */
	public static String getContentPlayTime(Content content) {
		String playTime = content.getPlay_time();
		// "-" counts as having no play time, so the duration is used instead.
		if (playTime != null && !playTime.isEmpty() && !"-".equals(playTime)) {
			return playTime;
		}
		// The duration is in seconds, so 90 gives "00:01:30".
		return content.getContent_duration() == null ? null : ContentUtils.getPlayTimeFormattedStr(content.getContent_duration());
	}
}
