/*
 * Contract for a producer that sends MsgVO messages through a Spring JmsTemplate given by its
 * setter.
 */
package com.samsung.magicinfo.msgqueue.producer;

import com.samsung.magicinfo.msgqueue.vo.MsgVO;

import org.springframework.jms.JmsException;
import org.springframework.jms.core.JmsTemplate;

public interface MsgProducer {
	public void setJmsTemplate(JmsTemplate jmsTemplate);

	public void send(MsgVO msgVO) throws JmsException;
}
