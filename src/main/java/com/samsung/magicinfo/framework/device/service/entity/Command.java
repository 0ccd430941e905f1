package com.samsung.magicinfo.framework.device.service.entity;

import java.io.Serializable;

/**
 * Command Entity 클래스.
 * 
 * 
 */
public class Command implements Serializable {

    /**
     * Fixed so that serialized instances stay readable while the field layout is unchanged.
     */
    private static final long serialVersionUID = -2291828828082863026L;
    /**
     * The constant representing the corresponding table name.
     */
    public static final String TABLE_NAME = new String("COMMAND");
    /**
     * The constant representing the corresponding primary key string array.
     */
    public static final String[] PK = { "Command_id" };

    /**
     * Field names follow the table's column names, underscores included, so they should stay in
     * step with the schema.
     */
    private String command_id;
    private String device_id;
    private String command;
    private String command_result;
    private String command_result_data;
    /**
     * Nullable wrapper so that a command without a fault can hold no id instead of zero.
     */
    private Long fault_id;
    /**
     * Kept as a plain string rather than a boolean; the stored format is set by the callers.
     */
    private String report_yn;

    /**
     * Instantiates a new Command object.
     */
    public Command() {
    }

    /**
     * Arguments are assigned in declaration order, and all seven are strings apart from the fault
     * id, so swapped string arguments still compile.
     */
    public Command(String command_id, String device_id, String command, String command_result,
            String command_result_data, Long fault_id, String report_yn) {
        this.command_id = command_id;
        this.device_id = device_id;
        this.command = command;
        this.command_result = command_result;
        this.command_result_data = command_result_data;
        this.fault_id = fault_id;
        this.report_yn = report_yn;
    }

    /**
     * Gets the string representing the command id.
     * 
     * @return Command id, {@code null} is returned when the value is not inserted.
     */
    public String getCommand_id() {
        return command_id;
    }

    /**
     * Modifies the corresponding command id.
     * 
     * @param command_id
     *            The string representing the command id.
     */
    public void setCommand_id(String command_id) {
        this.command_id = command_id;
    }

    /**
     * Gets the string representing the device id.
     * 
     * @return Device id, {@code null} is returned when the value is not inserted.
     */
    public String getDevice_id() {
        return device_id;
    }

    /**
     * Modifies the corresponding device id.
     * 
     * @param device_id
     *            The string representing the device id.
     */
    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    /**
     * Gets the string representing the command.
     * 
     * @return Command, {@code null} is returned when the value is not inserted.
     */
    public String getCommand() {
        return command;
    }

    /**
     * Modifies the corresponding command.
     * 
     * @param command
     *            The string representing the command.
     */
    public void setCommand(String command) {
        this.command = command;
    }

    /**
     * Gets the string representing the command results.
     * 
     * @return Command results, {@code null} is returned when the value is not inserted.
     */
    public String getCommand_result() {
        return command_result;
    }

    /**
     * Modifies the corresponding command results.
     * 
     * @param command_result
     *            The string representing the command results.
     */
    public void setCommand_result(String command_result) {
        this.command_result = command_result;
    }

    /**
     * Gets the string representing the command results data.
     * 
     * @return Command results data, {@code null} is returned when the value is not inserted.
     */
    public String getCommand_result_data() {
        return command_result_data;
    }

    /**
     * Modifies the corresponding command results data.
     * 
     * @param command_result_data
     *            The string representing the command results data.
     */
    public void setCommand_result_data(String command_result_data) {
        this.command_result_data = command_result_data;
    }

    /**
     * Gets the fault id; same value as {@link #getFault_id()}.
     * 
     * @return Fault id, {@code null} is returned when the value is not inserted.
     */
    public Long getFault_seq() {
        // Returns the same field as the fault id getter, so both names always give the same value.
        return fault_id;
    }

    /**
     * Gets the long value representing the id of fault.
     * 
     * @return Fault id, {@code null} is returned when the value is not inserted.
     */
    public Long getFault_id() {
        return fault_id;
    }

    /**
     * Modifies the corresponding fault id
     * 
     * @param fault_id
     *            Long value representing the id of fault.
     */
    public void setFault_id(Long fault_id) {
        this.fault_id = fault_id;
    }

    /**
     * Gets the string representing the information about the existence of report.
     * 
     * @return Existence of a report, {@code null} is returned when the value is not inserted.
     */
    public String getReport_yn() {
        return report_yn;
    }

    /**
     * Modifies the information about the existence of corresponding report.
     * 
     * @param report_yn
     *            The string representing the information about the existence of report.
     */
    public void setReport_yn(String report_yn) {
        this.report_yn = report_yn;
    }
}
