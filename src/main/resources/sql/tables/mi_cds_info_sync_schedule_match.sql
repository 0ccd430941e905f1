-- Device of each sync-play group in a program's items.
CREATE TABLE mi_cds_info_sync_schedule_match (
	schedule_id VARCHAR(100) NOT NULL,
	playlist_id VARCHAR(100),
	sync_play_id VARCHAR(100),
	device_group_id BIGINT,
	device_id VARCHAR(100)
);
