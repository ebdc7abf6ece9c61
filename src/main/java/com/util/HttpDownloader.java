/*
 * Fetches a URL through HttpURLConnection, either as one string or as a stream that is passed to
 * FileUtils.write2SDFromInput along with a target path. download and getInputStreamFromURL both
 * overwrite the shared url field, so each call replaces the value left by the previous one.
 */
package com.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownloader {

	private URL url = null;

	// 通过URL获取String输出
	public String download(String Url) {

		StringBuffer sb = new StringBuffer();
		BufferedReader reader = null;
		// readLine drops line endings and none are added back, so a body "a\nb" returns "ab"; any
		// exception, including getInputStream throwing on an error status, yields null.
		try {
			url = new URL(Url);

			HttpURLConnection urlConn = (HttpURLConnection) url
					.openConnection();
			reader = new BufferedReader(new InputStreamReader(urlConn
					.getInputStream()));

			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * 下载文件
	 * 
	 * @param urlStr
	 * @param fileName
	 * @param path
	 *            保存目录的路径
	 * @return -1返回下载失败，0返回保存成功，1文件已存在
	 */
	public int downFile(String urlStr, String path, String fileName) {
		InputStream inputStream = null;
		try {

			FileUtils fileutils = new FileUtils();

			// path and fileName are joined with no separator, so path should end with one, as in
			// "/books/" + "a.pdf"; a file already there returns 1 before any connection is made.
			if (fileutils.isFileExist(path + fileName)) {
				return 1;
			} else {
				inputStream = getInputStreamFromURL(urlStr);
				File resultFile = fileutils.write2SDFromInput(path, fileName,
						inputStream);
				if (resultFile == null) {
					return -1;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	// 获取连接的输入流
	public InputStream getInputStreamFromURL(String urlStr) {

		HttpURLConnection urlConn = null;
		InputStream inputStream = null;

		try {

			url = new URL(urlStr);

			urlConn = (HttpURLConnection) url.openConnection();

			inputStream = urlConn.getInputStream();

		} catch (MalformedURLException e) {

			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();

		}

		return inputStream;

	}

}
