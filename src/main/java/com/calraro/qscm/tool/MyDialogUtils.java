/*
 * Shows the app's modal dialogs and runs two payment flows for paid features. Each purchase dialog
 * puts a layout into a MyDialogView and starts on Alipay; a radio group updates the shared field
 * inex and the pay button's label and colour. The pay button then calls AlipayUtils.payAlipay with
 * a decimal price, or getServerUrl with the same price in hundredths. getServerUrl fetches a
 * WeChat payment URL and sets Constant.keyType; getPayState or handler2 later confirm payment and
 * call totalFeee, which turns keyType into saved SvipBean flags. Network and toast code reads the
 * static mContext, so a dialog method that assigns it must run before getServerUrl or getPayState.
 */
package com.calraro.qscm.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.calraro.qscm.R;
import com.calraro.qscm.api.Constant;
import com.calraro.qscm.api.HttpImpl;
import com.calraro.qscm.bean.ContactsBean;
import com.calraro.qscm.bean.SvipBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

/**
 * 自定义的Dialog
 */
@SuppressLint("InflateParams")
public class MyDialogUtils {
	/**
	 * Context shared by every static method and both handlers. It is assigned by funtionTunOrON,
	 * funtionTunVIP, funtionGl, funtionAgainst, funtionProbability, funtionAdvers,
	 * funtionMysterious and redPackGroup. getServerUrl, getPayState and the handlers read it and
	 * never set it, so it still points at the context of the last of those dialogs opened.
	 */
	private static Context mContext;
	
	

	/**
	 * Kept in a static field so that the two click listeners built in showTipsDialog can cancel
	 * the same dialog instance. Each call to showTipsDialog replaces it.
	 */
	public static MyDialogView openTipDialogView;//开启服务对话框
	


	// 当前选中的支付方式: 0 微信, 2 支付宝
	static int inex=2;

