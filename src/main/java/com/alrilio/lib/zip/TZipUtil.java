package com.alrilio.lib.zip;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class TZipUtil {

	public static void unZip(String unZipfileName, String mDestPath) throws IOException {
		
		FileOutputStream fileOut;
		File file;
		BufferedInputStream in;
		ZipInputStream zipIn;
		ZipEntry zipEntry = null;
		int BUFFER_SIZE = 4096;
		byte[] buf = new byte[BUFFER_SIZE];
		int readedBytes;

		// The trailing separator makes entry names append as children of the destination rather
		// than onto its last name.
		if (!mDestPath.endsWith("/")) {
			mDestPath += "/";
		}

		try {
			in = new BufferedInputStream(new FileInputStream(unZipfileName));
			zipIn = new ZipInputStream(in);

			String destDir = new File(mDestPath).getCanonicalPath();
			// The trailing separator on the prefix keeps a sibling such as "dest2" from matching
			// "dest".
			String destPrefix = destDir.endsWith(File.separator) ? destDir : destDir + File.separator;

			while ((zipEntry = zipIn.getNextEntry()) != null) {
				file = new File(mDestPath + zipEntry.getName());
				String filePath = file.getCanonicalPath();
				// Entries that resolve outside the destination, for example through "../", are
				// skipped.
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
						while ((readedBytes = zipIn.read(buf)) > 0) {
							fileOut.write(buf, 0, readedBytes);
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
