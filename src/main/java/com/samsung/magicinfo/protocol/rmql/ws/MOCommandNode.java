/*
 * Holds a command request or reply as a managed-object node. Depending on the constructor, it
 * stores the command name together with either a result string, or a report-indicate flag and
 * command id, on top of the base path and MO list passed to MONode. NodeCreator uses the
 * five-argument constructor for outgoing COMMAND requests, and fields a constructor does not take
 * stay null.
 */
package com.samsung.magicinfo.protocol.rmql.ws;

import com.samsung.magicinfo.protocol.rmql.MONode;

import java.util.List;

public class MOCommandNode extends MONode {

    private static final long serialVersionUID = -3662964875954815132L;

    /**
     * Command name; the only field that every constructor sets.
     */
    private String moCmd;
    private String commandId;
    private String reportIndicate;
    private String result;

    public MOCommandNode(String moCmd) {
        super(null);
        this.moCmd = moCmd;
    }

    public MOCommandNode(String moCmd, String result) {
        super(null);
        this.moCmd = moCmd;
        this.result = result;
    }

    public MOCommandNode(String moCmd, String result, List moList) {

        super(moList);
        this.moCmd = moCmd;
        this.result = result;

    }

    public MOCommandNode(String moCmd, String result, List moList,
            String baseName) {

        super(baseName, moList);
        this.moCmd = moCmd;
        this.result = result;

    }

    /**
     * Passes null as baseName to the full constructor; result is left null here as well.
     */
    public MOCommandNode(String reportIndicate, String commandId, String moCmd,
            List moList) {
        this(reportIndicate, commandId, moCmd, null, moList);
    }

    /**
     * This overload takes reportIndicate and commandId before moCmd, the reverse of the (moCmd,
     * result, ...) constructors, so argument order must be kept straight.
     */
    public MOCommandNode(String reportIndicate, String commandId, String moCmd,
            String baseName, List moList) {

        super(baseName, moList);
        this.reportIndicate = reportIndicate;
        this.commandId = commandId;
        this.moCmd = moCmd;
    }

    public String getCommandId() {
        return commandId;
    }

    public String getMoCmd() {
        return moCmd;
    }

    public String getReportIndicate() {
        return reportIndicate;
    }

    public String getResult() {
        return result;
    }

    public void setCommandId(String commandId) {
        this.commandId = commandId;
    }

    public void setReportIndicate(String reportIndicate) {
        this.reportIndicate = reportIndicate;
    }

}
