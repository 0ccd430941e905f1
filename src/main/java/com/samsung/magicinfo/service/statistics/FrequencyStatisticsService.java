/*
 * Builds content play-frequency rankings from rows returned by ContentFrequencyStatisticsDao,
 * scoped to the signed-in user's root group or to each device group. Each public getter queries
 * the DAO and then passes the rows through one of the arrange helpers. Those helpers fill display
 * fields for rows whose content name is missing, from a history file name or a "Default_content"
 * placeholder. They then merge rows that share a key by summing their total play counts. The
 * helpers change the entities they are given and return them in a new list, so the caller's input
 * objects and the returned objects are the same instances. One DAO, created in the constructor,
 * serves every query and lookup.
 */
package com.samsung.magicinfo.service.statistics;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.statistics.dao.ContentFrequencyStatisticsDao;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentPeriodFrequencyEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentTimeRangeFrequencyEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.DeviceGroupContentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;

public class FrequencyStatisticsService
{
    // Orders entries by total play count, highest first.
    class TotalPlayCountCompare implements Comparator {
        /**
         * The arguments are passed in swapped order (e2 before e1), so larger counts sort first;
         * Integer.compare avoids the overflow a subtraction could hit. The raw Comparator casts
         * both arguments, so any element that is not a ContentPeriodFrequencyEntity throws
         * ClassCastException.
         */
        public int compare(Object e1, Object e2) {
            return Integer.compare(((ContentPeriodFrequencyEntity)e2).getTotal_play_count(),
                    ((ContentPeriodFrequencyEntity)e1).getTotal_play_count());
        }
    }

	/**
	 * Field initializers run before this body wherever they appear in the class, so the null
	 * initializer on content_freq_dao is replaced here before any method can use the DAO.
	 */
	public FrequencyStatisticsService ()
	{
		this.content_freq_dao = new ContentFrequencyStatisticsDao ();
	}

	/**
	 * Merges rows by file name, sorts by summed play count and numbers the ranks. Example: A(5),
	 * B(3), A(4) becomes A(9) rank 1 and B(3) rank 2. The kept entry is the first row seen for
	 * that name, with its count increased. An empty input gives an empty list; a null input
	 * throws.
	 */
	public List<ContentPeriodFrequencyEntity> arrangePeriodPlayCountByFileName(List<ContentPeriodFrequencyEntity> result_list) {
	    List<ContentPeriodFrequencyEntity> new_list = new ArrayList();

	    int size = result_list.size();
	    int newSize = 0;
	    String historyFileName = "";
	    for(int index = 0; index < size; index++) {
	        // A null file name is replaced before the merge loop, because the equals call below
	        // dereferences it. With a history name, the row shows that name and "Deleted";
	        // otherwise it becomes "Default_content". Rows that already have a file name are left
	        // as they are.
	        if(result_list.get(index).getFile_name() == null) {
	            historyFileName = result_list.get(index).getHistory_File_name();
	            if(historyFileName == null) {
	                result_list.get(index).setFile_name("Default_content");
	                result_list.get(index).setContent_name("Default_content");
	                result_list.get(index).setMedia_type("-");
	                result_list.get(index).setLast_modified_date("-");
	                result_list.get(index).setVersion_id(0);
	            }else {
	                result_list.get(index).setFile_name(historyFileName);
	                result_list.get(index).setContent_name(historyFileName);
	                result_list.get(index).setLast_modified_date("Deleted");
	                result_list.get(index).setMedia_type("-");
	                result_list.get(index).setVersion_id(0);
	            }
	        }

	        // The first row seeds new_list directly, because the inner loop never runs over an
	        // empty list and would drop it.
	        if(index != 0) {
	            newSize = new_list.size();
	            // Each row is compared with every kept entry, so the merge costs O(n²). On a match
	            // the count is added and the row is discarded. Only when the last index is reached
	            // with no match is the row appended. Example: the kept list is [A, B] and the row
	            // is C; i=0 fails, then i=1 fails with i+1 == 2, so C is appended.
	            for(int i=0;i<newSize;i++) {
	                if(result_list.get(index).getFile_name().equals(new_list.get(i).getFile_name())) {
	                    int playCnt = result_list.get(index).getTotal_play_count() + new_list.get(i).getTotal_play_count();
	                    new_list.get(i).setTotal_play_count(playCnt);
	                    break;
	                }else {
	                    if((i+1) == newSize){
	                        new_list.add(result_list.get(index));
	                        break;
	                    }
	                }
	            }
	        }else {
	            new_list.add(result_list.get(index));
	        }
	    }

	    // Sorting happens after merging so that ranks reflect summed totals. Collections.sort is
	    // stable, so equal totals keep the order in which they first appeared.
	    TotalPlayCountCompare totalPlayCountCompare = new TotalPlayCountCompare();
	    Collections.sort(new_list, totalPlayCountCompare);

	    newSize = new_list.size();
	    // Ranks are 1-based positions in the sorted list, so ties still get distinct ranks.
	    for(int index = 0; index < newSize; index++) {
	        new_list.get(index).setRank(index+1);
	    }
	    return new_list;
	}

