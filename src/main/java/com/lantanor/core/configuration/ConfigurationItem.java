package com.lantanor.core.configuration;

import com.lantanor.Performer;

import java.io.IOException;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An id and one more attribute read from an empty element: the base of Label, Resource and
 * StaticOutput.
 */
public abstract class ConfigurationItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String _id;

	private String _value;

	public abstract void load(XmlPullParser parser) throws XmlPullParserException, IOException;

	protected void load(XmlPullParser parser, String tagName, String valueName) throws XmlPullParserException, IOException {
		if (parser.getEventType() != XmlPullParser.START_TAG || !tagName.equals(parser.getName())) {
			throw new XmlPullParserException(Performer.Texts.ErrorXMLStartTagExpected(tagName, parser.getName()));
		}
		_id = parser.getAttributeValue(null, "id");
		_value = parser.getAttributeValue(null, valueName);
		// The element must be empty; any child element makes the end-tag check fail.
		parser.nextTag();
		if (parser.getEventType() != XmlPullParser.END_TAG || !tagName.equals(parser.getName())) {
			throw new XmlPullParserException(Performer.Texts.ErrorXMLEndTagExpected(tagName, parser.getName()));
		}
	}

	public boolean isValid() {
		// Items whose id or value attribute is missing are dropped.
		return this._id != null && this._value != null;
	}

	public String getId() {
		return _id;
	}

	protected String getItemValue() {
		return _value;
	}

}
