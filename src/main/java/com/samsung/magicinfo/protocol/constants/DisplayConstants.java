/*
 * Lists dotted path strings for display settings. Every value begins with ".MO.DISPLAY_CONF.",
 * then a group segment such as BASIC, PICTURE_VIDEO, SIGNAL_BALANCE or ADVANCED, then a leaf name.
 * The constants are laid out in the same groups as those segments. The leading dot is part of
 * every value, and the constant names often shorten or rename the leaf, so the string itself, not
 * the field name, shows the path.
 */
package com.samsung.magicinfo.protocol.constants;

/**
 * Holds only public static final String fields that are compile-time constants, so an edited path
 * reaches the code that reads it only after that code is rebuilt, and a path must still match
 * character for character, case included, wherever it is compared.
 */
public class DisplayConstants {

	//BASIC
	public static final String BASIC_POWER =  ".MO.DISPLAY_CONF.BASIC.POWER";
	public static final String BASIC_VOLUME =  ".MO.DISPLAY_CONF.BASIC.VOLUME";
	public static final String BASIC_MUTE =  ".MO.DISPLAY_CONF.BASIC.MUTE";
	public static final String BASIC_SOURCE =  ".MO.DISPLAY_CONF.BASIC.SOURCE";
	public static final String BASIC_DIRECT_CHANNEL =	".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL";
	/**
	 * PANEL_STATUS is in the BASIC group, separate from the DIAGNOSIS display status further down.
	 */
	public static final String BASIC_PANEL_STATUS =  ".MO.DISPLAY_CONF.BASIC.PANEL_STATUS";

	//PICTURE & VIDEO
	public static final String SPECIALIZED_PICTURE_MODE =  ".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE";	
	/**
	 * The leaf MODE also appears as SOUND_MODE's leaf; only the group segment (PICTURE_VIDEO
	 * versus SOUND) keeps the two paths apart, so whole paths must be compared, not leaves.
	 */
	public static final String PV_MODE =  ".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE";	
	public static final String PV_CONTRAST =  ".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST";
	public static final String PV_BRIGHTNESS =  ".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS";
	public static final String PV_SHARPNESS =  ".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS";
	public static final String PV_COLOR =  ".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR";
	public static final String PV_TINT =  ".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT";
	/**
	 * The leaf is COLOR_TONE here but PC_COLOR_TONE for PPC_COLORTONE, so the video and PC
	 * color-tone paths differ by more than their group.
	 */
	public static final String PV_COLORTONE = ".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE";
	public static final String PV_COLOR_TEMPERATURE =  ".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE";
	/**
	 * Three size paths end differently: SIZE here, PICTURE_SIZE for PPC_SIZE and PIP_SIZE for
	 * PIP_SIZE.
	 */
	public static final String PV_SIZE =  ".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE";
	public static final String PV_DIGITALNR =  ".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR";
	public static final String PV_FILMMODE =  ".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE";

	//PICTURE & PC
	public static final String PPC_MAGIC_BRIGHT =  ".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT";
	/**
	 * The constant names drop the "RGB_" that the leaves RGB_CONTRAST and RGB_BRIGHTNESS carry,
	 * and PPC_BRIGHT's leaf is the longer BRIGHTNESS.
	 */
	public static final String PPC_CONTRAST =  ".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST";
	public static final String PPC_BRIGHT =  ".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS";
	public static final String PPC_COLORTONE = ".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE";
	/**
	 * The red, green and blue leaves keep the RGB_ prefix that PPC_CONTRAST and PPC_BRIGHT drop
	 * from their names.
	 */
	public static final String PPC_RED =  ".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED";
	public static final String PPC_GREEN =  ".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN";
	public static final String PPC_BLUE =  ".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE";
	public static final String PPC_SIZE =  ".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE";

