/*
 * Holds one id and value pair, read from an empty attribute element or built in code. load needs
 * the parser on the attribute start tag and leaves it on the end tag.
 */
package com.lantanor.core.configuration;

import com.lantanor.Performer;

import java.io.IOException;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FormAttribute implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public static final String TAG_NAME = "attribute";

	private String _id;

	private String _value;
	
	public FormAttribute() {}

	public FormAttribute(String id, String value) {
		super();
		this._id = id;
		this._value = value;
	}

	public void load(XmlPullParser parser) throws XmlPullParserException, IOException {
    	if (parser.getEventType() != XmlPullParser.START_TAG || !TAG_NAME.equals(parser.getName())) {
			throw new XmlPullParserException(Performer.Texts.ErrorXMLStartTagExpected(TAG_NAME, parser.getName()));
    	}
        _id = parser.getAttributeValue(null, "id");
        _value = parser.getAttributeValue(null, "value");
        // Moves past the start tag; non-whitespace text before the end tag makes nextTag throw,
        // and a child tag fails the check below.
        parser.nextTag();
        if (parser.getEventType() != XmlPullParser.END_TAG || !TAG_NAME.equals(parser.getName())) {
            throw new XmlPullParserException(Performer.Texts.ErrorXMLEndTagExpected(TAG_NAME, parser.getName()));
        }
    }
	
	public boolean isValid() {
		// If either attribute is missing the entry is invalid, and Form.load drops it.
		return this._id != null && this._value != null ? true : false;
	}

	public String getId() {
		return _id;
	}

	public String getValue() {
		return _value;
	}

}
