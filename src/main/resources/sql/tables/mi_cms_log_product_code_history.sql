-- Each change of the product codes given to a content (ContentProductCodeHistoryEntity).
CREATE TABLE mi_cms_log_product_code_history (
	history_id VARCHAR(100) PRIMARY KEY,
	content_id VARCHAR(100) NOT NULL,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
