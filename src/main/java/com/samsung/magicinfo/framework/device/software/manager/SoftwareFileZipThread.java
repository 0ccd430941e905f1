/*
 * Packs an uploaded software file, and optionally a key file, into a zip in the background and
 * records the result. run moves the upload into a folder named after its path minus the extension,
 * and moves the key file next to it when one was given. It zips both into the saved name without
 * extension plus ".zip" in that folder. It then stores the zip's path, size and name, a CRC32 of
 * the original file and status "done" via updateInfoSoftware. Any failure is logged and leaves the
 * record unwritten.
 */
package com.samsung.magicinfo.framework.device.software.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.protocol.file.ChecksumCRC32;
import com.samsung.magicinfo.protocol.file.FileUploadCommonHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;

public class SoftwareFileZipThread implements Runnable {
	private Logger logger = LoggingManagerV2.getLogger(this.getClass());
	String uploadHome;
	String filePath;
	String savedFileName;
	String savedKeyFileName;
	String originalFileName;
	String keyFileName;
	String fileSavePath;
	String passphrase;
	long softwareId;

	/**
	 * Without a key file the key fields are empty strings, which makes run skip both key-file
	 * steps.
	 */
	public SoftwareFileZipThread(String uploadHome, String filePath, String savedFileName, String originalFileName,
			String fileSavePath, long softwareId) {
		this.uploadHome = uploadHome;
		this.filePath = filePath;
		this.savedFileName = savedFileName;
		this.originalFileName = originalFileName;
		this.fileSavePath = fileSavePath;
		this.softwareId = softwareId;
		this.keyFileName = "";
		this.savedKeyFileName = "";
		this.passphrase = "";
	}

	public SoftwareFileZipThread(String uploadHome, String filePath, String savedFileName, String originalFileName,
			String fileSavePath, long softwareId, String keyFileName, String savedKeyFileName, String passphrase) {
		this.uploadHome = uploadHome;
		this.filePath = filePath;
		this.savedFileName = savedFileName;
		this.originalFileName = originalFileName;
		this.fileSavePath = fileSavePath;
		this.softwareId = softwareId;
		this.keyFileName = keyFileName;
		this.savedKeyFileName = savedKeyFileName;
		this.passphrase = passphrase;
	}

	@Override
	public void run() {
		SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();

		try {
			// Cuts at the last dot, so "/sw/abc.bin" becomes "/sw/abc"; a path with no dot makes
			// substring throw, ending the run in the outer catch.
			String sub_path = filePath.substring(0, filePath.lastIndexOf("."));

			FileUtils.moveFile(new File(uploadHome + filePath),
					new File(uploadHome + sub_path + File.separator + originalFileName));

			if (!StringUtils.isEmpty(keyFileName)) {
				String keyFilePath = FileUploadCommonHelper.getWebPath(fileSavePath) + File.separator
						+ savedKeyFileName;
				FileUtils.moveFile(new File(uploadHome + keyFilePath),
						new File(uploadHome + sub_path + File.separator + savedKeyFileName));
			}

			// Drops only the last extension: "fw.tar.gz" yields folder "fw.tar" and zip
			// "fw.tar.zip".
			String folderName = savedFileName.indexOf(".") >= 0
					? savedFileName.substring(0, savedFileName.lastIndexOf(".")) : savedFileName;
			String finalZipFileName = folderName + ".zip";
			String finalZipFilePath = sub_path + File.separator + finalZipFileName;

			// The try-with-resources closes the zip stream before getFileSize runs, so the stored
			// size covers the finished archive.
			try (FileOutputStream dest = new FileOutputStream(uploadHome + finalZipFilePath);
					ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(dest))) {
				CommonUtils.addToZipFile(uploadHome + sub_path + File.separator + originalFileName, zos);

				if (!StringUtils.isEmpty(keyFileName)) {
					CommonUtils.addToZipFile(uploadHome + sub_path + File.separator + savedKeyFileName, zos);
				}
			} catch (Exception e) {
				throw e;
			}

			Software software = new Software();
			software.setSoftware_id(softwareId);

			software.setFile_path(finalZipFilePath);
			Long deviceFile_size = DeviceUtils.getFileSize(uploadHome + finalZipFilePath);
			if (deviceFile_size != null) {
				software.setFile_size(deviceFile_size);
			}

			// the CRC32 checksum is stored in the mime_type field
			String checksumCRC32Value = ChecksumCRC32.getCRC32Value(folderName + File.separator + originalFileName,
					fileSavePath);
			// The checksum is taken on folderName/originalFileName under fileSavePath, the
			// unzipped file, not on the zip itself.
			software.setMime_type(checksumCRC32Value);

			software.setStatus("done");
			software.setFile_name(finalZipFileName);

			softwareDao.updateInfoSoftware(software);

		} catch (Exception e) {
			// Files already moved stay in their new place when a later step fails; nothing here
			// moves them back.
			logger.error("", e);
		}
	}
}
