/*
 * Keeps the UTF-8 Charset, looked up once, for callers to share.
 */
package com.lantanor.util;

import java.nio.charset.Charset;

public class StandardCharsets {

	public static final Charset UTF_8 = Charset.forName("UTF-8");

}
