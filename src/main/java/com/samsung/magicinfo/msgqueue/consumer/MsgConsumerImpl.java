/*
 * Receives decoded MsgVO messages and starts an FTP or CIFS download task for each one, chosen by
 * its type. Each accepted message gets its own new Thread, and handleMessage returns as soon as
 * that thread starts.
 */
package com.samsung.magicinfo.msgqueue.consumer;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.msgqueue.constants.MsgConstants;
import com.samsung.magicinfo.msgqueue.vo.MsgVO;
import com.samsung.magicinfo.protocol.file.CifsFileDownloadThread;
import com.samsung.magicinfo.protocol.file.FtpFileDownloadThread;

import org.apache.logging.log4j.Logger;

public class MsgConsumerImpl implements MsgConsumer {

	private Logger logger = LoggingManagerV2.getLogger(MsgConsumerImpl.class);

	@Override
	public void handleMessage(MsgVO msgObj) { 

		Runnable runnable = null;

		// Types match case-insensitively, and only the *_DOWNLOAD_END types start work. START
		// types and unknown types take the error branch and return without a thread.
		if(MsgConstants.MSG_FTP_DOWNLOAD_END.equalsIgnoreCase(msgObj.getType())){
			logger.info(">>>>>>>>>>[MagicInfo_FTP] " + msgObj.getType() + " " + msgObj.getContentName() + "[" + msgObj.getContentId() + "]");
			runnable = new FtpFileDownloadThread(msgObj);
		}else if(MsgConstants.MSG_CIFS_DOWNLOAD_END.equalsIgnoreCase(msgObj.getType())){
			logger.info(">>>>>>>>>>[MagicInfo_CIFS] " + msgObj.getType() + " " + msgObj.getContentName() + "[" + msgObj.getContentId() + "]");
			runnable = new CifsFileDownloadThread(msgObj);
		}else{
			logger.error("[MagicInfo_CONSUMER] received INVALID message type[" + msgObj.getType() + "] " + msgObj.getContentName() + "[" + msgObj.getContentId() + "]");
			return;
		}
		
		// A new unpooled thread per message keeps the calling listener thread free. The active
		// count is logged before start for monitoring.
		Thread thread = new Thread(runnable);
		logger.info("[MagicInfo_CONSUMER] threadCount   " + Thread.activeCount());
		logger.info("[MagicInfo_CONSUMER] CurrentThread " + Thread.currentThread().getName());
		thread.start();
	}

}
