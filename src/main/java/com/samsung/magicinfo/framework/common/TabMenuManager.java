/*
 * Declares storing and reading one tab menu string per session ID.
 */
package com.samsung.magicinfo.framework.common;

public interface TabMenuManager {

	
	public void setTabMenu(String sessionID, String tabMenu);
	public String getTabMenu(String sessionID);
}
