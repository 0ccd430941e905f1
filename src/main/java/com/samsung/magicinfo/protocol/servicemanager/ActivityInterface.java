/*
 * An activity either runs request and response together through process, or sends through
 * processRequest and handles the later result in processResponse.
 */
package com.samsung.magicinfo.protocol.servicemanager;

import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;

import java.util.HashMap;

/**
 * Client Activities Interface
 */
public interface ActivityInterface {
	public Object process(HashMap params) throws ServiceException;
	
	public String processRequest(HashMap params) throws ServiceException;
	
	public Object processResponse(ResultSet rs) throws ServiceException;
}
