/*
 * Creates one BitmapUtils on first use and hands that same instance to every caller afterwards.
 */
package com.calraro.qscm.tool;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

/**
 * 全局共用一个图片加载器
 */
public class BitmapHelp {
	private static BitmapUtils bitmapUtils;

	public static BitmapUtils getBitmapUtils(Context context) {
		if (bitmapUtils == null) {
			// The application context is used so the shared loader holds no activity.
			bitmapUtils = new BitmapUtils(context.getApplicationContext());
		}
		return bitmapUtils;
	}
}
