/*
 * Extracts the entries of a zip file into a destination directory, creating parent folders as
 * needed. Entries whose canonical path lands outside that directory are skipped. Errors are
 * printed and then rethrown to the caller.
 */
package com.alrilio.lib.zip;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class TZipUtil {

	public static void unZip(String zipFileName, String destPath) throws IOException {
		
		FileOutputStream fileOut;
		File file;
		BufferedInputStream in;
		ZipInputStream zipIn;
		ZipEntry zipEntry;
		int BUFFER_SIZE = 4096;
		byte[] buf = new byte[BUFFER_SIZE];
		int bytesRead;

		// Entry names are appended straight onto destPath, so "out" and "a.txt" must become
		// "out/a.txt", not "outa.txt".
		if (!destPath.endsWith("/")) {
			destPath += "/";
		}

		try {
			in = new BufferedInputStream(new FileInputStream(zipFileName));
			zipIn = new ZipInputStream(in);

			String destDir = new File(destPath).getCanonicalPath();
			// The trailing separator keeps a sibling such as "/outside" from passing a prefix test
			// against "/out".
			String destPrefix = destDir.endsWith(File.separator) ? destDir : destDir + File.separator;

			while ((zipEntry = zipIn.getNextEntry()) != null) {
				file = new File(destPath + zipEntry.getName());
				String filePath = file.getCanonicalPath();
				// An entry such as "../x" resolves above destDir, so it is closed and skipped
				// rather than written.
				if (!filePath.equals(destDir) && !filePath.startsWith(destPrefix)) {
					zipIn.closeEntry();
					continue;
				}
				if (zipEntry.isDirectory()) {
					file.mkdirs();
				} else {
					File parent = file.getParentFile();
					if (!parent.exists()) {
						parent.mkdirs();
					}
					fileOut = new FileOutputStream(file);
					try {
						// read returns -1 at the end of the current entry, so this loop copies
						// exactly one entry before closeEntry moves on.
						while ((bytesRead = zipIn.read(buf)) > 0) {
							fileOut.write(buf, 0, bytesRead);
						}
					} finally {
						fileOut.close();
					}
				}
				zipIn.closeEntry();
			}
			zipIn.close();

		} catch (IOException e) {
			e.printStackTrace();
			// the caller learns that the extraction failed or is partial
			throw e;
		}
	}
}
