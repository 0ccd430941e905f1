/*
 * Builds device error statistics over a date range: counts per date, per error type, per
 * date-and-type, per device group and per group-and-type, plus chart rows split into four fixed
 * error types. The non-VWL methods scope their work to the current user's root group taken from
 * SecurityUtils. They fetch a template list from DeviceErrorStatisticsDao, add each listed
 * device's per-device counts into the matching template rows, and then drop rows whose count is
 * zero. The VWL methods pass the range straight to the DAO and apply no user scoping. The DAO and
 * the DeviceGroupInfo instance are set once in the constructor and shared by every method, so
 * constructing the service is the only call that must come first.
 */
package com.samsung.magicinfo.service.statistics;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.statistics.dao.DeviceErrorStatisticsDao;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodGroupErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodGroupTypeErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodNTypeErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodTypeErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodTypeErrorStackEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;

public class ErrorOccurrenceStatisticsService {
	Logger			logger				= LoggingManagerV2.getLogger(ErrorOccurrenceStatisticsService.class);
	/**
	 * Shared by every query method; it is null until the constructor assigns it, so the service
	 * must be built through that constructor.
	 */
	private DeviceErrorStatisticsDao			device_error_dao					= null;
	/**
	 * Group lookups come from the DeviceGroupInfoImpl.getInstance() accessor, so all service
	 * instances use the object that call returns.
	 */
	private DeviceGroupInfo						device_group_info					= null;

	public ErrorOccurrenceStatisticsService() {
		device_error_dao        = new DeviceErrorStatisticsDao();
		device_group_info       = DeviceGroupInfoImpl.getInstance();
	}
	
	/**
	 * All user scoping in this class comes from the container returned here, read from
	 * SecurityUtils for the current caller rather than from the request objects passed in.
	 */
	private UserContainer getUserContainer(){		
		UserContainer 		container		= SecurityUtils.getUserContainer();		
		return container;
	}

	/**
	 * Each template row from getDistinctDate stands for one date, and each device's count for that
	 * date is added on top of what the row already holds. For example, a row for D1 starting at 0,
	 * with device A reporting 3 and device B reporting 2 for D1, ends at 5. Rows still at 0
	 * afterwards are removed.
	 */
	public List<PeriodErrorEntity> getPeriodErrorData(String start_date, String end_date, HttpServletRequest request) {
		UserContainer 				container 		= getUserContainer();
		Long                        root_group_id   = container.getUser().getRoot_group_id();
    	// The root group id goes through its string form into an int, so a value outside the int
    	// range throws NumberFormatException and a null id throws NullPointerException. Both
    	// happen before the try block and reach the caller.
    	int                         org_id          = Integer.parseInt(root_group_id.toString());
		List<PeriodErrorEntity> 	result_list     = null;

		result_list   = device_error_dao.getDistinctDate(start_date, end_date);
		// The size is read once, which is sound because the loops below only update rows and never
		// add or remove any.
		int                         result_size     = result_list.size();

		// An exception from the device lookup or from one per-device query stops the summing at
		// that point. The rows keep whatever was added so far, and the method still filters and
		// returns them.
		try{
			List<String> device_id_list     = device_group_info.getChildDeviceIdList(org_id,true);
			int                         list_size       = device_id_list.size();

			for(int index=0;index<list_size;index++){
				String                      device_id       = device_id_list.get(index);

				List<PeriodErrorEntity> temp			= new ArrayList<PeriodErrorEntity>();
				temp      = device_error_dao.getPeriodErrorDataForADevice(start_date, end_date, device_id);
				int                         temp_size   = temp.size();

				// Every template row is compared with every per-device row, so if a device returns
				// the same date twice, both counts are added.
				for(int i=0;i<result_size;i++){
					String			        comp_date		= result_list.get(i).getEvent_date();

					for(int j=0;j<temp_size;j++){
						String                      target_date     = temp.get(j).getEvent_date();

						if(comp_date.equals(target_date)){
							int         				alarm_cnt     	= result_list.get(i).getAlarm_number()+temp.get(j).getAlarm_number();
							result_list.get(i).setAlarm_number(alarm_cnt);
						}	
					}
				}
			}

		}catch(Exception e){
			// Only the exception's cause is logged, and only at debug level, unlike the sibling
			// methods, which log the full exception at error level.
			logger.debug(e.getCause());
		}

		int                         temp_count    = result_list.size();

		// Removing an element shifts the later ones left, so index is stepped back and temp_count
		// shrinks to recheck the same slot. For example, counts [0,0,4] remove at 0, recheck 0 and
		// remove again, then keep 4, giving [4].
		for(int index=0;index<temp_count;index++){
			int                         count         = result_list.get(index).getAlarm_number();
			logger.debug("ERROR COUNT "+count);
			if(count==0){
				result_list.remove(index);	
				temp_count-=1;
				index-=1;
			}
		}

		return result_list;
	}

