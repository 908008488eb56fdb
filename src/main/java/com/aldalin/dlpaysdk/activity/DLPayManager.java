/*
 * Builds a payment order, encrypts it and posts it to a gateway. The HTTPS handler's success
 * callback then opens either a web page or a no-view activity. All state is static: getInstance
 * records the activity and app id that later calls read, the start methods store the order number
 * and timing, and UrlConstant.callback receives every result. Overloads that take a pay style set
 * a one-shot style that the next order consumes and clears. isPaySuccess reports the final
 * outcome, sends data and closes the payment activities.
 */
package com.aldalin.dlpaysdk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.aldalin.dlpaysdk.adapter.DLJsonHelper;
import com.aldalin.dlpaysdk.callback.DLCallBack;
import com.aldalin.dlpaysdk.dao.ApiPayment;
import com.aldalin.dlpaysdk.dao.DLOrder;
import com.aldalin.dlpaysdk.encryutil.RSAUtil;
import com.aldalin.dlpaysdk.encryutil.SignatureUtil;
import com.aldalin.dlpaysdk.encryutil.StringUtil;
import com.aldalin.dlpaysdk.javabase64.Base64Utils;
import com.aldalin.dlpaysdk.net.HttpsHandler;
import com.aldalin.dlpaysdk.net.UrlConstant;
import com.aldalin.dlpaysdk.util.AppUtil;

public class DLPayManager {

	private static String appID = "";
	/**
	 * Set true when each order starts and false once the gateway answers through onHttpSuccesses.
	 */
	private static boolean payInitType = true;
	private static Activity mContext = null;
	private static DLPayManager manager = null;
	private static DLOrder orderInfo = null;
	private static String mchntOrderNo = null;
	private static String payStartTime = null;
	/**
	 * One-shot pay channel, set by the payStyle overloads and cleared as soon as an order copies
	 * it.
	 */
	private static String style = null;
	public static String payType = null;
	/**
	 * Written only by the overloads that take a pay style.
	 */
	public static String payTypeCertainTime = null;
	/**
	 * Holds the success or fail code last reported by isPaySuccess.
	 */
	public static String payResult = null;
	public static String version = "android_v1_0_13";

	public static String getAppID() {
		return appID;
	}

	public static String getPayStartTime() {
		return payStartTime;
	}

	public static String getMchntOrderNo() {
		return mchntOrderNo;
	}

	public static String getPayResult() {
		return payResult;
	}

	public static boolean isPayInitType() {
		return payInitType;
	}

	public static String getPayType() {
		return payType;
	}

	public static String getPayTypeCertainTime() {
		return payTypeCertainTime;
	}

	public static Activity getmContext() {
		return mContext;
	}

	/**
	 * The instance is created once, but appID and the activity are overwritten on every call, so
	 * the most recent caller's values apply to all later orders. Call this before any start
	 * method.
	 */
	public static DLPayManager getInstance(Activity context, String appid) {
		if (null == manager) {
			manager = new DLPayManager();
		}
		appID = appid;
		mContext = context;
		AppUtil.catchError(context);
		return manager;
	}

