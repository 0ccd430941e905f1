/*
 * Lists convert data entries and marks as locked each one that a table mapping refers to by name.
 */
package com.samsung.magicinfo.service.content;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.dao.ConvertDataDao;
import com.samsung.magicinfo.framework.content.entity.ConvertData;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class ConvertDataService {
	Logger logger = LoggingManagerV2.getLogger(ConvertDataService.class);

	public List<ConvertData> getConvertDataTreeInfo(){
		ConvertDataDao convertDataDao = new ConvertDataDao();
		List<ConvertData> convertDataList = null;

		try {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			Hashtable tmp = new Hashtable();
			// Passes an empty filter and the bounds 0 and 1000, so a single page is read.
			convertDataList = convertDataDao.getConvertDataListPage(tmp, 0, 1000);

			String tableName = "";
			
			for(int i=0; i<convertDataList.size();i++){				
				tableName = convertDataList.get(i).getConvert_data_name();
				// An entry is locked when at least one mapping refers to its name. On SQLException
				// the list is returned as far as it got: null if the page read failed, otherwise
				// with only the entries checked so far locked.
				if (convertDataDao.getCntMappingConvertDataTableByName(tableName) > 0) {
					convertDataList.get(i).setIs_lock(true);
				}
			}			
		} catch (SQLException e) {
			logger.error("", e);
		}

		return convertDataList;
	}
}
