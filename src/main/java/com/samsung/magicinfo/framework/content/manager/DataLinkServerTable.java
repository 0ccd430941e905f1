/*
 * Holds four strings, svrcName, tableName, dynaName and type, behind plain getters and setters
 * with no validation or defaults, so each stays null until its setter runs.
 */
package com.samsung.magicinfo.framework.content.manager;

class DataLinkServerTable {
	
	
	String svrcName;	
	String tableName;	
	String dynaName;		
	String type;	
	
	public String getSvrcName() {
		return svrcName;
	}
	
	public void setSvrcName(String svrcName) {
		this.svrcName = svrcName;
	}
	
	public String getTableName() {
		return tableName;
	}
	
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	
	public String getDynaName() {
		return dynaName;
	}
	
	public void setDynaName(String dynaName) {
		this.dynaName = dynaName;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}

}
