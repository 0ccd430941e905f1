/*
 * Holds the display attributes of one menu entry, such as label, link, command, icon, tooltip and
 * selection flag, plus optional tabular data and a tree of child entries. Callers fill it through
 * setters. setTable adds strings one at a time. Child entries need setSubMenu(true) or
 * setSubMenuList before addSubMenu, because the child list starts out null.
 */
package com.samsung.magicinfo.framework.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Menu {

	private String name = null;
	private String comment;
	private String url = null;
	private String cmd = null;	
	private String icon = null;
	private String elId;	
	private String subKey;
	private String tableData;
	private String className = null;
	private String tooltip;
	private boolean selected;
	private int count = 0;
	/**
	 * Package-private, unlike most other fields; setSubMenu sets it and, when true, also creates a
	 * fresh child list.
	 */
	boolean subMenu = false;
	boolean search = false;
	boolean listImageType = false;
	/**
	 * Stays null until the first setTable call, so getTable returns null for a menu with no table
	 * entries.
	 */
	private List<String> table = null;
	private List<Map> mapTable;
	private List<Menu> subMenuList;
	private String mode;
	private int maxLength;
	
	public Menu () {
		this.tableData = null;
		this.selected	= false;
		this.mapTable		= null;
		this.comment = null;	
	}	
	
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	public void setTableData(String tableData) {
		this.tableData = tableData;
	}
	public String getTableData() {
		return tableData;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getTooltip() {
		return tooltip;
	}
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public boolean getSelected() {
		return selected;
	}
	
	public void setSubKey(String subKey){
		this.subKey	= subKey;
	}
	public String getSubKey(){
		return subKey;
	}
	
	public void setElId(String elId){
		this.elId = elId;
	}
	public String getElId(){
		return this.elId;
	}
	/**
	 * Appends rather than replaces despite its name: calling it with "a" then "b" leaves the list
	 * as [a, b], and a repeated key is added again.
	 */
	public void setTable(String key) {
		if (this.table == null) {
			this.table = new ArrayList<String>();
		}
		this.table.add(key);
	}
	
	public List<String> getTable() {
		return table;
	}
	
	public List<Map> getMapTable() {
		return mapTable;
	}
	
	public void setMapTable(List<Map> mapTable) {
		this.mapTable = mapTable;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrl() {
		return this.url;
	}
	
	
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}
	public String getCmd() {
		return this.cmd;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public String getIcon() {
		return this.icon;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public int getCount() {
		return this.count;
	}
	
	public boolean getSubMenu() {
		return this.subMenu;
	}
	
	/**
	 * Passing true replaces any existing child list with a new empty one, dropping children added
	 * earlier; passing false keeps the list and only clears the flag.
	 */
	public void setSubMenu(boolean subMenu) {
		if (subMenu) this.subMenuList = new ArrayList<Menu>();
		this.subMenu = subMenu;		
	}
	
	/**
	 * Throws NullPointerException unless setSubMenu(true) or setSubMenuList with a non-null list
	 * ran first.
	 */
	public void addSubMenu(Menu subMenu) {
		this.subMenuList.add(subMenu);
	}		
	
	public boolean getSerarch() {
		return this.search;
	}
	
	public void setSearch(boolean search) {
		this.search = search;
	}
	
	public boolean getListImageType() {
		return this.listImageType;
	}
	
	public void setListImageType(boolean listImageType) {
		this.listImageType = listImageType;
	}
	
	public String getMode() {
		return this.mode;
	}
	
	public void setMode(String mode) {
		this.mode = mode;
	}
	
	public int getMaxLength() {
		return this.maxLength;
	}
	
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}
	
	/**
	 * Returns the list itself, so changes made through it show up in this menu.
	 */
	public List<Menu> getSubMenuList() {
		return this.subMenuList;
	}
	
	public void setSubMenuList(List<Menu> subMenuList) {
		this.subMenuList = subMenuList;
	}

}
