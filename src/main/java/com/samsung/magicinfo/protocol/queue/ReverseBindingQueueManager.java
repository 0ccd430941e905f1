/*
 * Moves requests between two per-device queues: WaitingRequestQueue for requests not yet sent, and
 * the RequestedMsgQueue singleton for requests awaiting a response. getInstance returns a new
 * object on each call, and the class holds no state apart from its logger. The trigger-cycle and
 * player-request methods wrap their data in a RequestContext with a random UUID message id and
 * queue it only when reverse.useReverse is "Y".
 */
package com.samsung.magicinfo.protocol.queue;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.constants.SOAPConstants;
import com.samsung.magicinfo.protocol.context.SOAPMessage;
import com.samsung.magicinfo.protocol.context.WebServiceContext;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;

import java.util.UUID;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlException;
import org.w3.x2003.x05.soapEnvelope.Body;
import org.w3.x2003.x05.soapEnvelope.Envelope;
import org.w3.x2003.x05.soapEnvelope.EnvelopeDocument;

public class ReverseBindingQueueManager {
  Logger logger = LoggingManagerV2.getLogger(ReverseBindingQueueManager.class);

  private ReverseBindingQueueManager() {
  }

  public static ReverseBindingQueueManager getInstance() {
    return new ReverseBindingQueueManager();
  }


  /**
   * Uses the WS addressing info for both the message id and the queue key (the device serial), so
   * the call fails on a null address property.
   */
  public void enqueueToWaitingQueue(WebServiceContext context) {
    WSAddressInfo addressInfo =
        (WSAddressInfo) context.getMessageContext().getProperty("WS_ADDRESSINFO_PROPERTY");
    String messgageID = addressInfo.getMessageID();

    WaitingRequestQueue queue = WaitingRequestQueue.getInstance();
    RequestContext request = new RequestContext();
    request.setMessageID(messgageID);
    request.setWebServiceContext(context);

    try {
      // body안에 message가 들어가 있는 형태로 변환
      EnvelopeDocument requestEnvelope = null;
      if (context.getMessageContext().getProperty("WS_USER_DEFINED_ENVELOPE_NAMESPACE") != null) {
        String userDefNamespace =
            (String) context.getMessageContext().getProperty(
                "WS_USER_DEFINED_ENVELOPE_NAMESPACE");
        // The namespace property text is parsed as an XML envelope document, which gets a new body
        // holding the logical message.
        requestEnvelope = EnvelopeDocument.Factory.parse(userDefNamespace);
      } else
        requestEnvelope =
            EnvelopeDocument.Factory.parse(SOAPConstants.WS_ENVELOPE_NAMESPACE);
      Envelope envelope = requestEnvelope.getEnvelope();
      Body body = envelope.addNewBody();

      body.set(context.getMessageContext().getLogicalMessage().getMessage());

      // request envelope 저장(BCL)
      context.getMessageContext().setSOAPMessage(new SOAPMessage(requestEnvelope));
    } catch (XmlException e) {
      // A parse failure is only logged; the request is still queued below, without the rebuilt
      // SOAP message.
      logger.error("", e);
    }

    String key = addressInfo.getDeviceSN();
    queue.enqueue(key, request);
    logger.debug("[SWS] key=\n" + key + "\n enqueueMessage=\n" + request.toString());

  }

  public void enqueueToWaitingQueue(String key, RequestContext request) {
    WaitingRequestQueue queue = WaitingRequestQueue.getInstance();
    queue.enqueue(key, request);
  }

  public RequestContext dequeueFromWaitingQueue(String key) {
    WaitingRequestQueue queue = WaitingRequestQueue.getInstance();
    RequestContext req = queue.dequeue(key);
    return req;
  }

  public void enqueueToRequestedQueue(String key, RequestContext request) {
    RequestedMsgQueue table = RequestedMsgQueue.getInstance();
    // Starts the CAS retry count at 0.
    table.enqueue(key, request, 0);
  }

  public RequestContext dequeueFromRequestedQueue(String key, String messageID) {
    RequestContext context = null;
    RequestedMsgQueue table = RequestedMsgQueue.getInstance();
    try {
      context = table.dequeue(key, messageID);
    } catch (NullPointerException e) {
    }

    return context;
  }

  public RequestContext getFromWaitingQueue(String key) {
    WaitingRequestQueue queue = WaitingRequestQueue.getInstance();
    RequestContext request = queue.get(key);
    return request;
  }

  public void setTriggerCycle(String deviceSN, int interval) throws BasicException {
    // This check is outside the try, so a non-positive interval reaches the caller as
    // BasicException.
    if (interval <= 0) {
      throw new BasicException(ExceptionCode.APP712[0], ExceptionCode.APP712[1],
          ExceptionCode.APP712[2]);
    }
    try {
      String message_id = UUID.randomUUID().toString();
      // The exception thrown here, or a NullPointerException when the key is missing, is caught
      // below and only logged, so the caller returns normally and nothing is queued.
      if (!CommonConfig.get("reverse.useReverse").toUpperCase().equals("Y"))
        throw new BasicException(ExceptionCode.SWS513[0], ExceptionCode.SWS513[1],
            ExceptionCode.SWS513[2]);
      TriggerCycle triggerCycle = new TriggerCycle(deviceSN, interval);
      RequestContext request = new RequestContext();
      request.setTriggerCycle(triggerCycle);
      request.setMessageID(message_id);
      this.getInstance().enqueueToWaitingQueue(deviceSN, request);
      logger.debug("\nTriggerCycle: \n" + triggerCycle.toString() + " was enqueued.");
    } catch (Exception ex) {
      logger.error("", ex);
    }
  }

  public void setPlayerRequest(String deviceSN, String playerRequest) throws BasicException {
    try {
      String message_id = UUID.randomUUID().toString();
      // The test ignores case because of toUpperCase; any other value skips the enqueue without
      // logging.
      if (CommonConfig.get("reverse.useReverse").toUpperCase().equals("Y")) {
        RequestContext request = new RequestContext();
        request.setPlayerRequest(playerRequest);
        request.setMessageID(message_id);
        this.getInstance().enqueueToWaitingQueue(deviceSN, request);
      }
    } catch (Exception ex) {
      logger.error("", ex);
    }
  }
}
