package com.samsung.common.utils.page;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.SearchParameter;
import com.samsung.common.db.TypeFilterPagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.StrUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;

/**
 * 리스트 페이지 Manager...
 */
public class ListManager {

  /**
   * 로거
   */
  private static Logger logger = LoggingManagerV2.getLogger(ListManager.class);
  
  /**
   * 토탈 ROW 수
   */
  private int totalRowCount;
  
  /**
   * 현재페이지
   */
  private int currPage = 1;
  
  /**
   * 검색 파라매터
   */
  private Hashtable<String, Object> searchParam;
  
  /**
   * URL(.do)
   */
  private String currentURL;
  
  /**
   * 쿼리스트링
   */
  private String queryString;
  
  /**
   * 컨텍스트 패스
   */
  private String contextPath;
  
  /**
   * 리스트 타입
   */
  private String type;
  
  /**
   * 링크 파라미터
   */
  private Hashtable<String, Object> linkParam;
  
  /**
   * 구분자
   */
  private String section = null;

  /**
   * 페이징된 리스트를 DB로 부터  가져와서 제공해주는 클래스
   */
  private DBListExecuter executer;

  /**
   * 리스트 사이즈
   */
  private int lstSize;

  /**
   * 타입필터 링크를 만들기 위한 리스트
   */
  private List<String> typeFilterList;

  /**
   * 생성자..
   * @param request 요청객체
   * @param executer 페이징된 리스트를 DB로 부터  가져와서 제공해주는 클래스
   */
  public ListManager(HttpServletRequest request, DBListExecuter executer) {
    // A null type makes the next constructor read "type" from the request and fall back to
    // "default".
    this(request, executer, null);
  }

  /**
   * 생성자...
   * @param request 요청객체
   * @param executer 페이징된 리스트를 DB로 부터  가져와서 제공해주는 클래스
   * @param type 리스트 타입
   */
  public ListManager(HttpServletRequest request, DBListExecuter executer, String type) {
    this.executer = executer;
    currentURL = request.getRequestURI();
    queryString = request.getQueryString();
    contextPath = request.getContextPath();

    // The request's "type" parameter is read only when no type was passed in. An explicit type
    // always wins.
    if (type == null) {
      type = request.getParameter("type");
      // 목록의 종류에 따라 목록의 페이지 수등을 읽어오기 위한 설정..
      type = type == null ? "default" : type;
    }

    // 목록의 종류에 따라 목록의 페이지 수등을 읽어오기 위한 설정..
    this.type = type;
    
    try {
      // The "page" parameter takes priority, and the "page" request attribute is used only when
      // the parameter is absent or empty. A missing or non-numeric value ends up at page 1.
      String page = StrUtils.nvl(request.getParameter("page")).equals("") ? (String) request.getAttribute("page")
          : request.getParameter("page");
      currPage = Integer.parseInt(page);
    } catch (Exception ex) {
      currPage = 1;
    }
    
  }

  /**
   * 생성자...
   * @param executer 페이징된 리스트를 DB로 부터  가져와서 제공해주는 클래스
   * @param type 리스트 타입
   */
  public ListManager(DBListExecuter executer, String type) throws Exception {
    // This constructor leaves currentURL, queryString, contextPath and lstSize at their defaults,
    // and currPage stays at 1.
    this.executer = executer;
    this.type = type;
  }

  /**
   * 페이징 Manager 생성(type default)
   * @return PageManager 페이징 매니져
   */
  public PageManager getPageManager() {
    return getPageManager(type);
  }

  /**
   * 페이징 Manager 생성(type지정)
   * @param type 리스트 타입
   * @return PageManager 페이징 매니져
   */
  public PageManager getPageManager(String type) {
    return getPageManager(type, totalRowCount);
  }

  /**
   * 페이징 Manager 생성(type, row카운트 지정)
   * @param type 리스트 타입
   * @param totalRowCount ROW 카운트
   * @return PageManager 페이징 매니져
   */
  public PageManager getPageManager(String type, int totalRowCount) {
    return createPageManager(type, totalRowCount);
  }

  /**
   * <pre>
   * 검색정보를 추가한다. (null 값은 추가하지 않는다.)
   * </pre>
   * 
   * @param fieldName 필드명
   * @param value 값
   */
  public void addSearchInfo(String fieldName, Object value) {
    // The lock is on the class object, so it is shared by every ListManager instance. Null values
    // are skipped, so no null can reach the Hashtable, which would reject it.
    if (searchParam == null) {
      synchronized (ListManager.class) {
        if (searchParam == null) {
          searchParam = new Hashtable<String, Object>();
        }
      }
    }
    if (value != null) {
      synchronized (ListManager.class) {
        searchParam.put(fieldName, value);
      }
    }
  }

  /**
   * <pre>
   * debug용 id를 설정하기 위한 함수(아무 동작도 하지 않음)
   * </pre>
   * 
   * @param id 아이디
   */
  public void setId(String id) {
  }

  /**
   * <pre>
   * 구분자를 설정한다...
   * </pre>
   * 
   * @param section 구분자
   */
  public void setSection(String section) {
    this.section = section;
  }

