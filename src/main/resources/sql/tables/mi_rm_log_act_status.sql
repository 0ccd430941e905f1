CREATE TABLE mi_rm_log_act_status (
	message_id VARCHAR(200) PRIMARY KEY,
	act_id VARCHAR(200),
	svc_tid BIGINT,
	act_status VARCHAR(20),
	start_time TIMESTAMP,
	finish_time TIMESTAMP,
	req_msg TEXT,
	resp_msg TEXT,
	command_id VARCHAR(200)
);
