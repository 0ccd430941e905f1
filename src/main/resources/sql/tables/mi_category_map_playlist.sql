-- Categories given to playlists.
CREATE TABLE mi_category_map_playlist (
	group_id BIGINT NOT NULL,
	playlist_id VARCHAR(100) NOT NULL,
	PRIMARY KEY (group_id, playlist_id)
);
