/*
 * Tracks downloads in memory, in one static Hashtable that maps a service ID to a HashMap of tid
 * to DownloadInfo. Every operation synchronizes on that table, so calls for all services run one
 * at a time. insert opens a record with status 1 and a start time, update overwrites its status,
 * and finish stamps the finish time and sets status 4. removeDownloadInfo drops records older than
 * an hour, and getDownloadInfo returns a service's records sorted by tid. getInstance runs
 * initialize before publishing the instance, so the table exists before any method locks on it.
 */
package com.samsung.magicinfo.protocol.servicestatus;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.entity.DownloadInfo;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.Context;

import org.apache.logging.log4j.Logger;

public class DownloadStatusManagerImpl  implements DownloadStatusManager {
	
	static Logger logger = LoggingManagerV2.getLogger(DownloadStatusManagerImpl.class);
	
	/**
	 * Volatile for the double-checked null test in getInstance.
	 */
	private static volatile DownloadStatusManagerImpl instance = null;

	private static Context ctx = null;
	private static Hashtable downloadStatusRepository = null;
	/**
	 * Age limit in milliseconds: 1000*60*60 = 3,600,000, one hour.
	 */
	private static final long TIMELIMIT = 1000*60*60;
	
	private DownloadStatusManagerImpl() {
		
	}

	public static DownloadStatusManager getInstance () {
		if( instance == null) {
			synchronized(DownloadStatusManagerImpl.class) {
				if( instance == null) {
					initialize();
					instance = new DownloadStatusManagerImpl();
				}	
			}
		}
		
		return instance;
	}
	
	private static boolean initialize() {

		synchronized(DownloadStatusManagerImpl.class) {
			if( downloadStatusRepository == null) {
				downloadStatusRepository = new Hashtable();
			}
		}

		return true;
	}
	
	@Override
	public  void insert(String service_id, long tid, String device_name, String device_id,Long contents_seq, String contents_name, String version)
	{
			
		synchronized( downloadStatusRepository) {
			// The per-service map is created on the first insert for that service. A repeated tid
			// replaces the earlier record.
			Map downloadStatusMap = (Map) downloadStatusRepository.get(service_id);
			if( downloadStatusMap == null) {
				downloadStatusMap = new HashMap();
			}
			
			DownloadInfo downloadInfo = new DownloadInfo();
			Timestamp start_time = new Timestamp( System.currentTimeMillis() );
			
			downloadInfo.setTid(new Long(tid));
			downloadInfo.setDevice_name( device_name );
			downloadInfo.setDevice_id( device_id );
			downloadInfo.setCotents_seq( contents_seq );
			downloadInfo.setContents_name( contents_name );
			downloadInfo.setVersion( version );
			downloadInfo.setDownload_status( 1 );
			downloadInfo.setStart_time( start_time );
			
			downloadStatusMap.put(new Long(tid), downloadInfo);
			downloadStatusRepository.put(service_id, downloadStatusMap);
		}
		
	}
	
	@Override
	public  void update(String service_id, long tid, int status)
	{
		synchronized( downloadStatusRepository) {
			Map downloadStatusMap = (Map) downloadStatusRepository.get(service_id);
			// Precondition: insert must already have run for this service and tid; otherwise this
			// lookup or the status call throws NullPointerException.
			DownloadInfo downloadInfo = (DownloadInfo) downloadStatusMap.get(new Long(tid));
			
			downloadInfo.setDownload_status(status);
			
			downloadStatusMap.put(new Long(tid), downloadInfo);
			downloadStatusRepository.put(service_id, downloadStatusMap );
		}
		
	}
	
	@Override
	public  void finish(String service_id, long tid)
	{
		synchronized( downloadStatusRepository) {
			Map downloadStatusMap = (Map) downloadStatusRepository.get(service_id);
			// Has the same precondition as update: the record must already exist.
			DownloadInfo downloadInfo = (DownloadInfo) downloadStatusMap.get(new Long(tid));
			Timestamp finish_time = new Timestamp( System.currentTimeMillis() );
			
			downloadInfo.setFinish_time( finish_time );
			downloadInfo.setDownload_status( 4 );
			
			downloadStatusMap.put(new Long(tid), downloadInfo);
			downloadStatusRepository.put(service_id, downloadStatusMap );	
		}
		
	}
	
	@Override
	public void removeDownloadInfo(String service_id)
	{
		synchronized( downloadStatusRepository) {
			Map downloadStatusMap = (Map) downloadStatusRepository.get(service_id);
			if((downloadStatusMap==null)||(downloadStatusMap.size()==0))
				return;
			Iterator it =  downloadStatusMap.keySet().iterator();
			
			while( it.hasNext() ) {
				Long key = (Long)it.next();
				DownloadInfo downloadInfo = (DownloadInfo)downloadStatusMap.get(key);
				long start_time = downloadInfo.getStart_time().getTime();
				long current_time = new Timestamp( System.currentTimeMillis() ).getTime();
				
				long gap = current_time - start_time;
				// The test is strictly greater. A record started 61 minutes ago has a gap of
				// 3,660,000 and is removed, while one started exactly 60 minutes ago stays.
				if( gap > TIMELIMIT) {
					downloadStatusMap.remove(key);
					// restart iteration after removal to avoid a stale iterator
					it =  downloadStatusMap.keySet().iterator();
				}
				
			}
			
			downloadStatusRepository.put(service_id, downloadStatusMap);
			
		}

	}
	
	@Override
	public List getDownloadInfo(String service_id){
	  synchronized( downloadStatusRepository) {
	    Map downloadStatusMap = (Map) downloadStatusRepository.get(service_id);
	    List downloadInfoList = new ArrayList();
	    Object keys[] = null;
	    
	    if((downloadStatusMap == null)||(downloadStatusMap.size()==0))
	        return downloadInfoList;
	    
	    Set keyset = downloadStatusMap.keySet();
	    if( keyset != null) {
	        keys = keyset.toArray();
	        // Keys are Long, so the sort puts tids in ascending numeric order and the list follows
	        // that order.
	        Arrays.sort(keys);
	    }
		
	    for(int i=0; i<downloadStatusMap.size(); i++) {
	    	Long key = (Long)keys[i];
	    	DownloadInfo downloadInfo = (DownloadInfo)downloadStatusMap.get(key);
	    	downloadInfoList.add(downloadInfo);
		}
		
		return downloadInfoList;
	  }
	}

}
