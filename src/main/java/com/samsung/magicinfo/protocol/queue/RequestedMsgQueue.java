/*
 * Stores, for each device key, the requests still waiting for a response as a map from message id
 * to RequestContext under the cache key "REQUESTED_MSG_MAP" + key. enqueue and dequeue each do a
 * read-modify-write with a CAS token and repeat the whole cycle when the write is rejected. Once a
 * map reaches the check count on enqueue, it is cut back to the newest entries. The two limits
 * come from configuration when the singleton is built.
 */
package com.samsung.magicinfo.protocol.queue;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.MemcacheFailoverUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.spy.memcached.CASResponse;
import net.spy.memcached.CASValue;

import org.apache.logging.log4j.Logger;

/**
 * 장비별로 응답을 기다리는 요청(RequestContext)을 cache의 Map에 보관한다. 쌓인 요청이 많으면 오래된 요청부터 지운다.
 */
public class RequestedMsgQueue {
  Logger logger = LoggingManagerV2.getLogger(RequestedMsgQueue.class);
  private long MAX_WAITING_RESPONSE_COUNT;
  private long CHECK_WAITING_RESPONSE_COUNT;
  protected volatile static RequestedMsgQueue instance = null;

  private RequestedMsgQueue() {
    try {
      MAX_WAITING_RESPONSE_COUNT =
          Integer.parseInt(CommonConfig.get("reverse.monitoring.waitingResponseCount"));
      CHECK_WAITING_RESPONSE_COUNT =
          Integer.parseInt(CommonConfig.get("reverse.monitoring.checkWaitingResponseCount"));
    } catch (java.lang.Exception ex) {
      // If either value is missing or not a number, both fall back, including a first value that
      // had already parsed.
      MAX_WAITING_RESPONSE_COUNT = 10;
      CHECK_WAITING_RESPONSE_COUNT = 30;
    }
  }

  public static RequestedMsgQueue getInstance() {
    if (null == instance) {
      synchronized (RequestedMsgQueue.class) {
        if (null == instance) {
          instance = new RequestedMsgQueue();
        }
      }
    }
    return instance;
  }

  /**
   * key 값에 해당하는 Map에 요청을 추가한다. Map이 없으면 새 HashMap을 사용한다.
   * 
   * @param key --> HashMap 접근하기위한 key(deviceSN)
   * @param req --> HashMap에 넣을 value 값 (RequestContext)
   * @param retryCnt --> 실패시 retry 횟수
   */

