/*
 * Finds the programs (schedules) affected by a change to a content or playlist, then republishes
 * each one once. run picks the collectors from the mode field. Every collector adds program ids to
 * the same HashSet, so a program reached by several paths is published only once. The ruleset
 * collectors also rewrite each matching ruleset's meta file and delete the file it replaced. Most
 * failures are logged and swallowed, so whatever ids were gathered before a failure are still
 * published.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.ruleset.entity.RuleSet;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.ruleset.manager.RulesetUtils;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;

/**
 * A Runnable, so one instance does one collect-and-publish pass with the mode and id given at
 * construction.
 */
public class SchedulePublishThread implements Runnable {
	private static final Logger logger = LoggingManagerV2.getLogger(SchedulePublishThread.class);

	/**
	 * Pause in milliseconds taken by publishScheduleList between batches of ten successful
	 * publishes.
	 */
	private static final int SLEEP_TIME = 1000;

	private String id;
	/**
	 * Read by run and by getRulesetSchedules; getRulesetTriggerSchedules overwrites it with 1 and
	 * then 2, so after a mode 3 run the field holds 2.
	 */
	private int mode;

	public SchedulePublishThread(int mode, String id) {
		this.mode = mode;
		this.id = id;
	}

	@Override
	public void run() {
		logger.warn("[SchedulePublishThread] start a thread for publish schedules");
		int publishCount = 0;

		HashSet<String> schedulesToBeRepublished = new HashSet<String>();
		// Any mode other than 1, 2 or 3 leaves the set empty, so the pass publishes nothing and
		// logs a count of 0.
		if (mode == 1) {
			// getContentSchedules
			schedulesToBeRepublished = getContentSchedules(this.id, schedulesToBeRepublished);
			// getRulesetSchedules
			schedulesToBeRepublished = getRulesetSchedules(this.id, schedulesToBeRepublished);
		}
		else if (mode == 2) {
			// getPlaylistTriggerSchedules
			schedulesToBeRepublished = getPlaylistTriggerSchedules(this.id, schedulesToBeRepublished);
			// getRulesetSchedules
			schedulesToBeRepublished = getRulesetSchedules(this.id, schedulesToBeRepublished);
		}
		else if (mode == 3) {
			// getContentPlaylistSchedules
			schedulesToBeRepublished = getContentPlaylistSchedules(this.id, schedulesToBeRepublished);
			// getRulesetTriggerSchedules
			schedulesToBeRepublished = getRulesetTriggerSchedules(this.id, schedulesToBeRepublished);
		}

		// publish schedules
		publishCount = publishScheduleList(schedulesToBeRepublished);

		logger.warn("[SchedulePublishThread] end thread for publish schedules deploy count : " + publishCount);
	}

	/**
	 * For each ruleset, rebuilds its meta file with the given id and type and stores the new file
	 * id. If that store succeeds, it deletes the previous file. It then adds the programs that use
	 * the ruleset.
	 */
	private HashSet<String> updateRuleSet(RuleSetInfo rulesetInfo, List<RuleSet> rulesetList, String type, Boolean isSubPlaylist, String id, HashSet<String> schedulesToBeRepublished ) {
		try {
			ContentFile ruleMetaFile = null;
			for (RuleSet ruleset : rulesetList) {
				String rulesetId = ruleset.getRuleset_id();

				// For a sub playlist the id passed to the meta update is each ruleset's own
				// contents_id, not the caller's id.
				if(isSubPlaylist){
					id = ruleset.getContents_id();
				}

				ruleMetaFile = RulesetUtils.updateContentInRuleset(rulesetId, id, type);
				String oldFileId = ruleset.getFile_id();

				boolean rst = rulesetInfo.updateRulesetMetaFile(rulesetId, ruleMetaFile.getFile_id());

				// if update file_id success, delete old file
				if (rst) {
					try {
						// A ruleset with no previous file id has nothing to delete.
						if (StringUtils.isNotBlank(oldFileId)) {
							ContentInfo contentInfo = ContentInfoImpl.getInstance();
							contentInfo.deleteFile(oldFileId);
						}
					} catch (Exception e) {
						// A failed delete is only logged, so the loop goes on to the remaining
						// rulesets.
						logger.error(e);
					}
				}
				
				// The ruleset id is looked up as a content id, which gathers the programs that
				// schedule this ruleset.
				schedulesToBeRepublished = getContentSchedules(rulesetId, schedulesToBeRepublished);
			}
		} catch (SQLException sqlException) {
			// An SQLException ends the loop early, but ids already added stay in the set and are
			// still published.
			sqlException.printStackTrace();
		}
		
		return schedulesToBeRepublished;
	}

