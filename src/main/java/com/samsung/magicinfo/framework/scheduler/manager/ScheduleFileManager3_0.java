/*
 * Builds a program's schedule document from the database and writes it as a ".sch" file.
 * createProgram loads the program through one ScheduleInfoDAO, then fills in program fields,
 * background music, channels, screens, frames, timers and download servers. addFrame adds frame
 * geometry, the default content, content schedules and ad slots, and setPlaylist expands playlists
 * into their contents. One contentIds list is passed down through all of them and collects every
 * content id written. The list is returned with the written file in a ProgramFile. SQL, IO and
 * config failures are each wrapped in a ScheduleException with their own code.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.utils.DateUtils;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.AdScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.AdSlotEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramFile;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.exception.EnumScheduleException;
import com.samsung.magicinfo.framework.scheduler.exception.ScheduleException;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.schemas.schedule_3_0.AdSlotType;
import com.samsung.magicinfo.schemas.schedule_3_0.ContentType;
import com.samsung.magicinfo.schemas.schedule_3_0.EffectType;
import com.samsung.magicinfo.schemas.schedule_3_0.FileType;
import com.samsung.magicinfo.schemas.schedule_3_0.FrameScheduleType;
import com.samsung.magicinfo.schemas.schedule_3_0.FrameType;
import com.samsung.magicinfo.schemas.schedule_3_0.HardwareControlType;
import com.samsung.magicinfo.schemas.schedule_3_0.PlaylistType;
import com.samsung.magicinfo.schemas.schedule_3_0.ProgramDocument;
import com.samsung.magicinfo.schemas.schedule_3_0.ServerType;
import com.samsung.magicinfo.schemas.schedule_3_0.TimerType;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * Writes the 3.0 schedule file of a program: the 2.0 content of ScheduleFileManager2_0 for every channel
 * of the program, with the ad slots of ad frames. Dates and times are written as stored.
 */
public class ScheduleFileManager3_0 implements ScheduleFileInterface {
	/**
	 * Delegates with a null session. The DAO built from that session decides how the queries run.
	 */
	@Override
	public ProgramFile createProgram(final String programId) throws ScheduleException {
		return this.createProgram(programId, null);
	}

