package com.lantanor.com.google.gwt.core.ext;

/**
 * Raised when a resource can not be read or written.
 */
public class UnableToCompleteException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnableToCompleteException(String message) {
		super(message);
	}

	public UnableToCompleteException(Throwable cause) {
		super(cause);
	}

}