	private HashSet<String> getRulesetSchedules(String contentId, HashSet<String> schedulesToBeRepublished) {
		//In case of content schedules
		String type = (mode == 1) ? "content" : "playlist";
		RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();
		PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		try {
			// A nonzero count means the id is a sub playlist inside at least one other playlist,
			// so rulesets are looked up by sub playlist usage instead of direct content usage.
			int parentPlaylistCount = playlistInfo.getPlaylistCountBySubPlaylist(contentId);
			List<RuleSet> rulesetList;
			if(parentPlaylistCount != 0){
				// 1. check ruleset list that use this sub playlist
				 rulesetList = rulesetInfo.getRulesetUsingSubPlaylist(contentId); 
				 schedulesToBeRepublished = updateRuleSet(rulesetInfo, rulesetList, type, true, contentId, schedulesToBeRepublished);
			}else{
				// 1. check ruleset list that use this content
				 rulesetList = rulesetInfo.getRulesetUsingContents(contentId);
				 schedulesToBeRepublished = updateRuleSet(rulesetInfo, rulesetList, type, false, contentId, schedulesToBeRepublished);
			}
		} catch (SQLException sqlException) {
			sqlException.printStackTrace();
		}

		return schedulesToBeRepublished;
	}

	private HashSet<String> getRulesetTriggerSchedules(String contentId, HashSet<String> schedulesToBeRepublished) {
		try {
			// 1. check ruleset list that use this content
			mode = 1;
			schedulesToBeRepublished = getRulesetSchedules(contentId, schedulesToBeRepublished);

			ContentInfo dao = ContentInfoImpl.getInstance();

			// 2. get playlist list using content
			List<?> pList = dao.getPlaylistListUsingContent(contentId);

			// 3. check ruleset list that use each playlist
			mode = 2;
			for (int i = 0; i < pList.size(); i++) {
				Map<?, ?> map = (Map<?, ?>) pList.get(i);
				String playlistId = (String) map.get("playlist_id");

				schedulesToBeRepublished = getRulesetSchedules(playlistId, schedulesToBeRepublished);
			}
		} catch (SQLException sqlException) {
			sqlException.printStackTrace();
		}

		return schedulesToBeRepublished;
	}

	private HashSet<String> getContentPlaylistSchedules(String contentId, HashSet<String> schedulesToBeRepublished) {
		try {
			schedulesToBeRepublished = getContentSchedules(contentId, schedulesToBeRepublished);
			schedulesToBeRepublished = getPlaylistSchedules(contentId, schedulesToBeRepublished);
		} catch (Exception e) {
			logger.error("[SchedulePublishThread] error to publish schedules e : " + e.getMessage());
		}

		return schedulesToBeRepublished;
	}

	private HashSet<String> playlistHelper(Playlist playlist, HashSet<String> schedulesToBeRepublished) {
		try {
			ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
			PlaylistInfo playlistDao = PlaylistInfoImpl.getInstance();
	
			// Type "6" takes program ids from the linked-playlist query as plain strings. Other
			// types read "program_id" from each row map.
			if (playlist.getPlaylist_type() != null && playlist.getPlaylist_type().equals("6")) { // nested playlist
				List<String> programsUsingNestedPlaylist = playlistDao.getListLinkedPlaylistProgramId(playlist.getPlaylist_id());
				for (int j = 0; j < programsUsingNestedPlaylist.size(); j++) {
					schedulesToBeRepublished.add(programsUsingNestedPlaylist.get(j));
				}
			}
			else {
				List<Map> programsUsingPlaylist = scheduleInfo.getProgramByPlaylistId(playlist.getPlaylist_id());
				for (int j = 0; j < programsUsingPlaylist.size(); j++) {
					schedulesToBeRepublished.add((String)programsUsingPlaylist.get(j).get("program_id"));
				}
			}
		} catch (Exception e) {
			logger.error("[SchedulePublishThread] error to publish schedules e : " + e.getMessage());
		}
		
		return schedulesToBeRepublished;
	}

