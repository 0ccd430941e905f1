-- Notices shown on the dashboard (NoticeEntity); priority 0 = important. Notices made from the
-- updates feed have is_update set and share their id with the mi_updates_info row (update_id).
CREATE TABLE mi_notice_info (
	notice_id INTEGER PRIMARY KEY,
	notice_title VARCHAR(500),
	notice_subject TEXT,
	user_id VARCHAR(100),
	write_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	start_date TIMESTAMP,
	end_date TIMESTAMP,
	priority INTEGER DEFAULT 1,
	show_range INTEGER DEFAULT 0,
	has_limit BOOLEAN DEFAULT FALSE,
	file_path VARCHAR(1000),
	original_path VARCHAR(1000),
	read_count INTEGER DEFAULT 0,
	is_update BOOLEAN DEFAULT FALSE
);
