/*
 * Declares an empty, deprecated REST controller on the shared playlist path; it has no handler
 * methods, so it adds no endpoints.
 */
package com.samsung.magicinfo.restapi.playlist.controller;

import com.samsung.magicinfo.mvc.handler.ApiVersion;

import io.swagger.annotations.Api;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Marks the class as deprecated, so Java code that refers to it gets a compiler warning.
 */
@Deprecated
@Api(value = "PlayList Management System", description = "Operations pertaining to PlayList in PlayList Management System", tags = {"Playlist API Group"})
@RestController
@Validated
@ApiVersion(2.0)
@RequestMapping("/restapi/v2.0/cms/playlists")
public class V2PlaylistListAjaxController {

}
