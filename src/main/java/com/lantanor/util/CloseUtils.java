package com.lantanor.util;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {

	/**
	 * Closes the stream; a null stream or an IOException on close is ignored.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			}
			catch (IOException e) {}
		}
	}

}
