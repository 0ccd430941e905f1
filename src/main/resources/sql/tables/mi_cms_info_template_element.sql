-- Elements of an LFT template version, parsed from its file (TemplateElement).
CREATE TABLE mi_cms_info_template_element (
	content_id VARCHAR(100) NOT NULL,
	version_id BIGINT NOT NULL,
	page_no INTEGER,
	element_no INTEGER,
	element_name VARCHAR(500),
	element_type VARCHAR(100),
	split_group_id INTEGER,
	split_group_name VARCHAR(500),
	position_x REAL,
	position_y REAL,
	width REAL,
	height REAL,
	change_duration INTEGER,
	keep_last_value VARCHAR(500),
	is_inner_datalink BOOLEAN DEFAULT FALSE,
	item_no INTEGER DEFAULT 0,
	item_name VARCHAR(500),
	item_type VARCHAR(100)
);
