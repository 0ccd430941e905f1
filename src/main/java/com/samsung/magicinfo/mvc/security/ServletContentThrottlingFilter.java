/*
 * Limits concurrent content downloads through the shared ContentDownloadPool. Throttling applies
 * when the pool is enabled and the type parameter is "content" in any letter case. The device from
 * the device_id header is registered in the pool before the chain runs and removed in a finally
 * block afterwards. If the pool reports no free capacity, the reply is status 600 with a
 * retry-after header, and the chain is not run.
 */
package com.samsung.magicinfo.mvc.security;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.exception.TooManyRequestException;
import com.samsung.magicinfo.protocol.queue.ContentDownloadPool;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.GenericFilterBean;

@Component("servletContentThrottlingFilter")
public class ServletContentThrottlingFilter extends GenericFilterBean {
  Logger logger = LoggingManagerV2.getLogger(ServletContentThrottlingFilter.class);
  private static final int GENERAL_ERROR_CODE = 600;
  /**
   * Value sent in the retry-after header; it starts at 10 and is refreshed from the pool each time
   * throttling applies.
   */
  private int retry = 10;

  @Override
  public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
    HttpServletRequest request = (HttpServletRequest) req;
    HttpServletResponse response = (HttpServletResponse) res;

    boolean useThrottling = false;
    if (requiresThrottling(request, response)) {
      try {
        doThrottling(request, response);
        // Set only after doThrottling returns normally, so a refused request skips the removal in
        // the finally block.
        useThrottling = true;
      } catch (TooManyRequestException e) {

        response.setIntHeader("retry-after", retry);
        response.sendError(GENERAL_ERROR_CODE, "Too many content download");
        return;
      }
    }

    try {
      chain.doFilter(request, response);
    } finally {
      // Release the slot even when the download fails
      if (useThrottling) {
        removeFromThrottlingQueue(request);
      }
    }
  }

  private void doThrottling(HttpServletRequest request, HttpServletResponse response) throws IOException, TooManyRequestException {
    ContentDownloadPool pool = ContentDownloadPool.getInstance();
    String fileId = request.getParameter("id");
    String fileName = request.getParameter("filename");
    String deviceId = request.getHeader("device_id");

    logger.error("[Throttling] Queue Status : " + pool.get().toString());

    // Capacity is checked before any registration, so a full pool refuses even a device that is
    // already registered.
    if (!pool.isAvailable()) {
      logger.error("[Throttling] Too Many Requests." + deviceId + ", " + fileId);

      throw new TooManyRequestException("Too many content download");
    }

    // A device id already present in the pool is not added a second time.
    if (!pool.contains(deviceId)) {
      pool.add(deviceId, fileId, fileName);
    }
  }

  protected boolean requiresThrottling(HttpServletRequest request, HttpServletResponse response) {
    ContentDownloadPool pool = ContentDownloadPool.getInstance();

    if (pool.isEnabled() && "content".equalsIgnoreCase(request.getParameter("type"))) {
      retry = pool.getRetry();
      return true;
    }

    return false;
  }

  private void removeFromThrottlingQueue(HttpServletRequest request) {
    ContentDownloadPool pool = ContentDownloadPool.getInstance();
    String deviceId = request.getHeader("device_id");

    // The removal is keyed by device id alone; the file id and name play no part in it.
    pool.remove(deviceId);
  }
}
