-- The kinds of alarm mail a user can receive (NotificationTypeEntity), by category (DEVICE_STATUS, ETC).
CREATE TABLE mi_system_info_notification_type (
	type VARCHAR(100) PRIMARY KEY,
	description VARCHAR(500),
	category VARCHAR(50)
);
