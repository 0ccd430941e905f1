-- Playlists (Playlist); versions in mi_cms_info_playlist_version. playlist_type: 0 premium, 1 AMS,
-- 2 video wall, 3 sync play, 4 advertisement, 5 tag, 6 linked. session_id is the editing lock.
CREATE TABLE mi_cms_info_playlist (
	playlist_id VARCHAR(100) PRIMARY KEY,
	playlist_name VARCHAR(500),
	playlist_meta_data TEXT,
	share_flag INTEGER DEFAULT 1,
	device_type VARCHAR(50),
	device_type_version REAL DEFAULT 1.0,
	is_deleted VARCHAR(1) DEFAULT 'N',
	creator_id VARCHAR(100),
	organization_id BIGINT,
	is_vwl VARCHAR(1) DEFAULT 'N',
	playlist_type VARCHAR(10) DEFAULT '0',
	default_content_duration BIGINT DEFAULT 0,
	ignore_tag INTEGER DEFAULT 0,
	evenness_playback INTEGER DEFAULT 0,
	session_id VARCHAR(200),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	last_modified_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
