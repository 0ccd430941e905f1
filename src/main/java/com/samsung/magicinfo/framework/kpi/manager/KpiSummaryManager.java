/*
 * Contract for KPI summary counts as a map, plus daily, weekly, monthly and start runs.
 */
package com.samsung.magicinfo.framework.kpi.manager;

import java.util.Map;

public interface KpiSummaryManager {
    Map<String, Integer> getSummaryCount();

    void getSummaryKpiDaily();

    void getSummaryKpiWeekly();

    void getSummaryKpiMonthly();

    void getSummaryKpiStart();
}
