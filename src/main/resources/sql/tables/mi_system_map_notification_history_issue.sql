-- The issues (e.g. devices, schedules) an alarm mail reported.
CREATE TABLE mi_system_map_notification_history_issue (
	history_id BIGINT NOT NULL,
	issue_id VARCHAR(200),
	issue_name VARCHAR(500)
);
