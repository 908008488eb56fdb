/*
 * Sends the app's backend requests, all of them HTTP POST, through two clients: xUtils HttpUtils,
 * which reports to a RequestCallBack, and OkHttpUtils, which reports to a StringCallback. Most
 * xUtils methods turn a uid or a caller's map into a JSON body through
 * JsonUtil.simpleMapToJsonStr, while a few send form body parameters instead. Each xUtils call
 * builds its own RequestParams and HttpUtils, so requests share no client state; only the
 * singleton reference is kept. Methods return once the request is handed to the client, and the
 * result arrives through the callback.
 */
package com.calraro.qscm.api;

import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.calraro.qscm.tool.JsonUtil;
import com.calraro.qscm.tool.MyLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class HttpImpl implements HttpDao {
    /**
     * Created on the first getInstance call and reused afterwards; it is the class's only field,
     * so no request data lives between calls.
     */
    private static HttpImpl instance;

    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private HttpImpl() {
    }

    public static HttpImpl getInstance() {
        if (instance == null) {
            instance = new HttpImpl();
        }
        return instance;
    }

    @Override
    public void sendAuthMessage(RequestCallBack<String> callBack, String json) {
        // The json argument becomes the body unchanged, marked application/json; callers must pass
        // an already serialized JSON string.
        RequestParams params = new RequestParams();
        HttpUtils httpUtils = new HttpUtils();
        try {
            // If the "utf8" charset name is rejected, the exception is only printed and the
            // request still goes out with no body set.
            StringEntity bodyEntity = new StringEntity(json, "utf8");
            bodyEntity.setContentType("application/json");
            params.setBodyEntity(bodyEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The expiry of 10000 ms is set on this fresh HttpUtils, so it affects only this one
        // request; every xUtils method below repeats the same setting.
        httpUtils.configCurrentHttpCacheExpiry(10000);

        httpUtils.send(HttpRequest.HttpMethod.POST, Constant.authUrl, params, callBack);

    }

    @Override
    public void Recommendation(StringCallback call) {
        // No parameters are attached; the POST carries only the URL, and OkHttpUtils passes the
        // response text to call.
        OkHttpUtils.post().url(Constant.RecommendationUrl).build().execute(call) ;
    }

    @Override
    public void getVipMessage(StringCallback call, Map<String, String> map) {
        // Each map entry becomes a form field, so the keys must be the field names the endpoint
        // reads.
        OkHttpUtils.post().url(Constant.getVipMessgae).params(map).build().execute(call) ;
    }

    @Override
    public void getQqMessage(StringCallback call, Map<String, String> map) {
        // Same endpoint constant as the RequestCallBack overload of getQqMessage further down, but
        // this one sends the map as form fields while that one sends a JSON body holding only a
        // uid.
        OkHttpUtils.post().url(Constant.getQqMessgae).params(map).build().execute(call) ;
    }

    @Override
    public void setSuggest(StringCallback call, Map<String, String> map) {
        OkHttpUtils.post().url(Constant.setSuggest).params(map).build().execute(call) ;
    }

    @Override
    public void getCustomMessage(RequestCallBack<String> callBack, String json) {
        // The json argument holds a uid value, not JSON: it is wrapped in a one-entry map under
        // "uid", so passing "42" yields a body with uid 42.
        Map<String ,String > map = new HashMap<>() ;
        map.put("uid",json) ;

        RequestParams params = new RequestParams();
        HttpUtils httpUtils = new HttpUtils();
        try {
            // The map is serialized here, so the body carries exactly one key.
            StringEntity bodyEntity = new StringEntity(JsonUtil.simpleMapToJsonStr(map), "utf8");
            bodyEntity.setContentType("application/json");
            params.setBodyEntity(bodyEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpUtils.configCurrentHttpCacheExpiry(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Constant.getCustromThanks, params, callBack);

    }

    @Override
    public void setCustomMessage(RequestCallBack<String> callBack, String json, String uid) {


        // Unlike getCustomMessage, the json argument is sent verbatim, so the uid the server needs
        // must already be inside that string.
        RequestParams params = new RequestParams();
        HttpUtils httpUtils = new HttpUtils();
        try {
            StringEntity bodyEntity = new StringEntity(json, "utf8");
            bodyEntity.setContentType("application/json");
            params.setBodyEntity(bodyEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpUtils.configCurrentHttpCacheExpiry(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Constant.setCustromThanks, params, callBack);
    }

    @Override
    public void getWordRefuseds(RequestCallBack<String> callBack, String json) {


        // Mirrors getCustomMessage: the value is placed under "uid" and sent as a JSON body, only
        // to the getwordRefuseds endpoint.
        Map<String ,String > map = new HashMap<>() ;
        map.put("uid",json) ;

        RequestParams params = new RequestParams();
        HttpUtils httpUtils = new HttpUtils();
        try {
            StringEntity bodyEntity = new StringEntity(JsonUtil.simpleMapToJsonStr(map), "utf8");
            bodyEntity.setContentType("application/json");
            params.setBodyEntity(bodyEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpUtils.configCurrentHttpCacheExpiry(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Constant.getwordRefuseds, params, callBack);

    }

    @Override
    public void setWordRefuseds(RequestCallBack<String> callBack, String json, String uid) {
        // Sends the caller's json string as the body with no wrapping, the write-side counterpart
        // of getWordRefuseds.
        RequestParams params = new RequestParams();
        HttpUtils httpUtils = new HttpUtils();
        try {
            StringEntity bodyEntity = new StringEntity(json, "utf8");
            bodyEntity.setContentType("application/json");
            params.setBodyEntity(bodyEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpUtils.configCurrentHttpCacheExpiry(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Constant.setwordRefuseds, params, callBack);
    }

    @Override
    public void setKeyStutes(RequestCallBack<String> callBack, String key, String valus,String uid) {
        RequestParams params = new RequestParams();
        // Builds a two-entry JSON object: uid plus one caller-chosen key. For uid "42", key "vip"
        // and valus "1" the map holds uid=42 and vip=1.
        Map<String ,String> map = new HashMap<>() ;
        map.put("uid",uid) ;
        // This put comes after the uid put, so a key of "uid" replaces the uid value and the body
        // ends up with a single entry.
        map.put(key,valus) ;
        HttpUtils httpUtils = new HttpUtils();
        try {
            StringEntity bodyEntity = new StringEntity(JsonUtil.simpleMapToJsonStr(map), "utf8");
            bodyEntity.setContentType("application/json");
            params.setBodyEntity(bodyEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Serializes the map a second time only to log it at info level; the logged text is not
        // reused for the request.
        Log.i("log","~~~~~~~~~~"+JsonUtil.simpleMapToJsonStr(map));
        httpUtils.configCurrentHttpCacheExpiry(10000);
        // Shares the setVipDate endpoint with setAllStutes, which sends many keys at once.
        httpUtils.send(HttpRequest.HttpMethod.POST, Constant.setVipDate, params, callBack);
    }
    /** setKeyStutes 包容 这里的key值必须对应 */
    @Override
    public void setAllStutes(RequestCallBack<String> callBack, Map<String ,String> map) {
        // Unlike setKeyStutes, every entry is sent as a form body parameter rather than as JSON,
        // and no uid is added here, so the caller's map must contain it. An empty map posts no
        // parameters.
        RequestParams params = new RequestParams();
        for (Map.Entry<String ,String > m : map.entrySet()) {
            params.addBodyParameter(m.getKey(), m.getValue());
        }

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Constant.setVipDate, params, callBack);

    }
//VIPMessage
    @Override
    public void getAdvanceVipMessage(RequestCallBack<String> callBack, String json) {
        // The json argument is a uid and is wrapped as {"uid": value} before being sent to the
        // getSVipMessgae endpoint.
        Map<String ,String> map = new HashMap<>() ;
        map.put("uid",json) ;
        RequestParams params = new RequestParams();
        HttpUtils httpUtils = new HttpUtils();
        try {
            StringEntity bodyEntity = new StringEntity(JsonUtil.simpleMapToJsonStr(map), "utf8");
            bodyEntity.setContentType("application/json");
            params.setBodyEntity(bodyEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpUtils.configCurrentHttpCacheExpiry(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Constant.getSVipMessgae, params, callBack);

    }

    @Override
    public void setFiendInvitation(RequestCallBack<String> callBack, String json) {
        // Sends uid as a single form field instead of a JSON body, so the server sees form
        // encoding here.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", json) ;

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Constant.fiendInvitation, params, callBack);
    }

    @Override
    public void getQqMessage(RequestCallBack<String> callBack, String json) {
        // RequestCallBack overload: the value goes under "uid" in a JSON body, unlike the
        // StringCallback overload's form fields.
        Map<String ,String > map = new HashMap<>() ;
        map.put("uid",json);
        RequestParams params = new RequestParams();
        HttpUtils httpUtils = new HttpUtils();
        try {
            StringEntity bodyEntity = new StringEntity(JsonUtil.simpleMapToJsonStr(map), "utf8");
            bodyEntity.setContentType("application/json");
            params.setBodyEntity(bodyEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpUtils.configCurrentHttpCacheExpiry(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Constant.getQqMessgae, params, callBack);
        // Runs right after send has been issued and serializes the map again, so the log line
        // shows the request body, not the response.
        MyLog.d("-------------------"+JsonUtil.simpleMapToJsonStr(map));
    }

    @Override
    public void getDayDayRedPack(RequestCallBack<String> callBack, String uid) {
        // Same uid-to-JSON wrapping as the other lookups; only the target endpoint,
        // getDayDayRedPack, differs.
        Map<String ,String > map = new HashMap<>() ;
        map.put("uid",uid);
        RequestParams params = new RequestParams();
        HttpUtils httpUtils = new HttpUtils();
        try {
            StringEntity bodyEntity = new StringEntity(JsonUtil.simpleMapToJsonStr(map), "utf8");
            bodyEntity.setContentType("application/json");
            params.setBodyEntity(bodyEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpUtils.configCurrentHttpCacheExpiry(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Constant.getDayDayRedPack, params, callBack);
        // Logs the request body after the request has been handed to HttpUtils; the JSON is
        // rebuilt for the log.
        MyLog.d("-------------------"+JsonUtil.simpleMapToJsonStr(map));
    }

    @Override
    public void getDayDayRedPackQuery(RequestCallBack<String> callBack, String uid) {
        // Identical body to getDayDayRedPack, sent to the separate getDayDayRedPackQuery endpoint
        // and without the debug log.
        Map<String ,String > map = new HashMap<>() ;
        map.put("uid",uid);
        RequestParams params = new RequestParams();
        HttpUtils httpUtils = new HttpUtils();
        try {
            StringEntity bodyEntity = new StringEntity(JsonUtil.simpleMapToJsonStr(map), "utf8");
            bodyEntity.setContentType("application/json");
            params.setBodyEntity(bodyEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpUtils.configCurrentHttpCacheExpiry(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Constant.getDayDayRedPackQuery, params, callBack);
    }
//获取微信支付参数
    @Override
    public void setwxpayYZF(RequestCallBack<String> callBack, Map<String ,String > map) {

        // The caller's whole map becomes the JSON body unchanged, so it must hold every field the
        // WeChat pay endpoint expects.
        RequestParams params = new RequestParams();
        HttpUtils httpUtils = new HttpUtils();
        try {
            StringEntity bodyEntity = new StringEntity(JsonUtil.simpleMapToJsonStr(map), "utf8");
            bodyEntity.setContentType("application/json");
            params.setBodyEntity(bodyEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpUtils.configCurrentHttpCacheExpiry(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Constant.setwxpayYZF, params, callBack);

    }

    @Override
    public void setAPPqhbglyc(RequestCallBack<String> callBack, Map<String ,String > map) {

    }

    @Override
    public void getAPPqhbglyc(RequestCallBack<String> callBack, String uid) {

    }

    @Override
    public void getAppcommentset(RequestCallBack<String> callBack, String uid) {
        // Wraps uid into a one-entry JSON body for the getAppcommentset endpoint.
        Map<String ,String> map = new HashMap<>() ;
        map.put("uid",uid) ;
        RequestParams params = new RequestParams();
        HttpUtils httpUtils = new HttpUtils();
        try {
            StringEntity bodyEntity = new StringEntity(JsonUtil.simpleMapToJsonStr(map), "utf8");
            bodyEntity.setContentType("application/json");
            params.setBodyEntity(bodyEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpUtils.configCurrentHttpCacheExpiry(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Constant.getAppcommentset, params, callBack);
    }

    @Override
    public void setAppcommentset(RequestCallBack<String> callBack, Map<String ,String > map) {
        // Counterpart of getAppcommentset: the caller's map, not just a uid, is serialized as the
        // JSON body.
        RequestParams params = new RequestParams();
        HttpUtils httpUtils = new HttpUtils();
        try {
            StringEntity bodyEntity = new StringEntity(JsonUtil.simpleMapToJsonStr(map), "utf8");
            bodyEntity.setContentType("application/json");
            params.setBodyEntity(bodyEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpUtils.configCurrentHttpCacheExpiry(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Constant.setAppcommentset, params, callBack);
    }
//分享红包
    @Override
    public void getRedNumber(RequestCallBack<String> callBack, String json) {
        RequestParams params = new RequestParams();
        // Keys the value under "unionid" rather than "uid", so this endpoint identifies the user
        // differently from the others.
        Map<String ,String > map = new HashMap<>() ;
        map.put("unionid",json);
        HttpUtils httpUtils = new HttpUtils();
        try {
            StringEntity bodyEntity = new StringEntity(JsonUtil.simpleMapToJsonStr(map), "utf8");
            bodyEntity.setContentType("application/json");
            params.setBodyEntity(bodyEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpUtils.configCurrentHttpCacheExpiry(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Constant.getRedNumber, params, callBack);
    }

    @Override
    public void getUerMessage(RequestCallBack<String> callBack, String uid) {
        // Sends uid as a form field, like setFiendInvitation, rather than as JSON.
        RequestParams params = new RequestParams();
          params.addBodyParameter("uid",uid) ;
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Constant.getUserMessage, params, callBack);
    }

    @Override
    public void payAlipay(RequestCallBack<String> callBack, Map<String , String> map) {
        // Serializes the caller's map as the JSON body for the apliayYZF endpoint; field names
        // come entirely from the caller.
        RequestParams params = new RequestParams();
        HttpUtils httpUtils = new HttpUtils();
        try {
            StringEntity bodyEntity = new StringEntity(JsonUtil.simpleMapToJsonStr(map), "utf8");
            bodyEntity.setContentType("application/json");
            params.setBodyEntity(bodyEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpUtils.configCurrentHttpCacheExpiry(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, Constant.apliayYZF, params, callBack);
    }

    @Override
    public void getAppUpdate(StringCallback call, Map<String, String> map) {
        // Map entries go out as form fields through OkHttpUtils; the update answer reaches call as
        // a string.
        OkHttpUtils.post().url(Constant.getappUrl).params(map).build().execute(call);

    }

    @Override
    public void getWXCode(StringCallback call, Map<String, String> map) {
        // Form-field POST to getWXCD; the caller's map decides every field sent.
        OkHttpUtils.post().url(Constant.getWXCD).params(map).build().execute(call);
    }

    @Override
    public void getWXState(StringCallback call, Map<String, String> map) {
        // Form-field POST to getWXOrderInfo, delivering the response text to call.
        OkHttpUtils.post().url(Constant.getWXOrderInfo).params(map).build().execute(call);
    }

    @Override
    public void getWXUrl(StringCallback call, Map<String, String> map) {
        // Form-field POST to getWXUrl, built the same way as the other OkHttpUtils methods.
        OkHttpUtils.post().url(Constant.getWXUrl).params(map).build().execute(call);

    }

}
