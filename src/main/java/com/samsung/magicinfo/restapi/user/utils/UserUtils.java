/*
 * Builds a display record for an organization's administrator and masks strings for display.
 * makeAdminInfo looks up the admin by root group id, decrypts the name and email through the
 * PIIDataManager bean, and returns an ordered map. getUnRecognizedData stands alone and keeps at
 * most the first two characters and the last one visible.
 */
package com.samsung.magicinfo.restapi.user.utils;

import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.util.BeanUtils;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManager;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManagerImpl;

import java.util.LinkedHashMap;

import org.apache.commons.lang3.StringUtils;

public class UserUtils {
    /**
     * Any exception is swallowed, so the caller receives null rather than a partial map. This
     * includes a null admin being dereferenced and a decryption failure.
     */
    public static LinkedHashMap<String, Object> makeAdminInfo(long organizationId) {
        try {
            PIIDataManager piiDataManager = (PIIDataManagerImpl) BeanUtils.getBean("PIIDataManager");
            UserInfo userInfo = UserInfoImpl.getInstance();
            User admin = userInfo.getAdminOfOrganizationByRootGroupId(organizationId);
            // LinkedHashMap keeps insertion order, so organization, name and email come out in
            // that order.
            LinkedHashMap<String, Object> info = new LinkedHashMap<String, Object>();
            info.put("organization", admin.getOrganization());
            info.put("name", piiDataManager.decryptData(admin.getUser_name()));
            info.put("email", piiDataManager.decryptData(admin.getEmail()));
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getUnRecognizedData(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        int len = str.length();
        // Length decides how much stays visible: "a" gives "*", "ab" gives "a*", "abc" gives
        // "a*c", and "abcde" gives "ab**e". The output length therefore always equals the input
        // length.
        switch (len) {
            case 1:
                return "*";
            case 2:
                return str.substring(0, 1) + "*";
            case 3:
                return str.substring(0, 1) + "*" + str.substring(len-1);
            default:
                return str.substring(0, 2) + StringUtils.repeat('*', len - 3) + str.substring(len-1);
        }
    }
}
