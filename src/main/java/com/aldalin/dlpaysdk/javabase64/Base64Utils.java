/*
 * Encodes bytes as standard Base64; NO_WRAP keeps the output on a single line.
 */
package com.aldalin.dlpaysdk.javabase64;

import android.util.Base64;

/**
 * Base64 编码
 */
public class Base64Utils {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
