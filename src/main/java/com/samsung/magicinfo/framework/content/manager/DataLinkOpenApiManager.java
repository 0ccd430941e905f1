/*
 * Fetches table catalogs and table rows from remote data servers over HTTP or HTTPS, parses the
 * XML replies, and reshapes them for tree and grid views. getConnectionReader opens each
 * connection with fixed timeouts and a UTF-8 reader. getDataLinkTableList turns a server's catalog
 * into a map keyed by table type and then by service name, and the two tree builders walk that map
 * to produce either a script-literal string or flat node maps linked by parent ids. getTableData
 * and getTableDataList read the key/value rows behind a single table URL. Caught I/O failures are
 * logged rather than thrown, and problem codes go into two per-instance maps keyed by request URL,
 * which callers read through the getters after a call.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.utils.DocumentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerEntity;
import com.samsung.magicinfo.framework.setup.entity.DatalinkServerTableEntity;
import com.samsung.magicinfo.framework.setup.manager.DatalinkServer;
import com.samsung.magicinfo.framework.setup.manager.DatalinkServerImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Besides the logger, the only state is the two error-code maps; the shown code only adds to them
 * and never clears them, so codes from earlier calls on the same instance stay visible.
 */
@SuppressWarnings({"unused", "deprecation", "resource"})
public class DataLinkOpenApiManager {
	//******************************************************************************
	//	Instance Variable
	//******************************************************************************
	protected final Log logger = LogFactory.getLog(this.getClass());
	// Request URL mapped to "NO_CONNECT" or "NO_TABLE". A later failure on the same URL overwrites
	// the earlier code.
	private Map<String, String> tableErrorCode;
	// Table data URL mapped to "NO_DATA", written either directly or through addDataErrorCode.
	private Map<String, String> dataErrorCode;
	//******************************************************************************
	//	Constructor
	//******************************************************************************
	public DataLinkOpenApiManager(){
		// Both maps are created up front, so the getters never return null.
		tableErrorCode = new HashMap<String, String>();
		dataErrorCode = new HashMap<String, String>();
	}
	//******************************************************************************
	//	Getter / Setter
	//******************************************************************************
	public Map<String, String> getTableErrorCode() {
		// Returns the field itself, so changes a caller makes to this map are seen by this
		// instance.
		return tableErrorCode;
	}
	public Map<String, String> getDataErrorCode() {
		return dataErrorCode;
	}
	//******************************************************************************
	//  Presentation Logic - public method
	//******************************************************************************
	public String makeUrl(String serverIp, String serverPort, Boolean serverSsl){
		StringBuffer tableListUrl = new StringBuffer("");
		if(serverSsl){
			tableListUrl.append("https");
		}else{
		    tableListUrl.append("http");
		}
		tableListUrl.append("://" + serverIp + ":" + serverPort + "/DataLink/html/getDataTableList.do");
		return tableListUrl.toString();
	}

	public String makeUrlTable(String serverIp, String serverPort, String tableName, Boolean serverSsl){
		StringBuffer url = new StringBuffer("");
		if(serverSsl){
			url.append("https");
		}else{
			url.append("http");
		}
		url.append("://" + serverIp + ":" + serverPort + "/DataLink/html/getTableInfo.do/" + tableName);
		return url.toString();
	}

	// Sets no timeouts and returns null when opening or reading fails; the cast means a URL that
	// does not open an HttpsURLConnection throws ClassCastException, which is not caught.
	public InputStream getHttpsInputStream(URL url){
		InputStream in = null;
		HttpsURLConnection conn = null;

		try {
            conn = (HttpsURLConnection) url.openConnection();
            in = conn.getInputStream();
		}catch (IOException e) {
		    logger.error("", e);
		}
		return in;
	}

