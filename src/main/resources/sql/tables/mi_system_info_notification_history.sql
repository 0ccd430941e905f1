-- Alarm mails sent (NotificationHistoryEntity); id from SequenceDB MI_SYSTEM_INFO_NOTIFICATION_HISTORY.
CREATE TABLE mi_system_info_notification_history (
	id BIGINT PRIMARY KEY,
	send_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	organization_id BIGINT,
	type VARCHAR(100),
	title VARCHAR(1000),
	result BOOLEAN DEFAULT FALSE,
	result_msg VARCHAR(1000)
);
