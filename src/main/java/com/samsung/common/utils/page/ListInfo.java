package com.samsung.common.utils.page;

import com.samsung.common.logger.LoggingManagerV2;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import org.apache.logging.log4j.Logger;

/**
 * 리스트 정보 매핑용 빈
 */
public class ListInfo {

  /**
   * The logger is static, so it exists before the static block below calls loadProperties, which
   * logs through it.
   */
  static Logger logger = LoggingManagerV2.getLogger(ListInfo.class);

  /**
   * 페이지별 row의 수
   */
  private int pageSize;

  /**
   * 한화면에 보여질 페이지 링크의 수
   */
  private int listSize;

  /**
   * last페이지 심볼
   */
  private String lastSymbol;

  /**
   * first페이지 심볼
   */
  private String firstSymbol;

  /**
   * 이전페이지 심볼
   */
  private String prevSymbol;

  /**
   * 다음페이지 심볼
   */
  private String nextSymbol;

  /**
   * 신규 심볼
   */
  private String newSymbol;

  /**
   * 답글 심볼
   */
  private String replySymbol;

  /**
   * 현재 페이지 링크에 붙이는 style class 명
   */
  private String currentPageClass;

  /**
   * ListInfo 기본생성자
   */
  public ListInfo() {
  }

  /**
   * ListInfo 생성자
   * 
   * @param pageSize 페이지별 row의 수
   * @param listSize 한화면에 보여질 페이지 링크의 수
   * @param lastSymbol last페이지 심볼
   * @param firstSymbol first페이지 심볼
   * @param prevSymbol 이전페이지 심볼
   * @param nextSymbol 다음페이지 심볼
   * @param newSymbol 신규 심볼
   * @param replySymbol 답글 심볼
   * @param currentPageClass 현재 페이지 링크에 붙이는 style class 명
   */
  public ListInfo(int pageSize, int listSize, String lastSymbol,
      String firstSymbol, String prevSymbol, String nextSymbol,
      String newSymbol, String replySymbol, String currentPageClass) {
    // Going through the setters means a zero pageSize or listSize from the properties is stored as
    // 1, so later division by either value cannot hit zero.
    setPageSize(pageSize);
    setListSize(listSize);
    this.lastSymbol = lastSymbol;
    this.firstSymbol = firstSymbol;
    this.prevSymbol = prevSymbol;
    this.nextSymbol = nextSymbol;
    this.newSymbol = newSymbol;
    this.replySymbol = replySymbol;
    this.currentPageClass = currentPageClass;
  }

  /**
   * <pre>
   * replySymbol을 Get한다.
   * </pre>
   * 
   * @return replySymbol 답글 심볼
   */
  public String getReplySymbol() {
    return this.replySymbol;
  }

  /**
   * <pre>
   * prevSymbol을 Get한다.
   * </pre>
   * 
   * @return prevSymbol 이전페이지 심볼
   */
  public String getPrevSymbol() {
    return this.prevSymbol;
  }

  /**
   * <pre>
   * pageSize을 Get한다.
   * </pre>
   * 
   * @return pageSize 페이지별 row의 수
   */
  public int getPageSize() {
    return this.pageSize;
  }

  /**
   * <pre>
   * 페이지 정보 목록 데이터를 get한다.
   * </pre>
   * 
   * @return listInfos 페이지 정보 목록 데이터
   */
  public Hashtable getPageInfo() {
    return listInfos;
  }

  /**
   * <pre>
   * nextSymbol을 Get한다.
   * </pre>
   * 
   * @return nextSymbol 다음페이지 심볼
   */
  public String getNextSymbol() {
    return this.nextSymbol;
  }

  /**
   * <pre>
   * newSymbol을 Get한다.
   * </pre>
   * 
   * @return newSymbol 신규 심볼
   */
  public String getNewSymbol() {
    return this.newSymbol;
  }

  /**
   * <pre>
   * 한화면에 보여질 페이지 링크의 수을 Get한다.
   * </pre>
   * 
   * @return listSize listSize 한화면에 보여질 페이지 링크의 수
   */
  public int getListSize() {
    return this.listSize;
  }

  /**
   * <pre>
   * lastSymbol을 Get한다.
   * </pre>
   * 
   * @return lastSymbol last페이지 심볼
   */
  public String getLastSymbol() {
    return this.lastSymbol;
  }

  /**
   * <pre>
   * firstSymbol을 Get한다.
   * </pre>
   * 
   * @return firstSymbol first페이지 심볼
   */
  public String getFirstSymbol() {
    return this.firstSymbol;
  }

