-- Rows a fresh install needs for the settings, dashboard and licence parts.

-- The dashboard widgets (ids as V2DashboardServiceImpl.updateDashboardPriority numbers them).
INSERT INTO mi_system_info_dashboard (dashboard_id, dashboard_name) VALUES
	(1, 'signInfoDashboard'), (2, 'noticeInfoDashboard'), (3, 'storageInfoDashboard'), (4, 'contentInfoDashboard'),
	(5, 'playlistInfoDashboard'), (6, 'scheduleInfoDashboard'), (7, 'deviceInfoDashboard'), (8, 'userInfoDashboard'),
	(9, 'downloadServerDashboard'), (10, 'rmServerDashboard'), (11, 'datalinkServerDashboard'), (12, 'deviceConnect'),
	(13, 'deviceDayConnect'), (14, 'deviceErrorWarning'), (15, 'softwareDeployStatus');

-- The server's secrets are made here, once per install, at random.
INSERT INTO mi_system_info_secret (secret_value, ftp_password_key, def_mac, def_cpuid, def_boardid)
SELECT md5(random()::text || clock_timestamp()::text), md5(random()::text || clock_timestamp()::text),
	upper(regexp_replace(substr(md5(random()::text), 1, 12), '(..)(?!$)', '\1-', 'g')),
	upper(substr(md5(random()::text), 1, 16)), upper(substr(md5(random()::text), 1, 16));

-- Multi-factor authentication types (MfaConstants); they apply once the administrator turns MFA on
-- (mi_system_info_setup.mfa_enable). A stored (trusted) device stays valid for period days.
INSERT INTO mi_system_info_mfa (mfa_type, auth_enable, use_period, period) VALUES
	('PASSWORD', TRUE, TRUE, NULL), ('OTP_APP', TRUE, TRUE, NULL), ('STORED_DEVICE', TRUE, TRUE, 30);

-- Alarm mail types (NotificationConstants), by the categories V2SettingNotificationServiceImpl asks for.
INSERT INTO mi_system_info_notification_type (type, description, category) VALUES
	('DISCONNECTED_DEVICE', 'Disconnected device', 'DEVICE_STATUS'),
	('TIMEZONE_NOT_SET', 'Time zone not set', 'DEVICE_STATUS'),
	('SCHEDULE_NOT_PUBLISHED', 'Schedule not published', 'DEVICE_STATUS'),
	('CONTENT_DOWNLOAD_ERROR', 'Content download error', 'DEVICE_STATUS'),
	('DEFAULT_CONTENT_PLAYED', 'Default content played', 'DEVICE_STATUS'),
	('SOFTWAREWARNING', 'Software warning', 'DEVICE_STATUS'),
	('DEVICEWARNING', 'Device warning', 'DEVICE_STATUS'),
	('DEVICEERROR', 'Device error', 'DEVICE_STATUS'),
	('EXPIRE_PLAYLIST', 'Playlist about to expire', 'ETC'),
	('EXPIRE_SCHEDULE', 'Schedule about to expire', 'ETC'),
	('ADD_CONTENT', 'Content added', 'ETC'),
	('EDIT_CONTENT', 'Content edited', 'ETC'),
	('DELETE_CONTENT', 'Content deleted', 'ETC'),
	('ADD_PLAYLIST', 'Playlist added', 'ETC'),
	('EDIT_PLAYLIST', 'Playlist edited', 'ETC'),
	('DELETE_PLAYLIST', 'Playlist deleted', 'ETC'),
	('ADD_CONTENT_SCHEDULE', 'Content schedule added', 'ETC'),
	('EDIT_CONTENT_SCHEDULE', 'Content schedule edited', 'ETC'),
	('DELETE_CONTENT_SCHEDULE', 'Content schedule deleted', 'ETC'),
	('DN_SERVER_ERROR', 'Download server error', 'ETC');

-- The built-in insight index of product codes (InsightIndexDao.PRODUCT_CODE_INDEX_ID), common to all organizations.
INSERT INTO mi_system_info_insight_index (index_id, organization_id, index_name, description, activated)
	VALUES ('PRODUCT_CODE', -1, 'Product Code', '', TRUE);
