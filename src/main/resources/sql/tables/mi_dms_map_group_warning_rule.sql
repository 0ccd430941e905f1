-- Device groups a warning rule applies to (one rule per group).
CREATE TABLE mi_dms_map_group_warning_rule (
	group_id BIGINT NOT NULL,
	rule_id BIGINT NOT NULL,
	PRIMARY KEY (group_id)
);
