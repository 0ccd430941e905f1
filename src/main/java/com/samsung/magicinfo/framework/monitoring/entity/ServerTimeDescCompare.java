/*
 * Orders ClientFaultEntity objects newest first by server time, comparing o2's value against o1's.
 */
package com.samsung.magicinfo.framework.monitoring.entity;

import java.util.Comparator;

public class ServerTimeDescCompare implements Comparator<ClientFaultEntity> {

	@Override
	public int compare(ClientFaultEntity o1, ClientFaultEntity o2) {
		return o2.getServer_time().compareTo(o1.getServer_time());
	}

}
