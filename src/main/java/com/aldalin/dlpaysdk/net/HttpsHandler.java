/*
 * Runs one gateway request on a new thread and delivers the outcome on the main thread through
 * overridable hooks, which do nothing by default. getHttpsResponse posts START first. The worker
 * then sends the request, parses the reply as JSON and posts one of ERROR, FAILURE, SUCCESS or
 * SUCCESSES. The cash page address travels in the static urls field rather than in the message.
 */
package com.aldalin.dlpaysdk.net;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程请求网关, 在主线程回调结果:
 * onHttpStart; onHttpError (网关连不上); onHttpFailure (网关拒绝);
 * onHttpSuccess (网关给出收银台页面, 地址见 getUrls()); onHttpSuccesses (网关给出要发起的支付, 在 msg.obj).
 */
public class HttpsHandler extends Handler {
	private static final int START = 0;
	private static final int ERROR = 1;
	private static final int FAILURE = 2;
	private static final int SUCCESS = 3;
	private static final int SUCCESSES = 4;
	/**
	 * The worker thread writes this and the main thread reads it after SUCCESS. It is shared by
	 * every handler, so the latest SUCCESS wins.
	 */
	private static String urls;

	/**
	 * Binding to the main looper makes handleMessage and the hooks run on the UI thread, whichever
	 * thread builds the handler.
	 */
	public HttpsHandler() {
		super(Looper.getMainLooper());
	}

	public static String getUrls() {
		return urls;
	}

	/**
	 * @param isGet  true 时以 GET 发出 (data 接在地址后), 否则 POST data
	 * @param dialog 请求期间调用方显示的对话框, 由调用方在回调中关闭
	 */
	public void getHttpsResponse(Context context, final String url, final String data, final boolean isGet,
			Dialog dialog) {
		// START is queued before the thread starts, so onHttpStart runs before any result hook.
		sendEmptyMessage(START);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String reply;
				try {
					// GET appends data to url as given, so url ".../x?" and data "a=1" request
					// ".../x?a=1". POST sends data as the body instead.
					reply = request(isGet ? url + data : url, isGet ? null : data);
				} catch (Exception e) {
					sendEmptyMessage(ERROR);
					return;
				}
				try {
					JSONObject json = new JSONObject(reply);
					// cashUrl is checked first, so a reply that has both keys leads to SUCCESS.
					if (json.has("cashUrl")) {
						urls = json.getString("cashUrl");
						sendEmptyMessage(SUCCESS);
					} else if (json.has("payment")) {
						// The payment travels as JSON text in msg.obj, ready for
						// DLJsonHelper.toJavaBean.
						sendMessage(obtainMessage(SUCCESSES, json.getJSONObject("payment").toString()));
					} else {
						sendMessage(obtainMessage(FAILURE, reply));
					}
				} catch (Exception e) {
					// Text that isn't JSON ends here with the raw text in msg.obj. This includes
					// the empty text that a non-200 status produces.
					sendMessage(obtainMessage(FAILURE, reply));
				}
			}
		}).start();
	}

	/** 应答的文字; 非 200 的应答当作拒绝, 返回空文字 */
	private static String request(String url, String data) throws Exception {
		// Connecting and reading each time out after 10 seconds.
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			// A null data means GET; otherwise the body is written as UTF-8 plain text.
			if (data != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
				OutputStream out = connection.getOutputStream();
				out.write(data.getBytes("UTF-8"));
				out.close();
			}
			// getResponseCode sends the request and blocks until the status arrives.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			// The reply is decoded as UTF-8 and, unlike HttpUtils, not trimmed.
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// Unknown what values are ignored.
		switch (msg.what) {
		case START:
			onHttpStart(msg);
			break;
		case ERROR:
			onHttpError(msg);
			break;
		case FAILURE:
			onHttpFailure(msg);
			break;
		case SUCCESS:
			onHttpSuccess(msg);
			break;
		case SUCCESSES:
			onHttpSuccesses(msg);
			break;
		}
	}

	/**
	 * These are empty defaults; subclasses override the ones they need.
	 */
	public void onHttpStart(Message msg) {
	}

	public void onHttpError(Message msg) {
	}

	public void onHttpFailure(Message msg) {
	}

	public void onHttpSuccess(Message msg) {
	}

	public void onHttpSuccesses(Message msg) {
	}
}
