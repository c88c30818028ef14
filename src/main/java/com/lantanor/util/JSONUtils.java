/*
 * Writes an object tree as JSON text into one StringBuilder: write picks a form by the value's
 * type and calls itself for every nested value, and quote escapes all text written as a string.
 * The order of the type checks decides which form wins, and only a value matching no branch falls
 * back to its quoted toString.
 */
package com.lantanor.util;

import com.adobe.serialization.json.JSONSerializable;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class JSONUtils {

	/**
	 * Writes maps (keys as strings), collections, arrays, strings, numbers, booleans and null as
	 * JSON; a JSONSerializable is written as its data, anything else as its quoted text.
	 */
	public static String serialize(Object value) {
		StringBuilder builder = new StringBuilder();
		write(builder, value);
		return builder.toString();
	}

	private static void write(StringBuilder builder, Object value) {
		if (value == null) {
			builder.append("null");
		}
		else if (value instanceof Number || value instanceof Boolean) {
			builder.append(value);
		}
		else if (value instanceof JSONSerializable) {
			// Written as whatever its data is, so data that is a Map comes out as an object.
			write(builder, ((JSONSerializable) value).getData());
		}
		else if (value instanceof Map) {
			builder.append('{');
			Iterator<? extends Map.Entry<?, ?>> entries = ((Map<?, ?>) value).entrySet().iterator();
			while (entries.hasNext()) {
				Map.Entry<?, ?> entry = entries.next();
				// Keys go through String.valueOf, so key 2 becomes "2" and a null key "null".
				quote(builder, String.valueOf(entry.getKey()));
				builder.append(':');
				write(builder, entry.getValue());
				// Commas go only between entries, so an empty map gives {}.
				if (entries.hasNext()) {
					builder.append(',');
				}
			}
			builder.append('}');
		}
		else if (value instanceof Collection) {
			// Reuses the array branch, so a list of 1 and "a" gives [1,"a"] in iteration order.
			write(builder, ((Collection<?>) value).toArray());
		}
		else if (value.getClass().isArray()) {
			builder.append('[');
			// Array.get boxes primitive elements, so an int[] writes as numbers.
			for (int i = 0, iSize = Array.getLength(value); i < iSize; i++) {
				if (i != 0) {
					builder.append(',');
				}
				write(builder, Array.get(value, i));
			}
			builder.append(']');
		}
		else {
			quote(builder, value.toString());
		}
	}

	private static void quote(StringBuilder builder, String text) {
		builder.append('"');
		for (int i = 0, iSize = text.length(); i < iSize; i++) {
			char c = text.charAt(i);
			switch (c) {
				case '"':
					builder.append("\\\"");
					break;
				case '\\':
					builder.append("\\\\");
					break;
				case '\n':
					builder.append("\\n");
					break;
				case '\r':
					builder.append("\\r");
					break;
				case '\t':
					builder.append("\\t");
					break;
				default:
					if (c < 0x20) {
						builder.append(String.format("\\u%04x", (int) c));
					}
					else {
						builder.append(c);
					}
			}
		}
		builder.append('"');
	}

}