	/**
	 * Uses the same placeholder filling and file-name merge as the period version, but does not
	 * sort, rank or reset the version id. Entries stay in order of first appearance.
	 * getTimeRangePlayCountRankData calls this once per hour slot.
	 */
	public List<ContentTimeRangeFrequencyEntity> arrangeTimeRangeCountByFileName(List<ContentTimeRangeFrequencyEntity> result_list) {
	    List<ContentTimeRangeFrequencyEntity> new_list = new ArrayList();

	    int size = result_list.size();
	    String historyFileName = "";
	    for(int index = 0; index < size; index++) {
	        if(result_list.get(index).getFile_name() == null) {
	            historyFileName = result_list.get(index).getHistory_File_name();
	            if(historyFileName == null) {
	                result_list.get(index).setFile_name("Default_content");
	                result_list.get(index).setContent_name("Default_content");
	                result_list.get(index).setMedia_type("-");
	                result_list.get(index).setLast_modified_date("-");
	            }else {
	                result_list.get(index).setFile_name(historyFileName);
	                result_list.get(index).setContent_name(historyFileName);
	                result_list.get(index).setLast_modified_date("Deleted");
	                result_list.get(index).setMedia_type("-");	                
	            }
	        }

	        if(index != 0) {
	            int newSize = new_list.size();
	            for(int i=0;i<newSize;i++) {
	                if(result_list.get(index).getFile_name().equals(new_list.get(i).getFile_name())) {
	                    int playCnt = result_list.get(index).getTotal_play_count() + new_list.get(i).getTotal_play_count();
	                    new_list.get(i).setTotal_play_count(playCnt);
	                    break;
	                }else {
	                    if((i+1) == newSize){
	                        new_list.add(result_list.get(index));
	                        break;
	                    }
	                }
	            }
	        }else {
	            new_list.add(result_list.get(index));
	        }
	    }
	    return new_list;
	}

