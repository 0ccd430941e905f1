/*
 * Reports the outcome of adding contents to playlists as two lists of playlist ids, one for
 * successes and one for failures. The class has no setters, so the lists are filled through the
 * nested builder. build() copies the two list references as given.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;

public class V2PlaylistAddContentsResponse implements Serializable {
    @Valid
    @ApiModelProperty(value = "Resource of successful playlists", dataType = "list")
    List<String> successfulPlaylists;

    @Valid
    @ApiModelProperty(value = "Resource of failed playlists", dataType = "list")
    List<String> failedPlaylists;

    public List<String> getSuccessfulPlaylists() {
        return successfulPlaylists;
    }

    public List<String> getFailedPlaylists() {
        return failedPlaylists;
    }

    /**
     * Both lists start null. Any list not passed to the builder stays null in the built response.
     */
    public static final class V2PlaylistAddContentsResponseBuilder {
        List<String> successfulPlaylists;
        List<String> failedPlaylists;

        private V2PlaylistAddContentsResponseBuilder() {
        }

        public static V2PlaylistAddContentsResponseBuilder aV2PlaylistAddContentsResponse() {
            return new V2PlaylistAddContentsResponseBuilder();
        }

        public V2PlaylistAddContentsResponseBuilder successfulPlaylists(List<String> successfulPlaylists) {
            this.successfulPlaylists = successfulPlaylists;
            return this;
        }

        public V2PlaylistAddContentsResponseBuilder failedPlaylists(List<String> failedPlaylists) {
            this.failedPlaylists = failedPlaylists;
            return this;
        }

        /**
         * A new instance is made on each call, but instances built from the same builder share the
         * same list objects.
         */
        public V2PlaylistAddContentsResponse build() {
            V2PlaylistAddContentsResponse v2PlaylistAddContentsResponse = new V2PlaylistAddContentsResponse();
            v2PlaylistAddContentsResponse.successfulPlaylists = this.successfulPlaylists;
            v2PlaylistAddContentsResponse.failedPlaylists = this.failedPlaylists;
            return v2PlaylistAddContentsResponse;
        }
    }
}
