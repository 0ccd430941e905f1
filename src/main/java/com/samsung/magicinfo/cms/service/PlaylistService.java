/*
 * Declares the playlist operations offered to callers, each answering with a ResponseBody that
 * carries status and items rather than a typed result.
 */
package com.samsung.magicinfo.cms.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.cms.model.PlaylistFilter;
import com.samsung.magicinfo.cms.model.PlaylistResource;
import com.samsung.magicinfo.cms.model.SyncPlaylistResource;

import java.sql.SQLException;

public interface PlaylistService {
	public ResponseBody getDashboardPlaylistInfo()
			throws SQLException ;

	/**
	 * The two listing methods declare Exception while the others declare only SQLException, so
	 * callers of these two must handle the broader checked type.
	 */
	public ResponseBody listAllPlaylist(int t1, int t2) 
			throws Exception ;

	public ResponseBody listPlaylist(PlaylistFilter criteria)
			throws Exception ;

	public ResponseBody getActivePlaylistInfo(String id)
			throws SQLException ;
	
	public ResponseBody createPlaylist(PlaylistResource playlist)
			throws SQLException ;
	
	public ResponseBody editPlaylist(String id, PlaylistResource playlist)
			throws SQLException ;
	
	/**
	 * Both delete methods take a Boolean object flag, so an implementation can receive null as
	 * well as true or false.
	 */
	public ResponseBody deletePlaylist(String id, Boolean hard_delete)
			throws SQLException ;
	
	public ResponseBody copyPlaylist(String id, PlaylistResource playlist)
			throws SQLException ;
	
	public ResponseBody permanentlyDeletePlaylist(String id, Boolean force)
            throws SQLException ;
	
	public ResponseBody createSyncPlaylist(SyncPlaylistResource syncPlaylist)
			throws SQLException ;
	
	public ResponseBody updateSyncPlaylist(String id, SyncPlaylistResource syncPlaylist)
			throws SQLException ;
}
