package com.lantanor.core.configuration;

import com.lantanor.Performer;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Valid items of one section keyed by id; a duplicate id replaces the earlier item. The base of
 * Labels, Resources and StaticOutputs.
 */
public abstract class ConfigurationItems<T extends ConfigurationItem> extends HashMap<String, T> {

	private static final long serialVersionUID = 1L;

	protected abstract T newItem();

	protected void load(XmlPullParser parser, String tagName, String itemTagName) throws XmlPullParserException, IOException {
		if (parser.getEventType() != XmlPullParser.START_TAG || !tagName.equals(parser.getName())) {
			throw new XmlPullParserException(Performer.Texts.ErrorXMLStartTagExpected(tagName, parser.getName()));
		}
		// Reads item children until the section's end tag; an empty section is accepted.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			if (!itemTagName.equals(parser.getName())) {
				throw new XmlPullParserException(Performer.Texts.ErrorXMLStartTagExpected(itemTagName, parser.getName()));
			}
			T item = newItem();
			item.load(parser);
			if (item.isValid()) {
				this.put(item.getId(), item);
			}
		}
		if (parser.getEventType() != XmlPullParser.END_TAG || !tagName.equals(parser.getName())) {
			throw new XmlPullParserException(Performer.Texts.ErrorXMLEndTagExpected(tagName, parser.getName()));
		}
	}

}
