-- Versions of a playlist; is_active = 'Y' marks the version in use.
CREATE TABLE mi_cms_info_playlist_version (
	playlist_id VARCHAR(100) NOT NULL,
	version_id BIGINT NOT NULL,
	creator_id VARCHAR(100),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	is_active VARCHAR(1) DEFAULT 'N',
	total_size BIGINT DEFAULT 0,
	play_time VARCHAR(50),
	content_count INTEGER DEFAULT 0,
	is_shuffle VARCHAR(1) DEFAULT 'N',
	ams_mode VARCHAR(50) DEFAULT 'none',
	ams_direct_play BOOLEAN DEFAULT TRUE,
	has_sub_playlist BOOLEAN DEFAULT FALSE,
	PRIMARY KEY (playlist_id, version_id)
);