	/**
	 * Works like getPeriodErrorData, but the template rows come from getDistinctErrorTypeByPeriod
	 * and are matched and summed by event name instead of date.
	 */
	public List<PeriodTypeErrorEntity> getPeriodTypeErrorData(String start_date, String end_date, HttpServletRequest request) {
		UserContainer 				container 		= getUserContainer();
		Long                        root_group_id   = container.getUser().getRoot_group_id();
    	int                         org_id          = Integer.parseInt(root_group_id.toString());
		List<PeriodTypeErrorEntity> 	result_list     = null;

		result_list   = device_error_dao.getDistinctErrorTypeByPeriod(start_date, end_date);
		// Fixed bound, because the template list is not resized until the zero filter below.
		int                               result_size     = result_list.size();

		try{
			List<String>                      device_id_list     = device_group_info.getChildDeviceIdList(org_id,true);
			int                               list_size       = device_id_list.size();

			for(int index=0;index<list_size;index++){
				String                      device_id       = device_id_list.get(index);

				List<PeriodTypeErrorEntity> temp			= new ArrayList<PeriodTypeErrorEntity>();
				temp      = device_error_dao.getPeriodTypeErrorDataForADevice(start_date, end_date, device_id);
				int                         temp_size   = temp.size();

				for(int i=0;i<result_size;i++){
					String			        comp_name		= result_list.get(i).getEvent_name();

					for(int j=0;j<temp_size;j++){
						String                      target_name     = temp.get(j).getEvent_name();

						if(comp_name.equals(target_name)){
							// Equal names add the device count, so a device returning the same
							// name twice contributes both counts.
							int         				alarm_cnt     	= result_list.get(i).getEvent_number()+temp.get(j).getEvent_number();
							result_list.get(i).setEvent_number(alarm_cnt);
						}	
					}
				}
			}

		}catch(Exception e){
			logger.error("", e);
		}

		int                         temp_count    = result_list.size();

		// Same shift-and-recheck removal as in getPeriodErrorData, keyed on the event number.
		for(int index=0;index<temp_count;index++){
			int                         count         = result_list.get(index).getEvent_number();
			logger.debug("ERROR COUNT "+count);
			if(count==0){
				result_list.remove(index);	
				temp_count-=1;
				index-=1;
			}
		}

		return result_list;
	}

	/**
	 * The DAO list is returned as is, with no user scoping and no removal of zero rows.
	 */
	public List<PeriodTypeErrorEntity> getVWLPeriodTypeErrorData(String start_date, String end_date) {
		List<PeriodTypeErrorEntity> 	result_list     = null;
		result_list   = device_error_dao.getVWLPeriodTypeErrorData(start_date, end_date);

		return result_list;
	}

