/*
 * Holds one shared string constant for the login page image setting.
 */
package com.samsung.magicinfo.framework.setup.constants;

public class SettingConstants {
	public static final String LOGIN_PAGE_IMAGE_PATH    = "login_page_image";
}