	@Override
	public ProgramFile createProgram(final String programId, final SqlSession batchSqlSession) throws ScheduleException {
		// Every lookup in this build goes through this one DAO, so a caller's batch session, when
		// given, is used for all of them.
		ScheduleInfoDAO dao = new ScheduleInfoDAO(batchSqlSession);
		ProgramFile programFile = new ProgramFile();
		// Gets an id each time content is written, in the order it is met. Nothing removes
		// duplicates, so a content used twice appears twice.
		List<String> contentIds = new ArrayList<String>();
		// Stays null until the write succeeds. Any caught exception leaves the method before
		// programFile is filled.
		File scheduleFile = null;
		try {
			ProgramEntity pEntity = dao.getProgram(programId);
			ProgramDocument programDoc = ProgramDocument.Factory.newInstance();
			ProgramDocument.Program program = programDoc.addNewProgram();
			program.setProgramId(pEntity.getProgram_id());
			program.setProgramName(pEntity.getProgram_name());
			program.setProgramType(pEntity.getProgram_type());
			program.setVersion(pEntity.getVersion());
			// A null or empty synchronization value is written as "0".
			program.setSynchronization(pEntity.getSynchronization() != null && !pEntity.getSynchronization().equals("") ? pEntity.getSynchronization() : "0");
			if (pEntity.getResume() != null) {
				program.setResume(pEntity.getResume());
			}

			// Background music is added only for a non-empty content id, using the first active
			// file. With no active files the element is written without a file.
			if (pEntity.getBgm_content_id() != null && !pEntity.getBgm_content_id().equals("")) {
				ProgramDocument.Program.BackgroundMusic bgMusic = program.addNewBackgroundMusic();
				bgMusic.setWithContent("Y".equals(pEntity.getIs_bgm_with_content()));
				List<ContentFile> cfiles = ContentInfoImpl.getInstance().getActiveFileList(pEntity.getBgm_content_id());
				if (cfiles != null && !cfiles.isEmpty()) {
					setFile(bgMusic.addNewFile(), cfiles.get(0));
				}
			}

			// Each channel gets Screen_count screens indexed from 0. For example, a count of 2
			// gives screens 0 and 1, and each screen holds the frames stored for that channel and
			// index.
			for (ChannelEntity cEntity : dao.getChannels(programId)) {
				ProgramDocument.Program.Channel channel = program.addNewChannel();
				channel.setChannelNo(cEntity.getChannel_no());
				if (cEntity.getChannel_name() != null) {
					channel.setChannelName(cEntity.getChannel_name());
				}
				for (int i = 0; i < pEntity.getScreen_count(); i++) {
					ProgramDocument.Program.Channel.Screen screen = channel.addNewScreen();
					screen.setScreenIndex(i);
					for (FrameEntity fEntity : dao.getFrames(programId, cEntity.getChannel_no(), i)) {
						addFrame(dao, pEntity, fEntity, cEntity.getChannel_no(), i, screen.addNewFrame(), contentIds);
					}
				}
			}

			// Rows of type "01" become panel-off timers and rows of type "03" become hardware
			// controls. Both are written through setTimer.
			for (ScheduleEntity sEntity : dao.getPanelOrZeroFrameSchedules(programId, "01")) {
				setTimer(program.addNewPanelOffSchedule(), sEntity);
			}
			for (ScheduleEntity sEntity : dao.getPanelOrZeroFrameSchedules(programId, "03")) {
				HardwareControlType hwControl = program.addNewHardwareControl();
				setTimer(hwControl, sEntity);
				// The input source is the stored source code, and the TV fields are written as stored.
				hwControl.setInputSource(sEntity.getHw_input_source());
				// Each optional TV field is written only when it is not null, so the element
				// leaves out any absent one.
				if (sEntity.getHw_AtvDtv() != null) {
					hwControl.setAtvDtv(sEntity.getHw_AtvDtv());
				}
				if (sEntity.getHw_AirCable() != null) {
					hwControl.setAirCable(sEntity.getHw_AirCable());
				}
				if (sEntity.getHw_MajorCH() != null) {
					hwControl.setMajorChannel(sEntity.getHw_MajorCH());
				}
				if (sEntity.getHw_MinorCH() != null) {
					hwControl.setMinorChannel(sEntity.getHw_MinorCH());
				}
				if (sEntity.getHw_Volume() != null) {
					hwControl.setVolume(sEntity.getHw_Volume());
				}
			}

			// Download server, with the same settings and defaults as the 2.0 file
			String ip_address = CommonConfig.get("download.server.ip");
			String web_port = CommonConfig.get("download.server.web.port");
			String ftp_port = CommonConfig.get("download.server.ftp.port");
			String streaming_address = CommonConfig.get("daemon_bind_addr");
			String streaming_port = CommonConfig.get("daemon_bind_port");
			// A missing download IP or streaming address falls back to the local host's address.
			// Missing web, FTP and streaming ports default to 80, 21 and 7000.
			if (ip_address == null) {
				ip_address = InetAddress.getLocalHost().getHostAddress();
			}
			if (streaming_address == null) {
				streaming_address = InetAddress.getLocalHost().getHostAddress();
			}
			ProgramDocument.Program.DownloadServer downServer = program.addNewDownloadServer();
			setServer(downServer.addNewHttp(), ip_address, web_port == null ? "80" : web_port);
			setServer(downServer.addNewFtp(), ip_address, ftp_port == null ? "21" : ftp_port);
			setServer(downServer.addNewStreaming(), streaming_address, streaming_port == null ? "7000" : streaming_port);

			// Slashes in the configured path are turned into the platform separator. The directory
			// is created with its parents when missing.
			String schedule_home = CommonConfig.get("SCHEDULE_HOME").replace('/', File.separatorChar);
			Path scheduleHomeFile = Paths.get(schedule_home);
			if (!Files.exists(scheduleHomeFile)) {
				Files.createDirectories(scheduleHomeFile);
			}
			// The file name is the program id plus ".sch". Files.write with no options replaces
			// any existing file, writing the document text plus a line separator as UTF-8.
			Path scheduleFilePath = Paths.get(schedule_home + File.separator + pEntity.getProgram_id() + ".sch");
			Files.write(scheduleFilePath, (programDoc.toString() + System.lineSeparator()).getBytes(Charset.forName("UTF-8")));
			scheduleFile = scheduleFilePath.toFile();
		} catch (SQLException sqlException) {
			throw new ScheduleException(sqlException, EnumScheduleException.SQL_EXCEPTION_WHEN_CREATING_SCHEDULE_FILE);
		} catch (IOException e) {
			throw new ScheduleException(e, EnumScheduleException.FILE_IO_EXCEPTION_WHEN_WRITING_SCHEDULE_FILE);
		} catch (ConfigException e) {
			throw new ScheduleException(e, EnumScheduleException.CONFIG_EXCEPTION_WHEN_READ_COMMON_CONFIG);
		}
		programFile.setProgramFile(scheduleFile);
		programFile.setContentIds(contentIds);
		return programFile;
	}

