package com.samsung.common.utils;

import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;

/**
 * description : 차이가 있는 기능은 함수로 제공.
 * 
 */
public class DBUtils {
	/**
	 * Current-time expressions per vendor; the trailing space lets them be followed directly by
	 * more SQL text.
	 */
	public final static String SYSDATE = "SYSDATE ";
	public final static String NOW = "NOW() ";
	public final static String GETDATE = "GETDATE() ";
	public final static String CURRENT_TIMESTAMP = "CURRENT_TIMESTAMP ";

	public final static String NVL = "NVL";
	public final static String IFNULL = "IFNULL";
	public final static String ISNULL = "ISNULL";
	public final static String COALESCE = "COALESCE";
	public final static String CEIL = "CEIL";
	public final static String CEILING = "CEILING";
	/**
	 * MySQL uses a comma because concat() wraps the joined items in CONCAT(...) instead of using
	 * an operator.
	 */
	public final static String CONCAT_ORACLE = "||";
	public final static String CONCAT_MSSQL = "+";
	public final static String CONCAT_MYSQL = ",";
	public final static String CONCAT_POSTGRESQL = "||";
	public final static String SUBSTR = "SUBSTR";
	public final static String SUBSTRING = "SUBSTRING";
	public final static String LPAD = "LPAD";
	public final static String REPLICATE = "REPLICATE";
	public final static String CAST = "CAST";
	public final static String CAST_ORACLE = " AS NUMBER";
	public final static String CAST_MSSQL = " AS NUMERIC";
	public final static String CAST_POSTGRESQL = " AS NUMERIC";
	public final static String CAST_MYSQL = " AS SIGNED";

	private final static String TO_CHAR_DATE_FORMAT_ORACLE = " TO_CHAR";
	private final static String TO_CHAR_DATE_FORMAT_POSTGRESQL = " TO_CHAR";
	private final static String TO_CHAR_DATE_FORMAT_MYSQL = " DATE_FORMAT";
	private final static String TO_CHAR_DATE_FORMAT_MSSQL = " REPLACE(CONVERT(VARCHAR";

	private final static String TO_CHAR_ORACLE = " TO_CHAR";
	private final static String TO_CHAR_POSTGRESQL = " CAST";
	private final static String TO_CHAR_MYSQL = " CAST";
	private final static String TO_CHAR_MSSQL = " CAST";

	private final static String TO_NUMBER_ORACLE = " TO_NUMBER";
	private final static String TO_NUMBER_POSTGRESQL = " CAST";
	private final static String TO_NUMBER_MYSQL = " CAST";
	private final static String TO_NUMBER_MSSQL = " CAST";

	private final static String TO_UPPER_ORACLE = " UPPER";
	private final static String TO_UPPER_POSTGRESQL = " UPPER";
	private final static String TO_UPPER_MYSQL = " UPPER";
	private final static String TO_UPPER_MSSQL = " UPPER";

	/**
	 * Index in this list selects the same slot in every DATE_FORMAT_* and DATE_FORMAT_LENGTH
	 * array, so all of them must keep this order and length of 14.
	 */
	private final static String[] DATE_FORMAT_TYPE = { 
			"YYYY-MM-DD", // 0    
			"HH24:MI", // 1   
			"YYYYMM", // 2    
			"YYYY-MM-DD HH24:MI:SS", // 3        
			"YYYYMMDD", // 4        
			"YYYY/MM/DD", // 5     
			"YYYY", // 6              
			"YYYYQ", // 7                
			"Q", // 8                     
			"MM", // 9                    
			"DD", // 10                   
			"HH24", // 11                
			"MI", // 12                   
			"YYYY-MM-DD HH24:MI" // 13    
	};
	
	/** 일반 Format **/
	private final static String[] DATE_FORMAT_ORACLE = { 
			" 'YYYY-MM-DD' ", " 'HH24:MI' ", " 'YYYYMM' ", " 'YYYY-MM-DD HH24:MI:SS' ", " 'YYYYMMDD' ",
			" 'YYYY/MM/DD' ", " 'YYYY' ", " 'YYYYQ' ", " 'Q' ", " 'MM' ", " 'DD' ", " 'HH24' ", " 'MI' ",
			" 'YYYY-MM-DD HH24:MI' " };


