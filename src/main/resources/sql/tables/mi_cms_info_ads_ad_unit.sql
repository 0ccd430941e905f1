-- Ad unit ids each user entered for ADS contents, offered again as suggestions.
CREATE TABLE mi_cms_info_ads_ad_unit (
	ad_unit_id VARCHAR(200) NOT NULL,
	user_id VARCHAR(100) NOT NULL,
	last_used_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (ad_unit_id, user_id)
);
