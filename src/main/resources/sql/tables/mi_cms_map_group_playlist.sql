-- The group each playlist is in.
CREATE TABLE mi_cms_map_group_playlist (
	playlist_id VARCHAR(100) PRIMARY KEY,
	group_id BIGINT NOT NULL
);
