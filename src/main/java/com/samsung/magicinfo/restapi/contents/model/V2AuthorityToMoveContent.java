/*
 * Reports, for one content id, whether the user may move that content; under NON_EMPTY an id left
 * at "" is omitted from the JSON.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel
public class V2AuthorityToMoveContent {

    @ApiModelProperty(example = "00000000-0000-0000-0000-000000000000", dataType = "string", value = "ID of specific content")
    private String contentId = "";

    @ApiModelProperty(dataType = "boolean", value = "Whether user has authority to move the content")
    private boolean hasAuthorityToMove = false;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Jackson takes the property name from this is-prefixed getter, giving the JSON key
     * hasAuthorityToMove; renaming the getter would change that key.
     */
    public boolean isHasAuthorityToMove() {
        return hasAuthorityToMove;
    }

    public void setHasAuthorityToMove(boolean hasAuthorityToMove) {
        this.hasAuthorityToMove = hasAuthorityToMove;
    }

}
