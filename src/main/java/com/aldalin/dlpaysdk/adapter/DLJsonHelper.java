/*
 * Maps an object to and from org.json by reflection over the fields declared directly on its
 * runtime class. Field names serve as JSON keys, static fields are skipped, and reflection or JSON
 * errors are rethrown as IllegalStateException.
 */
package com.aldalin.dlpaysdk.adapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 对象与 JSON 互转, 按字段名
 */
public class DLJsonHelper {

	/**
	 * 对象的各个字段 (null 的除外) 组成的 JSONObject
	 */
	public static JSONObject toJSON(Object bean) {
		JSONObject json = new JSONObject();
		try {
			for (Field field : bean.getClass().getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					// putOpt drops null values, so unset reference fields are left out of the
					// JSON. Primitives such as an int always appear.
					json.putOpt(field.getName(), field.get(bean));
				}
			}
		} catch (IllegalAccessException | JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	/**
	 * 用 JSON 中同名的值填入对象的字段, 返回该对象
	 */
	public static Object toJavaBean(Object bean, String json) {
		try {
			JSONObject object = new JSONObject(json);
			for (Field field : bean.getClass().getDeclaredFields()) {
				// Fields with no matching key keep their current value.
				if (!Modifier.isStatic(field.getModifiers()) && object.has(field.getName())) {
					field.setAccessible(true);
					// int fields go through getInt, which also accepts text such as "5". Every
					// other field receives getString's text, so such fields must be Strings; a
					// number like 123 arrives as "123".
					if (field.getType() == int.class) {
						field.setInt(bean, object.getInt(field.getName()));
					} else {
						field.set(bean, object.getString(field.getName()));
					}
				}
			}
		} catch (IllegalAccessException | JSONException e) {
			throw new IllegalStateException(e);
		}
		return bean;
	}
}