	//TIME
	public static final String TIME_CURRENT_TIME =  ".MO.DISPLAY_CONF.TIME.CURRENT_TIME";
	/**
	 * ON_TIME and OFF_TIME sit in the TIME group beside CURRENT_TIME and differ only in their
	 * leaf.
	 */
	public static final String TIME_ON_TIME =  ".MO.DISPLAY_CONF.TIME.ON_TIME";
	public static final String TIME_OFF_TIME =  ".MO.DISPLAY_CONF.TIME.OFF_TIME";

	//PIP
	public static final String PIP_SOURCE =  ".MO.DISPLAY_CONF.PIP.SOURCE";
	public static final String PIP_SIZE =  ".MO.DISPLAY_CONF.PIP.PIP_SIZE";
	public static final String PIP_POSITION =  ".MO.DISPLAY_CONF.PIP.POSITION";
	public static final String PIP_SWAP =  ".MO.DISPLAY_CONF.PIP.SWAP";
	/**
	 * CONTROL is a PIP leaf distinct from the WEB group's COMMAND and OPTION leaves.
	 */
	public static final String PIP_CONTROL =  ".MO.DISPLAY_CONF.PIP.CONTROL";

	//SOUND
	public static final String SOUND_MODE =  ".MO.DISPLAY_CONF.SOUND.MODE";
	public static final String SOUND_BASS =  ".MO.DISPLAY_CONF.SOUND.BASS";
	public static final String SOUND_TREBLE =  ".MO.DISPLAY_CONF.SOUND.TREBLE";
	public static final String SOUND_BALANCE =  ".MO.DISPLAY_CONF.SOUND.BALANCE";
	/**
	 * SRS and EFFECT are separate leaves in the SOUND group.
	 */
	public static final String SOUND_SRS =  ".MO.DISPLAY_CONF.SOUND.SRS";
	public static final String SOUND_EFFECT =  ".MO.DISPLAY_CONF.SOUND.EFFECT";

	//IMAGE
	public static final String IMAGE_COARSE =  ".MO.DISPLAY_CONF.IMAGE.COARSE";
	public static final String IMAGE_FINE =  ".MO.DISPLAY_CONF.IMAGE.FINE";
	/**
	 * The names say HPOS and VPOS, but the leaves are H_POSITION and V_POSITION.
	 */
	public static final String IMAGE_HPOS =  ".MO.DISPLAY_CONF.IMAGE.H_POSITION";
	public static final String IMAGE_VPOS =  ".MO.DISPLAY_CONF.IMAGE.V_POSITION";
	public static final String IMAGE_AUTO =  ".MO.DISPLAY_CONF.IMAGE.AUTO";

	//SIGNAL BALANCE
	public static final String SB_STATUS =  ".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE";
	/**
	 * The name says STATUS, but the leaf is STATE.
	 */
	public static final String SB_RGAIN =  ".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN";
	public static final String SB_GGAIN =  ".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN";
	public static final String SB_BGAIN =  ".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN";
	public static final String SB_R_OFFSET =  ".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET";
	public static final String SB_G_OFFSET =  ".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET";
	public static final String SB_B_OFFSET =  ".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET";
	/**
	 * This leaf keeps the SB_ prefix (SB_GAIN) while the R, G and B gains drop it, and SB_SHARP's
	 * leaf is SB_SHARPNESS.
	 */
	public static final String SB_GAIN =  ".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN";
	public static final String SB_SHARP =  ".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS";

	//MAINTENANCE(AUTO,MANUAL,VIDEO_WALL,FORMAT,SAFETY_SCREEN_TIMER,SAFETY_SCREEN_RUN,PIXEL_SHIFT,SAFETY_LOCK)
	public static final String MNT_AUTO =  ".MO.DISPLAY_CONF.MAINTENANCE.AUTO";
	public static final String MNT_MANUAL =  ".MO.DISPLAY_CONF.MAINTENANCE.MANUAL";
	/**
	 * VIDEO_WALL through SAFETY_LOCK all sit under MAINTENANCE, as the group comment above lists.
	 */
	public static final String MNT_VIDEO_WALL = ".MO.DISPLAY_CONF.MAINTENANCE.VIDEO_WALL";
	public static final String MNT_FORMAT = ".MO.DISPLAY_CONF.MAINTENANCE.FORMAT";
	public static final String MNT_SAFETY_SCREEN_TIMER = ".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER";
	public static final String MNT_SAFETY_SCREEN_RUN = ".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN";
	public static final String MNT_PIXEL_SHIFT = ".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT";
	public static final String MNT_SAFETY_LOCK = ".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK";

