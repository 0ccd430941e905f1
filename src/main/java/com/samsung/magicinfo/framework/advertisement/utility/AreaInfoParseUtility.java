/*
 * Turns lists of area statistics entities into lists of small row lists whose first cell is the
 * entity's label wrapped in double quotes, followed by its numeric quota values. Each method walks
 * its source in order, so output row i comes from source element i. An empty source gives an empty
 * result, and a null element or null label raises NullPointerException.
 */
package com.samsung.magicinfo.framework.advertisement.utility;

import com.samsung.magicinfo.framework.advertisement.entity.areainfo.AreaAgeInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.areainfo.AreaSexInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.areainfo.AreaTimeInfoEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("unused")
public class AreaInfoParseUtility
{
	/**
	 * Rows have three cells: the quoted age range, the male quota and the female quota; a range
	 * that prints as 20-29 becomes the string "20-29" with the quote marks included.
	 */
	public ArrayList<Object> getConvertedAreaAgeInfo(List<AreaAgeInfoEntity> sourceList)
	{

		ArrayList<Object> result = new ArrayList<Object>();
		int list_size =  sourceList.size();
		for(int i=0;i<list_size;i++)
		{
			List<Object> temp = new LinkedList<Object>();		
			String age_range = sourceList.get(i).getAge_range().toString();

			temp.add(0,"\""+age_range+ "\"");			
			temp.add(1, sourceList.get(i).getMale_quota());
			temp.add(2, sourceList.get(i).getFemale_quota());
			result.add(i,temp);
		}

		return result;
	}

	/**
	 * Rows here have only two cells: the quoted sex distinction and its quota.
	 */
	public ArrayList<Object> getConvertedAreaSexInfo(List<AreaSexInfoEntity> sourceList)
	{

		ArrayList<Object> result = new ArrayList<Object>();
		int list_size =  sourceList.size();
		for(int i=0;i<list_size;i++)
		{
			List<Object> temp = new LinkedList<Object>();
			String sex = sourceList.get(i).getSex_distinction().toString();

			temp.add(0,"\""+sex+ "\"");
			temp.add(1, sourceList.get(i).getDistinction_quota());
			result.add(i,temp);
		}

		return result;
	}		

	/**
	 * Same three-cell row shape as the age rows, keyed by the quoted time range.
	 */
	public ArrayList<Object> getConvertedAreaTimeInfo(List<AreaTimeInfoEntity> sourceList)
	{
		ArrayList<Object> result = new ArrayList<Object>();
		int list_size =  sourceList.size();
		for(int i=0;i<list_size;i++)
		{
			List<Object> temp = new LinkedList<Object>();
			String time_range = sourceList.get(i).getTime_range().toString();

			temp.add(0,"\""+time_range+ "\"");			
			temp.add(1, sourceList.get(i).getMale_quota());
			temp.add(2, sourceList.get(i).getFemale_quota());
			result.add(i,temp);
		}

		return result;
	}
}
