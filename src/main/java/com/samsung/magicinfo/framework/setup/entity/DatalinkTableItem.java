/*
 * JAXB element for one table entry. Through the getter annotations, tablelist is written as an XML
 * attribute and the other three properties as child elements.
 */
package com.samsung.magicinfo.framework.setup.entity;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class DatalinkTableItem {
	private String tablelist;
	private String svrcName;
	private String dynaName;
	private String name;

	@XmlAttribute
	public String getTablelist() {
		return tablelist;
	}

	/**
	 * The parameter is named name but is stored in tablelist, not in the name field.
	 */
	public void setTablelist(String name) {
		this.tablelist = name;
	}

	@XmlElement
	public String getSvrcName() {
		return svrcName;
	}

	public void setSvrcName(String svrcName) {
		this.svrcName = svrcName;
	}

	@XmlElement
	public String getDynaName() {
		return dynaName;
	}

	public void setDynaName(String dynaName) {
		this.dynaName = dynaName;
	}

	@XmlElement
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
