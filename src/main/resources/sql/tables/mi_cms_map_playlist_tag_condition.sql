-- The tag conditions chosen for each tag of a tag playlist version (PlaylistTagCondition).
CREATE TABLE mi_cms_map_playlist_tag_condition (
	playlist_id VARCHAR(100) NOT NULL,
	version_id BIGINT NOT NULL,
	tag_id BIGINT NOT NULL,
	tag_condition_id BIGINT NOT NULL
);
