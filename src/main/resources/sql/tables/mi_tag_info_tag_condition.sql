-- Conditions (values) of text tags (TagConditionEntity); linked to their tag by mi_tag_map_tag_condition.
CREATE TABLE mi_tag_info_tag_condition (
	tag_condition_id BIGINT PRIMARY KEY,
	tag_condition VARCHAR(500)
);
