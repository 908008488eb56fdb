/*
 * Parses a server JSON envelope into a status code, a message and a payload using fastjson. The
 * two-argument constructor maps the data field to one object of type cls, and the three-argument
 * constructor maps it to a list. When BaseResponseData reports no data, the raw data field is read
 * with org.json into datastr instead.
 */
package com.calraro.qscm.api;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse<T> {
	private int statuscode;
	private String message;
	private T data;
	private String datastr;

	public BaseResponse(String string,Class<T> cls) {

		BaseResponseData baseResponseData = JSON.parseObject(string, BaseResponseData.class);
		this.statuscode = baseResponseData.getStatuscode();
		this.message = baseResponseData.getMessage();
		if(baseResponseData.getData() != null)
		{
		this.data = JSON.parseObject(baseResponseData.getData(), cls);
		}else
		{
			try {
				// If the envelope has no "data" key, getString throws, the stack trace is printed
				// and datastr stays null.
				this.datastr = new JSONObject(string).getString("data");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			
		}
	}
	/**
	 * Filled only by the three-argument constructor; the two-argument one leaves it null.
	 */
	private List<T> array;
	
	/**
	 * The type argument only selects this overload; its value is never read.
	 */
	public BaseResponse(String string,Class<T> cls,int type) {
		BaseResponseData baseResponseData = JSON.parseObject(string, BaseResponseData.class);
		this.statuscode = baseResponseData.getStatuscode();
		this.message = baseResponseData.getMessage();
		if(baseResponseData.getData() != null)
		{
			this.array = JSON.parseArray(baseResponseData.getData(), cls);
		}else
		{
			try {
				this.datastr = new JSONObject(string).getString("data");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Only the first character is checked, so leading whitespace gives false and an empty string
	 * throws from substring.
	 */
	public boolean isArray(String json){
		char[] data = json.substring(0,1).toCharArray();
		return data[0] == '[';
	}

	public String getDatastr() {
		return datastr;
	}
	public void setDatastr(String datastr) {
		this.datastr = datastr;
	}
	public List<T> getArray() {
		return array;
	}

	public void setArray(List<T> array) {
		this.array = array;
	}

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

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
