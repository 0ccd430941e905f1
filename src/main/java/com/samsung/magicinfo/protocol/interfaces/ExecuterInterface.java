/*
 * Single entry point that turns a request AppBO into a reply AppBO; Executer implements it.
 */
package com.samsung.magicinfo.protocol.interfaces;

import com.samsung.common.exception.BasicException;
import com.samsung.magicinfo.protocol.rmql.AppBO;

public interface ExecuterInterface {
	public abstract AppBO execute(AppBO appBO) throws BasicException,
			Exception;
}
