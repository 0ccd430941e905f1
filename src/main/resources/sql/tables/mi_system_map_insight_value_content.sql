-- The insight index values given to contents.
CREATE TABLE mi_system_map_insight_value_content (
	value_id BIGINT NOT NULL,
	content_id VARCHAR(100) NOT NULL,
	PRIMARY KEY (value_id, content_id)
);
