/*
 * Makes PNG thumbnails and reads media metadata for uploaded content files. Images are decoded
 * with ImageIO and scaled by createResizedCopy to fit a box, keeping the aspect ratio and even
 * sides. Videos go to an ffmpeg.exe found under the uploader_path setting, and getFileMeta reads
 * duration and resolution from that program's stderr. The Content-based createThumbnailFile calls
 * the general sized variant, then for non-images calls createMovieThumbnail up to five times, and
 * each call writes one frame capture and registers it through ContentInfo. getMP3PlayTime
 * estimates an MP3's length from its size and the first frame's bitrate after skipping ID3 tags.
 */
package com.samsung.magicinfo.framework.common;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.FileUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.apache.logging.log4j.Logger;

/**
 * Its fields are the logger, the shared instance and the bitrate table; each thumbnail method
 * otherwise works from its arguments and from configuration values it reads on every call.
 */
public class FileManagerImpl implements FileManager {
    private Logger logger = LoggingManagerV2.getLogger(FileManagerImpl.class);
    /**
     * Declared volatile so that a thread that sees a non-null instance in getInstance's unlocked
     * check also sees the fully constructed object.
     */
    private static volatile FileManagerImpl instance = null;
    /**
     * Indexed by the high four bits of the third byte of the first non-ID3 block in
     * getMP3PlayTime; the chosen entry times 125 is used there as bytes per second.
     */
    private Integer[] bitrate = {1, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};

