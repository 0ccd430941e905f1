/*
 * Holds one sold-to code record as six String fields with plain getters and setters. One of those
 * fields, parentSoldToCode, holds another code of the same kind. Nothing is defaulted or
 * validated, so any field never set reads as null.
 */
package com.samsung.magicinfo.restapi.setting.model;

public class V2SoldToCodeResource {
    private String soldToCode;
    private String modelCd;
    private String accountNm;
    private String billingType;
    private String secorgId;
    /**
     * Stored as a plain string. The class never compares it with soldToCode, so it may be null,
     * empty or equal to this record's own code.
     */
    private String parentSoldToCode;

    public String getSoldToCode() {
        return this.soldToCode;
    }

    public void setSoldToCode(String soldToCode) {
        this.soldToCode = soldToCode;
    }

    public String getModelCd() {
        return this.modelCd;
    }

    public void setModelCd(String modelCd) {
        this.modelCd = modelCd;
    }

    public String getAccountNm() {
        return this.accountNm;
    }

    public void setAccountNm(String accountNm) {
        this.accountNm = accountNm;
    }

    public String getBillingType() {
        return this.billingType;
    }

    public void setBillingType(String billingType) {
        this.billingType = billingType;
    }

    public String getSecorgId() {
        return this.secorgId;
    }

    public void setSecorgId(String secorgId) {
        this.secorgId = secorgId;
    }

    public String getParentSoldToCode() {
        return this.parentSoldToCode;
    }

    public void setParentSoldToCode(String parentSoldToCode) {
        this.parentSoldToCode = parentSoldToCode;
    }


}
