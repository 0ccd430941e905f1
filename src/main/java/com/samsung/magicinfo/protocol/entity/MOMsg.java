/*
 * A serializable message that carries either an operation XML or a fault XML, plus a WS address
 * and a download file. type starts as OperationConstants.OPERATION_TYPE and chooses which XML
 * toString prints. Every field has a plain getter and setter.
 */
package com.samsung.magicinfo.protocol.entity;

import com.samsung.magicinfo.protocol.constants.OperationConstants;

import java.io.Serializable;

import org.apache.xmlbeans.XmlObject;

public class MOMsg implements Serializable {
	
	private static final long serialVersionUID = 2836032817054757852L;
	
	private int type = OperationConstants.OPERATION_TYPE;
	private XmlObject operationXML = null;
	private WSAddressInfo wsAddressInfo = null;
	private DownloadFile downloadFile = null;
	private XmlObject faultXML = null;

	
	
	public XmlObject getFaultXML() {
		return faultXML;
	}
	public XmlObject getOperationXML() {
		return operationXML;
	}
	public int getType() {
		return type;
	}
	public WSAddressInfo getWsAddressInfo() {
		return wsAddressInfo;
	}
	public DownloadFile getDownloadFile() {
		return downloadFile;
	}
	public void setFaultXML(XmlObject faultXML) {
		this.faultXML = faultXML;
	}
	public void setOperationXML(XmlObject operationXML) {
		this.operationXML = operationXML;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setWsAddressInfo(WSAddressInfo wsAddressInfo) {
		this.wsAddressInfo = wsAddressInfo;
	}
	public void setDownloadFile(DownloadFile downloadFile) {
		this.downloadFile = downloadFile;
	}
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Only type 1 prints operationXML. Any other value prints faultXML, so with type 2 and
		// both XMLs set, only the fault appears. Neither branch prints downloadFile, and null
		// parts print just their labels.
		if(this.type == 1) {
			sb.append("operationXML :");
			sb.append("\n");
			if(this.operationXML != null) sb.append(this.operationXML.toString());
			sb.append("\n");
		} else {
			sb.append("faultXML :");
			if(this.faultXML != null) sb.append(this.faultXML.toString());
			sb.append("\n");
		}
		sb.append("wsAddressInfo :");
		sb.append("\n");
		if(this.wsAddressInfo != null) sb.append(this.wsAddressInfo.toString());
		sb.append("\n");
		return sb.toString();
	}
	
	
}
