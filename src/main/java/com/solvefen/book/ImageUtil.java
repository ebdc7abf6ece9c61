/*
 * Converts cover bitmaps to PNG bytes and back, and saves page images fetched from URLs into the
 * card directory given by BookShelf.getSDCardPath. A page file and its thumbnail get the same name
 * from getFileName, one in that directory and one in its icon subfolder, so either is found from
 * the page name alone. Failures are logged and swallowed rather than thrown, and every stream is
 * closed through close.
 */
package com.solvefen.book;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 出行帖士的图片处理：封面与字节数组互转，下载图片，保存书页及其缩略图到SD卡
 */
public class ImageUtil {

	// 缩略图的宽度
	private static final int ICON_WIDTH = 80;

	// byte[]转换为Bitmap，为空时返回null
	public static Bitmap Bytes2Bimap(byte[] b) {
		if (b != null && b.length != 0) {
			return BitmapFactory.decodeByteArray(b, 0, b.length);
		}
		return null;
	}

	// Bitmap转换为byte[]，为空时返回null
	public static byte[] Bitmap2Bytes(Bitmap bm) {
		if (bm == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect on the output.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	// 从网络获取图片，失败时返回null
	public static Bitmap loadImage(String url) {
		Bitmap bitmap = null;
		InputStream is = null;
		try {
			is = new URL(url).openStream();
			bitmap = BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			Log.i("获取图片错误", "获取图片错误", e);
		} finally {
			close(is);
		}
		return bitmap;
	}

	// 下载书页图片，存为 SD卡/avis/书id_图片名
	public static void loadImageFromUrl(String url, String bookId) {
		// Without a card path nothing is downloaded at all.
		String path = BookShelf.getSDCardPath();
		if (path == null) {
			return;
		}
		InputStream is = null;
		OutputStream os = null;
		try {
			File dir = new File(path);
			// The mkdirs result is not checked; if the directory is missing, the FileOutputStream
			// below throws and the error is logged.
			dir.mkdirs();
			is = new URL(url).openStream();
			os = new FileOutputStream(new File(dir, getFileName(url, bookId)));
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) != -1) {
				os.write(buf, 0, len);
			}
		} catch (Exception e) {
			Log.i("保存图片错误", "保存图片错误", e);
		} finally {
			close(is);
			close(os);
		}
	}

	// 下载书页的缩略图，存为 SD卡/avis/icon/书id_图片名
	public static void iconDownLoader(String url, String bookId) {
		String path = BookShelf.getSDCardPath();
		Bitmap bitmap = loadImage(url);
		if (path == null || bitmap == null) {
			return;
		}
		// Keeps the aspect ratio at 80 px wide: a 400×600 page gives 600*80/400 = 120; a 1000×5
		// image would give 0, which Math.max raises to 1, since a zero height cannot be scaled to.
		int height = Math.max(1, bitmap.getHeight() * ICON_WIDTH / bitmap.getWidth());
		Bitmap icon = Bitmap.createScaledBitmap(bitmap, ICON_WIDTH, height, true);
		OutputStream os = null;
		try {
			// Appended directly to path, so path must end with a separator.
			File dir = new File(path + "icon/");
			dir.mkdirs();
			os = new FileOutputStream(new File(dir, getFileName(url, bookId)));
			icon.compress(Bitmap.CompressFormat.PNG, 100, os);
		} catch (Exception e) {
			Log.i("保存图片错误", "保存图片错误", e);
		} finally {
			close(os);
		}
	}

	// 书页在SD卡上的文件名：书id_URL最后一段（与 tb_DownLoad_Book 中的 page、icon 相同）
	private static String getFileName(String url, String bookId) {
		// A URL ending in /img/p1.jpg with bookId 7 gives 7_p1.jpg; a URL with no slash gives
		// bookId_ plus the whole URL, because lastIndexOf returns -1 and substring then starts at
		// 0.
		return bookId + "_" + url.substring(url.lastIndexOf("/") + 1);
	}

	/**
	 * Null-tolerant so it can sit in finally blocks even when the stream was never opened; close
	 * errors are only printed.
	 */
	private static void close(Closeable c) {
		try {
			if (c != null) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
