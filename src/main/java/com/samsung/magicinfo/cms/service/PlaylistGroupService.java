/*
 * Declares the same four group operations as ContentGroupService, except that createGroup here
 * returns a ResponseBody instead of a Map.
 */
package com.samsung.magicinfo.cms.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.content.entity.Group;

public interface PlaylistGroupService {

    ResponseBody listDefaultGroup() throws Exception;

    ResponseBody getGroup(String groupId) throws Exception;

    ResponseBody listChildGroup(String groupId) throws Exception;

    ResponseBody createGroup(Group group) throws Exception;

}
