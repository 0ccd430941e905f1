-- The results used by each ruleset.
CREATE TABLE mi_rule_map_ruleset_result (
	ruleset_id VARCHAR(100) NOT NULL,
	result_id VARCHAR(100) NOT NULL,
	PRIMARY KEY (ruleset_id, result_id)
);