	/**
	 * Fills one frame element with its identity, position and default content. It then adds every
	 * content schedule stored for this program, channel, screen and frame index, and the ad slots
	 * stored for the frame id. Each content id written is appended to contentIds.
	 */
	private void addFrame(ScheduleInfoDAO dao, ProgramEntity pEntity, FrameEntity fEntity, int channelNo, int screenIndex, FrameType frame, List<String> contentIds) throws SQLException {
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		frame.setFrameId(fEntity.getFrame_id());
		frame.setFrameIndex(fEntity.getFrame_index());
		frame.setFrameName(fEntity.getFrame_name());
		// Any value other than exactly "N", including null, marks the frame as main.
		frame.setIsMainFrame(!"N".equals(fEntity.getIs_main_frame()));
		frame.setVersion(fEntity.getVersion());

		// As in 2.0, a custom layout is written in percent of the program resolution "width*height", and
		// -1 leaves a coordinate out.
		double xRange = 100;
		double yRange = 100;
		// The resolution is split on "*". For example, "1920*1080" gives ranges 1920 and 1080, so
		// x = 960 is written as 960 / 1920 * 100 = 50.
		if ("CustomLayout".equalsIgnoreCase(fEntity.getLine_data()) && pEntity.getResolution() != null) {
			String[] resol = pEntity.getResolution().split("\\*");
			xRange = Double.parseDouble(resol[0]);
			yRange = Double.parseDouble(resol[1]);
		}
		if (fEntity.getX() != -1) {
			// A range of exactly 100 writes the stored value unchanged. Otherwise the value is
			// scaled; for example, a width of 480 over 1920 becomes 25.
			frame.setX(xRange == 100 ? fEntity.getX() : fEntity.getX() / xRange * 100);
		}
		if (fEntity.getY() != -1) {
			frame.setY(yRange == 100 ? fEntity.getY() : fEntity.getY() / yRange * 100);
		}
		if (fEntity.getWidth() != -1) {
			frame.setWidth(xRange == 100 ? fEntity.getWidth() : fEntity.getWidth() / xRange * 100);
		}
		if (fEntity.getHeight() != -1) {
			frame.setHeight(yRange == 100 ? fEntity.getHeight() : fEntity.getHeight() / yRange * 100);
		}

		// A default content is written only for a non-empty id, and its file comes from the main
		// file info.
		if (fEntity.getDefault_content_id() != null && !fEntity.getDefault_content_id().equals("")) {
			ContentType dContent = frame.addNewDefaultContent();
			dContent.setContentId(fEntity.getDefault_content_id());
			ContentFile cfile = contentInfo.getMainFileInfo(fEntity.getDefault_content_id());
			if (cfile != null) {
				setFile(dContent.addNewFile(), cfile);
			}
		}

		for (ContentsScheduleEntity sEntity : dao.getContentSchedules(pEntity.getProgram_id(), channelNo, screenIndex, fEntity.getFrame_index())) {
			FrameScheduleType fSchedule = frame.addNewFrameSchedule();
			fSchedule.setScheduleId(sEntity.getSchedule_id());
			fSchedule.setStartDate(sEntity.getStart_date());
			// The stop date is optional. A null or empty one is left out, unlike in ad schedules
			// below.
			if (sEntity.getStop_date() != null && !sEntity.getStop_date().equals("")) {
				fSchedule.setStopDate(sEntity.getStop_date());
			}
			fSchedule.setStartTime(sEntity.getStart_time());
			fSchedule.setDuration(sEntity.getDuration());
			// Only these three repeat types add a Repeat element. Weekdays go with day_of_week and
			// month days with day_of_month, while daily carries neither. Any other type, including
			// null, writes no repeat.
			if ("daily".equals(sEntity.getRepeat_type()) || "day_of_week".equals(sEntity.getRepeat_type()) || "day_of_month".equals(sEntity.getRepeat_type())) {
				fSchedule.addNewRepeat().setType(sEntity.getRepeat_type());
				if ("day_of_week".equals(sEntity.getRepeat_type())) {
					fSchedule.getRepeat().setWeekday(sEntity.getWeekdays());
				} else if ("day_of_month".equals(sEntity.getRepeat_type())) {
					fSchedule.getRepeat().setMonthday(sEntity.getMonthdays());
				}
			}
			fSchedule.setPriority(sEntity.getPriority());
			if (sEntity.getPlayer_mode() != null) {
				fSchedule.setPlayerMode(sEntity.getPlayer_mode());
			}
			fSchedule.setIsSync(sEntity.getIsSync());
			if (sEntity.getSafetyLock() != null) {
				fSchedule.setSafetyLock(sEntity.getSafetyLock());
			}

			// A null content type writes neither content nor playlist. "PLAYLIST" expands the
			// playlist, and any other type is written as a single content.
			if (sEntity.getContent_type() != null && !sEntity.getContent_type().equals("PLAYLIST")) {
				// The id is recorded before the file lookup, so it is kept even when no file is
				// found.
				contentIds.add(sEntity.getContent_id());
				ContentType content = fSchedule.addNewContent();
				content.setContentId(sEntity.getContent_id());
				content.setIsStreaming("Y".equals(sEntity.getIs_streaming()));
				content.setDuration(Integer.toString(sEntity.getDuration()));
				// The stored transition time is written times 1000, so 3 becomes 3000.
				content.setSlideTransitionTime(sEntity.getSlide_transition_time() * 1000);
				// The SFI file is preferred and the main file is the fallback. With neither, the
				// content has no file element.
				ContentFile cfile = contentInfo.getSfiFileInfo(sEntity.getContent_id());
				if (cfile == null) {
					cfile = contentInfo.getMainFileInfo(sEntity.getContent_id());
				}
				if (cfile != null) {
					setFile(content.addNewFile(), cfile);
				}
				// A repeat time of 0 is left out of the element.
				if (sEntity.getRepeat_time() != 0) {
					content.setRepeatTime(sEntity.getRepeat_time());
				}
				// Each effect is written only for a non-empty effect type.
				if (sEntity.getIn_effect_type() != null && !sEntity.getIn_effect_type().equals("")) {
					setEffect(content.addNewEffectIn(), sEntity.getIn_effect_type(), sEntity.getIn_effect_direction(), sEntity.getIn_effect_duration());
				}
				if (sEntity.getOut_effect_type() != null && !sEntity.getOut_effect_type().equals("")) {
					setEffect(content.addNewEffectOut(), sEntity.getOut_effect_type(), sEntity.getOut_effect_direction(), sEntity.getOut_effect_duration());
				}
			} else if (sEntity.getContent_type() != null) {
				setPlaylist(fSchedule.addNewPlaylist(), sEntity.getContent_id(), contentIds);
			}
		}

		// An ad frame plays the playlists booked in its slots.
		List<AdSlotEntity> slotList = dao.getAdSlotList(pEntity.getProgram_id(), fEntity.getFrame_id());
		// A null slot list writes no slots. Each ad schedule carries one playlist expanded by
		// setPlaylist, so its contents also reach contentIds.
		if (slotList != null) {
			for (AdSlotEntity slotEntity : slotList) {
				AdSlotType slot = frame.addNewAdSlot();
				slot.setSlotId(slotEntity.getSlot_id());
				slot.setSlotIndex(slotEntity.getSlot_index());
				slot.setSlotName(slotEntity.getSlot_name());
				slot.setDuration(slotEntity.getDuration());
				for (AdScheduleEntity adEntity : dao.getAdScheduleList(pEntity.getProgram_id(), slotEntity.getSlot_id())) {
					AdSlotType.AdSchedule adSchedule = slot.addNewAdSchedule();
					adSchedule.setScheduleId(adEntity.getSchedule_id());
					adSchedule.setStartDate(adEntity.getStart_date());
					adSchedule.setStartTime(adEntity.getStart_time());
					adSchedule.setStopDate(adEntity.getStop_date());
					adSchedule.setStopTime(adEntity.getStop_time());
					setPlaylist(adSchedule.addNewPlaylist(), adEntity.getContent_id(), contentIds);
				}
			}
		}
	}

