/*
 * Loads images from URLs on a new thread for each cache miss and hands results back on the main
 * thread through ImageCallback. The static map holds soft references, so the garbage collector may
 * drop cached images when memory is low, and a cleared reference counts as a miss. Every access to
 * the map is synchronized on the map itself.
 */
package com.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 异步加载网络图片。加载过的图片留在内存中（所有实例共用），再次请求同一地址时直接返回。
 */
public class AsyncImageLoader {
	private static final Map<String, SoftReference<Drawable>> imageCache =
			new HashMap<String, SoftReference<Drawable>>();
	/**
	 * Bound to the main looper, so callbacks run on the UI thread whichever thread called
	 * loadDrawable.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public AsyncImageLoader() {
	}

	/**
	 * 已缓存时返回图片；否则返回 null，在后台线程加载，加载成功后在 UI 线程调用 imageCallback。
	 */
	public Drawable loadDrawable(final String imageUrl, final ImageCallback imageCallback) {
		synchronized (imageCache) {
			SoftReference<Drawable> softReference = imageCache.get(imageUrl);
			Drawable cached = softReference == null ? null : softReference.get();
			if (cached != null) {
				return cached;
			}
		}
		// Two requests for the same uncached URL each start a thread and each get a callback; the
		// later put replaces the earlier cache entry.
		new Thread() {
			public void run() {
				final Drawable drawable = loadImageFromUrl(imageUrl);
				// On failure nothing is cached and the callback is never called, so the caller
				// keeps the null it was given.
				if (drawable == null) {
					return;
				}
				synchronized (imageCache) {
					imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
				}
				handler.post(new Runnable() {
					public void run() {
						imageCallback.imageLoaded(drawable, imageUrl);
					}
				});
			}
		}.start();
		return null;
	}

	/**
	 * 下载并解码图片，失败时返回 null。
	 */
	private static Drawable loadImageFromUrl(String url) {
		InputStream in = null;
		try {
			in = new URL(url).openStream();
			return Drawable.createFromStream(in, "src");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable, String imageUrl);
	}
}
