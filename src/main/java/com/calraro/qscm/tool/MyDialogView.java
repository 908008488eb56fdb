/*
 * A Dialog that uses the given theme and takes the passed view as its whole content.
 */
package com.calraro.qscm.tool;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 显示指定布局的对话框
 */
public class MyDialogView extends Dialog {

	public MyDialogView(Context context, int theme, View view) {
		super(context, theme);
		setContentView(view);
	}
}
