/*
 * Receives a payment's outcome as a code and a message.
 */
package com.aldalin.dlpaysdk.callback;

/**
 * 支付结果回调
 */
public interface DLCallBack {

	void dlPayResult(String code, String msg);
}