	private final static String[] DATE_FORMAT_POSTGRESQL = { 
			" 'YYYY-MM-DD' ", " 'HH24:MI' ", " 'YYYYMM' ", " 'YYYY-MM-DD HH24:MI:SS' ", " 'YYYYMMDD' ",
			" 'YYYY/MM/DD' ", " 'YYYY' ", " 'YYYYQ' ", " 'Q' ", " 'MM' ", " 'DD' ", " 'HH24' ", " 'MI' ",
			" 'YYYY-MM-DD HH24:MI' " };

	/**
	 * Slot 8 (Q) is empty: MySQL quarter output comes from getQuarter, and slot 7 (YYYYQ) gives
	 * only the year, with the quarter appended in convertToDateFormat.
	 */
	private final static String[] DATE_FORMAT_MYSQL = {
			" '%Y-%m-%d' ", " '%H:%i' ", " '%Y%m' ", " '%Y-%m-%d %H:%i:%s' ", " '%Y%m%d' ", " '%Y/%m/%d' ",
			" '%Y' ", " '%Y' ", "", " '%m' ", " '%d' ", " '%H' ", " '%i' ", " '%Y-%m-%d %H:%i' " };

	/**
	 * Each entry finishes "REPLACE(CONVERT(VARCHAR(n), col ," with a CONVERT style code and the
	 * REPLACE search and replacement; for example slot 2 gives "REPLACE(CONVERT(VARCHAR(7), col ,
	 * 120),'-','')", turning 2024-05 into 202405.
	 */
	private final static String[] DATE_FORMAT_MSSQL = { 
			" 120),'','' ", " 114),'','' ", " 120),'-','' ", " 120),'','' ", " 120),'-','' ", " 111),'',''",
			" 120),'','' ", " 120),'','' ", "", " 110),'','' ", " 106),'','' ", " 108),'','' ", " 108),':','' " ,
			" 120),'','' "};

	/**
	 * VARCHAR length for the MSSQL CONVERT, which cuts the styled text down to the wanted part;
	 * slot 12 (MI) keeps 5 chars "HH:MI" and DATE_FORMAT_MI_START/END then take the two minute
	 * characters.
	 */
	private final static String[] DATE_FORMAT_LENGTH = { 
			"10", "5", "7", "19", "10", "10", "4", "4", "", "2", "2", "2", "5", "16"};

	/**
	 * Wrapped around the MSSQL MI expression: from "HHMI" (colon removed) positions 3 and 4 are
	 * the minutes.
	 */
	private final static String DATE_FORMAT_MI_START = "SUBSTRING( ";
	private final static String DATE_FORMAT_MI_END = " , 3, 2 )";

	/**
	 * 현재 시간을 리턴해 준다. ORACLE : SYSDATE MYSQL : NOW() MSSQL : GETDATE()
	 * 
	 * @return String
	 */
	public static String currDate() throws ConfigException, SQLException {
		// Every method reads the vendor again on each call and matches it case-insensitively; any
		// name besides the four handled throws SQLException.
		String strVendor = CommonConfig.get("wsrm.dbVendor").toUpperCase();
		if (strVendor.equals("ORACLE")) {
			return SYSDATE;
		} else if (strVendor.equals("MYSQL")) {
			return NOW;
		} else if (strVendor.equals("MSSQL")) {
			return GETDATE;
		} else if (strVendor.equals("POSTGRESQL")) {
			return CURRENT_TIMESTAMP;
		} else {
			throw new SQLException("Unsupported DB Vendor.");
		}
	}

	/**
	 * Null일대 지정된 값으로 대체
	 * 
	 * @return String : ORACLE - NVL, MYSQL - IFNULL, MSSQL -- ISNULL
	 * @exception SQLException
	 */
	public static String ifNull() throws ConfigException, SQLException {
		String strVendor = CommonConfig.get("wsrm.dbVendor").toUpperCase();
		if (strVendor.equals("ORACLE")) {
			return NVL;
		} else if (strVendor.equals("MYSQL")) {
			return IFNULL;
		} else if (strVendor.equals("MSSQL")) {
			return ISNULL;
		} else if (strVendor.equals("POSTGRESQL")) {
			return COALESCE;
		} else {
			throw new SQLException("Unsupported DB Vendor.");
		}
	}