	/**
	 * A template row matches a per-device row only when both the date and the event name are
	 * equal. For example, a row for (D1, Lamp) ignores a device's (D1, Fan) and (D2, Lamp) rows.
	 */
	public List<PeriodNTypeErrorEntity> getPeriodNTypeErrorData(String start_date, String end_date, HttpServletRequest request) {
		UserContainer 					container 		= getUserContainer();
		Long                            root_group_id   = container.getUser().getRoot_group_id();
    	int                             org_id          = Integer.parseInt(root_group_id.toString());
		List<PeriodNTypeErrorEntity> 	result_list     = null;

		result_list   = device_error_dao.getErrorTypeNDateByPeriod(start_date, end_date);
		int                             result_size     = result_list.size();

		try{
			List<String> device_id_list     = device_group_info.getChildDeviceIdList(org_id,true);
			int                             list_size       = device_id_list.size();

			for(int index=0;index<list_size;index++){
				String                      device_id       = device_id_list.get(index);

				List<PeriodNTypeErrorEntity> temp			= new ArrayList<PeriodNTypeErrorEntity>();
				temp      = device_error_dao.getPeriodNTypeErrorDataForADevice(start_date, end_date, device_id);	
				int                         temp_size   = temp.size();

				for(int i=0;i<result_size;i++){
					String			        event_date		= result_list.get(i).getEvent_date();
					String			        event_name		= result_list.get(i).getEvent_name();

					for(int j=0;j<temp_size;j++){
						String                      temp_date     	= temp.get(j).getEvent_date();
						String                      temp_name     	= temp.get(j).getEvent_name();

						// The comparison is called on the per-device values, so a null date or
						// name in a device row throws. The catch below then ends the summing with
						// partial results.
						if(temp_date.equals(event_date)&&temp_name.equals(event_name)){
							int                     		cnt     		= result_list.get(i).getEvent_number()+temp.get(j).getEvent_number();
							result_list.get(i).setEvent_number(cnt);
						}	
					}
				}
			}
		}catch(Exception e){
			logger.error("", e);
		}

		int                             temp_count    = result_list.size();
		// Removes zero rows with the same index step-back used throughout this class.
		for(int index=0;index<temp_count;index++){
			int                         count         = result_list.get(index).getEvent_number();
			logger.debug("ERROR COUNT "+count);
			if(count==0){
				result_list.remove(index);	
				temp_count-=1;
				index-=1;
			}
		}

		return result_list;
	}

	/**
	 * DAO result passed through unchanged, with no user scoping or filtering.
	 */
	public List<PeriodNTypeErrorEntity> getVWLPeriodNTypeErrorData(String start_date, String end_date) {
		List<PeriodNTypeErrorEntity> 	result_list     = null;
		result_list   = device_error_dao.getVWLPeriodNTypeErrorData(start_date, end_date);

		return result_list;
	}

	/**
	 * Produces one row per distinct date. Each row has four counts, and the position of an error
	 * name in error_type_list decides the column. For example, "LFD Lamp Fault" at index 1 goes to
	 * type B. This takes four DAO count queries per date, and zero counts are kept.
	 */
	public List<PeriodTypeErrorStackEntity> getVWLPeriodNTypeErrorChartData(String start_date, String end_date) {	
		List<PeriodTypeErrorStackEntity>    result_list     = new ArrayList<PeriodTypeErrorStackEntity>();
		List<PeriodErrorEntity>             error_date      = device_error_dao.getDistinctDate(start_date, end_date);
		String[]                            error_type_list     = {"Disk Space Limit", "LFD Lamp Fault", "LFD Bright Sensor Fault", "LFD Fan Fault"};

		// A null or empty date list gives an empty list, never null, so callers can iterate the
		// result directly.
		if(error_date==null||error_date.size()==0)return result_list;
		else{
		
		int                                 date_length         = error_date.size();
		int                                 error_length        = error_type_list.length;

		for(int index=0;index<date_length;index++){
			String                          date            = error_date.get(index).getEvent_date();
			PeriodTypeErrorStackEntity      temp_entity     = new PeriodTypeErrorStackEntity();

			//set date
			temp_entity.setEvent_date(date);

			for(int i=0;i<error_length;i++){
				String                          error           = error_type_list[i];
				int                             count           = 0;

				// The count is queried with the row's date as both start and end, plus the error name.
				count					= device_error_dao.getErrorCount(date, date, error);

				// The index-to-setter mapping covers only positions 0 to 3, so any name added to
				// the array beyond four would be queried but never stored.
				if(i==0)			temp_entity.setError_type_A_count(count);
				else if(i==1)		temp_entity.setError_type_B_count(count);
				else if(i==2)		temp_entity.setError_type_C_count(count);
				else if(i==3)		temp_entity.setError_type_D_count(count);
			}

			// Inserting at index, which always equals the current size, appends the rows in the
			// DAO's date order.
			result_list.add(index, temp_entity);
		}
		}

		return result_list;
	}

