/*
 * Holds kefuChar and kefuPhone as plain strings, set and read through getters and setters with no
 * checks.
 */
package com.calraro.qscm.bean;

/**
 * 客服联系方式
 */
public class ContactsBean {

	private String kefuChar;
	private String kefuPhone;

	public String getKefuChar() {
		return kefuChar;
	}

	public void setKefuChar(String kefuChar) {
		this.kefuChar = kefuChar;
	}

	public String getKefuPhone() {
		return kefuPhone;
	}

	public void setKefuPhone(String kefuPhone) {
		this.kefuPhone = kefuPhone;
	}
}
