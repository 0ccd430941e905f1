-- The customized sign-in page (LoginPageEntity); one row.
CREATE TABLE mi_system_info_login_page (
	img_file_name VARCHAR(500),
	main_text VARCHAR(1000),
	main_text_color VARCHAR(50),
	main_text_font_size INTEGER,
	main_text_font_weight VARCHAR(50),
	sub_text VARCHAR(1000),
	sub_text_color VARCHAR(50),
	sub_text_font_size INTEGER,
	sub_text_font_weight VARCHAR(50),
	use_custom_config BOOLEAN DEFAULT FALSE,
	use_custom_login_page_image BOOLEAN DEFAULT FALSE
);