	/**
	 * Produces one row per child group that has a nonzero parent id, holding the summed error
	 * count of that group's devices over the range. Groups with parent id 0 produce no row, and
	 * rows totalling 0 are removed at the end.
	 */
	public List<PeriodGroupErrorEntity> getPeriodGroupErrorData(String start_date, String end_date, HttpServletRequest request) {
		UserContainer                       container           = getUserContainer();
		Long                                root_group_id       = container.getUser().getRoot_group_id();
    	int                                 org_id              = Integer.parseInt(root_group_id.toString());
		List<PeriodGroupErrorEntity> 	    result_list 		= new ArrayList<PeriodGroupErrorEntity>();
		
		try{
			// The list comes from getChildGroupIdList for the user's root group. Each id is
			// narrowed to int for the group and device lookups below.
			List<Long>                          group_list          = device_group_info.getChildGroupIdList(org_id, true);
			int                                 group_list_cnt      = group_list.size();

			int                                 cnt                 = 0;

			for(int index=0;index<group_list_cnt;index++){
				DeviceGroup						temp 			= device_group_info.getGroup(group_list.get(index).intValue());	
				PeriodGroupErrorEntity			temp_entity		= new PeriodGroupErrorEntity();

				temp_entity.setGroup_name(temp.getGroup_name());

				// A group whose parent id is 0 is skipped entirely, and cnt advances only for the
				// groups that are added.
				if(temp.getP_group_id()!=0){
					// This uses the one-argument getChildDeviceIdList, whereas the other methods
					// pass true as a second argument.
					List<String>		device_list			= device_group_info.getChildDeviceIdList(group_list.get(index).intValue());
					int                 device_cnt          = device_list.size();

					int                 error_count         = 0;

					for(int i=0;i<device_cnt;i++){
						String              device_id           = device_list.get(i);
						int                 count               = 0;

						// One DAO count per device, so a group with n devices costs n queries.
						count		= device_error_dao.getErrorCountForADevice(start_date, end_date, device_id);	
						error_count+= count;

						logger.debug("ERROR COUNT "+error_count);
					}

					temp_entity.setEvent_number(error_count);
					// cnt always equals the list size here, so this insert appends.
					result_list.add(cnt, temp_entity);
					cnt+=1;
				}

			}
		}catch(Exception e){
			logger.error("", e);
		}

		int                             temp_count    = result_list.size();
		// Zero-total groups are dropped with the same step-back removal.
		for(int index=0;index<temp_count;index++){
			int                         count         = result_list.get(index).getEvent_number();
			logger.debug("ERROR COUNT "+count);
			if(count==0){
				result_list.remove(index);	
				temp_count-=1;
				index-=1;
			}
		}

		return result_list;
	}

	public List<PeriodGroupErrorEntity> getVWLPeriodGroupErrorData(String start_date, String end_date) {
		List<PeriodGroupErrorEntity> 	result_list     = null;
		result_list   = device_error_dao.getVWLPeriodGroupErrorData(start_date, end_date);

		return result_list;
	}

