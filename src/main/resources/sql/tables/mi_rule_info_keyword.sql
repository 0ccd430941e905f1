-- Keywords of ruleset results (ResultKeyword): keyword_values holds the keyword's values as one
-- text, as the entity keeps them.
CREATE TABLE mi_rule_info_keyword (
	keyword_id BIGINT PRIMARY KEY,
	organization_id BIGINT,
	keyword_name VARCHAR(500),
	keyword_values TEXT,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	modify_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	creator VARCHAR(100)
);
