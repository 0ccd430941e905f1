/*
 * Declares the content statistics contract: integrated statistics filtered by a parameter object,
 * the years available for one content item's detail report, and a content statistics export.
 */
package com.samsung.magicinfo.restapi.statistics.service;

import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsContentExportParam;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsContentParam;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsContentResource;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsYearListResource;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

public interface V2StatisticsContentService {
  List<V2StatisticsContentResource> IntgratedContentStatistics(V2StatisticsContentParam param) throws Exception;

  V2StatisticsYearListResource getDetailReportYearList(Long contentId, String contentType) throws Exception;

  /**
   * Export takes the export kind, its own export parameter type, the servlet request and response
   * and an externalCall string, and returns a view.
   */
  ModelAndView contentExport(String exportKind,
      V2StatisticsContentExportParam param,
      HttpServletRequest req,
      HttpServletResponse res,
      String externalCall) throws Exception;
}