	/**
	 * Unlike the period and time-range helpers, this one does not test whether the file name is
	 * null first. It looks up every row's content id through the DAO, which means one query per
	 * row. That lookup overwrites the name, type and date even when they are already set, and rows
	 * are then merged by file name.
	 */
	public List<DeviceGroupContentEntity> arrangeDeviceGroupByFileName(List<DeviceGroupContentEntity> result_list) {
	    List<DeviceGroupContentEntity> new_list = new ArrayList();

	    int list_size = result_list.size();
	    String historyFileName = "";
	    for(int index=0;index<list_size;index++) {
	        List<DeviceGroupContentEntity> temp = new ArrayList();
	        String content_id = result_list.get(index).getContent_id();
	        temp =  content_freq_dao.getContentInfo(content_id);

            int size = temp.size();
            // An empty lookup result makes the row fall back to its history file name marked
            // "Deleted", or to the "Default_content" placeholder.
            if(size == 0) {
                historyFileName = result_list.get(index).getHistory_File_name();
                if(historyFileName == null) {
                    result_list.get(index).setFile_name("Default_content");
                    result_list.get(index).setContent_name("Default_content");
                    result_list.get(index).setLast_modified_date("-");
                    result_list.get(index).setMedia_type("-");
                }else {
                    result_list.get(index).setFile_name(historyFileName);
                    result_list.get(index).setContent_name(historyFileName);
                    result_list.get(index).setLast_modified_date("Deleted");
                    result_list.get(index).setMedia_type("-");
                }
            }else {
                // Only the first record the lookup returns is used for the display fields.
                result_list.get(index).setFile_name(temp.get(0).getFile_name());
                result_list.get(index).setContent_name(temp.get(0).getContent_name());
                result_list.get(index).setMedia_type(temp.get(0).getMedia_type());
                result_list.get(index).setLast_modified_date(temp.get(0).getLast_modified_date());
            }

	        if(index != 0) {
	            int newSize = new_list.size();
	            for(int i=0;i<newSize;i++) {
	                if(result_list.get(index).getFile_name().equals(new_list.get(i).getFile_name())) {
	                    int playCnt = result_list.get(index).getTotal_play_count() + new_list.get(i).getTotal_play_count();
	                    new_list.get(i).setTotal_play_count(playCnt);
	                    break;
	                }else {
	                    if((i+1) == newSize){
	                        new_list.add(result_list.get(index));
	                        break;
	                    }
	                }
	            }
	        }else {
	            new_list.add(result_list.get(index));
	        }
	    }
	    return new_list;
	}

    /**
     * Uses the same per-row content lookup as arrangeDeviceGroupByFileName, but rows merge only
     * when both file name and group name match. Example: A/G1(2), A/G2(3), A/G1(1) becomes A/G1(3)
     * and A/G2(3).
     */
    public List<DeviceGroupContentEntity> arrangeDeviceByFileNDeviceName(List<DeviceGroupContentEntity> result_list)
    {
        List<DeviceGroupContentEntity> new_list = new ArrayList();

        int list_size = result_list.size();
        String historyFileName = "";
        for(int index=0;index<list_size;index++) {
            List<DeviceGroupContentEntity> temp = new ArrayList();
            String content_id = result_list.get(index).getContent_id();
            temp =  content_freq_dao.getContentInfo(content_id);

            int size = temp.size();
            if(size == 0) {
                historyFileName = result_list.get(index).getHistory_File_name();
                if(historyFileName == null) {
                    result_list.get(index).setFile_name("Default_content");
                    result_list.get(index).setContent_name("Default_content");
                    result_list.get(index).setLast_modified_date("-");
                    result_list.get(index).setMedia_type("-");
                }else {
                    result_list.get(index).setFile_name(historyFileName);
                    result_list.get(index).setContent_name(historyFileName);
                    result_list.get(index).setLast_modified_date("Deleted");
                    result_list.get(index).setMedia_type("-");
                }
            }else {
                result_list.get(index).setFile_name(temp.get(0).getFile_name());
                result_list.get(index).setContent_name(temp.get(0).getContent_name());
                result_list.get(index).setMedia_type(temp.get(0).getMedia_type());
                result_list.get(index).setLast_modified_date(temp.get(0).getLast_modified_date());
            }

            // A null group name is replaced before the merge, since equals is called on it below;
            // every unnamed group then merges under "NoName".
            if(result_list.get(index).getGroup_name() == null) {
                result_list.get(index).setGroup_name("NoName");
            }

            if(index != 0) {
                int newSize = new_list.size();
                for(int i=0;i<newSize;i++) {
                    if(result_list.get(index).getFile_name().equals(new_list.get(i).getFile_name()) && result_list.get(index).getGroup_name().equals(new_list.get(i).getGroup_name())) {
                        int playCnt = result_list.get(index).getTotal_play_count() + new_list.get(i).getTotal_play_count();
                        new_list.get(i).setTotal_play_count(playCnt);
                        break;
                    }else {
                        if((i+1) == newSize){
                            new_list.add(result_list.get(index));
                            break;
                        }
                    }
                }
            }else {
                new_list.add(result_list.get(index));
            }
        }
        return new_list;
    }

