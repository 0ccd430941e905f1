/*
 * Sends schedule deploy notices over JMS. send packs a device id, program id and program version
 * into a ScheduleMessageVO, hands it to the JmsTemplate for conversion and sending, then logs the
 * three values. The shared instance is the scheduleMessageProducer bean of a Spring context that
 * is built once from a classpath XML file.
 */
package com.samsung.magicinfo.msgqueue.producer;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.msgqueue.vo.ScheduleMessageVO;

import org.apache.logging.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jms.JmsException;
import org.springframework.jms.core.JmsTemplate;

public class ScheduleMessageProducer {
	static Logger logger = LoggingManagerV2.getLogger(ScheduleMessageProducer.class);

	private static volatile ScheduleMessageProducer instance = null;

	public static ScheduleMessageProducer getInstance() {
		if (instance == null) {
			synchronized (ScheduleMessageProducer.class) {
				if (instance == null) {
					ApplicationContext applicationContext = new ClassPathXmlApplicationContext("../msg-queue-schedule-config.xml");
					instance = (ScheduleMessageProducer)applicationContext.getBean("scheduleMessageProducer");
				}
			}
		}

		return instance;
	}

	private JmsTemplate jmsTemplate;

	public void setJmsTemplate(JmsTemplate jmsTemplate) {
		this.jmsTemplate = jmsTemplate;
	}

	/**
	 * The log line is written only after convertAndSend returns; a JmsException skips it and
	 * reaches the caller.
	 */
	public void send(String deviceId, String programId, Long programVersion) throws JmsException {
		ScheduleMessageVO vo = new ScheduleMessageVO();

		vo.setDeviceId(deviceId);
		vo.setProgramId(programId);
		vo.setProgramVersion(programVersion);

		jmsTemplate.convertAndSend(vo);

		logger.info("[ScheduleMessageProducer] send schedule deploy message. " + deviceId + " " + programId + " " + programVersion);
	}
}