	/**
	 * 显示功能开关弹框
	 */
	public static void funtionTunOrON(final Context context,final Activity act) {
		// SVIP purchase dialog. It fills in the support phone from the stored ContactsBean and
		// selects Alipay. The radio group keeps inex in step with the pay button. A pay click
		// starts a WeChat order for 12888 with body "SVIP", or an Alipay payment of "128.88".
		final RadioGroup payRadioGr;
		final RadioButton button,apliy;
		mContext=context;
		ContactsBean contactsBean = SPUtils.getContactsBean(context);
		// Resets the shared selection on each open, so a choice left over from an earlier dialog
		// cannot change which payment path this dialog's pay button takes. 2 matches the Alipay
		// radio button that is checked just below.
		inex=2;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_function, null);
		Button close=(Button) view.findViewById(R.id.tunclose);
		final Button svippay=(Button) view.findViewById(R.id.svippay);
		TextView contact=(TextView) view.findViewById(R.id.contactphone);
		final MyDialogView myDialogView = new MyDialogView(context, R.style.dialogshow, view);
		myDialogView.show();
		 payRadioGr = (RadioGroup)view. findViewById(R.id.payradiobutton);
		 button=(RadioButton) view.findViewById(R.id.weixin);
		  apliy=(RadioButton) view.findViewById(R.id.apliy);
		  contact.setText(contactsBean.getKefuPhone());
		  // The check is made before the change listener is attached, so the listener does not run
		  // for this default. The button's text and background are therefore set by hand to the
		  // Alipay look.
		  apliy.setChecked(true);
		  svippay.setText("支付宝支付");
		  svippay.setBackgroundResource(R.drawable.blue_btn_click);
		
		  
		  payRadioGr.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps the checked button to the shared code: weixin gives 0 (WeChat, green
				// button), apliy gives 2 (Alipay, blue button). Any other id leaves inex and the
				// button as they were.
				switch (payRadioGr.getCheckedRadioButtonId()) {
				case R.id.weixin:
					inex=0;
					svippay.setText("微信支付");
					  svippay.setBackgroundResource(R.drawable.green_btn_click);
					break;
				case R.id.apliy:
					inex=2;
					svippay.setText("支付宝支付");
					  svippay.setBackgroundResource(R.drawable.blue_btn_click);
					break;

				default:
					break;
				}
			}
		});
		  
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myDialogView. dismiss();
			}
		});
		
		svippay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 0 routes to the server-side WeChat order, whose amount is an int in hundredths
				// (12888 for 128.88). Every other value, including the default 2, goes to Alipay
				// with the decimal string.
				if (inex==0) {
					MyDialogUtils. getServerUrl(12888,"SVIP");
					myDialogView. dismiss();
				}else {
					AlipayUtils.payAlipay(context, "支付","开启SVIP和VIP", "128.88");
				}
				
			
				myDialogView. dismiss();
			}
		});
	}
	
	/**
	 * 显示开启VIP弹框
	 */
	public static void funtionTunVIP(final Context context,final Activity act) {
		// VIP dialog with no payment-method choice. The start button pays "36.88" by Alipay. The
		// friends button starts a WeChat order of 3688 through getServerUrl, which needs the
		// mContext assigned here.
		mContext=context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_vip, null);
		Button close=(Button) view.findViewById(R.id.vipclose);
		Button requestfriends=(Button) view.findViewById(R.id.requestfriends);
		Button startVip=(Button) view.findViewById(R.id.startvip);
		final MyDialogView myDialogView = new MyDialogView(context, R.style.dialogshow, view);
		myDialogView.show();
			
		  
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myDialogView. dismiss();
			}
		});
		
		startVip.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myDialogView. dismiss();
				AlipayUtils.payAlipay(context, "支付","开启VIP", "36.88");
			}
		});
		requestfriends.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Does not dismiss the dialog, so it stays open while the loading dialog and
				// payment page appear.
				MyDialogUtils. getServerUrl(3688,"VIP");
			}
		});
	}
	/**
	 * 显示功能开关弹框
	 */
	public static void funtionGl(final Context context,final Activity act) {
		final RadioGroup payRadioGr;
		final RadioButton button,apliy;
		// Same layout pattern as funtionTunOrON, but for the "bigger packet" upgrade priced at
		// 1688 / "16.88". Here the dialog is shown before the radio widgets are looked up. That
		// makes no difference, because lookups search the already inflated view.
		mContext=context;
		ContactsBean contactsBean = SPUtils.getContactsBean(context);
		inex=2;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_gl, null);
		Button close=(Button) view.findViewById(R.id.againstclose);
		Button pay=(Button) view.findViewById(R.id.pay);
		TextView contact=(TextView) view.findViewById(R.id.contactphone);
		 payRadioGr = (RadioGroup)view. findViewById(R.id.payradiobutton);
		 button=(RadioButton) view.findViewById(R.id.weixin);
		  apliy=(RadioButton) view.findViewById(R.id.apliy);
		final MyDialogView myDialogView = new MyDialogView(context, R.style.dialogshow, view);
		myDialogView.show();
		contact.setText(contactsBean.getKefuPhone());
		apliy.setChecked(true);
		pay.setText("支付宝支付");
		pay.setBackgroundResource(R.drawable.blue_btn_click);
		
		 
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myDialogView. dismiss();
			}
		});
		
		payRadioGr.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (payRadioGr.getCheckedRadioButtonId()) {
				case R.id.weixin:
					inex=0;
					pay.setText("微信支付");
					pay.setBackgroundResource(R.drawable.green_btn_click);
					break;
				case R.id.apliy:
					inex=2;
					pay.setText("支付宝支付");
					pay.setBackgroundResource(R.drawable.blue_btn_click);
					break;

				default:
					break;
				}
			}
		});
		
		pay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (inex==0) {
					// 1688 hundredths and "16.88" are the same price. The WeChat and Alipay
					// branches must stay paired so that totalFeee, which keys on the int as a
					// string, unlocks the feature sold here.
					MyDialogUtils. getServerUrl(1688,"提高抢大包的概率");
					myDialogView. dismiss();
				}else {
					AlipayUtils.payAlipay(context, "支付","提高抢大包的概率", "16.88");
					myDialogView. dismiss();
				}
				
				
			}
		});
	}
	

	
	/**
	 * 显示功能开关弹框
	 */
	public static void funtionAgainst(final Context context,final Activity act) {
		final RadioGroup payRadioGr;
		final RadioButton button,apliy;
		// Purchase dialog for the "best luck" upgrade, priced at 1888 hundredths by WeChat or
		// "18.88" by Alipay. A successful WeChat payment later reaches totalFeee's "1888" branch,
		// which sets Shouqizuijia.
		mContext=context;
		ContactsBean contactsBean = SPUtils.getContactsBean(context);
		inex=2;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_against, null);
		Button close=(Button) view.findViewById(R.id.againstclose);
		Button pay=(Button) view.findViewById(R.id.pay);
		TextView contact=(TextView) view.findViewById(R.id.contactphone);
		 payRadioGr = (RadioGroup)view. findViewById(R.id.payradiobutton);
		 button=(RadioButton) view.findViewById(R.id.weixin);
		  apliy=(RadioButton) view.findViewById(R.id.apliy);
		  final MyDialogView myDialogView = new MyDialogView(context, R.style.dialogshow, view);
		
		  contact.setText(contactsBean.getKefuPhone());
		  myDialogView.show();
		  apliy.setChecked(true);
		  pay.setText("支付宝支付");
		  pay.setBackgroundResource(R.drawable.blue_btn_click);
		 
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myDialogView. dismiss();
			}
		});
		
		payRadioGr.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (payRadioGr.getCheckedRadioButtonId()) {
				case R.id.weixin:
					inex=0;
					pay.setText("微信支付");
					pay.setBackgroundResource(R.drawable.green_btn_click);
					break;
				case R.id.apliy:
					inex=2;
					pay.setText("支付宝支付");
					pay.setBackgroundResource(R.drawable.blue_btn_click);
					break;

				default:
					break;
				}
			}
		});
		
		pay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the payment starts, so the loading dialog created
				// in getServerUrl appears on its own.
				if (inex==0) {
					myDialogView. dismiss();
					MyDialogUtils. getServerUrl(1888,"提高抢手气最佳概率");
				}else {
					myDialogView. dismiss();
					AlipayUtils.payAlipay(context, "支付","提高抢手气最佳概率", "18.88");
				}
				
				
			}
		});
	}
	
	/**
	 * 显示功能开关弹框
	 */
	public static void funtionProbability(final Context context,final Activity act) {
		final RadioGroup payRadioGr;
		final RadioButton button,apliy;
		// Purchase dialog for the top-probability-plus-speed upgrade: 3888 by WeChat, "38.88" by
		// Alipay. In totalFeee, "3888" sets Jiasuqiang.
		mContext=context;
		ContactsBean contactsBean = SPUtils.getContactsBean(context);
		inex=2;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_probability, null);
		Button close=(Button) view.findViewById(R.id.probabilityclose);
		Button pay=(Button) view.findViewById(R.id.pay);
		TextView contact=(TextView) view.findViewById(R.id.contactphone);
		final MyDialogView myDialogView = new MyDialogView(context, R.style.dialogshow, view);
		myDialogView.show();
		 payRadioGr = (RadioGroup)view. findViewById(R.id.payradiobutton);
		 button=(RadioButton) view.findViewById(R.id.weixin);
		  apliy=(RadioButton) view.findViewById(R.id.apliy);

		  contact.setText(contactsBean.getKefuPhone());
		  apliy.setChecked(true);
		  pay.setText("支付宝支付");
		  pay.setBackgroundResource(R.drawable.blue_btn_click);
		payRadioGr.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (payRadioGr.getCheckedRadioButtonId()) {
				case R.id.weixin:
					inex=0;
					pay.setText("微信支付");
					pay.setBackgroundResource(R.drawable.green_btn_click);
					break;
				case R.id.apliy:
					inex=2;
					pay.setText("支付宝支付");
					pay.setBackgroundResource(R.drawable.blue_btn_click);
					break;

				default:
					break;
				}
			}
		});
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myDialogView. dismiss();
			}
		});
		
		pay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dismiss after the if/else runs for both branches.
				if (inex==0) {
					MyDialogUtils. getServerUrl(3888,"最高概率抢大包并加速");
				}else {
					AlipayUtils.payAlipay(context, "支付","最高概率抢大包并加速", "38.88");
				}
				
				
				
				myDialogView. dismiss();
			}
		});
	}
	
	/**
	 * 显示功能开关弹框
	 */
	public static void funtionAdvers(final Context context,final Activity act) {
		final RadioGroup payRadioGr;
		final RadioButton button,apliy;
		// Purchase dialog for ad removal: 2888 by WeChat, "28.88" by Alipay. In totalFeee, "2888"
		// sets Guanbiguagngao. The contact text is set after show(), which still updates the
		// visible view.
		mContext=context;
		ContactsBean contactsBean = SPUtils.getContactsBean(context);
		inex=2;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_advert, null);
		Button close=(Button) view.findViewById(R.id.probabilityclose);
		Button pay=(Button) view.findViewById(R.id.pay);
		final MyDialogView myDialogView = new MyDialogView(context, R.style.dialogshow, view);
		TextView contact=(TextView) view.findViewById(R.id.contactphone);
		myDialogView.show();
		contact.setText(contactsBean.getKefuPhone());
		 payRadioGr = (RadioGroup)view. findViewById(R.id.payradiobutton);
		 button=(RadioButton) view.findViewById(R.id.weixin);
		  apliy=(RadioButton) view.findViewById(R.id.apliy);
		  apliy.setChecked(true);
		  pay.setText("支付宝支付");
		  pay.setBackgroundResource(R.drawable.blue_btn_click);
		  
		  payRadioGr.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (payRadioGr.getCheckedRadioButtonId()) {
				case R.id.weixin:
					inex=0;
					pay.setText("微信支付");
					pay.setBackgroundResource(R.drawable.green_btn_click);
					break;
				case R.id.apliy:
					inex=2;
					pay.setText("支付宝支付");
					pay.setBackgroundResource(R.drawable.blue_btn_click);
					break;

				default:
					break;
				}
			}
		});
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myDialogView. dismiss();
			}
		});
		
		pay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (inex==0) {
					MyDialogUtils. getServerUrl(2888,"去除广告");
				}else {
					AlipayUtils.payAlipay(context, "支付","去除广告", "28.88");
				}
				
				
				
				myDialogView. dismiss();
			}
		});
	}
	
	/**
	 * 显示功能开关弹框
	 */

	public static void funtionMysterious(Context context, Activity act, double money,final int wxmoney,
			final String text, String name) {
		// Generic reward dialog whose prices and wording come from the caller: money is the Alipay
		// amount and shown label, wxmoney is the WeChat amount in hundredths, and text is both the
		// description and the order body. The caller must keep the two amounts consistent, because
		// nothing here checks them.
		final RadioGroup payRadioGr;
		final RadioButton button, apliy;
		mContext = context;
		ContactsBean contactsBean = SPUtils.getContactsBean(context);
		inex = 2;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_mysterious, null);
		Button close = (Button) view.findViewById(R.id.probabilityclose);
		Button pay = (Button) view.findViewById(R.id.pay);
		TextView moneytx = (TextView) view.findViewById(R.id.mysteriousmoney);
		TextView mysterioustest = (TextView) view.findViewById(R.id.mysterioustest);
		TextView contact = (TextView) view.findViewById(R.id.contactphone);
		
		contact.setText(contactsBean.getKefuPhone());
		// Formatting uses Java's double-to-string conversion, so money 8.88 shows "打赏:8.88元" and
		// money 10 shows "打赏:10.0元".
		moneytx.setText("打赏:" + money + "元");
		mysterioustest.setText(text);
		final MyDialogView myDialogView = new MyDialogView(context, R.style.dialogshow, view);
		myDialogView.show();
		payRadioGr = (RadioGroup) view.findViewById(R.id.payradiobutton);
		button = (RadioButton) view.findViewById(R.id.weixin);
		apliy = (RadioButton) view.findViewById(R.id.apliy);

		apliy.setChecked(true);
		pay.setText("支付宝支付");
		pay.setBackgroundResource(R.drawable.blue_btn_click);

		payRadioGr.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (payRadioGr.getCheckedRadioButtonId()) {
				case R.id.weixin:
					inex = 0;
					pay.setText("微信支付");
					pay.setBackgroundResource(R.drawable.green_btn_click);
					break;
				case R.id.apliy:
					inex = 2;
					pay.setText("支付宝支付");
					pay.setBackgroundResource(R.drawable.blue_btn_click);
					break;

				default:
					break;
				}
			}
		});
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myDialogView.dismiss();
			}
		});

		
		
		pay.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				if (inex == 0) {
					// keyType becomes the string form of wxmoney once the URL arrives. Only 8888
					// among the reward values has a branch in totalFeee, where it sets Shenmi and
					// shows the thank-you dialog.
					MyDialogUtils.getServerUrl(wxmoney, text);
				} else {
					// Alipay gets the same double-to-string text as the label, so 10.0 is passed
					// as "10.0".
					AlipayUtils.payAlipay(context, "支付", text, ""+money);
				}

				myDialogView.dismiss();
			}
		});
	}

	/**
	 * 是否开启辅助服务弹出框
	 */
	public static void showTipsDialog(final Context context) {// 显示使用辅助服务框
		// Asks the user to turn on the accessibility service. Unlike the purchase dialogs, it does
		// not assign mContext.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.service_set_layout, null);
		ImageView rl_service_set_cancel_btn = (ImageView) view.findViewById(R.id.service_set_close_image);
		Button openBtn = (Button) view.findViewById(R.id.service_set_btn);
		openTipDialogView = new MyDialogView(context, R.style.dialogshow, view);
		openTipDialogView.show();

		// 开启按钮
		openBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opening system settings is wrapped because starting an activity throws if no app
				// on the device handles the intent. The dialog is cancelled whether or not the
				// launch succeeded.
				try {
					Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
					context.startActivity(intent);
					// The toast is shown after the settings screen is launched, so it is displayed
					// over that screen.
					Toast.makeText(context, R.string.tips, Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				openTipDialogView.cancel();
			}
		});

		// 取消按钮
		rl_service_set_cancel_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openTipDialogView.cancel();

			}
		});
	}
	
	
	/**
	 * 群红包提升概率界面
	 */
	public static void redPackGroup(final Context context,Activity act,final int number,final String url) {
		// Group red-packet upgrade screen. number and url are only passed on to redPackGroupShare.
		// It assigns mContext because the VIP button goes through getServerUrl.
		mContext=context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.redpackgroup_act, null);
		Button shareBtn = (Button) view.findViewById(R.id.redpackgroup_share_btn);
		Button vipBtn = (Button) view.findViewById(R.id.redpackgroup_pay_btn);
		ImageView close=(ImageView) view.findViewById(R.id.redpackgroup_close_img);
		final MyDialogView myDialogView = new MyDialogView(context, R.style.dialogshow, view);
		myDialogView.show();
		
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myDialogView.dismiss();
			}
		});
		
		shareBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myDialogView.dismiss();
				// The dialog is dismissed first so that the share dialog replaces it rather than
				// stacking on top of it.
				redPackGroupShare(context, number, url);
				
			}
		});
		
		vipBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts the same 3688 "VIP" WeChat order as funtionTunVIP, with no Alipay option
				// on this screen.
				MyDialogUtils.getServerUrl(3688,"VIP");
				myDialogView.dismiss();
			}
			
		});
	}
	
	/**
	 * 群红包开通VIP
	 * @param qqText
	 * @param qImg
	 */
	public static void redPackGroupVIP(Context context,String qqText,String qImg) {
		
		// Shows a contact text and an image loaded by BitmapUtils from qImg. It does not touch
		// mContext or the payment state.
		BitmapUtils bitmapUtils = BitmapHelp.getBitmapUtils(context);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.redpackgroup_vip_act, null);
		ImageView close=(ImageView) view.findViewById(R.id.redpackvip_close_img);
		TextView qqTextView=(TextView) view.findViewById(R.id.redpackvip_qq_text);
		ImageView carmImg=(ImageView) view.findViewById(R.id.redpackvip_qq_img);
		
		// BitmapUtils.display loads the image in the background and sets it on the ImageView when
		// ready, so the dialog can be shown before the image arrives.
		bitmapUtils.display(carmImg, qImg);
		qqTextView.setText(qqText);
		final MyDialogView myDialogView = new MyDialogView(context, R.style.dialogshow, view);
		myDialogView.show();
		
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myDialogView.dismiss();
			}
		});
		

	}
	
	/**
	 * 群红包分享界面
	 */
	public static void redPackGroupShare(final Context context,int number,final String url) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.redpackgroup_share_act, null);
		ImageView close=(ImageView) view.findViewById(R.id.redpackgroup_share_close_img);
		LinearLayout wXinLayout=(LinearLayout) view.findViewById(R.id.redpackgroup_share_weixin_lin);
		TextView shareCountTextView=(TextView) view.findViewById(R.id.redpackgroup_share_count_text);
		
		// Shows the invite count given by the caller; for example, number 3 produces "您已经邀请了3位好友".
		shareCountTextView.setText("您已经邀请了"+number+"位好友");
		final MyDialogView myDialogView = new MyDialogView(context, R.style.dialogshow, view);
		myDialogView.show();
		
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myDialogView.dismiss();
			}
		});
		
		wXinLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myDialogView.dismiss();
				// The url from redPackGroup is what gets shared to WeChat; the title and
				// description are fixed.
				ShareUtils.shareWeiXin(context, "福利来袭！微 Q自动抢", "与 “洗个澡”感觉错过几个亿说NO", url);
			}
		});
		
	}
	
	/**
	 * 打赏成功弹框
	 * @param context
	 */

	public static void mainRewardPaysuc(Context context) {
		
		
		
		// Thank-you dialog after a reward payment. totalFeee calls it with mContext, so it appears
		// over whichever context last opened a purchase dialog.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.main_reward_suc_dialog, null);
		ImageView close=(ImageView) view.findViewById(R.id.main_reward_pay_suc_close_img);
		final MyDialogView myDialogView = new MyDialogView(context, R.style.dialogshow, view);
		myDialogView.show();
		
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myDialogView.dismiss();
			}
		});
		

	}
	
	/**
	 * 领取金额弹框,关闭时结束当前Activity
	 */
	public static void getMoneyDialog(Context context,final Activity act) {
		// Both buttons dismiss the dialog and then finish the given activity, so leaving this
		// dialog always leaves the screen as well.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.getmoey_act, null);
		ImageView close=(ImageView) view.findViewById(R.id.getmoney_close_img);
		Button button=(Button) view.findViewById(R.id.getmoney_btn);
		final MyDialogView myDialogView = new MyDialogView(context, R.style.dialogshow, view);
		myDialogView.show();
		
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myDialogView.dismiss();
				act.finish();
			}
		});
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myDialogView.dismiss();
				act.finish();
			}
		});
		
	}
	
	/**
	 * 生成订单号
	 * 
	 * @return
	 */
	public static String getOutTradeNo() {
		// Builds the trade number from a 10-character month-day-hour-minute-second stamp plus the
		// decimal text of a random int, cut to 15 characters.
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);
		Random r = new Random();
		key = key + r.nextInt();
		// Example: stamp "0315142530" plus 123456789 gives "0315142530123456789", and the cut
		// keeps "031514253012345". A negative random int puts "-" at index 10.
		key = key.substring(0, 15);
		Log.e("tradNo", "tradNo:" + key);
		return key;
	}
	
	
	/**
	 * 维持支付成功后,软件功能的保存
	 * 
	 * @param Total
	 *            未使用,按Constant.keyType判断
	 * @param context
	 *            获取SharedPreference
	 */
	public static void totalFeee(String Total, Context context) {

		// Unlocks features by Constant.keyType, which getServerUrl sets to the WeChat amount as a
		// string. Each branch sets flags to "1" in the loaded SvipBean and, in every branch except
		// "12888" and "3688", writes a matching SPUtils key. The bean is saved at the end. A
		// keyType that matches no branch saves the bean unchanged.
		SvipBean svipBean = new SvipBean();
		svipBean = SPUtils.getSvipSetting(context);
		// 判断获取的price,给svipBean每个类获取状态
		if (Constant.keyType.equals("8888")) {
			svipBean.setShenmi("1");

			SPUtils.setHashMap(context, "sm", "1");
			
			mainRewardPaysuc(context);
			
		} else if (Constant.keyType.equals("12888")) {
			// "12888" (SVIP) switches on every flag set by the smaller packages, plus SVIP-only
			// ones such as Kzws, Hbml and Bklz.
			svipBean.setSvip("1");
			svipBean.setVip("1");
			svipBean.setBikaizuidazuixiaobao("1");
			svipBean.setJiasuqiang("1");
			svipBean.setGuanbiguagngao("1");
			svipBean.setShouqizuijia("1");
			svipBean.setQiangdabao("1");
			svipBean.setKzws("1");
			svipBean.setHbml("1");
			svipBean.setBklz("1");
			svipBean.setNiuniu("1");
			svipBean.setGjzpb("1");
			svipBean.setZdygxy("1");
			svipBean.setYshf("1");
			svipBean.setChineseRed("1");
			svipBean.setNumberRed("1");
			SPUtils.setHashMap(context, "IndexSvip", "1");
		} else if (Constant.keyType.equals("3688")) {
			// "3688" (VIP) sets VIP plus the ad, best-luck, big-packet and Chinese/number
			// red-packet flags, but not the speed-up flag set by "12888" and "3888".
			svipBean.setVip("1");
			svipBean.setGuanbiguagngao("1");
			svipBean.setGjzpb("1");
			svipBean.setZdygxy("1");
			svipBean.setYshf("1");
			svipBean.setQiangdabao("1");
			svipBean.setShouqizuijia("1");
			svipBean.setChineseRed("1");
			svipBean.setNumberRed("1");
			SPUtils.setHashMap(context, "IndexVip", "1");
		} else if (Constant.keyType.equals("5666")) {
			SPUtils.setHashMap(context, "IndexNiuniu", "1");
			svipBean.setNiuniu("1");
		} else if (Constant.keyType.equals("5888")) {
			SPUtils.setHashMap(context, "Bikaizuidazuixiaobao", "1");
			svipBean.setBikaizuidazuixiaobao("1");
		} else if (Constant.keyType.equals("3888")) {
			SPUtils.setHashMap(context, "Jiasuqiang", "1");
			svipBean.setJiasuqiang("1");
		} else if (Constant.keyType.equals("2888")) {
			SPUtils.setHashMap(context, "Guanbiguagngao", "1");
			svipBean.setGuanbiguagngao("1");

		} else if (Constant.keyType.equals("1888")) {
			SPUtils.setHashMap(context, "Shouqizuijia", "1");
			svipBean.setShouqizuijia("1");
		} else if (Constant.keyType.equals("1688")) {
			SPUtils.setHashMap(context, "Qiangdabao", "1");
			svipBean.setQiangdabao("1");
		}
		// Runs after every branch, so this is the single place where the changed bean is saved.
		SPUtils.setSvipSetting(context, svipBean);
	}
	
	
	/**
	 * Reports a payment result sent as a message: what 0 means success and applies the purchase
	 * exactly as getPayState does on "1"; any other what reports failure. The no-argument Handler
	 * binds to the Looper of the thread that loads this class.
	 */
	private static  Handler handler2 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(mContext, "支付成功", Toast.LENGTH_LONG).show();
				Log.e(MyDialogUtils.class.getName(), "支付成功");
				Log.e(MyDialogUtils.class.getName(), Constant.keyType);
				totalFeee(Constant.keyType, mContext);
				// Success also stores the CANGETREDPACK flag in the "shareData" store, the same as
				// getPayState does.
				ShareData.saveKeyValue(mContext, "shareData", "CANGETREDPACK", true);
				break;

			default:
				Toast.makeText(mContext, "支付失败", Toast.LENGTH_LONG).show();
			}
		};
	};
	
	
	/**
	 * 微信支付请求
	 * 
	 * @param total
	 * @param body
	 */
	public static void getServerUrl(final  int total ,String body) {
		
		// Starts a WeChat order on the server and opens the payment URL it returns. It depends on
		// mContext already being set by a dialog method. The loading dialog lives in the static
		// loadDialog so that both callbacks can dismiss it.
		loadDialog = LoadDialog.createLoadingDialog(mContext,"正在加载...");
		
		// Clears any earlier trade number first; the new one is stored only after the server
		// returns a URL, so a failed request leaves the entry empty.
		SPUtils.setHashMap(mContext, "tradNo", "");
		final String tradNo = getOutTradeNo();
		
		Map<String, String> map = new HashMap<>();
		// attach carries the device id and the rawRead result, joined by ";".
		map.put("attach", Utils.getDeviceId(mContext)+";"+Utils.rawRead(mContext));
		map.put("out_trade_no", tradNo);
		map.put("body", body);
		// total is sent as an integer string in hundredths, for example 3688 becomes "3688".
		map.put("total_fee", "" + total);
		HttpImpl.getInstance().getWXUrl(new StringCallback() {
			
			@Override
			public void onResponse(String url, int arg1) {
				Log.e("url1", url);
				SPUtils.setHashMap(mContext, "tradNo", tradNo);
				// keyType is set only when an order URL was obtained. A later success report
				// therefore unlocks whatever was ordered last, not what an earlier failed request
				// asked for.
				Constant.keyType = "" + total;
				
				
				Intent intent1 = new Intent();
				intent1.setAction("android.intent.action.VIEW");
				// The returned body is used as the URL as-is, and an ACTION_VIEW intent opens it
				// in whichever app handles it.
				Uri content_url = Uri.parse(url);
				intent1.setData(content_url);
				mContext.startActivity(intent1);
				
				loadDialog.dismiss();
				
			}
			
			@Override
			public void onError(Call arg0, Exception e, int arg2) {
				// On error, keyType and the stored tradNo are left as they were, and the loading
				// dialog is closed before the toast.
				e.printStackTrace();
				Log.e("url1", "错误");
				loadDialog.dismiss();
				Toast.makeText(mContext, "请求支付失败", Toast.LENGTH_SHORT).show();
				
				
				
			}
		}, map);
		
	}
	private static Dialog loadDialog;
	/**
	 * Public handler that toasts msg.obj's text for what 1 and ignores every other code. It uses
	 * the application context, so the toast does not depend on an activity that may be gone.
	 */
	public static Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(mContext.getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		};
	};
	
	/**
	 * 用户获取支付状态
	 * 
	 */
	public static void getPayState(final String tradNo) {

		// Asks the server whether the order tradNo was paid. The stored "tradNo" entry written by
		// getServerUrl is blanked before the request is sent.
		SPUtils.setHashMap(mContext, "tradNo", "");
		Map<String, String> map = new HashMap<>();
		map.put("out_trade_no", tradNo);
		
		HttpImpl.getInstance().getWXState(new StringCallback() {
			
			@Override
			public void onResponse(String nMsg, int arg1) {
				Log.e("test", nMsg);
				
				// Only the exact body "1" counts as paid. Anything else, including an empty body,
				// shows the failure toast and unlocks nothing.
				if (nMsg != null && nMsg.equals("1")) {
					Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
					totalFeee(Constant.keyType, mContext);
					ShareData.saveKeyValue(mContext, "shareData", "CANGETREDPACK", true);
				} else {
					Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
				}
				
			}
			
			@Override
			public void onError(Call arg0, Exception e, int arg2) {
				e.printStackTrace();
				// Picks the message by exception type: HttpException is reported as a network
				// problem and anything else as a server problem. The generic failure toast that
				// follows is shown in both cases.
				if (e instanceof HttpException) {
					Toast.makeText(mContext, "请检查网络连接", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, "请检查服务器", Toast.LENGTH_SHORT).show();
				}
				Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
				
				
				
			}
		}, map);
		
		
	}
	
	
}
