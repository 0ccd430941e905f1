/*
 * Declares the operations for storing, reading, updating and deleting ScheduleReservation entries.
 * Entries are keyed by reservation name, device serial, service id, device model or a contents
 * number. The list methods return raw Lists, and the type extends DBListExecuter.
 */
package com.samsung.magicinfo.protocol.reservation;

import com.samsung.common.db.DBListExecuter;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

public interface ReservationManager extends DBListExecuter {

    ScheduleReservation insert(ScheduleReservation reservation) throws Exception;

    ScheduleReservation[] insert(ScheduleReservation[] reservations) throws Exception;

    public ScheduleReservation[] insertByDeviceModel(ScheduleReservation reservation) throws Exception;

    ScheduleReservation selectDetail(String reservationName);

    ScheduleReservation[] selectList();

    List selectListByDeviceSN(String deviceSN);

    List selectListByServiceId(String serviceId);

    List getListByServiceIdAndDeviceSN(String serviceId, String deviceSN);

    List getListByServiceIdAndModel(String serviceId, String model);

    List getListByServiceIdAndDeviceSNAndModel(String serviceId, String deviceSN, String model);

    List getListByServiceIdAndContents(String serviceId, int contents);

    int update(ScheduleReservation reservation) throws SQLException;

    int updateByServiceIdAndContents(Timestamp updateDate, String serviceId, int contents);

    int delete(String reservationName);

    /**
     * Takes contents as a long, while the select and update methods by service id and contents
     * take an int.
     */
    int deleteByServiceIdAndContents(String serviceId, long contents);

}
