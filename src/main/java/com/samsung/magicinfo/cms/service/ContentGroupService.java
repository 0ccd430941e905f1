/*
 * Declares the content-group operations: listing the top groups, fetching one group, listing a
 * group's children and creating a group. The three reads return a ResponseBody, while createGroup
 * returns a plain Map from which the caller reads the outcome.
 */
package com.samsung.magicinfo.cms.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.content.entity.Group;

import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ContentGroupService")
@Transactional
public interface ContentGroupService {

    ResponseBody listDefaultGroup() throws Exception;

    ResponseBody getGroup(String groupId) throws Exception;

    ResponseBody listChildGroup(String groupId) throws Exception;

    Map createGroup(Group group) throws Exception;

}