    /**
     * Callers dereference getUser() on the result without checks, so a user context must be
     * present or they throw NullPointerException.
     */
    private UserContainer getUserContainer()
    {
        return SecurityUtils.getUserContainer();
    }

	/**
	 * The ranking is limited to the user's organization, taken from the root group id. Rows come
	 * from the DAO's top-10 query and are then merged and ranked by file name.
	 */
	public List<ContentPeriodFrequencyEntity> getPeriodPlayCountRankData(String start_date, String end_date, HttpServletRequest request)
	{
		UserContainer container = this.getUserContainer();

		Long root_group_id = container.getUser().getRoot_group_id();
		// The Long is converted to int through its string form. A value outside int range throws
		// NumberFormatException, and a null id throws NullPointerException.
		int org_id = Integer.parseInt(root_group_id.toString());

		List<ContentPeriodFrequencyEntity> result_list = null;

		result_list = content_freq_dao.getTop10PlayContentsList(start_date, end_date, org_id);

		return arrangePeriodPlayCountByFileName(result_list);
	}

	/**
	 * Makes one DAO query per hour label, 25 in all, and merges each slot's rows on their own. The
	 * same file can therefore appear once in several slots, and slot results are concatenated in
	 * hour order. The total elapsed milliseconds are logged at debug level.
	 */
	public List<ContentTimeRangeFrequencyEntity> getTimeRangePlayCountRankData(String start_date, String end_date, HttpServletRequest request)
	{

		UserContainer container = this.getUserContainer();

		Long root_group_id = container.getUser().getRoot_group_id();
		int org_id = Integer.parseInt(root_group_id.toString());

		List<ContentTimeRangeFrequencyEntity> result_list = null;
		List<ContentTimeRangeFrequencyEntity> send_list = new ArrayList ();

		long d = System.currentTimeMillis();
		String time_range = "";
		String historyFileName = "";
		// One query per hour slot, "00:00:00" through "24:00:00".
		for(int i=0;i<25;i++) {
		    ContentTimeRangeFrequencyEntity temp = null;
		    // Single-digit hours are zero-padded: 5 becomes "05:00:00", 13 stays "13:00:00", and
		    // the last slot is "24:00:00".
		    String time = "" + i;
	        if(time.length() == 1) {
	            time = "0" + time;
	        }
		    time_range = time + ":00:00";
		    result_list = content_freq_dao.getTimeRangePlayCountRankData(start_date, end_date, time_range, org_id);
		    int size = result_list.size();
		    List<ContentTimeRangeFrequencyEntity> tmp_list = arrangeTimeRangeCountByFileName(result_list);
		    // Arranging an empty list returns an empty list, so this check only skips an addAll
		    // that would add nothing.
		    if(size > 0) {
		        send_list.addAll(tmp_list);
		    }

		}
		long f = System.currentTimeMillis() - d;
		logger.debug("Elapsed Time" + f);

		return send_list;
	}

	/**
	 * Only request types 1 and 2 produce data; any other value returns an empty list, though the
	 * group list is still fetched. Each group is queried and merged separately, so one file can
	 * appear under several groups, in the DAO's group order.
	 */
	public List<DeviceGroupContentEntity> getDeviceGroupContentRank(String start_date, String end_date, int request_type) {
	    List<DeviceGroupContentEntity> result_list = new ArrayList();
	    List<DeviceGroup> group_info = content_freq_dao.getDeviceGroupInfo();

	    int group_count = group_info.size();
	    if(request_type == 1 || request_type == 2) {
			for(int count=0;count<group_count;count++) {
				Long group_id = group_info.get(count).getGroup_id();
				List<DeviceGroupContentEntity> temp_list = new ArrayList();
				temp_list = content_freq_dao.getDeviceGroupContentRank(start_date, end_date, group_id);
				if(temp_list.size() > 0) {
					result_list.addAll(arrangeDeviceGroupByFileName(temp_list));
				}
			}
	    }
	    logger.debug("Request type " + request_type);
	    return result_list;
	}

