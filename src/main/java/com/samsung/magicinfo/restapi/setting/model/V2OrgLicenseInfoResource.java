/*
 * Groups one organization's id and name with a list of licence entries, one per product.
 */
package com.samsung.magicinfo.restapi.setting.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One organization with the licences of each product assigned to it.
 */
public class V2OrgLicenseInfoResource {

    private Long organizationId;
    private String organizationName;
    /**
     * Starts as an empty list, so callers can append through getLicenses() without calling the
     * setter first. The getter hands out this same list rather than a copy, and setLicenses
     * replaces it with whatever it is given, including null.
     */
    private List<V2OrgLicenseEntity> licenses = new ArrayList<V2OrgLicenseEntity>();

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public List<V2OrgLicenseEntity> getLicenses() {
        return licenses;
    }

    public void setLicenses(List<V2OrgLicenseEntity> licenses) {
        this.licenses = licenses;
    }
}
