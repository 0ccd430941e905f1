package com.samsung.magicinfo.service.statistics;

import com.samsung.common.export.ExcelBuilder;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;
import org.springframework.web.servlet.ModelAndView;

/**
 * 이 클래스는 디바이스 통계 관련 다운로드 화면 및 엑셀 다운로드 서비스를 제공한다.
 *
 */
@Service
@Scope("singleton")
public class DeviceStatisticsDownloadService {
    /**
     * returnUrl is the view name that downloadPage opens and has to be set before that call.
     */
    private String returnUrl;

    public DeviceStatisticsDownloadService() {
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    /**
     * 다운로드 페이지를 리턴한다.
     * @return
     */
    public ModelAndView downloadPage() {
        ModelAndView mvc = new ModelAndView(this.returnUrl);
        return mvc;
    }

    /**
     * 엑셀 다운로드를 한다. 이 메소드는 하나의 시트만 생성하는 경우 사용하고, 여러개의 시트를 생성하는 경우에는 아래의 downloadExcelSheetsFile 메소드를 사용해야 한다.
     * @param dataMap: 다운로드 시 엑셀에 들어갈 데이터가 포함되어 있다.<br>
     * ex) dataVo:<br>
     * - dataVo.dataMap(fileName : ~~.xls, sheetName: 시트명, columnNames: 가져올 컬럼들 ,fieldNames: 헤더 이름들 , dataList: 데이터List)
     * @param response
     */
    public void downloadExcelFile(Map<String, Object> dataMap, HttpServletResponse response) {
        // The map keys must hold these exact types; a missing key yields null and a wrong type
        // throws ClassCastException.
        String fileName = (String)dataMap.get("fileName");
        String sheetName = (String)dataMap.get("sheetName");
        String[] columnNames = (String[])dataMap.get("columnNames");
        String[] fieldNames = (String[])dataMap.get("fieldNames");
        Object[] dataList = (Object[])dataMap.get("dataList");

        ExcelBuilder excelBuilder = new ExcelBuilder(sheetName);

        excelBuilder.setAlign((short)2);
        excelBuilder.setBold(true);
        excelBuilder.setFontName("Arial");
        excelBuilder.setFontSize((short)11);
        excelBuilder.setBgColor(ExcelBuilder.COLOR_GREY_25_PERCENT);
        excelBuilder.setBorder(true);
        // The title style is set before the header row is added; setDefaultStyle then resets it so
        // the data rows are written without the bold grey header look.
        excelBuilder.addTitleRow(0, fieldNames);
        excelBuilder.setDefaultStyle();
        // A single width is given, which applies to the first column of the sheet.
        excelBuilder.setColumnWidth(new double[] {50.0});
        excelBuilder.addRows(0, columnNames, dataList);
        excelBuilder.setDefaultStyle();
        excelBuilder.download(fileName, response);
    }

    /**
     * 엑셀 다운로드를 한다. 이 메소드는 3개의 시트를 생성하는 경우 사용한다.
     * @param dataMap: 다운로드 시 엑셀에 들어갈 데이터가 포함되어 있다.<br>
     * ex) dataVo:<br>
     * - dataVo.dataMap(fileName : ~~.xls, sheetName: 시트명 배열<br>
     * ,columnNames: 시트별 columnNames List ,fieldNames: 시트별 헤더 이름들 <br>
     * , dataList: 시트별 각 컬럼에 바인딩되어야 할 DataList)
     * @param response
     */
    public void downloadExcelSheetsFile(Map<String, Object> dataMap, HttpServletResponse response) {
        String fileName = (String)dataMap.get("fileName");
        // The sheet names, column names, field names and data lists are read by position, so index
        // 0 of each list belongs to the first sheet.
        String[] sheetName = (String[])dataMap.get("sheetName");
        List<String[]> columnNames = (List)dataMap.get("columnNames");
        List<String[]> fieldNames = (List)dataMap.get("fieldNames");
        List<Object[]> dataList = (List)dataMap.get("dataList");

        ExcelBuilder excelBuilder = new ExcelBuilder(sheetName);

        excelBuilder.setAlign((short)2);
        excelBuilder.setBold(true);
        excelBuilder.setFontName("Arial");
        excelBuilder.setFontSize((short)11);
        excelBuilder.setBgColor(ExcelBuilder.COLOR_GREY_25_PERCENT);
        excelBuilder.setBorder(true);
        // The default style is applied before the title rows here, unlike the single sheet method.
        excelBuilder.setDefaultStyle();
        excelBuilder.setColumnWidth(0, new double[] {30.0});
        excelBuilder.setColumnWidth(1, new double[] {30.0});
        excelBuilder.setColumnWidth(2, new double[] {30.0});

        // Exactly three sheets are filled, and each list needs at least three entries or get
        // throws IndexOutOfBoundsException.
        excelBuilder.addTitleRow(0, fieldNames.get(0));
        excelBuilder.addTitleRow(1, fieldNames.get(1));
        excelBuilder.addTitleRow(2, fieldNames.get(2));

        excelBuilder.addRows(0, columnNames.get(0), dataList.get(0));
        excelBuilder.addRows(1, columnNames.get(1), dataList.get(1));
        excelBuilder.addRows(2, columnNames.get(2), dataList.get(2));

        excelBuilder.download(fileName, response);
    }

    /**
     * 엑셀 다운로드를 한다. 이 메소드는 2개의 시트를 생성하는 경우 사용한다.
     * @param dataMap: 다운로드 시 엑셀에 들어갈 데이터가 포함되어 있다.<br>
     * ex) dataVo:<br>
     * - dataVo.dataMap(fileName : ~~.xls, sheetName: 시트명 배열<br>
     * ,columnNames: 시트별 columnNames List ,fieldNames: 시트별 헤더 이름들 <br>
     * , dataList: 시트별 각 컬럼에 바인딩되어야 할 DataList)
     * @param response
     */
    public void downloadExcel2SheetsFile(Map<String, Object> dataMap, HttpServletResponse response) {
        String fileName = (String)dataMap.get("fileName");
        String[] sheetName = (String[])dataMap.get("sheetName");
        List<String[]> columnNames = (List)dataMap.get("columnNames");
        List<String[]> fieldNames = (List)dataMap.get("fieldNames");
        List<Object[]> dataList = (List)dataMap.get("dataList");

        ExcelBuilder excelBuilder = new ExcelBuilder(sheetName);

        excelBuilder.setAlign((short)2);
        excelBuilder.setBold(true);
        excelBuilder.setFontName("Arial");
        excelBuilder.setFontSize((short)11);
        excelBuilder.setBgColor(ExcelBuilder.COLOR_GREY_25_PERCENT);
        excelBuilder.setBorder(true);
        excelBuilder.setDefaultStyle();
        excelBuilder.setColumnWidth(0, new double[] {30.0});
        excelBuilder.setColumnWidth(1, new double[] {30.0});

        // Each list needs at least two entries, one for each sheet, and index 0 and index 1 must
        // refer to the same sheet in every list.
        excelBuilder.addTitleRow(0, fieldNames.get(0));
        excelBuilder.addTitleRow(1, fieldNames.get(1));

        excelBuilder.addRows(0, columnNames.get(0), dataList.get(0));
        excelBuilder.addRows(1, columnNames.get(1), dataList.get(1));

        excelBuilder.download(fileName, response);
    }

    /**
     * 하나의 시트로 된 엑셀 파일을 저장한다.
     * @param dataMap
     * @throws IOException
     */
    public void saveExcelFile(Map<String, Object> dataMap) throws IOException {
        // This uses the same map layout as downloadExcelFile but writes to fileName instead of the
        // response, and it sets no font name.
        String fileName = (String)dataMap.get("fileName");
        String sheetName = (String)dataMap.get("sheetName");
        String[] columnNames = (String[])dataMap.get("columnNames");
        String[] fieldNames = (String[])dataMap.get("fieldNames");
        Object[] dataList = (Object[])dataMap.get("dataList");

        ExcelBuilder excelBuilder = new ExcelBuilder(sheetName);
        excelBuilder.setAlign((short)2);
        excelBuilder.setBold(true);
        excelBuilder.setFontSize((short)11);
        excelBuilder.setBgColor(ExcelBuilder.COLOR_GREY_25_PERCENT);
        excelBuilder.setBorder(true);
        excelBuilder.addTitleRow(0, fieldNames);
        excelBuilder.setDefaultStyle();
        excelBuilder.setColumnWidth(new double[] {50.0});
        excelBuilder.addRows(0, columnNames, dataList);
        excelBuilder.setDefaultStyle();
        excelBuilder.save(fileName);
    }
}