	/**
	 * 페이지수를 구할때 사용한다. 페이지수는 데시멀형태로 나오기때문에, 올림을 해서 구할때 사용 ORACLE : -- CEIL
	 * 올림함수 MySQL : -- CEIL 올림함수 MS-SQL : -- CEILING 올림함수
	 * 
	 * @param countData
	 *            : 토탈 갯수
	 * @param rows
	 *            : 픽스된 로우 수
	 * @return String : EX) CEIL(10/2)
	 */
	public static String ceilToGetPages(String countData, int rows) throws ConfigException, SQLException {
		String strVendor = CommonConfig.get("wsrm.dbVendor").toUpperCase();
		if (strVendor.equals("ORACLE")) {
			return CEIL + "(" + countData + "/" + rows + ")";
		} else if (strVendor.equals("MYSQL")) {
			return CEIL + "(" + countData + "/" + rows + ")";
		} else if (strVendor.equals("MSSQL")) {
			// MSSQL divides integers without a fraction, so the count is cast to Float first, then
			// rounded up and cast back; for example 10 over 3 gives 4, not 3.
			return CAST + "(" + CEILING + "(" + CAST + "(" + countData + " as Float)/" + rows
					+ ") as Integer) ";
		} else if (strVendor.equals("POSTGRESQL")) { 
			// Integer division would truncate before CEIL, so the count is cast to FLOAT first and
			// the result cast back to INTEGER.
			return CAST + "(" + CEIL + "(" + CAST + " (" + countData + " AS FLOAT)/" + rows + ") as INTEGER)";
		} else {
			throw new SQLException("Unsupported DB Vendor.");
		}
	}

	/**
	 * 페이지수를 구할때 사용한다. 페이지수는 데시멀형태로 나오기때문에, 올림을 해서 구할때 사용
	 * ORACLE : -- CEIL 올림함수 MySQL : -- CEIL 올림함수 MS-SQL : -- CEILING 올림함수
	 * 
	 * @param countData
	 *            : 토탈 갯수
	 * @param rows
	 *            : 픽스된 로우 수
	 * @return String : EX) CEIL(10/2)
	 */
	public static String ceilToGetPages(String countData, String rows) throws ConfigException, SQLException {
		String strVendor = CommonConfig.get("wsrm.dbVendor").toUpperCase();
		if (strVendor.equals("ORACLE")) {
			return CEIL + "(" + countData + "/" + rows + ")";
		} else if (strVendor.equals("MYSQL")) {
			return CEIL + "(" + countData + "/" + rows + ")";
		} else if (strVendor.equals("MSSQL")) {
			return " " + CAST + "(" + CEILING + "(" + CAST + "(" + countData + " as Float)/" + rows
					+ ") as Integer) ";
		} else if (strVendor.equals("POSTGRESQL")) {
			// This overload leaves the PostgreSQL result as a float from CEIL, unlike the int
			// overload that casts to INTEGER.
			return CEIL + "(" + CAST + " (" + countData + " AS FLOAT)/" + rows + ")";
		} else {
			throw new SQLException("Unsupported DB Vendor.");
		}
	}

