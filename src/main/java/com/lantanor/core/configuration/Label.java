/*
 * Holds one label read from an empty label element: its id and the text of its value attribute,
 * which getValue returns.
 */
package com.lantanor.core.configuration;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Label extends ConfigurationItem {

	private static final long serialVersionUID = 1L;

	public static final String TAG_NAME = "label";

	public Label() {}

	@Override
	public void load(XmlPullParser parser) throws XmlPullParserException, IOException {
		load(parser, TAG_NAME, "value");
	}

	public String getValue() {
		return getItemValue();
	}

}
