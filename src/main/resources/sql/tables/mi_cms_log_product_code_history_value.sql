-- The product code values a content had after each change.
CREATE TABLE mi_cms_log_product_code_history_value (
	history_id VARCHAR(100) NOT NULL,
	value_id BIGINT,
	value VARCHAR(500)
);