	/**
	 * Has the same flow and request-type rule as getDeviceGroupContentRank but calls the DAO's
	 * all-content rank query for each group.
	 */
	public List<DeviceGroupContentEntity> getDeviceGroupAllContentRank(String start_date, String end_date, int request_type) {
	    List<DeviceGroupContentEntity> result_list = new ArrayList();
	    List<DeviceGroup> group_info = content_freq_dao.getDeviceGroupInfo();

	    int group_count = group_info.size();
	    if(request_type == 1 || request_type == 2) {
			for(int count=0;count<group_count;count++) {
				Long group_id = group_info.get(count).getGroup_id();
				List<DeviceGroupContentEntity> temp_list = new ArrayList();
				temp_list = content_freq_dao.getDeviceGroupAllContentRank(start_date, end_date, group_id);
				if(temp_list.size() > 0) {
					result_list.addAll(arrangeDeviceGroupByFileName(temp_list));
				}
			}
	    }
	    logger.debug("Request type " + request_type);
	    return result_list;
	}

	/**
	 * Builds 10 rows of [rank i+1, "File_i", count]. The count comes from the shared Random as
	 * nextInt(100)+1, so it falls in 1 to 100, and the date arguments do not affect the result.
	 */
	private ArrayList<Object> getPeriodData (String startDate, String endDate)
	{
		ArrayList<Object> resultList = new ArrayList ();

		for (int i=0; i<10; i++){
			List<Object> list = new LinkedList ();

			int a = random.nextInt (100) + 1;
			
			list.add (0, i+1);
			list.add (1, "File_" + i);
			list.add (2, a);

			resultList.add (i, list);
		}

		return resultList;
	}

	/**
	 * Builds 24 rows labelled "0-1" through "23-24". Each row has a file name "File_1" to
	 * "File_10" and a count from 1 to 100, both drawn from the shared Random.
	 */
	private ArrayList<Object> getTimeData (String startDate, String endDate)
	{
		ArrayList<Object> resultList = new ArrayList ();

		for (int i=0; i<24; i++){
			List<Object> list = new LinkedList ();

			int a = random.nextInt (100) + 1;
			int b = random.nextInt (10) + 1;

			list.add (0, i + "-" + (i+1));
			list.add (1, "File_" + b);
			list.add (2, a);

			resultList.add (i, list);
		}

		return resultList;
	}

	/**
	 * Only fills placeholder fields and does no merging, sorting or ranking. The DAO's own list is
	 * returned with its entities modified, and limit_count is passed to the DAO query. Elapsed
	 * milliseconds are logged at debug level.
	 */
	public List<ContentTimeRangeFrequencyEntity> getDateTimeRangePlayCountRankData(String start_date, String end_date, int limit_count, HttpServletRequest request) {
        UserContainer container = this.getUserContainer();
        Long root_group_id = container.getUser().getRoot_group_id();
        int org_id = Integer.parseInt(root_group_id.toString());
        
        List<ContentTimeRangeFrequencyEntity> result_list = null;
        long d = System.currentTimeMillis();
        result_list = content_freq_dao.getDateTimeRangePlayCountRankData(start_date, end_date, org_id, limit_count);

        String historyFileName = "";
        int size = result_list.size();
        for(int index=0;index<size;index++) {
            if(result_list.get(index).getFile_name() == null) {
                historyFileName = result_list.get(index).getHistory_File_name();
                if(historyFileName == null) {
                    result_list.get(index).setFile_name("Default_content");
                    result_list.get(index).setContent_name("Default_content");
                    result_list.get(index).setMedia_type("-");
                    result_list.get(index).setLast_modified_date("-");
                }else {
                    result_list.get(index).setFile_name(historyFileName);
                    result_list.get(index).setContent_name(historyFileName);
                    result_list.get(index).setLast_modified_date("Deleted");
                    result_list.get(index).setMedia_type("-");                    
                }
            }
        }

        long f = System.currentTimeMillis() - d;
        logger.debug("getDateTimeRangePlayCountRankData Elapsed Time" + f);
        return result_list;
    }
	
