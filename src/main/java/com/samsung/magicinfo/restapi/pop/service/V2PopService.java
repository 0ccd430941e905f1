/*
 * Declares the POP operations the REST controller calls: listing backup zip files after a
 * datetime, resolving one zip file by name, and reading server time.
 */
package com.samsung.magicinfo.restapi.pop.service;

import com.samsung.magicinfo.restapi.pop.model.V2MISDateTimeResource;
import com.samsung.magicinfo.restapi.pop.model.V2PopZipFileResource;

import java.io.File;
import java.util.List;

/**
 *
 * Service for POP api v2.0
 *
 */
public interface V2PopService {

    List<V2PopZipFileResource> getPopZipFiles(String datetimeString) throws Exception;
    File getPopZipFile(String fileName) throws Exception;
    V2MISDateTimeResource getServerDateTime() throws Exception;
}
