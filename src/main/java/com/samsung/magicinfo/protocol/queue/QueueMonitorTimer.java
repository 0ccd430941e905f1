/*
 * Holds one process-wide java.util.Timer, created lazily, on which callers register repeating
 * tasks. getInstance uses double-checked locking on a volatile field, so only one instance is
 * built.
 */
package com.samsung.magicinfo.protocol.queue;

import java.util.Timer;
import java.util.TimerTask;

public class QueueMonitorTimer {

  private Timer timer = null;

  protected static volatile QueueMonitorTimer monitorTimer = null;

  private QueueMonitorTimer() {
    timer = new Timer();
  }

  public static QueueMonitorTimer getInstance() {
    if (monitorTimer == null) {
      synchronized (QueueMonitorTimer.class) {
        if (monitorTimer == null) {
          monitorTimer = new QueueMonitorTimer();
        }
      }
    }
    return monitorTimer;
  }

  public void schedule(TimerTask task, long delay, long period) {
    // Every task shares the Timer's single background thread, so a slow task delays the rest;
    // delay and period are in milliseconds.
    timer.schedule(task, delay, period);
  }

}
