-- The items of a tag playlist version in play order (PlaylistTag): each plays the contents of a tag.
CREATE TABLE mi_cms_info_playlist_tag (
	playlist_id VARCHAR(100) NOT NULL,
	version_id BIGINT NOT NULL,
	tag_id BIGINT NOT NULL,
	tag_order BIGINT NOT NULL,
	tag_duration BIGINT,
	content_duration_milli VARCHAR(50),
	number_str VARCHAR(500),
	start_date TIMESTAMP,
	expired_date TIMESTAMP,
	start_time VARCHAR(20),
	expired_time VARCHAR(20),
	PRIMARY KEY (playlist_id, version_id, tag_order)
);