	/**
	 * Expands a playlist's active version into content elements and appends each content id to
	 * contentIds. Shuffle and tags need the active-version record; when it is null, both are left
	 * out but the contents are still listed.
	 */
	private void setPlaylist(PlaylistType playlist, String playlistId, List<String> contentIds) throws SQLException {
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
		playlist.setPlaylistId(playlistId);
		Playlist plist = pInfo.getPlaylistActiveVerInfo(playlistId);
		if (plist != null) {
			playlist.setShuffle("Y".equalsIgnoreCase(plist.getIs_shuffle()));
		}
		for (PlaylistContent pContent : pInfo.getActiveVerContentList(playlistId)) {
			ContentType content = playlist.addNewContent();
			contentIds.add(pContent.getContent_id());
			content.setContentId(pContent.getContent_id());
			// Duration is the whole part joined with the milli part when present. For example, 10
			// and "500" give "10.500".
			String duration = pContent.getContent_duration().toString();
			if (pContent.getContent_duration_milli() != null && !pContent.getContent_duration_milli().equals("")) {
				duration = duration + "." + pContent.getContent_duration_milli();
			}
			content.setDuration(duration);
			if (pContent.getExpired_date() != null) {
				// The formatted date is split on "-" into year, month and day. The month is
				// reduced by 1 because Calendar months start at 0, and clear() zeroes the time
				// fields so only the date is set.
				String[] expiredStr = DateUtils.timestamp2StringDate(pContent.getExpired_date()).split("-");
				Calendar expired_date = Calendar.getInstance();
				expired_date.clear();
				expired_date.set(Integer.parseInt(expiredStr[0]), Integer.parseInt(expiredStr[1]) - 1, Integer.parseInt(expiredStr[2]));
				content.setExpiredDate(expired_date);
			}
			ContentFile cfile = contentInfo.getSfiFileInfo(pContent.getContent_id());
			if (cfile == null) {
				cfile = contentInfo.getMainFileInfo(pContent.getContent_id());
			}
			if (cfile != null) {
				setFile(content.addNewFile(), cfile);
			}
			if (pContent.getEffect_in_name() != null && !pContent.getEffect_in_name().equals("")) {
				setEffect(content.addNewEffectIn(), pContent.getEffect_in_name(), pContent.getEffect_in_direction(), pContent.getEffect_in_duration().intValue());
			}
			if (pContent.getEffect_out_name() != null && !pContent.getEffect_out_name().equals("")) {
				setEffect(content.addNewEffectOut(), pContent.getEffect_out_name(), pContent.getEffect_out_direction(), pContent.getEffect_out_duration().intValue());
			}
			if (plist != null) {
				// Tags are looked up by playlist, version, content and its order, so the same
				// content at two positions can carry different tags.
				List<Map> tagListMap = pInfo.getContentTag(plist.getPlaylist_id(), plist.getVersion_id(), pContent.getContent_id(), pContent.getContent_order().intValue());
				if (tagListMap != null) {
					for (Map tagMap : tagListMap) {
						// Only found tags that have a value are added. The match type is set on
						// every row, so the last row's value is the one that stays.
						TagEntity tagEntity = TagInfoImpl.getInstance().getTag(Integer.parseInt(tagMap.get("tag_id").toString()));
						if (tagEntity != null && tagEntity.getTag_value() != null) {
							content.addTag(tagEntity.getTag_value());
						}
						content.setTagMatchType(tagMap.get("match_type").toString());
					}
				}
			}
		}
	}

