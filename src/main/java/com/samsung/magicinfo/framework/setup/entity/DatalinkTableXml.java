/*
 * JAXB root wrapper around one DatalinkTableItemList. Without a name attribute, its element name
 * is taken from the class name.
 */
package com.samsung.magicinfo.framework.setup.entity;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DatalinkTableXml {
	private DatalinkTableItemList datalinkTableItemList;

	public DatalinkTableItemList getDatalinkTableItemList() {
		return datalinkTableItemList;
	}

	public void setDatalinkTableItemList(
			DatalinkTableItemList datalinkTableItemList) {
		this.datalinkTableItemList = datalinkTableItemList;
	}
}
