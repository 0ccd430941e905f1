-- What users did to playlists (PlaylistLog).
CREATE TABLE mi_cms_log_playlist (
	log_id BIGINT PRIMARY KEY,
	playlist_id VARCHAR(100),
	playlist_name VARCHAR(500),
	thumb_file_id VARCHAR(100),
	thumb_file_name VARCHAR(1000),
	event_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	event_type VARCHAR(100),
	creator_id VARCHAR(100),
	user_id VARCHAR(100),
	organization_id BIGINT,
	ip_address VARCHAR(100),
	event_desc VARCHAR(2000)
);
