package com.samsung.magicinfo.protocol.util;

import com.samsung.magicinfo.protocol.constants.OperationConstants;
import com.samsung.magicinfo.protocol.entity.MOMsg;

/**
 * Gives the service operation (COMMAND, DOWNLOAD, REPORT, NOTIFY) of a message that a device sent
 * to the server, from its WS-Addressing action; null for any other action.
 */
public class ActionParser {

	/**
	 * A null message or one without addressing info gives null.
	 */
	public static String parse(MOMsg moMsg) {
		if (moMsg == null || moMsg.getWsAddressInfo() == null) {
			return null;
		}
		String action = moMsg.getWsAddressInfo().getAction();

		// Only entries 12, 14, 16 and 18 of ACTION_LIST are mapped, so reordering that array
		// changes the result. Comparing from the constant side makes a null action fall through to
		// null.
		if (OperationConstants.ACTION_LIST[12].equals(action)) {
			return OperationConstants.COMMAND_OPERATION;
		} else if (OperationConstants.ACTION_LIST[14].equals(action)) {
			return OperationConstants.DOWNLOAD_OPERATION;
		} else if (OperationConstants.ACTION_LIST[16].equals(action)) {
			return OperationConstants.REPORT_OPERATION;
		} else if (OperationConstants.ACTION_LIST[18].equals(action)) {
			return OperationConstants.NOTIFY_OPERATION;
		}
		return null;
	}
}
