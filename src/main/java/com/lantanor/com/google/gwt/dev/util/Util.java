/*
 * Names content by its MD5 digest, written as 32 uppercase hex digits, so equal bytes always give
 * equal names.
 */
package com.lantanor.com.google.gwt.dev.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Util {

	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	/**
	 * The MD5 digest of the bytes as 32 hex digits.
	 */
	public static String computeStrongName(byte[] content) {
		byte[] digest;
		try {
			digest = MessageDigest.getInstance("MD5").digest(content);
		}
		catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
		StringBuilder builder = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			// High nibble first; the mask drops the sign bits the shift keeps, so byte -91 (0xA5)
			// gives A then 5.
			builder.append(HEX_DIGITS[(b >> 4) & 0xF]);
			builder.append(HEX_DIGITS[b & 0xF]);
		}
		return builder.toString();
	}

}
