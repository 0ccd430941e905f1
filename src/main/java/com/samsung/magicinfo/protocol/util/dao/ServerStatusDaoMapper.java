/*
 * MyBatis mapper for the per-MAC server status row; three of its four methods bind the MAC as
 * server_mac for statements defined outside this interface.
 */
package com.samsung.magicinfo.protocol.util.dao;

import java.sql.SQLException;

import org.apache.ibatis.annotations.Param;

public interface ServerStatusDaoMapper {
    boolean isExistServerStatus(@Param("server_mac") String server_mac) throws SQLException;
    boolean isAliveServer() throws SQLException;
    boolean updateServerStatus(@Param("server_mac") String server_mac) throws SQLException;
    boolean addServerStatus(@Param("server_mac") String server_mac) throws SQLException;
}
