/*
 * Value holder linking a service name and method name to an invoke method name, an element name,
 * and a parameter name and style. isExistMethod reports whether both names match this entry
 * exactly and is case-sensitive. Only the parameter name and the element value can change after
 * construction. The element value starts as "" and is set separately from the constructor
 * arguments.
 */
package com.samsung.magicinfo.openapi.web;

public class SaasLogicCheckMap {
	
	String serviceName = "";
	String methodName = "";
	String invokeMethodName = "";
	String elementName = "";
	String parameterName = "";
	String parameterStyle = "";
	String elementValue = "";
	
	/**
	 * The invoke method name is the first argument, ahead of the service and method names, unlike
	 * the field order.
	 */
	public SaasLogicCheckMap( String invokeMethodName, String serviceName, String methodName, String elementName, String parameterName, String parameterStyle )
	{
		this.invokeMethodName = invokeMethodName;
		this.serviceName = serviceName;
		this.methodName = methodName;
		this.elementName = elementName;
		this.parameterName = parameterName;
		this.parameterStyle = parameterStyle;
	}
	
	public boolean isExistMethod( String serviceName, String methodName )
	{
		// Both names have to match for the entry to count; a differing case in either name fails
		// the check.
		if( this.serviceName.equals( serviceName ) && this.methodName.equals( methodName ))
		{
			return true;
		}
		return false;
	}
	
	public String getInvokeMethodname()
	{
		return invokeMethodName;
	}
	
	public String getServiceName()
	{
		return serviceName;
	}
	
	public String getMethodName()
	{
		return methodName;
	}
	
	public String getElementName()
	{
		return elementName;
	}
	
	public String getParameterName()
	{
		return parameterName;
	}
	
	public void setParameterName( String parameterName )
	{
		this.parameterName = parameterName;
	}
	
	public String getParameterStyle()
	{
		return parameterStyle;
	}
	
	public void setElementValue( String elementValue )
	{
		this.elementValue = elementValue;
	}
	
	public String getElementValue()
	{
		return this.elementValue;
	}
}
