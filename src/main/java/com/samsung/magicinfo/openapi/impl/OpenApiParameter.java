/*
 * Describes one parameter of an OpenService method and converts it to and from XML. parse(Method)
 * builds descriptors by reflection, naming them by position and asking the grabber held by
 * XmlTransferableUtil whether each type is transferable, so a grabber must be registered first.
 * serialize writes a param element with type, paramName and xmlTransferable attributes plus a
 * documentation child, and parse(NodeList) reads such elements back. Descriptors read from XML
 * have no typeClass.
 */
package com.samsung.magicinfo.openapi.impl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 访问参数
 * 
 */
public class OpenApiParameter {
	/**
	 * Element and attribute names shared by serialize and parse(Element), so the written and read
	 * formats match.
	 */
	static final String PARAM = "param";
	static final String TYPE = "type";
	static final String PARAMETERNAME = "paramName";
	static final String XMLTRANSFERABLE="xmlTransferable";
	static final String DOCUMENTATION = "documentation";

	String type;
	String documentation;

	String paramName;
	boolean xmlTransferable;
	
	Class typeClass;
	
	public boolean isXmlTransferable() {
		return xmlTransferable;
	}
	public void setXmlTransferable(boolean xmlTransferable) {
		this.xmlTransferable = xmlTransferable;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDocumentation() {
		return documentation;
	}
	public void setDocumentation(String documentation) {
		this.documentation = documentation;
	}

	
	/**
	 * 通过反射获取OpenService的访问参数
	 * 
	 * @param m 服务方法
	 * @return 访问参数数组
	 */
	public static OpenApiParameter[] parse(Method m) {
		Class[] paras = m.getParameterTypes();

		if (paras == null || paras.length == 0) {
			return new OpenApiParameter[0];
		}

		OpenApiParameter[] parameterArr = new OpenApiParameter[paras.length];

		for (int i = 0; i < paras.length; i++) {
			parameterArr[i] = new OpenApiParameter();
			// Class.toString gives forms such as "class java.lang.String", "interface
			// java.util.List" or "int" for primitives.
			parameterArr[i].type = paras[i].toString();	
			// Names count from one: the second parameter becomes "param2".
			parameterArr[i].paramName="param" + (i + 1);
			// Depends on a grabber having been stored in XmlTransferableUtil, as
			// DefaultXmlTransferableGrabber.grab does.
			parameterArr[i].xmlTransferable = XmlTransferableUtil.getXmlTransferableGrabber().isXmlTransferable(paras[i]);
			parameterArr[i].typeClass = paras[i];					
		}

		return parameterArr;

	}

	/**
	 * 序列化参数至XML PARAM元素
	 * 
	 * @param doc 目标文档
	 * @param parent 父元素
	 */
	public void serialize(Document doc, Element parent) {
		Element param = doc.createElement(PARAM);
		parent.appendChild(param);

		param.setAttribute(TYPE, this.type.toString());
		param.setAttribute(PARAMETERNAME, this.paramName);
		param.setAttribute(XMLTRANSFERABLE, this.xmlTransferable+"");
		
		// With no documentation and a transferable type, the XML of a default-constructed instance
		// becomes the documentation. If any listed exception occurs, the param element is left
		// without a documentation child.
		if(this.documentation==null && this.xmlTransferable){
			try {
				Object obj = typeClass.newInstance();
				String xml = XmlTransferableUtil.toXMLString(obj, true);				
				XMLUtil.appendElementText(param, DOCUMENTATION, xml);
			} catch (InstantiationException e) {
			} catch (XmlTransferableException e) {
			} catch (XMLParsingException e) {
			} catch (IllegalAccessException e) {
			}			
		}else{
			XMLUtil.appendElementText(param, DOCUMENTATION, this.documentation);
		}		
	}

	/**
	 * 从XML节点解析OpenService的访问参数
	 * 
	 * @param parameters 子节点列表
	 * @return 访问参数数组
	 */
	public static OpenApiParameter[] parse(NodeList parameters) {
		List<Element> paramElements = new ArrayList<Element>();
		// Only direct children that are elements named "param" are kept, in document order; text
		// nodes and other elements are skipped.
		for (int j = 0; j < parameters.getLength(); j++) {
			if (parameters.item(j).getNodeType() == Node.ELEMENT_NODE
					&& PARAM.equals(parameters.item(j).getNodeName())) {
				paramElements.add((Element) parameters.item(j));
			}
		}
		if (paramElements.size() == 0) {
			return new OpenApiParameter[0];
		}

		OpenApiParameter[] params = new OpenApiParameter[paramElements.size()];
		int i = 0;
		for (Element ele : paramElements) {
			params[i++] = parse(ele);
		}
		return params;
	}

	/**
	 * 从PARAM元素解析单个访问参数
	 * 
	 * @param ele PARAM元素
	 * @return 访问参数
	 */
	private static OpenApiParameter parse(Element ele) {
		OpenApiParameter param = new OpenApiParameter();
		param.setType(ele.getAttribute(TYPE));
		param.setParamName(ele.getAttribute(PARAMETERNAME));
		// parseBoolean returns true only for "true" in any letter case, so a missing attribute,
		// read as an empty string, gives false.
		param.setXmlTransferable(Boolean.parseBoolean(ele.getAttribute(XMLTRANSFERABLE)));
		param.setDocumentation(XMLUtil.getElementText(ele, DOCUMENTATION));

		return param;
	}

	public Class getTypeClass() {
		return typeClass;
	}

	public void setTypeClass(Class typeClass) {
		this.typeClass = typeClass;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
}
