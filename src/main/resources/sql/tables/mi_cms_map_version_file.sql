-- The files of each content version.
CREATE TABLE mi_cms_map_version_file (
	content_id VARCHAR(100) NOT NULL,
	version_id BIGINT NOT NULL,
	file_id VARCHAR(100) NOT NULL,
	PRIMARY KEY (content_id, version_id, file_id)
);
