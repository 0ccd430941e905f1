-- The group each content is in.
CREATE TABLE mi_cms_map_group_content (
	content_id VARCHAR(100) PRIMARY KEY,
	group_id BIGINT NOT NULL
);
