/*
 * Describes one scheduled playback event as exchanged through the REST API: when it plays, how it
 * repeats, what content or input source it shows, and optional nested hardware, effect and
 * sync-group data. Bean Validation annotations check formats only when the object is validated,
 * and the @Valid fields carry that checking into the nested objects. Most string patterns end in
 * an empty alternative, so an empty string passes, and null passes because Bean Validation treats
 * it as valid. The class-level NON_EMPTY rule then keeps null or empty values out of Jackson's
 * JSON. TTV2SubframeResource holds a list of these events.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;

@JsonInclude( value=JsonInclude.Include.NON_EMPTY )
@ApiModel(description="Event-schedule's detailed container.\r\n" +
					  "(startDate, endDate, startTime, expirationDate) are based on server local time.")
public class TTV2ScheduleEventResource 
{
	/**
	 * Requires the whole value to be a UUID in 8-4-4-4-12 hex groups, in either letter case, or
	 * the empty string it starts with.
	 */
	@ApiModelProperty(value="Id of the schedule", dataType="string")
	@Pattern(regexp="^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$|", 
			 message="[events.scheduleId] Not UUID pattern.")
	private String scheduleId = "";
	
	@ApiModelProperty(value="Schedule type",
					  dataType="string", 
					  example="00")
	private String scheduleType;
	
	/**
	 * Reached through getIsSafetyLockSet and setIsSafetyLockSet, so Jackson's bean naming gives
	 * the JSON key isSafetyLockSet; renaming the getter to isSafetyLockSet() would change the key
	 * to safetyLockSet. The other isX booleans follow the same scheme.
	 */
	@ApiModelProperty(value="If \"true\", it is locked and the default is \"false\"", 
					  dataType="boolean", 
					  allowableValues="true, false",
					  example="false")
	private boolean isSafetyLockSet = false;
	
	@ApiModelProperty(value="If \"true\", it is infinite repetition and the default value is \"false\"", 
			  		  dataType="boolean", 
			  		  allowableValues="true, false",
			  		  example="false")
	private boolean isInfinitePlay = false;
	
	/**
	 * Only shape and digit ranges are checked: four-digit year, month 01 to 12, day 00 to 31 in
	 * any month, so 2019-12-18 and 2019-02-31 both pass while 2019-13-01 fails.
	 */
	@ApiModelProperty(value="Start date of playback", 
					  dataType="string", 
					  example="2019-12-18")
	@Pattern(regexp="^\\d{4}-(0[1-9]|1[0-2])-([0-2]\\d|3[01])$|", message="[events.startDate] Not yyyy-mm-dd pattern.")
	private String startDate = "";
	
	/**
	 * Uses the same date-only pattern as startDate, so a value with a time part such as
	 * "2999-12-31 23:59:59" fails this annotation.
	 */
	@ApiModelProperty(value="End date (and time) of playback. If \"isInfinitePlay\" is true, this value is set to \"2999-12-31 23:59:59\".", 
			  		  dataType="string", 
			  		  example="2019-12-18")
	@Pattern(regexp="^\\d{4}-(0[1-9]|1[0-2])-([0-2]\\d|3[01])$|", message="[events.endDate] Not yyyy-mm-dd pattern.")
	private String endDate = "";
	
	/**
	 * Hours and minutes are optional and single digits are allowed, so 08:30:00, 8:30:0, 30:00 and
	 * 7 all pass; hours run 00 to 23 and minutes and seconds 00 to 59, so 24:00:00 fails.
	 */
	@ApiModelProperty(value="Start time of playback",
					  dataType="string", 
					  example="08:30:00")
	@Pattern(regexp="^(?:(?:([01]?\\d|2[0-3]):)?([0-5]?\\d):)?([0-5]?\\d)$|", message="[events.startTime] Not hh:mm:ss pattern.")
	private String startTime = "";
	
	@ApiModelProperty(value="Value of duration in seconds",
				      dataType="int", 
					  example="7199",
					  allowableValues="range[1, infinity]")
	@Min(value=1, message="[events.durationInSeconds] Allowable minimum value is 1.")
	private int  durationInSeconds = 0;
	
	/**
	 * This pattern has no empty alternative and is case-sensitive, so "" and "daily" fail; null
	 * still passes.
	 */
	@ApiModelProperty(value="Repeat type (once, daily, weekly, monthly)", 
			  		  dataType="string", 
			  		  example="ONCE", 
			  		  allowableValues="ONCE,DAILY,WEEKLY,MONTHLY")
	@Pattern(regexp="ONCE|DAILY|WEEKLY|MONTHLY", message="[events.repeatType] Not allowed value.")
	private String repeatType = "ONCE";
	
	@ApiModelProperty(value="MON,TUE,WED,THU,FRI,SAT,SUN can be allowed.", 
			  		  dataType="list", 
			  		  allowableValues="MON,TUE,WED,THU,FRI,SAT,SUN")
	private List<@Pattern(regexp="MON|TUE|WED|THU|FRI|SAT|SUN", message="[events.repeatedDayOfWeekList] Not allowed value.") String> repeatedDayOfWeekList;

	@ApiModelProperty(value="Date setting to repeat in one month", allowableValues="range[1, 31]")	
	private List<@Min(value=1, message="[events.repeatedDateOfMonthList] Allowable minimum value is 1") 
		 @Max(value=31, message="[events.repeatedDateOfMonthList] Allowable maximum value is 31") Integer> repeatedDateOfMonthList;

	@ApiModelProperty(value="If \"true\", play 24 hours", allowableValues="true, false", dataType="boolean", example="false")
	private boolean isAllDayPlay = false;
	
	@ApiModelProperty(value="Frame Id",
			  		  dataType="string")
	@Pattern(regexp="^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$|", 
	 		 message="[events.frameId] Not UUID pattern.")	
	private String  frameId;	
	
	/**
	 * Accepts a UUID, one of the listed input-source names matched exactly and case-sensitively,
	 * or an empty string, so HDMI1_PC passes and hdmi1 fails; the same field thus holds either a
	 * content reference or a hardware source.
	 */
	@ApiModelProperty(value="Content Id",
			  		  dataType="string",
			  		  required=true)
	@Pattern(regexp="^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$|"
			 	   +"PC|BNC|DVI|AV|S-VIDEO|COMPONENT|MAGICINFO|MAGICINFO-LITE|PLUGIN_MODULE"
	 		 	   +"|HDMI1|HDMI2|HDMI3|HDMI4|HDMI1_PC|HDMI2_PC|HDMI3_PC|HDMI4_PC|DISPLAY_PORT|DISPLAY_PORT2"
	 		 	   +"|DTV|DVI_VIDEO|AV2|EXT|HD_BASE_T|WIDI|ATV"
	 		 	   +"|WEB_BROWSER|SAMSUNG_WORKSPACE|URL_LAUNCHER|PANEL_OFF|", 
			 message="[events.contentId] Not UUID pattern or supported input source.")
	private String  contentId;
	
	@ApiModelProperty(value="Content name",
	  		  		  dataType="string")
	private String  contentName;

	@ApiModelProperty(value="Content type (HW_IS, PLAYLIST, RULESET, CIFS, FTP or empty are allowable)",
	  				  dataType="string")
	private String  contentType;
	
	@ApiModelProperty(value="Uploaded file size", dataType="long")
	private long  fileSize;
	
	/**
	 * Accepts a UUID, one of the listed thumbnail codes, or nothing ("" or null).
	 */
	@ApiModelProperty(value="Thumbnail file Id", dataType="string")
	@Pattern(regexp="^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$|"
			+"MOVIE_THUMBNAIL|OFFICE_THUMBNAIL|FLASH_THUMBNAIL|PDF_THUMBNAIL|SOUND_THUMBNAIL"
			+"|ETC_THUMBNAIL|NOIMAGE_THUMBNAIL|STRM_THUMBNAIL|URL_THUMBNAIL|HTML_THUMBNAIL"
			+"|SAPP_THUMBNAIL|FTP_THUMBNAIL|CIFS_THUMBNAIL|DLK_THUMBNAIL|MEDIASLIDE_THUMBNAIL|RULESET_THUMBNAIL|ADS_THUMBNAIL|", 
	 		 message="[events.thumbnailFileId] Not UUID pattern or supported thumbnail code.")
	private String  thumbnailFileId;
	
	@ApiModelProperty(value="Thumbnail file name", dataType="string")
	private String  thumbnailFileName;
	
	@ApiModelProperty(value="Player mode", dataType="string", example="single")
	private String  playerMode;
	
	@ApiModelProperty(value="Type of hardware input source (PC, DVI, COMPONENT, ...)",
					  dataType="string")
	private String  inputSource;

	/**
	 * Accepts # with six or three hex digits in either case, or empty: #FFF and #ffffff pass,
	 * FFFFFF without the hash fails.
	 */
	@ApiModelProperty(value="RGB color in hexadecimal", dataType="string", example="#FFFFFF")
	@Pattern(regexp="^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$|", message="[events.color] Pattern is wrong (#000000)")
	private String  color;
	
	@ApiModelProperty(value="CIFS slide transition time", 
				 	  dataType="int",
				 	  allowableValues="range[0, infinity]",
				 	  example="0")
	@Min(value=0, message="[events.cifsSlideTransitionTime] Allowable minimum value is 0.")
	private int  cifsSlideTransitionTime;
	
	@ApiModelProperty(value="Not exactly known (We will update it later.)", 
				 	  dataType="boolean",
				 	  example="false")
	private boolean  isHW;

	@ApiModelProperty(value="Priority of the event", 
			 	  	  dataType="long",
			 	  	  allowableValues="range[0, infinity]",
					  example="0")
	@Min(value=0, message="[events.priority] Allowable minimum value is 0.")
	private Long priority;
	
	/**
	 * No pattern applies here, so unlike startDate and endDate any string is accepted.
	 */
	@ApiModelProperty(value="Expiration date of the event", 
			 	  	  dataType="String",
			 	  	  example="2016-01-01")
	private String expirationDate;
	
	@ApiModelProperty("Hardware information of the event")
	@Valid
	private TTV2ScheduleEventHWInfo  hwInfo;
	
	@ApiModelProperty(value="Starting effect of the event")
	@Valid private TTV2ScheduleEventEffectInfo  inEffect;
	
	@ApiModelProperty(value="Termination effect of the event")
	@Valid private TTV2ScheduleEventEffectInfo  outEffect;

	@ApiModelProperty(dataType="list")
	@Valid private List<TTV2SyncGroupDeviceTagMap>  syncGroupDeviceTagMaps;
	
	/**
	 * Sets ids, names and other strings to "" and priority and the nested objects to null; fields
	 * not assigned here, such as scheduleType and the two repeat lists, keep their declared
	 * values, which are null for those three. Under NON_EMPTY these empty strings and nulls stay
	 * out of the JSON until set.
	 */
	public TTV2ScheduleEventResource() {
		this.scheduleId = "";
	    this.frameId = "";
	    this.contentId = "";
	    this.contentName = "";
	    this.contentType = "";
	    this.fileSize = 0;
	    this.thumbnailFileId = "";
	    this.thumbnailFileName = "";
	    this.playerMode = "";
	    this.inputSource = "";
	    this.color = "";
	    this.cifsSlideTransitionTime = 0;
	    this.isHW = false;
	    this.priority = null;
	    this.expirationDate = "";
	    this.hwInfo = null;
	    this.inEffect = null;
	    this.outEffect = null;	
	    this.syncGroupDeviceTagMaps = null;
	}
	
	public String getScheduleType() {
		return scheduleType;
	}
	public void setScheduleType(String scheduleType) {
		this.scheduleType = scheduleType;
	}	
	
	public boolean getIsSafetyLockSet() {
		return isSafetyLockSet;
	}
	public void setIsSafetyLockSet(boolean isSafetyLockSet) {
		this.isSafetyLockSet = isSafetyLockSet;
	}
	
	public boolean getIsInfinitePlay() {
		return isInfinitePlay;
	}
	public void setIsInfinitePlay(boolean isInfinitePlay) {
		this.isInfinitePlay = isInfinitePlay;
	}	
	
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}	
	
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	
	public int getDurationInSeconds() {
		return durationInSeconds;
	}
	public void setDurationInSeconds(int durationInSeconds) {
		this.durationInSeconds = durationInSeconds;
	}	
	
	public String getRepeatType() {
		return repeatType;
	}
	public void setRepeatType(String repeatType) {
		this.repeatType = repeatType;
	}
	
	/**
	 * Returns the stored list itself, so changes made through it alter this resource.
	 */
	public List<String> getRepeatedDayOfWeekList() {
		return repeatedDayOfWeekList;
	}
	public void setRepeatedDayOfWeekList(List<String> repeatedDayOfWeekList) {
		this.repeatedDayOfWeekList = repeatedDayOfWeekList;
	}
	
	public List<Integer> getRepeatedDateOfMonthList() {
		return repeatedDateOfMonthList;
	}
	public void setRepeatedDateOfMonthList(List<Integer> repeatedDateOfMonthList) {
		this.repeatedDateOfMonthList = repeatedDateOfMonthList;
	}
	
	public boolean getIsAllDayPlay() {
		return isAllDayPlay;
	}
	public void setIsAllDayPlay(boolean isAllDayPlay) {
		this.isAllDayPlay = isAllDayPlay;
	}	
	
	public String getScheduleId() {
		return scheduleId;
	}
	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}
	
	public String getFrameId() {
		return frameId;
	}
	
	public void setFrameId(String frameId) {
		this.frameId = frameId;
	}	
	
	public String getContentId() {
		return contentId;
	}
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	
	public String getContentName() {
		return contentName;
	}
	public void setContentName(String contentName) {
		this.contentName = contentName;
	}
	
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	
	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}	

	public String getThumbnailFileId() {
		return thumbnailFileId;
	}

	public void setThumbnailFileId(String thumbnailFileId) {
		this.thumbnailFileId = thumbnailFileId;
	}

	public String getThumbnailFileName() {
		return thumbnailFileName;
	}

	public void setThumbnailFileName(String thumbnailFileName) {
		this.thumbnailFileName = thumbnailFileName;
	}
	
	
	public String getPlayerMode() {
		return playerMode;
	}
	public void setPlayerMode(String playerMode) {
		this.playerMode = playerMode;
	}	
	
	public String getInputSource() {
		return inputSource;
	}
	public void setInputSource(String inputSource) {
		this.inputSource = inputSource;
	}	
	
	
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	
	
	public int getCifsSlideTransitionTime() {
		return cifsSlideTransitionTime;
	}
	public void setCifsSlideTransitionTime(int cifsSlideTransitionTime) {
		this.cifsSlideTransitionTime = cifsSlideTransitionTime;
	}	
	
	public boolean getIsHW() {
		return isHW;
	}

	public void setIsHW(boolean isHW) {
		this.isHW = isHW;
	}

	/**
	 * May return null; unboxing it to long without a check throws NullPointerException.
	 */
	public Long getPriority() {
		return priority;
	}
	public void setPriority(Long priority) {
		this.priority = priority;
	}
	
	public String getExpirationDate() {
		return expirationDate;
	}
	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}
	
	public TTV2ScheduleEventHWInfo getHwInfo() {
		return hwInfo;
	}
	/**
	 * Setting null drops the whole hardware block from the JSON under NON_EMPTY.
	 */
	public void setHwInfo(TTV2ScheduleEventHWInfo hwInfo) {
		this.hwInfo = hwInfo;
	}
	
	public TTV2ScheduleEventEffectInfo getInEffect() {
		return inEffect;
	}
	public void setInEffect(TTV2ScheduleEventEffectInfo inEffect) {
		this.inEffect = inEffect;
	}
	
	public TTV2ScheduleEventEffectInfo getOutEffect() {
		return outEffect;
	}
	public void setOutEffect(TTV2ScheduleEventEffectInfo outEffect) {
		this.outEffect = outEffect;
	}	
	
	public List<TTV2SyncGroupDeviceTagMap> getSyncGroupDeviceTagMaps() {
		return syncGroupDeviceTagMaps;
	}
	public void setSyncGroupDeviceTagMaps(List<TTV2SyncGroupDeviceTagMap> syncGroupDeviceTagMaps) {
		this.syncGroupDeviceTagMaps = syncGroupDeviceTagMaps;
	}	
}
