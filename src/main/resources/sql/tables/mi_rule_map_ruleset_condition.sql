-- The conditions used by each ruleset.
CREATE TABLE mi_rule_map_ruleset_condition (
	ruleset_id VARCHAR(100) NOT NULL,
	condition_id VARCHAR(100) NOT NULL,
	PRIMARY KEY (ruleset_id, condition_id)
);
