package com.samsung.common.constants;

/**
 * Defines public constants for API.
 * The constants are used by Frame Worker or Utility.
 *
 */
public class APIConstants
{
    /** API client call versions. */
    public static final String API_VERSION_0 = "0.0";
    public static final String API_VERSION_1 = "1.0";
    public static final String API_VERSION_2 = "2.0"; 

    /** API call result. */
    public static final String SUCCESS = "Success";
    public static final String FAIL = "Fail";

    /** URI prefix with each version. */
    public static final String URI_PREFIX_V0 = "/restapi/v" + (API_VERSION_0);
    /**
     * The prefix is built by plain concatenation, so "1.0" gives "/restapi/v1.0"; changing a
     * version string changes every URI built from it.
     */
    public static final String URI_PREFIX_V1 = "/restapi/v" + (API_VERSION_1);
    public static final String URI_PREFIX_V2 = "/restapi/v" + (API_VERSION_2);
}
