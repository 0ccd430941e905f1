package com.samsung.common.excel;

import com.samsung.common.export.ExcelBuilder;

import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.context.annotation.Scope;
import org.springframework.web.servlet.ModelAndView;

@Scope(value="sigleton")
public class ExcelDownloadService {

    /**
     * This is the view name that downloadPage returns. It stays null until setReturnUrl is called.
     */
    private String returnUrl;
    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    private ExcelBuilder excelBuilder;

    /**
     * Each call builds a new ModelAndView that names the view held in returnUrl.
     */
    public ModelAndView downloadPage() {
        ModelAndView mvc = new ModelAndView(returnUrl);

        return mvc;
    }

    /**
     *
     *  <pre>
     *  1. 개요: 엑셀 다운로드 기능 추가
     *  2. 처리내용: 전달받은 Map 데이터를 기반으로 엑셀 파일을 생성하여 다운로드 한다.
     *  </pre>
     *  @Method 명 : downloadExcelFile
     *  @param dataMap 다운로드 데이터
     *  @param response HttpServletResponse
     *  @return void
     */
    public void downloadExcelFile(Map<String, Object> dataMap, HttpServletResponse response) {


        // These are the keys read from dataMap: fileName, sheetName, columnNames, fieldNames and
        // dataList. A missing key gives null, and a value of another type throws
        // ClassCastException at the cast.
        String fileName = (String)dataMap.get("fileName");
        String sheetName = (String)dataMap.get("sheetName");
        String [] columnNames = (String [])dataMap.get("columnNames");
        String [] fieldNames = (String [])dataMap.get("fieldNames");

        Object [] dataList = (Object [])dataMap.get("dataList");

        // The builder is created locally on every call, so each download starts from
        // a new sheet.
        ExcelBuilder excelBuilder = new ExcelBuilder(sheetName);

        // 타이틀 style
        excelBuilder.setAlign((short) 2);    // 셀 정렬
        excelBuilder.setBold(true);    // 볼드
        excelBuilder.setItalic(true);        // 이탤릭
        excelBuilder.setFontColor((short) 9);        // 폰트 색상
        excelBuilder.setFontName("굴림체");        // 폰트 종류
        excelBuilder.setFontSize((short) 11);        // 폰트 크기
        excelBuilder.setBgColor((short) 11);        // 배경 색상(채우기 색상)
        excelBuilder.setBorder(true);        // 경계선

        excelBuilder.addTitleRow(0, fieldNames);    // 타이틀 생성

        // This resets the title style set above, so the data rows below do not inherit bold,
        // italic, colour or fill from the title.
        excelBuilder.setDefaultStyle();
        // 상세 내용 style
        excelBuilder.setAlign(new short[] {2, 3});    // 셀 정렬
        excelBuilder.setVAlign((short) 1);    // 셀 수직 정렬
        excelBuilder.setFontColor(new short[] {0, 8, 0});        // 폰트 색상
        excelBuilder.setFontSize(new short[] {8, 0, 10});        // 폰트 크기
        excelBuilder.setBorder(new boolean[] {true});        // 경계선

        // The data rows take the style set after the reset. The title row was already added with
        // the earlier style.
        excelBuilder.addRows(0, columnNames, dataList);    // 데이터 생성


        // Reset again, so the extra row below is written with default styling and not the data-row
        // style.
        excelBuilder.setDefaultStyle();

        // 엑셀 타이틀
        excelBuilder.addRow(0, new String[] {"Notice List Data", ExcelBuilder.MERGE_LEFT, ExcelBuilder.MERGE_LEFT, ExcelBuilder.MERGE_LEFT}, 1, true);

        // Call this last: it writes the workbook to the response under fileName, so it must follow
        // every addRow and addRows call.
        excelBuilder.download(fileName, response);
    }

}
