/*
 * Wraps a list of content approval entries so they can be sent and validated as one body.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ContentApprovals {
    @Valid
    @ApiModelProperty(dataType = "list", value = "List of content approval data", reference = "V2ContentApproval")
    private List<V2ContentApproval> approvals = new ArrayList<>();

    public List<V2ContentApproval> getApprovals() {
        return approvals;
    }

    public void setApprovals(List<V2ContentApproval> approvals) {
        this.approvals = approvals;
    }
}
