-- Tags given to contents, with the tag condition chosen (-1 or NULL = none).
CREATE TABLE mi_tag_map_content (
	content_id VARCHAR(100) NOT NULL,
	tag_id BIGINT NOT NULL,
	tag_condition_id BIGINT
);