    /**
     * Double-checked locking: the unlocked test skips synchronization once the instance exists,
     * and the second test inside the lock stops two threads that both saw null from each building
     * one.
     */
    public static FileManagerImpl getInstance() {
        if (instance == null) {
            synchronized (FileManagerImpl.class) {
                if (instance == null) {
                    instance = new FileManagerImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public String createThumbnailFile(File file, String targetPath, String targetName) throws Exception {
        String fileFullName;

        // A null or empty targetName falls back to the source file's own name, which then supplies
        // both the extension test and the output base name.
        if (targetName == null || targetName.equals("")) {
            fileFullName = file.getName();
        } else {
            fileFullName = targetName;
        }

        List<String> imageExtentions = Arrays.asList("bmp", "gif", "jpg", "jpeg", "png");
        List<String> videoExtentions = Arrays.asList("ts", "wmv", "vro", "vob", "trp", "tp", "svi", "mts", "mpg",
                "mpeg", "mp4", "mov", "mkv", "m2ts", "flv", "divx", "avi", "asf", "3gp", "rm", "rmvb", "mts", "webm",
                "s4ud", "ps", "avs", "um4", "km4");

        try {
            // The last dot splits name from extension, so "a.b.MP4" gives base "a.b" and extension
            // "MP4"; a name with no dot is rejected before any file work.
            int extIndex = fileFullName.lastIndexOf(".");

            if (extIndex < 0) {
                throw new Exception("Can't recognize file extention : " + fileFullName);
            }

            String fileExt = fileFullName.substring(extIndex + 1);
            String fileName = fileFullName.substring(0, extIndex);

            // Extensions are matched in lower case, so "clip.MP4" takes the video branch and
            // writes clip.png into targetPath; both branches write a .png whatever the source
            // format.
            if (imageExtentions.contains(fileExt.toLowerCase())) {
                File targetFile = new File(targetPath + File.separator + fileName + ".png");
                createImageThumbnail(file, targetFile);
            } else if (videoExtentions.contains(fileExt.toLowerCase())) {
                File targetFile = new File(targetPath + File.separator + fileName + ".png");
                createVideoThumbnail(file, targetFile);

            } else {
                throw new Exception("Can't make thumbnail with this file extention : " + fileFullName);
            }
        } catch (Exception e) {
            throw e;
        }
        // Returns the name used for the extension test, not the path of the written .png.
        return fileFullName;
    }

    private void createImageThumbnail(File imageFile, File targetFile) throws Exception {
        FileInputStream imageStream = null;
        ImageInputStream is = null;

        try {
            imageStream = new FileInputStream(imageFile);

            ImageReader reader = null;
            is = ImageIO.createImageInputStream(imageStream);
            Iterator<ImageReader> readers = ImageIO.getImageReaders(is);

            BufferedImage bufferedImage = null;

            // Only the first reader ImageIO offers for the stream is used; if none recognises it,
            // next() throws NoSuchElementException, which reaches the caller.
            reader = readers.next();
            is.mark();
            reader.setInput(is, false);
            // Reads image index 0, the first image of a file that holds several.
            bufferedImage = reader.read(0);

            int width = bufferedImage.getWidth();
            int height = bufferedImage.getHeight();
            // For 800x600, 800 * 258 = 206400 is not above 600 * 438 = 262800, so the tall branch
            // gives 258 * 800 / 600 = 344 wide by 258 high; integer division truncates before the
            // even adjustment.
            int width_big, height_big;
            // Cross-multiplication compares the image aspect ratio with that of the 438x258 box.
            // An image wider than the box fits its width to 438, and any other fits its height
            // to 258.
            if ((long) width * 258 > (long) height * 438) {
                // wide
                width_big = 438;
                height_big = 438 * height / width;
                if (height_big % 2 != 0) // Height 값은 홀수가 올 수 없으므로
                    height_big++;
            } else {
                // tall
                width_big = 258 * width / height;
                height_big = 258;
                if (width_big % 2 != 0) // Width 값은 홀수가 올 수 없으므로
                    width_big++;
            }
            // The resized copy is always encoded as PNG, whatever the source format was.
            ImageIO.write(this.createResizedCopy(bufferedImage, width_big, height_big), "PNG", targetFile);

        } catch (Exception e) {
            throw e;
        }
        finally {
            imageStream.close();
            is.close();
        }
    }

    private void createVideoThumbnail(File videoFile, File targetFile) throws Exception {

        // The frame size is a fixed string, not derived from the video's own dimensions.
        String imageSize = "320*240";
        String previwerPath = CommonConfig.get("uploader_path").replace('/', File.separatorChar);
        // Arguments go to Runtime.exec as an array, so ffmpeg.exe starts without a shell: read the
        // input, emit one image2 frame taken two seconds in, drop audio and overwrite any existing
        // target.
        String[] strcom = new String[]{previwerPath + File.separator + "ffmpeg.exe", "-i", videoFile.getAbsolutePath(), "-f", "image2", "-vframes", "1", "-s", imageSize,
                "-ss", "00:00:02", "-an", "-y", targetFile.getAbsolutePath()};

        Runtime runtime = Runtime.getRuntime();

        try {
            Process process = runtime.exec(strcom);
            StreamPrint error = new StreamPrint(process.getErrorStream());
            StreamPrint output = new StreamPrint(process.getInputStream());

            // Both StreamPrint threads are started before waitFor, so the child's error and output
            // streams are already handed off while it runs.
            error.start();
            output.start();

            // The exit code is not read, and IOException or InterruptedException is caught below,
            // so this method returns normally whether or not a frame was written.
            process.waitFor();
        } catch (IOException | InterruptedException ignore) {
        }
    }

    @Override
    public Map<String, Object> createThumbnailFile(File file, String thumbnailId, Content content) throws Exception {
        String thumbnailHome = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
        Map<String, Object> returnMap = createThumbnailFile(file, thumbnailHome, thumbnailId, content, 438, 258, ".png");
        // Only the non-image branch of the sized variant puts playTime, so images skip the extra
        // captures; the key can hold null when ffmpeg printed no Duration line, which the null
        // test below covers.
        if(returnMap.containsKey("playTime")) {
            String playTime = (String)returnMap.get("playTime");
            // The sized variant stores width and height as boxed long values, which is why these
            // casts to Long hold.
            Long width = (Long)returnMap.get("width");
            Long height = (Long)returnMap.get("height");
            String HD_THUMBNAIL = "HD_THUMBNAIL";

            try {
                if (playTime != null) {
                    // playTime is ffmpeg's duration text. For "00:00:03.50" the three-part branch
                    // keeps the whole seconds, 3, so d is 3 and only the 1 s and 2 s captures run;
                    // a two-part value is read as hours and minutes.
                    String[] parts = playTime.split(":");
                    long d = 0L;
                    int hours = 0, minutes = 0, seconds = 0;

                    if (parts.length == 3) {
                        hours = Integer.parseInt(parts[0]);
                        minutes = Integer.parseInt(parts[1]);
                        if (parts[2].indexOf(".") > -1)
                            seconds = Integer.parseInt(parts[2].substring(0, parts[2].indexOf(".")));
                        else
                            seconds = Integer.parseInt(parts[2]);
                    } else if (parts.length == 2) {
                        hours = Integer.parseInt(parts[0]);
                        minutes = Integer.parseInt(parts[1]);

                    }
                    // The five tests below make one capture for each whole second from 1 to 5 that
                    // lies strictly before the end, indexed 1 to 5 under mode HD_THUMBNAIL; a clip
                    // of 1 s or less gets none.
                    d = (hours * 3600) + (minutes * 60) + seconds;
                    if (d > 1) {
                        this.createMovieThumbnail(file, content.getContent_id(), HD_THUMBNAIL + "_1", HD_THUMBNAIL, "00:00:01", "1", width, height);
                    }
                    if (d > 2) {
                        this.createMovieThumbnail(file, content.getContent_id(), HD_THUMBNAIL + "_2", HD_THUMBNAIL, "00:00:02", "2", width, height);
                    }
                    if (d > 3) {
                        this.createMovieThumbnail(file, content.getContent_id(), HD_THUMBNAIL + "_3", HD_THUMBNAIL, "00:00:03", "3", width, height);
                    }
                    if (d > 4) {
                        this.createMovieThumbnail(file, content.getContent_id(), HD_THUMBNAIL + "_4", HD_THUMBNAIL, "00:00:04", "4", width, height);
                    }
                    if (d > 5) {
                        this.createMovieThumbnail(file, content.getContent_id(), HD_THUMBNAIL + "_5", HD_THUMBNAIL, "00:00:05", "5", width, height);
                    }
                }
            } catch (Exception e) {
                // A malformed duration part or any other failure here marks the map as an error
                // while any "file" entry from the first thumbnail stays in place.
                returnMap.put("status", "error");
                returnMap.put("message", e.getMessage());
            }
        }

        return returnMap;
    }

    @Override
    public Map<String, Object> createThumbnailFile(File file, String saveLocation, String thumbnailId, Content content, int LONG_SIDE_SIZE, int SHORT_SIDE_SIZE, String SUFFIX) throws Exception {
        // Results return in this map: "resolution" once the media is read, "playTime", "width" and
        // "height" for non-images, "file" only on success, and "status" set to "error" with
        // "message" on a caught failure.
        Map<String, Object> returnMap = new HashMap<String, Object>();
        File thumbnailFile = null;
        // Only the exact media type "IMAGE" takes the ImageIO branch; every other type goes
        // through ffmpeg.
        String type = content.getMedia_type();
        String contentFileName = file.getName();

        // 지정된 (LONG_SIDE_SIZE x SHORT_SIDE_SIZE) 썸네일 생성
        if( type.equals("IMAGE") ) {
            FileInputStream imageStream = new FileInputStream(file);
            try {
                // ImageIO.read returns null for an undecodable format; getWidth then throws and
                // the catch turns that into a status error with no file.
                BufferedImage bimg = ImageIO.read(imageStream);
                int width = bimg.getWidth();
                int height = bimg.getHeight();
                returnMap.put("resolution", width + " x " + height);
                int width_big, height_big;
                // Same fit rule as createImageThumbnail, with the box given by the caller. For
                // example, 1920x1080 in a 438x258 box is wider than the box, so the wide branch
                // yields 438 * 1080 / 1920 = 246 high, already even.
                if ((long) width * SHORT_SIDE_SIZE > (long) height * LONG_SIDE_SIZE) {
                    // wide
                    width_big = LONG_SIDE_SIZE;
                    height_big = LONG_SIDE_SIZE * height / width;
                    if (height_big % 2 != 0)// Height 값은 홀수가 올 수 없으므로 짝수로
                        height_big++;
                } else {
                    // tall
                    width_big = width * SHORT_SIDE_SIZE / height;
                    height_big = SHORT_SIDE_SIZE;
                    if (width_big % 2 != 0) // Width 값은 홀수가 올 수 없으므로 짝수로
                        width_big++;
                }
                // The output path is saveLocation/thumbnailId/<original name with
                // extension><SUFFIX>, so photo.jpg becomes photo.jpg.png, and the string passes
                // through directoryTraversalChecker before a File is made.
                thumbnailFile = new File(SecurityUtils.directoryTraversalChecker(saveLocation + File.separator + thumbnailId + File.separator + contentFileName + SUFFIX, null));
                // mkdir creates only the last directory level, so saveLocation itself has to exist
                // already.
                if (!thumbnailFile.getParentFile().isDirectory()) {
                    thumbnailFile.getParentFile().mkdir();
                }
                // An existing thumbnail at that path is left as it is and still returned as the
                // file; the image is decoded and sized either way, so the resolution is reported.
                if (!thumbnailFile.isFile() && bimg != null) {
                    ImageIO.write(this.createResizedCopy(bimg, width_big, height_big), "PNG", thumbnailFile);
                }
            } catch (Exception e) {
                thumbnailFile = null;
                returnMap.put("status", "error");
                returnMap.put("message", e.getMessage());
                logger.error("", e);
            } finally {
                imageStream.close();
            }
        } else {
            // getFileMeta gives {duration, width, height} from ffmpeg's stderr; width and height
            // are parsed as integers here, so a file with no resolution line throws out of this
            // method before any capture runs.
            String[] meta = this.getFileMeta(file);
            String playTime = meta[0];
            long width = Integer.parseInt(meta[1]);
            long height = Integer.parseInt(meta[2]);
            returnMap.put("playTime", playTime);
            returnMap.put("resolution", width + " x " + height);
            returnMap.put("width", width);
            returnMap.put("height", height);
            int width_big, height_big;

            // The same fit as the image branch, in long arithmetic. For 1280x720 in a 438x258 box,
            // 330240 exceeds 315360, so the width is 438 and the height is 438 * 720 / 1280 = 246,
            // already even.
            if (width * SHORT_SIDE_SIZE > height * LONG_SIDE_SIZE) {
                width_big = LONG_SIDE_SIZE;
                height_big = (int) (LONG_SIDE_SIZE * height / width);
                if (height_big % 2 != 0) // Height 값은 홀수가 올 수 없으므로 짝수로
                    height_big++;
            } else {
                width_big = (int) (width * SHORT_SIDE_SIZE / height);
                height_big = SHORT_SIDE_SIZE;
                if (width_big % 2 != 0) // Width 값은 홀수가 올 수 없으므로 짝수로
                    width_big++;
            }

            String previwerPath = CommonConfig.get("uploader_path").replace('/', File.separatorChar);
            SecurityUtils.getSafeFile(previwerPath + File.separatorChar + "ffmpeg.exe");
            thumbnailFile = new File(SecurityUtils.directoryTraversalChecker(saveLocation + File.separator + thumbnailId + File.separator + contentFileName + SUFFIX, null));
            thumbnailFile.getParentFile().mkdir();
            // The computed size becomes ffmpeg's -s value, such as "438x246", the frame is taken
            // at 2 seconds, and the output argument is the same text that was passed to the
            // checker.
            String[] strcom = new String[]{previwerPath + File.separator + "ffmpeg.exe", "-i", file.getAbsolutePath(), "-f", "image2",
                    "-vframes", "1", "-s", String.valueOf(width_big) + "x" + String.valueOf(height_big), "-ss", "2", "-an", "-y",
                    saveLocation + File.separator + thumbnailId + File.separator + contentFileName + SUFFIX};

            Runtime runtime = Runtime.getRuntime();

            try {
                // The whole argument array is screened with checkCMDInjection before exec; a
                // rejection throws a plain Exception, which the catches below do not handle, so it
                // leaves the method.
                boolean validCMD = SecurityUtils.checkCMDInjection(strcom);
                if (!validCMD) {
                    throw new Exception("Not valid CMD(Prevent cmd injection) CMD is =>" + strcom.toString());
                }

                Process process = runtime.exec(strcom);
                StreamPrint error = new StreamPrint(process.getErrorStream());
                StreamPrint output = new StreamPrint(process.getInputStream());

                error.start();
                output.start();

                // Waiting lets the caller rely on the file being written once this returns. A
                // non-zero exit code is reported as an error, with no file.
                int exitCode = process.waitFor();
                if (exitCode != 0) {
                    thumbnailFile = null;
                    returnMap.put("status", "error");
                    returnMap.put("message", "ffmpeg exited with code " + exitCode);
                }
            } catch (IOException e) {
                thumbnailFile = null;
                returnMap.put("status", "error");
                returnMap.put("message", e.getMessage());
            } catch (InterruptedException e) {
                thumbnailFile = null;
                returnMap.put("status", "error");
                returnMap.put("message", e.getMessage());
            }
        }

        // Presence of "file" is the success signal; each caught failure above cleared
        // thumbnailFile.
        if (thumbnailFile != null) {
            // everything's ok
            returnMap.put("file", thumbnailFile);
        }

        return returnMap;
    }

    @Override
    public void createMovieThumbnail(File file, String contentId, String contentFileName, String mode, String timeline,
                                     String index, long width, long height) throws ConfigException, SQLException {
        try {
            // Starts from a 480x480 bound. Landscape video taller than 480 is scaled to 480 high,
            // so 1920x1080 gives 1920 * 480 / 1080 = 853 and "853x480"; shorter video keeps its
            // native size. Portrait or square video is bounded on its width in the same way.
            long CAPTURE_WIDTH = 480;
            long CAPTURE_HEIGHT = 480;

            if (width > height) {
                if (height > CAPTURE_HEIGHT) {
                    CAPTURE_WIDTH = (width * CAPTURE_HEIGHT) / height;
                } else {
                    CAPTURE_HEIGHT = height;
                    CAPTURE_WIDTH = (width * CAPTURE_HEIGHT) / height;
                }
            } else {
                if (width > CAPTURE_WIDTH) {
                    CAPTURE_HEIGHT = (height * CAPTURE_WIDTH) / width;
                } else {
                    CAPTURE_WIDTH = width;
                    CAPTURE_HEIGHT = (height * CAPTURE_WIDTH) / width;
                }
            }

            String imageSize = CAPTURE_WIDTH + "x" + CAPTURE_HEIGHT;
            ContentInfo contentInfo = ContentInfoImpl.getInstance();
            String previwerPath = CommonConfig.get("uploader_path").replace('/', File.separatorChar);
            String thumbnailHome = CommonConfig.get("THUMBNAIL_HOME").replace('/', File.separatorChar);
            // Each capture gets a fresh upper-case UUID that serves both as its directory under
            // THUMBNAIL_HOME and as its file id in the ContentFile record.
            String thumbnailId = UUID.randomUUID().toString().toUpperCase();

            File thumbnailFile = new File(SecurityUtils.directoryTraversalChecker(thumbnailHome + File.separator + thumbnailId + File.separator + contentFileName + "_" + index + ".png", null));
            thumbnailFile.getParentFile().mkdir();

            // -ss takes the caller's timeline, such as "00:00:03", and the output lands at
            // THUMBNAIL_HOME/<id>/<contentFileName>_<index>.png, the path thumbnailFile names.
            String[] strcom = new String[]{previwerPath + File.separator + "ffmpeg.exe", "-i", file.getAbsolutePath(), "-f", "image2", "-vframes", "1", "-s", imageSize,
                    "-ss", timeline, "-an", "-y",
                    thumbnailHome + File.separator + thumbnailId + File.separator + contentFileName + "_" + index + ".png"};

            Runtime runtime = Runtime.getRuntime();
            boolean validCMD = SecurityUtils.checkCMDInjection(strcom);
            if (!validCMD) {
                throw new Exception("Not valid CMD(Prevent cmd injection CMD is =>" + strcom.toString());
            }

            Process process = runtime.exec(strcom);
            StreamPrint error = new StreamPrint(process.getErrorStream());
            StreamPrint output = new StreamPrint(process.getInputStream());

            error.start();
            output.start();
            // Waiting is needed here because the hash and length below are read from the file
            // ffmpeg writes.
            process.waitFor();
            String thmubHash = FileUtils.getHash(thumbnailFile);

            ContentFile content = new ContentFile();

            content.setFile_id(thumbnailId);
            content.setFile_name(contentFileName + "_" + index + ".png");
            content.setFile_size(thumbnailFile.length());
            content.setFile_path(thumbnailFile.getPath());
            content.setHash_code(thmubHash);
            content.setFile_type("THUMBNAIL");
            content.setCreator_id("SYSTEM");
            // The creation date is the epoch instant, time zero, not the current time.
            Timestamp tmp = new Timestamp(0l);
            content.setCreate_date(tmp);

            // The file record is added before the mapping, and the mapping links contentId to this
            // thumbnailId with index parsed as a Long, so index must be a decimal string such as
            // "3".
            contentInfo.addFile(content);
            contentInfo.setThumbnailMap(contentId, thumbnailId, Long.valueOf(index), mode);

        } catch (IOException e) {
            // Every exception, the declared ConfigException and SQLException included, is logged
            // and absorbed here, so the Content-based createThumbnailFile goes on to its next
            // capture.
            logger.error("", e);
        } catch (InterruptedException e) {
            logger.error("", e);
        } catch (Exception e) {
            logger.error("", e);
        }
    }

    @Override
	public BufferedImage createResizedCopy(Image originalImage, int scaledWidth, int scaledHeight) {
        BufferedImage scaledBI = new BufferedImage(scaledWidth, scaledHeight, BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics2D g = scaledBI.createGraphics();
        // TYPE_INT_ARGB_PRE keeps any transparency from the source, and AlphaComposite.Src writes
        // source pixels as they are instead of blending them over the blank, fully transparent
        // canvas.
        g.setComposite(AlphaComposite.Src);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // drawImage stretches the whole source to exactly scaledWidth by scaledHeight, so the
        // caller's sizes alone decide the aspect ratio.
        g.drawImage(originalImage, 0, 0, scaledWidth, scaledHeight, null);
        g.dispose();

        return scaledBI;
    }

    /**
     * @param file
     * @return String[3] - {playTime, width, height}
     * @throws Exception
     */
    @Override
    public String[] getFileMeta(File file) throws Exception {
        String previwerPath = CommonConfig.get("uploader_path").replace('/', File.separatorChar);
        try {
            String[] fileMeta = null;

            // A missing file returns null rather than an array; otherwise ffmpeg runs with only an
            // input, and its description of that input is read line by line.
            if (file.exists()) {
                fileMeta = new String[3];
                Runtime r = Runtime.getRuntime();
                String[] strcom = new String[]{previwerPath + File.separator + "ffmpeg.exe", "-i", file.getParent() + File.separator + file.getName()};
                boolean validCMD = SecurityUtils.checkCMDInjection(strcom);
                if (!validCMD) {
                    throw new Exception("Not valid CMD(Prevent cmd injection CMD is =>" + strcom.toString());
                }

                Process process = r.exec(strcom);
                // Only the error stream is read, since ffmpeg prints the input description there.
                BufferedReader in = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                String str;
                while ((str = in.readLine()) != null) {
                    // get video duration
                    if (str.contains("Duration:")) {
                        String[] splitStr = str.split(",");
                        for (int i = 0; i < splitStr.length; i++) {
                        }
                        // For a line like "  Duration: 00:01:23.45, start: 0.000000", the first
                        // comma piece ends at the duration, and skipping the 10 characters of
                        // "Duration: " leaves "00:01:23.45".
                        int location = splitStr[0].indexOf("Duration:");
                        String duration = splitStr[0].substring(location + 10, splitStr[0].length());
                        fileMeta[0] = duration;
                    }
                    // get video resolution
                    if (str.contains("Video:")) {
                        // Each ", " piece of a Video line is tested for two or more digits, x, two
                        // or more digits; for a piece like "1920x1080 [SAR 1:1 DAR 16:9]" the
                        // first space-separated word split on x gives "1920" and "1080". A later
                        // matching piece or line overwrites earlier values.
                        String[] splitStr = str.split(", ");
                        for (String information : splitStr) {
                            int index = -1;
                            Pattern pattern = Pattern.compile("\\d{2,}x\\d{2,}");
                            Matcher matcher = pattern.matcher(information);
                            if (matcher.find()) {
                                index = matcher.start();
                            }
                            if (index > -1) {
                                splitStr = information.split(" ");
                                splitStr = splitStr[0].split("x");
                                fileMeta[1] = splitStr[0];
                                fileMeta[2] = splitStr[1];
                            }
                        }
                    }
                }
            }
            // Entries stay null when no Duration or Video line was printed.
            return fileMeta;

        } catch (IOException e) {
            // An IOException from starting or reading ffmpeg becomes a bare Exception with no
            // message or cause.
            throw new Exception();
        }

    }

    /**
     * Returns "hh:mm:ss" built from whole seconds, or an empty string when reading fails.
     */
    @Override
    public String getMP3PlayTime(File file) throws Exception {
        RandomAccessFile raf = null;
        String playtime = "";
        int tagSize = 0;

        try {
            raf = new RandomAccessFile(file, "r");
            byte[] id3Type = new byte[4];
            byte[] tSize;

            // skip ID3 tags, then estimate the duration from the first frame's bitrate
            do {
                // tagSize is the offset of the next block to inspect; each ID3 header found moves
                // it past that tag's 10-byte header plus its body, so stacked tags are skipped one
                // after another.
                raf.seek(tagSize);
                tSize = new byte[4];
                for (int i = 0; i < 4; i++) {
                    id3Type[i] = raf.readByte();
                }
                // The four bytes are decoded with the platform charset and checked for the text
                // ID3 anywhere in them.
                if (new String(id3Type).contains("ID3")) {
                    // The four size bytes sit at offset 6 of the 10-byte tag header.
                    raf.seek(tagSize + 6);
                    for (int i = 0; i < 4; i++) {
                        tSize[i] = raf.readByte();
                    }
                    tagSize = tagSize + 10 + getTagSize(tSize);
                } else {
                    // A block that is not an ID3 tag is taken as a frame header, and the high
                    // nibble of its third byte selects the bitrate entry.
                    int tmpInt = ((id3Type[2] >> 4) & 0xf);
                    long fileLength = file.length();
                    // Size over bytes per second gives whole seconds. A 4,000,000-byte file with
                    // index 9 (128) gives 4000000 / 16000 = 250 s, formatted "00:04:10"; the full
                    // file length, tags included, is used.
                    long time = fileLength / (bitrate[tmpInt] * 125);
                    int hr = (int) time / 3600;
                    time = time - hr * 3600;
                    int min = (int) time / 60;
                    int sec = (int) time % 60;
                    playtime = String.format("%02d", hr) + ":" + String.format("%02d", min) + ":" + String.format("%02d", sec);
                    // Closing and nulling raf here leaves nothing for the finally block to close.
                    raf.close();
                    raf = null;
                    return playtime;
                }
            } while (true);
        } catch (IOException e) {
            // Any IOException, including reaching end of file while scanning, returns an empty
            // string.
            return "";
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                    raf = null;
                }
            } catch (Exception e) {
                logger.error("", e);
            }
        }
    }

    /**
     * Builds a binary string from the four bytes, the first byte's digits unpadded and the rest
     * left-padded to seven digits, then reads it as base 2. Bytes 00 00 02 01 give
     * "0"+"0000000"+"0000010"+"0000001", which is 2 * 128 + 1 = 257.
     */
    private static int getTagSize(byte[] b) {
        // The bytes become chars through the platform charset before their numeric values are
        // taken.
        char[] tmpChar = new String(b).toCharArray();
        String[] tmpStr = new String[4];
        String tmp;
        String zero = "0000000";
        int len;
        StringBuffer sb = new StringBuffer("");

        // each size byte carries 7 bits
        for (int i = 0; i < 4; i++) {
            tmp = Integer.toBinaryString(tmpChar[i]);
            len = tmp.length();
            if (i == 0) {
                tmpStr[i] = tmp;
            } else {
                // Padding to seven digits requires each later byte to fit in seven bits, as ID3
                // size bytes do.
                tmpStr[i] = zero.substring(0, 7 - len) + tmp;
            }
            sb.append(tmpStr[i]);
        }
        int decimal = 0;
        long pow = 1;
        for (int i = (sb.length() - 1); i >= 0; i--) {
            decimal += pow * Integer.parseInt(Character.toString(sb.charAt(i)));
            pow = pow * 2;
        }
        return decimal;
    }

}
