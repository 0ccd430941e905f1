/*
 * Declares software package operations. These cover saving with an optional signature XML file,
 * deleting, editing, deploying, cancelling and retrying deployments, publishing, and listing
 * registered and reserved software. Device selections for deploy and retry arrive as a single
 * devices String rather than a list. Listing and detail calls page by explicit page and pageSize
 * arguments, with sort, order and keyword. Exports return a ModelAndView, and softwareDownload
 * streams through the servlet response.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonUpdateResult;
import com.samsung.magicinfo.restapi.device.model.V2DeviceModelNameResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSoftwareDeploy;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSoftwareDeployResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSoftwareItem;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSoftwareResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSwDeployInfoResource;
import com.samsung.magicinfo.restapi.device.model.V2ReservedSoftwareResource;
import com.samsung.magicinfo.restapi.device.model.V2SoftwareDeploymentStatus;
import com.samsung.magicinfo.restapi.device.model.V2SoftwareFileResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;

public interface V2DeviceSoftwaresService {
    /**
     * Declares only SQLException, unlike most other methods here. It receives both the package
     * file and signXmlFile as multipart uploads along with version strings.
     */
    V2DeviceSoftwareResource saveSw(String swId, String name, String description, String swVersion, MultipartFile file, MultipartFile signXmlFile, String symver, HttpServletRequest request) throws SQLException;

    /**
     * The bulk result carries String for one side and V2CommonDeleteFail for the other.
     */
    V2CommonBulkResultResource<String, V2CommonDeleteFail> deleteSw(List<String> swIds, HttpServletRequest request) throws Exception;

    V2DeviceSoftwareResource editSwSave(V2DeviceSoftwareItem V2DeviceSoftwareItem, final String swId) throws Exception;

    V2DeviceSoftwareDeployResource editSwDeploy(final String swId) throws Exception;

    V2DeviceSoftwareDeployResource cancelSwDeploy(final String swId, HttpServletRequest request) throws Exception;

    /**
     * devices is one String, not a List; swDeployRetry takes it the same way.
     */
    V2DeviceSoftwareDeployResource saveSwDeploy(final String swId, String devices) throws Exception;

    V2DeviceSoftwareResource publishPopup(final String swId) throws Exception;

    /**
     * Takes the deployment description object and returns a V2CommonUpdateResult instead of a
     * deploy resource.
     */
    V2CommonUpdateResult publishSave(V2DeviceSoftwareDeploy DeviceSoftwareDeploy) throws Exception;

    V2DeviceSwDeployInfoResource swPublishDetail(final String swId, int page, int pageSize, String field, String order ,String keyword) throws Exception;

    V2DeviceSoftwareDeployResource swDeployRetry(final String swId, String devices) throws Exception;

    V2DeviceSoftwareResource editSw(final String swId) throws Exception;
    /**
     * deviceTypes is a single String filter alongside the paging and sort arguments.
     */
    V2PageResource<V2SoftwareFileResource> getRegisteredSoftwareList(final int page, final int pageSize, final String sort, final String order, final String keyword, final String deviceTypes) throws Exception;

    V2SoftwareDeploymentStatus getReservedSoftwareDeploymentStatusDetail(final String swId, final String deviceId, int page, int pageSize) throws Exception;

    V2PageResource<V2ReservedSoftwareResource> getReservedSoftwareDeploymentStatusList(final String swId, int page, int pageSize, String sort, String order, String keyword) throws Exception;
    V2DeviceModelNameResource getDeviceNameListByDeviceType(final String deviceType) throws Exception;

    /**
     * This export and softwareDepolyExport declare no checked exception. Their selection flags,
     * exportDevice, exportAll and onlyPublished, are passed as Strings.
     */
    ModelAndView softwareExport(String searchType, String deviceType, String exportDevice, String exportAll, String onlyPublished, HttpServletResponse response, String fileName);

    ModelAndView softwareDepolyExport(String swId, String deviceIds, String exportDevice, String exportAll, String onlyPublished, HttpServletResponse response, String fileName);

    /**
     * Returns void, so the file reaches the client only through the HttpServletResponse.
     */
    void softwareDownload(String swId, HttpServletRequest request, HttpServletResponse response) throws Exception;

    V2SoftwareFileResource registeredDetail(String swId) throws Exception;
}
