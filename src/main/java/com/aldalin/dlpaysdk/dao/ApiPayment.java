/*
 * One payment the gateway asks the client to start. It has no setters, so its fields are filled by
 * reflection in DLJsonHelper.toJavaBean, and each field name must equal its JSON key.
 */
package com.aldalin.dlpaysdk.dao;

/**
 * 网关要求发起的一笔支付; 由 DLJsonHelper.toJavaBean 按字段名填入
 */
public class ApiPayment {

	private String payChannelId;
	private String extra;
	private String orderNo;
	private String channelId;
	private String resultType;
	private String appId;

	public String getPayChannelId() {
		return payChannelId;
	}

	public String getExtra() {
		return extra;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getResultType() {
		return resultType;
	}

	public String getAppId() {
		return appId;
	}
}
