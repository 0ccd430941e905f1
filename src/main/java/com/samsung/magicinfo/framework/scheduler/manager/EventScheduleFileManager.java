/*
 * Builds an event-schedule XML document from stored schedule, event, condition, content and
 * playlist records, and writes it to disk as "<scheduleId>.evs" under the configured schedule home
 * directory. createScheduleFile first loads the schedule header. For each schedule-event link it
 * then adds an Event element carrying the condition type, an optional datalink polling source, the
 * date range and the start and stop conditions. The link's content, channel and message flags
 * decide whether content or playlist files, a channel number and styled message text are added as
 * well. After the events it appends HTTP, FTP and streaming download endpoints, falling back to
 * the local host address and default ports when config keys are missing. The finished document is
 * serialised with toString and copied into the file as UTF-8.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.scheduler.constants.MessageConstants;
import com.samsung.magicinfo.framework.scheduler.entity.EventConditionEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEventEntity;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerEntity;
import com.samsung.magicinfo.framework.setup.manager.DatalinkServer;
import com.samsung.magicinfo.framework.setup.manager.DatalinkServerImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.schemas.event_schedule_1_0.ContentDocument;
import com.samsung.magicinfo.schemas.event_schedule_1_0.EffectType;
import com.samsung.magicinfo.schemas.event_schedule_1_0.EventScheduleDocument;
import com.samsung.magicinfo.schemas.event_schedule_1_0.FileDocument;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.InetAddress;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.List;

/**
 * Holds no fields; each call to createScheduleFile obtains its lookup services through their
 * getInstance factories, so calls do not share state through this object.
 */
