package com.lantanor.com.google.gwt.core.ext;

import java.io.File;
import java.io.OutputStream;

/**
 * Where generated resources are written, named by paths relative to the context.
 */
public interface GeneratorContext {

	void commitResource(OutputStream outStream) throws UnableToCompleteException;

	/**
	 * Returns null when the resource already exists.
	 */
	OutputStream tryCreateResource(String partialPath) throws UnableToCompleteException;

	File getResource(String partialPath);

}