  public void enqueue(String key, RequestContext req, int retryCnt) {
    if (null != key && null != req) {
      String messageId = req.getMessageID();
      // The creation time is reset before storing, so the age pruning orders requests by when they
      // were enqueued.
      req.setCreateTime();
      try {
        CASValue<Object> casObj =
            CacheFactory.getCache().gets(
                "REQUESTED_MSG_MAP" + key, new HashMap<String, Object>());
        Map<String, Object> map = (HashMap<String, Object>) casObj.getValue();

        map.put(messageId, req);

        // 어떤 장비에 들어있는 Message중 완료하지 않고 CHECK_WAITING_RESPONSE_COUNT 넘는 Message 있는 경우 해당 Message들중
        // Message ID정보를 생성할 때 시간으로...
        deleteOldRequestContext(map);

        // The write succeeds only if the cached map is unchanged since the gets above, so a
        // concurrent writer's change is not overwritten.
        CASResponse casResponse =
            CacheFactory.getCache().cas("REQUESTED_MSG_MAP" + key,
                casObj.getCas(), map);

        // On a rejected write the whole enqueue is repeated with a fresh read and the same
        // retryCnt; the trace line below also runs once for each level of that recursion.
        if (!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt + 1))
          enqueue(key, req, retryCnt);

        logger.trace("[MagicInfo_RequestQueue][" + key + "][IN] REQUESTED_MSG_QUEUE_" + key
            + ", messageID=" + req.getMessageID() + ", mapSize=" + map.size());
      } catch (Exception e) {
        logger.error("[MagicInfo_RequestQueue] EXCEPTION", e);
      }
    } else {
      logger.fatal("[MagicInfo_RequestQueue][" + key + "] Invalid parameter : key=" + key + ", req="
          + req);
    }
  }

  /**
   * Does nothing below CHECK_WAITING_RESPONSE_COUNT; otherwise it keeps the
   * MAX_WAITING_RESPONSE_COUNT newest entries. With the defaults of 30 and 10, a map of 29 is left
   * alone, and a map of 30 loses its 20 oldest entries and keeps 10.
   */
  void deleteOldRequestContext(Map map) {
    if (map.size() < CHECK_WAITING_RESPONSE_COUNT)
      return;
    List<MsgIdTime> list = new ArrayList<>();
    map.forEach((o1, o2) -> {
      MsgIdTime msgIdTime =
          new MsgIdTime(((RequestContext) o2).getCreateTime(), ((RequestContext) o2).getMessageID());
      list.add(msgIdTime);
    });
    // The natural order puts the newest first, so the reverse order puts the oldest first; the
    // loop below then removes from the old end.
    Collections.sort(list, Collections.reverseOrder());
    int numberOfItemsDeleted = list.size() - (int) MAX_WAITING_RESPONSE_COUNT;
    for (int i = 0; i < numberOfItemsDeleted; i++) {
      map.remove(list.get(i).msgId);
    }
  }

  class MsgIdTime implements Comparable {
    long time;
    String msgId;

    MsgIdTime(long time, String msgId) {
      this.time = time;
      this.msgId = msgId;
    }

    @Override
    public int compareTo(Object obj) {
      MsgIdTime s2 = (MsgIdTime) obj;
      // Returns a negative value when this entry is newer, which places newer entries ahead in the
      // natural order.
      return (int) (s2.time - this.time);
    }

    @Override
    public String toString() {
      return this.msgId + "," + this.time;
    }
  }

  public RequestContext dequeue(String key, String messageId) {
    if (null != key && null != messageId) {
      RequestContext returnRc = null;
      try {

        // 1. get key value.
        // 2. remove requestContext refrence by MessageID from key value.
        // 3. set value.
        // 4. if cas failed. 1 -> 2 -> 3.
        // 5. return requestContext.
        int retryCnt = 0;

        CASResponse casResponse;

        while (true) {
          CASValue<Object> casObj =
              CacheFactory.getCache().gets(
                  "REQUESTED_MSG_MAP" + key, new HashMap<String, Object>());
          Map<String, Object> map = (Map<String, Object>) casObj.getValue();

          // A missing map or message id returns null without writing anything back to the cache.
          if (map == null) {
            logger
                .warn("[MagicInfo_RequestQueue][" + key + "][OUT] Not Found in REQUESTED_MSG_MAP_"
                    + key + ", messageID=" + messageId);
            return null;
          }

          if (!map.containsKey(messageId)) {
            logger
                .warn("[MagicInfo_RequestQueue][" + key + "][OUT] Not Found in REQUESTED_MSG_MAP_"
                    + key + ", messageID=" + messageId);
            return null;
          }

          // The entry is removed only from the local copy until the CAS below is accepted; on
          // rejection the loop reads the map again and retries the removal.
          returnRc = (RequestContext) map.remove(messageId);

          // An emptied map is stored through CAS as well, so a concurrent enqueue forces a re-read
          // instead of being lost.
          casResponse =
              CacheFactory.getCache().cas("REQUESTED_MSG_MAP" + key,
                  casObj.getCas(), map);
          // retryCnt is passed and then incremented, so the first check sees 0.
          if (MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++))
            break;
        }

      } catch (Exception e) {
        logger.error("[MagicInfo_RequestQueue] EXCEPTION = " + messageId, e);
      }
      return returnRc;
    } else {
      logger.fatal("[MagicInfo_RequestQueue][" + key + "] Invalid parameter : key=" + key
          + ", messageID=" + messageId);
      return null;
    }
  }

  /**
   * deviceId 값에 해당하는 Value(Map)에 대한 모든 데이터를 list로 return한다.
   * 
   * @param deviceId --> HashMap 접근하기위한 key(deviceId)
   */
  public LinkedList<RequestContext> getMapList(String deviceId) {
    // Returns a new list of the stored contexts in HashMap iteration order, not in time order; it
    // is not linked to the cache.
    LinkedList<RequestContext> list = new LinkedList<RequestContext>();

    try {
      CASValue<Object> casObj =
          CacheFactory.getCache().gets(
              "REQUESTED_MSG_MAP" + deviceId, new HashMap<String, Object>());
      Map<String, Object> map = (Map<String, Object>) casObj.getValue();

      if (null == map)
        return list;
      // Copied into a separate local so the lambda captures a variable that is not reassigned.
      LinkedList<RequestContext> finalList = list;
      map.forEach((o, o2) -> {
        finalList.add((RequestContext) o2);
      });
    } catch (Exception e) {
    }
    return list;
  }
}
