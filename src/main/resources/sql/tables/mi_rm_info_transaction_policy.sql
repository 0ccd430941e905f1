CREATE TABLE mi_rm_info_transaction_policy (
	service_id VARCHAR(100) NOT NULL,
	current_execution_seq BIGINT NOT NULL,
	current_activity_id VARCHAR(200) NOT NULL,
	error_type VARCHAR(100) NOT NULL,
	next_activity_id VARCHAR(200),
	next_execution_type VARCHAR(100),
	next_execution_seq BIGINT,
	init_wait_time BIGINT,
	cycle BIGINT,
	max_retry_count BIGINT,
	retry_type VARCHAR(20),
	PRIMARY KEY (service_id, current_execution_seq, current_activity_id, error_type)
);