	// Returns a UTF-8 reader over the response body, or null on any IOException, which the callers
	// turn into "NO_CONNECT". When ssl is true the connection is cast to HttpsURLConnection, so
	// the flag must match the URL scheme. The caller owns the returned reader and must close it.
	public InputStreamReader getConnectionReader(URL url, boolean ssl){
		InputStreamReader isr = null;
		InputStream inputStream = null;

		try{
		    if(ssl){
		        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
	            // A connect or read timeout is thrown as a SocketTimeoutException, which is an
	            // IOException, so it also ends in a null return.
	            conn.setConnectTimeout(ContentConstants.DATALINK_OPENAPI_CONNECT_TIME);
	            conn.setReadTimeout(ContentConstants.DATALINK_OPENAPI_READ_TIME);
	            conn.setRequestProperty("Accept","text/plain; charset=utf-8");
	            inputStream = conn.getInputStream();
		    }else{
		        URLConnection conn = url.openConnection();
		        conn.setConnectTimeout(ContentConstants.DATALINK_OPENAPI_CONNECT_TIME);
                conn.setReadTimeout(ContentConstants.DATALINK_OPENAPI_READ_TIME);
		        conn.setRequestProperty("Accept","text/plain; charset=utf-8");
		        inputStream  = conn.getInputStream();
		    }
		    // The body is decoded as UTF-8 whatever charset the server reports.
		    if(inputStream != null) isr = new InputStreamReader(inputStream,"UTF-8");
	    }catch (IOException e) {
	        logger.error("", e);
	    }
		return isr;
	}


	// Returns null when the connection fails or the body is blank, and otherwise a map of table
	// type to service name to tables, which is empty when no tablelist elements exist. A null
	// datalinkAssignTableList keeps every table, while a non-null list keeps only tables whose
	// name it contains. Malformed XML throws SAXException to the caller.
	public HashMap<String, HashMap<String, ArrayList<DataLinkServerTable>>> getDataLinkTableList(String serverIp, String serverPort, String serverName, Boolean serverSsl, List<DatalinkServerTableEntity> datalinkAssignTableList ) throws ParserConfigurationException, SAXException{

		HashMap<String, HashMap<String, ArrayList<DataLinkServerTable>>> totalResult = null;

		String tableListUrl = this.makeUrl(serverIp, serverPort, serverSsl);
		InputStreamReader isr = null;

		try {
			// Because the map exists before the URL is parsed, a MalformedURLException or a read
			// failure returns an empty or partly filled map rather than null.
			totalResult = new HashMap<String, HashMap<String, ArrayList<DataLinkServerTable>>>();
			URL url =  new URL(tableListUrl);
			isr = this.getConnectionReader(url, serverSsl);

			StringBuffer sb = new StringBuffer();

            int c;
            // The code is recorded under the catalog URL, which lets callers tell which server
            // failed.
            if(isr == null){
                this.tableErrorCode.put(tableListUrl, "NO_CONNECT");
                return null;
            }
            // Reads one char at a time until end of stream; the whole body must arrive before
            // parsing starts.
            while((c = isr.read()) != -1) {
                sb.append((char) c);
            }
            // Also closed in the finally block; closing a Reader that is already closed has no
            // effect.
            isr.close();

            // A body made only of whitespace counts as no tables and returns null, unlike the
            // parsed-but-empty case below.
            if(sb.toString().trim().length() < 1) {
                this.tableErrorCode.put(tableListUrl, "NO_TABLE");
                return null;
            }

			DocumentBuilderFactory factory = DocumentUtils.getDocumentBuilderFactoryInstance();
			factory.setValidating(false);
			DocumentBuilder b = factory.newDocumentBuilder();
			Document doc = b.parse(new InputSource(new StringReader(sb.toString())));
			Element root = doc.getDocumentElement();
			// getElementsByTagName matches tablelist elements at any depth under the root, not
			// only direct children.
			NodeList tablelist = root.getElementsByTagName("tablelist");
			int tableListSize = tablelist.getLength();

			// The code is recorded, but the method still returns the empty map, not null.
			if(tableListSize < 1) {
			    this.tableErrorCode.put(tableListUrl, "NO_TABLE");
			}

			for (int i = 0; i < tableListSize; i++) {
				DataLinkServerTable dataLinkServerTable = new DataLinkServerTable();
				Node tableNode = tablelist.item(i);
			    String tableType = null;
			    String tableName = null;
			    String dynaName = null;
			    String svrcName = null;

			    // Each tablelist element must carry a type attribute; without one, typeNode is
			    // null and getTextContent throws NullPointerException, which is not caught here.
			    NamedNodeMap namedNodeMap = tableNode.getAttributes();
			    Node typeNode = namedNodeMap.getNamedItem("type");
			    tableType = typeNode.getTextContent();

			    NodeList tableNameList = tableNode.getChildNodes();
			    int nameSize = tableNameList.getLength();

			    // Child names are compared without regard to case, a repeated child overwrites the
			    // earlier value, and a missing child leaves its variable null.
			    for(int nameSize_i = 0; nameSize_i < nameSize; nameSize_i++) {
			    	Node nameNode = tableNameList.item(nameSize_i);
			    	if(nameNode.getNodeType() == Node.ELEMENT_NODE) {
			    		if(nameNode.getNodeName().equalsIgnoreCase("DYNANAME")) {
			    			dynaName = nameNode.getTextContent();
			    		}else if(nameNode.getNodeName().equalsIgnoreCase("NAME")){
			    			tableName = nameNode.getTextContent();
			    		}else if(nameNode.getNodeName().equalsIgnoreCase("SVRCNAME")){
			    			svrcName = nameNode.getTextContent();
			    		}
			    	}
			    }

			    /*1.사용자그룹에 할당된 데이터테이블이 존재하지 않으면
		    			 2.사용자그룹에 할당된 데이터테이블이 존재하면
		    				dataLinkServer의 데이터테이블 이름이 사용자 그룹정보에 있으면*/

		    	if( datalinkAssignTableList == null || ( (datalinkAssignTableList != null && datalinkAssignTableList.size() > 0) && isAssignTable(datalinkAssignTableList, tableName) ))
		    	{
			    // Reached only when the assignment list is null, or non-empty and containing
			    // tableName; a non-null empty list therefore drops every table.
			    dataLinkServerTable.setTableName(tableName);
			    dataLinkServerTable.setDynaName(dynaName);
			    dataLinkServerTable.setType(tableType);
			    dataLinkServerTable.setSvrcName(svrcName);

			    // Groups by type and then service; for example, table A with type "X" and service
			    // "S" and table B with type "X" and no SVRCNAME give {"X": {"S": [A], null: [B]}},
			    // since HashMap accepts a null key.
			    HashMap<String, ArrayList<DataLinkServerTable>> tempService = null;
			    if(totalResult.containsKey(tableType)) {
			    	tempService = totalResult.get(tableType);
			    	ArrayList<DataLinkServerTable> temp = null;
			    	if(tempService.containsKey(svrcName)) {
			    		temp = tempService.get(svrcName);
			    	}else{
			    		temp = new ArrayList<DataLinkServerTable>();
			    	}
			    	temp.add(dataLinkServerTable);
			    	tempService.put(svrcName, temp);
			    }else{
			    	tempService = new HashMap<String, ArrayList<DataLinkServerTable>>();
			    	ArrayList<DataLinkServerTable> temp = new ArrayList<DataLinkServerTable>();
			    	temp.add(dataLinkServerTable );
			    	tempService.put(svrcName, temp);
			    }
			    // Needed to store a new type's service map; for an existing type it puts back the
			    // same map and changes nothing.
			    totalResult.put(tableType, tempService);
		    	}
			}
		} catch (MalformedURLException e) {
			this.logger.error("", e);
		} catch (UnsupportedEncodingException e) {
			this.logger.error("", e);
		} catch (IOException e) {
			this.logger.error("", e);
		} finally {
			if(isr != null) {
				try {
					isr.close();
				} catch (Exception e) {
					this.logger.error("", e);
				}
			}
		}
		return totalResult;
	}

