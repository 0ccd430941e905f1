-- Publishers each user entered for ADS contents, offered again as suggestions.
CREATE TABLE mi_cms_info_ads_publisher (
	publisher_id VARCHAR(200) NOT NULL,
	user_id VARCHAR(100) NOT NULL,
	publisher_name VARCHAR(500),
	api_key VARCHAR(1000),
	api_key_secret VARCHAR(1000),
	last_used_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (publisher_id, user_id)
);
