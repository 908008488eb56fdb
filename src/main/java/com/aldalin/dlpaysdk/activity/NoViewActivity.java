/*
 * Has no screen of its own. It opens the address in the "extra" entry of the intent's "bundle"
 * extra with ACTION_VIEW and reports success or failure to DLPayManager from the result that comes
 * back. A static field keeps the live instance for getNv.
 */
package com.aldalin.dlpaysdk.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 无界面: 打开网关指定的支付 (bundle 的 extra 为其地址), 以其返回结果报告是否支付成功
 */
public class NoViewActivity extends Activity {
	private static NoViewActivity nv;

	public static NoViewActivity getNv() {
		return nv;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nv = this;
		Bundle bundle = getIntent().getBundleExtra("bundle");
		try {
			// Request code 1 sends the result to onActivityResult. If no app can handle the
			// address, failure is reported at once.
			startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(bundle.getString("extra"))), 1);
		} catch (ActivityNotFoundException e) {
			DLPayManager.isPaySuccess(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK counts as success; a cancel or any other code reports failure.
		// requestCode is not checked.
		DLPayManager.isPaySuccess(resultCode == RESULT_OK);
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only when it still points here.
		if (nv == this) {
			nv = null;
		}
		super.onDestroy();
	}
}
