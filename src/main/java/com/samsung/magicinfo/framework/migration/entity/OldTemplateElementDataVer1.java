/*
 * One version-1 template element data row, with one field per upper-case column shown beside it.
 * During migration, input_type decides how several fields are read. Under directinput, input_data
 * is literal text or a content id and view_h_v is the content source. Under datalink, input_data
 * is a value location, and server_address and sub_tag are used only in this case.
 */
package com.samsung.magicinfo.framework.migration.entity;

public class OldTemplateElementDataVer1 {
	/**
	 * The lft pair and the dlk pair are both passed on when the row is stored. The long version
	 * ids default to 0 when never set.
	 */
	String lft_content_id;	//LFT_CONTENT_ID
	long lft_version_id;	//LFT_VERSION_ID
	String dlk_content_id;	//DLK_CONTENT_ID
	long dlk_version_id;	//DLK_VERSION_ID
	int page_no;			//PAGE_NO
	int element_no;			//ELEMENT_NO
	int data_no;			//DATA_NO
	String element_name;	//ELEMENT_NAME
	/**
	 * Compared ignoring case against "directinput" and "datalink"; any other value leaves
	 * input_data, view_h_v, server_address and sub_tag unused.
	 */
	String input_type;		//INPUT_TYPE
	/**
	 * Matched case-sensitively against TEXT, WORDART, IMAGE, VIDEO and MEDIASLIDE, and copied as
	 * the new element type.
	 */
	String content_type;	//CONTENT_TYPE
	String input_data;		//INPUT_DATA
	String main_tag;		//MAIN_TAG
	String tag_match_type;	//TAG_MATCH_TYPE
	String view_h_v;		//VIEW_H_V
	String server_address;	//SERVER_ADDRESS
	String sub_tag;			//SUB_TAG
	String convert_table;	//CONVERT_TABLE
	
	public String getLft_content_id() {
		return lft_content_id;
	}
	public void setLft_content_id(String lft_content_id) {
		this.lft_content_id = lft_content_id;
	}
	public long getLft_version_id() {
		return lft_version_id;
	}
	public void setLft_version_id(long lft_version_id) {
		this.lft_version_id = lft_version_id;
	}
	public String getDlk_content_id() {
		return dlk_content_id;
	}
	public void setDlk_content_id(String dlk_content_id) {
		this.dlk_content_id = dlk_content_id;
	}
	public long getDlk_version_id() {
		return dlk_version_id;
	}
	public void setDlk_version_id(long dlk_version_id) {
		this.dlk_version_id = dlk_version_id;
	}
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
	public String getContent_type() {
		return content_type;
	}
	public void setContent_type(String content_type) {
		this.content_type = content_type;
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
}
