/*
 * Computes an HMAC-SHA1 over a string with a string key and returns the raw 20-byte digest,
 * without hex or Base64 encoding.
 */
package com.zenrobex.android.common.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSigner {

	public static byte[] hmacSha1(String value, String key) throws InvalidKeyException, NoSuchAlgorithmException {
		// Key and value alike are turned into bytes with the platform default charset.
		byte[] keyBytes = key.getBytes();
		SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");

		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(signingKey);

		byte[] rawHmac = mac.doFinal(value.getBytes());
		return rawHmac;
	}
}
