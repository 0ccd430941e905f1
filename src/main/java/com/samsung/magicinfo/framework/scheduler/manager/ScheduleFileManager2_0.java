/*
 * Builds the playback schedule for one program as an XML document of the schedule_2_0 schema,
 * writes it to a ".sch" file and returns that file together with the ids of the content it
 * references. The DAO supplies the program row, then its frames per screen and the content
 * schedules per frame; each schedule becomes either a single content entry or a playlist expanded
 * item by item through PlaylistInfo. Panel-off and hardware-control schedules, then the download
 * server addresses from CommonConfig, are appended after the screens. The document is written only
 * once it is complete, and SQL, I/O and configuration failures are rethrown as ScheduleException.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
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
import com.samsung.magicinfo.schemas.schedule_2_0.ContentDocument;
import com.samsung.magicinfo.schemas.schedule_2_0.EffectType;
import com.samsung.magicinfo.schemas.schedule_2_0.FileDocument;
import com.samsung.magicinfo.schemas.schedule_2_0.ProgramDocument;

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
 * Turns the stored program, frame and schedule rows into the schedule_2_0 file layout; it keeps no
 * fields, so each call builds everything from fresh reads.
 */
public class ScheduleFileManager2_0 implements ScheduleFileInterface {
	@Override
	public ProgramFile createProgram(final String programId) throws ScheduleException {
		// Delegates with a null batch session, which is passed unchanged to the ScheduleInfoDAO
		// constructor in the two-argument overload.
		return this.createProgram(programId, null);
	}	
	
