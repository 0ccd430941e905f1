/*
 * Joins the configured upload home with the software application web path, creates that directory
 * if it is absent, and writes an XML info file named after the reservation id into it. The file
 * lists the software's id, name, version, type, file name, size and MIME type, plus a download URL
 * carrying the reservation id. The only shared state is a static logger, and each call reads its
 * paths from configuration again.
 */
package com.samsung.magicinfo.framework.device.software.manager;

import com.jamesmurty.utils.XMLBuilder;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.constants.SoftwareConstants;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.file.FileUploadCommonHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.logging.log4j.Logger;

/**
 * Writes the per-reservation ".info" XML file that tells a device which software to fetch and
 * where: the device then downloads the software itself through the common file downloader with
 * the reservation id.
 */
public class SoftwareFileManager {
	static Logger logger = LoggingManagerV2.getLogger(SoftwareFileManager.class);

	public File createSoftwareFile(String softwareReservationId, Software software) throws Exception {
		// The root directory comes from configuration at each call, so a changed setting takes
		// effect on the next file written.
		String uploadHome = CommonConfig.get("UPLOAD_HOME");
		String fileSavePath = FileUploadCommonHelper.getWebPath(SoftwareConstants.SW_PATH_APPLICATION_FILE);

		File dir = SecurityUtils.getSafeFile(uploadHome + File.separatorChar + fileSavePath);
		// The exists test comes first because mkdirs returns false for a directory that already
		// exists; without it an existing directory would be reported as a failure.
		if (!dir.exists() && !dir.mkdirs()) {
			throw new ConfigException("cannot create " + dir.getPath());
		}

		// Example: reservation id "42" gives "sw_42.info" in that directory; a second call with
		// the same id replaces the file, because FileOutputStream truncates an existing file.
		File swInfoFile = SecurityUtils.getSafeFile(dir.getPath() + File.separatorChar + "sw_" + softwareReservationId + ".info");

		// Each up() climbs back to the software root so that the next element becomes a sibling;
		// download_url is the last child, so no up() is needed before asString().
		XMLBuilder builder =
				XMLBuilder.create("software")
				.e("reservation_id").t(softwareReservationId).up()
				.e("software_id").t(String.valueOf(software.getSoftware_id())).up()
				.e("software_name").t(StrUtils.nvl(software.getSoftware_name())).up()
				.e("software_version").t(StrUtils.nvl(software.getSoftware_version())).up()
				.e("software_type").t(StrUtils.nvl(software.getSoftware_type())).up()
				.e("file_name").t(StrUtils.nvl(software.getFile_name())).up()
				.e("file_size").t(String.valueOf(software.getFile_size())).up()
				.e("mime_type").t(StrUtils.nvl(software.getMime_type())).up()
				.e("download_url").t("/servlet/CommonFileDownloader?type=software&id=" + softwareReservationId);

		// UTF-8 is named explicitly so that the written bytes do not depend on the platform
		// default encoding.
		Writer out = new OutputStreamWriter(new FileOutputStream(swInfoFile), "UTF-8");
		try {
			out.write(builder.asString());
		} finally {
			// Closing in finally releases the file even if write throws, and the exception still
			// reaches the caller.
			out.close();
		}
		logger.info("software info file written: " + swInfoFile.getPath());
		// The written file is returned so that the caller gets its path without rebuilding it.
		return swInfoFile;
	}
}
