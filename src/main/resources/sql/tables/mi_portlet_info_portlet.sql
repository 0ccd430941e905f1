-- Portlets of a user's start page (Portlet): one row per creator and order, with the layout and the position of
-- its pages.
CREATE TABLE mi_portlet_info_portlet (
	portlet_id VARCHAR(100),
	portlet_name VARCHAR(200),
	portlet_order BIGINT NOT NULL DEFAULT 0,
	layout_type VARCHAR(50),
	creator_id VARCHAR(100) NOT NULL,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	last_modified_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	page_position TEXT,
	PRIMARY KEY (creator_id, portlet_order)
);
