-- The devices of a reserved alarm rule deployment (AlarmRuleDao) and the state of each download.
CREATE TABLE mi_dms_map_reservation_rule_device (
	rule_rsv_id BIGINT NOT NULL,
	device_id VARCHAR(100) NOT NULL,
	device_name VARCHAR(255),
	group_id BIGINT,
	group_name VARCHAR(255),
	reservation_id VARCHAR(255),
	download_status VARCHAR(50),
	regist_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (rule_rsv_id, device_id)
);
