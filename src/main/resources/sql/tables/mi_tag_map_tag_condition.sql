-- Which conditions belong to which tag.
CREATE TABLE mi_tag_map_tag_condition (
	tag_id BIGINT NOT NULL,
	tag_condition_id BIGINT NOT NULL,
	PRIMARY KEY (tag_id, tag_condition_id)
);
