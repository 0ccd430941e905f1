/*
 * Carries one reservation record: the reserved service id, the subscriber, the target device id
 * with an optional model name, and the reservation date. It is a plain mutable bean. Both
 * constructors fill the fields directly, and the getters and setters read and replace them with no
 * checks, so any field may be null. The class is Serializable and every field carries Gson's
 * @Expose marker.
 */
package com.samsung.magicinfo.protocol.reservation;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

public class ReservationInfo implements Serializable {

    @Expose private static final long serialVersionUID = -8898802516359705831L;

    @Expose private String            reservedServiceId = null;

    @Expose private String            deviceId          = null;

    @Expose private String            deviceModelName   = null;

    /**
     * The Date object is kept and handed out by reference in the constructors, getter and setter,
     * so changing it elsewhere also changes this record.
     */
    @Expose private Date              reservationDate   = null;

    @Expose private String            subscriber        = null;

    /**
     * Leaves deviceModelName null. The argument order puts subscriber before deviceId, unlike the
     * field order, so swapping two String arguments still compiles but mixes up the values.
     */
    public ReservationInfo(String reservedServiceId, String subscriber, String deviceId, Date reservationDate) {
        this.reservedServiceId = reservedServiceId;
        this.subscriber = subscriber;
        this.deviceId = deviceId;
        this.reservationDate = reservationDate;
    }

    /**
     * Uses the same order as the four-argument form, with deviceModelName inserted between
     * deviceId and the date.
     */
    public ReservationInfo(String reservedServiceId, String subscriber, String deviceId, String deviceModelName, Date reservationDate) {
        this.reservedServiceId = reservedServiceId;
        this.subscriber = subscriber;
        this.deviceId = deviceId;
        this.deviceModelName = deviceModelName;
        this.reservationDate = reservationDate;
    }

    /**
     * @return the reservationDate
     */
    public Date getReservationDate() {
        return reservationDate;
    }

    /**
     * @param reservationDate
     *            the reservationDate to set
     */
    public void setReservationDate(Date reservationDate) {
        this.reservationDate = reservationDate;
    }

    /**
     * @return the reservedServiceId
     */
    public String getReservedServiceId() {
        return reservedServiceId;
    }

    /**
     * @param reservedServiceId
     *            the reservedServiceId to set
     */
    public void setReservedServiceId(String reservedServiceId) {
        this.reservedServiceId = reservedServiceId;
    }

    /**
     * @return the subscriber
     */
    public String getSubscriber() {
        return subscriber;
    }

    /**
     * @param subscriber
     *            the subscriber to set
     */
    public void setSubscriber(String subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * @return the deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @param deviceId
     *            the deviceId to set
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * @return the deviceModelName
     */
    public String getDeviceModelName() {
        return deviceModelName;
    }

    /**
     * @param deviceModelName
     *            the deviceModelName to set
     */
    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }
}
