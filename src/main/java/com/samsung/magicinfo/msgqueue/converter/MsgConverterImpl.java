/*
 * Maps MsgVO to and from a JMS MapMessage for the download queue. toMessage writes each field
 * under a named key, and fromMessage reads the same keys back into a new MsgVO, so both key lists
 * must be kept in step. The type string chooses the transport-specific fields: types starting with
 * "MSG_FTP" carry serverPort, and all others carry subFolder and connTimeout. The two file lists
 * travel as objects through setObject.
 */
package com.samsung.magicinfo.msgqueue.converter;

import com.samsung.magicinfo.msgqueue.vo.MsgVO;

import java.io.Serializable;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.Session;

import org.springframework.jms.support.converter.MessageConversionException;
import org.springframework.jms.support.converter.MessageConverter;


public class MsgConverterImpl implements MessageConverter { 

	public Message toMessage(Object object, Session session) throws JMSException, MessageConversionException { 

		// Anything other than a MsgVO is rejected before a message is created.
		if (!(object instanceof MsgVO)) {
			throw new MessageConversionException("Not MsgVO");
		}

		MapMessage mapMsg = session.createMapMessage();
		MsgVO msgVO = (MsgVO) object;
		mapMsg.setString("type", msgVO.getType());
		mapMsg.setString("miUserId", msgVO.getMiUserId());
		mapMsg.setLong("groupId",msgVO.getGroupId());
		mapMsg.setString("contentId",msgVO.getContentId());
		mapMsg.setString("contentName",msgVO.getContentName());
		mapMsg.setString("serverIp",msgVO.getServerIp());
		mapMsg.setString("loginId",msgVO.getLoginId());
		mapMsg.setString("password",msgVO.getPassword());
		mapMsg.setString("localPathByIp", msgVO.getLocalPathByIp());
		mapMsg.setString("directory",msgVO.getDirectory());
		mapMsg.setLong("refreshInterval",msgVO.getRefreshInterval());
		mapMsg.setBoolean("scheduledJob", msgVO.isScheduledJob());
		mapMsg.setString("canRefresh", msgVO.getCanRefresh());
		mapMsg.setLong("loginRetryMaxCount", msgVO.getLoginRetryMaxCount());
		mapMsg.setLong("loginRetryCount", msgVO.getLoginRetryCount());
		mapMsg.setString("canLoginRetry", msgVO.getCanLoginRetry());		
		mapMsg.setBoolean("result",msgVO.isResult());
		// The Serializable cast throws ClassCastException if the list implementation is not
		// Serializable. The same holds for remoteFiles below.
		mapMsg.setObject("fileListToSave", (Serializable) msgVO.getFileListToSave());		
		mapMsg.setString("CONTENTS_HOME", msgVO.getCONTENTS_HOME());
		mapMsg.setBoolean("editMode",msgVO.isEditMode());
		mapMsg.setBoolean("settingChanged",msgVO.isSettingChanged());
		mapMsg.setObject("remoteFiles", (Serializable) msgVO.getRemoteFiles());
		mapMsg.setLong("totalSizeOfFiles", msgVO.getTotalSizeOfFiles());
		mapMsg.setBoolean("fileChanged",msgVO.isFileChanged());
		mapMsg.setString("mainFileId",msgVO.getMainFileId());
		mapMsg.setString("characterEncoding", msgVO.getCharacterEncoding());
		mapMsg.setBoolean("isFilesToDownload",msgVO.isFilesToDownload());
		
		// For example, "MSG_FTP_DOWNLOAD_END" writes serverPort, while "MSG_CIFS_DOWNLOAD_END"
		// writes subFolder and connTimeout instead. A null type throws NullPointerException here.
		if(msgVO.getType().startsWith("MSG_FTP")){
			mapMsg.setInt("serverPort",msgVO.getServerPort());
		}else{
			mapMsg.setString("subFolder",msgVO.getSubFolder());
			mapMsg.setString("connTimeout",msgVO.getConnTimeout());
		}
		
		mapMsg.setString("pollingStatus",msgVO.getPollingStatus());				
		mapMsg.setString("statusDescription",msgVO.getStatusDescription());
		
		return mapMsg;
	}
	
	public Object fromMessage(Message message) throws JMSException, MessageConversionException {

		// Only MapMessage can carry the keyed fields read below; any other message type is
		// rejected.
		if (!(message instanceof MapMessage)) {
			throw new MessageConversionException("Not MapMessage");
		}

		MapMessage mapMsg = (MapMessage) message;
		MsgVO msgVO = new MsgVO();
		
		msgVO.setType(mapMsg.getString("type"));
		msgVO.setMiUserId(mapMsg.getString("miUserId"));
		msgVO.setGroupId(mapMsg.getLong("groupId"));
		msgVO.setContentId(mapMsg.getString("contentId"));
		msgVO.setContentName(mapMsg.getString("contentName"));
		msgVO.setServerIp(mapMsg.getString("serverIp"));
		msgVO.setLoginId(mapMsg.getString("loginId"));
		msgVO.setPassword(mapMsg.getString("password"));
		msgVO.setLocalPathByIp(mapMsg.getString("localPathByIp"));
		msgVO.setDirectory(mapMsg.getString("directory"));
		msgVO.setRefreshInterval(mapMsg.getLong("refreshInterval"));
		msgVO.setScheduledJob(mapMsg.getBoolean("scheduledJob"));
		msgVO.setCanRefresh(mapMsg.getString("canRefresh"));
		msgVO.setLoginRetryMaxCount(mapMsg.getLong("loginRetryMaxCount"));
		msgVO.setLoginRetryCount(mapMsg.getLong("loginRetryCount"));				
		msgVO.setCanLoginRetry(mapMsg.getString("canLoginRetry"));						
		msgVO.setResult(mapMsg.getBoolean("result"));
		// Both list casts are unchecked, so element types are not verified here.
		msgVO.setFileListToSave((List<String>) mapMsg.getObject("fileListToSave"));
		msgVO.setCONTENTS_HOME(mapMsg.getString("CONTENTS_HOME"));
		msgVO.setEditMode(mapMsg.getBoolean("editMode"));
		msgVO.setSettingChanged(mapMsg.getBoolean("settingChanged"));
		msgVO.setRemoteFiles((List) mapMsg.getObject("remoteFiles"));
		msgVO.setTotalSizeOfFiles(mapMsg.getLong("totalSizeOfFiles"));
		msgVO.setFileChanged(mapMsg.getBoolean("fileChanged"));
		msgVO.setMainFileId(mapMsg.getString("mainFileId"));
		msgVO.setCharacterEncoding(mapMsg.getString("characterEncoding"));
		msgVO.setFilesToDownload(mapMsg.getBoolean("isFilesToDownload"));

		// This must be the same prefix test as in toMessage. Otherwise a reader would look up keys
		// the writer never set.
		if(msgVO.getType().startsWith("MSG_FTP")){
			msgVO.setServerPort(mapMsg.getInt("serverPort"));
		}else{
			msgVO.setSubFolder(mapMsg.getString("subFolder"));
			msgVO.setConnTimeout(mapMsg.getString("connTimeout"));			
		}

		// These status fields are written for every type, so they are read outside the branch.
		msgVO.setPollingStatus(mapMsg.getString("pollingStatus"));
		msgVO.setStatusDescription(mapMsg.getString("statusDescription"));
		
		return msgVO;
	}
}
