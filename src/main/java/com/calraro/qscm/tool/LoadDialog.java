/*
 * Inflates the loading layout, sets its tip text, wraps it in a MyDialogView with the dialogshow
 * style, and shows it.
 */
package com.calraro.qscm.tool;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calraro.qscm.R;

/**
 * 加载中对话框
 */
public class LoadDialog {

	/**
	 * 显示带提示文字的加载对话框, 返回它以便关闭
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
		((TextView) view.findViewById(R.id.tipTextView)).setText(msg);
		Dialog loadingDialog = new MyDialogView(context, R.style.dialogshow, view);
		// The dialog isn't cancelable, so back can't close it; callers must dismiss the returned
		// dialog.
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		return loadingDialog;
	}
}
