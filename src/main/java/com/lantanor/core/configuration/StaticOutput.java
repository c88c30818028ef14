/*
 * Holds one static output read from an empty staticOutput element: its id and its page attribute,
 * which getPage returns; one missing either is dropped on load.
 */
package com.lantanor.core.configuration;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StaticOutput extends ConfigurationItem {

	private static final long serialVersionUID = 1L;

	public static final String TAG_NAME = "staticOutput";

	public StaticOutput() {}

	@Override
	public void load(XmlPullParser parser) throws XmlPullParserException, IOException {
		load(parser, TAG_NAME, "page");
	}

	public String getPage() {
		return getItemValue();
	}

}
