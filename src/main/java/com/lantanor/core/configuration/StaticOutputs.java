package com.lantanor.core.configuration;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The static outputs of the configuration keyed by id, read from {@code <staticOutputs>} holding
 * {@code <staticOutput id="..." page="..."/>}.
 */
public class StaticOutputs extends ConfigurationItems<StaticOutput> {

	private static final long serialVersionUID = 1L;

	public static final String TAG_NAME = "staticOutputs";

	public StaticOutputs() {}

	public void load(XmlPullParser parser) throws XmlPullParserException, IOException {
		load(parser, TAG_NAME, StaticOutput.TAG_NAME);
	}

	@Override
	protected StaticOutput newItem() {
		return new StaticOutput();
	}

}
