-- Reserved deployments of alarm rule files (AlarmRuleReservation).
CREATE TABLE mi_dms_info_reservation_rule (
	rule_rsv_id BIGINT NOT NULL,
	rule_id BIGINT,
	rsv_date TIMESTAMP,
	applied_type VARCHAR(50),
	deploy_applied_ver VARCHAR(255),
	subscriber_id VARCHAR(100),
	status VARCHAR(50),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (rule_rsv_id)
);