	// The match is exact and case-sensitive, and entries with a null name are skipped, so a null
	// tableName never matches.
	public boolean isAssignTable(List<DatalinkServerTableEntity> datalinkAssignTableList, String tableName)
	{
		for(DatalinkServerTableEntity datalinkServerTableEntity : datalinkAssignTableList)
		{
			if(datalinkServerTableEntity.getTable_name() != null && datalinkServerTableEntity.getTable_name().equals(tableName))
			{
				return true;
			}
		}
		return false;
	}

	// Records the message only when the list is empty, and otherwise leaves any existing code for
	// that URL unchanged.
	public void addDataErrorCode(NodeList list, String url, String message) {
	    if(list.getLength() < 1) {
	        this.dataErrorCode.put(url, message);
        }
	}
	public boolean isSslUrl(String url) {
	    boolean result = false;
	    String[] urlArr = url.split(":");
	    if(urlArr[0].equalsIgnoreCase("HTTP")) {
            result = false;
        }else if(urlArr[0].equalsIgnoreCase("HTTPS")) {
            result = true;
        }
	    return result;
	}

	// Returns null on connection failure or a blank body; otherwise "layout" holds a column array
	// and "store" a row array, both written as script-literal strings. The SSL flag comes from the
	// URL scheme through isSslUrl.
	public Map<String, String> getTableData(String tableDataUrl) throws ParserConfigurationException, SAXException {
		Map<String, String> resultMap = new HashMap<String, String>();
		// Starting from empty strings means a caught I/O error still returns a map holding ""
		// under both keys.
		String columnLayout = "";
		String dataStore = "";

		InputStreamReader isr = null;

		try {
			URL url =  new URL(tableDataUrl);
			isr = this.getConnectionReader(url, this.isSslUrl(tableDataUrl));

			StringBuffer sb = new StringBuffer();
            int c;
            if(isr == null){
                this.tableErrorCode.put(tableDataUrl, "NO_CONNECT");
                return null;
            }
            while((c = isr.read()) != -1) {
                sb.append((char) c);
            }
            isr.close();

            if(sb.toString().trim().length() < 1) {
              this.dataErrorCode.put(tableDataUrl, "NO_DATA");
              return null;
            }

			DocumentBuilderFactory factory = DocumentUtils.getDocumentBuilderFactoryInstance();
			factory.setValidating(false);
			DocumentBuilder b = factory.newDocumentBuilder();
			Document doc = b.parse(new InputSource(new StringReader(sb.toString())));
			Element root = doc.getDocumentElement();
			NodeList colList = root.getElementsByTagName("colValue");

			// Example: two rows {a:1,b:2} and {a:3,b:4} give layout "[{name : 'a', field :
			// 'a'},{name : 'b', field : 'b'}]" and store "[{'a':'1','b':'2'},{'a':'3','b':'4'}]".
			columnLayout = columnLayout + "[";
			dataStore = dataStore + "[";
			// An empty result records NO_DATA, but the method still continues and builds the
			// strings.
			this.addDataErrorCode(colList, tableDataUrl, "NO_DATA");
			for (int i = 0; i < colList.getLength(); i++) {
				NodeList entryList = colList.item(i).getChildNodes();
				dataStore = dataStore + "{";
				this.addDataErrorCode(entryList, tableDataUrl, "NO_DATA");
				for(int j = 0; j < entryList.getLength(); j++) {
					// Only element children of a colValue count as entries, so whitespace text
					// nodes between them are skipped.
					if(entryList.item(j).getNodeType() == Node.ELEMENT_NODE) {
						NodeList keyValueList = entryList.item(j).getChildNodes();
						String key = null;
						String value = null;
						this.addDataErrorCode(keyValueList, tableDataUrl, "NO_DATA");
						for(int k = 0; k < keyValueList.getLength(); k++) {
							// keyValueList is not filtered by node type; text nodes are named
							// "#text" and match neither branch.
							if(keyValueList.item(k).getNodeName().equals("key")) {
								key = keyValueList.item(k).getTextContent();
								// Columns come from the first row only, so a key that appears only
								// in later rows goes into the store but not into the layout.
								if(i == 0) columnLayout = columnLayout + "{name : '" + key + "', field : '" + key + "'},";
							} else if(keyValueList.item(k).getNodeName().equals("value")) {
								value = checkErrorChar(keyValueList.item(k).getTextContent());
							}
						}
						// A missing key or value element turns into the text null through string
						// concatenation.
						dataStore = dataStore + "'" + key + "':'" + value + "',";
					}
				}
				// Drops the comma after the last entry of this row before the row is closed.
				dataStore = dataStore.substring(0, dataStore.length() - 1);
				dataStore = dataStore + "},";
			}
			// Drops the comma after the last row; layout is trimmed the same way below.
			dataStore = dataStore.substring(0, dataStore.length() - 1);
			dataStore = dataStore + "]";
			columnLayout = columnLayout.substring(0, columnLayout.length() - 1);
			columnLayout = columnLayout + "]";
		} catch (MalformedURLException e) {
			this.logger.error("", e);
		} catch (UnsupportedEncodingException e) {
			this.logger.error("", e);
		} catch (IOException e) {
			this.logger.error("", e);
		} finally {
			if(isr != null) {
				try {
					isr.close();
				} catch (Exception e) {
					this.logger.error("", e);
				}
			}
		}
		// Runs after the finally block, so the map is also returned after a caught I/O error,
		// holding whatever had been built by then.
		resultMap.put("layout", columnLayout);
		resultMap.put("store", dataStore);

		return resultMap;
	}
	// Same fetch and parse as getTableData, but returns structured lists under "header", "layout"
	// and "data", and runs SecurityUtils.checkIfServerAdmin before any network access.
	public Map<String, List<Map<String, String>>> getTableDataList(String tableDataUrl) throws ParserConfigurationException, SAXException {

		SecurityUtils.checkIfServerAdmin();

		Map<String, List<Map<String, String>>> resultMap = new HashMap<String, List<Map<String, String>>>();
		List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
		List<Map<String, String>> layoutList= new ArrayList<Map<String, String>>();
		List headerList= new ArrayList<String>();

		InputStreamReader isr = null;

		try {
			System.out.println("tableDataUrl " + tableDataUrl);
			URL url =  new URL(tableDataUrl);
			isr = this.getConnectionReader(url, this.isSslUrl(tableDataUrl));

			StringBuffer sb = new StringBuffer();
            int c;
            if(isr == null){
                this.tableErrorCode.put(tableDataUrl, "NO_CONNECT");
                return null;
            }
            while((c = isr.read()) != -1) {
                sb.append((char) c);
            }
            isr.close();

            if(sb.toString().trim().length() < 1) {
              this.dataErrorCode.put(tableDataUrl, "NO_DATA");
              return null;
            }

			DocumentBuilderFactory factory = DocumentUtils.getDocumentBuilderFactoryInstance();
			factory.setValidating(false);
			DocumentBuilder b = factory.newDocumentBuilder();
			Document doc = b.parse(new InputSource(new StringReader(sb.toString())));
			Element root = doc.getDocumentElement();
			NodeList colList = root.getElementsByTagName("colValue");


			this.addDataErrorCode(colList, tableDataUrl, "NO_DATA");
			for (int i = 0; i < colList.getLength(); i++) {
				NodeList entryList = colList.item(i).getChildNodes();
				Map<String, String> dataMap = new HashMap<String, String>();

				this.addDataErrorCode(entryList, tableDataUrl, "NO_DATA");
				for(int j = 0; j < entryList.getLength(); j++) {
					if(entryList.item(j).getNodeType() == Node.ELEMENT_NODE) {
						NodeList keyValueList = entryList.item(j).getChildNodes();
						String key = null;
						String value = null;
						this.addDataErrorCode(keyValueList, tableDataUrl, "NO_DATA");
						for(int k = 0; k < keyValueList.getLength(); k++) {
							if(keyValueList.item(k).getNodeName().equals("key")) {
								key = keyValueList.item(k).getTextContent();
								// Only the first row defines columns; each column gets a fixed
								// type "text" and width "30", and headerList receives the same
								// keys in the same order.
								if(i == 0) {
									Map<String, String> layoutMap = new HashMap<String, String>();
									layoutMap.put("data", key);
									layoutMap.put("type", "text");
									layoutMap.put("width", "30");
									layoutList.add(layoutMap);
									headerList.add(key);
								}
							} else if(keyValueList.item(k).getNodeName().equals("value")) {
								value = checkErrorChar(keyValueList.item(k).getTextContent());
							}
						}
						// A duplicate key within a row keeps the later value, and a missing key
						// element stores the value under a null key.
						dataMap.put(key, value);
					}
				}

				// A row with no element entries still adds an empty map, so the number of rows
				// matches the number of colValue elements.
				dataList.add(dataMap);
			}

		} catch (MalformedURLException e) {
			this.logger.error("", e);
		} catch (UnsupportedEncodingException e) {
			this.logger.error("", e);
		} catch (IOException e) {
			this.logger.error("", e);
		} finally {
			if(isr != null) {
				try {
					isr.close();
				} catch (Exception e) {
					this.logger.error("", e);
				}
			}
		}

		// On the early null returns none of these keys exists; otherwise all three are always
		// present, possibly with empty lists.
		resultMap.put("header", headerList);
		resultMap.put("layout", layoutList);
		resultMap.put("data", dataList);
		return resultMap;
	}

