-- Rows a fresh install needs for the device part.

-- The device group tree: its root (GroupConstants.ROOT_GROUP_ID, named after the ROOT organization) and the
-- group that holds the devices waiting for approval (GroupConstants.NON_APPROVAL_GROUP_ID).
INSERT INTO mi_dms_info_group (group_id, p_group_id, group_depth, group_name, description, is_root, creator_id, organization_id)
VALUES (0, -1, 0, 'ROOT', 'Root Group', TRUE, 'admin', 0),
	(999999, 0, 1, 'Unapproved', 'Devices waiting for approval', FALSE, 'admin', 0);
INSERT INTO mi_system_info_sequence (sequence_name, current_value) VALUES ('MI_DMS_INFO_GROUP', 0);

-- Rank of each device type and version (a lower rank plays less: a group takes the lowest rank of its devices).
INSERT INTO mi_dms_info_device_type_priority (device_type, device_type_version, priority) VALUES
	('SIGNAGE', 1, 1), ('SIGNAGE', 3, 2), ('SIGNAGE', 4, 3), ('SIGNAGE', 6, 4), ('SIGNAGE', 10, 5),
	('LEDBOX', 1, 6), ('LEDBOX', 4, 7), ('LEDBOX', 6, 8), ('LEDBOX', 9, 9), ('LEDBOX', 10, 10),
	('LPLAYER', 1, 20),
	('APLAYER', 1, 30), ('WPLAYER', 1, 31), ('FLIP', 1, 32), ('FLIP', 2, 33), ('FLIP', 3, 34), ('FLIP', 4, 35),
	('SPLAYER', 1, 40), ('SPLAYER', 2, 41), ('SPLAYER', 3, 42), ('SPLAYER', 4, 43), ('SPLAYER', 5, 44),
	('SPLAYER', 6, 45), ('SPLAYER', 7, 46), ('SPLAYER', 9, 47), ('SPLAYER', 10, 48),
	('iPLAYER', 1, 50);

-- The elements a warning rule can set a threshold for (LED cabinet checks of SboxMonitoringServiceActivity).
INSERT INTO mi_dms_info_warning_element (element_id, element_value, element_type, condition, max_value) VALUES
	('IC', '0', 'LED_CABINET', 'OVER', 100),
	('LOD', '0', 'LED_CABINET', 'OVER', 100),
	('POWER', '0', 'LED_CABINET', 'OVER', 100),
	('TEMPERATURE', '0', 'LED_CABINET', 'OVER', 150);

-- The device setting menus of the first administrator (as DeviceMenuDao.addDeviceMapMenuUser gives every new user).
INSERT INTO mi_dms_map_menu_user (user_id, menu_general, menu_network, menu_system_info, menu_system_setup, menu_display, menu_security, menu_led_cabinet)
VALUES ('admin', '111000000011', '1000111100', '111111000000', '10011000001000000000000', '111100000110', '11111100', '11111111111111');
