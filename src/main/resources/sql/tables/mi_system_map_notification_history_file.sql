-- Which attached files belong to which alarm mail.
CREATE TABLE mi_system_map_notification_history_file (
	history_id BIGINT NOT NULL,
	file_id VARCHAR(100) NOT NULL
);
