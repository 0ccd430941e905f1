/*
 * JAXB root element named replytablelist. Because field access is used, each list item is read or
 * written as a repeated tablelist element inside it.
 */
package com.samsung.magicinfo.framework.setup.entity;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="replytablelist")
@XmlAccessorType(XmlAccessType.FIELD)
public class DatalinkTableItemList {
	@XmlElement( name="tablelist")
	private List<DatalinkTableItem> item;

	public List<DatalinkTableItem> getItem() {
		return item;
	}

	public void setItem(List<DatalinkTableItem> item) {
		this.item = item;
	}
}
