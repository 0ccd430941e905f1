/*
 * Holds menu identifiers for device settings screens and the default visibility patterns for the
 * items in each menu. The identifiers come in four families: standard, LITE, VWL console and VWL.
 * Each identifier's value is identical to its constant name. Each DEFAULT_ string holds one
 * character per item, so its length is the number of items it covers.
 */
package com.samsung.magicinfo.framework.device.constants;

public class MenuConstants {
	// device menu
	public static final String DEVICE_MENU_GENERAL = "DEVICE_MENU_GENERAL";
	public static final String DEVICE_MENU_TIME = "DEVICE_MENU_TIME";
	public static final String DEVICE_MENU_NETWORK = "DEVICE_MENU_NETWORK";
	public static final String DEVICE_MENU_SYSTEM_INFO = "DEVICE_MENU_SYSTEM_INFO";
	public static final String DEVICE_MENU_SYSTEM_SETUP = "DEVICE_MENU_SYSTEM_SETUP";
	public static final String DEVICE_MENU_DISPLAY = "DEVICE_MENU_DISPLAY";
	
	/**
	 * The LITE family repeats the six standard sections under its own identifiers.
	 */
	public static final String DEVICE_MENU_LITE_GENERAL = "DEVICE_MENU_LITE_GENERAL";
	public static final String DEVICE_MENU_LITE_TIME = "DEVICE_MENU_LITE_TIME";
	public static final String DEVICE_MENU_LITE_NETWORK = "DEVICE_MENU_LITE_NETWORK";
	public static final String DEVICE_MENU_LITE_SYSTEM_INFO = "DEVICE_MENU_LITE_SYSTEM_INFO";
	public static final String DEVICE_MENU_LITE_SYSTEM_SETUP = "DEVICE_MENU_LITE_SYSTEM_SETUP";
	public static final String DEVICE_MENU_LITE_DISPLAY = "DEVICE_MENU_LITE_DISPLAY";

	/**
	 * The VWL console family defines four menus and has no TIME or DISPLAY entry, while each of
	 * the other three families defines six.
	 */
	public static final String DEVICE_MENU_VWL_CONSOLE_GENERAL = "DEVICE_MENU_VWL_CONSOLE_GENERAL";
	public static final String DEVICE_MENU_VWL_CONSOLE_NETWORK = "DEVICE_MENU_VWL_CONSOLE_NETWORK";
	public static final String DEVICE_MENU_VWL_CONSOLE_SYSTEM_INFO = "DEVICE_MENU_VWL_CONSOLE_SYSTEM_INFO";
	public static final String DEVICE_MENU_VWL_CONSOLE_SYSTEM_SETUP = "DEVICE_MENU_VWL_CONSOLE_SYSTEM_SETUP";

	public static final String DEVICE_MENU_VWL_GENERAL = "DEVICE_MENU_VWL_GENERAL";
	public static final String DEVICE_MENU_VWL_TIME = "DEVICE_MENU_VWL_TIME";
	public static final String DEVICE_MENU_VWL_NETWORK = "DEVICE_MENU_VWL_NETWORK";
	public static final String DEVICE_MENU_VWL_SYSTEM_INFO = "DEVICE_MENU_VWL_SYSTEM_INFO";
	public static final String DEVICE_MENU_VWL_SYSTEM_SETUP = "DEVICE_MENU_VWL_SYSTEM_SETUP";
	public static final String DEVICE_MENU_VWL_DISPLAY = "DEVICE_MENU_VWL_DISPLAY";

	// default menu visibility, one flag per item (1 : show, 0 : hidden)
	public static final String DEFAULT_MENU_GENERAL = "111000000011";

	/**
	 * Ten flags, with items 1 and 5 through 8 shown.
	 */
	public static final String DEFAULT_MENU_NETWORK = "1000111100";

	public static final String DEFAULT_MENU_SYSTEM_INFO = "111111000000";

	/**
	 * Twenty-three flags. The LITE pattern below has the same first 11 flags but is two flags
	 * shorter, so it covers 21 items.
	 */
	public static final String DEFAULT_MENU_SYSTEM_SETUP = "10011000001000000000000";

	public static final String DEFAULT_MENU_LITE_SYSTEM_SETUP = "100110000010000000000";
	
	/**
	 * Same 12-flag pattern as DEFAULT_MENU_VWL_DISPLAY, with items 1 to 4, 10 and 11 shown.
	 */
	public static final String DEFAULT_MENU_DISPLAY = "111100000110";

	/**
	 * Eight flags, with the first six shown.
	 */
	public static final String DEFAULT_MENU_SECURITY = "11111100";

	/**
	 * All 14 items are shown.
	 */
	public static final String DEFAULT_MENU_LED_CABINET = "11111111111111";

	public static final String DEFAULT_MENU_VWL_CONSOLE_GENERAL = "11001010";

	/**
	 * Ten flags, the same length as DEFAULT_MENU_NETWORK but a different pattern: items 1, 5, 7, 8
	 * and 10 are shown.
	 */
	public static final String DEFAULT_MENU_VWL_CONSOLE_NETWORK = "1000101101";

	/**
	 * Identical to DEFAULT_MENU_SYSTEM_INFO, showing the first six of twelve items.
	 */
	public static final String DEFAULT_MENU_VWL_CONSOLE_SYSTEM_INFO = "111111000000";

	/**
	 * Fourteen flags, with the first five shown.
	 */
	public static final String DEFAULT_MENU_VWL_CONSOLE_SYSTEM_SETUP = "11111000000000";

	public static final String DEFAULT_MENU_VWL_GENERAL = "1100000001";

	public static final String DEFAULT_MENU_VWL_NETWORK = "100110110";

	/**
	 * Six flags, half the length of the other SYSTEM_INFO patterns, with the first three shown.
	 */
	public static final String DEFAULT_MENU_VWL_SYSTEM_INFO = "111000";

	public static final String DEFAULT_MENU_VWL_DISPLAY = "111100000110";
}
