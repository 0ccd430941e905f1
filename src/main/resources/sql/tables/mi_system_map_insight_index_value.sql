-- Which values belong to which insight index.
CREATE TABLE mi_system_map_insight_index_value (
	index_id VARCHAR(100) NOT NULL,
	value_id BIGINT NOT NULL,
	PRIMARY KEY (index_id, value_id)
);
