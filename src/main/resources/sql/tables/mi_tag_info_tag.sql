-- Tags (TagEntity). tag_name and tag_value both hold the tag's name (the code writes one and
-- reads either); tag_organ is the owning organization (-2 = common); tag_type 0 text, 1 number, 2 boolean.
CREATE TABLE mi_tag_info_tag (
	tag_id BIGINT PRIMARY KEY,
	tag_name VARCHAR(200) NOT NULL,
	tag_value VARCHAR(200),
	tag_desc VARCHAR(500),
	tag_organ BIGINT,
	tag_type BIGINT DEFAULT 0,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
