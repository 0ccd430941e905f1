-- Rows a fresh install needs for the users part: the ROOT organization, the abilities that the code's
-- security checks name, the default roles, and the first server administrator (user id admin,
-- password admin2026!, stored as ExtendedPasswordEncoderImpl stores it: BCrypt).

-- The ROOT organization (GroupConstants.ROOT_GROUP_ID, parent ROOT_GROUP_PARENT_ID); server administrators belong to it.
INSERT INTO mi_user_info_group (group_id, p_group_id, group_depth, group_name, root_group_id, can_delete)
VALUES (0, -1, 0, 'ROOT', 0, 'N');

INSERT INTO mi_user_info_ability (ability_id, ability_name) VALUES
	(1, 'Content Read Authority'),
	(2, 'Content Write Authority'),
	(3, 'Content Manage Authority'),
	(4, 'Content Upload Authority'),
	(5, 'Content Log Authority'),
	(6, 'Playlist Read Authority'),
	(7, 'Playlist Write Authority'),
	(8, 'Playlist Manage Authority'),
	(9, 'Playlist Log Authority'),
	(10, 'Lite Playlist Read Authority'),
	(11, 'Lite Playlist Write Authority'),
	(12, 'Lite Playlist Manage Authority'),
	(13, 'Content Schedule Read Authority'),
	(14, 'Content Schedule Write Authority'),
	(15, 'Content Schedule Manage Authority'),
	(16, 'Content Schedule Add Authority'),
	(17, 'Message Schedule Read Authority'),
	(18, 'Message Schedule Write Authority'),
	(19, 'Message Schedule Manage Authority'),
	(20, 'Schedule Log Authority'),
	(21, 'Device Read Authority'),
	(22, 'Device Write Authority'),
	(23, 'Device Control Authority'),
	(24, 'Device Approval Authority'),
	(25, 'Device Only Approval Authority'),
	(26, 'Device Delete Authority'),
	(27, 'Device Move Authority'),
	(28, 'Device Security Authority'),
	(29, 'Device Customize Authority'),
	(30, 'Device Log Authority'),
	(31, 'Device Log Read Authority'),
	(32, 'Device Software Update Authority'),
	(33, 'Lite Device Read Authority'),
	(34, 'Videowall Read Authority'),
	(35, 'Remote Job Read Authority'),
	(36, 'Software Write Authority'),
	(37, 'Vending Write Authority'),
	(38, 'User Read Authority'),
	(39, 'User Write Authority'),
	(40, 'User Approval Authority'),
	(41, 'Role Read Authority'),
	(42, 'Role Write Authority'),
	(43, 'Statistics Manage Authority'),
	(44, 'Insight Read Authority'),
	(45, 'Insight Manage Authority'),
	(46, 'System Information Read Authority'),
	(47, 'Server Setup Manage Authority'),
	(48, 'RuleManager HQ Authority'),
	(49, 'RuleManager Store Authority');

INSERT INTO mi_user_info_role (role_id, role_name, scope, root_group_id, is_default) VALUES
	(1, 'Server Administrator', 'ALL', 0, 'Y'),
	(2, 'Administrator', 'GROUP', 0, 'Y'),
	(3, 'Content Manager', 'GROUP', 0, 'Y'),
	(4, 'Device Manager', 'GROUP', 0, 'Y'),
	(5, 'Content Uploader', 'GROUP', 0, 'Y');

-- Server Administrator: every ability
INSERT INTO mi_user_map_role_ability (role_id, ability_id) SELECT 1, ability_id FROM mi_user_info_ability;

