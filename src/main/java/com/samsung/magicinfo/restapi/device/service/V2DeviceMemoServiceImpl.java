/*
 * Serves device memos over REST through the DeviceInfoImpl singleton. Every method first checks
 * the caller against the specific device with RestAPIAuthorityCheckUtil, on top of the
 * method-level PreAuthorize rule. The two write methods also re-check the Device Write ability and
 * throw a forbidden error without it. Writes go through setDeviceMemo with an action string,
 * MODIFY or DELETE. The stored user id comes from the security context, and the timestamp comes
 * from the current clock.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMemo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.restapi.device.model.V2DeviceMemoResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2DeviceMemoService")
@Transactional
public class V2DeviceMemoServiceImpl implements V2DeviceMemoService {

    protected Logger logger = LoggingManagerV2.getLogger(V2DeviceMemoServiceImpl.class);

    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public V2DeviceMemoResource getDeviceMemo(String deviceId) throws Exception {
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);

        // The user id returned is the caller's, taken from the security context, not the memo's
        // author.
        String userId = SecurityUtils.getUserContainer().getUser().getUser_id();
        DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
        DeviceMemo memo = null;

        V2DeviceMemoResource resource = new V2DeviceMemoResource();

        try {
            memo = deviceInfo.getDeviceMemo(deviceId);

            if ( memo != null ) {
                resource.setUserId(userId);
                resource.setMemo(memo.getMemo());
                resource.setRegDate(memo.getReg_date());
            } else {
                //if device memo does not exist
                resource.setUserId("");
                // With no stored memo, the resource holds empty strings and a null date rather
                // than null strings.
                resource.setMemo("");
                resource.setRegDate(null);
            }
        } catch (Exception e) {
            // A lookup failure is only logged, and the resource goes back with whatever fields
            // were set before the failure.
            logger.error("", e);
        }

        return resource;
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Device Write Authority')")
    public V2DeviceMemoResource editDeviceMemo(String deviceId, String param_memo) throws Exception {

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);

        AbilityUtils ability = new AbilityUtils();
        boolean checkDeviceWrite = ability.checkAuthority("Device Write");

        String userId = SecurityUtils.getUserContainer().getUser().getUser_id();
        String deviceMemo = param_memo;

        DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
        DeviceMemo memo = null;

        V2DeviceMemoResource resource = new V2DeviceMemoResource();

        if (checkDeviceWrite) {
            memo = new DeviceMemo();
            memo.setMemo(deviceMemo);
            memo.setUserId(userId);
            memo.setDeviceId(deviceId);
            // The registration date is the server time at the moment of the edit, not a value sent
            // by the client.
            Date date = Calendar.getInstance().getTime();
            memo.setReg_date(new Timestamp(date.getTime()));

            // A false result from the MODIFY action becomes a save-failure error naming the memo;
            // any exception thrown by setDeviceMemo propagates unchanged.
            boolean result = deviceInfo.setDeviceMemo("MODIFY", memo);

            if (result) {
                resource.setUserId(memo.getUserId());
                resource.setMemo(memo.getMemo());
                resource.setRegDate(memo.getReg_date());

                return resource;

            } else {
                throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SAVE_FAIL, "memo");
            }

        } else {//if there's no device write authority
            // Reached when the ability check fails even though PreAuthorize and the per-device
            // check passed.
            throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
        }
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Device Write Authority')")
    public V2DeviceMemoResource delDeviceMemo(String deviceId) throws Exception {

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);

        AbilityUtils ability = new AbilityUtils();
        boolean checkDeviceWrite = ability.checkAuthority("Device Write");

        String userId = SecurityUtils.getUserContainer().getUser().getUser_id();

        DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
        DeviceMemo memo = null;

        V2DeviceMemoResource resource = new V2DeviceMemoResource();

        if (checkDeviceWrite) {

            // The delete request identifies the memo by device id; user and timestamp are set so
            // the response can echo who deleted and when. No memo text is set, so the returned
            // memo field carries whatever a new DeviceMemo holds.
            memo = new DeviceMemo();
            memo.setDeviceId(deviceId);
            memo.setUserId(userId);
            Date date = Calendar.getInstance().getTime();
            memo.setReg_date(new Timestamp(date.getTime()));

            try {

                // Only SQLException is translated into a delete-failure error; other exceptions
                // propagate as thrown.
                deviceInfo.setDeviceMemo("DELETE", memo);

            } catch (SQLException e) {
                throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_DELETE_FAIL, "memo");
            }

            resource.setUserId(memo.getUserId());
            resource.setMemo(memo.getMemo());
            resource.setRegDate(memo.getReg_date());

            return resource;

        } else {//if there's no device write authority
            throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
        }
    }
}
