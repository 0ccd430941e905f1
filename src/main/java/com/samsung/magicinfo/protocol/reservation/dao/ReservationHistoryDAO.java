/*
 * Gives access to reservation history by passing each call to the MyBatis mapper returned by the
 * inherited getMapper() and returning its result unchanged. Only addHistoryRecord adds logic of
 * its own.
 */
package com.samsung.magicinfo.protocol.reservation.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.entity.ReservationHistory;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class ReservationHistoryDAO extends SqlSessionBaseDao<ReservationHistoryDAOMapper> {

    static Logger logger = LoggingManagerV2.getLogger(ReservationHistoryDAO.class);

    /**
     * A record without a reservation id is rejected with false before any database call. Otherwise
     * it is inserted with the fixed state "Waiting", which updateHistroyState can later replace.
     */
    public boolean addHistoryRecord(ReservationHistory reservationHistory) throws SQLException {
        if (reservationHistory.getReservation_id() == null) {
            return false;
        }
        return getMapper().addHistoryRecord(reservationHistory, "Waiting");
    }

    public boolean updateHistroyState(String reservation_id, String state, Timestamp update_date) throws SQLException {
        return getMapper().updateHistroyState(reservation_id, state, update_date);
    }


    public boolean updateHistoryDate(String reservation_id, Date reservation_date, Date service_start_date) throws SQLException {
        return getMapper().updateHistoryDate(reservation_id, reservation_date, service_start_date);
    }


    public boolean delHistoryRecord(String reservation_id) throws SQLException {
        return getMapper().delHistoryRecord(reservation_id);
    }



    public ReservationHistory getHistoryRecord(String reservation_id) throws SQLException {
        return getMapper().getHistoryRecord(reservation_id);
    }

    /**
     * Returns a raw List whose element type is set by the mapper's query.
     */
    public List getAllHistoryRecordsList() throws SQLException {
        return getMapper().getAllHistoryRecordsList();
    }



}
