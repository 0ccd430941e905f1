-- Content categories, a tree: depth-0 rows (p_group_id 0) are one per organization (group_name = the
-- organization's name, or Common); categories hang below them.
CREATE TABLE mi_category_info_group (
	group_id BIGINT PRIMARY KEY,
	p_group_id BIGINT NOT NULL DEFAULT 0,
	group_depth BIGINT DEFAULT 0,
	group_name VARCHAR(200) NOT NULL,
	description VARCHAR(500),
	creator_id VARCHAR(100),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