	/**
	 * 문자열 합치기 Oracle/PostgreSQL : || ==> EX) arrData[0]||arrData[1]||arrData[2]
	 * MS-SQL : + ==> EX) arrData[0]+arrData[1]+arrData[2]
	 * MySQL : ==> EX) CONCAT(arrData[0],arrData[1],arrData[2])
	 * 
	 * @param arrData
	 *            : 합칠 문자열 배열
	 * @return String
	 */
	public static String concat(String[] arrData) throws ConfigException, SQLException {
		String strVendor = CommonConfig.get("wsrm.dbVendor").toUpperCase();
		String strConcat = "";
		String strVendorConcat = "";

		if (strVendor.equals("ORACLE")) {
			strVendorConcat = CONCAT_ORACLE;
		} else if (strVendor.equals("MYSQL")) {
			strVendorConcat = CONCAT_MYSQL;
		} else if (strVendor.equals("MSSQL")) {
			strVendorConcat = CONCAT_MSSQL;
		} else if (strVendor.equals("POSTGRESQL")) {
			strVendorConcat = CONCAT_POSTGRESQL;
		} else {
			throw new SQLException("Unsupported DB Vendor.");
		}
		// Separator goes only between items: {a,b,c} gives a||b||c; one item gives it alone and an
		// empty array gives "" (or CONCAT() on MySQL).
		for (int i = 0; i < arrData.length; i++) {
			strConcat += arrData[i];
			if (i < arrData.length - 1) {
				strConcat += strVendorConcat;
			}
		}

		if (strVendor.equals("MYSQL")) {
			strConcat = "CONCAT(" + strConcat + ")";
		}

		return strConcat;
	}

	/**
	 * 문자열을 지정한 index부터 잘라냄
	 * 
	 * @param source
	 *            : 자를려고 하는 문자열
	 * @param index
	 *            : 데이터를 잘라낼 index위치
	 * @return String
	 */
	public static String substr(String source, String index) throws ConfigException, SQLException {
		String strVendor = CommonConfig.get("wsrm.dbVendor").toUpperCase();

		if (strVendor.equals("ORACLE")) {
			return SUBSTR + "(" + source + "," + index + ")";
		} else if (strVendor.equals("MYSQL")) {
			return SUBSTR + "(" + source + "," + index + ")";
		} else if (strVendor.equals("POSTGRESQL")) {
			return SUBSTRING + "(" + source + " FROM " + index + ")";
		} else if (strVendor.equals("MSSQL")) {
			// MSSQL SUBSTRING needs a length, so the full source length is passed, which always
			// reaches the end from any start index.
			return SUBSTRING + "(" + source + "," + index + ", LEN(" + source + "))";
		}  else {
			throw new SQLException("Unsupported DB Vendor.");
		}
	}

	/**
	 * 문자열을 왼쪽으로 부터 지정한 자리만큼 채움
	 * 
	 * @param source
	 *            : 채울 대상 문자열
	 * @param length
	 *            : 총길이
	 * @param insert
	 *            : 문자열 좌측에 공백부분을 채울 문자
	 * @return String
	 * 
	 *         사용예) input : lpad(10, 5, 0) => output : 00010 input : lpad(10, 5, 1) =>
	 *         output : 11110 input : lpad('asd', 5, 'D') => output : DDasd
	 */
	public static String lpad(String source, String length, String insert) throws ConfigException, SQLException {
		String strVendor = CommonConfig.get("wsrm.dbVendor").toUpperCase();

		if (strVendor.equals("ORACLE")) {
			return LPAD + "(" + source + "," + length + "," + insert + ")";
		} else if (strVendor.equals("MYSQL")) {
			return LPAD + "(" + source + "," + length + "," + insert + ")";
		} else if (strVendor.equals("POSTGRESQL")) { 
			return LPAD + "(" + source + "," + length + "," + insert + ")";
		} else if (strVendor.equals("MSSQL")) { 
			// MSSQL has no LPAD: the fill character is repeated for the missing width and put
			// before the value cast to text; for example source 10, length 5, insert '0' gives
			// '000' + '10'.
			return REPLICATE + "(" + insert + "," + length + " - LEN(" + CAST + "(" + source + " AS VARCHAR))) + " + CAST + "("
					+ source + " AS VARCHAR)";
		} else {
			throw new SQLException("Unsupported DB Vendor.");
		}
	}

