/*
 * Builds the first level of a program or message group tree for selection, with
 * ScheuduleGroupTreeDao filling a list of group lists. For the "content" and "message" types each
 * method first resolves skipId to its organization group and takes that group's name; the type
 * then chooses the table name the DAO reads. A new DAO is made on every call, and nothing but the
 * logger is kept between calls.
 */
package com.samsung.magicinfo.service.schedule;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.scheduler.dao.ScheuduleGroupTreeDao;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class ScheduleGroupTreeService {
	Logger logger = LoggingManagerV2.getLogger(ScheduleGroupTreeService.class);

	public ArrayList<List<ProgramGroup>> getProgramGroupTreeInfoToSelect(String skipId, String type, String sortType) {
		ScheuduleGroupTreeDao schedule_tree_dao = new ScheuduleGroupTreeDao();

		String organization = null;
		try {
			// Only "content" looks up an organization; for "litecontent" it stays null. skipId
			// must parse as an integer: a value such as "abc" throws NumberFormatException, which
			// is logged, and organization stays null.
			if (type.equalsIgnoreCase("content")) {
				ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
				organization = programGroupInfo.getGroup(programGroupInfo.getProgramOrgGroupId(Integer.valueOf(skipId))).getGroup_name();

			}
		} catch (NumberFormatException e) {
			logger.error("",e);
		} catch (SQLException e) {
			logger.error("",e);
		}

		ArrayList<List<ProgramGroup>> tree_list = new ArrayList<>();
		// A type other than "content" or "litecontent" leaves the table as the empty string, and
		// that value is handed to the DAO as it is.
		String table = "";

		if (type.equalsIgnoreCase("content")) {
			logger.debug("Get content schedule group tree list");
			table = "MI_CDS_INFO_PROGRAM_GROUP";
		} else if (type.equalsIgnoreCase("litecontent")) {
			logger.debug("Get Lite content schedule group tree list");
			table = "MI_CDS_INFO_LITE_PROGRAM_GROUP";
		}

		// The DAO adds its results to tree_list in place; the method returns that same list
		// object.
		schedule_tree_dao.getProgramGroupTreeFirstLevel(table, organization, tree_list, sortType, skipId);

		return tree_list;
	}

	public ArrayList<List<MessageGroup>> getMessageGroupTreeInfoToSelect(String skipId, String type, String sortType) {
		ScheuduleGroupTreeDao schedule_tree_dao = new ScheuduleGroupTreeDao();

		// Stays null unless the type is "message" and both group lookups succeed.
		String organization = null;
		try {
			if (type.equalsIgnoreCase("message")) {
				MessageGroupInfo messageGroupInfo = MessageGroupInfoImpl.getInstance();
				organization = messageGroupInfo.getGroup(messageGroupInfo.getMessageOrgGroupId(Integer.valueOf(skipId))).getGroup_name();
			}
		} catch (NumberFormatException e) {
			logger.error("",e);
		} catch (SQLException e) {
			logger.error("",e);
		}

		ArrayList<List<MessageGroup>> tree_list = new ArrayList<>();
		String table = "";

		// "message" is the only type that sets a table here; any other type passes the empty
		// string on to the DAO.
		if (type.equalsIgnoreCase("message")) {
			logger.debug("Get message schedule group tree list");
			table = "MI_CDS_INFO_MESSAGE_GROUP";
		}
		schedule_tree_dao.getMessageGroupTreeFirstLevel(table, organization, tree_list, sortType, skipId);
		return tree_list;
	}

}