  /**
   * <pre>
   * DB에 리스트를 요청한다...
   * </pre>
   * 
   * @return list 리스트
   * @throws Exception 에러
   */
  public List dbexecute() throws Exception {
    // lstSize must be set before this call. At 0 every request starts at row 1 with a page size of
    // 0.
    int pageSize = lstSize;
    // Start positions are 1-based. Example: currPage 3 with lstSize 10 gives startPos 21.
    int startPos = (this.currPage - 1) * pageSize + 1;
    PagedListInfo info = executer.getPagedList(startPos, pageSize, searchParam, section);
    // totalRowCount is overwritten on every call. A PageManager built afterwards without an
    // explicit count uses this value.
    totalRowCount = info.getTotalRowCount();
    return info.getPagedResultList();
  }

  /**
   * 타입 필터가 있는 리스트를 사용하는 경우
   * @return 리스트
   * @throws Exception 에러
   */
  public List dbexecuteWithTypeFilter() throws Exception {
    int pageSize = lstSize;
    int startPos = (this.currPage - 1) * pageSize + 1;

    // The executer must return a TypeFilterPagedListInfo here, otherwise a ClassCastException is
    // thrown before any state changes.
    TypeFilterPagedListInfo info = (TypeFilterPagedListInfo) executer.getPagedList(startPos, pageSize, searchParam,
        section);
    setTypeFilterMapList(info.getTypeFilter());
    totalRowCount = info.getTotalRowCount();
    return info.getPagedResultList();

  }

  /**
   * 타입필터가 있는 리스트를 사용하는데 request가 사용되지 않는 경우
   * @param startPos 시작 위치
   * @param pageSize 페이지 사이즈
   * @param condition 검색 조건
   * @param section 구분자
   * @return 리스트
   * @throws Exception 에러
   */
  public List dbexecuteWithTypeFilterNotUsedRequest(int startPos, int pageSize, Map<String, Object> condition,
      String section) throws Exception {
    TypeFilterPagedListInfo info = (TypeFilterPagedListInfo) executer.getPagedList(startPos, pageSize, condition,
        section);
    setTypeFilterMapList(info.getTypeFilter());
    totalRowCount = info.getTotalRowCount();
    return info.getPagedResultList();

  }

  /**
   * 페이지 번호와 상관없이 특정 위치에 있는 로우 부터 리스트를 보여줌.
   * @param startIndex 시작 위치
   * @param pageSize 페이지 사이즈
   * @return 리스트
   * @throws Exception 에러
   */
  public List V2dbexecute(int startIndex, int pageSize) throws Exception {
    // startIndex is passed through as given, with no conversion from a page number.
    PagedListInfo info = executer.getPagedList(startIndex, pageSize, searchParam, section);
    totalRowCount = info.getTotalRowCount();
    return info.getPagedResultList();
  }

  /**
   * 페이지 번호와 상관없이 특정 위치에 있는 로우 부터 리스트를 보여줌
   * @param startIndex 시작 위치
   * @param pageSize 페이지 사이즈
   * @return 리스트
   * @throws Exception 에러
   */
  public List V2dbexecuteWithTypeFilter(int startIndex, int pageSize) throws Exception {
    TypeFilterPagedListInfo info = (TypeFilterPagedListInfo) executer.getPagedList(startIndex, pageSize, searchParam,
        section);
    setTypeFilterMapList(info.getTypeFilter());
    totalRowCount = info.getTotalRowCount();
    return info.getPagedResultList();
  }
  
  /**
   * PageManger 생성
   * @param type 리스트 타입
   * @param totalRowCount 총 ROW 수
   * @return pageManager 페이지 매니저
   */
  protected PageManager createPageManager(String type, int totalRowCount) {
    // 현재의 페이지를 세팅한다.
    int currPageNo = currPage;
    PageManager pageManager = new PageManager(type, totalRowCount, currPageNo);
    try {
      pageManager.setCurrentURL(currentURL);
      pageManager.setQueryString(queryString);
      pageManager.setContextPath(contextPath);
      pageManager.setPageSize(lstSize);

      // If addSearchInfo was never called, searchParam is null and only the plain query string is
      // used.
      Enumeration<String> e = searchParam == null ? new Hashtable<String, Object>().keys() : searchParam.keys();
      while (e.hasMoreElements()) {
        Object key = e.nextElement();
        Object value = searchParam.get(key);
        // Only SearchParameter values go into the link query string. Any other search values are
        // sent to the DB only.
        if (SearchParameter.class.isInstance(value)) {
          SearchParameter param = (SearchParameter) value;
          pageManager.setQueryString(key.toString(), param.getValue());
        }
      }
    } catch (Exception ex) {
      pageManager.setCurrentURL("list.do");
      logger.debug("사용자입력 검색조건 없음:" + ex.getMessage());
    }

    return pageManager;
  }