	/**
	 * 데이터를 숫자형태로 캐스팅한다. CAST(데이터 AS 타입)
	 * 콤마(,)가 포함된 값은 사전에 Replace함수로 제거해서 넘겨줄 필요가 있다.
	 * 
	 * @param arg
	 *            숫자형태로 변환할 값
	 * @return String-Number Type
	 */
	public static String toNumber(String arg) throws ConfigException, SQLException {
		String strVendor = CommonConfig.get("wsrm.dbVendor").toUpperCase();
		if (strVendor.equals("ORACLE")) {
			return (CAST + "(" + arg + CAST_ORACLE + ")");
		} else if (strVendor.equals("MYSQL")) {
			return (CAST + "(" + arg + CAST_MYSQL + ")");
		} else if (strVendor.equals("MSSQL")) {
			return (CAST + "(" + arg + CAST_MSSQL + ")");
		} else if (strVendor.equals("POSTGRESQL")) {
			return (CAST + "(" + arg + CAST_POSTGRESQL + ")");
		} else {
			throw new SQLException("Unsupported DB Vendor.");
		}
	}

	/**
	 * 쿼리 결과의 앞부분 로우만 가져오도록 쿼리문을 조작한다. MSSQL은 첫 SELECT를 SELECT TOP으로 바꾼다.
	 * 
	 * @param selectQuery
	 *            : SQL문
	 * @param rows
	 *            : 줄수 (Limit용)
	 * @return String : 새롭게 조작된 쿼리문을 반환.
	 */
	public static String getFrontRowQuery(String selectQuery, int rows) throws ConfigException, SQLException {
		// Keeps only the first rows rows of the query result, with a different limiting form for
		// each vendor.
		String strVendor = CommonConfig.get("wsrm.dbVendor").toUpperCase();
		if (strVendor.equals("ORACLE")) {
			selectQuery = "SELECT * FROM ( " + selectQuery + ") WHERE ROWNUM <= " + rows;
		} else if (strVendor.equals("MYSQL")) {
			selectQuery = selectQuery + " LIMIT 0, " + rows;
		} else if (strVendor.equals("POSTGRESQL")) { 
			selectQuery = selectQuery + " LIMIT " + rows;
		} else if (strVendor.equals("MSSQL")) {
			// Only the first "select" in any letter case is replaced, so the query must start with
			// its outer SELECT; an earlier match, even inside a name, would get TOP instead.
			selectQuery = selectQuery.replaceFirst("[sS][eE][lL][eE][cC][tT]", "SELECT TOP " + rows + " ");
		} else {
			throw new SQLException("Unsupported DB Vendor.");
		}
		return selectQuery;
	}


	/**
	 * 페이징 처리 쿼리문 생성
	 * 
	 * @param selectQuery
	 *            : SELECT 쿼리문
	 * @param orderBy
	 *            : ORDER BY문 (For RownumbBase) => ORACLE와 MSSQL 사용시 ORDERBY문 필수 =>
	 *            EX) ORDER BY <컬럼명> DESC
	 * @param rows
	 *            : 페이지당 로우수
	 * @param currentPage
	 *            : 현재 페이지
	 */
	public static String getPagedQuery(String selectQuery, String orderBy, int rows, int currentPage) throws ConfigException, SQLException {
		String strVendor = CommonConfig.get("wsrm.dbVendor").toUpperCase();
		// Despite their names, startCnt is the last row number of the page and endCnt the first,
		// both 1-based; for rows 10 and page 3, startCnt is 30 and endCnt is 21.
		int startCnt = currentPage * rows;// 현재 페이지의 마지막 로우 번호
		int endCnt = startCnt - rows + 1;// 현재 페이지수의 시작부분
		if (strVendor.equals("ORACLE")) {
			// Oracle numbers rows after ordering and puts them into pages with CEIL(ROWNUM/rows),
			// then keeps one page; ROWNUM 21 to 30 give page 3 when rows is 10.
			return " SELECT T2.* FROM  (SELECT T1.*, " + CEIL + "(ROWNUM/" + rows + " ) AS PAGE FROM ( "
					+ selectQuery + " " + orderBy + " ) T1 ) T2  WHERE PAGE = " + currentPage;
		} else if (strVendor.equals("MYSQL")) {
			// MySQL offset is 0-based, hence endCnt - 1; page 3 of 10 becomes LIMIT 20, 10.
			return selectQuery + " " + orderBy + " LIMIT " + (endCnt - 1) + ", " + rows + " ";
		} else if (strVendor.equals("POSTGRESQL")) { 
			return selectQuery + " " + orderBy + " LIMIT " + rows + " OFFSET " + (endCnt - 1) + " ";
		} else if (strVendor.equals("MSSQL")) {
			// orderBy goes into OVER(...), so for MSSQL it must be a full ORDER BY clause; rows
			// endCnt through startCnt inclusive are kept.
			return " SELECT T2.* FROM ( SELECT T1.*, ROW_NUMBER() OVER ( " + orderBy + " ) AS RN FROM( "
					+ selectQuery + " )T1)T2  WHERE T2.RN BETWEEN " + endCnt + " AND " + startCnt;
		} else {
			throw new SQLException("Unsupported DB Vendor.");
		}
	}

