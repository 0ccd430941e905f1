/*
 * Declares the basic statistics contract: per-device statistics filtered by one parameter object,
 * a summary chosen by content type, and a device statistics export. The methods share no state or
 * call order.
 */
package com.samsung.magicinfo.restapi.statistics.service;

import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsBasicParam;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsDeviceResource;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsSummaryResource;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.web.servlet.ModelAndView;

public interface V2StatisticsBasicService {

  List<V2StatisticsDeviceResource> integratedStatisticsDevice(V2StatisticsBasicParam param) throws Exception;

  V2StatisticsSummaryResource integratedStatisticsSummary(String contentType) throws SQLException;

  ModelAndView deviceExport(String exportKind,
      @Valid V2StatisticsBasicParam param,
      HttpServletRequest req,
      HttpServletResponse res,
      String externalCall) throws Exception;
}
