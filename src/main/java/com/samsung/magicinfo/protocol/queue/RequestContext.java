/*
 * Serializable holder for one queued request, identified by a message id. It carries a web service
 * context, a trigger cycle or a player request text, together with creation and expiry times.
 * toString builds a multi-line log text from whichever parts are set.
 */
package com.samsung.magicinfo.protocol.queue;

import com.samsung.magicinfo.protocol.context.WebServiceContext;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;

import java.io.Serializable;
import java.util.Date;

public class RequestContext implements Serializable {
  static final long serialVersionUID = -1;

  private WebServiceContext webServiceContext;

  private String messageID;

  /**
   * Set when the object is built and reset by setCreateTime, which RequestedMsgQueue.enqueue calls
   * so that age ordering uses the enqueue time.
   */
  private long createTime = System.currentTimeMillis();

  /**
   * An absolute time in milliseconds, not a duration; it stays null until setExpireTime is called.
   */
  private Long expireTime;

  private TriggerCycle triggerCycle;

  private String playerRequest;

  public void setWebServiceContext(WebServiceContext webServiceContext) {
    this.webServiceContext = webServiceContext;
  }

  public WebServiceContext getWebServiceContext() {
    return this.webServiceContext;
  }

  public void setMessageID(String id) {
    this.messageID = id;
  }

  public String getMessageID() {
    return this.messageID;
  }

  public long getCreateTime() {
    return this.createTime;
  }

  public void setCreateTime() {
    this.createTime = System.currentTimeMillis();
  }

  public Long getExpireTime() {
    return this.expireTime;
  }

  public void setExpireTime(Long expireTime) {
    // Adds the argument to the current createTime: createTime 1000 and argument 500 give 1500. A
    // later setCreateTime does not move this value, and a null argument throws on unboxing.
    this.expireTime = this.createTime + expireTime;
  }


  public TriggerCycle getTriggerCycle() {
    return this.triggerCycle;
  }

  public void setTriggerCycle(TriggerCycle triggerCycle) {
    this.triggerCycle = triggerCycle;
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("[messageID] " + getMessageID() + "\n");
    sb.append("[creationTime] " + (new Date(getCreateTime())).toString() + "\n");
    // The address line and the message line are added only when a web service context is present;
    // the message line also needs its message context and logical message to be non-null.
    if (getWebServiceContext() != null) {
      WSAddressInfo addressInfo =
          (WSAddressInfo) getWebServiceContext().getMessageContext()
              .getProperty("WS_ADDRESSINFO_PROPERTY");
      if (addressInfo != null)
        sb.append("[Adress] " + addressInfo.toString() + "\n");
      sb.append("[Message] "
          + getWebServiceContext().getMessageContext().getLogicalMessage().getMessage().toString()
          + "\n");
    }
    if (triggerCycle != null)
      sb.append("[TriggerCycle] " + triggerCycle.toString());
    return sb.toString();
  }

  public String getPlayerRequest() {
    return playerRequest;
  }

  public void setPlayerRequest(String playerRequest) {
    this.playerRequest = playerRequest;
  }
}
