/*
 * Converts ScheduleMessageVO to and from a JMS MapMessage using three keys: deviceId, programId
 * and programVersion. toMessage and fromMessage must use identical key names so that a round trip
 * restores the same device, program and version.
 */
package com.samsung.magicinfo.msgqueue.converter;

import com.samsung.magicinfo.msgqueue.vo.ScheduleMessageVO;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.Session;

import org.springframework.jms.support.converter.MessageConversionException;
import org.springframework.jms.support.converter.MessageConverter;

public class ScheduleMessageConverter implements MessageConverter {

    @Override
    public Message toMessage(Object object, Session session) throws JMSException, MessageConversionException {
        // Rejects any other object before a message is created.
        if (!(object instanceof ScheduleMessageVO)) {
            throw new MessageConversionException("Not ScheduleMessageVO");
        }
        
        ScheduleMessageVO msgVO = (ScheduleMessageVO)object;
        
        MapMessage mapMsg = session.createMapMessage();
        mapMsg.setString("deviceId", msgVO.getDeviceId());
        mapMsg.setString("programId", msgVO.getProgramId());
        // The version is stored as a long property, so fromMessage must read it with getLong.
        mapMsg.setLong("programVersion", msgVO.getProgramVersion());
        
        return mapMsg;
    }

    @Override
    public Object fromMessage(Message message) throws JMSException, MessageConversionException {
        // Only a MapMessage carries the keyed properties read below; any other type is rejected.
        if (!(message instanceof MapMessage)) {
            throw new MessageConversionException("Not MapMessage");
        }
        MapMessage mapMsg = (MapMessage)message;
        String deviceId = mapMsg.getString("deviceId");
        String programId = mapMsg.getString("programId");
        // getLong returns a primitive long, which is autoboxed here into a Long.
        Long programVersion = mapMsg.getLong("programVersion");
        
        ScheduleMessageVO msgVO = new ScheduleMessageVO();
        msgVO.setDeviceId(deviceId);
        msgVO.setProgramId(programId);
        msgVO.setProgramVersion(programVersion);
        
        return msgVO;
    }

}