  /**
   * 페이지 링크에 붙일 파라미터를 추가한다.
   * 
   * @param fieldName 필드명
   * @param value 값
   */
  public void addParamInfo(String fieldName, Object value) {
    if (linkParam == null) {
      linkParam = new Hashtable<String, Object>();
    }
    linkParam.put(fieldName, value);
  }

  /**
   * Get param page manager
   * 
   * @return the param page manager
   */
  public PageManager getParamPageManager() {
    return getParamPageManager(type);
  }

  /**
   * Get param page manager
   * 
   * @param type the type
   * @return the param page manager
   */
  public PageManager getParamPageManager(String type) {
    return getParamPageManager(type, totalRowCount);
  }

  /**
   * Get param page manager
   * 
   * @param type the type
   * @param totalRowCount the total row count
   * @return the param page manager
   */
  public PageManager getParamPageManager(String type, int totalRowCount) {
    return createParamPageManager(type, totalRowCount);
  }

  /**
   * Create param page manager
   * 
   * @param type the type
   * @param totalRowCount the total row count
   * @return the page manager
   */
  protected PageManager createParamPageManager(String type, int totalRowCount) {
    // 현재의 페이지를 세팅한다.
    int currPageNo = currPage;
    PageManager pageManager = new PageManager(type, totalRowCount, currPageNo);
    try {
      pageManager.setCurrentURL(currentURL);
      pageManager.setQueryString(queryString);
      pageManager.setContextPath(contextPath);
      // linkParam is null until addParamInfo is called, and then only the plain query string is
      // used. A value that is not a String is added in its string form.
      Enumeration<String> e = linkParam == null ? new Hashtable<String, Object>().keys() : linkParam.keys();
      while (e.hasMoreElements()) {
        String key = e.nextElement();
        String value = String.valueOf(linkParam.get(key));
        pageManager.setQueryString(key, value);
      }
    } catch (Exception ex) {
      pageManager.setCurrentURL("cmslist.do");
      logger.debug("사용자입력 검색조건 없음:" + ex.getMessage());
    }
    return pageManager;
  }

  /**
   * @return  lstSize 리스트 사이즈
   */
  public int getLstSize() {
    return this.lstSize;
  }

  /**
   * @param lstSize  리스트 사이즈
   */
  public void setLstSize(int lstSize) {
    this.lstSize = lstSize;
  }

  /**
   * @param totalRowCount  토탈 ROW 수
   */
  public void setTotalRowCount(int totalRowCount) {
    this.totalRowCount = totalRowCount;
  }

  /**
   * 반환하는 version에 따른 type List
   * @param typeFilterMapList 타입필터 맵 리스트
   */
  public void setTypeFilterMapList(List<Map> typeFilterMapList) {
    // The list is only ever added to and never cleared, so repeated executions on one manager add
    // on to earlier results.
    if (typeFilterList == null) {
      typeFilterList = new ArrayList<String>();
    }
    for (Map typeFilterMap : typeFilterMapList) {
      String device_type = (String) typeFilterMap.get("device_type");
      // The version must be stored as a Double. A missing or null version throws before the type
      // is checked, and so does a null device_type.
      Float device_type_version = ((Double) typeFilterMap.get("device_type_version")).floatValue();
      // iPLAYER and 3rdPartyPLAYER are added once whatever the version. The SPLAYER and APLAYER
      // entries are not checked for duplicates, so repeated rows add repeated names.
      if (device_type.equalsIgnoreCase("iPLAYER")) {
        if (!typeFilterList.contains("iPLAYER")) {
          typeFilterList.add("iPLAYER");
        }

      } else if (device_type.equalsIgnoreCase("SPLAYER") && device_type_version.floatValue() == 1.0f) {
        typeFilterList.add("SPLAYER");
      } else if (device_type.equalsIgnoreCase("SPLAYER") && device_type_version.floatValue() == 2.0f) {
        typeFilterList.add("S2PLAYER");
      } else if (device_type.equalsIgnoreCase("SPLAYER") && device_type_version.floatValue() == 3.0f) {
        typeFilterList.add("S3PLAYER");
      } else if (device_type.equalsIgnoreCase("APLAYER") && device_type_version.floatValue() == 1.0f) {
        typeFilterList.add("APLAYER");
      } else if (device_type.equalsIgnoreCase("3rdPartyPLAYER")) {
        if (!typeFilterList.contains("3rdPartyPLAYER")) {
          typeFilterList.add("3rdPartyPLAYER");
        }
      }
    }
  }

  /**
   * type String으로 반환<=리스트에서 타입필터 링크 만들기 위함.
   * @return typeListString 타입리스트 스트링
   */
  public String getTypeFilterListToString() {
    if (typeFilterList == null) {
      return "";
    }
    // Names are joined with ";" and no trailing separator. Example: [iPLAYER, SPLAYER] becomes
    // "iPLAYER;SPLAYER".
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < typeFilterList.size(); i++) {

      if (i != 0) {
        sb.append(";");
      }
      String typeFilter = typeFilterList.get(i);
      if (typeFilter != null) {
        sb.append(typeFilter);
      }

    }

    return sb.toString();
  }
  
}
