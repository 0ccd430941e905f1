package com.samsung.common.constants;

/**
 *  This class is place to hold constants of DKMS
 */
public class DKMSConstants {


    /**
     * Each tag value is the lower-case snake_case string, not the constant name. The bracketed
     * trailing note says whose data the tag covers: Customer, Service Agent, or Internal Customer.
     */
    public static final String PII_TAG_EMAIL                                    = "email"; // [Customer], [Service Agent] mail
    public static final String PII_TAG_PHONE_NUMBER                             = "phone"; // [Customer], [Service Agent] phone number
    public static final String PII_TAG_NAME                                     = "name"; // [Customer], [Service Agent] name
    public static final String PII_TAG_ADDRESS                                  = "address"; // [Customer] address
    public static final String PII_TAG_BIRTHDAY                                 = "birthday"; // [Customer] Date of birth
    public static final String PII_TAG_POSTCODE                                 = "postcode"; // [Customer] postcode
    /**
     * The financial tags share the "financial_" prefix and differ only in their suffix.
     */
    public static final String PII_TAG_FINANCIAL_CREDIT_CARD_NUMBER             = "financial_credit_card_number"; // [Customer] Credit Card Number
    public static final String PII_TAG_FINANCIAL_ACCOUNT_NUMBER                 = "financial_account_number"; // [Customer] Financial Account Number
    public static final String PII_TAG_FINANCIAL_ETC                            = "financial_etc"; // [Customer] Financial Etc
    public static final String PII_TAG_UNIQUE_IDENTIFICATION_INFORMATION        = "unique_identification_information"; // [Customer] Unique Identification Information
    public static final String PII_TAG_AUTHENTICATION_INFORMATION               = "authentication_information"; // [Customer] Authentication Information
    public static final String PII_TAG_BIOMETRIC_INFORMATION                    = "biometric_information"; // [Customer] Biometric Information
    public static final String PII_TAG_LOCATION_INFORMATION                     = "location_information"; // [Customer] Location Information
    public static final String PII_TAG_SAMSUNG_ACCOUNT_GUID                     = "samsung_account_guid"; // [Customer] Samsung Account GUID
    public static final String PII_TAG_GAID                                     = "gaid"; // [Customer] GAID
    public static final String PII_TAG_PSID                                     = "psid"; // [Customer] PSID
    /**
     * Only this tag covers Internal Customer; every other tag covers Customer, Service Agent, or
     * both.
     */
    public static final String PII_TAG_RUBIN_ID                                 = "rubin_id"; // [Service Agent], [Internal Customer] Rubin ID
    public static final String PII_TAG_IMEI                                     = "imei"; // [Customer] IMEI
    /**
     * The tag value is exactly "un", which is distinct from the "name" tag above; keep the two
     * separate.
     */
    public static final String PII_TAG_UN                                       = "un"; // [Customer] user name
    public static final String PII_TAG_SERIAL_NUMBER                            = "serial_number"; // [Customer] Serial Number
    public static final String PII_TAG_DUID                                     = "duid"; // [Customer] DUID
    public static final String PII_TAG_UUID                                     = "uuid"; // [Customer] UUID
    public static final String PII_TAG_MAC_ADDRESS                              = "mac_address"; // [Customer] MAC
    public static final String PII_TAG_IP_ADDRESS                               = "ip_address"; // [Customer] IP
    /**
     * These three tags share the "_etc" suffix with financial_etc, so a match on "_etc" alone does
     * not identify one category.
     */
    public static final String PII_TAG_CPI_ETC                                  = "cpi_etc"; // [Customer] cpi etc
    public static final String PII_TAG_CII_ETC                                  = "cii_etc"; // [Customer] cii etc
    public static final String PII_TAG_DII_ETC                                  = "dii_etc"; // [Customer] dii etc
}
