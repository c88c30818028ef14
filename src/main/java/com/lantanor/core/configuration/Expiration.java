/*
 * Parses the expiration element: a page attribute and one optional message child, then checks that
 * the element closes. load does not fill the map this class extends. The parser must be on the
 * expiration start tag when load is called, and it is left on the matching end tag.
 */
package com.lantanor.core.configuration;

import com.lantanor.Performer;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Expiration extends HashMap<String, StaticOutput> {

	private static final long serialVersionUID = 1L;
	
	public static final String TAG_NAME = "expiration";
	
	private static final String TAG_MESSAGE = "message";
	
	private String page;
	
	private String message;
	
	public Expiration() {}
	
	@Override
	public void clear() {
		super.clear();
	}
	
    public void load(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG || !TAG_NAME.equals(parser.getName())) {
            throw new XmlPullParserException(Performer.Texts.ErrorXMLStartTagExpected(TAG_NAME, parser.getName()));
        }
        // A missing page attribute leaves page null.
        page = parser.getAttributeValue(null, "page");
        if (parser.nextTag() == XmlPullParser.START_TAG) {
			// Any other child tag skips reading and then fails the end-tag check just below.
			if (TAG_MESSAGE.equals(parser.getName())) {
				// nextText needs text-only content, so an element nested inside message raises an
				// XmlPullParserException.
				message = parser.nextText();
			}
			if (parser.getEventType() != XmlPullParser.END_TAG || !TAG_MESSAGE.equals(parser.getName())) {
				throw new XmlPullParserException(Performer.Texts.ErrorXMLEndTagExpected(TAG_MESSAGE, parser.getName()));
			}
			// After nextText the parser sits on the message end tag; this moves it on to the
			// expiration end tag. Without a message it already sits there.
			parser.nextTag();
        }
        if (parser.getEventType() != XmlPullParser.END_TAG || !TAG_NAME.equals(parser.getName())) {
            throw new XmlPullParserException(Performer.Texts.ErrorXMLEndTagExpected(TAG_NAME, parser.getName()));
        }
    }

	public String getPage() {
		return page;
	}

	public String getMessage() {
		return message;
	}

}
