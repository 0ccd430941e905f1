/*
 * Serializable pair of a device serial and an interval, placed in a RequestContext by
 * ReverseBindingQueueManager.setTriggerCycle and queued per device. The constructor accepts any
 * interval; the check for a positive value happens only in setTriggerCycle.
 */
package com.samsung.magicinfo.protocol.queue;

import java.io.Serializable;

/**
 * - triggerCycle을 위한 RequestContext로 변환 시키기 위해 requestContext 역역할을 한다.
 * 
 *
 */
public class TriggerCycle implements Serializable {
  static final long serialVersionUID = -1;
  private String deviceSN;
  private int interval;

  public TriggerCycle(String deviceSN, int interval) {
    this.deviceSN = deviceSN;
    this.interval = interval;
  }

  public String getDeviceSN() {
    return this.deviceSN;
  }

  public void setDeviceSN(String deviceSN) {
    this.deviceSN = deviceSN;
  }

  public int getInterval() {
    return this.interval;
  }

  public void setInterval(int interval) {
    this.interval = interval;
  }

  /**
   * Device "A1" with interval 5 gives "[DeviceSN] = A1" and "[interval] = 5", each followed by a
   * newline.
   */
  public String toString() {

    StringBuffer sb = new StringBuffer();

    sb.append("[DeviceSN] = " + this.deviceSN + "\n");
    sb.append("[interval] = " + String.valueOf(this.interval) + "\n");

    return sb.toString();
  }


}
