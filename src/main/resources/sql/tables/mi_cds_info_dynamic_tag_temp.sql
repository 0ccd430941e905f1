-- Tag matching of sync-play playlists while a program is edited in a session.
CREATE TABLE mi_cds_info_dynamic_tag_temp (
	session_id VARCHAR(200) NOT NULL,
	schedule_id VARCHAR(100) NOT NULL,
	playlist_id VARCHAR(100),
	sync_play_id VARCHAR(100),
	tag_id INTEGER,
	match_type VARCHAR(20)
);