	/**
	 * For each child group with a nonzero parent id, builds four rows, one per name in
	 * error_type_list, summing every device's per-type counts into them. For example, device X
	 * reports Lamp 2 and Fan 1, device Y reports Lamp 3, and new rows start at 0. The result is
	 * Disk 0, Lamp 5, Bright 0, Fan 1, and after filtering only Lamp 5 and Fan 1 remain.
	 */
	public List<PeriodGroupTypeErrorEntity> getPeriodGroupTypeErrorData(String start_date, String end_date, HttpServletRequest request) {
		UserContainer                           	container           		= getUserContainer();
		Long                                    	root_group_id       		= container.getUser().getRoot_group_id();
    	int                                     	org_id          			= Integer.parseInt(root_group_id.toString());

		List<PeriodGroupTypeErrorEntity> 			result_list					= new ArrayList<PeriodGroupTypeErrorEntity>();
		String[]                                    error_type_list             = {"Disk Space Limit", "LFD Lamp Fault", "LFD Bright Sensor Fault", "LFD Fan Fault"};
		int                                         error_type_size             = error_type_list.length;

		try{
			List<Long>                              group_list                  = device_group_info.getChildGroupIdList(org_id, true);
			int                                     group_list_cnt              = group_list.size();

			for(int index=0;index<group_list_cnt;index++){
				DeviceGroup								temp				= device_group_info.getGroup(group_list.get(index).intValue());
				PeriodGroupTypeErrorEntity			temp_entity			= new PeriodGroupTypeErrorEntity();

				//set name
				temp_entity.setGroup_name(temp.getGroup_name());

				//set number
				if(temp.getP_group_id()!=0){
					// Device ids come from the two-argument lookup with true, unlike the
					// one-argument call in getPeriodGroupErrorData.
					List<String>						device_list			= device_group_info.getChildDeviceIdList(group_list.get(index).intValue(),true);
					// Holds one accumulator per error type, indexed by position in
					// error_type_list. The initializing loop below creates them in that order, so
					// index k matches name k.
					List<PeriodGroupTypeErrorEntity>	temp_result			= new ArrayList<PeriodGroupTypeErrorEntity>();

					//Initializing
					for(int err_cnt=0;err_cnt<error_type_size;err_cnt++){
						PeriodGroupTypeErrorEntity			pten_etn			= new PeriodGroupTypeErrorEntity();
						pten_etn.setGroup_name(temp.getGroup_name());
						pten_etn.setEvent_name(error_type_list[err_cnt]);

						temp_result.add(err_cnt, pten_etn);
					}

					logger.debug("TEST GROUP "+temp.getGroup_name());

					int                                 	device_cnt			= device_list.size();

					for(int i=0;i<device_cnt;i++){
						String                                  device_id           = device_list.get(i);

						List<PeriodTypeErrorEntity>             temp_ent            = device_error_dao.getPeriodTypeErrorDataForADevice(start_date, end_date, device_id);
						int                                     comp_cnt            = temp_ent.size();

						for(int j=0;j<comp_cnt;j++){
							// Each per-device row is routed by exact name match to its
							// accumulator. A name not in error_type_list falls through to the size
							// guard below and is ignored.
							int                                     count               = temp_ent.get(j).getEvent_number();
							String                                  error               = temp_ent.get(j).getEvent_name();

							//Alarm-1
							if(error.equals(error_type_list[0])){
								int             event_number        = 0;

								event_number   = temp_result.get(0).getEvent_number()+count;
								temp_result.get(0).setEvent_number(event_number);

							}
							//Alarm-2
							else if(error.equals(error_type_list[1])){
								int             event_number        = 0;

								event_number   = temp_result.get(1).getEvent_number()+count;
								temp_result.get(1).setEvent_number(event_number);
							}
							//Alarm-3
							else if(error.equals(error_type_list[2])){
								int             event_number        = 0;

								event_number   = temp_result.get(2).getEvent_number()+count;
								temp_result.get(2).setEvent_number(event_number);
							}
							//Alarm-4
							else if(error.equals(error_type_list[3])){
								int             event_number        = 0;

								event_number   = temp_result.get(3).getEvent_number()+count;
								temp_result.get(3).setEvent_number(event_number);
							}
							//Names outside error_type_list add nothing
							else if(error_type_size<=4){
							}
							//Alarm-5
							else if(error.equals(error_type_list[4])){
								// These branches are reached only when error_type_list holds more
								// than four names, because the size guard above ends the chain
								// otherwise. Each extra name also needs the initializing loop to
								// have created its accumulator.
								int             event_number        = 0;

								event_number   = temp_result.get(4).getEvent_number()+count;
								temp_result.get(4).setEvent_number(event_number);
							}
							//Alarm-6
							else if(error.equals(error_type_list[5])){
								int             event_number        = 0;

								event_number   = temp_result.get(5).getEvent_number()+count;
								temp_result.get(5).setEvent_number(event_number);
							}
							//Alarm-7
							else if(error.equals(error_type_list[6])){
								int             event_number        = 0;

								event_number   = temp_result.get(6).getEvent_number()+count;
								temp_result.get(6).setEvent_number(event_number);
							}
							//Alarm-8
							else if(error.equals(error_type_list[7])){
								int             event_number        = 0;

								event_number   = temp_result.get(7).getEvent_number()+count;
								temp_result.get(7).setEvent_number(event_number);
							}
							//Alarm-9
							else if(error.equals(error_type_list[8])){
								int             event_number        = 0;

								event_number   = temp_result.get(8).getEvent_number()+count;
								temp_result.get(8).setEvent_number(event_number);
							}
							//Alarm-10
							else if(error.equals(error_type_list[9])){
								int             event_number        = 0;

								event_number   = temp_result.get(9).getEvent_number()+count;
								temp_result.get(9).setEvent_number(event_number);
							}
							//Alarm-11
							else if(error.equals(error_type_list[10])){
								int             event_number        = 0;

								event_number   = temp_result.get(10).getEvent_number()+count;
								temp_result.get(10).setEvent_number(event_number);
							}
							//Alarm-12
							else if(error.equals(error_type_list[11])){
								int             event_number        = 0;

								event_number   = temp_result.get(11).getEvent_number()+count;
								temp_result.get(11).setEvent_number(event_number);
							}
							//Alarm-13
							else if(error.equals(error_type_list[12])){
								int             event_number        = 0;

								event_number   = temp_result.get(12).getEvent_number()+count;
								temp_result.get(12).setEvent_number(event_number);
							}
							//Alarm-14
							else if(error.equals(error_type_list[13])){
								int             event_number        = 0;

								event_number   = temp_result.get(13).getEvent_number()+count;
								temp_result.get(13).setEvent_number(event_number);
							}
						}
					}

					// All accumulators for the group are appended in error_type_list order, so the
					// result is ordered by group, then by type, before zero rows are removed.
					for(int err_cnt=0;err_cnt<error_type_size;err_cnt++){
						PeriodGroupTypeErrorEntity				pten_etn				= temp_result.get(err_cnt);
						result_list.add(pten_etn);
					}
				}
			}
		}catch(Exception e){
			// A failure here stops further groups from being added, but groups already appended
			// are still filtered and returned.
			logger.error("", e);
		}	
		
		int                         temp_count    = result_list.size();
				
		// Zero rows, including untouched accumulators, are removed with the index step-back.
		for(int index=0;index<temp_count;index++){
			int                         count         = result_list.get(index).getEvent_number();
			logger.debug("ERROR COUNT "+count);
			if(count==0){
				result_list.remove(index);	
				temp_count-=1;
				index-=1;
			}
		}
		

		return result_list;	
	}