	/**
	 * Fills the XML tree top-down in the order it appears in the file and only then writes it, so
	 * a failure midway leaves no partially written schedule from this call.
	 */
	@Override
	public ProgramFile createProgram(final String programId, final SqlSession batchSqlSession) throws ScheduleException {
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		
		// Every program, frame and schedule read in this method goes through this one DAO, so they
		// all use the caller's batch session when one is given.
		ScheduleInfoDAO dao = new ScheduleInfoDAO(batchSqlSession);
		ProgramFile programFile = new ProgramFile();
		// Gets the content id of each single-content schedule and of each playlist item, in
		// visiting order; the same id is added again each time it is referenced.
		List<String> contentIds = new ArrayList<String>();
		
		// Stays null until the file has been written; every caught exception is rethrown, so a
		// normal return always carries the written file.
		File scheduleFile = null;
		try
		{
			//////////////////////////////////////////////////////////////////////////////////////////
			// 1. Get program data
			//////////////////////////////////////////////////////////////////////////////////////////
			ProgramEntity pEntity = dao.getProgram(programId);
			//////////////////////////////////////////////////////////////////////////////////////////
			// 2. Make xml data
			//////////////////////////////////////////////////////////////////////////////////////////
			ProgramDocument programDoc = ProgramDocument.Factory.newInstance();
			ProgramDocument.Program program = programDoc.addNewProgram();
			program.setProgramId(pEntity.getProgram_id());
			program.setProgramName(pEntity.getProgram_name());
			program.setVersion(pEntity.getVersion());
			
			// A null or empty synchronization value is written as "0", and "0" is also written if
			// setting the stored value throws.
			String syncVal = pEntity.getSynchronization();
		    try {
		        if(syncVal != null && !syncVal.equals("")){
					program.setSynchronization(syncVal);
				} else {
					program.setSynchronization("0");
		        } 
		    } catch (Exception e) {
		    	program.setSynchronization("0");
		    } 
			
			
			// Background music is added only for a non-empty content id; withContent is true only
			// when the flag is exactly "Y".
			if(pEntity.getBgm_content_id() != null && !pEntity.getBgm_content_id().equals(""))
			{
				ProgramDocument.Program.BackgroundMusic bgMusic = program.addNewBackgroundMusic();
				bgMusic.setWithContent(pEntity.getIs_bgm_with_content().equals("Y"));
				FileDocument.File file = bgMusic.addNewFile();
				
				List<ContentFile> cfiles = contentInfo.getActiveFileList(pEntity.getBgm_content_id());
				// Only the first active file of the background music content is described, so the
				// list must hold at least one entry.
				ContentFile cfile = cfiles.get(0);
				
				file.setId(cfile.getFile_id());
				file.setName(cfile.getFile_name());
				file.setSize(cfile.getFile_size());
				file.setHash(cfile.getHash_code());
			}
			
			// Screens are numbered from 0 to screen_count - 1; a count of 0 adds no screens and so
			// no frames or content schedules.
			for(int i = 0; i < pEntity.getScreen_count(); i++)
			{
				//Current screen index
				ProgramDocument.Program.Screen screen = program.addNewScreen();
				screen.setScreenIndex(i);
			
				//Insert frame list
				List<FrameEntity> frameList = dao.getFrames(programId, 1, i);
				for(int j = 0; j < frameList.size(); j++)
				{
					ProgramDocument.Program.Screen.Frame frame = screen.addNewFrame();
					FrameEntity fEntity = frameList.get(j);
					
					// Any value other than exactly "N" marks the frame as main, including values
					// such as "Y" or "n".
					frame.setIsMainFrame(!fEntity.getIs_main_frame().equals("N"));
					frame.setFrameIndex(fEntity.getFrame_index());
					frame.setFrameName(fEntity.getFrame_name());
					frame.setVersion(fEntity.getVersion());
					
					// default content
					if(fEntity.getDefault_content_id() != null && !fEntity.getDefault_content_id().equals(""))
					{
						ProgramDocument.Program.Screen.Frame.DefaultContent dContent = frame.addNewDefaultContent();
						dContent.setContentId(fEntity.getDefault_content_id());
						
						// Only the main file is looked up; when it is null the default content
						// carries its id but no File element.
						ContentFile cfile = contentInfo.getMainFileInfo(fEntity.getDefault_content_id());
		
						if(cfile != null)
						{
							FileDocument.File file = dContent.addNewFile();
							file.setId(cfile.getFile_id());
							file.setName(cfile.getFile_name());
							file.setSize(cfile.getFile_size());
							file.setHash(cfile.getHash_code());
						}
					}
					
					//Contents schedule
					List<ContentsScheduleEntity> scheduleList = dao.getContentSchedules(programId, 1, i, fEntity.getFrame_index());
					// Each schedule row of this frame becomes its own FrameSchedule, in the order
					// the DAO returns them.
					for(int k = 0; k < scheduleList.size(); k++)
					{
						ProgramDocument.Program.Screen.Frame.FrameSchedule fSchedule = frame.addNewFrameSchedule();
						ContentsScheduleEntity sEntity = scheduleList.get(k);
						
						// The start date is expected as three dash-separated numbers, year, month
						// and day; month "03" is stored as 2 because Calendar months start at 0.
						String[] startStr = sEntity.getStart_date().split("-");
						Calendar start_date = Calendar.getInstance();
						// clear() removes the current time fields so the written date has only the
						// parsed year, month and day set.
						start_date.clear();
						start_date.set(Calendar.YEAR, Integer.parseInt(startStr[0]));
						start_date.set(Calendar.MONTH, Integer.parseInt(startStr[1])-1);
						start_date.set(Calendar.DAY_OF_MONTH, Integer.parseInt(startStr[2]));
						fSchedule.setStartDate(start_date);
						
						// stop date
						if(sEntity.getStop_date() != null && !sEntity.getStop_date().equals(""))
						{
							String[] stopStr = sEntity.getStop_date().split("-");
							Calendar stop_date = Calendar.getInstance();
							stop_date.clear();
							stop_date.set(Calendar.YEAR, Integer.parseInt(stopStr[0]));
							stop_date.set(Calendar.MONTH, Integer.parseInt(stopStr[1])-1);
							stop_date.set(Calendar.DAY_OF_MONTH, Integer.parseInt(stopStr[2]));
							fSchedule.setStopDate(stop_date);
						}
						
						// Repeat type
						if(sEntity.getRepeat_type() != null && sEntity.getRepeat_type().equals("daily"))
						{
							ProgramDocument.Program.Screen.Frame.FrameSchedule.Repeat repeat = fSchedule.addNewRepeat();
							ProgramDocument.Program.Screen.Frame.FrameSchedule.Repeat.Type.Enum repeatType = ProgramDocument.Program.Screen.Frame.FrameSchedule.Repeat.Type.Enum.forString("daily");
							repeat.setType(repeatType);
						} 
						else if(sEntity.getRepeat_type() != null && sEntity.getRepeat_type().equals("day_of_week"))
						{
							ProgramDocument.Program.Screen.Frame.FrameSchedule.Repeat repeat = fSchedule.addNewRepeat();
							ProgramDocument.Program.Screen.Frame.FrameSchedule.Repeat.Type.Enum repeatType = ProgramDocument.Program.Screen.Frame.FrameSchedule.Repeat.Type.Enum.forString("day_of_week");
							repeat.setType(repeatType);
							// Weekdays are copied as stored; day_of_month copies month days the
							// same way.
							repeat.setWeekday(sEntity.getWeekdays());
						}
						else if(sEntity.getRepeat_type() != null && sEntity.getRepeat_type().equals("day_of_month"))
						{
							ProgramDocument.Program.Screen.Frame.FrameSchedule.Repeat repeat = fSchedule.addNewRepeat();
							ProgramDocument.Program.Screen.Frame.FrameSchedule.Repeat.Type.Enum repeatType = ProgramDocument.Program.Screen.Frame.FrameSchedule.Repeat.Type.Enum.forString("day_of_month");
							repeat.setType(repeatType);
							repeat.setMonthday(sEntity.getMonthdays());
						}
		
						// The start time must have three colon-separated parts, for example
						// "08:30:00" gives hour 8, minute 30 and second 0; fewer parts throw out
						// of the method.
						String[] timeStr = sEntity.getStart_time().split(":");
						Calendar start_time = Calendar.getInstance();
						start_time.clear();
						start_time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeStr[0]));
						start_time.set(Calendar.MINUTE, Integer.parseInt(timeStr[1]));
						start_time.set(Calendar.SECOND, Integer.parseInt(timeStr[2]));
						
						fSchedule.setStartTime(start_time);
						// The duration written on the schedule is also reused below as the content
						// duration string.
						fSchedule.setDuration(sEntity.getDuration());
						fSchedule.setPriority(sEntity.getPriority());
						
						// A null content type matches neither branch, leaving the FrameSchedule
						// with no content or playlist.
						if(sEntity.getContent_type() != null && !sEntity.getContent_type().equals("PLAYLIST"))
						{
							//make content
							contentIds.add(sEntity.getContent_id());
							ContentDocument.Content content = fSchedule.addNewContent();
							content.setContentId(sEntity.getContent_id());
							
							// Streaming is true only for exactly "Y".
							content.setIsStreaming(sEntity.getIs_streaming().equals("Y"));
							content.setDuration(Integer.toString(sEntity.getDuration()));
							//slide transition time : convert sec to msec
							content.setSlideTransitionTime(sEntity.getSlide_transition_time()*1000);
							//Set file
							ContentFile cfile = contentInfo.getSfiFileInfo(sEntity.getContent_id());
							// The SFI file is preferred and the main file used only when no SFI
							// file exists; with neither, no File element is written.
							if(cfile == null)
							{
								cfile = contentInfo.getMainFileInfo(sEntity.getContent_id());
							}
						
							if(cfile != null)
							{
								FileDocument.File file = content.addNewFile();
								file.setId(cfile.getFile_id());
								file.setName(cfile.getFile_name());
								file.setSize(cfile.getFile_size());
								file.setHash(cfile.getHash_code());
							}
							
							// A repeat time of 0 is treated as unset and leaves the attribute out.
							if(sEntity.getRepeat_time() != 0)
							{
								content.setRepeatTime(sEntity.getRepeat_time());
							}
							
							//In Effect
							if(sEntity.getIn_effect_type() != null && !sEntity.getIn_effect_type().equals(""))
							{
								EffectType inEffect = content.addNewEffectIn();
								inEffect.setName(sEntity.getIn_effect_type());
								
								// An empty or null direction is written as -1; otherwise the
								// stored string must parse as an integer.
								if(sEntity.getIn_effect_direction() != null && !sEntity.getIn_effect_direction().equals(""))
								{
									inEffect.setDirection(Integer.parseInt(sEntity.getIn_effect_direction()));
								}
								else
								{
									inEffect.setDirection(-1);
								}
								inEffect.setDuration(sEntity.getIn_effect_duration());
							}
		            
							//Out Effect
							if(sEntity.getOut_effect_type() != null && !sEntity.getOut_effect_type().equals(""))
							{
								EffectType outEffect = content.addNewEffectOut();
								outEffect.setName(sEntity.getOut_effect_type());
								
								// Same direction rule as the in effect: missing becomes -1,
								// anything else is parsed.
								if(sEntity.getOut_effect_direction() != null && !sEntity.getOut_effect_direction().equals(""))
								{
									outEffect.setDirection(Integer.parseInt(sEntity.getOut_effect_direction()));
								}
								else
								{
									outEffect.setDirection(-1);
								}
								outEffect.setDuration(sEntity.getOut_effect_duration());
							}
						}
						else if(sEntity.getContent_type() != null && sEntity.getContent_type().equals("PLAYLIST"))
						{
							//make playlist
							ProgramDocument.Program.Screen.Frame.FrameSchedule.Playlist playlist = fSchedule.addNewPlaylist();
							// Playlist metadata and items come from the active version of the
							// playlist whose id is stored as the schedule's content id.
							PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
							
							Playlist plist = pInfo.getPlaylistActiveVerInfo(sEntity.getContent_id());
							// Shuffle is set only when the active version exists and is true for
							// "Y" in any case; a missing playlist also skips the tag lookup below.
							if(plist != null) {
								if(plist.getIs_shuffle().equalsIgnoreCase("Y")) {
									playlist.setShuffle(true);
								} else {
									playlist.setShuffle(false);
								}
							}
							
							// Each active-version item becomes one Content element under the
							// playlist and its id is recorded in contentIds.
							List<PlaylistContent> contentList = pInfo.getActiveVerContentList(sEntity.getContent_id());
							
							for(int x = 0; x < contentList.size(); x++)
							{
								ContentDocument.Content content = playlist.addNewContent();
								PlaylistContent pContent = contentList.get(x);
								contentIds.add(pContent.getContent_id());
								
								content.setContentId(pContent.getContent_id());
								
								// The seconds and milliseconds are joined as text, e.g. duration
								// 10 with milli "500" gives "10.500"; a null or empty milli gives
								// just "10".
								String duration = pContent.getContent_duration().toString();
								if(pContent.getContent_duration_milli() != null && !pContent.getContent_duration_milli().equals(""))
								{
									duration = duration + "." + pContent.getContent_duration_milli();
								}
								
								content.setDuration(duration);
								
								//expired_date				
								

								Calendar expired_date = Calendar.getInstance();
								// An expired date is always written; without one the cleared
								// calendar with no fields set is used.
								expired_date.clear();
								
								if(pContent.getExpired_date() != null)
								{
									// The timestamp is turned into a yyyy-MM-dd string and parsed
									// the same way as the start date, month minus one.
									String str_expired_date = DateUtils.timestamp2StringDate(pContent.getExpired_date());
									// yyyy-MM-dd
									String[] expiredStr = str_expired_date.split("-");
									expired_date.set(Calendar.YEAR, Integer.parseInt(expiredStr[0]));
									expired_date.set(Calendar.MONTH, Integer.parseInt(expiredStr[1])-1);
									expired_date.set(Calendar.DAY_OF_MONTH, Integer.parseInt(expiredStr[2]));
								}
								
								content.setExpiredDate(expired_date);
		             
								
								// Audience info
								String amsEnable = StrUtils.nvl(CommonConfig.get("ams.enable")).equals("")?"false":CommonConfig.get("ams.enable"); 
								// ams.enable is read for every item; null or empty becomes
								// "false", and only a case-insensitive "true" turns on the
								// audience fields.
								boolean useAMS = Boolean.parseBoolean(amsEnable);
								
								if(useAMS){
									content.setGender(pContent.getGender());
									
									String ageString = pContent.getAge();
									
									// Underscores become comma-space, e.g. "20_30" gives "20, 30";
									// a null age is written as an empty string.
									if(ageString != null) {
										ageString = pContent.getAge().replace("_", ", ");
										ageString = ageString.trim();
										content.setAge(ageString);
									} else {
										content.setAge("");
									}									
								}		             
								
								//Set file
								ContentFile cfile = contentInfo.getSfiFileInfo(pContent.getContent_id());
								// Same file choice as single content: SFI first, then main, else
								// no File element.
								if(cfile == null)
								{
									cfile = contentInfo.getMainFileInfo(pContent.getContent_id());
								}
								
								if(cfile != null)
								{
									FileDocument.File file = content.addNewFile();
									file.setId(cfile.getFile_id());
									file.setName(cfile.getFile_name());
									file.setSize(cfile.getFile_size());
									file.setHash(cfile.getHash_code());
								}
								
								//In Effect
								if(pContent.getEffect_in_name() != null && !pContent.getEffect_in_name().equals(""))
								{
									EffectType inEffect = content.addNewEffectIn();
									inEffect.setName(pContent.getEffect_in_name());
									
									if(pContent.getEffect_in_direction() != null && !pContent.getEffect_in_direction().equals(""))
									{
										inEffect.setDirection(Integer.parseInt(pContent.getEffect_in_direction()));
									}
									else
									{
										inEffect.setDirection(-1);
									}
									// The stored durations are unboxed here, so an effect name
									// without a duration would fail at this point.
									inEffect.setDuration(pContent.getEffect_in_duration().intValue());
								}
		            
								//Out Effect
								if(pContent.getEffect_out_name() != null && !pContent.getEffect_out_name().equals(""))
								{
									EffectType outEffect = content.addNewEffectOut();
									outEffect.setName(pContent.getEffect_out_name());
									
									if(pContent.getEffect_out_direction() != null && !pContent.getEffect_out_direction().equals(""))
									{
										outEffect.setDirection(Integer.parseInt(pContent.getEffect_out_direction()));
									}
									else
									{
										outEffect.setDirection(-1);
									}
									outEffect.setDuration(pContent.getEffect_out_duration().intValue());
								}
								
								//Tag
								ContentDocument.Content.Taglist tagList = content.addNewTaglist();
								// Tags are looked up per item by playlist id, version, content id
								// and the item's order, and only when the playlist metadata was
								// found.
								List<Map> tagListMap = null;
								if( plist != null ) {
									tagListMap = pInfo.getContentTag(plist.getPlaylist_id(), plist.getVersion_id(), 
											pContent.getContent_id(), pContent.getContent_order().intValue());
								}
								
								if (tagList != null && tagListMap != null && tagListMap.size() > 0 ) {
									TagInfoImpl tagDao = TagInfoImpl.getInstance();
									for (int tagIdx = 0; tagIdx < tagListMap.size(); tagIdx++ ) {
										
										// Each tag row must carry "tag_id" and "match_type"; tags
										// with no stored value are skipped but their match type is
										// still applied.
										int tagId = Integer.parseInt(tagListMap.get(tagIdx).get("tag_id").toString());
										TagEntity tagEntity = tagDao.getTag(tagId);
										
										if (tagEntity != null && tagEntity.getTag_value() != null) {
											tagList.addTag( tagEntity.getTag_value() );
										}
										
										//MatchType
										tagList.setMatchType(ContentDocument.Content.Taglist.MatchType.Enum.forString(tagListMap.get(tagIdx).get("match_type").toString()));
										
									}
								}
								// The same Taglist built above is set back on the content, so an
								// item without tags still carries an empty Taglist.
								content.setTaglist(tagList);
							}
						}
					}
					
					// A custom layout frame is written in percent whether or not it has a default
					// content, as in 3.0; without a program resolution its values stay as stored.
					if("CustomLayout".equalsIgnoreCase(fEntity.getLine_data()) && pEntity.getResolution() != null)
				    {
						// The resolution is split on a literal '*', e.g. "1920*1080" with x 480
						// gives 480/1920*100 = 25.0 percent.
						String[] resol = pEntity.getResolution().split("\\*");
						double xRange = Double.parseDouble(resol[0]);
						double yRange = Double.parseDouble(resol[1]);
						
				    	// A value of -1 marks an unset coordinate and leaves that attribute out of
				    	// the frame.
				    	if(fEntity.getX() != -1)
				    		frame.setX((fEntity.getX()/xRange)*100);
				    	if(fEntity.getY() != -1)
				    		frame.setY((fEntity.getY()/yRange)*100);
				    	if(fEntity.getWidth() != -1)
				    		frame.setWidth((fEntity.getWidth()/xRange)*100);
				    	if(fEntity.getHeight() != -1)
				    		frame.setHeight((fEntity.getHeight()/yRange)*100);
				    }
				    else
				    {
				    	// Other layouts, or a custom layout without a resolution, copy the stored
				    	// values unchanged, again skipping -1.
				    	if(fEntity.getX() != -1)
				    		frame.setX(fEntity.getX());
				    	if(fEntity.getY() != -1)
				    		frame.setY(fEntity.getY());
				    	if(fEntity.getWidth() != -1)
				    		frame.setWidth(fEntity.getWidth());
				    	if(fEntity.getHeight() != -1)
				    		frame.setHeight(fEntity.getHeight());
				    }
				}
			}
			
