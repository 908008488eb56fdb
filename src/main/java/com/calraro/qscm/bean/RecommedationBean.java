/*
 * Holds one recommended app's image, name, description and address as plain strings. Nothing is
 * validated, so any field is null when the source leaves it out.
 */
package com.calraro.qscm.bean;

/**
 * 推荐应用
 */
public class RecommedationBean {

	private String appImg;
	private String appName;
	private String appDesc;
	private String appUrl;

	public String getAppImg() {
		return appImg;
	}

	public void setAppImg(String appImg) {
		this.appImg = appImg;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppDesc() {
		return appDesc;
	}

	public void setAppDesc(String appDesc) {
		this.appDesc = appDesc;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
}
