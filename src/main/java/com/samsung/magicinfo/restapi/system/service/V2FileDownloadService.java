/*
 * Declares how a stored file is sent to an HTTP client. homeType picks the root directory and
 * filePath the file under it, and fileOffset sets where streaming starts. deviceId and isSaveAs
 * change how the file is looked up, and failures are reported through the response.
 */
package com.samsung.magicinfo.restapi.system.service;

import java.io.IOException;

import javax.annotation.Nullable;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.ws.rs.DefaultValue;

import org.springframework.transaction.annotation.Transactional;

@Transactional
public interface V2FileDownloadService {

    void downloadFile(@NotNull @NotEmpty String homeType, @NotNull @NotEmpty String filePath, @Nullable String deviceId, @Nullable Long fileOffset, @DefaultValue("false") boolean isSaveAs, HttpServletRequest req,
            HttpServletResponse res) throws IOException;

}
