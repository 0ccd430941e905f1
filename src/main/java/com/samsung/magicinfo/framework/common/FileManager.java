/*
 * Contract for media file helpers. It builds thumbnails from media files, makes resized image
 * copies, reads file metadata and audio play time, and produces movie thumbnails for a start and
 * end time.
 */
package com.samsung.magicinfo.framework.common;

import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.sql.SQLException;
import java.util.Map;

public interface FileManager {

    public String createThumbnailFile(File mediaFiles, String mediaType, String thumbLogicalName) throws Exception;

    /**
     * Unlike the three-argument form, this takes the physical thumbnail path, the owning Content,
     * and the target width, height and extension, and returns a map instead of a single string.
     */
    public Map<String, Object> createThumbnailFile(File mediaFileArg, String physicalThumbPath, String mediaType, Content content, int width, int height, String extention) throws Exception;

    public Map<String, Object> createThumbnailFile(File mediaFileArg, String physicalThumbPath, Content content) throws Exception;

    public BufferedImage createResizedCopy(Image image, int width, int height);

    public String[] getFileMeta(File file) throws Exception;

    /**
     * 오디오파일의 PlayTime 값을 반환한다.
     */
    public String getMP3PlayTime(File f) throws Exception;

    /**
     * Declares only ConfigException and SQLException, so callers need not catch a general
     * Exception here as they must for the other methods.
     */
    public void createMovieThumbnail(File orgFile, String physicalThumbPath, String mediaType, String contentId, String content_type, String extention, long startTime, long endTime) throws ConfigException, SQLException;

}
