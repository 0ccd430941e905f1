-- Sync groups of a sync-play playlist version (SyncPlaylist).
CREATE TABLE mi_cms_map_playlist_sync_group (
	playlist_id VARCHAR(100) NOT NULL,
	version_id BIGINT NOT NULL,
	sync_play_id VARCHAR(50) NOT NULL,
	is_sync VARCHAR(1) DEFAULT 'Y',
	PRIMARY KEY (playlist_id, version_id, sync_play_id)
);
