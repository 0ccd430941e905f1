-- Categories given to contents.
CREATE TABLE mi_category_map_content (
	group_id BIGINT NOT NULL,
	content_id VARCHAR(100) NOT NULL,
	PRIMARY KEY (group_id, content_id)
);
