/*
 * Declares the contract for license activation work in two styles: SDK-style calls that return an
 * int code or an untyped Object array and declare no checked exceptions, and request calls that
 * return org.json objects and may throw. New activation, re-activation, deactivation and location
 * change each also appear as an _SLMDirect variant with different parameters. Because the
 * SDK-style calls cannot throw checked exceptions, getCommunicationException is the declared way
 * to reach a failure cause beyond their return values.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.sec.gsbn.lms.ag.common.site.SiteInformation;

import java.sql.SQLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * The Interface SlmSdkManager. (MagicINFO)
 * It consists of a service layer and dao layer as business logic. 
*/
public interface SlmSdkManager {


    /**
     * The Object array has no declared layout, so callers must agree with the implementation on
     * what each index holds and its type.
     */
    Object[] sdkNewActivationRequest(String licenseKey, String customerName);

    /**
     * Overload that also passes a SiteInformation, which createSiteInfomation can build from
     * company and address strings.
     */
    Object[] sdkNewActivationRequest(String licenseKey, String customerName, SiteInformation siteInfo);

    /**
     * Reports its outcome as an int code instead of throwing.
     */
    int sdkNewActivationActive(String licenseKey, String customerHwkey);

    Object[] sdkChangeActivationRequest(String stActivationKey);

    int sdkChangeActivationActive(String activationKey, String stSerialKey);

    int sdkRequestDeActivationProcess(String stSerialKey);

    Object[] sdkGenerateDeactivationKey(String stSerialKey);

    Object[] sdkGetActivationKeyParseInfo(String activationKey);

    int sdkLicenseKeyVerify(String licenseKey);

    SiteInformation createSiteInfomation(String companyName, String companyLine1, String companyLine2, String customerCity, String customerStateProvinceCode);

    Object[] sdkRequestGetActivation(String stLicenseKey, String stHostID);

    /**
     * Lets a caller fetch the exception behind a failed SDK-style call, since those calls only
     * return codes or arrays.
     */
    Exception getCommunicationException();

    /**
     * Unlike requestNewLicenseKey_SLMDirect, this takes a deviceType and no accountId.
     */
    JSONObject requestNewLicenseKey(
            String productCode,
            String customerName,
            String customerEmail,
            String customerPhone,
            String companyName,
            String customerNation,
            String deviceType,
            int opt
    ) throws Exception;


    JSONObject requestNewActivation(
            String productCode,
            String customerName,
            String customerEmail,
            String customerPhone,
            String companyName,
            String customerNation,
            String customerAddress,
            String customerCity,
            String customerState
    ) throws Exception;

    JSONObject requestReActivation(
            String productCode,
            String activationKey,
            String serialKey,
            String customerName,
            String customerQuntity
    ) throws Exception;

    JSONObject requestDeActivation(
            String productCode,
            String activationKey,
            String serialKey,
            String customerName,
            String customerQuntity
    ) throws Exception;

    JSONObject requestModifyLocation(
            String productCode,
            String activationKey,
            String newAddress,
            String customerName
    ) throws Exception;

    /**
     * Declares plain Exception next to its subclasses, so callers must still catch Exception in
     * general.
     */
    JSONArray requestGetBrandList(String[] productCodes) throws ConfigException, JSONException, SQLException, Exception;

    JSONObject requestChangeDevice(
            String activationKey,
            String serialKey,
            String customerName,
            String customerEmail,
            String customerNumber,
            String companyName,
            String newAddress,
            String customerQuntity
    ) throws Exception;

    /**
     * Declares no plain Exception, so callers need handle only these three checked types.
     */
    JSONArray requestGetAccountList(String stEmail) throws ConfigException, JSONException, SQLException;

    JSONObject requestNewLicenseKey_SLMDirect(
            String productCode,
            String accountId,
            String customerName,
            String customerEmail,
            String customerPhone,
            String companyName,
            String customerNation,
            int opt
    ) throws Exception;

    /**
     * Takes a SiteInformation, a machine name and a hardware key in place of the address, city and
     * state strings of requestNewActivation.
     */
    JSONObject requestNewActivation_SLMDirect(
            String productCode,
            String customerName,
            String customerEmail,
            String customerPhone,
            String companyName,
            SiteInformation siteInfo,
            String machineName,
            String hardwareKeyOuter
    ) throws Exception;

    JSONObject requestReActivation_SLMDirect(
            String productCode,
            String activationKey,
            String serialKey,
            String customerName,
            String customerQuntity
    ) throws Exception;

    JSONObject requestDeActivation_SLMDirect(
            String productCode,
            String activationKey,
            String serialKey,
            String customerName,
            String customerQuntity
    ) throws Exception;

    /**
     * Takes a SiteInformation where requestModifyLocation takes a newAddress string.
     */
    JSONObject requestModifyLocation_SLMDirect(
            String productCode,
            String activationKey,
            SiteInformation siteInfo,
            String customerName
    ) throws Exception;
}
