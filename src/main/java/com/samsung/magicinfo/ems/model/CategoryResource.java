/*
 * Represents a category as a tree node with an id, a parent reference, a display label, a type and
 * a state map. The id is a Long but the parent is a String, so parent links are compared as text,
 * and the root marker can sit in the same field as real parent ids.
 */
package com.samsung.magicinfo.ems.model;

import java.util.Map;

/**
 * A category as a node of the category tree; parent "#" marks a root node.
 */
public class CategoryResource {

	private Long id;
	private String parent;
	private String text;
	private String type;
	/**
	 * The setter stores the given map itself, without copying it.
	 */
	private Map<String, Object> state;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Map<String, Object> getState() {
		return state;
	}

	public void setState(Map<String, Object> state) {
		this.state = state;
	}
}
