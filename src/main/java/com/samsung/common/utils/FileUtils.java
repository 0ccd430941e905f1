package com.samsung.common.utils;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.setup.manager.ServerStatusUtils;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;

/**
 * File helpers: content file paths, hashes, deleting and cleaning folders, and sending a file
 * as a download.
 */
public class FileUtils {
	static Logger logger = LoggingManagerV2.getLogger(FileUtils.class);

	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	/** Hash code of a content file as stored with the content (see ContentUtils). */
	public static String getHash(File file) throws Exception {
		return ContentUtils.getHash(file);
	}

	/** Folder of a content file: CONTENTS_HOME/contents_home/fileId. */
	public static String getPathFolder(String fileId) throws ConfigException {
		return ContentUtils.getContentsHome() + File.separator + fileId;
	}

	public static String getPathFile(String fileId, String fileName) throws ConfigException {
		return getPathFolder(fileId) + File.separator + fileName;
	}

	public static boolean makeFolder(String path) {
		// mkdirs also returns false when the folder already exists, not only when it fails.
		return SecurityUtils.getSafeFile(path).mkdirs();
	}

	/** Deletes the file, or the folder with all it holds. */
	public static void deleteFilesRecursively(File file) {
		// listFiles is null for a plain file, so one path handles both files and folders. Children
		// go first because a folder that is not empty cannot be deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFilesRecursively(child);
			}
		}
		// A failure is logged and the walk goes on. The parent folder's delete then fails too and
		// is logged as well.
		if (!file.delete()) {
			logger.error("[FileUtils] cannot delete " + file.getPath());
		}
	}

	public static void deleteDir(String path) {
		deleteFilesRecursively(SecurityUtils.getSafeFile(path));
	}

	/** Deletes, under dirPath, every file last changed before date. */
	public static void cleanDir(String dirPath, Date date) {
		// A missing or unreadable folder gives null, and nothing is done. Folders are kept even
		// when they become empty.
		File[] children = SecurityUtils.getSafeFile(dirPath).listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				cleanDir(child.getPath(), date);
			} else if (child.lastModified() < date.getTime() && !child.delete()) {
				logger.error("[FileUtils] cannot delete " + child.getPath());
			}
		}
	}

	/**
	 * Deletes the statistics backups in dirPath (folders and zip files whose names start with their
	 * yyyyMMdd date) dated before date, and returns how many were deleted.
	 */
	public static int deleteStatisticsDir(String dirPath, Date date, String type) {
		int count = 0;
		File[] children = SecurityUtils.getSafeFile(dirPath).listFiles();
		if (children == null) {
			return count;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Non-lenient, so a prefix with month 13 throws ParseException and that entry is kept.
		format.setLenient(false);
		for (File child : children) {
			try {
				// Only the first eight characters are read, so any suffix may follow them. Shorter
				// names are skipped, and entries dated on date itself are kept.
				if (child.getName().length() >= 8 && format.parse(child.getName().substring(0, 8)).before(date)) {
					deleteFilesRecursively(child);
					count++;
				}
			} catch (ParseException e) {
				// not a dated backup
			}
		}
		logger.info("[FileUtils] " + type + " backups deleted from " + dirPath + ": " + count);
		return count;
	}

	/** Removes the JNLP files of earlier days from the folder. */
	public static void deletePreviousJnlp(String dirPath) {
		File[] children = SecurityUtils.getSafeFile(dirPath).listFiles();
		if (children == null) {
			return;
		}
		// Files older than 24 hours before now are removed, counted back from now and not from
		// midnight. A file from late yesterday may stay until a later call.
		long limit = System.currentTimeMillis() - DAY_MILLIS;
		for (File child : children) {
			if (child.isFile() && child.getName().endsWith(".jnlp") && child.lastModified() < limit && !child.delete()) {
				logger.error("[FileUtils] cannot delete " + child.getPath());
			}
		}
	}

	/** Copies the log file source to target. */
	public static void mkCopyBat(String source, String target, String contentsHome) throws IOException {
		// An existing target is replaced.
		Files.copy(SecurityUtils.getSafeFile(source).toPath(), SecurityUtils.getSafeFile(target).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
	}

	/** The picture at path, encoded in the given image format (e.g. "jpg"). */
	public static byte[] getPictureToByte(String path, String format) throws IOException {
		// ImageIO.read gives null for a file no installed reader understands, and write then
		// throws IllegalArgumentException. For a format with no writer, write returns false and an
		// empty array is returned.
		BufferedImage image = ImageIO.read(SecurityUtils.getSafeFile(path));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, format, out);
		return out.toByteArray();
	}

	public static byte[] base64Enc(byte[] data) {
		// Returns Base64 bytes, not a String. Every 3 input bytes give 4.
		return Base64.getEncoder().encode(data);
	}

	public static String formatSize(Long bytes, boolean mb) {
		return ServerStatusUtils.formatSize(bytes, mb);
	}

	public static String SizeToString(Long bytes) {
		return formatSize(bytes, true);
	}

	/** Sends the file to the client as a download of the given MIME type. */
	public static void setFileToResponse(HttpServletRequest request, HttpServletResponse response, File file, String mime)
			throws IOException {
		response.setContentType(mime);
		// URLEncoder writes a space as "+", which a browser would keep in the file name, so it is
		// turned into "%20". For example, "a b.txt" goes out as "a%20b.txt".
		response.setHeader("Content-Disposition",
				"attachment; filename=\"" + URLEncoder.encode(file.getName(), "UTF-8").replace("+", "%20") + "\"");
		// The length must be set before the body is written, and it must match what Files.copy
		// sends.
		response.setContentLengthLong(file.length());
		Files.copy(file.toPath(), response.getOutputStream());
		// Commits the response so headers and body are sent now.
		response.flushBuffer();
	}
}
