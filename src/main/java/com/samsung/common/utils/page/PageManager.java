/*
 * Builds HTML paging controls for a list: first/previous/next/last symbols, a numbered page window
 * and a page-number input, all derived from a total row count, a current page and per-type
 * settings read from ListInfo. A constructor stores the type (which loads ListInfo), page, count
 * and URL, then copies the page size from that ListInfo. getTotalPageCount feeds most other
 * methods, and the link builders share the context path, base URL and accumulated query parameters
 * held in fields. The plain variants emit links to currentURL with "?page=N" plus the stored
 * parameters, while the SW variants emit "#N" anchors that call swPg('N') instead.
 */
package com.samsung.common.utils.page;

import com.samsung.common.logger.LoggingManagerV2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class PageManager {
	static Logger logger = LoggingManagerV2.getLogger(PageManager.class);
    
    /**
     * Constructor (Default)
     */
    public PageManager() {
        // Defaults cascade through the chained constructors: type "default", total count 1,
        // current page 1, no URL.
        this("default");
    }
    
    /**
     * Constructor
     * @param type - 해당 타입
     */
    public PageManager(String type) {
    	this(type, 1);
    }
    
    public PageManager(String type, int totalCount) {
    	this(type, totalCount, 1);
    }

	public PageManager(String type, int totalCount, int currentPage) {
		this(type, totalCount, currentPage, null);
	}

    public PageManager(String type, int totalCount, int currentPage, String url){
        // setType must run first because it loads info, which the last step reads for the page
        // size.
        setType( type );
        setCurrentPage( currentPage );
        setTotalRowCount( totalCount );
        setCurrentURL( url );
        setPageSize(info.getPageSize());
    }

    private void setType(String _type) {
        this.type = _type;
        this.info = ListInfo.getListInfo(type);
    }

    public void setCurrentPage(int i){
        this.currentPage = i;
    }

    public void setTotalRowCount(int cnt){
        this.totalRowCount = cnt;
    }

    public void setPageSize(int cnt){
        this.pageSize = cnt;
    }

    public void setCurrentURL(String url){
        this.currentURL = url;
    }

    public void setContextPath(String path){
        this.contextPath = path;
    }

    public int getTotalRowCount(){
        return this.totalRowCount;
    }

    public int getPageSize(){
        return this.pageSize;
    }


    /**
     * Reading the page has a side effect: with zero rows the stored page is reset to 0, which
     * later changes getStartPage and every currentPage comparison.
     */
    public int getCurrentPage(){
        
        if(getTotalRowCount() == 0) {
            currentPage = 0;
        }
        
        return this.currentPage;
    }

    public String getCurrnetURL(){
        return this.currentURL;
    }

    /**
     * Ceiling division of rows by page size. With 25 rows and size 10: 25/10 = 2, 2*10-25 = -5 is
     * non-zero, so 3 pages; with 20 rows the remainder test gives 0 and the result stays 2. Zero
     * or negative row counts give 0, and a page size of 0 turns the ArithmeticException into a
     * checked Exception naming the type's pagesize setting.
     */
    public int getTotalPageCount() throws Exception{
        int totalPageCount = 0;
        try {
            if(this.totalRowCount > 0){
                totalPageCount = this.totalRowCount / this.pageSize;

                if((totalPageCount * this.pageSize) - this.totalRowCount != 0)
                    totalPageCount = totalPageCount + 1;
            }

        } catch(ArithmeticException ex) {
            throw new Exception("Doesn't read " + type + ".pagesize from list.properties");
        }
        
        return totalPageCount;
    }

    /**
     * @Method Name : getFirstLinkedPage
     * @설명 :  목록의 총 레코드수가 "0" 이거나, 전체 페이지 수가 "1" 이거나, 현재페이지가 1 인경우에는 링크 없는 기호를 주고
     *         나머지의 경우에는 첫 페이지로 가는 링크를 사용자에게 부여한다.
     */
    public String getFirstLinkedPage(){
        // If the page count fails it stays 0, so only the row-count and current-page tests can
        // suppress the link.
        int totPgCnt=0;
        
    	try {
    		totPgCnt = getTotalPageCount();
    	} catch (Exception e) {
    		logger.error("", e);
    	}
        // Returns the bare symbol when there is nothing to jump to; otherwise links to page 1.
        if(totalRowCount == 0 || totPgCnt == 1 || currentPage == 1)
            return makePageLinkWithoutURL(String.valueOf(currentPage), info.getFirstSymbol() );
        else{
            if (currentPage == 1){
                return makePageLinkWithURL(String.valueOf(currentPage), info.getFirstSymbol());
            }
            else{
                return makePageLinkWithURL(String.valueOf(1), info.getFirstSymbol());
            }
        }
    }

    /**
     * @Method Name : getPreviousLinkedPage
     * @설명 :  목록의 총 레코드수가 "0" 이거나, 전체 페이지 수가 "1" 이거나, 현재 페이지가 "1"인 경우에는 링크 없는 기호를 주고
     * 나머지의 경우에는 이전 페이지로 가는 링크를 사용자에게 부여한다.
     */
    public String getPreviousLinkedPage(){
        int totPgCnt=0;
        
		try {
			totPgCnt = getTotalPageCount();
		} catch (Exception e) {
			logger.error("", e);
		}
        // Same suppression rule as the first-page link; otherwise links to currentPage - 1.
        if(totalRowCount == 0 || totPgCnt == 1 || currentPage == 1)
                return makePageLinkWithoutURL(String.valueOf(currentPage), info.getPrevSymbol());

        else{
            if (currentPage == 1){

                return makePageLinkWithURL(String.valueOf(currentPage), info.getPrevSymbol());
            }
            else{
                return makePageLinkWithURL(String.valueOf(currentPage - 1), info.getPrevSymbol());
            }
            }
    }


    /**
     * @Method Name : getNextLinkedPage
     * @설명 : 목록의 레코드수가 0 이거나, 전체 페이지 수가 1 이거나, 현재 페이지와 전체 페이지수가 같을 때는 링크 없는 기호를 주고
     * 나머지의 경우에는 다음 페이지로 가는 링크를 사용자에게 부여한다.
     */
    public String getNextLinkedPage(){
        int totPgCnt=0;
        
		try {
			totPgCnt = getTotalPageCount();
		} catch (Exception e) {
			logger.error("", e);
		}

        // Suppressed on the last page. If currentPage somehow exceeds the total, the link points
        // back at currentPage rather than past the end.
        if(totalRowCount == 0 || totPgCnt == 1 || currentPage == totPgCnt )
            return makePageLinkWithoutURL(String.valueOf(currentPage), info.getNextSymbol() );

        else{
            if (currentPage >= totPgCnt){
                return makePageLinkWithURL(String.valueOf(currentPage), info.getNextSymbol());
            }
            else{
                return makePageLinkWithURL(String.valueOf(currentPage + 1), info.getNextSymbol());
            }
        }
    }

    /**
     * @Method Name : getLastLinkedPage
     * @설명 :  목록의 레코드수가 0 이거나, 전체 페이지 수가 1 이거나, 현재 페이지와 전체 페이지가 같을 때는 링크 없는 기호를 주고
     * 나머지의 경우에는 마지막 페이지로 가는 링크를 사용자에게 부여한다.
     */
    public String getLastLinkedPage(){
        int totPgCnt=0;
        
		try {
			totPgCnt = getTotalPageCount();
		} catch (Exception e) {
			logger.error("", e);
		}

        // Mirrors the next-page rules but jumps to totPgCnt. For example, page 2 of 5 links to 5.
        if(totalRowCount == 0 || totPgCnt == 1 || currentPage == totPgCnt )
            return makePageLinkWithoutURL(String.valueOf(currentPage), info.getLastSymbol() );

        else{
            if (currentPage >= totPgCnt){
                return makePageLinkWithURL(String.valueOf(currentPage), info.getLastSymbol());
            }
            else{
                return makePageLinkWithURL(String.valueOf(totPgCnt), info.getLastSymbol());
            }
        }
    }

    /**
     * Produces a text box holding the current page and a "/ total" label. Pressing Enter (key code
     * 13) calls goPage(enteredValue, totalPages) in the browser. An empty list first forces the
     * page to 0, so the box shows 0 and the total shows 0.
     */
    public String getTotalLinkedPage() throws Exception{
        if (totalRowCount == 0)
        	setCurrentPage(0);
        
        StringBuffer sb = new StringBuffer();
        String strHtml =
        		"&nbsp;&nbsp;&nbsp;" +
        		"<input type='text' id='curPage' name='curPage' value='" + currentPage + "' " +
        		"style='width:25px;height:20px;text-align:center;' " +
        		"  onkeypress='if(event.keyCode==13) {goPage(this.value, " + getTotalPageCount() + ");event.keyCode=0;}'" +
        		">" +
        		"&nbsp;/&nbsp;" + getTotalPageCount() + "&nbsp;&nbsp;";
        
        sb.append(strHtml);
        return sb.toString();
    }

    /**
     * First page of the block of listSize pages that contains the current page. With page 13 and
     * list size 10: (12/10)*10+1 = 11. With page 0, integer division of -1 by 10 gives 0, so the
     * start is 1.
     */
    private int getStartPage(){
        int spos = 1;
        spos = (getCurrentPage()-1)/info.getListSize() * info.getListSize() + 1;
        return spos;
    }

    /**
     * Last page of the block, clipped to the page count. Start 11 with list size 10 gives 20, and
     * a total of 15 clips it to 15. With zero rows the total is 0, so the end is 0 and falls below
     * the start of 1.
     */
    private int getEndPage(){
        int epos=0;
        
    	try {
			epos = getStartPage() + info.getListSize() -1;
			if(epos > getTotalPageCount()){
			    epos = getTotalPageCount();
			}
		} catch (Exception e) {
			logger.error("", e);
			return 0;
		}
        return epos;
    }

    /**
     * The current page is shown as bold unlinked text, preceded by "/" when it is not page 1.
     * Every other page number becomes a link whose label is the number itself.
     */
    private String makePageLink(int i){
        StringBuffer html = new StringBuffer();
        if(currentPage != i) html.append(makePageLinkWithURL(String.valueOf(i), String.valueOf(i)));
        else{
            if (i > 1) html.append("/");
            html.append(" <span style=\"").append("font-weight:bold").append("\">")
                .append(i).append("</span>");
        }
        return html.toString();
    }

    /**
     * An image symbol gets the context path inserted right after its first double quote. Text is
     * then kept from index 10 onward, which assumes the tag begins exactly with <img src=" (ten
     * characters). An image symbol with no quote yields an empty label.
     */
    private String makePageLinkWithURL(String linkedPageNum, String symbol){
        StringBuffer html = new StringBuffer();
        String sepStr = "&nbsp;";
        String contextImgPath = "";
        if (symbol.toLowerCase().startsWith("<img")) {
            String img = symbol;
            int idx = img.indexOf("\"");
            if (idx == -1) {
                contextImgPath = "";
            } else {
                contextImgPath += img.substring(0, idx+1) + this.contextPath + img.substring(10, img.length());
            }
        } else {
            // 페이지 번호 "1" 앞에는 구분자 " / "를 붙이지 않는다.
            if (!symbol.equals("1")) sepStr = " / ";
            contextImgPath = symbol;
        }

        // getQueryString already begins each pair with "&", so it can follow the page parameter
        // directly.
        html.append(sepStr)
            .append("<a href=\"")
            .append(this.currentURL)
            .append("?page=")
            .append(linkedPageNum)
            .append(getQueryString())
            .append("\">")
            .append(contextImgPath)
            .append("</A> ");
        return html.toString();
    }

    /**
     * Same label and separator rules as makePageLinkWithURL, but emits the label without an
     * anchor, for disabled controls.
     */
    private String makePageLinkWithoutURL(String linkedPageNum, String symbol){
        StringBuffer html = new StringBuffer();
        String sepStr = "&nbsp;";
        String contextImgPath = "";
        if (symbol.toLowerCase().startsWith("<img")) {
            String img = symbol;
            int idx = img.indexOf("\"");
            if (idx == -1) {
                contextImgPath = "";
            } else {
                contextImgPath += img.substring(0, idx+1) + this.contextPath + img.substring(10, img.length());
            }
        } else {
            // 페이지 번호 "1" 앞에는 구분자 " / "를 붙이지 않는다.
            if (!symbol.equals("1")) sepStr = " / ";
            contextImgPath = symbol;
        }

        html.append(sepStr)
            .append(contextImgPath);
        return html.toString();
    }

    public void setQueryString(String key, String value) {
        // Null key or value and blank keys are ignored. "page" and "type" are rejected
        // case-insensitively, so stored parameters never duplicate the page number the link
        // builders add.
        if (key == null || value == null || key.trim().length() == 0)
            return;

        if(key.trim().equalsIgnoreCase("page"))
            return;
        if(key.trim().equalsIgnoreCase("type"))
            return;
        try {
            // Key and value are trimmed and URL-encoded as UTF-8. An already-encoded "%20" becomes
            // "%2520". Storage is a Hashtable, so repeating a key replaces its earlier value.
            queryString.put( URLEncoder.encode(key.trim(), "UTF-8")
                           , URLEncoder.encode(value.trim(), "UTF-8")
                           );
        } catch (UnsupportedEncodingException e) {
            logger.error( "", e );
        }
        
    }

    /**
     * 쿼리스트링 파라메터 값을 셋팅한다.
     *
     * @param queryString
     */
    public void setQueryString(String queryString) {

        String queryStr = queryString;

        if( queryStr != null && queryStr.length() > 0 ){
            // Splits on "&" and cuts each piece at its first "=". "a=b=c" yields key "a" and value
            // "b=c", and a piece with no "=" is dropped.
            String [] qss = queryStr.split( "&" );

            for( int i=0; i < qss.length; i++ ){

                int idx = qss[i].indexOf( '=' );

                if( idx >= 0 ) {
                    String key = qss[i].substring( 0, idx );
                    String val = qss[i].substring( idx+1 );
                    setQueryString( key, val );
                }
            }
        }
    }


    /**
     * Each entry goes through setQueryString(key, value) via toString, so the same filtering and
     * encoding apply.
     */
    public void setQueryString(Map map) {


        for( Iterator it = map.entrySet().iterator(); it.hasNext(); ) {

            Map.Entry entry = (Map.Entry)it.next();
            setQueryString( entry.getKey().toString(), entry.getValue().toString() );

        }
    }


    /**
     * 쿼리스트링 파라메터 값을 반환한다.
     */
    public String getQueryString(){

        StringBuffer sb = new StringBuffer();

        // Each stored pair is emitted as "&key=value" in Hashtable iteration order, which is
        // unspecified. With no pairs the result is empty.
        for( Iterator it = queryString.entrySet().iterator(); it.hasNext(); ) {

            Map.Entry entry = (Map.Entry)it.next();

            sb.append( "&" )
              .append( entry.getKey().toString() )
              .append( "=" )
              .append( entry.getValue().toString() );
        }

        return  sb.toString();
    }

    /**
     * The SW variants return "" for an empty list. Unlike the plain variants, they still emit a
     * link on the first, last or only page, pointing at the current page.
     */
    public String getSWFirstLinkedPage(){
        if(totalRowCount == 0)
            return "";
        if (currentPage == 1)
            return makeSWPageLinkWithURL(String.valueOf(currentPage), info.getFirstSymbol());
        else
            return makeSWPageLinkWithURL(String.valueOf(1), info.getFirstSymbol());
    }

    public String getSWPreviousLinkedPage(){
        if(totalRowCount == 0)
            return "";
        if (currentPage == 1)
            return makeSWPageLinkWithURL(String.valueOf(currentPage), info.getPrevSymbol());
        else
            return makeSWPageLinkWithURL(String.valueOf(currentPage - 1), info.getPrevSymbol());
    }


    /**
     * A failed page count leaves totPgCnt at 0, so currentPage >= 0 holds and the link targets the
     * current page.
     */
    public String getSWNextLinkedPage(){
        int totPgCnt=0;
        
		try {
			totPgCnt = getTotalPageCount();
		} catch (Exception e) {
			logger.error("", e);
		}
        if(totalRowCount == 0)
            return "";
        if (currentPage >= totPgCnt)
            return makeSWPageLinkWithURL(String.valueOf(currentPage), info.getNextSymbol());
        else
            return makeSWPageLinkWithURL(String.valueOf(currentPage + 1), info.getNextSymbol());
    }

    public String getSWLastLinkedPage(){
        int totPgCnt=0;
        
		try {
			totPgCnt = getTotalPageCount();
		} catch (Exception e) {
			logger.error("", e);
		}
        if(totalRowCount == 0)
            return "";
        if (currentPage >= totPgCnt)
            return makeSWPageLinkWithURL(String.valueOf(currentPage), info.getLastSymbol());
        else
            return makeSWPageLinkWithURL(String.valueOf(totPgCnt), info.getLastSymbol());
    }

    /**
     * Renders every page from the block start to the block end. Zero rows give start 1 and end 0,
     * so the result is empty.
     */
    public String getSWTotalLinkedPage() {
        int spos = getStartPage();
        int epos = getEndPage();
        if(spos > epos) return "";
        StringBuffer sb = new StringBuffer();
        for(int i = spos; i <= epos ; i++)
            sb.append(makeSWPageLink(i));
        return sb.toString();
    }

    /**
     * Uses the same image and separator handling as makePageLinkWithURL, but navigation happens
     * client-side. The href is only "#N", onclick calls swPg('N'), and neither currentURL nor the
     * stored query string is used.
     */
    private String makeSWPageLinkWithURL(String linkedPageNum, String symbol){
        StringBuffer html = new StringBuffer();

        String sepStr = "&nbsp;";
        String contextImgPath = "";
        if (symbol.toLowerCase().startsWith("<img")) {
            String img = symbol;
            int idx = img.indexOf("\"");
            if (idx == -1) {
                contextImgPath = "";
            } else {
                contextImgPath += img.substring(0, idx+1) + this.contextPath + img.substring(10, img.length());
            }

        } else {
           if (!symbol.equals("1")) sepStr = " / ";
           contextImgPath = symbol;
        }
        
        html.append(sepStr)
            .append("<a href=\"#")
            .append(linkedPageNum)
            .append("\" onclick=\"javascript:swPg('")
            .append(linkedPageNum)
            .append("');\">")
            .append(contextImgPath)
            .append("</A> ");
        
        return html.toString();
    }

    private String makeSWPageLink(int i){
        StringBuffer html = new StringBuffer();
        if(currentPage != i) html.append(makeSWPageLinkWithURL(String.valueOf(i), String.valueOf(i)));
        else{
            // The current page gets a bare "/" before it, while linked numbers get " / " from
            // makeSWPageLinkWithURL.
            if (i > 1) html.append("/");
            html.append("<span style=\"").append("font-weight:bold").append("\">")
                .append(i).append("</span>");
        }
        return html.toString();
    }

    /**
     * Inserted into image symbol paths; unset until setContextPath is called.
     */
    private String contextPath;
    private String currentURL;
    private int currentPage;
    /**
     * Copied from info at construction; later calls to setInfo do not update it.
     */
    private int pageSize;
    private int totalRowCount;

    // 쿼리 스트링을 포함한다.
    private Hashtable queryString = new Hashtable();

    
    /**
     * Selects the ListInfo settings; the constructors always overwrite this default through
     * setType.
     */
    private String type = "default";
    private ListInfo info = null;


	public ListInfo getInfo() {
		return info;
	}

	/**
	 * Replaces the settings used for symbols and list size, but not the page size copied at
	 * construction.
	 */
	public void setInfo(ListInfo info) {
		this.info = info;
	}
}
