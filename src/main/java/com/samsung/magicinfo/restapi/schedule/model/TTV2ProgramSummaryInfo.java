/*
 * Holds the fields a content-schedule summary update changes: name, group and description. The
 * name must be non-null, non-empty and at most 100 characters, the group id must be supplied, and
 * the description is optional. Jackson omits null or empty values on output.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@JsonInclude(value = Include.NON_EMPTY)
@ApiModel(description = "Container to modify summary information of content-schedule.")
public class TTV2ProgramSummaryInfo {

    @NotNull
    @NotEmpty
    @Size(max = 100, message = "[programName] Max length of name is 100.")
    @ApiModelProperty(dataType = "string", required = true, value = "Schedule name")
    private String programName = "";

    @NotNull(message = "[programGroupId] programGroupId can not be null.")
    @ApiModelProperty(dataType = "long", required = true, value = "Schedule group")
    private Long programGroupId = null;

    @ApiModelProperty(dataType = "string", value = "Schedule description")
    private String description = "";
}
