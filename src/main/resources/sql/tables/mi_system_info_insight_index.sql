-- Audience-insight indexes (InsightIndexEntity); organization_id -1 = common. PRODUCT_CODE is built in.
CREATE TABLE mi_system_info_insight_index (
	index_id VARCHAR(100) PRIMARY KEY,
	organization_id BIGINT DEFAULT -1,
	index_name VARCHAR(200) NOT NULL,
	description VARCHAR(1000),
	activated BOOLEAN DEFAULT FALSE,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	last_modified_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
