package com.samsung.magicinfo.protocol.handlers.entity;

import com.samsung.magicinfo.protocol.entity.AddressInfo;
import com.samsung.wsrm.schemas.addressing.EndpointReferenceType;

import java.io.Serializable;
import java.net.URL;

/**
* WS-Addressing Info
*/


public class WSAddressInfo implements AddressInfo, Serializable{

	/**
	 * Fixed serial version keeps serialized forms compatible as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 3815511028787599131L;

	/**
	 * Client URL
	 */
	private URL url;
	
	/**
	 * WS-Addressing : Action
	 */
	private String action;

	/**
	 * Device Serial Number
	 */
	private String deviceSN;
	
	/**
	 * WS-Addressing : From
	 */
	private EndpointReferenceType from;
	
	/**
	 * WS-Addressing : Message ID
	 */
	private String messageID;

	/**
	 * WS-Addressing : RelatesTo 
	 */
	private String relatesTo;
	
	/**
	 * WS-Addressing : ReplyTo
	 */
	private EndpointReferenceType replyTo;
	
	/**
	 * server ID (uuid:{GUID})
	 */
	private String serverID;
	
	/**
	 * WS-Addressing : To
	 */
	private String to;

	/**
	 * contructor
	 */
    public WSAddressInfo() {
	}
    
    /**
     * contructor 
     * @param url client url
     */
    public WSAddressInfo( URL url ) {
    	// Only the URL is set; every other field stays null until its setter is called.
    	this.url = url;
   	}
    /**
	 * @return the url
	 */

	public URL getUrl() {
		return url;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(URL url) {
		this.url = url;
	}
    
	/**
	 * get action
	 * @return action
	 */
	public String getAction() {
		return action;
	}

	/**
	 * get DeviceSN
	 * @return DeviceSN
	 */
	public String getDeviceSN() {
		return deviceSN;
	}

	/**
	 * get from
	 * @return from
	 */
	public EndpointReferenceType getFrom() {
		return from;
	}

	/**
	 * get messageID
	 * @return messageID
	 */
	public String getMessageID() {
		return messageID;
	}

	/**
	 * get relatesTo
	 * @return relatesTo
	 */
	public String getRelatesTo() {
		return relatesTo;
	}

	/**
	 * get replyTo 
	 * @return replyTo 
	 */
	public EndpointReferenceType getReplyTo() {
		return replyTo;
	}
	
	/**
	 * get serverID
	 * @return serverID
	 */
	public String getServerID() {
		return serverID;
	}


	/**
	 * get to
	 * @return to
	 */
	public String getTo() {
		return to;
	}

	/**
	 * set action
	 * @param action action
	 */
	public void setAction(String action) {
		this.action = action;
	}
	/**
	 * set DeviceSN
	 * @param deviceSN DeviceSN
	 */
	public void setDeviceSN(String deviceSN) {
		this.deviceSN = deviceSN;
	}

	/**
	 * set from
	 * @param from from
	 */
	public void setFrom(EndpointReferenceType from) {
		this.from = from;
	}

	/**
	 * set messageID
	 * @param messageID messageID
	 */
	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	/**
	 * set relatesTo
	 * @param relateTo relateTo
	 */
	public void setRelatesTo(String relateTo) {
		// Stores the message ID of the message this one answers; the fault path fills it from the
		// request's message ID.
		this.relatesTo = relateTo;
	}

	/**
	 * set replyTo 
	 * @param replyTo 
	 */
	public void setReplyTo(EndpointReferenceType replyTo) {
		this.replyTo = replyTo;
	}
	
	/**
	 * set serverID
	 * @param serverID serverID
	 */
	public void setServerID(String serverID) {
		this.serverID = serverID;
	}
	
	/**
	 * set to
	 * @param to to
	 */
	public void setTo(String to) {
		this.to = to;
	}

	/**
	 * tostring
	 * @return tostring buffer
	 */
	public String toString() {
		// Multi-line dump for logging. Null string fields print as "null", while null endpoint
		// references print as an empty value.
		StringBuffer sb = new StringBuffer();
		sb.append("serverID \t: \t\t");
		sb.append(serverID);			
		sb.append("\n");
		sb.append("deviceSN \t: \t\t");
		sb.append(deviceSN);			
		sb.append("\n");
		sb.append("to \t\t: \t\t");
		sb.append(to);			
		sb.append("\n");
		sb.append("action \t\t: \t\t");
		sb.append(action);		
		sb.append("\n");
		sb.append("messageID \t: \t\t");
		sb.append(messageID);		
		sb.append("\n");
		sb.append("relateTo \t: \t\t");
		sb.append(relatesTo);		
		sb.append("\n");
		sb.append("from \t\t: \t\t");
		// Endpoint references are written as their XML text, so a null one must be skipped to
		// avoid a NullPointerException.
		if ( from == null ) sb.append("");
		else sb.append(from.xmlText());		
		sb.append("\n");
		sb.append("replyTo \t: \t\t");
		// Same null guard as for From.
		if ( replyTo == null ) sb.append("");
		else sb.append(replyTo.xmlText());		
		sb.append("\n");
		return sb.toString();		
	}
}
