/*
 * Abstract application base whose current instance is held per thread, so getInstance returns
 * whatever CoreHelper attached on the calling thread.
 */
package com.lantanor.core;

import java.io.File;

public abstract class PeApplication extends PeObject {
	
	static final ThreadLocal<PeApplication> instance = new ThreadLocal<PeApplication>();

	public abstract File getRealPath(String filePath);
	
	public abstract String getName();

	public static PeApplication getInstance() {
		return instance.get();
	}
	
}
