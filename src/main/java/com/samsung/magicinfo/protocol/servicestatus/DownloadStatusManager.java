/*
 * Contract for per-service download records keyed by a long tid: add one, change its status, mark
 * it finished, prune old ones and list them.
 */
package com.samsung.magicinfo.protocol.servicestatus;

import java.util.List;

public interface DownloadStatusManager {
	public void insert(String service_id, long tid, String device_name, String device_id, Long contents_seq, String contents_name, String version);
	public void update(String service_id, long tid, int status);
	public void finish(String service_id, long tid);
	public void removeDownloadInfo(String service_id);
	
	public List getDownloadInfo(String service_id);
}
