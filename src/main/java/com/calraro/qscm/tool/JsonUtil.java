package com.calraro.qscm.tool;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * JSON 工具
 */
public class JsonUtil {

	/**
	 * 把键值对转成 JSON 对象字符串, 如 {"uid":"7"}
	 */
	public static String simpleMapToJsonStr(Map<String, String> map) {
		return JSON.toJSONString(map);
	}
}
