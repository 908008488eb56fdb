/*
 * The order sent to the gateway. DLJsonHelper.toJSON turns its non-null fields into JSON keyed by
 * field name, and SignatureUtil signs that same JSON, so renaming a field changes both the key and
 * the signature.
 */
package com.aldalin.dlpaysdk.dao;

/**
 * 发往网关的订单; DLJsonHelper 按字段名把它转成 JSON
 */
public class DLOrder {

	/**
	 * A primitive can't be null, so amount is always in the JSON and the signed text, as 0 when
	 * unset.
	 */
	private int amount;
	private String appid;
	private String body;
	private String clientIp;
	private String mchntOrderNo;
	private String notifyUrl;
	private String subject;
	private String cpChannel;
	private String description;
	private String extra;
	private String payChannelId;
	private String version;
	private String appinfo;
	/**
	 * SignatureUtil removes this key before signing, so it can be set after the sign is computed
	 * without changing that sign.
	 */
	private String signature;

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public void setMchntOrderNo(String mchntOrderNo) {
		this.mchntOrderNo = mchntOrderNo;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setCpChannel(String cpChannel) {
		this.cpChannel = cpChannel;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setPayChannelId(String payChannelId) {
		this.payChannelId = payChannelId;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setAppinfo(String appinfo) {
		this.appinfo = appinfo;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
}
