package com.samsung.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zips a single file and unzips archives.
 */
public class FileCompressionUtil {

	/** Writes the file into a zip beside it, named after it without its extension ("a.csv" -> "a.zip"). */
	public void compressFileToFile(File file) throws IOException {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		// dot > 0 keeps a name that starts with a dot whole, so ".profile" gives ".profile.zip".
		// An existing zip of that name is overwritten.
		File zipFile = new File(file.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + ".zip");
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
				InputStream in = new FileInputStream(file)) {
			zos.putNextEntry(new ZipEntry(name));
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				zos.write(buffer, 0, read);
			}
			zos.closeEntry();
		}
	}

	/** Extracts every file of the zip into the folder. */
	public void unzipFilesToPath(String zipFilePath, String extractPath) throws IOException {
		// Entries are written in archive order. A later entry for the same path replaces an
		// earlier one.
		try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFilePath))) {
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				File target = SecurityUtils.getSafeFile(extractPath, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
				} else {
					// Parent folders are created because an archive may list a file before its
					// folder entry, or without one.
					target.getParentFile().mkdirs();
					// Files.copy reads zis only to the end of the current entry and leaves the
					// stream open for the next entry.
					Files.copy(zis, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}
}
