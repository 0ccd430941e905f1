-- Ruleset groups (RulesetGroup): group 0 is ROOT, below it one group per organization (named after
-- it), below those the users' groups.
CREATE TABLE mi_rule_info_ruleset_group (
	group_id BIGINT PRIMARY KEY,
	p_group_id BIGINT,
	group_depth BIGINT,
	group_name VARCHAR(200),
	description VARCHAR(1000),
	root_group_id BIGINT,
	creator_id VARCHAR(100),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
