/*
 * Keeps an in-memory record of content downloads, one entry per device, plus three throttling
 * settings read once from configuration when the single instance is built. Callers check isEnabled
 * and isAvailable before add, and remove entries by device id when a download ends. isAvailable
 * compares the entry count with the permit limit, so the map size acts as the count of downloads
 * in progress.
 */
package com.samsung.magicinfo.protocol.queue;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.logging.log4j.Logger;

public class ContentDownloadPool {

  Logger logger = LoggingManagerV2.getLogger(ContentDownloadPool.class);

  private static ContentDownloadPool instance = null;

  /**
   * Keyed by device id, so each device has at most one entry; the map is concurrent, so callers
   * may add and remove from different threads.
   */
  private ConcurrentMap<String, ContentDownload> pool = new ConcurrentHashMap();

  private Boolean enable = false;

  private int retry = 10;

  private Integer permits = 100;

  // download throttling 관련 설정 - 초기값
  private final String CONFIG_ENABLE = "content_download.throttling.enable";

  private final String CONFIG_RETRY = "content_download.throttling.retry";

  private final String CONFIG_PERMITS = "content_download.throttling.permits";

  private ContentDownloadPool() {
    // download throttling 관련 설정
    try {
      // Boolean.valueOf returns false for null or for any text other than "true" in any case, so a
      // missing key leaves throttling off.
      this.enable = Boolean.valueOf(CommonConfig.get(CONFIG_ENABLE));

      if (CommonConfig.get(CONFIG_RETRY) != null)
        this.retry = Integer.valueOf(CommonConfig.get(CONFIG_RETRY));

      if (CommonConfig.get(CONFIG_PERMITS) != null)
        this.permits = Integer.valueOf(CommonConfig.get(CONFIG_PERMITS));

    } catch (Exception e) {
      logger.error("[ContentDownloadPool] Fail to init configs for content download throttling.", e);
      this.enable = false;
    }
  }

  public static ContentDownloadPool getInstance() {
    if (instance == null) {
      synchronized (ContentDownloadPool.class) {
        instance = new ContentDownloadPool();
      }
    }
    return instance;
  }

  public Integer getRetry() {
    return this.retry;
  }

  public Boolean isEnabled() {
    return this.enable;
  }

  public Boolean isAvailable() {
    // With the default of 100 permits, 99 entries gives true and 100 gives false.
    return this.pool.size() < this.permits;
  }

  /**
   * Returns the backing map itself, so changes made through it change the pool.
   */
  public Map<String, ContentDownload> get() {
    return pool;
  }

  public int size() {
    return this.pool.size();
  }

  public boolean isEmpty() {
    return (this.pool == null || this.pool.size() == 0);
  }

  public boolean contains(String key) {
    return this.pool.containsKey(key);
  }

  /**
   * Returns true whether or not the key was present.
   */
  public boolean remove(String key) {
    this.pool.remove(key);
    return true;
  }

  public void clear() {
    this.pool.clear();
  }

  public boolean add(String deviceId, String fileId, String fileName) {
    ContentDownload data = new ContentDownload(deviceId, fileId, fileName, System.currentTimeMillis());
    // A second add for the same device replaces the earlier entry and its start time, so the count
    // does not grow.
    pool.put(deviceId, data);
    return true;
  }


}
