/*
 * Downloads the newest installer in the background and opens it for installation. The constructor
 * shows a cancellable spinner dialog at once, doInBackground asks WebUtil for the newest version's
 * url and saves the file under download/ on external storage via HttpDownloader, and onPostExecute
 * closes the dialog and shows an error or starts the system installer.
 */
package com.solvefen;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.util.HttpDownloader;
import com.util.WebUtil;

import java.io.File;
import java.util.Map;

/**
 * 下载新版本安装包：地址取自 GetAndroidLastVersion 返回的 url，存到 SD 卡后交给系统安装
 */
public class DownTask extends AsyncTask<String, Integer, Integer> {
	private Context context;
	private ProgressDialog pdialog;
	private File apkFile;

	public DownTask(Context context) {
		this.context = context;
		// The dialog is created and shown here, so the task must be built on the UI thread with a
		// context that can host a dialog.
		pdialog = new ProgressDialog(context, R.style.dialog);
		// The cancel button and the back key both cancel the dialog, and the cancel listener below
		// turns that into cancelling this task.
		pdialog.setButton("cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int i) {
				dialog.cancel();
			}
		});
		//监听取消事件：取消下载
		pdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				// Passing true interrupts the worker thread; a cancelled AsyncTask runs
				// onCancelled instead of onPostExecute, so no installer starts.
				DownTask.this.cancel(true);
			}
		});
		//设置是否可以按退回键取消
		pdialog.setCancelable(true);
		pdialog.setMax(100);
		pdialog.setTitle("提示");
		pdialog.setMessage("正在下载最新版本");
		pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pdialog.show();
	}

	@Override
	protected Integer doInBackground(String... params) {
		try {
			Map<String, String> map = WebUtil.GetAndroidLastVersion();
			// A missing url gives null, and the Log.v or substring call then throws; the catch
			// turns that into -1.
			String url = map.get("url");
			Log.v("新版本地址", url);
			// Takes the text after the last slash, so a url ending in /a/b/app.apk gives app.apk.
			String fileName = url.substring(url.lastIndexOf("/") + 1);
			// 相对 SD 卡根目录的保存目录，以分隔符结尾
			String path = "download/";
			apkFile = new File(Environment.getExternalStorageDirectory(), path + fileName);
			// 以前更新时留下的同名安装包是旧版本：先删去，downFile 才会下载新的
			apkFile.delete();
			// -1 下载失败，0 保存成功，1 文件已存在
			return new HttpDownloader().downFile(url, path, fileName);
		} catch (Exception e) {
			Log.i("错误", "错误", e);
			return -1;
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		pdialog.dismiss();
		// -1 is the only failure value; 0 and 1 both lead to the installer, which opens apkFile in
		// either case.
		if (result == -1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setTitle("提示");
			builder.setMessage("下载失败，请稍后再试");
			builder.setPositiveButton("确认", null);
			builder.create().show();
		} else {
			// 交给系统安装
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apkFile),
					"application/vnd.android.package-archive");
			// Needed because context may not be an Activity, and starting an activity from another
			// context requires a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

}
