-- Tag matching of sync-play playlists in a program's items.
CREATE TABLE mi_cds_info_dynamic_tag (
	schedule_id VARCHAR(100) NOT NULL,
	playlist_id VARCHAR(100),
	sync_play_id VARCHAR(100),
	tag_id INTEGER,
	match_type VARCHAR(20)
);
