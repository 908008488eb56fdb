/*
 * Encrypts data with an RSA public key given as Base64 X.509 bytes, using PKCS#1 v1.5 padding.
 * Input longer than one block is split and each piece is encrypted on its own.
 */
package com.aldalin.dlpaysdk.encryutil;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加密
 */
public class RSAUtil {

	/**
	 * 用 Base64 编码的 X.509 公钥加密, 按密钥长度分块 (PKCS#1 每块少 11 字节)
	 */
	public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
		RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
				.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// PKCS#1 padding takes 11 bytes of each block. For example, a 2048-bit key gives 256 − 11
		// = 245 input bytes per block, so 500 bytes become three blocks (245, 245, 10) and 3 × 256
		// = 768 output bytes.
		int block = key.getModulus().bitLength() / 8 - 11;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Empty data skips the loop and returns an empty array.
		for (int offset = 0; offset < data.length; offset += block) {
			out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
		}
		return out.toByteArray();
	}
}
