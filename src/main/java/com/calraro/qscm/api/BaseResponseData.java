/*
 * Outer shape of an API reply. Fastjson fills it through the setters, with data's setter receiving
 * the parsed value untyped.
 */
package com.calraro.qscm.api;

import com.alibaba.fastjson.JSON;

/**
 * 接口返回的外层: statuscode, message, data. data 为对象或数组时以 JSON 字符串保存,
 * 为普通值时为 null (BaseResponse 另行读取其文本).
 */
public class BaseResponseData {
	private int statuscode;
	private String message;
	private String data;

	public int getStatuscode() {
		return statuscode;
	}

	public void setStatuscode(int statuscode) {
		this.statuscode = statuscode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getData() {
		return data;
	}

	public void setData(Object data) {
		// A JSONObject or JSONArray is kept as its JSON text, so {"a":1} becomes "{\"a\":1}".
		// Strings, numbers and null all become null.
		this.data = data instanceof JSON ? ((JSON) data).toJSONString() : null;
	}
}
