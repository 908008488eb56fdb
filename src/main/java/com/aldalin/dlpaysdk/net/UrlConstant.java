package com.aldalin.dlpaysdk.net;

import com.aldalin.dlpaysdk.callback.DLCallBack;

/**
 * 网关地址与当前的回调
 */
public class UrlConstant {
	/** 网关的根地址, 可由设置 dlpay.gateway (Java system property) 指向别处 */
	public static final String GATEWAY = System.getProperty("dlpay.gateway", "https://pay-gateway.example");
	public static DLCallBack callback;
	public static boolean isDebug = false;
}
