package com.lantanor.util;

public class StringUtils {

	/**
	 * A null value stays null; anything else gives its text.
	 */
	public static String castToString(Object value) {
		return value != null ? value.toString() : null;
	}

}
