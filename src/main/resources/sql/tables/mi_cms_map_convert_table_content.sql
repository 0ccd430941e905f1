-- The content versions that use a convert table.
CREATE TABLE mi_cms_map_convert_table_content (
	content_id VARCHAR(100) NOT NULL,
	version_id BIGINT NOT NULL,
	convert_data_name VARCHAR(200) NOT NULL,
	PRIMARY KEY (content_id, version_id, convert_data_name)
);