	/**
	 * Straight pass-through of the DAO result.
	 */
	public List<PeriodGroupTypeErrorEntity> getVWLPeriodGroupTypeErrorData(String start_date, String end_date) {
		List<PeriodGroupTypeErrorEntity> 	result_list     = null;
		result_list   = device_error_dao.getVWLPeriodGroupTypeErrorData(start_date, end_date);

		return result_list;
	}

	/**
	 * Produces one chart row per group name from getDistinctVWLGroup, with four columns filled in
	 * error_type_list order. A null or empty group list returns an empty list.
	 */
	public List<PeriodTypeErrorStackEntity> getVWLGroupTypeErrorChartData(String start_date, String end_date) {
		List<PeriodTypeErrorStackEntity>    result_list     	= new ArrayList<PeriodTypeErrorStackEntity>();
		List<PeriodGroupTypeErrorEntity>    error_group         = device_error_dao.getDistinctVWLGroup(start_date, end_date);
		String[]                            error_type_list     = {"Disk Space Limit", "LFD Lamp Fault", "LFD Bright Sensor Fault", "LFD Fan Fault"};

		if(error_group==null||error_group.size()==0)return result_list;
		else{
		
		int                                 date_length         = error_group.size();
		int                                 error_length        = error_type_list.length;

		for(int index=0;index<date_length;index++){
			String                          group           = error_group.get(index).getGroup_name();
			PeriodTypeErrorStackEntity      temp_entity     = new PeriodTypeErrorStackEntity();

			//set group
			temp_entity.setGroup_name(group);

			for(int i=0;i<error_length;i++){
				String                          error           = error_type_list[i];
				
				// The DAO is queried once per group and error name. A null result is treated as a
				// count of 0, so the row always gets all four columns.
				PeriodGroupTypeErrorEntity		temp			= device_error_dao.getVWLGroupTypeErrorChartData(start_date, end_date, error, group);
				
				int	count	= 0;
				
				if(temp!=null)	count = temp.getEvent_number();	

				// Same positional mapping as the date chart: indexes 0 to 3 go to columns A to D.
				if(i==0)			temp_entity.setError_type_A_count(count);
				else if(i==1)		temp_entity.setError_type_B_count(count);
				else if(i==2)		temp_entity.setError_type_C_count(count);
				else if(i==3)		temp_entity.setError_type_D_count(count);
			}

			// The index equals the current size, so rows are appended in the DAO's group order.
			result_list.add(index, temp_entity);
		}
		}

		return result_list;
	}

