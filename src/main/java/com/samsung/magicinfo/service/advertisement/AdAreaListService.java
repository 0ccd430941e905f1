/*
 * Fetches area-comparison data for a user through two DAOs that each instance creates once, and
 * reshapes it for display. The detail lookups return one AreaInfoEntity per area from
 * AdvertisementDao. The converted variants pass those rows through entityListFormatConverter,
 * which turns them into a fixed ten-row table with one row per attribute. saveCompareList reads
 * the user's unsaved comparison entries from AreaCompareListDao, joins their area names into one
 * label, and stores it with a title through AdvertisementDao. No method keeps query results on the
 * instance between calls.
 */
package com.samsung.magicinfo.service.advertisement;

import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.advertisement.dao.AdvertisementDao;
import com.samsung.magicinfo.framework.advertisement.dao.AreaCompareListDao;
import com.samsung.magicinfo.framework.advertisement.entity.AreaInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.area.CompareAreaDetailEntity;
import com.samsung.magicinfo.framework.advertisement.entity.area.CompareAreaListEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class AdAreaListService {
	private ArrayList<Object> dataList = null;
	private AdvertisementDao dao = null;
	private AreaCompareListDao area_compare_list_dao = null;

	public AdAreaListService() {
		dataList = new ArrayList<Object>();
		dao = new AdvertisementDao();
		area_compare_list_dao = new AreaCompareListDao();
	}

	/**
	 * Formats the current moment as yyyy-MM-dd HH:mm:ss in the JVM's default time zone. A new
	 * SimpleDateFormat is built on each call because that class is not thread-safe and must not be
	 * shared.
	 */
	private String getDateTime() {
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date date = new Date();
		return dateFormat.format(date);
	}
	
	/**
	 * Passes the DAO's list of the user's comparisons through unchanged, with its elements typed
	 * only as Object.
	 */
	public List<Object> getCompareAreaListData(String user_id) {
		List<Object> test = dao.getCompareAreaList(user_id);
		return test;
	}

	public List<AreaInfoEntity> getCompareAreaDetailData(int compare_id) {
		List<AreaInfoEntity> result = null;
		// The signed-in user's id is used, as getConvertedDetailData uses the caller's.
		result = dao.getCompareAreaDetailInfo(SecurityUtils.getLoginUserId(), compare_id);
		return result;
	}

	/**
	 * Same lookup as getCompareAreaDetailData, but the caller supplies the user id and the rows
	 * are reshaped into the ten-row attribute table.
	 */
	public List<CompareAreaDetailEntity> getConvertedDetailData(int compare_id , String user_id) {
		List<AreaInfoEntity> data = null;
		List<CompareAreaDetailEntity> result = null;
		data = dao.getCompareAreaDetailInfo(user_id, compare_id);
		result = entityListFormatConverter(data);
		return result;
	}

	/**
	 * Reads comparison list entries for one user and compare id from AreaCompareListDao rather
	 * than AdvertisementDao.
	 */
	public List<CompareAreaListEntity> getCompareAreaList(String user_id , int compare_id) {
		List<CompareAreaListEntity> result = null;
		result = area_compare_list_dao.getCompareAreaList(user_id, compare_id);
		return result;
	}

	/**
	 * Keyed only by user id, with no compare id, so it reads the user's working set of areas
	 * rather than a saved comparison.
	 */
	public List<AreaInfoEntity> getCompareAreaTempDetailData(String user_id) {
		List<AreaInfoEntity> result = null;

		result = dao.getCompareAreaTempDetailInfo(user_id);
		return result;
	}

	/**
	 * Same rows as getCompareAreaTempDetailData, reshaped into the ten-row attribute table.
	 */
	public List<CompareAreaDetailEntity> getConvertedTempDetailData(String user_id) {
		List<AreaInfoEntity> data = null;
		List<CompareAreaDetailEntity> result = null;
		data = dao.getCompareAreaTempDetailInfo(user_id);
		result = entityListFormatConverter(data);
		return result;
	}

	/**
	 * Builds the comparison label from the entries the DAO reports as unsaved for this user, then
	 * saves it under the given title.
	 */
	public void saveCompareList(String user_id , String title) {
		int result = -1;
		List<CompareAreaListEntity> area_data = area_compare_list_dao.getUnSavedAreaCompareList(user_id);
		
		int length = area_data.size();
		String area_name = "";
		
		// A separator follows every name except the last, so areas A, B and C give "A / B / C", a
		// single area gives just its name, and an empty list saves an empty label.
		for(int index = 0 ; index < length ; index++) {
			CompareAreaListEntity temp = area_data.get(index);
			if(index < length-1) {
				area_name = area_name + temp.getArea_name() + " / ";
			} else {
				area_name = area_name + temp.getArea_name();
			}
		}
		result = dao.saveCompareList(user_id, title, area_name);
	}


	// Transposes up to five areas into one row per attribute, each area in its own column.
	public List<CompareAreaDetailEntity> entityListFormatConverter(List<AreaInfoEntity> list_data) {
		// Rows are added in index order below, so this list ends up with exactly ten elements
		// whatever the input size.
		List<CompareAreaDetailEntity> data = new LinkedList<CompareAreaDetailEntity>();
		int size = list_data.size();

		// Row order is fixed: index 0 is the area id, and index 9 is the site picture. Callers can
		// rely on a row's position to know its attribute.
		CompareAreaDetailEntity[] container = new CompareAreaDetailEntity[10];
		container[0] = new CompareAreaDetailEntity();
		container[1] = new CompareAreaDetailEntity();
		container[2] = new CompareAreaDetailEntity();
		container[3] = new CompareAreaDetailEntity();
		container[4] = new CompareAreaDetailEntity();
		container[5] = new CompareAreaDetailEntity();
		container[6] = new CompareAreaDetailEntity();
		container[7] = new CompareAreaDetailEntity();
		container[8] = new CompareAreaDetailEntity();
		container[9] = new CompareAreaDetailEntity();

		// Only the first row carries the count, and it is the full input size. With seven input
		// areas it is 7, although at most five columns are filled.
		container[0].setList_size(size);
		container[0].setCompare_title("AREA ID");
		container[1].setCompare_title("AREA NAME");
		container[2].setCompare_title("AREA TYPE");
		container[3].setCompare_title("AD TYPE");
		container[4].setCompare_title("MAJOR AGE");
		container[5].setCompare_title("MAJOR SEX");
		container[6].setCompare_title("MAJOR TIME");
		container[7].setCompare_title("ADDRESS");
		container[8].setCompare_title("LOCATION MAP");
		container[9].setCompare_title("SITE PICTURE");


		// Input position i fills column i+1. Areas past position 4 match no branch and do not
		// appear in the table. An empty list still yields all ten titled rows with no area values
		// set.
		for (int i = 0; i < size; i++) {
			AreaInfoEntity temp = list_data.get(i);

			if (i == 0) {
				container[0].setCompare_area_1(temp.getArea_id());
				container[1].setCompare_area_1(temp.getArea_name());
				container[2].setCompare_area_1(temp.getArea_type_name());
				container[3].setCompare_area_1(temp.getArea_ad_type_name());
				container[4].setCompare_area_1(temp.getArea_major_age());
				container[5].setCompare_area_1(temp.getArea_major_sex());
				container[6].setCompare_area_1(temp.getArea_major_time());
				container[7].setCompare_area_1(temp.getArea_address());
				// These two rows hold the map and picture file ids taken from the entity, not the
				// images themselves.
				container[8].setCompare_area_1(temp.getArea_map_file_id());
				container[9].setCompare_area_1(temp.getArea_map_picture_id());
			} else if (i == 1) {
				container[0].setCompare_area_2(temp.getArea_id());
				container[1].setCompare_area_2(temp.getArea_name());
				container[2].setCompare_area_2(temp.getArea_type_name());
				container[3].setCompare_area_2(temp.getArea_ad_type_name());
				container[4].setCompare_area_2(temp.getArea_major_age());
				container[5].setCompare_area_2(temp.getArea_major_sex());
				container[6].setCompare_area_2(temp.getArea_major_time());
				container[7].setCompare_area_2(temp.getArea_address());
				container[8].setCompare_area_2(temp.getArea_map_file_id());
				container[9].setCompare_area_2(temp.getArea_map_picture_id());

			} else if (i == 2) {
				container[0].setCompare_area_3(temp.getArea_id());
				container[1].setCompare_area_3(temp.getArea_name());
				container[2].setCompare_area_3(temp.getArea_type_name());
				container[3].setCompare_area_3(temp.getArea_ad_type_name());
				container[4].setCompare_area_3(temp.getArea_major_age());
				container[5].setCompare_area_3(temp.getArea_major_sex());
				container[6].setCompare_area_3(temp.getArea_major_time());
				container[7].setCompare_area_3(temp.getArea_address());
				container[8].setCompare_area_3(temp.getArea_map_file_id());
				container[9].setCompare_area_3(temp.getArea_map_picture_id());
			} else if (i == 3) {
				container[0].setCompare_area_4(temp.getArea_id());
				container[1].setCompare_area_4(temp.getArea_name());
				container[2].setCompare_area_4(temp.getArea_type_name());
				container[3].setCompare_area_4(temp.getArea_ad_type_name());
				container[4].setCompare_area_4(temp.getArea_major_age());
				container[5].setCompare_area_4(temp.getArea_major_sex());
				container[6].setCompare_area_4(temp.getArea_major_time());
				container[7].setCompare_area_4(temp.getArea_address());
				container[8].setCompare_area_4(temp.getArea_map_file_id());
				container[9].setCompare_area_4(temp.getArea_map_picture_id());
			} else if (i == 4) {
				container[0].setCompare_area_5(temp.getArea_id());
				container[1].setCompare_area_5(temp.getArea_name());
				container[2].setCompare_area_5(temp.getArea_type_name());
				container[3].setCompare_area_5(temp.getArea_ad_type_name());
				container[4].setCompare_area_5(temp.getArea_major_age());
				container[5].setCompare_area_5(temp.getArea_major_sex());
				container[6].setCompare_area_5(temp.getArea_major_time());
				container[7].setCompare_area_5(temp.getArea_address());
				container[8].setCompare_area_5(temp.getArea_map_file_id());
				container[9].setCompare_area_5(temp.getArea_map_picture_id());
			}
		}
		// add(j, ...) on a list that already holds j elements appends, so the list index matches
		// the container index.
		for (int j = 0; j < 10; j++) {
			data.add(j, container[j]);
		}

		return data;
	}

}