	/**
	 * 컬럼명을 DBType에 맞게 날짜 Format으로 변환해 준다.
	 * 
	 * @param argDate
	 *            : 변환할 컬럼명
	 * @param argDateFormat
	 *            : 변환될 값
	 * @return String : 변환된 값
	 */
	public static String convertToDateFormat(String argDate, String argDateFormat) throws ConfigException, SQLException {

		// The format is checked before the vendor is read, so an unknown format throws even on an
		// unsupported vendor.
		int num = getDateFormatNumber(argDateFormat);
		String strVendor = CommonConfig.get("wsrm.dbVendor").toUpperCase();

		if (strVendor.equals("ORACLE")) {
			return TO_CHAR_DATE_FORMAT_ORACLE + "(" + argDate + " , " + DATE_FORMAT_ORACLE[num] + ") ";
		} else if (strVendor.equals("POSTGRESQL")) { 
			return TO_CHAR_DATE_FORMAT_POSTGRESQL + "(" + argDate + " , " + DATE_FORMAT_POSTGRESQL[num] + ") ";
		} else if (strVendor.equals("MYSQL")) {
			String sql = null;
			// A bare quarter has no DATE_FORMAT equivalent on MySQL or MSSQL, so it is built by
			// getQuarter and returned before the empty format slot is used.
			if (argDateFormat.equalsIgnoreCase("Q")) {
				return getQuarter(argDate);
			}

			sql = TO_CHAR_DATE_FORMAT_MYSQL + "(" + argDate + " , " + DATE_FORMAT_MYSQL[num] + ") ";
			if (argDateFormat.equalsIgnoreCase("YYYYQ")) {
				return " CONCAT(" + sql + ", " + getQuarter(argDate) + ") ";
			} else {
				return sql;
			}
			
		} else if (strVendor.equals("MSSQL")) {
			String sql = null;
			if (argDateFormat.equalsIgnoreCase("Q")) {
				return getQuarter(argDate);
			}

			sql = TO_CHAR_DATE_FORMAT_MSSQL + "(" + DATE_FORMAT_LENGTH[num] + "), " + argDate + " , "
					+ DATE_FORMAT_MSSQL[num] + ") ";
			// Only the MI match here is case-sensitive; "mi" passes the lookup but skips the
			// minute extraction and returns the HH:MI slice with the colon removed.
			if (argDateFormat.equals("MI")) {
				return (DATE_FORMAT_MI_START + sql + DATE_FORMAT_MI_END);
			} else if (argDateFormat.equalsIgnoreCase("YYYYQ")) {
				return sql + " + CAST((CAST(CONVERT(VARCHAR(2), " + argDate + ", 110) AS INT) - 1)/3 + 1 AS VARCHAR)";
			} else {
				return sql;
			}


		} else {
			throw new SQLException("Unsupported DB Vendor.");
		}
	}

	/**
	 * Only MySQL and MSSQL reach this; the other vendors handle Q through TO_CHAR formats.
	 */
	private static String getQuarter(String argDate) throws ConfigException, SQLException {
		String strVendor = CommonConfig.get("wsrm.dbVendor").toUpperCase();
		if (strVendor.equals("MYSQL")) {
			return " QUARTER(" + argDate + ") ";	
		} else if (strVendor.equals("MSSQL")) {
			// Month from style 110 (MM-DD-YYYY) cut to 2 chars, then minus 1, integer division by 3,
			// plus 1 gives the quarter.
			return " CAST((CAST(CONVERT(VARCHAR(2), " + argDate + " , 110) AS INT) - 1)/3 + 1 AS VARCHAR) ";
		} else {
			throw new SQLException("Unsupported DB Vendor.");
		}

	}