	@SuppressWarnings("unchecked")
    private ArrayList<Object> simpleConvertGroupTypeErrorDataFormat(List<PeriodGroupTypeErrorEntity> data_list){
		ArrayList<Object> 		result_list				= new ArrayList<Object>();
		ArrayList<Object>		type_list_number 		= new ArrayList<Object>();
		
		int				list_size		= data_list.size();
		int             group_number    = 0;
        int             type_number     = 0;
        String          temp_group_name = data_list.get(0).getGroup_name();
        
        List<Object>	data_object	= new LinkedList<Object>();
        
        for(int index=0;index<list_size;index++){
			PeriodGroupTypeErrorEntity 	temp 			= data_list.get(index);
			String                      for_compare     = temp.getGroup_name();

			//CASE-1 TYPE
			if(for_compare.equals(temp_group_name)){
				// type_number is never changed in this loop, so each matching name is inserted at
				// position 0 of the linked list, putting later names ahead of earlier ones.
				data_object.add(type_number, temp.getEvent_name());
			}
			//CASE-2 GROUP
			else{
				// When the group name changes, the current type_number is recorded at position
				// group_number and that name becomes the one later rows are compared against.
				type_list_number.add(group_number, type_number);
				temp_group_name	= for_compare;
				group_number++;
			}
		}
        
		return result_list;
	}
    
    @SuppressWarnings("unchecked")
    private ArrayList<Object> convertGroupTypeErrorDataFormat(List<PeriodGroupTypeErrorEntity> data_list){
        ArrayList<Object>           result_list             = new ArrayList<Object>();
        ArrayList<Object>           type_list_number        = new ArrayList<Object>();

        int             list_size       = data_list.size();
        int             group_number    = 0;
        int             type_number     = 0;
        String          temp_group_name = "";


        for(int index=0;index<list_size;index++){
            PeriodGroupTypeErrorEntity  temp            = data_list.get(index);
            String                      for_compare     = temp.getGroup_name();

            //CASE-1 TYPE
            if(for_compare.equals(temp_group_name)){
                // type_number is not reset when the group changes, so each recorded value is a
                // running total over all previous groups rather than a per-group count.
                type_number+=1;
            }
            //CASE-2 GROUP
            else{
                // At a group change, the running count is inserted at position group_number, which
                // always equals the list's size, so this appends.
                type_list_number.add(group_number, type_number);
                temp_group_name = for_compare;
                group_number+=1;
            }

        }
        
        return result_list;
    }
}
