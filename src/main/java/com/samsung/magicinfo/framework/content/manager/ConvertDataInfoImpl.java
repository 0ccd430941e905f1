/*
 * Implements ConvertDataInfo as a thin layer over ConvertDataDao: each method forwards its
 * arguments to the DAO method of the same name and returns its result. The exceptions are
 * getPagedList, which chooses count and page queries by section, and getConvertDataNameByFromData,
 * which flattens row maps into names. Instances come only from the two getInstance factories,
 * since both constructors are private. SQLException and ConfigException from the DAO propagate
 * unchanged.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.content.dao.ConvertDataDao;
import com.samsung.magicinfo.framework.content.entity.ConvertData;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ConvertDataInfoImpl implements ConvertDataInfo {

	/**
	 * Set once by the constructor, used by every method and never reassigned afterwards.
	 */
	private ConvertDataDao dao = null;

	private ConvertDataInfoImpl() {
		this.dao = new ConvertDataDao();
	}

	private ConvertDataInfoImpl(SqlSession cachedSession) {
		this.dao = new ConvertDataDao(cachedSession);
	}

	/**
	 * Not a singleton: every call builds a new instance with its own ConvertDataDao from the
	 * no-argument constructor.
	 */
	public static ConvertDataInfoImpl getInstance() {
		return new ConvertDataInfoImpl();
	}
	
	/**
	 * Builds the DAO around the caller's SqlSession instead of using the no-argument DAO
	 * constructor.
	 */
	public static ConvertDataInfoImpl getInstance(SqlSession cachedSession) {
		return new ConvertDataInfoImpl(cachedSession);
	}

	public ConvertData getConvertDataTable(String ConvertDataName) throws SQLException, ConfigException {
		return dao.getConvertDataTable(ConvertDataName);
	}
	
	/**
	 * The -1 default is overwritten before return, so the result is the DAO's value; a DAO
	 * exception propagates instead of producing -1, and the same holds for each retCount method
	 * below.
	 */
	public int addConvertDataTable(String ConvertDataName,String convertDataType)	throws SQLException, ConfigException {
		int retCount=-1;
		retCount = dao.addConvertDataTable(ConvertDataName,convertDataType);
		return retCount;
	}

	public int deleteConvertDataTable(String convertDataName) throws SQLException {
		int retCount =-1;
		retCount = dao.deleteConvertDataTable(convertDataName);
		return retCount;
	}

	public int addConvertDataList(String convertDataName, String fromData,String toData) throws SQLException, ConfigException {
		int retCount=-1;
		retCount = dao.addConvertDataList(convertDataName,fromData,toData);
		return retCount;
	}

	public int deleteConvertDataList(String convertDataName, String fromData)	throws SQLException {
		int retCount =-1;
		retCount = dao.deleteConvertDataList(convertDataName,fromData);
		return retCount;
	}
	
	public int deleteConvertDataContent(String contentId)	throws SQLException {
		int retCount =-1;
		retCount = dao.deleteConvertDataContent(contentId);
		return retCount;
	}
	
	public int getContentCount(Map paramMap) throws SQLException {
		int count = 0;
		count = dao.getContentCount(paramMap);
		return count;
	}
	
    /**
     * Two independent checks on section: getConvertDataList passes the whole condition map to the
     * list queries, while getConvertDataView reads only convertDataName from it. Any other section
     * returns a PagedListInfo with a null list and total 0, and a null section throws
     * NullPointerException. For example, section getConvertDataView with convertDataName X counts
     * and pages rows for X, with startRow and rowCount passed straight through.
     */
    public PagedListInfo getPagedList(int startRow, int rowCount, Map condition, String section) throws Exception {
    	int totCount = 0;
    	List retList = null;
    	if(section.equals("getConvertDataList")){
    		totCount = this.dao.getConvertDataListCnt(condition);
    		retList = this.dao.getConvertDataListPage(condition, startRow, rowCount);
    	}
    	
    	if(section.equals("getConvertDataView")){
    		String convertDataName = (String) condition.get("convertDataName");
    		totCount = this.dao.getConvertDataViewCnt(convertDataName);
    		retList = this.dao.getConvertDataViewPage(convertDataName, startRow, rowCount);
		}
    	
        return new PagedListInfo(retList, totCount);
    }

	public List getConvertDataNameListByType(String displayMode) throws SQLException {
		return dao.getConvertDataNameListByType(displayMode);
	}

	public List getConvertDataFromToByName(String convertDataName) throws SQLException {
		return dao.getConvertDataFromToByName(convertDataName);
	}

	/**
	 * Keeps DAO row order and duplicates, and a row without convert_data_name adds null; rows
	 * {convert_data_name=A} and {convert_data_name=B} give [A, B], and no rows give an empty list,
	 * never null.
	 */
	public List getConvertDataNameByFromData(String fromData) throws SQLException {
		List result = new ArrayList();
		List<Map> tmp = dao.getConvertDataNameByFromData(fromData);
		for(int k=0;k<tmp.size();k++){
			result.add(tmp.get(k).get("convert_data_name"));
		}
		return result;
	}

	public int editConvertData(String convertDataName, String oldFromData, String newFromData, String newToData) throws SQLException {
		return dao.editConvertData(convertDataName,oldFromData,newFromData,newToData);
	}

	public List getTemplateElementDataByConvertTable(String convertDataName) throws SQLException {
		return dao.getTemplateElementDataByConvertTable(convertDataName);
	}

	public int deleteConvertTableFromTemplateElementData(String convertDataName) throws SQLException {
		int retCount =-1;
		retCount = dao.deleteConvertTableFromTemplateElementData(convertDataName);
		return retCount;
	}
	
	public int editConvertTableFromTemplateElementData(String convertDataOldName,String convertDataName) throws SQLException {
		int retCount =-1;
		retCount = dao.editConvertTableFromTemplateElementData(convertDataOldName,convertDataName);
		return retCount;
	}

	public int editConvertDataTable(String convertDataOldName, String convertDataName) throws SQLException, ConfigException {
		int retCount =-1;
		retCount = dao.editConvertDataTable(convertDataOldName,convertDataName);
		return retCount;
	}

	public List getContentIdByConvertDataName(String convertDataName) throws SQLException {
		return dao.getContentIdByConvertDataName(convertDataName);
	}

	public int addMappingConvertDataTable(String contentId,Long versionId, String convertDataName) throws SQLException{
		int retCount =-1;
		retCount = dao.addMappingConvertDataTable(contentId, versionId, convertDataName);
		return retCount;
	}

	public int deleteMappingConvertDataTable(String contentId,Long versionId, String convertDataName) throws SQLException {
		int retCount =-1;
		retCount = dao.deleteMappingConvertDataTable(contentId, versionId, convertDataName);
		return retCount;
	}

	public int getCntMappingConvertDataTableByName(String convertDataName) throws SQLException {
		return dao.getCntMappingConvertDataTableByName(convertDataName);
	}

	public List getConvertDataNameByContentId(String contentId) throws SQLException {
		return dao.getConvertDataNameByContentId(contentId);
	}
	
}
