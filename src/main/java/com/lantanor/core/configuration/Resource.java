/*
 * Holds one resource read from an empty resource element: its id and its path attribute, which
 * getPath returns; one missing either is dropped when its section loads.
 */
package com.lantanor.core.configuration;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Resource extends ConfigurationItem {

	private static final long serialVersionUID = 1L;

	public static final String TAG_NAME = "resource";

	public Resource() {}

	@Override
	public void load(XmlPullParser parser) throws XmlPullParserException, IOException {
		load(parser, TAG_NAME, "path");
	}

	public String getPath() {
		return getItemValue();
	}

}
