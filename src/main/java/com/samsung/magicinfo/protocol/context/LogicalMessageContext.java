/*
 * A property context that also carries one LogicalMessage, with its string-keyed properties
 * inherited from MessageProperty.
 */
package com.samsung.magicinfo.protocol.context;

public class LogicalMessageContext extends MessageProperty {
    private static final long serialVersionUID = 3331251867335846711L;
    LogicalMessage message;

    public LogicalMessage getLogicalMessage() {
        return message;
    }

    public void setLogicalMessage(LogicalMessage message) {
        this.message = message;
    }

}
