/*
 * Builds an order's signature. It takes the order's JSON, drops "signature", sorts the keys, joins
 * them as k=v&…, appends key=appkey and hashes the result with MD5.
 */
package com.aldalin.dlpaysdk.encryutil;

import com.aldalin.dlpaysdk.adapter.DLJsonHelper;
import com.aldalin.dlpaysdk.dao.DLOrder;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 订单签名
 */
public class SignatureUtil {

	/**
	 * 订单各字段 (签名本身除外) 按名排序拼成 k=v&..., 接上 &key=appkey, 取其 MD5 (小写十六进制)
	 */
	public static String doSign(String appkey, DLOrder order) throws Exception {
		JSONObject fields = DLJsonHelper.toJSON(order);
		fields.remove("signature");
		List<String> names = new ArrayList<>();
		for (Iterator<String> it = fields.keys(); it.hasNext();) {
			names.add(it.next());
		}
		// Natural String order is case-sensitive, so uppercase sorts before lowercase. Example:
		// amount=100 and appid="a1" with appkey "k" give "amount=100&appid=a1&key=k".
		Collections.sort(names);
		StringBuilder text = new StringBuilder();
		for (String name : names) {
			text.append(name).append('=').append(fields.get(name)).append('&');
		}
		text.append("key=").append(appkey);
		StringBuilder sign = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
			// The mask makes each byte non-negative, so -1 prints as "ff". The 16 digest bytes
			// give 32 hex characters.
			sign.append(String.format("%02x", b & 0xff));
		}
		return sign.toString();
	}
}
