/*
 * Starts an Alipay payment. It builds a new trade number and asks the backend through HttpImpl to
 * create the order. On success it remembers the trade number and price, then opens the returned
 * address.
 */
package com.calraro.qscm.tool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.calraro.qscm.api.Constant;
import com.calraro.qscm.api.HttpImpl;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付: 向后台下单, 打开它返回的支付地址
 */
public class AlipayUtils {

	/**
	 * @param price 以元计的价格, 如 "128.88", 也是支付成功后 PayWXUtils.totalFeee 解锁功能所用的 keyType
	 */
	public static void payAlipay(final Context context, String subject, String body, final String price) {
		// The stored trade number is cleared first, so a failed request leaves "" rather than an
		// earlier order's number.
		SPUtils.setHashMap(context, "tradNo", "");
		final String tradNo = MyDialogUtils.getOutTradeNo();
		Map<String, String> map = new HashMap<>();
		map.put("out_trade_no", tradNo);
		map.put("subject", subject);
		map.put("body", body);
		// The price is sent as given, in yuan, such as "128.88".
		map.put("total_fee", price);
		HttpImpl.getInstance().payAlipay(new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The trade number is stored only after the backend accepts the order.
				SPUtils.setHashMap(context, "tradNo", tradNo);
				Constant.keyType = price;
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(responseInfo.result));
				// The context should be an Activity, since no FLAG_ACTIVITY_NEW_TASK is added
				// before starting.
				context.startActivity(intent);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On failure only a toast is shown, and the stored trade number stays "".
				Toast.makeText(context, "请求支付失败", Toast.LENGTH_SHORT).show();
			}
		}, map);
	}
}
