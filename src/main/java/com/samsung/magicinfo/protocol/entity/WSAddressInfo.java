/*
 * Holds the WS-Addressing header values of one message (to, action, message ID, relatesTo, and the
 * from and replyTo endpoint references) together with a target URL, a server ID and a device
 * identifier, as a serializable bean. Values are set one by one through the setters, or the URL
 * through the one-argument constructor; nothing is derived or checked. toString writes one
 * tab-aligned line per header field and prints the endpoint references as XML text.
 */
package com.samsung.magicinfo.protocol.entity;

import com.samsung.wsrm.schemas.addressing.EndpointReferenceType;

import java.io.Serializable;
import java.net.URL;

public class WSAddressInfo implements AddressInfo,
        Serializable {

    private static final long serialVersionUID = 3815511028787599131L;

    private URL url;

    private String serverID;

    /**
     * Reached only through getDeviceSN and setDeviceSN; no accessor uses the name deviceId.
     */
    private String deviceId;

    private String to;

    private String action;

    private String messageID;

    private EndpointReferenceType from;

    private EndpointReferenceType replyTo;

    private String relatesTo;

    public WSAddressInfo() {
    }

    /**
     * Sets only url; every other field stays null until its setter is called.
     */
    public WSAddressInfo(URL url) {
        super();
        this.url = url;
    }

    public URL getUrl() {
        return url;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    public String getAction() {
        return action;
    }

    public String getDeviceSN() {
        return deviceId;
    }

    public EndpointReferenceType getFrom() {
        return from;
    }

    public String getMessageID() {
        return messageID;
    }

    public String getRelatesTo() {
        return relatesTo;
    }

    public EndpointReferenceType getReplyTo() {
        return replyTo;
    }

    public String getServerID() {
        return serverID;
    }

    public String getTo() {
        return to;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceId = deviceSN;
    }

    public void setFrom(EndpointReferenceType from) {
        this.from = from;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public void setRelatesTo(String relateTo) {
        this.relatesTo = relateTo;
    }

    public void setReplyTo(EndpointReferenceType replyTo) {
        this.replyTo = replyTo;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setTo(String to) {
        this.to = to;
    }

    @Override
    public String toString() {
        // url is not printed, and every line, including the last, ends with a newline.
        StringBuffer sb = new StringBuffer();
        sb.append("serverID \t: \t\t").append(serverID).append("\n");
        sb.append("deviceId \t: \t\t").append(deviceId).append("\n");
        sb.append("to \t\t: \t\t").append(to).append("\n");
        sb.append("action \t\t: \t\t").append(action).append("\n");
        sb.append("messageID \t: \t\t").append(messageID).append("\n");
        // The printed label reads relateTo while the value comes from the relatesTo field, which
        // matters when searching logs.
        sb.append("relateTo \t: \t\t").append(relatesTo).append("\n");
        sb.append("from \t\t: \t\t");
        // A null endpoint prints nothing after its label, so the label line is still written and
        // xmlText is called only on a non-null reference; replyTo below follows the same rule.
        if (from == null) {
            sb.append("");
        } else {
            sb.append(from.xmlText());
        }
        sb.append("\n");

        sb.append("replyTo \t: \t\t");
        if (replyTo == null) {
            sb.append("");
        } else {
            sb.append(replyTo.xmlText());
        }
        sb.append("\n");
        return sb.toString();
    }
}