public class EventScheduleFileManager{
	/**
	 * Returns the written .evs file. SQLException comes from the lookups; IOException comes from
	 * the local host lookup or the file write. A non-numeric port setting makes Integer.parseInt
	 * throw an unchecked NumberFormatException.
	 */
	public File createScheduleFile(String scheduleId)
		throws SQLException, ConfigException, IOException, ParseException {

		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
		EventInfo eventInfo = EventInfoImpl.getInstance();

		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl
				.getInstance();
		EventScheduleEntity esEntity = eventScheduleInfo
				.getEventSchedule(scheduleId);

		// create document body
		EventScheduleDocument eventScheduleDoc = EventScheduleDocument.Factory
				.newInstance();
		EventScheduleDocument.EventSchedule eventSchedule = eventScheduleDoc.addNewEventSchedule();

		// Only the schedule id, name and version go on the root element; everything else hangs off
		// Event and DownloadServer children.
		eventSchedule.setEventScheduleId(esEntity.getSchedule_id());
		eventSchedule.setEventScheduleName(esEntity.getSchedule_name());
		eventSchedule.setVersion(esEntity.getVersion());

		List<EventScheduleEventEntity> eventScheduleEventList = eventScheduleInfo
				.getEventScheduleEventByEventScheduleId(scheduleId);

		// Adds one Event element per schedule-event link, in the order the lookup returns them. An
		// empty list still yields a valid document with only the download server section.
		for (EventScheduleEventEntity ese : eventScheduleEventList) {
			EventScheduleDocument.EventSchedule.Event eventDoc = eventSchedule.addNewEvent();

			String targetEventId = ese.getEvent_id();
			EventEntity targetEvent = eventInfo.getEvent(targetEventId);

			String targetEventConditionType;

			eventDoc.setEventId(targetEventId);
			eventDoc.setEventName(targetEvent.getEvent_name());

			targetEventConditionType = targetEvent.getCondition_type();
			// The same raw condition type string later selects the Text, Number or Bool branch,
			// compared case-insensitively.
			eventDoc.setEventConditionType(EventScheduleDocument.EventSchedule.Event.EventConditionType.Enum
					.forString(targetEventConditionType));

			// Data Link
			if (!targetEvent.getServer_name().equalsIgnoreCase("")) {
				DatalinkServer datalinkServerInfo = DatalinkServerImpl
						.getInstance();
				DatalinkServerEntity datalinkServer = datalinkServerInfo
						.getDatalinkServerInfo(targetEvent.getServer_name());

				EventScheduleDocument.EventSchedule.Event.Datalink datalinkDoc = eventDoc.addNewDatalink();

				datalinkDoc.setServerAddress(targetEvent.getServer_name());
				datalinkDoc.setValueLocation(targetEvent.getValue_location());
				datalinkDoc.setPollingInterval(datalinkServer.getPeriod()
						.intValue());
			}

			eventDoc.setStartDate(ese.getStart_date());
			eventDoc.setEndDate(ese.getStop_date());

			// Event Condition Setting
			EventConditionEntity startCondition = eventInfo
					.getConditionByEventIdAndIndex(ese.getEvent_id(),
							(int) ese.getStart_condition_index());

			EventConditionEntity stopCondition = null;

			// Start and stop condition elements, with their value and sub-value children, are
			// added for every event before any branch runs, so a branch that sets nothing leaves
			// them empty.
			EventScheduleDocument.EventSchedule.Event.StartCondition startConditionDoc = eventDoc.addNewStartCondition();
			EventScheduleDocument.EventSchedule.Event.StopCondition stopConditionDoc = eventDoc.addNewStopCondition();

			EventScheduleDocument.EventSchedule.Event.StartCondition.StartValue startValue = startConditionDoc.addNewStartValue();
			EventScheduleDocument.EventSchedule.Event.StopCondition.StopValue stopValue = stopConditionDoc.addNewStopValue();

			EventScheduleDocument.EventSchedule.Event.StartCondition.StartSubNumberValue startSubValue = startConditionDoc
					.addNewStartSubNumberValue();
			EventScheduleDocument.EventSchedule.Event.StopCondition.StopSubNumberValue stopSubValue = stopConditionDoc
					.addNewStopSubNumberValue();

			// An end index of 0 means the event stops after a duration. stopCondition then stays
			// null and only StopDuration is written; for example, index 0 with duration 30 gives
			// StopDuration 30, and every stop-value write below is skipped.
			if ((int) ese.getEnd_condition_index() != 0) { // duration 설정이 아닐때
				stopCondition = eventInfo.getConditionByEventIdAndIndex(ese
						.getEvent_id(), (int) ese.getEnd_condition_index());
			} else {
				stopConditionDoc.setStopDuration((int) ese.getDuration());
			}

			// The condition type decides how the compared values are serialised. A type matching
			// none of Text, Number or Bool writes no values at all.
			if (targetEventConditionType.equalsIgnoreCase("Text")) {

				if (startCondition != null) {
					startValue.setStringValue(startCondition.getComp_string());
				}

				if (stopCondition != null) {
					stopValue.setStringValue(stopCondition.getComp_string());
				}
			} else if (targetEventConditionType.equalsIgnoreCase("Number")) {

				// The numeric value becomes a string by concatenation with "", and its sign string
				// is mapped to the schema enum.
				startValue.setStringValue(startCondition.getComp_number_value()
						+ "");
				startValue.setSign(EventScheduleDocument.EventSchedule.Event.StartCondition.StartValue.Sign.Enum.forString(startCondition
						.getComp_number_sign()));

				// The secondary comparison is written only when its sign is non-null and
				// non-empty. A condition with a single comparison leaves StartSubNumberValue
				// empty.
				if (startCondition.getComp_sub_number_sign() != null
						&& !startCondition.getComp_sub_number_sign()
								.equalsIgnoreCase("")) {
					startSubValue.setStringValue(startCondition
							.getComp_sub_number_value()
							+ "");
					startSubValue
							.setSign(EventScheduleDocument.EventSchedule.Event.StartCondition.StartSubNumberValue.Sign.Enum
									.forString(startCondition
											.getComp_sub_number_sign()));
				}

				if (stopCondition != null) {
					stopValue.setStringValue(stopCondition
							.getComp_number_value()
							+ "");
					stopValue.setSign(EventScheduleDocument.EventSchedule.Event.StopCondition.StopValue.Sign.Enum
							.forString(stopCondition.getComp_number_sign()));

					if (stopCondition.getComp_sub_number_sign() != null
							&& !stopCondition.getComp_sub_number_sign()
									.equalsIgnoreCase("")) {
						stopSubValue.setStringValue(stopCondition
								.getComp_sub_number_value()
								+ "");
						stopSubValue
								.setSign(EventScheduleDocument.EventSchedule.Event.StopCondition.StopSubNumberValue.Sign.Enum
										.forString(stopCondition
												.getComp_sub_number_sign()));

					}
				}
			} else if (targetEventConditionType.equalsIgnoreCase("Bool")) {

				// Boolean conditions are written as the strings "true" or "false".
				startValue.setStringValue(startCondition.isComp_boolean() + "");

				if (stopCondition != null) {
					stopValue.setStringValue(stopCondition.isComp_boolean()
							+ "");
				}
			}

			// Play Contents
			if (ese.isOn_content()) {

				String targetContentId = startCondition.getContent_id();
				String targetPlaylistId = startCondition.getPlaylist_id();

				if (targetContentId != null && targetContentId.length() > 0) {
					ContentDocument.Content contentDoc = eventDoc.addNewContent();

					// A single content uses its main file. The File element is added even when no
					// file info is found, and is then left without id, name, size or hash.
					ContentFile cfile = contentInfo
							.getMainFileInfo(targetContentId);

					contentDoc.setContentId(targetContentId);

					FileDocument.File file = contentDoc.addNewFile();

					if (cfile != null) {
						file.setId(cfile.getFile_id());
						file.setName(cfile.getFile_name());
						file.setSize(cfile.getFile_size());
						file.setHash(cfile.getHash_code());
					}
				} else if (targetPlaylistId != null
						&& targetPlaylistId.length() > 0) {

					Playlist plist;

					ContentDocument.Content content;

					EventScheduleDocument.EventSchedule.Event.Playlist playlistDoc = eventDoc.addNewPlaylist();

					playlistDoc.setPlaylistId(targetPlaylistId);

					plist = pInfo.getPlaylistActiveVerInfo(targetPlaylistId);

					// Shuffle is true only for "Y", compared case-insensitively.
					if (plist.getIs_shuffle().equalsIgnoreCase("Y")) {
						playlistDoc.setShuffle(true);
					} else {
						playlistDoc.setShuffle(false);
					}

					List<PlaylistContent> contentList = pInfo
							.getActiveVerContentList(targetPlaylistId);

					// Each active-version playlist entry becomes a Content element with its
					// duration, in list order.
					for (PlaylistContent playlistContent : contentList) {
						content = playlistDoc.addNewContent();

						content.setContentId(playlistContent.getContent_id());
						content.setDuration(playlistContent
								.getContent_duration().intValue());

						// The SFI file info is preferred, with the main file as fallback. When
						// neither exists, the entry gets no File element.
						ContentFile cfile = contentInfo
								.getSfiFileInfo(playlistContent.getContent_id());
						
						if ( cfile == null) {
							cfile = contentInfo.getMainFileInfo(playlistContent.getContent_id());
						}

						if (cfile != null) {

							FileDocument.File file = content.addNewFile();
							file.setId(cfile.getFile_id());
							file.setName(cfile.getFile_name());
							file.setSize(cfile.getFile_size());
							file.setHash(cfile.getHash_code());
						}

						// An in-effect is written only when it has a name. Its direction string is
						// parsed as an integer, so "2" gives 2, and a blank or null direction
						// gives -1.
						if (playlistContent.getEffect_in_name() != null
								&& !playlistContent.getEffect_in_name()
										.equals("")) {
							EffectType inEffect = content.addNewEffectIn();
							inEffect.setName(playlistContent
									.getEffect_in_name());
							if (playlistContent.getEffect_in_direction() != null
									&& !playlistContent.getEffect_in_direction()
											.equals("")) {
								inEffect.setDirection(Integer
										.parseInt(playlistContent
												.getEffect_in_direction()));
							} else {
								inEffect.setDirection(-1);
							}
							inEffect.setDuration(playlistContent
									.getEffect_in_duration().intValue());
						}

						// Applies the same rule to the out-effect: name required, direction parsed
						// as an integer or -1 when blank.
						if (playlistContent.getEffect_out_name() != null
								&& !playlistContent.getEffect_out_name()
										.equals("")) {
							EffectType outEffect = content.addNewEffectOut();
							outEffect.setName(playlistContent
									.getEffect_out_name());
							if (playlistContent.getEffect_out_direction() != null
									&& !playlistContent
											.getEffect_out_direction().equals(
													"")) {
								outEffect.setDirection(Integer
										.parseInt(playlistContent
												.getEffect_out_direction()));
							} else {
								outEffect.setDirection(-1);
							}

							outEffect.setDuration(playlistContent
									.getEffect_out_duration().intValue());
						}

					}
				}
			}

			// Set Channel
			if (ese.isOn_channel()) {

				int targetChannelNo = startCondition.getChannel_no();

				// Only positive channel numbers are written; 0 or a negative value leaves
				// ChannelNo unset.
				if (targetChannelNo > 0) {
					eventDoc.setChannelNo(targetChannelNo);
				}
			}

			// Message
			if (ese.isOn_message()) {
				EventScheduleDocument.EventSchedule.Event.Message message = eventDoc.addNewMessage();

				EventScheduleDocument.EventSchedule.Event.Message.Text text = message.addNewText();
				if (startCondition != null) {
					text.setFont(EventScheduleDocument.EventSchedule.Event.Message.Text.Font.Enum.forString(startCondition.getFont()));
				}

				// Size mapping: a null size or "medium" gives medium, "large" gives large, and
				// anything else (for example "small" or "xlarge") gives small. A null
				// startCondition also falls through to small.
				if (startCondition != null
						&& (startCondition.getSize() == null || startCondition
								.getSize().equals("medium"))) {
					text.setSize(EventScheduleDocument.EventSchedule.Event.Message.Text.Size.Enum
							.forString("medium"));
				} else if (startCondition != null
						&& startCondition.getSize().equals("large")) {
					text.setSize(EventScheduleDocument.EventSchedule.Event.Message.Text.Size.Enum
							.forString("large"));
				} else {
					text.setSize(EventScheduleDocument.EventSchedule.Event.Message.Text.Size.Enum
							.forString("small"));
				}
				// Each style flag is true only for exactly "Y"; this compare is case-sensitive,
				// unlike the shuffle check.
				text.setBold(startCondition.getBold()!=null && startCondition.getBold().equals("Y") );
				text.setUnderline(startCondition.getUnderline()!=null && startCondition.getUnderline().equals("Y") );
				text.setItalic(startCondition.getItalic()!=null && startCondition.getItalic().equals("Y") );
				text.setColor(startCondition.getColor());
				// Escaped quotes (backslash followed by a quote) in the stored text are turned
				// back into plain quotes.
				text
						.setStringValue(startCondition.getMessage_text()
								.replace("\\\"", "\""));

				EventScheduleDocument.EventSchedule.Event.Message.Properties properties = message.addNewProperties();
				// Position defaults to "top" when none is stored.
				properties
						.setPosition(EventScheduleDocument.EventSchedule.Event.Message.Properties.Position.Enum
								.forString(startCondition.getPosition() != null ? startCondition
										.getPosition()
										: "top"));

				if (startCondition.getBg_image() != null
						&& startCondition.getBg_image().length() > 0) {
					// bg_image holds a numeric index into MessageConstants.BG_IMAGE. A background
					// is set only when the indexed entry is non-empty.
					String bgImage = MessageConstants.BG_IMAGE[Integer
							.parseInt(startCondition.getBg_image())];
					if (bgImage != null && !bgImage.equals("")) {
						properties.setBackground(bgImage);
					}
				}

				if (startCondition.getBg_color() != null
						&& startCondition.getBg_color().length() > 0) {
					properties.setBgColor(startCondition.getBg_color());
				}

				// Scrolling needs both a direction other than "none" and a speed. Because the
				// message is the last step of the loop body, continue here only skips adding the
				// Scroll element for this event.
				if (startCondition.getDirection() == null
						|| startCondition.getDirection().equals("")
						|| startCondition.getDirection().equals("none")
						|| startCondition.getSpeed() == null
						|| startCondition.getSpeed().equals("")) {
					continue;
				}

				EventScheduleDocument.EventSchedule.Event.Message.Properties.Scroll scroll = properties.addNewScroll();
				scroll.setDirection(EventScheduleDocument.EventSchedule.Event.Message.Properties.Scroll.Direction.Enum
						.forString(startCondition.getDirection()));
				scroll.setSpeed(EventScheduleDocument.EventSchedule.Event.Message.Properties.Scroll.Speed.Enum.forString(startCondition
						.getSpeed()));
			}
		}

		// Server
		String ip_address = CommonConfig.get("download.server.ip");
		String web_port = CommonConfig.get("download.server.web.port");
		String ftp_port = CommonConfig.get("download.server.ftp.port");
		String streaming_address = CommonConfig.get("daemon_bind_addr");
		String streaming_port = CommonConfig.get("daemon_bind_port");

		// A missing download or streaming address falls back to this host's IP address.
		if (ip_address == null) {
			ip_address = InetAddress.getLocalHost().getHostAddress();
		}

		if (streaming_address == null) {
			streaming_address = InetAddress.getLocalHost().getHostAddress();
		}

		// Missing ports default to 80 for HTTP, 21 for FTP and 7000 for streaming.
		if (web_port == null) {
			web_port = "80";
		}

		if (ftp_port == null) {
			ftp_port = "21";
		}

		if (streaming_port == null) {
			streaming_port = "7000";
		}

		EventScheduleDocument.EventSchedule.DownloadServer downServer = eventSchedule.addNewDownloadServer();

		EventScheduleDocument.EventSchedule.DownloadServer.Http http = downServer.addNewHttp();
		// HTTP and FTP share the download server address, while streaming uses the daemon bind
		// address.
		http.setUrl(ip_address);
		http.setPort(Integer.parseInt(web_port));

		EventScheduleDocument.EventSchedule.DownloadServer.Ftp ftp = downServer.addNewFtp();
		ftp.setUrl(ip_address);
		ftp.setPort(Integer.parseInt(ftp_port));

		EventScheduleDocument.EventSchedule.DownloadServer.Streaming streaming = downServer.addNewStreaming();
		streaming.setUrl(streaming_address);
		streaming.setPort(Integer.parseInt(streaming_port));

		String schedule_home = CommonConfig.get("SCHEDULE_HOME");
		// Forward slashes in the configured path are converted to the platform separator, and the
		// directory is created if absent, before the file path is built.
		schedule_home = schedule_home.replace('/', File.separatorChar);
		File scheduleHomeFile = SecurityUtils.getSafeFile(schedule_home);

		if (!scheduleHomeFile.exists()) {
			scheduleHomeFile.mkdirs();
		}

		String sch_dir = schedule_home + File.separator;

		// The file is named "<scheduleId>.evs"; FileOutputStream replaces any existing file of
		// that name.
		File scheduleXmlFile = SecurityUtils.getSafeFile(sch_dir + scheduleId
				+ ".evs");

		// The document text is copied line by line, so every line, including the last, ends with
		// the platform line separator written by newLine.
		BufferedReader in = new BufferedReader(new StringReader(eventScheduleDoc
				.toString()));

		BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(scheduleXmlFile),"UTF-8"));

		String s = null;

		while ((s = in.readLine()) != null) {
			out.write(s);
			out.newLine();
		}

		in.close();
		out.close();
		
		return scheduleXmlFile;
		
	}
}