			//PanelOff Schedule
			List<ScheduleEntity> pOffScheduleList = dao.getPanelOrZeroFrameSchedules(programId, "01");
			// Rows fetched with "01" become PanelOffSchedule entries, each with weekdays, a start
			// time parsed as above and a duration.
			for(int i = 0; i < pOffScheduleList.size(); i++)
			{
				ScheduleEntity sEntity = pOffScheduleList.get(i);
				
				ProgramDocument.Program.PanelOffSchedule pOffSchedule = program.addNewPanelOffSchedule();
				
				pOffSchedule.setWeekday(sEntity.getWeekdays());
				
				String[] timeStr = sEntity.getStart_time().split(":");
				Calendar start_time = Calendar.getInstance();
				start_time.clear();
				start_time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeStr[0]));
				start_time.set(Calendar.MINUTE, Integer.parseInt(timeStr[1]));
				start_time.set(Calendar.SECOND, Integer.parseInt(timeStr[2]));
				
				pOffSchedule.setStartTime(start_time);
				pOffSchedule.setDuration(sEntity.getDuration());
			}

			//Hardware control Schedule
			List<ScheduleEntity> pHwControlScheduleList = dao.getPanelOrZeroFrameSchedules(programId, "03");
			// Rows fetched with "03" become HardwareControl entries with the same weekday, start
			// time and duration handling.
			for(int i = 0; i < pHwControlScheduleList.size(); i++)
			{
				ScheduleEntity sEntity = pHwControlScheduleList.get(i);
				
				ProgramDocument.Program.HardwareControl pHwControlSchedule = program.addNewHardwareControl();
				
				pHwControlSchedule.setWeekday(sEntity.getWeekdays());
				
				String[] timeStr = sEntity.getStart_time().split(":");
				Calendar start_time = Calendar.getInstance();
				start_time.clear();
				start_time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeStr[0]));
				start_time.set(Calendar.MINUTE, Integer.parseInt(timeStr[1]));
				start_time.set(Calendar.SECOND, Integer.parseInt(timeStr[2]));
				
				pHwControlSchedule.setStartTime(start_time);
				pHwControlSchedule.setDuration(sEntity.getDuration());
				// The stored input source code is matched against a fixed table of strings; any
				// code not listed, including one not in the table, falls back to "MagicInfo".
				String hw_input_source = "";
				if(sEntity.getHw_input_source().equals("20"))
				{
					hw_input_source = "PC";
				}
				else if(sEntity.getHw_input_source().equals("30"))
				{
					hw_input_source = "BNC"; 
				}
				else if(sEntity.getHw_input_source().equals("24"))
				{
					hw_input_source = "DVI";
				}				
				else if(sEntity.getHw_input_source().equals("12"))
				{
					hw_input_source = "AV";
				}
				else if(sEntity.getHw_input_source().equals("4"))
				{
					hw_input_source = "S-Video";
				}
				else if(sEntity.getHw_input_source().equals("8"))
				{
					hw_input_source = "Component";
				}
				else if(sEntity.getHw_input_source().equals("33"))
				{
					hw_input_source = "HDMI1";
				}
				else if(sEntity.getHw_input_source().equals("35"))
				{
					hw_input_source = "HDMI2";
				}
				else if(sEntity.getHw_input_source().equals("37"))
				{
					hw_input_source = "DisplayPort";
				}
				else if(sEntity.getHw_input_source().equals("38"))
				{
					hw_input_source = "DisplayPort2";
				}				
				else if(sEntity.getHw_input_source().equals("48"))
				{
					hw_input_source = "TV";
				}
				else if(sEntity.getHw_input_source().equals("64"))
				{
					hw_input_source = "DTV";
				}
				else if(sEntity.getHw_input_source().equals("96"))
				{
					hw_input_source = "MagicInfo-Lite";
				}
				else if(sEntity.getHw_input_source().equals("80"))
				{
					hw_input_source = "PlugInModule";
				}
				else if(sEntity.getHw_input_source().equals("49"))
				{
					hw_input_source = "HDMI3";
				}
				else if(sEntity.getHw_input_source().equals("51"))
				{
					hw_input_source = "HDMI4";
				}
				else if(sEntity.getHw_input_source().equals("34"))
				{
					hw_input_source = "HDMI1_PC";
				}
				else if(sEntity.getHw_input_source().equals("36"))
				{
					hw_input_source = "HDMI2_PC";
				}
				else if(sEntity.getHw_input_source().equals("50"))
				{
					hw_input_source = "HDMI3_PC";
				}
				else if(sEntity.getHw_input_source().equals("52"))
				{
					hw_input_source = "HDMI4_PC";
				}
				else if(sEntity.getHw_input_source().equals("31"))
				{
					hw_input_source = "DVI_VIDEO";
				}
				else if(sEntity.getHw_input_source().equals("13"))
				{
					hw_input_source = "AV2";
				}
				else if(sEntity.getHw_input_source().equals("14"))
				{
					hw_input_source = "Ext";
				}
				else if(sEntity.getHw_input_source().equals("97"))
				{
					hw_input_source = "WiDi";
				}
				else  {
					hw_input_source = "MagicInfo";
				} 
				
				ProgramDocument.Program.HardwareControl.ControlItem controlItem = pHwControlSchedule.addNewControlItem();
				ProgramDocument.Program.HardwareControl.ControlItem.InputSource inputSource = controlItem.addNewInputSource();
				// forString looks the name up among the schema's enum values, so each name chosen
				// above has to exist there.
				ProgramDocument.Program.HardwareControl.ControlItem.InputSource.Type.Enum inputType = ProgramDocument.Program.HardwareControl.ControlItem.InputSource.Type.Enum.forString(hw_input_source);	
				
				inputSource.setType(inputType);

				// The reference comparison matches because hw_input_source holds the same string
				// literal assigned in the chain above.
				if(hw_input_source=="TV")
				{
					// Default Value
					ProgramDocument.Program.HardwareControl.ControlItem.InputSource.TV tv = inputSource.addNewTV();
					tv.setAtvDtv(false);
					// The ATV/DTV and air/cable flags are true only for exactly "1" and false for
					// any other value.
					if ( sEntity.getHw_AtvDtv().equals("1") ) { tv.setAtvDtv(true); } 

					tv.setAirCable(false);
					if ( sEntity.getHw_AirCable().equals("1") ) { tv.setAirCable(true); } 

					// A null or empty major channel is written as 0; any other value must parse as
					// an integer.
					String majorCh = "0";
					if ( sEntity.getHw_MajorCH() != null && !sEntity.getHw_MajorCH().equals("")) 
						{ majorCh = sEntity.getHw_MajorCH(); } 
					tv.setMajorChannel(Integer.parseInt(majorCh));
				}
				
				if(hw_input_source=="DTV")
				{
					ProgramDocument.Program.HardwareControl.ControlItem.InputSource.DTV dtv = inputSource.addNewDTV();
					dtv.setAtvDtv(false);
					if ( sEntity.getHw_AtvDtv().equals("1") ) { dtv.setAtvDtv(true); } 

					dtv.setAirCable(false);
					if ( sEntity.getHw_AirCable().equals("1") ) { dtv.setAirCable(true); } 

					String majorCh = "0";
					if ( sEntity.getHw_MajorCH() != null && !sEntity.getHw_MajorCH().equals("")) 
						{ majorCh = sEntity.getHw_MajorCH(); } 
					dtv.setMajorChannel(Integer.parseInt(majorCh));

					dtv.setSelMinor(false);
					// A null or empty minor channel leaves the minor selection off and the
					// default of "0" is applied below.
					if ( sEntity.getHw_MinorCH() != null && !sEntity.getHw_MinorCH().equals("") && Integer.parseInt(sEntity.getHw_MinorCH()) > 0 ) 
						{ dtv.setSelMinor(true); } 

					String minorCh = "0";
					if ( sEntity.getHw_MinorCH() != null && !sEntity.getHw_MinorCH().equals("")) 
						{ minorCh = sEntity.getHw_MinorCH(); }
					dtv.setMinorChannel(Integer.parseInt(minorCh));
				}
				// Volume is parsed and written for every hardware control entry whatever its input
				// source, so it must be numeric.
				controlItem.setVolume(Integer.parseInt(sEntity.getHw_Volume()));				
			}		
				
			// Download server
		    String ip_address = CommonConfig.get("download.server.ip");
		    // Unset values fall back below: both addresses to this host's address, and ports 80,
		    // 21 and 7000.
		    String web_port = CommonConfig.get("download.server.web.port");
		    String ftp_port = CommonConfig.get("download.server.ftp.port");
		    String streaming_address = CommonConfig.get("daemon_bind_addr");
		    String streaming_port = CommonConfig.get("daemon_bind_port");
		    
		    if(ip_address == null)
		    {
		    	// getLocalHost can throw UnknownHostException, an IOException, which is reported
		    	// below as a file I/O failure.
		    	ip_address = InetAddress.getLocalHost().getHostAddress();
		    }
		    
		    if(streaming_address == null)
		    {
		    	streaming_address = InetAddress.getLocalHost().getHostAddress();
		    }    
		    if(web_port == null)
		    {
		    	web_port = "80";
		    }
		    
		    if(ftp_port == null)
		    {
		    	ftp_port = "21";
		    }      
		    if(streaming_port == null)
		    {
		    	streaming_port = "7000";
		    } 
		    // HTTP and FTP share the download server address, while streaming uses the daemon bind
		    // address and port.
		    ProgramDocument.Program.DownloadServer downServer = program.addNewDownloadServer();
		    ProgramDocument.Program.DownloadServer.Http http = downServer.addNewHttp();
		    http.setUrl(ip_address);
		    http.setPort(Integer.parseInt(web_port));
		    ProgramDocument.Program.DownloadServer.Ftp ftp = downServer.addNewFtp();
		    ftp.setUrl(ip_address);
		    ftp.setPort(Integer.parseInt(ftp_port));
		    ProgramDocument.Program.DownloadServer.Streaming streaming = downServer.addNewStreaming();
		    streaming.setUrl(streaming_address);
		    streaming.setPort(Integer.parseInt(streaming_port));
			//////////////////////////////////////////////////////////////////////////////////////////
			// 3. Make schedule file name & location
			//////////////////////////////////////////////////////////////////////////////////////////
			String schedule_home = CommonConfig.get("SCHEDULE_HOME");
			
			// Forward slashes in SCHEDULE_HOME become the platform separator before the path is
			// built.
			schedule_home = schedule_home.replace('/', File.separatorChar);
			
			Path scheduleHomeFile = Paths.get(schedule_home);
			if(!Files.exists(scheduleHomeFile))
			{
				// Missing parent directories are created too, so the first schedule written under
				// a new home still succeeds.
				Files.createDirectories(scheduleHomeFile);
			}
			
			String sch_dir = schedule_home + File.separator;
			
			// The file is named after the program id, so each run for the same program replaces
			// the earlier file.
			Path scheduleFilePath = Paths.get(sch_dir + pEntity.getProgram_id() + ".sch");
			
			// The XML text gets a trailing line separator and is encoded as UTF-8 before writing.
			byte[] scheduleFileByte = (programDoc.toString() + System.lineSeparator()).getBytes(Charset.forName("UTF-8"));
			Files.write(scheduleFilePath, scheduleFileByte);
			
			scheduleFile = scheduleFilePath.toFile();
		}
		catch(SQLException sqlException)
		{
			// Each checked failure is wrapped with its own EnumScheduleException code so callers
			// can tell database, file and configuration errors apart.
			throw new ScheduleException(sqlException, EnumScheduleException.SQL_EXCEPTION_WHEN_CREATING_SCHEDULE_FILE);
		}
		catch (IOException e) {
			throw new ScheduleException(e, EnumScheduleException.FILE_IO_EXCEPTION_WHEN_WRITING_SCHEDULE_FILE);
		} catch (ConfigException e) {
			throw new ScheduleException(e, EnumScheduleException.CONFIG_EXCEPTION_WHEN_READ_COMMON_CONFIG);
		}
		// The result pairs the written file with every content id collected while building the
		// screens.
		programFile.setProgramFile(scheduleFile);
		programFile.setContentIds(contentIds);
		
		return programFile;
	}	
}
