/*
 * Contract for handling one queue message already converted to a MsgVO.
 */
package com.samsung.magicinfo.msgqueue.consumer;

import com.samsung.magicinfo.msgqueue.vo.MsgVO;

public interface MsgConsumer { 

	public void handleMessage(MsgVO msgObj);
	
}
