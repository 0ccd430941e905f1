/*
 * Holds the name and group of a message schedule for a summary update. Both fields are required:
 * the name must be non-empty and at most 100 characters, and the group id, null by default, fails
 * validation until it is set.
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
@ApiModel(description = "Container to modify summary information of message-schedule.")
public class TTV2MessageSummaryInfo {
    
    @NotNull
    @NotEmpty
	@Size(max = 100, message = "[messageName] Max length of name is 100.")
	@ApiModelProperty(dataType = "string", required = true, value = "Name of the message schedule")
	private String messageName = "";
    
    @NotNull(message = "[messageGroupId] programGroupId can not be null.")
	@ApiModelProperty(dataType = "long", required = true, value = "Message group is the same as schedule group.\r\nYou can check it at GET .../dms/message-schedules/groups.")
	private Long messageGroupId = null;

}
