/*
 * Holds one API method's descriptor and converts it to and from XML: parse(Element) reads a method
 * element's flag attributes and its form, returnType and parameters children, serialize writes the
 * same shape back under a parent, and parse(Method) builds a descriptor from a reflected method.
 * Unless set otherwise, a descriptor is shown, uses GET, and needs no device type, user info or
 * auth-check exemption. Parameters are handed to OpenApiParameter for both parsing and
 * serializing.
 */
package com.samsung.magicinfo.openapi.impl;

import java.lang.reflect.Method;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OpenApiServiceMethod {

	final static String METHOD = "method";
	final static String NAME = "name";
	final static String ENABLE = "enable";
	final static String EMPTY = "";
	final static String SHOW = "show";
	final static String REQUIREDEVICETYPE = "requireDeviceType";
	final static String REQUIREUSERINFO = "requireUserInfo";
	final static String FORM = "form";
	final static String RETURN_TYPE = "returnType";
	final static String TYPE = "type";
	final static String DOCUMENTATION = "documentation";
	final static String PARAMETERS = "parameters";
	final static String NOAUTHCHECK = "noAuthCheck";

    public final static String FORM_POST = "POST";
    public final static String GET_REST = "GET";

	String methodName;
	boolean enable;
	boolean show = true;
	boolean requireUserInfo = false;
	boolean noAuthCheck = false;
	boolean requireDeviceType = false;
	/**
	 * Starts as GET and changes only through setForm, a form child in the XML, or a reflected
	 * method name beginning with set.
	 */
	String form = GET_REST;
	/**
	 * Stays null when no parameters element was read, and serialize then writes no parameters
	 * element at all.
	 */
	OpenApiParameter []parameters;
	String returnType;
	String returnTypeDocumentation;
	String documentation;
	
	/**
	 * Filled only by parse(Method); the XML path sets returnType as text and leaves this null.
	 */
	Class returnTypeClass;
	
	
	public Class getReturnTypeClass() {
		return returnTypeClass;
	}
	public void setReturnTypeClass(Class returnTypeClass) {
		this.returnTypeClass = returnTypeClass;
	}
	public String getDocumentation() {
		return documentation;
	}
	public void setDocumentation(String documentation) {
		this.documentation = documentation;
	}
	public boolean isEnable() {
		return enable;
	}
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	public boolean isShow() {
		return show;
	}
	public void setShow(boolean show) {
		this.show = show;
	}
	public boolean isRequireUserInfo() {
		return requireUserInfo;
	}
	public void setRequireUserInfo(boolean requireUserInfo) {
		this.requireUserInfo = requireUserInfo;
	}
	public String getMethodName() {
		return methodName;
	}
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	public String getForm() {
		return form;
	}
	public void setForm(String form) {
		this.form = form;
	}
	public OpenApiParameter[] getParameters() {
		return parameters;
	}
	public void setParameters(OpenApiParameter[] parameters) {
		this.parameters = parameters;
	}
	public String getReturnType() {
		return returnType;
	}
	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}
	public String getReturnTypeDocumentation() {
		return returnTypeDocumentation;
	}
	public void setReturnTypeDocumentation(String returnTypeDocumentation) {
		this.returnTypeDocumentation = returnTypeDocumentation;
	}
	
	public static OpenApiServiceMethod parse(Element methodElement){
		// An element with any other name gives null rather than an exception, so callers must
		// check the result.
		if(!METHOD.equals(methodElement.getNodeName())){
			return null;
		}
		OpenApiServiceMethod method = new OpenApiServiceMethod();
		// The optional flags test hasAttribute first, so a missing show becomes true and the
		// others false; any value other than true, ignoring case, parses as false.
		method.setShow(Boolean.parseBoolean(methodElement.hasAttribute(SHOW)?methodElement.getAttribute(SHOW):"true"));
		// Unlike the other flags, enable has no explicit default, and an absent attribute also
		// ends up false.
		method.setEnable(Boolean.parseBoolean(methodElement.getAttribute(ENABLE)));
		method.setRequireDeviceType(Boolean.parseBoolean(methodElement.hasAttribute(REQUIREDEVICETYPE)?methodElement.getAttribute(REQUIREDEVICETYPE):"false"));
		method.setRequireUserInfo(Boolean.parseBoolean(methodElement.hasAttribute(REQUIREUSERINFO)?methodElement.getAttribute(REQUIREUSERINFO):"false"));
		method.setNoAuthCheck(Boolean.parseBoolean(methodElement.hasAttribute(NOAUTHCHECK)?methodElement.getAttribute(NOAUTHCHECK):"false"));
		method.setMethodName(methodElement.getAttribute(NAME));
		method.setDocumentation(XMLUtil.getElementText(methodElement, DOCUMENTATION));
		NodeList childnodes = methodElement.getChildNodes();
		// Only direct element children are examined; text and comment nodes are skipped, and a
		// repeated form or returnType child overwrites the earlier one.
		for(int i=0;i<childnodes.getLength();i++){
			if(childnodes.item(i).getNodeType() == Node.ELEMENT_NODE){
				Element ele = (Element)childnodes.item(i);
					if(FORM.equals(childnodes.item(i).getNodeName())){
						method.setForm(XMLUtil.getTextValue(ele));
					}else if(RETURN_TYPE.equals(childnodes.item(i).getNodeName())){						
						// Type and documentation are read from children of the returnType element,
						// not from the method element.
						method.setReturnType(XMLUtil.getElementText(ele, TYPE));
						method.setReturnTypeDocumentation(XMLUtil.getElementText(ele, DOCUMENTATION));
					}else if(PARAMETERS.equals(childnodes.item(i).getNodeName())){
						NodeList parameters = childnodes.item(i).getChildNodes();
						if(parameters != null){
							// The whole child list of the parameters element is passed on, text
							// nodes included, and OpenApiParameter decides what to keep.
							OpenApiParameter []params = OpenApiParameter.parse(parameters);
							method.setParameters(params);
						}
					}
			}
		}
		return method;
	}

	public void setNoAuthCheck(boolean noAuthCheck) {
		this.noAuthCheck = noAuthCheck;
	}
	
	public boolean isNoAuthCheck() {
		return noAuthCheck;
	}
	public void serialize(Document doc, Element parent) {
		Element methodElement = doc.createElement(METHOD);
		
		parent.appendChild(methodElement);
		methodElement.setAttribute(NAME, getMethodName());
		// Concatenating with the empty string turns each boolean into "true" or "false", which
		// parse(Element) reads back to the same value.
		methodElement.setAttribute(ENABLE, isEnable() + EMPTY);
		methodElement.setAttribute(SHOW, isShow() + EMPTY);		
		methodElement.setAttribute(REQUIREDEVICETYPE, requireDeviceType + EMPTY);
		methodElement.setAttribute(REQUIREUSERINFO, requireUserInfo + EMPTY);
		methodElement.setAttribute(NOAUTHCHECK, noAuthCheck + EMPTY);
		
		// Documentation is written only when present, while form and the returnType element are
		// always written.
		if(documentation != null){
			XMLUtil.appendElementText(methodElement, DOCUMENTATION, documentation);
		}
		XMLUtil.appendElementText(methodElement, FORM, form);
		Element returnTypeElement = XMLUtil.appendElement(methodElement, RETURN_TYPE);
		XMLUtil.appendElementText(returnTypeElement, TYPE, returnType.toString());
		XMLUtil.appendElementText(returnTypeElement, DOCUMENTATION, returnTypeDocumentation);		

		if (parameters != null) {
			Element parametersElement = doc.createElement(PARAMETERS);
			methodElement.appendChild(parametersElement);
			for(OpenApiParameter param : parameters) {
				param.serialize(doc, parametersElement);
			}
		}
	}

	public static OpenApiServiceMethod parse(Method m) {
		OpenApiServiceMethod method = new OpenApiServiceMethod();
		method.setMethodName(m.getName());
		// Holds Class.toString, so a String return gives "class java.lang.String" and a primitive
		// int gives "int".
		method.returnType = m.getReturnType().toString();
		
		method.parameters = OpenApiParameter.parse(m);
		method.returnTypeClass = m.getReturnType();
		// The name alone picks the form: setDevice becomes POST, getDevice stays GET; enable is
		// never set here, so it stays false.
		if ( method.getMethodName().startsWith("set")) {
			method.form = FORM_POST;
		
		}
		
		return method;
	}

	public boolean isRequireDeviceType() {
		return requireDeviceType;
	}
	
	public void setRequireDeviceType(boolean requireDeviceType) {
		this.requireDeviceType = requireDeviceType;
	}
	
}