	//MISC
	public static final String MISC_REMOCON =  ".MO.DISPLAY_CONF.MISC.REMOCON";
	public static final String MISC_PANEL_LOCK =  ".MO.DISPLAY_CONF.MISC.PANEL_LOCK";
	public static final String MISC_OSD =  ".MO.DISPLAY_CONF.MISC.OSD";
	/**
	 * ALL_LOCK is in the MISC group, a different path from MNT_SAFETY_LOCK under MAINTENANCE.
	 */
	public static final String MISC_ALL_LOCK =  ".MO.DISPLAY_CONF.MISC.ALL_LOCK";

	//DIAGNOSIS
	public static final String DIAGNOSIS_DISPLAY_STATUS =  ".MO.DISPLAY_CONF.DIAGNOSIS.DISPLAY_STATUS";
	/**
	 * The monitor and alarm temperature paths differ only in their leaf prefix, MONITOR versus
	 * ALARM.
	 */
	public static final String DIAGNOSIS_MONITOR_TEMPERATURE =  ".MO.DISPLAY_CONF.DIAGNOSIS.MONITOR_TEMPERATURE";
	public static final String DIAGNOSIS_ALARM_TEMPERATURE =  ".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE";

	// Advanced - Install environment
	public static final String LED_INSTALL_ENVIRONMENT = ".MO.DISPLAY_CONF.ADVANCED.INSTALL_ENVIRONMENT";
	
	//Advanced - Dehumidify
	public static final String DEHUMIDIFY = ".MO.DISPLAY_CONF.ADVANCED.DEHUMIDIFY"; 

	// Advanced - DIMMING
	public static final String LED_DIMMING_OPTION =  ".MO.DISPLAY_CONF.ADVANCED.DIMMING_OPTION";
	/**
	 * Uses the same ADVANCED group segment as the other LED dimming paths, DEHUMIDIFY and
	 * LED_INSTALL_ENVIRONMENT; the LED_ in the names does not appear in the paths.
	 */
	public static final String LED_DIMMING_NIGHT_TIME_OVERRIDE =  ".MO.DISPLAY_CONF.ADVANCED.DIMMING_NIGHT_TIME_OVERRIDE";
	
	//Advanced-Dimming Eco sensor
	public static final String LED_DIMMING_ECO_SENSOR = ".MO.DISPLAY_CONF.ADVANCED.DIMMING_ECO_SENSOR";

	
	// Advanced - Sunrise, Sunset Mode
	public static final String LED_DIMMING_SUNRISE_SUNSET =  ".MO.DISPLAY_CONF.ADVANCED.DIMMING_SUNRISE_SUNSET";
	// Advanced - Sunrise, Sunset Mode - Sunrise, Sunset Times
	public static final String LED_DIMMING_SUNRISE_SUNSET_TIMES =  ".MO.DISPLAY_CONF.ADVANCED.DIMMING_SUNRISE_SUNSET_TIMES";
	// Brightness output
	public static final String LED_DIMMING_BRIGHTNESS_OUTPUT =  ".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT";

	/**
	 * Five WEB group paths: COMMAND, OPTION, URL, END_TIME and DURATION; end time and duration are
	 * separate leaves.
	 */
	public static final String WEB_COMMAND =  ".MO.DISPLAY_CONF.WEB.COMMAND";
	public static final String WEB_OPTION =  ".MO.DISPLAY_CONF.WEB.OPTION";
	public static final String WEB_URL =  ".MO.DISPLAY_CONF.WEB.URL";
	public static final String WEB_END_TIME =  ".MO.DISPLAY_CONF.WEB.END_TIME";
	public static final String WEB_DURATION =  ".MO.DISPLAY_CONF.WEB.DURATION";
}
