/*
 * Declares the service for remote device jobs. It covers a paged, searchable job list, bulk
 * cancellation by id, and three downloads that write a file straight to the servlet response.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonUpdateResult;
import com.samsung.magicinfo.restapi.device.model.V2RemoteJobResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface V2RemoteJobService {

    public V2PageResource<V2RemoteJobResource> getRemoteJobList(int startIndex, int pageSize, String searchText, String sortColumn, String sortOrder)
            throws Exception;

    public V2CommonUpdateResult cancelJobs(V2CommonIds jobIds) throws Exception;

    /**
     * Unlike the edit and reuse downloads, this takes no job id, only the request and response.
     */
    public void downloadToAddRemoteControl(HttpServletRequest request, HttpServletResponse response) throws Exception;

    public void downloadToEditRemoteControlSettings(String jobId, HttpServletRequest request, HttpServletResponse response) throws Exception;

    public void downloadToReuseRemoteControl(String jobId, HttpServletRequest request, HttpServletResponse response) throws Exception;

}
