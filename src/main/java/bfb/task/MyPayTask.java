/*
 * Fetches an app id in the background with a GET that carries the stored Order's app id. On the UI
 * thread it passes the stored token id and the fetched app id to the plugin's app-pay call, so the
 * Order fields must be set before execute.
 */
package bfb.task;

import android.os.AsyncTask;

import bfb.ben.Order;
import bfb.config.Config;
import bfb.http.HttpUtils;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

public class MyPayTask extends AsyncTask<Void, String, String> {

	@SuppressWarnings("deprecation")
	@Override
	protected String doInBackground(Void... params) {

		String urlPara = "&app_id=" + Order.getInstance().getApp_id();
		String response = HttpUtils.startGet(Config.SELECT_URL_WX, urlPara);

		return response;

	}

	@Override
	protected void onPostExecute(String result) {

		super.onPostExecute(result);
		RequestMsg msg = new RequestMsg();
		msg.setTokenId(Order.getInstance().getToken_id());
		// The server response itself is used as the app id and is also kept in Config.APP_ID.
		msg.setAppId(result);
		Config.APP_ID=result;
		msg.setTradeType(MainApplication.WX_APP_TYPE);
		PayPlugin.unifiedAppPay(Order.getInstance().getmActivity(), msg);

	}
}
