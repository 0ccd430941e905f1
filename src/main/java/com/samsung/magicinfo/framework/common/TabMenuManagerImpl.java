/*
 * Keeps each session's tab menu string in the shared cache from CacheFactory, under a key made of
 * a fixed prefix plus the session ID. One lazily created instance serves all callers.
 */
package com.samsung.magicinfo.framework.common;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.logger.LoggingManagerV2;

import org.apache.logging.log4j.Logger;

public class TabMenuManagerImpl implements TabMenuManager {

	static Logger logger = LoggingManagerV2.getLogger(TabMenuManagerImpl.class);
	private static final String TAB_MENU_MEMORY_MAP = "TAB_MENU_MEMORY_MAP";
	private static volatile TabMenuManagerImpl instance = null; 
	
	public static TabMenuManagerImpl getInstance() {
		if (instance == null) {
			synchronized (TabMenuManagerImpl.class) {
				if (instance == null) {
					instance = new TabMenuManagerImpl();
				}
			}
		}
		return instance;
	}
	
	private void TabMenuMangerImpl() {
		
	}
	
	@Override
	public void setTabMenu(String sessionID, String tabMenu) {
		try {
			// For session ID abc the key is TAB_MENU_MEMORY_MAPabc; cache errors are logged, not
			// thrown.
			CacheFactory.getCache().set(TAB_MENU_MEMORY_MAP + sessionID, tabMenu);
		} catch (Exception e) {
			logger.error(e);
		}
	}

	@Override
	public String getTabMenu(String sessionID) {
		String tabMenu = null;
		try {
			// Returns null if the lookup or the String cast throws, because the exception is only
			// logged.
			tabMenu = (String) CacheFactory.getCache().get(TAB_MENU_MEMORY_MAP + sessionID);
		} catch (Exception e) {
			logger.error(e);
		}
		return tabMenu;
	}
	
}
