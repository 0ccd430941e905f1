/*
 * Declares the MyBatis mapper that VwlLayoutDao obtains through getMapper(). Each @Param name
 * binds a method argument to the named parameter of the matching mapped statement.
 */
package com.samsung.magicinfo.framework.device.vwlLayout.dao;

import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlDeviceLayout;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayout;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlVwtLayout;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface  VwlLayoutDaoMapper {
	public boolean addVwlLayoutInfo(@Param("vwt") VwlLayout vwt) throws SQLException;
	public VwlLayout getVwlLayoutInfo(@Param("vwtId") String selId) throws SQLException;
	public boolean deleteVwlLayoutInfo(@Param("vwtId") String vwtId) throws SQLException;
	public List<VwlLayout> getAllVwlLayout() throws SQLException;
	public List<VwlVwtLayout> getVwlLayoutVwt(@Param("vwtId") String vwtId) throws SQLException;
	/**
	 * Returns an int row count; VwlLayoutDao.renameVwlLayoutFile does not use it.
	 */
	public int renameVwlLayoutFile(@Param("vwtId") String vwtId, @Param("newFilename") String newFilename) throws SQLException;
	/**
	 * Returns a raw List; VwlLayoutDao reads each element as a String device id.
	 */
	public List getVwlLayoutDeviceIdByGroupId(@Param("groupId") Integer groupId) throws SQLException;
	public VwlDeviceLayout getVwlLayoutByDeviceIdAndVwtId(@Param("deviceId") String deviceId, @Param("vwtId") String vwtId) throws SQLException;
	/**
	 * srcName arrives with underscores caret-prefixed and uppercased, or as null.
	 */
	public int getVwlLayoutListCnt( @Param("srcName")String srcName ) throws SQLException;
	/**
	 * startPos is the caller's value minus one. search_id is null unless an id search was given.
	 * sort and dir are uppercase only when both were supplied.
	 */
	public List<VwlLayout> getVwlLayoutListPage(@Param("srcName") String srcName, @Param("search_id") Long search_id,@Param("dir") String dir,@Param("sort") String sort, @Param("startPos") int startPos, @Param("pageSize") int pageSize) throws SQLException;
}
