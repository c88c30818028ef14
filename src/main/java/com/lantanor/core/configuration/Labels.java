package com.lantanor.core.configuration;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The labels of the configuration keyed by id, read from {@code <labels>} holding
 * {@code <label id="..." value="..."/>}.
 */
public class Labels extends ConfigurationItems<Label> {

	private static final long serialVersionUID = 1L;

	public static final String TAG_NAME = "labels";

	public Labels() {}

	public void load(XmlPullParser parser) throws XmlPullParserException, IOException {
		load(parser, TAG_NAME, Label.TAG_NAME);
	}

	@Override
	protected Label newItem() {
		return new Label();
	}

	public Label getLabel(String id) {
		return this.get(id);
	}

}