	/**
	 * Fills a new order from the arguments and the stored appID and activity, signs it with
	 * appkey, shows the loading dialog and sends it. Results arrive through the callback. Any
	 * throwable is printed and swallowed.
	 */
	public void startDLPaysdk(String appkey, String subject, int amount,
			String body, String mchntOrderNos, String notifyUrl,
			String cpChannel, String description, String extra,
			DLCallBack callback) {
		try {
			payStartTime = System.currentTimeMillis() + "";
			mchntOrderNo = mchntOrderNos;
			AppUtil.LOG_DEBUG("得到订单号：" + mchntOrderNo + "时间：" + payStartTime);

			payInitType = true;
			orderInfo = new DLOrder();
			orderInfo.setAmount(amount);
			orderInfo.setAppid(appID);
			orderInfo.setBody(body);
			orderInfo.setClientIp(AppUtil.getLocalIpAddress());
			orderInfo.setMchntOrderNo(mchntOrderNo);
			orderInfo.setNotifyUrl(notifyUrl);
			orderInfo.setSubject(subject);
			orderInfo.setCpChannel(cpChannel);
			orderInfo.setDescription(description);
			orderInfo.setExtra(extra);
			// The style is copied and then cleared. A later call without a style therefore sends
			// null even if an earlier one had set it.
			orderInfo.setPayChannelId(style);
			style = null;
			orderInfo.setVersion(version);
			orderInfo.setAppinfo(AppUtil.getAppName(mContext) + "|"
					+ AppUtil.getPkgName(mContext));

			// Signing runs after every other field is set, since doSign receives the whole order.
			orderInfo.setSignature(SignatureUtil.doSign(appkey, orderInfo));

			showDialg();

			// Stored before sending because the handler callbacks and isPaySuccess report through
			// this static field.
			UrlConstant.callback = callback;
			// orderInfo is always non-null here, so only the callback decides the branch. With a
			// null callback the inner test also fails, and only the dialog is dismissed.
			if (null != orderInfo && null != callback) {
				net(orderInfo);
			} else {
				if (UrlConstant.callback != null) {
					UrlConstant.callback.dlPayResult("-1", "参数不完整");
				}
				dissDialog();
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Sets the style and a timestamp first, because the delegated call reads and clears the style.
	 */
	public void startDLPaysdk(String appkey, String subject, int amount,
			String body, String mchntOrderNo, String notifyUrl,
			String cpChannel, String description, String extra,
			String payStyle, DLCallBack callback) {
		style = payStyle;
		payTypeCertainTime = System.currentTimeMillis() + "";
		startDLPaysdk(appkey, subject, amount, body, mchntOrderNo, notifyUrl,
				cpChannel, description, extra, callback);
	}

	/**
	 * Serializes the order to JSON, encodes it as UTF-8 bytes, encrypts it with the embedded
	 * public key and Base64-encodes the result. It then posts that to the gateway order path. If
	 * encoding throws, postStr stays empty and is still posted.
	 */
	private void net(DLOrder orderinfo) {
		String postStr = "";
		try {
			postStr = Base64Utils
					.encode(RSAUtil
							.encryptByPublicKey(
									DLJsonHelper.toJSON(orderinfo).toString()
											.getBytes("utf-8"),
									"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC0dYM3DXkVg9q+WcNjBPWaUwKoeRMrwdE4p4F6fiztv/Ys6F5AxGCbFW5UfbtbQavMp9Rrg3+8mJ5/Lp8sjf471NFe6EvbCcVwJ63Q6fA4xVyCAE7mQdfAlpCk9WKN7Qa/HqwO/OM6JDyOyycnjnNi3f3K2tK/JbWd/SHYOSMEDQIDAQAB"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		managerHandler.getHttpsResponse(mContext,
				UrlConstant.GATEWAY + "/sdk/api/v1.0/cli/order/0", postStr,
				false, loadingDialog);
	}

	/**
	 * Same flow as startDLPaysdk, but the signature, client IP and app info come from the caller
	 * instead of being computed locally.
	 */
	private void startDLPaysdkWithSignMethod(String appSign, String ip,
			String subject, int amount, String body, String mchntOrderNos,
			String notifyUrl, String cpChannel, String description,
			String extra, String appInfo, DLCallBack callback) {
		try {
			payStartTime = System.currentTimeMillis() + "";
			mchntOrderNo = mchntOrderNos;
			payInitType = true;
			orderInfo = new DLOrder();
			orderInfo.setAmount(amount);
			orderInfo.setAppid(appID);
			orderInfo.setBody(body);
			orderInfo.setClientIp(ip);
			orderInfo.setMchntOrderNo(mchntOrderNo);
			orderInfo.setNotifyUrl(notifyUrl);
			orderInfo.setSubject(subject);
			orderInfo.setCpChannel(cpChannel);
			orderInfo.setDescription(description);
			orderInfo.setExtra(extra);
			orderInfo.setPayChannelId(style);
			style = null;
			orderInfo.setVersion(version);
			orderInfo.setAppinfo(appInfo);

			orderInfo.setSignature(appSign);

			showDialg();

			UrlConstant.callback = callback;
			if (null != orderInfo && null != callback) {
				net(orderInfo);
			} else {
				if (UrlConstant.callback != null) {
					UrlConstant.callback.dlPayResult("-1", "参数不完整");
				}
				dissDialog();
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public void startDLPaysdkWithSign(String appSign, String ip,
			String subject, int amount, String body, String mchntOrderNo,
			String notifyUrl, String cpChannel, String description,
			String extra, String payStyle, DLCallBack callback) {
		style = payStyle;
		payTypeCertainTime = System.currentTimeMillis() + "";
		// Passes an empty app info string.
		startDLPaysdkWithSignMethod(appSign, ip, subject, amount, body,
				mchntOrderNo, notifyUrl, cpChannel, description, extra, "",
				callback);
	}

	public void startDLPaysdkWithSignForMorePkg(String appSign, String ip,
			String subject, int amount, String body, String mchntOrderNo,
			String notifyUrl, String cpChannel, String description,
			String extra, String payStyle, String appInfo, DLCallBack callback) {
		style = payStyle;
		payTypeCertainTime = System.currentTimeMillis() + "";
		// Passes the caller's app info, unlike startDLPaysdkWithSign.
		startDLPaysdkWithSignMethod(appSign, ip, subject, amount, body,
				mchntOrderNo, notifyUrl, cpChannel, description, extra,
				appInfo, callback);
	}


	protected ProgressDialog loadingDialog;

	/**
	 * The first call creates an indeterminate, non-cancelable dialog on mContext. Later calls
	 * re-show the same dialog until dissDialog clears it.
	 */
	private void showDialg() {
		if (loadingDialog == null) {
			loadingDialog = ProgressDialog.show(mContext, "", "正在启动云支付...",
					true, false);
		} else {
			loadingDialog.show();
		}
	}

	private void dissDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the field makes the next showDialg build a new dialog on the current
			// activity.
			loadingDialog = null;
		}
	}

	/**
	 * Every callback here except onHttpStart dismisses the loading dialog. The error and failure
	 * paths report code -1 through UrlConstant.callback, which must be set by then.
	 */
	private HttpsHandler managerHandler = new HttpsHandler() {

		@Override
		public void onHttpStart(Message msg) {
			super.onHttpStart(msg);
		}

		@Override
		public void onHttpError(Message msg) {
			super.onHttpError(msg);
			dissDialog();
			UrlConstant.callback.dlPayResult("-1", "网络访问错误");
		}

		@Override
		public void onHttpFailure(Message msg) {
			super.onHttpFailure(msg);
			dissDialog();
			UrlConstant.callback.dlPayResult("-1", "请求失败");
		}

		@Override
		public void onHttpSuccess(Message msg) {
			super.onHttpSuccess(msg);
			dissDialog();
			Intent topay = new Intent(mContext, DLwebViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("cashUrl", HttpsHandler.getUrls());
			topay.putExtra("bundle", bundle);
			mContext.startActivity(topay);
		}

		@Override
		public void onHttpSuccesses(Message msg) {
			super.onHttpSuccesses(msg);
			dissDialog();

			ApiPayment api = new ApiPayment();
			api = (ApiPayment) DLJsonHelper.toJavaBean(api, msg.obj.toString());
			payInitType = false;
			Intent topay = new Intent(mContext, NoViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("payChannelId", api.getPayChannelId());
			bundle.putString("extra", api.getExtra());
			bundle.putString("orderNo", api.getOrderNo());
			bundle.putString("channelId", api.getChannelId());
			bundle.putString("resultType", api.getResultType());
			bundle.putString("appId", api.getAppId());
			topay.putExtra("bundle", bundle);
			mContext.startActivity(topay);
		}
	};


	/**
	 * Only sets UrlConstant.isDebug.
	 */
	public static void isDebugOn(boolean type) {
		UrlConstant.isDebug = type;
	}

	
	/**
	 * Records the callback time, reports the result, stores its code and sends data. On success
	 * both payment activities are finished. On failure only the no-view activity is finished, and
	 * the web view stays open.
	 */
	public static void isPaySuccess(boolean type) {
		if (type) {
			DLwebViewActivity.payResultCallbackTime = System
					.currentTimeMillis() + "";
			UrlConstant.callback.dlPayResult(StringUtil.RESULT_PAY_SUCCESS,
					StringUtil.USER_PAY_SUCCESS);
			payResult = StringUtil.RESULT_PAY_SUCCESS;
			AppUtil.sendData();
			if (null != DLwebViewActivity.getDlv()) {
				DLwebViewActivity.getDlv().finish();
			}
			if (NoViewActivity.getNv() != null) {
				NoViewActivity.getNv().finish();
			}
		} else {
			DLwebViewActivity.payResultCallbackTime = System
					.currentTimeMillis() + "";
			UrlConstant.callback.dlPayResult(StringUtil.RESULT_PAY_FAIL,
					StringUtil.USER_PAY_FAIL);
			payResult = StringUtil.RESULT_PAY_FAIL;
			AppUtil.sendData();
			if (NoViewActivity.getNv() != null) {
				NoViewActivity.getNv().finish();
			}
		}
	}
	
	
	
}
