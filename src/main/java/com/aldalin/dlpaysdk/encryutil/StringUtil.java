/*
 * Result codes and user texts for DLCallBack: "1" goes with the success text and "0" with the
 * failure text.
 */
package com.aldalin.dlpaysdk.encryutil;

/**
 * 回调给调用方的结果码与提示
 */
public class StringUtil {
	public static final String RESULT_PAY_SUCCESS = "1";
	public static final String RESULT_PAY_FAIL = "0";
	public static final String USER_PAY_SUCCESS = "支付成功";
	public static final String USER_PAY_FAIL = "支付失败";
}
