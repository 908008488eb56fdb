/*
 * Shows the gateway's cash page, taken from the "cashUrl" entry of the intent's "bundle" extra, in
 * a JavaScript-enabled WebView. Leaving with back reports an unpaid result through DLPayManager. A
 * static field keeps the live instance for getDlv.
 */
package com.aldalin.dlpaysdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 显示网关的收银台页面 (cashUrl); 没有结果就离开时报未支付
 */
public class DLwebViewActivity extends Activity {
	/**
	 * AppUtil.sendData reads this when it reports the payment; nothing in this class writes it.
	 */
	public static String payResultCallbackTime;
	private static DLwebViewActivity dlv;

	public static DLwebViewActivity getDlv() {
		return dlv;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dlv = this;
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link clicks inside this WebView instead of passing them to a
		// browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getBundleExtra("bundle").getString("cashUrl"));
	}

	@Override
	public void onBackPressed() {
		DLPayManager.isPaySuccess(false);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points here, so a newer instance created
		// earlier stays reachable.
		if (dlv == this) {
			dlv = null;
		}
		super.onDestroy();
	}
}
