/*
 * Resolves every path against the external storage root, read once in the constructor.
 * write2SDFromInput copies a stream in 4 KB chunks into a file it creates, and leaves input open
 * for the caller to close.
 */
package com.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SD 卡上的文件。路径都相对于 SD 卡根目录，例如 "avis/" 即 SD 卡根目录下的 avis 目录。
 */
public class FileUtils {
	private String SDPATH;

	public FileUtils() {
		SDPATH = Environment.getExternalStorageDirectory() + "/";
	}

	/**
	 * SD 卡上是否已有这个文件。
	 */
	public boolean isFileExist(String fileName) {
		File file = new File(SDPATH + fileName);
		return file.exists();
	}

	/**
	 * 把 input 中的数据写到 SD 卡上 path 目录（没有就创建）下的 fileName，失败时删去写了一半的文件并返回
	 * null。
	 */
	public File write2SDFromInput(String path, String fileName, InputStream input) {
		File file = null;
		OutputStream output = null;
		try {
			File dir = new File(SDPATH + path);
			// The mkdirs result is ignored; a directory that cannot be made shows up as the
			// FileOutputStream failure below.
			dir.mkdirs();
			file = new File(dir, fileName);
			output = new FileOutputStream(file);
			byte[] buffer = new byte[4 * 1024];
			int len;
			while ((len = input.read(buffer)) != -1) {
				output.write(buffer, 0, len);
			}
			output.flush();
			output.close();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			// file is set as soon as its name is built, so a failed open also reaches delete here.
			if (file != null) {
				file.delete();
			}
			return null;
		}
	}
}