	private HashSet<String> getPlaylistSchedules(String contentId, HashSet<String> schedulesToBeRepublished) {
		PlaylistInfo playlistDao = PlaylistInfoImpl.getInstance();
		ContentDao contentDao = new ContentDao();
		try {
			// check active version playlist
			List<?> playlistsUsingContent = contentDao.getPlaylistListUsingContent(contentId);
			Playlist playlist;
			// A playlist counts only if its active version still lists the content. For example, a
			// content found only in an older version of a playlist adds none of that playlist's
			// programs.
			for (int i = 0; i < playlistsUsingContent.size(); i++) {
				Map<?, ?> map = (Map<?, ?>) playlistsUsingContent.get(i);
				String playlistId = (String) map.get("playlist_id");
				playlist = playlistDao.getPlaylistActiveVerInfo(playlistId);
				List<?> contentList = playlistDao.getContentListOfPlaylist(playlist.getPlaylist_id(), playlist.getVersion_id());
				for (int p = 0; p < contentList.size(); p++) {
					Content activeVersionContent = (Content) contentList.get(p);
					if (activeVersionContent.getContent_id().equals(contentId)) {
						// If the content appears twice in the active list, this runs twice, but
						// the set keeps each program id once.
						schedulesToBeRepublished = playlistHelper(playlist, schedulesToBeRepublished);
					} 
				}
			}
		} catch (Exception e) {
			logger.error("[SchedulePublishThread] error to publish schedules e : " + e.getMessage());
		}

		return schedulesToBeRepublished;
	}

	private HashSet<String> getPlaylistTriggerSchedules(String playlistId, HashSet<String> schedulesToBeRepublished) {		
		PlaylistInfo playlistDao = PlaylistInfoImpl.getInstance();
		try {
			Playlist playlist = playlistDao.getPlaylistActiveVerInfo(playlistId);
			schedulesToBeRepublished = playlistHelper(playlist, schedulesToBeRepublished);
		} catch (Exception e) {
			logger.error("[SchedulePublishThread] error to publish schedules e : " + e.getMessage());
		}

		return schedulesToBeRepublished;
	}

	private HashSet<String> getContentSchedules(String contentId, HashSet<String> schedulesToBeRepublished) {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		try {
			// Each row is a map whose "program_id" value is added to the set.
			List programsUsingContent = scheduleInfo.getProgramByContentId(contentId);
			for (int i = 0; i < programsUsingContent.size(); i++) {
				String programId = (String) ((Map) programsUsingContent.get(i)).get("program_id");
				schedulesToBeRepublished.add(programId);
			}
		} catch (Exception e) {
			logger.error("[SchedulePublishThread] error to publish schedules e : " + e.getMessage());
		}

		return schedulesToBeRepublished;
	}
	
	private int publishScheduleList(HashSet<String> schedulesToBeRepublished) {
		int publishCount = 0;
		
		try {
            // HashSet order is unspecified, so the publish order can differ from run to run.
            for (String programId : schedulesToBeRepublished) {

                if (publishSchedule(programId)) {
                    publishCount++;
                }
                
                // pause after every 10 published schedules
                if (publishCount % 10 == 0) {
                    Thread.sleep(SLEEP_TIME);
                }
            }
        } catch (Exception e) {
            // An exception from publishSchedule or from the sleep stops the remaining publishes,
            // and the count so far is returned.
            logger.error("[SchedulePublishThread] error to publish schedules e : " + e.getMessage());
        }
		
		return publishCount;
	}
	
	private boolean publishSchedule(String programId) throws Exception {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		// The version is raised before the program is read, and it is raised even when no
		// reservation follows.
		scheduleInfo.programVersionUp(programId);
		ProgramEntity program = scheduleInfo.getProgram(programId);
		// reserve only when no deploy_time is set
		if (program.getDeploy_time() == null || program.getDeploy_time().equals("null")
				|| program.getDeploy_time().equals("")) {
			try {
				scheduleInfo.reserveSchedule(program);
				// Logs the constructor id under the label playlistId whatever the mode, so in mode
				// 1 or 3 that id is a content id.
				logger.warn("[SchedulePublishThread] Playlist trigger playlistId : " + id + " programId : " + program.getProgram_id());
			} catch (Exception e) {
				logger.error("[SchedulePublishThread] fail to publish schedule when triggering playlist programId : " + program.getProgram_id());
				// Only a reservation failure returns false here. Failures in programVersionUp or
				// getProgram propagate to publishScheduleList and end its loop.
				return false;
			}
		}
		return true;
	}
}
