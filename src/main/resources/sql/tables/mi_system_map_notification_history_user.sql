-- The receivers of each alarm mail (email stored encrypted).
CREATE TABLE mi_system_map_notification_history_user (
	history_id BIGINT NOT NULL,
	user_id VARCHAR(100) NOT NULL,
	email VARCHAR(500)
);
