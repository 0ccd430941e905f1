-- Items fetched from the updates feed (one row per feed item; id = the feed's id): security notes, manuals, notices.
CREATE TABLE mi_updates_info (
	id INTEGER PRIMARY KEY,
	update_id INTEGER,
	category VARCHAR(100),
	url VARCHAR(1000),
	version VARCHAR(100),
	header VARCHAR(1000),
	description TEXT,
	text TEXT,
	x INTEGER DEFAULT 0,
	y INTEGER DEFAULT 0,
	width INTEGER DEFAULT 0,
	height INTEGER DEFAULT 0,
	start_date TIMESTAMP,
	end_date TIMESTAMP,
	write_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
