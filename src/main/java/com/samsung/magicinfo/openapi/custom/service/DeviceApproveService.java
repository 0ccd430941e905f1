/*
 * Spring service, created fresh for each injection, that backs the open API's device-approval
 * calls: it lists devices not yet approved, lists model names for a device and approves a device.
 * setToken must run first, because it stores the token and resolves the calling user from the
 * TokenRegistry. The two approval methods read that user to decide access, and approveDevice also
 * passes the token on. Beyond their role annotations, the two approval methods check the user's
 * root group and the organization count, and return null when that check fails. The listing method
 * copies raw database row maps into NADevice objects inside a ResultList.
 */
package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceModel;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.custom.domain.device.DeviceIF;
import com.samsung.magicinfo.openapi.custom.domain.device.DeviceImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.custom.openEntity.device.NADevice;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service("openApiDeviceApproveService")
@Scope("prototype")
public class DeviceApproveService {
	/**
	 * Static, so every instance of this prototype bean shares one logger.
	 */
	static Logger logger = LoggingManagerV2.getLogger(DeviceApproveService.class);
	
	/**
	 * Set only through setToken and forwarded to the domain layer by approveDevice.
	 */
	String token = null;
	/**
	 * Stays null until setToken runs, so both approval methods depend on setToken having been
	 * called on this instance first.
	 */
	private UserContainer user = null;

	public String getToken() {
		return token;
	}

	/**
	 * Storing the token and resolving the user happen together here, keeping the two fields
	 * consistent with each other; the cast expects the registry to hold a UserContainer for this
	 * token.
	 */
	public void setToken(String token) {
		this.token = token;
		TokenRegistry tr = TokenRegistry.getTokenRegistry();
		this.user = (UserContainer) tr.getUserObject(token);
	}

	

	/**
	 * Access is gated twice: Spring checks the role before entry, then the body applies the
	 * organization check.
	 */
	@PreAuthorize("hasRole('Device Only Approval Authority')")
	public ResultList getNonApprovedDeviceList(int startPos, int pageSize, String sortName, String sortDir, String searchText) {
	    UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
	    boolean canReadAuth = false;
	    try {
            // Allowed for root-group users, or when only one organization exists
            canReadAuth = ((this.user.getUser().getRoot_group_id()==0) || (userGroupInfo.getCountAllOrganization()==1));
        } catch (SQLException ex) {
            // A SQLException while counting organizations leaves canReadAuth false, so the caller
            // gets null rather than an error.
            logger.error(ex);
        }

		// A null return means access was refused, which callers can tell apart from an empty but
		// non-null ResultList.
		if ( !canReadAuth ) {
			return null;
		}

		DeviceIF mgr = DeviceImpl.getInstance();
		ResultList resultList = new ResultList();
		PagedListInfo pagedList = null;
		List<NADevice> openDeviceList = new ArrayList<NADevice>();
				
		try {
			// Paging, sort and search arguments are passed on unchanged to the domain layer.
			pagedList = mgr.getPagedNonApprovedDeviceList(startPos, pageSize, sortName, sortDir, searchText);

			// The list is untyped; each element is a Map of column name to value, read below by
			// key.
			List devList = pagedList.getPagedResultList();

			for ( int i=0; i<devList.size(); i++ ) {
				Map map = (Map) devList.get(i);

				NADevice device = new NADevice();

				device.setDeviceId( (String) map.get("device_id"));
				device.setDeviceName( (String) map.get("device_name"));
				device.setIpAddress( (String) map.get("ip_address"));
				// The create_date column is expected to hold a Timestamp, so a different type
				// would raise a ClassCastException, which is not among the caught exceptions.
				device.setCreateDate( (Timestamp) map.get("create_date"));

				openDeviceList.add(device);
			}
			resultList.setResultList(openDeviceList);
			// The total comes from the paged query rather than from the size of this page.
			resultList.setTotalCount(pagedList.getTotalRowCount());
		} catch (SQLException ex) {
            // On failure the ResultList is returned with neither the list nor the total set,
            // because both setters run only after the loop completes.
            logger.error(ex);
        } catch (ConfigException ex) {
            logger.error(ex);
        }

		return resultList;
	}
	
	/**
	 * Needs only the read role, with no organization check, so it does not use the stored user.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
    public ResultList getModelNameList (String deviceId) {
	    ResultList resultList = new ResultList();
	    try {
	        DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
            List<DeviceModel> modelList = deviceInfo.getModelNameListByDeviceId(deviceId);
            List<String> openModelList = new ArrayList<String>();
            for (int i=0; i<modelList.size(); i++) {
                openModelList.add(modelList.get(i).getDevice_model_name());
            }
            resultList.setResultList(openModelList);
            // The total is just the number of models returned, since this lookup is not paged.
            resultList.setTotalCount(modelList.size());
	    } catch (Exception ex) {
            // Any exception is logged and swallowed, and the caller receives an empty ResultList.
            logger.error(ex);
        }
	    return resultList;
	}
	

	/**
	 * Uses the same role and organization gate as getNonApprovedDeviceList.
	 */
	@PreAuthorize("hasRole('Device Only Approval Authority')")
	public String approveDevice(NADevice approveInfo, String userId) throws OpenApiServiceException {
	    UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        boolean canReadAuth = false;
        try {
            // Allowed for root-group users, or when only one organization exists
            canReadAuth = ((this.user.getUser().getRoot_group_id()==0) || (userGroupInfo.getCountAllOrganization()==1));
        } catch (SQLException ex) {
            logger.error(ex);
        }

        if ( !canReadAuth ) {
            return null;
        }
        
        String ret = "";
        DeviceIF mgr = DeviceImpl.getInstance();
        try{
            // The stored token is forwarded along with the approver's id.
            ret = mgr.approveDevice( approveInfo, userId, this.token);
        } catch (Exception ex){
            logger.error(ex);            
            // Unlike the listing methods, a failure here reaches the caller, converted to the D014
            // code and message pair, index 0 and 1.
            throw new OpenApiServiceException(OpenApiExceptionCode.D014[0], OpenApiExceptionCode.D014[1]);
        }
        
        return ret;
	}
}
