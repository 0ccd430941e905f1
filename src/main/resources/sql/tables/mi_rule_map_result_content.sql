-- The contents (or playlists, by contents_type) of each result, in order.
CREATE TABLE mi_rule_map_result_content (
	result_id VARCHAR(100) NOT NULL,
	contents_id VARCHAR(100) NOT NULL,
	contents_type VARCHAR(50),
	contents_order INTEGER DEFAULT 0
);