    /**
     * Rows from the DAO are merged when both file name and time range match, and counts are summed
     * into the first such row. The result is not sorted or ranked. A null time range throws
     * NullPointerException in the equals check.
     */
    public List<ContentTimeRangeFrequencyEntity> getDatePeriodPlayCountRankData(String start_date, String end_date, int limit_count, HttpServletRequest request) {
        UserContainer container = this.getUserContainer();
        Long root_group_id = container.getUser().getRoot_group_id();
        int org_id = Integer.parseInt(root_group_id.toString());

        List<ContentTimeRangeFrequencyEntity> result_list = null;
        List<ContentTimeRangeFrequencyEntity> new_list = new ArrayList ();

        long d = System.currentTimeMillis();
        result_list = content_freq_dao.getDatePeriodPlayCountRankData(start_date, end_date, org_id, limit_count);

        String historyFileName = "";
        int size = result_list.size();
        int newSize = 0;
        for(int index=0;index<size;index++) {
            if(result_list.get(index).getFile_name() == null) {
                historyFileName = result_list.get(index).getHistory_File_name();
                if(historyFileName == null) {
                    result_list.get(index).setFile_name("Default_content");
                    result_list.get(index).setContent_name("Default_content");
                    result_list.get(index).setMedia_type("-");
                    result_list.get(index).setLast_modified_date("-");
                }else {
                    result_list.get(index).setFile_name(historyFileName);
                    result_list.get(index).setContent_name(historyFileName);
                    result_list.get(index).setLast_modified_date("Deleted");
                    result_list.get(index).setMedia_type("-");                    
                }
            }

            if(index != 0) {
                newSize = new_list.size();
                for(int i=0;i<newSize;i++) {
                    // The time range is part of the key, so one file with plays in two ranges
                    // stays as two entries.
                    if(result_list.get(index).getFile_name().equals(new_list.get(i).getFile_name()) && result_list.get(index).getTime_range().equals(new_list.get(i).getTime_range())) {
                        int playCnt = result_list.get(index).getTotal_play_count() + new_list.get(i).getTotal_play_count();
                        new_list.get(i).setTotal_play_count(playCnt);
                        break;
                    }else {
                        if((i+1) == newSize){
                            new_list.add(result_list.get(index));
                            break;
                        }
                    }
                }
            }else {
                new_list.add(result_list.get(index));
            }
        }

        long f = System.currentTimeMillis() - d;
        logger.debug("getDatePeriodPlayCountRankData Elapsed Time" + f);
        return new_list;
    }

    /**
     * Makes a single DAO query capped by limit instead of looping over groups. Rows are merged by
     * file name plus group name, and request types other than 1 or 2 return an empty list.
     */
    public List<DeviceGroupContentEntity> getDeviceContentRank(String start_date, String end_date, int request_type, int limit) {
        List<DeviceGroupContentEntity> result_list = new ArrayList();

        if(request_type == 1 || request_type == 2) {
                List<DeviceGroupContentEntity> temp_list = new ArrayList();
                temp_list = content_freq_dao.getDeviceContentRank(start_date, end_date, limit);
                if(temp_list.size() > 0) {
                    result_list.addAll(arrangeDeviceByFileNDeviceName(temp_list));
                }
        }
        return result_list;
    }

	/**
	 * Every method in this class that logs uses this logger; each one writes at debug level only.
	 */
	Logger logger = LoggingManagerV2.getLogger (FrequencyStatisticsService.class);

	/**
	 * The Random is read only by getPeriodData and getTimeData.
	 */
	private Random random = new Random ();

	/**
	 * This field is set to a new DAO in the constructor; every other method reads it and none
	 * reassigns it.
	 */
	private ContentFrequencyStatisticsDao content_freq_dao = null;
}
