/*
 * Builds fixed in-memory sample rows instead of reading any store. It makes fifty comparison rows
 * and three area-detail rows, and each row is a LinkedList of values identified by position. Each
 * builder stores its new list in dataList and returns that same list. A later call therefore
 * replaces the earlier result, and changes a caller makes to the returned list also change the
 * field. requestSchedule only prints the id to standard output.
 */
package com.samsung.magicinfo.service.advertisement;

import com.samsung.common.logger.LoggingManagerV2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class AdInputItemModifyService {
	
	Logger logger = LoggingManagerV2.getLogger(AdMyCartListService.class);
	private ArrayList<Object> dataList = null;
	
	
	public AdInputItemModifyService(){
		
		dataList = new ArrayList<Object>();
		
	}	
	private String  getDateTime(){
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 

		Date date = new Date();
        return dateFormat.format(date);
	}
	
	public ArrayList<Object> getCompareAreaListData(int pageIndex){
		
		ArrayList<Object> resultList = new ArrayList<Object>();
		
		
		// Each row holds the int i at index 0 and "Compare Name-00" plus i at index 1, so i = 12
		// gives "Compare Name-0012". Index 2 holds a fixed area string, and index 3 holds the
		// current timestamp.
		for(int i = 0 ; i < 50 ; i++ ){
			List<Object> list = new LinkedList<Object>();
			String compare_id = "Compare Name-00"+i;

			list.add(0,i);
			list.add(1,compare_id);
			list.add(2,"AREA-A/AREA-B/AREA-C");		
			list.add(3,getDateTime());			
			resultList.add(i, list);
		}
		
		dataList = resultList;
		 
		return dataList;
	}
	
	public ArrayList<Object> getCompareAreaDetailData(){
		ArrayList<Object> resultList = new ArrayList<Object>();
			
			for(int i = 0 ; i < 3 ; i++ ){
				List<Object> list = new LinkedList<Object>();
				String compare_id = "AREA-"+i;
			
				list.add(0,compare_id);
				// String concatenation runs left to right, so the numbers are appended as text and
				// not added. With i = 2 this gives "Test12", not "Test3".
				list.add(1,"Test"+1+i);
				list.add(2,"Test"+2+i);		
				list.add(3,"Test"+3+i);				
				list.add(4,"Test"+4+i);
				list.add(5,"Test"+5+i);
			
				resultList.add(i, list);
			}
			
			dataList = resultList;
			 
			return dataList;
	}	
	
	public void requestSchedule(int id){
		System.out.println(id);
	}
}