-- Administrator
INSERT INTO mi_user_map_role_ability (role_id, ability_id) SELECT 2, ability_id FROM mi_user_info_ability WHERE ability_name IN (
	'Content Read Authority',
	'Content Write Authority',
	'Content Manage Authority',
	'Content Upload Authority',
	'Content Log Authority',
	'Playlist Read Authority',
	'Playlist Write Authority',
	'Playlist Manage Authority',
	'Playlist Log Authority',
	'Lite Playlist Read Authority',
	'Lite Playlist Write Authority',
	'Lite Playlist Manage Authority',
	'Content Schedule Read Authority',
	'Content Schedule Write Authority',
	'Content Schedule Manage Authority',
	'Content Schedule Add Authority',
	'Message Schedule Read Authority',
	'Message Schedule Write Authority',
	'Message Schedule Manage Authority',
	'Schedule Log Authority',
	'Device Read Authority',
	'Device Write Authority',
	'Device Control Authority',
	'Device Approval Authority',
	'Device Only Approval Authority',
	'Device Delete Authority',
	'Device Move Authority',
	'Device Security Authority',
	'Device Customize Authority',
	'Device Log Authority',
	'Device Log Read Authority',
	'Device Software Update Authority',
	'Lite Device Read Authority',
	'Videowall Read Authority',
	'Remote Job Read Authority',
	'Software Write Authority',
	'Vending Write Authority',
	'User Read Authority',
	'User Write Authority',
	'User Approval Authority',
	'Role Read Authority',
	'Role Write Authority',
	'Statistics Manage Authority',
	'Insight Read Authority',
	'Insight Manage Authority',
	'System Information Read Authority',
	'Server Setup Manage Authority');

-- Content Manager
INSERT INTO mi_user_map_role_ability (role_id, ability_id) SELECT 3, ability_id FROM mi_user_info_ability WHERE ability_name IN (
	'Content Read Authority',
	'Content Write Authority',
	'Content Manage Authority',
	'Content Upload Authority',
	'Content Log Authority',
	'Playlist Read Authority',
	'Playlist Write Authority',
	'Playlist Manage Authority',
	'Playlist Log Authority',
	'Lite Playlist Read Authority',
	'Lite Playlist Write Authority',
	'Lite Playlist Manage Authority');

-- Device Manager
INSERT INTO mi_user_map_role_ability (role_id, ability_id) SELECT 4, ability_id FROM mi_user_info_ability WHERE ability_name IN (
	'Device Read Authority',
	'Device Write Authority',
	'Device Control Authority',
	'Device Approval Authority',
	'Device Only Approval Authority',
	'Device Delete Authority',
	'Device Move Authority',
	'Device Security Authority',
	'Device Customize Authority',
	'Device Log Authority',
	'Device Log Read Authority',
	'Device Software Update Authority',
	'Lite Device Read Authority',
	'Videowall Read Authority',
	'Remote Job Read Authority',
	'Software Write Authority');

-- Content Uploader
INSERT INTO mi_user_map_role_ability (role_id, ability_id) SELECT 5, ability_id FROM mi_user_info_ability WHERE ability_name IN (
	'Content Read Authority',
	'Content Write Authority',
	'Content Upload Authority');

INSERT INTO mi_system_info_sequence (sequence_name, current_value) VALUES
	('MI_USER_INFO_ABILITY', 49), ('MI_USER_INFO_ROLE', 5);

-- The first server administrator.
INSERT INTO mi_user_info_user (user_id, password, user_name, root_group_id, is_approved, is_deleted, is_reject, approval_type,
	is_reset_pwd, password_change_date)
VALUES ('admin', '$2a$10$rbTfO8U46Qi4Ylng6Cp7Ueb5jlxlVhlTrCy5OmctBImM42N7WGmCS', 'Administrator', 0, 'Y', 'N', 'N', 'TEXT_NEW_P',
	'N', CURRENT_TIMESTAMP);
INSERT INTO mi_user_map_group_user (user_id, group_id) VALUES ('admin', 0);
INSERT INTO mi_user_map_role_user (user_id, role_id) VALUES ('admin', 1);
INSERT INTO mi_system_map_user_dashboard (user_id, dashboard_id, priority) VALUES ('admin', 1, 1), ('admin', 2, 2);
