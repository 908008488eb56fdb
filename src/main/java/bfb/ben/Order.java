/*
 * Holds the one current payment as a process-wide object created on first use. Callers get it with
 * getInstance and store the app id, activity, token and type through the setters.
 */
package bfb.ben;

import android.app.Activity;

/**
 * 当前的一笔支付
 */
public class Order {
	private static Order instance;
	private String app_id;
	private Activity mActivity;
	private String token_id;
	private int type;

	/**
	 * Creates the object on the first call and returns that same object afterwards, so every
	 * caller reads and overwrites the same fields.
	 */
	public static Order getInstance() {
		if (instance == null) {
			instance = new Order();
		}
		return instance;
	}

	public String getApp_id() {
		return app_id;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public Activity getmActivity() {
		return mActivity;
	}

	public void setmActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public String getToken_id() {
		return token_id;
	}

	public void setToken_id(String token_id) {
		this.token_id = token_id;
	}

	public void setType(int type) {
		this.type = type;
	}
}
