/*
 * Declares builders that return program tree and menu content as a String for a user id and
 * organization number; some overloads add a callback string, a selected group or a depth. It also
 * declares a lookup of the program group for an organization name.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

public interface ProgramTreeManager {

		public String getProgramTreeItems(String strUserId, int nOrg, String strCallback) throws Exception;

		public String getProgTreeForUser(String strUserId, int nOrg, String strCallback, int depth) throws Exception;

		public String getProgramMenuItems(String strUserId, int nOrg, String selectedGroupId, int depth) throws Exception;

		public String getProgramMenuItems(String strUserId, int nOrg, String selectedGroupId, int depth, String strCallback) throws Exception;

		public int getProgramGroupForOrg(String strOrgGroup) throws Exception;

		public String getDynamicDeviceGroupLists(int selectedParentId, String fromCommand, String nextCommand) throws Exception;

		public String getDynamicProgramMenuItems(int selectedParentId, String strUserId) throws Exception;

}
