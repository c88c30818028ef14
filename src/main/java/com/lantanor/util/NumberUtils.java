package com.lantanor.util;

public class NumberUtils {

	/**
	 * A Number gives its value and a String holding a number is parsed; anything else gives
	 * defaultValue.
	 */
	public static Integer castToInteger(Object value, Integer defaultValue) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		if (value instanceof String) {
			try {
				return Integer.valueOf((String) value);
			}
			catch (NumberFormatException e) {}
		}
		return defaultValue;
	}

	/**
	 * Same rules as castToInteger.
	 */
	public static Double castToDouble(Object value, Double defaultValue) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		if (value instanceof String) {
			try {
				return Double.valueOf((String) value);
			}
			catch (NumberFormatException e) {}
		}
		return defaultValue;
	}

}