  /**
   * 현재 페이지 링크에 붙이는 style class 명을 Get한다.
   * 
   * @return currentPageClass 현재 페이지 링크에 붙이는 style class 명
   */
  public String getCurrentPageClass() {
    return this.currentPageClass;
  }

  /**
   * <pre>
   * firstSymbol을 Set한다.
   * </pre>
   * 
   * @param firstSymbol first페이지 심볼
   */
  public void setFirstSymbol(String firstSymbol) {
    this.firstSymbol = firstSymbol;
  }

  /**
   * <pre>
   * lastSymbol을 Set한다.
   * </pre>
   * 
   * @param lastSymbol last페이지 심볼
   */
  public void setLastSymbol(String lastSymbol) {
    this.lastSymbol = lastSymbol;
  }

  /**
   * <pre>
   * newSymbol을 Set한다.
   * </pre>
   * 
   * @param newSymbol 신규 심볼
   */
  public void setNewSymbol(String newSymbol) {
    this.newSymbol = newSymbol;
  }

  /**
   * <pre>
   * nextSymbol을 Set한다.
   * </pre>
   * 
   * @param nextSymbol 다음페이지 심볼
   */
  public void setNextSymbol(String nextSymbol) {
    this.nextSymbol = nextSymbol;
  }

  /**
   * <pre>
   * pageInfo을 Set한다.
   * </pre>
   * 
   * @param pageInfo 페이지 정보 목록 데이터
   */
  public void setPageInfo(Hashtable pageInfo) {
    listInfos = pageInfo;
  }

  /**
   * <pre>
   * pageSize을 Set한다.
   * </pre>
   * 
   * @param pageSize 페이지별 row의 수
   */
  public void setPageSize(int pageSize) {
    // Only zero is replaced. A negative value is stored as given. Example: setPageSize(0) stores 1
    // and setPageSize(-5) stores -5.
    if (pageSize == 0) {
      this.pageSize = 1;
    } else {
      this.pageSize = pageSize;
    }
  }

  /**
   * <pre>
   * prevSymbol을 Set한다.
   * </pre>
   * 
   * @param prevSymbol 이전페이지 심볼
   */
  public void setPrevSymbol(String prevSymbol) {
    this.prevSymbol = prevSymbol;
  }

  /**
   * <pre>
   * replySymbol을 Set한다.
   * </pre>
   * 
   * @param replySymbol 답글 심볼
   */
  public void setReplySymbol(String replySymbol) {
    this.replySymbol = replySymbol;
  }

  /**
   * <pre>
   * listSize을 Set한다.
   * </pre>
   * 
   * @param listSize 한화면에 보여질 페이지 링크의 수
   */
  public void setListSize(int listSize) {
    // Same rule as setPageSize: zero becomes 1 and every other value, negative included, is kept.
    if (listSize == 0) {
      this.listSize = 1;
    } else {
      this.listSize = listSize;
    }
  }

  /**
   * 현재 페이지 링크에 붙이는 style class 명을 Set한다.
   * 
   * @param currentPageClass 현재 페이지 링크에 붙이는 style class 명
   */
  public void setCurrentPageClass(String currentPageClass) {
    this.currentPageClass = currentPageClass;
  }

  /* toString() @see java.lang.Object#toString() */
  @Override
  public String toString() {
    return "pageSize    = " + this.pageSize + "," + "listSize    = "
        + this.listSize + "," + "lastSymbol  = " + this.lastSymbol + ","
        + "firstSymbol = " + this.firstSymbol + "," + "prevSymbol  = "
        + this.prevSymbol + "," + "nextSymbol  = " + this.nextSymbol + ","
        + "newSymbol   = " + this.newSymbol + "," + "replySymbol = "
        + this.replySymbol + "," + "currentPageClass=" + this.currentPageClass;
  }

  /**
   * 페이지 정보 목록 데이터
   */
  static private Hashtable listInfos = new Hashtable();

  static {
    // Runs once when the class loads, so every lookup reads the table filled from the two bundles
    // at that point. A missing bundle makes ResourceBundle.getBundle throw here, and class
    // initialization then fails.
    loadProperties();
  }

