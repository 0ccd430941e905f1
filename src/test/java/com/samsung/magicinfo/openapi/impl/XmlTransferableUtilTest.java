package com.samsung.magicinfo.openapi.impl;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Objects written to the XML OpenAPI form and read back from it. */
public class XmlTransferableUtilTest {

	/** A number and a date that serializeObject writes are read back by parseObject. */
	@Test
	public void numberAndDateAreReadBack() throws Exception {
		Document doc = XMLUtil.getEmptyDocument();
		Element response = doc.createElement("response");
		doc.appendChild(response);
		Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-05-06 07:08:09");
		XmlTransferableUtil.serializeObject(response, 42);
		XmlTransferableUtil.serializeObject(response, date);
		NodeList written = response.getChildNodes();
		assertEquals(new BigDecimal(42), XmlTransferableUtil.parseObject((Element) written.item(0)));
		assertEquals(date, XmlTransferableUtil.parseObject((Element) written.item(1)));
	}
}
