package com.lantanor.core;

import java.util.logging.Logger;

/**
 * Define constants for the Loggers of performer and client code.
 */
public class LoggerCategory {

	private static final String Root = "com.lantanor";

	public static final Logger PERFORMER = Logger.getLogger(Root);
	/**
	 * Service code logs through the same logger as the framework.
	 */
	public static final Logger SERVICE = PERFORMER;

}
