-- Device of each sync-play group while a program is edited in a session.
CREATE TABLE mi_cds_info_sync_schedule_match_temp (
	session_id VARCHAR(200) NOT NULL,
	schedule_id VARCHAR(100) NOT NULL,
	playlist_id VARCHAR(100),
	sync_play_id VARCHAR(100),
	device_group_id BIGINT,
	device_id VARCHAR(100)
);
