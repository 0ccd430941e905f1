-- Backup play of a group (BackupPlayEntity): the backup players (backup_device_id empty) and the players they
-- stand in for (backup_device_id = the backup player taking over).
CREATE TABLE mi_dms_info_backup_player (
	device_id VARCHAR(100) NOT NULL,
	group_id BIGINT,
	is_target BOOLEAN DEFAULT FALSE,
	backup_device_id VARCHAR(100),
	busy_level INTEGER DEFAULT 0,
	waiting_mo_count INTEGER DEFAULT 0,
	backup_mode VARCHAR(50),
	own_content BOOLEAN DEFAULT FALSE,
	PRIMARY KEY (device_id, is_target)
);
