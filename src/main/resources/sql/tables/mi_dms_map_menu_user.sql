-- The device menus each user sees (DeviceMenuDao.addDeviceMapMenuUser: one code per menu).
CREATE TABLE mi_dms_map_menu_user (
	user_id VARCHAR(100) NOT NULL,
	menu_general VARCHAR(50),
	menu_network VARCHAR(50),
	menu_system_info VARCHAR(50),
	menu_system_setup VARCHAR(50),
	menu_display VARCHAR(50),
	menu_security VARCHAR(50),
	menu_led_cabinet VARCHAR(50),
	menu_videowall_general VARCHAR(50),
	menu_videowall_system_info VARCHAR(50),
	menu_videowall_display VARCHAR(50)
);
