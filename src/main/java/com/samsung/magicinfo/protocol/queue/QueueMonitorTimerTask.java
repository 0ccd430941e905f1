/*
 * A TimerTask whose run calls the waiting-request timeout check and then the requested-message
 * timeout check, in that order. Neither method contains statements, so a run changes no state.
 */
package com.samsung.magicinfo.protocol.queue;

import com.samsung.common.logger.LoggingManagerV2;

import java.util.TimerTask;

import org.apache.logging.log4j.Logger;

public class QueueMonitorTimerTask extends TimerTask {

  Logger logger = LoggingManagerV2.getLogger(QueueMonitorTimerTask.class);

  @Override
  public void run() {
    waitingReqTimeout();
    requestedMsgTimeout();
  }

  private void waitingReqTimeout() {
  }

  private void requestedMsgTimeout() {
  }
}
