-- Elements of data-link (DLK) content pages linked to a convert table (ConvertTableMap).
CREATE TABLE mi_cms_map_convert_table_element (
	dlk_content_id VARCHAR(100) NOT NULL,
	version_id BIGINT NOT NULL,
	page_no INTEGER,
	element_name VARCHAR(500),
	split_group_id INTEGER DEFAULT -1,
	split_group_name VARCHAR(500),
	data_index INTEGER DEFAULT 0,
	convert_table_name VARCHAR(200) NOT NULL
);
