-- The values an insight index offers (InsightIndexValueEntity).
CREATE TABLE mi_system_info_insight_index_value (
	value_id BIGSERIAL PRIMARY KEY,
	value VARCHAR(500)
);
