/*
 * Request body for copying a playlist, giving the new name, target group, share flag and
 * description. The constructor and the field initializer supply defaults: name "NO_TITLE", group
 * 0, shareFlag 1 and an empty description. When a deserializer builds the object through the
 * no-argument constructor and setters, omitted properties keep those defaults; the required
 * markers affect only the Swagger documentation.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

@ApiModel(value = "V2PlaylistCopyResource", description = "Playlist copy function model")
public class V2PlaylistCopyResource {

    @LogProperty(valueType = "NAME")
    @ApiModelProperty(value = "Name of specific playlist, shows the name of the playlist.", example = "playlistTest01", required=true, dataType = "string")
    private String playlistName;
    @ApiModelProperty(value = "GroupId, group ID of specified playlist", example = "10", required=true, dataType = "long")
    private Long groupId = 0L;
    @Min(0)
    @Max(1)
    @ApiModelProperty(value = "If the group is not set in the playlist sharing setting, it is taken to zero, if set to one.", example = "1", required=true, dataType = "int")
    private int shareFlag;
    @ApiModelProperty(value = "Playlist description (max size is 200)", example ="-", dataType = "string")
    private String metaData;


    public V2PlaylistCopyResource() {
        this.playlistName ="NO_TITLE";
        this.metaData = "";
        this.shareFlag = 1;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public void setPlaylistName(String name) {
        this.playlistName = name;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }


}
