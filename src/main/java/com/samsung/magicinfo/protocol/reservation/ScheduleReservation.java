/*
 * Holds one scheduled service reservation: which service runs for which subscriber and device or
 * device model, between a start and an end date, with a cycle, a repeat count, a parameter map, a
 * scheduler type and an expression. Each of the three date fields can be set from a Date or from
 * text in the pattern yyyy-MM-dd HH:mm:ss. reservation_name also serves as a numeric sequence
 * through getReservation_seq and setReservation_seq.
 */
package com.samsung.magicinfo.protocol.reservation;

import com.samsung.common.logger.LoggingManagerV2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class ScheduleReservation {

    private Logger          logger               = LoggingManagerV2.getLogger(ScheduleReservation.class);

    private String          subscriber           = null;

    private String          reservation_name     = null;

    private String          service_id           = null;

    private String          device_id            = null;

    private String          device_model_name    = null;

    private String          service_type         = null;

    private String          contents_type_code   = null;

    private Date            service_start_date   = null;

    private Date            service_end_date     = null;

    private long            service_cycle        = 0;

    private Date            reservation_date     = null;

    /**
     * The map is created once and never reassigned; setService_params merges into it, and
     * getService_params hands out this same map, so a caller's changes land here.
     */
    private HashMap         service_params       = new HashMap();

    private int             service_repeat_count = 0;

    /**
     * Starts as an empty string rather than null, unlike the other String fields.
     */
    private String          scheduler_type       = "";

    private String          expression           = null;

    public ScheduleReservation() {

    }

    /**
     * Copies every field except service_type and contents_type_code, which stay null. Parameters
     * are copied entry by entry into this object's own map, so later puts on either object do not
     * affect the other. The parameter values and the Date objects are still shared with the
     * source.
     */
    public ScheduleReservation(ScheduleReservation reservation) {
        reservation_name = reservation.getReservation_name();
        service_id = reservation.getService_id();
        subscriber = reservation.getSubscriber();
        service_params.putAll(reservation.getService_params());
        service_repeat_count = reservation.getService_repeat_count();
        device_id = reservation.getDevice_id();
        device_model_name = reservation.getDevice_model_name();
        service_start_date = reservation.getService_start_date();
        service_end_date = reservation.getService_end_date();
        service_cycle = reservation.getService_cycle();
        reservation_date = reservation.getReservation_date();
        scheduler_type = reservation.getScheduler_type();
        expression = reservation.getExpression();
    }

    public Date getService_start_date() {
        return service_start_date;
    }

    public void setService_start_date(Date _serviceStartDate) {
        service_start_date = _serviceStartDate;
    }

    /**
     * A new formatter is built on each call, so no SimpleDateFormat instance, which is not
     * thread-safe, is shared between threads. Null or text not matching the pattern makes parse
     * throw; the error is logged and service_start_date keeps its previous value.
     */
    public void setService_start_date(String _serviceStartDate) {
        try {
            service_start_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(_serviceStartDate);
        } catch (Exception ex) {
            logger.error("", ex);
        }
    }

    public Date getService_end_date() {
        return service_end_date;
    }

    public void setService_end_date(Date _serviceEndDate) {
        service_end_date = _serviceEndDate;
    }

    /**
     * Parses the same way as setService_start_date, but a failure is swallowed without a log
     * entry, and service_end_date keeps its previous value.
     */
    public void setService_end_date(String _serviceEndDate) {
        try {
            service_end_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(_serviceEndDate);
        } catch (Exception ex) {

        }
    }

    public long getService_cycle() {
        return service_cycle;
    }

    public void setService_cycle(long _serviceCycle) {
        service_cycle = _serviceCycle;
    }

    public Date getReservation_date() {
        return reservation_date;
    }

    public void setReservation_date(Date _reservationDate) {
        reservation_date = _reservationDate;
    }

    /**
     * Parses like the other string date setters; on failure the error is logged and
     * reservation_date is left unchanged.
     */
    public void setReservation_date(String _reservationDate) {
        try {
            reservation_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(_reservationDate);
        } catch (Exception ex) {
            logger.error("", ex);
        }
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String _serviceType) {
        service_id = _serviceType;
    }

    public HashMap getService_params() {
        return service_params;
    }

    /**
     * Merges rather than replaces: keys that are present but absent from the argument stay, and
     * equal keys are overwritten. A null map makes putAll throw NullPointerException.
     */
    public void setService_params(Map _serviceParams) {
        // TODO HashMap으로 변환하는 코드로 변경해야 함
        service_params.putAll(_serviceParams);
    }

    public int getService_repeat_count() {
        return service_repeat_count;
    }

    public void setService_repeat_count(int _serviceRepeatCount) {
        service_repeat_count = _serviceRepeatCount;
    }

    public String getReservation_name() {
        return reservation_name;
    }

    public void setReservation_name(String _reservationName) {
        reservation_name = _reservationName;
    }

    /**
     * Parses reservation_name as a decimal long, so a name of "42" gives 42. A null or non-numeric
     * name throws NumberFormatException.
     */
    public Long getReservation_seq() {
        return Long.valueOf(reservation_name);
    }

    /**
     * Stores the decimal text of the number, so 42 becomes "42" and reads back unchanged through
     * getReservation_seq. A null argument throws NullPointerException.
     */
    public void setReservation_seq(Long reservation_seq) {
        reservation_name = reservation_seq.toString();
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String _serviceType) {
        service_type = _serviceType;
    }

    public String getContents_type_code() {
        return contents_type_code;
    }

    public void setContents_type_code(String _contentsType) {
        contents_type_code = _contentsType;
    }

    public String getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(String _subscriber) {
        subscriber = _subscriber;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String _deviceId) {
        device_id = _deviceId;
    }

    public String getDevice_model_name() {
        return device_model_name;
    }

    public void setDevice_model_name(String _deviceModelName) {
        device_model_name = _deviceModelName;
    }

    public String getScheduler_type() {
        return scheduler_type;
    }

    public void setScheduler_type(String scheduler_type) {
        this.scheduler_type = scheduler_type;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
}
