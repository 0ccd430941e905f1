-- Extra thumbnail files of a content (e.g. the frames of a movie thumbnail), in idx order.
CREATE TABLE mi_cms_map_thumbnail (
	content_id VARCHAR(100) NOT NULL,
	file_id VARCHAR(100) NOT NULL,
	idx BIGINT NOT NULL,
	mode VARCHAR(100),
	PRIMARY KEY (content_id, idx)
);