	/**
	 * Matches case-insensitively, so "yyyy-mm-dd" is accepted; returns the index into the parallel
	 * format arrays.
	 */
	private static int getDateFormatNumber(String argDateFormat) throws ConfigException, SQLException {
		for (int i = 0; i < DATE_FORMAT_TYPE.length; i++) {
			if (argDateFormat.equalsIgnoreCase(DATE_FORMAT_TYPE[i])) {
				return i;
			}
		}
		throw new SQLException("Unsupported Date Format.");
	}

	/*******************************************************************************************
	 * DB별 필드를 CharType으로 변환해 주는 명령어, 데이터 컬럼명에 붙여서 사용함
	 * 
	 * @param argString
	 *            : 문자형태로 변환할 argString
	 * @return String : 변환된 값
	 */
	public static String convertToChar(String argString) throws ConfigException, SQLException {
		String strVendor = CommonConfig.get("wsrm.dbVendor").toUpperCase();
		if (strVendor.equals("ORACLE")) {
			return TO_CHAR_ORACLE + "(" + argString + ") ";
		} else if (strVendor.equals("MYSQL")) {
			return TO_CHAR_MYSQL + "(" + argString + " AS CHAR) ";
		} else if (strVendor.equals("POSTGRESQL")) {
			return TO_CHAR_POSTGRESQL + "(" + argString + " AS VARCHAR) ";
		} else if (strVendor.equals("MSSQL")) {
			return TO_CHAR_MSSQL + "(" + argString + " AS VARCHAR) ";
		} else {
			throw new SQLException("Unsupported DB Vendor.");
		}
	}

	/*******************************************************************************************
	 * DB별 필드를 NumberType으로 변환해 주는 명령어, 데이터 컬럼명에 붙여서 사용함
	 * 
	 * @param argString
	 *            : 숫자형태로 변환할 argString
	 * @return String : 변환된 값
	 */
	public static String convertToNumber(String argString) throws ConfigException, SQLException {
		String strVendor = CommonConfig.get("wsrm.dbVendor").toUpperCase();
		if (strVendor.equals("ORACLE")) {
			return TO_NUMBER_ORACLE + "(" + argString + ") ";
		} else if (strVendor.equals("MYSQL")) {
			return TO_NUMBER_MYSQL + "(" + argString + " AS SIGNED) ";
		} else if (strVendor.equals("POSTGRESQL")) {
			return TO_NUMBER_POSTGRESQL + "(" + argString + " AS NUMERIC) ";
		} else if (strVendor.equals("MSSQL")) {
			return TO_NUMBER_MSSQL + "(" + argString + " AS NUMERIC) ";
		} else {
			throw new SQLException("Unsupported DB Vendor.");
		}
	}

	/**
	 * 대문자로 변환, 데이터 컬럼명에 붙여서 사용함
	 * 
	 * @param argString
	 *            : 대문자로 변환할 argString
	 * @return String : 변환된 값
	 */
	public static String convertToUpper(String argString) throws ConfigException, SQLException {
		String strVendor = CommonConfig.get("wsrm.dbVendor").toUpperCase();
		if (strVendor.equals("ORACLE")) {
			return TO_UPPER_ORACLE + "(" + argString + ") ";
		} else if (strVendor.equals("MYSQL")) {
			return TO_UPPER_MYSQL + "(" + argString + ") ";
		} else if (strVendor.equals("POSTGRESQL")) {
			return TO_UPPER_POSTGRESQL + "(" + argString + ") ";
		} else if (strVendor.equals("MSSQL")) {
			return TO_UPPER_MSSQL + "(" + argString + ") ";
		} else {
			throw new SQLException("Unsupported DB Vendor.");
		}
	}

}
