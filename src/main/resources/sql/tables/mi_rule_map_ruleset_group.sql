-- The group each ruleset is in.
CREATE TABLE mi_rule_map_ruleset_group (
	ruleset_id VARCHAR(100) PRIMARY KEY,
	group_id BIGINT NOT NULL
);
