/*
 * Declares the client's backend calls, each taking the callback that receives the server's reply
 * as a string. Two callback families are mixed: xUtils RequestCallBack<String> and okhttp-utils
 * StringCallback, so a caller must pass the type that the chosen method declares. Request data is
 * given either as a single string or as a map of form fields.
 */
package com.calraro.qscm.api;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/**
 * 所有接口定义
 */
public interface HttpDao {

	/**
	 * getQqMessage is overloaded further down with a RequestCallBack and a String. The compiler
	 * picks the overload from the argument types, so passing a StringCallback with a map selects
	 * this one.
	 */
	public void getQqMessage(StringCallback callBack,Map<String, String> map);
	public void sendAuthMessage(RequestCallBack<String> callBack,String code);
	public void getUerMessage(RequestCallBack<String> callBack,String name);
	public void setFiendInvitation(RequestCallBack<String> callBack,String name);
	public void setAPPqhbglyc(RequestCallBack<String> callBack,Map<String, String> map);
	public void getAPPqhbglyc(RequestCallBack<String> callBack,String name);
	public void getAppUpdate(StringCallback callBack,Map<String, String> map);
	public void getAppcommentset(RequestCallBack<String> callBack,String name);
	public void getRedNumber(RequestCallBack<String> callBack,String name);
	public void setAppcommentset(RequestCallBack<String> callBack,Map<String, String> map);
	/**
	 * Takes the key and its status as separate strings rather than a map; setCustomMessage follows
	 * the same shape.
	 */
	public void setWordRefuseds(RequestCallBack<String> callBack,String key,String stutes);
	public void getWordRefuseds(RequestCallBack<String> callBack,String name);
	public void getCustomMessage(RequestCallBack<String> callBack,String name);
	public void setCustomMessage(RequestCallBack<String> callBack,String key,String stutes);
	public void setAllStutes(RequestCallBack<String> callBack,Map<String, String> map);
	/**
	 * Takes the key, its type and its status as three strings, whereas setAllStutes receives its
	 * values as a map.
	 */
	public void setKeyStutes(RequestCallBack<String> callBack,String key,String type,String stutes);
	public void getAdvanceVipMessage(RequestCallBack<String> callBack,String name);

	public void getVipMessage(StringCallback callBack,Map<String, String> map);
	public void getQqMessage(RequestCallBack<String> callBack,String name);
	/**
	 * SuggestActivity fills the map with "message" and "mobile" and closes only when this
	 * StringCallback reports a response.
	 */
	public void setSuggest(StringCallback callBack,Map<String, String> map);
	public void getWXUrl(StringCallback callBack,Map<String, String> map);
	public void getWXCode(StringCallback callBack,Map<String, String> map);
	public void getWXState(StringCallback callBack,Map<String, String> map);
	public void payAlipay(RequestCallBack<String> callBack,Map<String, String> map);
	public void getDayDayRedPackQuery(RequestCallBack<String> callBack,String name);
	public void getDayDayRedPack(RequestCallBack<String> callBack,String name);
	/**
	 * Takes no request data, only the callback that receives the reply.
	 */
	public void Recommendation(StringCallback callBack);
	public void setwxpayYZF(RequestCallBack<String> callBack,Map<String, String> map);

}
