/*
 * Writes generated resources as files under a base directory. Callers must open a stream with
 * tryCreateResource, write to it, and then pass it to commitResource, which closes it. getResource
 * resolves a path against the same base directory.
 */
package com.lantanor.com.google.gwt.core.ext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DefaultGeneratorContext implements GeneratorContext {

	private String realPath;

	public DefaultGeneratorContext(String realPath) {
		this.realPath = realPath;
		// Adding a separator makes base "out" plus "a.png" become "out/a.png" rather than
		// "outa.png".
		if (!this.realPath.endsWith("\\") && !this.realPath.endsWith("/")) {
			this.realPath += "/";
		}
	}

	public DefaultGeneratorContext(File path) {
		this(path.getAbsolutePath());
	}

	@Override
	public void commitResource(OutputStream outStream) throws UnableToCompleteException {
		try {
			// Closing the stream is the whole commit; an IOException is wrapped.
			outStream.close();
		} catch (IOException e) {
			throw new UnableToCompleteException(e);
		}
	}

	@Override
	public OutputStream tryCreateResource(String partialPath) throws UnableToCompleteException {
		// Backslashes are converted to forward slashes before the path is joined to the base.
		partialPath = partialPath.replace("\\", "/");
		OutputStream fos = null;
		try {
			File resource = new File(realPath + partialPath);
			// If the file already exists, no stream is opened and null is returned, so callers
			// must check for null.
			if (!resource.exists()) {
				fos = new FileOutputStream(resource);
			}
		} catch (FileNotFoundException e) {
			// A FileNotFoundException, for example from a missing parent directory, keeps only its
			// message.
			throw new UnableToCompleteException("File not found: " + e.getMessage());
		}
		return fos;
	}

	@Override
	public File getResource(String partialPath) {
		return new File(realPath + partialPath);
	}
}
