/*
 * Builds the standard Base64 alphabet and its reverse lookup table once, when the class loads. It
 * also turns bytes into lowercase hex, and md5Hex hashes its input with MD5 and passes the 16-byte
 * digest to toHex.
 */
package org.app.core.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class Base64Codec {

	private static byte[] encodeTable = new byte[64 + 1];
	private static byte[] decodeTable = new byte[256];

	static {
		// Any byte value not assigned below decodes to -128, which marks it as outside the
		// alphabet.
		Arrays.fill(decodeTable, (byte) -128);

		// Uppercase letters fill slots 0..25 and lowercase letters fill 26..51, and decodeTable
		// maps each back.
		for (byte i = 0; i < 26; i++) {
			encodeTable[i] = (byte) (65 + i);
			encodeTable[26 + i] = (byte) (97 + i);
			decodeTable[65 + i] = i;
			decodeTable[97 + i] = (byte) (26 + i);
		}

		// digits '0'..'9' occupy slots 52..61
		for (byte i = 0x30; i < 0x3A; i++) {
			encodeTable[i + 4] = i;
			decodeTable[i] = (byte) (i + 4);
		}

		encodeTable[62] = (byte) 43;
		encodeTable[63] = (byte) 47;
		encodeTable[64] = (byte) 61;

		decodeTable[43] = (byte) 62;
		decodeTable[47] = (byte) 63;
		// The padding character decodes to 0 instead of -128.
		decodeTable[61] = (byte) 0;
	}

	public static String toHex(byte[] raw) {
		if (raw == null) {
			return null;
		}
		int length = raw.length;

		// Each byte becomes two chars, high nibble first; for example 0xAB gives 10+('a'-10)='a',
		// then 'b'.
		byte[] hex = new byte[length << 1];
		for (int i = 0, j = 0; j < length; ++j) {
			hex[i] = (byte) ((raw[j] & 0xF0) >> 4);
			hex[i] += (byte) ((10 > hex[i]) ? '0' : ('a' - 10));
			hex[++i] = (byte) (raw[j] & 0x0F);
			hex[i] += (byte) ((10 > hex[i]) ? '0' : ('a' - 10));

			++i;
		}

		return new String(hex);
	}

	public static String md5Hex(byte[] input) {
		MessageDigest digest = null;
		
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.update(input);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();	
		}
		
		return toHex(digest.digest());
	}
}
