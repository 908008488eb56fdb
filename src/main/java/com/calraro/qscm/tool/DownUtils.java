/*
 * Queues a download of url with the system DownloadManager. A notification shows while it runs and
 * after it completes.
 */
package com.calraro.qscm.tool;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/**
 * 用系统的 DownloadManager 下载应用
 */
public class DownUtils {

	public static void download(Context context, String url) {
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// ".../files/app.apk" gets the title "app.apk". A URL with no path gives a null title.
		request.setTitle(Uri.parse(url).getLastPathSegment());
		manager.enqueue(request);
	}
}
