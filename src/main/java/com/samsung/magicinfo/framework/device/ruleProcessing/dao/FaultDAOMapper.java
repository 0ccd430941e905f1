/*
 * Declares the MyBatis mapper that writes fault rows. It inserts a Fault with an extra key and
 * updates one fault's process date by id.
 */
package com.samsung.magicinfo.framework.device.ruleProcessing.dao;

import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Fault;

import java.sql.SQLException;

import org.apache.ibatis.annotations.Param;

public interface FaultDAOMapper {

	public Long insert(@Param("fault") Fault fault, @Param("key") Long key) throws SQLException;
	/**
	 * The id is bound as fault_Id with a capital I, so the statement must use that spelling.
	 */
	public void updateProcessDate(@Param("fault_Id") Long fault_Id) throws SQLException;
}
