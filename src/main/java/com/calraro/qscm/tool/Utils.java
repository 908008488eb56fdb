/*
 * Shared helpers. One static field tracks the single loading dialog that showProgress opens and
 * disProgress closes. The class also offers a device id from PayWXUtils and a channel name read
 * from a raw resource.
 */
package com.calraro.qscm.tool;

import android.app.Dialog;
import android.content.Context;

import com.calraro.qscm.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 常用工具
 */
public class Utils {
	private static Dialog progressDialog;

	/**
	 * 显示加载对话框
	 */
	public static void showProgress(String msg, Context context) {
		// The previous dialog is closed first, so repeated calls never leave an untracked dialog
		// on screen.
		disProgress(context);
		progressDialog = LoadDialog.createLoadingDialog(context, msg);
	}

	/**
	 * 关闭加载对话框
	 */
	public static void disProgress(Context context) {
		// This does nothing when no dialog is open; the context isn't used.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public static String getDeviceId(Context context) {
		return PayWXUtils.getDeviceId(context);
	}

	/**
	 * 读取 raw/channel 中的渠道名
	 */
	public static String rawRead(Context context) {
		// Try-with-resources closes the stream on both paths.
		try (InputStream in = context.getResources().openRawResource(R.raw.channel)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[256];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			// Trimming drops a trailing newline from the resource; a read failure returns "".
			return out.toString("UTF-8").trim();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
