/*
 * Bean tying one content id to a tag, with an order, a match type and a list of tag ids. Defaults
 * are an empty content id, order 0, match type "and" and an empty list.
 */
package com.samsung.magicinfo.framework.setup.entity;

import java.util.ArrayList;

public class ContentTagEntity {

	private String content_id = "";
	private int content_order = 0;
    private String match_type = "and";
	/**
	 * tag_id has no initializer and starts at 0.
	 */
	private int tag_id ;
	 private ArrayList<Integer> tag_id_list = new ArrayList<Integer>();

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public int getContent_order() {
		return content_order;
	}

	public void setContent_order(int content_order) {
		this.content_order = content_order;
	}

    public String getMatch_type() {
        return match_type;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
    }

	public int getTag_id() {
		return tag_id;
	}
	public void setTag_id(int tag_id) {
		this.tag_id = tag_id;
	}

    /**
     * Getter and setter use the raw ArrayList type, so the Integer element type is not enforced.
     * The setter stores the caller's list itself, so later changes to that list show here.
     */
    public ArrayList getTag_id_list() {
        return tag_id_list;
    }

    public void setTag_id_list(ArrayList tag_id_list) {
        this.tag_id_list = tag_id_list;
    }

}
