/*
 * Thin wrappers over android.util.Log: e logs under the caller's tag, d under the fixed tag
 * "qscm".
 */
package com.calraro.qscm.tool;

import android.util.Log;

/**
 * 日志工具
 */
public class MyLog {
	private static final String TAG = "qscm";

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
