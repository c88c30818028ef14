package com.lantanor.core.configuration;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The resources of the configuration keyed by id, read from {@code <resources>} holding
 * {@code <resource id="..." path="..."/>}.
 */
public class Resources extends ConfigurationItems<Resource> {

	private static final long serialVersionUID = 1L;

	public static final String TAG_NAME = "resources";

	public Resources() {}

	public void load(XmlPullParser parser) throws XmlPullParserException, IOException {
		load(parser, TAG_NAME, Resource.TAG_NAME);
	}

	@Override
	protected Resource newItem() {
		return new Resource();
	}

	public Resource getResource(String id) {
		return this.get(id);
	}

}
