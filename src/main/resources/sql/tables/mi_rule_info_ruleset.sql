-- Rulesets (RuleSet): conditional play; rule_tree holds the rules as the editor writes them, file_id
-- the ruleset file made for the devices.
CREATE TABLE mi_rule_info_ruleset (
	ruleset_id VARCHAR(100) PRIMARY KEY,
	version BIGINT DEFAULT 1,
	is_deleted BOOLEAN DEFAULT FALSE,
	name VARCHAR(500),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	modify_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	creator VARCHAR(100),
	multi_rule BOOLEAN DEFAULT FALSE,
	sync_enable BOOLEAN DEFAULT FALSE,
	sync_duration BIGINT DEFAULT 0,
	default_play VARCHAR(100),
	file_id VARCHAR(100),
	organization_id BIGINT,
	device_type VARCHAR(50),
	device_type_version REAL,
	rule_tree TEXT,
	description VARCHAR(1000),
	is_temp BOOLEAN DEFAULT FALSE,
	number_of_rules BIGINT DEFAULT 0
);
