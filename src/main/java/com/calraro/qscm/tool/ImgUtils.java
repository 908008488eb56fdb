/*
 * Saves a bitmap as a full-quality JPEG in a "qscm" folder under the public Pictures directory,
 * then asks the media scanner to index it. It returns false if the folder, the encoding or the
 * write fails.
 */
package com.calraro.qscm.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class ImgUtils {

	/**
	 * 把图片存到相册目录并通知媒体库, 成功返回 true
	 */
	public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "qscm");
		// Fails only when the folder is missing and can't be created.
		if (!dir.exists() && !dir.mkdirs()) {
			return false;
		}
		// The name is the current time in milliseconds, so two saves in the same millisecond write
		// the same file.
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		// The scan runs after try-with-resources has closed the stream, so the file is complete
		// when it is scanned.
		MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null, null);
		return true;
	}
}