  /**
   * 프로퍼티로 부터 페이지 정보를 로딩
   */
  static private void loadProperties() {

    // 리스트 타입 목록과 타입별 설정값을 읽어온다.
    ResourceBundle prop = ResourceBundle.getBundle("properties/list_types");
    // Keys of list_types are only used as type names. Every setting for a type is read from
    // list_values as "<type>.<field>", for example "list.pageSize".
    ResourceBundle values = ResourceBundle.getBundle("properties/list_values");

    // 리스트 타입마다 ListInfo를 생성하여 등록한다.
    Enumeration e = prop.getKeys();

    // Each type gets its own try, so one type with a missing key or a non-numeric size is logged
    // and left out, and the other types still load.
    while (e.hasMoreElements()) {
      try {
        // Keys are trimmed before use, so "list " and "list" name the same type. Two keys that
        // trim to the same name leave only the last one put.
        String key = e.nextElement().toString().trim();
        listInfos.put(
            key,
            new ListInfo(Integer.parseInt(values
                .getString(key + ".pageSize").trim()),
                Integer.parseInt(values.getString(key + ".listSize").trim()),
                values.getString(key + ".lastSymbol").trim(),
                values.getString(key + ".firstSymbol").trim(),
                values.getString(key + ".prevSymbol").trim(),
                values.getString(key + ".nextSymbol").trim(),
                values.getString(key + ".newSymbol").trim(),
                values.getString(key + ".replySymbol").trim(),
                values.getString(key + ".currentPageClass").trim()));
      } catch (Exception ex) {
        // A failed type is only logged. A later lookup for it falls back to the "default" entry.
        logger.error("", ex);
      }
    }
  }

  /**
   * <pre>
   * 페이지 정보를 얻어오기 위한 인터페이스...
   * </pre>
   * 
   * @param type 리스트 타입
   * @return ListInfo 리스트 정보 목록
   */
  public static ListInfo getListInfo(String type) {
    // An unknown type falls back to "default". If "default" did not load either, null is returned.
    // A null type makes Hashtable.containsKey throw NullPointerException.
    if (!listInfos.containsKey(type))
      return (ListInfo) listInfos.get("default");
    return (ListInfo) listInfos.get(type);
  }

  /**
   * <pre>
   * 페이지 정보를 얻어오기 위한 인터페이스...
   * </pre>
   * 
   * @param type 리스트 타입
   * @param lstSize 보여질 목록 수
   * @return ListInfo 리스트 정보 목록
   */
  public static ListInfo getListInfo(String type, int lstSize) {
    ListInfo listInfo = new ListInfo();
    // An unknown type returns the shared "default" entry untouched, so lstSize is ignored for it.
    if (!listInfos.containsKey(type))
      return (ListInfo) listInfos.get("default");

    // A copy of the shared instance held in the static table, so the setters below change only
    // what this caller gets.
    ListInfo shared = (ListInfo) listInfos.get(type);
    listInfo = new ListInfo(shared.getPageSize(), shared.getListSize(), shared.getLastSymbol(), shared.getFirstSymbol(),
        shared.getPrevSymbol(), shared.getNextSymbol(), shared.getNewSymbol(), shared.getReplySymbol(),
        shared.getCurrentPageClass());

    if (type != null) {
      // Only these five types take lstSize as both pageSize and listSize. Zero still becomes 1
      // through the setters.
      if (type.equals("photolist") || type.equals("list") || type.equals("commonlist") || type.equals("photos")
          || type.equals("smallPhotolist")) {
        listInfo.setListSize(lstSize);
        listInfo.setPageSize(lstSize);
      } else if (type.equals("monitoringlist")) {
        listInfo.setPageSize(lstSize);
      }
    }
    // Returns the same object that was modified above.
    return listInfo;
  }

  /**
   * <pre>
   * CMS 페이지 정보를 얻어오기 위한 인터페이스...
   * </pre>
   * 
   * @param type 리스트 타입
   * @param lstSize 보여질 목록 수
   * @return ListInfo 리스트 정보 목록
   */
  public static ListInfo getCmsListInfo(String type, int lstSize) {
    // Unlike getListInfo, "commonlist" is not in the list here, so its configured sizes stay
    // unchanged. The object changed is a copy of the shared entry, as in getListInfo.
    ListInfo listInfo = new ListInfo();
    if (!listInfos.containsKey(type)) {
      listInfo = (ListInfo) listInfos.get("default");
      return listInfo;
    }

    ListInfo shared = (ListInfo) listInfos.get(type);
    listInfo = new ListInfo(shared.getPageSize(), shared.getListSize(), shared.getLastSymbol(), shared.getFirstSymbol(),
        shared.getPrevSymbol(), shared.getNextSymbol(), shared.getNewSymbol(), shared.getReplySymbol(),
        shared.getCurrentPageClass());

    if (type != null) {
      if (type.equals("photolist") || type.equals("list") || type.equals("photos") || type.equals("smallPhotolist")) {
        listInfo.setListSize(lstSize);
        listInfo.setPageSize(lstSize);
      }
    }
    return listInfo;
  }
}
