/*
 * Holds the backend endpoint URLs and a few shared values. Every URL is built when the class loads
 * by appending a path to domain. domain comes from the qscm.domain system property or from the
 * default, so the property must be set before Constant is first used, because a later change does
 * not reach the URLs. The fields at the end are mutable statics shared across the whole process.
 */
package com.calraro.qscm.api;

/**
 * 各种常量等信息
 */
public class Constant {

	// 后台地址, 可由设置 qscm.domain (Java system property) 指向别处
	public static final String domain = System.getProperty("qscm.domain", "http://203.0.113.10:8080/blqhb");
	public static final String testdomain = "http://192.168.0.158:8080/blqhb";
	public static final String authUrl = domain + "/user/register";
	public static final String getRedNumber = domain + "/fx/update";
	public static final String getUserMessage = domain + "/qhb/app/getUserStatus";
	/**
	 * The write and read constants below both point at /appset/update.
	 */
	public static final String setAppcommentset = domain + "/appset/update";
	public static final String getAppcommentset = domain + "/appset/update";
	public static final String getCustromThanks = domain + "/gxy/query";
	public static final String setVipDate = domain + "/vipset/svip/update";
	/**
	 * getSVipMessgae and getVipMessgae both resolve to the same /getUserInfo URL.
	 */
	public static final String getSVipMessgae = domain + "/getUserInfo";

	public static final String setCustromThanks = domain + "/gxy/update";
	public static final String getwordRefuseds = domain + "/gjz/query";
	public static final String setwordRefuseds = domain + "/gjz/update";
	public static final String getVipMessgae = domain + "/getUserInfo";
	public static final String getQqMessgae = domain + "/selectHongbaoqunConfig";
	public static final String setSuggest = domain + "/addUseMsg";
	public static final String getWXUrl = domain + "/WeCharPay/weChartH5Pay";
	public static final String getWXCD = domain + "/WeCharPay";
	public static final String getWXOrderInfo = domain + "/WeCharPay/queryWechartOrder";
	public static final String getappUrl = domain + "/checkVersion";
	public static final String getDayDayRedPackQuery = domain + "/hbtj/query";
	public static final String getDayDayRedPack = domain + "/hbtj/update";
	public static final String RecommendationUrl = domain + "/findAppList";
	public static final String setwxpayYZF = domain + "/wxpay/wxorder";
	public static final String fiendInvitation = domain + "/qhb/app/fiendInvitation";
	public static final String apliayYZF = domain + "/qhbAlipay/signData";

	public static final String weixinLogoUrl = domain + "/download/qhbwx.png";
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	/**
	 * ScreenH and W are Integer and stay null until assigned, so unboxing them before then throws,
	 * while H is an int and starts at 0.
	 */
	public static Integer ScreenH; // 屏幕高
	public static Integer W; // 按钮选择框高宽
	public static int H; // 按钮选择框默认高
	/**
	 * Any class can overwrite keyType and onceMoney, and nothing here synchronizes access to them.
	 */
	public static String keyType = "";
	public static double onceMoney = 0;
}
