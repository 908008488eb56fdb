/*
 * Helpers for the payment SDK: error logging, a debug log switch, device and app information, and
 * the end-of-payment report. sendData gathers DLPayManager's payment state and the callback time
 * from DLwebViewActivity into JSON, then posts it to the gateway's record endpoint through
 * HttpsHandler.
 */
package com.aldalin.dlpaysdk.util;

import android.content.Context;
import android.util.Log;

import com.aldalin.dlpaysdk.activity.DLPayManager;
import com.aldalin.dlpaysdk.activity.DLwebViewActivity;
import com.aldalin.dlpaysdk.net.HttpsHandler;
import com.aldalin.dlpaysdk.net.UrlConstant;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 支付 SDK 的工具
 */
public class AppUtil {
	private static final String TAG = "DLPaySdk";
	private static boolean catching;

	/**
	 * 记下未捕获的异常, 再交给原来的处理者
	 */
	public static void catchError(Context context) {
		// The catching flag makes only the first call install the handler; the context isn't used.
		if (catching) {
			return;
		}
		catching = true;
		// The old handler is saved before being replaced so it can still be called after logging.
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable e) {
				Log.e(TAG, "uncaught in " + thread.getName(), e);
				// With no earlier handler, the exception is only logged.
				if (previous != null) {
					previous.uncaughtException(thread, e);
				}
			}
		});
	}

	/**
	 * Logs only while UrlConstant.isDebug is true.
	 */
	public static void LOG_DEBUG(String msg) {
		if (UrlConstant.isDebug) {
			Log.d(TAG, msg);
		}
	}

	/**
	 * 本机第一个非回环的 IPv4 地址, 没有时为 ""
	 */
	public static String getLocalIpAddress() {
		try {
			// Interfaces and addresses are visited in the order the system lists them, and the
			// first match wins. IPv6 and loopback are skipped. Any enumeration failure logs in
			// debug mode and returns "".
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(nif.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			LOG_DEBUG("getLocalIpAddress: " + e);
		}
		return "";
	}

	public static String getAppName(Context context) {
		// Returns the app's label as it appears to the user.
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public static String getPkgName(Context context) {
		return context.getPackageName();
	}

	/**
	 * 把结束的这笔支付的记录上报给网关
	 */
	public static void sendData() {
		JSONObject record = new JSONObject();
		// If any put throws, the later entries are skipped but the record is still sent. Putting a
		// null value leaves that key out.
		try {
			record.put("appid", DLPayManager.getAppID());
			record.put("mchntOrderNo", DLPayManager.getMchntOrderNo());
			record.put("payStartTime", DLPayManager.getPayStartTime());
			record.put("payType", DLPayManager.getPayType());
			record.put("payTypeCertainTime", DLPayManager.getPayTypeCertainTime());
			record.put("payResult", DLPayManager.getPayResult());
			record.put("payResultCallbackTime", DLwebViewActivity.payResultCallbackTime);
			record.put("version", DLPayManager.version);
		} catch (JSONException e) {
			LOG_DEBUG("sendData: " + e);
		}
		// This is sent as POST, with a null context and dialog that getHttpsResponse doesn't use.
		// The default hooks are empty, so the reply is ignored. It can be called from any thread,
		// because the handler runs on the main looper.
		new HttpsHandler().getHttpsResponse(null, UrlConstant.GATEWAY + "/sdk/api/v1.0/cli/record", record.toString(), false, null);
	}
}
