/*
 * Describes one data entry of a template element, located by page, element and data numbers. It
 * carries the entry's name, types, input data, tag-matching settings, source, content reference
 * and an optional item name and type. It is a plain bean: fields are package-private and exposed
 * through getters and setters that do no checks and derive no values.
 */
package com.samsung.magicinfo.framework.content.entity;

public class TemplateElementData {
	/**
	 * Page, element and data numbers are primitive ints, so an entry built without them sits at 0,
	 * 0, 0, and no range is enforced here.
	 */
	int page_no;          
	int element_no;      
	int data_no;       
	/**
	 * These String fields start null, unlike item_name and item_type, which start as empty
	 * strings.
	 */
	String element_name; 
	String input_type;
	String element_type;		
	String input_data; 
	String main_tag;
	String tag_match_type;
	String view_h_v;
	String server_address;
	String sub_tag;
	String convert_table;
	String content_src;
	String content_name;
	/**
	 * content_id and content_name have separate setters, so setting one leaves the other as it
	 * was.
	 */
	String content_id;
	String value_location;

	/**
	 * The item fields default to 0 and "", so they read non-null even when an entry has no item
	 * set.
	 */
	int item_no = 0;
	String item_name = "";
	String item_type = "";
	
	/**
	 * Starts false; its getter uses the get prefix, so bean-property lookups still find it as
	 * is_inner_datalink.
	 */
	boolean is_inner_datalink = false;
	
	
	/**
	 * Getters return the stored field as it is; none of them fall back to a default or convert the
	 * value.
	 */
	public int getPage_no() {
		return page_no;
	}
	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}
	public int getElement_no() {
		return element_no;
	}
	public void setElement_no(int element_no) {
		this.element_no = element_no;
	}
	public int getData_no() {
		return data_no;
	}
	public void setData_no(int data_no) {
		this.data_no = data_no;
	}
	public String getElement_name() {
		return element_name;
	}
	public void setElement_name(String element_name) {
		this.element_name = element_name;
	}
	public String getInput_type() {
		return input_type;
	}
	public void setInput_type(String input_type) {
		this.input_type = input_type;
	}
	public String getElement_type() {
		return element_type;
	}
	public void setElement_type(String element_type) {
		this.element_type = element_type;
	}
	public String getInput_data() {
		return input_data;
	}
	public void setInput_data(String input_data) {
		this.input_data = input_data;
	}
	public String getMain_tag() {
		return main_tag;
	}
	public void setMain_tag(String main_tag) {
		this.main_tag = main_tag;
	}
	public String getTag_match_type() {
		return tag_match_type;
	}
	public void setTag_match_type(String tag_match_type) {
		this.tag_match_type = tag_match_type;
	}
	public String getView_h_v() {
		return view_h_v;
	}
	public void setView_h_v(String view_h_v) {
		this.view_h_v = view_h_v;
	}
	public String getServer_address() {
		return server_address;
	}
	public void setServer_address(String server_address) {
		this.server_address = server_address;
	}
	public String getSub_tag() {
		return sub_tag;
	}
	public void setSub_tag(String sub_tag) {
		this.sub_tag = sub_tag;
	}
	public String getConvert_table() {
		return convert_table;
	}
	public void setConvert_table(String convert_table) {
		this.convert_table = convert_table;
	}
	public String getContent_src() {
		return content_src;
	}
	public void setContent_src(String content_src) {
		this.content_src = content_src;
	}
	public String getContent_name() {
		return content_name;
	}
	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}
	public int getItem_no() {
		return item_no;
	}
	public void setItem_no(int item_no) {
		this.item_no = item_no;
	}
	public String getItem_name() {
		return item_name;
	}
	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}
	public String getItem_type() {
		return item_type;
	}
	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}
	public boolean getIs_inner_datalink() {
		return is_inner_datalink;
	}
	public void setIs_inner_datalink(boolean is_inner_datalink) {
		this.is_inner_datalink = is_inner_datalink;
	}
	/**
	 * @return the content_id
	 */
	public String getContent_id() {
		return content_id;
	}
	/**
	 * @param content_id the content_id to set
	 */
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	/**
	 * @return the value_location
	 */
	public String getValue_location() {
		return value_location;
	}
	/**
	 * @param value_location the value_location to set
	 */
	public void setValue_location(String value_location) {
		this.value_location = value_location;
	}
}