	// Values are placed inside single-quoted literals in getTableData, so newlines become spaces
	// and single quotes are removed: "it's\nok" becomes "its ok". Carriage returns are left as
	// they are.
	public String checkErrorChar(String value) {
		value = value.replace("\n", " ");
		value = value.replace("\'", "");
		return value;
	}

	// Example: id "p1", name "N", server "S" and children ["a","b"] give "{ id : 'p1', name : 'N',
	// server : 'S',children:[{_reference: 'a'},{_reference: 'b'}]}"; an empty list gives
	// "children:[]".
	public String makeParentAndChildren(String parentId, String parentName, String parentServer, ArrayList<String> childrenList){

		String result = "";

		result = "{ id : '" + parentId + "', name : '" + parentName + "', server : '" +  parentServer + "',";
		result = result + "children:[";
	    for(int i = 0; i < childrenList.size(); i++) {
	    	result = result + "{_reference: '";
	    	result = result + childrenList.get(i);
	    	result = result + "'}";
	    	if(i < (childrenList.size()-1)) {
	    		result = result + ",";
	    	}
	    }
	    result = result +"]}";

	    return result;
	}

	// Builds a flat script array of tree nodes linked by _reference ids and returns "" when no
	// server yields tables. Each server's catalog is read without filtering, and servers with a
	// null or empty catalog are skipped without advancing rootCnt. Appending rootCnt to every id
	// keeps ids from different servers apart.
	public String getDataLinkServerTableList(List<DatalinkServerEntity> ipList) throws ParserConfigurationException, SAXException{

		String result = "";
		String tmpResult = "";

	    int rootCnt = 0;

	    tmpResult = tmpResult + "[";
	    Iterator<DatalinkServerEntity> itServerNameList = ipList.iterator();

	    while(itServerNameList.hasNext()) {
	    	DatalinkServerEntity dataLinkServer = itServerNameList.next();

	    	String serverName = dataLinkServer.getServer_name();
	    	String serverIp = dataLinkServer.getIp_address();
	    	// A null port or a null SSL flag throws NullPointerException, here or in makeUrl.
	    	String serverPort = dataLinkServer.getPort().toString();
	    	Boolean serverSsl = dataLinkServer.getUse_ssl();

	    	logger.info("serverName = " + serverName);
	        HashMap<String, HashMap<String, ArrayList<DataLinkServerTable>>> tableList 
	        = this.getDataLinkTableList(serverIp, serverPort, serverName, serverSsl, null);
	        if(tableList == null || tableList.size() == 0) continue;
	        String start = "";
	        String childServiceReferenceList = "";

		    // The root id is an unquoted number, while every other id is a quoted string.
		    start = "{ id : " + rootCnt + ", name : '" + serverName + "', root:true, ";
		    String childTypeReferenceList = "children:[";
		    String childServiceTypeReferenceList = "";
		    Set<String> typeKeyList = tableList.keySet();
		    Iterator<String> itType = typeKeyList.iterator();
	        while(itType.hasNext()) {
		    	String type = itType.next();

		    	logger.info("type = " + type);
		    	String tableString = "";
		    	HashMap<String, ArrayList<DataLinkServerTable>> typeTableList = tableList.get(type);
		    	// A type node id is the type plus the server index, for example type "X" on the
		    	// first server gives "X0".
		    	childTypeReferenceList = childTypeReferenceList + "{_reference: '" + type + rootCnt + "'},";
		    	childServiceReferenceList = "{ id : '" + type + rootCnt + "', name : '" + type + "', server : '" +  serverName + "',";
		    	childServiceReferenceList = childServiceReferenceList + "children:[";
		    	Set<String> serviceKeyList = typeTableList.keySet();
		    	Iterator<String> itService = serviceKeyList.iterator();

		        String dataString = "";
		        String childTableReferenceList = "";
		    	while(itService.hasNext()) {
		    		String service = itService.next();
		    		logger.info("service = " +  service);
		    		ArrayList<DataLinkServerTable> tableListByType = typeTableList.get(service);
		    		Iterator<DataLinkServerTable> itTableNameList = tableListByType.iterator();
		    		// Tables without a service name are grouped under a null key, which becomes ""
		    		// here, so their node id is "X_0" for type "X" on the first server.
		    		if(service == null) {
		    			service = "";
		    		}
			    		childServiceReferenceList = childServiceReferenceList + "{_reference: '" + type + "_" + service +  rootCnt + "'},";
			    		// Rebuilt for each service; dataString collects each service's node
			    		// followed by its table leaves.
			    		childTableReferenceList = "{ id : '" + type + "_" + service +  rootCnt + "', name : '" + service + "', server : '" +  serverName + "',";
			    		childTableReferenceList = childTableReferenceList + "children:[";
			        tableString = "";

	    			while(itTableNameList.hasNext()) {
	    				DataLinkServerTable table = itTableNameList.next();
	    				logger.info("tableName = " + table.getTableName() );
			    		// A leaf id joins type, service, dynaName and server index, for example
			    		// "X_S_dyn10" for dynaName "dyn1" on server 0.
			    		childTableReferenceList = childTableReferenceList + "{_reference: '" + type + "_" + service + "_" + table.getDynaName() +  rootCnt + "'},";
			    		String url = this.makeUrlTable(serverIp, serverPort, table.getDynaName(), serverSsl);
			    		tableString = tableString + "{ id : '" + type + "_" + service + "_" + table.getDynaName() +  rootCnt + "', name : '" + table.getTableName() + "', dynaName : '" +  table.getDynaName() + "', server : '" +  serverName + "', url: '" + url + "'},";
	    			}

	    			// Drops the trailing comma; each table list holds at least one table, since a
	    			// list is only created when a table is added.
	    			childTableReferenceList = childTableReferenceList.substring(0, childTableReferenceList.length()-1);
	    			childTableReferenceList = childTableReferenceList + "]},";

	    			dataString = dataString + childTableReferenceList + tableString;
		    	}

	    		// Closes the service node only when it ends with a comma, which happens once at
	    		// least one service has been appended.
	    		if(childServiceReferenceList.lastIndexOf(",") + 1 == childServiceReferenceList.length()) {
	    			childServiceReferenceList = childServiceReferenceList.substring(0, childServiceReferenceList.length()-1);
	    			childServiceReferenceList = childServiceReferenceList + "]},";
		    	}
	    		// Output order is the type node, then for each service its node and its leaves.
	    		childServiceTypeReferenceList = childServiceTypeReferenceList + childServiceReferenceList + dataString;
		    }

	    	if(!childTypeReferenceList.equals("")) {
	    		// Drops the comma after the last type reference and closes the root node.
	    		childTypeReferenceList = childTypeReferenceList.substring(0, childTypeReferenceList.length()-1);
	    		childTypeReferenceList = childTypeReferenceList + "]},";
	    	}
	    	tmpResult = tmpResult + start + childTypeReferenceList + childServiceTypeReferenceList;
	    	rootCnt++;
	    }
	    // Drops the comma after the last node; with no servers added this turns "[" into "", and
	    // the rootCnt check below then returns "".
	    tmpResult = tmpResult.substring(0, tmpResult.length()-1);
	    tmpResult = tmpResult + "]";

	    logger.info(tmpResult);
	    if(rootCnt > 0 ){
	    	result = tmpResult;
	    }

	    return result;
	}
	//for jstree
	public ArrayList<LinkedHashMap<String, Object>> getDataLinkServerTableList2(List<DatalinkServerEntity> ipList, String organization) throws Exception{

		// Returns flat node maps for a jstree-style tree, where "#" marks a root and every other
		// node names its parent's numeric id, and leaves use a URL-based id. The admin check runs
		// first, and the organization name decides which tables are passed as the filter to
		// getDataLinkTableList.
		SecurityUtils.checkIfServerAdmin();

		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		DatalinkServer datalinkServer = DatalinkServerImpl.getInstance();

		// An organization id of 0 loads every table recorded for each server; any other id loads
		// only the tables selected for that organization.
		int orgId = (int) userGroupInfo.getOrgGroupIdByName(organization);

	    ArrayList<LinkedHashMap<String, Object>> groupList = new ArrayList<LinkedHashMap<String, Object>>();
	    Iterator<DatalinkServerEntity> itServerNameList = ipList.iterator();
	    // Shared by every node in the list and incremented before each use, so the first id is 2
	    // and numeric ids never repeat across servers.
	    int serviceCount = 1;

	    while(itServerNameList.hasNext()) {
	    	List<DatalinkServerTableEntity> datalinkAssignTableList = null;
	    	DatalinkServerEntity dataLinkServer = itServerNameList.next();
	    	String serverName = dataLinkServer.getServer_name();

	    	if(orgId == 0){
	    		datalinkAssignTableList = datalinkServer.getAllDatalinkServerTableInfo(serverName);
	    	}else{
	    		datalinkAssignTableList = datalinkServer.getSelectedDatalinkServerTableByOrgIdAndServer(orgId, serverName);//DatalinkServerTableEntity
	    	}

	    	String serverIp = dataLinkServer.getIp_address();
	    	String serverPort = dataLinkServer.getPort().toString();
	    	Boolean serverSsl = dataLinkServer.getUse_ssl();

	    	logger.info("serverName = " + serverName);
	    	LinkedHashMap<String, Object> serverMap = new LinkedHashMap<String, Object>();
	    	// The server node is added before its catalog is fetched, so a server that cannot be
	    	// reached still appears, with no children.
	    	serviceCount++;
	    	serverMap.put("id", serviceCount);
	    	serverMap.put("parent", "#");
	    	serverMap.put("text", serverName);
	    	serverMap.put("children", false);

	    	groupList.add(serverMap);

	    	int serverId = serviceCount;

	        HashMap<String, HashMap<String, ArrayList<DataLinkServerTable>>> tableList
	        = this.getDataLinkTableList(serverIp, serverPort, serverName, serverSsl, datalinkAssignTableList);//SUPER KEY:TABLE TYPE  / KEY:SERVICE

	        if(tableList == null || tableList.size() == 0) continue;

	        Set<String> typeKeyList = tableList.keySet(); //TOTAL TABLE TYPE SetLIST
		    Iterator<String> itType = typeKeyList.iterator();//TABLE TYPE ITERATOR

		    LinkedHashMap<String, Object> typeMap = null;
		    LinkedHashMap<String, Object> serviceMap = null;
		    LinkedHashMap<String, Object> group = null;

		    // The server's id becomes the parent of each type node below it.
		    int typeId = serviceCount;

	        while(itType.hasNext()) {
		    	String type = itType.next();
		    	logger.info("type = " + type);
		    	HashMap<String, ArrayList<DataLinkServerTable>> typeTableList = tableList.get(type);//KEY:SERVICE
		    	Set<String> serviceKeyList = typeTableList.keySet();//SERVICE KEY-set
		    	Iterator<String> itService = serviceKeyList.iterator();//SERVICE ITERATOR

		    	serviceCount++;
		    	typeMap = new LinkedHashMap<String, Object>();
		    	typeMap.put("id", serviceCount);
		    	typeMap.put("parent", typeId);
		    	typeMap.put("text",type);
		    	typeMap.put("children", false);
		    	groupList.add(typeMap);

		    	// The type's id becomes the parent of its service nodes.
		    	int serviceId = serviceCount;

		        while(itService.hasNext()) {
		    		String service = itService.next();
		    		logger.info("service = " +  service);
		    		ArrayList<DataLinkServerTable> tableListByType = typeTableList.get(service);;
		    		Iterator<DataLinkServerTable> itTableNameList = tableListByType.iterator();

		    		//service가 존재할 경우만 리스트를 작성한다.
	    			if(service != null) {
	    				serviceCount++;
				    	serviceMap = new LinkedHashMap<String, Object>();
				    	serviceMap.put("id", serviceCount);
				    	serviceMap.put("parent", serviceId);
				    	serviceMap.put("text", service);
				    	serviceMap.put("children", false);
				    	groupList.add(serviceMap);
			    	}

	    			// When a service node was added this is its id; for a null service
	    			// serviceCount is unchanged, so the tables hang under the type node instead,
	    			// for example under type id 3.
	    			int tableId = serviceCount;
	    			while(itTableNameList.hasNext()) {
	    				DataLinkServerTable table = itTableNameList.next();
	    				logger.info("tableName = " + table.getTableName() );

			    		String url = this.makeUrlTable(serverIp, serverPort, table.getDynaName(), serverSsl);

			    		group = new LinkedHashMap<String, Object>();
				    	group.put("id", url + "/" + serverName);
				    	group.put("parent", tableId);
				    	group.put("text", table.getTableName() );
				    	group.put("children", false);
				    	groupList.add(group);
	    			}
		    	}
		    }
	    }

	    return groupList;
	}

}