	/**
	 * Copies the id, name, size and hash of the content file record into the file element.
	 */
	private void setFile(FileType file, ContentFile cfile) {
		file.setId(cfile.getFile_id());
		file.setName(cfile.getFile_name());
		file.setSize(cfile.getFile_size());
		file.setHash(cfile.getHash_code());
	}

	/**
	 * An empty direction is written as -1, as in 2.0.
	 */
	private void setEffect(EffectType effect, String name, String direction, int duration) {
		effect.setName(name);
		// A non-empty direction must be numeric text; for example, "2" writes 2.
		effect.setDirection(direction != null && !direction.equals("") ? Integer.parseInt(direction) : -1);
		effect.setDuration(duration);
	}

	/**
	 * Used for both panel-off and hardware-control entries, which take the same weekday, start
	 * time and duration.
	 */
	private void setTimer(TimerType timer, ScheduleEntity sEntity) {
		timer.setWeekday(sEntity.getWeekdays());
		timer.setStartTime(sEntity.getStart_time());
		timer.setDuration(sEntity.getDuration());
	}

	private void setServer(ServerType server, String url, String port) {
		server.setUrl(url);
		// The port text is parsed as a decimal integer, such as "8080". Non-numeric text throws
		// NumberFormatException.
		server.setPort(Integer.parseInt(port));
	}
}
