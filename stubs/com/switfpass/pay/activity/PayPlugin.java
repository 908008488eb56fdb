// Stand-in for the SwiftPass pay SDK (a billing SDK, not served). It takes no payment: it tells the
// user that the order was not paid.
package com.switfpass.pay.activity;

import android.app.Activity;
import android.widget.Toast;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        Toast.makeText(activity, "未支付: 订单 " + msg.getTokenId() + " (" + msg.getTradeType() + ", app id "
                + msg.getAppId() + ")", Toast.LENGTH_LONG).show();
    }
}
