package cn.garrilix.lib.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
	private static void addToZip(String file, ZipOutputStream zos) {
		if (zos == null) {
			return;
		}

		FileInputStream fis = null;
		try {
			File f = new File(file);
			if (!f.isFile()) {
				String fl[] = f.list();
				if (fl.length <= 0) {
					zos.putNextEntry(new ZipEntry(file + File.separator));
					zos.closeEntry();
				}
				for (int i = 0; i < fl.length; i++) {
					addToZip(file + File.separator + fl[i], zos);
				}
			} else {
				ZipEntry ze = new ZipEntry(file);
				fis = new FileInputStream(f);
				zos.putNextEntry(ze);

				byte[] buf = new byte[4096];
				int read = -1;
				while ((read = fis.read(buf)) != -1) {
					zos.write(buf, 0, read);
				}
				zos.closeEntry();
			}
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static boolean zipFiles(String zipPath, File[] files) {
		ZipOutputStream zos = null;
		boolean result = false;
		try {
			zos = new ZipOutputStream(new FileOutputStream(zipPath));
			if (files != null && files.length > 0) {
				for (File f : files) {
					addToZip(f.getPath(), zos);
				}
			}
			zos.finish();
			zos.close();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void finalize() {
	}
}
