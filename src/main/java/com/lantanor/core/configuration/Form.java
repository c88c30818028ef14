/*
 * Describes one configured form: its id, class name, main flag and the named attribute values read
 * from nested attribute elements. load expects the parser on the form start tag and leaves it on
 * the matching end tag. Attributes missing an id or a value are dropped. Values can also be set in
 * code, where null removes the name.
 */
package com.lantanor.core.configuration;

import com.lantanor.Performer;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Form implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public static final String TAG_NAME = "form";
	
	private String _id;

	private String _className;
	
	private boolean _main;
	
	private HashMap<String, FormAttribute> _attrs;

	public Form() {
	}
	
    public void load(XmlPullParser parser) throws XmlPullParserException, IOException {
    	if (parser.getEventType() != XmlPullParser.START_TAG || !TAG_NAME.equals(parser.getName())) {
    		throw new XmlPullParserException(Performer.Texts.ErrorXMLStartTagExpected(TAG_NAME, parser.getName()));
    	}
        _id = parser.getAttributeValue(null, "id");
        _className = parser.getAttributeValue(null, "class");
        // parseBoolean is true only for the text true in any case, so a missing attribute means
        // the form is not main.
        _main = Boolean.parseBoolean(parser.getAttributeValue(null, "main"));
        // The map is only created when a child element exists, so a form with no attributes leaves
        // it null.
        if (parser.nextTag() == XmlPullParser.START_TAG) {
			_attrs = new HashMap<String, FormAttribute>();
			do {
				if (!FormAttribute.TAG_NAME.equals(parser.getName())) {
					throw new XmlPullParserException(Performer.Texts.ErrorXMLStartTagExpected("label", parser.getName()));
	            }
				FormAttribute attr = new FormAttribute();
				// Each attribute's load leaves the parser on its end tag, so nextTag in the loop
				// condition moves to the next sibling or to the form end tag.
				attr.load(parser);
				if (attr.isValid()) {
					// A repeated id replaces the earlier attribute.
					_attrs.put(attr.getId(), attr);
				}
			} while (parser.nextTag() == XmlPullParser.START_TAG);
        }
        if (parser.getEventType() != XmlPullParser.END_TAG || !TAG_NAME.equals(parser.getName())) {
            throw new XmlPullParserException(Performer.Texts.ErrorXMLEndTagExpected(TAG_NAME, parser.getName()));
        }
    }
    
    public boolean isValid() {
    	// Forms missing an id or a class are skipped by Forms.load.
    	return this._id != null && this._className != null ? true : false;
    }

    public String getId() {
    	return _id;
    }

    public String getClassName() {
    	return _className;
    }

    public boolean isMain() {
    	return _main;
    }

	public String getAttributeValue(String id) {
		String result = null;
		if (_attrs != null) {
			FormAttribute attr = _attrs.get(id);
			if (attr != null) {
				result = attr.getValue();
			}
		}
		return result;
	}

	public void setAttributeValue(String id, String value) {
		if (_attrs == null) {
			_attrs = new LinkedHashMap<String, FormAttribute>();
		}
		if (value != null) {
			_attrs.put(id, new FormAttribute(id, value));
		}
		else {
			_attrs.remove(id);
		}
	}

}
