/*
 * Holds a command report as a managed-object node: the id and time of the command it answers, its
 * result and an optional description. All public constructors delegate to the four-argument one,
 * which passes a null MO list to MONode and leaves missing values null.
 */
package com.samsung.magicinfo.protocol.rmql.ws;

import com.samsung.magicinfo.protocol.rmql.MONode;

public class MOReportNode extends MONode {

    private static final long serialVersionUID = -5597491080983298381L;

    private String commandID;
    private String commandTime;
    private String desc;
    private String result;

    /**
     * Result-only report: command id, time and description are all null.
     */
    public MOReportNode(String result) {
        this(null, result, null, null);
    }

    public MOReportNode(String commandID, String result, String commandTime) {
        this(commandID, result, commandTime, null);
    }

    public MOReportNode(String commandID, String result, String commandTime,
            String desc) {

        super(null);
        this.commandID = commandID;
        this.result = result;
        this.commandTime = commandTime;
        this.desc = desc;
    }

    public String getCommandID() {
        return commandID;
    }

    public String getCommandTime() {
        return commandTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getResult() {
        return result;
    }

}
