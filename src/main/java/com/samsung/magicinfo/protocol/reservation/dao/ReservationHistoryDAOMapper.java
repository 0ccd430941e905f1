/*
 * MyBatis mapper for reservation history rows. Each @Param value is the name under which MyBatis
 * exposes that argument to the bound SQL, so renaming one requires changing the matching statement
 * too.
 */
package com.samsung.magicinfo.protocol.reservation.dao;

import com.samsung.magicinfo.protocol.entity.ReservationHistory;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ReservationHistoryDAOMapper {

    /**
     * The record is bound as rHistory and its state separately as rState, so the caller, not the
     * record, chooses the stored state.
     */
    public boolean addHistoryRecord(@Param("rHistory") ReservationHistory reservationHistory, @Param("rState") String state)
            throws SQLException;

    public boolean updateHistroyState(@Param("reservationId") String reservation_id, @Param("state") String state,
            @Param("updateDate") Timestamp update_date) throws SQLException;

    // reservation_date, service_start_date update
    public boolean updateHistoryDate(@Param("reservationId") String reservation_id,
            @Param("reservationDate") Date reservation_date, @Param("serviceStartDate") Date service_start_date)
                    throws SQLException;

    public boolean delHistoryRecord(@Param("reservationId") String reservation_id) throws SQLException;

    public ReservationHistory getHistoryRecord(@Param("reservationId") String reservation_id) throws SQLException;

    public List getAllHistoryRecordsList() throws SQLException;

}
