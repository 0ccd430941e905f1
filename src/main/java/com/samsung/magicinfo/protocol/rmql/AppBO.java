package com.samsung.magicinfo.protocol.rmql;

import com.samsung.magicinfo.protocol.entity.AddressInfo;

import java.io.Serializable;

/**
 * Holds the address information, the operation type and the <code>MONode</code> of a message exchanged with an application.
 * 
 *
 */
public class AppBO implements Cloneable, Serializable {

    private static final long serialVersionUID = 6294111151647420766L;
    private AddressInfo       addressInfo;
    private String            operation;
    private MONode            moNode;

    private String            deviceId;

    private String            serviceID;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Retrieves the address information.
     * 
     * @return the address information
     */
    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    /**
     * Sets the address information.
     * 
     * @param addressInfo
     *            the address information
     */
    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * Retrieves the operation type related to this RMQL.
     * 
     * @return the operation type
     */
    public String getOperation() {
        return operation;
    }

    /**
     * Sets the operation type related to this RMQL.
     * 
     * @param operation
     *            the operation type
     */
    public void setOperation(String operation) {
        this.operation = operation;
    }

    /**
     * Retrieves the <code>MONode</code> object.
     * 
     * @return the <code>MONode</code> object
     */
    public MONode getMONode() {
        return moNode;
    }

    /**
     * Sets the <code>MONode</code> object.
     * 
     * @param moNode
     *            the <code>MONode</code> object
     */
    public void setMONode(MONode moNode) {
        this.moNode = moNode;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    /**
     * Object.clone gives a shallow copy, so the clone shares addressInfo and moNode. It returns
     * null if cloning fails.
     */
    public AppBO createClone() {
        try {
            return ((AppBO) this.clone());
        } catch (CloneNotSupportedException cne) {
            return null;
        }
    }

    /**
     * Multi-line dump for logging. A null addressInfo or moNode leaves an empty section, while a
     * null operation prints "null".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("[WSAddressInfo]");
        sb.append("\n");
        if (addressInfo != null) {
            sb.append(addressInfo.toString());
        }

        sb.append("\n");
        sb.append("[OPERATION]");
        sb.append("\n");
        sb.append(operation);
        sb.append("\n");

        sb.append("[MONode]");
        sb.append("\n");
        if (moNode != null) {
            sb.append(moNode.toString());
        }

        sb.append("\n");

        return sb.toString();
    }

    /**
     * @return <code>String</code> object
     */
    public String toStringBodyOnly() {
        StringBuffer sb = new StringBuffer();

        sb.append("[OPERATION]");
        sb.append("\n");
        sb.append(operation);
        sb.append("\n");

        sb.append("[MONode]");
        sb.append("\n");
        if (moNode != null) {
            sb.append(moNode.toString());
        }

        sb.append("\n");

        return sb.toString();
    }
}
