/*
 * Lazily builds a Spring context from a classpath XML file and keeps its rcdsProducer bean as the
 * shared MsgProducer. send passes each MsgVO to the template's convertAndSend, which converts it
 * into a JMS message and sends it to the template's default destination. The template must be set
 * before send is called.
 */
package com.samsung.magicinfo.msgqueue.producer;

import com.samsung.magicinfo.msgqueue.vo.MsgVO;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jms.JmsException;
import org.springframework.jms.core.JmsTemplate;

public class MsgProducerImpl implements MsgProducer {
	private static volatile MsgProducer instance = null;

	public static MsgProducer getInstance() {
		if (instance == null) {
			synchronized (MsgProducerImpl.class) {
				if (instance == null) {
					ApplicationContext applicationContext = new ClassPathXmlApplicationContext("../msg-queue-rcds-config.xml");
					instance = (MsgProducer)applicationContext.getBean("rcdsProducer");
				}
			}
		}

		return instance;
	}

	private JmsTemplate jmsTemplate;

	public void setJmsTemplate(JmsTemplate jmsTemplate) {
		this.jmsTemplate = jmsTemplate;
	}

	public void send(MsgVO msgVO) throws JmsException {
		jmsTemplate.convertAndSend(msgVO);
	}
}
