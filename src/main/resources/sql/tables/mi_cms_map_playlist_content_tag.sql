-- Tags a playlist item must match to play (ContentTagEntity): for a normal playlist the item is a
-- content (content_id, content_order); for a tag playlist the item is a tag row (content_id holds the
-- item's tag id as text, content_order its tag order). match_type: and / or.
CREATE TABLE mi_cms_map_playlist_content_tag (
	playlist_id VARCHAR(100) NOT NULL,
	version_id BIGINT NOT NULL,
	content_id VARCHAR(100) NOT NULL,
	content_order INTEGER NOT NULL,
	match_type VARCHAR(10) DEFAULT 'and',
	tag_id BIGINT NOT NULL
);
