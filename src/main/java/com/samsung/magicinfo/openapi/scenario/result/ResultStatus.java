package com.samsung.magicinfo.openapi.scenario.result;

/**
 * Possible result statuses
 */
public enum ResultStatus {
    /**
     * OK, FAIL and WARN are outcomes; NONE stands for no result at all.
     */
    OK,
    FAIL,
    WARN,
    NONE  /*means not result*/
}
