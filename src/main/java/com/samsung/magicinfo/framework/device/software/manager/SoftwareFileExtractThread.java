/*
 * Finishes registering an uploaded software image in the background. It hands the upload to
 * DeviceUtils.moveTofirmwareImage. It then builds a Software carrying the given id plus the moved
 * file's path, size and name, and for zip uploads a CRC32 checksum. It writes this through
 * SoftwareManagerImpl's instance with status "done". The record is written only when the move
 * returns exactly three elements.
 */
package com.samsung.magicinfo.framework.device.software.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.protocol.file.ChecksumCRC32;

import java.io.File;

import org.apache.logging.log4j.Logger;

public class SoftwareFileExtractThread implements Runnable {
    private Logger logger = LoggingManagerV2.getLogger(this.getClass());
    String upload_home;
    String file_path;
    String savedFileName;
    String fileSavePath;
    long software_id;

    public SoftwareFileExtractThread(String upload_home, String file_path, String savedFileName, String fileSavePath, long software_id) {
        this.upload_home = upload_home;
        this.file_path = file_path;
        this.savedFileName = savedFileName;
        this.fileSavePath = fileSavePath;
        this.software_id = software_id;
    }

    @Override
    public void run() {
        try {
            // moveFile holds the file name at [0] and the relative file path at [1]
            Object[] moveFile = DeviceUtils.moveTofirmwareImage(upload_home, file_path);
            Software software = new Software();
            software.setSoftware_id(software_id);

            SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();

            if (moveFile != null) {
                // A null or differently sized result skips the update silently, without logging.
                if (moveFile.length == 3) {
                    software.setFile_path((String) moveFile[1]);
                    Long deviceFile_size = DeviceUtils.getFileSize(upload_home + (String) moveFile[1]);
                    if (deviceFile_size != null)
                        software.setFile_size(deviceFile_size);
                    // Only names containing ".zip" get a checksum. replace strips every
                    // occurrence, so "fw.zip" gives "fw", and the checksum is taken on "fw" +
                    // separator + the moved file name, resolved against fileSavePath.
                    if (savedFileName.indexOf(".zip") != -1) {
                        String ori_filename = savedFileName.replace(".zip", "");
                        if (ori_filename != null) {
                            // the CRC32 checksum is stored in the mime_type field
                            String checksumCRC32Value = ChecksumCRC32.getCRC32Value(ori_filename + File.separator + (String) moveFile[0], fileSavePath);
                            software.setMime_type(checksumCRC32Value);
                        }
                    }
                    software.setStatus("done");
                    software.setFile_name((String) moveFile[0]);
                    softwareDao.updateInfoSoftware(software);
                }
            }
        } catch (Exception e) {
            // Failures are logged with an empty message and not rethrown, so the record is left
            // unwritten and the starting thread sees no error.
            logger.error("", e);
        }
    }
}
